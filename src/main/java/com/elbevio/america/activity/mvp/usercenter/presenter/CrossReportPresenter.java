/*
 * Turns each cross-report request from the screen into an API call and routes its outcome back to
 * the view. Every method follows the same path: the API returns a stream,
 * RxUtil.rxSchedulerHelper() is composed onto it, and a NetSubscriber built around the current
 * view is subscribed and handed to addSubscribe. The subscriber's overrides decide what the view
 * sees. Most methods pass the server response on success and on a data failure, and most signal
 * network failure with null or an empty BaseResponse. The presenter holds no state besides the
 * API, so each request is independent.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.exception.ERROR;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.usercenter.model.CourseInfoBean;
import com.elbevio.america.activity.mvp.usercenter.model.CrossReportBean;
import com.elbevio.america.activity.mvp.usercenter.model.PreNumBean;
import com.elbevio.america.activity.mvp.usercenter.model.ReportBean;
import com.elbevio.america.activity.mvp.usercenter.model.ResultBean;
import com.elbevio.america.activity.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

public class CrossReportPresenter extends RxPresenter<CrossReportContract.View> implements CrossReportContract.Prenster {
    /**
     * Set once by the constructor and used for every request. Because a variable name takes
     * precedence over a type name, API.x(...) in this class calls this instance, not a static
     * method.
     */
    private API API;


    @Inject
    public CrossReportPresenter(API API) {
        this.API = API;
    }

    @Override
    public void getCrossReportData(String token, final String year, final String termId) {
        // subscribeWith returns the NetSubscriber itself, which is what addSubscribe receives. The
        // view passed to its constructor is the one attached when the request starts, while the
        // callbacks below read mView again when they fire.
        addSubscribe(API.getCrossReportData(token, year, termId).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<CrossReportBean>>(mView) {

                    @Override
                    public void onDataSuccess(BaseResponse<CrossReportBean> CrossReportBean) {
                        mView.crossReportData(CrossReportBean);
                    }

                    @Override
                    public void onDataFailed(BaseResponse CrossReportBean) {
                        mView.crossReportData(CrossReportBean);
                    }

                    // Every network error, whatever its code, becomes a null response and no
                    // message is shown here, unlike the methods below.
                    @Override
                    public void onNetFailed(int errorCode, String errorMsg) {
                        mView.crossReportData(null);
                    }

                }));

    }

    /**
     * Calls the view with the server response on success and on a data failure alike, so the view
     * must inspect the response itself to tell them apart.
     */
    @Override
    public void cancelReport(String token, String preId) {
        addSubscribe(API.cancelReport(token, preId).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse>(mView) {

                    @Override
                    public void onDataSuccess(BaseResponse baseResponse) {
                        mView.cancelReportInfo(baseResponse);
                    }

                    @Override
                    public void onDataFailed(BaseResponse baseResponse) {
                        mView.cancelReportInfo(baseResponse);
                    }

                    @Override
                    public void onNetFailed(int errorCode, String errorMsg) {
                        // Only a connection error gives null and shows the network_connect_error
                        // text. Any other code gives a new empty BaseResponse, so the view can
                        // tell the two cases apart without reading errorCode.
                        if (errorCode == ERROR.NETWORK_CONNECT_ERROR) {
                            mView.cancelReportInfo(null);
                            mView.showErrorMsg(XesAPP.getInstance().getString(R.string.network_connect_error));
                        } else {
                            BaseResponse baseResponse = new BaseResponse();
                            mView.cancelReportInfo(baseResponse);
                        }
                    }

                }));
    }

    @Override
    public void sortReport(String token, String preIds, String sortNums) {
        addSubscribe(API.sortReport(token, preIds, sortNums).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse>(mView) {

                    @Override
                    public void onDataSuccess(BaseResponse baseResponse) {
                        mView.sortReportInfo(baseResponse);
                    }

                    @Override
                    public void onDataFailed(BaseResponse baseResponse) {
                        mView.sortReportInfo(baseResponse);
                    }

                    // Same split as cancelReport: null with a message for a connection error, an
                    // empty response for any other code.
                    @Override
                    public void onNetFailed(int errorCode, String errorMsg) {
                        if (errorCode == ERROR.NETWORK_CONNECT_ERROR) {
                            mView.sortReportInfo(null);
                            mView.showErrorMsg(XesAPP.getInstance().getString(R.string.network_connect_error));
                        } else {
                            BaseResponse baseResponse = new BaseResponse();
                            mView.sortReportInfo(baseResponse);
                        }
                    }

                }));
    }

    @Override
    public void getCourseInfo(String token, String registId) {
        addSubscribe(API.getCourseInfo(token, registId).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<CourseInfoBean>>(mView) {

                    @Override
                    public void onDataSuccess(BaseResponse<CourseInfoBean> courseInfo) {
                        mView.courseInfo(courseInfo);
                    }

                    @Override
                    public void onDataFailed(BaseResponse courseInfo) {
                        mView.courseInfo(courseInfo);
                    }

                    @Override
                    public void onNetFailed(int errorCode, String errorMsg) {
                        if (errorCode == ERROR.NETWORK_CONNECT_ERROR) {
                            mView.courseInfo(null);
                            mView.showErrorMsg(XesAPP.getInstance().getString(R.string.network_connect_error));
                        } else {
                            // Typed as CourseInfoBean to match the courseInfo signature; its
                            // content is whatever the no-argument constructor leaves, so the view
                            // has to treat it as a failure.
                            BaseResponse<CourseInfoBean> courseInfo = new BaseResponse<>();
                            mView.courseInfo(courseInfo);
                        }
                    }

                }));
    }

    @Override
    public void preNum(String token, String claId) {
        // Only success is overridden, so on a data or network failure the base NetSubscriber
        // handling runs and getPreNumInfo is not called.
        addSubscribe(API.preNum(token, claId).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<List<PreNumBean>>>(mView) {

                    @Override
                    public void onDataSuccess(BaseResponse<List<PreNumBean>> baseResponse) {
                        mView.getPreNumInfo(baseResponse);
                    }

                }));
    }

    @Override
    public void reportClass(ReportBean reportBean) {
        // Unlike the other requests here, the subscriber gets NetSubscriber.SHOW_ERROR_TOAST. Both
        // failure overrides call super first, so the base failure handling runs before the view is
        // told.
        addSubscribe(API.reportClass(reportBean).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<ResultBean>>(mView, NetSubscriber.SHOW_ERROR_TOAST) {

                    @Override
                    public void onDataSuccess(BaseResponse<ResultBean> resultBeanBaseResponse) {
                        mView.reportInfo(resultBeanBaseResponse);
                    }

                    @Override
                    public void onDataFailed(BaseResponse baseResponse) {
                        super.onDataFailed(baseResponse);
                        mView.reportInfo(baseResponse);
                    }

                    @Override
                    public void onNetFailed(int errorCode, String errorMsg) {
                        // After the base handling, the view gets null whatever the error code.
                        super.onNetFailed(errorCode, errorMsg);
                        mView.reportInfo(null);
                    }


                }));
    }

    @Override
    public void resultClass(String queryKey) {
        addSubscribe(API.resultClass(queryKey).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<ResultBean>>(mView) {

                    @Override
                    public void onDataSuccess(BaseResponse<ResultBean> reportBeanBaseResponse) {
                        mView.resultInfo(reportBeanBaseResponse);
                    }

                    @Override
                    public void onDataFailed(BaseResponse baseResponse) {
                        mView.resultInfo(baseResponse);
                    }

                    // Like getCrossReportData, every network failure is reported as null without a
                    // message.
                    @Override
                    public void onNetFailed(int errorCode, String errorMsg) {
                        mView.resultInfo(null);
                    }

                }));
    }
}
