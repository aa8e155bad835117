package com.elbevio.america.activity.mvp.usercenter;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.courcedetail.view.PYCourceDetialActivity;
import com.elbevio.america.activity.mvp.selectcourse.CourseScreens;
import com.elbevio.america.activity.mvp.usercenter.view.RuXueCeshiWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;

/**
 * The entrance-test page where the code opens it (a class that needs the test, from its detail
 * page): the assessment page closes the screen when it says the student cannot go back.
 */
@RunWith(RobolectricTestRunner.class)
public class EntranceTestJobTest extends ServerTestBase {

    @Test
    public void theAssessmentPageClosesItsScreenWhenItCannotGoBack() throws Exception {
        AppDriver app = CourseScreens.openClass(new AppDriver().loginAsSeedAccount(), "Grade 7 Math Olympiad");
        app.tap("#ll_rexue").waitFor(RuXueCeshiWebViewActivity.class);
        // The page's script queues the call and the app fetches the queue (the JS bridge).
        WebView web = app.top().findViewById(R.id.webView);
        String message = "[{\"handlerName\":\"cannotGoBack\",\"callbackId\":\"cb_1\",\"data\":\"\"}]";
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "yy://__QUEUE_MESSAGE__/");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "yy://return/_fetchQueue/" + URLEncoder.encode(message, "UTF-8").replace("+", "%20"));
        app.waitFor(PYCourceDetialActivity.class);
    }
}
