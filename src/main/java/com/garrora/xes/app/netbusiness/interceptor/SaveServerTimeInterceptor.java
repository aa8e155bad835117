/*
 * After each response with a numeric currentServerTime header, stores how far the server clock in
 * milliseconds runs ahead of the local one as server_local_time_gap, which AppHeadersInterceptor
 * uses for its timestamp.
 */
package com.garrora.xes.app.netbusiness.interceptor;

import android.text.TextUtils;

import com.garrora.xes.app.common.utils.PreferenceUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SaveServerTimeInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        String serverTimeStr = response.header("currentServerTime");
        if(!TextUtils.isEmpty(serverTimeStr)){
            try {
                // A non-numeric value throws and is caught, keeping the previous gap; 2005 from
                // the server at local 2000 stores 5.
                long serverTime = Long.parseLong(serverTimeStr);
                long gap = serverTime - System.currentTimeMillis();
                PreferenceUtil.put("server_local_time_gap", gap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return response;
    }
}
