package com.elbevio.america.activity.mvp.navigator.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomePageFragment$AjcClosure1 extends AroundClosure {
    public HomePageFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. The state holds the fragment, then the join point, as toMessage builds it.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomePageFragment.toMessage_aroundBody0((HomePageFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
