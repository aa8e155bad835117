/*
 * Looks up the course list view by id in the inflated layout and stores it in the fragment's
 * field, failing if the view is absent. unbind clears that field and throws if called a second
 * time, since the first call nulls target.
 */
package com.elbevio.america.activity.mvp.selectcourse.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.xes.app.resource.widget.xrecyclerview.XRecyclerView;
import com.elbevio.america.activity.R;

public class TeacherCourseFragment_ViewBinding implements Unbinder {
    private TeacherCourseFragment target;

    @UiThread
    public TeacherCourseFragment_ViewBinding(TeacherCourseFragment target, View source) {
        this.target = target;

        target.rvTeacherCourse = Utils.findRequiredViewAsType(source, R.id.rv_teacher_course, "field 'rvTeacherCourse'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherCourseFragment target = this.target;
        // target is null only after an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvTeacherCourse = null;
    }
}
