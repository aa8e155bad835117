/*
 * Binds one class per row: its name, a block of label and value lines for each of its stages, and
 * the class's refund total. On each bind the stage container is emptied and refilled with a new
 * SettingView for every line. Each stage adds six lines, plus a header line when the class has
 * more than one stage and the stage has a name, so two named stages give 14 lines and a single
 * stage gives 6. Stage amounts are numbers formatted by PriceUtils after the currency label; the
 * total arrives as a string and goes through formatAmount.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.PriceUtils;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.selectcourse.model.TuifeiBaseBean;
import com.elbevio.america.activity.mvp.selectcourse.model.TuifeiV2StagesBean;
import com.elbevio.america.activity.mvp.usercenter.util.SettingView;

import java.util.List;

/**
 * The refund sums of a refund application, one block per class: the class name, then for each of
 * its stages the paid amount, the lessons in all and not taken, the tuition refunded and the
 * textbook and tax deductions, and last the class's actual refund.
 */
public class StageMultiClassOrderAdapter extends RecyclerView.Adapter<StageMultiClassOrderAdapter.ViewHolder> {

    private final Context mContext;
    private final List<TuifeiV2StagesBean.ClassBean> mList;

    /**
     * The list is kept by reference; a null list gives no rows.
     */
    public StageMultiClassOrderAdapter(Context context, List<TuifeiV2StagesBean.ClassBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tuifei_multi_order, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position must be below getItemCount, so mList is not null here.
        TuifeiV2StagesBean.ClassBean bean = mList.get(position);
        holder.mTvClassName.setText(bean.className);
        // Rows are rebuilt on every bind, since holders are recycled.
        holder.mLayoutStages.removeAllViews();
        // The currency label is read once per bind and put before every amount.
        String money = mContext.getString(R.string.money);
        // With null or empty stages, the row shows only the class name and the total.
        if (!ListUtils.isEmpty(bean.stages)) {
            for (TuifeiBaseBean stage : bean.stages) {
                // A single stage gets no header, even when it has a name.
                if (!TextUtils.isEmpty(stage.getStageName()) && bean.stages.size() > 1) {
                    addRow(holder.mLayoutStages, stage.getStageName(), "");
                }
                addRow(holder.mLayoutStages, mContext.getString(R.string.payment_amount),
                        money + " " + PriceUtils.formatDoublePriceWithZero(stage.getActualPayableAmount()));
                addRow(holder.mLayoutStages, mContext.getString(R.string.total_number_lesson),
                        mContext.getString(R.string.lesson_count, String.valueOf(stage.getCurriculumCount())));
                addRow(holder.mLayoutStages, mContext.getString(R.string.not_taken_class),
                        mContext.getString(R.string.lesson_count, String.valueOf(stage.getAbsentCurriculumCount())));
                addRow(holder.mLayoutStages, mContext.getString(R.string.tuiton_refunded),
                        money + " " + PriceUtils.formatDoublePriceWithZero(stage.getActualRefundAmount()));
                addRow(holder.mLayoutStages, mContext.getString(R.string.deduct_materials),
                        "- " + money + " " + PriceUtils.formatDoublePriceWithZero(stage.getDeductedTextbookFee()));
                addRow(holder.mLayoutStages, mContext.getString(R.string.tax_deduction),
                        "- " + money + " " + PriceUtils.formatDoublePriceWithZero(stage.getDeductedTaxs()));
            }
        }
        // The total is a string from the bean, not a number, so formatAmount handles empty or
        // non-numeric values.
        holder.mTvRefund.setText(money + " " + formatAmount(bean.classActualRefundAmount));
    }

    private void addRow(LinearLayout layout, String title, String desc) {
        // A new view is built for every line; the removeAllViews call earlier in the bind discards
        // the previous ones.
        SettingView settingView = new SettingView(mContext).withTextsizeSmall();
        settingView.withTitle(title).withDesc(desc);
        layout.addView(settingView);
    }

    /**
     * An empty or null amount shows as a formatted 0, a numeric one such as "12.5" is parsed and
     * formatted by PriceUtils, and a non-numeric one such as "abc" is shown as it is.
     */
    private static String formatAmount(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return PriceUtils.formatDoublePriceWithZero(0);
        }
        try {
            return PriceUtils.formatDoublePriceWithZero(Double.parseDouble(amount));
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows, so onBindViewHolder is never called for it.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mTvClassName;
        final LinearLayout mLayoutStages;
        final TextView mTvRefund;

        ViewHolder(View itemView) {
            super(itemView);
            mTvClassName = itemView.findViewById(R.id.tv_refund_class_name);
            mLayoutStages = itemView.findViewById(R.id.layout_refund_stages);
            mTvRefund = itemView.findViewById(R.id.tv_refund_class_amount);
        }
    }
}
