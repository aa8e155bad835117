/*
 * Loading indicator that draws a 120-degree arc and spins its target view with an endlessly
 * repeating rotation.
 */
package com.garrora.xes.app.resource.widget.xrecyclerview.progressindicator.indicator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * The indicator which draws a semicircle lines.
 * 绘制半圆头部的加载动画
 */

public class SemiCircleSpinIndicator extends BaseIndicatorController {
    @Override
    public void draw(Canvas canvas, Paint paint) {
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        // Canvas angle 0 points right and angles grow clockwise, so starting at -60 and sweeping
        // 120 covers 60 degrees on either side of that direction.
        canvas.drawArc(rectF, -60, 120, false, paint);
    }

    @Override
    public List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<>();
        // One cycle turns 0, 180, 360 degrees in 600 ms; 360 looks the same as 0, so each repeat
        // joins the next without a jump.
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(getTarget(), "rotation", 0f, 180f, 360f);
        rotateAnim.setDuration(600);
        rotateAnim.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnim.start();
        animators.add(rotateAnim);
        return animators;
    }
}
