/*
 * Runs the account upkeep flows for the second seed account through the UI and then checks the
 * result in the server's state. Each code the app asks for is read back from the server with
 * Steps.mailCode or Steps.smsCode and typed in, so the tests depend on the server recording what
 * it sent. The first test verifies the existing e-mail address and then replaces it with a new
 * one. The second test binds a phone, is refused for a number already in use, changes the number,
 * and finally unbinds it from the reminder page.
 */
package com.elbevio.america.activity.mvp.login;

import static com.elbevio.america.activity.launch.AppDriver.SEED_PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.login.view.AddEmailActivity;
import com.elbevio.america.activity.mvp.login.view.ChangeCellphoneActivity;
import com.elbevio.america.activity.mvp.login.view.EmailActivity;
import com.elbevio.america.activity.mvp.login.view.EmailVerifiedActivity;
import com.elbevio.america.activity.mvp.login.view.EmailVerifyActivity;
import com.elbevio.america.activity.mvp.login.view.UnbindCellphoneActivity;
import com.elbevio.america.activity.mvp.navigator.view.MySettingActivity;
import com.elbevio.america.activity.mvp.navigator.view.NavigatorActivity;
import com.elbevio.america.activity.mvp.usercenter.view.PYStudentInfoActivity;
import com.elbevio.america.activity.mvp.usercenter.view.WarmTips;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.State;

/**
 * The account jobs of the second seed account (card XS20002, e-mail not verified, no phone):
 * verifying and changing the e-mail address, binding, changing and unbinding the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends ServerTestBase {

    /**
     * Both tests log in with this card, and the assertions compare the server's account back to
     * it.
     */
    private static final String CARD = "XS20002";
    @Test
    public void theEmailIsVerifiedThenChangedFromTheStudentScreen() {
        AppDriver app = new AppDriver().login(CARD, SEED_PASSWORD).tap("Me").tap("#tv_user_center_top_name")
                .waitForView("Jordan Park").tap("Jordan Park").waitFor(PYStudentInfoActivity.class);
        // The student screen starts with the address marked unverified, so tapping it opens
        // verification rather than the change flow.
        app.waitForView("Unverified").tap("#xes_uc_email").waitFor(EmailVerifyActivity.class)
                .tap("#verify_email").waitFor(EmailActivity.class).tap("#xes_bind_get_code_textview");
        // Reads the code the server mailed to that address, so the typed code always matches.
        app.type("#xes_bind_code_edittext", Steps.mailCode(app, server, "jordan@example.com")).tap("#xes_bind_button")
                .waitFor(PYStudentInfoActivity.class).waitForView("Verified");

        // A verified address opens EmailVerifiedActivity, which leads to the change flow; the new
        // address then needs its own code.
        app.waitMs(1100).tap("#xes_uc_email").waitFor(EmailVerifiedActivity.class).tap("#change_it")
                .waitFor(AddEmailActivity.class).type("#email_text", "jp@example.com").tap("#email_confirm")
                .waitFor(EmailActivity.class).tap("#xes_bind_get_code_textview");
        app.type("#xes_bind_code_edittext", Steps.mailCode(app, server, "jp@example.com")).tap("#xes_bind_button")
                .waitFor(PYStudentInfoActivity.class).waitForView("jp@example.com");
        // Looked up by the new address, the account must still carry the same card and be
        // verified, so the address was changed in place, not added as a new account.
        State.Account account = server.state().accountByEmail("jp@example.com");
        assertEquals(CARD, account.card);
        assertTrue(account.emailVerified);
    }

    @Test
    public void aPhoneIsBoundChangedAndUnbound() {
        AppDriver app = new AppDriver().login(CARD, SEED_PASSWORD).tap("Me").tap("#setting_icon")
                .waitFor(MySettingActivity.class).waitForView("Bind phone number").tap("#change_cellphone")
                .waitFor(ChangeCellphoneActivity.class)
                .type("#xes_bind_cellphone_edittext", AppDriver.SEED_PHONE).tap("#xes_bind_get_code_textview");
        // The seed phone already belongs to the first seed account, so no code is sent and a toast
        // explains why.
        Steps.toast(app, "This phone number is already registered");
        app.type("#xes_bind_cellphone_edittext", "2065550177").waitMs(1100).tap("#xes_bind_get_code_textview");
        // After binding, the settings row shows the number masked, keeping the first three and
        // last four digits.
        app.type("#xes_bind_code_edittext", Steps.smsCode(app, server, "2065550177")).tap("#xes_bind_button")
                .waitFor(MySettingActivity.class).waitForView("206****0177");

        app.waitMs(1100).tap("#change_cellphone").waitFor(ChangeCellphoneActivity.class)
                .type("#xes_bind_cellphone_edittext", "2065550188").tap("#xes_bind_get_code_textview");
        app.type("#xes_bind_code_edittext", Steps.smsCode(app, server, "2065550188")).tap("#xes_bind_button")
                .waitFor(MySettingActivity.class).waitForView("206****0188");
        // The account is found by its e-mail, which did not change, and its phone now holds the
        // second number.
        assertEquals("2065550188", server.state().accountByEmail("jordan@example.com").phone);

        // The reminder page, a module of the Me tab, leads to unbinding.
        app.back().waitFor(NavigatorActivity.class).tap("Me").waitForView("Unbind phone").tap("Unbind phone");
        app.waitFor(WarmTips.class).tap("#unbind_cellphone").waitFor(UnbindCellphoneActivity.class)
                .waitForView("2065550188").tap("#unbind_cellphone_getcode");
        app.type("#unbind_cellphone_code", Steps.smsCode(app, server, "2065550188")).tap("#unbind_cellphone_btn")
                .waitFor(WarmTips.class);
        // Once no phone is bound, the unbind button on the reminder page is turned off.
        assertFalse(app.find("#unbind_cellphone").isEnabled());
        // No account is found by the old number, so the server dropped the binding rather than
        // keeping it hidden.
        assertNull(server.state().accountByPhone("2065550188"));
        // Unbinding leaves the saved login account as the card number.
        assertEquals(CARD, PreferenceUtil.getStr("account"));
    }
}
