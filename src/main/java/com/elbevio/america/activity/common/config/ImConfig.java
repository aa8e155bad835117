/*
 * Two static fetches through the app's Retrofit API, each run on the schedulers that
 * RxUtil.rxSchedulerHelper applies and each storing its result in PreferenceUtil instead of
 * returning it. getConfigInfo sends the stored token and copies selected ConfigInfo fields to
 * fixed preference keys. getGroupId sends a JSON content-type header and writes the city's
 * customer-service data using the stored user_city_code as the key. Neither method returns the
 * subscription, so callers cannot cancel it or wait for it. Stored values change only when a
 * response arrives later, and a failed request leaves the earlier values in place.
 */
package com.elbevio.america.activity.common.config;

import android.annotation.SuppressLint;
import android.util.Log;

import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.common.CityGroupIdInfo;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.di.component.AppComponent;
import com.elbevio.america.activity.utils.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;
import java.util.Map;

public class ImConfig {

    /**
     * The lint suppression covers the Disposable that subscribeWith returns, which is discarded
     * here.
     */
    @SuppressLint("CheckResult")
    public static void getConfigInfo() {
        // Depends on XesAPP having built its app component before this is called.
        AppComponent appComponent = XesAPP.getAppComponent();
        API service = appComponent.retrofitHelper();
        service
                .getConfig(PreferenceUtil.getStr("token"))
                .compose(RxUtil.<BaseResponse<ConfigInfo>>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<ConfigInfo>>(null) {
                    @Override
                    public void onDataWithoutView(BaseResponse<ConfigInfo> configInfoBaseResponse) {
                        // A null response or null data leaves all stored preferences as they were.
                        if (configInfoBaseResponse!=null){
                            ConfigInfo configInfo = configInfoBaseResponse.getData();
                            if (configInfo!=null){
                                PreferenceUtil.put("user_name_change",configInfo.updateUsernameSwitch);
                                PreferenceUtil.put("refund_agreement_switch",configInfo.refundAgreementSwitch);
                                // Typed puts keep ints and booleans as those types, so readers
                                // must fetch them with the matching getter.
                                PreferenceUtil.put("webview_ssl_onoff_net", configInfo.webview_ssl_onoff);
                                PreferenceUtil.put("choose_course_model",configInfo.choose_course_model);
                                PreferenceUtil.put("coupon_select_num",configInfo.virtualCouponMaxSelect);
                                PreferenceUtil.put("class_banner_score",configInfo.commentClassBannerScore);
                                PreferenceUtil.put("show_comment_banner",configInfo.enableShowCommentClassBanner);
                                PreferenceUtil.put("class_banner_url",configInfo.commentClassBannerUrl);
                                // The class type letter is stored under adjust_transf_tabe, a key
                                // name that differs from the field name.
                                PreferenceUtil.put("adjust_transf_tabe", configInfo.class_type);
                                PreferenceUtil.put("customer_numbers",configInfo.customer_service_telephone_numbers);
                            }
                        }
                    }

                    @Override
                    public void onDataFailWithoutView(BaseResponse baseResponse) {
                        // Server-side failures are only logged; the stored configuration is not
                        // cleared.
                        Log.e("getConfigInfo",baseResponse.getMsg());
                    }

                    @Override
                    public void onNetFailed(int code, String msg) {
                        // Network failures are logged with the message alone; the code is not
                        // used.
                        Log.e("getConfigInfo",msg);
                    }
                });
    }

    /**
     * 获取城市的客服groupId，按用户城市编码保存
     */
    public static void getGroupId(){
        // Only the content type is sent as a header; no token is added here.
        Map<String, String> headMap = new HashMap<>();
        headMap.put("Content-Type", "application/json");
        AppComponent appComponent = XesAPP.getAppComponent();
        appComponent.retrofitHelper().getCityGroupId(headMap)
                .compose(RxUtil.<BaseResponse<CityGroupIdInfo>>rxSchedulerHelper())
                .subscribe(new ResourceSubscriber<BaseResponse<CityGroupIdInfo>>() {
                    @Override
                    public void onNext(BaseResponse<CityGroupIdInfo> cityGroupIdInfo) {
                        if (cityGroupIdInfo!=null){
                            CityGroupIdInfo groupIdInfo = cityGroupIdInfo.getData();
                            if (groupIdInfo!=null){
                                // Stored under a fixed key, independent of the user's city.
                                PreferenceUtil.put("hk_show_cs", groupIdInfo.hkShowCs);
                                // The city code is read when the response arrives, so a city
                                // change made during the request changes the key used.
                                String cityCode = PreferenceUtil.getStr("user_city_code");
                                PreferenceUtil.put(cityCode,groupIdInfo.peiyouCsIdMappingSelectCourse);
                                PreferenceUtil.put(cityCode,groupIdInfo.peiyouCsIdMappingAdjustCourse);
                                PreferenceUtil.put(cityCode,groupIdInfo.peiyouCsIdMappingChangeClass);
                                PreferenceUtil.put(cityCode,groupIdInfo.peiyouCsIdMappingKuabao);
                                PreferenceUtil.put(cityCode,groupIdInfo.peiyouCsIdMappingApplyRefundableFee);
                                PreferenceUtil.put(cityCode,groupIdInfo.peiyouCsIdMappingRefundableFeeDetail);
                                PreferenceUtil.put(cityCode,groupIdInfo.peiyouCsIdMappingChangePhoneNum);
                                PreferenceUtil.put(cityCode,groupIdInfo.peiyouCsIdMappingBindPhoneNum);
                                PreferenceUtil.put(cityCode,groupIdInfo.groupId);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
