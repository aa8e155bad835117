/*
 * Binds three views of the city-completion screen into fields of a CompleteCityActivity and clears
 * them again. The one-argument constructor searches the activity's window decor view, so the
 * layout must already be set. The two-argument constructor accepts any root view. unbind nulls the
 * fields so the activity stops holding the views.
 */
package com.elbevio.america.activity.mvp.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class CompleteCityActivity_ViewBinding implements Unbinder {
  private CompleteCityActivity target;

  @UiThread
  public CompleteCityActivity_ViewBinding(CompleteCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteCityActivity_ViewBinding(CompleteCityActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from source or the view
    // has another class, so the layout must contain all three ids.
    target.cityLayout = Utils.findRequiredViewAsType(source, R.id.city_layout, "field 'cityLayout'", CityLayout.class);
    target.mTVCity = Utils.findRequiredViewAsType(source, R.id.current_location_city, "field 'mTVCity'", TextView.class);
    target.mLlCity = Utils.findRequiredViewAsType(source, R.id.location_layout, "field 'mLlCity'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteCityActivity target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityLayout = null;
    target.mTVCity = null;
    target.mLlCity = null;
  }
}
