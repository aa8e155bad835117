/*
 * Base for single-choice option lists that share one row layout. For each row it marks whether the
 * row is selected and shows or hides the divider, then passes the row to a subclass to fill in its
 * text.
 */
package com.elbevio.america.activity.mvp.servicecenter.adapter;

import android.content.Context;
import android.view.View;

import com.elbevio.america.activity.R;

import java.util.List;

public abstract class FilterListAdapter<T> extends ListViewAdapter<T> {

    public FilterListAdapter(Context context, List<T> list) {
        super(context, list, R.layout.item_service_center_tab_option);
    }

    @Override
    public void convert(ViewHolder holder, T t, int position) {
        // getSelected comes from ListViewAdapter. Each branch sets both views, so no state from an
        // earlier bind of the holder is left over.
        if (position == getSelected()) {
            holder.getView(R.id.SCenterOptionItem_Name).setSelected(true);
            holder.getView(R.id.SCenterOptionItem_Icon).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.SCenterOptionItem_Name).setSelected(false);
            holder.getView(R.id.SCenterOptionItem_Icon).setVisibility(View.GONE);
        }
        // With five items only position 4, the last row, hides its divider.
        if (position == getCount() - 1) {
            holder.getView(R.id.SCenterOptionItem_Divider).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.SCenterOptionItem_Divider).setVisibility(View.VISIBLE);
        }

        convert(holder, t);
    }

    public abstract void convert(ViewHolder holder, T t);

}
