/*
 * Connects the four @BindView fields of NavigatorActivity to views looked up by id under a root
 * view, and clears them again on unbind.
 */
package com.elbevio.america.activity.mvp.navigator.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.widget.bottom_bar.BottomBar;

public class NavigatorActivity_ViewBinding implements Unbinder {
  private NavigatorActivity target;

  @UiThread
  public NavigatorActivity_ViewBinding(NavigatorActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NavigatorActivity_ViewBinding(NavigatorActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or has another view type.
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", BottomBar.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    target.imgStart = Utils.findRequiredViewAsType(source, R.id.img_start, "field 'imgStart'", ImageView.class);
    target.viewMain = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'viewMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigatorActivity target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomBar = null;
    target.mFlContainer = null;
    target.imgStart = null;
    target.viewMain = null;
  }
}
