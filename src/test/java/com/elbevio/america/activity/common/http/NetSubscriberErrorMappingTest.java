/*
 * Checks how NetSubscriber and ExceptionEngine sort answers and failures, using a MockWebServer
 * behind a Retrofit client with the RxJava 2 call adapter. Each case queues one answer, subscribes
 * a Recording, and then reads what reached the Recording's callbacks and what the shared
 * RecordingView was told to show. The adapter made by RxJava2CallAdapterFactory.create() runs the
 * call on the subscribing thread, so an assertion right after subscribe already sees the finished
 * call, and view.last() is the outcome of the latest call.
 */
package com.elbevio.america.activity.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.common.http.exception.ApiException;
import com.elbevio.america.activity.common.http.exception.ExceptionEngine;
import com.elbevio.america.activity.common.http.response.BaseResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/**
 * How NetSubscriber and ExceptionEngine turn answers and failures into what the screen shows:
 * status 0 is success; a business failure is shown as errorAction says (1 toast, 2 error view,
 * 3 nothing, 4 keep the loading dialog); kick-out codes are left to the broadcast; network
 * failures get codes 1002/1003/1004/1000 and a non-envelope payload 1001.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = XesAPP.class)
public class NetSubscriberErrorMappingTest {

    /**
     * Two endpoints: envelope returns the status/msg/data wrapper, plainList a bare JSON array
     * with no wrapper at all.
     */
    interface Api {
        @GET("/v1/thing")
        Flowable<BaseResponse<String>> envelope();

        @GET("/v1/list")
        Flowable<List<String>> plainList();
    }

    private MockWebServer server;
    private Api api;
    /**
     * Shared by every call in a test; its calls list grows across calls unless cleared.
     */
    private final RecordingView view = new RecordingView();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // A 1 s read timeout makes a NO_RESPONSE answer fail fast as a timeout instead of holding
        // up the test.
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(1, TimeUnit.SECONDS).build();
        api = new Retrofit.Builder().baseUrl(server.url("/")).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(Api.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Resolves expected messages from the app's own resources, so assertions follow the strings
     * the app shows rather than copies of them.
     */
    private static String text(int id) {
        return XesAPP.getInstance().getString(id);
    }

    /**
     * MockWebServer serves queued answers in order, so each call enqueues exactly the one answer
     * its request will get.
     */
    private Recording call(int errorAction, MockResponse answer) {
        server.enqueue(answer);
        Recording r = new Recording(view, errorAction);
        api.envelope().subscribe(r);
        return r;
    }

    private static MockResponse json(int code, String body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body);
    }

    @Test
    public void onlyStatusZeroIsSuccess() {
        Recording ok = call(NetSubscriber.SHOW_ERROR_VIEW, json(200, "{\"status\":0,\"msg\":\"\",\"data\":\"d\"}"));
        assertEquals("d", ok.success.getData());
        assertTrue(view.calls.contains("hideLoadingDialog") && view.calls.contains("stateMain"));

        // The status arrives as the string "01" and is reported as code 1, so it is read as a
        // number, not compared as text.
        Recording notOk = call(NetSubscriber.ERROR_NONE, json(200, "{\"status\":\"01\",\"msg\":\"no\"}"));
        assertEquals(null, notOk.success);
        assertEquals("1:no", notOk.failed);
        // A response with no status at all reports -1 as its code.
        assertEquals(-1, new BaseResponse<String>().getStatusCode());
    }

    @Test
    public void businessFailureIsShownAsErrorActionSays() {
        call(NetSubscriber.SHOW_ERROR_TOAST, json(200, "{\"status\":6001,\"msg\":\"Class is full\"}"));
        assertEquals("toast:Class is full", view.last());

        // An empty msg falls back to the network_service_error text in the toast.
        call(NetSubscriber.SHOW_ERROR_TOAST, json(200, "{\"status\":6001,\"msg\":\"\"}"));
        assertEquals("toast:" + text(R.string.network_service_error), view.last());

        // The error view gets the msg, the server-error image and the retry label, which
        // RecordingView joins as text|image|label.
        call(NetSubscriber.SHOW_ERROR_VIEW, json(200, "{\"status\":6001,\"msg\":\"Class is full\"}"));
        assertEquals("error:Class is full|" + R.drawable.ic_common_server_error + "|" + text(R.string.retry_again), view.last());

        view.calls.clear();
        Recording silent = call(NetSubscriber.ERROR_NONE, json(200, "{\"status\":6001,\"msg\":\"Class is full\"}"));
        assertEquals("6001:Class is full", silent.failed);
        // With ERROR_NONE the caller's onFailed gets code and msg, while the view only has its
        // loading dialog hidden.
        assertEquals("[hideLoadingDialog]", view.calls.toString());
    }

    @Test
    public void actionNoneKeepsTheLoadingDialog() {
        // Neither a success nor a business failure under ACTION_NONE hides the loading dialog.
        call(NetSubscriber.ACTION_NONE, json(200, "{\"status\":0,\"data\":\"d\"}"));
        call(NetSubscriber.ACTION_NONE, json(200, "{\"status\":6001,\"msg\":\"x\"}"));
        assertFalse(view.calls.contains("hideLoadingDialog"));
    }

    @Test
    public void kickOutAndBlackListAreNotReportedToTheCaller() {
        Recording kicked = call(NetSubscriber.SHOW_ERROR_TOAST, json(200, "{\"status\":30001,\"msg\":\"Logged in elsewhere\"}"));
        Recording blocked = call(NetSubscriber.SHOW_ERROR_TOAST, json(200, "{\"status\":30003,\"msg\":\"Blocked\"}"));
        // Status 30001 and 30003 do not reach onFailed; the view only sees the loading dialog
        // hidden, once per call.
        assertEquals(null, kicked.failed);
        assertEquals(null, blocked.failed);
        assertEquals("[hideLoadingDialog, hideLoadingDialog]", view.calls.toString());
    }

    @Test
    public void networkFailuresGetTheirCodes() throws Exception {
        // NO_RESPONSE leaves the socket silent, so the 1 s read timeout fires and is mapped to
        // 1002.
        Recording timeout = call(NetSubscriber.SHOW_ERROR_TOAST, new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        assertEquals("1002:" + text(R.string.network_service_timeout), timeout.failed);

        // ExceptionEngine is also called directly: an unknown host maps to 1004, an
        // IllegalStateException to 1000 with the server-error image.
        ApiException unknownHost = ExceptionEngine.handleException(new UnknownHostException("api.example"));
        assertEquals(1004, unknownHost.code);
        ApiException other = ExceptionEngine.handleException(new IllegalStateException());
        assertEquals(1000, other.code);
        assertEquals(R.drawable.ic_common_server_error, other.showImg);

        // With the server shut down the connection is refused, which is mapped to 1004 with the
        // connect-error text and image on the error view.
        server.shutdown();
        Recording refused = new Recording(view, NetSubscriber.SHOW_ERROR_VIEW);
        api.envelope().subscribe(refused);
        assertEquals("1004:" + text(R.string.network_connect_error), refused.failed);
        assertEquals("error:" + text(R.string.network_connect_error) + "|" + R.drawable.ic_common_connect_error
                + "|" + text(R.string.retry_again), view.last());
        // The stored Throwable is mapped again directly, and there the image is the no-network
        // one.
        assertEquals(R.mipmap.common_error_no_network, ExceptionEngine.handleException(refused.error).showImg);
    }

    @Test
    public void httpErrorReadsMsgOnlyFromA400Body() {
        // A 400 whose body is JSON with a msg hands that msg to both onFailed and the toast under
        // code 1003.
        Recording bad = call(NetSubscriber.SHOW_ERROR_TOAST, json(400, "{\"msg\":\"Phone number is taken\"}"));
        assertEquals("1003:Phone number is taken", bad.failed);
        assertEquals("toast:Phone number is taken", view.last());

        // A 400 body that is not JSON, and a 500 even with a msg, both get the
        // network_connect_error_other text.
        Recording plain400 = call(NetSubscriber.ERROR_NONE, json(400, "Bad Request"));
        assertEquals("1003:" + text(R.string.network_connect_error_other), plain400.failed);

        Recording server500 = call(NetSubscriber.ERROR_NONE, json(500, "{\"msg\":\"boom\"}"));
        assertEquals("1003:" + text(R.string.network_connect_error_other), server500.failed);
    }

    @Test
    public void payloadWithoutEnvelopeIsADataError() {
        // The bare array carries no envelope, which is reported as 1001 with the data error text.
        server.enqueue(json(200, "[\"a\",\"b\"]"));
        final List<String> failed = new ArrayList<>();
        api.plainList().subscribe(new NetSubscriber<List<String>>(view, NetSubscriber.ERROR_NONE) {
            @Override
            public void onFailed(int code, String msg) {
                failed.add(code + ":" + msg);
            }
        });
        assertEquals("[1001:" + text(R.string.data_anya_error) + "]", failed.toString());
    }

    /** A subscriber that keeps what reached its callbacks. */
    static class Recording extends NetSubscriber<BaseResponse<String>> {
        /**
         * These stay null when their callback was never called, which is how the kick-out case
         * shows onFailed was skipped.
         */
        BaseResponse<String> success;
        String failed;
        /**
         * Filled in onError before handing on, so a test can map the raw failure itself.
         */
        Throwable error;

        Recording(BaseView view, int errorAction) {
            super(view, errorAction);
        }

        @Override
        public void onDataSuccess(BaseResponse<String> response) {
            success = response;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            // Calling super keeps NetSubscriber's own handling running, and with it onFailed and
            // the view calls.
            super.onError(e);
        }

        @Override
        public void onFailed(int code, String msg) {
            failed = code + ":" + msg;
        }
    }

    /** A screen that writes down what it was asked to show. */
    static class RecordingView implements BaseView {
        final List<String> calls = new ArrayList<>();

        String last() {
            return calls.isEmpty() ? null : calls.get(calls.size() - 1);
        }

        @Override public void showErrorMsg(String msg) { calls.add("toast:" + msg); }
        /**
         * All loading variants record one name, so the tests cannot tell them apart and any msg is
         * dropped.
         */
        @Override public void showLoadingDialog() { calls.add("showLoadingDialog"); }
        @Override public void showLoadingDialog(String msg) { calls.add("showLoadingDialog"); }
        @Override public void showLoadingDialogNoBack(String msg) { calls.add("showLoadingDialog"); }
        @Override public void hideLoadingDialog() { calls.add("hideLoadingDialog"); }
        @Override public void stateMain() { calls.add("stateMain"); }
        @Override public void stateError() { calls.add("stateError"); }
        @Override public void stateEmpty() { calls.add("stateEmpty"); }
        @Override public void stateLoading() { calls.add("stateLoading"); }
        @Override public void stateError(String errStr, int imgId, String refreshStr) {
            calls.add("error:" + errStr + "|" + imgId + "|" + refreshStr);
        }
        @Override public void stateEmpty(String errStr, int imgId) { calls.add("empty:" + errStr); }
        @Override public void stateLoading(String loadingStr) { calls.add("stateLoading"); }
        /**
         * Recorded in the same form as the three-argument stateError; the click listener is not
         * recorded.
         */
        @Override public void stateError(String errStr, int imgId, String refreshStr, View.OnClickListener l) {
            calls.add("error:" + errStr + "|" + imgId + "|" + refreshStr);
        }
    }
}
