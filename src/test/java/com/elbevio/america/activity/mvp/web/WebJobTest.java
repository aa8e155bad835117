package com.elbevio.america.activity.mvp.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.login.Steps;
import com.elbevio.america.activity.mvp.login.view.ChangeCellphoneActivity;
import com.elbevio.america.activity.mvp.login.view.KickOutActivity;
import com.elbevio.america.activity.mvp.login.view.LoginActivity;
import com.elbevio.america.activity.mvp.navigator.view.MySettingActivity;
import com.elbevio.america.activity.mvp.navigator.view.NavigatorActivity;
import com.elbevio.america.activity.mvp.selectcourse.view.SelectCourseListActivity;
import com.elbevio.america.activity.mvp.usercenter.view.WarmTips;
import com.elbevio.america.activity.utils.imgscanner.ScannerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The web container: the privacy page from the settings screen, and each handler of its JS
 * bridge as the page's script calls it (it queues the call, the app fetches the queue, the answer
 * goes back into the page).
 */
@RunWith(RobolectricTestRunner.class)
public class WebJobTest extends ServerTestBase {

    /**
     * Numbers the callback ids; it is static so ids stay distinct across tests in one JVM, and an
     * answer to an earlier call is never taken for the current one.
     */
    private static int calls;

    @Test
    public void thePageGetsTheAppsAnswers() {
        AppDriver app = openPolicyPage(Steps.toSettings(new AppDriver()));
        // A logged-in user's token is handed to the page unchanged.
        assertEquals(PreferenceUtil.getStr("token"), call(app, "getUserToken", null));
        assertEquals("true", call(app, "isNetAvailable", null));
        assertEquals("7.1.0", call(app, "getVersion", null));
        // These three state answers are JSON objects with state 1 for this logged-in account with
        // a bound phone.
        assertEquals(1, json(call(app, "getGuestMode", null)).get("state").getAsInt());
        assertEquals(1, json(call(app, "getHaveBindCellphone", null)).get("state").getAsInt());
        assertEquals(1, json(call(app, "getHaveBindCellphoneIntent", null)).get("state").getAsInt());
        JsonObject user = json(call(app, "getUserInfo", null));
        // The user info carries the seed account's student id s2001 and city 415.
        assertEquals("s2001", user.get("event_initiated_obj_value").getAsString());
        assertEquals("415", user.get("city").getAsString());
        assertEquals("", json(call(app, "getPageFrom", null)).get("pageFrom").getAsString());
        assertTrue(json(call(app, "getUserDeviceInfo", null)).has("OS"));
        // Whatever network the test runs on, the answer must be one of these five names.
        assertTrue(call(app, "networkType", null).matches("wifi|2G|3G|4G|unknown"));
        // Only the Chinese variants have an answer.
        assertNull(call(app, "getUserLanguage", null));
        // A handler the app doesn't have: the default handler answers.
        assertEquals("DefaultHandler response data", call(app, "getNoSuchThing", null));
        // None of these calls leaves the web page.
        assertTrue(app.top() instanceof AppWebViewActivity);
    }

    @Test
    public void thePageDrivesThisScreen() {
        AppDriver app = openPolicyPage(Steps.toSettings(new AppDriver()));
        // Each of these handlers changes the current screen: a toast, the title, a loading view
        // with its message that show 0 hides, and an alert closed by its button.
        call(app, "showToast", "{\"content\":\"Saved\"}");
        assertEquals("Saved", app.lastToast());
        call(app, "setTitle", "Our policy");
        app.waitForView("Our policy");
        call(app, "showLoadingView", "{\"show\":1,\"msg\":\"Please wait\"}");
        app.waitForView("Please wait");
        call(app, "showLoadingView", "{\"show\":0}");
        assertFalse(app.isShown("Please wait"));
        call(app, "showAlert", "{\"content\":\"Hello parent\",\"buttonText\":\"Fine\"}");
        app.waitForView("Hello parent").tap("Fine");
        assertFalse(app.isShown("Hello parent"));

        AudioManager audio = (AudioManager) app.top().getSystemService(Context.AUDIO_SERVICE);
        // As asserted, "0" turns the speakerphone on and "1" turns it off, and the audio mode is
        // left at in-communication.
        call(app, "loudspeaker", "0");
        assertTrue(audio.isSpeakerphoneOn());
        call(app, "loudspeaker", "1");
        assertFalse(audio.isSpeakerphoneOn());
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());

