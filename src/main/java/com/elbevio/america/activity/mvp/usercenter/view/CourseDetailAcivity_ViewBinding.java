/*
 * Fills sixteen view fields of a CourseDetailAcivity from its layout and clears them again on
 * unbind. Most views come in pairs for two classes. The "Target" fields read ids prefixed
 * xes_new_class plus after_tutor_teacher. The "Wait" fields read tv_select_course_list_class ids
 * plus origin_tutor_teacher. The course name, course time, cancel text and scroll view stand
 * alone. Every binding uses the same findRequiredViewAsType lookup, so a layout missing any one of
 * these ids makes the whole constructor fail.
 */
package com.elbevio.america.activity.mvp.usercenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.america.activity.R;

/**
 * Binds the original and target class views of CourseDetailAcivity.
 */
public class CourseDetailAcivity_ViewBinding implements Unbinder {

    /**
     * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
     */
    private CourseDetailAcivity target;

    @UiThread
    public CourseDetailAcivity_ViewBinding(CourseDetailAcivity target) {
        // Searches the activity's whole window, starting at its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseDetailAcivity_ViewBinding(CourseDetailAcivity target, View source) {
        this.target = target;

        // Lookups run in this order and stop at the first id that is missing or holds the wrong
        // view type, so the fields before it are already set when the exception leaves.
        target.mTvTargetTutor = Utils.findRequiredViewAsType(source, R.id.after_tutor_teacher, "field 'mTvTargetTutor'", TextView.class);
        target.mTvTargetTeacher = Utils.findRequiredViewAsType(source, R.id.xes_new_class_major_teacher, "field 'mTvTargetTeacher'", TextView.class);
        target.mTvTargetAddress = Utils.findRequiredViewAsType(source, R.id.xes_new_class_adress, "field 'mTvTargetAddress'", TextView.class);
        target.mTvWaitTutor = Utils.findRequiredViewAsType(source, R.id.origin_tutor_teacher, "field 'mTvWaitTutor'", TextView.class);
        target.mTvWaitTeacher = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_major_teacher, "field 'mTvWaitTeacher'", TextView.class);
        target.mTvWaitAdress = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_adress, "field 'mTvWaitAdress'", TextView.class);
        target.mTvCourseName = Utils.findRequiredViewAsType(source, R.id.adjust_course_name, "field 'mTvCourseName'", TextView.class);
        target.mTvTargetName = Utils.findRequiredViewAsType(source, R.id.xes_new_class_name, "field 'mTvTargetName'", TextView.class);
        target.mTvWaitName = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_name, "field 'mTvWaitName'", TextView.class);
        target.mTvTargetTime = Utils.findRequiredViewAsType(source, R.id.xes_new_class_time, "field 'mTvTargetTime'", TextView.class);
        target.mTvWaitTime = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_time, "field 'mTvWaitTime'", TextView.class);
        target.mTvWaitType = Utils.findRequiredViewAsType(source, R.id.tv_select_course_list_class_type, "field 'mTvWaitType'", TextView.class);
        target.mTvTargetType = Utils.findRequiredViewAsType(source, R.id.xes_new_class_type, "field 'mTvTargetType'", TextView.class);
        target.mTvCourseTime = Utils.findRequiredViewAsType(source, R.id.adjust_course_time, "field 'mTvCourseTime'", TextView.class);
        target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.cancel_adjust_class, "field 'mTvCancel'", TextView.class);
        // The only binding here that is not a TextView: the view with this id must be a ScrollView
        // in the layout.
        target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll_view_detail, "field 'mScroll'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseDetailAcivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first makes a second unbind throw instead of nulling the fields
        // again.
        this.target = null;

        // Every field set in the constructor is reset here, so adding a binding also means adding
        // its reset.
        target.mTvTargetTutor = null;
        target.mTvTargetTeacher = null;
        target.mTvTargetAddress = null;
        target.mTvWaitTutor = null;
        target.mTvWaitTeacher = null;
        target.mTvWaitAdress = null;
        target.mTvCourseName = null;
        target.mTvTargetName = null;
        target.mTvWaitName = null;
        target.mTvTargetTime = null;
        target.mTvWaitTime = null;
        target.mTvWaitType = null;
        target.mTvTargetType = null;
        target.mTvCourseTime = null;
        target.mTvCancel = null;
        target.mScroll = null;
    }
}
