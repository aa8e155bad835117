/*
 * A popup menu of text rows that opens at a touch point and places itself toward one of four
 * corners depending on where the touch landed. Callers add rows with addItem or
 * addItemAfterAnother, which keep a title/color list and a listener list aligned by index. show
 * binds the adapter, opens the window once at a zero offset so its content gets laid out, then on
 * the first global layout reopens it at the touch coordinates. Clicking a row runs that row's
 * listener and dismisses the window.
 */
package com.garrora.xes.app.message.common.ui.popupmenu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.garrora.xes.app.common.utils.ScreenUtil;
import com.garrora.xes.app.message.R;
import com.garrora.xes.app.message.common.adapter.TAdapter;
import com.garrora.xes.app.message.common.adapter.TAdapterDelegate;
import com.garrora.xes.app.message.common.adapter.TViewHolder;
import com.garrora.xes.app.message.common.ui.dialog.CustomDialogViewHolder;
import com.garrora.xes.app.message.common.ui.popupmenu.location.BottomLeftLocation;
import com.garrora.xes.app.message.common.ui.popupmenu.location.BottomRightLocation;
import com.garrora.xes.app.message.common.ui.popupmenu.location.TopLeftLocation;
import com.garrora.xes.app.message.common.ui.popupmenu.location.TopRightLocation;

import java.util.LinkedList;
import java.util.List;

/**
 * 可支持显示在屏幕左上/右上/左下/右下
 */
public class CustomPopupWindow extends PopupWindow {

    /**
     * Per-row callback, stored at the same index as the row's title in itemTextList.
     */
    public interface onSeparateItemClickListener {
        void onClick();
    }

    private Context context;

    private View rootView;
    private PopupMenuListView listView;
    private BaseAdapter listAdapter;
    /**
     * Mirrors itemTextList.size(); show displays nothing while it is 0.
     */
    private int itemSize = 0; // 列表项个数
    /**
     * Kept the same length and order as itemListenerList, because a click looks up its listener by
     * list position.
     */
    private List<Pair<String, Integer>> itemTextList = new LinkedList<>(); // 标题列表
    private List<onSeparateItemClickListener> itemListenerList = new LinkedList<>(); // 按钮点击事件列表
    private AdapterView.OnItemClickListener itemListener; // 点击回调
    /**
     * Color used for rows added without an explicit color, including every row from
     * addItemAfterAnother.
     */
    private int defaultColor = R.color.color_black_333333;

    public CustomPopupWindow(Context context) {
        this.context = context;
        init();
        initAdapter();
    }

