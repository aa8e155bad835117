/*
 * Mutable toolbar settings with defaults: no title or logo id (0), navigation shown, and a bundled
 * back icon.
 */
package com.garrora.xes.app.message.model;

import com.garrora.xes.app.message.R;

public class ToolBarOptions {
    public String titleString;
    public int titleId = 0;
    public int logoId = 0;
    public int navigateId = R.drawable.picker_actionbar_back_icon;
    public boolean isNeedNavigate = true;
}
