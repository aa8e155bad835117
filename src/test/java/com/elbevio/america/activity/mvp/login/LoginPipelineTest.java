/*
 * Checks where a login leads and what a guest may do before logging in. The guest helper enters
 * with Grade 8, and logIn fills the password form for a given account. One test shows a gated
 * login returning to the same main screen instance and a login-only setting acting only
 * afterwards. The others check that a login whose city differs from the guest's is announced, and
 * that an e-mail login still awaiting verification goes to EmailActivity.
 */
package com.elbevio.america.activity.mvp.login;

import static com.elbevio.america.activity.launch.AppDriver.SEED_PASSWORD;
import static com.elbevio.america.activity.launch.AppDriver.SEED_PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.login.view.EmailActivity;
import com.elbevio.america.activity.mvp.login.view.LoginActivity;
import com.elbevio.america.activity.mvp.navigator.view.MySettingActivity;
import com.elbevio.america.activity.mvp.navigator.view.NavigatorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Where a login leads (LoginIn) and what the login gates let a guest do: from a gated action back
 * to the screen that asked, a city other than the guest's is announced, an unverified e-mail
 * login goes to verification; guest-only skips (CheckLoginRequest).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPipelineTest extends ServerTestBase {

    private static AppDriver guest() {
        return new AppDriver().launch().tap("#btn_sure").tap("#tv_just_look").waitForView("Grade 8").tap("Grade 8")
                .waitFor(NavigatorActivity.class);
    }

    /**
     * Switches the login screen to password mode and submits the seed password for the given
     * account.
     */
    private static AppDriver logIn(AppDriver app, String account) {
        return app.tap("#login_change").type("#xes_login_username", account).type("#xes_login_password", SEED_PASSWORD)
                .tap("#xes_login_button");
    }

    @Test
    public void aGatedLoginReturnsToTheScreenThatAskedAndLoginOnlyStepsWaitForIt() {
        AppDriver app = guest().tap("Me").tap("#setting_icon").waitFor(MySettingActivity.class);
        // As a guest the long press on the version row gives no feedback toast; after login it
        // does.
        app.find("#check_new_version").performLongClick();
        app.settle();
        assertNotEquals("Thank you for your feedback", app.lastToast());
        // Keeps the main screen instance so the test can tell whether login returns to it or opens
        // a new one.
        Activity main = app.back().waitFor(NavigatorActivity.class).top();

        // Login opened from the Cart must finish back on that same main screen instance.
        logIn(app.tap("Cart").waitFor(LoginActivity.class), SEED_PHONE).waitUntil("login", () -> app.top() == main);
        // Over the whole run only one NavigatorActivity was opened, so no second main screen was
        // started.
        assertEquals(1, app.opened().stream().filter(NavigatorActivity.class::equals).count());
        app.waitForView("Alex Chen").tap("#setting_icon").waitFor(MySettingActivity.class);
        app.find("#check_new_version").performLongClick();
        assertEquals("Thank you for your feedback", app.lastToast());
    }

    @Test
    public void aLoginInAnotherCityThanTheGuestsIsAnnounced() {
        AppDriver app = guest().tap("Me").tap("Cart").waitFor(LoginActivity.class);
        // XS20002 lives in Seattle, not the guest's Bay area, so the login announces the change
        // and saves the new city.
        logIn(app, "XS20002").waitForView("Your city has been changed to Seattle").tap("Got it").waitFor(NavigatorActivity.class);
        assertEquals("Seattle", com.garrora.xes.app.common.utils.PreferenceUtil.getStr("user_city_name"));
    }

    @Test
    public void anEmailLoginStillToVerifyGoesToVerification() {
        AppDriver app = logIn(Steps.toLogin(new AppDriver()), "jordan@example.com").waitFor(EmailActivity.class);
        // The verification screen is opened with the "verify" extra set to "4".
        assertEquals("4", app.top().getIntent().getStringExtra("verify"));
        // Back returns to the login screen, so the login screen stays under verification.
        assertSame(LoginActivity.class, app.back().top().getClass());
    }
}
