package com.elbevio.america.activity.mvp.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves space between the rows of a vertical list or grid: every item but those of the first row gets the space above it.
 */
public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public VerticalSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof android.support.v7.widget.GridLayoutManager) {
            spanCount = ((android.support.v7.widget.GridLayoutManager) layoutManager).getSpanCount();
        }
        if (position >= spanCount) {
            outRect.top = space;
        }
    }
}
