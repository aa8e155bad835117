package com.elbevio.america.activity.mvp.login.model;

import com.garrora.xes.app.netbusiness.model.RefreshTokenEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A user (student) as the server sends it after login, activation, e-mail verification and from
 * the student-card endpoints. The field names are the JSON keys. info is the profile-complete
 * flag ("1" complete); refresh holds the access/refresh token pair when the server issues one.
 * istop is set by the student-card screen only, to mark the current user's card.
 */
public class UserBean implements Serializable {

    private String token;
    private String info;
    private String stu_id;
    private String gradeID;
    private String grd_name;
    private String card;
    private String avatar;
    private String city;
    private String city_id;
    private String sex;
    private String phone;
    private String email;
    private String uid;
    private String username;
    private String nationalCode;
    private List<CityBean> city_list;

    public RefreshTokenEntity refresh;
    public String local_city;
    public String local_city_name;
    public String familyName;
    public String givenName;
    /**
     * "1" the account's e-mail still has to be verified, "0" it does not.
     */
    public String needVerifyEmail;
    public boolean istop;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getStu_id() {
        return stu_id;
    }

    public void setStu_id(String stu_id) {
        this.stu_id = stu_id;
    }

    public String getGradeID() {
        return gradeID;
    }

    public void setGradeID(String gradeID) {
        this.gradeID = gradeID;
    }

    public String getGrd_name() {
        return grd_name;
    }

    public void setGrd_name(String grd_name) {
        this.grd_name = grd_name;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public List<CityBean> getCity_list() {
        return city_list;
    }

    public void setCity_list(List<CityBean> city_list) {
        this.city_list = city_list;
    }
}
