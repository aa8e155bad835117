/*
 * Serves a request from the disk cache when the device has no network, and otherwise passes it
 * down the chain untouched. The cache key is DiskCacheManager's key for the request with the
 * stored student id appended, or the device UUID when no id is stored. A cached entry is read as a
 * millisecond timestamp, a "#" separator and the response text. It is returned only while it is
 * younger than the request's max-age.
 */
package com.garrora.xes.app.net.interceptor;

import android.text.TextUtils;
import android.util.Log;

import com.garrora.xes.app.common.utils.NetworkUtil;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.SystemUtil;
import com.garrora.xes.app.net.NetHelper;
import com.garrora.xes.app.net.cache.DiskCacheManager;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LocalCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        CacheControl cacheControl = request.cacheControl();
        int maxAge = cacheControl.maxAgeSeconds();
        boolean isNet = NetworkUtil.isNetAvailable(NetHelper.getContext());
        if (!isNet) {
            try {
                // Any lookup or parse error in this block is printed and swallowed, and the
                // request falls through to the network call below.
                String key = DiskCacheManager.getInstance().createCacheKey(request);
                String studentId = PreferenceUtil.getStr("student_id");
                if (TextUtils.isEmpty(studentId))
                    studentId = SystemUtil.getUUID(NetHelper.getContext());
                key += studentId;
                String result = DiskCacheManager.getInstance().getCache(key);
                if (!TextUtils.isEmpty(result)) {
                    int index = result.indexOf("#");
                    long time = Long.parseLong(result.substring(0, index));
                    String receipt = result.substring(index + 1, result.length());
                    // Without a max-age directive maxAgeSeconds is -1, so the limit is negative
                    // and the cache is never served. E.g. with max-age=60 an entry stored 30000 ms
                    // ago is served, and one stored 61000 ms ago is not.
                    if (System.currentTimeMillis() - time < maxAge * 1000L) {
                        // The built response always claims JSON and status 200, whatever was
                        // stored.
                        MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
                        ResponseBody body = ResponseBody.create(mediaType, receipt);
                        Response response = new Response.Builder()
                                .removeHeader("Pragma")
                                .body(body)
                                .request(request)
                                .protocol(Protocol.HTTP_1_1)
                                .code(200)
                                // OkHttp refuses to build a response without a message.
                                .message("OK")
                                .build();
                        Log.d("network_test", request.url() + "没有网络，加载本地缓存");
                        return response;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Response response = chain.proceed(request);
        return response;
    }
}
