package com.pay.xes.alipay;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 2.0 订单串本地构造
 * Builds and signs the order string of an Alipay app payment (alipay.trade.app.pay) on the
 * client, from an AlipayConfig.
 */
public class OrderInfoUtil2_0 {

	/**
	 * The public parameters plus biz_content (a JSON object with the order fields).
	 */
	public static Map<String, String> buildOrderParamMap(AlipayConfig config) {
		Map<String, String> keyValues = new HashMap<String, String>();

		keyValues.put("app_id", config.getAppId());

		StringBuilder biz = new StringBuilder();
		biz.append("{\"timeout_express\":\"").append(jsonValue(config.getTimeoutExpress())).append("\",");
		biz.append("\"product_code\":\"QUICK_MSECURITY_PAY\",");
		biz.append("\"total_amount\":\"").append(jsonValue(config.getTotalAmount())).append("\",");
		biz.append("\"subject\":\"").append(jsonValue(config.getSubject())).append("\",");
		biz.append("\"body\":\"").append(jsonValue(config.getBody())).append("\",");
		biz.append("\"out_trade_no\":\"").append(jsonValue(config.getOrderNo())).append("\"}");
		keyValues.put("biz_content", biz.toString());

		keyValues.put("charset", "utf-8");
		keyValues.put("method", "alipay.trade.app.pay");
		keyValues.put("sign_type", config.isRsa2() ? "RSA2" : "RSA");
		keyValues.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
		keyValues.put("version", "1.0");
		if (config.getNotifyUrl() != null && config.getNotifyUrl().length() > 0) {
			keyValues.put("notify_url", config.getNotifyUrl());
		}
		return keyValues;
	}

	/**
	 * The order string: key=value pairs (values URL-encoded) in key order, joined by '&'.
	 */
	public static String buildOrderParam(Map<String, String> map) {
		List<String> keys = new ArrayList<String>(map.keySet());
		Collections.sort(keys);

		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < keys.size(); i++) {
			String key = keys.get(i);
			sb.append(buildKeyValue(key, map.get(key), true));
			if (i < keys.size() - 1) {
				sb.append("&");
			}
		}
		return sb.toString();
	}

	/**
	 * "key=value", the value URL-encoded (UTF-8) when encode is true.
	 */
	public static String buildKeyValue(String key, String value, boolean isEncode) {
		StringBuilder sb = new StringBuilder();
		sb.append(key);
		sb.append("=");
		if (value == null) {
			value = "";
		}
		if (isEncode) {
			try {
				sb.append(URLEncoder.encode(value, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				sb.append(value);
			}
		} else {
			sb.append(value);
		}
		return sb.toString();
	}

	/**
	 * "sign=..." over the unencoded pairs in key order (sign itself left out), signed with the
	 * PKCS#8 private key: SHA256WithRSA when rsa2, else SHA1WithRSA.
	 */
	public static String getSign(Map<String, String> map, String rsaKey, boolean rsa2) {
		List<String> keys = new ArrayList<String>(map.keySet());
		Collections.sort(keys);

		StringBuilder authInfo = new StringBuilder();
		for (int i = 0; i < keys.size(); i++) {
			String key = keys.get(i);
			if ("sign".equals(key)) {
				continue;
			}
			if (authInfo.length() > 0) {
				authInfo.append("&");
			}
			authInfo.append(buildKeyValue(key, map.get(key), false));
		}

		String oriSign = SignUtils.sign(authInfo.toString(), rsaKey, rsa2);
		String encodedSign = "";
		if (oriSign != null) {
			try {
				encodedSign = URLEncoder.encode(oriSign, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return "sign=" + encodedSign;
	}

	private static String jsonValue(String value) {
		if (value == null)
			return "";
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}
}
