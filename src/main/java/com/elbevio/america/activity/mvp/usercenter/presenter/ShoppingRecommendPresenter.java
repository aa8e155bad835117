/*
 * Drives the shopping cart screen. Each public method sends one API request, subscribes to it with
 * a NetSubscriber bound to mView, registers the subscription through addSubscribe, and reports the
 * result through a ShoppingRecommendCartContract.View callback. Seven requests are scheduled with
 * RxUtil.rxSchedulerHelper, while getRecommendCourse goes through NetHelper.getInstance().request
 * instead. getShoppingCart takes its token from the caller's bean, while getEvaluationInfo and
 * getRecommendCourse read the stored "token" preference. getShoppingCart, createOrder,
 * getEvaluationInfo and xubao touch mView before sending, so a view must already be attached.
 */
package com.elbevio.america.activity.mvp.usercenter.presenter;

import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.net.NetHelper;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.courcedetail.model.EvauationInfo;
import com.elbevio.america.activity.mvp.selectcourse.model.PYListDataResponse;
import com.elbevio.america.activity.mvp.selectcourse.model.XubaoBean;
import com.elbevio.america.activity.mvp.usercenter.model.CartYouhuiBean;
import com.elbevio.america.activity.mvp.usercenter.model.ClassInfoBean;
import com.elbevio.america.activity.mvp.usercenter.model.CreateOrderRequest;
import com.elbevio.america.activity.mvp.usercenter.model.CreateOrderResult;
import com.elbevio.america.activity.mvp.usercenter.model.CurrentAmountBean;
import com.elbevio.america.activity.mvp.usercenter.model.CurrentAmountRequest;
import com.elbevio.america.activity.mvp.usercenter.model.OrderRequestBean;
import com.elbevio.america.activity.mvp.usercenter.model.RecommendCourseParamBean;
import com.elbevio.america.activity.mvp.usercenter.model.RequestShoppingCarBean;
import com.elbevio.america.activity.utils.RxUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ShoppingRecommendPresenter extends RxPresenter<ShoppingRecommendCartContract.View> implements ShoppingRecommendCartContract.Presenter {

    /**
     * Set once by the constructor and shared by all eight request methods.
     */
    private API API;

    @Inject
    public ShoppingRecommendPresenter(API API) {
        this.API = API;
    }

    @Override
    public void getShoppingCart(final RequestShoppingCarBean bean) {
        mView.stateLoading();
        // bean must not be null, because its token and studentId are read directly into this query
        // map after the loading state is shown.
        Map<String,String> map=new HashMap<>();
        map.put("token",bean.token);
        map.put("studentId",bean.studentId);
        this.addSubscribe(API.getShoppingCart(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<List<CartYouhuiBean>>>(mView, NetSubscriber.SHOW_ERROR_VIEW) {
                    @Override
                    public void onDataSuccess(BaseResponse<List<CartYouhuiBean>> response) {
                        // response and its data are passed on without a null check.
                        mView.onGetShoppingCart(response.getData());
                    }
                }));
    }

    @Override
    public void getCurrentAmount(CurrentAmountRequest request) {
        this.addSubscribe(API.getCurrentAmount(request)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<CurrentAmountBean>>(mView,NetSubscriber.ERROR_NONE) {
                    @Override
                    public void onDataSuccess(BaseResponse<CurrentAmountBean> response) {
                        mView.onGetCurrentAmount(response.getData());
                    }

                    // super.onFailed runs its base handling first, and then the view gets null, so
                    // a failed request still produces an onGetCurrentAmount callback.
                    @Override
                    public void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        mView.onGetCurrentAmount(null);
                    }
                }));
    }

    @Override
    public void clearCoupon(final String  studentId) {
        this.addSubscribe(API.clearCoupon(studentId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse>(mView,NetSubscriber.ERROR_NONE) {
                    @Override
                    public void onDataSuccess(BaseResponse response) {
                        mView.clearCouponResult(response);
                    }

                    // Unlike getCurrentAmount, this override skips super.onFailed, so the base
                    // failure handling is replaced outright and the view only receives null.
                    @Override
                    public void onFailed(int code, String msg) {
                        mView.clearCouponResult(null);
                    }
                }));
    }

    @Override
    public void createOrder(final OrderRequestBean createOrderRequest) {
        // The order-creating dialog opens before the request; errors use SHOW_ERROR_TOAST.
        mView.showLoadingDialog(XesAPP.getInstance().getString(R.string.hk_order_creating));
        this.addSubscribe(API.createOrder(createOrderRequest)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<CreateOrderResult>>(mView,NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse<CreateOrderResult> response) {
                        CreateOrderResult createOrderResult=response.getData();
                        // A null result ends here, and createOrderSucc is not called.
                        if(createOrderResult!=null) {
                            // copy goodsType and stockId from the requested promotions onto the matching result classes
                            if (createOrderRequest!=null&&createOrderRequest.getFusionOrderRequestDto()!=null&&createOrderRequest.getFusionOrderRequestDto().getClassPromotions()!=null
                                    &&createOrderRequest.getFusionOrderRequestDto().getClassPromotions().size()>0
                                    &&createOrderResult.getPromotGroups()!=null&&createOrderResult.getPromotGroups().size()>0){
                                // Nested scan over every request promotion, every result group and
                                // every class in it, so every matching class is updated, even when
                                // one classId sits in several groups. Example: a request promotion
                                // for classId "A" with goodsType g and stockId s, and result
                                // groups [[A, B], [A]]: both A entries get g and s, and B is
                                // untouched.
                                for (CreateOrderRequest.ClassPromotionsBean classPromotionsBean:createOrderRequest.getFusionOrderRequestDto().getClassPromotions()){
                                    for(CreateOrderResult.PromotGroupsBean promotGroupsBean:createOrderResult.getPromotGroups()){
                                        // A null or empty group is skipped, and the scan goes on
                                        // with the groups after it.
                                        if(null==promotGroupsBean||promotGroupsBean.getClasses()==null||promotGroupsBean.getClasses().size()<=0){
                                            continue;
                                        }
                                        for(CreateOrderResult.PromotGroupsBean.ClassesBean classesBean: promotGroupsBean.getClasses()){
                                            // equals is called on the request's classId, so that
                                            // id must be non-null; a null classId on a result
                                            // class simply never matches.
                                            if(classPromotionsBean.getClassId().equals(classesBean.getClassId())){
                                                classesBean.goodsType=classPromotionsBean.goodsType;
                                                classesBean.stockId=classPromotionsBean.stockId;
                                            }
                                        }
                                    }
                                }
                            }
                            // Called after the merge, so the view sees the copied goodsType and
                            // stockId.
                            mView.createOrderSucc(createOrderResult);
                        }
                    }
                }));
    }

    @Override
    public void deleteItem(final String claid) {
        this.addSubscribe(API.cancelBaoming(claid)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onDataSuccess(BaseResponse data) {
                        mView.deleteItemSucc();
                        // The local ClassInfoBean record for claid is written only on success, and
                        // only after the view callback has run.
                        ClassInfoBean.saveLocal(claid, false);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // The base handling runs first, then the server message goes to
                        // deleteItemFail.
                        super.onFailed(code, msg);
                        mView.deleteItemFail(msg);
                    }
                }));
    }

    @Override
    public void getEvaluationInfo() {
        mView.showLoadingDialog();
        // The token is read from stored preferences at call time rather than passed in.
        this.addSubscribe(API.getEvaluationInfo(PreferenceUtil.getStr("token"))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<EvauationInfo>>(mView,NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse<EvauationInfo> response) {
                        mView.onGetEvaluationSucc(response.getData());
                    }
                }));
    }

    @Override
    public void xubao(String claid, String stuId,final int clstype) {
        mView.showLoadingDialog();
        this.addSubscribe(API.xubao(claid,stuId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<List<XubaoBean>>>(mView,NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse<List<XubaoBean>> data) {
                        mView.onxubaoSucc(data.getData(),clstype);
                    }
                }));
    }

    @Override
    public void getRecommendCourse(RecommendCourseParamBean bean) {
        HashMap<String,String> header=new HashMap<>();
        // The recommendation call sends a JSON content-type header, built fresh for each request.
        header.put("Content-Type", "application/json");

        // A new bean is built instead of reusing the caller's. Only cityId, claIds and stuId are
        // copied, the token always comes from preferences, and source is fixed to "order", so any
        // other fields on bean do not reach the request.
        RecommendCourseParamBean paramBean=new RecommendCourseParamBean();
        paramBean.setCityId(bean.getCityId());
        paramBean.setClaIds(bean.getClaIds());
        paramBean.setStuId(bean.getStuId());
        paramBean.setToken(PreferenceUtil.getStr("token"));
        paramBean.source="order";

        // Uses NetHelper.getInstance().request rather than the compose chain of the other methods,
        // with no error mode passed to NetSubscriber.
        this.addSubscribe(NetHelper.getInstance().request(API.getRecommendCourseInfo(header,paramBean),  new NetSubscriber<BaseResponse<List<PYListDataResponse.PYLessonInfo>>>(mView) {
            @Override
            public void onDataSuccess(BaseResponse<List<PYListDataResponse.PYLessonInfo>> data) {
                Map<String,List<PYListDataResponse.PYLessonInfo>> map=new HashMap<>();
                // Null or empty recommendation lists are dropped with no callback; the view is
                // called only when there is at least one course.
                if(data!=null&&data.getData()!=null&&data.getData().size()>0){
                    mView.onGetRecommendCourse(data.getData());
                }
            }
        }));
    }
}
