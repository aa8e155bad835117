/*
 * Callbacks around dragging a list item. They report the start, each move from one position to
 * another with both view holders, and the end.
 */
package com.garrora.xes.app.message.common.ui.recyclerview.listener;

import android.support.v7.widget.RecyclerView;

/**
 * Description: 这是一个关于Item拖动过程的一个回调
 */
public interface OnItemDragListener {

    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
