/*
 * A request bean that carries the city, the student, the class ids already in view and the token,
 * with source set beside them; the whole object is sent as one JSON body.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;
import java.util.List;

/**
 * JSON body of /v1/py/class/recommendCourseInfo. source says which page asks: "order" (the cart)
 * or "class" (a class detail page).
 */
public class RecommendCourseParamBean implements Serializable {

    private String cityId;
    private String stuId;
    /**
     * The classes that recommendations are asked for; with several classes, each id is its own
     * list entry rather than part of one comma-joined string.
     */
    private List<String> claIds;
    private String token;
    public String source;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public List<String> getClaIds() {
        return claIds;
    }

    public void setClaIds(List<String> claIds) {
        this.claIds = claIds;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
