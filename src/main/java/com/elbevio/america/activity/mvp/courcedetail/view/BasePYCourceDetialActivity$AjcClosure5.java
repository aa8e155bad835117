/*
 * Lets CheckLoginWithResultAspect run the real body of toYuxuan, the preselect request, only when
 * its around advice proceeds.
 */
package com.elbevio.america.activity.mvp.courcedetail.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BasePYCourceDetialActivity$AjcClosure5 extends AroundClosure {

    public BasePYCourceDetialActivity$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[0] is the activity and state[1] the join point, in the order toYuxuan packs them.
        BasePYCourceDetialActivity.toYuxuan_aroundBody4((BasePYCourceDetialActivity) state[0], (JoinPoint) state[1]);
        return null;
    }

}
