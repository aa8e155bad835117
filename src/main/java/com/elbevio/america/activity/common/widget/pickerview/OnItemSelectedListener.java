package com.elbevio.america.activity.common.widget.pickerview;

/**
 * Callback receiving the index of the newly selected item.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
