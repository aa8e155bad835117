/*
 * Holds the current user process-wide in static state and, in debuggable builds, fills it by
 * simulating a guest or account login against a backend chosen by environment. Each login records
 * the device id and app version, builds the API client if none exists yet, sends the request, maps
 * the reply into a UserInfo through its builder, stores it and then reports to the callback.
 * Storing a user keeps the raw phone number aside and masks the copy in the stored object.
 * getPhoneNum returns the raw number only when the caller's key matches a plugin entry in the
 * security configuration.
 */
package com.garrora.xes.app.usercenter;

import android.content.Context;
import android.text.TextUtils;

import com.garrora.xes.app.common.utils.AppUtils;
import com.garrora.xes.app.common.utils.SystemUtil;
import com.garrora.xes.app.common.utils.ecryption.RSA;
import com.garrora.xes.app.net.NetHelper;
import com.garrora.xes.app.net.NetOptions;
import com.garrora.xes.app.usercenter.model.BaseResponse;
import com.garrora.xes.app.usercenter.model.ConfigBean;
import com.garrora.xes.app.usercenter.model.GuestUserBean;
import com.garrora.xes.app.usercenter.model.NimTokenInfo;
import com.garrora.xes.app.usercenter.model.NimTokenReq;
import com.garrora.xes.app.usercenter.model.Token;
import com.garrora.xes.app.usercenter.model.UserBean;

import io.reactivex.annotations.Nullable;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 用户辅助
 */
public final class UserInfoHelper {
    /**
     * Volatile so that getUserInfo, on any thread, sees the latest assignment made by the
     * synchronized setters.
     */
    private static volatile UserInfo userInfo;
    private static String deviceId; // 设备id
    private static String versionName; // 版本号
    /**
     * Created once by initApis and reused by every later login.
     */
    private static UserCenterApis api;
    // 真实手机号
    private static volatile String realPhone;


    /**
     * 游客登录
     *
     * @param context  上下文
     * @param env      环境
     * @param callback 回调
     */
    public static void simulateLoginGuest(Context context, Env env, UserInfoCallback callback) {
        // Delegates with a default app version when the caller gives none.
        String appVersion = "7.0.0"; // 默认版本号
        simulateLoginGuest(context, appVersion, env, callback);
    }


    /**
     * 游客登录
     *
     * @param context    上下文
     * @param appVersion 版本号
     * @param env        环境
     * @param callback   回调
     */

    public static void simulateLoginGuest(Context context, String appVersion, Env env, UserInfoCallback callback) {
        // In non-debuggable builds nothing is sent and the callback is never called.
        if (AppUtils.isApkDebuggable(context)) { // 测试包模拟用户登录
            // BETA or a null env keeps the beta host; GAMMA and RELEASE each switch to their own
            // host.
            String host = "https://beta-api.example";
            if (env == Env.GAMMA) {
                host = "https://gamma-api.example";
            } else if (env == Env.RELEASE) {
                host = "https://api.example";
            }
            simulateLoginGuest(context, host, appVersion, callback);
        }
    }

    public static void simulateLogin(Context context, String username, String password, Env env, UserInfoCallback callback) {
        String appVersion = "7.0.0"; // 默认版本号

        simulateLogin(context, username, password, appVersion, env, callback);
    }

    public static void simulateLogin(Context context, String username, String password, String appVersion, Env env, UserInfoCallback callback) {
        if (AppUtils.isApkDebuggable(context)) { // 测试包模拟用户登录
            String host = "https://beta-api.example";
            if (env == Env.GAMMA) {
                host = "https://gamma-api.example";
            } else if (env == Env.RELEASE) {
                host = "https://api.example";
            }
            // Passes false for initNim, so success is reported right after the account login,
            // without fetching messaging credentials.
            simulateLogin(context, host, username, password, appVersion, false, callback);
        }
    }

    public static void simulateLoginAndNim(Context context, String username, String password, Env env, UserInfoCallback callback) {
        String appVersion = "7.0.0"; // 默认版本号

        simulateLoginAndNim(context, username, password, appVersion, env, callback);
    }

    public static void simulateLoginAndNim(Context context, String username, String password, String appVersion, Env env, UserInfoCallback callback) {
        if (AppUtils.isApkDebuggable(context)) { // 测试包模拟用户登录
            String host = "https://beta-api.example";
            if (env == Env.GAMMA) {
                host = "https://gamma-api.example";
            } else if (env == Env.RELEASE) {
                host = "https://api.example";
            }
            // Like simulateLogin except that initNim is true, so a second request for messaging
            // credentials runs and success waits for its reply.
            simulateLogin(context, host, username, password, appVersion, true, callback);
        }
    }

