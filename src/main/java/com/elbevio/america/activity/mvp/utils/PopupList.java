/*
 * Turns a long press on a view into a dark horizontal row of text actions, centred just above that
 * view. bind copies the action list and installs the long-press handler. show builds and measures
 * the row, then opens it in a focusable PopupWindow. Each show and each tap first calls dismiss,
 * so mPopupWindow holds at most the one open window.
 */
package com.elbevio.america.activity.mvp.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A small dark bubble of actions ("Copy", ...) that a long press on a view opens just above it.
 * Tapping an action tells the listener which one and closes the bubble.
 */
public class PopupList {

    private final Context mContext;
    /**
     * The open bubble, or null; show replaces it and dismiss clears it.
     */
    private PopupWindow mPopupWindow;

    public interface PopupListListener {
        /**
         * Asked before the bubble opens; false keeps it closed.
         */
        boolean showPopupList(View adapterView, View contextView, int contextPosition);

        void onPopupListClick(View contextView, int contextPosition, int position);
    }

    public PopupList(Context context) {
        mContext = context;
    }

    /**
     * Opens the bubble with the given actions on a long press of anchorView.
     */
    public void bind(final View anchorView, List<String> popupItemList, final PopupListListener listener) {
        // The list is copied, so later changes to the caller's list do not reach the bubble. A
        // null list becomes empty, and an empty list never opens a bubble.
        final List<String> items = popupItemList == null ? new ArrayList<String>() : new ArrayList<>(popupItemList);
        anchorView.setOnLongClickListener(v -> {
            // Returning false leaves the long press unconsumed. The listener always gets the
            // anchor as the context view and 0 as the context position.
            if (items.isEmpty() || (listener != null && !listener.showPopupList(anchorView, anchorView, 0))) {
                return false;
            }
            show(anchorView, items, listener);
            return true;
        });
    }

    private void show(final View anchorView, List<String> items, final PopupListListener listener) {
        dismiss();
        LinearLayout container = new LinearLayout(mContext);
        container.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(dp(4));
        container.setBackground(background);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView item = new TextView(mContext);
            item.setText(items.get(i));
            item.setTextColor(Color.WHITE);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            item.setGravity(Gravity.CENTER);
            item.setPadding(dp(14), dp(8), dp(14), dp(8));
            item.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onPopupListClick(anchorView, 0, position);
                }
            });
            container.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Measured before showing so that the offsets below can use the bubble's own size.
        container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mPopupWindow = new PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        // showAsDropDown places the bubble under the anchor, so moving it up by the anchor height
        // plus the bubble height puts its bottom at the anchor's top. For example, a 200x40 anchor
        // and a 120x36 bubble give xOff 40 and yOff -76.
        int xOff = (anchorView.getWidth() - container.getMeasuredWidth()) / 2;
        int yOff = -(anchorView.getHeight() + container.getMeasuredHeight());
        mPopupWindow.showAsDropDown(anchorView, xOff, yOff);
    }

    private void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        mPopupWindow = null;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }
}
