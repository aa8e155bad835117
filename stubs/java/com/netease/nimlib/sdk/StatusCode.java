// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.StatusCode: the client's login state.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN,
    NET_BROKEN,
    LOGINING,
    LOGINED
}
