/*
 * Lets the user pick up to three target schools, each slot opening AreaActivity for a result, and
 * submits the picks through the injected CurrentSchoolPresenter. initEventAndData fills the slot
 * labels from a CurrentSchoolBean passed as the "target" extra. onActivityResult writes each
 * returned school id and name into a slot and turns the submit button on or off. The submit click
 * merges the new ids with the original bean before calling changeTargetSchool. The presenter
 * answers through changeTargetSchoolInfo, which returns RESULT_OK and closes the screen on
 * success. The readId fields and areaId are shared state, filled by results and read on submit.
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
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.model.CurrentSchoolBean;
import com.elbevio.america.activity.mvp.usercenter.presenter.CurrentSchoolContract;
import com.elbevio.america.activity.mvp.usercenter.presenter.CurrentSchoolPresenter;
import com.elbevio.america.activity.utils.IntentUtil;

import java.util.concurrent.TimeUnit;

/**
 * 目标学校
 */
@NBSInstrumented
public class TargetSchoolActivity extends MvpActivity<CurrentSchoolPresenter> implements CurrentSchoolContract.View {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.xes_target_school_one)
    TextView mTvTargetOne;
    @BindView(R.id.xes_target_school_three)
    TextView mTvTargetThree;
    @BindView(R.id.xes_target_school_two)
    TextView mTvTargetTwo;
    @BindView(R.id.xes_target_school_submit)
    Button mBtnSubmit;

    @BindView(R.id.xes_school_layout_one)
    RelativeLayout mRlTargetOne;
    @BindView(R.id.xes_school_layout_two)
    RelativeLayout mRlTargetTwo;
    @BindView(R.id.xes_school_layout_three)
    RelativeLayout mRlTargeThree;

    /**
     * School ids picked in this session for slots one to three; while one is empty or null, submit
     * sends the id from mCurrentSchoolBean for that slot instead.
     */
    private String readId1;
    private String readId2;
    private String readId3;
    /**
     * Area id from the most recent pick of any slot; each result overwrites it, so only the last
     * area picked is sent on submit.
     */
    private String areaId;
    /**
     * The selection passed in, or a placeholder with empty names; it is non-null after
     * initEventAndData, which the submit handler relies on when it reads its ids.
     */
    private CurrentSchoolBean mCurrentSchoolBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_target_school_layout;
    }

    @Override
    protected void initEventAndData() {
        // The extra may be missing; the else branch then builds a bean whose three names are empty
        // strings, so any later pick with a non-empty name differs from it and enables submit.
        mCurrentSchoolBean = (CurrentSchoolBean) getIntent().getSerializableExtra("target");
        if (mCurrentSchoolBean != null) {
            // Empty names are skipped, leaving that slot's existing text unchanged.
            if (!TextUtils.isEmpty(mCurrentSchoolBean.getTarget1_name())) {
                mTvTargetOne.setText(mCurrentSchoolBean.getTarget1_name());
            }
            if (!TextUtils.isEmpty(mCurrentSchoolBean.getTarget2_name())) {
                mTvTargetTwo.setText(mCurrentSchoolBean.getTarget2_name());
            }
            if (!TextUtils.isEmpty(mCurrentSchoolBean.getTarget3_name())) {
                mTvTargetThree.setText(mCurrentSchoolBean.getTarget3_name());
            }
        } else {
            mCurrentSchoolBean = new CurrentSchoolBean();
            mCurrentSchoolBean.setTarget1_name("");
            mCurrentSchoolBean.setTarget2_name("");
            mCurrentSchoolBean.setTarget3_name("");
        }
        setTitle(getResources().getString(R.string.target_school_must));
        // Submit starts disabled with the faded drawable; only onActivityResult turns it on, when
        // a pick differs from the stored name.
        mBtnSubmit.setEnabled(false);
        mBtnSubmit.setBackgroundResource(R.drawable.shape_btn_1dp_fill_blue_30);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void setListener() {
        // Each click stream uses throttleFirst, so only the first tap in any one-second window
        // opens the picker, and stream errors are logged instead of thrown. The request code tells
        // onActivityResult which slot asked.
        RxView.clicks(mRlTargetOne).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(v -> {
            Intent intent = new Intent(this, AreaActivity.class);

            startActivityForResult(intent, IntentUtil.TARGET1_SCCOOL);
        }, LogUtil::e);
        RxView.clicks(mRlTargetTwo).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(v -> {
            Intent intent = new Intent(this, AreaActivity.class);
            startActivityForResult(intent, IntentUtil.TARGET2_SCCOOL);
        }, LogUtil::e);
        RxView.clicks(mRlTargeThree).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(v -> {
            Intent intent = new Intent(this, AreaActivity.class);
            startActivityForResult(intent, IntentUtil.TARGET3_SCCOOL);
        }, LogUtil::e);
        RxView.clicks(mBtnSubmit).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(v -> {
            // Builds a fresh request instead of editing mCurrentSchoolBean, carrying the saved
            // token and type "1".
            CurrentSchoolBean currentSchoolBean = new CurrentSchoolBean();
            currentSchoolBean.setToken(PreferenceUtil.getStr("token"));
            currentSchoolBean.setType("1");
            // area_id and read_id are set only when non-empty and are left unset otherwise.
            if (!TextUtils.isEmpty(areaId)) {
                currentSchoolBean.setArea_id(areaId);
            }
            if (!TextUtils.isEmpty(mCurrentSchoolBean.getRead_id())) {
                currentSchoolBean.setRead_id(mCurrentSchoolBean.getRead_id());
            }
            // Each target id prefers this session's pick and falls back to the original; for
            // example, picking only slot two sends readId2 as target2, while target1 and target3
            // keep the ids passed in.
            if (!TextUtils.isEmpty(readId1)) {
                currentSchoolBean.setTarget1_id(readId1);
            } else {
                currentSchoolBean.setTarget1_id(mCurrentSchoolBean.getTarget1_id());
            }
            if (!TextUtils.isEmpty(readId2)) {
                currentSchoolBean.setTarget2_id(readId2);
            } else {
                currentSchoolBean.setTarget2_id(mCurrentSchoolBean.getTarget2_id());
            }
            if (!TextUtils.isEmpty(readId3)) {
                currentSchoolBean.setTarget3_id(readId3);
            } else {
                currentSchoolBean.setTarget3_id(mCurrentSchoolBean.getTarget3_id());
            }
            mPresenter.changeTargetSchool(currentSchoolBean);
        }, LogUtil::e);
    }

    @Override
    public void changeTargetSchoolInfo(BaseResponse baseResponse) {
        // A null response is ignored, leaving the screen and button as they are.
        if (baseResponse != null) {
            // Appending "" turns the status code into a string whatever its type, so a code of 0
            // matches "0".
            if ("0".equals(baseResponse.getStatusCode() + "")) {
                ToastUtil.show(TargetSchoolActivity.this, getResources().getString(R.string.online_work_prize));
                Intent intent = new Intent();
                // Signals success to the caller with RESULT_OK; the intent carries no extras.
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // The server message is preferred; an empty one falls back to a generic
                // service-error string.
                if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                    ToastUtil.show(TargetSchoolActivity.this, baseResponse.getMsg());
                } else {
                    ToastUtil.show(TargetSchoolActivity.this, getResources().getString(R.string.network_service_error));
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with code 0, the value of Android's RESULT_CANCELED, and with non-null data
        // are handled; any other result leaves every slot unchanged.
        if (resultCode == 0) {
            if (data != null) {
                areaId = data.getStringExtra("area_id");
                if (requestCode == IntentUtil.TARGET1_SCCOOL && data != null) {
                    if (mCurrentSchoolBean != null) {
                        // Submit is enabled only when the returned name differs from the name
                        // stored for the requested slot, and picking the same school again
                        // disables it. The comparison uses the requested slot even when the pick
                        // lands in an earlier slot below.
                        if (mCurrentSchoolBean.getTarget1_name() != null) {
                            if (mCurrentSchoolBean.getTarget1_name().equals(data.getStringExtra("read_name"))) {
                                mBtnSubmit.setEnabled(false);
                                mBtnSubmit.setBackgroundResource(R.drawable.shape_btn_1dp_fill_blue_30);
                            } else {
                                mBtnSubmit.setEnabled(true);
                                mBtnSubmit.setBackgroundResource(R.drawable.shape_btn_1dp_fill_blue);
                            }
                        }
                    }
                    readId1 = data.getStringExtra("read_id");
                    mTvTargetOne.setText(data.getStringExtra("read_name"));
                }
                if (requestCode == IntentUtil.TARGET2_SCCOOL && data != null) {
                    if (mCurrentSchoolBean != null) {
                        if (mCurrentSchoolBean.getTarget2_name() != null) {
                            if (mCurrentSchoolBean.getTarget2_name().equals(data.getStringExtra("read_name"))) {
                                mBtnSubmit.setEnabled(false);
                                mBtnSubmit.setBackgroundResource(R.drawable.shape_btn_1dp_fill_blue_30);
                            } else {
                                mBtnSubmit.setEnabled(true);
                                mBtnSubmit.setBackgroundResource(R.drawable.shape_btn_1dp_fill_blue);
                            }
                        }
                    }
                    // Slots fill in order: while slot one still shows the please_choose text, a
                    // pick made from slot two goes into slot one instead.
                    if (mTvTargetOne.getText().toString().contains(getResources().getString(R.string.please_choose))) {
                        readId1 = data.getStringExtra("read_id");
                        mTvTargetOne.setText(data.getStringExtra("read_name"));
                    } else {
                        readId2 = data.getStringExtra("read_id");
                        mTvTargetTwo.setText(data.getStringExtra("read_name"));
                    }
                }
                if (requestCode == IntentUtil.TARGET3_SCCOOL && data != null) {
                    if (mCurrentSchoolBean != null) {
                        if (mCurrentSchoolBean.getTarget3_name() != null) {
                            if (mCurrentSchoolBean.getTarget3_name().equals(data.getStringExtra("read_name"))) {
                                mBtnSubmit.setEnabled(false);
                                mBtnSubmit.setBackgroundResource(R.drawable.shape_btn_1dp_fill_blue_30);
                            } else {
                                mBtnSubmit.setEnabled(true);
                                mBtnSubmit.setBackgroundResource(R.drawable.shape_btn_1dp_fill_blue);
                            }
                        }
                    }
                    // Slot three falls through to the first slot whose text still contains
                    // please_choose; for example, with slot one set and slot two unset, the pick
                    // lands in slot two.
                    if (mTvTargetOne.getText().toString().contains(getResources().getString(R.string.please_choose))) {
                        readId1 = data.getStringExtra("read_id");
                        mTvTargetOne.setText(data.getStringExtra("read_name"));
                    } else if (mTvTargetTwo.getText().toString().contains(getResources().getString(R.string.please_choose))) {
                        readId2 = data.getStringExtra("read_id");
                        mTvTargetTwo.setText(data.getStringExtra("read_name"));
                    } else {
                        readId3 = data.getStringExtra("read_id");
                        mTvTargetThree.setText(data.getStringExtra("read_name"));
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The lifecycle overrides only wrap the superclass calls with NBS tracing and
        // state-monitor hooks; each super call sits between its begin and end hooks.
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
