/*
 * Looks up the three views of a StageMultiClassInfoAdapter.ViewHolder by id when constructed and
 * writes them into the holder's fields. unbind nulls those fields and the held target, so each
 * binding can be undone only once.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.widget.ClassInfoStages;

public class StageMultiClassInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StageMultiClassInfoAdapter.ViewHolder target;

  @UiThread
  public StageMultiClassInfoAdapter$ViewHolder_ViewBinding(StageMultiClassInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the item layout lacks this id or holds a view of another
    // type, so the layout and these field types must stay in step.
    target.mOmoSymbolTop = Utils.findRequiredViewAsType(source, R.id.omo_symbol_top, "field 'mOmoSymbolTop'", TextView.class);
    target.mOmoSymbolBottom = Utils.findRequiredViewAsType(source, R.id.omo_symbol_bottom, "field 'mOmoSymbolBottom'", TextView.class);
    target.mClassInfoStages = Utils.findRequiredViewAsType(source, R.id.classInfoStages, "field 'mClassInfoStages'", ClassInfoStages.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StageMultiClassInfoAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws rather than touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOmoSymbolTop = null;
    target.mOmoSymbolBottom = null;
    target.mClassInfoStages = null;
  }
}
