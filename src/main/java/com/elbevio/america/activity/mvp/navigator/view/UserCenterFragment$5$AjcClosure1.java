/*
 * Lets CheckLoginAspect run the adjust class click: run unpacks the stored state (listener, view,
 * join point) and calls UserCenterFragment$5.onClick_aroundBody0; the args passed to run are not
 * read.
 */
package com.elbevio.america.activity.mvp.navigator.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserCenterFragment$5$AjcClosure1 extends AroundClosure {
    public UserCenterFragment$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        UserCenterFragment$5.onClick_aroundBody0((UserCenterFragment$5) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
