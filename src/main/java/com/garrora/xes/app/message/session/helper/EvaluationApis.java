/*
 * Retrofit interface that POSTs an EvaluationReq as the JSON body with caller-supplied headers and
 * emits the parsed BaseResponse as a Flowable.
 */
package com.garrora.xes.app.message.session.helper;

import com.garrora.xes.app.message.session.model.EvaluationReq;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface EvaluationApis {
    @POST("/v1/api/evaluate/evaluate")
    Flowable<BaseResponse> evaluation(@HeaderMap Map<String, String> headers, @Body EvaluationReq req);
}
