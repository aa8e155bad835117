package com.elbevio.america.activity.common.widget.pickerview;

/**
 * Callback invoked with an arbitrary object when something is dismissed.
 */
public interface OnDismissListener {

    void onDismiss(Object o);
}
