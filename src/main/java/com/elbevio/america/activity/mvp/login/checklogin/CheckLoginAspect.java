/*
 * Around advice for methods annotated @CheckLogin: a non-guest runs the method directly, while a
 * guest gets LoginActivity opened on the most recent activity, with a label naming the entry
 * point, and the method body is skipped. The singleton registers itself with the Otto bus before
 * the login screen opens. It unregisters and clears the stored join point when a
 * LoginActivityFinishSubscriber event arrives. Every path returns null to the caller of the woven
 * method.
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

import java.lang.ref.WeakReference;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class CheckLoginAspect {
  private static final String POINTCUT_METHOD = "execution(@CheckLogin * *(..))";

  public CheckLoginAspect() {
  }

  // What the AspectJ weaver adds to an aspect: the singleton the woven call sites fetch with
  // aspectOf().
  private static Throwable ajc$initFailureCause;
  public static CheckLoginAspect ajc$perSingletonInstance;

  static {
    try {
      // Any failure while creating the singleton is kept so aspectOf can report it as the cause.
      ajc$postClinit();
    } catch (Throwable throwable) {
      ajc$initFailureCause = throwable;
    }
  }

  public static CheckLoginAspect aspectOf() {
    // Throws rather than returning null, and carries the stored init failure if there was one.
    if (ajc$perSingletonInstance == null) {
      throw new NoAspectBoundException("com.elbevio.america.activity.mvp.login.checklogin.CheckLoginAspect", ajc$initFailureCause);
    }
    return ajc$perSingletonInstance;
  }

  public static boolean hasAspect() {
    return ajc$perSingletonInstance != null;
  }

  private static void ajc$postClinit() {
    ajc$perSingletonInstance = new CheckLoginAspect();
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

    // Guests never reach proceed() here: the annotated method is dropped, not deferred, and
    // onLoginSucc below only logs.
    if (GuestBean.isGuest()) {
      try {
        // Registering comes first so the finish event can undo it; since one try covers every
        // step, an exception here skips opening the login screen.
        OttoManager.getInstance().register(this);
        this.joinPoint = joinPoint;

        WeakReference<Activity> weakReference = new WeakReference<>(ActivityManager.getInstance().getLastActivity());
        Activity currentActivity = weakReference.get();
        // With no tracked activity there is nothing to start from, so the advice returns with the
        // aspect still registered and the join point still stored.
        if( currentActivity == null ){
          return null;
        }
        Intent intent = new Intent(currentActivity, LoginActivity.class);
        intent.putExtra("login_user_type", GuestBean.TPYE_YOUKE);
        // The label comes from the woven method's name; for example, toRuxue gets its own entry,
        // while an unlisted name gets the default label.
        intent.putExtra("from", getSensorString(methodName));
        currentActivity.startActivity(intent);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      joinPoint.proceed();
    }
    return null;
  }

  /**
   * Maps the woven method's name to the label sent as the from extra; names outside the seven
   * cases keep the default.
   */
  private String getSensorString(String methodName) {
    String output = "其他";
    switch( methodName ){
      case "userCenterLogin" :
        output = "我的";
        break;
      case "toMoreOther" :
        output = "更多课程";
        break;
      case "toUserCardListActivity" :
        output = "我的（点击登录）";
        break;
      case "toRuxue" :
        output = "入学测试";
        break;
      case "toLoginFromService" :
        output = "服务模块（登录按钮）";
        break;
      case "toLoginFromMessage" :
        output = "消息模块（登录按钮）";
        break;
      case "toOnlineWaijiao" :
        output = "在线外教";
        break;
    }
    return output;
  }


  @Subscribe
  public void onLoginSucc(LoginSuccSubscriber loginSubscriber) {
    Log.e("CheckLoginResultAspect", "onLoginSucc");
  }

  @Subscribe
  public void onLoginActivityFinish(LoginActivityFinishSubscriber loginActivityFinishSubscriber) {

    Log.e("CheckLoginResultAspect", "onLoginActivityFinish");
    // Releases the bus subscription taken in weaveJoinPoint and drops the held join point.
    OttoManager.getInstance().unregister(this);
    joinPoint = null;
  }

}
