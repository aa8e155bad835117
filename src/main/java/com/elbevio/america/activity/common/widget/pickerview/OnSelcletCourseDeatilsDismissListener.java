/*
 * Dismiss callback that passes a string value alongside the object.
 */
package com.elbevio.america.activity.common.widget.pickerview;

public interface OnSelcletCourseDeatilsDismissListener {
    void onDismiss(Object o, String num);
}
