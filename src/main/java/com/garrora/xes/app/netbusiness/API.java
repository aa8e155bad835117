/*
 * Declares the Retrofit service for the network module. It has three POST endpoints, and each
 * returns a Flowable of BaseResponse that carries the decoded body, so a caller gets the result by
 * subscribing.
 */
package com.garrora.xes.app.netbusiness;

import com.garrora.xes.app.netbusiness.model.BaseResponse;
import com.garrora.xes.app.netbusiness.model.CertificateEntity;
import com.garrora.xes.app.netbusiness.model.CertificateParam;
import com.garrora.xes.app.netbusiness.model.RefreshTokenEntity;
import com.garrora.xes.app.netbusiness.model.RefreshTokenParam;

import io.reactivex.Flowable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Instances come from Retrofit.create in NetBusinessHelper.createRetrofit.
 * CertificateManager.checkCerUpdate uses getCers to send the domains and versions it holds.
 * getNewToken sends no request body.
 */
public interface API {

    /**
     * 更新证书
     * @return 服务端证书列表
     */
    @POST("/v1/certificate/list")
    Flowable<BaseResponse<ArrayList<CertificateEntity>>> getCers(@Body CertificateParam param);

    /**
     * 请求新Token
     * @return 新Token
     */
    @POST("/v1/sf/old/new")
    Flowable<BaseResponse<RefreshTokenEntity>> getNewToken();

    /**
     * 更新Token
     * @return 新Token
     */
    @POST("/v1/sf/rh")
    Flowable<BaseResponse<RefreshTokenEntity>> refreshToken(@Body RefreshTokenParam param);

}
