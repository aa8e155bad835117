/*
 * Declares the notice card screen's contract. The presenter pages cards by a next_id cursor, posts
 * a card action, fetches evaluation info and checks the app version. The isRefsh flag given to
 * getCardData comes back unchanged in getCardDataSuccess, so the view knows which kind of load
 * produced the cards.
 */
package com.elbevio.america.activity.mvp.message.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.courcedetail.model.EvauationInfo;
import com.elbevio.america.activity.mvp.message.model.CardNotices;
import com.elbevio.america.activity.mvp.message.model.Cards;
import com.elbevio.america.activity.mvp.update.model.AppVersionModel;

import java.util.Map;

public interface NoticeContract {

    interface View extends BaseView{
        void getCardDataSuccess(Cards cards, boolean isRefsh);
        void sendActionSuccess();
        void onGetEvaluationSucc(EvauationInfo data);
        /**
         * Gets the full version response. NoticePresenter also calls it with an empty response or
         * with null when the check fails.
         */
        void version(BaseResponse<AppVersionModel> baseResponse);
    }
    interface Presenter extends BasePresenter<View> {
        void getCardData(Map<String,String> headers, String tal_id, int biz_type, String next_id,boolean isRefsh);
        void sendAction(Map<String, String> header, String talId, String card_id, CardNotices.Actions cardAction);
        void getEvaluationInfo();
        void checkVersion(String token, String version);
    }
}
