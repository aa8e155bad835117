/*
 * Extends the fragment base with a presenter and a status layout. interruptInject, which runs
 * during view creation, gets the presenter from initInject, attaches this fragment to it and picks
 * the MultipleStatusLayout that the state methods drive; onDestroy detaches the presenter. The
 * state methods switch that layout among content, loading, empty and error and do nothing when no
 * layout was found. The loading dialog methods keep at most one dialog in loadingDialog, and every
 * show call dismisses the previous dialog before creating a new one.
 */
package com.garrora.xes.app.resource.base;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.garrora.xes.app.resource.R;
import com.garrora.xes.app.resource.widget.LoadingDialogBlack;
import com.garrora.xes.app.resource.widget.MultipleStatusLayout;

/**
 * 状态触发fragment基类
 *
 */

public abstract class MvpFragment<T extends BasePresenter> extends BaseFragment implements BaseView {

    /**
     * Set in interruptInject; may stay null if initInject returns null, so every use checks for
     * null.
     */
    protected T mPresenter;
    /**
     * Null when neither getMultipleStatusLayout nor the root view supplies a status layout, which
     * makes all state methods no-ops.
     */
    private MultipleStatusLayout contentView;
    /**
     * Holds the most recently shown dialog; it is not cleared on hide, so later show calls dismiss
     * it again before replacing it.
     */
    protected LoadingDialogBlack loadingDialog;

    @Override
    protected void interruptInject() {
        // Runs after ButterKnife binding, so the presenter is created and attached while the bound
        // views already exist.
        mPresenter = initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }

        // An override of getMultipleStatusLayout takes priority; only if it returns null is the
        // root view used, and only when it is itself a MultipleStatusLayout.
        contentView = getMultipleStatusLayout();

        if (contentView == null && mView instanceof MultipleStatusLayout) {
            contentView = (MultipleStatusLayout) mView;
        }

        if (contentView != null) {
            // The retry button of the status layout calls doRetry, which does nothing unless a
            // subclass overrides it.
            contentView.setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    doRetry();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching happens in onDestroy, after the view is gone, so the presenter should not
        // touch the view after that point.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * Default error state with a fixed message, the common no-result image and the retry text
     * resource.
     */
    public void stateError() {
        showError("加载失败，请稍后重试", R.drawable.ic_common_no_result, getString(R.string.retry_again));
    }

    /**
     * Default empty state with the page-nothing string and the same no-result image.
     */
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
        showLoading("Loading...");
    }

    @Override
    public void stateLoading(String loadingStr) {
        showLoading(loadingStr);
    }

    /**
     * Switches the status layout back to the real content, for example after a successful reload.
     */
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

    /**
     * The protected show methods are the single place where the layout is touched, so subclasses
     * can override them to change how states are shown.
     */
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

    /**
     * Override to return a status layout nested inside the page when the root view is not a
     * MultipleStatusLayout.
     */
    protected MultipleStatusLayout getMultipleStatusLayout() {
        return null;
    }

    /**
     * Returns the presenter to attach; returning null leaves the fragment without a presenter.
     */
    protected abstract T initInject();

    /**
     * Called when the status layout's retry button is clicked; empty by default.
     */
    protected void doRetry() {
    }

    @Override
    public void showLoadingDialog() {
        // Skips the dialog when the fragment has no activity or the activity is finishing, and any
        // exception from showing it is only printed.
        if (getActivity() != null && !getActivity().isFinishing()) {//防卫性检查
            try {
                // Any earlier dialog is dismissed before a new one replaces loadingDialog.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                loadingDialog = new LoadingDialogBlack(getActivity(), R.style.dialogStyle);
                loadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void showLoadingDialog(String text) {
        if (getActivity() != null && !getActivity().isFinishing()) {//防卫性检查
            try {
                if (loadingDialog != null) {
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
        if (getActivity() != null && !getActivity().isFinishing()) {//防卫性检查
            try {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                loadingDialog = new LoadingDialogBlack(getActivity(), R.style.dialogStyle);
                // Not cancelable, so the back key cannot close it; only hideLoadingDialog or a
                // later show call removes it.
                loadingDialog.setCancelable(false);
                loadingDialog.setMessage(text);
                loadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void hideLoadingDialog() {
        // Dismisses only while the activity is alive; if it is finishing or gone, the dialog is
        // left alone and the field keeps its reference.
        if (loadingDialog != null) {
            if (getActivity() != null && !getActivity().isFinishing()) {//防卫性检查
                loadingDialog.dismiss();
            }
        }
    }

}
