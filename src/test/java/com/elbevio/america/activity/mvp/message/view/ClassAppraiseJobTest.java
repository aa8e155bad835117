package com.elbevio.america.activity.mvp.message.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.navigator.Gestures;
import com.elbevio.america.activity.mvp.web.AppWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 6, rating a class from its study-trend card: the old style (half stars doubled to a score out
 * of 10, sat in or not) and the new style (a level for each question), kept by the server so the
 * card comes back rated; a score at or above the configured one brings up the app-rating dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassAppraiseJobTest extends ServerTestBase {

    @Test
    public void starsAndTheScoreDialog() {
        AppDriver app = openTrends().tap("Rate the class").waitFor(ClassAppraiseActivity.class);
        ClassAppraiseActivity appraise = (ClassAppraiseActivity) app.top();
        View submit = appraise.findViewById(R.id.btn_submit_appraise);
        View stars = appraise.findViewById(R.id.ratingbar);
        float density = stars.getResources().getDisplayMetrics().density;
        // Into the left half of the fourth star: three and a half stars, a score of 7.
        Gestures.touch(stars, 3 * 38 * density + 10 * density, stars.getHeight() / 2f);
        app.waitForView(appraise.getString(R.string.hk_score) + "7");
        assertFalse(submit.isEnabled());
        app.tap("#ll_wei_pangting");
        assertTrue(submit.isEnabled());
        app.type("#et_appraise", "Clear and patient.").tap("#btn_submit_appraise");

        app.waitFor(DynamicActivity.class).waitForView("#text_please");
        app.tap("#text_please").waitFor(AppWebViewActivity.class);
        assertEquals("https://www.example.com/rate-the-app", app.top().getIntent().getStringExtra("url"));
        app.back().waitFor(DynamicActivity.class).waitForView("已评价");

        // The server kept the rating: the card comes back rated.
        app.back().waitFor(MessageActivity.class).tap("Study trends").waitFor(DynamicActivity.class).waitForView("已评价");
    }

    @Test
    public void aLevelForEachQuestion() {
        AppDriver app = openTrends().tap("Rate the teacher").waitFor(ClassAppraiseActivity.class).waitForView("How is the new teacher?");
        View submit = app.top().findViewById(R.id.btn_submit_appraise);
        app.tap("Good@1");
        // The device's Back key asks before giving up the levels chosen.
        app.back().tap("#btn_commondialog_neg");
        assertFalse(submit.isEnabled());
        app.tap("Very good@2");
        assertTrue(submit.isEnabled());
        app.tap(app.top().getString(R.string.need_callback)).tap("#btn_submit_appraise");
        app.waitFor(DynamicActivity.class);
        assertEquals(app.top().getString(R.string.comment_succ), app.lastToast());
        assertFalse(app.isShown("#text_please"));

        app.back().waitFor(MessageActivity.class).tap("Study trends").waitFor(DynamicActivity.class).waitForView("已评价");
    }

    private static AppDriver openTrends() {
        return new AppDriver().loginAsSeedAccount().waitForView("A minute of mental math")
                .tap("#iv_home_message").waitFor(MessageActivity.class).waitForView("Study trends")
                .tap("Study trends").waitFor(DynamicActivity.class).waitForView("How was lesson 3 of Math Olympiad prep?");
    }
}
