package com.elbevio.america.activity.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.TestXesAPP;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.mvp.login.view.LoginNaviActivity;
import com.elbevio.america.activity.mvp.start.SafePolicyActivity;
import com.elbevio.america.activity.mvp.start.StartActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.StandInServer;

/**
 * Starts the app the way its launcher does and shows what a user sees on the way in: the splash,
 * the storage-permission prompt (answered "Allow"), the privacy notice of the first run (answered
 * "Agree") and the login navigator. For each step it prints the screen's visible text and saves
 * a screenshot under &lt;build dir&gt;/launch/. The app talks to the stand-in backend server,
 * started here, to which its server-host setting points.
 * <p>
 * Run with {@code mvn -B -q test -Dtest=LaunchPath -Dsurefire.failIfNoSpecifiedTests=false}
 * (README, "Running the app"); its name does not end in Test, so the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchPath {

    private static StandInServer server;
    private static File outDir;
    private static PrintStream console;
    private int step;

    @BeforeClass
    public static void startServer() throws Exception {
        outDir = new File(System.getProperty("buildDir", "target"), "launch");
        outDir.mkdirs();
        // The app's log and Robolectric's go to a file, the screens to the console.
        console = System.out;
        System.setErr(new PrintStream(new FileOutputStream(new File(outDir, "log.txt")), true, "UTF-8"));
        server = new StandInServer();
        server.settings().log = true;
        String url = server.start(0);
        TestXesAPP.serverHost = url.substring(0, url.length() - 1);
        console.println("Stand-in server at " + url);
    }

    @AfterClass
    public static void stopServer() {
        TestXesAPP.serverHost = null;
        server.stop();
    }

    @Test
    public void launch() throws Exception {
        ShadowLog.stream = System.err;
        XesAPP app = (XesAPP) RuntimeEnvironment.getApplication();
        console.println("XesAPP started; server host setting: " + app.getCurrentServerHost());

        Intent launcher = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, StartActivity.class);
        ActivityController<StartActivity> startScreen = Robolectric.buildActivity(StartActivity.class, launcher).setup();
        StartActivity start = startScreen.get();
        idle(Duration.ZERO);
        show("splash", start);

        // The permission guide asks the system for the storage permission; the user allows it.
        String[] asked = SystemPrompt.answerPermissions(start, true);
        if (asked == null) {
            throw new AssertionError("StartActivity asked for no permission");
        }
        idle(Duration.ZERO);
        show("storage-permission", start,
                "system prompt: allow " + Arrays.toString(asked) + "? -> Allow (granted)");

        // The splash stays 1.6 s before the privacy notice of the first run.
        idle(Duration.ofMillis(1600));
        ActivityController<SafePolicyActivity> policyScreen = follow(startScreen, SafePolicyActivity.class);
        Activity policy = policyScreen.get();
        show("privacy-notice", policy);

        TextView agree = policy.findViewById(R.id.btn_sure);
        console.println("   tap \"" + agree.getText() + "\"");
        agree.performClick();
        idle(Duration.ZERO);
        Activity navigator = follow(policyScreen, LoginNaviActivity.class).get();
        show("login-navigator", navigator);

        console.println("Screenshots in " + outDir.getPath());
    }

    private static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /**
     * Starts the screen the shown one asked for (it must be the expected one), taking the shown
     * one through its own lifecycle as the system does: paused, then stopped once the new one is
     * in front, and destroyed when it has finished itself.
     */
    private static <T extends Activity> ActivityController<T> follow(ActivityController<?> shown, Class<T> expected) {
        Activity from = shown.get();
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null
                || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError(from.getClass().getSimpleName() + " opened " + next
                    + " instead of " + expected.getSimpleName());
        }
        shown.pause();
        ActivityController<T> controller = Robolectric.buildActivity(expected, next).setup();
        shown.stop();
        if (from.isFinishing()) {
            shown.destroy();
        }
        idle(Duration.ZERO);
        return controller;
    }

    private void show(String name, Activity activity, String... notes) throws Exception {
        step++;
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectText(root, texts);
        File png = new File(outDir, step + "-" + name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        console.println();
        console.println("== " + step + ". " + name + " (" + activity.getClass().getSimpleName() + ")");
        for (String text : texts) {
            console.println("   | " + text.replace("\n", "\n   | "));
        }
        for (String note : notes) {
            console.println("   " + note);
        }
        console.println("   screenshot " + png.getPath());
    }

    /**
     * The text of the shown TextViews (hints of empty fields in brackets), top to bottom.
     */
    private static void collectText(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (textView.getText().length() > 0) {
                texts.add(textView.getText().toString());
            } else if (view instanceof EditText && textView.getHint() != null) {
                texts.add("[" + textView.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), texts);
            }
        }
    }
}
