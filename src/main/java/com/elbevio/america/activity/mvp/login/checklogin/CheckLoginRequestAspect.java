/*
 * Around advice for methods annotated @CheckLoginRequest: the method runs only when GuestBean
 * reports no guest, and for a guest it is skipped silently, with no login prompt. The singleton
 * keeps no state between calls. Either way the advice returns null.
 */
package com.elbevio.america.activity.mvp.login.checklogin;

import com.elbevio.america.activity.common.GuestBean;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class CheckLoginRequestAspect{
  private static final String POINTCUT_METHOD_REQUEST = "execution(@CheckLoginRequest * *(..))";


  public CheckLoginRequestAspect() {
  }

  // What the AspectJ weaver adds to an aspect: the singleton the woven call sites fetch with
  // aspectOf().
  private static Throwable ajc$initFailureCause;
  public static CheckLoginRequestAspect ajc$perSingletonInstance;

  static {
    try {
      ajc$postClinit();
    } catch (Throwable throwable) {
      ajc$initFailureCause = throwable;
    }
  }

  public static CheckLoginRequestAspect aspectOf() {
    if (ajc$perSingletonInstance == null) {
      throw new NoAspectBoundException("com.elbevio.america.activity.mvp.login.checklogin.CheckLoginRequestAspect", ajc$initFailureCause);
    }
    return ajc$perSingletonInstance;
  }

  public static boolean hasAspect() {
    return ajc$perSingletonInstance != null;
  }

  private static void ajc$postClinit() {
    ajc$perSingletonInstance = new CheckLoginRequestAspect();
  }

  private ProceedingJoinPoint joinPoint;
  @Pointcut(POINTCUT_METHOD_REQUEST)
  public void methodrequest(){}

  @Around("methodrequest()")
  public Object weaveJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
    MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
    Class<?> cls = methodSignature.getDeclaringType();
    String clazzName = cls.getSimpleName();
    /*********************方法所在的类名********************************/
    Class<?> cls2 = methodSignature.getDeclaringType();
    /*********************方法名********************************/
    String methodName = methodSignature.getName();

    // The guest check runs on every call, so once a user is no longer a guest, the next call runs
    // the method with no extra step.
    if (GuestBean.isGuest()) {
      return null;
    } else {
      joinPoint.proceed();
    }
    return null;
  }
}
