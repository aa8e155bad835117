/*
 * Checks that messages delivered through the IM client become status-bar notifications that open
 * the screens they name. The test signs out any earlier IM session, logs in, and waits until the
 * IM reports it is logged in as the student's IM account. It then delivers a custom notification,
 * a text message and a custom message through NimCloud. For each one it waits for a notification
 * with the expected title in the notification manager and sends that notification's content
 * intent, as a tap would.
 */
package com.elbevio.america.activity.nim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.message.view.BusinessNoticeActivity;
import com.elbevio.america.activity.mvp.message.view.DynamicActivity;
import com.garrora.xes.app.im.api.NimUIKit;
import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.session.IMMessageImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Job 9, IM: after login the app is signed in to the IM; a custom notification and a study-trend
 * message from other accounts reach its observers as status-bar notifications, and tapping one
 * opens what it names through the scheme router.
 */
@RunWith(RobolectricTestRunner.class)
public class ImJobTest extends ServerTestBase {

    @Test
    public void notificationsOpenWhatTheyName() throws Exception {
        // The IM of an earlier test in this JVM signs out: a new install is not signed in.
        NIMClient.getService(AuthService.class).logout();
        // The home screen's text shows the login has finished and the first screen is up.
        AppDriver app = new AppDriver().loginAsSeedAccount().waitForView("A minute of mental math");
        // Both conditions must hold at once: the IM status is logged in and the IM account follows
        // the student id s2001.
        app.waitUntil("signed in to the IM as the student's IM account",
                () -> NIMClient.getStatus() == StatusCode.LOGINED && "im_s2001".equals(NimUIKit.getAccount()));

        CustomNotification notice = new CustomNotification();
        // The payload gives the notification its title and, when present, the link a tap opens;
        // the apns text becomes the body text.
        notice.setPushPayload(payload("Class moved", "talxesapp://app/BusinessNoticeActivity"));
        notice.setApnsText("Math Olympiad prep is in Room 305 on Saturday");
        NimCloud.deliver(notice);
        Notification shown = waitForNotification(app, "Class moved");
        assertEquals("Math Olympiad prep is in Room 305 on Saturday", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        tap(shown);
        app.waitFor(BusinessNoticeActivity.class).waitForView("Class reminder").back();

        // A text message from the trend account has a titled payload without a link, yet its tap
        // is expected to open the dynamics screen.
        IMMessageImpl trend = (IMMessageImpl) NimCloud.text("admin_trend", SessionTypeEnum.P2P, "admin_trend", "");
        trend.setPushPayload(payload("Study trends", null));
        trend.setPushContent("Lesson 3 of Math Olympiad prep can be rated now");
        NimCloud.deliver(trend);
        tap(waitForNotification(app, "Study trends"));
        app.waitFor(DynamicActivity.class);

        // An important notice from the school shows in the status bar and opens the notice list.
        app.back();
        // A custom message of type 8 from the notice account; its notification has a fixed title
        // and opens the notice list with type 2.
        IMMessageImpl important = (IMMessageImpl) NimCloud.custom("admin_notice", SessionTypeEnum.P2P, "admin_notice",
                "{\"type\": 8, \"data\": {\"card_type\": \"1\", \"title\": \"Class moved\", \"content\": \"Room 305 on Saturday\"}}");
        important.setPushContent("Class moved Room 305 on Saturday");
        NimCloud.deliver(important);
        tap(waitForNotification(app, "重要通知"));
        app.waitFor(BusinessNoticeActivity.class);
        assertEquals(2, app.top().getIntent().getIntExtra("type", 0));
    }

    private static Map<String, Object> payload(String title, String url) {
        Map<String, Object> payload = new HashMap<>();
        payload.put("title", title);
        // A null url is left out of the map rather than stored as null.
        if (url != null) {
            payload.put("url", url);
        }
        return payload;
    }

    private static Notification waitForNotification(AppDriver app, String title) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // A one-element array lets the lambda pass the match out; if several notifications share
        // the title, the last one seen wins.
        Notification[] found = new Notification[1];
        // Polls until a notification with this title appears, since it may not be posted right
        // away.
        app.waitUntil("a notification \"" + title + "\"", () -> {
            List<Notification> all = shadowOf(manager).getAllNotifications();
            for (Notification n : all) {
                if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                    found[0] = n;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The user taps the notification: the system sends its content intent. */
    private static void tap(Notification notification) throws PendingIntent.CanceledException {
        // Sends the content intent as the system would on a tap; this throws if the pending intent
        // has been cancelled.
        notification.contentIntent.send();
    }
}
