/*
 * Binds the views of a service-center list fragment's layout to the fragment's fields, and later
 * releases them. The constructor looks up each view by resource id under the given root view and
 * casts it to the field's type. unbind then clears every field the constructor set. The two calls
 * must run in that order and once each, because unbind throws if the target was already cleared.
 */
package com.elbevio.america.activity.mvp.servicecenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.xes.app.resource.widget.MultipleStatusLayout;
import com.garrora.xes.app.resource.widget.xrecyclerview.XRecyclerView;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.servicecenter.widget.ServiceCenterBottomBar;
import com.elbevio.america.activity.mvp.servicecenter.widget.ServiceCenterTopTabs;

public class ServiceCenterListFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private ServiceCenterListFragment target;

  /**
   * Must run on the UI thread, with source being the inflated root that holds every id below.
   * findRequiredViewAsType throws if an id is missing or its view has another type, and the quoted
   * field name goes into that error message.
   */
  @UiThread
  public ServiceCenterListFragment_ViewBinding(ServiceCenterListFragment target, View source) {
    this.target = target;

    // The fourteen lookups are independent of each other, so their order does not matter. A
    // failure on any one stops the constructor before the later fields are set.
    target.mMultipleStatusLayout = Utils.findRequiredViewAsType(source, R.id.ActivityServiceCenterList_MultipleStatusLayout, "field 'mMultipleStatusLayout'", MultipleStatusLayout.class);
    target.mMultipleStatusLayoutBottom = Utils.findRequiredViewAsType(source, R.id.multiple_layout_bottom, "field 'mMultipleStatusLayoutBottom'", MultipleStatusLayout.class);
    target.mServiceCenterTopTabs = Utils.findRequiredViewAsType(source, R.id.ActivityServiceCenterList_ServiceCenterTopTabs, "field 'mServiceCenterTopTabs'", ServiceCenterTopTabs.class);
    target.mSCenterListView = Utils.findRequiredViewAsType(source, R.id.ActivityServiceCenterList_XRecyclerView, "field 'mSCenterListView'", XRecyclerView.class);
    target.mSCenterBottomBar = Utils.findRequiredViewAsType(source, R.id.ActivityServiceCenterList_BottomBar, "field 'mSCenterBottomBar'", ServiceCenterBottomBar.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", RelativeLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collasps_toolbar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbarSub = Utils.findRequiredViewAsType(source, R.id.toolbarsub, "field 'mToolbarSub'", Toolbar.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvTitleToolbar'", TextView.class);
    target.mImageViewBannerBg = Utils.findRequiredViewAsType(source, R.id.banner_bg, "field 'mImageViewBannerBg'", ImageView.class);
    target.mTextViewBannerTitle = Utils.findRequiredViewAsType(source, R.id.banner_text_title, "field 'mTextViewBannerTitle'", TextView.class);
    target.mTextViewBannerDesc = Utils.findRequiredViewAsType(source, R.id.banner_text_desc, "field 'mTextViewBannerDesc'", TextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
  }

  /**
   * Nulls the same fourteen fields the constructor filled, so the fragment stops holding these
   * views once its view is torn down. Subclasses overriding this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local before this.target is cleared, so the lines below can
    // still reach the fragment after the binding forgets it.
    ServiceCenterListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultipleStatusLayout = null;
    target.mMultipleStatusLayoutBottom = null;
    target.mServiceCenterTopTabs = null;
    target.mSCenterListView = null;
    target.mSCenterBottomBar = null;
    target.mLayoutBottom = null;
    target.mCollapsingToolbarLayout = null;
    target.mAppBarLayout = null;
    target.mToolbarSub = null;
    target.mTvTitleToolbar = null;
    target.mImageViewBannerBg = null;
    target.mTextViewBannerTitle = null;
    target.mTextViewBannerDesc = null;
    target.mNestedScrollView = null;
  }
}
