/*
 * Around advice for @CheckLoginWithResult methods that, for a guest, defers the call instead of
 * dropping it: it stores the join point, opens LoginActivity from the latest activity and waits on
 * the Otto bus. A BindPhoneSubscriber event resumes the stored call through toProceed and then
 * unregisters. A LoginActivityFinishSubscriber event only unregisters. Non-guests run the method
 * at once. Because one singleton holds a single joinPoint field, a second guest call before either
 * event replaces the first pending call.
 */
package com.elbevio.america.activity.mvp.login.checklogin;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.squareup.otto.Subscribe;
import com.garrora.xes.app.common.utils.ActivityManager;
import com.garrora.xes.app.common.utils.OttoManager;
import com.elbevio.america.activity.common.GuestBean;
import com.elbevio.america.activity.mvp.login.view.LoginActivity;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * desc: 检查用户是否登录
 * fuction: 用以检测在一些需要登录状态下才可以访问的业务接口上
 */
@Aspect
public class CheckLoginWithResultAspect {
  private static final String POINTCUT_METHOD = "execution(@CheckLoginWithResult * *(..))";

  public CheckLoginWithResultAspect() {
  }

  // What the AspectJ weaver adds to an aspect: the singleton the woven call sites fetch with
  // aspectOf().
  private static Throwable ajc$initFailureCause;
  public static CheckLoginWithResultAspect ajc$perSingletonInstance;

  static {
    try {
      ajc$postClinit();
    } catch (Throwable throwable) {
      ajc$initFailureCause = throwable;
    }
  }

  public static CheckLoginWithResultAspect aspectOf() {
    if (ajc$perSingletonInstance == null) {
      throw new NoAspectBoundException("com.elbevio.america.activity.mvp.login.checklogin.CheckLoginWithResultAspect", ajc$initFailureCause);
    }
    return ajc$perSingletonInstance;
  }

  public static boolean hasAspect() {
    return ajc$perSingletonInstance != null;
  }

  private static void ajc$postClinit() {
    ajc$perSingletonInstance = new CheckLoginWithResultAspect();
  }

  private ProceedingJoinPoint joinPoint;
  private Activity currentActivity;
  @Pointcut(POINTCUT_METHOD)
  public void method(){}

  @Around("method()")
  public Object weaveJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
    MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
    Class<?> cls = methodSignature.getDeclaringType();
    String clazzName = cls.getSimpleName();
    /*********************方法所在的类名********************************/
    Class<?> cls2 = methodSignature.getDeclaringType();
    /*********************方法名********************************/
    String methodName = methodSignature.getName();

    Log.e("CheckLoginResultAspect", "wave " + methodSignature);
    if (GuestBean.isGuest()) {
      Log.e("CheckLoginResultAspect", "login");
      try {
        // Registering before the screen opens lets the events posted by the login flow reach this
        // instance; a failure is only logged, and the flow continues.
        OttoManager.getInstance().register(this);
      } catch (Exception e) {
        e.printStackTrace();
      }
      this.joinPoint = joinPoint;

      currentActivity = ActivityManager.getInstance().getLastActivity();
      // With no activity to launch from, the pending call and the bus registration are rolled
      // back, so no later event can resume it.
      if (currentActivity == null) {
        this.joinPoint = null;
        try {
          OttoManager.getInstance().unregister(this);
        } catch (Exception e) {
          e.printStackTrace();
        }
        return null;
      }
      Intent intent = new Intent(currentActivity, LoginActivity.class);
      intent.putExtra("login_user_type", GuestBean.TPYE_YOUKE);
      String sensorString = getSensorString(methodName);
      intent.putExtra("from", sensorString);
      currentActivity.startActivity(intent);
      // Clearing the field stops the singleton from holding the activity after the login screen
      // has started.
      currentActivity = null;
    } else {
      joinPoint.proceed();
    }
    return null;
  }

  /**
   * Returns the label sent as the from extra; for example, toYuxuan gets its own label, and any
   * name other than the four listed keeps the default.
   */
  private String getSensorString(String methodName) {
    String output = "其他";
    switch( methodName ){
      case "toRegister" :
        output = "提交报名";
        break;
      case "toAttention" :
        output = "关注";
        break;
      case "toYuxuan" :
        output = "预选";
        break;
      case "toRegist" :
        output = "报名";
        break;
    }
    return output;
  }


  @Subscribe
  public void onLoginSucc(LoginSuccSubscriber loginSubscriber) {
    Log.e("CheckLoginResultAspect", "onLoginSucc");
  }

  /**
   * Does nothing when no call is pending. Errors from proceed() are logged and swallowed, because
   * this runs inside an event handler, and joinPoint is not cleared afterwards.
   */
  private void toProceed() {
    if (joinPoint != null) {
      try {
        joinPoint.proceed();
      } catch (Throwable throwable) {
        throwable.printStackTrace();
      }

    }
  }

  @Subscribe
  public void onBindPhoneSubscriber(BindPhoneSubscriber bindPhoneSubscriber) {
    Log.e("CheckLoginResultAspect", "onBindPhoneSubscriber");
    // The call runs before unregistering, so the handler stays subscribed until the resumed method
    // returns.
    toProceed();
    OttoManager.getInstance().unregister(this);
  }

  @Subscribe
  public void onLoginActivityFinish(LoginActivityFinishSubscriber loginActivityFinishSubscriber) {

    Log.e("CheckLoginResultAspect", "onLoginActivityFinish");
    // Closing the login screen ends the wait without running the call; joinPoint keeps its value
    // until the next guest call overwrites it.
    OttoManager.getInstance().unregister(this);
  }

}
