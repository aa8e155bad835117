/*
 * A field-less marker; its explicit no-arg constructor adds nothing beyond the default one.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

public class FinishActivityEvent {
    public FinishActivityEvent() {
    }
}
