/*
 * Connects CommentCourceDetialFragment to its NestedScrollView when the fragment's layout is
 * bound, and clears that reference on unbind.
 */
package com.elbevio.america.activity.mvp.courcedetail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class CommentCourceDetialFragment_ViewBinding implements Unbinder {
  private CommentCourceDetialFragment target;

  @UiThread
  public CommentCourceDetialFragment_ViewBinding(CommentCourceDetialFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if scroll_view is missing or is not a NestedScrollView, so a
    // layout change surfaces here at bind time.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentCourceDetialFragment target = this.target;
    // A second unbind() throws because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the reference lets the view hierarchy be collected while the fragment object lives
    // on.
    target.mNestedScrollView = null;
  }
}
