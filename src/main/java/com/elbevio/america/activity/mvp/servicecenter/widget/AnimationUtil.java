/*
 * Builds the short, linear half-turn flip used for the tab arrow icons.
 */
package com.elbevio.america.activity.mvp.servicecenter.widget;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class AnimationUtil {

    /**
     * Opening rotates from 0 to degree and closing from degree back to 0, about the view's center
     * over 250 ms. Fill-after keeps the end angle, so with degree -180 the icon stays flipped
     * until a close returns it.
     */
    public static RotateAnimation getRotateAnimation(boolean isClose, int degree) {
        int fromDegrees = 0;
        int toDegree = degree;// 度数
        if (isClose) {
            fromDegrees = degree;
            toDegree = 0;
        }
        RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees, toDegree,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());

        rotateAnimation.setDuration(250);
        rotateAnimation.setFillAfter(true);
        return rotateAnimation;
    }
}
