/*
 * OkHttp interceptor that rewrites each outgoing request before it proceeds. It sets an
 * Accept-Language header of en-US. Where a "v" parameter already exists, it replaces the value
 * with 7.1.0 in the query string, in a form body or in a non-multipart JSON body. Requests without
 * "v" keep their URL and body. An exception while reading or rebuilding the body is printed, and
 * the request continues with only the header and URL changes.
 */
package com.elbevio.america.activity.common.http;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;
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

import okio.Buffer;

import org.json.JSONObject;

@NBSInstrumented
public class LanguageInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // The rewritten request, not the original, is what the next link of the chain receives.
        return chain.proceed(replaceParams(request));
    }

    private Request replaceParams(Request request) {

        Request.Builder builder = request.newBuilder();
        /**
         * header中增加语言字段
         */
        builder.header("Accept-Language", "en-US");
        // 如果url中有version字段,则重新添加version改码版本，否则不修改
        HttpUrl httpUrl = request.url();
        // queryParameter returns the first value of "v"; when it is absent or empty the URL is
        // left as it was.
        String vUrl = httpUrl.queryParameter("v");
        if (!TextUtils.isEmpty(vUrl)) {
            Set<String> names = httpUrl.queryParameterNames();
            Map<String, String> maps = new HashMap<>();
            if (names != null && names.size() > 0) {
                // Because queryParameter returns only the first value, a repeated name keeps one
                // value, e.g. ?a=1&a=2&v=3 ends up as a=1 and v=7.1.0.
                for (String paramName : names) {
                    String value = httpUrl.queryParameter(paramName);
                    maps.put(paramName, value);
                }
            }
            maps.put("v", "7.1.0");
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            Iterator<Map.Entry<String, String>> iter = maps.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                // All existing values for a name are removed before the single value is added
                // back, so duplicates collapse and the rebuilt parameters follow HashMap iteration
                // order, not the original order.
                urlBuilder.removeAllQueryParameters(entry.getKey().toString());
                urlBuilder.addQueryParameter(entry.getKey().toString(), entry.getValue().toString());
            }
            builder.url(urlBuilder.build());
        }

        /**
         * 请求体中的v参数重置版本号
         */
        RequestBody body = request.body();
        if (body != null) {
            try {
                // Multipart bodies are passed through unchanged, as are bodies whose contentLength
                // is 0 or -1 (unknown).
                if (!(body instanceof MultipartBody) && body.contentLength() > 0) {
                    if (body instanceof FormBody) {
                        FormBody formBody = (FormBody) body;
                        Map<String, String> formMaps = new HashMap<>();
                        for (int x = 0; x < formBody.size(); x++) {
                            // The first value wins when a field name repeats, matching the URL
                            // handling, and later duplicates are dropped from the rebuilt form.
                            if (formMaps.get(formBody.name(x)) == null) {
                                formMaps.put(formBody.name(x), formBody.value(x));
                            }
                        }
                        //必须带有v参数, 仅重置v参数值否则不处理
                        if (formMaps.get("v") != null) {
                            formMaps.put("v", "7.1.0");
                            // The form is rebuilt from the map, so field order follows HashMap
                            // iteration rather than the original order.
                            FormBody.Builder formBodyBuilder = new FormBody.Builder();
                            Iterator<Map.Entry<String, String>> iter = formMaps.entrySet().iterator();
                            while (iter.hasNext()) {
                                Map.Entry entry = iter.next();
                                formBodyBuilder.add(entry.getKey().toString(), entry.getValue().toString());
                            }
                            // The original method is kept with the new body, e.g. POST stays POST.
                            builder.method(request.method(), formBodyBuilder.build());
                        }
                    } else {
                        //重置版本号
                        Buffer buffer = new Buffer();
                        body.writeTo(buffer);//将原版请求报文数据写入缓冲区进行深拷贝
                        byte[] bytes = buffer.readByteArray();
                        if (bytes != null && bytes.length > 0) {
                            // The buffered bytes are decoded as UTF-8 and parsed as a JSON object;
                            // a body that is not JSON throws, is caught below and stays unchanged.
                            String oldInfo = new String(bytes, "UTF-8");
                            if (!TextUtils.isEmpty(oldInfo)) {
                                JSONObject oldJson = NBSJSONObjectInstrumentation.init(oldInfo);
                                //必须有版本参数才改
                                if (oldJson.has("v")) {
                                    oldJson.remove("v");
                                    oldJson.put("v", "7.1.0");
                                    // Serializes the updated object back to text through the
                                    // instrumentation wrapper.
                                    String newInfo = (!(oldJson instanceof JSONObject)) ? oldJson.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) oldJson);
                                    // The new body is always labelled application/json with UTF-8,
                                    // whatever content type the original had.
                                    MediaType contentType = MediaType.parse("application/json; charset=UTF-8");
                                    RequestBody newBody = RequestBody.create(contentType, newInfo);
                                    builder.method(request.method(), newBody);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return builder.build();
    }
}
