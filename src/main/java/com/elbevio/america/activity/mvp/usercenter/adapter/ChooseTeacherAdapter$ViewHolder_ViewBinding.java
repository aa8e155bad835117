/*
 * Fills the six view fields of a ChooseTeacherAdapter.ViewHolder from a row's source view and
 * nulls them all again on unbind. Every lookup is required and typed, so a missing id or a view of
 * the wrong class fails here in the constructor instead of later during binding.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

/**
 * Holds the binding between a ChooseTeacherAdapter row holder and its source view.
 */
public class ChooseTeacherAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseTeacherAdapter.ViewHolder target;

  @UiThread
  public ChooseTeacherAdapter$ViewHolder_ViewBinding(ChooseTeacherAdapter.ViewHolder target,
      View source) {
    // The holder is kept so that unbind can clear the same fields it set.
    this.target = target;

    target.chooseteaher_avaster = Utils.findRequiredViewAsType(source, R.id.chooseteaher_avaster, "field 'chooseteaher_avaster'", ImageView.class);
    target.chooseteaher_name = Utils.findRequiredViewAsType(source, R.id.chooseteaher_name, "field 'chooseteaher_name'", TextView.class);
    target.chooseteaher_school = Utils.findRequiredViewAsType(source, R.id.chooseteaher_school, "field 'chooseteaher_school'", TextView.class);
    target.chooseteaher_no = Utils.findRequiredViewAsType(source, R.id.chooseteaher_no, "field 'chooseteaher_no'", TextView.class);
    target.chooseteaher_checkbtn = Utils.findRequiredViewAsType(source, R.id.chooseteaher_checkbtn, "field 'chooseteaher_checkbtn'", RadioButton.class);
    target.layoutall = Utils.findRequiredViewAsType(source, R.id.layoutall, "field 'layoutall'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseTeacherAdapter.ViewHolder target = this.target;
    // target is nulled right after this check, so any second unbind call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the holder's references to the row views.
    target.chooseteaher_avaster = null;
    target.chooseteaher_name = null;
    target.chooseteaher_school = null;
    target.chooseteaher_no = null;
    target.chooseteaher_checkbtn = null;
    target.layoutall = null;
  }
}
