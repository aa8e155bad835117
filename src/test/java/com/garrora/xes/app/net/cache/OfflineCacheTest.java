/*
 * Checks the offline answer cache of the client that NetBusinessHelper.createClient builds,
 * against a MockWebServer. Each test stores a student id, fetches through the client while the
 * server answers, and inspects the entry DiskCacheManager then holds. It then takes the device
 * offline through Robolectric's ConnectivityManager shadow and shuts the server, so any request
 * that reaches the network fails with IOException. The tests expect an answer back offline for a
 * fresh copy saved under a Cache-Control max-age, and none for another student, for an expired
 * copy or for a request sent without that header.
 */
package com.garrora.xes.app.net.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.Utils;
import com.garrora.xes.app.net.NetOptions;
import com.garrora.xes.app.netbusiness.NetBusinessHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Answers of requests marked "Cache-Control: public, max-age=N" are kept per user on disk while
 * online, and served from there when the device is offline and the copy is younger than N
 * seconds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfflineCacheTest {

    /**
     * Mock answer body, compared character for character with what the cache returns, so it is
     * also the expected cached content.
     */
    private static final String BANNERS = "{\"status\":0,\"msg\":\"ok\",\"data\":[{\"id\":1,\"img\":\"a.png\"}]}";

    private Application app;
    private MockWebServer server;
    private OkHttpClient client;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Clearing the singleton makes getInstance bind a new preference store to this test's
        // application instead of one left by an earlier test.
        PreferenceUtil.instance = null;
        PreferenceUtil.getInstance(app);
        Utils.init(app);
        // The student id becomes the tail of the cache key, as the lookups with 1001 and 2002
        // below show.
        PreferenceUtil.put("student_id", "1001");
        server = new MockWebServer();
        server.start();
        client = NetBusinessHelper.createClient(app, new NetOptions().addCommonParams("usv", "2.5.2"), false);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void cachedAnswerIsServedOffline() throws Exception {
        HttpUrl url = server.url("/v1/banners?city=NY");
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(BANNERS));
        assertEquals(BANNERS, get(url, "public, max-age=60"));

        // Stored under the URL without its query, for this student, stamped with the save time.
        String entry = DiskCacheManager.getInstance().getCache(server.url("/v1/banners").toString() + "1001");
        // An entry is the save time in milliseconds, a '#', then the body; getCacheContent returns
        // the part after the prefix.
        assertNotNull(entry);
        // The prefix before the first '#' must parse as a timestamp no later than now.
        assertTrue(Long.parseLong(entry.substring(0, entry.indexOf('#'))) <= System.currentTimeMillis());
        assertEquals(BANNERS, DiskCacheManager.getInstance().getCacheContent(entry));

        // Offline means the shadow reports no active network; shutting the server too makes any
        // request that does reach the network fail, so the next answer can only come from disk.
        goOffline();
        server.shutdown();
        assertEquals(BANNERS, get(url, "public, max-age=60"));

        // Another student has no copy.
        PreferenceUtil.put("student_id", "2002");
        // The key now ends in 2002 and finds no entry, so the request goes to the shut server and
        // throws.
        assertOffline(url, "public, max-age=60");
    }

    @Test
    public void expiredOrUnmarkedAnswersAreNotServedOffline() throws Exception {
        HttpUrl marked = server.url("/v1/im/mineModularizeData");
        HttpUrl unmarked = server.url("/v1/user/info");
        // Two answers queued in call order: the first for the marked request, the second for the
        // unmarked one.
        server.enqueue(new MockResponse().setBody(BANNERS));
        server.enqueue(new MockResponse().setBody(BANNERS));
        get(marked, "public, max-age=1");
        get(unmarked, null);
        // No Cache-Control header means nothing is stored under this URL and student.
        assertNull(DiskCacheManager.getInstance().getCache(unmarked.toString() + "1001"));

        // Make the stored copy two seconds old.
        String key = marked.toString() + "1001";
        String entry = DiskCacheManager.getInstance().getCache(key);
        // Rewrites the entry with a save time 2000 ms ago, keeping its body; with max-age=1 the
        // copy is then a second past its limit when read offline.
        DiskCacheManager.getInstance().putCache(key, (System.currentTimeMillis() - 2000) + "#"
                + DiskCacheManager.getInstance().getCacheContent(entry));

        goOffline();
        server.shutdown();
        assertOffline(marked, "public, max-age=1");
        assertOffline(unmarked, null);
    }

    private void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /**
     * Passes only if the call throws IOException; any answer at all, cached or not, fails the
     * test.
     */
    private void assertOffline(HttpUrl url, String cacheControl) {
        try {
            get(url, cacheControl);
            fail("expected no answer offline for " + url);
        } catch (IOException expected) {
            // nothing cached: the request went to the (unreachable) network
        }
    }

    /**
     * Runs the request synchronously through the whole client, so its interceptors apply; the
     * header is added only when one is given, and the body is read before the response is closed.
     */
    private String get(HttpUrl url, String cacheControl) throws IOException {
        Request.Builder builder = new Request.Builder().url(url);
        if (cacheControl != null) {
            builder.header("Cache-Control", cacheControl);
        }
        Response response = client.newCall(builder.build()).execute();
        try {
            return response.body().string();
        } finally {
            response.close();
        }
    }
}
