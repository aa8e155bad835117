/*
 * Defines the contract between the class-transfer screen and its presenter. The presenter loads a
 * paged class list, the remaining transfer count for one entry, and the data for the confirmation
 * step. The view receives each result through the matching callback. The Presenter interface is
 * package-private, so only code in this package can refer to it.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.mvp.usercenter.model.LeftTransferTimeEntity;
import com.elbevio.america.activity.mvp.usercenter.model.TransferClassEntity;
import com.elbevio.america.activity.mvp.usercenter.model.TransferClassInfoResponse;
import com.elbevio.america.activity.mvp.usercenter.model.TransferClassRequestBean;
import com.elbevio.america.activity.mvp.usercenter.model.TransferClassResponse;

public class TransferClassContract {

    public interface View extends BaseView{
        void onGetClassInfoSucc(boolean isLoadMore, TransferClassResponse datas);
        void onGetClassInfoFailed(boolean isLoadMore, int errorCode);

        /**
         * The queried entry is passed back together with its count.
         */
        void onGetLeftTransferTimeSucc(LeftTransferTimeEntity entity, TransferClassEntity transferClassEntity);
        void ongetTransferClassInfoSucc(TransferClassInfoResponse data);
    }

    interface Presenter extends BasePresenter<View>{
        void loadListData(boolean isLoadMore, TransferClassRequestBean requestBean);
        /**
         * 查询转班剩余次数
         */
        void getLeftTransferTime(TransferClassEntity transferClassEntity);

        /**
         * 确认转班界面
         */
        void getTransferClassInfo(String registId, String classIds);
    }
}
