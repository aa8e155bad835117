/*
 * Inspects every response body once it returns. A readable-text body that parses as a BaseResponse
 * triggers a broadcast with its status code and message. Status code 30002 also triggers a token
 * refresh and one retry. For the retry, responseCast blocks on NetBusinessHelper.lockObj until
 * TokenManager finishes refreshing. replaceToken then puts the new token into the Authorization
 * header, the URL query and a form or JSON body, and re-signs the request. intercept closes the
 * first response and returns the retried one; any failure along the way leaves the original
 * response returned.
 */
package com.garrora.xes.app.netbusiness.interceptor;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.net.NetHelper;
import com.garrora.xes.app.netbusiness.NetBusinessHelper;
import com.garrora.xes.app.netbusiness.model.BaseResponse;
import com.garrora.xes.app.netbusiness.token.SignGenerater;
import com.garrora.xes.app.netbusiness.token.TokenManager;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

@NBSInstrumented
public class ServerStatusInterceptor implements Interceptor {
    /**
     * Charset used when the response's Content-Type names none.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Log.e("ServerStatusInterceptor", "----");
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        // A non-null result means a retry; the retried response is returned without going through
        // responseCast again, so at most one retry happens per call.
        Request requestNew = responseCast(request, response, responseBody);
        if(requestNew != null){
            // The first response is closed before proceeding again so its body and connection are
            // released.
            response.close();
            response = chain.proceed(requestNew);
        }
        return response;
    }

    private Request responseCast(Request request, Response response, ResponseBody responseBody) throws IOException {

        // Responses that carry no body by HTTP rules, such as HEAD replies or 204 and 304 codes,
        // are not inspected.
        if (!HttpHeaders.hasBody(response)) {
            return null;
        }

        BufferedSource source = responseBody.source();
        // The full body is loaded into the source's buffer and a clone is read below, which leaves
        // the body unread for whoever consumes the response.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();

        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(UTF8);
        }

        // Bodies that isPlaintext judges binary are never parsed or broadcast.
        boolean plaintext = isPlaintext(buffer);
        try {
            if(plaintext) {
                String bodyString = buffer.clone().readString(charset);
                Gson gson = new Gson();
                BaseResponse baseResponse = NBSGsonInstrumentation.fromJson(gson, bodyString, BaseResponse.class);
                if(baseResponse != null){
                    Intent intent = new Intent();
                    // The broadcast is sent for every body that parses, whatever its status code,
                    // not only for 30002.
                    intent.putExtra("status", baseResponse.getStatusCode());
                    intent.putExtra("msg", baseResponse.getMsg());
                    intent.setAction("com.garrora.xes.app.error_status_action");
                    NetHelper.getContext().sendBroadcast(intent);
                    if(baseResponse.getStatusCode() == 30002){
                        // The refresh starts while this thread holds NetBusinessHelper.lockObj, so
                        // its notify (from the main thread) cannot come before the wait; when no
                        // refresh could be started (no readable refresh token) there is nothing
                        // to wait for. The token is reread from preferences after that.
                        synchronized (NetBusinessHelper.lockObj) {
                            TokenManager.getInstance().refreshToken();
                            if (TokenManager.getInstance().isRefreshing()) {
                                NetBusinessHelper.lockObj.wait();
                            }
                        }
                        return replaceToken(request);
                    }
                }
            }
        } catch (Exception e) {
            // Parse errors, an interrupted wait or a failure while rebuilding the request all end
            // here, so no retry happens and the original response is used.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 刷新token之后，需要更换老的token,不然会重新使用旧token请求
     * */
    private Request replaceToken(Request request){
        // SignInterceptor's signature covers query and body values, token included, so after the
        // header, URL and body are updated on this copy, the result is passed through
        // SignGenerater.reSign.
        Request.Builder builder = request.newBuilder();

        String newToken = PreferenceUtil.getStr("token");
        // Same rule as AppHeadersInterceptor: TouristBearer without a stored student_id, Bearer
        // with one; with no stored token the old Authorization header stays.
        if (!TextUtils.isEmpty(newToken)) {
            builder.removeHeader("Authorization");
            String userId = PreferenceUtil.getStr("student_id");
            if (TextUtils.isEmpty(userId)) {
                builder.addHeader("Authorization", "TouristBearer " + newToken);
            } else {
                builder.addHeader("Authorization", "Bearer " + newToken);
            }
        }

        HttpUrl httpUrl = request.url();

        String urlToken = httpUrl.queryParameter("token");
        // The query is rewritten only when it already has a non-empty token. Each name keeps only
        // its first value and is removed, then re-added in HashMap order, so ?a=1&a=2&token=old
        // becomes a=1 plus token=new, possibly reordered.
        if (!TextUtils.isEmpty(urlToken)) {
            Set<String> queryParamMap = httpUrl.queryParameterNames();
            Map<String, String> tempMap = new HashMap<>();
            if (queryParamMap != null && queryParamMap.size() > 0) {
                for (String key : queryParamMap) {
                    tempMap.put(key, httpUrl.queryParameter(key));
                }
            }
            tempMap.put("token", newToken);
            HttpUrl.Builder builderUrl = httpUrl.newBuilder();
            Iterator<Map.Entry<String, String>> iterator = tempMap.entrySet().iterator();
            Map.Entry<String, String> enty = null;
            while (iterator.hasNext()) {
                enty = iterator.next();
                builderUrl.removeAllQueryParameters(enty.getKey().toString());
                builderUrl.addQueryParameter(enty.getKey().toString(), enty.getValue().toString());
            }
            builder.url(builderUrl.build());
        }

        RequestBody requestBody = request.body();
        if (requestBody != null) {
            try {
                // Multipart bodies and bodies of unknown or zero length are left as they are.
                if ((!(requestBody instanceof MultipartBody))) {
                    if (requestBody.contentLength() > 0) {
                        if ((requestBody instanceof FormBody)) {
                            FormBody formBody = (FormBody) requestBody;
                            Map<String, String> maps = new HashMap<>();
                            for (int i = 0; i < formBody.size(); i++) {
                                // For a field name repeated in the form, only its first value
                                // survives the rebuild.
                                if (maps.get(formBody.name(i)) != null) {
                                    continue;
                                }
                                maps.put(formBody.name(i), formBody.value(i));
                            }

                            // The form is rebuilt only if it has a token field. Field order then
                            // follows HashMap order, and the new body keeps the request's method.
                            if (maps.get("token") != null) {
                                maps.put("token", newToken);
                                FormBody.Builder newFormBodyBuilder = new FormBody.Builder();
                                Iterator<Map.Entry<String, String>> iterator = maps.entrySet().iterator();
                                Map.Entry<String, String> enty = null;
                                while (iterator.hasNext()) {
                                    enty = iterator.next();
                                    newFormBodyBuilder.add(enty.getKey().toString(), enty.getValue().toString());
                                }
                                builder.method(request.method(), newFormBodyBuilder.build());
                            }
                        } else {
                            // Any other body is read as UTF-8 JSON. A body that isn't a JSON
                            // object throws and is caught below, which leaves the body unchanged
                            // while the header and URL edits still apply.
                            Buffer buffer = new Buffer();
                            requestBody.writeTo(buffer);
                            byte[] bt = buffer.readByteArray();
                            if (bt != null && bt.length > 0) {
                                String str = new String(bt, "UTF-8");
                                if (!TextUtils.isEmpty(str)) {

                                    JSONObject object = NBSJSONObjectInstrumentation.init(str);
                                    if (object.has("token")) {
                                        object.remove("token");
                                        object.put("token", newToken);
                                        String strObject = NBSJSONObjectInstrumentation.toString(object);
                                        // The new body is always typed JSON UTF-8, whatever the
                                        // original Content-Type was.
                                        MediaType mType = MediaType.parse("application/json; charset=UTF-8");
                                        RequestBody newBody = RequestBody.create(mType, strObject);
                                        builder.method(request.method(), newBody);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return SignGenerater.reSign(builder.build());
    }

    /**
     * Returns true if the body in question probably contains human readable text. Uses a small sample
     * of code points to detect unicode control characters commonly used in binary file signatures.
     */
    private boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // At most the first 64 bytes are copied and at most 16 code points are inspected. One
            // control character that isn't whitespace, such as a NUL byte, marks the body as
            // binary, while an empty buffer counts as text.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }
}
