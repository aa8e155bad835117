/*
 * Load-more footer that forces its own height to 50 dp right after the parent constructor
 * finishes. Both constructors apply this height.
 */
package com.elbevio.america.activity.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.garrora.xes.app.common.utils.ScreenUtil;
import com.garrora.xes.app.resource.widget.xrecyclerview.LoadingMoreFooter;
import com.elbevio.america.activity.app.XesAPP;

public class AppLoadMoreFooter extends LoadingMoreFooter {
    public AppLoadMoreFooter(Context context) {
        super(context);
        setheight();
    }

    public AppLoadMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setheight();
    }

    private void setheight() {
        // The dp value is converted to pixels with the app singleton as context. getLayoutParams
        // must already be non-null here, so the parent constructor has to have set layout params
        // or this line throws.
        getLayoutParams().height = ScreenUtil.dip2px(XesAPP.getInstance(), 50);
    }
}
