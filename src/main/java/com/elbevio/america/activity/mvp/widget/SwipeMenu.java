package com.elbevio.america.activity.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Student card row that slides left to show its delete button (see SwipeMenuLayout); the student
 * list opens or closes every row at once in edit mode with smoothExpand / smoothClose.
 */
public class SwipeMenu extends SwipeMenuLayout {

    public SwipeMenu(Context context) {
        super(context);
    }

    public SwipeMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
