/*
 * Drives the client's handling of an expired token against a MockWebServer whose dispatcher
 * answers by request: the refresh path /v1/sf/rh gives a new access token, or drops the connection
 * while refreshFails is set; a request carrying Bearer new-token succeeds; anything else answers
 * status 30002. setUp builds the client and a Retrofit on the server's root URL and stores a
 * student id and an old token. call runs each request on a worker thread while the test thread
 * pumps the main looper, where the refresh answer is delivered, and fails if the request is still
 * pending after 20 seconds.
 */
package com.garrora.xes.app.netbusiness.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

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
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * A body with status 30002 (access token expired) makes the client refresh the token through
 * /v1/sf/rh and send the request again with the new token; a failed refresh must not leave the
 * request hanging.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TokenRefreshTest {

    private MockWebServer server;
    private OkHttpClient client;
    /**
     * One worker thread for the blocking client call, so the test thread stays free to run the
     * main looper.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Volatile because the test thread sets it and the dispatcher reads it on the server's thread.
     */
    private volatile boolean refreshFails;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceUtil.instance = null;
        PreferenceUtil.getInstance(app);
        Utils.init(app);

        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.equals("/v1/sf/rh")) {
                    if (refreshFails) {
                        // DISCONNECT_AT_START closes the connection before any answer, so the
                        // refresh call fails with an I/O error.
                        return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
                    }
                    // A successful refresh: new access and refresh tokens, two hours of validity
                    // and an exp_time two hours from now.
                    return json("{\"status\":0,\"msg\":\"ok\",\"data\":{\"access_token\":\"new-token\","
                            + "\"refresh_token\":\"refresh-2\",\"exp_duration\":7200000,\"exp_time\":"
                            + (System.currentTimeMillis() + 7200000L) + ",\"exp_threshold\":0.5}}");
                }
                // The replay is told apart from the first attempt only by this header.
                if ("Bearer new-token".equals(request.getHeader("Authorization"))) {
                    return json("{\"status\":0,\"msg\":\"ok\",\"data\":\"fresh\"}");
                }
                return json("{\"status\":30002,\"msg\":\"token expired\"}");
            }
        });
        server.start();

        client = NetBusinessHelper.createClient(app, new NetOptions().addCommonParams("usv", "2.5.2"), false);
        // Builds a Retrofit on the mock server's root URL; the refresh request is expected at this
        // same server.
        NetBusinessHelper.createRetrofit(server.url("/").toString(), client);

        PreferenceUtil.put("student_id", "1001");
        PreferenceUtil.put("token", "old-token");
    }

    @After
    public void tearDown() throws Exception {
        executor.shutdownNow();
        server.shutdown();
    }

    @Test
    public void expiredTokenIsRefreshedAndRequestReplayed() throws Exception {
        // The stored session as JSON: the old access token, refresh-1, and an exp_time of now.
        PreferenceUtil.put("refresh_token", "{\"access_token\":\"old-token\",\"refresh_token\":\"refresh-1\","
                + "\"exp_duration\":7200000,\"exp_time\":" + System.currentTimeMillis() + ",\"exp_threshold\":0.5}");

        String body = call("/v1/im/getMessageEntry?page=1");

        assertEquals(0, new JSONObject(body).getInt("status"));
        assertEquals("new-token", PreferenceUtil.getStr("token"));
        // Three requests in order: the first attempt, the refresh and the replay, which the
        // takeRequest calls below read one by one.
        assertEquals(3, server.getRequestCount());

        RecordedRequest first = server.takeRequest();
        assertEquals("Bearer old-token", first.getHeader("Authorization"));
        assertEquals("old-token", first.getRequestUrl().queryParameter("token"));

        RecordedRequest refresh = server.takeRequest();
        assertEquals("/v1/sf/rh", refresh.getRequestUrl().encodedPath());
        // The refresh body carries both stored tokens as JSON.
        JSONObject param = new JSONObject(refresh.getBody().readUtf8());
        assertEquals("old-token", param.getString("access_token"));
        assertEquals("refresh-1", param.getString("refresh_token"));

        RecordedRequest replay = server.takeRequest();
        assertEquals("/v1/im/getMessageEntry", replay.getRequestUrl().encodedPath());
        assertEquals("Bearer new-token", replay.getHeader("Authorization"));
        assertEquals("new-token", replay.getRequestUrl().queryParameter("token"));
        // The replay keeps the original query and only swaps the token.
        assertEquals("1", replay.getRequestUrl().queryParameter("page"));
    }

    @Test
    public void failedOrImpossibleRefreshDoesNotHangTheRequest() throws Exception {
        // The refresh call fails: the request is answered (with the 30002 body) instead of waiting
        // for ever, and a later refresh can start again.
        refreshFails = true;
        // A stored session without expiry fields, still holding a refresh token, so a refresh is
        // tried and fails.
        PreferenceUtil.put("refresh_token", "{\"access_token\":\"old-token\",\"refresh_token\":\"refresh-1\"}");
        assertEquals(30002, new JSONObject(call("/v1/user/info")).getInt("status"));
        // The refreshing flag must be cleared after the failure, or the next refresh could not
        // start.
        assertEquals(false, TokenManager.getInstance().isRefreshing());

        // No refresh token stored: nothing to refresh, so nothing to wait for.
        PreferenceUtil.put("refresh_token", "");
        assertEquals(30002, new JSONObject(call("/v1/user/info")).getInt("status"));
        assertEquals(false, TokenManager.getInstance().isRefreshing());
    }

    /**
     * Submits the call to the worker, then every 10 ms idles the main looper until the future is
     * done or 20 seconds pass; the final get waits at most one second since the future is already
     * complete.
     */
    private String call(String path) throws Exception {
        final Request request = new Request.Builder().url(server.url(path)).build();
        Future<String> future = executor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                Response response = client.newCall(request).execute();
                try {
                    assertNotNull(response.body());
                    return response.body().string();
                } finally {
                    response.close();
                }
            }
        });
        // The refresh answer is delivered on the main thread, which is this test thread.
        long deadline = System.currentTimeMillis() + 20000;
        while (!future.isDone()) {
            assertTrue("request still waiting for the token refresh", System.currentTimeMillis() < deadline);
            // Runs the tasks posted to the main looper so far, among them the delivery of the
            // refresh answer.
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return future.get(1, TimeUnit.SECONDS);
    }

    /**
     * Every answer is sent as UTF-8 JSON so the client reads the body's status field.
     */
    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=UTF-8").setBody(body);
    }
}
