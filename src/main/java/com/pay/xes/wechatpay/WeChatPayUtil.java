package com.pay.xes.wechatpay;

import android.text.TextUtils;

/**
 * 微信支付
 * 
 */
public class WeChatPayUtil {

	public static String getWbPayUrl(WeChatConfig payConfig) {

		String str = "";

		if (!TextUtils.isEmpty(payConfig.orderInfoName))
			str = "&orderInfo=" + payConfig.orderInfoName;
		if (!TextUtils.isEmpty(payConfig.studentId))
			str += "&studentId=" + payConfig.studentId;
		if (!TextUtils.isEmpty(payConfig.userCityCode))
			str += "&areaCode=" + payConfig.userCityCode;

		str += "&payType=103&businessUnitCode=BU1000&clientType=CS1000&platform=PF1000&orderAmount="
				+ payConfig.totalPrice
				+ "&returnUrl=http://www.payreturn.example&spbillCreatIp="
				+ payConfig.ip
				+ "&currency=CNY&studentUid="
				+ payConfig.studentUid;

		if (!TextUtils.isEmpty(payConfig.url)
				&& !TextUtils.isEmpty(payConfig.orderNo)) {

			if (payConfig.url.contains("?"))
				payConfig.url += "&orderNo=" + payConfig.orderNo + str;
			else
				payConfig.url += "?orderNo=" + payConfig.orderNo + str;

		}

		return payConfig.url;
	}
}
