package com.elbevio.america.activity.app;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.xes.app.common.utils.ActivityManager;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.SystemUtil;
import com.garrora.xes.app.player.util.PlayerConstants;
import com.elbevio.america.activity.mvp.start.model.ChangeServers;
import com.elbevio.america.activity.mvp.update.appstatus.AppRunningStatusCallbacks;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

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
 * empty, as after a new install), and PlayerConstants the user's yes to videos on mobile data.
 * Answers still on the way to the test before reach it first.</li>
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

    private static void startAsNewProcess() {
        endOldProcess();
        PreferenceUtil.instance = null;
        PlayerConstants.IS_PLAY_ON_MOBILE_NETWORK = false;
        try {
            setStatic(ActivityManager.class, "instance", null);
            setStatic(SystemUtil.class, "uuid", null);
            setStatic(AppRunningStatusCallbacks.class, "instance", null);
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
     * The application of the test before may still have requests on the way; their answers
     * belong to that process, so they are let in there (its preferences, its screens) before
     * this one starts, rather than into the next test.
     */
    private static void endOldProcess() {
        if (appComponent == null) {
            return;
        }
        Dispatcher calls = appComponent.okHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 5000;
        while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            SystemClock.sleep(20);
        }
        try {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException e) {
            // That process is gone; what its leftovers throw is no concern of this one.
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
