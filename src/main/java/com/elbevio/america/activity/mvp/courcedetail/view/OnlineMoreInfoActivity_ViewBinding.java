/*
 * Binds OnlineMoreInfoActivity's content layout and WebView to its fields through ButterKnife, and
 * clears both fields on unbind. The one-argument constructor searches the whole window for the
 * ids.
 */
package com.elbevio.america.activity.mvp.courcedetail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

public class OnlineMoreInfoActivity_ViewBinding implements Unbinder {
  private OnlineMoreInfoActivity target;

  @UiThread
  public OnlineMoreInfoActivity_ViewBinding(OnlineMoreInfoActivity target) {
    // The decor view is the window's root, so the ids are found anywhere in the activity's layout,
    // which must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineMoreInfoActivity_ViewBinding(OnlineMoreInfoActivity target, View source) {
    this.target = target;

    // Both lookups throw if an id is missing or the view has the wrong type, so the layout must
    // contain a LinearLayout and a WebView with these ids.
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_more_info_content, "field 'mLayoutContent'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_more_info, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineMoreInfoActivity target = this.target;
    // Calling unbind() twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutContent = null;
    target.mWebView = null;
  }
}
