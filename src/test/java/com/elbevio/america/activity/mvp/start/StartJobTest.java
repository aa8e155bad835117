package com.elbevio.america.activity.mvp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.TestXesAPP;
import com.elbevio.america.activity.launch.SystemPrompt;
import com.elbevio.america.activity.mvp.login.view.LoginNaviActivity;
import com.elbevio.america.activity.mvp.web.AppWebViewActivity;
import com.elbevio.america.activity.mvp.web.helper.HomeWorkURL;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import standin.server.StandInServer;

/**
 * The start job: the launcher's StartActivity asks for the storage permission; once it is granted
 * the first run shows the privacy notice, whose policy link opens the policy page through the
 * router, and accepting it opens the login navigator, which later runs open straight away.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    /**
     * Shared by all tests of this class and set up before any of them.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer();
        // Port 0 lets the server choose a free port; the returned URL carries the one it took.
        String url = server.start(0);
        // Drops the URL's final character before it becomes the app's server host.
        TestXesAPP.serverHost = url.substring(0, url.length() - 1);
    }

    @AfterClass
    public static void stopServer() {
        // The host is cleared before the server stops so no later test class reaches this server.
        TestXesAPP.serverHost = null;
        server.stop();
    }

    @Test
    public void firstRunShowsThePrivacyNoticeThenTheLoginNavigator() {
        StartActivity start = launch();
        // 1600 ms of main-looper time lets StartActivity's delayed start of the next screen run;
        // next fails if nothing was started by then.
        Activity policy = next(start, SafePolicyActivity.class, 1600);
        View agree = policy.findViewById(R.id.btn_sure);
        assertTrue(agree.isShown());

        // Accepting the notice must open the login navigator and finish the notice screen.
        agree.performClick();
        Activity navigator = next(policy, LoginNaviActivity.class, 0);
        assertTrue(navigator.findViewById(R.id.tv_login_xes).isShown());
        assertTrue(policy.isFinishing());
    }

    @Test
    public void thePrivacyPolicyLinkOpensThePolicyPage() {
        Activity policy = next(launch(), SafePolicyActivity.class, 1600);
        TextView content = policy.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // The first clickable span of the notice must cover exactly the setting_policy_desc_index
        // text, so links[0] is the policy link.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(policy.getString(R.string.setting_policy_desc_index),
                text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());

        // The link goes through the router (AppWebViewActivity's route "/xes/app/AppWebViewActivity").
        links[0].onClick(content);
        // The router's work is posted to the main looper, so the started intent exists only after
        // idling it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(policy).getNextStartedActivity();
        assertNotNull("the link opened nothing", page);
        assertEquals(AppWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(HomeWorkURL.SAFE_POLICY, page.getStringExtra("url"));
    }

    @Test
    public void laterRunsGoStraightToTheLoginNavigator() {
        // This preference marks the notice as already shown, which skips it.
        PreferenceUtil.put("is_app_safe_policy_shown", true);
        StartActivity start = launch();
        // With the notice skipped, 600 ms is enough for the navigator to be started.
        next(start, LoginNaviActivity.class, 600);
        assertTrue(start.isFinishing());
    }

    private static StartActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), StartActivity.class);
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        // SystemPrompt answers the permission request with a grant and returns what was asked;
        // null would mean nothing was asked.
        String[] asked = SystemPrompt.answerPermissions(start, true);
        assertNotNull("StartActivity asked for no permission", asked);
        // The storage permission must be the only one requested.
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(asked));
        return start;
    }

    private static <T extends Activity> T next(Activity from, Class<T> expected, long waitMs) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(waitMs));
        // Takes the intent this screen started; a second call would not return the same intent
        // again.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " opened nothing", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The activity is built through its full lifecycle from that intent, so its extras reach
        // it as on a device.
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        // Runs the work the new screen posted while starting, so its views are ready for the
        // caller.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
