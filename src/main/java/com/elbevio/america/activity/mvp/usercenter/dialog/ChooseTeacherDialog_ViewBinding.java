/*
 * Binds the teacher dialog's list, finish text and close icon by resource ID into its fields, and
 * clears them on unbind, which may run only once.
 */
package com.elbevio.america.activity.mvp.usercenter.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class ChooseTeacherDialog_ViewBinding implements Unbinder {
  private ChooseTeacherDialog target;

  @UiThread
  public ChooseTeacherDialog_ViewBinding(ChooseTeacherDialog target) {
    // Uses the dialog window's decor view as the search root, so the content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseTeacherDialog_ViewBinding(ChooseTeacherDialog target, View source) {
    this.target = target;

    // Throws if an ID is missing or the view is of another class; the quoted label names the field
    // in that message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'mRecyclerView'", RecyclerView.class);
    target.btn_finish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btn_finish'", TextView.class);
    target.btn_close = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btn_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseTeacherDialog target = this.target;
    // A second unbind fails here, since target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.btn_finish = null;
    target.btn_close = null;
  }
}
