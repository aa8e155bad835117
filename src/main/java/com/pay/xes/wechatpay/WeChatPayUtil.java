/*
 * Builds a WeChat payment URL by appending order, student and fixed payment query parameters to
 * the configured url.
 */
package com.pay.xes.wechatpay;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 微信支付
 * 
 */
public class WeChatPayUtil {

	public static String getWbPayUrl(WeChatConfig payConfig) {

		String str = "";

		if (!TextUtils.isEmpty(payConfig.orderInfoName))
			str = "&orderInfo=" + Uri.encode(payConfig.orderInfoName);
		if (!TextUtils.isEmpty(payConfig.studentId))
			str += "&studentId=" + Uri.encode(payConfig.studentId);
		if (!TextUtils.isEmpty(payConfig.userCityCode))
			str += "&areaCode=" + Uri.encode(payConfig.userCityCode);

		str += "&payType=103&businessUnitCode=BU1000&clientType=CS1000&platform=PF1000&orderAmount="
				+ payConfig.totalPrice
				+ "&returnUrl=http://www.payreturn.example&spbillCreatIp="
				+ Uri.encode(payConfig.ip)
				+ "&currency=CNY&studentUid="
				+ Uri.encode(payConfig.studentUid);

		String url = payConfig.url;

		if (!TextUtils.isEmpty(payConfig.url)
				&& !TextUtils.isEmpty(payConfig.orderNo)) {

			if (url.contains("?"))
				url += "&orderNo=" + Uri.encode(payConfig.orderNo) + str;
			else
				url += "?orderNo=" + Uri.encode(payConfig.orderNo) + str;

		}

		return url;
	}
}
