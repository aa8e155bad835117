package com.elbevio.america.activity.mvp.usercenter.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

/**
 * Binds ClassWithPriceView's title field for ButterKnife and clears it again. Construction looks
 * up setting_title in the source view. unbind() nulls the field and succeeds only once.
 */
public class ClassWithPriceView_ViewBinding implements Unbinder {
  private ClassWithPriceView target;

  @UiThread
  public ClassWithPriceView_ViewBinding(ClassWithPriceView target) {
    this(target, target);
  }

  @UiThread
  public ClassWithPriceView_ViewBinding(ClassWithPriceView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view is not a TextView.
    target.setting_title = Utils.findRequiredViewAsType(source, R.id.setting_title, "field 'setting_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassWithPriceView target = this.target;
    // A second unbind() throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setting_title = null;
  }
}
