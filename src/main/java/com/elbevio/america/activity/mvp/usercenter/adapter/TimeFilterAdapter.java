/*
 * Renders time filter options as bordered chips and marks at most one position as selected, with a
 * blue border, blue text and a check drawable on the left. The selection is kept as an index, with
 * -1 meaning none, plus the chosen item's name. It can be set by index with or without a refresh,
 * or by matching a FilterItem id.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.common.baseadapter.CommonAdapter;
import com.elbevio.america.activity.common.baseadapter.base.ViewHolder;
import com.elbevio.america.activity.mvp.selectcourse.model.FilterItem;

import java.util.List;

public class TimeFilterAdapter extends CommonAdapter<FilterItem> {

    private Context mContext;
    /**
     * setCompoundDrawables draws with the drawable's existing bounds, so setBounds must be called
     * on it before it is passed in.
     */
    private Drawable mLeftDuiGouDrawable;

    private int selectedPos = -1;
    private String selectedText = "";

    public TimeFilterAdapter(Context context, int layoutId, List<FilterItem> datas, Drawable leftDuiGouDrawable) {
        super(context, layoutId, datas);
        this.mContext = context;
        this.mLeftDuiGouDrawable = leftDuiGouDrawable;
    }

    /**
     * Changes only the index: selectedText stays as it was and no refresh is triggered.
     */
    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    @Override
    protected void convert(ViewHolder holder, FilterItem filterItem, int position) {
        LinearLayout ll_rb = (LinearLayout) holder.getView(R.id.ll_rb);
        TextView rb_first_filter_item = (TextView) holder.getView(R.id.rb_first_filter_item);
        rb_first_filter_item.setText(filterItem.name);
        // With no selection (-1) every row gets the unselected style.
        if (position != selectedPos) {
            ll_rb.setBackgroundResource(R.drawable.xes_round_corner_gray_boder);
            rb_first_filter_item.setCompoundDrawables(null, null, null, null);
            rb_first_filter_item.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
        } else {
            ll_rb.setBackgroundResource(R.drawable.xes_round_corner_blue_boder);
            rb_first_filter_item.setCompoundDrawables(mLeftDuiGouDrawable, null, null, null);
            rb_first_filter_item.setTextColor(mContext.getResources().getColor(R.color.COLOR_4CAFFD));
        }
    }

    /**
     * 直接选中pos
     */
    public void setSelectedPosition(int pos) {
        // Only the upper bound is checked: with 5 items, pos 5 is ignored, pos 2 selects the third
        // item and stores its name, and -1 clears the selection but keeps the previous
        // selectedText.
        if (mDatas != null && pos < mDatas.size()) {
            this.selectedPos = pos;
            if (pos != -1) {
                this.selectedText = mDatas.get(pos).name;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 选中pos但不刷新ui
     */
    public void setSelectedPositionNoNotify(int pos) {
        // Same rules as setSelectedPosition without notifyDataSetChanged, so rows keep their old
        // style until the caller refreshes.
        if (mDatas != null && pos < mDatas.size()) {
            this.selectedPos = pos;
            if (pos != -1) {
                this.selectedText = mDatas.get(pos).name;
            }
        }
    }

    public void setSelectedId(String timeType) {
        if (mDatas != null) {
            // Linear search in which the first item whose id equals timeType wins; when none
            // matches, the previous selection stays but the list is still refreshed.
            for (int i = 0; i < mDatas.size(); ++i) {
                FilterItem filterItem = mDatas.get(i);
                if (filterItem.id.equals(timeType)) {
                    this.selectedPos = i;
                    this.selectedText = filterItem.name;
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }

}
