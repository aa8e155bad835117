/*
 * Lists price stages in rows inflated from item_month_stages. One untyped list holds three bean
 * kinds, filled by addAll, addAllV2 and addAllPayHistory; each call appends and refreshes, so
 * repeated calls add more rows rather than replacing them. onBindViewHolder picks the bean's kind
 * with instanceof and copies its price, name, currency label and start-end range into the row,
 * showing a discount line only when a last price exists.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.selectcourse.model.PayHistoryOrderItemBean;
import com.elbevio.america.activity.mvp.selectcourse.model.TuifeiBaseBean;
import com.elbevio.america.activity.mvp.usercenter.model.Stages;
import com.elbevio.america.activity.mvp.widget.DrawLineTextView;

import java.util.ArrayList;

public class StagesAdapter extends RecyclerView.Adapter<StagesAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Raw list so the three bean kinds can share it; it is created empty in the constructor, so
     * getItemCount never meets null.
     */
    private ArrayList arrayList;

    public StagesAdapter(Context context) {
        this.mContext = context;
        arrayList = new ArrayList();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_month_stages, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Currency label from resources, set on every row whatever its kind.
        String money = mContext.getString(R.string.money);
        Object object = arrayList.get(position);
        // An object of none of the three kinds skips every setter, leaving whatever a reused
        // holder last showed.
        if (object instanceof Stages) {
            Stages stages = (Stages) arrayList.get(position);
            holder.tvMonthFenqiPrice.setText(stages.getPrice());
            holder.tvMonthFenqiName.setText(stages.getStagesName());
            holder.tvMoneySingle.setText(money);
            // Joins start and end with a hyphen: start "A" and end "B" give "A-B", and a null
            // value prints as "null".
            holder.tvMonthFenqiTime.setText(String.format("%s-%s", stages.getStartCurriculumTime(), stages.getEndCurriculumTime()));
            // A non-null last price shows tvDiscount as "-¥ " plus the value, so lastPrice "20"
            // reads "-¥ 20"; null hides it, which also clears a discount left visible by a reused
            // holder.
            if (stages.getLastPrice() != null) {
                holder.tvDiscount.setVisibility(View.VISIBLE);
                holder.tvDiscount.setText(String.format("-¥ %s", stages.getLastPrice()));
            } else {
                holder.tvDiscount.setVisibility(View.GONE);
            }
        } else if (object instanceof TuifeiBaseBean) {
            TuifeiBaseBean stages = (TuifeiBaseBean) arrayList.get(position);
            holder.tvMonthFenqiPrice.setText(stages.price);
            holder.tvMonthFenqiName.setText(stages.getStageName());
            holder.tvMoneySingle.setText(money);
            holder.tvMonthFenqiTime.setText(String.format("%s-%s", stages.startCurriculumTime, stages.endCurriculumTime));
            if (stages.lastPrice != null) {
                holder.tvDiscount.setVisibility(View.VISIBLE);
                holder.tvDiscount.setText(String.format("-¥ %s", stages.lastPrice));
            } else {
                holder.tvDiscount.setVisibility(View.GONE);
            }
        } else if (object instanceof PayHistoryOrderItemBean.PayHistoryClassStageBean) {
            PayHistoryOrderItemBean.PayHistoryClassStageBean stages = (PayHistoryOrderItemBean.PayHistoryClassStageBean) arrayList.get(position);
            holder.tvMonthFenqiPrice.setText(stages.actualPrice);
            holder.tvMonthFenqiName.setText(stages.stageName);
            holder.tvMoneySingle.setText(money);
            holder.tvMonthFenqiTime.setText(String.format("%s-%s", stages.xesclassStartDate, stages.xesclassEndDate));
            holder.tvDiscount.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_month_fenqi_name)
        TextView tvMonthFenqiName;
        @BindView(R.id.tv_month_fenqi_time)
        TextView tvMonthFenqiTime;
        @BindView(R.id.tv_month_fenqi_price)
        TextView tvMonthFenqiPrice;
        @BindView(R.id.v_month_line)
        View line;
        @BindView(R.id.tv_money_sigle)
        TextView tvMoneySingle;
        @BindView(R.id.tv_price_discount)
        DrawLineTextView tvDiscount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A null list is ignored and triggers no refresh; otherwise the items go after those already
     * held.
     */
    public void addAll(ArrayList<Stages> list) {
        if (list != null) {
            arrayList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void addAllV2(ArrayList<TuifeiBaseBean> list) {
        if (list != null) {
            arrayList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Same append rule; these beans are bound with actualPrice and the xesclass start and end
     * dates.
     */
    public void addAllPayHistory(ArrayList<PayHistoryOrderItemBean.PayHistoryClassStageBean> list) {
        if (list != null) {
            arrayList.addAll(list);
            notifyDataSetChanged();
        }
    }
}
