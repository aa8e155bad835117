package com.garrora.xes.app.picker.album.helper;

import com.garrora.xes.app.picker.R;

/**
 * What a picker screen shows in its toolbar: a title (resource or text; the text wins), an
 * optional logo, and a navigation (back) icon unless isNeedNavigate is turned off.
 */
public class ToolBarOptions {

    public int titleId = 0;

    public String titleString;

    public int logoId = 0;

    public int navigateId = R.drawable.picker_actionbar_back;

    public boolean isNeedNavigate = true;
}
