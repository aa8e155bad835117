/*
 * Keeps the access token fresh. checkToken, for a stored student_id and token, either requests a
 * brand-new token when no refresh_token record is stored or calls refreshToken, which sends the
 * stored pair to the refresh API. A response with data saves the new access token under token and
 * the whole entity as JSON under refresh_token. Either way afterTokenRefresh republishes user
 * info, clears isRefreshing and sets an exact alarm before expiry, whose broadcast to
 * TokenAlarmReceiver starts the next refresh. Threads waiting on NetBusinessHelper.lockObj are
 * woken after each refreshToken response.
 */
package com.garrora.xes.app.netbusiness.token;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.garrora.xes.app.common.utils.AppUtils;
import com.garrora.xes.app.common.utils.GsonUtil;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.SystemUtil;
import com.garrora.xes.app.net.NetHelper;
import com.garrora.xes.app.netbusiness.NetBusinessHelper;
import com.garrora.xes.app.netbusiness.model.BaseResponse;
import com.garrora.xes.app.netbusiness.model.RefreshTokenEntity;
import com.garrora.xes.app.netbusiness.model.RefreshTokenParam;
import com.garrora.xes.app.usercenter.UserInfo;
import com.garrora.xes.app.usercenter.UserInfoHelper;

import io.reactivex.subscribers.ResourceSubscriber;

@NBSInstrumented
public class TokenManager {

    /**
     * Created eagerly at class load, so getInstance needs no locking.
     */
    private static TokenManager instance = new TokenManager();

    private TokenManager(){

    }

    public static TokenManager getInstance(){
        return instance;
    }

    /**
     * volatile so a change made on the callback thread is seen by threads that read isRefreshing.
     */
    private volatile boolean isRefreshing;

    /**
     * Lead time in ms before exp_time at which the alarm fires; the 5-minute start value is
     * replaced each time afterTokenRefresh reaches the alarm step.
     */
    private int tokenRrefrshForward = 5*60*1000;

    /**
     * Does nothing while a refresh is in flight or when no readable refresh_token is stored.
     */
    public void refreshToken(){

        if(isRefreshing){
            return;
        }

        String refresh_token = PreferenceUtil.getStr("refresh_token");
        if(!TextUtils.isEmpty(refresh_token)){

            RefreshTokenEntity tokenEntity = GsonUtil.gson().fromJson(refresh_token,RefreshTokenEntity.class);

            if(tokenEntity == null){
                return;
            }

            RefreshTokenParam param = new RefreshTokenParam();
            param.access_token = tokenEntity.access_token;
            param.refresh_token = tokenEntity.refresh_token;

            // Set only once a refresh call is really sent: a missing or unreadable refresh_token
            // must not leave the flag on (nothing would ever clear it).
            isRefreshing = true;
            NetHelper.getInstance().request(NetBusinessHelper.getApi().refreshToken(param), new ResourceSubscriber<BaseResponse<RefreshTokenEntity>>() {
                @Override
                public void onError(Throwable t) {
                    // On failure the flag is still cleared, and an alarm is set from the old
                    // expiry if that time is still ahead. Waiting requests are woken too (they
                    // are replayed with the token they had).
                    retryRequest();
                    afterTokenRefresh();
                }

                @Override
                public void onNext(BaseResponse<RefreshTokenEntity> res) {
                    // A response without data keeps the stored tokens, yet waiting requests are
                    // still woken and the alarm is rescheduled from the old record.
                    if(res!=null && res.getData()!=null){
                        RefreshTokenEntity data = res.getData();
                        PreferenceUtil.put("token",data.access_token);
                        PreferenceUtil.put("refresh_token",GsonUtil.gson().toJson(data));
                    }

                    retryRequest();
                    afterTokenRefresh();
                }

                @Override
                public void onComplete() {
                }
            });

        }

    }

