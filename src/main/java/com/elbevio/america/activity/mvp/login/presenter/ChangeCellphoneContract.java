/*
 * Pairs a presenter that sends four cellphone requests (code, registration check, bind and change)
 * with a view that gets each reply as a BaseResponse. ChangeCellphonePresenter answers them
 * through code, haveRegisterInfo, getBindCellphoneInfo and getChangeCellphoneInfo, in that order.
 */
package com.elbevio.america.activity.mvp.login.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.model.CellphoneBean;

public interface ChangeCellphoneContract {
    interface Presenter extends BasePresenter<View> {
        void getCellphoneCode(CellphoneBean cellphoneCodeBean);
        void getHaveRegister(String username,String countryCode);
        void bindCellphone(CellphoneBean cellphoneChangeCodeBean);
        void changeCellphone(CellphoneBean bean);

    }

    interface View extends BaseView {

        void code(BaseResponse baseResponse);
        void haveRegisterInfo(BaseResponse baseResponse);
        void getBindCellphoneInfo(BaseResponse baseResponse);
        void getChangeCellphoneInfo(BaseResponse baseResponse);

    }
}
