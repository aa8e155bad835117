package com.elbevio.america.activity.mvp.login.checklogin;

import com.elbevio.america.activity.common.GuestBean;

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

  private ProceedingJoinPoint joinPoint;
  @Pointcut(POINTCUT_METHOD_REQUEST)
  public void methodrequest(){}

  /**
   * Always returns null, whatever the advised method returns.
   */
  @Around("methodrequest()")
  public Object weaveJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
    MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
    Class<?> cls = methodSignature.getDeclaringType();
    String clazzName = cls.getSimpleName();
    /*********************方法所在的类名********************************/
    Class<?> cls2 = methodSignature.getDeclaringType();
    /*********************方法名********************************/
    String methodName = methodSignature.getName();

    // Guests have the method skipped silently, with no login prompt.
    if (GuestBean.isGuest()) {
      return null;
    } else {
      joinPoint.proceed();
    }
    return null;
  }
}
