/*
 * Fills the dialog's three bound view fields by looking up their ids in a view tree, and clears
 * them again on unbind. The one-argument constructor searches the dialog window's decor view, so
 * the dialog's layout must already be in the window or the required lookups fail.
 */
package com.elbevio.america.activity.mvp.usercenter.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class SearchCityDialog_ViewBinding implements Unbinder {
  private SearchCityDialog target;

  @UiThread
  public SearchCityDialog_ViewBinding(SearchCityDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCityDialog_ViewBinding(SearchCityDialog target, View source) {
    // Kept so unbind knows which dialog's fields to clear.
    this.target = target;

    target.mEdtinput = Utils.findRequiredViewAsType(source, R.id.edt_search_city_input, "field 'mEdtinput'", EditText.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_search_city_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvGo = Utils.findRequiredViewAsType(source, R.id.tv_search_city_go, "field 'mTvGo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCityDialog target = this.target;
    // A second unbind throws here, because the first one nulled this reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtinput = null;
    target.mTvCancel = null;
    target.mTvGo = null;
  }
}
