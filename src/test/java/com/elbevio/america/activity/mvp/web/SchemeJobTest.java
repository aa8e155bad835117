package com.elbevio.america.activity.mvp.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.navigator.view.MySettingActivity;
import com.elbevio.america.activity.mvp.navigator.view.NavigatorActivity;
import com.elbevio.america.activity.mvp.selectcourse.view.SelectCourseListActivity;
import com.elbevio.america.activity.mvp.usercenter.view.WarmTips;
import com.elbevio.america.activity.utils.IntentUtil;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The link router: talxesapp:// and xclapp:// links from another app, from a web page, from a
 * pushed notification and from the app's own cards open the screens they name.
 */
@RunWith(RobolectricTestRunner.class)
public class SchemeJobTest extends ServerTestBase {

    @Test
    public void linksOpenTheScreensTheyName() {
        AppDriver app = new AppDriver().loginAsSeedAccount();

        app.open(view("xclapp://xes/app/WarmTips")).waitFor(WarmTips.class).back().waitFor(NavigatorActivity.class);
        app.open(view("talxesapp://current/py_course_list?gradeType=1")).waitFor(SelectCourseListActivity.class);
        assertEquals("1", app.top().getIntent().getStringExtra(SelectCourseListActivity.ENTRANCE_FROM_TYPE));
        app.back().waitFor(NavigatorActivity.class);
        // A link to no screen opens nothing.
        app.open(view("talxesapp://xes/app/NoSuchScreen")).waitFor(NavigatorActivity.class);

        // A card or banner hands its link and its label over.
        SchemeManagerActivity.startScheme(app.top(), "talxesapp://xes/app/WarmTips", "banner");
        app.waitFor(WarmTips.class);
        assertEquals("banner", app.top().getIntent().getStringExtra(IntentUtil.TRACK_FROM));
        app.back().waitFor(NavigatorActivity.class);
        SchemeManagerActivity.startScheme(app.top(), "https://m.example/news/1", "card");
        app.waitFor(AppWebViewActivity.class);
        assertEquals("https://m.example/news/1", app.top().getIntent().getStringExtra("url"));
        app.back().waitFor(NavigatorActivity.class);

        // A tapped notification opens what its payload names.
        CustomNotification push = new CustomNotification();
        push.setPushPayload(Collections.singletonMap("url", "talxesapp://xes/app/WarmTips"));
        app.open(new Intent(RuntimeEnvironment.getApplication(), NavigatorActivity.class).putExtra("push_message", push))
                .waitFor(WarmTips.class).back();

        // A web page's link.
        app.tap("Me").tap("#setting_icon").waitFor(MySettingActivity.class).tap("#layout_policy").waitFor(AppWebViewActivity.class);
        WebView web = app.top().findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "xes://m.xesapp.com/xes/app/WarmTips");
        app.waitFor(WarmTips.class);
        assertEquals("H5", app.top().getIntent().getStringExtra(IntentUtil.TRACK_FROM));
    }

    @Test
    public void aCourseLinkOpensBeforeAGradeIsKnown() {
        // A course-list link from another app, before anyone has logged in or picked a grade,
        // opens the course list.
        new AppDriver().open(view("talxesapp://current/py_course_list?gradeType=2")).waitFor(SelectCourseListActivity.class);
    }

    private static Intent view(String link) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setClass(RuntimeEnvironment.getApplication(), SchemeManagerActivity.class);
    }
}
