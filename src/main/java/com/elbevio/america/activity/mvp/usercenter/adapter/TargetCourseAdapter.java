/*
 * Shows a row of TargetCourseBean entries in which each bean's own selected flag picks the style:
 * dark text with the underline view shown, or grey text with it removed. The adapter never changes
 * that flag. A tap only reports the bean and its position to the ICourse callback, so the caller
 * must update the flags and refresh.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrora.xes.app.common.utils.ListUtils;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.usercenter.model.TargetCourseBean;

import java.util.List;

public class TargetCourseAdapter extends RecyclerView.Adapter<TargetCourseAdapter.TargetHolder> {
    private Context context;
    private List<TargetCourseBean> list;
    private ICourse iCourse;

    /**
     * Called with the tapped bean and its adapter position; nothing is called while no callback is
     * set.
     */
    public interface ICourse {
        void click(TargetCourseBean courseBean, int position);
    }

    public TargetCourseAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public TargetHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_target_course, viewGroup, false);
        return new TargetHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TargetHolder holder, final int position) {

        holder.text.setText(list.get(position).text);
        // Both branches set both colour and line visibility, so a recycled holder never keeps the
        // previous row's style.
        if (list.get(position).selected) {
            holder.text.setTextColor(Color.parseColor("#333333"));
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.text.setTextColor(Color.parseColor("#9BA1B0"));
            holder.line.setVisibility(View.GONE);
        }

        holder.root.setOnClickListener(view -> {
            if (iCourse != null) {
                iCourse.click(list.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ListUtils.isEmpty(list) ? 0 : list.size();
    }

    /**
     * Keeps the reference without refreshing; callers notify the adapter after changing the list
     * or any selected flag.
     */
    public void setList(List<TargetCourseBean> list) {
        this.list = list;
    }

    /**
     * Optional; each tap checks it at click time, so it may be set before or after the list is
     * shown.
     */
    public void setiCourse(ICourse iCourse) {
        this.iCourse = iCourse;
    }

    public class TargetHolder extends RecyclerView.ViewHolder {
        TextView text;
        LinearLayout root;
        TextView line;

        public TargetHolder(@NonNull View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.course_text);
            line = (TextView) itemView.findViewById(R.id.course_line);
            root = (LinearLayout) itemView.findViewById(R.id.target_root);
        }
    }


}
