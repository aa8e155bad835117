/*
 * Binds the course detail activity's views to its fields and clears them again. The constructor
 * looks up each view by id in a source view and assigns it to the matching field on the activity.
 * unbind then nulls every one of those fields so the activity no longer holds the views. Binding
 * has to happen after the layout is in place, and unbind may be called only once per binding
 * object.
 */
package com.elbevio.america.activity.mvp.courcedetail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.courcedetail.widget.PYClassinfoDetialView;

/**
 * Keeps the bound activity so unbind can reach the same fields later; it is set to null on unbind,
 * and a null value marks the binding as already cleared.
 */
public class BasePYCourceDetialActivity_ViewBinding implements Unbinder {
  private BasePYCourceDetialActivity target;

  @UiThread
  public BasePYCourceDetialActivity_ViewBinding(BasePYCourceDetialActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasePYCourceDetialActivity_ViewBinding(BasePYCourceDetialActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", RadioGroup.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.btn_choose_teacher = Utils.findRequiredViewAsType(source, R.id.btn_choose_teacher, "field 'btn_choose_teacher'", LinearLayout.class);
    target.layout_select_teacher = Utils.findRequiredViewAsType(source, R.id.layout_select_teacher, "field 'layout_select_teacher'", LinearLayout.class);
    target.pyClassinfo = Utils.findRequiredViewAsType(source, R.id.pyClassinfo, "field 'pyClassinfo'", PYClassinfoDetialView.class);
    target.mRvTeacher = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'mRvTeacher'", RecyclerView.class);
    // Despite the field's name, this view is bound as a TextView, so the layout element must be a
    // TextView or a subclass.
    target.iv_bottom_full_icon = Utils.findRequiredViewAsType(source, R.id.iv_bottom_full_icon, "field 'iv_bottom_full_icon'", TextView.class);
    target.btn_bottom_baoming_baoming = Utils.findRequiredViewAsType(source, R.id.btn_bottom_baoming_baoming, "field 'btn_bottom_baoming_baoming'", TextView.class);
    target.btn_bottom_yuanxuan_yuxuan = Utils.findRequiredViewAsType(source, R.id.btn_bottom_yuanxuan_yuxuan, "field 'btn_bottom_yuanxuan_yuxuan'", TextView.class);
    target.tv_bottombar_yuxuan_yuxuanno = Utils.findRequiredViewAsType(source, R.id.tv_bottombar_yuxuan_yuxuanno, "field 'tv_bottombar_yuxuan_yuxuanno'", TextView.class);
    target.btn_bottom_guanzhu_guanzhu = Utils.findRequiredViewAsType(source, R.id.btn_bottom_guanzhu_guanzhu, "field 'btn_bottom_guanzhu_guanzhu'", TextView.class);
    target.btn_bottom_guanzhu_guanzhucancel = Utils.findRequiredViewAsType(source, R.id.btn_bottom_guanzhu_guanzhucancel, "field 'btn_bottom_guanzhu_guanzhucancel'", TextView.class);
    target.layout_baoming = Utils.findRequiredViewAsType(source, R.id.layout_baoming, "field 'layout_baoming'", LinearLayout.class);
    target.layout_yuxuan = Utils.findRequiredViewAsType(source, R.id.layout_yuxuan, "field 'layout_yuxuan'", LinearLayout.class);
    target.layout_guanzhu = Utils.findRequiredViewAsType(source, R.id.layout_guanzhu, "field 'layout_guanzhu'", LinearLayout.class);
    target.mChooseteaherAvaster = Utils.findRequiredViewAsType(source, R.id.chooseteaher_avaster, "field 'mChooseteaherAvaster'", ImageView.class);
    target.img_teacher_type = Utils.findRequiredViewAsType(source, R.id.img_teacher_type, "field 'img_teacher_type'", ImageView.class);
    target.mChooseteaherName = Utils.findRequiredViewAsType(source, R.id.chooseteaher_name, "field 'mChooseteaherName'", TextView.class);
    target.layout_activity = Utils.findRequiredViewAsType(source, R.id.layout_activity, "field 'layout_activity'", LinearLayout.class);
    target.regist_status = Utils.findRequiredViewAsType(source, R.id.regist_status, "field 'regist_status'", TextView.class);
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", LinearLayout.class);
    target.btn_toyuxuan = Utils.findRequiredViewAsType(source, R.id.btn_toyuxuan, "field 'btn_toyuxuan'", LinearLayout.class);
    // Both customer-contact views are bound as ImageView, so the layout must use image views for
    // these ids.
    target.tvConnectCustomer = Utils.findRequiredViewAsType(source, R.id.tv_connect_customer, "field 'tvConnectCustomer'", ImageView.class);
    target.tvConnectCustomer2 = Utils.findRequiredViewAsType(source, R.id.tv_connect_customer2, "field 'tvConnectCustomer2'", ImageView.class);
    // The four tab buttons are bound one by one from fixed ids, so adding a tab to the RadioGroup
    // needs a new field and lookup here.
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab_1, "field 'tab1'", RadioButton.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab_2, "field 'tab2'", RadioButton.class);
    target.tab3 = Utils.findRequiredViewAsType(source, R.id.tab_3, "field 'tab3'", RadioButton.class);
    target.tab4 = Utils.findRequiredViewAsType(source, R.id.tab_4, "field 'tab4'", RadioButton.class);
  }

  /**
   * Annotated CallSuper, so a subclass that overrides unbind must call this version for these
   * fields to be cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    BasePYCourceDetialActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the clear-once check above holds even if nulling
    // a field later fails.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.btn_choose_teacher = null;
    target.layout_select_teacher = null;
    target.pyClassinfo = null;
    target.mRvTeacher = null;
    target.iv_bottom_full_icon = null;
    target.btn_bottom_baoming_baoming = null;
    target.btn_bottom_yuanxuan_yuxuan = null;
    target.tv_bottombar_yuxuan_yuxuanno = null;
    target.btn_bottom_guanzhu_guanzhu = null;
    target.btn_bottom_guanzhu_guanzhucancel = null;
    target.layout_baoming = null;
    target.layout_yuxuan = null;
    target.layout_guanzhu = null;
    target.mChooseteaherAvaster = null;
    target.img_teacher_type = null;
    target.mChooseteaherName = null;
    target.layout_activity = null;
    target.regist_status = null;
    target.layout_bottom = null;
    target.btn_toyuxuan = null;
    target.tvConnectCustomer = null;
    target.tvConnectCustomer2 = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.tab4 = null;
  }
}
