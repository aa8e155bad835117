package com.elbevio.america.activity.mvp.courcedetail;

import static com.elbevio.america.activity.mvp.selectcourse.CourseScreens.openClass;
import static com.elbevio.america.activity.mvp.selectcourse.CourseScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.selectcourse.CourseScreens;
import com.elbevio.america.activity.mvp.usercenter.view.RuXueCeshiWebViewActivity;
import com.elbevio.america.activity.mvp.web.helper.HomeWorkURL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The course detail job: the class card, teachers, outline, reviews, promotions and recommended
 * classes; following (kept by the server), preselecting with its badge and the entrance-test link.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailJobTest extends ServerTestBase {

    @Test
    public void theDetailShowsTheClassItsTeamOutlineReviewsAndRecommendationsWhichOpenTheirOwn() {
        AppDriver app = openClass(new AppDriver().loginAsSeedAccount(), "Grade 7 Math Advanced");
        assertEquals("Grade 7 Math Advanced", text(app, "#cource_title"));
        assertEquals("Sat 09:00-11:00", text(app, "#xes_class_time"));
        assertTrue(app.isShown("#teacher_name") && app.isShown("Emily Carter"));
        assertTrue(app.isShown("Rational numbers"));
        assertTrue(app.isShown("Bundle"));
        assertTrue(app.isShown("#xesplayer"));
        // The class's features show on the detail, and a tap opens their dialog.
        app.tap("Small class").waitForView("At most 20 students");
        app.tap("#btn_close");
        // A reviewer's name must appear first; then waitUntil polls until the recommendation list
        // holds four rows, failing after 20 s with the shown texts.
        app.waitForView("Mia Johnson").waitUntil("recommended classes", () -> rows(app, "#rv_recommend_fragment") == 4);

        // The current screen is saved because the new detail also shows #cource_title, so a check
        // on the title alone could pass on the old screen.
        Activity first = app.top();
        // The "@2" suffix makes find pick the second view matching that text.
        app.tap("Grade 7 Math Olympiad@2").waitUntil("its detail", () -> app.top() != first && app.isShown("#cource_title"));
        assertEquals("Grade 7 Math Olympiad", text(app, "#cource_title"));
    }

    @Test
    public void followingIsKeptByTheServerUntilUnfollowed() {
        AppDriver app = openClass(new AppDriver().loginAsSeedAccount(), "Grade 7 Chinese");
        // The follower count prefixes the resource string: 4 before following, and 5 on a later
        // visit after the follow below, which shows the count comes from the server.
        assertEquals("4" + app.top().getString(R.string.hk_guanzhu), text(app, "#regist_status"));
        app.tap("#btn_bottom_guanzhu_guanzhu").waitForView(app.top().getString(R.string.hk_attention_succ));
        app.tap(app.top().getString(R.string.i_got_it));
        assertTrue(app.isShown("#btn_bottom_guanzhu_guanzhucancel"));

        // Back returns to the list, and tapping the row builds a new detail that loads its state
        // again.
        app.back().tap("Grade 7 Chinese").waitForView("#btn_bottom_guanzhu_guanzhucancel");
        assertEquals("5" + app.top().getString(R.string.hk_guanzhu), text(app, "#regist_status"));
        app.tap("#btn_bottom_guanzhu_guanzhucancel").tap("#btn_commondialog_pos").waitForView("#btn_bottom_guanzhu_guanzhu");
        // lastToast reads the newest toast, which confirms the unfollow.
        assertEquals(app.top().getString(R.string.hk_cancel_guanzhui_succ), app.lastToast());

        app.back().tap("Grade 7 Chinese").waitForView("#btn_bottom_guanzhu_guanzhu");
        assertEquals("4" + app.top().getString(R.string.hk_guanzhu), text(app, "#regist_status"));
    }

    @Test
    public void aPreselectionCountsOnTheBadgeAndASecondOneIsRefused() {
        AppDriver app = openClass(new AppDriver().loginAsSeedAccount(), "Grade 7 Science Lab");
        app.tap("#btn_bottom_yuanxuan_yuxuan").waitForView(app.top().getString(R.string.hk_yuxuan_succ));
        app.tap(app.top().getString(R.string.i_got_it));
        // After one preselection the bottom badge reads 1, and a refused second one leaves it at
        // 1.
        assertEquals("1", text(app, "#tv_bottombar_yuxuan_yuxuanno"));

        app.tap("#btn_bottom_yuanxuan_yuxuan").waitForView("You have already preselected this class");
        app.tap(app.top().getString(R.string.i_got_it));
        assertEquals("1", text(app, "#tv_bottombar_yuxuan_yuxuanno"));
    }

    @Test
    public void theEntranceTestLinkOpensTheAssessmentWithTheStudentsKey() {
        AppDriver app = openClass(new AppDriver().loginAsSeedAccount(), "Grade 7 Math Olympiad");
        app.tap("#ll_rexue").waitFor(RuXueCeshiWebViewActivity.class);
        Intent page = app.top().getIntent();
        assertEquals(HomeWorkURL.URL_CEPING, page.getStringExtra("url"));
        // The post parameter is also the assertion message, so a failure prints what was actually
        // sent.
        assertTrue(page.getStringExtra("postParam"), page.getStringExtra("postParam").contains("ek-s2001"));
    }

    /**
     * find fails the test when no such view is shown; the cast expects the view to be a TextView.
     */
    private static String text(AppDriver app, String id) {
        return ((TextView) app.find(id)).getText().toString().trim();
    }
}
