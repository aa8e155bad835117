package com.pay.xes.alipay;

import java.io.Serializable;

/**
 * 支付宝订单参数(客户端签名时使用)
 * The order the client signs itself: app and order fields of an app payment
 * (alipay.trade.app.pay) and the RSA private key in PKCS#8, Base64. Travels as JSON ("payJson") to
 * AlipayPayActivity.
 */
public class AlipayConfig implements Serializable {

	private String appId;// 应用id
	private String orderNo;// 商户订单号 out_trade_no
	private String subject;// 商品名称
	private String body;// 商品描述
	private String totalAmount;// 金额(元),两位小数
	private String notifyUrl;// 服务器异步通知地址
	private String timeoutExpress = "30m";// 未付款交易的超时时间
	private boolean rsa2;// true: RSA2(SHA256WithRSA), false: RSA(SHA1WithRSA)
	private String resPrivateKey;// 商户私钥 PKCS8

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public String getTimeoutExpress() {
		return timeoutExpress;
	}

	public void setTimeoutExpress(String timeoutExpress) {
		this.timeoutExpress = timeoutExpress;
	}

	public boolean isRsa2() {
		return rsa2;
	}

	public void setRsa2(boolean rsa2) {
		this.rsa2 = rsa2;
	}

	public String getResPrivateKey() {
		return resPrivateKey;
	}

	public void setResPrivateKey(String resPrivateKey) {
		this.resPrivateKey = resPrivateKey;
	}
}
