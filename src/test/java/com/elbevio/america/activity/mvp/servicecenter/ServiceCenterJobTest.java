package com.elbevio.america.activity.mvp.servicecenter;

import static com.elbevio.america.activity.mvp.selectcourse.CourseScreens.rows;
import static com.elbevio.america.activity.mvp.selectcourse.CourseScreens.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.selectcourse.CourseScreens;
import com.elbevio.america.activity.mvp.servicecenter.view.ServiceCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * The service-centre job: the centres of the student's city, area by area and page by page, the
 * call dialog and copying an address; a city without centres shows the empty page.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceCenterJobTest extends ServerTestBase {

    /**
     * The view id of the centres list.
     */
    private static final String CENTRES = "#ActivityServiceCenterList_XRecyclerView";
    @Test
    public void theCentresArePagedByAreaAndOneIsCalledAndItsAddressCopied() {
        AppDriver app = new AppDriver().loginAsSeedAccount().tap("#iv_home_service").waitFor(ServiceCenterActivity.class);
        // The first page of the city's centres holds 10 entries.
        app.waitUntil("the first page", () -> rows(app, CENTRES) == 10);
        app.waitForView("Service centres in the South Bay");

        // Shown again (removed and put back, as a re-shown page is), the list still adds one
        // app-bar listener, not one more each time.
        View list = app.find(CENTRES);
        ViewGroup parent = (ViewGroup) list.getParent();
        // Reads the app bar's private "listeners" field through reflection, since that count is
        // not otherwise exposed.
        List<?> appBarListeners = ReflectionHelpers.getField(app.find("#appbar"), "listeners");
        int listeners = appBarListeners.size();
        // Removing and re-adding the list re-attaches it, which is when it registers with the app
        // bar. An unchanged count means each attach does not add a listener again.
        parent.removeView(list);
        parent.addView(list);
        assertEquals(listeners, appBarListeners.size());

        // Scrolling to the end loads the second page, taking the list from 10 to 12 centres.
        scrollToEnd(app, CENTRES).waitUntil("the second page", () -> rows(app, CENTRES) == 12);

        // Choosing the Peninsula area from the first top tab reloads the list with that area's 2
        // centres.
        app.tap("#SCenterTopTab_1").tap("Peninsula").waitUntil("its centres", () -> rows(app, CENTRES) == 2);
        app.waitForView("Service centres on the Peninsula");

        // Tapping a number asks first; clicking the dialog's positive button is what starts the
        // dial intent.
        app.tap("650-555-0113").waitForView("#btn_commondialog_pos").find("#btn_commondialog_pos").performClick();
        // Robolectric records started activities instead of running them, so the dial intent is
        // read back from the application.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:650-555-0113", dial.getDataString());

        View row = app.settle().find("Palo Alto Centre");
        // Climbs from the text view to the row view that is the RecyclerView's direct child, which
        // is the view the long press is performed on.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        // The long press shows a choice, and the copy-address entry puts the address on the
        // clipboard.
        app.tap(app.top().getString(R.string.sc_copy_address));
        ClipboardManager clipboard = (ClipboardManager) app.top().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("400 University Ave, Palo Alto, CA 94301", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aCityWithoutServiceCentresShowsTheEmptyPage() {
        server.state().accountByPhone(AppDriver.SEED_PHONE).cityId = "713";
        try {
            AppDriver app = new AppDriver().loginAsSeedAccount().tap("#iv_home_service").waitFor(ServiceCenterActivity.class);
            app.waitForView(app.top().getString(R.string.page_nothing));
        } finally {
            // Puts the original city back even if the test fails, so other tests still see the
            // seed city.
            server.state().accountByPhone(AppDriver.SEED_PHONE).cityId = "415";
        }
    }
}
