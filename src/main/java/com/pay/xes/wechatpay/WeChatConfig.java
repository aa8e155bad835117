package com.pay.xes.wechatpay;

import java.io.Serializable;

/**
 * 微信支付参数
 * 
 */
public class WeChatConfig implements Serializable {

	public String url;// 支付地址

	public double totalPrice;// 必传，支付金额
	
	public String orderNo;// 子订单编号orderCode/orderNo
	
	

	public String orderInfoName;// 订单名称

	public String studentId;// 学生id

	public String userCityCode;// 用户所在城市areaCode

	public String ip;// 必传,客户端IP

	public String studentUid;// 必传,studentUid
	
	public String orderId;
}
