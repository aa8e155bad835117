package com.garrora.xes.app.netbusiness.interceptor;

import android.text.TextUtils;

import com.garrora.xes.app.common.utils.AppUtils;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.net.NetHelper;
import com.garrora.xes.app.netbusiness.NetBusinessHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * ====================================================
 * 描    述：公共请求参数,适用于所有的请求
 * =====================================================
 */
public class AppParamsInterceptor implements Interceptor {

    /**
     * Leaves the request unchanged. It only hands a freshly built common parameter map to
     * NetHelper before proceeding.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {

        // The map below leaves out lat, lng and token when they are not stored; their earlier
        // values are dropped first, else a cleared token (after logout) would still be sent.
        NetHelper.getInstance().removeCommonParams("lat");
        NetHelper.getInstance().removeCommonParams("lng");
        NetHelper.getInstance().removeCommonParams("token");
        NetHelper.getInstance().addCommonParams(buildCommonParamsMap());

        return chain.proceed(chain.request());
    }

    /**
     * Build the default parameter map,注意key足够唯一，避免覆盖用户传递的数据
     */
    private Map<String, String> buildCommonParamsMap() {
        // A new map is built on each call, so lat, lng or token cleared from preferences are
        // simply absent from it.
        final Map<String, String> queryParamsMap = new HashMap<>();

        queryParamsMap.put("client_type", "2");
        // This v comes from the package version name, while the v header comes from the stored
        // app_version preference.
        queryParamsMap.put("v", AppUtils.getAppVersionName(NetBusinessHelper.getContext()));
        String lat = PreferenceUtil.getStr("lat");
        if (!TextUtils.isEmpty(lat)) {
            queryParamsMap.put("lat", lat);
        }
        String lng = PreferenceUtil.getStr("lng");
        if (!TextUtils.isEmpty(lng)) {
            queryParamsMap.put("lng", lng);
        }
        String token = PreferenceUtil.getStr("token");
        if (!TextUtils.isEmpty(token)) {
            queryParamsMap.put("token", token);
        }

        return queryParamsMap;
    }
}
