/*
 * Turns a Throwable from a Retrofit call into an ApiException carrying an ERROR code and a
 * localized message. An HttpException always becomes HTTP_ERROR, and for a 400 the "msg" field of
 * the JSON error body replaces the generic message when present. ConnectException and
 * UnknownHostException become NETWORK_CONNECT_ERROR, SocketTimeoutException becomes
 * NETWORK_TIMEOUT, and anything else becomes UNKNOWN. The one-argument form resolves strings
 * through the application instance.
 */
package com.elbevio.america.activity.common.http.exception;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * <p>描述：构建Exception的引擎</p>
 *
 */
@NBSInstrumented
public class ExceptionEngine {

    /**
     * 对应HTTP的状态码
     */
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BADREQUEST = 400;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    /**
     * 根据异常，构建ApiException
     *
     * @param e
     * @return
     */
    public static ApiException handleException(Throwable e){
       // A null context makes the two-argument form look up its strings on XesAPP's instance.
       return handleException(e,null);
    }

    /**
     * 根据异常，构建ApiException
     *
     * @param e
     * @param context
     * @return
     */
    public static ApiException handleException(Throwable e, Context context) {
        ApiException ex;
        if (context == null){
            context = XesAPP.getInstance();
        }
        // All three messages are loaded before the type checks, although each branch uses only one
        // of them.
        String networkServiceTimeout = context.getString(R.string.network_service_timeout);
        String networkConnectError = context.getString(R.string.network_connect_error);
        String networkConnectErrorOther = context.getString(R.string.network_connect_error_other);
        if (e instanceof HttpException) {
            HttpException httpExc = (HttpException) e;
            switch (httpExc.code()) {
                case BADREQUEST:
                    // 400时优先使用服务端返回的msg
                    String errMsgStr = "";
                    // Both the response and its error body are checked before use, so a missing
                    // one leaves errMsgStr empty and the generic message stays.
                    Response response = httpExc.response();
                    if (response != null) {
                        ResponseBody responseBody = response.errorBody();
                        if (responseBody != null) {
                            try {
                                // OkHttp's string() reads the body to the end, so the body cannot
                                // be read again after this. optString yields an empty string when
                                // "msg" is absent. Any read or parse failure is only printed.
                                errMsgStr = NBSJSONObjectInstrumentation.init(responseBody.string())
                                        .optString("msg");
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                    // Example: a body of {"msg":"Invalid code"} makes the message "Invalid code",
                    // while an empty or non-JSON body keeps network_connect_error_other.
                    if (!TextUtils.isEmpty(errMsgStr)){
                        networkConnectErrorOther = errMsgStr;
                    }
                    // The server text ends up only in getMessage(), because ApiException derives
                    // showMsg from the code, and for HTTP_ERROR that is the server-error string.
                    ex = new ApiException(e, ERROR.HTTP_ERROR, networkConnectErrorOther);
                    break;
                default:
                    // Every status other than 400, such as 401, 404 or 503, gets the same generic
                    // message.
                    ex = new ApiException(e, ERROR.HTTP_ERROR, networkConnectErrorOther);
                    break;
            }
            return ex;
        } else if (e instanceof ConnectException) {
            ex = new ApiException(e, ERROR.NETWORK_CONNECT_ERROR, networkConnectError);
            return ex;
        } else if (e instanceof SocketTimeoutException) {
            ex = new ApiException(e, ERROR.NETWORK_TIMEOUT, networkServiceTimeout);
            return ex;
        } else if (e instanceof UnknownHostException){
            // An unresolvable host shares the connect-error code, so it shows the no-network image
            // and text, yet its message is the generic one.
            ex = new ApiException(e, ERROR.NETWORK_CONNECT_ERROR, networkConnectErrorOther);
            return ex;
        } else {
            // Any other Throwable, including a runtime error raised in the caller's own code, is
            // reported as UNKNOWN.
            ex = new ApiException(e, ERROR.UNKNOWN, networkConnectErrorOther);
            return ex;
        }
    }
}
