/*
 * Drives a card feed: it requests pages of cards, posts a click action for a card and fetches app
 * version info, passing each response to DynamicContract.View. Every request is wrapped in a
 * NetSubscriber bound to the view and registered through addSubscribe. sendAction fills its
 * tracking fields from stored preferences before posting. It also goes through NetHelper.request
 * instead of applying RxUtil's scheduler transformer itself.
 */
package com.elbevio.america.activity.mvp.message.presenter;

import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.net.NetHelper;
import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.message.model.CardNotices;
import com.elbevio.america.activity.mvp.message.model.Cards;
import com.elbevio.america.activity.mvp.update.model.AppVersionModel;
import com.elbevio.america.activity.utils.RxUtil;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class DynamicPresenter extends RxPresenter<DynamicContract.View> implements DynamicContract.Presenter {
    private API API;

    @Inject
    public DynamicPresenter(API API) {
        this.API = API;
    }

    @Override
    public void getCardData(int page, String tal_id, int bizType) {
        // Each call builds a fresh JSON content-type header. The page size is fixed at 10 and the
        // page number is sent as a string, so page 3 is sent as "3".
        Map<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json");
        addSubscribe(API.getCardData(header, tal_id, bizType, 10, page + "")
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<Cards>>(mView,NetSubscriber.SHOW_ERROR_VIEW) {
                    @Override
                    public void onDataSuccess(BaseResponse<Cards> response) {
                        // A success with null data is dropped, so the view gets no callback for
                        // that page.
                        if (response.getData() != null)
                            mView.getCardDataSuccess(response);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        // The super call runs NetSubscriber's own failure handling before the
                        // view's callback.
                        super.onFailed(errorCode, errorMsg);
                        mView.onGetCardDataFailed(errorCode, errorMsg);
                    }
                }));
    }

    @Override
    public void sendAction(CardNotices card) {
        // Nothing is sent for a null card or one with no actions, because the first action is read
        // below.
        if (card == null || ListUtils.isEmpty(card.getActions())) {
            return;
        }
        HashMap<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json");
        // The tal id is taken from the stored student_id rather than passed in by the caller.
        String talId = PreferenceUtil.getStr("student_id");
        // Only the first action is used. It is cast and then changed in place, so the card's own
        // action object keeps the new values.
        CardNotices.Actions cardAction = (CardNotices.Actions) card.getActions().get(0);
        // The area comes from the stored city code. Index, plat and type are set to fixed values:
        // 0, "android" and "click".
        cardAction.area = PreferenceUtil.getStr("user_city_code");
        cardAction.index = 0;
        cardAction.plat = "android";
        cardAction.type = "click";
        // The API observable and the subscriber are both handed to NetHelper.request, and whatever
        // it returns is registered with addSubscribe.
        addSubscribe(NetHelper.getInstance().request(API.sendAction(header, talId, card.getCard_id(), cardAction), new NetSubscriber<BaseResponse<CardNotices>>(mView,NetSubscriber.SHOW_ERROR_TOAST) {
            @Override
            public void onDataSuccess(BaseResponse<CardNotices> response) {
                mView.sendActionSuccess(response);
            }
        }));
    }
    @Override
    public void getAppVersionInfo(String token, String version_code) {
        // This subscription is passed to addSubscribe, like every other request in this
        // presenter.
        addSubscribe(API.getAppVersion(token, version_code)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<AppVersionModel>>(mView,NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse<AppVersionModel> response) {
                        mView.OnGetAppVersionInfoSucc(response);
                    }
                }));
    }
}
