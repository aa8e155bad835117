/*
 * Lists the lessons of one registered class that can be adjusted, under a header that describes
 * the original class. initEventAndData reads an AdjustClassBean from the "course" extra, fills the
 * header, and asks the presenter for the lesson list and for the remaining adjustment count, both
 * keyed by regist_id. The presenter answers through courseInfoList and leftTimeInfo, which feed
 * the shared SelecteAdjustAdapter its lessons and its count. The same pair of requests is repeated
 * by doRetry, by the error screen's button, and when a started screen returns result code 0.
 * Nothing is requested when the extra is missing.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.adapter.SelecteAdjustAdapter;
import com.elbevio.america.activity.mvp.usercenter.model.AdjustClassBean;
import com.elbevio.america.activity.mvp.usercenter.model.CourseDetailBean;
import com.elbevio.america.activity.mvp.usercenter.presenter.SelecteAdjustClassContract;
import com.elbevio.america.activity.mvp.usercenter.presenter.SelecteAdjustClassPresenter;
import com.elbevio.america.activity.utils.ServiceTelUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * 调课列表
 */
@NBSInstrumented
public class SelecteAdjustClassActivity extends MvpActivity<SelecteAdjustClassPresenter> implements SelecteAdjustClassContract.View {


    /**
     * ZK_COURSE and PY_DOUBLE share the value "2", so the PY_DOUBLE switch case and the ZK_COURSE
     * check in the no-bizType branch match the same class_type.
     */
    public static final String ZK_COURSE = "2";//主课

    public static final String PY_ONLINE = "1";//线上班
    public static final String PY_DOUBLE = "2";//双师班
    public static final String PY_FACE = "4";//面授班
    public NBSTraceUnit _nbs_trace;
    /**
     * Set once from the "course" extra. While it is null the header stays unfilled and no request
     * is sent. Its regist_id keys both requests and the lookup in leftTimeInfo.
     */
    private AdjustClassBean originClass;

    /**
     * Replaced wholesale by each successful response's data, which may be null.
     */
    private List<CourseDetailBean> mCourseDetailBeans = new ArrayList<>();
    private SelecteAdjustAdapter selecteAdjustAdapter;
    /**
     * Raw count text from the server, forced to "0" when it does not parse to a positive number.
     */
    private String mLeftTime = "";

    @BindView(R.id.layoutall)
    RelativeLayout mRlRoot;
    @BindView(R.id.no_class_layout)
    LinearLayout mLlNoClass;

    @BindView(R.id.adjust_class_info)
    RecyclerView mRlClassInfo;
    @BindView(R.id.tv_select_course_list_class_name)
    TextView mClassName;
    @BindView(R.id.tv_select_course_list_class_type)
    TextView mClassType;
    @BindView(R.id.tv_select_course_list_class_time)
    TextView mClassTime;
    @BindView(R.id.class_time_layout)
    LinearLayout mLlTime;

    @BindView(R.id.tv_select_course_list_class_adress)
    TextView mClassAddress;
    @BindView(R.id.address_layout)
    LinearLayout mLlAddress;

    @BindView(R.id.tv_select_course_list_class_major_teacher)
    TextView mClassMajorTeacher;
    @BindView(R.id.teacher_layout)
    LinearLayout mLlTeacher;

    @BindView(R.id.left_number_time)
    TextView mTvLeftTime;
    @BindView(R.id.tutor_teacher)
    TextView mTvTutor;

    @BindView(R.id.change_course_tips)
    LinearLayout tipsLayout;


    @Override
    protected int getLayout() {
        return R.layout.layout_select_adjust_class;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getResources().getString(R.string.selecte_adjust_course));
        stateLoading();
        // getSerializableExtra returns null when the extra is missing, which the null checks below
        // rely on.
        originClass = (AdjustClassBean) getIntent().getSerializableExtra("course");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRlClassInfo.setLayoutManager(linearLayoutManager);
        selecteAdjustAdapter = new SelecteAdjustAdapter(this);
        mRlClassInfo.setAdapter(selecteAdjustAdapter);


        // This replaces the vertical LinearLayoutManager set above. A RecyclerView keeps only the
        // last manager, so the lessons are laid out in a five-column grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        mRlClassInfo.setLayoutManager(gridLayoutManager);

        // class_status "1" marks an ended course. leftTimeInfo checks it again so that its later
        // text does not overwrite this one with a count.
        if (originClass != null && "1".equals(originClass.class_status)) {
            mTvLeftTime.setText(getResources().getString(R.string.hk_course_end));
        }

