/*
 * Shows a course outline. Each row holds an ordinal label, a 1-based lesson number, a title and a
 * time line. The data comes either from OutlineBean items or from detailed lesson beans of a class
 * stage.
 */
package com.elbevio.america.activity.mvp.courcedetail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.courcedetail.model.OutlineBean;
import com.elbevio.america.activity.mvp.courcedetail.model.PYCourceDetialFaceResponseBean;
import com.elbevio.america.activity.mvp.navigator.adapter.BaseRecycleAdapter;

import java.util.List;

/**
 * Uses the raw adapter type. Any item that is not an OutlineBean is cast to ClaDetailMsgBean.
 */
public class OutlineAdapter extends BaseRecycleAdapter {

    public OutlineAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    protected BaseHolder getViewholder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_courcedetial_outline;
    }

    @Override
    protected void bindItemView(BaseHolder baseHolder, Object basebean, int i) {

        ViewHolder holder = (ViewHolder) baseHolder;
        // Position 0 gets hk_st, 1 gets hk_nd and 2 gets hk_rd. Every position from 3 up gets
        // hk_jiang. The checks don't overlap, so exactly one label is set for each row.
        if (i + 1 == 1) {
            holder.serialText.setText(mContext.getString(R.string.hk_st));
        }
        if (i + 1 == 2) {
            holder.serialText.setText(mContext.getString(R.string.hk_nd));
        }
        if (i + 1 == 3) {
            holder.serialText.setText(mContext.getString(R.string.hk_rd));
        }
        if (i + 1 > 3) {
            holder.serialText.setText(mContext.getString(R.string.hk_jiang));
        }
        if (basebean instanceof OutlineBean) {
            OutlineBean outlineBean = (OutlineBean) basebean;
            // The lesson number is the 0-based position plus one, so row 0 shows "1".
            holder.cource_outline_no.setText((i + 1) + "");

            holder.cource_outline_title.setText(outlineBean.getClassname());
            holder.cource_outline_time.setText(outlineBean.getTime());
        } else {
            PYCourceDetialFaceResponseBean.ClaStageMsgBean.ClaDetailMsgBean claDetailMsgBean = (PYCourceDetialFaceResponseBean.ClaStageMsgBean.ClaDetailMsgBean) basebean;
            holder.cource_outline_no.setText((i + 1) + "");

            holder.cource_outline_title.setText(claDetailMsgBean.getCuc_name());
            // The time line joins the date and the time range. Date D, start S and end E give "D S
            // - E". Two spaces and the tutor name follow, and an empty or null tutor leaves only
            // the two spaces.
            String time = claDetailMsgBean.getCuc_class_date();
            time += " " + claDetailMsgBean.getCuc_start_time() + " - " + claDetailMsgBean.getCuc_end_time();
            String tutor = claDetailMsgBean.getCuc_tutor_real_name();
            time += "  " + (TextUtils.isEmpty(tutor) ? "" : tutor);
            holder.cource_outline_time.setText(time);


        }

    }

    /**
     * The five fields are filled by the matching binding class. layoutall is bound, but
     * bindItemView never touches it.
     */
    class ViewHolder extends BaseHolder {

        @BindView(R.id.cource_outline_title)
        TextView cource_outline_title;

        @BindView(R.id.cource_outline_time)
        TextView cource_outline_time;

        @BindView(R.id.cource_outline_no)
        TextView cource_outline_no;

        @BindView(R.id.layoutall)
        LinearLayout layoutall;

        @BindView(R.id.seria_text)
        TextView serialText;


        public ViewHolder(View v) {
            super(v);
        }

    }
}
