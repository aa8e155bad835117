/*
 * TextView that draws its text struck through and anti-aliased, but only when built by the
 * two-argument constructor, which is the one layout inflation uses. The other two constructors
 * leave the paint flags as they are.
 */
package com.elbevio.america.activity.mvp.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawLineTextView extends TextView {
    public DrawLineTextView(Context context) {
        super(context);
    }

    public DrawLineTextView(Context context,
                            @Nullable AttributeSet attrs) {
        super(context, attrs);
        // setFlags replaces all the paint's flags with these two instead of adding to them.
        getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
    }

    public DrawLineTextView(Context context,
                            @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
