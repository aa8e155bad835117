/*
 * Serializable address record with the recipient's name and phone, province, city and county ids
 * and names, a detail line, post code, two default flags, timestamps, platform and a deleted
 * marker, all read and written through getters and setters. Two getters, getRiIsDefault and
 * getRiPostCode, turn null into an empty string so callers can compare or display them without
 * null checks; every other getter returns its field as stored.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

/**
 * 地址信息对象
 */

public class Address implements Serializable {
    /**
     * Ids and names, such as riProvinceId and riProvinceName, are stored separately; nothing here
     * keeps an id and its matching name in step.
     */
    private String riId;
    private String riStudentId;
    private String riRecipientName;
    private String riMobilePhoneNumber;
    private String riProvinceId;

    private String riProvinceName;
    private String riCityId;
    private String riCityName;
    private String riCountyId;
    private String riCountyName;

    private String riDetailAddress;
    private String riIsDefault;
    /**
     * Separate from riIsDefault and starts at "0" rather than null, so an instance whose setter
     * was never called reads "0"; toString leaves this field out.
     */
    private String riIsDefault_order_select_address = "0";
    /**
     * Held as long here, while AddressSelectResult keeps the same times as strings; an unset time
     * reads 0.
     */
    private long riCreateTime;
    private long riUpdateTime;

    private String riOperatePlatForm;
    /**
     * An int, so an address whose setter was never called reads 0, not null.
     */
    private int riDeleted;
    private String riPostCode;

    public String getRiIsDefault_order_select_address() {
        return riIsDefault_order_select_address;
    }

    public void setRiIsDefault_order_select_address(String riIsDefault_order_select_address) {
        this.riIsDefault_order_select_address = riIsDefault_order_select_address;
    }

    public String getRiId() {
        return riId;
    }

    public void setRiId(String riId) {
        this.riId = riId;
    }

    public String getRiStudentId() {
        return riStudentId;
    }

    public void setRiStudentId(String riStudentId) {
        this.riStudentId = riStudentId;
    }

    public String getRiRecipientName() {
        return riRecipientName;
    }

    public void setRiRecipientName(String riRecipientName) {
        this.riRecipientName = riRecipientName;
    }

    public String getRiMobilePhoneNumber() {
        return riMobilePhoneNumber;
    }

    public void setRiMobilePhoneNumber(String riMobilePhoneNumber) {
        this.riMobilePhoneNumber = riMobilePhoneNumber;
    }

    public String getRiProvinceId() {
        return riProvinceId;
    }

    public void setRiProvinceId(String riProvinceId) {
        this.riProvinceId = riProvinceId;
    }

    public String getRiProvinceName() {
        return riProvinceName;
    }

    public void setRiProvinceName(String riProvinceName) {
        this.riProvinceName = riProvinceName;
    }

    public String getRiCityId() {
        return riCityId;
    }

    public void setRiCityId(String riCityId) {
        this.riCityId = riCityId;
    }

    public String getRiCityName() {
        return riCityName;
    }

    public void setRiCityName(String riCityName) {
        this.riCityName = riCityName;
    }

    public String getRiCountyId() {
        return riCountyId;
    }

    public void setRiCountyId(String riCountyId) {
        this.riCountyId = riCountyId;
    }

    public String getRiCountyName() {
        return riCountyName;
    }

    public void setRiCountyName(String riCountyName) {
        this.riCountyName = riCountyName;
    }

    public String getRiDetailAddress() {
        return riDetailAddress;
    }

    public void setRiDetailAddress(String riDetailAddress) {
        this.riDetailAddress = riDetailAddress;
    }

    public String getRiIsDefault() {
        // Null becomes "", so an unset flag can be compared or shown without a null check; a
        // stored "" and an unset field read the same through this getter.
        return riIsDefault != null ? riIsDefault : "";
    }

    public void setRiIsDefault(String riIsDefault) {
        this.riIsDefault = riIsDefault;
    }

    public long getRiCreateTime() {
        return riCreateTime;
    }

    public void setRiCreateTime(long riCreateTime) {
        this.riCreateTime = riCreateTime;
    }

    public long getRiUpdateTime() {
        return riUpdateTime;
    }

    public void setRiUpdateTime(long riUpdateTime) {
        this.riUpdateTime = riUpdateTime;
    }

    public String getRiOperatePlatForm() {
        return riOperatePlatForm;
    }

    public void setRiOperatePlatForm(String riOperatePlatForm) {
        this.riOperatePlatForm = riOperatePlatForm;
    }

    public int getRiDeleted() {
        return riDeleted;
    }

    public void setRiDeleted(int riDeleted) {
        this.riDeleted = riDeleted;
    }

    public String getRiPostCode() {
        // Like getRiIsDefault, null reads as "", so this getter never returns null.
        return riPostCode == null ? "" : riPostCode;
    }

    public void setRiPostCode(String riPostCode) {
        this.riPostCode = riPostCode;
    }

    @Override
    public String toString() {
        // Lists sixteen of the eighteen fields, leaving out riIsDefault_order_select_address and
        // riPostCode, and prints riIsDefault raw, so an unset flag shows as null here while its
        // getter returns "".
        return "Address{" +
                "riId='" + riId + '\'' +
                ", riStudentId='" + riStudentId + '\'' +
                ", riRecipientName='" + riRecipientName + '\'' +
                ", riMobilePhoneNumber='" + riMobilePhoneNumber + '\'' +
                ", riProvinceId='" + riProvinceId + '\'' +
                ", riProvinceName='" + riProvinceName + '\'' +
                ", riCityId='" + riCityId + '\'' +
                ", riCityName='" + riCityName + '\'' +
                ", riCountyId='" + riCountyId + '\'' +
                ", riCountyName='" + riCountyName + '\'' +
                ", riDetailAddress='" + riDetailAddress + '\'' +
                ", riIsDefault='" + riIsDefault + '\'' +
                ", riCreateTime=" + riCreateTime +
                ", riUpdateTime=" + riUpdateTime +
                ", riOperatePlatForm='" + riOperatePlatForm + '\'' +
                ", riDeleted=" + riDeleted +
                '}';
    }
}
