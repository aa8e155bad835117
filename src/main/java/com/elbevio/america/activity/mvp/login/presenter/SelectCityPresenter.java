/*
 * Fetches one page of cities matching a keyword and turns the result into one of three view
 * callbacks. A non-empty list goes to onCityListData, followed by onNoMoreData when it is the last
 * page. An empty or failed result goes to onEmptyData if it was page 1 and to onNoMoreData
 * otherwise, so the view can tell "nothing found" from "end reached". Errors are shown through the
 * view's error display rather than a toast.
 */
package com.elbevio.america.activity.mvp.login.presenter;

import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.login.model.AmericaCityBean;
import com.elbevio.america.activity.mvp.login.model.SelectCityResponse;
import com.elbevio.america.activity.mvp.usercenter.model.QueryCityParams;
import com.elbevio.america.activity.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

public class SelectCityPresenter extends RxPresenter<SelectCityContract.View> implements
SelectCityContract.Presenter{
    private API API;

    @Inject
    public SelectCityPresenter(API API){this.API=API;}
        
    @Override
    public void queryCityList(int pageNo, int pageSize, String keyword) {
        // A new parameter object is built per call; the keyword is sent as the name filter and may
        // be null.
        QueryCityParams queryCityParams=new QueryCityParams();
        queryCityParams.pageNo=pageNo;
        queryCityParams.pageSize=pageSize;
        queryCityParams.name=keyword;
        addSubscribe(API.queryCityList(queryCityParams)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<SelectCityResponse>>(mView, NetSubscriber.SHOW_ERROR_VIEW){
                    @Override
                    public void onDataSuccess(BaseResponse<SelectCityResponse> selectCityResponseBaseResponse) {
                        // If the response or its data is null, no view callback fires at all, so
                        // the view gets neither data nor an end signal.
                        if (selectCityResponseBaseResponse!=null&&
                                selectCityResponseBaseResponse.getData()!=null){
                            List<AmericaCityBean>list=selectCityResponseBaseResponse.getData().records;
                            if (list!=null&&list.size()>0){
                                mView.onCityListData(list);
                                // The end is detected by exact equality with the page count: with
                                // pages = 3, a call for pageNo 3 shows the list then signals no
                                // more, while pageNo 2 only shows the list.
                                if (selectCityResponseBaseResponse.getData().pages==pageNo){
                                    mView.onNoMoreData();
                                }
                            }else {
                                // Example: an empty list for pageNo 1 means the search found
                                // nothing; an empty list for pageNo 4 means paging ran past the
                                // data.
                                if (1==pageNo){
                                    mView.onEmptyData();
                                }else {
                                    mView.onNoMoreData();
                                }
                            }
                        }
                    }

                    @Override
                    public void onDataFailed(BaseResponse baseResponse) {
                        super.onDataFailed(baseResponse);
                        // A failure response follows the same page-1 rule after NetSubscriber's
                        // own handling, so a failed first load looks empty to the view.
                        if (1==pageNo){
                            mView.onEmptyData();
                        }else {
                            mView.onNoMoreData();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // This covers failures reported as a code and message; the view gets the
                        // same empty or no-more signal as above.
                        super.onFailed(code, msg);
                        if (1==pageNo){
                            mView.onEmptyData();
                        }else {
                            mView.onNoMoreData();
                        }
                    }
                }));
    }
}
