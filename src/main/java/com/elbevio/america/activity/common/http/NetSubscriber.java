/*
 * Base RxJava subscriber for network calls. It turns each response or error into overridable
 * callbacks and, when bound to a view, into loading-dialog, state and error display chosen by
 * errorAction. onNext sends responses with status 0 to onDataSuccess and others to onDataFailed.
 * Without a view it uses the *WithoutView hooks instead. onError converts the throwable through
 * ExceptionEngine, reports it via onNetFailed and then calls onComplete. Subclasses override the
 * empty hooks, and onFailed is the common hook where the failure paths with a view end.
 */
package com.elbevio.america.activity.common.http;

import android.content.Context;
import android.text.TextUtils;

import com.garrora.xes.app.resource.base.BaseFragment;
import com.garrora.xes.app.resource.base.BaseView;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.base.BaseActivity;
import com.elbevio.america.activity.common.http.exception.ApiException;
import com.elbevio.america.activity.common.http.exception.ERROR;
import com.elbevio.america.activity.common.http.exception.ExceptionEngine;
import com.elbevio.america.activity.common.http.response.BaseResponse;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * 网络请求Subscriber
 *
 * @param <T>
 */

public abstract class NetSubscriber<T> extends ResourceSubscriber<T> {
    /**
     * 请求错误,不显示任何地方
     */
    public static final int ERROR_NONE = 3;
    /**
     * 请求错误,显示Toast提示
     */
    public static final int SHOW_ERROR_TOAST = 1;
    /**
     * 请求错误,错误数据显示{@link BaseView#stateMain()} 所在View位置
     */
    public static final int SHOW_ERROR_VIEW = 2;
    /**
     * 错误不做处理,也不隐藏加载框
     */
    public static final int ACTION_NONE = 4;

    /**
     * Stays ERROR_NONE with the one-argument constructor, so errors are neither toasted nor shown
     * in the view, though the loading dialog is still hidden.
     */
    public int errorAction = ERROR_NONE;
    /**
     * May be null; each view-dependent step checks it first, and null switches onNext to the
     * without-view hooks.
     */
    private BaseView mView;

    protected NetSubscriber(BaseView view) {
        mView = view;
    }

    public NetSubscriber(BaseView mView, int errorAction) {
        this.mView = mView;
        this.errorAction = errorAction;
    }



    @Override
    public void onNext(T response) {
        // A null response is dropped with no callback at all.
        if (response == null) {
            return;
        } else {
            if (mView != null) {
                // ACTION_NONE leaves the loading dialog showing; every other mode hides it before
                // dispatch.
                if (errorAction != ACTION_NONE) {
                    mView.hideLoadingDialog();
                }

                // The main state is restored first so that a later onDataFailed can switch the
                // view to its error state.
                if (errorAction == SHOW_ERROR_VIEW) {
                    mView.stateMain();
                }
                if (response instanceof BaseResponse) {
                    BaseResponse rspObj = (BaseResponse) response;
                    int status = rspObj.getStatusCode();
                    // Status 0 means success; any other code, including 30001 and 30003, goes to
                    // onDataFailed.
                    if (status == 0) {
                        onDataSuccess(response);
                    } else {
                        onDataFailed(rspObj);
                    }
                } else {
                    // A response that is not a BaseResponse has no status to check, so it is
                    // reported as a parse error.
                    onFailed(ERROR.PARSE_ERROR, XesAPP.getInstance().getString(R.string.data_anya_error));
                }
            } else {
                if (response instanceof BaseResponse) {
                    BaseResponse rspObj = (BaseResponse) response;
                    int status = rspObj.getStatusCode();
                    if (status == 0) {
                        onDataWithoutView(response);
                    } else {
                        onDataFailWithoutView(response);
                    }
                } else {
                    // A non-BaseResponse reaches onDataFailWithoutView, whose default
                    // implementation ignores it.
                    onDataFailWithoutView(response);
                }

            }
        }
    }

