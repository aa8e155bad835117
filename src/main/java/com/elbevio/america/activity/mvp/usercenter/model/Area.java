package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

/**
 * A city of the address city list (/v1/address/getCityList) and the city an address is placed in.
 * letters (the index letter A-Z or "#"), address ("city(province)", the text the city search
 * matches) and selected are filled in by the city list screen.
 */
public class Area implements Serializable {

    private String cityId;
    private String cityName;
    private String provinceId;
    private String provinceName;
    private String address;
    private String letters = "";
    private boolean selected;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    /**
     * Named getSelected, not isSelected, so that Kotlin callers read and write it as the property
     * "selected".
     */
    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
