/*
 * Draws a row of term tabs from ReportItem entries. Each tab's selected flag picks its text colour
 * and whether the underline is visible. A tap reports the tab position to IItermClick. Changing
 * the selected flags and refreshing the list is left to the host. The colours and the underline
 * drawable are resource ids that can be swapped through setters before binding.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrora.xes.app.common.utils.ListUtils;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.usercenter.model.ReportItem;

import java.util.List;

public class CrossTabAdapter extends RecyclerView.Adapter<CrossTabAdapter.TabHolder> {
    private Context mContext;
    private List<ReportItem> mTabs;
    private IItermClick iItermClick;

    /**
     * These are resource ids, not colour values. They are resolved through ContextCompat.getColor
     * during bind.
     */
    private int selectedColor = R.color.COLOR_1082FF;
    private int unselectedColor = R.color.COLOR_000000;
    private int lineBg = R.drawable.toolbar_view;

    public CrossTabAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public class TabHolder extends RecyclerView.ViewHolder {
        public TextView mTvTxt;
        public View mLine;
        public LinearLayout mRoot;

        public TabHolder(View itemView) {
            super(itemView);
            mTvTxt = (TextView) itemView.findViewById(R.id.text_tab);
            mLine = itemView.findViewById(R.id.text_view);
            mRoot = (LinearLayout) itemView.findViewById(R.id.root_view);
        }
    }

    @Override
    public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabHolder(LayoutInflater.from(mContext).inflate(R.layout.item_cross_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(TabHolder holder, int position) {
        // The click lambda captures the position from bind time.
        final int mPosition = position;
        holder.mTvTxt.setText(mTabs.get(position).term_name);

        // The underline drawable is set on every bind, so a setLineBg change shows up once rows
        // are rebound.
        holder.mLine.setBackgroundResource(lineBg);

        if (mTabs.get(position).selected) {
            holder.mTvTxt.setTextColor(ContextCompat.getColor(mContext, selectedColor));
            holder.mLine.setVisibility(View.VISIBLE);
        } else {
            holder.mTvTxt.setTextColor(ContextCompat.getColor(mContext, unselectedColor));
            // INVISIBLE keeps the underline's space, so tab heights stay the same whether or not a
            // tab is selected.
            holder.mLine.setVisibility(View.INVISIBLE);
        }
        holder.mRoot.setOnClickListener(view -> {
            // With no listener set, taps are ignored.
            if (iItermClick != null) {
                iItermClick.click(mPosition);
            }
        }); //根布局点击事件
    }

    @Override
    public int getItemCount() {
        // A null or empty tab list both give a count of 0.
        return ListUtils.isEmpty(mTabs) ? 0 : mTabs.size();
    }

    public void setmTabs(List<ReportItem> mTabs) {
        this.mTabs = mTabs;
    }

    public interface IItermClick {
        void click(int position);
    }

    public void setiItermClick(IItermClick iItermClick) {
        this.iItermClick = iItermClick;
    }

    /**
     * Must be a colour resource id, because onBindViewHolder passes it to ContextCompat.getColor.
     */
    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setUnselectedColor(int unselectedColor) {
        this.unselectedColor = unselectedColor;
    }

    /**
     * Expects a drawable resource id, applied through setBackgroundResource.
     */
    public void setLineBg(int lineBg) {
        this.lineBg = lineBg;
    }
}
