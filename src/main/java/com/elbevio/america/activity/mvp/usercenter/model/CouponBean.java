package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One coupon as the coupon APIs send it (field names are the server's keys), plus the client-side
 * state of the coupon screens: is_selected and is_pull ("0"/"1", never null), available and
 * tempAvaliable. When it travels between the order and the coupon picker it also carries the
 * coupons other classes already use (usedCounpon) and the coupons picked for one class
 * (selecetedCoupon).
 */
public class CouponBean implements Serializable {
    private String coupon_id;
    private String coupon_code;
    private String name;
    private String time;
    private String type;
    private String coupon_type;
    private String coupon_sale_type;
    private String discount;
    private String apply_type;
    private String constraint_start;
    private String py_coupon_status;
    private String classId;
    private String is_selected = "0";
    private String is_pull = "0";
    public String coupon_sale_name;
    public String goods_name;
    public boolean is_virtual_coupon;
    /**
     * Cleared by the picker's selection limits (kind, count, price) while a selection is made.
     */
    public boolean tempAvaliable = true;
    private boolean available;
    private List<CouponBean> selecetedCoupon;
    private List<CouponBean> usedCounpon;

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type(String coupon_type) {
        this.coupon_type = coupon_type;
    }

    public String getCoupon_sale_type() {
        return coupon_sale_type;
    }

    public void setCoupon_sale_type(String coupon_sale_type) {
        this.coupon_sale_type = coupon_sale_type;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getApply_type() {
        return apply_type;
    }

    public void setApply_type(String apply_type) {
        this.apply_type = apply_type;
    }

    public String getConstraint_start() {
        return constraint_start;
    }

    public void setConstraint_start(String constraint_start) {
        this.constraint_start = constraint_start;
    }

    public String getPy_coupon_status() {
        return py_coupon_status;
    }

    public void setPy_coupon_status(String py_coupon_status) {
        this.py_coupon_status = py_coupon_status;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getIs_selected() {
        return is_selected;
    }

    public void setIs_selected(String is_selected) {
        this.is_selected = is_selected;
    }

    public String getIs_pull() {
        return is_pull;
    }

    public void setIs_pull(String is_pull) {
        this.is_pull = is_pull;
    }

    /**
     * A coupon can be picked only while the server allows it (available) and the picker's current
     * limits leave it open (tempAvaliable).
     */
    public boolean isAvailable() {
        return available && tempAvaliable;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public List<CouponBean> getSelecetedCoupon() {
        return selecetedCoupon;
    }

    public void setSelecetedCoupon(List<CouponBean> selecetedCoupon) {
        this.selecetedCoupon = selecetedCoupon;
    }

    public List<CouponBean> getUsedCounpon() {
        return usedCounpon;
    }

    public void setUsedCounpon(ArrayList<CouponBean> usedCounpon) {
        this.usedCounpon = usedCounpon;
    }
}
