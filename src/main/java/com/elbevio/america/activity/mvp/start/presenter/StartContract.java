/*
 * Contract for the launch screen: the view adds nothing to BaseView, and the presenter loads user
 * info by token and guest info by tourist id.
 */
package com.elbevio.america.activity.mvp.start.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;

public interface StartContract {

    interface View extends BaseView{
    }

    interface Presenter extends BasePresenter<View>{
        void getUserInfo(String token);
        void getGuestInfo(String tourist_id);
    }
}
