/*
 * Callbacks for moving an item between positions and for removing one.
 */
package com.garrora.xes.app.resource.widget.xrecyclerview;

public interface ItemTouchHelperAdapter {

    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
