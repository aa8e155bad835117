/*
 * Keeps the point's x and moves y down by 10dp in pixels, so the popup's top-left corner sits just
 * below the touched point.
 */
package com.garrora.xes.app.message.common.ui.popupmenu.location;

import android.content.Context;
import android.view.View;

import com.garrora.xes.app.common.utils.ScreenUtil;

public class BottomRightLocation implements ICalculateLocation {
    @Override
    public int[] calculate(Context context, int[] srcViewLocation, View srcView, View popupView) {
        return new int[]{srcViewLocation[0],
                srcViewLocation[1] + ScreenUtil.dip2px(context, 10)
        };
    }
}
