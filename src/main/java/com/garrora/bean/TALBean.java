/*
 * Process-wide mutable state shared by the manager, AuthActivity and the URLParam builders. It
 * holds the host app's identity, the target app's identity, login state and encrypted credentials,
 * and per-event reporting fields such as action, status, loginStyle, otherInstalled and
 * otherLogined. Callers set these fields before asking URLParam for parameters, because the
 * builders read the bean as it stands. Nothing is reset between flows, so each field keeps its
 * last value. For example, a target package set by implicitAuthToBusiness stays in place for a
 * later explicit flow unless that flow overwrites it.
 */
package com.garrora.bean;

import android.content.Context;

import com.garrora.authsdk.ImplicitAuthCallback;
import com.garrora.authsdk.TALUnifiedLoginAuthManager;

/**
 * @ClassName: TALBean
 * @Description: SDK信息的JavaBean
 */
public class TALBean {
	private String logo;
	private String appId;
	private String appName;
	private String packageName;
	private String secret;
	private String accessToken;
	/**
	 * The to* fields describe the app being authorized and come from setRequestAppInfo,
	 * AuthActivity's intent extras or implicitAuthToBusiness.
	 */
	private String toPackageName;
	private String toAppId;
	private String toAppName;
	private String openId;
	private String userName;
	/**
	 * When set through the manager's setLoginStatus, this holds the encrypted value, not the plain
	 * text.
	 */
	private String password;
	/**
	 * Defaults to false, so getLoginStatus and both auth flows treat the user as logged out until
	 * setLoginStatus(true).
	 */
	private boolean loginStatus = false;
	/**
	 * Stays 0 until implicitAuthToBusiness stores Config.IMPLICIT_NATIVE_WEB or
	 * Config.IMPLICIT_NATIVE_NATIVE.
	 */
	private int implicitMethod = 0;
	private String action;
	private String status;
	/**
	 * init stores the application context here.
	 */
	private Context mContext;
	private String errorCode;
	/**
	 * Both hold the strings "0" or "1" as set by implicitAuthToBusiness, not booleans.
	 */
	private String otherInstalled;
	private String otherLogined;
	/**
	 * Values set by the shown code are "nnexplicit", "nwimplicit" and "nnimplicit".
	 */
	private String loginStyle;
	private String downloadUrl;
	private String redirectUrl;
	private TALUnifiedLoginAuthManager talAuthManager;

	private ImplicitAuthCallback implicitAuthCallback;

	/**
	 * volatile makes the double-checked locking in getInstance publish a fully built object.
	 */
	private static volatile TALBean instance = null;

	private TALBean() {
	}

	public static TALBean getInstance() {
		TALBean inst = instance;
		if (inst == null) {
			synchronized (TALBean.class) {
				inst = instance;
				if (inst == null) {
					inst = new TALBean();
					instance = inst;
				}
			}
		}
		return inst;
	}

	public String getLogo() {
		return logo;
	}

	public String getAppId() {
		return appId;
	}

	public String getAppName() {
		return appName;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getToPackageName() {
		return toPackageName;
	}

	public String getToAppId() {
		return toAppId;
	}

	public String getToAppName() {
		return toAppName;
	}

	public String getSecret() {
		return secret;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setToPackageName(String toPackageName) {
		this.toPackageName = toPackageName;
	}

	public void setToAppId(String toAppId) {
		this.toAppId = toAppId;
	}

	public void setToAppName(String toAppName) {
		this.toAppName = toAppName;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public static void setInstance(TALBean instance) {
		// Later getInstance calls return the given object, and null makes the next call build an
		// empty bean. References already held, such as the manager's talBean field, keep pointing
		// at the old one.
		TALBean.instance = instance;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isLoginStatus() {
		// Reports only the last value passed to setLoginStatus.
		return loginStatus;
	}

	public int getImplicitMethod() {
		return implicitMethod;
	}

	public void setLoginStatus(boolean loginStatus) {
		this.loginStatus = loginStatus;

	}

	public void setImplicitMethod(int implicitMethod) {
		this.implicitMethod = implicitMethod;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getAction() {
		return action;
	}

	public String getStatus() {
		return status;
	}

	public Context getmContext() {
		return mContext;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setmContext(Context mContext) {
		this.mContext = mContext;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getLoginStyle() {
		return loginStyle;
	}

	public void setLoginStyle(String loginStyle) {
		this.loginStyle = loginStyle;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getOtherInstalled() {
		return otherInstalled;
	}

	public String getOtherLogined() {
		return otherLogined;
	}

	public void setOtherInstalled(String otherInstalled) {
		this.otherInstalled = otherInstalled;
	}

	public void setOtherLogined(String otherLogined) {
		this.otherLogined = otherLogined;
	}

	public TALUnifiedLoginAuthManager getTalAuthManager() {
		return talAuthManager;
	}

	public void setTalAuthManager(
			TALUnifiedLoginAuthManager talAuthManager) {
		this.talAuthManager = talAuthManager;
	}
	

	 
	public String getRedirectUrl() {
		return redirectUrl;
	}

	/**
	 * AuthActivity sets this only when its intent carries a redirectUrl extra.
	 */
	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

	public void setImplicitAuthCallback(
			ImplicitAuthCallback implicitAuthCallback) {
		// Replaced on every implicitAuthToBusiness call that passes the login check, so only the
		// latest caller's callback is kept.
		this.implicitAuthCallback = implicitAuthCallback;
	}

	public ImplicitAuthCallback getImplicitAuthCallback() {

		return implicitAuthCallback;
	}
	
}
