/*
 * Follows a class from its detail page, then checks the Me-tab followed list against a server
 * restarted before the test. The new class is listed beside a seeded one, and its row opens its
 * detail. Edit mode then unfollows every class until the empty-list text shows.
 */
package com.elbevio.america.activity.mvp.usercenter;

import static com.elbevio.america.activity.mvp.selectcourse.CourseScreens.openClass;
import static com.elbevio.america.activity.mvp.selectcourse.CourseScreens.rows;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.assertShown;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.module;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.seek;
import static org.junit.Assert.assertEquals;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.courcedetail.view.PYCourceDetialActivity;
import com.elbevio.america.activity.mvp.navigator.view.NavigatorActivity;
import com.elbevio.america.activity.mvp.selectcourse.CourseScreens;
import com.elbevio.america.activity.mvp.usercenter.view.MyConcernClassActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The followed-classes job, reached through a Me-tab module link: the classes the student
 * follows (one just followed on its detail page among them), a row opening its detail, and
 * unfollowing all of them in edit mode.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowedClassesJobTest extends ServerTestBase {

    /**
     * The followed-classes list, passed to rows and seek by its view id.
     */
    private static final String LIST = "#xes_my_concern_class_list";

    @Before
    public void freshServer() throws Exception {
        server = StudentTests.restart(server);
    }

    @Test
    public void aClassFollowedOnItsDetailIsListedOpensItsDetailAndAllAreUnfollowed() {
        AppDriver app = openClass(new AppDriver().loginAsSeedAccount(), "Grade 7 Chinese");
        app.tap("#btn_bottom_guanzhu_guanzhu").waitForView(app.top().getString(R.string.hk_attention_succ))
                .tap(app.top().getString(R.string.i_got_it));
        // Two backs leave the detail screen openClass reached and return to the navigator, where
        // the Me-tab modules are.
        app.back().back().waitFor(NavigatorActivity.class);

        module(app, "Followed classes").waitFor(MyConcernClassActivity.class)
                .waitUntil("the followed classes", () -> rows(app, LIST) > 0);
        assertShown(app, "Grade 7 Math Foundation");
        assertShown(seek(app, LIST, "Grade 7 Chinese"), "Grade 7 Chinese");
        // The detail shows the unfollow button, so the follow made above is reflected in the
        // class's state.
        app.tap("Grade 7 Chinese").waitFor(PYCourceDetialActivity.class).waitForView("#btn_bottom_guanzhu_guanzhucancel");
        assertShown(app, "Grade 7 Chinese");

        // The top-bar text enters edit mode, where all rows are checked, unfollowed and the dialog
        // confirmed; the empty-list text then shows.
        app.back().waitFor(MyConcernClassActivity.class).tap("#tv_top_bar_right_text").tap("#xes_checked_all")
                .tap("#xes_cancel_concern").tap("#btn_commondialog_pos")
                .waitForView(app.top().getString(R.string.no_concern_class));
        assertEquals(app.top().getString(R.string.hk_cancel_succ), app.lastToast());
    }
}
