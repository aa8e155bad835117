// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.auth.AuthService (in memory): login succeeds
// for any LoginInfo with an account and a token and makes the status LOGINED; logout makes it UNLOGIN.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {

    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
