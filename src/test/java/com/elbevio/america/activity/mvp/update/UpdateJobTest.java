/*
 * Drives the app through the update check while the server reports a newer version: the optional
 * dialog after login and from settings, the forced dialog, and the limits on how often the
 * optional one appears unprompted. The @Before and @After hooks set and restore the server's
 * settings around every test. The helper offered runs the check directly and declines any dialog
 * it opens. The preference new_update_times is read back to see which offers were counted.
 */
package com.elbevio.america.activity.mvp.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.login.Steps;
import com.elbevio.america.activity.mvp.navigator.view.MySettingActivity;
import com.elbevio.america.activity.mvp.update.util.DownloadApk;
import com.elbevio.america.activity.mvp.update.view.UpdateDialogActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The update check against the server's newest version (2.6.0 here, the app asks about 2.5.2):
 * the optional dialog after login and from the settings screen, the forced one, and how often the
 * optional one may come up by itself.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobTest extends ServerTestBase {

    @Before
    public void newerVersion() {
        server.settings().newestVersion = "2.6.0";
    }

    @After
    public void sameVersion() {
        // Putting the newest version back to the one the app asks about, and clearing forceUpdate,
        // keeps a later test from meeting an update dialog.
        server.settings().newestVersion = "2.5.2";
        server.settings().forceUpdate = false;
    }

    @Test
    public void theOptionalUpdateIsOfferedAfterLoginAndAgainFromSettings() {
        // Logged in, the main screen opens with the dialog over it.
        AppDriver app = Steps.toLogin(new AppDriver()).tap("#login_change")
                .type("#xes_login_username", AppDriver.SEED_PHONE).type("#xes_login_password", AppDriver.SEED_PASSWORD)
                .tap("#xes_login_button").waitFor(UpdateDialogActivity.class).waitForView("Update 2.6.0").tap("Not now");
        // Declining the dialog shown after login counts as one offer, so the counter reads 1.
        assertEquals(1, (int) PreferenceUtil.getInt("new_update_times"));

        app.tap("Me").tap("#setting_icon").waitFor(MySettingActivity.class).waitForView("#layout_have_new_version")
                .tap("#check_new_version").waitFor(UpdateDialogActivity.class).tap("Not now").waitFor(MySettingActivity.class);
        // Opened from the settings screen it is not counted.
        assertEquals(1, (int) PreferenceUtil.getInt("new_update_times"));
    }

    @Test
    public void theForcedUpdateCannotBeClosed() {
        server.settings().forceUpdate = true;
        AppDriver app = new AppDriver().loginAsSeedAccount().waitFor(UpdateDialogActivity.class);
        assertTrue(app.isShown("#btn_dialog_only"));
        assertFalse(app.isShown("Not now"));
        Activity dialog = app.top();
        // Back is sent straight to the dialog's activity as a down event and then an up event.
        // Neither this nor the tap on the only button below may finish the dialog.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        app.tap("#btn_dialog_only").settle();
        assertTrue(app.top() instanceof UpdateDialogActivity);
        assertFalse(dialog.isFinishing());
    }

    @Test
    public void theOptionalUpdateComesUpByItselfOnceADayAndThreeTimesAVersion() {
        AppDriver app = Steps.toLogin(new AppDriver());
        PreferenceUtil.put("token", "t");
        assertTrue(offered(app, false));
        assertFalse("again the same day", offered(app, false));
        // Each of the two passes, with declined at 1 and then 2, writes an old date into update so
        // the once-a-day rule lets the dialog through again. Together with the first offer, that
        // makes three.
        for (int declined = 1; declined < 3; declined++) {
            PreferenceUtil.put("update", "2000-01-01");
            assertTrue(offered(app, false));
        }
        // A fresh old date removes the daily limit, so the refusal here comes from the three
        // declines alone. With isOthers true, the dialog opens regardless.
        PreferenceUtil.put("update", "2000-01-01");
        assertFalse("declined three times", offered(app, false));
        assertTrue("asked for from elsewhere", offered(app, true));
    }

    /** Whether the check opens the dialog; it is declined with "Not now". */
    private static boolean offered(AppDriver app, boolean isOthers) {
        DownloadApk.getInstance().updateDialog(app.top(), isOthers);
        // The check is given 800 ms to bring up the dialog before the top screen is read. If the
        // dialog is not on top by then, the check counts as not offered.
        app.waitMs(800);
        if (!(app.top() instanceof UpdateDialogActivity)) {
            return false;
        }
        app.tap("Not now").settle();
        return true;
    }
}
