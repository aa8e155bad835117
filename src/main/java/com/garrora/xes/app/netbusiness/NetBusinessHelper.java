/*
 * Builds the shared OkHttpClient, Retrofit and API objects and keeps them in static fields,
 * together with the application Context and the debug flag. createClient has to run first. It
 * stores the Context that CertificateManager's constructor reads, registers the token-refresh
 * receiver and adds the default interceptors. Then, outside debug or when the stored switch is on,
 * it adds certificate keys and host lists before asking NetHelper for the client. createRetrofit
 * builds Retrofit from a base URL and a client and creates the API proxy. Every getter returns
 * null until the call that sets its field has run.
 */
package com.garrora.xes.app.netbusiness;

import android.content.Context;
import android.content.IntentFilter;

import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.net.NetHelper;
import com.garrora.xes.app.net.NetOptions;
import com.garrora.xes.app.netbusiness.certificate.CertificateManager;
import com.garrora.xes.app.netbusiness.interceptor.AppHeadersInterceptor;
import com.garrora.xes.app.netbusiness.interceptor.AppParamsInterceptor;
import com.garrora.xes.app.netbusiness.interceptor.NetResponseErrorInterceptor;
import com.garrora.xes.app.netbusiness.interceptor.SaveServerTimeInterceptor;
import com.garrora.xes.app.netbusiness.interceptor.ServerStatusInterceptor;
import com.garrora.xes.app.netbusiness.interceptor.SignInterceptor;
import com.garrora.xes.app.netbusiness.token.TokenAlarmReceiver;

import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * 网络模块
 */

public class NetBusinessHelper {

    public static final Object lockObj = new Object();
    private static OkHttpClient client;
    private static Retrofit retrofit;
    private static API api;
    /**
     * Holds the application Context rather than the caller's, because this static field lives as
     * long as the process.
     */
    private static Context mContext;
    private static boolean mIsDebug; // 是否debug模式

    public static OkHttpClient createClient(Context context, NetOptions options, boolean isDebug) {
        mIsDebug = isDebug;
        mContext = context.getApplicationContext();

        // 注册定时刷新token接收器
        TokenAlarmReceiver tokenAlarmReceiver = new TokenAlarmReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(TokenAlarmReceiver.TOKEN_ALARM_ACTION);
        // Each call registers a new receiver instance, so calling createClient again registers
        // another receiver for the same action.
        mContext.registerReceiver(tokenAlarmReceiver, filter);

        //默认加入header、params等拦截器
        options.addInterceptor(new ServerStatusInterceptor())
                .addInterceptor(new AppHeadersInterceptor())
                .addInterceptor(new AppParamsInterceptor())
                .addInterceptor(new SaveServerTimeInterceptor())
                .addLastInterceptor(new SignInterceptor())
                .addLastInterceptor(new NetResponseErrorInterceptor());

        // Keys and host lists are always added in release builds. In debug builds they are added
        // only when this stored switch is on, so a debug build with the switch off gets a client
        // with neither.
        boolean cerOnOff = PreferenceUtil.getBoolTrue("webview_ssl_onoff_local");
        if (!isDebug || cerOnOff) {
            // If CertificateManager has not been loaded yet, this first access constructs its
            // eager singleton. The constructor reads the Context stored at the top of this method.
            CertificateManager certificateManager = CertificateManager.getInstance();
            List<byte[]> cers = certificateManager.getPks();
            // Every key the manager holds is passed to the options. When no certificates were
            // loaded, nothing is added.
            if (!ListUtils.isEmpty(cers)) {
                for (byte[] cer : cers) {
                    options.addPk(cer);
                }
            }

            // man in the middle
            options.setHostWhite(new String[]{"learning-service.example", "qiniu.com", "app-service.example"});
            // Only two of the three hosts given to setHostWhite are passed here.
            options.setHostCerWhite(new String[]{"qiniu.com", "app-service.example"});
        }

        // NetHelper builds the client from the options collected above, so interceptors and keys
        // must be added before this line.
        client = NetHelper.getInstance().createClient(context, options);

        return client;
    }

    /**
     * Uses the client passed in rather than the stored one. Each call rebuilds the API proxy and
     * replaces the previous one.
     */
    public static Retrofit createRetrofit(String baseUrl, OkHttpClient client) {
        retrofit = NetHelper.getInstance().createRetrofit(baseUrl, client);
        api = retrofit.create(API.class);

        return retrofit;
    }

    public static OkHttpClient getOkHttpClient() {
        return client;
    }

    public static Retrofit getRetrofit() {
        return retrofit;
    }

    public static Context getContext() {
        return mContext;
    }

    public static API getApi() {
        return api;
    }

    public static boolean isDebug() {
        return mIsDebug;
    }


}
