/*
 * Binds course schedule entries into fixed-width cells of a four-column grid. For each item,
 * bindItemView picks divider backgrounds through drawOutLine, sizes the cell from the screen
 * width, shows the zero-padded display order, reformats the date and tints the three labels by
 * status. drawOutLine takes a 1-based position and the size of the inherited mList, so a cell's
 * edges depend on the whole list, not just the bound item. Items must be CourceTableBean
 * instances.
 */
package com.elbevio.america.activity.mvp.courcedetail.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garrora.xes.app.common.utils.ScreenUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.courcedetail.model.CourceTableBean;
import com.elbevio.america.activity.mvp.navigator.adapter.BaseRecycleAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SchedulerAdapter extends BaseRecycleAdapter {
    private static final int GRID_SIZE = 4;//横向4个控件

    public SchedulerAdapter(final Context context, List dataList) {
        super(context, dataList);
    }

    @Override
    protected BaseHolder getViewholder(final View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_courcedetial_scheduler;
    }

    class ViewHolder extends BaseHolder {
        @BindView(R.id.tv_detialcource_jiang)
        TextView tv_detialcource_jiang;
        @BindView(R.id.tv_detialcource_no)
        TextView tv_detialcource_no;
        @BindView(R.id.layoutall)
        LinearLayout layoutall;
        @BindView(R.id.course_jiang)
        TextView mTvJiang;

        public ViewHolder(final View itemView) {
            super(itemView);
        }
    }

    @Override
    protected void bindItemView(final BaseHolder holder, final Object object, final int position) {
        ViewHolder viewholder = (ViewHolder) holder;
        CourceTableBean bean = (CourceTableBean) object;
        // The position becomes 1-based here, because drawOutLine's row tests treat multiples of
        // GRID_SIZE as the last cell of a row.
        drawOutLine(position + 1, viewholder.layoutall);
        // Takes 15dp margins off both sides and three 1dp gaps, splits the rest into four, then
        // takes a quarter of 20dp off each cell. If dip2px returns 45, 3 and 30 on a 1080px
        // screen: (1080 - 90 - 9) / 4 = 245 with integer division, 60 / 4 = 15, so each cell is
        // 230px wide.
        int width = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 15) * 2 - ScreenUtil.dip2px(mContext, 1) * 3) / GRID_SIZE - ScreenUtil.dip2px(mContext, 10) * 2 / GRID_SIZE;

        // The cast throws ClassCastException unless the list is laid out by a GridLayoutManager,
        // whose params type this is.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) viewholder.layoutall.getLayoutParams();
        params.width = width;
        viewholder.layoutall.setLayoutParams(params);
        viewholder.tv_detialcource_jiang.setText(mContext.getResources().getString(R.string.lesson));
        // Single-digit orders get a leading zero, so 7 shows as "07" while 12 stays "12".
        if (bean.getDisplayOrder() < 10) {//需要增加“0”
            viewholder.mTvJiang.setText("0" + bean.getDisplayOrder());
        } else {
            viewholder.mTvJiang.setText("" + bean.getDisplayOrder());
        }

        // The date arrives as month/day text and is re-rendered with the localized pattern from
        // resources. If parsing fails, the raw string is shown unchanged.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
        SimpleDateFormat result = new SimpleDateFormat(mContext.getResources().getString(R.string.date_format));
        String strDate;
        try {
            Date date = sdf.parse(bean.getDate());
            strDate = result.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            strDate = bean.getDate();
        }

        viewholder.tv_detialcource_no.setText(strDate);
        // Every branch sets all three label colors. Without this, a recycled holder would keep the
        // tint of the item it showed before.
        if (!bean.isStatusNormal()) {
            viewholder.tv_detialcource_jiang.setTextColor(mContext.getResources().getColor(R.color.COLOR_BABDC9));
            viewholder.mTvJiang.setTextColor(mContext.getResources().getColor(R.color.COLOR_BABDC9));
            viewholder.tv_detialcource_no.setTextColor(mContext.getResources().getColor(R.color.COLOR_BABDC9));
        } else {
            viewholder.tv_detialcource_jiang.setTextColor(mContext.getResources().getColor(R.color.COLOR_777B93));
            viewholder.mTvJiang.setTextColor(mContext.getResources().getColor(R.color.COLOR_777B93));
            viewholder.tv_detialcource_no.setTextColor(mContext.getResources().getColor(R.color.COLOR_777B93));
        }

    }

    private void drawOutLine(int thisPosition, LinearLayout view) {
        if (mList.size() <= GRID_SIZE) { //一行显示
            // On a single row, every cell except the last gets a right divider; the last has its
            // background cleared.
            if (thisPosition != mList.size()) {
                view.setBackgroundResource(R.drawable.course_schedule_right);
            } else {
                view.setBackgroundResource(0);
            }
        }
        //多行显示
        if (mList.size() > GRID_SIZE) {
            // Cells in the full rows above the last row get a bottom edge, plus a right edge
            // unless they end a row. With 6 items, left is 2 and leftIndex is 4: positions 1–3 get
            // right and bottom, 4 gets bottom only, and 5 and 6 in the short last row get a right
            // edge.
            int left = mList.size() % GRID_SIZE;
            if (left != 0) { //最后一行有控件
                int leftIndex = mList.size()-left;
                if(thisPosition<=leftIndex) { //中间行 （底部右边）
                    if (thisPosition %GRID_SIZE== 0) {
                        view.setBackgroundResource(R.drawable.course_schedule_bottom);
                    } else {
                        view.setBackgroundResource(R.drawable.course_schedule_right_bottom);
                    }
                }else { //最后一行（右边）
                    view.setBackgroundResource(R.drawable.course_schedule_right);
                }

            } else { //最后一行没有空间
                // For 8 items, leftIndex = 4. Positions 5–7 get a right divider, and position 8
                // has its background cleared.
                int leftIndex = mList.size()- GRID_SIZE;
                if (thisPosition <= leftIndex) { //中间行 （底部右边）
                    if (thisPosition % GRID_SIZE== 0) {
                        view.setBackgroundResource(R.drawable.course_schedule_bottom);
                    } else {
                        view.setBackgroundResource(R.drawable.course_schedule_right_bottom);
                    }
                } else if (thisPosition % GRID_SIZE != 0) { //最后一行（右边）
                    view.setBackgroundResource(R.drawable.course_schedule_right);
                } else {
                    view.setBackgroundResource(0);
                }
            }
        }
    }
}
