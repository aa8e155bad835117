/*
 * Sends requests through the client NetBusinessHelper.createClient builds to a MockWebServer and
 * reads back what arrived, to pin down the parameters and headers the client adds. setUp stores a
 * token, student, grade, city, version, device id, location and a server clock gap in preferences.
 * Each test then builds a plain request, send captures it at the server, and the assertions
 * compare its fields with those stored values. The cases cover a GET query, form and JSON bodies,
 * and how the Authorization header changes with the student id and token.
 */
package com.garrora.xes.app.netbusiness.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;

import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.Utils;
import com.garrora.xes.app.net.NetOptions;
import com.garrora.xes.app.netbusiness.NetBusinessHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app's client (NetBusinessHelper.createClient) adds the common parameters and headers the
 * server reads: token and app facts in the query, the form or the JSON body, and the
 * Authorization, device and signing headers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppRequestParamsHeadersTest {

    private MockWebServer server;
    private OkHttpClient client;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceUtil.instance = null;
        PreferenceUtil.getInstance(app);
        Utils.init(app);
        server = new MockWebServer();
        server.start();
        // Caller options: usv as a common parameter and x-caller as a common header, both expected
        // back on the captured requests.
        client = NetBusinessHelper.createClient(app, new NetOptions().addCommonParams("usv", "2.5.2")
                .addCommonHeaders("x-caller", "test"), false);

        PreferenceUtil.put("token", "tk-1");
        PreferenceUtil.put("student_id", "1001");
        PreferenceUtil.put("user_grade_id", "7");
        PreferenceUtil.put("user_city_code", "NY");
        PreferenceUtil.put("app_version", "7.1.0");
        PreferenceUtil.put("xes_only_device_id", "device-1");
        PreferenceUtil.put("lat", "40.7");
        PreferenceUtil.put("lng", "-74.0");
        // A gap of 60000 ms; the timestamp header is expected to be local time plus this gap.
        PreferenceUtil.put("server_local_time_gap", Long.valueOf(60000L));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void getRequestCarriesCommonQueryAndHeaders() throws Exception {
        // Taken before sending so the timestamp header can be bounded from both sides.
        long before = System.currentTimeMillis();
        RecordedRequest r = send(new Request.Builder().url(server.url("/v1/banners?city=NY")).build());
        HttpUrl url = r.getRequestUrl();
        assertEquals("NY", url.queryParameter("city"));
        assertEquals("2.5.2", url.queryParameter("usv"));
        // The test stores no client_type, so this value comes from the client itself.
        assertEquals("2", url.queryParameter("client_type"));
        assertEquals("7.1.0", url.queryParameter("v"));
        assertEquals("tk-1", url.queryParameter("token"));
        assertEquals("40.7", url.queryParameter("lat"));
        assertEquals("-74.0", url.queryParameter("lng"));

        assertEquals("Bearer tk-1", r.getHeader("Authorization"));
        assertEquals("test", r.getHeader("x-caller"));
        assertEquals("7", r.getHeader("gradeId"));
        assertEquals("NY", r.getHeader("area"));
        assertEquals("7.1.0", r.getHeader("v"));
        assertEquals("2", r.getHeader("client_type"));
        assertEquals("device-1", r.getHeader("devid"));
        // Robolectric's SDK level, so the expected value follows the configured SDK.
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), r.getHeader("api_level"));
        assertEquals("HmacMD5", r.getHeader("algorithm"));
        // The nonce differs per request, so only its form is checked: 32 lowercase hex characters.
        assertTrue(r.getHeader("nonce").matches("[0-9a-f]{32}"));
        long timestamp = Long.parseLong(r.getHeader("timestamp"));
        // Example: with before at 1000 and the check at 1050, the header must lie between 61000
        // and 61050.
        assertTrue("timestamp follows the server clock gap", timestamp >= before + 60000L && timestamp <= System.currentTimeMillis() + 60000L);
        // Signing stays off while no access id is stored.
        assertNull(r.getHeader("accessid"));
        assertNull(r.getHeader("sign"));
    }

    @Test
    public void postBodiesGetTheCommonParams() throws Exception {
        RecordedRequest form = send(new Request.Builder().url(server.url("/v1/address/list"))
                .post(new FormBody.Builder().add("default", "1").build()).build());
        // The form body is split back into decoded fields; the caller's own field must survive
        // beside the added ones.
        Map<String, String> fields = formFields(form.getBody().readUtf8());
        assertEquals("1", fields.get("default"));
        assertEquals("tk-1", fields.get("token"));
        assertEquals("2.5.2", fields.get("usv"));
        assertEquals("2", fields.get("client_type"));

        RecordedRequest json = send(new Request.Builder().url(server.url("/v1/user/comment"))
                .post(RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), "{\"page\":2,\"token\":\"mine\"}")).build());
        // Common parameters are merged into the JSON object itself rather than into the query.
        JSONObject body = new JSONObject(json.getBody().readUtf8());
        assertEquals(2, body.getInt("page"));
        // A token the body already has wins.
        assertEquals("mine", body.getString("token"));
        assertEquals("2.5.2", body.getString("usv"));
        assertEquals("7.1.0", body.getString("v"));
    }

    @Test
    public void authorizationFollowsTheSession() throws Exception {
        // A caller's own authorization is used as it is.
        RecordedRequest custom = send(new Request.Builder().url(server.url("/v1/im/users"))
                .header("Custom-Authorization", "Bearer special").build());
        // The Custom-Authorization value ends up as the Authorization header, in place of the
        // stored token's Bearer value.
        assertEquals("Bearer special", custom.getHeader("Authorization"));

        // A guest (no student id) sends its token as a tourist token.
        PreferenceUtil.put("student_id", "");
        assertEquals("TouristBearer tk-1", send(new Request.Builder().url(server.url("/v1/banners")).build()).getHeader("Authorization"));

        // After logout (no token) neither the header nor the token parameter is sent any more.
        PreferenceUtil.put("token", "");
        RecordedRequest loggedOut = send(new Request.Builder().url(server.url("/v1/banners")).build());
        assertNull(loggedOut.getHeader("Authorization"));
        assertNull(loggedOut.getRequestUrl().queryParameter("token"));
        // Common options are still added with no session.
        assertEquals("2.5.2", loggedOut.getRequestUrl().queryParameter("usv"));
    }

    /**
     * Queues one answer per call so the server always has one ready, closes the response unread,
     * then takes the recorded request; takeRequest hands requests back in arrival order, so each
     * send pairs with the request it made.
     */
    private RecordedRequest send(Request request) throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody("{\"status\":0,\"msg\":\"ok\"}"));
        client.newCall(request).execute().close();
        return server.takeRequest();
    }

    /**
     * Splits an x-www-form-urlencoded body on '&' and the first '=', URL-decoding both sides; a
     * pair with no '=' maps to an empty string and a repeated name keeps its last value. Example:
     * a=1&b=x%20y gives a=1 and b=x y.
     */
    private static Map<String, String> formFields(String body) throws Exception {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(java.net.URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? java.net.URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return fields;
    }
}
