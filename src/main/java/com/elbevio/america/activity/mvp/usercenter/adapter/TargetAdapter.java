/*
 * Renders each TransferClassEntity through a ClassInfoLayout switched into its target display.
 * Taps on the whole layout and on the layout's transfer action both go to one OnItemClickListener
 * registered from outside, and both are dropped while no listener is set.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.content.Context;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.common.baseadapter.CommonAdapter;
import com.elbevio.america.activity.common.baseadapter.base.ViewHolder;
import com.elbevio.america.activity.mvp.usercenter.model.TransferClassEntity;
import com.elbevio.america.activity.mvp.usercenter.view.ClassInfoLayout;

import java.util.List;

public class TargetAdapter extends CommonAdapter<TransferClassEntity> {
    private int mClassType;

    public int getmClassType() {
        return mClassType;
    }

    public void setmClassType(int mClassType) {
        this.mClassType = mClassType;
    }

    /**
     * Null until setOnItemClickListener runs; each tap reads it at click time, so a listener set
     * after binding still receives taps.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Callbacks for a plain row tap and for the transfer action inside the row.
     */
    public interface OnItemClickListener {
        void onItemClick(TransferClassEntity classEntity);

        void onTransferBtnClick(TransferClassEntity classEntity);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public TargetAdapter(Context context, int layoutId, List<TransferClassEntity> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(ViewHolder holder, final TransferClassEntity class_info, int position) {
        ClassInfoLayout classInfoLayout = (ClassInfoLayout) holder.getView(R.id.class_layout);
        classInfoLayout.setShowTarget(true);
        classInfoLayout.bindTargetTransferClassData(class_info);

        // Each bind replaces the layout's previous click listener, so a reused view never keeps an
        // older row's callback.
        classInfoLayout.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(mDatas.get(position - 1));
            }
        });

        classInfoLayout.setiTarget(() -> {
            if (onItemClickListener != null) {
                onItemClickListener.onTransferBtnClick(mDatas.get(position - 1));
            }
        });
    }
}
