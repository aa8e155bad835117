/*
 * Looks up the views that TeacherDetailActivity's layout declares and stores each one in the
 * matching field of the activity, then clears those fields again in unbind. The one-argument
 * constructor searches the window's decor view, and the two-argument constructor searches any root
 * it is given. unbind may run only once per binding instance, because a second call throws.
 */
package com.elbevio.america.activity.mvp.selectcourse.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.xes.app.player.view.XesVideoView;
import com.elbevio.america.activity.R;

public class TeacherDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind nulls it, and that null is how a
   * repeated unbind is detected.
   */
  private TeacherDetailActivity target;

  @UiThread
  public TeacherDetailActivity_ViewBinding(TeacherDetailActivity target) {
    // Searches the window's decor view, so this works only after setContentView has installed the
    // layout. Before that, the required lookups below cannot find their views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherDetailActivity_ViewBinding(TeacherDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required. If the ID is missing from the source tree, or the view has a
    // different class, Utils throws an IllegalStateException that names the field from the quoted
    // description. A layout edit that drops or retypes one of these views therefore fails here, at
    // bind time.
    target.xesVideoView = Utils.findRequiredViewAsType(source, R.id.xes_video_view, "field 'xesVideoView'", XesVideoView.class);
    target.flTeacherDetail = Utils.findRequiredViewAsType(source, R.id.fl_teacher_detail, "field 'flTeacherDetail'", FrameLayout.class);
    target.ivTeacherImg = Utils.findRequiredViewAsType(source, R.id.iv_teacher_img, "field 'ivTeacherImg'", ImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.llVideoView = Utils.findRequiredViewAsType(source, R.id.ll_video_view, "field 'llVideoView'", LinearLayout.class);
    target.ivTeacherBackground = Utils.findRequiredViewAsType(source, R.id.iv_teacher_background, "field 'ivTeacherBackground'", ImageView.class);
    target.ivTeacherIcon = Utils.findRequiredViewAsType(source, R.id.iv_teacher_icon, "field 'ivTeacherIcon'", ImageView.class);
    target.tvTeacherNameBig = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name_big, "field 'tvTeacherNameBig'", TextView.class);
    target.rlNoVideoView = Utils.findRequiredViewAsType(source, R.id.rl_no_video_view, "field 'rlNoVideoView'", RelativeLayout.class);

    // The two RadioButtons and their RadioGroup use the same required, type-checked lookups.
    target.tabIntroduce = Utils.findRequiredViewAsType(source, R.id.tab_introduce, "field 'tabIntroduce'", RadioButton.class);
    target.tabClass = Utils.findRequiredViewAsType(source, R.id.tab_class, "field 'tabClass'", RadioButton.class);
    target.teacherRg = Utils.findRequiredViewAsType(source, R.id.teacher_rg, "field 'teacherRg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local first, so the views can still be cleared after this.target has
    // been set to null.
    TeacherDetailActivity target = this.target;
    // A second unbind on the same instance throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views. Any later use of one of
    // them fails with a NullPointerException instead of reaching a detached view.
    target.xesVideoView = null;
    target.flTeacherDetail = null;
    target.ivTeacherImg = null;
    target.tvTeacherName = null;
    target.rlBack = null;
    target.llVideoView = null;
    target.ivTeacherBackground = null;
    target.ivTeacherIcon = null;
    target.tvTeacherNameBig = null;
    target.rlNoVideoView = null;

    target.tabIntroduce = null;
    target.tabClass = null;
    target.teacherRg = null;
  }
}
