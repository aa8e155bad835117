/*
 * Has no fields or behaviour; its explicit constructor takes no arguments.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

public class TransferSuccEvent {

    public TransferSuccEvent() {

    }
}
