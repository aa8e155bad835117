/*
 * Renders a list of filter levels as bordered rows and highlights at most one of them: the row
 * whose position equals selectedPos gets a blue border, a left check drawable and blue text, and
 * every other row gets a gray border, no drawable and dark text. Callers choose the selection by
 * position, with or without a refresh, or by matching an id. convert reads the stored position on
 * every bind, so a change shows only once the list is redrawn.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.common.baseadapter.CommonAdapter;
import com.elbevio.america.activity.common.baseadapter.base.ViewHolder;
import com.elbevio.america.activity.mvp.selectcourse.model.PYSencondFilterResponse;

import java.util.List;

/**
 * 一级筛选适配器
 */
public class LevelAdapter extends CommonAdapter<PYSencondFilterResponse.Level> {

    /**
     * Drawn left of the selected row's text through setCompoundDrawables, which draws a drawable
     * only if its bounds were set beforehand.
     */
    private Drawable mLeftDuiGouDrawable;

    private Context mContext;
    /**
     * -1 matches no row position, so nothing is highlighted until a selection is set.
     */
    private int selectedPos = -1;
    /**
     * Name of the selected level, kept in step with selectedPos by the three selection setters.
     */
    private String selectedText = "";


    public LevelAdapter(Context context, int layoutId, List<PYSencondFilterResponse.Level> datas, Drawable LeftDuiGouDrawable) {
        super(context, layoutId, datas);
        this.mLeftDuiGouDrawable = LeftDuiGouDrawable;
        this.mContext = context;
    }

    /**
     * Stores the position without a range check or a refresh, so the highlight moves only at the
     * next bind.
     */
    public void setSelectedPos(int num) {
        this.selectedPos = num;
    }

    @Override
    protected void convert(final ViewHolder holder, final PYSencondFilterResponse.Level level, final int position) {
        final LinearLayout ll_rb = holder.getView(R.id.ll_rb);
        final TextView rb_first_filter_item = holder.getView(R.id.rb_first_filter_item);

        rb_first_filter_item.setText(level.name);

        // Both branches set the border, the drawable and the text color, so a reused row view
        // never keeps another row's styling.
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
     * Positions at or past the end are ignored. With 3 levels, pos 3 leaves the selection
     * unchanged and triggers no refresh.
     */
    public void setSelectedPosition(int pos) {
        if (mDatas != null && pos < mDatas.size()) {
            selectedPos = pos;
            selectedText = mDatas.get(pos).name;
            notifyDataSetChanged();
        }
    }

    /**
     * Same as setSelectedPosition but without notifying, for callers that refresh the list
     * themselves.
     */
    public void setSelectedPositionNoNotify(int pos) {
        if (mDatas != null && pos < mDatas.size()) {
            selectedPos = pos;
            selectedText = mDatas.get(pos).name;
        }
    }

    /**
     * Selects the first level whose id equals the argument. If none matches, the previous
     * selection stays, but the list is still refreshed.
     */
    public void setSelectedId(String timeType) {
        if (mDatas == null) {
            return;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            PYSencondFilterResponse.Level filterItem = mDatas.get(i);
            if (filterItem.id.equals(timeType)) {
                this.selectedPos = i;
                selectedText = filterItem.name;
                break;
            }
        }
        notifyDataSetChanged();
    }
}
