/*
 * Recomputes a request's sign header. reSign gathers signing parameters from selected headers,
 * then query parameters, then the body (form fields, text multipart parts or a JSON object's
 * primitive members). A header value wins over a query, form or JSON value of the same name, while
 * a multipart text part overwrites any earlier one. sortToStr joins the parameters sorted by key,
 * and the JNIUtil hmac of that string under the stored access_key becomes the sign header of a
 * rebuilt request. Requests without an accessid header pass through unchanged.
 */
package com.garrora.xes.app.netbusiness.token;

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
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

public class SignGenerater {
    public static Request reSign(Request request){
        // Only headers with these names join the signature; any other header is ignored.
        List<String> list = Arrays.asList("area","gradeId","devid","v","client_type","timestamp","accessid","nonce","algorithm");

        String accesId = request.header("accessid");

        // Without an accessid header the request is returned as is, with no sign header added.
        if(TextUtils.isEmpty(accesId)){
            return request;
        }

        Map<String,String> map = new HashMap<>();

        Headers headers = request.headers();
        Set<String> set = headers.names();
        for (String name : set) {
            if(list.contains(name)){
                map.put(name,headers.get(name));
            }
        }

        HttpUrl url = request.url();
        Set<String> set2 = url.queryParameterNames();
        if(set2 != null && set2.size()>0){
            for (String s : set2) {
                // A query parameter whose name is already taken by a header is skipped. For a
                // repeated query name, queryParameter gives its first value.
                if(map.get(s)==null){
                    map.put(s,url.queryParameter(s));
                }
            }
        }

        RequestBody body = request.body();
        if(body != null){

            try{
                // OkHttp reports -1 for an unknown length and 0 for an empty body; both skip the
                // body, so only headers and query are signed.
                if(body.contentLength() > 0){
                    if(body instanceof FormBody){
                        FormBody formBody = (FormBody) body;
                        for (int i=0;i<formBody.size();i++){
                            if(map.get(formBody.name(i))==null){
                                map.put(formBody.name(i),formBody.value(i));
                            }
                        }
                    }else if(body instanceof MultipartBody){

                        MultipartBody mBody = (MultipartBody) body;
                        for (int i=0;i<mBody.size();i++){
                            MultipartBody.Part part = mBody.part(i);

                            RequestBody partBody = part.body();

                            // Parts with a non-text content type, such as files, are skipped;
                            // parts with no content type are read as text.
                            if(partBody.contentType() != null && (!"text".equals(partBody.contentType().type()))){
                                continue;
                            }

                            String value = getStringFromRequestBody(partBody);

                            String name = null;

                            // The name comes from the first part header whose value holds name=,
                            // with quotes removed; e.g. form-data; name="age" gives age.
                            for (int k=0;k<part.headers().size();k++){

                                String cont = part.headers().value(k);
                                String[] andMap = cont.split("name=");

                                if(andMap.length > 1){
                                    name = andMap[1];

                                    if(name.contains("\"")){
                                        name = name.replace("\"","");
                                    }

                                    break;
                                }
                            }

                            // Unlike the other sources this put has no existing-key check, so a
                            // text part overwrites a header or query value of the same name; a
                            // null value is later dropped by sortToStr.
                            if(!TextUtils.isEmpty(name)){
                                map.put(name,value);
                            }

                        }

                    }else{
                        // Any other body is read whole as UTF-8 and parsed as a JSON object; a
                        // non-object body such as a JSON array fails the cast and lands in the
                        // catch below.
                        final Buffer buffer = new Buffer();
                        body.writeTo(buffer);

                        byte[] b = buffer.readByteArray();
                        if(b!=null && b.length>0){
                            String bodyString = new String(b,"UTF-8");

                            if(!TextUtils.isEmpty(bodyString)){
                                JsonObject je = (JsonObject) new JsonParser().parse(bodyString);

                                Set<Map.Entry<String, JsonElement>> set1  = je.entrySet();
                                for (Map.Entry<String, JsonElement> jsonElementEntry : set1) {
                                    // Only primitive members (strings, numbers, booleans) are
                                    // taken; nested objects, arrays and JSON null are left out.
                                    if(isEnable(jsonElementEntry.getValue()) && map.get(jsonElementEntry.getKey())==null){
                                        map.put(jsonElementEntry.getKey(),jsonElementEntry.getValue().getAsString());
                                    }
                                }
                            }
                        }

                    }
                }
            }catch (Exception e){
                // A failure while reading the body is only logged, and signing goes on with the
                // parameters collected so far.
                e.printStackTrace();
            }

        }

        String data = sortToStr(map);

        // The HMAC key is the stored access_key; header() then replaces any sign header the
        // request already carried.
        String key = PreferenceUtil.getStr("access_key");

        String sign = JNIUtil.hmac(key,data);

        Log.d("-network-","reSign: sign:"+sign);

        request = request.newBuilder()
                .header("sign",sign)
                .build();

        return request;
    }

    /**
     * Only a JSON primitive can be turned into one string with getAsString.
     */
    private static boolean isEnable(JsonElement value) {
        return value.isJsonPrimitive();
    }

    /**
     * Returns the body's bytes as UTF-8 text, or null when the body is empty or writing it fails.
     */
    private static String getStringFromRequestBody(RequestBody requestBody) {
        String val = null;

        final Buffer buffer = new Buffer();

        try {
            requestBody.writeTo(buffer);
            byte[] b = buffer.readByteArray();
            if (b.length > 0) {
                val = new String(b, "UTF-8");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return val;
    }

    /**
     * Sorts entries by key with String.compareTo (so uppercase before lowercase), drops entries
     * with an empty key or value, and joins the rest as key=value with &. Example: {v=2, area=1,
     * nonce=""} gives area=1&v=2.
     */
    private static String sortToStr(Map<String, String> params){
        List<Map.Entry<String,String>> infoIds = new ArrayList<>(params.entrySet());
        Collections.sort(infoIds, (o1, o2) -> o1.getKey().compareTo(o2.getKey()));

        StringBuffer sb = new StringBuffer();

        for (Map.Entry<String,String> entry : infoIds) {

            String key = entry.getKey();
            String value = entry.getValue();

            if(TextUtils.isEmpty(key) || TextUtils.isEmpty(value)){
                continue;
            }

            sb.append(key);
            sb.append("=");
            sb.append(value);
            sb.append("&");
        }

        String result = sb.toString();

        if(result!=null && result.length()>0){
            // Drops the trailing &; when every entry was skipped the result stays the empty
            // string.
            result = result.substring(0,result.length()-1);
        }

        return result;
    }
}
