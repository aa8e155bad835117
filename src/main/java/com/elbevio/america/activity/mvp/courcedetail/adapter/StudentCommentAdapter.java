/*
 * Lists student comments with avatar, name, an optional parent tag, class name, relative time,
 * star rating and comment text. The list is supplied through setmList after construction and read
 * directly in onBindViewHolder. getItemCount reports zero while the list is null or empty, so
 * nothing binds until it is set. isSingelLine controls whether comment text is clipped to two
 * lines, and formatDateToDay turns the evaluation timestamp into a display time.
 */
package com.elbevio.america.activity.mvp.courcedetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.xes.app.common.utils.DateUtil;
import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.resource.glide.ImageLoaderManager;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.courcedetail.model.StudentCommentListBean;
import com.elbevio.america.activity.mvp.widget.StarBar;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class StudentCommentAdapter extends RecyclerView.Adapter<StudentCommentAdapter.CommentHolder> {

    private Context mContext;
    private List<StudentCommentListBean> mList;

    /**
     * Clipping is on by default. isSingelLine(false) only stops the clipping from being applied on
     * later binds.
     */
    private boolean singleLine = true;

    public StudentCommentAdapter(Context context) {
        mContext = context;
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student_comment, parent, false);
        CommentHolder holder = new CommentHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, int position) {
        StudentCommentListBean bean = mList.get(position);
        holder.mStar.setClickable(false);
        try {
            // The raw score is halved, so "9" becomes 4.5 stars. A null or non-numeric value is
            // caught, and the star bar is cleared.
            holder.mStar.setStar(Float.parseFloat(bean.starNum) / 2.0F);
        } catch (Exception e) {
            e.printStackTrace();
            holder.mStar.setStar(0F);
        }

        // The divider under a comment is hidden on the last row only.
        if (position == mList.size() - 1) {
            holder.mLine.setVisibility(View.GONE);
        } else {
            holder.mLine.setVisibility(View.VISIBLE);
        }

        // When singleLine is false, no limits are set here, so a recycled holder keeps whatever
        // line limit and ellipsis its view already had.
        if (singleLine) {
            holder.mTvComment.setMaxLines(2);
            holder.mTvComment.setEllipsize(TextUtils.TruncateAt.END);
        }

        holder.mTvName.setText(bean.stuName);
        ImageLoaderManager.getInstance().loadCircleImage(bean.stuLogo, R.mipmap.icon_default_teacher, holder.mIvAvator);

        // Comparing from the literal avoids a NullPointerException when isAudit is null. INVISIBLE
        // keeps the tag's space, so the row layout does not shift.
        if ("Y".equals(bean.isAudit)) {
            holder.mTvParent.setVisibility(View.VISIBLE);
        } else {
            holder.mTvParent.setVisibility(View.INVISIBLE);
        }

        holder.mTvCourse.setText(bean.claName);
        holder.mTvTime.setText(formatDateToDay(bean.evaluateTime));
        holder.mTvComment.setText(bean.evaluateContent);
    }

    @Override
    public int getItemCount() {
        return ListUtils.isEmpty(mList) ? 0 : mList.size();
    }

    class CommentHolder extends RecyclerView.ViewHolder {

        ImageView mIvAvator;
        TextView mTvName;
        TextView mTvParent;
        TextView mTvCourse;
        TextView mTvTime;
        TextView mTvComment;

        StarBar mStar;
        View mLine;

        public CommentHolder(View itemView) {
            super(itemView);

            mIvAvator = (ImageView) itemView.findViewById(R.id.student_icon);
            mTvName = (TextView) itemView.findViewById(R.id.student_name);
            mTvParent = (TextView) itemView.findViewById(R.id.parent_with);
            mTvCourse = (TextView) itemView.findViewById(R.id.course_type);
            mTvTime = (TextView) itemView.findViewById(R.id.comment_time);
            mTvComment = (TextView) itemView.findViewById(R.id.comment_content);

            mStar = (StarBar) itemView.findViewById(R.id.ratingbar);
            mLine = itemView.findViewById(R.id.view_line);
        }
    }

    /**
     * Only stores the reference; no change notification is sent from here.
     */
    public void setmList(List<StudentCommentListBean> mList) {
        this.mList = mList;
    }

    public void isSingelLine(boolean sigle) {
        this.singleLine = sigle;
    }

    /**
     * Returns an empty string for null or empty input and whenever any step throws. If parsing
     * fails, date stays null and current.setTime(null) throws, which the outer catch turns into
     * "". Example with now at 15:00 on the 10th: 09:30 on the 10th is after today's midnight and
     * gets the hour-minute form. 20:00 on the 9th falls between yesterday's and today's midnight
     * and gets "昨天 " plus the hour-minute form. Any time on the 8th gets the short date.
     */
    public static String formatDateToDay(String time) {
        String result = "";
        try {
            if (time != null && !"".equals(time)) {
                Date date = null;
                try {
                    date = DateUtil.dateTimeformat.parse(time);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Calendar current = Calendar.getInstance();

                Calendar today = Calendar.getInstance();    //今天
                today.set(Calendar.YEAR, current.get(Calendar.YEAR));
                today.set(Calendar.MONTH, current.get(Calendar.MONTH));
                today.set(Calendar.DAY_OF_MONTH, current.get(Calendar.DAY_OF_MONTH));
                //  Calendar.HOUR——12小时制的小时数 Calendar.HOUR_OF_DAY——24小时制的小时数
                today.set(Calendar.HOUR_OF_DAY, 0);
                today.set(Calendar.MINUTE, 0);
                today.set(Calendar.SECOND, 0);

                Calendar yesterday = Calendar.getInstance();    //昨天
                yesterday.set(Calendar.YEAR, current.get(Calendar.YEAR));
                yesterday.set(Calendar.MONTH, current.get(Calendar.MONTH));
                // On the first of a month, day 0 is accepted by the default lenient Calendar and
                // rolls back to the last day of the previous month.
                yesterday.set(Calendar.DAY_OF_MONTH, current.get(Calendar.DAY_OF_MONTH) - 1);
                yesterday.set(Calendar.HOUR_OF_DAY, 0);
                yesterday.set(Calendar.MINUTE, 0);
                yesterday.set(Calendar.SECOND, 0);

                current.setTime(date);
                // DateUtil parses the string a second time for formatting, while current holds the
                // first parse for the comparisons.
                Date serverDate = DateUtil.getDateByStr(time, DateUtil.dateTimeformat);
                if (current.after(today)) {
                    result = DateUtil.formatToStr(serverDate, DateUtil.hourMinuteFormat);
                } else if (current.before(today) && current.after(yesterday)) {
                    result = "昨天 " + DateUtil.formatToStr(serverDate, DateUtil.hourMinuteFormat);
                } else {
                    result = DateUtil.formatToStr(serverDate, DateUtil.dateShortformat);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return result;
    }


}
