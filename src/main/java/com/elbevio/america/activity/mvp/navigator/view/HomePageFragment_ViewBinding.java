/*
 * Looks up five views of the home fragment under the given root and stores them in the fragment's
 * fields: the feed RecyclerView, the SmartRefreshLayout, the service and message icons and the
 * area TextView. Each lookup throws when its id is missing or the view has another type. unbind
 * nulls the same five fields and refuses a second call.
 */
package com.elbevio.america.activity.mvp.navigator.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elbevio.america.activity.R;

/**
 * Binds the home tab's feed list, its refresh layout and the title-bar icons and area label.
 */
public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  @UiThread
  public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
    this.target = target;

    target.rvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rvHome'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivService = Utils.findRequiredViewAsType(source, R.id.iv_home_service, "field 'ivService'", ImageView.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_home_message, "field 'ivMsg'", ImageView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_home_area, "field 'tvArea'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above instead of
    // nulling the fields a second time.
    this.target = null;

    target.rvHome = null;
    target.refreshLayout = null;
    target.ivService = null;
    target.ivMsg = null;
    target.tvArea = null;
  }
}
