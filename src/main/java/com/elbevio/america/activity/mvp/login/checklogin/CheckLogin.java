/*
 * Method marker kept in class files, where CheckLoginAspect's pointcut matches it to gate guest
 * calls.
 */
package com.elbevio.america.activity.mvp.login.checklogin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface CheckLogin {

}
