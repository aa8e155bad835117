package com.elbevio.america.activity.mvp.web;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AppWebViewActivity$AjcClosure1 extends AroundClosure {
    public AppWebViewActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. The state holds the activity and the join point, in that order.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        AppWebViewActivity.doGuestCheck_aroundBody0((AppWebViewActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
