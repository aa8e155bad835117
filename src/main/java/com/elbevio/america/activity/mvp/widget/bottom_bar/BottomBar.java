/*
 * Lays tabs out in a horizontal row and keeps one of them selected. addItem gives each tab its
 * index in mTabs as its position and a click handler that routes to select. select keeps
 * mCurrentPosition in step with each tab's selected look and reports the change to the listener.
 * Touches and setCurrentItem take the same path, so the listener hears both.
 */
package com.elbevio.america.activity.mvp.widget.bottom_bar;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's tab bar: tabs share the width equally, the first one starts selected, and a
 * touch on a tab (or setCurrentItem) selects it and tells the listener which tab was left.
 */
public class BottomBar extends LinearLayout {

    /**
     * The index of each tab here equals its tab position, because addItem sets the position to the
     * list size just before adding.
     */
    private final List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    /**
     * Starts at 0 to match tab 0, which setTabPosition marks as selected when it is added.
     */
    private int mCurrentPosition = 0;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position when the click happens, so the value set on the next lines is
                // the one used.
                select(tab.getTabPosition());
            }
        });
        // The first tab gets 0 and therefore starts selected in BottomBarTab; the third tab added
        // gets 2.
        tab.setTabPosition(mTabs.size());
        // Width 0 with weight 1 gives each tab an equal share: four tabs on a 1080 px bar get 270
        // px each.
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
        addView(tab, params);
        mTabs.add(tab);
        return this;
    }

    private void select(int position) {
        // An out-of-range position is ignored, and the listener is not called.
        if (position < 0 || position >= mTabs.size()) {
            return;
        }
        // Picking the current tab changes nothing on screen; only onTabReselected fires.
        if (position == mCurrentPosition) {
            if (mListener != null) {
                mListener.onTabReselected(position);
            }
            return;
        }
        int prePosition = mCurrentPosition;
        mCurrentPosition = position;
        // Going from tab 0 to tab 2 marks 2, unmarks 0, then calls onTabSelected(2, 0) followed by
        // onTabUnselected(0).
        mTabs.get(position).setSelected(true);
        mTabs.get(prePosition).setSelected(false);
        if (mListener != null) {
            mListener.onTabSelected(position, prePosition);
            mListener.onTabUnselected(prePosition);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        mListener = onTabSelectedListener;
    }

    /**
     * Selects the tab as a touch would (the listener hears it); the current tab stays as it is.
     */
    public void setCurrentItem(final int position) {
        // Because this goes through select, passing the current position fires onTabReselected.
        select(position);
    }

    public int getCurrentItemPosition() {
        return mCurrentPosition;
    }

    /**
     * Returns null for an index outside the added tabs.
     */
    public BottomBarTab getItem(int index) {
        if (index < 0 || index >= mTabs.size()) {
            return null;
        }
        return mTabs.get(index);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
