package com.elbevio.america.activity.app;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.elbevio.america.activity.mvp.start.model.ChangeServers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The application of the Robolectric tests (src/test/resources/robolectric.properties): XesAPP,
 * started the way a new process of the app would start.
 * <ul>
 * <li>Robolectric creates the application again for every test, in the one JVM, where a device
 * starts a new process. PreferenceUtil and ARouter set themselves up once per process and keep the
 * first application they are given (its preferences, its context for starting screens), so that
 * is undone here first.</li>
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
        PreferenceUtil.instance = null;
        try {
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

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
