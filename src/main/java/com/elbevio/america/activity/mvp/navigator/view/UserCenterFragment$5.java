/*
 * Opens AdjustClassActivity from the fragment's activity on a click, after passing the click to
 * CheckLoginAspect. onClick stores this listener, the clicked view and a new JoinPoint in
 * UserCenterFragment$5$AjcClosure1 and gives the linked closure to weaveJoinPoint. The launch in
 * onClick_aroundBody0 happens only when that closure's run is called.
 */
package com.elbevio.america.activity.mvp.navigator.view;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.elbevio.america.activity.mvp.login.checklogin.CheckLogin;
import com.elbevio.america.activity.mvp.login.checklogin.CheckLoginAspect;
import com.elbevio.america.activity.mvp.usercenter.view.AdjustClassActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@NBSInstrumented
class UserCenterFragment$5 implements View.OnClickListener {
    /**
     * One descriptor for onClick, built by ajc$preClinit in the static initializer and shared by
     * every instance.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final UserCenterFragment fragment;

    UserCenterFragment$5(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @CheckLogin
    public void onClick(View v) {
        try {
            // Index 0 is this listener, 1 the view, 2 the join point, matching the casts in the
            // closure's run.
            UserCenterFragment$5$AjcClosure1 clickClosure = new UserCenterFragment$5$AjcClosure1(new Object[]{this, v, Factory.makeJP(ajc$tjp_0, this, this, v)});
            CheckLoginAspect checkLoginAspect = CheckLoginAspect.aspectOf();
            checkLoginAspect.weaveJoinPoint(clickClosure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * NBS enter and exit calls bracket the launch; the Intent uses the fragment's host activity as
     * context.
     */
    static final void onClick_aroundBody0(UserCenterFragment$5 ajc$this, View v, JoinPoint thisJoinPoint) {
        NBSActionInstrumentation.onClickEventEnter(v, ajc$this);
        Intent intent = new Intent(ajc$this.fragment.getActivity(), AdjustClassActivity.class);
        ajc$this.fragment.startActivity(intent);
        NBSActionInstrumentation.onClickEventExit();
    }

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("UserCenterFragment.java", UserCenterFragment$5.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elbevio.america.activity.mvp.navigator.view.UserCenterFragment$5", "android.view.View", "v", "", "void"), 0);
    }

    /**
     * Rethrows whatever the aspect threw, checked exceptions included, without a throws clause on
     * onClick.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
