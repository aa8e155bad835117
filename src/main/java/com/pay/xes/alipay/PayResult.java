package com.pay.xes.alipay;

import android.text.TextUtils;

/**
 * 支付宝支付结果
 * Parses the string PayTask.pay returns, "resultStatus={9000};memo={...};result={...}".
 * resultStatus 9000 means paid, 8000 the payment is still being confirmed, anything else (6001
 * cancelled, 4000 failed, 6002 network error ...) not paid.
 */
public class PayResult {

	private String resultStatus;
	private String result;
	private String memo;

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult))
			return;

		String[] resultParams = rawResult.split(";");
		for (String resultParam : resultParams) {
			if (resultParam.startsWith("resultStatus=")) {
				resultStatus = gatValue(resultParam, "resultStatus");
			}
			if (resultParam.startsWith("result=")) {
				result = gatValue(resultParam, "result");
			}
			if (resultParam.startsWith("memo=")) {
				memo = gatValue(resultParam, "memo");
			}
		}
	}

	@Override
	public String toString() {
		return "resultStatus={" + resultStatus + "};memo={" + memo
				+ "};result={" + result + "}";
	}

	/**
	 * The value between the braces after "key=", e.g. "memo={ok}" gives "ok".
	 */
	private String gatValue(String content, String key) {
		String prefix = key + "={";
		int start = content.indexOf(prefix);
		if (start < 0)
			return null;
		start += prefix.length();
		int end = content.lastIndexOf("}");
		if (end < start)
			return content.substring(start);
		return content.substring(start, end);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getMemo() {
		return memo;
	}

	public String getResult() {
		return result;
	}
}
