package com.elbevio.america.activity.mvp.navigator.view;

import static com.elbevio.america.activity.mvp.navigator.view.MeTabJobTest.opens;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.login.view.GradActivity;
import com.elbevio.america.activity.mvp.login.view.LoginActivity;
import com.elbevio.america.activity.mvp.selectcourse.view.SelectCourseListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 1-3 as a guest: the main screen shows the home feed; the message centre, the Me tab's
 * header and shortcuts and the modules not meant for guests ask for a login, the others open.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestJobTest extends ServerTestBase {

    @Test
    public void aGuestIsAskedToLogIn() {
        AppDriver app = new AppDriver().launch().tap("#btn_sure").tap("#tv_just_look").waitFor(GradActivity.class)
                .tap("Grade 7").waitFor(NavigatorActivity.class).waitForView("A minute of mental math");
        opens(app, "#iv_home_message", LoginActivity.class);

        app.tap("Me").waitForView(app.top().getString(R.string.click_to_login));
        opens(app, app.top().getString(R.string.click_to_login), LoginActivity.class);
        opens(app, "#rl_class_cart", LoginActivity.class);
        opens(app, "My notices", LoginActivity.class);
        opens(app, "Find a class", SelectCourseListActivity.class);
    }
}
