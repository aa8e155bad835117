package com.elbevio.america.activity.mvp.login.checklogin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 该接口会根据登录的具体情况执行，而非直接return，所以如果用户点击取消，则方法不会执行
 *
 * 若用户已经登录成功，则直接执行后续代码
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface CheckLoginWithResult {

}
