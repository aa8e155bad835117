package com.elbevio.america.activity.mvp.courcedetail;

import static com.elbevio.america.activity.mvp.selectcourse.CourseScreens.openClass;
import static com.elbevio.america.activity.mvp.selectcourse.CourseScreens.tapRow;
import static org.junit.Assert.assertEquals;

import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.courcedetail.view.PYCourceDetialActivity;
import com.elbevio.america.activity.mvp.login.view.LoginActivity;
import com.elbevio.america.activity.mvp.navigator.view.NavigatorActivity;
import com.elbevio.america.activity.mvp.selectcourse.CourseScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The course detail as a guest (a server of its own: once a device browsed as a guest, its later
 * launches skip the login navigator): classes are shown, following and registering ask to log in.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailGuestTest extends ServerTestBase {

    @Test
    public void aGuestBrowsesButIsSentToLogInToFollowOrRegister() {
        AppDriver app = new AppDriver().launch().tap("#btn_sure").tap("#tv_just_look").tap("Grade 7");
        openClass(app.waitFor(NavigatorActivity.class), "Grade 7 Chinese");
        app.tap("#btn_bottom_guanzhu_guanzhu").waitFor(LoginActivity.class);
        assertEquals(1, app.top().getIntent().getIntExtra("login_user_type", 0));

        app.back().back();
        tapRow(app, "#recylerView_class_info", "Grade 7 Math Advanced").waitFor(PYCourceDetialActivity.class)
                .waitForView("#btn_bottom_baoming_baoming");
        app.tap("#btn_bottom_baoming_baoming").waitFor(LoginActivity.class);
    }
}
