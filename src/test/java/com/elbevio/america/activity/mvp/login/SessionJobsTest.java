/*
 * Robolectric tests that drive the app through AppDriver screens against the server state that
 * ServerTestBase provides. Each test starts from a logged-in seed account. It then either ends the
 * session from the app or changes the server side: a second login, the blacklist flag, or expired
 * access tokens. Next it opens the settings screen and checks the screen that results and the
 * session keys left in PreferenceUtil. Tokens are read before the change, so the test can look up
 * the server's record for the old token afterwards.
 */
package com.elbevio.america.activity.mvp.login;

import static com.elbevio.america.activity.launch.AppDriver.SEED_PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.login.view.KickOutActivity;
import com.elbevio.america.activity.mvp.login.view.LoginActivity;
import com.elbevio.america.activity.mvp.navigator.view.MySettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.State;

/**
 * How a session ends or goes on: logout from the settings screen, the kick-out when the account
 * logs in elsewhere (30001) or is blocked (30003), and the token refresh when the access token
 * has expired (30002).
 */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest extends ServerTestBase {

    @Test
    public void logoutEndsTheLoginAndLeavesAGuestOnTheLoginScreen() {
        AppDriver app = Steps.toSettings(new AppDriver());
        // Read after login and before logout, so this is the logged-in session's token whose
        // server record is checked below.
        String token = PreferenceUtil.getStr("token");
        app.tap("#xes_login_out").tap("#exit_sure").waitFor(LoginActivity.class);
        // Logging out must mark the server-side login behind the old token as revoked, not only
        // clear it on the device.
        assertTrue(server.state().accessToken(token).login.revoked);
        // A new token prefixed "tt-" replaces the old one; the test treats that prefix as the
        // guest's token.
        assertTrue(PreferenceUtil.getStr("token").startsWith("tt-"));
        assertEquals("", PreferenceUtil.getStr("student_id"));
    }

    @Test
    public void aLoginElsewhereKicksThisOneOutToTheLoginScreen() {
        AppDriver app = new AppDriver().loginAsSeedAccount();
        // Holds the state object's lock while a second login for the same account is made, so the
        // change is made as one step under that monitor.
        synchronized (server.state()) {
            server.state().logIn(server.state().accountByPhone(SEED_PHONE));
        }
        app.tap("Me").tap("#setting_icon").waitFor(KickOutActivity.class)
                .waitForView("Your account has logged in on another device");
        // The session's keys are gone, the city and grade stay for the guest synced from them.
        for (String key : new String[] {"refresh_token", "student_id", "uid", "user_sex", "nim_token"}) {
            assertEquals(key, "", PreferenceUtil.getStr(key));
        }
        assertEquals("Bay area", PreferenceUtil.getStr("user_city_name"));
        // The guest token arrives after the kick-out screen shows, so this polls rather than
        // asserting at once.
        app.waitUntil("the guest's token", () -> PreferenceUtil.getStr("token").startsWith("tt-"));
        app.tap("#btn_dialog_only").waitFor(LoginActivity.class);
    }

    @Test
    public void aBlockedAccountIsSentToLogin() {
        AppDriver app = new AppDriver().loginAsSeedAccount();
        // The account object is changed in place, and the server reads the flag from it.
        State.Account account = server.state().accountByPhone(SEED_PHONE);
        account.blacklisted = true;
        // The finally block clears the flag even when a wait or assertion fails, so the account is
        // not left blocked in this state.
        try {
            app.tap("Me").tap("#setting_icon").waitFor(KickOutActivity.class).waitForView("Your session has ended. Please log in again.");
            assertEquals("", PreferenceUtil.getStr("student_id"));
        } finally {
            account.blacklisted = false;
        }
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheUserStaysLoggedIn() {
        AppDriver app = new AppDriver().loginAsSeedAccount();
        String token = PreferenceUtil.getStr("token");
        // After this, the app's next request carries an expired access token, and opening settings
        // is expected to refresh it.
        server.state().expireAccessTokens();
        app.tap("Me").tap("#setting_icon").waitFor(MySettingActivity.class)
                .waitUntil("a new token", () -> !token.equals(PreferenceUtil.getStr("token")));
        String fresh = PreferenceUtil.getStr("token");
        assertNotEquals("", fresh);
        // Both tokens resolve to the same login record, so the refresh kept the session rather
        // than making a new login.
        assertEquals(server.state().accessToken(token).login, server.state().accessToken(fresh).login);
        app.waitForView("You have the latest version");
        // No kick-out screen replaced settings after the version answer arrived.
        assertTrue(app.top() instanceof MySettingActivity);
    }
}
