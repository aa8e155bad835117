/*
 * Presenter for the course-detail screen. Each public method builds one request through the
 * injected API and runs it, mostly via compose(RxUtil.rxSchedulerHelper()), though the
 * recommendation call goes through NetHelper. Each subscription is handed to addSubscribe from
 * RxPresenter, and results or failures go back to the attached view mView through its callbacks. A
 * view must be attached before most calls, since several methods call mView.showLoadingDialog()
 * without a null check. setActivity must run before getEvaluationInfo, whose success path starts
 * an activity with mActivity. The shopping-cart and preselection counts are skipped entirely for
 * guests.
 */
package com.elbevio.america.activity.mvp.courcedetail.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.garrora.xes.app.net.NetHelper;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.GuestBean;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.common.prefs.PrefKey;
import com.elbevio.america.activity.mvp.courcedetail.model.CommentRequestBean;
import com.elbevio.america.activity.mvp.courcedetail.model.CountBean;
import com.elbevio.america.activity.mvp.courcedetail.model.CoureseRequestBean;
import com.elbevio.america.activity.mvp.courcedetail.model.EvauationInfo;
import com.elbevio.america.activity.mvp.courcedetail.model.EvauationUrl;
import com.elbevio.america.activity.mvp.courcedetail.model.MsgCodeMode;
import com.elbevio.america.activity.mvp.courcedetail.model.PYCourceDetialFaceResponseBean;
import com.elbevio.america.activity.mvp.courcedetail.model.StudentCommentBean;
import com.elbevio.america.activity.mvp.courcedetail.utils.RuXueUtils;
import com.elbevio.america.activity.mvp.login.checklogin.CheckLoginRequest;
import com.elbevio.america.activity.mvp.selectcourse.model.PYChooseTeacherBean;
import com.elbevio.america.activity.mvp.selectcourse.model.PYListDataResponse;
import com.elbevio.america.activity.mvp.usercenter.model.RecommendCourseParamBean;
import com.elbevio.america.activity.mvp.usercenter.view.RuXueCeshiWebViewActivity;
import com.elbevio.america.activity.mvp.web.helper.HomeWorkURL;
import com.elbevio.america.activity.utils.RxUtil;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class PYCourcePresenter extends RxPresenter<PYCourceContract.View> implements PYCourceContract.Presenter {

    /**
     * Because this field has the same name as its type, Java resolves every API.xxx(...) call in
     * this class to this injected instance rather than to static members of the type.
     */
    private API API;

    @Override
    @CheckLoginRequest
    public void getShopingCartNumber(String token) {
        // A guest sends no request, so the view gets no callback at all and keeps whatever count
        // it showed before.
        if (!GuestBean.isGuest()) {
            addSubscribe(API.getShoppingNum().compose(RxUtil.rxSchedulerHelper()).subscribeWith(
                    new NetSubscriber<BaseResponse<CountBean>>(mView) {
                        @Override
                        public void onDataSuccess(BaseResponse<CountBean> baseResponse) {
                            try {
                                // The count arrives as a string. A null response, null data or an
                                // empty count yields 0, and "3" yields 3. A non-numeric value such
                                // as "abc" throws NumberFormatException, which is caught below,
                                // and then the view is not called.
                                mView.onGetShopingCartNumber(baseResponse != null && baseResponse.getData() != null && !TextUtils.isEmpty(baseResponse.getData().getCount()) ? Integer.parseInt(baseResponse.getData().getCount()) : 0);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
            ));
        }
    }

    /**
     * Stores the activity that getEvaluationInfo passes to startRuXueCePingActivity. If this is
     * not set first, that call receives null.
     */
    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    private Activity mActivity;

    /**
     * Constructor injection. PYCourcePresenter_Factory supplies the API instance.
     */
    @Inject
    public PYCourcePresenter(API API) {
        this.API = API;
    }

    @Override
    public void getCourceDetialFace(String courceId) {
        if (mView != null)
            mView.stateLoading();
        CoureseRequestBean coureseRequestBean = new CoureseRequestBean();
        coureseRequestBean.id = courceId;
        // The token is read from PreferenceUtil under the key "token", whereas getEvaluationInfo
        // reads it through PrefKey.getToken().
        coureseRequestBean.token = PreferenceUtil.getStr("token");
        addSubscribe(API.getPYCourceDetialFace(coureseRequestBean).compose(RxUtil.rxSchedulerHelper()).subscribeWith(
                new NetSubscriber<BaseResponse<PYCourceDetialFaceResponseBean>>(mView, NetSubscriber.SHOW_ERROR_VIEW) {
                    @Override
                    public void onDataSuccess(BaseResponse<PYCourceDetialFaceResponseBean> userinfoInner) {
                        mView.onLoadCourceDetialFaceSucc(userinfoInner.getData());
                    }

                    @Override
                    public void onDataFailed(BaseResponse baseResponse) {
                        super.onDataFailed(baseResponse);
                        mView.onLoadCourceDetialFaceUnsucc();
                    }
                }
        ));
    }

    /**
     * 获取班级报名老师列表
     *
     * @param courseId
     */
    @Override
    public void getTeacherList(String courseId, final boolean fromRegist) {
        mView.showLoadingDialog();
        // Only the course id is sent; the three other arguments are passed as empty strings.
        addSubscribe(API.getTeacherList(courseId, "", "", "").compose(RxUtil.rxSchedulerHelper()).subscribeWith(
                new NetSubscriber<BaseResponse<List<PYChooseTeacherBean>>>(mView, NetSubscriber.SHOW_ERROR_TOAST) {

                    @Override
                    public void onDataSuccess(BaseResponse<List<PYChooseTeacherBean>> listResponse) {
                        // fromRegist is passed back unchanged, so the view can tell which flow
                        // requested the list.
                        mView.onGetTeacherListSucc(listResponse.getData(), fromRegist);
                    }
                }
        ));
    }

    /**
     * 关注老师
     *
     * @param clsId
     * @param stuId
     * @param type    0:attention
     *                1:cancel
     */
    @Override
    public void toAttention(final String clsId, final String stuId, final int type) {
        mView.showLoadingDialog();
        Flowable<BaseResponse<MsgCodeMode>> flowable;
        // Only type 0 follows. Every other value, for example 1 or 5, sends the cancel request.
        if (type == 0)
            flowable = API.toAttention(clsId, stuId);
        else
            flowable = API.toAttentionCancel(clsId, stuId);
        addSubscribe(flowable.compose(RxUtil.rxSchedulerHelper()).subscribeWith(
                new NetSubscriber<BaseResponse<MsgCodeMode>>(mView, NetSubscriber.SHOW_ERROR_TOAST) {

                    @Override
                    public void onDataSuccess(BaseResponse<MsgCodeMode> baseResponse) {
                        // The view gets the same type it asked with, so it can tell a follow from
                        // a cancel.
                        mView.onAttentionSucc(type);
                    }

                    @Override
                    public void onDataFailed(BaseResponse response) {
                        // This override does not call super, so the base failure handling is
                        // replaced. If the error carries a MsgCodeMode and a view is attached, the
                        // code goes to onRegistInnerError with the last flag true. Otherwise the
                        // server message is shown as a toast using the application context.
                        MsgCodeMode msgCodeMode = (MsgCodeMode) response.getData();
                        if (msgCodeMode != null && mView != null) {
                            mView.onRegistInnerError(msgCodeMode.msgCode, response.getMsg(), "", false, true);
                        } else {
                            ToastUtil.show(XesAPP.getInstance(), response.getMsg());
                        }
                    }
                }));
    }

    /**
     * 预选
     *
     * @param classId
     */
    @Override
    public void toYuxuan(String classId) {
        mView.showLoadingDialog();
        addSubscribe(API.toyuxuan(classId).compose(RxUtil.rxSchedulerHelper()).subscribeWith(
                new NetSubscriber<BaseResponse>(mView, NetSubscriber.SHOW_ERROR_TOAST) {

                    @Override
                    public void onDataSuccess(BaseResponse baseResponse) {
                        mView.onYuxuanSucc();
                    }

                    @Override
                    public void onDataFailed(BaseResponse response) {
                        // Same failure routing as toAttention, except that onRegistInnerError gets
                        // false as its last flag. That lets the view tell a preselection error
                        // apart from a follow error.
                        MsgCodeMode msgCodeMode = (MsgCodeMode) response.getData();
                        if (msgCodeMode != null && mView != null) {
                            mView.onRegistInnerError(msgCodeMode.msgCode, response.getMsg(), "", false, false);
                        } else {
                            ToastUtil.show(XesAPP.getInstance(), response.getMsg());
                        }
                    }
                }));
    }

    @Override
    @CheckLoginRequest
    public void getYuxuanNumber(String token) {
        if (!GuestBean.isGuest()) {
            addSubscribe(API.getMyYuxuanNumber(token).compose(RxUtil.rxSchedulerHelper()).subscribeWith(
                    new NetSubscriber<BaseResponse>(mView) {
                        @Override
                        public void onDataSuccess(BaseResponse response) {
                            // A response with null data is ignored, and the view is not called.
                            if (response.getData() != null) {
                                JSONObject jsonObject = null;
                                try {
                                    // The data's toString() is parsed as JSON. A missing
                                    // "classNum" gives 0 through optInt, and a parse failure is
                                    // caught, in which case the view is not notified.
                                    jsonObject = new JSONObject(response.getData().toString());
                                    mView.onGetMyYuxuanNumber(jsonObject.optInt("classNum"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
            ));
        }
    }

    @Override
    public void getRecommendCourse(RecommendCourseParamBean paramBean) {
        // This header map is passed to the API call together with the body bean.
        Map<String, String> map = new HashMap<>();
        map.put("Content-Type", "application/json");
        // This overwrites the source field of the caller's bean before it is sent, so the caller's
        // object is changed too.
        paramBean.source = "class";
        // Unlike the other methods, this one runs through NetHelper.getInstance().request rather
        // than compose(RxUtil.rxSchedulerHelper()).
        addSubscribe(NetHelper.getInstance().request(API.getRecommendCourseInfo(map, paramBean), new NetSubscriber<BaseResponse<List<PYListDataResponse.PYLessonInfo>>>(mView) {
            @Override
            public void onDataSuccess(BaseResponse<List<PYListDataResponse.PYLessonInfo>> baseResponse) {
                mView.onGetRecommendCourse(baseResponse.getData());
            }

            @Override
            public void onFailed(int errorType, String message) {
                super.onFailed(errorType, message);
                // On failure the view receives null after the base handling, so
                // onGetRecommendCourse must accept a null list.
                mView.onGetRecommendCourse(null);
            }
        }));
    }

    @Override
    public void getComment(String teacherid, int page, int pagesize) {
        // Comma-separated teacher ids become an array, so "12,34" becomes ["12","34"]. A null
        // teacherid throws NullPointerException here, before any request is made.
        CommentRequestBean commentRequestBean = new CommentRequestBean(teacherid.split(","), page, pagesize);

        addSubscribe(API.getCommentInfo(commentRequestBean).compose(RxUtil.rxSchedulerHelper()).subscribeWith(
                new NetSubscriber<BaseResponse<StudentCommentBean>>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse<StudentCommentBean> studentCommentBeanBaseResponse) {
                        mView.getCommentInfo(studentCommentBeanBaseResponse);
                    }

                    // Network and data failures both deliver null to the same callback, and
                    // neither calls super. The view therefore sees one null result in place of the
                    // base failure handling.
                    @Override
                    public void onNetFailed(int errorType, String message) {
                        mView.getCommentInfo(null);
                    }

                    @Override
                    public void onDataFailed(BaseResponse baseResponse) {
                        mView.getCommentInfo(null);
                    }
                }));
    }

    /**
     * 获取评测信息
     */
    public void getEvaluationInfo(int treeType, final String taskId) {
        mView.showLoadingDialog();
        addSubscribe(API.getEvaluationInfo(PrefKey.getToken()).compose(RxUtil.rxSchedulerHelper()).subscribeWith(
                new NetSubscriber<BaseResponse<EvauationInfo>>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse<EvauationInfo> response) {
                        Map<String, String> params;
                        // The evaluation info is turned into the parameter map sent with the
                        // evaluation web page.
                        params = RuXueUtils.getParamsMap(response.getData());

                        // This launches from mActivity, which only setActivity assigns.
                        RuXueCeshiWebViewActivity.startRuXueCePingActivity(mActivity, HomeWorkURL.URL_CEPING, params);
                        if (mView != null) {
                            // onDialogError is called on success as well as on failure, so the
                            // view gets it once per request whatever the outcome.
                            mView.onDialogError();
                        }
                    }

                    @Override
                    public void onFailed(int errorType, String message) {
                        super.onFailed(errorType, message);
                        if (mView != null) {
                            mView.onDialogError();
                        }
                    }
                }
        ));
    }

    /**
     * 获取评测地址
     */
    public void getEvaluationUrl(Map<String, String> paramMap) {
        mView.showLoadingDialog();
        addSubscribe(API.getEvaluationUrl(paramMap).compose(RxUtil.rxSchedulerHelper()).subscribeWith(
                new NetSubscriber<BaseResponse<EvauationUrl>>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse<EvauationUrl> response) {
                        EvauationUrl evauationUrl = response.getData();
                        // The URL callback fires only when data is present. onDialogError still
                        // follows in every case, as in getEvaluationInfo.
                        if (evauationUrl != null && mView != null) {
                            mView.onGetEvaluationUrlSucc(evauationUrl);
                        }
                        if (mView != null) {
                            mView.onDialogError();
                        }
                    }

                    @Override
                    public void onFailed(int errorType, String message) {
                        super.onFailed(errorType, message);
                        if (mView != null) {
                            mView.onDialogError();
                        }
                    }
                }
        ));
    }
}
