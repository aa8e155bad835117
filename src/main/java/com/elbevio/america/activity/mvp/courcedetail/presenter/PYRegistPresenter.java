/*
 * Drives class registration and class transfer for a course screen, acting as presenter between
 * the view contract and the network API. toRegister submits a registration, and a status of 0
 * starts polling a queue with the returned key every 3 seconds. Failure codes are routed to
 * onRegistInnerError, which shows an uncancelable dialog, opens grade selection or evaluation, or
 * starts the transfer flow. That flow fetches a same-period class and the source class detail,
 * shows a comparison dialog, submits the transfer and then polls its own queue. setActivity must
 * be called before any request, because toRegister reads resources from mActivity at once; the
 * dialog, tongQiClass and classinfo fields carry state between these steps.
 */
package com.elbevio.america.activity.mvp.courcedetail.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.garrora.xes.app.resource.dialog.CommonDialog;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.base.RxPresenter;
import com.elbevio.america.activity.common.http.NetSubscriber;
import com.elbevio.america.activity.common.http.api.API;
import com.elbevio.america.activity.common.http.exception.ApiException;
import com.elbevio.america.activity.common.http.exception.ExceptionEngine;
import com.elbevio.america.activity.common.http.response.BaseResponse;
import com.elbevio.america.activity.mvp.courcedetail.model.CoureseRequestBean;
import com.elbevio.america.activity.mvp.courcedetail.model.EvauationInfo;
import com.elbevio.america.activity.mvp.courcedetail.model.PYCourceDetialFaceResponseBean;
import com.elbevio.america.activity.mvp.courcedetail.model.RegisterParamForEvaluate;
import com.elbevio.america.activity.mvp.courcedetail.model.ZhuanbanListBean;
import com.elbevio.america.activity.mvp.courcedetail.utils.RegistUtil;
import com.elbevio.america.activity.mvp.courcedetail.utils.RuXueUtils;
import com.elbevio.america.activity.mvp.courcedetail.view.RegistPluginActivity;
import com.elbevio.america.activity.mvp.courcedetail.widget.UnCancelableDialog;
import com.elbevio.america.activity.mvp.courcedetail.widget.ZhuanBanDialog;
import com.elbevio.america.activity.mvp.login.view.GradActivity;
import com.elbevio.america.activity.mvp.selectcourse.model.ClassinfoZhuanbanBean;
import com.elbevio.america.activity.mvp.usercenter.model.ZhuanbanResultBean;
import com.elbevio.america.activity.mvp.usercenter.view.RuXueCeshiWebViewActivity;
import com.elbevio.america.activity.mvp.web.AppWebViewActivity;
import com.elbevio.america.activity.mvp.web.SchemeManagerActivity;
import com.elbevio.america.activity.mvp.web.helper.HomeWorkURL;
import com.elbevio.america.activity.utils.IntentUtil;
import com.elbevio.america.activity.utils.RxUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PYRegistPresenter extends RxPresenter<PYRegistContract.View> implements PYRegistContract.Presenter {

    /**
     * Result codes from the server that onRegistInnerError switches on. CODE_REG_FAIL_5 is also
     * the code reported through onDialogError whenever the transfer flow gives up, and
     * CODE_REG_FAIL_9 is also compared in the registration queue poll.
     */
    public static final int CODE_REG_FAIL_10 = 50310;
    public static final int CODE_REG_FAIL_14 = 50314;
    public static final int CODE_REG_FAIL_15 = 50315;
    public static final int CODE_REG_FAIL_4 = 50304;
    public static final int CODE_REG_FAIL_5 = 50305;
    public static final int CODE_REG_FAIL_8 = 50308;
    public static final int CODE_REG_FAIL_9 = 50309;

    /**
     * Grouped with CODE_REG_FAIL_10 in onRegistInnerError, where the server message is shown as is
     * in a one-button dialog.
     */
    public static final int ATTENTION_CODE_FAIL_NO = 190001;

    public static final int YUXUAN_CODE_FAIL_NO = 51905;

    /**
     * Grouped with CODE_REG_FAIL_9, so its dialog offers to fetch evaluation data through
     * getEvaluationInfo.
     */
    public static final int YUXUAN_CODE_FAIL_RUXUE = 51907;

    /**
     * Forwarded to IntentUtil.toShoppingRecommend after a successful registration; it stays null
     * unless setActivityId was called.
     */
    private String activityId;
    /**
     * Holds the most recently shown dialog; each error branch overwrites it, and onDialogError
     * dismisses whichever one it holds at that moment.
     */
    private CommonDialog dialog;
    /**
     * Host screen used for strings, dialogs, toasts and navigation; toRegister dereferences it on
     * its first step, so it must be set before any request.
     */
    private Activity mActivity;
    /**
     * Built with the no-argument constructor, so the 3-second poll retries are posted to the
     * looper of the thread that constructs the presenter.
     */
    private Handler handler = new Handler();
    private API API;
    /**
     * First class from the same-period transfer list, set by getTransferClassInfo;
     * showTransferDialog reads its class id and registration id for the transfer request.
     */
    private ClassinfoZhuanbanBean tongQiClass;
    /**
     * Source class detail cached by getClassInfo; getTransferClassInfo checks it for null to
     * decide whether the view must supply it first.
     */
    private Object classinfo;
    /**
     * Last failure message from the transfer queue poll; cleared in loopTransferQueue and shown
     * when polling ends without success.
     */
    private String errmsgZhuanban = "";
    private String claId;

    @Inject
    public PYRegistPresenter(API API) {
        this.API = API;
    }

    public void setActivityId(String activityId){
        this.activityId = activityId;
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }


    /**
     * Shared success path: hides loading, toasts success, opens the shopping recommendation with
     * omoToast and activityId, then tells the view. The no-argument form passes an empty toast
     * string.
     */
    private void onRegistSucc(String omoToast){
        mView.hideLoadingDialog();
        ToastUtil.show(mActivity, mActivity.getResources().getString(R.string.sign_up_success));

        IntentUtil.toShoppingRecommend(mActivity, omoToast, activityId);

        mView.onRegistSucc();
    }

    private void onRegistSucc(){
        onRegistSucc("");
    }

    /**
     * Toast-only failure: the message is shown through the application instance, then the view
     * gets onRegistFail with msgCode; the one-argument form reports code 0.
     */
    private void onToastError(int msgCode, String errmsg){
        mView.hideLoadingDialog();
        ToastUtil.show(XesAPP.getInstance(), errmsg);

        mView.onRegistFail(msgCode, errmsg);
    }

    private void onToastError(String errmsg){
        onToastError(0, errmsg);
    }


    /**
     * Closing step of every dialog-based failure: it null-guards the view, dismisses the stored
     * dialog, and reports onRegistFail only when the host is a RegistPluginActivity, so other
     * hosts receive no failure callback.
     */
    private void onDialogError(int msgCode, String errmsg){
        if(mView != null){
            mView.hideLoadingDialog();
        }

        if(dialog != null){
            dialog.dismiss();
        }
        if(mActivity instanceof RegistPluginActivity){
            if(mView != null){
                mView.onRegistFail(msgCode, errmsg);
            }
        }
    }

    /**
     * Submits the registration. Status 0 means the request was queued, so the returned mkey starts
     * queue polling. Any other status toasts the message when no data came back, or else passes
     * the data code and info text to onRegistInnerError with fromSecond false, which makes
     * CODE_REG_FAIL_5 start the transfer flow.
     */
    @Override
    public void toRegister(String clsId, int isonline, RegisterParamForEvaluate registerParamForEvaluate) {
        this.claId = clsId;
        mView.showLoadingDialog(mActivity.getResources().getString(R.string.hk_registing));

        addSubscribe(API.toBaoming(clsId, "3", "1", "1", "1", "1","1", "1", isonline)
                .compose(RxUtil.<BaseResponse<ClassinfoZhuanbanBean>>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<ClassinfoZhuanbanBean>>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onNext(BaseResponse<ClassinfoZhuanbanBean> datas) {
                        if(datas.getStatusCode() == 0){//判断是否需要等待
                            loopRegistQueue(datas.getData().getMkey(), clsId, registerParamForEvaluate);
                        }else{
                            if(datas.getData() == null){
                                onToastError(datas.getMsg());
                            }else {
                                onRegistInnerError(datas.getData().code, datas.getMsg(), datas.getData().getInfo(), clsId, false);
                            }
                        }
                    }

                    @Override
                    public void onDataSuccess(BaseResponse<ClassinfoZhuanbanBean> datas) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures are mapped by ExceptionEngine to a display
                        // message, and the attempt ends with code 0.
                        ApiException apiException = ExceptionEngine.handleException(e);
                        onToastError(apiException.showMsg);
                    }
                })
        );
    }


    private void loopRegistQueue(String mkey, String claid, RegisterParamForEvaluate registerParamForEvaluate) {
        // The retry budget is 3, and loopRegister sends its first query immediately, so at most
        // four queue queries go out in all.
        int totaltimes = 3;

        //循环等待
        loopRegister(mkey, totaltimes, claid, registerParamForEvaluate);
    }

    private void loopEachDelayRegist(final String mkey, final int totaltimes, final String claid, final RegisterParamForEvaluate registerParamForEvaluate){
        // Wait in milliseconds before each repeat poll. The poll is skipped once the view is
        // detached.
        int delaytime = 3000;
        // The retry runs on the handler after 3000 ms, and the mView check stops further polls
        // once the view is detached.
        handler.postDelayed(() -> {
            if (mView != null) {
                loopRegister(mkey, totaltimes, claid, registerParamForEvaluate);
            }
        }, delaytime);
    }

    /**
     * 查询选课状态
     */
    private void loopRegister(final String mkey, final int times, final String claid, final RegisterParamForEvaluate registerParamForEvaluate){
        // The caller's parameter object is reused when one is given, so its token and mkey fields
        // are overwritten; otherwise a fresh one is built. The same object is handed to every
        // delayed retry.
        RegisterParamForEvaluate realParamForEvaluate ;
        if(registerParamForEvaluate == null){
            realParamForEvaluate = new RegisterParamForEvaluate();
        }else {
            realParamForEvaluate = registerParamForEvaluate;
        }
        // The token is reread from preferences on each poll.
        realParamForEvaluate.token = PreferenceUtil.getStr("token");
        realParamForEvaluate.mkey = mkey;


        addSubscribe(API.queryBaomingQueue(realParamForEvaluate)
                .compose(RxUtil.<BaseResponse<ClassinfoZhuanbanBean>>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<ClassinfoZhuanbanBean>>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onNext(BaseResponse<ClassinfoZhuanbanBean> data) {
                        if(data.getData() == null){
                            onToastError(data.getMsg());
                        }else {
                            // Queue states by inner code: 5 succeeds, 1 or 3 retry while budget
                            // remains, 2 toasts a generic failure, and 4 or 6 carry their failure
                            // reason in getMsg().
                            int code = data.getData().code;
                            // 1、3 排队中,还未报名成功  2 报名失败   5 已经报名
                            if (code == 5) {
                                onRegistSucc();
                            } else if (code == 1 || code == 3) {
                                // Budget trace starting from 3: queries run with times 3, 2, 1 and
                                // 0. A queued reply at times 0 gives -1, so polling stops and the
                                // inner reason goes to onRegistInnerError.
                                if(times - 1 >= 0){
                                    //继续轮询
                                    loopEachDelayRegist(mkey, times - 1, claid, realParamForEvaluate);
                                }else {//轮训结束
                                    onRegistInnerError(data.getData().getMsg(), data.getMsg(), data.getData().getInfo(), claid, false);
                                }

                            } else if (code == 2) {
                                onToastError(mActivity.getResources().getString(R.string.hk_regist_fail));
                            } else if (code == 4 || code == 6) {
                                // When the inner reason equals CODE_REG_FAIL_9, the bean's
                                // diagnose fields drive a dedicated dialog instead of the generic
                                // one.
                                if(CODE_REG_FAIL_9 == data.getData().getMsg()){//入学评估
                                    toEntranceAssessment(data.getData().getMsg(), data.getMsg(), data.getData(), realParamForEvaluate);
                                }else {
                                    onRegistInnerError(data.getData().getMsg(), data.getMsg(), data.getData().getInfo(), claid, false);
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiException apiException = ExceptionEngine.handleException(e);
                        onToastError(apiException.showMsg);
                    }

                    @Override
                    public void onDataSuccess(BaseResponse<ClassinfoZhuanbanBean> data) {
                    }
                })
        );
    }

    public Object getClassinfo() {
        return classinfo;
    }

    /**
     * Presetting the source class detail lets getTransferClassInfo open the dialog without asking
     * the view for it.
     */
    public void setClassinfo(Object classinfo) {
        this.classinfo = classinfo;
    }

    /**
     * 获取课程详情
     */
    @Override
    public void getClassInfo(String socureId) {
        // Requests the source class detail with the course id and stored token. On success it is
        // cached and the transfer dialog opens at once, so tongQiClass must already be set by
        // getTransferClassInfo.
        CoureseRequestBean mBean = new CoureseRequestBean();
        mBean.id = socureId;
        String token = PreferenceUtil.getStr("token");
        mBean.token = token;

        addSubscribe(API.getPYCourceDetialFacenew(mBean)
                .compose(RxUtil.<BaseResponse<PYCourceDetialFaceResponseBean>>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<PYCourceDetialFaceResponseBean>>(mView) {

                    @Override
                    public void onDataSuccess(BaseResponse<PYCourceDetialFaceResponseBean> basebean) {
                        classinfo = basebean.getData();
                        showTransferDialog(socureId);

                    }

                    @Override
                    public void onDataFailed(BaseResponse basebean) {
                        super.onDataFailed(basebean);
                        // Both failure paths abandon the transfer with CODE_REG_FAIL_5 and a fixed
                        // message, after the base subscriber's own handling.
                        onDialogError(CODE_REG_FAIL_5, mActivity.getResources().getString(R.string.get_origin_class_failed));
                    }

                    @Override
                    public void onNetFailed(int statuscode, String msg) {
                        super.onNetFailed(statuscode, msg);
                        onDialogError(CODE_REG_FAIL_5, mActivity.getResources().getString(R.string.get_origin_class_failed));
                    }
                }));
    }

    /**
     * 弹出转班对话框
     */
    private void showTransferDialog(String socureId) {
        // Dialog data order is fixed: index 0 is the target same-period class and index 1 is the
        // source class detail.
        ZhuanBanDialog mDialog = new ZhuanBanDialog(mActivity);
        mDialog.show();
        List<Object> mList = new ArrayList<>();
        mList.add(tongQiClass);
        mList.add(classinfo);
        mDialog.bindData(mList, bean -> {

            // A null callback argument transfers from socureId to the target class using its class
            // id and registration id; a non-null argument closes out with CODE_REG_FAIL_5 and an
            // empty message.
            if (bean == null) {
                toTransferClass(socureId, tongQiClass.getCla_id(), tongQiClass.getReg_id());
            } else {
                onDialogError(CODE_REG_FAIL_5, "");
            }
        });
    }

    /**
     * 获取同期班
     */
    public void getTransferClassInfo(String socureId) {
        // Fetches same-period classes for the source class; on success it hides the loading dialog
        // that has been showing since registration.
        addSubscribe(API.getzhuanbaninfo(socureId)
                .compose(RxUtil.<BaseResponse<ZhuanbanListBean>>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<ZhuanbanListBean>>(mView, NetSubscriber.SHOW_ERROR_TOAST) {

                    @Override
                    public void onDataSuccess(BaseResponse<ZhuanbanListBean> basebean) {
                        mView.hideLoadingDialog();
                        ZhuanbanListBean data = basebean.getData();
                        // A missing list or an empty list counts as failure.
                        if (data == null || data.getClassInfo() == null || data.getClassInfo().size() <= 0) {
                            onDialogError(CODE_REG_FAIL_5, mActivity.getResources().getString(R.string.hk_gettransfer_fail));
                            return;
                        }

                        // Only the first listed class is offered.
                        tongQiClass = basebean.getData().getClassInfo().get(0);

                        // The dialog needs both classes: without cached detail the view is
                        // notified through onGetCourceinfo, and getClassInfo then opens the
                        // dialog; with detail cached it opens now.
                        if(classinfo == null){
                            mView.onGetCourceinfo();
                        }else {
                            //获取到源班级的课程信息后再弹框
                            showTransferDialog(socureId);
                        }

                    }

                    @Override
                    public void onDataFailed(BaseResponse basebean) {
                        // Toasts the server message, or a fixed text when there is none, before
                        // closing out.
                        ToastUtil.show(XesAPP.getInstance(), basebean.getMsg() != null ? basebean.getMsg() : mActivity.getResources().getString(R.string.hk_gettransfer_fail));

                        onDialogError(CODE_REG_FAIL_5, mActivity.getResources().getString(R.string.hk_gettransfer_fail));
                    }

                    @Override
                    public void onNetFailed(int statuscode, String msg) {
                        super.onNetFailed(statuscode, msg);

                        onDialogError(CODE_REG_FAIL_5, msg);
                    }

                })
        );
    }

    private void toTransferClass(String socureId, String targetId, String id) {
        // Loading stays visible until a queue poll result or a failure hides it.
        mView.showLoadingDialog();

        // Both flags are fixed to false, so the request sends "0" for each.
        boolean issign = false;
        boolean iszhuanban = false;
        addSubscribe(API.tozhuanban(id, socureId, targetId, issign ? "1" : "0", iszhuanban ? "1" : "0")
                .compose(RxUtil.<BaseResponse<ZhuanbanResultBean>>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<ZhuanbanResultBean>>(mView) {
                    @Override
                    public void onDataSuccess(BaseResponse<ZhuanbanResultBean> basebean) {
                        super.onDataSuccess(basebean);

                        ZhuanbanResultBean info = basebean.getData();

                        loopTransferQueue(info.getQueryKey(), id);
                    }

                    @Override
                    public void onDataFailed(BaseResponse basebean) {
                        // A failure reply with status 5001 still carries a query key, so it is
                        // treated as queued and polled the same way as a success.
                        if(basebean.getStatusCode() == 5001){
                            ZhuanbanResultBean info = (ZhuanbanResultBean) basebean.getData();

                            loopTransferQueue(info.getQueryKey(), id);
                        }else {
                            super.onDataFailed(basebean);
                            if (mView != null) {
                                mView.hideLoadingDialog();
                                // Falls back to a fixed message when the server message is empty,
                                // and passes the same text to the view.
                                mView.showErrorMsg(!TextUtils.isEmpty(basebean.getMsg()) ? basebean.getMsg() : mActivity.getResources().getString(R.string.hk_zhuanban_fail));
                                mView.onTransferClassFail(!TextUtils.isEmpty(basebean.getMsg()) ? basebean.getMsg() : mActivity.getResources().getString(R.string.hk_zhuanban_fail));
                            }
                        }
                    }

                    @Override
                    public void onNetFailed(int statuscode, String msg) {
                        super.onNetFailed(statuscode, msg);
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            mView.showErrorMsg(!TextUtils.isEmpty(msg) ? msg : mActivity.getResources().getString(R.string.hk_zhuanban_fail));
                            mView.onTransferClassFail(msg);
                        }
                    }


                }));
    }

    /**
     * Waits 3000 ms before the next poll and passes the remaining count through unchanged.
     */
    private void loopEachTransferDelay(final String mkey, final String regid, int times) {
        int delaytime = 3000;

        handler.postDelayed(() -> loopEachTransfer(mkey, regid, times), delaytime);
    }

    private void loopEachTransfer(final String mkey, final String regid, int times) {
        // A detached view stops the loop, so late retries do nothing.
        if(mView == null){
            return;
        }
        // A count of 0 or less ends polling: the stored message is toasted, or a fixed text when
        // it is empty, and the same stored message is reported to the view.
        if (times <= 0) {
            //转班失败
            mView.hideLoadingDialog();
            ToastUtil.show(mActivity, TextUtils.isEmpty(errmsgZhuanban) ? mActivity.getResources().getString(R.string.hk_zhuanban_fail) : errmsgZhuanban);
            mView.onTransferClassFail(errmsgZhuanban);
            return;
        }

        // The count is consumed before the query. Trace from 3: queries run with counts 3, 2 and
        // 1; after a third 5001 reply the next call receives 0 and fails, so there are at most
        // three queries about 3 s apart.
        final int finalTimes = times - 1;

        addSubscribe(API.queryZhuanbanQueue(mkey, regid)
                .compose(RxUtil.<BaseResponse>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse>(mView, NetSubscriber.ACTION_NONE) {
                    @Override
                    public void onDataSuccess(BaseResponse mBaseResponse) {

                        // Any success reply ends the transfer with a toast, a shopping
                        // recommendation without extras and the view callback.
                        ToastUtil.show(mActivity, mActivity.getResources().getString(R.string.hk_transfer_succ));

                        mView.hideLoadingDialog();
                        IntentUtil.toShoppingRecommend(mActivity);
                        mView.onTransferClassSucc();
                    }

                    @Override
                    public void onDataFailed(BaseResponse mBaseResponse) {
                        errmsgZhuanban = mBaseResponse.getMsg();
                        // 5001 means still waiting. Other failures schedule a call with count 0,
                        // which ends polling after one more 3 s delay and shows the server
                        // message.
                        if(mBaseResponse.getStatusCode() == 5001){
                            //等待中 继续轮询

                            loopEachTransferDelay(mkey, regid, finalTimes);
                        }else {
                            //其他错误
                            loopEachTransferDelay(mkey, regid, 0);
                        }
                    }

                    @Override
                    public void onNetFailed(int statuscode, String msg) {
                        super.onNetFailed(statuscode, msg);
                        // A network failure also ends polling after the delay, and the network
                        // message is the one shown.
                        errmsgZhuanban = msg;
                        loopEachTransferDelay(mkey, regid, 0);
                    }
                }));
    }
    /**
     * Entry point for transfer polling with 3 attempts. It clears the previous error so a stale
     * message is not shown, and shows loading again.
     */
    public void loopTransferQueue(final String mkey, final String regid) {
        int totaltimes = 3;
        errmsgZhuanban = "";
        mView.showLoadingDialog();
        loopEachTransfer(mkey, regid, totaltimes);
    }


    /**
     * Maps result codes from another registration path to outcomes. msg is errmsg run through
     * RegistUtil.replaceToast with clsName, and omoMsg is the same with omoClassName; loading is
     * hidden before any case runs.
     */
    public void onRegistInnerErrorOMO(int msgCode, String errmsg, String claId, String omoClassId, String clsName, String omoClassName){

        String msg = RegistUtil.replaceToast(errmsg, clsName);
        String omoMsg = RegistUtil.replaceToast(errmsg, omoClassName);

        if(mView != null){
            mView.hideLoadingDialog();
        }

        switch (msgCode) {
            case 42000:
                onRegistSucc();
                break;
            case 42001:
            case 42002:
                // These codes count as success and forward omoMsg to the shopping recommendation.
                onRegistSucc(omoMsg);
                break;
            case 42003:
                // Starts the transfer flow for claId.
                getTransferClassInfo(claId);
                break;
            case 42005:
                // Grade-correction dialog: the positive button opens GradActivity with the saved
                // grade, the saved city and save set to true, using request code 16. Either button
                // ends with onDialogError.
                dialog = new UnCancelableDialog(mActivity);
                dialog.setContent(msg);
                dialog.setNegativeButton(mActivity.getResources().getString(R.string.close), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onDialogError(msgCode, errmsg);
                    }
                });
                dialog.setPositiveButton(mActivity.getResources().getString(R.string.hk_tocorrect), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //到年级选择页
                        Intent intent = new Intent(mActivity, GradActivity.class);
                        intent.putExtra("selected", PreferenceUtil.getStr("user_grade_id"));
                        intent.putExtra("cityCode", PreferenceUtil.getStr("local_city"));
                        intent.putExtra("save", true);
                        mActivity.startActivityForResult(intent,16);
                        onDialogError(msgCode, errmsg);
                    }
                });
                dialog.show();
                break;
            case 44000:

                dialog = new UnCancelableDialog(mActivity);
                dialog.setContent(msg);
                dialog.setOneButton(mActivity.getResources().getString(R.string.i_got_it), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onDialogError(msgCode, errmsg);
                    }
                });
                dialog.show();
                break;

            default:
                // Codes not listed toast a generic text when errmsg is empty, else msg, and report
                // msg rather than the raw errmsg.
                if (TextUtils.isEmpty(errmsg)) {
                    ToastUtil.show(mActivity, mActivity.getString(R.string.do_oper_fail));
                } else {
                    ToastUtil.show(mActivity, msg);
                }

                onDialogError(msgCode, msg);
                break;
        }
    }


    /**
     * Maps a registration failure code to the UI. CODE_REG_FAIL_5 is handled first and returns
     * before loading is hidden: with fromSecond it shows the message in a one-button dialog,
     * otherwise getTransferClassInfo keeps loading up until its reply. Every other code hides
     * loading and shows one dialog or toast, each ending in onDialogError.
     */
    public void onRegistInnerError(int msgCode, String errmsg, String timeinfo, String claId, boolean fromSecond) {

        if(msgCode == CODE_REG_FAIL_5){//应该转班没转班
            if(fromSecond){
                mView.hideLoadingDialog();
                dialog = new UnCancelableDialog(mActivity);
                dialog.setContent(errmsg);
                dialog.setOneButton(mActivity.getResources().getString(R.string.i_got_it), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onDialogError(msgCode, errmsg);
                    }
                });
                dialog.show();
            }else {
                getTransferClassInfo(claId);
            }
            return;
        }

        if(mView != null){
            mView.hideLoadingDialog();
        }

        switch (msgCode) {
            case CODE_REG_FAIL_15:
            {
                // The message puts timeinfo between two string resources; timeinfo is concatenated
                // as given, so a null value becomes the text "null".
                String msgclass = XesAPP.getInstance().getString(R.string.hk_time_regist_yi) + timeinfo + XesAPP.getInstance().getString(R.string.hk_end_class_jie);
                dialog = new UnCancelableDialog(mActivity);
                dialog.setContent(msgclass);
                dialog.setOneButton(mActivity.getResources().getString(R.string.i_got_it), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onDialogError(msgCode, errmsg);
                    }
                });
                dialog.show();
            }
            break;
            case CODE_REG_FAIL_14:
            {
                // The message is a fixed prefix followed by timeinfo.
                String msgend = XesAPP.getInstance().getString(R.string.registration_ended_at) + timeinfo;
                dialog = new UnCancelableDialog(mActivity);
                dialog.setContent(msgend);
                dialog.setOneButton(mActivity.getResources().getString(R.string.i_got_it), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onDialogError(msgCode, errmsg);
                    }
                });
                dialog.show();
            }
            break;
            case CODE_REG_FAIL_8:
            {
                // The message places timeinfo, padded with spaces, between two resource strings.
                String msgall = mActivity.getString(R.string.hk_haimeidao) + " " + timeinfo + " " + mActivity.getString(R.string.hk_to_regist);
                dialog = new UnCancelableDialog(mActivity);
                dialog.setContent(msgall);
                dialog.setOneButton(mActivity.getResources().getString(R.string.i_got_it), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onDialogError(msgCode, errmsg);
                    }
                });
                dialog.show();
            }
            break;
            case CODE_REG_FAIL_10:
            case YUXUAN_CODE_FAIL_NO:
            case ATTENTION_CODE_FAIL_NO:
                 {
                dialog = new UnCancelableDialog(mActivity);
                dialog.setContent(errmsg);
                dialog.setOneButton(mActivity.getResources().getString(R.string.i_got_it), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onDialogError(msgCode, errmsg);
                    }
                });
                dialog.show();
            }
            break;
            case CODE_REG_FAIL_9:
            case YUXUAN_CODE_FAIL_RUXUE:
            {
                dialog = new UnCancelableDialog(mActivity);
                dialog.setContent(errmsg);
                dialog.setNegativeButton(mActivity.getResources().getString(R.string.close), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onDialogError(msgCode, errmsg);
                    }
                });
                dialog.setPositiveButton(mActivity.getResources().getString(R.string.hk_zhenduan), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This button leaves dismissal to getEvaluationInfo, which ends with
                        // onDialogError on success and on failure.
                        getEvaluationInfo(msgCode, errmsg);
                    }
                });
                dialog.show();
            }
            break;
            case CODE_REG_FAIL_4:

                // Same grade-correction dialog as code 42005 in onRegistInnerErrorOMO.
                dialog = new UnCancelableDialog(mActivity);
                dialog.setContent(errmsg);
                dialog.setNegativeButton(mActivity.getResources().getString(R.string.close), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onDialogError(msgCode, errmsg);
                    }
                });
                dialog.setPositiveButton(mActivity.getResources().getString(R.string.hk_tocorrect), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //到年级选择页
                        Intent intent = new Intent(mActivity, GradActivity.class);
                        intent.putExtra("selected", PreferenceUtil.getStr("user_grade_id"));
                        intent.putExtra("cityCode", PreferenceUtil.getStr("local_city"));
                        intent.putExtra("save", true);
                        mActivity.startActivityForResult(intent,16);
                        onDialogError(msgCode, errmsg);
                    }
                });
                dialog.show();

                break;
            default:
                // Codes not listed only toast the message, with a generic text when it is empty.
                if (TextUtils.isEmpty(errmsg)) {
                    ToastUtil.show(mActivity, mActivity.getString(R.string.do_oper_fail));
                } else {
                    ToastUtil.show(mActivity, errmsg);
                }

                onDialogError(msgCode, errmsg);
                break;
        }
    }

    /**
     * 入学评估
     */
    public void getEvaluationInfo(int msgCode, String errmsg) {
        // Fetches evaluation data with the stored token, turns it into query parameters through
        // RuXueUtils, and opens the evaluation page at HomeWorkURL.URL_CEPING. Success and both
        // failure paths all end with onDialogError using the original code and message.
        mView.showLoadingDialog();
        addSubscribe(API.getEvaluationInfo(PreferenceUtil.getStr("token"))
                .compose(RxUtil.<BaseResponse<EvauationInfo>>rxSchedulerHelper())
                .subscribeWith(new NetSubscriber<BaseResponse<EvauationInfo>>(mView, NetSubscriber.SHOW_ERROR_TOAST) {
                    @Override
                    public void onDataSuccess(BaseResponse<EvauationInfo> basebean) {

                        Map<String, String> mMap = RuXueUtils.getParamsMap(basebean.getData());
                        RuXueCeshiWebViewActivity.startRuXueCePingActivity(mActivity, HomeWorkURL.URL_CEPING, mMap);
                        onDialogError(msgCode, errmsg);
                    }

                    @Override
                    public void onDataFailed(BaseResponse basebean) {
                        super.onDataFailed(basebean);

                        onDialogError(msgCode, errmsg);
                    }

                    @Override
                    public void onNetFailed(int statuscode, String msg) {
                        super.onNetFailed(statuscode, msg);

                        onDialogError(msgCode, errmsg);
                    }

                }));
    }

    /**
     * 入学评估
     */
    private void toEntranceAssessment(int msgCode, String errmsg, ClassinfoZhuanbanBean bean, RegisterParamForEvaluate registerParamForEvaluate) {
        // Builds the diagnose dialog from the bean's title and content; diagnose_code "1" labels
        // the positive button for class choice, and any other value labels it for diagnosis.
        mView.hideLoadingDialog();
        dialog = new UnCancelableDialog(mActivity);
        dialog.setTitle(bean.diagnose_title);
        dialog.setContent(bean.diagnose_content);
        String i = "";
        if("1".equals(bean.diagnose_code)){
            i = mActivity.getResources().getString(R.string.hk_to_choose_class);
        }else {
            i = mActivity.getResources().getString(R.string.hk_zhenduan);
        }
        // Closing ends the attempt with the original code and message.
        dialog.setNegativeButton(mActivity.getResources().getString(R.string.close), v -> {
                onDialogError(msgCode, errmsg);
        });

        dialog.setPositiveButton(i, v-> {

                // The dialog is dismissed before any navigation or request.
                dialog.dismiss();

                String skipUrl = bean.diagnose_url;

                // Branch order matters: diagnose_code "1" takes priority over diagnose_flag. Code
                // "1" opens the URL as a scheme, flag "0" fetches evaluation info and keeps the
                // host open, and anything else opens the URL in a web view with a fromcard
                // parameter.
                boolean toClose = true;
                if (!TextUtils.isEmpty(skipUrl)) {
                    if("1".equals(bean.diagnose_code)){
                        SchemeManagerActivity.startScheme(mActivity, skipUrl);
                    }else if("0".equals(bean.diagnose_flag)){
                        toClose = false;
                        getEvaluationInfo(msgCode, errmsg);
                    }
                    else {
                        // Uses & when the URL already has a query, else starts one: "p?a=1"
                        // becomes "p?a=1&fromcard=..." and "p" becomes "p?fromcard=...".
                        if(skipUrl.contains("?")){
                            skipUrl = skipUrl + ("&fromcard=" + mActivity.getResources().getString(R.string.selecte_course_info));
                        }else {
                            skipUrl = skipUrl + ("?fromcard=" + mActivity.getResources().getString(R.string.selecte_course_info));
                        }
                        AppWebViewActivity.startWebView(mActivity, "", skipUrl, true);
                    }


                    // A RegistPluginActivity host is finished after scheme or web navigation;
                    // onDialogError is not called on these branches.
                    if (mActivity instanceof RegistPluginActivity && toClose) {
                        mActivity.finish();
                    }

                }else {
                    // Without a URL, the button closes out the same way as the negative button.
                    onDialogError(msgCode, errmsg);
                }

        });
        dialog.show();
    }

}
