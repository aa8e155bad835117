/*
 * Hosts an Alipay payment for a caller that starts it for a result. onCreate reads either a JSON
 * config or a ready parameter string from the intent, hands it to AlipayUtil, starts the payment
 * and registers a listener. Each listener outcome goes through finishActivity, which returns a
 * status string and closes the screen. The other lifecycle overrides only wrap the framework calls
 * with tracing hooks.
 */
package com.pay.xes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.pay.xes.alipay.AlipayConfig;
import com.pay.xes.alipay.AlipayUtil;

/**
 * 支付宝支付(需要传往状态，所以只能使用startActivityForResult来启动)
 * 
 */
@NBSInstrumented
public class AlipayPayActivity extends Activity {

	public NBSTraceUnit _nbs_trace;

	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		mContext = this;

		// 获取支付参数
		String payUrl = getIntent().getStringExtra("payUrl");
		// 用json传参
		String payJson = getIntent().getStringExtra("payJson");

		AlipayUtil alipayUtil = new AlipayUtil(AlipayPayActivity.this);

		// payJson takes priority, so payUrl is ignored when both extras are present. With neither,
		// onCreate ends here without starting a payment or setting a result.
		if (payJson == null) {
			if (payUrl == null) {
				NBSAppInstrumentation.activityCreateEndIns();
				return;
			} else {
				alipayUtil.addParamUrl(payUrl);
			}
		} else {
			Gson gson = new Gson();
			// The instanceof test is true for this non-null Gson, so parsing always goes through
			// the instrumented fromJson wrapper.
			AlipayConfig aliConfig = (AlipayConfig) (!(gson instanceof Gson)
					? gson.fromJson(payJson, AlipayConfig.class)
					: NBSGsonInstrumentation.fromJson((Gson) gson, payJson,
							AlipayConfig.class));
			alipayUtil.addParamConfig(aliConfig);
		}

		// The listener is attached after pay() has started its worker thread. Results reach it
		// through a Handler on this thread, which cannot run before onCreate returns.
		alipayUtil.pay().setOnAliPayListener(new AlipayUtil.OnAliPayCallbackListener() {

			@Override
			public void paySuccess() {
				finishActivity("success");
			}

			@Override
			public void payError() {
				finishActivity("fail");
			}

			@Override
			public void payCancle() {
				finishActivity("cancel");
			}
		});
		NBSAppInstrumentation.activityCreateEndIns();
	}

	/**
	 * The outcome travels only in the "payStatus" extra ("success", "fail" or "cancel"). The
	 * result code is RESULT_CANCELED in every case, so callers must read the extra rather than the
	 * code.
	 */
	private void finishActivity(String s) {
		Intent intent = new Intent();
		intent.putExtra("payStatus", s);
		setResult(RESULT_CANCELED, intent);
		this.finish();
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
