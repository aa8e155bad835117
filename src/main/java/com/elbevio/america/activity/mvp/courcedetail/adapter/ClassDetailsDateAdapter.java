/*
 * Shows the course's stage list. Each row holds a stage name, a start-end date range and a price,
 * next to a currency label from resources.
 */
package com.elbevio.america.activity.mvp.courcedetail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.courcedetail.model.PYCourceDetialFaceResponseBean;
import com.elbevio.america.activity.mvp.navigator.adapter.BaseRecycleAdapter;

import java.util.List;

/**
 * The view holder comes from getViewholder and the row layout from getLayoutId. bindItemView fills
 * one row for each ClaStageMsgBean.
 */
public class ClassDetailsDateAdapter extends BaseRecycleAdapter<PYCourceDetialFaceResponseBean.ClaStageMsgBean> {

    public ClassDetailsDateAdapter(Context context, List<PYCourceDetialFaceResponseBean.ClaStageMsgBean> list) {
        super(context, list);
    }

    @Override
    protected BaseHolder getViewholder(View v) {
        return new ViewHolder(v);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xes_item_cource_detail_date;
    }

    /**
     * The currency label is set on every bind. The other three views are cleared whenever their
     * data is empty, so no earlier text remains in the view.
     */
    @Override
    protected void bindItemView(BaseHolder holder, PYCourceDetialFaceResponseBean.ClaStageMsgBean basebean, int position) {
        ViewHolder h = (ViewHolder) holder;
        String price = mContext.getString(R.string.money);
        h.mTvPrice.setText(price);

        // When the stage name is empty, the view is cleared. The date and
        // price checks below work the same way.
        if (!TextUtils.isEmpty(basebean.getStagesName()))
            h.mStage.setText(basebean.getStagesName());
        else
            h.mStage.setText("");

        // The range is shown only when both ends are present. Start "A" and end "B" give "A-B". If
        // either end is missing, the view is blanked.
        if (!TextUtils.isEmpty(basebean.getStartCurriculumTime()) && !TextUtils.isEmpty(basebean.getEndCurriculumTime())) {
            h.mStageDate.setText(basebean.getStartCurriculumTime() + "-" + basebean.getEndCurriculumTime());
        } else {
            h.mStageDate.setText("");
        }


        if (!TextUtils.isEmpty(basebean.getPrice()))
            h.mStagePrice.setText(basebean.getPrice());
        else
            h.mStagePrice.setText("");

    }


    /**
     * The four fields are filled by the matching binding class when the holder is built.
     */
    class ViewHolder extends BaseHolder {

        @BindView(R.id.stage)
        TextView mStage;
        @BindView(R.id.stage_date)
        TextView mStageDate;
        @BindView(R.id.stage_price)
        TextView mStagePrice;
        @BindView(R.id.money_sigle)
        TextView mTvPrice;

        public ViewHolder(View v) {
            super(v);
        }

    }
}
