/*
 * Connects the six view fields of the comment adapter's holder to views in an item layout, and
 * nulls them again on unbind.
 */
package com.elbevio.america.activity.mvp.courcedetail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentAdapter.ViewHolder target;

  @UiThread
  public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.cource_comment_avaster = Utils.findRequiredViewAsType(source, R.id.cource_comment_avaster, "field 'cource_comment_avaster'", ImageView.class);
    target.cource_comment_username = Utils.findRequiredViewAsType(source, R.id.cource_comment_username, "field 'cource_comment_username'", TextView.class);
    target.cource_comment_time = Utils.findRequiredViewAsType(source, R.id.cource_comment_time, "field 'cource_comment_time'", TextView.class);
    target.cource_comment_location = Utils.findRequiredViewAsType(source, R.id.cource_comment_location, "field 'cource_comment_location'", TextView.class);
    target.cource_comment_text = Utils.findRequiredViewAsType(source, R.id.cource_comment_text, "field 'cource_comment_text'", TextView.class);
    target.layoutall = Utils.findRequiredViewAsType(source, R.id.layoutall, "field 'layoutall'", LinearLayout.class);
  }

  /**
   * Throws if the bindings were already cleared. Dropping the target reference first makes a
   * repeated call fail instead of silently succeeding a second time.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cource_comment_avaster = null;
    target.cource_comment_username = null;
    target.cource_comment_time = null;
    target.cource_comment_location = null;
    target.cource_comment_text = null;
    target.layoutall = null;
  }
}
