/*
 * Runs a registration step for a class and hands the outcome back to the screen that started it.
 * initEventAndData reads the launch extras, passes the activity, class info and activity id to the
 * presenter, and asks the presenter to register unless this is a second-class launch or an
 * omoClassId was given. The presenter answers through the contract callbacks. Each callback puts a
 * "status" extra in the result intent (0 for success, 1 for failure, with "code" and "msg" on
 * failure), sets RESULT_OK and finishes. The lifecycle overrides wrap each super call with
 * tracing-agent calls.
 */
package com.elbevio.america.activity.mvp.courcedetail.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.garrora.xes.app.resource.widget.LoadingDialogBlack;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.mvp.courcedetail.model.PYCourceDetialFaceResponseBean;
import com.elbevio.america.activity.mvp.courcedetail.model.RegisterParamForEvaluate;
import com.elbevio.america.activity.mvp.courcedetail.presenter.PYRegistContract;
import com.elbevio.america.activity.mvp.courcedetail.presenter.PYRegistPresenter;

@NBSInstrumented
public class RegistPluginActivity extends MvpActivity<PYRegistPresenter> implements PYRegistContract.View {

    public static final int REQUEST_CODE_REGIST = 1000;
    public static final int REQUEST_CODE_EVALUATE = 11001;
    private String claId;
    private String courceId;
    private Object classinfo; // 课程详情
    private int isAllCourse;
    private boolean isSecondClass = false;
    private String omoClassId;
    private String omoClassName;
    private String omoActivityId;

    @Override
    protected void initInject() {
        // Dependency injection for this activity; initEventAndData dereferences mPresenter, so it
        // has to be set before that method runs.
        getActivityComponent().inject(this);
    }



    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    protected void initEventAndData() {
        // Extras that are absent come back as null strings, 0 for isAllCourse and false for
        // isSecondClass.
        Intent intent = getIntent();
        claId = intent.getStringExtra("claId");
        courceId = intent.getStringExtra("courceId");
        isAllCourse = intent.getIntExtra("isAllCourse", 0);
        isSecondClass = intent.getBooleanExtra("isSecondClass", false);
        omoClassId = intent.getStringExtra("omoClassId");
        omoClassName = intent.getStringExtra("omoClassName");
        omoActivityId = intent.getStringExtra("omoActivityId");
        classinfo = intent.getSerializableExtra("classinfo");

        // The presenter gets the activity, class info and activity id before the early return
        // below, so second-class launches still pass all three.
        mPresenter.setActivity(this);
        mPresenter.setClassinfo(classinfo);
        mPresenter.setActivityId(omoActivityId);

        // A second-class launch stops here, so no evaluate parameters are built and no
        // registration request is made.
        if(isSecondClass){
            return;
        }

        // A ready-made parcel is used when present; otherwise the parameters are built from
        // separate extras, and each field is null when its extra is absent.
        RegisterParamForEvaluate registerParamForEvaluate = intent.getParcelableExtra("paramForEvaluate");
        if(registerParamForEvaluate == null){
            registerParamForEvaluate = new RegisterParamForEvaluate();
            registerParamForEvaluate.gradeId = intent.getStringExtra("gradeId");
            registerParamForEvaluate.gradeName = intent.getStringExtra("gradeName");
            registerParamForEvaluate.levelId = intent.getStringExtra("levelId");
            registerParamForEvaluate.subjectId = intent.getStringExtra("subjectId");
            registerParamForEvaluate.subjectName = intent.getStringExtra("subjectName");
            registerParamForEvaluate.termId = intent.getStringExtra("termId");
            registerParamForEvaluate.termName = intent.getStringExtra("termName");
            registerParamForEvaluate.year  = intent.getStringExtra("year");
        }

        try {
            // If classinfo is some other type, the cast throws ClassCastException and the catch
            // skips the register call as well; a null classinfo casts without error and leaves the
            // class fields unset.
            PYCourceDetialFaceResponseBean faceResponsebean = (PYCourceDetialFaceResponseBean)classinfo;
            if(faceResponsebean != null){
                registerParamForEvaluate.classId = faceResponsebean.getCla_id();
                registerParamForEvaluate.classLevelId = faceResponsebean.getCla_level_id();
                registerParamForEvaluate.classLevelDegreeId = faceResponsebean.real_level_id;
            }

            // Registration is requested only when no omoClassId was passed; with one, this method
            // starts no request.
            if (TextUtils.isEmpty(omoClassId)) {
                mPresenter.toRegister(claId,isAllCourse,registerParamForEvaluate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onRegistSucc() {
        Intent intent = new Intent();
        intent.putExtra("status", 0);
        // Callers tell success from failure by "status".
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRegistFail(int errCode, String msg) {
        Intent intent = new Intent();
        intent.putExtra("status", 1);
        intent.putExtra("code", errCode);
        intent.putExtra("msg",msg);

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onTransferClassSucc() {
        Intent intent = new Intent();
        intent.putExtra("status", 0);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onTransferClassFail(String errorMessage) {
        Intent intent = new Intent();
        intent.putExtra("status", 1);
        intent.putExtra("code", PYRegistPresenter.CODE_REG_FAIL_5);
        intent.putExtra("msg", errorMessage);
        setResult(RESULT_OK, intent);
        finish();
    }



    @Override
    public void onGetCourceinfo() {
        if (TextUtils.isEmpty(courceId)) {
            mPresenter.getClassInfo(claId);
        }
    }

    @Override
    public void showLoadingDialog() {
        // Each call dismisses the earlier dialog and creates a new one in loadingDialog; it is not
        // cancelable, so back presses and outside touches leave it up.
        if (loadingDialog != null)
            loadingDialog.dismiss();
        loadingDialog = new LoadingDialogBlack(this, R.style.dialogStyle);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    @Override
    public void showLoadingDialog(String loadingMsg) {
        if (loadingDialog != null)
            loadingDialog.dismiss();
        loadingDialog = new LoadingDialogBlack(this, R.style.dialogStyle);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        loadingDialog.setTitle(loadingMsg);
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the end marker comes after it, so the base
        // class creation work is timed between them.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is recorded before the default key handling runs, and its result is
        // returned unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // As in onResume below, begin and end markers surround the super call.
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
        // The agent is told about start and stop before the super calls, so it can tell foreground
        // from background.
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
