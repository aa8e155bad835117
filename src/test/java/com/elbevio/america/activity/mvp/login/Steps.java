package com.elbevio.america.activity.mvp.login;

import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.mvp.navigator.view.MySettingActivity;

import standin.server.StandInServer;

/** Steps the login-area tests share, taken through the app's own screens. */
public final class Steps {

    private Steps() {
    }

    /** From the launcher to the login screen (SMS-code mode) through the privacy notice and the navigator. */
    public static AppDriver toLogin(AppDriver app) {
        return app.launch().tap("#btn_sure").tap("#tv_login_xes");
    }

    /** Logged in as the seed account, from the Me tab to the settings screen. */
    public static AppDriver toSettings(AppDriver app) {
        return app.loginAsSeedAccount().tap("Me").tap("#setting_icon").waitFor(MySettingActivity.class);
    }

    /** The code the server "sent" to this phone, once it has. */
    public static String smsCode(AppDriver app, StandInServer server, String phone) {
        app.waitUntil("an SMS code for " + phone, () -> server.lastSmsCode(phone) != null);
        return server.lastSmsCode(phone);
    }

    public static String mailCode(AppDriver app, StandInServer server, String email) {
        app.waitUntil("an e-mail code for " + email, () -> server.lastMailCode(email) != null);
        return server.lastMailCode(email);
    }

    /** Waits for a toast with this text. */
    public static AppDriver toast(AppDriver app, String text) {
        return app.waitUntil("toast \"" + text + "\"", () -> text.equals(app.lastToast()));
    }
}
