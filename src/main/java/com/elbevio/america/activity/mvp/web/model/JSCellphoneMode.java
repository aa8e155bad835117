/*
 * Serializable holder for one int state; per its comment, values 0 to 3 track phone and code
 * input.
 */
package com.elbevio.america.activity.mvp.web.model;

import java.io.Serializable;

public class JSCellphoneMode implements Serializable {
    /** 状态 0无输入，1有输入，2手机号正确，3验证码输入完成 */
    public int state;
}
