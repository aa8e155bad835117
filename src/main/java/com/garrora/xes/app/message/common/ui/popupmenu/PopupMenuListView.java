/*
 * Sizes a ListView to fit its content by measuring every row the adapter makes, instead of the
 * size ListView would pick.
 */
package com.garrora.xes.app.message.common.ui.popupmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * The list of a pop-up menu: as wide as its widest item and as tall as all items (a plain
 * ListView cannot wrap its content).
 */
public class PopupMenuListView extends ListView {

    public PopupMenuListView(Context context) {
        super(context);
    }

    public PopupMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopupMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ListAdapter adapter = getAdapter();
        // With no adapter or no rows, the normal ListView measure is kept.
        if (adapter == null || adapter.getCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = 0;
        int height = 0;
        // Rows are measured with no limits, so each reports its natural width and height.
        int childSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        View[] scrap = new View[adapter.getViewTypeCount()];
        for (int i = 0; i < adapter.getCount(); i++) {
            int type = adapter.getItemViewType(i);
            // One scrap view per row type is handed back to getView, so rows of a type reuse one
            // view while measuring; a type outside the range gets a fresh view.
            View child = adapter.getView(i, type >= 0 && type < scrap.length ? scrap[type] : null, this);
            if (type >= 0 && type < scrap.length) {
                scrap[type] = child;
            }
            child.measure(childSpec, childSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height += child.getMeasuredHeight();
        }
        // Example: three rows of 40 px, 1 px dividers and 8 px top and bottom padding give 120 + 2
        // + 16 = 138 px before resolveSize fits it to the parent's spec.
        height += getDividerHeight() * (adapter.getCount() - 1);
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }
}
