/*
 * Covers the ways into the app from the launcher, each run through AppDriver and checked against
 * the server's state and the values the app saves in PreferenceUtil. A guest picks a grade and
 * gets a server-side tourist record, and the Cart is gated behind login. The city pickers,
 * password login, SMS-code login, a new number filling in its profile, and a password reset by
 * code are the other flows. Every code the app sends is read back from the server with
 * Steps.smsCode or Steps.mailCode.
 */
package com.elbevio.america.activity.mvp.login;

import static com.elbevio.america.activity.launch.AppDriver.SEED_PASSWORD;
import static com.elbevio.america.activity.launch.AppDriver.SEED_PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.login.model.UserBean;
import com.elbevio.america.activity.mvp.login.view.ChangePasswordActivity;
import com.elbevio.america.activity.mvp.login.view.CityActivity;
import com.elbevio.america.activity.mvp.login.view.CompleteCityActivity;
import com.elbevio.america.activity.mvp.login.view.CompleteActivity;
import com.elbevio.america.activity.mvp.login.view.EmailActivity;
import com.elbevio.america.activity.mvp.login.view.ForgetPasswordActivity;
import com.elbevio.america.activity.mvp.login.view.GradActivity;
import com.elbevio.america.activity.mvp.login.view.LoginActivity;
import com.elbevio.america.activity.mvp.login.view.SelectCityActivity;
import com.elbevio.america.activity.mvp.navigator.view.NavigatorActivity;
import com.elbevio.america.activity.mvp.selectcourse.CourseScreens;
import com.elbevio.america.activity.mvp.usercenter.view.StudentCompleteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.State;

