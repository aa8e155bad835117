/*
 * Carries eight String values for the assessment page, each with a plain getter and setter and no
 * checks. Every value stays null until its setter is called. Being Serializable, the bean can
 * travel in an Intent extra or a Bundle.
 */
package com.elbevio.america.activity.mvp.courcedetail.model;

import java.io.Serializable;

/**
 * Login data for the entrance-assessment page (POST /v1/evaluation/index):
 * {"uid","name","code","card","stu_id","grade_id","isApp","key"}; RuXueUtils turns it into the
 * page's parameters.
 */
public class EvauationInfo implements Serializable {

    private String uid;
    private String name;
    private String code;
    private String card;
    /**
     * The underscore names are kept as they are so that they line up with the keys listed above;
     * renaming them breaks that match if the bean is mapped by field name.
     */
    private String stu_id;
    private String grade_id;
    /**
     * Held as a String, not a boolean, so whatever text the caller sets is passed on unchanged.
     */
    private String isApp;
    /**
     * Every field is stored and returned exactly as set; nothing here trims, validates or encodes
     * it.
     */
    private String key;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getStu_id() {
        return stu_id;
    }

    public void setStu_id(String stu_id) {
        this.stu_id = stu_id;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public String getIsApp() {
        return isApp;
    }

    public void setIsApp(String isApp) {
        this.isApp = isApp;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
