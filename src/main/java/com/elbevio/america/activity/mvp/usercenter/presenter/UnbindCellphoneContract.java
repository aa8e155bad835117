/*
 * Pairs a presenter and a view for unbinding a phone number. The presenter requests a verification
 * code and submits the unbind request. The view receives each raw server response through code()
 * or unbindCellphoneInfo().
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.model.CellphoneBean;

public interface UnbindCellphoneContract {

    interface Presenter extends BasePresenter<View> {

        void getCellphoneCode(CellphoneBean cellphoneCodeBean);

        void unbindCellphone(String nationalCode,String phone, String msgcode,String isoCountryCode);
    }

    interface View extends BaseView {

        void unbindCellphoneInfo(BaseResponse baseResult);

        void code(BaseResponse baseResult);

    }
}