/**
 * The entry jobs from the launcher: guest entry and the login gate, password login, SMS-code
 * login (and a new number completing its profile), and the forgotten password.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends ServerTestBase {

    /**
     * Just-look entry creates a tourist on the server, found through the token the app saved.
     */
    @Test
    public void aGuestPicksAGradeAndAGatedActionOpensLogin() {
        AppDriver app = new AppDriver().launch().tap("#btn_sure").tap("#tv_just_look")
                .waitForView("Grade 8").tap("Grade 8").waitFor(NavigatorActivity.class);
        State.Tourist guest = server.state().touristByToken(PreferenceUtil.getStr("token"));
        assertEquals("8", guest.gradeId);
        assertEquals("Grade 8", PreferenceUtil.getStr("user_grade_name"));
        // The guest never picked a city here, so the saved city is the server's default "Bay
        // area".
        assertEquals("Bay area", PreferenceUtil.getStr("user_city_name"));

        app.tap("Me").waitForView("Tap to log in").tap("Cart").waitFor(LoginActivity.class);
        // A gated tap opens login with login_user_type 1, which tells the login screen it was
        // opened to gate an action.
        assertEquals(1, app.top().getIntent().getIntExtra("login_user_type", 0));
    }

    @Test
    public void theAToZAndTwoPaneCityPickersReturnACity() {
        AppDriver app = new AppDriver().launch().tap("#btn_sure").tap("#tv_just_look").waitForView("Grade 8")
                .tap("Grade 8").waitFor(NavigatorActivity.class);
        // The home page shows the city the guest entered with before any is picked.
        assertEquals("Bay area", ((TextView) app.find("#tv_home_area")).getText().toString());
        // The waits before and after typing give the search box time to filter the list for "Hou".
        app.tap("#tv_home_area").waitFor(CityActivity.class).waitForView("Boston").waitMs(1100).type("#edt_search", "Hou").waitMs(1200);
        // "Boston" does not contain "Hou", so filtering hides it, while "Houston" stays and is
        // tapped.
        assertFalse(app.isShown("Boston"));
        app.tap("Houston").waitFor(NavigatorActivity.class).waitForView("Houston");

        // The two-pane picker of the add-student screen, opened as the student list opens it
        // (the student list's endpoints belong to the student area).
        app.open(new Intent(RuntimeEnvironment.getApplication(), StudentCompleteActivity.class).putExtra("student", new UserBean()))
                .tap("#xes_complete_city_edittext").waitFor(CompleteCityActivity.class).waitForView("Los Angeles")
                .tap("Los Angeles").tap("Los Angeles@2").waitFor(StudentCompleteActivity.class);
        // The name picked in the two-pane picker is written back into the add-student city field.
        assertEquals("Los Angeles", ((TextView) app.find("#xes_complete_city_edittext")).getText().toString());
    }

    @Test
    public void passwordLoginRefusesAWrongPasswordThenTakesTheCardNumber() {
        // #login_change switches the screen from code login to password login.
        AppDriver app = Steps.toLogin(new AppDriver()).tap("#login_change")
                .type("#xes_login_username", "XS20001").type("#xes_login_password", "wrong123")
                .tap("#xes_login_button");
        Steps.toast(app, "Wrong account or password");
        // A refused login leaves the login screen on top.
        assertTrue(app.top() instanceof LoginActivity);

        app.type("#xes_login_password", SEED_PASSWORD).waitMs(1100).tap("#xes_login_button")
                .waitFor(NavigatorActivity.class).tap("Me").waitForView("Bay area | Grade 7");
        // Logging in with the card stores the student id from the server's answer.
        assertEquals("s2001", PreferenceUtil.getStr("student_id"));
        // Only the session is kept; the password preference stays empty after login.
        assertEquals("the password is not kept on the device", "", PreferenceUtil.getStr("password"));
    }

    @Test
    public void codeLoginRefusesAWrongCodeThenLogsIn() {
        AppDriver app = Steps.toLogin(new AppDriver())
                .type("#code_identify_login_phone", SEED_PHONE).tap("#code_identify_login_get_code_tv");
        String code = Steps.smsCode(app, server, SEED_PHONE);
        // Once the countdown has run out, an empty phone field turns the get-code button off again.
        TextView getCode = (TextView) app.find("#code_identify_login_get_code_tv");
        // The button shows seconds such as "59s" while the resend countdown runs.
        app.waitUntil("the countdown", () -> getCode.getText().toString().matches("\\d+s"));
        // Moving the clock 61 s on ends the countdown, so the button's state then depends only on
        // whether the phone field is empty.
        CourseScreens.passTime(app, 61000).type("#code_identify_login_phone", "");
        assertFalse(getCode.isEnabled());
        app.type("#code_identify_login_phone", SEED_PHONE);
        assertTrue(getCode.isEnabled());
        // Picks a code that surely differs from the real one: if the server sent "000000",
        // "111111" is typed, otherwise "000000".
        app.type("#code_identify_login_code_et", code.equals("000000") ? "111111" : "000000").tap("#xes_login_button");
        Steps.toast(app, "The verification code is wrong");

        app.type("#code_identify_login_code_et", code).waitMs(1100).tap("#xes_login_button")
                .waitFor(NavigatorActivity.class);
        assertEquals(SEED_PHONE, PreferenceUtil.getStr("user_local_cellphone"));
    }

    @Test
    public void aNewNumberCompletesItsProfileThroughThePickersAndTheEmailCode() {
        // An unknown number logs in by code and lands on CompleteActivity to fill in its profile.
        String phone = "2065550111";
        AppDriver app = Steps.toLogin(new AppDriver())
                .type("#code_identify_login_phone", phone).tap("#code_identify_login_get_code_tv");
        app.type("#code_identify_login_code_et", Steps.smsCode(app, server, phone)).tap("#xes_login_button")
                .waitFor(CompleteActivity.class);

        // The city: searched by state, two pages of cities.
        app.tap("#xes_complete_city_edittext").type("#edt_search_city_input", "California").tap("#tv_search_city_go")
                .waitFor(SelectCityActivity.class).waitForView("Bay area");
        RecyclerView list = app.top().findViewById(R.id.rl_select_city);
        // Scrolling to the last row asks the list for the next page of cities.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // At least 21 rows means the second page has arrived, so row 20 exists and can be scrolled
        // to.
        app.waitUntil("the second page", () -> list.getAdapter().getItemCount() >= 21);
        // Bringing row 20 into view lays out "Stockton, California" so it can be found and tapped.
        list.scrollToPosition(20);
        app.waitForView("Stockton, California").tap("Stockton, California").waitFor(CompleteActivity.class);

        app.tap("#xes_complete_grade_edittext").waitFor(GradActivity.class).waitForView("Grade 5").tap("Grade 5")
                .waitFor(CompleteActivity.class);
        // Picking the same city again keeps the grade already picked.
        app.waitMs(1100).tap("#xes_complete_city_edittext").type("#edt_search_city_input", "Stockton").tap("#tv_search_city_go")
                .waitFor(SelectCityActivity.class).waitForView("Stockton, California").tap("Stockton, California")
                .waitFor(CompleteActivity.class);
        // Choosing the city again does not clear the grade picked in between.
        assertEquals("Grade 5", ((TextView) app.find("#xes_complete_grade_edittext")).getText().toString());
        app.tap("#female_button_layout")
                .type("#xes_complete_firstname_edittext", "Sam").type("#xes_complete_lastname_edittext", "Lee")
                .type("#email_text", "sam@example.com").tap("#complete_submit").waitFor(EmailActivity.class);

        // Submitting the profile leads to EmailActivity, which needs a code mailed to the new
        // address.
        app.tap("#xes_bind_get_code_textview");
        app.type("#xes_bind_code_edittext", Steps.mailCode(app, server, "sam@example.com")).tap("#xes_bind_button")
                .waitFor(NavigatorActivity.class);
        // The server stores the profile under the phone, with the typed names, the picked city and
        // grade, and the address verified.
        State.Account account = server.state().accountByPhone(phone);
        assertEquals("Sam", account.givenName);
        assertEquals("Lee", account.familyName);
        assertEquals("209", account.cityId);
        assertEquals("5", account.gradeId);
        assertTrue(account.emailVerified);
        // What /v1/user/info answered after the e-mail code is the stored profile.
        assertEquals("Sam Lee", PreferenceUtil.getStr("user_name"));
        // The saved city name is the city alone, without the state suffix shown in the picker.
        assertEquals("Stockton", PreferenceUtil.getStr("user_city_name"));
        assertEquals("Grade 5", PreferenceUtil.getStr("user_grade_name"));
    }

    @Test
    public void aForgottenPasswordIsResetByCodeAndOnlyTheNewOneLogsIn() {
        // The reset runs from the help link on the login screen and ends back on LoginActivity.
        AppDriver app = Steps.toLogin(new AppDriver()).tap("#login_question").tap("#xes_forget_password")
                .waitFor(ForgetPasswordActivity.class)
                .type("#xes_forget_password_cellphone_edittext", SEED_PHONE).tap("#xes_forget_password_get_code_textview");
        app.type("#xes_forget_password_code_edittetx", Steps.smsCode(app, server, SEED_PHONE))
                .tap("#xes_forget_password_next_step").waitFor(ChangePasswordActivity.class)
                .type("#xes_change_password_edittext", "newpass99").type("#xes_change_password_check_edittext", "newpass99")
                .tap("#xes_change_password_button").waitFor(LoginActivity.class);

        app.tap("#login_change").type("#xes_login_username", SEED_PHONE).type("#xes_login_password", SEED_PASSWORD)
                .tap("#xes_login_button");
        // After the reset the old seed password is refused.
        Steps.toast(app, "Wrong account or password");
        app.type("#xes_login_password", "newpass99").waitMs(1100).tap("#xes_login_button").waitFor(NavigatorActivity.class);
        // Puts the seed password back in the server's state so the account again accepts
        // SEED_PASSWORD.
        server.state().accountByPhone(SEED_PHONE).password = SEED_PASSWORD;
        assertEquals("the new password is not kept on the device", "", PreferenceUtil.getStr("password"));
    }
}
