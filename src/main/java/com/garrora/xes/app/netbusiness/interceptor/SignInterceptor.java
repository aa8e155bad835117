/*
 * Adds a sign header to requests that carry an accessid header and leaves all other requests
 * unchanged. addSign gathers values into one map, and the first source to supply a name wins. The
 * nine listed headers come first, then URL query parameters, then body fields: from a form, from
 * the text parts of a multipart body, or from the top-level primitive members of a JSON body.
 * sortToStr turns the map into a key-sorted string, and JNIUtil.hmac computes the sign from it
 * with the stored access_key. The headers it reads are the ones AppHeadersInterceptor sets, so
 * that interceptor has to run first.
 */
package com.garrora.xes.app.netbusiness.interceptor;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.garrora.xes.app.common.utils.JNIUtil;
import com.garrora.xes.app.common.utils.PreferenceUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * ====================================================
 * 描    述：需要签名校验的网络请求 需要做的拦截处理
 * =====================================================
 */
public class SignInterceptor implements Interceptor {

    //需要签名的headers
    private String[] signHeaders = new String[]{
            "area", "gradeId", "devid", "v", "client_type", "timestamp", "accessid", "nonce", "algorithm"
    };

    /**
     * Fixed-size list view of signHeaders, used only for contains(); the match is case-sensitive,
     * so a header spelled GradeId is not signed.
     */
    private List<String> signHeaderList = Arrays.asList(signHeaders);

    @Override
    public Response intercept(Chain chain) throws IOException {

        return chain.proceed(addSign(chain));
    }

