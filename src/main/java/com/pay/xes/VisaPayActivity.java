/*
 * Hosts a UnionPay payment that is started for a result. onCreate passes the tnNumber and payMode
 * extras to VisaPayUtil, which launches the payment from this activity. The payment's answer comes
 * back in onActivityResult, which maps its pay_result string to a status and closes through
 * finishActivity. The other lifecycle overrides only add tracing around the framework calls.
 */
package com.pay.xes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.pay.xes.visapay.VisaPayUtil;

/**
 * 银联、Visa支付(需要传往状态，所以只能使用startActivityForResult来启动)
 * 
 */
@NBSInstrumented
public class VisaPayActivity extends Activity {

	public NBSTraceUnit _nbs_trace;

	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);

		mContext = this;

		// 获取支付参数
		String tnNumber = getIntent().getStringExtra("tnNumber");
		String payMode = getIntent().getStringExtra("payMode");

		// Both extras are required. If either is missing, no payment starts and the activity stays
		// open with no result set.
		if (tnNumber != null && payMode != null) {
			new VisaPayUtil(VisaPayActivity.this).addVisaParam(tnNumber,
					payMode).pay();
		}
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null result intent is reported as "fail" after a toast.
		if (data == null) {
			Toast.makeText(mContext, "数据为空", Toast.LENGTH_LONG).show();
			finishActivity("fail");
			return;
		}
		String str = data.getExtras().getString("pay_result");

		Log.d("pay_result", str);

		// Matching ignores case, so "SUCCESS" is passed on as "success". The status handed to the
		// caller is always lower case.
		if (str.equalsIgnoreCase("success")) {
			finishActivity("success");
		} else if (str.equalsIgnoreCase("fail")) {
			finishActivity("fail");
		} else if (str.equalsIgnoreCase("cancel")) {
			finishActivity("cancel");
		}
	}

	/**
	 * Same contract as the Alipay screen: the status is in "payStatus" and the result code is
	 * always RESULT_CANCELED.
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
