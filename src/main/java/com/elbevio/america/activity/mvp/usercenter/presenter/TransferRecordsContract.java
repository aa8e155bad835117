/*
 * Defines the view callbacks for the transfer-records screen. The Presenter interface adds no
 * methods beyond BasePresenter, so the records request is declared only on the implementing class.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.mvp.usercenter.model.TransferClassEntity;

import java.util.List;

public interface TransferRecordsContract {
    interface View extends BaseView{
        void onGetRecordsSucc(List<TransferClassEntity> data);
        void onGetRecordsFailed(int errorCode);
    }

    interface Presenter extends BasePresenter<View>{
    }

}