    private Request addSign(Chain chain) {
        Request request = chain.request();
        String accessid = request.header("accessid");

        if (!TextUtils.isEmpty(accessid)) {
            Map<String, String> signMap = new HashMap<>();

            //header的参数取出来
            Headers headers = request.headers();

            Set<String> nameList = headers.names();
            for (String name : nameList) {
                if (signHeaderList.contains(name)) {
                    // Headers.get returns the last value when a header name repeats.
                    signMap.put(name, headers.get(name));
                }
            }

            //url 参数也加入进来
            HttpUrl httpUrl = request.url();
            Set<String> parameterSet = httpUrl.queryParameterNames();

            if (parameterSet != null && parameterSet.size() > 0) {
                for (String key : parameterSet) {
                    // A query parameter is skipped when a header already supplied the name;
                    // queryParameter gives the first value of a repeated name.
                    if (signMap.get(key) == null) {
                        signMap.put(key, httpUrl.queryParameter(key));
                    }
                }
            }

            //request.body的参数也加入进来
            RequestBody requestBody = request.body();
            if (requestBody != null) {
                try {
                    // Bodies of unknown length (-1) or zero length add nothing. Any exception
                    // while reading the body is caught below, and signing goes on with the values
                    // gathered so far.
                    if (requestBody.contentLength() > 0) {
                        if (requestBody instanceof FormBody) { //普通的表单上传
                            FormBody formBody = (FormBody) requestBody;
                            for (int i = 0; i < formBody.size(); i++) {
                                if (signMap.get(formBody.name(i)) == null) {
                                    signMap.put(formBody.name(i), formBody.value(i));
                                }

                            }
                        } else if (requestBody instanceof MultipartBody) { //文件上传
                            // 文件上传的一部分
                            MultipartBody multipartBody = (MultipartBody) requestBody;
                            for (int i = 0; i < multipartBody.size(); i++) {
                                MultipartBody.Part part = multipartBody.part(i);
                                RequestBody body = part.body();
                                if (body.contentType() == null || "text".equals(body.contentType().type())) {
                                    String value = getStringFromRequestBody(body);

                                    //key值获取
                                    String key = null;
                                    // The key is taken from the first part header that contains
                                    // name=, with quotes stripped: form-data; name="age" gives
                                    // age.
                                    for (int j = 0; j < part.headers().size(); j++) {
                                        String disposition = part.headers().value(j);
                                        String nameArrayTemp[] = disposition.split("name=");
                                        if (nameArrayTemp.length > 1) {
                                            key = nameArrayTemp[1];
                                            if (key.contains("\"")) {
                                                key = key.replace("\"", "");
                                            }
                                            break;
                                        }
                                    }
                                    if (!TextUtils.isEmpty(key)) {
                                        if (signMap.get(key) == null) {
                                            signMap.put(key, value);
                                        }
                                    }
                                }
                            }
                        } else { //json参数传递
                            // Other bodies are parsed as JSON; a body whose top level isn't an
                            // object fails the cast and throws, which is caught below.
                            Buffer buffer = new Buffer();
                            requestBody.writeTo(buffer);
                            byte[] bt = buffer.readByteArray();
                            if (bt != null && bt.length > 0) {
                                String str = new String(bt, "UTF-8");

                                if (!TextUtils.isEmpty(str)) {
                                    JsonParser parse = new JsonParser();
                                    JsonObject jsObject = (JsonObject) parse.parse(str);
                                    Set<Map.Entry<String, JsonElement>> entries = jsObject.entrySet();
                                    for (Map.Entry<String, JsonElement> se : entries) {
                                        // Nested objects, arrays and JSON null fail isEnable and
                                        // are left out; numbers and booleans enter as their string
                                        // form, such as 3 or true.
                                        if (isEnable(se.getValue())) {
                                            if (signMap.get(se.getKey()) == null) {
                                                signMap.put(se.getKey(), se.getValue().getAsString());
                                            }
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

            //根据参数名ascii排序(前后台遵循是同样的规则即可)
            String data = sortToStr(signMap);

            //加密私钥暂时保存
            String accessKey = PreferenceUtil.getStr("access_key");

            //按照算法公式生产签名
            String sign = JNIUtil.hmac(accessKey, data);

            Log.d("-network-", "sign: sign:" + sign);

            //签名放到header头
            Request.Builder requestBuilder = request.newBuilder();
            // addHeader appends, so a sign header already present would be kept alongside the new
            // one.
            requestBuilder.addHeader("sign", sign);
            request = requestBuilder.build();
        }
        return request;
    }

    private boolean isEnable(JsonElement jsonElement) {
        return jsonElement.isJsonPrimitive();
    }

    /**
     * Reads a part's body into a UTF-8 string. It returns null for an empty body or an
     * IOException, and sortToStr later drops null values.
     */
    public static String getStringFromRequestBody(RequestBody requestBody) {
        String paramsStr = null;
        Buffer buffer = new Buffer();
        try {
            requestBody.writeTo(buffer);
            byte[] bt = buffer.readByteArray();
            if (bt.length > 0) {
                paramsStr = new String(bt, "UTF-8");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return paramsStr;
    }

    private String sortToStr(Map<String, String> signParams) {
        List<Map.Entry<String, String>> infoIds = new ArrayList<>(signParams.entrySet());
        // Keys are ordered by String.compareTo, one code unit at a time, so uppercase letters sort
        // before lowercase ones.
        Collections.sort(infoIds, (arg0, arg1) -> arg0.getKey().compareTo(arg1.getKey()));
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : infoIds) {
            String k1 = entry.getKey();
            String v1 = entry.getValue();
            // Values are trimmed, and pairs with an empty key or value are dropped.
            if (!TextUtils.isEmpty(v1)) {
                v1 = v1.trim();
            }
            if (!TextUtils.isEmpty(k1) && !TextUtils.isEmpty(v1)) {
                sb.append(k1).append("=").append(v1).append("&");
            }
        }
        String ret = sb.toString();
        // Strips the trailing &. Example: {v=1.0, area=" 10 ", b=""} gives area=10&v=1.0; an empty
        // map gives an empty string.
        if (ret != null && ret.length() > 0) {
            ret = ret.substring(0, ret.length() - 1);
        }
        return ret;
    }
}
