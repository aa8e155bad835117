package com.garrora.xes.app.resource.widget.xrecyclerview;

import android.view.View;

/**
 * Lets callers drive the footer's own UI. Each method receives the footer view so it can change it
 * directly.
 */
public interface CustomFooterViewCallBack {

    /**
     * when the loading more is complete and OnLoadMoreListener has no more data to load ，the method will be invoked
     * to let user know that has no more data to load and the logic to handle the UI.
     */
    void onSetNoMore(View footerView, boolean isNoMore);

    /**
     * the method will be invoked when the loadingmore view is showing.
     */
    void onLoadingMore(View yourFooterView);

    /**
     * the loadingmore progress is complete and hide the loadingmore view .
     */
    void onLoadMoreComplete(View footerView);
}
