/*
 * Starts a UnionPay payment from the given activity, using the transaction number and mode set by
 * addVisaParam. The result is handled in that activity's onActivityResult, as VisaPayActivity
 * does.
 */
package com.pay.xes.visapay;

import android.app.Activity;
import android.widget.Toast;

import com.unionpay.UPPayAssistEx;

/**
 * 银联\ Visa支付
 * 
 */
public class VisaPayUtil {

	private String tnNumber;
	private String payMode;

	private Activity activity;

	public VisaPayUtil(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 添加必要参数
	 */
	public VisaPayUtil addVisaParam(String tnNumber, String payMode) {
		this.tnNumber = tnNumber;
		this.payMode = payMode;
		return this;
	}

	public VisaPayUtil pay() {

		// Only tnNumber is checked here; payMode is passed on as given.
		if (tnNumber != null) {
			// tn为银联支付流水号
			UPPayAssistEx.startPay(activity, null, null, tnNumber, payMode);
		} else {
			Toast.makeText(activity, "请加上订单号", Toast.LENGTH_SHORT).show();
		}

		return this;
	}

}
