/*
 * Fills an option row with the area's name. FilterListAdapter marks the selected row and sets the
 * row's divider, then calls the two-argument convert below.
 */
package com.elbevio.america.activity.mvp.servicecenter.adapter;

import android.content.Context;
import android.widget.TextView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.servicecenter.model.AreaBean;

import java.util.List;

public class AreaListAdapter extends FilterListAdapter<AreaBean> {

    public AreaListAdapter(Context context, List<AreaBean> list) {
        super(context, list);
    }

    @Override
    public void convert(ViewHolder holder, AreaBean areaBean) {
        TextView textView = holder.getView(R.id.SCenterOptionItem_Name);
        textView.setText(areaBean.getName());
    }
}
