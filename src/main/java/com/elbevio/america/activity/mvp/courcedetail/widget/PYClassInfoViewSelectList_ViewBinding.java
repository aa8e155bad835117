/*
 * Connects each @BindView field of PYClassInfoViewSelectList to a child of a source view, and
 * clears them again. The constructor finds each of the twelve ids with findRequiredViewAsType,
 * which throws when a view is missing or has the wrong type, so the layout must contain all of
 * them. unbind nulls the stored target first and then every field, so calling it a second time
 * throws IllegalStateException.
 */
package com.elbevio.america.activity.mvp.courcedetail.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class PYClassInfoViewSelectList_ViewBinding implements Unbinder {
  private PYClassInfoViewSelectList target;

  @UiThread
  public PYClassInfoViewSelectList_ViewBinding(PYClassInfoViewSelectList target) {
    // Uses the target view itself as the source, so the lookups search the row's own inflated
    // children.
    this(target, target);
  }

  @UiThread
  public PYClassInfoViewSelectList_ViewBinding(PYClassInfoViewSelectList target, View source) {
    this.target = target;

    // The quoted field name appears only in the exception message when this lookup fails.
    target.mClassType = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_type, "field 'mClassType'", TextView.class);
    target.mClassName = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_name, "field 'mClassName'", TextView.class);
    target.mClassTime = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_time, "field 'mClassTime'", TextView.class);
    target.mClassAddress = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_adress, "field 'mClassAddress'", TextView.class);
    target.mClassMajorTeacher = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_major_teacher, "field 'mClassMajorTeacher'", TextView.class);
    target.mClassMajorTutor = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_major_tutor, "field 'mClassMajorTutor'", TextView.class);
    target.mClassPrice = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_price_shopping, "field 'mClassPrice'", TextView.class);
    target.mShoppingPriceLayout = Utils.findRequiredViewAsType(source, R.id.shopping_price_layout, "field 'mShoppingPriceLayout'", LinearLayout.class);
    target.mLayoutall = Utils.findRequiredViewAsType(source, R.id.layoutall, "field 'mLayoutall'", RelativeLayout.class);
    target.mTvMoneySigle = Utils.findRequiredViewAsType(source, R.id.money_sigle, "field 'mTvMoneySigle'", TextView.class);
    target.mLayoutMaincontent = Utils.findRequiredViewAsType(source, R.id.layout_maincontent, "field 'mLayoutMaincontent'", LinearLayout.class);
    target.tv_select_course_list_class_adress_forshopping = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_adress_forshopping, "field 'tv_select_course_list_class_adress_forshopping'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYClassInfoViewSelectList target = this.target;
    // A cleared target means unbind has already run, and calling it again is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.mClassType = null;
    target.mClassName = null;
    target.mClassTime = null;
    target.mClassAddress = null;
    target.mClassMajorTeacher = null;
    target.mClassMajorTutor = null;
    target.mClassPrice = null;
    target.mShoppingPriceLayout = null;
    target.mLayoutall = null;
    target.mTvMoneySigle = null;
    target.mLayoutMaincontent = null;
    target.tv_select_course_list_class_adress_forshopping = null;
  }
}
