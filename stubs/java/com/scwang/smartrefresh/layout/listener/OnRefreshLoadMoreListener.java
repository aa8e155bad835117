// Stand-in for SmartRefreshLayout 1.x's OnRefreshLoadMoreListener: told when the user pulls to refresh and
// when the content is scrolled to its end (load more).
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener {

    void onRefresh(@NonNull RefreshLayout refreshLayout);

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
