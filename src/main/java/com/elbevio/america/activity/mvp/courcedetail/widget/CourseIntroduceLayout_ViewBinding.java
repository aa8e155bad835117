/*
 * Binds the ten views of a CourseIntroduceLayout by id and required type, including the video view
 * and the subsampling image view, and clears them on unbind. The layout's getters return null
 * until this constructor has run, and unbind may run only once per binding. After unbind, the
 * layout's onDetachedFromWindow sees a null video field and skips release.
 */
package com.elbevio.america.activity.mvp.courcedetail.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.garrora.xes.app.player.view.XesVideoView;
import com.elbevio.america.activity.R;

public class CourseIntroduceLayout_ViewBinding implements Unbinder {
  private CourseIntroduceLayout target;

  @UiThread
  public CourseIntroduceLayout_ViewBinding(CourseIntroduceLayout target) {
    // The layout is both the target and the view searched for the ids.
    this(target, target);
  }

  @UiThread
  public CourseIntroduceLayout_ViewBinding(CourseIntroduceLayout target, View source) {
    this.target = target;

    target.mLinearLayoutUp = Utils.findRequiredViewAsType(source, R.id.layout_up, "field 'mLinearLayoutUp'", LinearLayout.class);
    target.mLayoutObject = Utils.findRequiredViewAsType(source, R.id.layout_object, "field 'mLayoutObject'", LinearLayout.class);
    target.mTvObject = Utils.findRequiredViewAsType(source, R.id.tv_object, "field 'mTvObject'", TextView.class);
    target.mLayoutGoal = Utils.findRequiredViewAsType(source, R.id.layout_goal, "field 'mLayoutGoal'", LinearLayout.class);
    target.mTvGoal = Utils.findRequiredViewAsType(source, R.id.tv_goal, "field 'mTvGoal'", TextView.class);
    target.mLayoutOutline = Utils.findRequiredViewAsType(source, R.id.layout_outline, "field 'mLayoutOutline'", LinearLayout.class);
    target.mLayoutScheducer = Utils.findRequiredViewAsType(source, R.id.layout_scheducer, "field 'mLayoutScheducer'", LinearLayout.class);
    target.mLayoutDesc = Utils.findRequiredViewAsType(source, R.id.layout_desc, "field 'mLayoutDesc'", LinearLayout.class);
    // The view with id xesplayer must be an XesVideoView, or the typed lookup fails.
    target.mXesVideoView = Utils.findRequiredViewAsType(source, R.id.xesplayer, "field 'mXesVideoView'", XesVideoView.class);
    target.mImgDesc = Utils.findRequiredViewAsType(source, R.id.img_desc, "field 'mImgDesc'", SubsamplingScaleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseIntroduceLayout target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayoutUp = null;
    target.mLayoutObject = null;
    target.mTvObject = null;
    target.mLayoutGoal = null;
    target.mTvGoal = null;
    target.mLayoutOutline = null;
    target.mLayoutScheducer = null;
    target.mLayoutDesc = null;
    // Once this field is cleared, a later detach of the layout no longer releases the player.
    target.mXesVideoView = null;
    target.mImgDesc = null;
  }
}
