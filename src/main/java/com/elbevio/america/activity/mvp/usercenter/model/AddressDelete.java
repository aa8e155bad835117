/*
 * Names the address to remove with two strings, token and address_id, both null until set and
 * passed through their accessors unchanged.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

/**
 * Body of /v1/address/delete.
 */
public class AddressDelete implements Serializable {

    private String token;
    private String address_id;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }
}
