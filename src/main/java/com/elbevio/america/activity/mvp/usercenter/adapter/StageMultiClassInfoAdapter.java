/*
 * Shows one row per class bean, each drawn by a ClassInfoStages widget inflated from
 * item_tuifei_multi_classinfo. The constructor takes the list and a flag, and getItemCount treats
 * a null list as empty. onBindViewHolder reads the bean at the row's position, binds it into the
 * widget and sets a click that hands the bean's ids and type to IntentUtil.toPYDetial. It also
 * resets and then toggles the marker views, and the flag decides which marker text appears, only
 * on the first row.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.selectcourse.model.TuifeiV2StagesBean;
import com.elbevio.america.activity.mvp.widget.ClassInfoStages;
import com.elbevio.america.activity.utils.IntentUtil;

import java.util.List;

public class StageMultiClassInfoAdapter extends RecyclerView.Adapter<StageMultiClassInfoAdapter.ViewHolder> {

    private Context mContext;
    private List<TuifeiV2StagesBean.ClassBean> arrayList;
    /**
     * Chooses the first-row marker: 1 shows the top text, 2 the bottom, and any other value shows
     * neither.
     */
    private int showActivityFlag;


    public StageMultiClassInfoAdapter(Context context, List<TuifeiV2StagesBean.ClassBean> arrayList, int showActivityFlag) {
        this.mContext = context;
        this.arrayList = arrayList;
        this.showActivityFlag = showActivityFlag;
    }

    @Override
    public StageMultiClassInfoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_tuifei_multi_classinfo, parent, false);

        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final StageMultiClassInfoAdapter.ViewHolder holder, int position) {

        final TuifeiV2StagesBean.ClassBean bean = arrayList.get(position);
        holder.mClassInfoStages.bindData(bean);
        holder.mClassInfoStages.getPyClassInfoView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Integer.parseInt throws on a null or non-numeric classType; the catch prints the
                // trace, so such a click does nothing instead of crashing.
                try {
                    String classId = bean.classId;
                    String courseId = bean.courseId;
                    String type = bean.classType;
                    IntentUtil.toPYDetial(mContext,classId,courseId,Integer.parseInt(type),bean.claBizType, true, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Reset to GONE first because holders are reused and a row bound earlier as VISIBLE would
        // keep it. It turns visible only when promotionId is non-empty and mainClass is not "1".
        holder.mClassInfoStages.setLayoutOmoImage(View.GONE);
        if (!TextUtils.isEmpty(bean.promotionId) && !"1".equals(bean.mainClass)) {
            holder.mClassInfoStages.setLayoutOmoImage(View.VISIBLE);
        }

        // Both markers are hidden on every bind for the same reuse reason, then at most one is
        // shown, and only on position 0.
        holder.mOmoSymbolTop.setVisibility(View.GONE);
        holder.mOmoSymbolBottom.setVisibility(View.GONE);

        if (position == 0) { //顶部标记放在第一个
            if (showActivityFlag == 1) {
                holder.mOmoSymbolTop.setVisibility(View.VISIBLE);
            } else if (showActivityFlag == 2) {
                holder.mOmoSymbolBottom.setVisibility(View.VISIBLE);
            }
        }


    }

    @Override
    public int getItemCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.omo_symbol_top)
        TextView mOmoSymbolTop;
        @BindView(R.id.omo_symbol_bottom)
        TextView mOmoSymbolBottom;
        @BindView(R.id.classInfoStages)
        ClassInfoStages mClassInfoStages;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
