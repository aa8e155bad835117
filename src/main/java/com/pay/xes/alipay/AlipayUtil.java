/*
 * Runs an Alipay payment off the calling thread and reports its outcome through a callback. A
 * caller first sets the order string with addParamConfig or addParamUrl, then calls pay(). pay()
 * hands that string to PayTask on a new thread and posts the raw result to mHandler. The handler
 * parses the result with PayResult and picks one listener method. The handler is bound to the
 * looper of the thread that constructed this object, so callbacks arrive on that thread.
 */
package com.pay.xes.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付
 * 
 */
public class AlipayUtil {

	private String alipayParam;
	private OnAliPayCallbackListener onAliPayListener;

	private static final int SDK_PAY_FLAG = 1;

	private final Activity activity;

	/**
	 * Maps the result status: "9000" calls paySuccess, "8000" shows a toast and then calls
	 * payError, and any other status calls payCancle. If no listener is set, the outcome is
	 * dropped.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);

				String resultInfo = payResult.getResult();

				String resultStatus = payResult.getResultStatus();

				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					if (onAliPayListener != null)
						onAliPayListener.paySuccess();

				} else {
					// 判断resultStatus 为非同步返回成功
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(activity, "支付结果确认中",
								Toast.LENGTH_SHORT).show();
						if (onAliPayListener != null)
							onAliPayListener.payError();
					} else {
						if (onAliPayListener != null)
							onAliPayListener.payCancle(); // 支付失败默认为用户手动取消
					}
				}
				break;
			}
			default:
				break;
			}
		};
	};

	public AlipayUtil(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Returns before the payment finishes. The worker thread reads alipayParam only when it runs,
	 * so parameters must be set before pay() is called.
	 */
	public AlipayUtil pay() {
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask对象, 调用支付接口(在子线程中), 结果交给mHandler处理
				PayTask alipay = new PayTask(activity);
				String result = alipay.pay(getPayString(), true);

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		Thread payThread = new Thread(payRunnable);
		payThread.start();

		return this;
	}

	/**
	 * 必须传参数(对照检查)
	 */
	public AlipayUtil addParamConfig(AlipayConfig configOfAlipay) {
		if (configOfAlipay == null)
			throw new NullPointerException("AlipayConfig不能为空");

		Map<String, String> params = OrderInfoUtil2_0
				.buildOrderParamMap(configOfAlipay);

		String orderParam = OrderInfoUtil2_0.buildOrderParam(params);

		String privateKey = configOfAlipay.getResPrivateKey();
		String sign = OrderInfoUtil2_0.getSign(params, privateKey, false);
		// The final string is the order parameters, the signature and the sign_type entry, joined
		// with "&".
		final String payString = orderParam + "&" + sign + "&"
				+ OrderInfoUtil2_0.buildKeyValue("sign_type", "RSA", true);
		alipayParam = payString;

		return this;
	}

	/**
	 * 服务器下发的支付参数url
	 */
	public AlipayUtil addParamUrl(String alipayParamUrl) {
		if (alipayParamUrl == null)
			throw new NullPointerException("alipayParamUrl不能为空");

		alipayParam = alipayParamUrl;

		return this;
	}

	private String getPayString() {

		return alipayParam;
	}

	public interface OnAliPayCallbackListener {
		public void paySuccess();

		public void payError();

		public void payCancle();
	}

	public AlipayUtil setOnAliPayListener(OnAliPayCallbackListener l) {
		this.onAliPayListener = l;
		return this;
	}

}
