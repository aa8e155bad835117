package com.garrora.xes.app.resource.base;

/**
 * mvp包presenter层基类，主要用于view的关联和解绑
 */

public interface BasePresenter<T extends BaseView> {

    /**
     * 主要用于activity或者fragment中调用
     * 与view进行绑定
     * @param view
     */
    void attachView(T view);

    /**
     * 主要用于presenter， 用来取消view绑定
     */
    void detachView();

}
