/*
 * Drives a class-schedule screen made of a month pager header, a calendar widget and a
 * pull-to-refresh list of the courses on the selected day. The selected day is held in
 * mCurrentSelectDateTime. Calendar changes, pager swipes and the arrow buttons each update it,
 * then refresh the list and the calendar dots. Two in-memory caches back the screen: per-month dot
 * lists keyed by a yyyyM string, and per-day course lists keyed by a yyyyMd string. Requests go
 * through the presenter with the stored token, and its callbacks fill the caches and show either
 * course cards or one status row that can retry or look up the nearest scheduled day.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.DateUtil;
import com.garrora.xes.app.common.utils.LogUtil;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.ScreenUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.garrora.xes.app.resource.statusbar.StatusBarCompat;
import com.garrora.xes.app.resource.widget.xrecyclerview.XRecyclerView;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.base.FullScreenMvpActivity;
import com.elbevio.america.activity.common.baseadapter.MultiItemTypeAdapter;
import com.elbevio.america.activity.common.baseadapter.base.ItemViewDelegate;
import com.elbevio.america.activity.common.baseadapter.base.ViewHolder;
import com.elbevio.america.activity.common.http.exception.ERROR;
import com.elbevio.america.activity.common.widget.calendar.calendar.NCalendar;
import com.elbevio.america.activity.common.widget.calendar.listener.OnCalendarChangedListener;
import com.elbevio.america.activity.common.widget.calendar.utils.CalendarDateUtils;
import com.elbevio.america.activity.mvp.usercenter.adapter.MonthAdapterNew;
import com.elbevio.america.activity.mvp.usercenter.model.AdjustClassBean;
import com.elbevio.america.activity.mvp.usercenter.model.CourseDetailBean;
import com.elbevio.america.activity.mvp.usercenter.model.CourseInScheduleEntity;
import com.elbevio.america.activity.mvp.usercenter.model.NearScheduleEntity;
import com.elbevio.america.activity.mvp.usercenter.presenter.CourseScheduleContract;
import com.elbevio.america.activity.mvp.usercenter.presenter.CourseSchedulePresenter;
import com.elbevio.america.activity.mvp.widget.VerticalBottomSpaceItemDecoration;
import com.elbevio.america.activity.utils.IntentUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

@NBSInstrumented
public class ClassScheduleActivity extends FullScreenMvpActivity<CourseSchedulePresenter> implements View
        .OnClickListener, CourseScheduleContract.View, OnCalendarChangedListener {

    /**
     * Trace handle declared for the NBS instrumentation agent; nothing in this class reads or
     * writes it.
     */
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.ncalendar_layout)
    NCalendar nCalendarLayout;
    @BindView(R.id.vp_month)
    ViewPager mVpMonth;
    @BindView(R.id.iv_month_pre)
    ImageView mIvMonthPre;
    @BindView(R.id.iv_month_next)
    ImageView mIvMonthNext;
    @BindView(R.id.ll_month)
    LinearLayout mLlMonth;

    @BindView(R.id.ll_top_layout)
    LinearLayout mLLTopLayout;

    @BindView(R.id.recylerView_course_info)
    XRecyclerView mRecyleViewCourse;

    /**
     * Pager adapter whose cached views carry each month's DateTime as their tag; onCalendarChanged
     * reads that tag to tell which month the header shows.
     */
    private MonthAdapterNew monthAdapter;
    /**
     * Pager index of the month last handled, -1 until initMonthVp sets it. onPageSelected compares
     * the new index with it to tell a forward swipe from a backward one, and onCalendarChanged
     * moves it before paging so that callback sees no change.
     */
    private int lastMonthPosition = -1;
    //当前选中日期
    private DateTime mCurrentSelectDateTime;
    /**
     * Calendar dots per month, keyed by a date formatted with yyyyM; each value holds day strings
     * that are compared against the yyyy-MM-dd form. An empty list means the month was fetched and
     * has no classes, and silent loads then skip every day of it.
     */
    private HashMap<String, List<String>> mSchedluePointMap;
    /**
     * Course lists per day, keyed by the yyyyMd form. A present key, even with a null or empty
     * list, marks the day as fetched; a failed fetch leaves the key absent, so the day is
     * requested again later.
     */
    private HashMap<String, List<CourseInScheduleEntity>> mCourseInfo;
    //排课计划列表Adapter
    private MultiItemTypeAdapter<CourseInScheduleEntity> courseIAdapter;
    /**
     * Today button taken from the menu action view in onCreateOptionsMenu; null until the menu is
     * built.
     */
    private TextView mTvToday;
    /**
     * Joda patterns used as cache keys and for comparing days; M and d are not zero padded, so the
     * keys vary in length.
     */
    String yyyyM = "yyyyM";
    private String yyyyMd = "yyyyMd";
    private String yyyyMMdd = "yyyy-MM-dd";

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_class_schedule;
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initEventAndData() {
        // Order matters here: the calendar listener, month pager and list are set up first, and
        // the dot map must exist before getSchedluePointData, which reads it and also sets the
        // first selected day.
        setTitle(getString(R.string.schedule));
        setFullScreen(true);
        showToolBar();
        setToolbarShadowVisibility(View.GONE);
        setToolBarColor(getResources().getColor(android.R.color.transparent));
        setTitleTextColor(getResources().getColor(R.color.white));
        // The top layout is padded by the action bar height plus the status bar height so the
        // content starts below the transparent full-screen toolbar; if reading the theme attribute
        // throws, the padding stays 0.
        int contentMargin = 0;
        try {
            TypedArray typedArray = obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
            contentMargin = typedArray.getDimensionPixelSize(0, 0)
                    + StatusBarCompat.getStatusBarHeight(ClassScheduleActivity.this);
            // Styled attribute arrays must be recycled once their values are read.
            typedArray.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mLLTopLayout.setPadding(0, contentMargin, 0, 0);
        mCourseInfo = new HashMap<>();
        nCalendarLayout.setOnCalendarChangedListener(this);
        initMonthVp();
        initCourseInfoRecyleView();
        // Created just before the first dot request, which reads it.
        mSchedluePointMap = new HashMap<>();
        //获取周围月份数据
        getSchedluePointData();
    }

    /**
     * 初始化排课计划View
     */
    private void initCourseInfoRecyleView() {
        // One vertical column with 10dp of space below each row; load-more is switched off, so
        // only refreshes reach the loading listener.
        mRecyleViewCourse.setLayoutManager(new LinearLayoutManager(this));
        mRecyleViewCourse.addItemDecoration(new VerticalBottomSpaceItemDecoration(ScreenUtil.dip2px(XesAPP.getInstance
                (), 10.0F)));
        mRecyleViewCourse.setLoadingMoreEnabled(false);
        //刷新加载
        mRecyleViewCourse.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh, whether pulled or started by refreshCourseList, asks for the selected
                // day in non-silent mode, so the reply updates the list.
                getScheduleCourseData(mCurrentSelectDateTime, false);
            }

            @Override
            public void onLoadMore() {

            }
        });

        // The adapter starts empty. The two delegates split rows on isError, so each row is either
        // a course card or the single status row built by showStatusLayout.
        List<CourseInScheduleEntity> list = new ArrayList<>();
        courseIAdapter = new MultiItemTypeAdapter<>(this, list);

        courseIAdapter.addItemViewDelegate(new ItemViewDelegate<CourseInScheduleEntity>() {


            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_schedule_course;
            }

            @Override
            public boolean isForViewType(CourseInScheduleEntity item, int position) {
                return !item.isError;
            }

            @Override
            public void convert(ViewHolder holder, CourseInScheduleEntity courseInScheduleEntity, int position) {
                bindCourseInfoViewHolder(holder, courseInScheduleEntity, position);
            }
        });

        courseIAdapter.addItemViewDelegate(new ItemViewDelegate<CourseInScheduleEntity>() {

            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_status_layout;
            }

            @Override
            public boolean isForViewType(CourseInScheduleEntity item, int position) {
                return item.isError;
            }

            @Override
            public void convert(ViewHolder holder, CourseInScheduleEntity courseInScheduleEntity, int position) {
                bindStatusViewHolder(holder, courseInScheduleEntity);
            }

        });

        // Taps open the class detail only for type 1 entries that have a class type; class type 1
        // shows a toast instead of opening anything.
        courseIAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                if (courseIAdapter == null || courseIAdapter.getDatas() == null || courseIAdapter.getDatas().size()
                        == 0
                        || position < 0) {
                    return;
                }
                CourseInScheduleEntity courseInScheduleEntity = null;
                try {
                    // Adapter positions run one ahead of the data list, so position 1 is the first
                    // entry. An index outside the list throws and is caught, leaving the entity
                    // null and the tap ignored.
                    courseInScheduleEntity = courseIAdapter.getDatas().get(position - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (courseInScheduleEntity != null) {
                    int type = courseInScheduleEntity.getType();
                    if (type == 1 && !TextUtils.isEmpty(courseInScheduleEntity.getClass_type())) {
                        try {
                            // A class type that does not parse as an int throws here, and the tap
                            // then does nothing.
                            int class_type = Integer.parseInt(courseInScheduleEntity.getClass_type());
                            if (1 == class_type) {
                                ToastUtil.show(ClassScheduleActivity.this, getString(R.string.hk_loginpad));
                            } else {
                                IntentUtil.toPYDetial(ClassScheduleActivity.this, courseInScheduleEntity
                                                .getClass_id(),
                                        "", class_type, courseInScheduleEntity.cla_biz_type, true, getString(R
                                                .string
                                                .title_class_schedule));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long presses are not consumed.
                return false;
            }
        });
        mRecyleViewCourse.setAdapter(courseIAdapter);
    }


    /**
     * Fills the single status row from its errorType. 0 means a server error and 1 a lost
     * connection, and both offer retry. -2 means no classes that day and hides the action. Any
     * other value, which the callers set as -1, offers to show the next class. With a null entity
     * the views keep their inflated state, but the click is still wired.
     */
    public void bindStatusViewHolder(ViewHolder holder, CourseInScheduleEntity courseInScheduleEntity) {
        ImageView iv_error_img = holder.getView(R.id.iv_error_img);
        TextView tv_status_left = holder.getView(R.id.tv_status_left);
        TextView tv_status_right = holder.getView(R.id.tv_status_right);

        if (courseInScheduleEntity != null) {
            int errorType = courseInScheduleEntity.errorType;
            //默认点击文字可用
            tv_status_right.setVisibility(View.VISIBLE);
            if (errorType == 0) {
                iv_error_img.setImageResource(R.drawable.ic_common_server_error);
                tv_status_left.setText(R.string.hk_net_wrong);
                tv_status_right.setText(R.string.error_retry);
            } else if (errorType == 1) {
                iv_error_img.setImageResource(R.drawable.ic_common_connect_error);
                tv_status_left.setText(R.string.network_no_connect);
                tv_status_right.setText(R.string.error_retry);
            } else if (errorType == -2) {
                iv_error_img.setImageResource(R.drawable.ic_common_no_result);
                tv_status_left.setText(R.string.hk_noclass_today);
                tv_status_right.setVisibility(View.GONE);
            } else {
                iv_error_img.setImageResource(R.drawable.ic_common_no_result);
                tv_status_left.setText(R.string.hk_noclass_today);
                tv_status_right.setText(R.string.hk_see_nextclass);
            }
        }

        // The action reacts only to -1, 0 and 1. For -1 a known nearTime moves the calendar to
        // that day; without one it asks for the nearest day with toTarget true, so the reply moves
        // the calendar or shows a toast. For 0 and 1 it reloads the selected day and the three
        // months of dots.
        tv_status_right.setOnClickListener(view -> {
            if (courseInScheduleEntity != null) {
                if (courseInScheduleEntity.errorType == -1) {
                    String nearTime = courseInScheduleEntity.nearTime;
                    if (!TextUtils.isEmpty(nearTime)) {
                        if (nCalendarLayout != null) {
                            nCalendarLayout.setDate(nearTime);
                        }
                    } else {
                        // The dialog is closed by either nearest-day callback.
                        showLoadingDialog();
                        mPresenter.getNearScheduleCourseInfo(PreferenceUtil.getStr("token"), mCurrentSelectDateTime, mCurrentSelectDateTime.toString
                                (yyyyMd), true);
                    }

                } else if (courseInScheduleEntity.errorType == 1 || courseInScheduleEntity.errorType == 0) {
                    //重新加载
                    refreshCourseList();
                    //获取打点数据
                    getSchedluePointData();
                }

            }
        });

    }

    /**
     * 根据日期获取周
     *
     * @param dt
     * @return
     */
    public static String getWeekOfDate(Date dt) {
        // A null date throws at once instead of reaching Calendar.
        if (dt == null) {
            throw new NullPointerException("Date can not be null");
        }
        String[] weekDays = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        // Calendar numbers days from Sunday = 1 to Saturday = 7, so subtracting one indexes the
        // array: Sunday gives 0 and "Sun", Saturday gives 6 and "Sat".
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekDays[w];
    }

    /**
     * 获取月份
     *
     * @param position
     * @return
     */
    public static String getMonth(int position) {
        // Takes the 0-based Calendar.MONTH value: 0 gives "Jan", 11 gives "Dec", and anything
        // outside 0..11 gives an empty string. September is spelled "Sept".
        String[] month = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sept", "Oct", "Nov", "Dec"};
        if (position >= 0 && position < month.length) {
            return month[position];
        } else {
            return "";
        }
    }

    /**
     * Binds one course card: a date caption, the time range, the address, the subject initial, the
     * lesson line, the class name, the tutor, a class-type badge with a teacher label, and a leave
     * or rescheduled tag. Views are recycled, so each optional view is shown or hidden explicitly
     * rather than left in its inflated state.
     */
    public void bindCourseInfoViewHolder(ViewHolder holder, final CourseInScheduleEntity courseInScheduleEntity, int
            position) {
        // Position 1 is the first data row, because positions run one ahead of the list, so only
        // the top card shows the date caption.
        TextView tv_course_info_tag = holder.getView(R.id.tv_course_info_tag);
        //日历下面日期提示
        if (position != 1) {
            tv_course_info_tag.setVisibility(View.GONE);
        } else {
            tv_course_info_tag.setVisibility(View.VISIBLE);
            if (courseIAdapter == null || courseIAdapter.getDatas() == null) {
                tv_course_info_tag.setVisibility(View.GONE);
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(mCurrentSelectDateTime.toDate());

                String year = calendar.get(Calendar.YEAR) + "";
                String month = getMonth(calendar.get(Calendar.MONTH));
                String week = getWeekOfDate(mCurrentSelectDateTime.toDate());
                // The caption gets the month abbreviation, the year, then the upper-cased weekday,
                // so month 0 and a Monday give "Jan" and "MON". This order must match the
                // course_info_tag format string.
                String tag_info = String.format(getString(R.string.course_info_tag), month, year, week.toUpperCase());
                tv_course_info_tag.setText(tag_info);
            }
        }

        final String status = courseInScheduleEntity.getStatus();
        RelativeLayout llCourseLayout = holder.getView(R.id.ll_course_layout);
        final TextView tv_subject_name = holder.getView(R.id.tv_subject_name);
        String start_time = courseInScheduleEntity.getStart_time();
        // Blank start or end times become a space, so the time line still reads as start, hyphen,
        // end with one side blank.
        if (TextUtils.isEmpty(start_time)) {
            start_time = " ";
        }
        String end_time = courseInScheduleEntity.getEnd_time();
        if (TextUtils.isEmpty(end_time)) {
            end_time = " ";
        }
        holder.setText(R.id.tv_course_time, String.format("%s-%s", start_time, end_time));
        View ll_address = holder.getView(R.id.ll_address);
        String location = courseInScheduleEntity.getLocation();
        if (TextUtils.isEmpty(location)) {
            ll_address.setVisibility(View.GONE);
        } else {
            ll_address.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_course_address, location);
        }

        String subject_name = courseInScheduleEntity.getSubject_name();
        if (TextUtils.isEmpty(subject_name)) {
            tv_subject_name.setVisibility(View.GONE);
        } else {
            if (subject_name.length() > 0) {
                tv_subject_name.setVisibility(View.VISIBLE);
                // Only the first character of the subject name is shown, as a badge letter; the
                // length check is already implied by the emptiness test above it.
                tv_subject_name.setText(subject_name.substring(0, 1));
            }
        }

        // A missing lesson number or curriculum name becomes an empty string, so String.format
        // never prints "null".
        String current_no = courseInScheduleEntity.getCurrent_no();
        if (TextUtils.isEmpty(current_no)) {
            current_no = "";
        }
        String curriculum_name = courseInScheduleEntity.getCurriculum_name();
        if (TextUtils.isEmpty(curriculum_name)) {
            curriculum_name = "";
        }

        if (TextUtils.isEmpty(current_no) && TextUtils.isEmpty(curriculum_name)) {
            //课程目录name不为空才显示、否则显示空白占位
            View tv_course_curriculum_name = holder.getView(R.id.tv_course_curriculum_name);
            tv_course_curriculum_name.setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.tv_course_curriculum_name).setVisibility(View.VISIBLE);
            // The lesson line is the lesson label followed by "#number name"; with lesson number 3
            // and no name it ends in "#3 " with a trailing space.
            holder.setText(R.id.tv_course_curriculum_name, String.format(getResources().getString(R.string.lesson) +
                    " #%s %s", current_no, curriculum_name));
        }

        // The class label always starts with the hk_class string; a missing name leaves that
        // prefix on its own.
        String class_name = courseInScheduleEntity.getClass_name();
        if (TextUtils.isEmpty(class_name)) {
            class_name = getString(R.string.hk_class);
        } else {
            class_name = getString(R.string.hk_class) + class_name;
        }
        holder.setText(R.id.tv_course_name, class_name);
        String teacher_name = courseInScheduleEntity.getTeacher_name();
        String turor_name = courseInScheduleEntity.getTuror_name();

        View tv_course_tour_teacher = holder.getView(R.id.tv_course_tour_teacher);
        // The tutor line is shown only when a tutor name exists, prefixed by the hk_fudao_teacher
        // label.
        if (TextUtils.isEmpty(turor_name)) {
            tv_course_tour_teacher.setVisibility(View.GONE);
        } else {
            tv_course_tour_teacher.setVisibility(View.VISIBLE);
            turor_name = getString(R.string.hk_fudao_teacher) + turor_name;
            holder.setText(R.id.tv_course_tour_teacher, turor_name);
        }

        final TextView iv_tag = holder.getView(R.id.iv_leave_tag);
        // The listener is cleared before rebinding because a recycled card may still hold the
        // listener from a rescheduled course.
        iv_tag.setOnClickListener(null);
        final TextView tv_class_type = holder.getView(R.id.tv_class_type);
        int type = courseInScheduleEntity.getType();
        // For type 1 the class type string is parsed as an int, 0 if it does not parse. The badge background is picked
        // from class type and bizType; classType is used only to decide whether the badge is
        // visible.
        if (type == 1) {
            String class_type = courseInScheduleEntity.getClass_type();
            String claBizType = courseInScheduleEntity.bizType;
            String classType = "";
            int classTypeBgRes = R.drawable.button_blue_new;
            int classtype = 0;
            try {
                classtype = Integer.parseInt(class_type);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(claBizType)) {
                switch (classtype) {
                    case 2:
                        if (Objects.equals("0", claBizType)) {
                            classType = getString(R.string.py_cource_shuangshi);
                            showTeacherName(holder, teacher_name, getString(R.string.hk_main));
                            classTypeBgRes = R.mipmap.ic_py_symbol_dt;
                        } else if (Objects.equals("32", claBizType)) {
                            classType = getString(R.string.py_cource_online);
                            showTeacherName(holder, teacher_name, getString(R.string.hk_main));
                            classTypeBgRes = R.mipmap.ic_py_symbol_online;
                        }
                        break;//双师
                    case 4:
                        if (Objects.equals("0", claBizType)) {
                            classType = getString(R.string.class_type_mianshou);
                            showTeacherName(holder, teacher_name, getString(R.string.hk_main));
                            classTypeBgRes = R.mipmap.ic_py_symbol_face;
                        }
                        break;//面授
                    default:
                        break;
                }
            } else {
                //面授
                if (4 == classtype) {
                    classType = getString(R.string.class_type_mianshou);
                    showTeacherName(holder, teacher_name, getString(R.string.hk_main));
                    classTypeBgRes = R.mipmap.ic_py_symbol_face;
                }
                //手机直播
                else if (1 == classtype) {
                    // Mobile live classes label the teacher with hk_give_lesson; face-to-face and
                    // double-teacher classes use hk_main.
                    classType = getString(R.string.py_cource_online);
                    showTeacherName(holder, teacher_name, getString(R.string.hk_give_lesson));
                    classTypeBgRes = R.mipmap.ic_py_symbol_online;
                }
                //双师
                else if (2 == classtype) {
                    classType = getString(R.string.py_cource_shuangshi);
                    showTeacherName(holder, teacher_name, getString(R.string.hk_main));
                    classTypeBgRes = R.mipmap.ic_py_symbol_dt;
                }
                if (courseInScheduleEntity.isSecondClassRoom()) {
                    classType = getString(R.string.second_classroom);
                    showTeacherName(holder, teacher_name, getString(R.string.hk_give_lesson));
                }
            }

            if (!TextUtils.isEmpty(classType)) {
                tv_class_type.setVisibility(View.VISIBLE);
                tv_class_type.setBackgroundResource(classTypeBgRes);
            } else {
                tv_class_type.setVisibility(View.GONE);
            }
        } else {
            // Entries that are not type 1 never show a badge and always label the teacher with
            // hk_main.
            tv_class_type.setVisibility(View.GONE);
            showTeacherName(holder, teacher_name, getString(R.string.hk_main));
        }

        if ("2".equals(status)) {
            //状态:0:正常上课 1:已调课 2:已请假
            iv_tag.setVisibility(View.VISIBLE);
            iv_tag.setOnClickListener(null);
            iv_tag.setText(R.string.hk_yiqingjia);
            holder.setTextColorRes(R.id.iv_leave_tag, R.color.BLACK_PERCENT_30);
            iv_tag.setBackgroundResource(R.drawable.xes_border_line_gray_100_new);
        } else if ("1".equals(status)) {
            iv_tag.setVisibility(View.VISIBLE);
            iv_tag.setText(R.string.hk_yitiaoke);
            holder.setTextColorRes(R.id.iv_leave_tag, R.color.COLOR_007DFF);
            iv_tag.setBackgroundResource(R.drawable.xes_border_line_blue_new);
            // The entity is stored on the tag view, so the click handler reads the course bound to
            // this card at click time; only type 1 courses open the detail screen.
            iv_tag.setTag(courseInScheduleEntity);
            tv_subject_name.setBackgroundResource(R.drawable.shape_rect_66cccc);
            iv_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The NBS enter and exit calls wrap the click for the instrumentation agent.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    CourseInScheduleEntity courseInScheduleEntity = (CourseInScheduleEntity) v.getTag();
                    if (courseInScheduleEntity.getType() == 1) {
                        goToAdajustClassDeatil(courseInScheduleEntity);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            iv_tag.setVisibility(View.GONE);
            iv_tag.setOnClickListener(null);
            tv_subject_name.setBackgroundResource(R.drawable.shape_rect_66cccc);
        }
    }

    /**
     * Writes the main teacher line as the given label, a colon, then the name, or just the label
     * and colon when the name is blank.
     */
    private void showTeacherName(ViewHolder holder, String teacher_name, String preTag) {
        holder.setText(R.id.tv_course_major_teacher, TextUtils.isEmpty(teacher_name) ? preTag + ":" : (preTag + ":" +
                teacher_name));
    }

    /**
     * 刷新当前选中日期排课计划列表
     */
    private void refreshCourseList() {

        // A day already fetched is served from the cache. Non-empty data is shown at once. An
        // empty day that is today or later looks up the nearest scheduled day, while an empty past
        // day shows status -2. A day not yet fetched clears the list and starts a refresh, whose
        // listener requests it.
        if (mCourseInfo.containsKey(mCurrentSelectDateTime.toString(yyyyMd))) {
            List<CourseInScheduleEntity> mDatas = mCourseInfo.get(mCurrentSelectDateTime.toString(yyyyMd));
            if (mDatas != null && mDatas.size() > 0) {
                refreshViewWithData(mDatas);
            } else {
                //今天及以后无数据时获取最近数据
                if (mCurrentSelectDateTime.isAfterNow() || new DateTime().toString(yyyyMMdd).equals
                        (mCurrentSelectDateTime.toString(yyyyMMdd))) {
                    //获取最近数据
                    clearAndShowLoading();
                    // toTarget is false here, so the reply fills the status row instead of moving
                    // the calendar.
                    mPresenter.getNearScheduleCourseInfo(PreferenceUtil.getStr("token"),
                            mCurrentSelectDateTime, mCurrentSelectDateTime.toString(yyyyMd), false);
                } else {
                    //历史当天无数据
                    mRecyleViewCourse.setPullRefreshEnabled(false);
                    showStatusLayout(-2, null);
                }
            }

        } else {
            // Pull refresh is switched on only around refresh() and off again straight after, so
            // the list cannot be pulled by hand afterwards.
            clearCurrentData();
            mRecyleViewCourse.setPullRefreshEnabled(true);
            mRecyleViewCourse.refresh();
            mRecyleViewCourse.setPullRefreshEnabled(false);
        }
    }

    /**
     * Replaces the whole list with one synthetic entry flagged isError, which the status delegate
     * renders. nearTime is copied only when non-empty, so the status action can tell whether a
     * target day is already known.
     */
    private void showStatusLayout(int status, String nearTime) {
        List<CourseInScheduleEntity> data = new ArrayList<>();
        CourseInScheduleEntity e = new CourseInScheduleEntity();
        e.isError = true;
        e.errorType = status;
        if (!TextUtils.isEmpty(nearTime)) {
            e.nearTime = nearTime;
        }
        data.add(e);
        courseIAdapter.setmDatas(data);
        courseIAdapter.notifyDataSetChanged();
    }

    /**
     * 静默加载前后7天数据
     */
    private void slientLoadSevenDay(DateTime dateTime) {
        // Requests the seven days after and the seven days before the given day, at most 14 calls.
        // Silent mode makes getScheduleCourseData skip days that are already cached or that the
        // month's dots rule out.
        for (int i = 1; i < 8; i++) {
            getScheduleCourseData(dateTime.plusDays(i), true);
            getScheduleCourseData(dateTime.plusDays(-i), true);
        }
    }

    /**
     * Opens the course detail screen for one entry with its class id, registration id, lesson
     * number and an end flag. The end flag is "1" only for status "4" and otherwise "0". The two
     * beans only hold the values for the extras. The screen is started with request code 0, and
     * onActivityResult checks its cancel_success flag.
     */
    public void goToAdajustClassDeatil(CourseInScheduleEntity courseInScheduleEntity) {
        CourseDetailBean courseDetailBean = new CourseDetailBean();
        courseDetailBean.is_end = "0";
        if (courseInScheduleEntity != null) {
            String status = courseInScheduleEntity.getStatus();
            if (!TextUtils.isEmpty(status)) {
                //4:已完课
                if ("4".equals(status)) {
                    courseDetailBean.is_end = "1";
                }
            }
        }
        courseDetailBean.lesson_num = courseInScheduleEntity.getCurrent_no();

        AdjustClassBean adjustClassBean = new AdjustClassBean();
        adjustClassBean.regist_id = courseInScheduleEntity.getRegist_id();
        adjustClassBean.class_id = courseInScheduleEntity.getClass_id();
        Intent intent = new Intent(this, CourseDetailAcivity.class);
        intent.putExtra("classId", adjustClassBean.class_id);
        intent.putExtra("registId", adjustClassBean.regist_id);
        intent.putExtra("detailLessonNum", courseDetailBean.lesson_num);
        intent.putExtra("detailIsEnd", courseDetailBean.is_end);
        intent.putExtra("courseId", adjustClassBean.courseId);
        startActivityForResult(intent, 0);
    }

    //获取某一天的排课信息

    /**
     * @param dateTime
     * @param isSlient 是否静默加载，静默加载时跳过已缓存或无排课点的日期
     */
    private void getScheduleCourseData(DateTime dateTime, boolean isSlient) {
        // key, in yyyyMd form, indexes the course cache and is sent with the request; key1, in
        // yyyy-MM-dd form, is matched against the month's dot list.
        DateTime time = new DateTime(dateTime);
        String key = time.toString(yyyyMd);
        String key1 = time.toString(yyyyMMdd);
        // Silent loads skip a day that is already cached. When the month's dots are known, they
        // also skip a day not among them or a month with no dots. If the month's dots are not
        // cached yet, the request goes ahead.
        if (isSlient) {
            if (mCourseInfo.containsKey(key)) {
                return;
            } else {
                if (mSchedluePointMap.containsKey(time.toString(yyyyM))) {
                    List<String> points = mSchedluePointMap.get(time.toString(yyyyM));
                    if (points != null && points.size() > 0) {
                        if (!points.contains(key1)) {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            }
        }
        // The day is sent as epoch seconds in string form, milliseconds divided by 1000, so
        // 1,500,000 ms becomes "1500". The callbacks compare their time argument with the yyyyMd
        // form of the selected day.
        mPresenter.getScheduleInfo(PreferenceUtil.getStr("token"), time.toDate().getTime() / 1000 +
                "", key, isSlient);
    }

    private void getSchedluePointData() {
        // Falls back to today at midnight when nothing is selected yet; this sets the screen's
        // first selected day.
        if (mCurrentSelectDateTime == null) {
            mCurrentSelectDateTime = new DateTime().withTimeAtStartOfDay();
        }
        //当月
        String currentMonthKey = mCurrentSelectDateTime.toString(yyyyM);
        // Each month is requested from its first to its last day, both at the selected day's time
        // of day, as epoch seconds. Months already in the map are skipped, so only missing months
        // among the previous, current and next month cause calls. The previous and next months
        // repeat this pattern.
        if (!mSchedluePointMap.containsKey(currentMonthKey)) {
            mPresenter.getScheduleTagInfo(PreferenceUtil.getStr("token"), mCurrentSelectDateTime.dayOfMonth().withMinimumValue().toDate
                    ().getTime() / 1000 + "", mCurrentSelectDateTime.dayOfMonth().withMaximumValue().toDate()
                    .getTime() / 1000 + "", currentMonthKey, false);
        }
        //上个月
        DateTime lastMonthDateTime = mCurrentSelectDateTime.plusMonths(-1);
        String lastMonthKey = lastMonthDateTime.toString(yyyyM);
        if (!mSchedluePointMap.containsKey(lastMonthKey)) {
            mPresenter.getScheduleTagInfo(PreferenceUtil.getStr("token"), lastMonthDateTime
                    .dayOfMonth().withMinimumValue()
                    .toDate().getTime() / 1000 + "", lastMonthDateTime.dayOfMonth().withMaximumValue().toDate()
                    .getTime() / 1000 + "", lastMonthKey, false);
        }
        //下个月
        DateTime nextMonthDateTime = mCurrentSelectDateTime.plusMonths(1);
        String nextMonthKey = nextMonthDateTime.toString(yyyyM);
        if (!mSchedluePointMap.containsKey(nextMonthKey)) {
            mPresenter.getScheduleTagInfo(PreferenceUtil.getStr("token"), nextMonthDateTime
                    .dayOfMonth().withMinimumValue()
                    .toDate().getTime() / 1000 + "", nextMonthDateTime.dayOfMonth().withMaximumValue().toDate()
                    .getTime() / 1000 + "", nextMonthKey, false);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and the create-end marker is sent after it.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initMonthVp() {

        // The pager spans the fixed start and end months below; the initial page is the month
        // containing today.
        final DateTime initDateTime = new DateTime().withTimeAtStartOfDay();
        DateTime startDateTime;
        try {
            // If parsing in the default time zone throws, the same day is parsed in UTC instead;
            // the end bound below uses the same fallback.
            startDateTime = new DateTime("1901-01-01");
        } catch (Exception e) {
            e.printStackTrace();
            startDateTime = DateTimeFormat.forPattern("yyyy-MM-dd").withZoneUTC().parseDateTime("1901-01-01");
        }

        DateTime endDateTime;
        try {
            endDateTime = new DateTime("2099-12-31");
        } catch (Exception e) {
            e.printStackTrace();
            endDateTime = DateTimeFormat.forPattern("yyyy-MM-dd").withZoneUTC().parseDateTime("2099-12-31");
        }

        // One page per month: pageCount is the month gap plus one so both ends are included, so a
        // gap of 5 months gives 6 pages. The initial page is the gap from the start month to the
        // current month.
        int pageCount = CalendarDateUtils.getIntervalMonths(startDateTime, endDateTime) + 1;
        int mCurrPage = CalendarDateUtils.getIntervalMonths(startDateTime, initDateTime);
        monthAdapter = new MonthAdapterNew(this, pageCount, mCurrPage, initDateTime);
        mVpMonth.setAdapter(monthAdapter);
        mVpMonth.setCurrentItem(mCurrPage);
        lastMonthPosition = mCurrPage;
        // The listener is added after setCurrentItem, so placing the pager on the current month
        // does not trigger a month change.
        mVpMonth.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Only the sign of the offset is used: moving from page 10 to page 11 gives offset
                // 1 and one nextMonth call.
                int offset = position - lastMonthPosition;
                if (offset > 0) {
                    nextMonth();
                } else if (offset < 0) {
                    preMonth();
                }
                lastMonthPosition = position;
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mIvMonthPre.setOnClickListener(this);
        mIvMonthNext.setOnClickListener(this);
    }

    /**
     * Moves the selection to the first day of the previous month. In month state it pages the
     * calendar; otherwise it sets the date directly. It then redraws the dots from the cache and
     * requests any missing neighbouring months. Taking the first day keeps the day valid whatever
     * the month length.
     */
    private void preMonth() {
        if (nCalendarLayout.getState() == NCalendar.MONTH) {
            mCurrentSelectDateTime = mCurrentSelectDateTime.plusMonths(-1).dayOfMonth().withMinimumValue();
            nCalendarLayout.toLastPager();
        } else {
            mCurrentSelectDateTime = mCurrentSelectDateTime.plusMonths(-1).dayOfMonth().withMinimumValue();
            nCalendarLayout.setDate(mCurrentSelectDateTime.toString());
        }
        if (mSchedluePointMap != null) {
            List<String> nearMonthPointData = getNearMonthPointData();
            if (nearMonthPointData != null && nearMonthPointData.size() > 0) {
                nCalendarLayout.setPoint(nearMonthPointData);
            }
        }
        getSchedluePointData();
    }

    /**
     * Mirror of preMonth that moves one month forward.
     */
    private void nextMonth() {
        if (nCalendarLayout.getState() == NCalendar.MONTH) {
            mCurrentSelectDateTime = mCurrentSelectDateTime.plusMonths(1).dayOfMonth().withMinimumValue();
            nCalendarLayout.toNextPager();
        } else {
            mCurrentSelectDateTime = mCurrentSelectDateTime.plusMonths(1).dayOfMonth().withMinimumValue();
            nCalendarLayout.setDate(mCurrentSelectDateTime.toString());
        }
        if (mSchedluePointMap != null) {
            List<String> nearMonthPointData = getNearMonthPointData();
            if (nearMonthPointData != null && nearMonthPointData.size() > 0) {
                nCalendarLayout.setPoint(nearMonthPointData);
            }
        }
        getSchedluePointData();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        //切换月份
        switch (v.getId()) {
            case R.id.iv_month_pre:
                // The arrows only move the pager within 0..count-1; the resulting onPageSelected
                // callback performs the month change, and other ids do nothing.
                if (lastMonthPosition >= 1) {
                    mVpMonth.setCurrentItem(lastMonthPosition - 1);
                }
                break;
            case R.id.iv_month_next:
                if (mVpMonth.getAdapter().getCount() > lastMonthPosition + 1) {
                    mVpMonth.setCurrentItem(lastMonthPosition + 1);
                }
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 获取排课打点数据
     *
     * @param data
     * @param month
     */
    @Override
    public void onGetScheduleTagInfoSucc(List<String> data, String month) {
        // A null reply is stored as an empty list, so the month counts as fetched. Dots are
        // redrawn only when the returned month is within one month of the selection: an interval
        // of -1, 0 or 1 passes the abs < 2 test, while a reply two months away is only cached.
        if (mSchedluePointMap != null) {
            if (data == null) {
                data = new ArrayList<>();
            }
            mSchedluePointMap.put(month, data);
            if (mCurrentSelectDateTime != null) {
                try {
                    DateTimeFormatter format = DateTimeFormat.forPattern("yyyyM");
                    // The key is parsed back with the same yyyyM pattern it was built with; a
                    // parse failure is caught and only skips the redraw.
                    DateTime dateTime = DateTime.parse(month, format);
                    //当前月及相邻月份的数据返回时刷新日历打点
                    if (Math.abs(CalendarDateUtils.getIntervalMonths(mCurrentSelectDateTime, dateTime)) < 2) {
                        LogUtil.d("refresh " + month);
                        if (mSchedluePointMap != null) {
                            List<String> nearMonthPointData = getNearMonthPointData();
                            if (nearMonthPointData != null && nearMonthPointData.size() > 0) {
                                nCalendarLayout.setPoint(nearMonthPointData);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 获取排课打点数据 失败
     *
     * @param start_time
     * @param end_time
     * @param month
     * @param isRetry
     */
    @Override
    public void onGetScheduleTagInfoFailed(String start_time, String end_time, String month, boolean isRetry) {
        //获取失败后自动重试一次
        if (!isRetry) {
            // Retries once with isRetry true, so a second failure ends here. The month stays out
            // of the map and is asked for again on the next month change.
            mPresenter.getScheduleTagInfo(PreferenceUtil.getStr("token"), start_time, end_time, month,
                    true);
        }
    }

    /**
     * 获取排课计划数据成功
     *
     * @param data
     * @param time
     * @param isSlient
     */
    @Override
    public void onGetCourseInfoSucc(List<CourseInScheduleEntity> data, String time, boolean isSlient) {
        //缓存该天数据
        if (mCourseInfo != null) {
            // Cached even when null or empty, and for silent loads too, so refreshCourseList later
            // treats the day as fetched.
            mCourseInfo.put(time, data);
        }
        // Silent replies only fill the cache. A reply for a day that is no longer selected just
        // ends the refresh animation.
        if (!isSlient) {
            //如果是当前选中日期
            if (mCurrentSelectDateTime.toString(yyyyMd).equals(time)) {
                if (courseIAdapter != null) {
                    if (data != null && data.size() > 0) {
                        refreshViewWithData(data);
                        mRecyleViewCourse.refreshComplete();
                    } else {
                        //今天及以后无数据时获取最近数据
                        if (mCurrentSelectDateTime.isAfterNow() || new DateTime().toString(yyyyMMdd).equals
                                (mCurrentSelectDateTime.toString(yyyyMMdd))) {
                            //获取最近数据
                            showRefreshLoading();
                            // showRefreshLoading keeps the loading header up without a new refresh
                            // callback while the nearest-day lookup runs.
                            mPresenter.getNearScheduleCourseInfo(PreferenceUtil.getStr("token"),
                                    mCurrentSelectDateTime, time, false);
                        } else {
                            //历史当天无数据
                            mRecyleViewCourse.setPullRefreshEnabled(false);
                            showStatusLayout(-2, null);
                            mRecyleViewCourse.refreshComplete();
                        }
                    }
                }
            } else {
                mRecyleViewCourse.refreshComplete();
            }

        }
    }

    /**
     * 刷新列表
     *
     * @param data
     */
    public void refreshViewWithData(List<CourseInScheduleEntity> data) {
        mRecyleViewCourse.setPullRefreshEnabled(false);
        courseIAdapter.setmDatas(data);
        courseIAdapter.notifyDataSetChanged();
    }

    /**
     * 清除所有数据、显示加载View
     */
    public void clearAndShowLoading() {
        clearCurrentData();
        showRefreshLoading();
    }

    /**
     * 执行刷新
     */
    public void showRefreshLoading() {
        mRecyleViewCourse.setPullRefreshEnabled(true);
        mRecyleViewCourse.refreshNoCallBack();
        mRecyleViewCourse.setPullRefreshEnabled(false);
    }

    /**
     * 清除数据
     */
    public void clearCurrentData() {
        if (courseIAdapter != null) {
            courseIAdapter.setmDatas(null);
            courseIAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取排课计划数据失败
     *
     * @param time
     * @param isSlient
     */
    @Override
    public void onGetCourseInfoFailed(int exceptionCode, String time, boolean isSlient) {
        // Failures are not cached, so the day is requested again next time. Only the selected day
        // shows a status: 1 for a connection error and 0 for anything else, and both offer retry.
        if (!isSlient) {
            mRecyleViewCourse.refreshComplete();
            //如果是当前选中日期
            if (mCurrentSelectDateTime.toString(yyyyMd).equals(time)) {
                int status = 0;
                if (exceptionCode == ERROR.NETWORK_CONNECT_ERROR) {
                    status = 1;
                }
                showStatusLayout(status, null);
            }
        }
    }

    /**
     * 获取最近排课计划成功
     *
     * @param data_info
     * @param time
     * @param toTarget
     */
    @Override
    public void onGetNearCourseInfoSucc(NearScheduleEntity data_info, String time, boolean toTarget) {
        // Closes any dialog opened by the status action; it is called on every reply.
        hideLoadingDialog();
        if (mCurrentSelectDateTime.toString(yyyyMd).equals(time)) {
            // toTarget true comes from the status action: the calendar jumps to the returned day,
            // or a toast says there is no class. Otherwise the status row is rebuilt. No data
            // gives -2. Data gives -1 with nearTime set to the returned day reformatted through
            // DateUtil.dateFormat, left empty if parsing fails, so the action then asks again.
            if (toTarget) {
                if (data_info != null && !TextUtils.isEmpty(data_info.getTime())) {
                    try {
                        Date dateByStr = DateUtil.getDateByStr(data_info.getTime(), DateUtil.dateFormat);
                        nCalendarLayout.setDate(DateUtil.formatToStr(dateByStr, DateUtil.dateFormat));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.show(this, this.getString(R.string.hk_no_class));
                }
            } else {
                if (courseIAdapter != null) {
                    mRecyleViewCourse.setPullRefreshEnabled(false);
                    int status;
                    String nearTime = "";
                    //如果当日无排课计划
                    if (data_info == null) {
                        status = -2;
                    } else {
                        //如果最近一天非当日
                        status = -1;
                        if (!TextUtils.isEmpty(data_info.getTime())) {
                            try {
                                Date dateByStr = DateUtil.getDateByStr(data_info.getTime(), DateUtil.dateFormat);
                                nearTime = DateUtil.formatToStr(dateByStr, DateUtil.dateFormat);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    showStatusLayout(status, nearTime);
                    mRecyleViewCourse.refreshComplete();
                }
            }
        } else {
            mRecyleViewCourse.refreshComplete();
        }

    }

    /**
     * 获取最近排课计划失败
     *
     * @param time
     * @param toTarget
     */
    @Override
    public void onGetNearCourseInfoFailed(int exceptionCode, String time, boolean toTarget) {
        hideLoadingDialog();
        // For list lookups a connection error maps to 1, an HTTP error to 0 and others to -1.
        // Status -1 without nearTime makes the action request the nearest day again. Lookups
        // started from the status action only show a toast.
        if (mCurrentSelectDateTime.toString(yyyyMd).equals(time)) {
            if (!toTarget) {
                if (courseIAdapter != null) {
                    mRecyleViewCourse.setPullRefreshEnabled(false);
                    int status;
                    if (exceptionCode == ERROR.NETWORK_CONNECT_ERROR) {
                        status = 1;
                    } else if (exceptionCode == ERROR.HTTP_ERROR) {
                        status = 0;
                    } else {
                        status = -1;
                    }
                    showStatusLayout(status, null);
                    mRecyleViewCourse.refreshComplete();
                }
            } else {
                if (exceptionCode == ERROR.NETWORK_CONNECT_ERROR) {
                    ToastUtil.show(this, this.getString(R.string.network_connect_error));
                } else {
                    ToastUtil.show(this, this.getString(R.string.network_service_error));
                }
            }
        } else {
            mRecyleViewCourse.refreshComplete();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu_save item's action view is reused as a Today button that sends the calendar to
        // the current day; returning true shows the menu.
        getMenuInflater().inflate(R.menu.menu_save, menu);
        MenuItem item = menu.findItem(R.id.menu_save);
        mTvToday = item.getActionView().findViewById(R.id.tv_top_bar_right_text);
        mTvToday.setText(getString(R.string.hk_today));
        mTvToday.setOnClickListener(v -> {
            if (nCalendarLayout != null) {
                nCalendarLayout.toToday();
            }
        });
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with cancel_success true drops both caches, then reloads the selected day,
        // which is now uncached and so goes through a refresh, and the three months of dots.
        if (data != null) {
            boolean cancel_success = data.getBooleanExtra("cancel_success", false);
            if (cancel_success) {
                clearAllCacheData();
                if (mRecyleViewCourse != null) {
                    refreshCourseList();
                    getSchedluePointData();
                }
            }
        }

    }

    /**
     * Both caches are cleared together, so dots and course lists are fetched again.
     */
    private void clearAllCacheData() {
        if (mSchedluePointMap != null) {
            mSchedluePointMap.clear();
        }
        if (mCourseInfo != null) {
            mCourseInfo.clear();
        }
    }

    /**
     * 滑动日历 选中回调
     *
     * @param dateTime
     */
    @Override
    public void onCalendarChanged(DateTime dateTime) {
        // The new day is stored before refreshCourseList, which reads it.
        mCurrentSelectDateTime = dateTime;
        refreshCourseList();
        if (monthAdapter != null && monthAdapter.getCacheViews() != null) {
            // The current pager page's view carries its month as a DateTime tag; a non-zero gap to
            // the new selection means the calendar moved to another month. lastMonthPosition is
            // shifted before setCurrentItem, so onPageSelected sees offset 0 and does not move the
            // selection again. If the tag month is two months before the selection, the position
            // goes up by 2.
            TextView tv = (TextView) monthAdapter.getCacheViews().get(mVpMonth.getCurrentItem());
            if (tv != null) {
                DateTime date = (DateTime) tv.getTag();
                if (date != null) {
                    int intervalMonths = CalendarDateUtils.getIntervalMonths(date, mCurrentSelectDateTime);
                    if (intervalMonths != 0) {
                        lastMonthPosition += intervalMonths;
                        mVpMonth.setCurrentItem(lastMonthPosition);
                        if (mSchedluePointMap != null) {
                            List<String> nearMonthPointData = getNearMonthPointData();
                            if (nearMonthPointData != null && nearMonthPointData.size() > 0) {
                                nCalendarLayout.setPoint(nearMonthPointData);
                            }
                        }
                        getSchedluePointData();
                    }
                }
            }
        }
    }

    /**
     * Merges the cached dots of five months, from two before to two after the selected month, into
     * a new list; months not cached or empty add nothing. lastMonth and lastMonthPlus2 hold the
     * following months, and nextMonth and nextMonthMinus2 the preceding ones. Callers only pass
     * the list to the calendar when it is non-empty.
     */
    public List<String> getNearMonthPointData() {
        List<String> pointList = new ArrayList<>();
        if (mSchedluePointMap != null) {
            List<String> lastMonth = mSchedluePointMap.get(mCurrentSelectDateTime.plusMonths(1).toString(yyyyM));
            List<String> lastMonthPlus2 = mSchedluePointMap.get(mCurrentSelectDateTime.plusMonths(2).toString(yyyyM));
            List<String> currenMonth = mSchedluePointMap.get(mCurrentSelectDateTime.toString(yyyyM));
            List<String> nextMonth = mSchedluePointMap.get(mCurrentSelectDateTime.plusMonths(-1).toString(yyyyM));
            List<String> nextMonthMinus2 = mSchedluePointMap.get(mCurrentSelectDateTime.plusMonths(-2).toString(yyyyM));
            if (lastMonth != null && lastMonth.size() > 0) {
                pointList.addAll(lastMonth);
            }
            if (lastMonthPlus2 != null && lastMonthPlus2.size() > 0) {
                pointList.addAll(lastMonthPlus2);
            }
            if (currenMonth != null && currenMonth.size() > 0) {
                pointList.addAll(currenMonth);
            }
            if (nextMonth != null && nextMonth.size() > 0) {
                pointList.addAll(nextMonth);
            }
            if (nextMonthMinus2 != null && nextMonthMinus2.size() > 0) {
                pointList.addAll(nextMonthMinus2);
            }
        }
        return pointList;
    }

    @Override
    public void onCalendarLayoutScroll(int state) {
        // States -1 and 0 both switch pull refresh off; other states leave it as it is.
        if (state == -1) {
            //关闭刷新
            if (courseIAdapter != null) {
                mRecyleViewCourse.setPullRefreshEnabled(false);
            }
        } else if (state == 0) {
            //关闭刷新
            mRecyleViewCourse.setPullRefreshEnabled(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This and the lifecycle methods below report to the NBS agent before or after calling
        // super and otherwise keep the default behaviour.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
