/*
 * Defines five int codes for where a dialog sits vertically against an anchor view. SOURCE
 * retention means only lint checks annotated values; nothing of the annotation remains at runtime.
 */
package com.elbevio.america.activity.mvp.widget.dialog;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({VerticalGravity.CENTER, VerticalGravity.ABOVE, VerticalGravity.BELOW, VerticalGravity.ALIGN_TOP, VerticalGravity.ALIGN_BOTTOM})
@Retention(RetentionPolicy.SOURCE)
public @interface VerticalGravity {
    /**
     * 竖直重合
     */
    int CENTER = 0;
    /**
     * getDialog在anchor上方
     */
    int ABOVE = 1;
    /**
     * getDialog在anchor下方
     */
    int BELOW = 2;
    /**
     * 向上对齐
     */
    int ALIGN_TOP = 3;
    /**
     * 向下对齐
     */
    int ALIGN_BOTTOM = 4;
}
