/*
 * Image view that shows a class-type badge picked from a numeric class type and a string business
 * type. Per the class comment, class types are 1 for online, 2 for dual-teacher and 4 for
 * face-to-face.
 */
package com.elbevio.america.activity.mvp.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.elbevio.america.activity.R;

import java.util.Objects;

/**
 * 类型   1--在线(学在线/直播/小班/中班)    2--双师       4--面对面(纯面   授)
 */
@SuppressLint("AppCompatCustomView")
public class ClassSymbolImageView extends ImageView {
    private static final int CLASSTYPE_ONLINE = 1;
    private static final int CLASSTYPE_SHUANGSHI = 2;
    private static final int CLASSTYPE_FACE = 4;

    public ClassSymbolImageView(Context context) {
        super(context);
        init();
    }

    public ClassSymbolImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClassSymbolImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }

    /**
     * The view is made visible before anything else. With a non-empty business type, type 2 shows
     * the dual-teacher icon for "0" and the online icon for "32", and type 4 shows the face icon
     * for "0". Any other pairing, including every class type 1 call, stays visible and keeps
     * whatever image it already had. For example, setType(4, "32") changes nothing but visibility.
     * A null or empty business type leaves the view GONE.
     */
    public void setType(int classType, String claBizType) {
        setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(claBizType)) {
            switch (classType) {
                case CLASSTYPE_SHUANGSHI:
                    if (Objects.equals("0", claBizType)) {
                        this.setImageResource(R.mipmap.ic_py_symbol_dt);
                    } else if (Objects.equals("32", claBizType)) {
                        this.setImageResource(R.mipmap.ic_py_symbol_online);
                    }
                    break;
                // Face classes match only business type "0"; other values fall through to the
                // break with no image change.
                case CLASSTYPE_FACE:
                    if (Objects.equals("0", claBizType)) {
                        this.setImageResource(R.mipmap.ic_py_symbol_face);
                    }
                    break;
                default:
                    break;
            }
        } else {
            //小班课
            if ("1".equals(claBizType)) {
                this.setImageResource(R.mipmap.sobot_symbol_ic_secondclass);
            } else {
                this.setVisibility(GONE);
            }
        }
    }
}
