/*
 * Fills in the shared headers of every outgoing request from stored preferences and device data,
 * then passes the rebuilt request on. Authorization comes from a caller-set Custom-Authorization
 * header if there is one. Otherwise it comes from the stored token, prefixed TouristBearer when no
 * student_id is stored and Bearer otherwise. SignInterceptor reads the accessid, algorithm, nonce
 * and timestamp headers set here, and it signs only when accessid is present, so this interceptor
 * has to run before it in the chain. The timestamp is the local clock shifted by the gap that
 * SaveServerTimeInterceptor stores.
 */
package com.garrora.xes.app.netbusiness.interceptor;

import android.os.Build;
import android.text.TextUtils;

import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.StringUtil;
import com.garrora.xes.app.common.utils.SystemUtil;
import com.garrora.xes.app.netbusiness.NetBusinessHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * ====================================================
 * 描    述：拦截 添加公共header
 * =====================================================
 */
public class AppHeadersInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder();

        //Authorization
        String customAuth = originalRequest.header("Custom-Authorization");
        // header() replaces any Authorization value already on the request, so a
        // Custom-Authorization value wins over the stored token; when neither exists no
        // Authorization header is added.
        if (!TextUtils.isEmpty(customAuth)) {
            builder.header("Authorization", customAuth);
        } else {
            String token = PreferenceUtil.getStr("token");
            if (!TextUtils.isEmpty(token)) {
                String userId = PreferenceUtil.getStr("student_id");
                if (TextUtils.isEmpty(userId)) {
                    builder.header("Authorization", "TouristBearer " + token);
                } else {
                    builder.header("Authorization", "Bearer " + token);
                }
            }
        }
        //Accept-Language
        String language = SystemUtil.getRealLanguage();
        addHeader(builder, "Accept-Language", language);

        //年级
        String gradeId = PreferenceUtil.getStr("user_grade_id");
        addHeader(builder, "gradeId", gradeId);

        //区域
        String area = PreferenceUtil.getStr("user_city_code");
        addHeader(builder, "area", area);

        //版本号
        String v = PreferenceUtil.getStr("app_version");
        addHeader(builder, "v", v);

        //client_type
        builder.header("client_type", "2");

        //设备id
        String uuid = PreferenceUtil.getStr("xes_only_device_id");
        // A missing stored device id falls back to SystemUtil.getUUID, so devid is still sent
        // whenever that returns a non-empty value.
        if (TextUtils.isEmpty(uuid)) {
            uuid = SystemUtil.getUUID(NetBusinessHelper.getContext());
        }
        addHeader(builder, "devid", uuid);
        //设备昵称
        String dev_name = SystemUtil.getDeviceBrand() + " " + SystemUtil.getSystemModel();
        addHeader(builder, "dev_name", dev_name);
        //城市code本地城市
        String local_city = PreferenceUtil.getStr("local_city");
        addHeader(builder, "local_city", local_city);
        //操作系统版本
        builder.header("sv", Build.VERSION.RELEASE == null ? "UNKNOWN" : Build.VERSION.RELEASE); //操作系统版本

        //API级别
        builder.header("api_level", String.valueOf(Build.VERSION.SDK_INT));

        //新安全体系签名
        String accessId = PreferenceUtil.getStr("access_id");
        addHeader(builder, "accessid", accessId);
        builder.header("algorithm", "HmacMD5");
        builder.header("nonce", StringUtil.get32UUID());
        long gapTime = PreferenceUtil.getLong("server_local_time_gap");
        // Example: a stored gap of 5000 and a local clock of 1000000 give a timestamp of 1005000.
        long timestamp = gapTime + System.currentTimeMillis();
        builder.header("timestamp", timestamp + "");

        return chain.proceed(builder.build());
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so an unset preference leaves the header out
     * instead of sending an empty value.
     */
    private void addHeader(Request.Builder builder, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.header(key, value);
        }
    }

}
