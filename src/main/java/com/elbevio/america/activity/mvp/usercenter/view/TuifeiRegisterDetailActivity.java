/*
 * Shows a registration-fee refund record. start() packs a RegisterFeeRefundParams under the
 * "model" extra, and initEventAndData reads it back and asks the injected presenter to query it.
 * The result is drawn by OnUSRegistrationSuccess, the View contract callback, into two
 * RegistrationFeeView widgets and five text views. doRetry sends the same query again with the
 * stored params. The lifecycle overrides wrap each superclass call in networkbench instrumentation
 * hooks.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.MvpActivity;
import com.elbevio.america.activity.mvp.selectcourse.widget.RegistrationFeeView;
import com.elbevio.america.activity.mvp.usercenter.model.RegisterFeeRefundParams;
import com.elbevio.america.activity.mvp.usercenter.model.RegistrationRefundDetail;
import com.elbevio.america.activity.mvp.usercenter.model.RegistryFee;
import com.elbevio.america.activity.mvp.usercenter.presenter.TuifeiRegisterContract;
import com.elbevio.america.activity.mvp.usercenter.presenter.TuifeiRegisterPresenter;

@NBSInstrumented
public class TuifeiRegisterDetailActivity extends MvpActivity<TuifeiRegisterPresenter> implements TuifeiRegisterContract.View{
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.rfv_detail_register_fee)
    RegistrationFeeView mRegistrationFee;
    @BindView(R.id.rfv_detail_register_fee_refund)
    RegistrationFeeView mRefundInformation;
    @BindView(R.id.tv_registration_fee_information_name)
    TextView mTvRegistrationName;
    @BindView(R.id.tv_detail_register_fee_refund_amount)
    TextView mTvRefundAmount;
    @BindView(R.id.tv_detail_register_fee_refunded_amount)
    TextView mTvRefundedAmount;
    @BindView(R.id.tv_detail_register_fee_tax_deduction)
    TextView mTvTaxDeduction;
    @BindView(R.id.tv_registration_fee_amount_price)
    TextView mTvRegistrationPrice;
    /**
     * Kept from the launching intent so doRetry can repeat the query. It is null if the intent
     * carried no "model" extra.
     */
    RegisterFeeRefundParams params;
    @Override
    protected void initInject() {
        // Supplies mPresenter, which initEventAndData and doRetry call.
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_tuifei_register_detail;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.tuifei_progress));

        // The key must match the one start() writes. The cast assumes the extra is a
        // RegisterFeeRefundParams.
        params = (RegisterFeeRefundParams) getIntent().getSerializableExtra("model");
        mPresenter.queryUSRegistrationById(params);

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void OnUSRegistrationSuccess(RegistrationRefundDetail model) {

        // The first entry describes what was paid: model's fee name, with paymentAmount as the
        // price.
        RegistryFee mRegistryFee = new RegistryFee();


        mRegistryFee.name = model.name;
        mRegistryFee.usRegistryFeeName= model.usRegistryFeeName;
        mRegistryFee.actualPrice = model.paymentAmount;
        mRegistrationFee.setRegistryFee(mRegistryFee);

        // A second, separate RegistryFee describes the refund: same name, a fixed string resource
        // as the fee name and refundAmount as the price.
        mRegistryFee = new RegistryFee();
        mRegistryFee.name = model.name;
        mRegistryFee.usRegistryFeeName = getString(R.string.hk_returns_money);
        mRegistryFee.actualPrice = model.refundAmount;
        mRefundInformation.setRegistryFee(mRegistryFee);
        mTvRegistrationName.setText(model.name);
        // Each amount is the money string resource followed directly by the raw field value. No
        // formatting or rounding is done here.
        mTvRefundAmount.setText( getString(R.string.money)+model.refundAmount);
        // Shows the same refundAmount as the line above.
        mTvRefundedAmount.setText(getString(R.string.money)+model.refundAmount);
        mTvTaxDeduction.setText(getString(R.string.money)+model.deductedTaxs);
        mTvRegistrationPrice.setText(getString(R.string.money)+model.paymentAmount);
    }

    /**
     * Entry point for opening this screen. No task flag is added, so the context is expected to be
     * an Activity.
     */
    public static void start(Context context, RegisterFeeRefundParams params){
        Intent intent =new Intent( context,TuifeiRegisterDetailActivity.class);
        intent.putExtra("model",params);
        context.startActivity(intent);

    }

    @Override
    protected void doRetry() {
        super.doRetry();
        // Reuses the params read in initEventAndData, so a retry queries the same record.
        mPresenter.queryUSRegistrationById(params);

    }

    /**
     * Tracing starts before super.onCreate and ends after it, so all of the superclass creation
     * falls inside the trace.
     */
    @Override
    protected void onCreate(Bundle bundle) {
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

    /**
     * The monitor is told about the start before the superclass runs, and about the stop in onStop
     * likewise.
     */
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
