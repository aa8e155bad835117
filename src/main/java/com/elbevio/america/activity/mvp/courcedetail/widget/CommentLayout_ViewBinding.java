/*
 * Looks up the eight views of a CommentLayout by id and required type, assigns them to its
 * package-private fields, and nulls them all on unbind. CommentLayout's init depends on this
 * having run, because it reads mIvStatus and mTvStatus right after binding.
 */
package com.elbevio.america.activity.mvp.courcedetail.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class CommentLayout_ViewBinding implements Unbinder {
  private CommentLayout target;

  @UiThread
  public CommentLayout_ViewBinding(CommentLayout target) {
    // With no separate source, the layout itself is searched for the ids.
    this(target, target);
  }

  @UiThread
  public CommentLayout_ViewBinding(CommentLayout target, View source) {
    // target is stored first so that unbind can later find the object whose fields to clear.
    this.target = target;

    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.comment_root, "field 'mLlRoot'", LinearLayout.class);
    target.mRcycleComment = Utils.findRequiredViewAsType(source, R.id.comment_recycle, "field 'mRcycleComment'", RecyclerView.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.comment_size, "field 'mTvSize'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.comment_content_layout, "field 'mLlContent'", LinearLayout.class);
    target.mLlNoComment = Utils.findRequiredViewAsType(source, R.id.no_comment_layout, "field 'mLlNoComment'", LinearLayout.class);
    target.mTvLookMore = Utils.findRequiredViewAsType(source, R.id.look_more, "field 'mTvLookMore'", TextView.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.other_status_img, "field 'mIvStatus'", ImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.other_status_text, "field 'mTvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentLayout target = this.target;
    // The target reference doubles as a bound flag: after one unbind it is null, and any further
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the layout's references to its child views.
    target.mLlRoot = null;
    target.mRcycleComment = null;
    target.mTvSize = null;
    target.mLlContent = null;
    target.mLlNoComment = null;
    target.mTvLookMore = null;
    target.mIvStatus = null;
    target.mTvStatus = null;
  }
}
