/*
 * Binds ABCActivity's four views by id and clears them on unbind: the tip text, the recycler list,
 * the dialog text and the side bar. The one-argument constructor searches the activity window's
 * decor view, so it works only once the layout is set. A missing or wrongly typed view makes the
 * lookup throw.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.widget.SideBar;

public class ABCActivity_ViewBinding implements Unbinder {
  private ABCActivity target;

  @UiThread
  public ABCActivity_ViewBinding(ABCActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ABCActivity_ViewBinding(ABCActivity target, View source) {
    this.target = target;

    target.mTvABCTips = Utils.findRequiredViewAsType(source, R.id.xes_abc_tips, "field 'mTvABCTips'", TextView.class);
    target.mRvAbcList = Utils.findRequiredViewAsType(source, R.id.xes_abc_recycler, "field 'mRvAbcList'", RecyclerView.class);
    target.mTvDialog = Utils.findRequiredViewAsType(source, R.id.xes_abc_text_dialog, "field 'mTvDialog'", TextView.class);
    target.mSidebar = Utils.findRequiredViewAsType(source, R.id.xes_abc_sideBar, "field 'mSidebar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ABCActivity target = this.target;
    // Unbinding twice throws, since the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvABCTips = null;
    target.mRvAbcList = null;
    target.mTvDialog = null;
    target.mSidebar = null;
  }
}
