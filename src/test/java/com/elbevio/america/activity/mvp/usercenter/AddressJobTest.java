/*
 * Walks the address book that opens from an order's confirmation screen, starting from a restarted
 * server. It checks the listed addresses, fills the add form one field at a time, and picks cities
 * through both the A-Z list and the search. It then deletes the new address and chooses another
 * one for the order. The save helper taps Save and matches the toast, so each refusal is tied to
 * the first field that is still empty.
 */
package com.elbevio.america.activity.mvp.usercenter;

import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.assertShown;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.cancelEnglishReadingOrder;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.cart;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.meTab;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.seek;
import static com.elbevio.america.activity.mvp.usercenter.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.login.view.SelectCityActivity;
import com.elbevio.america.activity.mvp.selectcourse.CourseScreens;
import com.elbevio.america.activity.mvp.usercenter.view.AddressAddActivity;
import com.elbevio.america.activity.mvp.usercenter.view.AddressCityActivity;
import com.elbevio.america.activity.mvp.usercenter.view.AddressSelectActivity;
import com.elbevio.america.activity.mvp.usercenter.view.PYComfirmOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The addresses job, from an order whose materials are mailed: the address list, adding one (each
 * empty field refused in turn, the city from the A-Z list), editing one (the city from the search),
 * deleting one, and choosing the order's address.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressJobTest extends ServerTestBase {

    @Before
    public void freshServer() throws Exception {
        // Each test gets a fresh server, because this test changes the stored addresses.
        server = StudentTests.restart(server);
    }

    @Test
    public void addressesAreAddedEditedDeletedAndOneIsChosenForTheOrder() {
        AppDriver app = cart(cancelEnglishReadingOrder(meTab()));
        app.tap("#btn_tobuy").waitFor(PYComfirmOrderActivity.class).waitForView("Wei Chen");
        app.tap("#rl_receive_address").waitFor(AddressSelectActivity.class).waitForView("Lin Chen");
        assertShown(app, "1200 University Ave, Bay area, California, 94301", "88 Sunset Blvd, Los Angeles, California, 90028");

        app.tap("#tv_add_address").waitFor(AddressAddActivity.class);
        // Saving with every field empty names the real-name field. Each later save fills one more
        // field, and the message moves on in order: phone, area, street address, zip code.
        save(app, R.string.please_edit_real_name);
        app.type("#tv_receiver_name", "Grace Chen");
        save(app, R.string.address_rule2);
        app.type("#tv_edit_tel", "6175550123");
        save(app, R.string.please_select_area);
        app.tap("#iv_location").waitFor(AddressCityActivity.class).waitForView("#cityRecycle");
        seek(app, "#cityRecycle", "Boston(Massachusetts)").tap("Boston(Massachusetts)").waitFor(AddressAddActivity.class);
        // The city picked from the A-Z list is shown as picked, with its name and the state in
        // brackets.
        assertEquals("Boston(Massachusetts)", text(app, "#tv_chose_sheng_shi_xian"));
        save(app, R.string.address_rule4);
        app.type("#tv_edit_full_address", "1 Brattle St");
        save(app, R.string.zipcode_rule6);
        app.type("#tv_edit_zip_code", "02138");
        // The wait keeps a second between this tap and the last refused save, as save does, before
        // the form with all five fields filled is saved.
        app.waitMs(1000).tap("#menu_complete").waitFor(AddressSelectActivity.class).waitForView("Grace Chen");
        assertEquals(app.top().getString(R.string.add_address_success), app.lastToast());
        assertShown(seek(app, "#rv_address_select", "1 Brattle St, Boston, Massachusetts, 02138"), "Grace Chen");

        // Lin Chen moves to San Diego, found by the city search (4 letters at least).
        OrderScreens.tapInRow(app, "#rv_address_select", "Lin Chen", "#iv_address_edit").waitFor(AddressAddActivity.class);
        app.tap("#rl_show_address_picker").waitForView("#edt_search_city_input").type("#edt_search_city_input", "Cal");
        // With only three letters typed, the search button stays disabled.
        assertFalse(app.find("#tv_search_city_go").isEnabled());
        app.type("#edt_search_city_input", "California").tap("#tv_search_city_go").waitFor(SelectCityActivity.class)
                .waitForView("San Diego, California").tap("San Diego, California").waitFor(AddressAddActivity.class);
        // Only the city changes: Lin Chen keeps the street and zip, now with San Diego,
        // California.
        app.tap("#menu_complete").waitFor(AddressSelectActivity.class).waitForView("88 Sunset Blvd, San Diego, California, 90028");
        assertEquals(app.top().getString(R.string.update_address_success), app.lastToast());

        OrderScreens.tapInRow(app, "#rv_address_select", "Grace Chen", "#iv_address_edit").waitFor(AddressAddActivity.class);
        // Deleting asks for confirmation. The wait lasts until Grace Chen's row has gone from the
        // list.
        app.tap("#rlDelete").tap(app.top().getString(R.string.btn_ok_str)).waitFor(AddressSelectActivity.class)
                .waitUntil("Grace deleted", () -> !app.isShown("Grace Chen"));

        // Tapping a row chooses it for the order, and back returns to the confirmation screen.
        app.tap("Lin Chen").waitMs(500).back().waitFor(PYComfirmOrderActivity.class);
        assertEquals("Lin Chen", text(app, "#xes_recevier_name"));
        // On the order, the address is written without commas and without the zip code.
        assertEquals("88 Sunset Blvd San Diego California", text(app, "#xes_recevier_address"));
    }

    /** Taps Save (a second after the last tap, as the screen takes one a second) and expects the form refused with this message. */
    private static void save(AppDriver app, int message) {
        app.waitMs(1000).tap("#menu_complete");
        // The refusal is read from the last toast and compared with the string resource for the
        // given id.
        assertEquals(app.top().getString(message), app.lastToast());
    }
}
