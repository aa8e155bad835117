/*
 * Declares what a view in the presenter pattern must offer: an error message, loading dialogs with
 * or without a message or cancelling, and switching the page among main, loading, empty and error
 * states with default or custom texts and images.
 */
package com.garrora.xes.app.resource.base;

import android.view.View;

/**
 * mvp包View层基类，主要用于view初始化
 */

public interface BaseView {

    /**
     * 错误提示
     *
     * @param msg 提示内容
     */
    void showErrorMsg(String msg);

    /**
     * 展示加载对话框
     */
    void showLoadingDialog();

    /**
     * 展示加载对话框
     *
     * @param msg
     */
    void showLoadingDialog(String msg);

    /**
     * 展示不可取消的加载对话框
     */
    void showLoadingDialogNoBack(String msg);

    /**
     * 隐藏加载对话框
     */
    void hideLoadingDialog();

    /**
     * 显示正常状态
     */
    void stateMain();

    /**
     * 显示网络错误状态
     */
    void stateError();

    /**
     * 显示数据为空
     */
    void stateEmpty();

    /**
     * 显示加载中
     */
    void stateLoading();

    /**
     * 显示网络错误状态
     */
    void stateError(String errStr, int imgId, String refreshStr);

    /**
     * 显示数据为空
     */
    void stateEmpty(String errStr, int imgId);

    /**
     * 显示加载中
     */
    void stateLoading(String loadingStr);
    /**
     * Same as the three-argument error state, but the caller supplies the click listener for the
     * refresh action.
     */
    void stateError(String errStr, int imgId, String refreshStr, View.OnClickListener onClickListener);
}
