/*
 * Merges NetHelper's common parameters into each outgoing request before it proceeds. POST
 * requests are handled by body type: form bodies are rebuilt, multipart bodies get extra form-data
 * parts, and other bodies are treated as JSON objects, or as query parameters when empty. Every
 * other method gets the parameters on the URL. In each case a value already present in the request
 * wins over a common value with the same name.
 */
package com.garrora.xes.app.net.interceptor;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.garrora.xes.app.net.NetHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
public class ParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        oldRequest = addCommonParams(oldRequest);
        return chain.proceed(oldRequest);
    }

    /**
     * The map starts from the common params and the URL's own pairs are put on top, so request
     * values override. Each key is then removed and added back once, so a name repeated in the
     * query keeps only its last value. E.g. common {a=1, b=2} with ?a=9&a=8 gives a=8 and b=2, in
     * HashMap order.
     */
    private Request addGetParams(Request oldRequest) {
        HttpUrl.Builder builder = oldRequest.url().newBuilder();
        HttpUrl json = oldRequest.url();
        Set<String> paramNames = oldRequest.url().queryParameterNames();
        Map<String, String> commonParam = NetHelper.getInstance().getCommonParams();
        if (commonParam == null) {
            commonParam = new HashMap<>();
        }
        Map<String, String> newParam = new HashMap<>(commonParam);
        if (paramNames != null && paramNames.size() > 0) {
            for (int i = 0; i < json.querySize(); i++) {
                newParam.put(json.queryParameterName(i), json.queryParameterValue(i));
            }
        }
        for (Map.Entry<String, String> param : newParam.entrySet()) {
            builder.removeAllQueryParameters(param.getKey());
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        HttpUrl tempUrl = builder.build();
        return oldRequest.newBuilder().url(tempUrl).build();
    }

    private Request addPostParams(Request oldRequest) {
        Request.Builder builder = oldRequest.newBuilder();
        Map<String, String> commonParam = NetHelper.getInstance().getCommonParams();
        if (commonParam == null) {
            commonParam = new HashMap<>();
        }
        Map<String, String> newParam = new HashMap<>(commonParam);
        RequestBody body = oldRequest.body();
        // The form is rebuilt from the merged map, so the original field order is lost and a
        // repeated name keeps only its last value.
        if (body instanceof FormBody) {
            FormBody.Builder formBody = new FormBody.Builder();
            FormBody fbody = (FormBody) body;
            if (fbody.size() > 0) {
                for (int i = 0; i < fbody.size(); i++) {
                    newParam.put(fbody.name(i), fbody.value(i));
                }
            }
            for (Map.Entry<String, String> param : newParam.entrySet()) {
                formBody.add(param.getKey(), param.getValue());
            }
            builder.post(formBody.build());
        } else if (body instanceof MultipartBody) {
            MultipartBody.Builder multipartBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            List<MultipartBody.Part> parts = ((MultipartBody) body).parts();
            List<String> existKeys = new ArrayList<>();
            if (parts != null && parts.size() > 0) {
                // Original parts are kept as they are. A common key counts as present when its
                // name occurs anywhere in a part's header text, such as its Content-Disposition.
                for (MultipartBody.Part part : parts) {
                    multipartBody.addPart(part);
                    String data = part.headers().toString();
                    for (Map.Entry<String, String> param : newParam.entrySet()) {
                        if (data.contains(param.getKey())) {
                            existKeys.add(param.getKey());
                        }
                    }
                }
            }
            // Only keys found in no part are appended as new form-data parts.
            for (Map.Entry<String, String> param : newParam.entrySet()) {
                if (!existKeys.contains(param.getKey()))
                    multipartBody.addFormDataPart(param.getKey(), param.getValue());
            }
            builder.post(multipartBody.build());
        } else {
            try {
                // A body of zero or unknown (-1) length stays in place, and the params go onto the
                // URL instead.
                if (body.contentLength() <= 0) {
                    return addGetParams(oldRequest);
                }
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                byte[] bs = buffer.readByteArray();
                if (bs.length > 0) {
                    String json = new String(bs, "UTF-8");
                    // With no common params or an empty body, builder still holds the original
                    // body, which is sent unchanged.
                    if (!TextUtils.isEmpty(json) && !newParam.isEmpty()) {
                        JSONObject jsonObject = NBSJSONObjectInstrumentation.init(json);
                        for (Map.Entry<String, String> param : newParam.entrySet()) {
                            // Only keys missing from the JSON are added, so values the caller sent
                            // are never overwritten.
                            if (!jsonObject.has(param.getKey())) {
                                jsonObject.put(param.getKey(), param.getValue());
                            }
                        }
                        String newJson = "";
                        if (!(jsonObject instanceof JSONObject))
                            newJson = jsonObject.toString();
                        else
                            newJson = NBSJSONObjectInstrumentation.toString((JSONObject) jsonObject);
                        MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
                        RequestBody newBody = RequestBody.create(mediaType, newJson);
                        builder.post(newBody);
                    }
                }
            } catch (Exception e) {
                // A body that is not a JSON object throws while parsing, and the request then
                // proceeds with its original body.
                e.printStackTrace();
            }
        }
        return builder.build();
    }

    private Request addCommonParams(Request oldRequest) {
        // Only the exact method "POST" takes the body path; PUT, PATCH and other methods get query
        // parameters.
        return oldRequest.method().equals("POST") ? addPostParams(oldRequest) : addGetParams(oldRequest);
    }

}
