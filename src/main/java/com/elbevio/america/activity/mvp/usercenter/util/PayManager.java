/*
 * Launches an Alipay or card payment screen for a result, remembers the Builder that was used, and
 * later turns the returned payStatus into listener callbacks. The host activity must forward its
 * onActivityResult here. For request codes 111 and 112, a reported success is confirmed by a
 * server query with the stored order number before paySuccess fires. For 113, the screen's status
 * is reported directly. The API client comes from the application component and sits in a static
 * field, so all instances share the last one assigned.
 */
package com.elbevio.america.activity.mvp.usercenter.util;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pay.xes.AlipayPayActivity;
import com.pay.xes.alipay.AlipayConfig;
import com.garrora.xes.app.common.utils.GsonUtil;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.di.component.AppComponent;
import com.elbevio.america.activity.mvp.usercenter.model.AlipayUrlConfig;
import com.elbevio.america.activity.utils.RxUtil;

@NBSInstrumented
public class PayManager {

    /**
     * paramType values that choose the Alipay input a Builder carries: a ready pay URL, or a full
     * config object sent as JSON.
     */
    public static final int alipayUrlParam=0;
    public static final int alipayConfigParam=1;
    /**
     * Request codes for startActivityForResult. onActivityResult switches on them to decide
     * whether and how to verify a success.
     */
    public static final int ALIPAY_CHANNEL_CHECK_STATUS=111;
    public static final int VISAPAY_CHANNEL=112;
    public  static final int ALIPAY_CHANNEL_NOT_CHECK_STATUS = 113;

    private OnPayManagerListener onPayManagerListener;

    private final Activity activity;
    /**
     * Static, so each new PayManager replaces the client for every existing instance.
     */
    private static API API;
    /**
     * Kept so the result handler can find the order number for its channel. Each new launch on the
     * same channel overwrites it.
     */
    private Builder alipayBuild;
    private Builder visaBuild;

    public PayManager(Activity activity){
        this.activity = activity;
        AppComponent appComponent = XesAPP.getAppComponent();
        this.API = appComponent.retrofitHelper();
    }

    public PayManager alipay(Activity activity,Builder builder){
        // Only the two known paramType values launch anything. Any other value returns without
        // starting a screen or storing the builder.
        if(builder.paramType == alipayConfigParam){
            Gson gson = GsonUtil.gson();
            String payJson = NBSGsonInstrumentation.toJson(gson, builder.alipayConfig);
            Intent intent = new Intent(activity, AlipayPayActivity.class);
            intent.putExtra("payJson", payJson);
            // The config path always uses the verifying request code, whatever isCheckPayStatus
            // holds.
            activity.startActivityForResult(intent,ALIPAY_CHANNEL_CHECK_STATUS);
            alipayBuild = builder;
        }else if(builder.paramType == alipayUrlParam){
            Intent intent = new Intent(activity, AlipayPayActivity.class);
            intent.putExtra("payUrl",builder.alipayUrlConfig.pay_url);

            // isCheckPayStatus selects the request code, and onActivityResult uses that code to
            // decide whether a success is confirmed with the server.
            if(builder.isCheckPayStatus)
                activity.startActivityForResult(intent,ALIPAY_CHANNEL_CHECK_STATUS);
            else
                activity.startActivityForResult(intent,ALIPAY_CHANNEL_NOT_CHECK_STATUS);

            alipayBuild = builder;
        }
        return this;
    }

    /**
     * Launches the pay module's card payment screen (in this app's package) by explicit class
     * name. visaTradeNo goes to that screen; visaOutTradeNo is kept for the later status query.
     */
    public PayManager visapay(Activity activity,Builder builder){
        Intent intent = new Intent();
        intent.setClassName(activity.getPackageName(),
                "com.pay.xes.VisaPayActivity");
        intent.putExtra("tnNumber",builder.visaTradeNo);
        intent.putExtra("payMode","00");
        activity.startActivityForResult(intent,VISAPAY_CHANNEL);
        // Stored after launch so that the VISAPAY_CHANNEL result can read visaOutTradeNo.
        visaBuild = builder;
        return this;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // A result with no Intent is dropped, so the listener gets no callback for it at all.
        if(data == null)
            return;

        switch (requestCode){
            case ALIPAY_CHANNEL_CHECK_STATUS:
                // If no Alipay builder was stored, the result produces no callback.
                if(alipayBuild != null){
                    // The order number comes from getOrderNo() on the config object or from
                    // payFlowNo on the URL config, matching how the payment was launched.
                    if(alipayBuild.paramType == alipayConfigParam)
                        checkPayState(data,true,alipayBuild.alipayConfig.getOrderNo());
                    else
                        checkPayState(data,true,alipayBuild.alipayUrlConfig.payFlowNo);
                }
                break;
            case VISAPAY_CHANNEL:
                if(visaBuild != null)
                    checkPayState(data,false,visaBuild.visaOutTradeNo);
                break;
            case ALIPAY_CHANNEL_NOT_CHECK_STATUS:
                // This path needs no stored builder because nothing is verified.
                checkPayState(data);
                break;
        }
    }

