/*
 * Lists past payment orders, one row per PayHistoryOrderItemBean, starting empty and growing as
 * batches are appended. Binding fills each row's texts and lets the order number be copied. A
 * refund-detail button appears only for transfer refund orders, and its click is handed to the
 * hosting PayHistoryActivity.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.selectcourse.model.PayHistoryOrderItemBean;
import com.elbevio.america.activity.mvp.usercenter.view.PayHistoryActivity;
import com.elbevio.america.activity.mvp.widget.ClassInfoStages;
import com.elbevio.america.activity.utils.ClipboardUtil;

import java.util.ArrayList;

public class PayHistoryAdapter extends RecyclerView.Adapter<PayHistoryAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Created empty in the constructor and only appended to, so it is never null.
     */
    private ArrayList<PayHistoryOrderItemBean> mList;

    /**
     * The context must be a PayHistoryActivity, because the refund button's click casts it to that
     * type.
     */
    public PayHistoryAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pay_history, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final PayHistoryOrderItemBean bean = mList.get(position);
        holder.mTvOrderType.setText(bean.typeName);
        holder.mTvOrderData.setText(bean.createTime);
        holder.mTvOrderInfoNo.setText(bean.orderNo);
        // Formats the lesson range from the two positions, e.g. startPosition 3 and endPosition 5
        // give "第3-5节课".
        holder.mTvOrderInfoKeci.setText(String.format("第%s-%s节课", bean.startPosition, bean.endPosition));
        holder.mTvOrderInfoPaytype.setText(bean.payType);
        holder.mBtnCopyNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the text currently shown in the row, which is the orderNo set above, and
                // then confirms with a toast.
                ClipboardUtil.clipboardCopyText(mContext, holder.mTvOrderInfoNo.getText().toString());
                ToastUtil.show(mContext, mContext.getString(R.string.copy_order_no));
            }
        });
        holder.mClassinfostages.bindData(bean);
        // The arrow below each row is hidden on the last row only, and restored on others because
        // holders are recycled.
        holder.mLayoutBottomArrow.setVisibility(position == mList.size() - 1 ? View.GONE : View.VISIBLE);
        holder.mLayoutRefundDetial.setVisibility(bean.isTransferRefundOrder() ? View.VISIBLE : View.GONE);
        // The listener is set on every bind, even while the refund layout is hidden, and passes
        // this row's refundBillNo to the activity.
        holder.mBtnRefundDetial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PayHistoryActivity) mContext).getRefundDetial(bean.refundBillNo);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ListUtils.isEmpty(mList) ? 0 : mList.size();
    }

    public void addData(ArrayList<PayHistoryOrderItemBean> list) {
        // Appends rather than replaces, then redraws every row; list must not be null, since
        // ArrayList.addAll throws on null.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_type)
        TextView mTvOrderType;
        @BindView(R.id.tv_order_data)
        TextView mTvOrderData;
        @BindView(R.id.tv_order_info_no)
        TextView mTvOrderInfoNo;
        @BindView(R.id.btn_copy_no)
        TextView mBtnCopyNo;
        @BindView(R.id.tv_order_info_keci)
        TextView mTvOrderInfoKeci;
        @BindView(R.id.tv_order_info_paytype)
        TextView mTvOrderInfoPaytype;
        @BindView(R.id.classinfostages)
        ClassInfoStages mClassinfostages;
        @BindView(R.id.layout_bottom_arrow)
        RelativeLayout mLayoutBottomArrow;
        @BindView(R.id.btn_refund_detial)
        TextView mBtnRefundDetial;
        @BindView(R.id.layout_refund_detial)
        RelativeLayout mLayoutRefundDetial;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through PayHistoryAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
