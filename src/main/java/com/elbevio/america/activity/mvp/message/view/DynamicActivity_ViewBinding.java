/*
 * Binds DynamicActivity's recyclerView to the view with id rv_dynamic and clears the field again
 * on unbind. The one-argument constructor searches the activity window's decor view, and
 * findRequiredViewAsType fails if that view is missing or of another type.
 */
package com.elbevio.america.activity.mvp.message.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.xes.app.resource.widget.xrecyclerview.XRecyclerView;
import com.elbevio.america.activity.R;

public class DynamicActivity_ViewBinding implements Unbinder {
	private DynamicActivity target;

	@UiThread
	public DynamicActivity_ViewBinding(DynamicActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public DynamicActivity_ViewBinding(DynamicActivity target, View source) {
		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'recyclerView'", XRecyclerView
				.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		DynamicActivity target = this.target;
		// A second unbind throws, because the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
	}
}