    @Override
    public void onError(Throwable e) {
        ApiException apiException;
        Context context;
        // Error messages are resolved against the activity itself, a fragment's host activity, or
        // the application as a fallback; without a view, null is passed.
        if (mView != null) {
            mView.hideLoadingDialog();
            if (mView instanceof BaseActivity) {
                context = (Context) mView;
            } else if (mView instanceof BaseFragment) {
                context = ((BaseFragment) mView).getActivity();
            } else {
                context = XesAPP.getInstance();
            }
            apiException = ExceptionEngine.handleException(e, context);
        } else {
            apiException = ExceptionEngine.handleException(e, null);
        }
        e.printStackTrace();
        onNetFailed(apiException.code, apiException.getMessage());
        // onComplete is called explicitly after the failure report, so a subclass override of it
        // also runs on errors.
        onComplete();
    }

    @Override
    public void onComplete() {

    }

    /**
     * 业务失败,按errorAction显示错误信息
     *
     * @param rspObj
     */
    public void onDataFailed(BaseResponse rspObj) {
        Context context;
        if (mView != null) {
            if (mView instanceof BaseActivity) {
                context = (Context) mView;
            } else if (mView instanceof BaseFragment) {
                context = ((BaseFragment) mView).getActivity();
            } else {
                context = XesAPP.getInstance();
            }
            // 30001(未登录)与30003(黑名单)由广播统一处理
            if (rspObj == null ||
                    (rspObj.getStatusCode() != 30001 &&
                            rspObj.getStatusCode() != 30003)) {
                // The error view shows the server-error drawable with the response message, or a
                // generic string when the message is empty, plus a retry label.
                if (errorAction == SHOW_ERROR_VIEW) {
                    if (TextUtils.isEmpty(rspObj.getMsg())) {
                        mView.stateError(context.getString(R.string.network_service_error_new),
                                R.drawable.ic_common_server_error, context.getString(R.string.retry_again));
                    } else {
                        mView.stateError(rspObj.getMsg(),
                                R.drawable.ic_common_server_error, context.getString(R.string.retry_again));
                    }
                } else if (errorAction == SHOW_ERROR_TOAST) {
                    // The toast falls back to network_service_error when the message is empty;
                    // ERROR_NONE and ACTION_NONE show nothing but still reach onFailed.
                    mView.showErrorMsg(TextUtils.isEmpty(rspObj.getMsg()) ? context.getString(R.string.network_service_error) : rspObj.getMsg());
                }
                // onFailed is skipped for 30001 and 30003 and whenever mView is null.
                onFailed(rspObj.getStatusCode(), rspObj.getMsg());
            }
        }
    }

    /**
     * 网络连接错误类型
     *
     * @param code
     * @param msg
     */
    public void onNetFailed(int code, String msg) {
        Context context;
        if (mView != null) {
            if (mView instanceof BaseActivity) {
                context = (Context) mView;
            } else if (mView instanceof BaseFragment) {
                context = ((BaseFragment) mView).getActivity();
            } else {
                context = XesAPP.getInstance();
            }
            // Same layout as onDataFailed, but with the connect-error drawable and
            // network_connect_error_new as the fallback for an empty message.
            if (errorAction == SHOW_ERROR_VIEW) {
                if (TextUtils.isEmpty(msg)) {
                    mView.stateError(context.getString(R.string.network_connect_error_new),
                            R.drawable.ic_common_connect_error, context.getString(R.string.retry_again));
                } else {
                    mView.stateError(msg,
                            R.drawable.ic_common_connect_error, context.getString(R.string.retry_again));
                }
            } else if (errorAction == SHOW_ERROR_TOAST) {
                mView.showErrorMsg(TextUtils.isEmpty(msg) ? context.getString(R.string.network_service_error) : msg);
            }
            // Without a view none of this runs, so network errors with no view never reach
            // onFailed.
            onFailed(code, msg);
        }
    }

    /**
     * 错误存在
     *
     * @param code
     * @param msg
     */
    public void onFailed(int code, String msg) {

    }

    /**
     * 业务成功
     *
     * @param response
     */
    public void onDataSuccess(T response) {

    }

    /**
     * 业务成功，无View
     *
     * @param response
     */
    public void onDataWithoutView(T response) {

    }

    /**
     * 业务失败，无View
     *
     * @param response
     */
    public void onDataFailWithoutView(T response) {
        // Only BaseResponse instances are forwarded to onFailed; other types are ignored.
        if(response instanceof BaseResponse){
            BaseResponse rspObj = (BaseResponse) response;
            onFailed(rspObj.getStatusCode(),rspObj.getMsg());
        }
    }
}
