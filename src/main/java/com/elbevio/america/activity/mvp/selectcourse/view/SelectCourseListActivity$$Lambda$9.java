/*
 * Click listener that passes each tap to the activity's
 * _lambda$setListener$9$SelectCourseListActivity method. The call is bracketed by the monitoring
 * agent's click enter and exit hooks.
 */
package com.elbevio.america.activity.mvp.selectcourse.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SelectCourseListActivity$$Lambda$9 implements View.OnClickListener {
    private final SelectCourseListActivity activity;

    SelectCourseListActivity$$Lambda$9(SelectCourseListActivity selectCourseListActivity) {
        this.activity = selectCourseListActivity;
    }

    @Override
    public void onClick(View view) {
        // Enter also receives this listener, so the agent can attribute the click to this
        // particular listener.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.activity._lambda$setListener$9$SelectCourseListActivity(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
