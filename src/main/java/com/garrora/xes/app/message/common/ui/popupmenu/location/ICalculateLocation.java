/*
 * Strategy for turning a clicked view's on-screen location into the {x, y} where a popup should be
 * shown.
 */
package com.garrora.xes.app.message.common.ui.popupmenu.location;

import android.content.Context;
import android.view.View;

public interface ICalculateLocation {

    /**
     * @param viewLocation 点击view在屏幕上的位置
     */
    int[] calculate(Context context, int[] viewLocation, View srcView, View sourceView);
}
