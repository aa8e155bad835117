package com.garrora.xes.app.message;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles taps on notifications of the phone makers' push services (mix push): the app is opened
 * at its start screen with the push payload, and clearing the app's notifications clears them
 * all.
 */
public class DemoMixPushMessageHandler implements MixPushMessageHandler {

    public static final String PAYLOAD_EXTRA = "mix_push_payload";

    @Override
    public boolean onNotificationClicked(Context context, Map<String, String> payload) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (payload != null) {
            intent.putExtra(PAYLOAD_EXTRA, new HashMap<>(payload));
        }
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean cleanMixPushNotifications(int pushType) {
        Context context = NimHelper.getmContext();
        if (context == null) {
            return false;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
        return true;
    }
}
