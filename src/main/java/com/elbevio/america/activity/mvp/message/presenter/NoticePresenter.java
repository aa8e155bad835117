/*
 * Serves a notice card screen. It pages cards by a next_id cursor, posts card actions, loads
 * evaluation info and checks the app version, reporting each result to NoticeContract.View. Each
 * request is an API observable with RxUtil's scheduler transformer applied, subscribed with a
 * NetSubscriber bound to the view and registered through addSubscribe. The version check answers
 * the view on success, on a data failure and on a network failure, and the value it passes tells
 * the three apart.
 */
package com.elbevio.america.activity.mvp.message.presenter;

import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.courcedetail.model.EvauationInfo;
import com.elbevio.america.activity.mvp.message.model.CardNotices;
import com.elbevio.america.activity.mvp.message.model.Cards;
import com.elbevio.america.activity.mvp.update.model.AppVersionModel;
import com.elbevio.america.activity.utils.RxUtil;

import java.util.Map;

import javax.inject.Inject;

public class NoticePresenter extends RxPresenter<NoticeContract.View> implements NoticeContract.Presenter {
    /**
     * Package-visible, unlike the private API fields in the other presenters of this package.
     */
    API API;

    @Inject
    public NoticePresenter(API API) {
        this.API = API;
    }

    @Override
    public void getCardData(Map<String,String> headers, String tal_id, int biz_type,String next_id,boolean isRefsh) {
        // The page size is fixed at 10 and next_id is the caller's cursor. isRefsh is captured so
        // the callback can hand it back to the view.
        addSubscribe(API.getCardData(headers,tal_id,biz_type,10,next_id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<Cards>>(mView) {
                    @Override
                    public void onDataSuccess(BaseResponse<Cards> cardsBaseResponse) {
                        // Cards are delivered only when data is present and a view is still
                        // attached. Otherwise the response is dropped.
                        if(cardsBaseResponse.getData()!=null&&mView!=null)
                            mView.getCardDataSuccess(cardsBaseResponse.getData(),isRefsh);
                    }
                })
        );
    }

    @Override
    public void sendAction(Map<String, String> header, String talId, String card_id, CardNotices.Actions cardAction) {
        addSubscribe(API.sendAction(header, talId, card_id, cardAction)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<CardNotices>> (mView,NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse<CardNotices> cardNoticesBaseResponse) {
                        // The view is only told that the action succeeded. The returned
                        // CardNotices body is not passed on.
                        mView.sendActionSuccess();
                    }
                }));
    }

    @Override
    public void getEvaluationInfo() {
        mView.showLoadingDialog("loading");
        addSubscribe(API.getEvaluationInfo(PreferenceUtil.getStr("token"))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<EvauationInfo>>(mView,NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse<EvauationInfo> response) {
                        // Only the data part reaches the view, unwrapped from its BaseResponse.
                        mView.onGetEvaluationSucc(response.getData());
                    }
                }));
    }

    @Override
    public void checkVersion(String token, String app_version_code) {
        addSubscribe(API
                .getAppVersion(token,app_version_code)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<AppVersionModel>>(mView){
                    @Override
                    public void onDataSuccess(BaseResponse<AppVersionModel> appVersionModelBaseResponse) {
                        mView.version(appVersionModelBaseResponse);
                    }

                    @Override
                    public void onDataFailed(BaseResponse baseResponse) {
                        // After NetSubscriber's handling, the view gets a new empty BaseResponse.
                        // This is distinct from the null sent on a network failure.
                        super.onDataFailed(baseResponse);
                        BaseResponse<AppVersionModel> response = new BaseResponse<>();
                        mView.version(response);
                    }

                    @Override
                    public void onNetFailed(int errorCode, String errorMsg) {
                        super.onNetFailed(errorCode, errorMsg);
                        // Null marks a network failure, so the view must accept a null response
                        // here.
                        mView.version(null);
                    }
                }));
    }
}
