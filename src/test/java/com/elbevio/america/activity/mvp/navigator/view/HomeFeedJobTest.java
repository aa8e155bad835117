/*
 * End-to-end tests of the home screen, run through AppDriver from a logged-in seed account. The
 * tests read the ViewPager, the indicator dots and the RecommendationAdapter of NavigatorActivity
 * directly. Paging, refresh and removal are checked by the adapter's data size and footer count.
 * showCard finds a card's index among the adapter's titles, offsets it by the header count and
 * scrolls there, and tapCard then taps the title. The text is tapped only once it is laid out on
 * screen.
 */
package com.elbevio.america.activity.mvp.navigator.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.message.view.MessageActivity;
import com.elbevio.america.activity.mvp.navigator.adapter.RecommendationAdapter;
import com.elbevio.america.activity.mvp.navigator.model.RecommendationDataBean;
import com.elbevio.america.activity.mvp.selectcourse.view.SelectCourseListActivity;
import com.elbevio.america.activity.mvp.servicecenter.view.ServiceCenterActivity;
import com.elbevio.america.activity.mvp.web.AppWebViewActivity;
import com.elbevio.america.activity.mvp.navigator.Gestures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 2, the home feed: banners of the user's city paging by themselves, the feed paging to its
 * end and refreshed by a pull, each card's tap, "not interested", and the header's icons.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedJobTest extends ServerTestBase {

    @Test
    public void bannersFeedPagingAndRefresh() {
        AppDriver app = new AppDriver().loginAsSeedAccount().waitForView("A minute of mental math");
        NavigatorActivity main = app.top(NavigatorActivity.class);
        // Three of the four banners are for the Bay area; they page by themselves every 3 s.
        ViewPager banners = main.findViewById(R.id.banner);
        ViewGroup dots = main.findViewById(R.id.ll_banner_indicator);
        // One dot is shown per banner kept for the user's city, so 3 dots means the banner for
        // another city was left out.
        assertEquals(3, dots.getChildCount());
        // The first banner opens its web page.
        shownPage(banners).findViewById(R.id.img_banner).performClick();
        app.waitFor(AppWebViewActivity.class);
        assertEquals("https://www.example.com/summer-classes", app.top().getIntent().getStringExtra("url"));
        app.back().waitFor(NavigatorActivity.class);
        int page = banners.getCurrentItem();
        // The wait is 100 ms longer than the 3 s interval, so at least one automatic page turn
        // should have happened.
        app.waitMs(3100);
        assertNotEquals(page, banners.getCurrentItem());

        // 14 cards: a page of 10, then 4 and the end of the feed.
        RecyclerView feed = main.findViewById(R.id.rv_home);
        RecommendationAdapter adapter = (RecommendationAdapter) feed.getAdapter();
        assertEquals(10, adapter.getData().size());
        // Scrolling far past the end reaches the bottom and triggers loading of the next page.
        feed.scrollBy(0, 100000);
        app.waitUntil("the second page", () -> adapter.getData().size() == 14);
        // The footer added at the end marks that there is no further page.
        app.waitUntil("the end of the feed", () -> adapter.getFooterLayoutCount() == 1);
        // A second scroll after the end must load nothing, which keeps the count at 14.
        feed.scrollBy(0, 100000);
        app.waitMs(500);
        assertEquals(14, adapter.getData().size());

        // A pull on the top of the feed loads its first page again.
        feed.scrollToPosition(0);
        // The short wait lets the feed settle at its top before the pull. Otherwise the 600 px
        // drag could scroll the list instead of pulling the refresh layout.
        app.waitMs(100);
        Gestures.drag(main.findViewById(R.id.refreshLayout), 0, 600);
        // Refresh replaces the data with the first page, 10 cards, and removes the end footer.
        app.waitUntil("the first page again", () -> adapter.getData().size() == 10 && adapter.getFooterLayoutCount() == 0);
    }

    @Test
    public void cardsOpenWhatTheyName() {
        AppDriver app = new AppDriver().loginAsSeedAccount().waitForView("A minute of mental math");
        NavigatorActivity main = app.top(NavigatorActivity.class);
        RecyclerView feed = main.findViewById(R.id.rv_home);

        tapCard(app, feed, "How children build reading habits").waitFor(AppWebViewActivity.class);
        assertEquals("https://www.example.com/lectures/reading-habits", app.top().getIntent().getStringExtra("url"));
        app.back();
        tapCard(app, feed, "New term dates announced").waitFor(AppWebViewActivity.class);
        assertEquals("https://www.example.com/news/term-dates", app.top().getIntent().getStringExtra("url"));
        app.back();
        tapCard(app, feed, "Picked for grade 7").waitFor(SelectCourseListActivity.class);
        app.back();
        tapCard(app, feed, "Math Olympiad prep").waitFor(SelectCourseListActivity.class);
        // The course list is opened filtered by the card's subject, passed in the "subject" extra.
        assertEquals("math", app.top().getIntent().getStringExtra("subject"));
        app.back();

        // "Not interested" takes the card out of the feed.
        RecommendationAdapter adapter = (RecommendationAdapter) feed.getAdapter();
        View title = showCard(app, feed, "Fractions in five minutes").find("Fractions in five minutes");
        // The item view that holds the title leads to that card's own menu button, iv_point.
        feed.findContainingItemView(title).findViewById(R.id.iv_point).performClick();
        app.tap(main.getString(R.string.home_no_interest));
        app.waitUntil("the card gone", () -> !titles(adapter).contains("Fractions in five minutes"));
        // One card of the 10 loaded is gone.
        assertEquals(9, adapter.getData().size());

        feed.scrollToPosition(0);
        // The short wait lets the feed lay out at its top before the header icons are tapped.
        app.waitMs(100).tap("#iv_home_entrance").waitFor(SelectCourseListActivity.class).back();
        app.tap("#iv_home_service").waitFor(ServiceCenterActivity.class).back();
        app.tap("#iv_home_message").waitFor(MessageActivity.class);
    }

    /** The banner page on screen. */
    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // A page's left edge equals the pager's scrollX only for the page in view. For
            // example, with pages 1080 px wide and scrollX 2160, that is the third page.
            if (child.getLeft() == pager.getScrollX()) {
                return child;
            }
        }
        // No child lines up when the pager is mid-scroll or empty.
        throw new AssertionError("no banner page on screen");
    }

    static AppDriver tapCard(AppDriver app, RecyclerView feed, String title) {
        return showCard(app, feed, title).tap(title);
    }

    static AppDriver showCard(AppDriver app, RecyclerView feed, String title) {
        RecommendationAdapter adapter = (RecommendationAdapter) feed.getAdapter();
        // titles lists the cards in data order, so this index is the card's index in getData().
        int index = titles(adapter).indexOf(title);
        assertTrue(title + " is in the feed", index >= 0);
        // Adapter positions count header views before the data. For example, with 1 header, the
        // card at index 3 sits at position 4.
        feed.scrollToPosition(index + adapter.getHeaderLayoutCount());
        return app.waitForView(title);
    }

    private static java.util.List<String> titles(RecommendationAdapter adapter) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (RecommendationDataBean card : adapter.getData()) {
            titles.add(card.getMsg_title());
        }
        return titles;
    }
}
