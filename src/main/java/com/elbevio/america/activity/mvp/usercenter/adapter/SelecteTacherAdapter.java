/*
 * Shows a list of teachers (PYChooseTeacherBean) with avatar, name, school, remaining count and a
 * check mark for the chosen one. Selection lives in each bean's choosed flag, which is changed in
 * place in the list the caller passed in. A tap marks only the tapped teacher as chosen, calls the
 * IItemClick listener with its position, then redraws every row. The listener must be set before
 * any tap, since onClick calls it without a null check.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrora.xes.app.resource.glide.ImageLoaderManager;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.common.baseadapter.wrapper.HeaderAndFooterWrapper;
import com.elbevio.america.activity.mvp.selectcourse.model.PYChooseTeacherBean;

import java.util.List;

public class SelecteTacherAdapter extends RecyclerView.Adapter<SelecteTacherAdapter.MyViewHodler> {
    private Context mContext;
    private IItemClick mIItemClick;
    /**
     * Only stored and returned through its getter and setter; no other method of this adapter
     * reads it.
     */
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    /**
     * Shared with the caller, so the choosed flags set on tap are visible to whoever owns the
     * list. setmTeacherBeans swaps the list without refreshing rows.
     */
    private List<PYChooseTeacherBean> mTeacherBeans;

    public SelecteTacherAdapter(Context context, List<PYChooseTeacherBean> mTeacherBeans) {
        this.mContext = context;
        this.mTeacherBeans = mTeacherBeans;

    }

    @Override
    public MyViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_target_choose_teacher, parent, false);
        MyViewHodler hodler = new MyViewHodler(inflate);
        return hodler;
    }

    @Override
    public void onBindViewHolder(MyViewHodler holder, final int position) {
        holder.mTvName.setText(mTeacherBeans.get(position).getTeacher());
        holder.mTvSchool.setText(mTeacherBeans.get(position).getSchool());
        // The remaining count is followed by a space and the localized label, e.g. a count of 3
        // gives "3 " plus that string.
        holder.mTvLeft.setText(mTeacherBeans.get(position).getLeft() + " "
                + mContext.getString(R.string.hk_tag_shengyu));
        // R.mipmap.mine is passed with the avatar URL to the loader as the fallback image.
        ImageLoaderManager.getInstance()
                .loadCircleImage(mTeacherBeans.get(position).getHead(), R.mipmap.mine, holder.mIvAvatar);
        // Both branches set visibility, because a recycled holder may still show the previous
        // row's check mark.
        if (mTeacherBeans.get(position).choosed) {
            holder.checked.setVisibility(View.VISIBLE);
        } else {
            holder.checked.setVisibility(View.GONE);
        }

        holder.mLlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps at most one teacher chosen. Example: three teachers, tap on position 1 →
                // choosed becomes false, true, false.
                for (int i = 0; i < mTeacherBeans.size(); i++) {
                    if (i == position) {
                        mTeacherBeans.get( i ).choosed = true;
                    } else {
                        mTeacherBeans.get( i ).choosed = false;
                    }
                }
                // The listener is told before the redraw, and sees the flags already updated.
                // position is the value captured when this row was bound.
                mIItemClick.click(position);
                // Redraws all rows, because the previously chosen row also has to lose its check
                // mark.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTeacherBeans == null ? 0 : mTeacherBeans.size();
    }

    class MyViewHodler extends RecyclerView.ViewHolder {

        ImageView mIvAvatar;
        TextView mTvName;
        TextView mTvSchool;
        TextView mTvLeft;
        LinearLayout mLlRoot;
        ImageView checked;

        public MyViewHodler(View itemView) {
            super(itemView);

            checked = itemView.findViewById(R.id.teacher_checked);
            mIvAvatar = itemView.findViewById(R.id.chooseteaher_avaster);
            mTvName = itemView.findViewById(R.id.chooseteaher_name);
            mTvSchool = itemView.findViewById(R.id.chooseteaher_school);
            mTvLeft = itemView.findViewById(R.id.chooseteaher_no);
            mLlRoot = itemView.findViewById(R.id.layoutall);
        }
    }

    public IItemClick getmIItemClick() {
        return mIItemClick;
    }

    public void setmIItemClick(IItemClick mIItemClick) {
        this.mIItemClick = mIItemClick;
    }

    public interface IItemClick {
        void click(int position);
    }

    public HeaderAndFooterWrapper getHeaderAndFooterWrapper() {
        return headerAndFooterWrapper;
    }

    public void setHeaderAndFooterWrapper(HeaderAndFooterWrapper headerAndFooterWrapper) {
        this.headerAndFooterWrapper = headerAndFooterWrapper;
    }

    public void setmTeacherBeans(List<PYChooseTeacherBean> mTeacherBeans) {
        this.mTeacherBeans = mTeacherBeans;
    }
}
