/*
 * Connects the fields of PYClassinfoDetialView to views in a source hierarchy by resource id, and
 * clears those fields again when unbound. The constructor sets every field in one pass, and each
 * lookup throws if its id is missing or its view has the wrong type. unbind nulls the same fields
 * and may run only once per binding. The target keeps its views from construction until unbind.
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

/**
 * Works as the Unbinder for one PYClassinfoDetialView. A caller keeps this object after binding so
 * it can call unbind later.
 */
public class PYClassinfoDetialView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind. A null value means the bindings have already been cleared.
   */
  private PYClassinfoDetialView target;

  @UiThread
  public PYClassinfoDetialView_ViewBinding(PYClassinfoDetialView target) {
    // Uses the target as its own source, so every id is looked up inside the target's own view
    // tree.
    this(target, target);
  }

  @UiThread
  public PYClassinfoDetialView_ViewBinding(PYClassinfoDetialView target, View source) {
    this.target = target;

    // A required lookup throws an exception naming the field when the id is absent or the found
    // view cannot be cast to the class given. The layout must therefore contain every id listed
    // here.
    target.mCourceTitle = Utils.findRequiredViewAsType(source, R.id.cource_title, "field 'mCourceTitle'", TextView.class);
    target.mCourceDate = Utils.findRequiredViewAsType(source, R.id.xes_class_date, "field 'mCourceDate'", TextView.class);
    target.mCourceTime = Utils.findRequiredViewAsType(source, R.id.xes_class_time, "field 'mCourceTime'", TextView.class);
    target.mCourceAddress = Utils.findRequiredViewAsType(source, R.id.xes_class_address, "field 'mCourceAddress'", TextView.class);
    target.mLayoutall = Utils.findRequiredViewAsType(source, R.id.layoutall, "field 'mLayoutall'", LinearLayout.class);
    target.detailStageRecylerView = Utils.findRequiredViewAsType(source, R.id.detail_stage_recylerView, "field 'detailStageRecylerView'", RecyclerView.class);
    target.recylerView = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'recylerView'", RecyclerView.class);
    target.mDescBuyAndZeng = Utils.findRequiredViewAsType(source, R.id.desc_BuyAndZeng, "field 'mDescBuyAndZeng'", TextView.class);
    target.mMoreBuyAndZeng = Utils.findRequiredViewAsType(source, R.id.more_BuyAndZeng, "field 'mMoreBuyAndZeng'", TextView.class);
    target.mLayoutBuyAndZeng = Utils.findRequiredViewAsType(source, R.id.layout_BuyAndZeng, "field 'mLayoutBuyAndZeng'", LinearLayout.class);
    // This field is looked up as a TextView, so the view at iv_bottom_full_icon must be a TextView
    // or a subclass of it.
    target.mIvBottomFullIcon = Utils.findRequiredViewAsType(source, R.id.iv_bottom_full_icon, "field 'mIvBottomFullIcon'", TextView.class);
    target.mRegistStatus = Utils.findRequiredViewAsType(source, R.id.regist_status, "field 'mRegistStatus'", TextView.class);
    target.layout_cardinfo = Utils.findRequiredViewAsType(source, R.id.layout_cardinfo, "field 'layout_cardinfo'", LinearLayout.class);
    // Uses the untyped lookup, so any View type at line_ruxue_ceping is accepted and no cast is
    // made.
    target.lineRuxue = Utils.findRequiredView(source, R.id.line_ruxue_ceping, "field 'lineRuxue'");
    target.layoutRuxue = Utils.findRequiredViewAsType(source, R.id.ll_rexue, "field 'layoutRuxue'", LinearLayout.class);
    target.tvRuXue = Utils.findRequiredViewAsType(source, R.id.tv_ruxue_title, "field 'tvRuXue'", TextView.class);
    target.tvRuXueAction = Utils.findRequiredViewAsType(source, R.id.tv_ruxue_action, "field 'tvRuXueAction'", TextView.class);
    target.imgRuXueAction = Utils.findRequiredViewAsType(source, R.id.img_ruxue_action, "field 'imgRuXueAction'", ImageView.class);
    target.tvPriceTips = Utils.findRequiredViewAsType(source, R.id.tv_course_price_tips, "field 'tvPriceTips'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_course_price, "field 'tvPrice'", TextView.class);
    target.tvOriginalPriceText = Utils.findRequiredViewAsType(source, R.id.tv_price_original_text, "field 'tvOriginalPriceText'", TextView.class);
    target.tvCourseActivity = Utils.findRequiredViewAsType(source, R.id.tv_course_activity, "field 'tvCourseActivity'", TextView.class);
    target.layoutActivity2 = Utils.findRequiredViewAsType(source, R.id.layout_activity2, "field 'layoutActivity2'", LinearLayout.class);
    target.tvCourseActivity2 = Utils.findRequiredViewAsType(source, R.id.tv_course_activity_2, "field 'tvCourseActivity2'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvPriceTips2 = Utils.findRequiredViewAsType(source, R.id.tv_course_price_tips_2, "field 'tvPriceTips2'", TextView.class);
    target.tvOriginalPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_original_price_2, "field 'tvOriginalPrice2'", TextView.class);
    target.tvLastClassNum = Utils.findRequiredViewAsType(source, R.id.tv_last_class_num, "field 'tvLastClassNum'", TextView.class);
    // FeatureLayout is a type from this same package. The layout must place a view of that type at
    // course_feature.
    target.mFeature = Utils.findRequiredViewAsType(source, R.id.course_feature, "field 'mFeature'", FeatureLayout.class);
    target.mLlTopLyaout = Utils.findRequiredViewAsType(source, R.id.course_top_layout, "field 'mLlTopLyaout'", LinearLayout.class);
    target.mLlTeacher = Utils.findRequiredViewAsType(source, R.id.layout_select_teacher, "field 'mLlTeacher'", LinearLayout.class);
    target.mRuXueImg = Utils.findRequiredViewAsType(source, R.id.tv_ruxue_img, "field 'mRuXueImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local and nulls the field first. A second call then hits the null
    // check and throws instead of clearing twice.
    PYClassinfoDetialView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set by the constructor. The target then holds no views after unbind, and
    // code that reads these fields afterwards must expect null.
    target.mCourceTitle = null;
    target.mCourceDate = null;
    target.mCourceTime = null;
    target.mCourceAddress = null;
    target.mLayoutall = null;
    target.detailStageRecylerView = null;
    target.recylerView = null;
    target.mDescBuyAndZeng = null;
    target.mMoreBuyAndZeng = null;
    target.mLayoutBuyAndZeng = null;
    target.mIvBottomFullIcon = null;
    target.mRegistStatus = null;
    target.layout_cardinfo = null;
    target.lineRuxue = null;
    target.layoutRuxue = null;
    target.tvRuXue = null;
    target.tvRuXueAction = null;
    target.imgRuXueAction = null;
    target.tvPriceTips = null;
    target.tvPrice = null;
    target.tvOriginalPriceText = null;
    target.tvCourseActivity = null;
    target.layoutActivity2 = null;
    target.tvCourseActivity2 = null;
    target.tvOriginalPrice = null;
    target.tvPriceTips2 = null;
    target.tvOriginalPrice2 = null;
    target.tvLastClassNum = null;
    target.mFeature = null;
    target.mLlTopLyaout = null;
    target.mLlTeacher = null;
    target.mRuXueImg = null;
  }
}
