/*
 * Completes a login by copying the returned UserBean into preference keys, then routing the user
 * according to the stored profile state. If the profile is incomplete, CompleteActivity opens.
 * Otherwise the IM token is requested, and success, server failure and network failure all pass
 * through oldTokenResult into oldTokenInfo. That step stores the IM credentials when the status is
 * "0" and then chooses between a city-change dialog and startLoginUI. Every step reads state that
 * changeUserInfo writes through PreferenceUtil, so changeUserInfo must run first.
 */
package com.elbevio.america.activity.mvp.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.garrora.xes.app.common.utils.GsonUtil;
import com.garrora.xes.app.common.utils.OttoManager;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.message.NimHelper;
import com.garrora.xes.app.usercenter.UserInfo;
import com.garrora.xes.app.usercenter.UserInfoHelper;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.common.GuestBean;
import com.elbevio.america.activity.common.config.ImConfig;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.NimTokenReq;
import com.elbevio.america.activity.common.http.NimTokenResult;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.di.component.AppComponent;
import com.elbevio.america.activity.mvp.login.checklogin.LoginSuccSubscriber;
import com.elbevio.america.activity.mvp.login.model.UserBean;
import com.elbevio.america.activity.mvp.login.model.UserFlowOtto;
import com.elbevio.america.activity.mvp.login.view.CompleteActivity;
import com.elbevio.america.activity.mvp.login.view.EmailActivity;
import com.elbevio.america.activity.mvp.navigator.view.NavigatorActivity;
import com.elbevio.america.activity.mvp.update.util.DownloadApk;
import com.elbevio.america.activity.mvp.widget.dialog.TxtCustomDialog;
import com.elbevio.america.activity.utils.RxUtil;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public class LoginIn{

    /**
     * 登录成功后保存用户信息并跳转
     */
    public static void loginInfo(UserBean myUserBean, boolean isNormal, Context context,int mGuestType){
        //获取变化钱的城市id
        String beforeCity;
        // beforeCity is read before changeUserInfo overwrites user_city_code. If it were read
        // afterwards, the comparison in oldTokenResult would always see the new city. When called
        // from CompleteActivity, the city saved under quick_login_before_city is used instead.
        if(context instanceof CompleteActivity) {
            beforeCity = PreferenceUtil.getStr("quick_login_before_city");
        }else {
            beforeCity = PreferenceUtil.getStr("user_city_code");
        }
        // A null bean does nothing: nothing is stored and there is no navigation.
        if (myUserBean != null) {
            changeUserInfo(myUserBean,context);
            // When isNormal is false, only the user data is stored and the caller stays where it
            // is.
            if (isNormal) {
                PreferenceUtil.put("have_login",false);
                // The cast requires an Activity whenever isNormal is true.
                Activity activity = (Activity) context;
                // complete holds getInfo() just written by changeUserInfo. "1" continues to the IM
                // token request; any other value sends the user to CompleteActivity with the guest
                // type.
                if(PreferenceUtil.getStr("complete").equals("1")){
                    getOldToken(activity,myUserBean,beforeCity,mGuestType);
                }else{
                    Intent intent = new Intent(context, CompleteActivity.class);
                    intent.putExtra("type",mGuestType);
                    intent.putExtra("token",PreferenceUtil.getStr("token"));
                    context.startActivity(intent);
                    // The intent already carries the login token. After that, the stored token is
                    // replaced by guest_token if one exists, so CompleteActivity gets the login
                    // token while preferences hold the guest token.
                    if(!TextUtils.isEmpty(PreferenceUtil.getStr("guest_token"))){
                        PreferenceUtil.put("token",PreferenceUtil.getStr("guest_token"));
                    }
                }
            }
        }
    }
    /**
     * 获取旧的网易IM token
     */
    public static void getOldToken(final Activity activity, final UserBean myUserBean, final String beforeCity, final int mGuestType){
        // The request body carries the student id and username from the bean. It is sent as JSON,
        // per the Content-Type header.
        NimTokenReq nimTokenReq = new NimTokenReq();
        nimTokenReq.tal_id = myUserBean.getStu_id();
        nimTokenReq.name = myUserBean.getUsername();
        Map<String,String> headers = new HashMap<>();
        headers.put("Content-Type","application/json");
        AppComponent appComponent = XesAPP.getAppComponent();
        API api = appComponent.retrofitHelper();
        api.getOldToken(headers,nimTokenReq)
                .compose(RxUtil.<BaseResponse<NimTokenResult>>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<NimTokenResult>>(null) {
                    // All three callbacks forward to oldTokenResult, so navigation still happens
                    // when the token request fails.
                    @Override
                    public void onDataWithoutView(BaseResponse<NimTokenResult> baseResponse) {
                        oldTokenResult(activity, myUserBean, beforeCity,mGuestType,baseResponse);
                    }

                    @Override
                    public void onDataFailWithoutView(BaseResponse response) {
                        oldTokenResult(activity, myUserBean, beforeCity,mGuestType, response);
                    }

                    @Override
                    public void onNetFailed(int code, String message){
                        // A network failure has no response, so a fresh BaseResponse is passed to
                        // keep the same path running.
                        BaseResponse<NimTokenResult> baseResponse = new BaseResponse<>();
                        oldTokenResult(activity, myUserBean, beforeCity,mGuestType, baseResponse);
                    }

                });
    }

    /**
     * 在中途切换城市的情况下，老用户得登录需要做一些处理
     */
    private static void oldTokenResult(Activity activity, UserBean myUserBean, String beforeCity,int mGuestType, BaseResponse<NimTokenResult> baseResponse) {
        // The flag is true only when a previous city was known and differs from the city just
        // stored. For example, "010" before and "021" now gives true; an empty beforeCity gives
        // false.
        if (!TextUtils.isEmpty(beforeCity) && !beforeCity.equals(PreferenceUtil.getStr("user_city_code"))) {//如果切换了城市
            oldTokenInfo(baseResponse, myUserBean, activity, true,mGuestType);
        } else {
            oldTokenInfo(baseResponse, myUserBean, activity, false,mGuestType);
        }
    }

    /**
     * 旧的网易IM token处理
     * @param flag  是否切换城市
     */

    public static void oldTokenInfo(BaseResponse<NimTokenResult> baseResponse, UserBean myUserBean, Activity activity, boolean flag,int mGuestType) {
        // Any exception while reading the result or starting the IM is swallowed, so the dialog or
        // navigation step below always runs.
        try {
            if (baseResponse != null) {
                // Only status "0" stores the token and IM id. Any other status skips straight to
                // the navigation choice.
                if ("0".equals(baseResponse.getStatus())) {
                    NimTokenResult nimTokenResult = baseResponse.getData();
                    String token = nimTokenResult.token;
                    String nimId = nimTokenResult.netease_id;
                    PreferenceUtil.put("nim_token", token);
                    PreferenceUtil.put("netease_id", nimId);
                    // IM init uses the student_id and user_name that changeUserInfo wrote, plus
                    // the city from the bean.
                    NimHelper.initPeiyouIm(activity, PreferenceUtil.getStr("student_id"),
                            PreferenceUtil.getStr("user_name"), myUserBean.getCity_id(), nimId, token);
                    // The in-memory UserInfo is updated only if one exists; the preferences are
                    // written either way.
                    UserInfo userInfo = UserInfoHelper.getUserInfo();
                    if (userInfo != null) {
                        userInfo.setNimId(nimId);
                        userInfo.setNimToken(token);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("diff city", String.valueOf(flag));
        // Without a guest_token the city flag is ignored and startLoginUI runs directly. The city
        // dialog can therefore only appear for a session that had a guest token.
        if (TextUtils.isEmpty(PreferenceUtil.getStr("guest_token"))) {
            showDiffCityDialog(false, activity,mGuestType);
        } else {
            showDiffCityDialog(flag, activity,mGuestType);
        }
    }


    /**
     * 重新获取网易IM token并初始化IM
     */
    public static void changeStudentFreshIm(final Activity activity, final UserBean myUserBean){
        // Sends the same request as getOldToken but performs no navigation. It only refreshes the
        // IM credentials.
        NimTokenReq nimTokenReq = new NimTokenReq();
        nimTokenReq.tal_id = myUserBean.getStu_id();
        nimTokenReq.name = myUserBean.getUsername();
        Map<String,String> headers = new HashMap<>();
        headers.put("Content-Type","application/json");
        AppComponent appComponent = XesAPP.getAppComponent();
        API api = appComponent.retrofitHelper();
        api.getOldToken(headers,nimTokenReq)
                .compose(RxUtil.<BaseResponse<NimTokenResult>>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<NimTokenResult>>(null) {
                    @Override
                    public void onDataWithoutView(BaseResponse<NimTokenResult> baseResponse) {
                        try {
                            if (baseResponse != null) {
                                if ("0".equals(baseResponse.getStatus())) {
                                    NimTokenResult nimTokenResult = baseResponse.getData();
                                    String token = nimTokenResult.token;
                                    String nimId = nimTokenResult.netease_id;
                                    PreferenceUtil.put("nim_token", token);
                                    PreferenceUtil.put("netease_id", nimId);
                                    NimHelper.initPeiyouIm(activity, PreferenceUtil.getStr("student_id"),
                                            PreferenceUtil.getStr("user_name"), myUserBean.getCity_id(), nimId, token);
                                    UserInfo userInfo = UserInfoHelper.getUserInfo();
                                    if (userInfo != null) {
                                        userInfo.setNimId(nimId);
                                        userInfo.setNimToken(token);
                                        // Subscribers are told of the login only when UserInfo
                                        // exists. A missing UserInfo still leaves the new
                                        // credentials in preferences.
                                        OttoManager.getInstance().post(new LoginSuccSubscriber(0));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataFailWithoutView(BaseResponse response) {
                        // Failures fall back to NetSubscriber's default handling, so the stored IM
                        // credentials stay unchanged.
                        super.onDataFailWithoutView(response);
                    }

                    @Override
                    public void onNetFailed(int code, String message) {
                        super.onNetFailed(code, message);
                    }
                });
    }

    /**
     * 登录之后要更新的信息数据
     */
    public static void changeUserInfo(UserBean myUserBean,Context activity) {
        if (myUserBean != null) {
            // The bean's own token is stored first and is replaced below whenever refresh data is
            // present.
            PreferenceUtil.put("token", myUserBean.getToken());
            if (myUserBean.refresh != null) {

                // A complete profile ("1") uses the refresh access token. Otherwise an existing
                // guest_token wins and the refresh access token is only a fallback. For example,
                // info "0" with guest_token "g" stores "g".
                if(myUserBean.getInfo().equals("1")){
                    PreferenceUtil.put("token", myUserBean.refresh.access_token);
                }else{
                    String token = PreferenceUtil.getStr("guest_token");
                    if(TextUtils.isEmpty(token)){
                        token = myUserBean.refresh.access_token;
                    }
                    PreferenceUtil.put("token",token);
                }
                // The whole refresh object is stored as JSON, not just the access token.
                PreferenceUtil.put("refresh_token", GsonUtil.gson().toJson(myUserBean.refresh));
            }
            PreferenceUtil.put("student_id", myUserBean.getStu_id());
            PreferenceUtil.put("user_grade_id", myUserBean.getGradeID());
            PreferenceUtil.put("user_grade_name", myUserBean.getGrd_name());
            PreferenceUtil.put("user_card_id", myUserBean.getCard());
            PreferenceUtil.put("py_avatar", myUserBean.getAvatar());
            PreferenceUtil.put("user_city_name", myUserBean.getCity());
            PreferenceUtil.put("user_city_code", myUserBean.getCity_id());
            PreferenceUtil.put("user_sex", myUserBean.getSex());
            PreferenceUtil.put("user_cellphone", myUserBean.getPhone());
            PreferenceUtil.put("user_email", myUserBean.getEmail());
            PreferenceUtil.put("uid", myUserBean.getUid());
            PreferenceUtil.put("user_name", myUserBean.getUsername());
            PreferenceUtil.put("national_code", myUserBean.getNationalCode());
            // This value drives the complete check in loginInfo.
            PreferenceUtil.put("complete", myUserBean.getInfo());
            PreferenceUtil.put("local_city_name", myUserBean.local_city_name);
            PreferenceUtil.put("local_city", myUserBean.local_city);
            PreferenceUtil.put("family_name", myUserBean.familyName);
            PreferenceUtil.put("given_name", myUserBean.givenName);
            //(邮箱)账户是否需要验证：=1 需要校验，=0不需要校验，为空值则持久化1
            if (TextUtils.isEmpty(myUserBean.needVerifyEmail)) {
                PreferenceUtil.put("email_verify", "1");
            } else {
                PreferenceUtil.put("email_verify", myUserBean.needVerifyEmail);
            }
            // Without a stored email, "1" is forced even if the server sent "0", so the later '@'
            // account check still routes to EmailActivity.
            if (TextUtils.isEmpty(PreferenceUtil.getStr("user_email"))) {
                PreferenceUtil.put("email_verify", "1");
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("LoginInfo ");
            if (!TextUtils.isEmpty(myUserBean.getPhone())) {
                stringBuilder.append(myUserBean.getPhone());
                stringBuilder.append(" ");
            }
            if (!TextUtils.isEmpty(myUserBean.getUsername())) {
                stringBuilder.append(myUserBean.getUsername());
                stringBuilder.append(" ");
            }
            if (!TextUtils.isEmpty(myUserBean.getCard())) {
                stringBuilder.append(myUserBean.getCard());
                stringBuilder.append(" ");
            }
            if (!TextUtils.isEmpty(myUserBean.getCity())) {
                stringBuilder.append(myUserBean.getCity());
                stringBuilder.append(" ");
            }
            if (!TextUtils.isEmpty(myUserBean.getGrd_name())) {
                stringBuilder.append(myUserBean.getGrd_name());
                stringBuilder.append(" ");
            }
            if (!TextUtils.isEmpty(myUserBean.getToken())) {
                stringBuilder.append(myUserBean.getToken());
            }
            stringBuilder.append("\n");
        }
    }



    private static void showDiffCityDialog(boolean flag, final Activity context,int mGuestType) {
        // These config calls run before the context check, even when nothing will be shown.
        ImConfig.getConfigInfo();
        ImConfig.getGroupId();
        // A null or finishing activity gets neither the dialog nor startLoginUI.
        if (context != null && !context.isFinishing()) {
            if (flag) {
                TxtCustomDialog customDialog = new TxtCustomDialog(context);
                // The title ends with local_city_name from preferences.
                customDialog.setTitle(context.getResources().getString(R.string.twice_city_not_same) + PreferenceUtil.getStr("local_city_name"));
                // The dialog cannot be dismissed and has no cancel button, so ok() is the only way
                // forward.
                customDialog.setCancelable(false);
                customDialog.setHasCancel(false);
                customDialog.setItemClick(new TxtCustomDialog.ItemClick() {
                    @Override
                    public void ok() {
                        // With an empty token, ok() only closes the dialog and nothing else
                        // happens.
                        if (!TextUtils.isEmpty(PreferenceUtil.getStr("token"))) {
                            DownloadApk.getInstance().updateDialog(context, false);
                            // An '@' in account plus email_verify "1" opens EmailActivity with
                            // verify "4". The current activity stays open in that case.
                            if (PreferenceUtil.getStr("account").contains("@") && PreferenceUtil.getStr("email_verify").equals("1")) {
                                Intent intent = new Intent(context, EmailActivity.class);
                                intent.putExtra("email", PreferenceUtil.getStr("user_email"));
                                intent.putExtra("verify", "4");
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, NavigatorActivity.class);
                                // NEW_TASK with CLEAR_TASK drops the back stack, so back does not
                                // return to the login screens.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                context.startActivity(intent);
                                context.finish();
                                // Zero animations make the switch to the navigator instant.
                                context.overridePendingTransition(0, 0);
                                sendLoginAction(context);
                                // Resetting the flag lets the next kick-out in LoginOut sync guest
                                // data again.
                                LoginOut.ABTEST_HAVE_REQUEST = false;
                            }
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                });
                // Button text and title size are applied after show(); the title view is
                // null-checked before resizing.
                customDialog.show();
                customDialog.setOnlyBtnText(context.getResources().getString(R.string.i_got_it));
                if (customDialog.getmTvTitle() != null) {
                    customDialog.getmTvTitle().setTextSize(16);
                }
            } else {
                startLoginUI(context, mGuestType);
            }
        }
    }

    /**
     * Without a token only the final notification and broadcast run, with no navigation.
     */
    private static void startLoginUI(Activity context,int mGuestType) {
        if (!TextUtils.isEmpty(PreferenceUtil.getStr("token"))) {
            // This uses the same email rule as the dialog: an '@' account with email_verify "1"
            // must verify first.
            if (PreferenceUtil.getStr("account").contains("@") && PreferenceUtil.getStr("email_verify").equals("1")) {
                Intent intent = new Intent(context, EmailActivity.class);
                intent.putExtra("email", PreferenceUtil.getStr("user_email"));
                intent.putExtra("verify", "4");
                context.startActivity(intent);
            } else {
                // 如果是来自游客状态则直接关掉当前页面保存原状态即可
                if(GuestBean.isLoginFromYouke(mGuestType)){
                    OttoManager.getInstance().post(new LoginSuccSubscriber(0));
                    context.setResult(Activity.RESULT_OK);
                    context.finish();
                }else {
                    Intent intent = new Intent(context, NavigatorActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                    context.finish();
                }
            }
            // Runs after either branch whenever a token exists.
            LoginOut.ABTEST_HAVE_REQUEST = false;
            DownloadApk.getInstance().updateDialog(context, false);
        }
        // UserFlowOtto and the login broadcast are sent even when the token is empty.
        OttoManager.getInstance().post(new UserFlowOtto());
        sendLoginAction(context);
    }


    /**
     * Sends an implicit broadcast with action xes_app_login to any registered receiver; LoginOut
     * sends xes_app_logout for the reverse case.
     */
    public static void sendLoginAction(Context context) {
        Intent intent = new Intent();
        intent.setAction("xes_app_login");
        context.sendBroadcast(intent);
        Log.e("broadcast","xes_app_login");
    }
}
