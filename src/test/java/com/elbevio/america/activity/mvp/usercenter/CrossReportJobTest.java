package com.elbevio.america.activity.mvp.usercenter;

import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.assertShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.courcedetail.view.PYCourceDetialActivity;
import com.elbevio.america.activity.mvp.selectcourse.CourseScreens;
import com.elbevio.america.activity.mvp.selectcourse.view.SelectCourseListActivity;
import com.elbevio.america.activity.mvp.usercenter.view.CrossReportActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The cross-report job: the terms open for it and, for each, the classes carried over from the
 * term before; a group's "choose classes" opens the course list of that term and subject, where a
 * class is preselected; back on the cross report it is the group's wish, and reporting registers
 * the class in it.
 */
@RunWith(RobolectricTestRunner.class)
public class CrossReportJobTest extends ServerTestBase {

    @Before
    public void freshServer() throws Exception {
        server = StudentTests.restart(server);
    }

    @Test
    public void aClassPreselectedFromTheCourseListIsReportedInto() {
        AppDriver app = ServiceScreens.meTab().tap("#corss_layout").waitFor(CrossReportActivity.class).waitForView("Grade 7 Science");
        assertShown(app, "Spring 2027", "Summer 2027", "Grade 7 Math", "3 wishes left");

        // The Science group (from Grade 7 Science Explorers, fall 2026) chooses among spring's science classes.
        app.tap("#xes_go_to_select@1").waitFor(SelectCourseListActivity.class).waitForView("Grade 7 Science Lab");
        assertFalse(app.isShown("Grade 7 Math Advanced"));
        app.tap("Grade 7 Science Lab").waitFor(PYCourceDetialActivity.class).tap("#btn_bottom_yuanxuan_yuxuan")
                .waitForView(app.top().getString(R.string.i_got_it)).tap(app.top().getString(R.string.i_got_it));
        app.back().waitFor(SelectCourseListActivity.class).back().waitFor(CrossReportActivity.class).waitForView("2 wishes left");
        assertShown(app, "Sat 13:00-15:00", "San Jose Downtown Campus");

        app.tap("#xes_registration_layout@1").waitForView(app.top().getString(R.string.cross_success));
        assertShown(app, "You are registered for Grade 7 Science Lab (Sat 13:00-15:00); pay for it in your cart to keep the seat",
                app.top().getString(R.string.hk_kuabao_end));
    }

    @Test
    public void beforeReturningStudentsMayRegisterAWishIsOnlyKeptOrDeleted() {
        AppDriver app = ServiceScreens.meTab().tap("#corss_layout").waitFor(CrossReportActivity.class).waitForView("Grade 7 Science");
        CourseScreens.render(app.tap("Summer 2027"));
        // Summer's groups carry over the spring classes: the Math one chooses the Math Summer Sprint.
        ServiceScreens.press(app, ServiceScreens.onShownPage(app, "#cross_viewpager", "Choose classes", 2));
        app.waitFor(SelectCourseListActivity.class).waitForView("Grade 7 Math Summer Sprint").tap("Grade 7 Math Summer Sprint")
                .waitFor(PYCourceDetialActivity.class).tap("#btn_bottom_yuanxuan_yuxuan")
                .waitForView(app.top().getString(R.string.i_got_it)).tap(app.top().getString(R.string.i_got_it));
        app.back().waitFor(SelectCourseListActivity.class).back().waitFor(CrossReportActivity.class).waitForView("Mon-Fri 09:00-11:00");
        // Old students may not register yet: the wish is kept. A long press offers to delete it.
        View group = app.find("Mon-Fri 09:00-11:00");
        while (group.getId() != R.id.xes_summer_layout) {
            group = (View) group.getParent();
        }
        assertFalse(group.findViewById(R.id.xes_registration_layout).isEnabled());
        View wish = app.find("Mon-Fri 09:00-11:00");
        while (!wish.isLongClickable()) {
            wish = (View) wish.getParent();
        }
        wish.performLongClick();
        app.waitForView("#nim_message_item_imageview").tap("#nim_message_item_imageview")
                .waitForView(app.top().getString(R.string.hk_sure_to_del)).tap("#btn_commondialog_pos")
                .waitUntil("the wish deleted", () -> !app.isShown("Mon-Fri 09:00-11:00"));
        assertEquals(app.top().getString(R.string.hk_del_succ), app.lastToast());
    }
}
