package com.elbevio.america.activity.app;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.xes.app.common.utils.ActivityManager;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.SystemUtil;
import com.garrora.xes.app.player.util.PlayerConstants;
import com.garrora.xes.app.resource.utils.RxBus;
import com.elbevio.america.activity.mvp.start.model.ChangeServers;
import com.elbevio.america.activity.mvp.update.appstatus.AppRunningStatusCallbacks;

import android.os.Looper;
import android.os.SystemClock;

import com.bumptech.glide.Glide;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedMessageQueue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Dispatcher;

/**
 * The application of the Robolectric tests (src/test/resources/robolectric.properties): XesAPP,
 * started the way a new process of the app would start.
 * <ul>
 * <li>Robolectric creates the application again for every test, in the one JVM, where a device
 * starts a new process. What a process sets up once and keeps is undone here first: PreferenceUtil
 * and ARouter keep the first application they are given (its preferences, its context for
 * starting screens), ActivityManager and AppRunningStatusCallbacks the screens of the test before,
 * and SystemUtil the device id read from that test's preferences (each test's preferences start
 * empty, as after a new install), PlayerConstants the user's yes to videos on mobile data, and
 * RxBus the subscribers and sticky events of the test before.
 * The work the test before left running (its requests, timers and image loads) is stopped, and
 * what it left for the main thread is dropped, so that a test starts with nothing of the one
 * before; each test's Rx io and computation work runs on threads of its own for this.</li>
 * <li>When a test has set {@link #serverHost} (before the application is created, e.g. in
 * {@code @BeforeClass}), the API and H5 hosts are saved the way ChangeServersActivity saves them;
 * it then restarts the process, and the new process reads them at start-up. Unset, the app
 * keeps the hosts it would use anyway.</li>
 * </ul>
 */
public class TestXesAPP extends XesAPP {

    /** Base URL of the stand-in server without the trailing "/", or null. */
    public static volatile String serverHost;

    @Override
    public void onCreate() {
        startAsNewProcess();
        if (serverHost != null) {
            PreferenceUtil.getInstance(this);
            setCurrentServers(new ChangeServers("stand-in", serverHost));
            setCurrentH5Servers(new ChangeServers("stand-in", serverHost));
        }
        super.onCreate();
    }

    /** The threads of this process's Rx io and computation work. */
    private static ExecutorService work;

    private static void startAsNewProcess() {
        endOldProcess();
        work = Executors.newCachedThreadPool();
        Scheduler scheduler = Schedulers.from(work);
        RxJavaPlugins.setIoSchedulerHandler(s -> scheduler);
        RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
        PreferenceUtil.instance = null;
        PlayerConstants.IS_PLAY_ON_MOBILE_NETWORK = false;
        try {
            setStatic(ActivityManager.class, "instance", null);
            setStatic(SystemUtil.class, "uuid", null);
            setStatic(AppRunningStatusCallbacks.class, "instance", null);
            setStatic(RxBus.class, "instance", null);
            setStatic(ARouter.class, "hasInit", false);
            Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
            setStatic(router, "hasInit", false);
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot start ARouter afresh", e);
        }
    }

    /**
     * The application of the test before may still have work on the way: its Rx threads and
     * Glide's are stopped and waited for, its OkHttp calls waited for (5 s at most each), and
     * then what they posted to the main thread, which belongs to that process, is dropped.
     */
    private static void endOldProcess() {
        if (work != null) {
            work.shutdownNow();
            try {
                work.awaitTermination(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        Glide.tearDown();
        if (appComponent != null) {
            Dispatcher calls = appComponent.okHttpClient().dispatcher();
            long end = System.currentTimeMillis() + 5000;
            while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
                SystemClock.sleep(20);
            }
        }
        ShadowPausedMessageQueue mainQueue = Shadow.extract(Looper.getMainLooper().getQueue());
        mainQueue.reset();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
