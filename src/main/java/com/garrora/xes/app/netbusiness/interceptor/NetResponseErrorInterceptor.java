/*
 * Turns non-2xx responses whose body parses as a BaseResponse into HTTP 200 responses that carry
 * the same headers, message and body, so the next layer sees a 200 with the error fields in the
 * body. Bodies that don't parse are handed back with their original status and a rebuilt body. 2xx
 * responses pass through untouched.
 */
package com.garrora.xes.app.netbusiness.interceptor;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.garrora.xes.app.common.utils.GsonUtil;
import com.garrora.xes.app.netbusiness.model.BaseResponse;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@NBSInstrumented
public class NetResponseErrorInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response originalResponse = chain.proceed(request);

        if (!originalResponse.isSuccessful()) {

            // string() consumes the body, so a new body is built from bodyStr below. If the body is
            // not converted, the original response is returned with a body rebuilt from bodyStr.
            String bodyStr = originalResponse.body().string();

            Gson gson = GsonUtil.gson();
            BaseResponse response;
            try {
                // Malformed JSON throws a JsonParseException subtype and is mapped to null, so it
                // falls to the fallback branch just like a null result.
                response = NBSGsonInstrumentation.fromJson(gson, bodyStr, BaseResponse.class);
            } catch (JsonParseException e) {
                response = null;
            }
            if (response != null) {
                MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
                ResponseBody body = ResponseBody.create(mediaType, bodyStr);
                Headers headers = originalResponse.headers();
                // The new body is labeled JSON UTF-8 whatever the original type was, and the
                // protocol is fixed to HTTP/1.1.
                Response newResponse = new Response.Builder().removeHeader("Pragma")
                        .body(body)
                        .headers(headers)
                        .message(originalResponse.message())
                        .request(request)
                        .protocol(Protocol.HTTP_1_1)
                        .code(200)
                        .build();
                return newResponse;
            }
            // string() consumed the original body, so a fresh body built from bodyStr with the
            // original content type is attached.
            return originalResponse.newBuilder()
                    .body(ResponseBody.create(originalResponse.body().contentType(), bodyStr))
                    .build();
        }

        return originalResponse;
    }
}
