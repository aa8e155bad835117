package com.garrora.xes.app.usercenter;

import android.os.Build;
import android.text.TextUtils;

import com.garrora.xes.app.common.utils.StringUtil;
import com.garrora.xes.app.common.utils.SystemUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Common headers of the user-center calls made by UserInfoHelper's simulated logins: app version,
 * device id, client type, language, device name and, once a user is known, the Authorization
 * header with the user's token (a request that brings its own Authorization keeps it).
 */
class HeadersInterceptor implements Interceptor {

    private final String version;
    private final String deviceId;

    HeadersInterceptor(String version, String deviceId) {
        this.version = version;
        this.deviceId = deviceId;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        if (!TextUtils.isEmpty(version)) {
            builder.header("v", version);
        }
        if (!TextUtils.isEmpty(deviceId)) {
            builder.header("devid", deviceId);
        }
        builder.header("client_type", "2");
        builder.header("Accept-Language", SystemUtil.getRealLanguage());
        builder.header("dev_name", SystemUtil.getDeviceBrand() + " " + SystemUtil.getSystemModel());
        builder.header("sv", Build.VERSION.RELEASE == null ? "UNKNOWN" : Build.VERSION.RELEASE);
        builder.header("nonce", StringUtil.get32UUID());
        builder.header("timestamp", String.valueOf(System.currentTimeMillis()));
        UserInfo userInfo = UserInfoHelper.getUserInfo();
        if (TextUtils.isEmpty(request.header("Authorization")) && userInfo != null && !TextUtils.isEmpty(userInfo.getToken())) {
            builder.header("Authorization", (userInfo.isGuest() ? "TouristBearer " : "Bearer ") + userInfo.getToken());
        }
        return chain.proceed(builder.build());
    }
}
