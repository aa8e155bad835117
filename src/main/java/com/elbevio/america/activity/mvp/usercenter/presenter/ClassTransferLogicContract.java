/*
 * Declares the class-transfer screen's contract. The presenter starts a transfer and a queue poll,
 * and the view receives the transfer response, a failure signal, the queue response or a failure
 * message.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.model.QueryQuenBean;
import com.elbevio.america.activity.mvp.usercenter.model.ZhuanbanResultBean;

public class ClassTransferLogicContract {

  public interface View extends BaseView {
    void onTransferClassSucc(BaseResponse<ZhuanbanResultBean> response);

    void onTransferClassFailed();

    void onQueryClassTransferQueueSucc(BaseResponse<QueryQuenBean> response);

    void onQueryClassTransferQueueFail(String errmsg);
  }

  public interface Presenter extends BasePresenter<View> {
    void transferClass(String clsId, String courseId, String clsSrc, String registId);

    void queryTransferClassQueen(String mKey, String regId);

    /**
     * totaltimes counts the queue queries still allowed, and the shown presenter reports failure
     * once it reaches zero.
     */
    void TransferClassOnes(String mKey, String regId, int totaltimes);

    void TransferClassOnesDelay(String mKey, String regId, int totaltimes);
  }
}
