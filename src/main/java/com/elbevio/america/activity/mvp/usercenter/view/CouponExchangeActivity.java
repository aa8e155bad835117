/*
 * Lets the user type a coupon code and redeem it through the presenter's addCoupon call, using the
 * saved token. A TextChangeUtil watches the single input field together with the exchange button.
 * On success, addInfo closes the screen with result code 0, which CouponActivity takes as its
 * signal to reload the list. The contract's other view callbacks are empty here.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.model.CouponListBean;
import com.elbevio.america.activity.mvp.usercenter.model.PYCouponBean;
import com.elbevio.america.activity.mvp.usercenter.presenter.CouponContract;
import com.elbevio.america.activity.mvp.usercenter.presenter.CouponPresenter;
import com.elbevio.america.activity.mvp.widget.XesEditText;
import com.elbevio.america.activity.utils.TextChangeUtil;

import java.util.ArrayList;

@NBSInstrumented
@Route(path = "/xes/app/CouponExchangeActivity")
public class CouponExchangeActivity extends MvpActivity<CouponPresenter> implements CouponContract.View {
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.xes_coupon_eidt)
    XesEditText mEtExchange;

    @BindView(R.id.xes_coupon_button)
    Button mBtnExchange;

    /**
     * Each click shows the loading dialog and sends the field text unchanged, along with the token
     * from preferences and the fixed third argument "3".
     */
    private View.OnClickListener mExchangeListener = v -> {
        showLoadingDialog();
        mPresenter.addCoupon(PreferenceUtil.getStr("token"), mEtExchange.getText().toString(), "3");
    };

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_coupon_exchange_layout;
    }

    @Override
    protected void initEventAndData() {

        setTitle(getString(R.string.exchange_coupon));

        // TextChangeUtil takes a list of fields; here the list holds only the code field, together
        // with the button, two drawables and the EDIT_VIEW type.
        ArrayList<EditText> editTexts = new ArrayList<>();
        editTexts.add(mEtExchange);
        TextChangeUtil textChangeUtil = new TextChangeUtil(editTexts, mBtnExchange, R.drawable.shape_btn_1dp_fill_blue_30,
                R.drawable.button_login_press_status, TextChangeUtil.TYPE.EDIT_VIEW);
        // The TextChangeUtil is registered as the field's text watcher, so it runs on every edit
        // of the code.
        mEtExchange.addTextChangedListener(textChangeUtil);

        mBtnExchange.setOnClickListener(mExchangeListener);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void couponListInfo(BaseResponse<CouponListBean> response) {

    }

    @Override
    public void addInfo(BaseResponse response) {
        // Only status "0" closes the screen. Any other status, or a failed request (null), leaves
        // it open for another try.
        if (response != null && "0".equals("" + response.getStatusCode())) {
            // The success toast is shown before finish, and a Toast stays on screen after its
            // activity closes.
            ToastUtil.show(CouponExchangeActivity.this, getResources().getString(R.string.dui_huan_succ));
            Intent intent = new Intent();
            // Result code 0 is Activity.RESULT_CANCELED, the code that
            // CouponActivity.onActivityResult waits for before it reloads.
            setResult(0, intent);
            finish();
        }
    }

    @Override
    public void deleteInfo(BaseResponse response) {

    }

    @Override
    public void pyCouponInfo(BaseResponse<PYCouponBean> response) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // As in the other screens, each lifecycle override only surrounds the superclass call with
        // the tracing agent's begin and end hooks.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
