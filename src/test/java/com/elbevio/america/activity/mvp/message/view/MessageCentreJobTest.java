/*
 * End-to-end tests of the message centre, run through AppDriver from a logged-in seed account.
 * openMessages goes from the home screen to MessageActivity. Each test then enters a box and works
 * through its RecyclerView: it scrolls to a position, waits for a card's text, taps a button and
 * checks the activity or the Intent that results. Paging is checked by item counts that grow after
 * a drag or a footer tap, not by reading the request.
 */
package com.elbevio.america.activity.mvp.message.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.navigator.Gestures;
import com.elbevio.america.activity.mvp.navigator.view.NavigatorActivity;
import com.elbevio.america.activity.mvp.usercenter.view.OrderPayActivity;
import com.elbevio.america.activity.mvp.usercenter.view.ShoppingRecommendActivity;
import com.elbevio.america.activity.mvp.web.AppWebViewActivity;
import com.elbevio.america.activity.mvp.web.SchemeManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 5, the message centre: its boxes with their unread counts, the business notices paged by
 * cursor with their buttons and phone numbers, the important notices, and the study trends paged with each card
 * type and its button.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreJobTest extends ServerTestBase {

    @Test
    public void boxesAndNotices() {
        AppDriver app = openMessages();
        // "11" and "2" are the unread counts shown beside the business and important boxes.
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("Business notices", "11", "Important notices", "2", "Study trends")));

        app.tap("Business notices").waitFor(BusinessNoticeActivity.class).waitForView("Class reminder");
        // The number in a notice's text calls that number (CALL_PHONE granted before).
        TextView tip = (TextView) app.find("Questions? Call 415-555-0199");
        Spanned text = (Spanned) tip.getText();
        // The notice has one clickable span, and it must cover exactly the phone number within the
        // longer text.
        ClickableSpan number = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("415-555-0199", text.subSequence(text.getSpanStart(number), text.getSpanEnd(number)).toString());
        // The permission is granted before the click, so the span is expected to start ACTION_CALL
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        number.onClick(tip);
        // The span's click starts the call from the top activity, so its shadow records the
        // Intent.
        Intent call = shadowOf(app.top()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:415-555-0199", call.getDataString());

        RecyclerView notices = app.top().findViewById(R.id.rv_notice);
        // Only the first cursor page, 10 notices, is loaded. A drag of 3000 px upward reaches the
        // end and loads the 11th.
        assertEquals(10, notices.getAdapter().getItemCount());
        Gestures.drag(notices, 0, -3000);
        app.waitUntil("the last notice", () -> notices.getAdapter().getItemCount() == 11);

        // waitMs(100) lets the scrolled rows lay out before the tap looks for "Confirm
        // attendance".
        notices.scrollToPosition(0);
        app.waitMs(100).tap("Confirm attendance").waitForView("Attendance confirmed");
        app.tap("Open cart").waitFor(ShoppingRecommendActivity.class).back();
        // Position 6 brings the card with the "Paid orders" button on screen.
        notices.scrollToPosition(6);
        app.waitForView("Paid orders").tap("Paid orders").waitFor(OrderPayActivity.class);
        // The notice's button opens the order list on its PAY tab, carried in the PAYTYPE extra.
        assertEquals(OrderPayActivity.PAY, app.top().getIntent().getExtras().getInt(OrderPayActivity.PAYTYPE));
        app.back();
        // A card of a type the app does not know offers the update check.
        notices.scrollToPosition(7);
        app.waitForView(app.top().getString(R.string.hk_upgrade_to_newversion)).tap(app.top().getString(R.string.hk_upgrade_to_newversion));
        app.waitUntil("the version answer", () -> app.top().getString(R.string.hk_newest_version).equals(app.lastToast()));
        app.back().waitFor(MessageActivity.class);
        // After the box has been visited, its unread count of 11 no longer appears in the list of
        // boxes.
        assertTrue(!app.texts().contains("11"));

        app.tap("Important notices").waitFor(BusinessNoticeActivity.class).waitForView("Holiday closing");
        app.tap("Read the rules").waitFor(AppWebViewActivity.class);
        assertEquals("https://www.example.com/safety", app.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void studyTrends() {
        AppDriver app = openMessages().tap("Study trends").waitFor(DynamicActivity.class).waitForView("Lesson 2 test result");
        RecyclerView trends = app.top().findViewById(R.id.rv_dynamic);
        // Under the last card, the footer loads the next page when tapped.
        trends.scrollToPosition(11);
        // The footer under the last card shows the hk_slogan text, and tapping it is what loads
        // the next page.
        app.waitForView(app.top().getString(R.string.hk_slogan)).tap(app.top().getString(R.string.hk_slogan));
        // The count rises to 13 once the second page is appended.
        app.waitUntil("the second page", () -> trends.getAdapter().getItemCount() == 13);
        trends.scrollToPosition(14);
        app.waitForView("How was the trial lesson of Chess club?");

        trends.scrollToPosition(8);
        app.waitForView("Got it").tap("Got it").waitForView("Noted");
        app.tap("Have a look");
        // The button goes through the scheme router instead of opening a screen itself, so the
        // check is that SchemeManagerActivity was opened.
        app.waitUntil("the course list through the router", () -> app.opened().contains(SchemeManagerActivity.class));
        app.back().waitFor(DynamicActivity.class);
        trends.scrollToPosition(11);
        app.waitForView(app.top().getString(R.string.update)).tap(app.top().getString(R.string.update));
        // The update button checks the version, and the answer comes back as a toast.
        app.waitUntil("the version answer", () -> app.top().getString(R.string.hk_newest_version).equals(app.lastToast()));

        trends.scrollToPosition(0);
        // The short wait lets position 0 lay out before the card title is tapped.
        app.waitMs(100).tap("Lesson 2 test result").waitFor(AppWebViewActivity.class);
        assertEquals("https://www.example.com/results/lesson-2", app.top().getIntent().getStringExtra("url"));
    }

    private static AppDriver openMessages() {
        AppDriver app = new AppDriver().loginAsSeedAccount().waitForView("A minute of mental math");
        app.top(NavigatorActivity.class);
        return app.tap("#iv_home_message").waitFor(MessageActivity.class).waitForView("Business notices");
    }
}
