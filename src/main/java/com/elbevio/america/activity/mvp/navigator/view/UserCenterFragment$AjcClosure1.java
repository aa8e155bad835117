/*
 * Lets CheckLoginAspect run itemCheckClick: run calls
 * UserCenterFragment.itemCheckClick_aroundBody0 with the fragment, the MenuEntity and the join
 * point, in the order itemCheckClick stored them; args are ignored.
 */
package com.elbevio.america.activity.mvp.navigator.view;

import com.elbevio.america.activity.mvp.navigator.model.MenuEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserCenterFragment$AjcClosure1 extends AroundClosure {
    public UserCenterFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        UserCenterFragment.itemCheckClick_aroundBody0((UserCenterFragment) state[0], (MenuEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
