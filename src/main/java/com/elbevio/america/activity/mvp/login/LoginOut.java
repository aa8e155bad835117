/*
 * Signs the user out by clearing the session keys, then either opens LoginActivity in a fresh task
 * or handles a forced sign-out. A forced sign-out drops the sticky login events, broadcasts the
 * logout, shows KickOutActivity and syncs guest data once. guestSyc and guestInfo send the same
 * guest snapshot built from preference keys. Each stores the server's GuestBean through
 * GuestBean.guestInfo, or null on any failure. ABTEST_HAVE_REQUEST is shared with LoginIn, which
 * resets it after a login.
 */
package com.elbevio.america.activity.mvp.login;

import android.content.Context;
import android.content.Intent;

import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.resource.utils.RxBus;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.common.GuestBean;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.di.component.AppComponent;
import com.elbevio.america.activity.mvp.login.view.KickOutActivity;
import com.elbevio.america.activity.mvp.login.view.LoginActivity;
import com.elbevio.america.activity.utils.AppCacheUtil;
import com.elbevio.america.activity.utils.RxUtil;

public class LoginOut {

    /**
     * Set true after the first forced sign-out sync so repeated kick-outs do not resend it;
     * LoginIn sets it false again after a login.
     */
    public static boolean ABTEST_HAVE_REQUEST=false;
    /**
     *退出账号
     */
    public static void loginOut(Context activity, boolean isNormal, String msg) {
        // Only session keys are cleared. City, grade and local city stay stored, because guestSyc
        // reads them.
        PreferenceUtil.clearKey("token");
        PreferenceUtil.clearKey("refresh_token");
        PreferenceUtil.clearKey("student_id");
        PreferenceUtil.clearKey("uid");
        PreferenceUtil.put("have_login",false);
        PreferenceUtil.clearKey("user_sex");
        PreferenceUtil.clearKey("netease_id");
        PreferenceUtil.clearKey("nim_token");
        // A normal sign-out opens LoginActivity with from "其他" and clears the stored guest info.
        if (isNormal) {
            startToLogin(activity,"其他");
            GuestBean.guestInfo(null);
        } else {
            // The sticky event that led here is dropped so it is not replayed to later
            // subscribers: ErrorStatusReceiver posts "toLogin-" + msg, the H5 pages "toLogin".
            RxBus.getInstance().removeStickyEvent("toLogin-" + msg);
            RxBus.getInstance().removeStickyEvent("toLogin");
            // Receivers of xes_app_logout mirror those of the xes_app_login broadcast sent by
            // LoginIn.
            Intent intent = new Intent();
            intent.setAction("xes_app_logout");
            activity.sendBroadcast(intent);
            // NEW_TASK lets the activity start even when the given Context is not an Activity.
            Intent kickOutIntent = new Intent(XesAPP.getInstance(), KickOutActivity.class);
            kickOutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            kickOutIntent.putExtra("msg", msg);
            activity.startActivity(kickOutIntent);

            // Only the first forced sign-out after a login triggers the guest sync.
            if (!ABTEST_HAVE_REQUEST){
                guestSyc(activity);
                ABTEST_HAVE_REQUEST=true;
            }
        }
    }

    public static void startToLogin(Context activity,String from) {
        Intent loginIntent = new Intent(activity, LoginActivity.class);
        loginIntent.putExtra("from",from);
        // The task is cleared so back cannot return to screens of the signed-out session.
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(loginIntent);
    }

    /**
     * 游客同步服务端信息 退出登录同步游客信息
     */
    public static void guestSyc(final Context activity){
        AppComponent appComponent = XesAPP.getAppComponent();
        API api = appComponent.retrofitHelper();
        // The shared GuestBean instance is overwritten field by field on each call.
        GuestBean guestBean = GuestBean.getInstance();
        // The cached device id serves as the tourist id.
        guestBean.tourist_id = AppCacheUtil.getCacheDeviceId();
        guestBean.city_code = PreferenceUtil.getStr("user_city_code");
        guestBean.city_name = PreferenceUtil.getStr("user_city_name");
        guestBean.grade_id = PreferenceUtil.getStr("user_grade_id");
        guestBean.grade_name = PreferenceUtil.getStr("user_grade_name");
        guestBean.local_city = PreferenceUtil.getStr("local_city");
        guestBean.local_city_name = PreferenceUtil.getStr("local_city_name");
        api.sycGuest(guestBean)
                .compose(RxUtil.<BaseResponse<GuestBean>>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<GuestBean>>(null) {
                    @Override
                    public void onDataWithoutView(BaseResponse<GuestBean> baseResponse) {
                         // A successful response stores the server's guest data. Server or network
                         // failure stores null.
                         GuestBean.guestInfo(baseResponse.getData());
                    }

                    @Override
                    public void onDataFailWithoutView(BaseResponse response) {
                        GuestBean.guestInfo(null);
                    }

                    @Override
                    public void onNetFailed(int code, String message){
                        GuestBean.guestInfo(null);
                    }

                });
    }

    /**
     * 游客同步服务端信息
     */
    public static void guestInfo(final Context context){
        // The request and result handling match guestSyc, but this method is not guarded by
        // ABTEST_HAVE_REQUEST.
        AppComponent appComponent = XesAPP.getAppComponent();
        API api = appComponent.retrofitHelper();
        GuestBean guestBean = GuestBean.getInstance();
        guestBean.tourist_id = AppCacheUtil.getCacheDeviceId();
        guestBean.city_code = PreferenceUtil.getStr("user_city_code");
        guestBean.city_name = PreferenceUtil.getStr("user_city_name");
        guestBean.grade_id = PreferenceUtil.getStr("user_grade_id");
        guestBean.grade_name = PreferenceUtil.getStr("user_grade_name");
        guestBean.local_city = PreferenceUtil.getStr("local_city");
        guestBean.local_city_name = PreferenceUtil.getStr("local_city_name");
        api.sycGuest(guestBean)
                .compose(RxUtil.<BaseResponse<GuestBean>>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<GuestBean>>(null) {
                    @Override
                    public void onDataWithoutView(BaseResponse<GuestBean> baseResponse) {
                        // The server's guest data replaces the stored guest info. Failures below
                        // store null.
                        GuestBean.guestInfo(baseResponse.getData());
                    }

                    @Override
                    public void onDataFailWithoutView(BaseResponse response) {
                        GuestBean.guestInfo(null);
                    }

                    @Override
                    public void onNetFailed(int code, String message){
                        GuestBean.guestInfo(null);
                    }

                });
    }

}
