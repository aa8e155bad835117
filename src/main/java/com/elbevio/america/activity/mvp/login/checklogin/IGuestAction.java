/*
 * Screens implement this to show a guest view and to handle login success.
 */
package com.elbevio.america.activity.mvp.login.checklogin;

public interface IGuestAction {

    /**
     * 显示游客模式界面
     */
    void showGuestView();

    void onGetLoginSuccSubscriber(LoginSuccSubscriber loginSubscriber);

}