        // Closing asks first once the page wants it; the page hears the choice.
        call(app, "closeWebViewConfirm", "{\"state\":1,\"msg\":\"Leave the test?\",\"cancelTitle\":\"Stay\","
                + "\"confirmTitle\":\"Leave\",\"handleCallBack\":\"onLeave\"}");
        // Kept before the back press so the same activity can be checked for finishing afterwards.
        android.app.Activity page = app.top();
        // With a confirm set, the back key shows the page's question instead of closing.
        page.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        app.waitForView("Leave the test?").tap("Stay");
        // Choosing Stay is passed back to the page through the named callback, and the page stays
        // open.
        assertTrue(lastJs(app).contains("onLeave"));
        assertFalse(page.isFinishing());
        // closeWindow closes without asking and returns to the settings screen.
        call(app, "closeWindow", "");
        app.waitFor(MySettingActivity.class);
    }

    @Test
    public void thePageOpensOtherScreensAndEndsTheSession() {
        AppDriver app = openPolicyPage(Steps.toSettings(new AppDriver()));
        // Each handler here opens a native screen: a scheme link, the image viewer for the given
        // urls, and the course list for a test result; back returns to the page each time.
        call(app, "openNativeView", "{\"nativepath\":\"talxesapp://xes/app/WarmTips\"}");
        app.waitFor(WarmTips.class).back().waitFor(AppWebViewActivity.class);
        call(app, "scannerImg", "{\"urls\":[\"http://127.0.0.1/a.png\"],\"current\":\"http://127.0.0.1/a.png\"}");
        app.waitFor(ScannerActivity.class).back().waitFor(AppWebViewActivity.class);
        call(app, "onLineTestResult", "{\"gradeID\":\"7\",\"gradeName\":\"Grade 7\",\"subjectID\":\"2\"}");
        app.waitFor(SelectCourseListActivity.class).back().waitFor(AppWebViewActivity.class);
        // An invalid token ends the session: the kick-out screen opens and the stored student id
        // is emptied.
        call(app, "tokeninvalid", null);
        app.waitFor(KickOutActivity.class);
        assertEquals("", PreferenceUtil.getStr("student_id"));
    }

    @Test
    public void aGuestIsAskedToLogInAndToBindAPhone() {
        // A guest's path: launch, choose to just look, pick Grade 8, then go to settings through
        // the Me tab.
        AppDriver app = new AppDriver().launch().tap("#btn_sure").tap("#tv_just_look").waitForView("Grade 8")
                .tap("Grade 8").waitFor(NavigatorActivity.class).tap("Me").tap("#setting_icon");
        openPolicyPage(app.waitFor(MySettingActivity.class));
        // A guest gets the guest token in place of a user token.
        assertEquals(PreferenceUtil.getStr("guest_token"), call(app, "getUserToken", null));
        // For a guest, both prompts answer state 0 and open the login screen and the phone-binding
        // screen in turn.
        assertEquals(0, json(call(app, "openLoginVCOnGuestMode", null)).get("state").getAsInt());
        app.waitFor(LoginActivity.class).back().waitFor(AppWebViewActivity.class);
        assertEquals(0, json(call(app, "getHaveBindCellphoneIntent", null)).get("state").getAsInt());
        app.waitFor(ChangeCellphoneActivity.class);
    }

    private static AppDriver openPolicyPage(AppDriver app) {
        app.tap("#layout_policy").waitFor(AppWebViewActivity.class);
        WebView web = app.top().findViewById(R.id.webView);
        // The WebView never really loads under the test runner, so the client is told the last
        // loaded url has finished, as a real load would, before any bridge call.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        return app;
    }

    /** The page calls handler with data; returns the answer it gets back, or null. */
    private static String call(AppDriver app, String handler, String data) {
        WebView web = app.top().findViewById(R.id.webView);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Pre-increment, so ids start at cb_1.
        String id = "cb_" + (++calls);
        JsonObject message = new JsonObject();
        message.addProperty("handlerName", handler);
        message.addProperty("callbackId", id);
        if (data != null) {
            message.addProperty("data", data);
        }
        try {
            // The first URL only says a message is waiting; the second carries the queue itself as
            // a URL-encoded JSON array.
            client.shouldOverrideUrlLoading(web, "yy://__QUEUE_MESSAGE__/");
            client.shouldOverrideUrlLoading(web, "yy://return/_fetchQueue/"
                    + URLEncoder.encode("[" + message + "]", "UTF-8").replace("+", "%20"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this only turns the checked exception into a test
            // failure.
            throw new AssertionError(e);
        }
        // Lets the handler run and its answer be evaluated in the page.
        app.settle();
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // If no answer carries this call's id, the handler gave none, as for getUserLanguage.
        if (js == null || !js.contains("\"responseId\":\"" + id + "\"")) {
            return null;
        }
        // The answer is a call with one single-quoted string argument; the JSON is the text
        // between the first "('" and the last "')" with escaped quotes and backslashes undone, so
        // ...('{"responseId":"cb_3","responseData":"true"}') gives that object.
        String literal = js.substring(js.indexOf("('") + 2, js.lastIndexOf("')"))
                .replace("\\'", "'").replace("\\\\", "\\");
        JsonObject answer = json(literal);
        // A response without responseData also counts as no answer.
        return answer.has("responseData") ? answer.get("responseData").getAsString() : null;
    }

    private static String lastJs(AppDriver app) {
        return shadowOf((WebView) app.top().findViewById(R.id.webView)).getLastEvaluatedJavascript();
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }
}
