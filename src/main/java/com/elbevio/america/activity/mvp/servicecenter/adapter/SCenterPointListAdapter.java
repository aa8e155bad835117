/*
 * Fills a teach point row with the point's name. The location line always gets the fixed string
 * resource R.string.hk_lost rather than any value from the bean.
 */
package com.elbevio.america.activity.mvp.servicecenter.adapter;

import android.content.Context;
import android.widget.TextView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.servicecenter.model.TeachPointBean;

import java.util.List;

public class SCenterPointListAdapter extends ListViewAdapter<TeachPointBean> {

    public SCenterPointListAdapter(Context context, List<TeachPointBean> list) {
        // Every row uses the item_service_center_point layout. ListViewAdapter binds it through
        // the three-argument convert below.
        super(context, list, R.layout.item_service_center_point);
    }

    @Override
    public void convert(ViewHolder holder, TeachPointBean teachPointBean, int position) {
        TextView textView = holder.getView(R.id.SCenter_Point_Name);
        textView.setText(teachPointBean.getTeachpoint_name());
        textView = holder.getView(R.id.SCenter_Point_Location);
        textView.setText(R.string.hk_lost);
    }
}
