package com.elbevio.america.activity.mvp.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager whose page changes from code jump straight to the page, without the sliding
 * animation.
 */
public class ViewPagerNoAnim extends ViewPager {

    public ViewPagerNoAnim(Context context) {
        super(context);
    }

    public ViewPagerNoAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
