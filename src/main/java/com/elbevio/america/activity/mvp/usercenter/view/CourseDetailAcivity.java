/*
 * Shows the original and target classes of one lesson's class adjustment and lets the user cancel
 * that adjustment. initEventAndData reads the register id, lesson number and end flag from the
 * launching intent, asks the presenter for the adjustment records, and wires the cancel button to
 * a confirm dialog. The presenter answers through haveAdjustInfo, which fills both panels and
 * stores the change course id that the confirm action later sends to cancelAdjust. A successful
 * cancel comes back through cancelInfo, which returns a result and closes the screen. The
 * lifecycle and key overrides wrap the base calls in tracing hooks.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.StringUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.dialog.AdjustTipsDialog;
import com.elbevio.america.activity.mvp.usercenter.model.AdjustClassBean;
import com.elbevio.america.activity.mvp.usercenter.presenter.CourseDetailContract;
import com.elbevio.america.activity.mvp.usercenter.presenter.CourseDetailPresenter;

import java.util.List;
import java.util.Objects;

@SuppressWarnings("unchecked")
@Route(path = "/xes/app/CourseDetailActivity")
@NBSInstrumented
public class CourseDetailAcivity extends MvpActivity<CourseDetailPresenter> implements CourseDetailContract.View {

    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.after_tutor_teacher)
    TextView mTvTargetTutor;
    @BindView(R.id.xes_new_class_major_teacher)
    TextView mTvTargetTeacher;
    @BindView(R.id.xes_new_class_adress)
    TextView mTvTargetAddress;
    @BindView(R.id.origin_tutor_teacher)
    TextView mTvWaitTutor;
    @BindView(R.id.tv_select_course_list_class_major_teacher)
    TextView mTvWaitTeacher;
    @BindView(R.id.tv_select_course_list_class_adress)
    TextView mTvWaitAdress;
    @BindView(R.id.adjust_course_name)
    TextView mTvCourseName;
    @BindView(R.id.xes_new_class_name)
    TextView mTvTargetName;
    @BindView(R.id.tv_select_course_list_class_name)
    TextView mTvWaitName;
    @BindView(R.id.xes_new_class_time)
    TextView mTvTargetTime;
    @BindView(R.id.tv_select_course_list_class_time)
    TextView mTvWaitTime;
    @BindView(R.id.tv_select_course_list_class_type)
    TextView mTvWaitType;
    @BindView(R.id.xes_new_class_type)
    TextView mTvTargetType;
    @BindView(R.id.adjust_course_time)
    TextView mTvCourseTime;
    @BindView(R.id.cancel_adjust_class)
    TextView mTvCancel;
    @BindView(R.id.scroll_view_detail)
    ScrollView mScroll;
    /**
     * These codes are compared with class_type. When bizType is empty, each code maps straight to
     * one badge icon.
     */
    public static final String PY_ONLINE = "1";//陪练课程类型线上
    public static final String PY_DOUBLE = "2";//陪练课程类型在线1对1
    public static final String PY_FACE = "4";//陪练课程类型面授1对1
    /**
     * Compared with the detailIsEnd extra. The value "1" marks a finished lesson, and the cancel
     * button is hidden for it.
     */
    public static final String HAVE_END_COURSE = "1";
    private String originClassId;
    private String originCourseId;
    /**
     * Starts empty, so the confirm action does nothing until haveAdjustInfo stores the target
     * record's change_course_id.
     */
    private String changeCoureseId = "";
    private String originRegistId;
    private String originDetailLessaonNum;
    private String originDetailIsEnd;

    @Override
    protected int getLayout() {
        return R.layout.layout_course_detail;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getResources().getString(R.string.adjust_detail));
        // The loading state stays until haveAdjustInfo switches to the content, empty or error
        // state.
        stateLoading();

        originClassId = getIntent().getStringExtra("classId");
        originRegistId = getIntent().getStringExtra("registId");
        originDetailLessaonNum = getIntent().getStringExtra("detailLessonNum");
        originDetailIsEnd = getIntent().getStringExtra("detailIsEnd");
        originCourseId = getIntent().getStringExtra("courseId");
        // The request needs both the register id and the lesson number. If either is empty, no
        // request is sent and the screen keeps the loading state set above.
        if(!TextUtils.isEmpty(originRegistId) && !TextUtils.isEmpty(originDetailLessaonNum)){
            mTvCourseName.setText(lessonTitle());
            mPresenter.getHaveAdjustInfo(originRegistId,originDetailLessaonNum);
            if(TextUtils.isEmpty(originDetailIsEnd) && HAVE_END_COURSE.equals(originDetailIsEnd)){
                mTvCancel.setEnabled(false);
                mTvCancel.setBackgroundColor(getResources().getColor(R.color.COLOR_CCCCCC));
            }
        }

        // For a finished lesson the cancel button is removed. The scroll view gets new
        // match-parent params with zero margins, which replace its old params and any
        // RelativeLayout rules they held.
        if(!TextUtils.isEmpty(originDetailIsEnd) && HAVE_END_COURSE.equals(originDetailIsEnd)){
            mTvCancel.setVisibility(View.GONE);
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            rl.setMargins(0,0,0,0);
            mScroll.setLayoutParams(rl);
        }
        // The negative choice only closes the dialog. The positive choice shows a loading dialog
        // and calls cancelAdjust, but only once changeCoureseId is known. The outcome arrives in
        // cancelInfo or cancelInfoFail.
        mTvCancel.setOnClickListener((View v) -> {
            AdjustTipsDialog adjustTipsDialog = new AdjustTipsDialog(this);
            adjustTipsDialog.show();
            adjustTipsDialog.withNegText(getString(R.string.hk_cancel), (View view) -> {
            });
            adjustTipsDialog.withPosText(getString(R.string.btn_ok_str), (View view) -> {
                if (!TextUtils.isEmpty(changeCoureseId)) {
                    showLoadingDialog();
                    mPresenter.cancelAdjust(originRegistId, changeCoureseId);
                }
            });
        });
    }

    /**
     * The course title shown for the original lesson, e.g. the lesson number between its two
     * labels.
     */
    private String lessonTitle() {
        // For lesson number "5" the result is the first label, a space, "5", and then the second
        // label with no space before it.
        return getString(R.string.hk_di)+" "+originDetailLessaonNum+getString(R.string.hk_jiang);
    }

    @Override
    protected void doRetry() {
        super.doRetry();
        // This uses the same guard as initEventAndData, but shows a loading dialog instead of the
        // loading state.
        if(!TextUtils.isEmpty(originDetailLessaonNum) && !TextUtils.isEmpty(originRegistId)){
            showLoadingDialog();
            mTvCourseName.setText(lessonTitle());
            mPresenter.getHaveAdjustInfo(originRegistId,originDetailLessaonNum);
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
    public void haveAdjustInfo(BaseResponse<List<AdjustClassBean>> listBaseResponse) {
        // The loading state is left first. Each branch below then shows content, the empty state
        // or the error state.
        stateMain();
        if(listBaseResponse != null){
            // The status is turned into text before the comparison. A status of 0 becomes "0" and
            // takes the success branch. Any other value, including null (which becomes "null"),
            // takes the error branch.
            if("0".equals(""+listBaseResponse.getStatus())){
                // An empty or null list goes to the empty state, which reports the adjustment as
                // canceled.
                if(!ListUtils.isEmpty(listBaseResponse.getData()) && listBaseResponse.getData().size() >= 1){
                    // The last record is treated as the original class and the first as the
                    // target. With only one record, both panels show that same record.
                    AdjustClassBean originInfo = listBaseResponse.getData().get(listBaseResponse.getData().size() -1);
                    AdjustClassBean targetInfo = listBaseResponse.getData().get(0);
                    mTvCourseTime.setText(getString(R.string.hk_nin)+" "+targetInfo.change_class_time +" "+ getString(R.string.hk_adjust_succ));
                    // Kept for the confirm action on the cancel button, which passes it to
                    // cancelAdjust.
                    changeCoureseId = targetInfo.change_course_id;
                    // When bizType is set, the icon depends on class_type and bizType together.
                    // Otherwise each code below sets its own icon, and an unmatched code leaves
                    // the badge background unchanged.
                    if(!StringUtil.isEmpty(originInfo.bizType)){
                        setClaTypeLabel(originInfo, mTvWaitType);
                    }else{
                       if (PY_ONLINE.equals(originInfo.class_type)) {
                            //线上课
                            mTvWaitType.setBackgroundResource(R.mipmap.ic_py_symbol_online);
                        }
                        if (PY_FACE.equals(originInfo.class_type)) {
                            //面授课
                            mTvWaitType.setBackgroundResource(R.mipmap.ic_py_symbol_face);
                        }
                        if (PY_DOUBLE.equals(originInfo.class_type)) {
                            //在线1对1
                            mTvWaitType.setBackgroundResource(R.mipmap.ic_py_symbol_dt);
                        }
                    }
                    mTvWaitName.setText(originInfo.class_name);
                    // Each optional line is set to GONE when its value is empty and explicitly
                    // back to VISIBLE otherwise. This way a repeated call after a retry also shows
                    // lines that an earlier call hid.
                    if(TextUtils.isEmpty(originInfo.date)){
                        mTvWaitTime.setVisibility(View.GONE);
                    }else{
                        mTvWaitTime.setVisibility(View.VISIBLE);
                        mTvWaitTime.setText(originInfo.date);
                    }
                    if(TextUtils.isEmpty(originInfo.area)){
                        mTvWaitAdress.setVisibility(View.GONE);
                    }else{
                        mTvWaitAdress.setVisibility(View.VISIBLE);
                        mTvWaitAdress.setText(originInfo.area);
                    }
                    if(TextUtils.isEmpty(originInfo.teacher_name)){
                        mTvWaitTeacher.setVisibility(View.GONE);
                    }else{
                        mTvWaitTeacher.setVisibility(View.VISIBLE);
                        // The label and the name are joined with no separator.
                        mTvWaitTeacher.setText(getString(R.string.hk_full_zhujiang)+originInfo.teacher_name);
                    }
                    if(TextUtils.isEmpty(originInfo.tutor_name)){
                        mTvWaitTutor.setVisibility(View.GONE);
                    }else{
                        mTvWaitTutor.setVisibility(View.VISIBLE);
                        mTvWaitTutor.setText(getString(R.string.hk_fudao_teacher)+originInfo.tutor_name);
                    }

                    // The target badge follows the same rules as the original badge above.
                    if(!StringUtil.isEmpty(targetInfo.bizType)){
                        setClaTypeLabel(targetInfo, mTvTargetType);
                    }else{
                        if (PY_ONLINE.equals(targetInfo.class_type)) {
                            //线上课
                            mTvTargetType.setBackgroundResource(R.mipmap.ic_py_symbol_online);
                        }
                        if (PY_FACE.equals(targetInfo.class_type)) {
                            //面授课
                            mTvTargetType.setBackgroundResource(R.mipmap.ic_py_symbol_face);
                        }
                        if (PY_DOUBLE.equals(targetInfo.class_type)) {
                            //在线1对1
                            mTvTargetType.setBackgroundResource(R.mipmap.ic_py_symbol_dt);
                        }
                    }
                    mTvTargetName.setText(targetInfo.class_name);
                    if(TextUtils.isEmpty(targetInfo.date)){
                        mTvTargetTime.setVisibility(View.GONE);
                    }else{
                        mTvTargetTime.setVisibility(View.VISIBLE);
                        mTvTargetTime.setText(targetInfo.date);
                    }
                    // The target address is also hidden when class_type is "1", even if area is
                    // set. The original panel has no such check.
                    if(TextUtils.isEmpty(targetInfo.area)){
                        mTvTargetAddress.setVisibility(View.GONE);
                    }else if(("1").equals(targetInfo.class_type)){
                        //线上课不显示地点
                        mTvTargetAddress.setVisibility(View.GONE);
                    }else
                    {

                        mTvTargetAddress.setVisibility(View.VISIBLE);
                        mTvTargetAddress.setText(targetInfo.area);
                    }
                    if(TextUtils.isEmpty(targetInfo.teacher_name)){
                        mTvTargetTeacher.setVisibility(View.GONE);
                    }else{
                        mTvTargetTeacher.setVisibility(View.VISIBLE);
                        mTvTargetTeacher.setText(getString(R.string.hk_full_zhujiang)+targetInfo.teacher_name);
                    }
                    if(TextUtils.isEmpty(targetInfo.tutor_name)){
                        mTvTargetTutor.setVisibility(View.GONE);
                    }else{
                        mTvTargetTutor.setVisibility(View.VISIBLE);
                        mTvTargetTutor.setText(getString(R.string.hk_fudao_teacher)+targetInfo.tutor_name);
                    }
                }else{
                    showEmpty(getString(R.string.adjust_canceled),R.mipmap.ic_content_empty);
                }

            }else{
                // For a non-zero status, the server message is shown as a toast, or a generic
                // network error if the message is empty. The error state's retry button then
                // repeats the request under the same guard as initEventAndData.
                if(TextUtils.isEmpty(listBaseResponse.getMsg())){
                    ToastUtil.show(this,getString(R.string.network_connect_error));
                }else{
                    ToastUtil.show(this,listBaseResponse.getMsg());
                }
                stateError(getString(R.string.network_connect_error),R.mipmap.common_error_no_network,getString(R.string.retry_again),(View v)->{
                    if(!TextUtils.isEmpty(originDetailLessaonNum) && !TextUtils.isEmpty(originRegistId)){
                        mTvCourseName.setText(lessonTitle());
                        mPresenter.getHaveAdjustInfo(originRegistId,originDetailLessaonNum);
                    }
                });
            }
        }else{
            // A null response shows the same error state and retry action, but no toast.
            stateError(getString(R.string.network_connect_error),R.mipmap.common_error_no_network,getString(R.string.retry_again),(View v)->{
                if(!TextUtils.isEmpty(originDetailLessaonNum) && !TextUtils.isEmpty(originRegistId)){
                    mTvCourseName.setText(lessonTitle());
                    mPresenter.getHaveAdjustInfo(originRegistId,originDetailLessaonNum);
                }
            });
        }
    }

    /**
     * A null class_type is switched on as an empty string, which matches no case. PY_ONLINE, null
     * and other values leave the label unchanged. For PY_DOUBLE, bizType "0" and "32"
     * select different icons; for PY_FACE only "0" sets one.
     */
    private void setClaTypeLabel(AdjustClassBean originInfo, TextView mTvWaitType) {
        switch (originInfo.class_type == null ? "" : originInfo.class_type) {
            case PY_DOUBLE:
                if (Objects.equals("0", originInfo.bizType)) {
                    //在线1对1
                    mTvWaitType.setBackgroundResource(R.mipmap.ic_py_symbol_dt);
                } else if (Objects.equals("32", originInfo.bizType)) {
                    //线上课
                    mTvWaitType.setBackgroundResource(R.mipmap.ic_py_symbol_online);
                }
                break;
            case PY_FACE:
                if (Objects.equals("0", originInfo.bizType)) {
                    //面授
                    mTvWaitType.setBackgroundResource(R.mipmap.ic_py_symbol_face);
                }
                break;
        }
    }

    @Override
    public void cancelInfo(BaseResponse baseResponse) {
        // The response body is not read. The user sees a success toast, and the result intent
        // carries cancel_success set to true under result code 0 before the screen closes.
        ToastUtil.show(this,getString(R.string.hk_cancel_succ));
        Intent intent = new Intent();
        intent.putExtra("cancel_success",true);
        setResult(0,intent);
        finish();

    }

    @Override
    public void cancelInfoFail(BaseResponse baseResponse) {

    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate, so the base class setup, including
        // initEventAndData, runs inside the trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key event is only recorded and then passed on unchanged, so back handling stays with
        // the base class.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override places begin and end hooks around the super call, so the
        // recorded span covers exactly the base work.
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
        // Start and stop are reported to the state monitor before the super call runs.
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