    private void initAdapter() {
        listAdapter = new TAdapter<>(context, itemTextList, new TAdapterDelegate() {
            @Override
            public int getViewTypeCount() {
                return itemTextList.size();
            }

            @Override
            public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
                return CustomDialogViewHolder.class;
            }

            @Override
            public boolean enabled(int position) {
                return true;
            }
        });
        itemListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // The clicked position indexes straight into itemListenerList, so this depends on
                // both lists being updated together.
                itemListenerList.get(position).onClick();
                dismiss();
                NBSActionInstrumentation.onItemClickExit();
            }
        };
    }


    private void init() {
        rootView = LayoutInflater.from(context).inflate(R.layout.nim_popupwindow_with_listview, null);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setTouchable(true);
        setOutsideTouchable(true);
        // A transparent drawable gives the window a background without drawing anything behind the
        // list.
        setBackgroundDrawable(new ColorDrawable(0));
        listView = rootView.findViewById(R.id.nim_pop_list_view);
    }

    public void addItem(String itemText, onSeparateItemClickListener listener) {
        addItem(itemText, defaultColor, listener);
    }

    public void addItem(String itemText, int textColor, onSeparateItemClickListener listener) {
        itemTextList.add(new Pair<>(itemText, textColor));
        itemListenerList.add(listener);
        itemSize = itemTextList.size();
    }

    public void addItem(int textId, onSeparateItemClickListener listener) {
        addItem(context.getString(textId), listener);
    }

    public void addItem(int textId, int textColor, onSeparateItemClickListener listener) {
        addItem(context.getString(textId), textColor, listener);
    }

    /**
     * Example: rows [A, B] with anotherItem "A" gives index 0, so the new row is inserted at 1,
     * giving [A, item, B]; if no title matches, index stays -1 and the row goes first.
     */
    public void addItemAfterAnother(String item, String anotherItem, onSeparateItemClickListener listener) {
        // 按标题查找，未找到时插入到最前面
        int index = -1;
        for (int i = 0; i < itemTextList.size(); i++) {
            if (TextUtils.equals(itemTextList.get(i).first, anotherItem)) {
                index = i;
                break;
            }
        }
        itemTextList.add(index + 1, new Pair<>(item, defaultColor));
        itemListenerList.add(index + 1, listener);
        itemSize = itemTextList.size();
    }

    /**
     * Does not refresh the list view; the cleared data is only seen when the next show rebinds the
     * adapter.
     */
    public void clearData() {
        itemTextList.clear();
        itemListenerList.clear();
        itemSize = 0;
    }

    /**
     * Rebinds the adapter and click listener on every show, so rows added since the last show
     * appear.
     */
    private void updateListView() {
        listAdapter.notifyDataSetChanged();
        if (listView != null) {
            listView.setAdapter(listAdapter);
            listView.setOnItemClickListener(itemListener);
        }
    }

    /**
     * Uses the touch's raw screen coordinates as the anchor point, not coordinates relative to
     * anchorView.
     */
    public void show(View anchorView, MotionEvent motionEvent) {
        if (itemSize > 0) {
            int[] location = new int[]{(int) motionEvent.getRawX(), (int) motionEvent.getRawY()};
            // Reset so the layout listener below repositions the window only once for this call.
            isShow = false;
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Repositions only if the window is still open, then removes itself either way
                    // so later layouts don't move it again.
                    if (!isShow && isShowing()) {
                        dismiss();
                        show(anchorView, rootView, location);
                        isShow = true;
                    }
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            // First opening at [0, 0] lets the popup be measured, so the repositioning pass can
            // use its real height.
            show(anchorView, rootView, new int[2]);
        }
    }

    private void show(View anchor, View popupView, int[] location) {
        updateListView();
        int x;
        int y;
        // Space left below the touch after the popup height and a 55dp margin. Example: screen
        // height 1920, touch y 1500, popup height 300, 55dp = 165px at density 3 gives 1920 - 1500
        // - 300 - 165 = -45, so a top placement is chosen.
        int screenHeight = ScreenUtil.getScreenHeight(context) - location[1] - popupView.getHeight() - ScreenUtil.dip2px(context, 55);
        int screenWidth = ScreenUtil.getScreenWidth(context) / 2;
        // A touch in the right half with room below uses BottomLeftLocation. A touch exactly on
        // the midline, or with exactly zero space, matches none of the first three tests and falls
        // to the top-right branch.
        if (screenHeight > 0 && location[0] > screenWidth) { // 左下
            int[] a = new BottomLeftLocation().calculate(context, location, anchor, popupView);
            x = a[0];
            y = a[1];
            setAnimationStyle(R.style.nim_anim_bottom_left);
        } else if (screenHeight > 0 && location[0] < screenWidth) { // 右下
            int[] a = new BottomRightLocation().calculate(context, location, anchor, popupView);
            x = a[0];
            y = a[1];
            setAnimationStyle(R.style.nim_anim_bottom_right);
        } else if (screenHeight < 0 && location[0] > screenWidth) { // 左上
            int[] a = new TopLeftLocation().calculate(context, location, anchor, popupView);
            x = a[0];
            y = a[1];
            setAnimationStyle(R.style.nim_anim_top_left);
        } else { // 右上
            int[] a = new TopRightLocation().calculate(context, location, anchor, popupView);
            x = a[0];
            y = a[1];
            setAnimationStyle(R.style.nim_anim_top_right);
        }
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    /**
     * Guards the one-time repositioning done by the layout listener in show.
     */
    private boolean isShow;
}
