/*
 * Places the popup above the point with the same x, so its bottom edge ends 10dp above the point.
 */
package com.garrora.xes.app.message.common.ui.popupmenu.location;

import android.content.Context;
import android.view.View;

import com.garrora.xes.app.common.utils.ScreenUtil;

public class TopRightLocation implements ICalculateLocation {

    @Override
    public int[] calculate(Context context, int[] srcViewLocation, View srcView, View popupView) {
        // Uses the measured height rather than the laid-out height, so the popup only needs to
        // have been measured.
        return new int[]{srcViewLocation[0],
                srcViewLocation[1] - popupView.getMeasuredHeight() - ScreenUtil.dip2px(context, 10)
        };
    }

}
