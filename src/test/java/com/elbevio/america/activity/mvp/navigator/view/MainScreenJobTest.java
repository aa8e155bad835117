package com.elbevio.america.activity.mvp.navigator.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.login.view.ChangeCellphoneActivity;
import com.elbevio.america.activity.mvp.navigator.Gestures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.State;

/**
 * Job 1, the main screen: after login it shows the Home tab and the Me tab, the Home tab turns into
 * "back to top" once the feed is scrolled, Back twice leaves the app, and an account without a phone
 * number is asked to bind one.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobTest extends ServerTestBase {

    @Test
    public void tabsBackToTopAndDoubleBack() {
        AppDriver app = new AppDriver().loginAsSeedAccount().waitForView("A minute of mental math");
        NavigatorActivity main = app.top(NavigatorActivity.class);

        app.tap("Me").waitForView("Alex Chen");
        assertFalse(app.isShown("A minute of mental math"));
        app.tap("Home").waitForView("A minute of mental math");

        RecyclerView feed = main.findViewById(R.id.rv_home);
        feed.scrollBy(0, 2000);
        app.waitForView(main.getString(R.string.back_top));
        Gestures.touch(app.find(main.getString(R.string.back_top)));
        app.waitUntil("the feed back at its top", () -> !feed.canScrollVertically(-1));

        app.back();
        assertEquals(main.getString(R.string.quit_app), app.lastToast());
        assertFalse(main.isFinishing());
        app.back();
        assertTrue(main.isFinishing());
    }

    @Test
    public void anAccountWithoutPhoneIsAskedToBindOne() {
        State.Account account = server.state().accountByPhone(AppDriver.SEED_PHONE);
        account.phone = null;
        try {
            AppDriver app = new AppDriver().login("parent@example.com", AppDriver.SEED_PASSWORD);
            app.waitForView("#btn_dialog_ok").tap("#btn_dialog_ok").waitFor(ChangeCellphoneActivity.class);
        } finally {
            account.phone = AppDriver.SEED_PHONE;
        }
    }
}
