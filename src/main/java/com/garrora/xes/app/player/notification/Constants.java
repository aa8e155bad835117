/*
 * Shared constants for the player notification: broadcast action names for its buttons, and the id
 * it is posted under.
 */
package com.garrora.xes.app.player.notification;

public class Constants {
    public static final String ACTION_PRV = "com.xesapp.notification.prv";
    public static final String ACTION_NEXT = "com.xesapp.notification.next";
    public static final String ACTION_PLAY = "com.xesapp.notification.play";
    public static final String ACTION_PAUSE = "com.xesapp.notification.pause";
    public static final String ACTION_CLOSE = "com.xesapp.notification.close";

    /**
     * Passed to every notify call, so each post replaces the one notification.
     */
    public static final int NOTIFICATION_CODE = 0x3F7;
}
