/*
 * Receives implicitAuthToBusiness outcomes: an error code with an optional download link, or token
 * data.
 */
package com.garrora.authsdk;

public interface ImplicitAuthCallback {
	public void authError(String targetPackageName, int code,
			String errorMessage, String link);

	public void authSuccess(String targetPackageName, String accessToken,
			String openId, String avatarUrl);
}
