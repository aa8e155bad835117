/*
 * Lists GradeBean grade names with a check icon and blue text on selected rows. Selection follows
 * grid_id rather than position. A tap sends the tapped bean to IGrade, then flags every bean whose
 * grid_id equals the tapped one, clears the rest and redraws. The list is used as given, so the
 * flags are written on the caller's beans.
 */
package com.elbevio.america.activity.mvp.login.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrora.xes.app.common.utils.ListUtils;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.login.model.GradeBean;

import java.util.List;

public class GradeAdapter extends RecyclerView.Adapter<GradeAdapter.GradeHolder> {
    private Context mContext;
    private List<GradeBean> mList;
    private IGrade iGrade;

    public GradeAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public GradeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_usual_item,parent,false);
        return new GradeHolder(rootView);
    }

    @Override
    public void onBindViewHolder(GradeHolder holder, int position) {
        // The bean is captured at bind time, and the click loop below compares against its
        // grid_id.
        GradeBean bean = mList.get(position);
        holder.mTvText.setText(bean.getGrid_name());
        if (bean.isSelected()) {
            holder.mTvText.setTextColor(Color.parseColor("#4CAFFD"));
            holder.mIvChecked.setVisibility(View.VISIBLE);
        } else {
            holder.mTvText.setTextColor(Color.parseColor("#000000"));
            // INVISIBLE keeps the icon's space in the layout, so row text does not shift when the
            // selection changes.
            holder.mIvChecked.setVisibility(View.INVISIBLE);
        }
        holder.mLlRoot.setOnClickListener(v -> {
            if (iGrade != null) {
                // The callback runs before the flags change, so it sees the old selection state.
                iGrade.click(mList.get(position));
            }
            for (int i = 0; i < mList.size(); i++) {
                // The tapped bean's grid_id must be non-null because equals is called on it. Beans
                // that share an id all become selected, so ids [1, 2, 1] with row 0 tapped flag
                // rows 0 and 2.
                if (bean.getGrid_id().equals(mList.get(i).getGrid_id())) {
                    mList.get(i).setSelected(true);
                } else {
                    mList.get(i).setSelected(false);
                }
            }
            notifyDataSetChanged();
        });

    }

    @Override
    public int getItemCount() {
        return ListUtils.isEmpty(mList) ? 0 : mList.size();
    }

    /**
     * No refresh is made, so the caller must notify the adapter after replacing the list.
     */
    public void setmList(List<GradeBean> mList) {
        this.mList = mList;
    }

    class GradeHolder extends RecyclerView.ViewHolder{
        TextView mTvText;
        LinearLayout mLlRoot;
        ImageView mIvChecked;
        public GradeHolder(View itemView) {
            super(itemView);
            mTvText = itemView.findViewById(R.id.xes_usual_text);
            mIvChecked = itemView.findViewById(R.id.xes_uc_checked);
            mLlRoot = itemView.findViewById(R.id.xes_area_layout);
        }
    }

    public void setiGrade(IGrade iGrade) {
        this.iGrade = iGrade;
    }

    public interface IGrade {
        void click(GradeBean bean);
    }
}
