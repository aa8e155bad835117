// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.NIMClient, over an in-memory IM (there is no
// NetEase IM cloud here; com.netease.nimlib.NimCore keeps the state). init keeps the options and, given a
// LoginInfo with account and token, logs in as the SDK's auto-login does; getService hands out the
// in-memory services, usable before init or login.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {

    private NIMClient() {
    }

    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NimCore.get().init(context, info, options);
    }

    public static <T> T getService(Class<T> clazz) {
        return NimCore.get().getService(clazz);
    }

    public static StatusCode getStatus() {
        return NimCore.get().getStatus();
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        NimCore.get().setStatusBarNotificationConfig(config);
    }

    /** Turns the SDK's own status-bar notifications on or off. */
    public static void toggleNotification(boolean on) {
        NimCore.get().setNotificationEnabled(on);
    }
}
