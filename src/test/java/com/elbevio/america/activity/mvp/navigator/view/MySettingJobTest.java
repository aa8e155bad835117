package com.elbevio.america.activity.mvp.navigator.view;

import static com.elbevio.america.activity.launch.AppDriver.SEED_PASSWORD;
import static com.elbevio.america.activity.launch.AppDriver.SEED_PHONE;
import static org.junit.Assert.assertEquals;

import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.login.Steps;
import com.elbevio.america.activity.mvp.login.view.ChangePasswordActivity;
import com.elbevio.america.activity.mvp.login.view.ForgetPasswordActivity;
import com.elbevio.america.activity.mvp.usercenter.view.StudentCardActivity;
import com.elbevio.america.activity.mvp.web.AppWebViewActivity;
import com.elbevio.america.activity.mvp.web.helper.HomeWorkURL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The settings screen of the seed account: version line, bound phone, password reset, cache,
 * the pages it links to and the student switch (logout: SessionJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
public class MySettingJobTest extends ServerTestBase {

    @Test
    public void theSettingsScreenShowsTheAccountAndLeadsToItsPages() throws Exception {
        // Steps.toSettings both logs in and navigates, returning the driver with the settings
        // screen on top.
        AppDriver app = Steps.toSettings(new AppDriver());
        app.waitForView("Version 7.1.0").waitForView("You have the latest version").waitForView("415****0100");

        // A 2048-byte file in the cache directory gives the clear-cache action something to
        // remove, so the size line has to change to "0B".
        try (FileOutputStream out = new FileOutputStream(new File(app.top().getCacheDir(), "page.bin"))) {
            out.write(new byte[2048]);
        }
        // Clearing asks for confirmation first; the "OK" tap answers that dialog.
        app.waitMs(1100).tap("#btn_clear_cache").tap("OK").waitForView("0B");

        app.tap("#layout_policy").waitFor(AppWebViewActivity.class);
        // Both linked pages open the same web activity and are told apart only by their "url"
        // extra.
        assertEquals(HomeWorkURL.SAFE_POLICY, app.top().getIntent().getStringExtra("url"));
        app.back().waitFor(MySettingActivity.class).tap("#layout_cancellation_account").waitFor(AppWebViewActivity.class);
        assertEquals(HomeWorkURL.CANCELLATION_ACCOUNT, app.top().getIntent().getStringExtra("url"));
        // Changing student opens the student card; Back must return to settings before the
        // password flow starts.
        app.back().waitFor(MySettingActivity.class).tap("#change_student").waitFor(StudentCardActivity.class)
                .back().waitFor(MySettingActivity.class);

        // The password change goes through the forgot-password screen and needs a code sent to the
        // bound phone.
        app.tap("#change_password_layout").waitFor(ForgetPasswordActivity.class)
                .type("#xes_forget_password_cellphone_edittext", SEED_PHONE).tap("#xes_forget_password_get_code_textview");
        app.type("#xes_forget_password_code_edittetx", Steps.smsCode(app, server, SEED_PHONE))
                .tap("#xes_forget_password_next_step").waitFor(ChangePasswordActivity.class)
                .type("#xes_change_password_edittext", "reset777").type("#xes_change_password_check_edittext", "reset777")
                .tap("#xes_change_password_button").waitFor(MySettingActivity.class);
        Steps.toast(app, "Changed successfully");
        // The server-side account must now hold the new password, proving the change was sent and
        // not only shown.
        assertEquals("reset777", server.state().accountByPhone(SEED_PHONE).password);
        // Restores the seed password so later logins with SEED_PASSWORD keep working.
        server.state().accountByPhone(SEED_PHONE).password = SEED_PASSWORD;
    }
}
