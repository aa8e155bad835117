package com.elbevio.america.activity.app;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.xes.app.common.utils.LogUtil;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.Utils;
import com.elbevio.america.activity.base.CommonPopHelper;
import com.elbevio.america.activity.common.http.Urls;
import com.elbevio.america.activity.common.prefs.PrefKey;
import com.elbevio.america.activity.di.component.AppComponent;
import com.elbevio.america.activity.di.component.DaggerAppComponent;
import com.elbevio.america.activity.di.module.AppModule;
import com.elbevio.america.activity.di.module.HttpModule;
import com.elbevio.america.activity.mvp.start.model.ChangeServers;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * The application. It is the process-wide context (getInstance), holds the root Dagger component
 * and keeps the API and H5 server hosts chosen on the server switch screen.
 */
public class XesAPP extends Application {

    private static XesAPP instance;

    /**
     * Root component, built once in onCreate. Read directly by the server switch screen.
     */
    public static AppComponent appComponent;

    /**
     * Process-wide singletons (the Otto registration of CommonPopHelper) are set up once per
     * process; a host that creates the application again in the same process (a test runner)
     * must not register them a second time.
     */
    private static boolean processSingletonsReady;

    public static XesAPP getInstance() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Everything below (and most of the app) reads the application through getInstance.
        instance = this;
        // Every PreferenceUtil get/put throws until it has the application.
        PreferenceUtil.getInstance(this);
        Utils.init(this);
        initRxJava();
        initComponent();
        initRouter();
        if (!processSingletonsReady) {
            CommonPopHelper.getInstance().init();
            processSingletonsReady = true;
        }
        initBusiness();
    }

    /**
     * Builds the root component and asks it for the API at once: that builds the OkHttp client
     * and Retrofit through NetBusinessHelper, which keeps the context and API the token refresh and
     * certificate code use later.
     */
    private void initComponent() {
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .httpModule(new HttpModule())
                .build();
        appComponent.retrofitHelper();
    }

    /**
     * Routes "/xes/app/..." and "/app/..." to their screens.
     */
    private void initRouter() {
        ARouter.init(this);
    }

    /**
     * A request whose subscriber is already disposed can still fail; RxJava would then crash the
     * process with an UndeliverableException. Such errors are only logged.
     */
    private void initRxJava() {
        RxJavaPlugins.setErrorHandler(throwable -> {
            Throwable error = throwable instanceof UndeliverableException ? throwable.getCause() : throwable;
            LogUtil.e("XesAPP", "undeliverable error: " + error);
        });
    }

    /**
     * Start-up of the parts that live in the other areas of the app: the kick-out wiring
     * (ErrorStatusReceiver for the error status broadcast, the RxBus "toLogin-"/"blackListUser"
     * events leading to LoginOut), the foreground version check (AppRunningStatusCallbacks) and
     * the IM SDK (main process only). They are joined here when those areas are in the build.
     */
    protected void initBusiness() {
    }

    /**
     * Base URL of the API server: the host chosen on the server switch screen, else the release
     * host.
     */
    public String getCurrentServerHost() {
        String host = PreferenceUtil.getStr(PrefKey.CURRENT_SERVERS);
        return TextUtils.isEmpty(host) ? Urls.DEFAULT_HOST_RELEASE : host;
    }

    /**
     * Host of the H5 pages: the host chosen on the server switch screen, else the release host.
     */
    public String getCurrentH5ServerHost() {
        String host = PreferenceUtil.getStr(PrefKey.H5_CURRENT_SERVERS);
        return TextUtils.isEmpty(host) ? Urls.DEFAULT_HOST_RELEASE : host;
    }

    /**
     * Stores the API host. Retrofit reads it once, so it applies from the next process start.
     */
    public void setCurrentServers(ChangeServers servers) {
        PreferenceUtil.put(PrefKey.CURRENT_SERVERS, servers.getHost());
    }

    /**
     * Stores the H5 host. HomeWorkURL reads it once, so it applies from the next process start.
     */
    public void setCurrentH5Servers(ChangeServers servers) {
        PreferenceUtil.put(PrefKey.H5_CURRENT_SERVERS, servers.getHost());
    }
}
