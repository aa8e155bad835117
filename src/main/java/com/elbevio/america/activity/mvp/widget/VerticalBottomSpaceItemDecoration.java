/*
 * Gives every item, the last one included, the same bottom offset and leaves its other sides
 * unchanged, so the list also ends with a gap after its final item.
 */
package com.elbevio.america.activity.mvp.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves space below every item of a vertical list.
 */
public class VerticalBottomSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public VerticalBottomSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
