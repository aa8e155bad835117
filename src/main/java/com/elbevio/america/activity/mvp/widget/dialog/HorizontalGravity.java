/*
 * Defines five int codes for where a dialog sits horizontally against an anchor view. IntDef with
 * SOURCE retention lets lint reject other ints at annotated sites, and the annotation is not kept
 * at runtime.
 */
package com.elbevio.america.activity.mvp.widget.dialog;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({HorizontalGravity.CENTER, HorizontalGravity.LEFT, HorizontalGravity.RIGHT, HorizontalGravity.ALIGN_LEFT, HorizontalGravity.ALIGN_RIGHT})
@Retention(RetentionPolicy.SOURCE)
public @interface HorizontalGravity {
    /**
     * 水平重合
     */
    int CENTER = 0;
    /**
     * getDialog在anchor左边
     */
    int LEFT = 1;
    /**
     * getDialog在anchor右边
     */
    int RIGHT = 2;
    /**
     * 左边对齐
     */
    int ALIGN_LEFT = 3;
    /**
     * 右边对齐
     */
    int ALIGN_RIGHT = 4;
}
