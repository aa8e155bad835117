/*
 * Shows a RecyclerView list of refund progress entries, each a three-step timeline for one
 * TuifeiStagesBean.RefundProgressItem. addAll appends items to the backing list and refreshes.
 * onBindViewHolder maps each item's string fields onto the bound views, choosing visibility, text,
 * check state and colours by whether those strings are empty. Because holders are reused, most
 * views are set in both branches of each check, so a holder does not keep the previous item's
 * state. progressTime1 is the exception and is written only when its block is shown.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.usercenter.model.TuifeiStagesBean;
import com.elbevio.america.activity.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class TuifeiProgressAdapter extends RecyclerView.Adapter<TuifeiProgressAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<TuifeiStagesBean.RefundProgressItem> arrayList;

    public TuifeiProgressAdapter(Context context) {
        mContext = context;
        arrayList = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_tuifei_progress_info, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // mp supplies every shown value, and transacNum becomes the item header.
        TuifeiStagesBean.RefundProgressItem mp = arrayList.get(position);
        holder.tvMonthFenqiTuifeiName.setText(mp.transacNum);

        // TextUtils.isEmpty treats both null and "" as empty, so either hides the progress block
        // and its container. progressTime1 is written only in the visible case.
        if (TextUtils.isEmpty(mp.applyRefundTimeV2)) {
            holder.layoutTuifeiProgress.setVisibility(View.GONE);
            holder.ll_refund_progress.setVisibility(View.GONE);
        } else {
            holder.progressTime1.setText(TimeUtil.formatstring(mp.applyRefundTimeV2));
            holder.layoutTuifeiProgress.setVisibility(View.VISIBLE);
            holder.ll_refund_progress.setVisibility(View.VISIBLE);
        }

        // With no amount, the price text is cleared and the currency label is hidden.
        if (TextUtils.isEmpty(mp.actualAmount)) {
            holder.progressPrice.setText("");
            holder.moneySingle.setVisibility(View.GONE);
        } else {
            holder.progressPrice.setText(mp.actualAmount);
            holder.moneySingle.setVisibility(View.VISIBLE);
        }

        // An empty refundWay clears the text so a reused holder drops the previous method.
        // Formatting with "%s" yields the string unchanged.
        if (TextUtils.isEmpty(mp.refundWay)) {
            holder.progressPayType.setText("");
        } else {
            holder.progressPayType.setText(String.format("%s", mp.refundWay));
        }
        //submitBankTime 承兑申请时间和退款完成时间由退款申请是否完成判断
        if (TextUtils.isEmpty(mp.submitBankTime)) {
            holder.progressRdp2.setChecked(false);
            holder.progressRdp3.setChecked(false);
            holder.progressTime2.setText("");
            holder.progressTime3.setText("");
            holder.progressTv2.setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));
            holder.progressTv3.setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));
            holder.line2_1.setBackgroundColor(mContext.getResources().getColor(R.color.COLOR_C8CBD9));
            holder.line3_2.setBackgroundColor(mContext.getResources().getColor(R.color.COLOR_C8CBD9));
        } else {
            holder.progressRdp2.setChecked(true);
            holder.progressRdp3.setChecked(true);
            holder.progressTv3.setTextColor(mContext.getResources().getColor(R.color.COLOR_007DFF));
            holder.progressTv2.setTextColor(mContext.getResources().getColor(R.color.COLOR_007DFF));
            holder.line2_1.setBackgroundColor(mContext.getResources().getColor(R.color.COLOR_007DFF));
            holder.line3_2.setBackgroundColor(mContext.getResources().getColor(R.color.COLOR_007DFF));
            holder.progressTime2.setText(TimeUtil.formatstring(mp.submitBankTime));
            holder.progressTime3.setText(TimeUtil.formatstring(mp.refundDoneTime));
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Appends after existing items rather than replacing them, then refreshes all rows; a null
     * list changes nothing.
     */
    public void addAll(List<TuifeiStagesBean.RefundProgressItem> list) {
        if (list != null) {
            arrayList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the seventeen views of one progress item, filled from itemView by ButterKnife.bind in
     * the constructor and held until the binding is unbound.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_money_sigle)
        TextView moneySingle;
        @BindView(R.id.progress_price)
        TextView progressPrice;
        @BindView(R.id.progress_pay_type)
        TextView progressPayType;
        @BindView(R.id.layout_middle_box)
        RelativeLayout layoutMiddleBox;
        @BindView(R.id.progress_rdp_2)
        RadioButton progressRdp2;
        @BindView(R.id.progress_rdp_3)
        RadioButton progressRdp3;
        @BindView(R.id.progress_time1)
        TextView progressTime1;
        @BindView(R.id.progress_time2)
        TextView progressTime2;
        @BindView(R.id.layout_middle_time)
        LinearLayout layoutMiddleTime;
        @BindView(R.id.progress_tv2)
        TextView progressTv2;
        @BindView(R.id.progress_tv3)
        TextView progressTv3;
        @BindView(R.id.progress_time3)
        TextView progressTime3;
        @BindView(R.id.tv_month_fenqi_tuifei_name)
        TextView tvMonthFenqiTuifeiName;
        @BindView(R.id.layout_tuifei_progress)
        LinearLayout layoutTuifeiProgress;
        @BindView(R.id.ll_refund_progress)
        LinearLayout ll_refund_progress;
        /**
         * The connector views before steps two and three, recoloured together with the radio
         * buttons in onBindViewHolder.
         */
        @BindView(R.id.pro_line_2_1)
        View line2_1;
        @BindView(R.id.pro_line_3_2)
        View line3_2;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
