/*
 * Same shape as ShowFilterTransfSub: a type string set by the constructor.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

public class showFilterSub {
    public String type = "";

    public showFilterSub(String type) {
        this.type = type;
    }
}
