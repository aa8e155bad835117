/*
 * Abstract base activity on BaseActivity with the same presenter and state wiring as the
 * full-screen variant. onViewCreated runs initInject, attaches the presenter, then finds the
 * MultipleStatusLayout and binds its retry button to doRetry. It also owns one loading dialog at a
 * time, replacing it on each show call. onDestroy both detaches the presenter and dismisses that
 * dialog.
 */
package com.elbevio.america.activity.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.garrora.xes.app.resource.base.BasePresenter;
import com.garrora.xes.app.resource.base.BaseView;
import com.garrora.xes.app.resource.widget.LoadingDialogBlack;
import com.garrora.xes.app.resource.widget.MultipleStatusLayout;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.app.XesAPP;
import com.elbevio.america.activity.di.component.ActivityComponent;
import com.elbevio.america.activity.di.component.DaggerActivityComponent;
import com.elbevio.america.activity.di.module.ActivityModule;

import javax.inject.Inject;

public abstract class MvpActivity<T extends BasePresenter> extends BaseActivity implements BaseView {

    protected MultipleStatusLayout contentView;

    protected LoadingDialogBlack loadingDialog;

    /**
     * Public, unlike the full-screen variant; null until initInject fills it, and the attach and
     * detach calls are skipped while null.
     */
    @Inject
    public T mPresenter;

    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(XesAPP.getAppComponent())
                .activityModule(getActivityModule())
                .build();
    }

    protected ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Must precede attachView, since the presenter field is filled by injection.
        initInject();
        if (mPresenter != null)
            mPresenter.attachView(this);

        contentView = getMultipleStatusLayout();
        // getMultipleStatusLayout overrides win; contentLayout is the fallback only when it is a
        // MultipleStatusLayout.
        if (contentView == null && contentLayout instanceof MultipleStatusLayout) {
            contentView = (MultipleStatusLayout) contentLayout;
        }
        if (contentView != null)
            contentView.setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doRetry();
                }
            });
    }

    /**
     * Subclasses set mPresenter here; it runs from onViewCreated before attachView.
     */
    protected abstract void initInject();

    @Override
    protected void onDestroy() {
        if (mPresenter != null)
            mPresenter.detachView();
        // Dismissed before super.onDestroy, while the activity window still exists.
        if (loadingDialog != null)
            loadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void stateError() {
        // The default error uses the generic failure text, no-result image and retry label.
        showError(getString(R.string.hk_data_load_fail), R.drawable.ic_common_no_result, getString(R.string.retry_again));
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
    public void stateError(String errStr, int imgId, String refreshStr, View.OnClickListener onClickListener) {
        showError(errStr, imgId, refreshStr, onClickListener);
    }

    @Override
    public void stateEmpty(String errStr, int imgId) {
        showEmpty(errStr, imgId);
    }

    @Override
    public void stateLoading() {
        // Fixed English text, not a string resource.
        showLoading("Loading...");
    }

    @Override
    public void stateLoading(String loadingStr) {
        showLoading(loadingStr);
    }

    @Override
    public void stateMain() {
        if (contentView != null)
            contentView.showContent();
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtil.show(this, msg);
    }

    protected void showLoading(String loadingStr) {
        if (contentView != null)
            contentView.showLoading(loadingStr);
    }

    protected void showEmpty(String emptyStr, int emptyImg) {
        if (contentView != null)
            contentView.showEmpty(emptyStr, emptyImg);
    }

    /**
     * Public shortcut adding the default image and retry label to a message.
     */
    public void showError(String errorMsg) {
        showError(errorMsg, R.drawable.ic_common_no_result, getString(R.string.retry_again));
    }

    protected void showError(String errorStr, int errorImg, String refreshBtnText) {
        if (contentView != null)
            contentView.showError(errorStr, errorImg, refreshBtnText);
    }

    protected void showError(String errorStr, int errorImg, String refreshBtnText, View.OnClickListener onClickListener) {
        if (contentView != null)
            contentView.showError(errorStr, errorImg, refreshBtnText, onClickListener);
    }

    /**
     * Returns null by default, so the contentLayout fallback in onViewCreated applies.
     */
    protected MultipleStatusLayout getMultipleStatusLayout() {
        return null;
    }

    /**
     * Runs when the status layout's retry button is clicked; does nothing unless overridden.
     */
    protected void doRetry() {
    }

    @Override
    public void showLoadingDialog() {
        // Any earlier dialog is dismissed before the field is replaced, so these show calls leave
        // at most one open.
        if (loadingDialog != null)
            loadingDialog.dismiss();
        loadingDialog = new LoadingDialogBlack(this, R.style.dialogStyle);
        loadingDialog.show();
    }

    @Override
    public void showLoadingDialog(String text) {
        if (loadingDialog != null)
            loadingDialog.dismiss();
        loadingDialog = new LoadingDialogBlack(this, R.style.dialogStyle);
        // Here the message is set before show, unlike the full-screen variant, which sets a title
        // after show.
        loadingDialog.setMessage(text);
        loadingDialog.show();
    }

    /**
     * Needs a prior show call: with no dialog created yet, loadingDialog is null and this throws
     * NullPointerException.
     */
    public void updateLoadingDialogText(String text) {
        loadingDialog.setMessage(text);
    }

    @Override
    public void showLoadingDialogNoBack(String text) {
        if (loadingDialog != null)
            loadingDialog.dismiss();
        loadingDialog = new LoadingDialogBlack(this, R.style.dialogStyle);
        // The back key cannot cancel this dialog, so it stays until hideLoadingDialog, a later
        // show call or onDestroy dismisses it.
        loadingDialog.setCancelable(false);

        loadingDialog.setMessage(text);
        loadingDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        // No dismiss while the activity is finishing; onDestroy dismisses the dialog then.
        if (loadingDialog != null && !isFinishing())
            loadingDialog.dismiss();
    }
}
