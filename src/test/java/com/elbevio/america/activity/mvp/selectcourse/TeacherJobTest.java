/*
 * Covers the teacher pages. From the course list, a teacher's name opens that teacher's profile,
 * whose classes tab lists classes that open their detail. From the home page's service entrance, a
 * centre opens its teacher list, filtered by grade and subject, and a tutor opens the tutor's
 * page. Counts come from CourseScreens.rows, so they are adapter item counts of the shown list.
 */
package com.elbevio.america.activity.mvp.selectcourse;

import static com.elbevio.america.activity.mvp.selectcourse.CourseScreens.openCourseList;
import static com.elbevio.america.activity.mvp.selectcourse.CourseScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.courcedetail.view.PYCourceDetialActivity;
import com.elbevio.america.activity.mvp.selectcourse.view.TeacherDetailActivity;
import com.elbevio.america.activity.mvp.selectcourse.view.TeacherListActivity;
import com.elbevio.america.activity.mvp.servicecenter.view.ServiceCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The teacher job: a teacher's page (profile, then the classes tab, a class opening its detail),
 * and a service centre's teacher list with its subject filter, a tutor opening the tutor's page.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherJobTest extends ServerTestBase {

    /**
     * The view id of the classes list on a teacher's page.
     */
    private static final String CLASSES = "#rv_teacher_course";
    @Test
    public void aTeachersPageShowsTheProfileAndTheClassesSheGivesWhichOpenTheirDetail() {
        AppDriver app = openCourseList(new AppDriver().loginAsSeedAccount());
        // A teacher's name shown in a course row opens that teacher's page, and the education line
        // marks the profile as loaded.
        app.tap("Emily Carter").waitFor(TeacherDetailActivity.class).waitForView("Stanford University, M.S. Mathematics");
        assertTrue(app.isShown("9 years teaching middle school math"));

        // The classes tab loads that teacher's 5 classes.
        app.tap("#tab_class").waitUntil("her classes", () -> rows(app, CLASSES) == 5);
        // The row is reached by scrolling because it may not be among the visible rows.
        CourseScreens.tapRow(app, CLASSES, "Grade 8 Math Advanced").waitFor(PYCourceDetialActivity.class);
    }

    @Test
    public void aCentresTeachersAreFilteredBySubjectAndATutorOpensTheTutorsPage() {
        AppDriver app = new AppDriver().loginAsSeedAccount().tap("#iv_home_service").waitFor(ServiceCenterActivity.class);
        app.waitForView("Cupertino Centre").tap("Cupertino Centre").waitFor(TeacherListActivity.class);
        // The centre's list starts filtered to the student's grade, Grade 7, giving 3 teachers.
        app.waitUntil("the centre's grade 7 teachers", () -> rows(app, "#recylerView") == 3);
        assertEquals("Grade 7", ((android.widget.TextView) app.find("#tv_filter_grade")).getText().toString());

        // Adding the Science subject narrows the list to 1 teacher, whose row opens that tutor's
        // page.
        app.tap("#tv_filter_subject").tap("Science").waitUntil("its science teachers", () -> rows(app, "#recylerView") == 1);
        app.tap("Kevin Zhao").waitFor(TeacherDetailActivity.class).waitForView("Santa Clara University, B.S. Mathematics");
    }
}
