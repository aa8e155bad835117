/*
 * Base fragment for MVP screens that wires a presenter, a status layout and a loading dialog
 * together. When BaseFragment calls interruptInject, the subclass's initInject must populate
 * mPresenter, which is then attached to this view and later detached in onDestroy. The fragment
 * registers itself with the FragmentManager singleton in onCreate and onShow, and unregisters in
 * onDestroy and onHide. The stateXxx methods forward to a MultipleStatusLayout, taken from
 * getMultipleStatusLayout or from mView, and do nothing if neither supplies one. The
 * loading-dialog methods share one LoadingDialogBlack reference and replace any dialog still
 * showing.
 */
package com.elbevio.america.activity.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.garrora.xes.app.resource.base.BaseFragment;
import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.garrora.xes.app.resource.widget.LoadingDialogBlack;
import com.garrora.xes.app.resource.widget.MultipleStatusLayout;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.di.component.DaggerFragmentComponent;
import com.elbevio.america.activity.di.component.FragmentComponent;
import com.elbevio.america.activity.di.module.FragmentModule;

import javax.inject.Inject;

/**
 * 可继承此类，同时继承BasePresenter实现类，就可依赖注入获取Presenter对象
 */

public abstract class MvpFragment<T extends BasePresenter> extends BaseFragment implements BaseView {

    /**
     * Stays null until the subclass's initInject runs injection through a component such as
     * getFragmentComponent builds.
     */
    @Inject
    protected T mPresenter; //mPresenter 将会自动注入

    /**
     * Resolved once in interruptInject; while null, every state and show method below silently
     * does nothing.
     */
    private MultipleStatusLayout contentView;

    protected LoadingDialogBlack loadingDialog;
    /**
     * 子类实现自己的依赖注入
     */
    protected abstract void initInject();

    /**
     * Builds a fresh component on every call, joining the app-wide component from XesAPP with a
     * module that wraps this fragment.
     */
    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .appComponent(XesAPP.getAppComponent())
                .fragmentModule(getFragmentModule())
                .build();
    }

    protected FragmentModule getFragmentModule(){
        return new FragmentModule(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with popFragment in onDestroy; onShow and onHide push and pop again for show and
        // hide transitions.
        FragmentManager.getInstance().pushFragment(this);
    }

    @Override
    protected void interruptInject() {
        // Must come first, because attachView is called on mPresenter right after and would throw
        // if injection left it null.
        initInject();
        mPresenter.attachView(this);
        contentView = getMultipleStatusLayout();
        // Falls back to the root view when the subclass returns no layout but its root is itself a
        // MultipleStatusLayout.
        if (contentView == null && mView instanceof MultipleStatusLayout) {
            contentView = (MultipleStatusLayout) mView;
        }
        if (contentView != null) {
            contentView.setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // The retry button is routed to doRetry, which is empty unless a subclass
                    // overrides it; the instrumentation calls bracket the click.
                    doRetry();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because mPresenter stays null if injection never ran before destruction.
        if (mPresenter != null)
            mPresenter.detachView();    //释放资源
        FragmentManager.getInstance().popFragment(this);
    }

    @Override
    public void stateError() {
        // Default error state built from string and drawable resources, with a retry button label.
        showError(getString(R.string.hk_load_fail_please_retry), R.drawable.ic_common_no_result, getString(R.string.retry_again));
    }

    @Override
    public void stateEmpty() {
        stateEmpty(getString(R.string.page_nothing), R.drawable.ic_common_no_result);
    }

    @Override
    public void stateError(String errStr, int imgId, String refreshStr) {
        showError(errStr, imgId, refreshStr);
    }

    @Override
    public void stateEmpty(String errStr, int imgId) {
        showEmpty(errStr, imgId);
    }

    @Override
    public void stateLoading() {
        // Uses a fixed English text rather than a string resource.
        showLoading("Loading...");
    }

    @Override
    public void stateLoading(String loadingStr) {
        showLoading(loadingStr);
    }

    @Override
    public void stateMain() {
        if (contentView != null) {
            contentView.showContent();
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtil.show(getActivity(), msg);
    }

    protected void showLoading(String loadingStr) {
        if (contentView != null) {
            contentView.showLoading(loadingStr);
        }
    }

    protected void showEmpty(String emptyStr, int emptyImg) {
        if (contentView != null) {
            contentView.showEmpty(emptyStr, emptyImg);
        }
    }

    protected void showError(String errorStr, int errorImg, String refreshBtnText) {
        if (contentView != null) {
            contentView.showError(errorStr, errorImg, refreshBtnText);
        }
    }

    @Override
    public void stateError(String errStr, int imgId, String refreshStr, View.OnClickListener onClickListener) {
        showError(errStr, imgId, refreshStr, onClickListener);
    }

    protected void showError(String errorStr, int errorImg, String refreshBtnText, View.OnClickListener onClickListener) {
        if (contentView != null) {
            contentView.showError(errorStr, errorImg, refreshBtnText, onClickListener);
        }
    }

    public void stateErrorWhiteButton(String errorStr, int errorImg, String refreshBtnText,
                                  View.OnClickListener onClickListener) {
        if (contentView != null) {
            contentView.showErrorWhiteButton(errorStr, errorImg, refreshBtnText,onClickListener);
        }
    }

    /**
     * Hook for subclasses; the default null makes interruptInject try the root view instead.
     */
    protected MultipleStatusLayout getMultipleStatusLayout() {
        return null;
    }

    protected void doRetry(){

    }

    @Override
    public void showLoadingDialog() {
        // Skips showing when the fragment is detached or its activity is finishing; any exception
        // from creating or showing the dialog is printed and swallowed.
        if (getActivity() != null && !getActivity().isFinishing()) {
            try {
                // Each call dismisses any earlier dialog still showing, then makes a new dialog
                // and replaces the reference.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                loadingDialog = new LoadingDialogBlack(getActivity(), R.style.dialogStyle);
                loadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks CommonPopHelper to show any popup for this page, keyed by the concrete class name, so
     * each subclass gets its own key; failures are only printed.
     */
    public void onShow(){
        FragmentManager.getInstance().pushFragment(this);
        try {
            CommonPopHelper.getInstance().showPopOnPage(this.getClass().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoadingDialog(String text) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            try {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                loadingDialog = new LoadingDialogBlack(getActivity(), R.style.dialogStyle);
                loadingDialog.setMessage(text);
                loadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void showLoadingDialogNoBack(String text) {
        // Unlike the other two show variants, exceptions here are not caught and reach the caller.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialogBlack(getActivity(), R.style.dialogStyle);
        loadingDialog.setMessage(text);
        loadingDialog.show();
        // Set after show so the user cannot dismiss this dialog with back or an outside touch.
        loadingDialog.setCancelable(false);
    }

    @Override
    public void hideLoadingDialog() {
        // Dismisses without checking isShowing and keeps the reference, so a later show call will
        // dismiss or replace it.
        if (loadingDialog != null && getActivity() != null && !getActivity().isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    public void onHide(){
        FragmentManager.getInstance().popFragment(this);
    }
}
