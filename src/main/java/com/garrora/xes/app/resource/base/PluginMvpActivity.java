/*
 * MVP base for plugin activities built on PluginBaseActivity. It connects the presenter returned
 * by initInject and a MultipleStatusLayout to the BaseView callbacks, and it keeps one loading
 * dialog at a time. Setup happens in onViewCreated, and teardown happens in onDestroy before the
 * parent's own destruction. The page-state methods do nothing when no status layout was found.
 */
package com.garrora.xes.app.resource.base;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.garrora.xes.app.resource.R;
import com.garrora.xes.app.resource.widget.LoadingDialogBlack;
import com.garrora.xes.app.resource.widget.MultipleStatusLayout;

public abstract class PluginMvpActivity<T extends BasePresenter> extends PluginBaseActivity implements BaseView {

    protected T mPresenter;
    protected MultipleStatusLayout contentView;
    protected LoadingDialogBlack loadingDialog;

    /**
     * Returns the presenter, which onViewCreated stores in mPresenter; returning null skips both
     * attachView and the detach in onDestroy.
     */
    protected abstract T initInject();

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        mPresenter = initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // An overriding getMultipleStatusLayout takes precedence; otherwise the inherited
        // contentLayout is used if it is a MultipleStatusLayout, and if neither applies the state
        // calls are dropped.
        contentView = getMultipleStatusLayout();
        if (contentView == null && contentLayout instanceof MultipleStatusLayout) {
            contentView = (MultipleStatusLayout) contentLayout;
        }
        if (contentView != null) {
            // The retry action is routed to doRetry, which does nothing until a subclass overrides
            // it.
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
    protected void onDestroy() {
        // The presenter is detached and the dialog dismissed while the activity is still intact,
        // before super.onDestroy.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        hideLoadingDialog();
        super.onDestroy();
    }

    @Override
    public void stateError() {
        // The default error state uses a literal message with the common no-result image and the
        // retry label resource.
        showError("数据加载失败", R.drawable.ic_common_no_result, getString(R.string.retry_again));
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
        ToastUtil.show(getBaseContext(), msg);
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

    public void showError(String errorMsg) {
        showError(errorMsg, R.drawable.ic_common_no_result, getString(R.string.retry_again));
    }

    protected void showError(String errorStr, int errorImg, String refreshBtnText) {
        if (contentView != null) {
            contentView.showError(errorStr, errorImg, refreshBtnText);
        }
    }

    protected void showError(String errorStr, int errorImg, String refreshBtnText, View.OnClickListener onClickListener) {
        if (contentView != null) {
            contentView.showError(errorStr, errorImg, refreshBtnText, onClickListener);
        }
    }

    protected MultipleStatusLayout getMultipleStatusLayout() {
        return null;
    }

    protected void doRetry() {

    }

    /**
     * 显示进度条
     */
    @Override
    public void showLoadingDialog() {
        // Each call dismisses any earlier dialog, then builds a new one and replaces loadingDialog.
        // hideLoadingDialog dismisses only the one held there.
        hideLoadingDialog();
        loadingDialog = new LoadingDialogBlack(this, R.style.dialogStyle);
        loadingDialog.show();
    }

    @Override
    public void showLoadingDialog(String text) {
        hideLoadingDialog();
        loadingDialog = new LoadingDialogBlack(this, R.style.dialogStyle);
        // The message is set before show(), unlike the full-screen variant, which sets a title
        // after showing.
        loadingDialog.setMessage(text);
        loadingDialog.show();
    }

    /**
     * 显示退出不可取消的进度条
     */
    @Override
    public void showLoadingDialogNoBack(String text) {
        hideLoadingDialog();
        loadingDialog = new LoadingDialogBlack(this, R.style.dialogStyle);
        // A non-cancelable dialog is not closed by the back key; it closes through
        // hideLoadingDialog, which onDestroy also calls.
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(text);
        loadingDialog.show();
    }

    /**
     * 隐藏进度条
     */
    @Override
    public void hideLoadingDialog() {
        // Dismisses but keeps the reference, so loadingDialog stays non-null after hiding; the
        // null check only covers the case where no dialog was ever shown.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
