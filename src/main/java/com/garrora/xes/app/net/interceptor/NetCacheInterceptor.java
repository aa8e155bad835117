/*
 * Lets the request proceed, then saves the response through DiskCacheManager. This happens only
 * when the request is marked public with a positive max-age, the network was available and the
 * response succeeded.
 */
package com.garrora.xes.app.net.interceptor;

import android.util.Log;

import com.garrora.xes.app.common.utils.NetworkUtil;
import com.garrora.xes.app.net.NetHelper;
import com.garrora.xes.app.net.cache.DiskCacheManager;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Network availability is sampled before the call proceeds, not after it.
        boolean isNet = NetworkUtil.isNetAvailable(NetHelper.getContext());
        Request request = chain.request();
        CacheControl cacheControl = request.cacheControl();
        int maxAge = cacheControl.maxAgeSeconds();
        Response response = chain.proceed(request);
        if (cacheControl.isPublic() && maxAge > 0) {
            Log.d("network_test", request.url() + "进入net拦截器");
            if (isNet && response.isSuccessful()) {
                DiskCacheManager.getInstance().savePostRespones(request, response);
            }
        }
        return response;
    }
}
