package com.elbevio.america.activity.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.xes.app.common.utils.LogUtil;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.Utils;
import com.garrora.xes.app.message.NimHelper;
import com.garrora.xes.app.resource.utils.RxBus;
import com.elbevio.america.activity.base.CommonPopHelper;
import com.elbevio.america.activity.common.http.ErrorStatusReceiver;
import com.elbevio.america.activity.common.http.Urls;
import com.elbevio.america.activity.common.prefs.PrefKey;
import com.elbevio.america.activity.di.component.AppComponent;
import com.elbevio.america.activity.di.component.DaggerAppComponent;
import com.elbevio.america.activity.di.module.AppModule;
import com.elbevio.america.activity.di.module.HttpModule;
import com.elbevio.america.activity.mvp.login.LoginOut;
import com.elbevio.america.activity.mvp.start.model.ChangeServers;
import com.elbevio.america.activity.mvp.update.appstatus.AppRunningStatusCallbacks;
import com.elbevio.america.activity.nim.NimConfig;
import com.elbevio.america.activity.nim.NimDefault;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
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
     * <p>
     * No annotation processor runs here, so the route tables are written out as source and there
     * is no build plugin to register them either. ARouter, outside its debug mode, reads its list
     * of route table classes from its cache while the cached app version is the installed one, and
     * otherwise scans the APK's dex files for them (which finds nothing on a host without dex
     * files). The list is therefore handed to it through that cache: this app's tables and those
     * of arouter-api itself (the interceptor service every navigation outside the green channel
     * needs).
     */
    private void initRouter() {
        registerRouteTables();
        ARouter.init(this);
    }

    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
    };

    private void registerRouteTables() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(ROUTE_TABLES)))
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .apply();
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("XesAPP", "no package info, routes are left to ARouter's scan: " + e);
        }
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
     * the IM SDK (main process only).
     */
    protected void initBusiness() {
        initKickOut();
        registerActivityLifecycleCallbacks(AppRunningStatusCallbacks.getInstance());
        if (isMainProcess()) {
            new NimConfig().init(this);
            NimHelper.init(this);
            NimDefault.getInstance().closeSDKDefaultMessage();
        }
    }

    /**
     * The subscription to the kick-out events; an application created again in the same process
     * (a test runner) replaces the one before it.
     */
    private static Disposable kickOutEvents;

    /**
     * Every parsed server answer is broadcast with its status (ServerStatusInterceptor);
     * ErrorStatusReceiver turns 30001 (session ended elsewhere) into the sticky event
     * "toLogin-" + msg and 30003 (blocked account) into "blackListUser", and the H5 pages post
     * "toLogin" when their token is refused. Each ends the session through LoginOut, which shows
     * the kick-out screen; the event is then dropped so it is not handled again.
     */
    private void initKickOut() {
        IntentFilter filter = new IntentFilter("com.garrora.xes.app.error_status_action");
        registerReceiver(new ErrorStatusReceiver(), filter);
        if (kickOutEvents != null) {
            kickOutEvents.dispose();
        }
        kickOutEvents = RxBus.getInstance().toObservableSticky(String.class)
                .filter(event -> event.equals("toLogin") || event.startsWith("toLogin-")
                        || event.equals("blackListUser"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    RxBus.getInstance().removeStickyEvent(event);
                    String msg = event.startsWith("toLogin-") ? event.substring("toLogin-".length()) : null;
                    LoginOut.loginOut(this, false, msg);
                }, error -> LogUtil.e("XesAPP", "kick-out event: " + error));
    }

    /**
     * Whether this is the app's own process (not one of the SDKs' service processes).
     */
    private boolean isMainProcess() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes =
                manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == pid) {
                return getPackageName().equals(process.processName);
            }
        }
        return true;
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
