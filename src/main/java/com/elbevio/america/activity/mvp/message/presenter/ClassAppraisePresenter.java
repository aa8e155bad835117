/*
 * Sends lesson ratings and card actions to the API on behalf of a ClassAppraiseContract.View. Each
 * method builds an RxJava request and applies RxUtil's scheduler transformer. It then subscribes a
 * NetSubscriber bound to the view with the error-toast flag and registers the subscription through
 * RxPresenter's addSubscribe. Only the success path is overridden here, and mView is read
 * directly, so a view must be attached before any request is made.
 */
package com.elbevio.america.activity.mvp.message.presenter;

import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.message.model.AppraiseBean;
import com.elbevio.america.activity.mvp.message.model.CardNotices;
import com.elbevio.america.activity.utils.RxUtil;

import java.util.Map;

import javax.inject.Inject;

public class ClassAppraisePresenter extends RxPresenter<ClassAppraiseContract.View> implements ClassAppraiseContract.Presenter {

    /**
     * The API client passed in through the constructor. Because a variable obscures a type of the
     * same name in Java, every API.x call below goes through this instance, not a static member.
     */
    private API API;

    @Inject
    public ClassAppraisePresenter(API API) {
        this.API = API;
    }

    @Override
    public void lessonAppraise(AppraiseBean appraiseBean) {
        // The loading dialog opens before the request is built, and nothing in this method
        // dismisses it.
        mView.showLoadingDialog();
        addSubscribe(API.lessonAppraise(appraiseBean)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse>(mView,NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse baseResponse) {
                        mView.onLeesonAppraiseSucc();
                    }
                }));
    }

    /**
     * Older form of the rating call that takes separate fields instead of an AppraiseBean. It
     * reads the stored token itself and reports success through the same onLeesonAppraiseSucc
     * callback.
     */
    public void lessonAppraiseOld(String classId, String courseId, String comment, String starNum, String showName) {
        mView.showLoadingDialog();
        addSubscribe(API.lessonAppraiseOld( PreferenceUtil.getStr("token"),classId,courseId,comment,starNum,showName)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse>(mView,NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse baseResponse) {
                        mView.onLeesonAppraiseSucc();
                    }
                })
        );

    }
    @Override
    public void sendAction(Map<String, String> header, String talId, String card_id, CardNotices.Actions cardAction, int pos) {
        // The header map, id and action go to the API unchanged. The subscriber captures card_id
        // and pos and echoes them to the view, and it ignores the CardNotices body.
        addSubscribe(API.sendAction(header, talId, card_id, cardAction)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<CardNotices>>(mView,NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse<CardNotices> cardNoticesBaseResponse) {
                        mView.sendActionSuccess(card_id, pos);
                    }
                }));
    }
}
