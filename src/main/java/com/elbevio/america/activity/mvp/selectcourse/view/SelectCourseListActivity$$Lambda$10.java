/*
 * Click listener that passes each tap to the activity's
 * _lambda$setListener$10$SelectCourseListActivity method. The call is bracketed by the monitoring
 * agent's click enter and exit hooks.
 */
package com.elbevio.america.activity.mvp.selectcourse.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SelectCourseListActivity$$Lambda$10 implements View.OnClickListener {
    /**
     * Strong reference, so the activity stays reachable for as long as this listener is attached
     * to a view.
     */
    private final SelectCourseListActivity activity;

    SelectCourseListActivity$$Lambda$10(SelectCourseListActivity selectCourseListActivity) {
        this.activity = selectCourseListActivity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.activity._lambda$setListener$10$SelectCourseListActivity(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
