/*
 * Shows a RecyclerView list of refund stages, one row per TuifeiBaseBean, each with a stage name
 * above a stack of title and value rows built in code. Callers supply items through addAll, which
 * appends them to the backing list and asks for a full redraw. onCreateViewHolder inflates the
 * item layout, whose two views the ViewHolder binds. onBindViewHolder sets the name and rebuilds
 * the row stack through addPriceInfo. The one Context passed to the constructor is used for
 * inflation, string lookups and every SettingView row.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrora.xes.app.common.utils.PriceUtils;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.selectcourse.model.TuifeiBaseBean;
import com.elbevio.america.activity.mvp.usercenter.util.SettingView;

import java.util.ArrayList;
import java.util.List;

public class TuifeiAdapter extends RecyclerView.Adapter<TuifeiAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Backing list read by getItemCount and onBindViewHolder; in the code here it only grows,
     * because addAll appends and nothing removes items.
     */
    private ArrayList<TuifeiBaseBean> arrayList;

    private boolean isOrder = true;

    public TuifeiAdapter(Context context) {
        mContext = context;
        arrayList = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_tuifei_order_info, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(TuifeiAdapter.ViewHolder holder, int position) {
        // position indexes arrayList directly, so it must be below arrayList.size().
        holder.tvMonthFenqiTuifeiName.setText(arrayList.get(position).getStageName());
        // Appends the six price rows to this holder's container on every bind. The container is
        // cleared first.
        holder.layoutTuifeiOrderInfo.removeAllViews();
        addPriceInfo(holder.layoutTuifeiOrderInfo, arrayList.get(position));
    }

    /**
     * Adds six small-text SettingView rows in a fixed order, titled from the payment_amount,
     * total_number_lesson, not_taken_class, tuiton_refunded, deduct_materials and tax_deduction
     * string resources. Money rows show the currency text, a space and the formatted amount. The
     * two deduction rows also start with "- ", so a deducted fee reads as a minus sign, a space,
     * the currency text, a space and the fee. Lesson rows pass the count as a string into the
     * lesson_count format.
     */
    private void addPriceInfo(LinearLayout layout_order, TuifeiBaseBean bean) {
        // Looked up once and reused by all four money rows.
        String money = mContext.getString(R.string.money);
        SettingView settingView_1 = new SettingView(mContext).withTextsizeSmall();
        settingView_1.withTitle(mContext.getString(R.string.payment_amount))
                .withDesc(money + " " + PriceUtils.formatDoublePriceWithZero(bean.getActualPayableAmount()));
        layout_order.addView(settingView_1);
        SettingView settingView4 = new SettingView(mContext).withTextsizeSmall();
        settingView4.withTitle(mContext.getString(R.string.total_number_lesson))
                .withDesc(mContext.getString(R.string.lesson_count, String.valueOf(bean.getCurriculumCount())));
        layout_order.addView(settingView4);
        SettingView settingView5 = new SettingView(mContext).withTextsizeSmall();
        settingView5.withTitle(mContext.getString(R.string.not_taken_class))
                .withDesc(mContext.getString(R.string.lesson_count, String.valueOf(bean.getAbsentCurriculumCount())));
        layout_order.addView(settingView5);
        SettingView settingView7 = new SettingView(mContext).withTextsizeSmall();
        settingView7.withTitle(mContext.getString(R.string.tuiton_refunded))
                .withDesc(money + " " + PriceUtils.formatDoublePriceWithZero(bean.getActualRefundAmount()));
        layout_order.addView(settingView7);
        SettingView settingView3 = new SettingView(mContext).withTextsizeSmall();
        settingView3.withTitle(mContext.getString(R.string.deduct_materials))
                .withDesc("- " + money + " " + PriceUtils.formatDoublePriceWithZero(bean.getDeductedTextbookFee()));
        layout_order.addView(settingView3);
        SettingView settingView6 = new SettingView(mContext).withTextsizeSmall();
        settingView6.withTitle(mContext.getString(R.string.tax_deduction))
                .withDesc("- " + money + " " + PriceUtils.formatDoublePriceWithZero(bean.getDeductedTaxs()));
        layout_order.addView(settingView6);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Holds one item's name TextView and the LinearLayout that receives the price rows.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_month_fenqi_tuifei_name)
        TextView tvMonthFenqiTuifeiName;
        @BindView(R.id.layout_tuifei_order_info)
        LinearLayout layoutTuifeiOrderInfo;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills both fields from itemView by id, so they are set before any onBindViewHolder
            // call uses them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 添加订单信息
     */
    private void addOrderInfo(LinearLayout layout_order, TuifeiBaseBean bean) {
        SettingView settingView_1 = new SettingView(mContext);
        //适配一下数据
        if (TextUtils.isEmpty(bean.getPaymentOrderNo())) {
            bean.setPaymentOrderNo(bean.payBill);
        }
        settingView_1.withTitle("订单号").withDesc(bean.getPaymentOrderNo());
        layout_order.addView(settingView_1);

        SettingView settingView_2 = new SettingView(mContext);
        settingView_2.withTitle("支付单号").withDesc(bean.getPaymentOrderNo());
        layout_order.addView(settingView_2);

        SettingView settingView_3 = new SettingView(mContext);
        settingView_3.withTitle("业务流水号").withDesc(bean.getTradeNo());
        layout_order.addView(settingView_3);

        SettingView settingView_4 = new SettingView(mContext);
        settingView_4.withTitle("缴费方式").withDesc(bean.getRefundWay());
        layout_order.addView(settingView_4);

        SettingView settingView_5 = new SettingView(mContext);
        settingView_5.withTitle("总课次").withDesc(String.valueOf(bean.getCurriculumCount()) + "次");
        layout_order.addView(settingView_5);

        SettingView settingView_6 = new SettingView(mContext);
        settingView_6.withTitle("当前未上课次").withDesc(String.valueOf(bean.getAbsentCurriculumCount()) + "次");
        layout_order.addView(settingView_6);
    }

    /**
     * A null list is ignored entirely, and isOrder is recorded only for a non-null list. Items are
     * appended after any existing ones rather than replacing them, so passing the same list twice
     * shows each entry twice. notifyDataSetChanged then rebinds every visible row.
     */
    public void addAll(List<TuifeiBaseBean> list, boolean isOrder) {
        if (list != null) {
            this.isOrder = isOrder;
            arrayList.addAll(list);
            notifyDataSetChanged();
        }
    }
}
