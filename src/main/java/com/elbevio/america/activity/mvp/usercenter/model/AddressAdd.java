/*
 * Carries one mailing address as eleven string fields, each with a getter and setter that store
 * and return the value unchanged, with no trimming or checks. Every field starts null, so any part
 * of the form a caller leaves unset stays null in the request.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

/**
 * Body of /v1/address/add and /v1/address/update (address_id only for an update). default_id is
 * "1" for the default address.
 */
public class AddressAdd implements Serializable {

    /**
     * Travels in the body beside the address fields, so it has to be set on each instance before
     * sending; the class never fills it.
     */
    private String token;
    private String receiver;
    private String receiver_phone;
    private String address;
    /**
     * Text rather than a boolean: the setter keeps any string as given, so a caller has to pass
     * exactly "1" to mark the default.
     */
    private String default_id;
    /**
     * City and province each come as an id and a name that nothing here keeps in step, so a change
     * of city sets both city_id and city_name, and likewise for the province.
     */
    private String city_id;
    private String city_name;
    private String province_id;
    private String province_name;
    private String post_code;
    private String address_id;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceiver_phone() {
        return receiver_phone;
    }

    public void setReceiver_phone(String receiver_phone) {
        this.receiver_phone = receiver_phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDefault_id() {
        return default_id;
    }

    public void setDefault_id(String default_id) {
        this.default_id = default_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getPost_code() {
        return post_code;
    }

    public void setPost_code(String post_code) {
        this.post_code = post_code;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }
}
