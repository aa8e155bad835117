/*
 * Lets CheckLoginAspect run the real body of toKuabao, which calls IntentUtil.tokuabao, only when
 * its around advice proceeds.
 */
package com.elbevio.america.activity.mvp.courcedetail.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BasePYCourceDetialActivity$AjcClosure3 extends AroundClosure {

    public BasePYCourceDetialActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[0] is the activity and state[1] the join point, in the order toKuabao packs them.
        BasePYCourceDetialActivity.toKuabao_aroundBody2((BasePYCourceDetialActivity) state[0], (JoinPoint) state[1]);
        return null;
    }

}
