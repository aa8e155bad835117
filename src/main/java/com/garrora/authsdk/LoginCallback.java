package com.garrora.authsdk;

/**
 * @ClassName: LoginCallback
 * @Description: SDK在需要登陆的时候，调用该callback
 */
public interface LoginCallback {
	public void login();
}
