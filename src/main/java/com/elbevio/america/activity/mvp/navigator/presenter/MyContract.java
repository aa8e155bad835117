/*
 * Declares the contract for the user's own page. The presenter fetches the shop and left-pay
 * counts together, and separately the user-centre flow cards. The view receives the two counts as
 * ints or the non-empty card list.
 */
package com.elbevio.america.activity.mvp.navigator.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.mvp.navigator.model.UserCardFlowBean;

import java.util.List;

public interface MyContract {

    interface Prenster extends BasePresenter<View> {
        void getShoppingNumAndLeftPayNumInfoSuccess(String token);

        void getUserCenterFlowInfo();
    }

    interface View extends BaseView {
        void shoppingNumAndLeftPayNumInfoSuccess(int shopNum,int leftNum);

        void getUserCenterFlowSucc(List<UserCardFlowBean> people);
    }
}