    /**
     * Fetches a fresh token pair without sending the old one; unlike refreshToken it neither sets
     * isRefreshing nor wakes waiting requests.
     */
    public void getNewToken(){
        NetHelper.getInstance().request(NetBusinessHelper.getApi().getNewToken(), new ResourceSubscriber<BaseResponse<RefreshTokenEntity>>() {
            @Override
            public void onError(Throwable t) {
                afterTokenRefresh();
            }

            @Override
            public void onNext(BaseResponse<RefreshTokenEntity> res) {
                if(res!=null && res.getData()!=null){
                    RefreshTokenEntity data = res.getData();
                    PreferenceUtil.put("token",data.access_token);
                    PreferenceUtil.put("refresh_token", GsonUtil.gson().toJson(data));
                }

                afterTokenRefresh();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Does nothing for a guest (no student_id) or when no token is stored.
     */
    public void checkToken(){

        String uid = PreferenceUtil.getStr("student_id");
        if(TextUtils.isEmpty(uid)){
            return;
        }

        String token  = PreferenceUtil.getStr("token");
        if(TextUtils.isEmpty(token)){
            return;
        }

        String refresh_token = PreferenceUtil.getStr("refresh_token");
        if(TextUtils.isEmpty(refresh_token)){
            // With no refresh record there is no pair to refresh, so a new token is requested
            // instead.
            getNewToken();
            return;
        }

        RefreshTokenEntity tokenEntity = null;

        // An unreadable record is only logged here, and then nothing is sent.
        try {
            tokenEntity = GsonUtil.gson().fromJson(refresh_token,RefreshTokenEntity.class);
        }catch (Exception e){
            e.printStackTrace();
        }

        if(tokenEntity!=null){
            refreshToken();
        }

    }

    /**
     * True while a refresh call is in flight; ServerStatusInterceptor waits only then.
     */
    public boolean isRefreshing() {
        return isRefreshing;
    }

    /**
     * notifyAll must run while holding the lockObj monitor, or it throws
     * IllegalMonitorStateException.
     */
    private void retryRequest() {
        synchronized (NetBusinessHelper.lockObj) {
            NetBusinessHelper.lockObj.notifyAll();
        }
    }

    /**
     * Rebuilds UserInfo from stored preferences so it carries the current token, clears
     * isRefreshing, then schedules the next refresh.
     */
    public void afterTokenRefresh(){

        String uid = PreferenceUtil.getStr("student_id");
        String devid = PreferenceUtil.getStr("xes_only_device_id");
        // Without a stored device id a UUID from SystemUtil fills both touristId and deviceId.
        if(TextUtils.isEmpty(devid)){
            devid = SystemUtil.getUUID(NetBusinessHelper.getContext());
        }

        // The user is a guest exactly when student_id is empty; uid and studentId are read from
        // different keys.
        UserInfo.Build build = new UserInfo.Build()
                .token(PreferenceUtil.getStr("token"))
                .uid(PreferenceUtil.getStr("uid"))
                .phone(PreferenceUtil.getStr("user_cellphone"))
                .card(PreferenceUtil.getStr("user_card_id"))
                .city(PreferenceUtil.getStr("user_city_name"))
                .cityCode(PreferenceUtil.getStr("user_city_code"))
                .gradeId(PreferenceUtil.getStr("user_grade_id"))
                .gradeName(PreferenceUtil.getStr("user_grade_name"))
                .studentId(uid)
                .studentName(PreferenceUtil.getStr("user_name"))
                .touristId(devid)
                .appVersion(AppUtils.getAppVersionName(NetBusinessHelper.getContext()))
                .deviceId(devid)
                .isGuest(TextUtils.isEmpty(uid));

        UserInfoHelper.setUserInfo(NetBusinessHelper.getContext(),build.build());

        // Cleared before the alarm step, so the early returns below still leave the flag off.
        isRefreshing = false;

        // In debug builds auto refresh can be switched off through the TOKEN_AUTO preference;
        // release builds always reach the scheduling step.
        if(NetBusinessHelper.isDebug()){
            boolean auto_refresh = PreferenceUtil.getBoolTrue("TOKEN_AUTO");
            if(!auto_refresh){
                return;
            }
        }

        String refresh_token = PreferenceUtil.getStr("refresh_token");

        if(TextUtils.isEmpty(refresh_token)){
            return;
        }

        RefreshTokenEntity tokenEntity = null;

        try {
            tokenEntity = GsonUtil.gson().fromJson(refresh_token,RefreshTokenEntity.class);
        }catch (Exception e){
            e.printStackTrace();
        }

        if(tokenEntity==null){
            return;
        }

        long exptime = tokenEntity.exp_time;


        // Lead time is the unused part of the lifetime scaled by forwardPercent. Example:
        // exp_duration 7200000, exp_threshold 0.5 gives 7200000 × 0.5 × 0.8 = 2880000 ms, so the
        // alarm fires 48 minutes before exp_time, read as epoch ms.
        tokenRrefrshForward = (int) (tokenEntity.exp_duration*(1-tokenEntity.exp_threshold)*forwardPercent);

        long time = exptime - tokenRrefrshForward;

        //在过期前提前设置闹钟,到时刷新token
        if(time>System.currentTimeMillis()){
            // Reached only while the computed time is still ahead; a time already past sets no
            // alarm.
            Intent intent = new Intent();
            intent.setAction(TokenAlarmReceiver.TOKEN_ALARM_ACTION);
            // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier token PendingIntent, so
            // only the newest alarm stays live.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(NetBusinessHelper.getContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager manager = (AlarmManager) NetBusinessHelper.getContext().getSystemService(Context.ALARM_SERVICE);

            // Below API 19 set() is exact; from 19 on set() may be batched, so setExact keeps the
            // time. RTC_WAKEUP uses wall-clock time and wakes the device.
            if (Build.VERSION.SDK_INT < 19) {
                manager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            } else {
                manager.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            }

        }

    }

    /**
     * Share of the refresh window used as lead time (see the example in afterTokenRefresh). Field
     * initializers run at construction, so its place at the end of the class does not matter.
     */
    private float forwardPercent = 0.8f;
}
