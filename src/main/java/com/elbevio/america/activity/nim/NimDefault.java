/*
 * Singleton that switches off the NIM SDK's own status-bar notifications. closeSDKDefaultMessage
 * first hands the SDK a notification config that opens NavigatorActivity with the launcher icon,
 * vibration and a green LED, and then disables SDK notifications.
 */
package com.elbevio.america.activity.nim;

import android.graphics.Color;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.navigator.view.NavigatorActivity;

public class NimDefault {

    private NimDefault() {
    }

    /**
     * The holder class is loaded on the first call, so the JVM's class initialization creates the
     * single instance once and only when first needed.
     */
    public static final NimDefault getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The config is supplied before notifications are toggled off.
     */
    public void closeSDKDefaultMessage() {
        NIMClient.updateStatusBarNotificationConfig(loadStatusBarNotificationConfig());
        NIMClient.toggleNotification(false);
    }

    private static class SingletonHolder {
        private static final NimDefault INSTANCE = new NimDefault();
    }

    private StatusBarNotificationConfig loadStatusBarNotificationConfig() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        // 点击通知需要跳转到的界面
        config.notificationEntrance = NavigatorActivity.class;
        config.notificationSmallIconId = R.mipmap.ic_launcher;
        config.vibrate = true;
        config.notificationFolded = false;
        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        return config;
    }
}
