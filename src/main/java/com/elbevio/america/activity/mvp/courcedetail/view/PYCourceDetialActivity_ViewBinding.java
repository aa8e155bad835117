/*
 * Binds the detail activity's section views to its fields, after the base binding has bound the
 * fields declared by BasePYCourceDetialActivity. Each view is looked up by id in the source view
 * and must exist with the named type, or the lookup throws with the field name in its message.
 * unbind clears these fields first and then lets the base clear its own. It can run only once,
 * because a second call finds target null and throws.
 */
package com.elbevio.america.activity.mvp.courcedetail.view;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.internal.Utils;

import com.garrora.xes.app.resource.widget.MultipleStatusLayout;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.courcedetail.widget.CommendLayout;
import com.elbevio.america.activity.mvp.courcedetail.widget.CommentLayout;
import com.elbevio.america.activity.mvp.courcedetail.widget.CourseIntroduceLayout;

public class PYCourceDetialActivity_ViewBinding extends BasePYCourceDetialActivity_ViewBinding {
    private PYCourceDetialActivity target;

    @UiThread
    public PYCourceDetialActivity_ViewBinding(PYCourceDetialActivity target) {
        // With only the activity given, the window's decor view is the source, so any view in the
        // activity's layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PYCourceDetialActivity_ViewBinding(PYCourceDetialActivity target, View source) {
        // The base binding runs first and binds the fields that the parent class declares.
        super(target, source);

        this.target = target;

        target.mNestedScrollView = Utils.findRequiredViewAsType(source,
                R.id.scrollView, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mLayoutMultStatus = Utils.findRequiredViewAsType(source,
                R.id.layout_mult_status, "field 'mLayoutMultStatus'", MultipleStatusLayout.class);
        target.mIntroduce = Utils.findRequiredViewAsType(source,
                R.id.course_introduce, "field 'mIntroduce'", CourseIntroduceLayout.class);
        target.mCommend = Utils.findRequiredViewAsType(source,
                R.id.course_commend, "field 'mCommend'", CommendLayout.class);
        target.mComment = Utils.findRequiredViewAsType(source,
                R.id.course_comment, "field 'mComment'", CommentLayout.class);
        // vShadow is a plain View, so no type check is made on it.
        target.vShadow = Utils.findRequiredView(source,
                R.id.base_toolbar_shadow, "field 'vShadow'");
    }

    @Override
    public void unbind() {
        PYCourceDetialActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are, so any later call hits the null check and
        // throws.
        this.target = null;

        target.mNestedScrollView = null;
        target.mLayoutMultStatus = null;
        target.mIntroduce = null;
        target.mCommend = null;
        target.mComment = null;
        target.vShadow = null;

        super.unbind();
    }
}
