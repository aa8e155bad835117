package com.garrora.xes.app.usercenter;

import com.garrora.xes.app.usercenter.model.BaseResponse;
import com.garrora.xes.app.usercenter.model.GuestUserBean;
import com.garrora.xes.app.usercenter.model.NimTokenInfo;
import com.garrora.xes.app.usercenter.model.NimTokenReq;
import com.garrora.xes.app.usercenter.model.Token;
import com.garrora.xes.app.usercenter.model.UserBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 用户服务
 */
interface UserCenterApis {

    /**
     * 游客登录
     *
     * @param deviceId 设备id
     */
    @GET("/v1/im/tourist/{tourist_id}")
    Flowable<BaseResponse<GuestUserBean>> loginGuest(@Path("tourist_id") String deviceId);

    /**
     * 用户登录
     *
     * @param token 登录token对象
     */
    @POST("/v1/user/loginInfo")
    Flowable<BaseResponse<UserBean>> login(@Body Token token);

    /**
     * 获取老版 IM云信token
     */
    @POST("/v1/im/users")
    Flowable<BaseResponse<NimTokenInfo>> getOldToken(@HeaderMap Map<String, String> headers, @Body NimTokenReq req);
}
