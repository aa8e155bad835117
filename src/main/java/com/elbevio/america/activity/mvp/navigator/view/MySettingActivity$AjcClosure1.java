package com.elbevio.america.activity.mvp.navigator.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MySettingActivity$AjcClosure1 extends AroundClosure {
    public MySettingActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. The state holds the activity and the join point, in that order.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        MySettingActivity.uploadlog_aroundBody0((MySettingActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
