package com.elbevio.america.activity.mvp.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.usercenter.view.AddStudentActivity;
import com.elbevio.america.activity.mvp.usercenter.view.StudentCardActivity;
import com.elbevio.america.activity.mvp.usercenter.view.StudentCompleteActivity;
import com.garrora.xes.app.common.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The students job: the seed account's student cards (Me tab, top card), switching to the second
 * student so that the app goes on as that student, unbinding one, and adding students: an existing
 * account (its password checked by the server, its profile completed first when it has none) and
 * a new one.
 */
@RunWith(RobolectricTestRunner.class)
public class StudentCardJobTest extends ServerTestBase {

    /** Each test starts from the seed data: a new server at the same address. */
    @Before
    public void freshServer() throws Exception {
        server = StudentTests.restart(server);
    }

    private static AppDriver studentCards() {
        return new AppDriver().loginAsSeedAccount().tap("Me").tap("#rl_top_user_center")
                .waitFor(StudentCardActivity.class).waitForView("Mia Chen");
    }

    private static String text(AppDriver app, String spec) {
        return ((TextView) app.find(spec)).getText().toString();
    }

    @Test
    public void switchingToAnotherStudentThenUnbindingTheFirst() {
        AppDriver app = studentCards();
        assertEquals("Alex Chen", text(app, "#student_name"));
        assertEquals("XS20 001", text(app, "#student_card_num"));

        app.tap("Mia Chen").waitUntil("Mia is the current student", () -> "Mia Chen".equals(text(app, "#student_name")));
        assertEquals("s3001", PreferenceUtil.getStr("student_id"));
        assertEquals("Grade 4", text(app, "#student_grade"));
        // A second switch within 30 seconds is refused.
        app.tap("Alex Chen");
        assertEquals("Please wait a moment before switching again", app.lastToast());
        assertEquals("Mia Chen", text(app, "#student_name"));

        // Manage, then the first other card's delete (the top card's is the first) and OK.
        app.tap("#tv_top_bar_right_text").tap("#img_swipe_delete@2").tap("OK")
                .waitUntil("Alex unbound", () -> !app.isShown("Alex Chen"));
        assertEquals(app.top().getString(com.elbevio.america.activity.R.string.have_unbind), app.lastToast());

        app.back().waitForView("#tv_user_center_top_name");
        assertEquals("Mia Chen", text(app, "#tv_user_center_top_name"));
    }

    @Test
    public void addingAnExistingAccountNeedsItsPasswordAndACompleteProfile() {
        AppDriver app = studentCards().tap("#add_student").waitFor(AddStudentActivity.class);
        app.type("#xes_account_edittext", "XS30003").type("#xes_pwd_edittext", "wrong999").tap("#add_have_btn")
                .waitUntil("the password refused", () -> "Wrong account or password".equals(app.lastToast()));

        // The account has no profile yet: it is completed (as the student) before it is added.
        app.type("#xes_pwd_edittext", "abc12345").waitMs(1000).tap("#add_have_btn").waitFor(StudentCompleteActivity.class);
        app.tap("#xes_complete_city_edittext").waitForView("Los Angeles").tap("Los Angeles").tap("Los Angeles@2");
        app.tap("#xes_complete_grade_edittext").waitForView("Grade 5").tap("Grade 5");
        app.type("#xes_complete_lastname_edittext", "Kim").type("#xes_complete_firstname_edittext", "Noah")
                .type("#email_text", "noah@example").tap("Male");
        assertFalse(app.find("#complete_submit").isEnabled());
        app.type("#email_text", "noah@example.com").waitMs(1000).tap("#complete_submit");

        app.waitFor(StudentCardActivity.class).waitForView("Noah Kim");
        assertEquals("Alex Chen", text(app, "#student_name"));
        // Completed as the student: its own name, city (Los Angeles) and grade.
        assertEquals("Noah Kim", server.state().accountByStudentId("s3003").username);
        assertEquals("213", server.state().accountByStudentId("s3003").cityId);
        assertEquals("Alex Chen", server.state().accountByStudentId("s2001").username);
    }

    @Test
    public void addingANewStudent() {
        AppDriver app = studentCards().tap("#add_student").waitFor(AddStudentActivity.class).tap("#add_new_student_layout");
        assertEquals("Bay area", text(app, "#xes_complete_city_edittext"));
        app.tap("#xes_complete_grade_edittext").waitForView("Grade 3").tap("Grade 3");
        app.type("#xes_complete_lastname_edittext", "Chen").type("#xes_complete_username_edittext", "Ella")
                .tap("Female").tap("#complete_submit");

        app.waitFor(StudentCardActivity.class).waitForView("Ella Chen");
        assertTrue(app.texts().contains("Grade 3"));
    }
}
