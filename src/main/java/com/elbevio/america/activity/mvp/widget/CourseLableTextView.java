/*
 * Builds text that begins with a class-type icon, so a label carries its badge inline.
 * setLableType sets the result of the static builder, and the builder can also be used without a
 * view.
 */
package com.elbevio.america.activity.mvp.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.elbevio.america.activity.R;

import java.util.Objects;

public class CourseLableTextView extends AppCompatTextView {

    private static final int CLASSTYPE_ONLINE      = 1;
    private static final int CLASSTYPE_SHUANGSHI   = 2;
    private static final int CLASSTYPE_FACE        = 4;

    public CourseLableTextView(Context context) {
        super(context);
    }

    public CourseLableTextView(Context context,
                               @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CourseLableTextView(Context context,
                               @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLableType(String text, int classType, String claBizType){
        setText(getSymbolIconSpanString(getContext(),text,classType,claBizType));
    }

    /**
     * Starts from the online icon and overrides it only for matching cases: type 2 with "0" gives
     * the dual-teacher icon, type 2 with "32" stays online, and type 4 with "0" gives the face
     * icon. A business type of "1" is checked last and gives the second-class icon whatever the
     * class type. For example, ("Math", 2, "0") returns "  Math" with the dual-teacher icon over
     * the first space.
     */
    public static SpannableString getSymbolIconSpanString(Context mContext, String text, int classType, String claBizType) {
        // The first space is a placeholder the image span covers, and the second keeps a gap
        // between icon and text. A null text becomes "  null" through string concatenation.
        SpannableString sp = new SpannableString("  " + text);
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_py_symbol_online);
        if (!TextUtils.isEmpty(claBizType)) {
            switch (classType) {
                case CLASSTYPE_SHUANGSHI:
                    if (Objects.equals("0", claBizType)) {
                        drawable = mContext.getResources().getDrawable(R.mipmap.ic_py_symbol_dt);
                    } else if (Objects.equals("32", claBizType)) {
                        drawable = mContext.getResources().getDrawable(R.mipmap.ic_py_symbol_online);
                    }
                    break;
                case CLASSTYPE_FACE:
                    if (Objects.equals("0", claBizType)) {
                        drawable = mContext.getResources().getDrawable(R.mipmap.ic_py_symbol_face);
                    }
                    break;
                default:
                    break;
            }
        }
        // This runs after the switch, so it wins over any icon chosen there.
        if ("1".equals(claBizType)) {
            drawable = mContext.getResources().getDrawable(R.mipmap.ic_py_symbol_secondclass);
        }
        // The drawable needs bounds before an image span can draw it; here they are its minimum
        // width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        CenterImageSpan imageSpan = new CenterImageSpan(drawable);
        // The span covers only index 0, the first placeholder space.
        sp.setSpan(imageSpan, 0, 1, 1);
        return sp;
    }
}
