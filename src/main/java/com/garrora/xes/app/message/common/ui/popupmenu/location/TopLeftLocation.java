/*
 * Places the popup fully above and to the left of the point, with a 10dp gap on both axes.
 */
package com.garrora.xes.app.message.common.ui.popupmenu.location;

import android.content.Context;
import android.view.View;

import com.garrora.xes.app.common.utils.ScreenUtil;

public class TopLeftLocation implements ICalculateLocation {

    @Override
    public int[] calculate(Context context, int[] srcViewLocation, View srcView, View popupView) {
        // Example: point (500, 800), popup 200x100 and 10dp = 30px gives {270, 670}.
        return new int[]{srcViewLocation[0] - popupView.getWidth() - ScreenUtil.dip2px(context, 10),
                srcViewLocation[1] - popupView.getHeight() - ScreenUtil.dip2px(context, 10)
        };
    }
}
