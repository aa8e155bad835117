/*
 * Listens for the error-status broadcast and turns two status codes into RxBus sticky events:
 * 30001 posts "toLogin-" followed by the message, and 30003 posts "blackListUser"; every other
 * status is ignored.
 */
package com.elbevio.america.activity.common.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garrora.xes.app.resource.utils.RxBus;

import java.util.HashMap;
import java.util.Map;

public class ErrorStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.garrora.xes.app.error_status_action")) {
            // A missing status extra defaults to 0, which matches neither case, so nothing is
            // posted.
            int status = intent.getIntExtra("status", 0);
            String msg = intent.getStringExtra("msg");
            switch (status) {
                case 30001:
                    RxBus.getInstance().postSticky("toLogin-" + msg);
                    Map<String, String> map = new HashMap<>();
                    map.put("status", "30001");
                    break;
                case 30003:
                    RxBus.getInstance().postSticky("blackListUser");
                    break;
            }
        }
    }
}