        if (originClass != null) {
            //设置班型标签
            String claBizType = originClass.bizType;
            // With a bizType, the tag depends on both fields. Example: class_type "2" with bizType
            // "32" gives the online icon, while "4" with "32" sets no background here.
            if (!TextUtils.isEmpty(claBizType)) {
                // A null class_type is switched on as an empty string, which matches no case.
                switch (originClass.class_type == null ? "" : originClass.class_type) {
                    case PY_DOUBLE:
                        if (Objects.equals("0", claBizType)) {
                            mClassType.setBackgroundResource(R.mipmap.ic_py_symbol_dt);
                        } else if (Objects.equals("32", claBizType)) {
                            mClassType.setBackgroundResource(R.mipmap.ic_py_symbol_online);
                        }
                        break;
                    case PY_FACE:
                        if (Objects.equals("0", claBizType)) {
                            mClassType.setBackgroundResource(R.mipmap.ic_py_symbol_face);
                        }
                        break;
                    default:
                        break;
                }
            } else {
                // Without a bizType, class_type alone picks the icon. The three values differ, so
                // at most one of these checks applies.
                if (ZK_COURSE.equals(originClass.class_type)) {
                    mClassType.setBackgroundResource(R.mipmap.ic_py_symbol_dt);
                }
                if (PY_FACE.equals(originClass.class_type)) {
                    mClassType.setBackgroundResource(R.mipmap.ic_py_symbol_face);
                }
                if (PY_ONLINE.equals(originClass.class_type)) {
                    mClassType.setBackgroundResource(R.mipmap.ic_py_symbol_online);
                }
            }
            // type "2" hides the tag whatever icon was chosen above.
            if ("2".equals(originClass.type)) {
                mClassType.setVisibility(View.GONE);
            }

            selecteAdjustAdapter.setmOriginClass(originClass);
            mClassName.setText(originClass.class_name);

            // Both fields empty hides the row. When both are set, time comes first: class_time "T"
            // and class_date "D" give "T D". When only one is set, it is shown alone.
            if (TextUtils.isEmpty(originClass.class_date) && TextUtils.isEmpty(originClass.class_time)) {
                mLlTime.setVisibility(View.GONE);
            } else {
                mLlTime.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(originClass.class_time) && !TextUtils.isEmpty(originClass.class_date)) {
                    mClassTime.setText(originClass.class_time + " " + originClass.class_date);
                } else {
                    if (!TextUtils.isEmpty(originClass.class_time)) {
                        mClassTime.setText(originClass.class_time);
                    }
                    if (!TextUtils.isEmpty(originClass.class_date)) {
                        mClassTime.setText(originClass.class_date);
                    }
                }
            }
            if (TextUtils.isEmpty(originClass.address)) {
                mLlAddress.setVisibility(View.GONE);
            } else {
                mLlAddress.setVisibility(View.VISIBLE);
                mClassAddress.setText(originClass.address);
            }
            if (TextUtils.isEmpty(originClass.teacher_name)) {
                mLlTeacher.setVisibility(View.GONE);
            } else {
                mLlTeacher.setVisibility(View.VISIBLE);
                // The localized label is prefixed by plain concatenation, so its resource string
                // must carry any separator itself.
                mClassMajorTeacher.setText(getString(R.string.hk_full_zhujiang) + originClass.teacher_name);
            }
            if (TextUtils.isEmpty(originClass.tour_name)) {
                mTvTutor.setVisibility(View.GONE);
            } else {
                mTvTutor.setVisibility(View.VISIBLE);
                mTvTutor.setText(getString(R.string.hk_fudao_teacher) + originClass.tour_name);
            }

