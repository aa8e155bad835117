/*
 * Lets CheckLoginAspect run the real body of toShopCart, which opens the cart, only when its
 * around advice proceeds.
 */
package com.elbevio.america.activity.mvp.courcedetail.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BasePYCourceDetialActivity$AjcClosure1 extends AroundClosure {

    public BasePYCourceDetialActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[0] is the activity and state[1] the join point, in the order toShopCart packs
        // them.
        BasePYCourceDetialActivity.toShopCart_aroundBody0((BasePYCourceDetialActivity) state[0], (JoinPoint) state[1]);
        return null;
    }

}
