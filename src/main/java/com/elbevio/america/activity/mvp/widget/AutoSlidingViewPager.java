package com.elbevio.america.activity.mvp.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Banner pager that pauses its automatic paging while the user touches it: a touch going down
 * asks the listener to stop, lifting (or a cancelled touch) asks it to start again.
 */
public class AutoSlidingViewPager extends ViewPager {

    private AutoSlideListener autoSlideListener;

    public AutoSlidingViewPager(Context context) {
        super(context);
    }

    public AutoSlidingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoSlideListener(AutoSlideListener autoSlideListener) {
        this.autoSlideListener = autoSlideListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoSlideListener != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    autoSlideListener.stopAutoPlay();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    autoSlideListener.startAutoPlay();
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface AutoSlideListener {
        void startAutoPlay();

        void stopAutoPlay();
    }
}
