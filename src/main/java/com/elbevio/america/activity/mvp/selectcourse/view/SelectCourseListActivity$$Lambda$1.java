/*
 * Click listener that forwards each tap to the held activity's
 * _lambda$initEventAndData$1$SelectCourseListActivity method. The monitoring agent's click enter
 * and exit hooks are called around that forwarding call.
 */
package com.elbevio.america.activity.mvp.selectcourse.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SelectCourseListActivity$$Lambda$1 implements View.OnClickListener {
    private final SelectCourseListActivity activity;

    SelectCourseListActivity$$Lambda$1(SelectCourseListActivity selectCourseListActivity) {
        this.activity = selectCourseListActivity;
    }

    @Override
    public void onClick(View view) {
        // Enter runs before the handler and exit runs after it, so all of the handler's work falls
        // between the two hooks.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.activity._lambda$initEventAndData$1$SelectCourseListActivity(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
