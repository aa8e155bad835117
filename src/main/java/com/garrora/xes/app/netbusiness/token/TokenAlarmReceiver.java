/*
 * Receives the token alarm that TokenManager.afterTokenRefresh schedules; when the intent's action
 * is TK_RH_ACTION it asks TokenManager to refresh the token.
 */
package com.garrora.xes.app.netbusiness.token;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class TokenAlarmReceiver extends BroadcastReceiver {

    public static String TOKEN_ALARM_ACTION = "TK_RH_ACTION";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("-network-", "接收广播");
        if (intent.getAction().equals(TOKEN_ALARM_ACTION)) {
            TokenManager.getInstance().refreshToken();
        }
    }

}
