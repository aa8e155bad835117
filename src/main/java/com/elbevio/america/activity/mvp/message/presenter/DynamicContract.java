/*
 * Declares the calls between a card feed view and its presenter. The presenter loads a page of
 * cards, posts a card action and fetches app version data. The view receives each result as the
 * whole BaseResponse, and card loading also has a failure callback.
 */
package com.elbevio.america.activity.mvp.message.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.message.model.CardNotices;
import com.elbevio.america.activity.mvp.message.model.Cards;
import com.elbevio.america.activity.mvp.update.model.AppVersionModel;

public interface DynamicContract {

    interface View extends BaseView {
        void getCardDataSuccess(BaseResponse<Cards> response);

        /**
         * Failure counterpart of getCardDataSuccess. It carries the error code and message from
         * the card request.
         */
        void onGetCardDataFailed(int errorCode, String errorMsg);

        void sendActionSuccess(BaseResponse<CardNotices> response);

        void OnGetAppVersionInfoSucc(BaseResponse<AppVersionModel> response);
    }

    interface Presenter extends BasePresenter<View> {
        void getCardData(int page, String tal_id, int bizType);

        void sendAction(CardNotices card);

        void getAppVersionInfo(String token, String version_code);
    }
}
