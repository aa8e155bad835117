/*
 * Abstract base controller that feeds touches to a GestureDetector. initView creates the detector
 * and a touch listener that passes it every event, and onTouchEvent also passes events to it. On a
 * finger-up the detector does not consume, onTouchEvent performs a pending seek to mPosition if
 * mNeedSeek is set. Single taps toggle show and hide. Down and scroll events are claimed only when
 * gestureEnabled is true and the touch did not start at an edge as judged by WindowUtil.isEdge. No
 * method here sets mPosition or mNeedSeek; they are left to subclasses.
 */
package com.garrora.xes.app.player.controller;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.garrora.xes.app.player.util.WindowUtil;

/**
 * des:控制器Controller基类
 */

public abstract class GestureNoFeatureController extends BaseVideoController {

    protected GestureDetector mGestureDetector;
    protected boolean gestureEnabled;
    protected int mPosition;
    protected boolean mNeedSeek;

    public GestureNoFeatureController(@NonNull Context context) {
        super(context);
    }

    public GestureNoFeatureController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureNoFeatureController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();

        // 手势
        mGestureDetector = new GestureDetector(getContext(), new MyGestureListener());

        // A touch listener that returns true stops the view from calling onTouchEvent, so events
        // the detector consumes here never reach the seek handling below.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mGestureDetector.onTouchEvent(event);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean up = event.getAction() == MotionEvent.ACTION_UP;
        if (!mGestureDetector.onTouchEvent(event)) {
            // 处理手势结束事件
            if (up && mNeedSeek) {
                mediaPlayer.seekTo(mPosition);
                mNeedSeek = false;
            }
        }
        return super.onTouchEvent(event);
    }

    protected class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true from onDown is what lets the detector go on to report scrolls for
            // this gesture; edge touches fall back to the default, which returns false.
            return gestureEnabled && !WindowUtil.isEdge(getContext(), e)
                    ? true
                    : super.onDown(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // mShowing comes from the base controller.
            if (mShowing) {
                hide();
            } else {
                show();
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return gestureEnabled && !WindowUtil.isEdge(getContext(), e1)
                    ? true
                    : super.onScroll(e1, e2, distanceX, distanceY);
        }
    }
}
