/*
 * Computes a popup position up and to the left of a screen point, returned as {x, y}. The popup's
 * right edge sits 10dp left of the point, and its top sits 10dp below it.
 */
package com.garrora.xes.app.message.common.ui.popupmenu.location;

import android.content.Context;
import android.view.View;

import com.garrora.xes.app.common.utils.ScreenUtil;

public class BottomLeftLocation implements ICalculateLocation {
    @Override
    public int[] calculate(Context context, int[] srcViewLocation, View srcView, View popupView) {
        // Example: point (500, 800), popup width 200 and 10dp = 30px gives {270, 830}.
        return new int[]{srcViewLocation[0] - popupView.getWidth() - ScreenUtil.dip2px(context, 10),
                srcViewLocation[1] + ScreenUtil.dip2px(context, 10)
        };
    }
}
