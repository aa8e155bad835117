/*
 * Shows a list of teacher entries in a RecyclerView; each row has a circular avatar, a name, a
 * label background and an optional video area. The list and the click callback are supplied after
 * construction through setList and setiTeam, and neither call refreshes the view. Clicks on a row
 * or on its video area are reported through ITeam with the row's teacher id.
 */
package com.elbevio.america.activity.mvp.courcedetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.resource.glide.ImageLoaderManager;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.courcedetail.model.TeacherHeadBean;

import java.util.List;

public class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.TeamHolder> {

    /**
     * Held by reference, not copied, and null until setList is called; getItemCount then reports
     * 0.
     */
    private List<TeacherHeadBean> mList;
    private ITeam iTeam;
    private Context mContext;

    public TeamAdapter(Context context){
        mContext = context;
    }

    @Override
    public TeamHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_teacher_team, parent, false);
        TeamHolder holder = new TeamHolder(rootView);
        return holder;
    }

    @Override
    public void onBindViewHolder(TeamHolder holder, int position) {
        final TeacherHeadBean teacherHeadBean = mList.get(position);
        ImageLoaderManager.getInstance()
                .loadCircleBorderTopImage(teacherHeadBean.getUrl(), R.mipmap.icon_default_teacher, holder.mIvAvator, 0.0F, 0);
        holder.mTvName.setText(teacherHeadBean.getName());
        // Tutors and main teachers differ in label image and in which flag controls the video
        // area. Only the exact string "1" shows it, so null or any other value hides it. Both
        // branches set visibility, since a recycled holder may carry either state.
        if(teacherHeadBean.isTutor){
            holder.mTvMainTeacher.setBackgroundResource(R.mipmap.py_list_ic_assisant);
            if("1".equals(teacherHeadBean.has_tutor_videol)){
                holder.mLlVedio.setVisibility(View.VISIBLE);
            }else{
                holder.mLlVedio.setVisibility(View.GONE);
            }
        }else{
            holder.mTvMainTeacher.setBackgroundResource(R.mipmap.py_list_ic_mainteacher);
            if("1".equals(teacherHeadBean.has_teacher_video)){
                holder.mLlVedio.setVisibility(View.VISIBLE);
            }else{
                holder.mLlVedio.setVisibility(View.GONE);
            }
        }
        // Listeners are reassigned on every bind so a recycled holder reports the bean now at its
        // position. The callback field is read at click time, so setiTeam may come after binding,
        // and a null callback makes clicks do nothing.
        holder.mLlVedio.setOnClickListener(v -> {
            if(iTeam != null){
                // The first argument is true here for the video area and false at 67 for the whole
                // row. The last argument is the inverse of isTutor, so it is true for main
                // teachers.
                iTeam.click(true,teacherHeadBean.getTeacher_id(), !teacherHeadBean.isTutor);
            }
        });
        holder.mRlRoot.setOnClickListener(v -> {
            if(iTeam != null){
                iTeam.click(false,teacherHeadBean.getTeacher_id(), !teacherHeadBean.isTutor);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ListUtils.isEmpty(mList)?0:mList.size();
    }

    public void setList(List<TeacherHeadBean> list){
        mList = list;
    }

    class TeamHolder extends RecyclerView.ViewHolder{

        ImageView mIvAvator;
        TextView mTvName;
        TextView mTvMainTeacher;
        LinearLayout mLlVedio;
        RelativeLayout mRlRoot;

        public TeamHolder(View itemView) {
            super(itemView);
            mIvAvator = (ImageView) itemView.findViewById(R.id.teacher_icon);
            mTvName = (TextView) itemView.findViewById(R.id.teacher_name);
            mTvMainTeacher = (TextView) itemView.findViewById(R.id.teacher_lable);
            mLlVedio = (LinearLayout) itemView.findViewById(R.id.teacher_viedo);
            mRlRoot = (RelativeLayout) itemView.findViewById(R.id.teacher_root);
        }
    }

    public interface ITeam{
        /**
         * isVedio separates a video-area click from a whole-row click; isMainteacher is true when
         * the bean is not a tutor.
         */
        void click(boolean isVedio,String teacherId,boolean isMainteacher);
    }

    public void setiTeam(ITeam iTeam) {
        this.iTeam = iTeam;
    }
}
