/*
 * Carries one type string; the constructor replaces the empty default.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

public class ShowFilterTransfSub {
    public String type = "";

    public ShowFilterTransfSub(String type) {
        this.type = type;
    }
}
