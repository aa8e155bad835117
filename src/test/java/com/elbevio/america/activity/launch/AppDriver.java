package com.elbevio.america.activity.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.elbevio.america.activity.app.TestXesAPP;
import com.elbevio.america.activity.mvp.navigator.view.NavigatorActivity;
import com.elbevio.america.activity.mvp.start.StartActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/**
 * Drives the app in a test as a user does: starts it from its launcher, follows the screens it
 * opens (handing results back when one finishes), answers the permission prompts, taps and types
 * on what is shown, and lets real time pass while the stand-in server answers.
 */
public final class AppDriver {

    /** The seed account of stubs/server/seed.json. */
    public static final String SEED_PHONE = "4155550100";
    public static final String SEED_PASSWORD = "abc12345";

    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    /** The drivers of the running test, whose screens {@link #closeAll()} closes when it ends. */
    private static final List<AppDriver> drivers = new ArrayList<>();

    private final List<Screen> stack = new ArrayList<>();
    private final List<Class<?>> opened = new ArrayList<>();
    private boolean grant = true;

    /** Starts a stand-in server on a free port and points the app's server-host setting at it (call before the app starts). */
    public static StandInServer startServer() throws IOException {
        StandInServer server = new StandInServer();
        String url = server.start(0);
        TestXesAPP.serverHost = url.substring(0, url.length() - 1);
        return server;
    }

    public static void stopServer(StandInServer server) {
        TestXesAPP.serverHost = null;
        if (server != null) {
            server.stop();
        }
    }

    {
        drivers.add(this);
    }

