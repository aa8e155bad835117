/*
 * Holds one indicator view at a time. setView drops any earlier children before adding the new
 * one. onMeasure sizes the group to its largest child and resolves that size against the parent's
 * spec. onLayout stretches every non-GONE child over the group's full bounds.
 */
package com.garrora.xes.app.resource.widget.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds exactly one view, replaced by setView (the footer's/header's progress indicator).
 */
public class SimpleViewSwitcher extends ViewGroup {

    public SimpleViewSwitcher(Context context) {
        super(context);
    }

    public SimpleViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setView(View view) {
        // Clearing first keeps the child count at one, so measuring and layout only ever see the
        // current indicator.
        if (getChildCount() > 0) {
            removeAllViews();
        }
        addView(view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        // resolveSize applies the parent's constraint. For example, a 60 px child under an exact
        // 40 px spec yields 40.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Child coordinates are relative to this group, so the child fills the width r - l
                // and the height b - t.
                child.layout(0, 0, r - l, b - t);
            }
        }
    }
}
