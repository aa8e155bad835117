/*
 * Serializable address result with the same fields as Address except the post code and the
 * order-select default flag, and with create time, update time and deleted marker held as strings
 * instead of numbers. Every getter returns its field unchanged, so any unset field reads as null,
 * including riIsDefault, which Address turns into an empty string.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

public class AddressSelectResult implements Serializable {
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
     * A string, so the value is kept as text with no parsing to a number, unlike the long times in
     * Address.
     */
    private String riCreateTime;
    private String riUpdateTime;

    private String riOperatePlatForm;
    /**
     * Also a string where Address uses an int, so an unset value is null rather than 0.
     */
    private String riDeleted;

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

    /**
     * No null fallback here: an unset flag returns null, so a comparison must call equals on a
     * constant rather than on this result.
     */
    public String getRiIsDefault() {
        return riIsDefault;
    }

    public void setRiIsDefault(String riIsDefault) {
        this.riIsDefault = riIsDefault;
    }

    public String getRiCreateTime() {
        return riCreateTime;
    }

    public void setRiCreateTime(String riCreateTime) {
        this.riCreateTime = riCreateTime;
    }

    public String getRiUpdateTime() {
        return riUpdateTime;
    }

    public void setRiUpdateTime(String riUpdateTime) {
        this.riUpdateTime = riUpdateTime;
    }

    public String getRiOperatePlatForm() {
        return riOperatePlatForm;
    }

    public void setRiOperatePlatForm(String riOperatePlatForm) {
        this.riOperatePlatForm = riOperatePlatForm;
    }

    public String getRiDeleted() {
        return riDeleted;
    }

    public void setRiDeleted(String riDeleted) {
        this.riDeleted = riDeleted;
    }

    @Override
    public String toString() {
        // Covers all sixteen fields and quotes each, including the time and deleted strings, so an
        // unset field prints as null inside quotes.
        return "AddressSelectResult{" +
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
                ", riCreateTime='" + riCreateTime + '\'' +
                ", riUpdateTime='" + riUpdateTime + '\'' +
                ", riOperatePlatForm='" + riOperatePlatForm + '\'' +
                ", riDeleted='" + riDeleted + '\'' +
                '}';
    }
}
