// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.StatusBarNotificationConfig: how the SDK's own
// status-bar notifications would look (kept by NIMClient.updateStatusBarNotificationConfig).
package com.netease.nimlib.sdk;

import android.app.Activity;

public class StatusBarNotificationConfig {

    public Class<? extends Activity> notificationEntrance;
    public int notificationSmallIconId;
    public boolean vibrate = true;
    public boolean notificationFolded = true;
    public int ledARGB = -1;
    public int ledOnMs = -1;
    public int ledOffMs = -1;
}
