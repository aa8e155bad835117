/*
 * Adapts the adapter's login-guarded click to CheckLoginAspect: the state array holds the adapter,
 * the clicked item and the join point, and run unpacks them in that order to call
 * userCenterLoginBody.
 */
package com.elbevio.america.activity.mvp.navigator.adapter;

import com.elbevio.america.activity.mvp.navigator.model.UserCardFlowBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserCenterFlowItemAdapter$LoginClosure extends AroundClosure {
    public UserCenterFlowItemAdapter$LoginClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UserCenterFlowItemAdapter.userCenterLoginBody((UserCenterFlowItemAdapter) state[0], (UserCardFlowBean.SubModuleBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
