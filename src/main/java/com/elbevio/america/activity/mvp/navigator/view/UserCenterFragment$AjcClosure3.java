/*
 * Lets CheckLoginAspect run toUserCardListActivity: run casts the stored state (fragment, join
 * point) and calls toUserCardListActivity_aroundBody2; the args passed to run are ignored.
 */
package com.elbevio.america.activity.mvp.navigator.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserCenterFragment$AjcClosure3 extends AroundClosure {
    public UserCenterFragment$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        UserCenterFragment.toUserCardListActivity_aroundBody2((UserCenterFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
