/*
 * Lets CheckLoginAspect run clickOrderPay: run casts the stored state (fragment, join point) and
 * calls clickOrderPay_aroundBody8; the args passed to run are ignored.
 */
package com.elbevio.america.activity.mvp.navigator.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserCenterFragment$AjcClosure9 extends AroundClosure {
    public UserCenterFragment$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        UserCenterFragment.clickOrderPay_aroundBody8((UserCenterFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
