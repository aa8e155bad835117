/*
 * Declares the calls between a lesson rating screen and its presenter. The presenter rates a
 * lesson or sends a card action, and the view gets a callback on each success.
 */
package com.elbevio.america.activity.mvp.message.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.mvp.message.model.AppraiseBean;
import com.elbevio.america.activity.mvp.message.model.CardNotices;

import java.util.Map;

public interface ClassAppraiseContract {

    interface View extends BaseView{
        void onLeesonAppraiseSucc();
        /**
         * Gets back the card id and position that were given to sendAction, so the view can find
         * the one item the action was for.
         */
        void sendActionSuccess(String card_id, int pos);
    }

    interface Presenter extends BasePresenter<ClassAppraiseContract.View> {
        void  lessonAppraise(AppraiseBean appraiseBean);
        void sendAction(Map<String, String> header, String talId, String card_id, CardNotices.Actions cardAction, int pos);

    }
}