    private void checkPayState(Intent data) {
        String payStatus = data.getStringExtra("payStatus");
        // A switch on a String throws NullPointerException if the payStatus extra is absent. Any
        // other unknown value triggers no callback.
        switch (payStatus) {
            case "success":
                if (onPayManagerListener != null)
                    onPayManagerListener.paySuccess();
                break;
            case "fail":
                if (onPayManagerListener != null)
                    onPayManagerListener.payError("");
                break;
            case "cancel":
                if (onPayManagerListener != null)
                    onPayManagerListener.payCancel();
                break;
        }
    }

    private void checkPayState(Intent data, boolean isAlipay, String tradeNo) {
        String payStatus = data.getStringExtra("payStatus");
        switch (payStatus) {
            case "success":
                // A success reported by the screen is confirmed by a server query with the saved
                // token and trade number, so the listener is told the outcome later,
                // asynchronously.
                if(isAlipay)
                    API.getFuturePayState(PreferenceUtil.getStr("token"),tradeNo,"")
                       .compose(RxUtil.rxSchedulerHelper())
                       .subscribeWith(new NetSubscriber<BaseResponse>(null,NetSubscriber.SHOW_ERROR_TOAST){
                           @Override
                           public void onNetFailed(int code, String errorMsg) {
                               // A network failure is reported to the listener as an error.
                               super.onNetFailed(code, errorMsg);
                               if (onPayManagerListener != null)
                                   onPayManagerListener.payError(errorMsg);
                           }

                           @Override
                           public void onDataWithoutView(BaseResponse baseResponse) {
                               super.onDataWithoutView(baseResponse);
                               // This callback and onDataFailWithoutView have no null check, so a
                               // listener must be set before paying.
                               onPayManagerListener.paySuccess();
                           }

                           @Override
                           public void onDataFailWithoutView(BaseResponse baseResponse) {
                               onPayManagerListener.payError(baseResponse.getMsg());
                           }
                       });
                else
                    API.getVisaPayState(PreferenceUtil.getStr("token"),tradeNo)
                       .compose(RxUtil.rxSchedulerHelper())
                       .subscribeWith(new NetSubscriber<BaseResponse>(null,NetSubscriber.SHOW_ERROR_TOAST){
                           @Override
                           public void onNetFailed(int code, String errorMsg) {
                               super.onNetFailed(code, errorMsg);
                               if (onPayManagerListener != null)
                                   onPayManagerListener.payError(errorMsg);
                           }

                           @Override
                           public void onDataWithoutView(BaseResponse baseResponse) {
                               super.onDataWithoutView(baseResponse);
                               onPayManagerListener.paySuccess();
                           }

                           @Override
                           public void onDataFailWithoutView(BaseResponse baseResponse) {
                               onPayManagerListener.payError(baseResponse.getMsg());
                           }
                       });
                break;
            case "fail":
                if (onPayManagerListener != null)
                    onPayManagerListener.payError(XesAPP.getInstance().getString(R.string.hk_net_error));

                break;
            case "cancel":
                if (onPayManagerListener != null)
                    onPayManagerListener.payCancel();
                break;
        }
    }

    /**
     * Returns this so the listener can be set in the same chain as alipay() or visapay().
     */
    public PayManager setonPayManagerListener(OnPayManagerListener onPayManagerListener) {
        this.onPayManagerListener = onPayManagerListener;
        return this;
    }

    /**
     * Carries the parameters for one payment. Only the fields matching the chosen channel and
     * paramType are read by PayManager.
     */
    public static class Builder {

        private int paramType;

        private AlipayConfig alipayConfig;
        private AlipayUrlConfig alipayUrlConfig;

        private String visaTradeNo;
        private String visaOutTradeNo;
        private boolean isCheckPayStatus;

        /**
         * Every setter returns this static reference, not this. The two agree only until the next
         * getInstance() call, so finish configuring one builder before starting another.
         */
        private static Builder builder;

        public static Builder getInstance(){
            builder = new Builder();
            return builder;
        }

        public Builder setParamType(int paramType) {
            this.paramType = paramType;
            return builder;
        }

        public Builder setAlipayConfigParam(AlipayConfig alipayConfig) {
            this.alipayConfig = alipayConfig;
            return builder;
        }

        public Builder setAlipayUrlparam(AlipayUrlConfig alipayTradeNoConfig){
            this.alipayUrlConfig = alipayTradeNoConfig;
            return builder;
        }

        public Builder setVisaParam(String visaTradeNo, String visaOutTradeNo) {
            this.visaTradeNo = visaTradeNo;
            this.visaOutTradeNo = visaOutTradeNo;
            return builder;
        }

        public Builder setCheckPayStatus(boolean checkPayStatus) {
            this.isCheckPayStatus = checkPayStatus;
            return builder;
        }

        /**
         * Returns the builder unchanged with no checks, so paramType must match the parameters
         * that were set.
         */
        public Builder build(){
            return this;
        }
    }

    /**
     * Receives the final payment outcome. For verified channels, these calls come after the server
     * query.
     */
    public interface OnPayManagerListener {

        void paySuccess();

        void payError(String errorMsg);

        void payCancel();
    }
}