    private static void simulateLoginGuest(final Context context, String baseUrl, final String appVersion, final UserInfoCallback callback) {
        // deviceId and versionName must be set before initApis, because the header interceptor
        // receives them when the client is first built; a client built earlier keeps the values it
        // was given then.
        deviceId = SystemUtil.getUUID(context);
        versionName = appVersion;
        // 游客登录
        initApis(context, baseUrl);
        NetHelper.getInstance().request(api.loginGuest(deviceId), new ResourceSubscriber<BaseResponse<GuestUserBean>>() {
            @Override
            public void onNext(BaseResponse<GuestUserBean> guestUserBeanBaseResponse) {
                // A null reply or null data ends here without calling the callback, so the caller
                // hears nothing in that case.
                if (guestUserBeanBaseResponse != null && guestUserBeanBaseResponse.getData() != null) {
                    final GuestUserBean userBean = guestUserBeanBaseResponse.getData();
                    UserInfo.Build build = new UserInfo.Build()
                            .token(userBean.getToken())
                            .gradeId(userBean.getGrade_id())
                            .gradeName(userBean.getGrade_name())
                            .city(userBean.getCity_name())
                            .cityCode(userBean.getCity_code())
                            .touristId(userBean.getTourist_id())
                            .isGuest(true);
                    // App version and device id come from this call rather than from the server
                    // reply; no phone is set, so realPhone becomes null.
                    build.appVersion(appVersion);
                    build.deviceId(deviceId);
                    UserInfo userInfo = build.build();
                    // Stored before the callback runs, so getUserInfo already returns this user
                    // inside success.
                    UserInfoHelper.setUserInfo(userInfo);
                    if (callback != null) {
                        callback.success(userInfo);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                if (callback != null) {
                    // Errors from the request reach the caller wrapped in a plain Exception, with
                    // the original as its cause.
                    callback.failure(new Exception(t));
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private static void simulateLogin(final Context context, String baseUrl, String username, String password, final String appVersion, final boolean initNim, final UserInfoCallback callback) {
        deviceId = SystemUtil.getUUID(context);
        versionName = appVersion;
        initApis(context, baseUrl);
        // Only the password is encrypted; the account is sent as given.
        Token token = new Token();
        token.account = username;
        RSA.setRsaPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDfHXp+/Xaz8tp1cz4XKYCWtKAX1hbXGDOizRIppxIykVIgWaG9tgrInzLCKAkSU5MU4zhaFu7Mh2564gos1VYwgPsBpGEVO6Wf4PhjS621JDwh5GGk5wziFQCnGh/FDWT9ZwzN6dRilUBUlplY3IH9CKP7RreM1SSdO4/IQwtEDwIDAQAB");
        token.password = RSA.encryptByPublic(password);
        NetHelper.getInstance().request(api.login(token), new ResourceSubscriber<BaseResponse<UserBean>>() {
            @Override
            public void onNext(BaseResponse<UserBean> userBeanBaseResponse) {
                // As in the guest path, a null reply or null data means no callback at all.
                if (userBeanBaseResponse != null && userBeanBaseResponse.getData() != null) {
                    final UserBean baseBean = userBeanBaseResponse.getData();
                    final UserInfo.Build build = new UserInfo.Build()
                            .studentId(baseBean.stu_id)
                            .studentName(baseBean.username)
                            .gradeId(baseBean.gradeID)
                            .gradeName(baseBean.grd_name)
                            .card(baseBean.card)
                            .city(baseBean.city)
                            .cityCode(baseBean.city_id)
                            .phone(baseBean.phone)
                            .uid(baseBean.uid)
                            .userSex(baseBean.sex);
                    // Prefers the access token from the refresh block when the reply has one,
                    // otherwise the top-level token.
                    if (baseBean.refresh != null) {
                        build.token(baseBean.refresh.access_token);
                    } else {
                        build.token(baseBean.token);
                    }
                    build.appVersion(appVersion);
                    build.deviceId(deviceId);
                    final UserInfo userInfo = build.build();
                    // Stored even when messaging credentials are fetched next, so until the second
                    // reply arrives getUserInfo returns a user without them.
                    UserInfoHelper.setUserInfo(userInfo);
                    if (initNim) {
                        NimTokenReq nimTokenReq = new NimTokenReq();
                        nimTokenReq.tal_id = baseBean.stu_id;
                        nimTokenReq.name = baseBean.username;
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        // The second request is authorised with the token chosen above, read back
                        // from the built user.
                        headers.put("Authorization", "Bearer " + userInfo.getToken());
                        NetHelper.getInstance().request(api.getOldToken(headers, nimTokenReq), new ResourceSubscriber<BaseResponse<NimTokenInfo>>() {
                            @Override
                            public void onNext(BaseResponse<NimTokenInfo> nimTokenInfoBaseResponse) {
                                if (nimTokenInfoBaseResponse != null && nimTokenInfoBaseResponse.getData() != null) {
                                    NimTokenInfo info = nimTokenInfoBaseResponse.getData();
                                    // Reusing the builder keeps every earlier field, including the
                                    // unmasked phone, so the second setUserInfo records the real
                                    // phone again and masks the new copy.
                                    build.nimId(info.netease_id).nimToken(info.token);
                                    UserInfo newUserInfo = build.build();
                                    // Replaces the stored user, so anyone holding the first
                                    // instance does not see the messaging credentials.
                                    UserInfoHelper.setUserInfo(newUserInfo);
                                    if (callback != null) {
                                        callback.success(newUserInfo);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                // This failure is reported while the first user stays stored
                                // without messaging credentials.
                                if (callback != null) {
                                    callback.failure(new Exception(t));
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    } else {
                        if (callback != null) {
                            callback.success(userInfo);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                if (callback != null) {
                    callback.failure(new Exception(t));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Null until a login or a setUserInfo call has stored a user.
     */
    @Nullable
    public static UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * 供业务侧直接设置userinfo，推荐使用simulateLogin。
     * 仅在指定包名下生效。
     */
    @Deprecated
    public static synchronized void setUserInfo(Context context, UserInfo userInfo) {
        // Takes effect only when the running app's package name equals this fixed value; otherwise
        // the call does nothing and gives no signal.
        if ("com.elbevio.jazhanghui.activity".equals(AppUtils.getPackageName(context))) {
            UserInfoHelper.userInfo = userInfo;
            if (userInfo != null) {
                // 保存真实手机号，userinfo中的手机号脱敏
                realPhone = UserInfoHelper.userInfo.getPhone();
                if (!TextUtils.isEmpty(realPhone)) {
                    // Masks digits four to seven of a run of eleven digits, so 12345678901 becomes
                    // 123****8901; a number with no such run is stored unchanged, while realPhone
                    // holds the original.
                    UserInfoHelper.userInfo.setPhone(UserInfoHelper.userInfo.getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                }
            }
        }
    }

    /**
     * Same storing and masking as the public overload, without the package check; the UserInfo
     * passed in is changed in place, so the caller's object holds the masked phone afterwards.
     */
    private static synchronized void setUserInfo(UserInfo userInfo) {
        UserInfoHelper.userInfo = userInfo;
        // With a null user, realPhone keeps its previous value.
        if (userInfo != null) {
            // 保存真实手机号，userinfo中的手机号脱敏
            realPhone = UserInfoHelper.userInfo.getPhone();
            if (!TextUtils.isEmpty(realPhone)) {
                UserInfoHelper.userInfo.setPhone(UserInfoHelper.userInfo.getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            }
        }
    }

    /**
     * 获取userInfo中的手机号码，供插件使用
     *
     * @param context 上下文
     * @param key     更新手机号使用的key
     */
    @Deprecated
    public static String getPhoneNum(Context context, String key) {
        // The result is the empty string for a null context, an empty key or no matching entry.
        String phone = "";
        // 获取手机号策略
        if (context == null) {
            return phone;
        }
        if (TextUtils.isEmpty(key)) {
            return phone;
        }
        //判断是否有配置信息
        if (ConfigBean.getInstance().getSecurityConfig() != null) {
            // Each security-config value is cast to a string map with package and key entries; the
            // first entry whose package contains the plugin prefix and whose key matches returns
            // the raw phone.
            for (String pack : ConfigBean.getInstance().getSecurityConfig().keySet()) {
                Map<String, String> packList = (Map<String, String>) ConfigBean.getInstance().getSecurityConfig().get(pack);
                if (packList.get("package").contains("com.garrora.xes.plugin")) {
                    if (key.equals(packList.get("key"))) {
                        // May be null when the stored user had no phone, as after a guest login.
                        phone = realPhone;
                        break;
                    }
                }
            }
        }
        return phone;
    }

    /**
     * Builds the client only on the first call; later calls reuse it even with another baseUrl, so
     * a different env chosen after the first login does not change the host in this process.
     */
    private static void initApis(Context context, String baseUrl) {
        if (api == null) {
            NetOptions netOptions = new NetOptions()
                    .setConnectTimeout(30)
                    .setReadTimeout(60)
                    .setWriteTimeout(60)
                    .setTimeUnit(TimeUnit.SECONDS)
                    .addInterceptor(new HeadersInterceptor(UserInfoHelper.versionName, UserInfoHelper.deviceId));
            OkHttpClient okHttpClient = NetHelper.getInstance().createClient(context, netOptions);
            api = NetHelper.getInstance().createRetrofit(baseUrl, okHttpClient).create(UserCenterApis.class);
        }
    }
}
