/*
 * Base for one progress-indicator animation: a subclass draws each frame with draw and supplies
 * its animators through createAnimation, while this class keeps the target view and the animator
 * list. setTarget must come before getWidth, getHeight or postInvalidate, which read the target's
 * size and redraw it. initAnimation must come before setAnimationStatus, which does nothing until
 * the list exists.
 */
package com.garrora.xes.app.resource.widget.xrecyclerview.progressindicator.indicator;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

/**
 * One loading animation of AVLoadingIndicatorView: draws a frame on the target view's canvas and
 * makes the animators that move it.
 */
public abstract class BaseIndicatorController {

    private View mTarget;
    /**
     * Null until initAnimation fills it from createAnimation.
     */
    private List<Animator> mAnimators;

    public enum AnimStatus {
        START, END, CANCEL
    }

    public void setTarget(View target) {
        this.mTarget = target;
    }

    public View getTarget() {
        return mTarget;
    }

    public int getWidth() {
        return mTarget.getWidth();
    }

    public int getHeight() {
        return mTarget.getHeight();
    }

    public void postInvalidate() {
        mTarget.postInvalidate();
    }

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract List<Animator> createAnimation();

    public void initAnimation() {
        mAnimators = createAnimation();
    }

    /**
     * Starts, ends or cancels the animators made by initAnimation.
     */
    public void setAnimationStatus(AnimStatus animStatus) {
        if (mAnimators == null) {
            return;
        }
        for (Animator animator : mAnimators) {
            // Read once per animator before the switch, so START skips animators already running
            // and END or CANCEL skip those that are not.
            boolean isRunning = animator.isRunning();
            switch (animStatus) {
                case START:
                    if (!isRunning) {
                        animator.start();
                    }
                    break;
                case END:
                    if (isRunning) {
                        animator.end();
                    }
                    break;
                case CANCEL:
                    if (isRunning) {
                        animator.cancel();
                    }
                    break;
            }
        }
    }
}
