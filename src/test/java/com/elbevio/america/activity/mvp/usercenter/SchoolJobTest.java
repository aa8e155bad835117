/*
 * A Robolectric test logs in as the seed account and opens the student information screen through
 * the Me tab and the student card. From there it picks a current school through the area list and
 * then the A-Z school list, and submits it. It then checks that the school is shown on the screen
 * and kept in preferences. Next it picks two target schools into the second and third slots and
 * checks where they land and how they are joined after submitting. Each tap waits first for the
 * next activity or view, so the chain follows the screens as they open.
 */
package com.elbevio.america.activity.mvp.usercenter;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.usercenter.view.ABCActivity;
import com.elbevio.america.activity.mvp.usercenter.view.AreaActivity;
import com.elbevio.america.activity.mvp.usercenter.view.CurrentSchoolActivity;
import com.elbevio.america.activity.mvp.usercenter.view.PYStudentInfoActivity;
import com.elbevio.america.activity.mvp.usercenter.view.StudentCardActivity;
import com.elbevio.america.activity.mvp.usercenter.view.TargetSchoolActivity;
import com.garrora.xes.app.common.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The school job: the school the student reads at and the target schools, each chosen through
 * the districts of the student's city and the A-Z school list, saved by the server and shown on
 * the student information screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolJobTest extends ServerTestBase {

    /**
     * Casts whatever the spec finds to TextView, so a spec that matches another kind of view fails
     * with a ClassCastException rather than returning text.
     */
    private static String text(AppDriver app, String spec) {
        return ((TextView) app.find(spec)).getText().toString();
    }

    @Test
    public void currentAndTargetSchoolsAreSavedAndShown() {
        AppDriver app = new AppDriver().loginAsSeedAccount().tap("Me").tap("#rl_top_user_center")
                .waitFor(StudentCardActivity.class).tap("#view_content").waitFor(PYStudentInfoActivity.class);
        // Before any pick, the seed student's current school reads "Not filled in".
        assertEquals("Not filled in", text(app, "#xes_current_school_text"));

        app.tap("#xes_current_school").waitFor(CurrentSchoolActivity.class).tap("#xes_area_layout")
                .waitFor(AreaActivity.class).waitForView("San Jose");
        // The area screen shows Palo Alto in xes_usual_text while San Jose is still only one of
        // the listed choices.
        assertEquals("Palo Alto", text(app, "#xes_usual_text"));
        app.tap("San Jose").waitFor(ABCActivity.class).waitForView("Willow Glen Elementary");
        // The San Jose list has its letter header H, under which Hoover Middle School is the pick.
        assertEquals("H", text(app, "#xes_abc_letter"));
        // The wait polls the text instead of asserting at once, because the field changes only
        // after the submit round trip finishes.
        app.tap("Hoover Middle School").waitFor(CurrentSchoolActivity.class).tap("#xes_submit_school")
                .waitFor(PYStudentInfoActivity.class)
                .waitUntil("school shown", () -> "Hoover Middle School".equals(text(app, "#xes_current_school_text")));
        // The chosen name is also stored in PreferenceUtil under read_school_name.
        assertEquals("Hoover Middle School", PreferenceUtil.getStr("read_school_name"));

        // The second slot's pick goes to the empty first slot, the third slot's to the second.
        app.tap("#xes_target_school").waitFor(TargetSchoolActivity.class).tap("#xes_school_layout_two")
                .waitFor(AreaActivity.class).waitForView("Palo Alto").tap("Palo Alto")
                .waitFor(ABCActivity.class).waitForView("Gunn High School").tap("Gunn High School")
                .waitFor(TargetSchoolActivity.class).waitMs(1000).tap("#xes_school_layout_three")
                .waitFor(AreaActivity.class).waitForView("Fremont").tap("Fremont")
                .waitFor(ABCActivity.class).waitForView("American High School").tap("American High School")
                .waitFor(TargetSchoolActivity.class);
        // Picks made from slots two and three end up in slots one and two, so no slot is left
        // empty before a filled one.
        assertEquals("Gunn High School", text(app, "#xes_target_school_one"));
        assertEquals("American High School", text(app, "#xes_target_school_two"));
        // On submit, the two targets are shown joined by a full-width comma with no space.
        app.tap("#xes_target_school_submit").waitFor(PYStudentInfoActivity.class).waitUntil("targets shown",
                () -> "Gunn High School，American High School".equals(text(app, "#xes_target_school_text")));
    }
}