    /**
     * Closes the screens the test left open, top first, as leaving the app does, so that none of
     * them (or what they subscribed to) still works when the next test starts.
     */
    public static void closeAll() {
        for (AppDriver driver : drivers) {
            driver.pauseTop();
            for (int k = driver.stack.size() - 1; k >= 0; k--) {
                driver.stack.remove(k).controller.destroy();
            }
        }
        drivers.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts StartActivity as the launcher does and lets the splash pass. */
    public AppDriver launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), StartActivity.class);
        push(Robolectric.buildActivity(StartActivity.class, launcher).setup(), launcher, -1);
        return waitMs(2000);
    }

    /** Opens a screen directly, as another app or the system would. */
    public AppDriver open(Intent intent) {
        Class<? extends Activity> type = classOf(intent.getComponent());
        pauseTop();
        push(Robolectric.buildActivity(type, intent).setup(), intent, -1);
        return settle();
    }

    /**
     * From the launcher to the main screen as the seed account: privacy notice accepted, "Log in",
     * password mode, phone and password typed, logged in.
     */
    public AppDriver loginAsSeedAccount() {
        return login(SEED_PHONE, SEED_PASSWORD);
    }

    public AppDriver login(String account, String password) {
        launch().tap("#btn_sure").tap("#tv_login_xes").tap("#login_change");
        type("#xes_login_username", account).type("#xes_login_password", password).tap("#xes_login_button");
        return waitFor(NavigatorActivity.class);
    }

    /** How later permission prompts are answered. */
    public AppDriver grantPermissions(boolean grant) {
        this.grant = grant;
        return this;
    }

    public Activity top() {
        if (stack.isEmpty()) {
            fail("no screen is open");
        }
        return stack.get(stack.size() - 1).controller.get();
    }

    public <T extends Activity> T top(Class<T> type) {
        assertEquals(type, top().getClass());
        return type.cast(top());
    }

    /** Every screen class the app opened so far, in order. */
    public List<Class<?>> opened() {
        return opened;
    }

    /** Lets ms of real time (and of the main looper's clock) pass, following what opens. */
    public AppDriver waitMs(long ms) {
        for (long t = 0; t < ms; t += 50) {
            sleep();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            settle();
        }
        return this;
    }

    /** Waits (20 s at most) until the shown screen is of this class. */
    public <T extends Activity> AppDriver waitFor(Class<T> type) {
        return waitUntil(type.getSimpleName() + " shown", () -> !stack.isEmpty() && type == top().getClass());
    }

    /** Waits (20 s at most) until a view with this text or #id is shown. */
    public AppDriver waitForView(String spec) {
        return waitUntil("\"" + spec + "\" shown", () -> findOrNull(spec, 1) != null);
    }

    public AppDriver waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        settle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("waited 20 s for " + what + "; shown: " + (stack.isEmpty() ? "nothing" : top().getClass().getSimpleName())
                        + " " + texts() + "; opened: " + opened);
            }
            waitMs(50);
        }
        return this;
    }

    /** Taps the shown view with this text (exact, else containing) or #id; "TEXT@2" taps the second. Fails on a view not enabled. */
    public AppDriver tap(String spec) {
        View v = find(spec);
        if (!v.isEnabled()) {
            fail("\"" + spec + "\" is not enabled on " + top().getClass().getSimpleName() + ": a tap does nothing");
        }
        click(v);
        return waitMs(100);
    }

    public AppDriver type(String spec, String text) {
        ((TextView) find(spec)).setText(text);
        return settle();
    }

    /** Presses the device's Back key (the screen's onKeyDown sees it first). */
    public AppDriver back() {
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return settle();
    }

    /** The shown view with this text or #id; fails when there is none. */
    public View find(String spec) {
        int nth = 1;
        int at = spec.lastIndexOf('@');
        if (at > 0) {
            nth = Integer.parseInt(spec.substring(at + 1));
            spec = spec.substring(0, at);
        }
        View v = findOrNull(spec, nth);
        if (v == null) {
            fail("no view \"" + spec + "\" shown on " + top().getClass().getSimpleName() + ": " + texts());
        }
        return v;
    }

    public boolean isShown(String spec) {
        return findOrNull(spec, 1) != null;
    }

    /** The visible texts of the shown screen and its dialogs. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        if (!stack.isEmpty()) {
            for (View root : roots()) {
                collectTexts(root, texts);
            }
        }
        return texts;
    }

    /** The text of the last toast, or null. */
    public String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Follows started screens, answers permission prompts, hands results back from finished screens. */
    public AppDriver settle() {
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        for (int guard = 0; guard < 20; guard++) {
            boolean changed = false;
            if (!stack.isEmpty() && SystemPrompt.answerPermissions(top(), grant) != null) {
                shadowOf(Looper.getMainLooper()).idle();
                changed = true;
            }
            // Robolectric hands out the most recent start first; screens open in the order started.
            List<Intent> started = new ArrayList<>();
            for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
                started.add(0, next);
            }
            for (Intent next : started) {
                follow(next);
                changed = true;
            }
            for (int k = stack.size() - 2; k >= 0; k--) {
                if (stack.get(k).controller.get().isFinishing()) {
                    stack.remove(k).controller.destroy();
                }
            }
            while (!stack.isEmpty() && top().isFinishing()) {
                Screen done = stack.remove(stack.size() - 1);
                Activity activity = done.controller.get();
                done.controller.pause().stop().destroy();
                if (!stack.isEmpty()) {
                    Screen under = stack.get(stack.size() - 1);
                    if (done.requestCode >= 0) {
                        shadowOf(under.controller.get()).receiveResult(done.intent,
                                shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                    }
                    under.controller.restart().resume();
                }
                shadowOf(Looper.getMainLooper()).idle();
                changed = true;
            }
            if (!changed) {
                break;
            }
        }
        return this;
    }

    private void follow(Intent next) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = next.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(next, 0);
            if (info != null && info.activityInfo != null && info.activityInfo.packageName.equals(app.getPackageName())) {
                component = new ComponentName(app, info.activityInfo.name);
            }
        }
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())
                || component == null || !component.getPackageName().equals(app.getPackageName())) {
            return; // the system's or another app's screen
        }
        int requestCode = -1;
        if (!stack.isEmpty()) {
            ShadowActivity from = shadowOf(top());
            ShadowActivity.IntentForResult forResult = from.peekNextStartedActivityForResult();
            if (forResult != null && forResult.intent.filterEquals(next)) {
                from.getNextStartedActivityForResult();
                requestCode = forResult.requestCode;
            }
        }
        Class<? extends Activity> type = classOf(component);
        pauseTop();
        push(Robolectric.buildActivity(type, next).setup(), next, requestCode);
    }

    private void push(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
        stack.add(new Screen(controller, intent, requestCode));
        opened.add(controller.get().getClass());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pauseTop() {
        if (!stack.isEmpty() && !top().isFinishing()) {
            stack.get(stack.size() - 1).controller.pause().stop();
        }
    }

    private static Class<? extends Activity> classOf(ComponentName component) {
        try {
            return Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("no screen class " + component, e);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The root views of the top screen's windows (its dialogs and pop-ups last). */
    @SuppressWarnings("unchecked")
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        View decor = top().getWindow().getDecorView();
        roots.add(decor);
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            for (View v : new ArrayList<>((List<View>) views.get(instance))) {
                if (v != decor && v.isShown() && activityOf(v) == top()) {
                    roots.add(v);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return roots;
    }

    private static Activity activityOf(View view) {
        android.content.Context c = view.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    private View findOrNull(String spec, int nth) {
        if (stack.isEmpty()) {
            return null;
        }
        List<View> roots = roots();
        for (boolean exact : new boolean[] {true, false}) {
            for (int r = roots.size() - 1; r >= 0; r--) {
                List<View> hits = new ArrayList<>();
                collect(roots.get(r), spec, hits, exact);
                if (hits.size() >= nth) {
                    return hits.get(nth - 1);
                }
            }
        }
        return null;
    }

    private static void collect(View v, String spec, List<View> hits, boolean exact) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (spec.startsWith("#")) {
            if (v.getId() != View.NO_ID && v.getId() > 0) {
                try {
                    if (v.getResources().getResourceEntryName(v.getId()).equals(spec.substring(1))) {
                        hits.add(v);
                    }
                } catch (RuntimeException ignored) {
                    // an id without a resource name
                }
            }
        } else if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString().trim();
            if (exact ? t.equals(spec.trim()) : t.contains(spec.trim())) {
                hits.add(v);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), spec, hits, exact);
            }
        }
    }

    private static void collectTexts(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectTexts(g.getChildAt(i), texts);
            }
        }
    }

    /** Clicks the view, or its list row as an item click, or the nearest clickable parent. */
    private static void click(View v) {
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int position = list.getPositionForView(c);
                list.performItemClick(c, position, list.getItemIdAtPosition(position));
                return;
            }
            if (c.isClickable() || c.hasOnClickListeners()) {
                c.performClick();
                return;
            }
        }
        v.performClick();
    }
}
