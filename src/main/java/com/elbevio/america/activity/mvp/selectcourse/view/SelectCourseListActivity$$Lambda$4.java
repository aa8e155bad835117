/*
 * Click listener that sends each tap to the activity's
 * _lambda$initEventAndData$4$SelectCourseListActivity method. The call is wrapped in the
 * monitoring agent's click enter and exit hooks.
 */
package com.elbevio.america.activity.mvp.selectcourse.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SelectCourseListActivity$$Lambda$4 implements View.OnClickListener {
    private final SelectCourseListActivity activity;

    SelectCourseListActivity$$Lambda$4(SelectCourseListActivity selectCourseListActivity) {
        this.activity = selectCourseListActivity;
    }

    @Override
    public void onClick(View view) {
        // Enter runs before the handler and exit after it, so the handler's work is enclosed by
        // the two hooks.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.activity._lambda$initEventAndData$4$SelectCourseListActivity(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
