/*
 * Mutable description of one request for NetWorkRequest: host, parameter string, the Handler that
 * gets the reply, and three int codes. flag and netRequestError are set from Config message codes
 * for the success and failure cases, and netRequestMethod picks the request kind.
 */
package com.garrora.bean;

import android.os.Handler;

/**
 * @ClassName: NetworkBean
 * @Description: SDK发送非GET类型的网络请求时需要的相关信息的JavaBean
 */
public class NetworkBean {
	private String host;
	private String para;
	private Handler handler;
	/**
	 * Stays 0 unless a caller sets a flag, as the two unset int codes also do.
	 */
	private int flag = 0;
	private int netRequestMethod;
	private int netRequestError;
	 

	public String getHost() {
		return host;
	}

	public Handler getHandler() {
		return handler;
	}

	public String getPara() {
		return para;
	}

	public int getFlag() {
		return flag;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setPara(String para) {
		this.para = para;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public int getNetRequestMethod() {
		return netRequestMethod;
	}

	public void setNetRequestMethod(int netRequestMethod) {
		this.netRequestMethod = netRequestMethod;
	}

	public int getNetRequestError() {
		return netRequestError;
	}

	public void setNetRequestError(int netRequestError) {
		this.netRequestError = netRequestError;
	}

	

}