            // These are two independent requests, and each callback updates only its own part of
            // the screen and the adapter.
            mPresenter.getCourseInfoList(originClass.regist_id);
            mPresenter.getLeftTime(originClass.regist_id);
        }
    }

    @Override
    protected void doRetry() {
        super.doRetry();
        // Unlike the first load, a retry shows a loading dialog over the current state rather than
        // calling stateLoading.
        if (originClass != null) {
            showLoadingDialog();
            mPresenter.getCourseInfoList(originClass.regist_id);
            mPresenter.getLeftTime(originClass.regist_id);
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void courseInfoList(BaseResponse<List<CourseDetailBean>> courseDetailBean) {
        // Switching to the main state first clears the loading state whatever the outcome; the
        // error branches then replace it again.
        stateMain();
        if (courseDetailBean != null) {
            // The status is turned into text before comparing, so a numeric 0 and the string "0"
            // both count as success.
            if ("0".equals(courseDetailBean.getStatus() + "")) {
                mCourseDetailBeans = courseDetailBean.getData();
                if (mCourseDetailBeans != null && mCourseDetailBeans.size() > 0) {
                    for (int i = 0; i < mCourseDetailBeans.size(); i++) {
                        // The tips bar appears if any lesson has is_change "1". The loop stops at
                        // the first match, and the bar is never hidden again here.
                        if ("1".equals(mCourseDetailBeans.get(i).is_change)) {
                            tipsLayout.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                    // The adapter receives the same list instance this field holds, then redraws.
                    selecteAdjustAdapter.setmCourseDetailBean(mCourseDetailBeans);
                    selecteAdjustAdapter.notifyDataSetChanged();
                } else {
                    // A null or empty list shows the no-class layout, and the adapter keeps
                    // whatever lessons it had before.
                    mLlNoClass.setVisibility(View.VISIBLE);
                }
            } else {
                // On a server-side failure, the retry button repeats both requests. The toast
                // shows the server's message, or the generic error text when that message is
                // empty.
                stateError(getResources().getString(R.string.network_service_error), R.mipmap.common_error_no_network, getString(R.string.retry_again), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (originClass != null) {
                            showLoadingDialog();
                            mPresenter.getCourseInfoList(originClass.regist_id);
                            mPresenter.getLeftTime(originClass.regist_id);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                if (!TextUtils.isEmpty(courseDetailBean.getMsg())) {
                    ToastUtil.show(this, courseDetailBean.getMsg());
                } else {
                    ToastUtil.show(this, getResources().getString(R.string.network_service_error));
                }
            }
        } else {
            // A null response is treated as a connection failure, with the same retry action.
            stateError(XesAPP.getInstance().getString(R.string.network_connect_error), R.mipmap.common_error_no_network, getString(R.string.retry_again), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (originClass != null) {
                        showLoadingDialog();
                        mPresenter.getCourseInfoList(originClass.regist_id);
                        mPresenter.getLeftTime(originClass.regist_id);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    public void leftTimeInfo(BaseResponse<List<HashMap<String, String>>> leftTimeInfo) {
        // Only the first map of the list is read, looked up by regist_id. A missing key
        // concatenates to "null", which fails to parse and leaves the count at 0.
        if (leftTimeInfo.getData() != null && leftTimeInfo.getData().size() > 0) {
            mLeftTime = "" + leftTimeInfo.getData().get(0).get(originClass.regist_id);
            int leftIntTime = 0;
            // For an ended course the count stays 0, so the adapter receives 0 without any
            // parsing.
            if ("1".equals(originClass.class_status)) {
                mTvLeftTime.setText(R.string.hk_course_end);
            } else {
                try {
                    leftIntTime = Integer.parseInt(mLeftTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Example: "3" shows "3 " plus the hk_left_chance_right text and passes 3 to the
                // adapter; "-1" or unparseable text shows hk_use_all_transfer and passes 0.
                if (leftIntTime <= 0) {
                    mTvLeftTime.setText(R.string.hk_use_all_transfer);
                    mLeftTime = "0";
                    leftIntTime = 0;
                } else {
                    mTvLeftTime.setText(mLeftTime + " " + getString(R.string.hk_left_chance_right));
                }
            }
            selecteAdjustAdapter.setmLeftTime(leftIntTime);
            selecteAdjustAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_customer_black, menu);
        // The preference "hk_show_cs" decides whether the customer-service item appears; the item
        // is always inflated.
        if (PreferenceUtil.getBoolTrue("hk_show_cs")) {
            menu.findItem(R.id.menu_customer).setVisible(true);
        } else {
            menu.findItem(R.id.menu_customer).setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        int id = item.getItemId();
        // The toolbar home button finishes with result code 0, the value of
        // Activity.RESULT_CANCELED.
        if (id == android.R.id.home) {
            Intent intent = new Intent();
            setResult(0, intent);
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (id == R.id.menu_customer) {
            ServiceTelUtil.showServiceTelDialog(this);
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        // Every path calls onOptionsItemSelectedExit before returning, so each enter call is
        // paired with an exit call.
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 0 reloads both requests. That is RESULT_CANCELED, which is also what a
        // screen closed without setResult returns.
        switch (resultCode) {
            case 0:
                mPresenter.getCourseInfoList(originClass.regist_id);
                mPresenter.getLeftTime(originClass.regist_id);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing wraps super.onCreate, which is where the base class builds the screen.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
