/*
 * Shows a list of FilterBean names as rows in a RecyclerView, each drawn in highlight colours when
 * selected and plain colours otherwise. Tapping a row makes it the only selected item in the
 * shared list and reports its position and bean to the registered listener. setItems must supply
 * the list before rows appear, because getItemCount reports zero while it is null.
 */
package com.elbevio.america.activity.mvp.selectcourse.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.selectcourse.model.FilterBean;

import java.util.List;

public class SingleFilterAdapter extends RecyclerView.Adapter<SingleFilterAdapter.ViewHolder> {
    private List<FilterBean> items;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public SingleFilterAdapter(Context context) {
        this.context = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_single)
        TextView tvItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated without a parent, so its layout params are set by hand on the next
        // line to fill the width.
        View view = View.inflate(context, R.layout.xes_item_single_filer, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The adapter reads the caller's list directly, so changes the caller makes to that list
        // show up the next time rows are bound.
        FilterBean item = items.get(position);
        holder.tvItem.setText(item.getName());
        // The selected flag chooses the colours, for example a selected bean gets the F9F9FB
        // background with 007DFF text.
        if (item.isSelected()) {
            holder.tvItem.setBackgroundColor(context.getResources().getColor(R.color.COLOR_F9F9FB));
            holder.tvItem.setTextColor(context.getResources().getColor(R.color.COLOR_007DFF));
        } else {
            holder.tvItem.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.tvItem.setTextColor(context.getResources().getColor(R.color.COLOR_2B3257));
        }
        // The click clears the flag on every bean before setting this one, which keeps at most one
        // bean selected; the colours change only when rows are bound again.
        holder.tvItem.setOnClickListener(v -> {
            for (FilterBean bean : items) {
                bean.setSelected(false);
            }
            item.setSelected(true);
            if (onItemClickListener != null) {
                // The position passed on is the one captured when this row was bound.
                onItemClickListener.onItemClick(position, item);
            }

        });
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setItems(List<FilterBean> items) {
        this.items = items;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, FilterBean item);
    }
}
