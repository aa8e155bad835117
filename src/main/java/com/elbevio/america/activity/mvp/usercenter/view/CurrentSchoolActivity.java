/*
 * Lets the user choose the school they currently attend and submit it. The screen shows the school
 * passed in the intent, falling back to the saved one. Tapping the area row opens AreaActivity for
 * a result, and that result fills the name and ids. The submit button is enabled only when the
 * pick differs from the shown school. Submitting sends a CurrentSchoolBean through the presenter,
 * whose reply arrives in changeTargetSchoolInfo. On success it saves the pick, broadcasts a
 * refresh event and finishes with RESULT_OK.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.common.utils.LogUtil;
import com.garrora.xes.app.common.utils.OttoManager;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.navigator.model.RefreshSchoolOtto;
import com.elbevio.america.activity.mvp.usercenter.model.CurrentSchoolBean;
import com.elbevio.america.activity.mvp.usercenter.presenter.CurrentSchoolContract;
import com.elbevio.america.activity.mvp.usercenter.presenter.CurrentSchoolPresenter;
import com.elbevio.america.activity.utils.IntentUtil;

import java.util.concurrent.TimeUnit;

/***
 * 设置在读学校页面
 */
@NBSInstrumented
public class CurrentSchoolActivity extends MvpActivity<CurrentSchoolPresenter> implements CurrentSchoolContract.View {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.xes_area_layout)
    RelativeLayout mRlArea;
    @BindView(R.id.xes_target_school_text)
    TextView mTvTargetSchool; //学校
    @BindView(R.id.xes_submit_school)
    Button mBtnSubmit; //提交

    /**
     * read_name, areaId and readId stay null until a pick arrives in onActivityResult; school
     * holds the school shown at start and is what later picks are compared against.
     */
    private String read_name;
    private String areaId = null;
    private String readId = null;
    private String school;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_current_school_layout;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getResources().getString(R.string.hk_choose_on_study_school));
        school = getIntent().getStringExtra("school");
        // If the extra is empty or equals the not_finished text, the saved read_school_name is
        // used instead, and school is overwritten with it. With nothing saved, the prompt text is
        // shown while school stays empty.
        if (getResources().getString(R.string.not_finished).equals(school) || TextUtils.isEmpty(school)) {
            school = PreferenceUtil.getStr("read_school_name");
            if (TextUtils.isEmpty(school)) {
                mTvTargetSchool.setText(getString(R.string.hk_choose_on_study_school));
            } else {
                mTvTargetSchool.setText(school);
            }
        } else {
            mTvTargetSchool.setText(school);
        }
        // The button starts disabled and in the pale style; only a pick that differs from school
        // enables it.
        mBtnSubmit.setEnabled(false);
        mBtnSubmit.setBackgroundResource(R.drawable.shape_btn_1dp_fill_blue_30);
    }

    @Override
    protected void setListener() {
        // throttleFirst lets only the first tap in each 1000 ms window through, so a double tap
        // opens the picker once. The picker receives the extra school=current, and its reply comes
        // back under request code CURRENT_SCCOOL.
        RxView.clicks(mRlArea).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(o -> {
            Intent intent = new Intent(CurrentSchoolActivity.this, AreaActivity.class);
            intent.putExtra("school", "current");
            startActivityForResult(intent, IntentUtil.CURRENT_SCCOOL);
        }, LogUtil::e);
        RxView.clicks(mBtnSubmit).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(o -> {
            // A tap does nothing until a differing pick has set both ids. The request carries the
            // saved token and the fixed type "2".
            if (!TextUtils.isEmpty(readId) && !TextUtils.isEmpty(areaId)) {
                CurrentSchoolBean currentSchoolBean = new CurrentSchoolBean();
                currentSchoolBean.setToken(PreferenceUtil.getStr("token"));
                currentSchoolBean.setType("2");
                currentSchoolBean.setArea_id(areaId);
                currentSchoolBean.setRead_id(readId);
                mPresenter.changeTargetSchool(currentSchoolBean);
            }
        }, LogUtil::e);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 0 with non-null data is handled; any other code leaves the screen
        // unchanged. The request code is not checked.
        if (resultCode == 0) {
            if (data != null) {
                read_name = data.getStringExtra("read_name");
                // Picking the school already shown disables the button again without touching
                // areaId and readId.
                if (!TextUtils.isEmpty(school) && school.equals(read_name)) {
                    mBtnSubmit.setEnabled(false);
                    mBtnSubmit.setBackgroundResource(R.drawable.shape_btn_1dp_fill_blue_30);
                    mTvTargetSchool.setText(read_name);
                } else {
                    mBtnSubmit.setEnabled(true);
                    mBtnSubmit.setBackgroundResource(R.drawable.shape_btn_1dp_fill_blue);
                    areaId = data.getStringExtra("area_id");
                    readId = data.getStringExtra("read_id");
                    mTvTargetSchool.setText(read_name);
                }
            }
        }
    }

    @Override
    public void changeTargetSchoolInfo(BaseResponse response) {
        if (response != null) {
            // The status code is appended to an empty string before comparing, so the check holds
            // whether it is a number or a string. For example, 0 becomes "0" and counts as
            // success. A null response does nothing.
            if ("0".equals(response.getStatusCode() + "")) {
                ToastUtil.show(CurrentSchoolActivity.this, getResources().getString(R.string.online_work_prize));
                // These are the keys initEventAndData reads, so the new school shows the next time
                // the screen opens.
                PreferenceUtil.put("read_school_id", readId);
                PreferenceUtil.put("read_school_name", read_name);
                PreferenceUtil.put("read_district_id", areaId);
                OttoManager.getInstance().post(new RefreshSchoolOtto());
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // On failure the server message is shown, or a generic network error if it is
                // empty; the screen stays open so the user can retry.
                if (!TextUtils.isEmpty(response.getMsg())) {
                    ToastUtil.show(CurrentSchoolActivity.this, response.getMsg());
                } else {
                    ToastUtil.show(CurrentSchoolActivity.this, getResources().getString(R.string.network_service_error));
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The lifecycle overrides below wrap each super call in performance-tracing hooks, with
        // begin calls before super and end calls after it.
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
