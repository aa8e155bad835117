package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.usercenter.model.RefundReasonBean;
import com.elbevio.america.activity.mvp.usercenter.util.SingleChooseUtil;

import java.util.List;

/**
 * Refund reasons to choose one from. Each row shows the reason, its description when there is
 * one, and a tick on the chosen reason. Tapping a row makes it the only chosen reason (the
 * selectedApp mark of the beans) and then tells the OnChooseListener.
 */
public class TuifeiReasonAdapter extends RecyclerView.Adapter<TuifeiReasonAdapter.ViewHolder> {

    private final Context mContext;
    private final List<RefundReasonBean> mList;
    private OnChooseListener mOnChooseListener;

    public interface OnChooseListener {
        void onChoose();
    }

    /**
     * The list is kept by reference, so the choice is made on the caller's beans.
     */
    public TuifeiReasonAdapter(Context context, List<RefundReasonBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnChooseListener(OnChooseListener listener) {
        mOnChooseListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tuifei_reason, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        RefundReasonBean bean = mList.get(position);
        holder.mTvName.setText(bean.getRefundReasonName());
        if (TextUtils.isEmpty(bean.getReasonDescription())) {
            holder.mTvDesc.setVisibility(View.GONE);
        } else {
            holder.mTvDesc.setVisibility(View.VISIBLE);
            holder.mTvDesc.setText(bean.getReasonDescription());
        }
        holder.mIvChecked.setVisibility(bean.isSelectedApp() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            SingleChooseUtil.chooseItem(mList, pos, false, true);
            notifyDataSetChanged();
            if (mOnChooseListener != null) {
                mOnChooseListener.onChoose();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mTvName;
        final TextView mTvDesc;
        final ImageView mIvChecked;

        ViewHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_reason_name);
            mTvDesc = itemView.findViewById(R.id.tv_reason_desc);
            mIvChecked = itemView.findViewById(R.id.iv_reason_checked);
        }
    }
}
