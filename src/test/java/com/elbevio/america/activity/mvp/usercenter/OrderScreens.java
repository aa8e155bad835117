package com.elbevio.america.activity.mvp.usercenter;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.mvp.usercenter.view.OrderPayActivity;
import com.elbevio.america.activity.mvp.usercenter.view.ShoppingRecommendActivity;
import com.elbevio.america.activity.mvp.web.SchemeManagerActivity;
import com.garrora.xes.app.resource.widget.badgeview.QBadgeView;

/**
 * Helpers of the order-area tests: the Me tab's shortcuts and badges, links opened as a Me-tab
 * module opens them, texts of shown views.
 */
final class OrderScreens {

    private OrderScreens() {
    }

    /** The seed account on its Me tab. */
    static AppDriver meTab() {
        return new AppDriver().loginAsSeedAccount().tap("Me").waitForView("#rl_yet_pay");
    }

    /** Opens a link the way a card or a push does (through the scheme router). */
    static AppDriver openLink(AppDriver app, String link) {
        SchemeManagerActivity.startScheme(app.top(), link, "我的");
        return app.settle();
    }

    /** Taps a module of the Me tab (the server's modules link to screens through the scheme router). */
    static AppDriver module(AppDriver app, String name) {
        return app.tap("Me").waitForView(name).tap(name);
    }

    /** From the Me tab: the orders waiting for payment, loaded. */
    static AppDriver toPay(AppDriver app) {
        return app.tap("#rl_yet_pay").waitFor(OrderPayActivity.class).waitForView("#btn_go_to_pay");
    }

    /**
     * From the Me tab: cancels the seed order of Grade 7 English Reading (the list's second), whose
     * class goes back to the cart, and returns to the Me tab.
     */
    static AppDriver cancelEnglishReadingOrder(AppDriver app) {
        tapInRow(toPay(app), "#rv_pay_order", "Grade 7 English Reading", "#btn_cancel_order").tap("OK")
                .waitUntil("the order cancelled", () -> !app.isShown("Grade 7 English Reading"));
        return app.back().waitForView("#rl_yet_pay");
    }

    /** From the Me tab: the cart, loaded. */
    static AppDriver cart(AppDriver app) {
        return app.tap("#rl_class_cart").waitFor(ShoppingRecommendActivity.class).waitForView("#btn_tobuy");
    }

    /** Scrolls a shown list row by row until a view with this text is shown. */
    static AppDriver seek(AppDriver app, String list, String text) {
        RecyclerView rv = (RecyclerView) app.find(list);
        for (int i = 0; !app.isShown(text) && i < rv.getAdapter().getItemCount() + 2; i++) {
            rv.scrollToPosition(i);
            app.settle();
        }
        return app;
    }

    /** Scrolls a list to the row showing rowText and taps the view #id of that row. */
    static AppDriver tapInRow(AppDriver app, String list, String rowText, String id) {
        seek(app, list, rowText);
        RecyclerView rv = (RecyclerView) app.find(list);
        View text = app.find(rowText);
        View row = text;
        while (row.getParent() != rv) {
            row = (View) row.getParent();
        }
        int viewId = app.top().getResources().getIdentifier(id.substring(1), "id", app.top().getPackageName());
        row.findViewById(viewId).performClick();
        return app.waitMs(100);
    }

    static String text(AppDriver app, String spec) {
        return ((TextView) app.find(spec)).getText().toString();
    }

    /** The number on the Me tab's badge over a shortcut; 0 when none shows. */
    static int badge(AppDriver app, String shortcut) {
        View target = app.find(shortcut);
        QBadgeView badge = find((ViewGroup) app.top().getWindow().getDecorView(), target);
        return badge == null || badge.getVisibility() != View.VISIBLE ? 0 : badge.getBadgeNumber();
    }

    private static QBadgeView find(ViewGroup group, View target) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof QBadgeView && ((QBadgeView) v).getTargetView() == target) {
                return (QBadgeView) v;
            }
            if (v instanceof ViewGroup) {
                QBadgeView found = find((ViewGroup) v, target);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void assertShown(AppDriver app, String... texts) {
        for (String t : texts) {
            assertEquals("\"" + t + "\" shown on " + app.texts(), true, app.isShown(t));
        }
    }
}
