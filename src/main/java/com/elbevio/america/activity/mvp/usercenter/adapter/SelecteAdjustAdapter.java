/*
 * Renders a list of lessons (CourseDetailBean) as rows for picking a lesson to reschedule, and
 * routes taps to the right screen. The lesson list, the origin class (mOriginClass) and the
 * remaining adjustment count reach the adapter only through setters. mOriginClass must be set
 * before any row binds, because every bind and tap reads its class_type without a null check. Row
 * style comes from two things: the origin class type, and each lesson's is_end, is_change or
 * class_status strings. Taps call startActivityForResult with request code 0 on the context cast
 * to Activity, so the adapter must be built with an Activity.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.usercenter.model.AdjustClassBean;
import com.elbevio.america.activity.mvp.usercenter.model.CourseDetailBean;
import com.elbevio.america.activity.mvp.usercenter.view.CourseDetailAcivity;
import com.elbevio.america.activity.mvp.usercenter.view.TargetAdjustClassActivity;

import java.util.List;

public class SelecteAdjustAdapter extends RecyclerView.Adapter<SelecteAdjustAdapter.MyViewHodler> {

    private Context mContext;
    public static final String QUERY_INFO = "1";
    //在线直播
    public static final String PY_ONLINE = "1";
    //直播
    public static final String PY_DOUBLE = "2";
    //直播+面授
    public static final String PY_FACE = "4";
    // 可调课
    public static final String CAN_ADJUST_COURSE = "0";
    // 课程结束
    public static final String HAVE_END_COURSE = "1";
    // 转课中
    public static final String ZK_COURSE = "2";
    private CourseDetailBean mAskForLeaveReason;
    /**
     * Held by reference, not copied. setmCourseDetailBean does not refresh the list, so rows
     * change only when the caller notifies the adapter.
     */
    private List<CourseDetailBean> mCourseDetailBean;
    // 剩余次数
    private int mLeftTime = 0;
    //原班级数据
    private AdjustClassBean mOriginClass;

    public SelecteAdjustAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public MyViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adjust_class_info, parent, false);
        MyViewHodler myViewHodler = new MyViewHodler(view);
        return myViewHodler;
    }

    @Override
    public void onBindViewHolder(MyViewHodler holder, final int position) {
        //隐藏后边的label为已调课
        holder.mTvLabel.setVisibility(View.GONE);
        //判断是否是新接口的课程
        if (!TextUtils.isEmpty(mCourseDetailBean.get(position).lesson_num)) {
            // Rows from the newer data carry lesson_num. Older rows leave the sequence and course
            // text as the recycled holder last had them, unless start_time below overwrites the
            // sequence.
            holder.mTvSequence.setText(mCourseDetailBean.get(position).lesson_num);
            // Only lesson numbers "1", "2" and "3" set the course text. For other values the
            // course text is left empty.
            holder.mTvCourse.setText("");
            if ("1".equals(mCourseDetailBean.get(position).lesson_num)) {
                holder.mTvCourse.setText(mContext.getString(R.string.hk_st));
            }
            if ("2".equals(mCourseDetailBean.get(position).lesson_num)) {
                holder.mTvCourse.setText(mContext.getString(R.string.hk_nd));
            }
            if ("3".equals(mCourseDetailBean.get(position).lesson_num)) {
                holder.mTvCourse.setText(mContext.getString(R.string.hk_rd));
            }
        }
        //直播添加进去
        if (!TextUtils.isEmpty(mCourseDetailBean.get(position).start_time)) {
            // Runs after the lesson_num step, so start_time replaces the sequence text. The
            // margins are in pixels and are written into the view's own LayoutParams. Rows without
            // start_time get back the values the view was inflated with.
            holder.mTvSequence.setText(mCourseDetailBean.get(position).start_time);
            // The one-argument setTextSize uses sp units. The restore branch below passes
            // COMPLEX_UNIT_PX, because the saved size came from getTextSize, which is in pixels.
            holder.mTvSequence.setTextSize(16);
            holder.mTvCourse.setVisibility(View.GONE);
            ((LinearLayout.LayoutParams) holder.mTvSequence.getLayoutParams()).topMargin = 20;
            ((LinearLayout.LayoutParams) holder.mTvSequence.getLayoutParams()).bottomMargin = 5;
        } else {
            // Holders are recycled, so a row without start_time must undo any styling a start_time
            // row applied earlier. The values come from the holder's constructor, captured before
            // any bind changed them.
            holder.mTvSequence.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.mSequenceTextSize);
            holder.mTvCourse.setVisibility(View.VISIBLE);
            ((LinearLayout.LayoutParams) holder.mTvSequence.getLayoutParams()).topMargin = holder.mSequenceTopMargin;
            ((LinearLayout.LayoutParams) holder.mTvSequence.getLayoutParams()).bottomMargin = holder.mSequenceBottomMargin;
        }
        // Only class types "1", "2" and "4" use the is_end/is_change styling, and only they react
        // to taps (the click handler checks the same condition). Any other class_type is styled by
        // class_status and its taps do nothing.
        if (PY_FACE.equals(mOriginClass.class_type) || PY_DOUBLE.equals(mOriginClass.class_type) || PY_ONLINE.equals(mOriginClass.class_type)) {
            // These class types show the full date. The other branch trims the date before showing
            // it.
            holder.mTvTime.setText(mCourseDetailBean.get(position).date);
            holder.mTvSequence.getPaint().setFakeBoldText(true);
            //判断是否已经结束
            if (HAVE_END_COURSE.equals(mCourseDetailBean.get(position).is_end)) {
                //已结束
                holder.mRlRoot.setBackgroundResource(R.drawable.adjust_shap_gray);
                //设置文字颜色
                holder.mTvSequence.setTextColor(Color.parseColor("#4D000000"));
                holder.mTvCourse.setTextColor(Color.parseColor("#4D000000"));
                holder.mTvTime.setTextColor(Color.parseColor("#4D000000"));
            } else {
                // Not ended: blue style. Here HAVE_END_COURSE ("1") is reused as the "has been
                // changed" value of is_change, which shows the label.
                holder.mRlRoot.setBackgroundResource(R.drawable.adjust_shap_blue);
                //设置文字颜色
                holder.mTvSequence.setTextColor(Color.parseColor("#9973B7FF"));
                holder.mTvCourse.setTextColor(Color.parseColor("#9973B7FF"));
                holder.mTvTime.setTextColor(Color.parseColor("#9973B7FF"));
                //判断是否调课
                if (HAVE_END_COURSE.equals(mCourseDetailBean.get(position).is_change)) {
                    //已调
                    holder.mTvLabel.setVisibility(View.VISIBLE);
                    //已调课
                    holder.mTvLabel.setBackgroundResource(R.drawable.buton_blue_gradient_press);
                }
            }
            // Covers a lesson that has both ended and been changed. The ended branch above already
            // greyed it; this adds the label too. So the label shows whenever is_change is "1",
            // and the grey style whenever is_end is "1".
            if (HAVE_END_COURSE.equals( mCourseDetailBean.get(position).is_change ) &&  HAVE_END_COURSE.equals(mCourseDetailBean.get(position).is_end)) {
                holder.mTvLabel.setVisibility(View.VISIBLE);
                //已调课
                holder.mTvLabel.setBackgroundResource(R.drawable.buton_blue_gradient_press);

                //已结束
                holder.mRlRoot.setBackgroundResource(R.drawable.adjust_shap_gray);
                //设置文字颜色
                holder.mTvSequence.setTextColor(Color.parseColor("#4D000000"));
                holder.mTvCourse.setTextColor(Color.parseColor("#4D000000"));
                holder.mTvTime.setTextColor(Color.parseColor("#4D000000"));
            }
        } else {
            // Drops the first five characters of the date, e.g. "abcdefgh" becomes "fgh". A date
            // shorter than five characters throws StringIndexOutOfBoundsException, and a null date
            // throws NullPointerException.
            holder.mTvTime.setText(mCourseDetailBean.get(position).date.substring(5, mCourseDetailBean.get(position)
                    .date.length()));
            //根据班级状态设置样式
            if ("-1".equals(mCourseDetailBean.get(position).class_status)) {
                // For these class types, class_status "-1" alone gets the blue style; every other
                // value, null included, is grey.
                holder.mRlRoot.setBackgroundResource(R.drawable.adjust_shap_blue);
                //设置文字颜色
                holder.mTvSequence.setTextColor(Color.parseColor("#9973B7FF"));
                holder.mTvCourse.setTextColor(Color.parseColor("#9973B7FF"));
                holder.mTvTime.setTextColor(Color.parseColor("#9973B7FF"));
            } else {
                holder.mRlRoot.setBackgroundResource(R.drawable.adjust_shap_gray);
                //设置文字颜色
                holder.mTvSequence.setTextColor(Color.parseColor("#4D000000"));
                holder.mTvCourse.setTextColor(Color.parseColor("#4D000000"));
                holder.mTvTime.setTextColor(Color.parseColor("#4D000000"));
            }
        }
        if (mLeftTime == 0) {
        }
        //设置响应事件，可调的跳到调课列表，已调的跳到课程详情，已结束的给出提示
        holder.mRlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PY_FACE.equals(mOriginClass.class_type) || PY_DOUBLE.equals(mOriginClass.class_type) || PY_ONLINE.equals(mOriginClass.class_type)) {
                    //判断是是否进入课程关系
                    if (HAVE_END_COURSE.equals(mCourseDetailBean.get(position).is_end) && !HAVE_END_COURSE.equals(mCourseDetailBean.get(position).is_change)) {
                        // Ended and unchanged: the lesson can be neither adjusted nor opened, so
                        // only a message is shown.
                        ToastUtil.show(mContext, mContext.getResources().getString(R.string.course_have_end));
                    } else {
                        // With no adjustments left, unchanged lessons get a message. Changed
                        // lessons skip it and still open details below. Example: is_end "1",
                        // is_change "1", mLeftTime 0 → no message, and CourseDetailAcivity opens.
                        if (mLeftTime <= 0) {
                            if (!HAVE_END_COURSE.equals(mCourseDetailBean.get(position).is_change)) {
                                ToastUtil.show(mContext, mContext.getResources().getString(R.string.no_adjust_times));
                            }
                        } else {
                            // Both flags must be exactly "0". Any other pair, e.g. is_end "2",
                            // starts nothing here.
                            if (CAN_ADJUST_COURSE.equals(mCourseDetailBean.get(position).is_end) && CAN_ADJUST_COURSE.equals(mCourseDetailBean.get(position).is_change)) {
                                Intent intent = new Intent(mContext, TargetAdjustClassActivity.class);
                                intent.putExtra("main", mOriginClass);
                                intent.putExtra("child", mCourseDetailBean.get(position));
                                // The remaining count is sent as a String, not an int.
                                intent.putExtra("time", "" + mLeftTime);
                                ((Activity) mContext).startActivityForResult(intent, 0);
                            }
                        }
                        // Runs whatever the remaining count is, so a changed lesson always opens
                        // its details.
                        if (HAVE_END_COURSE.equals(mCourseDetailBean.get(position).is_change)) {
                            //课程详情接口
                            Intent intent = new Intent(mContext, CourseDetailAcivity.class);
                            CourseDetailBean courseDetailBean = mCourseDetailBean.get(position);
                            intent.putExtra("classId", mOriginClass.class_id);
                            intent.putExtra("registId", mOriginClass.regist_id);
                            intent.putExtra("detailLessonNum", courseDetailBean.lesson_num);
                            intent.putExtra("detailIsEnd", courseDetailBean.is_end);
                            intent.putExtra("courseId", mOriginClass.courseId);
                            ((Activity) mContext).startActivityForResult(intent, 0);
                        }
                    }
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing binds before setmCourseDetailBean is called.
        return mCourseDetailBean == null ? 0 : mCourseDetailBean.size();
    }

    class MyViewHodler extends RecyclerView.ViewHolder {
        TextView mTvLabel;
        TextView mTvSequence;
        TextView mTvCourse;
        TextView mTvTime;
        RelativeLayout mRlRoot;
        /**
         * These three values are the sequence view's size and margins as inflated.
         * onBindViewHolder restores them after a start_time row changed them.
         */
        float mSequenceTextSize;
        int mSequenceTopMargin;
        int mSequenceBottomMargin;

        public MyViewHodler(View itemView) {
            super(itemView);
            mTvLabel =
                itemView.findViewById(R.id.adjust_course_label);
            mTvSequence =
                itemView.findViewById(R.id.adjust_course_sequence);
            mTvCourse =
                itemView.findViewById(R.id.adjust_course);
            mTvTime =
                itemView.findViewById(R.id.adjust_course_time);
            mRlRoot = itemView.findViewById(R.id.root_layout);
            // getTextSize returns pixels, which is why the restore uses COMPLEX_UNIT_PX.
            mSequenceTextSize = mTvSequence.getTextSize();
            mSequenceTopMargin = ((LinearLayout.LayoutParams) mTvSequence.getLayoutParams()).topMargin;
            mSequenceBottomMargin = ((LinearLayout.LayoutParams) mTvSequence.getLayoutParams()).bottomMargin;
        }
    }

    public void setmCourseDetailBean(List<CourseDetailBean> mCourseDetailBean) {
        this.mCourseDetailBean = mCourseDetailBean;
    }

    public void setmLeftTime(int mLeftTime) {
        this.mLeftTime = mLeftTime;
    }

    public void setmOriginClass(AdjustClassBean mOriginClass) {
        this.mOriginClass = mOriginClass;
    }

    public void setmAskForLeaveReason(CourseDetailBean mAskForLeaveReason) {
        this.mAskForLeaveReason = mAskForLeaveReason;
    }
}
