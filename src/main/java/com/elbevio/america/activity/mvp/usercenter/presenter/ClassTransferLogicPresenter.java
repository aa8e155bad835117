/*
 * Requests a class transfer, then polls the transfer queue and reports each outcome to the view.
 * queryTransferClassQueen starts a poll of at most three queries. TransferClassOnes sends one
 * query, and after a data failure that is not accepted, TransferClassOnesDelay schedules the next
 * one two seconds later on the handler. errmsgZhuanban carries the latest failure message across
 * these calls so it can be reported once the attempts run out.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import android.os.Handler;

import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.model.QueryQuenBean;
import com.elbevio.america.activity.mvp.usercenter.model.ZhuanbanResultBean;
import com.elbevio.america.activity.utils.RxUtil;

import javax.inject.Inject;

public class ClassTransferLogicPresenter
    extends RxPresenter<ClassTransferLogicContract.View>
    implements ClassTransferLogicContract.Presenter {
  private API API;
  /**
   * It is created with the no-argument constructor, so it posts to the looper of the thread that
   * builds the presenter.
   */
  private Handler handler = new Handler();
  /**
   * This holds the message of the latest failed queue query and is reset at each new poll.
   */
  private String errmsgZhuanban = "";

  @Inject
  public ClassTransferLogicPresenter(API api) {
    this.API = api;
  }

  @Override
  public void transferClass(String clsId, String courseId, String clsSrc, String registId) {
    // clsSrc goes first in the request, although it is the third parameter here.
    addSubscribe(
        API.tozhuanban(clsSrc, clsId, courseId, "0", "0")
            .compose(RxUtil.rxSchedulerHelper())
            .subscribeWith(
                new NetSubscriber<BaseResponse<ZhuanbanResultBean>>(
                    mView, NetSubscriber.ACTION_NONE) {
                  @Override
                  public void onDataSuccess(BaseResponse<ZhuanbanResultBean> response) {
                      mView.onTransferClassSucc(response);
                  }

                  @Override
                  public void onDataFailed(BaseResponse response) {
                    // A data failure also goes to onTransferClassSucc with the raw response, so
                    // only a network failure reaches onTransferClassFailed.
                    mView.onTransferClassSucc(response);
                  }

                  @Override
                  public void onNetFailed(int code, String message) {
                      mView.onTransferClassFailed();
                  }
                }));
  }

  @Override
  public void queryTransferClassQueen(String mKey, String regId) {
    errmsgZhuanban = "";
    // If every query fails, the calls run with 3, 2 and 1, each followed by a two-second delay,
    // and the call with 0 reports errmsgZhuanban. That means about six seconds of delays on top of
    // the request times.
    int totaltimes = 3;
    TransferClassOnes(mKey, regId, totaltimes);
  }

  @Override
  public void TransferClassOnes(String mKey, String regId, int totaltimes) {
    // A count of zero or below sends no request and ends the poll with the stored message.
    if (totaltimes <= 0) {
      // 更新UI
      if ((mView != null)) {
        mView.onQueryClassTransferQueueFail(errmsgZhuanban);
      }
    } else {
      // The count is lowered before the request, so a retry scheduled from its failure carries one
      // attempt fewer.
      final int finalTimes = totaltimes - 1;
      addSubscribe(
          API.queryZhuanbanQueue(mKey, regId)
              .compose(RxUtil.rxSchedulerHelper())
              .subscribeWith(
                  new NetSubscriber<BaseResponse<QueryQuenBean>>(
                      mView, NetSubscriber.ACTION_NONE) {
                    @Override
                    public void onDataSuccess(BaseResponse<QueryQuenBean> response) {
                      mView.onQueryClassTransferQueueSucc(response);
                    }

                    @Override
                    public void onDataFailed(BaseResponse response) {
                      errmsgZhuanban = response.getMsg();
                      // Statuses 6001 and 6003 end the poll through the success callback, and any
                      // other data failure retries. A network failure is left to the base
                      // subscriber and ends the poll without a retry or a fail callback.
                      if (response.getStatus().equals("6001")
                          || response.getStatus().equals("6003")) {
                          mView.onQueryClassTransferQueueSucc(response);
                      } else {
                          TransferClassOnesDelay(mKey, regId, finalTimes);
                      }
                    }
                  }));
    }
  }

  @Override
  public void TransferClassOnesDelay(String mKey, String regId, int totaltimes) {
    handler.postDelayed(
        new Runnable() {
          @Override
          public void run() {
            // If the view is gone when the delay ends, the poll stops silently.
            if (mView != null) {
              TransferClassOnes(mKey, regId, totaltimes);
            }
          }
        },
        2000);
  }

}
