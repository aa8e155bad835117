package com.elbevio.america.activity.common.http;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.elbevio.america.activity.app.XesAPP;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Tells the server which app version sends the request: a request without a "v" header gets the
 * installed version name. (AppHeadersInterceptor, later in the chain, puts the stored
 * "app_version" there once the start screen has saved it.)
 */
public class VersionInterceptor implements Interceptor {

    private String versionName;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (TextUtils.isEmpty(request.header("v"))) {
            String version = getVersionName();
            if (!TextUtils.isEmpty(version)) {
                request = request.newBuilder().header("v", version).build();
            }
        }
        return chain.proceed(request);
    }

    private String getVersionName() {
        if (versionName == null) {
            Context context = XesAPP.getInstance();
            if (context == null) {
                return null;
            }
            try {
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                versionName = "";
            }
        }
        return versionName;
    }
}
