/*
 * Holds the cla_ fields (id, name, dates, times, teacher ids, tutor and live flags), the vn_id and
 * vn_name pair, and teacher name and picture fields, all private behind plain getters and setters.
 * It extends SecondClassRoomModel, as TuifeiV2StagesBean.ClassBean does, and adds no logic, so
 * every getter returns its field exactly as set, null included.
 */
package com.elbevio.america.activity.mvp.selectcourse.model;

public class XubaoBean extends SecondClassRoomModel {

    private String cla_id;
    private String cla_name;
    private String cla_classdate_name;
    /**
     * Dates are plain strings with no parsing, so this class never checks that the start comes
     * before the end.
     */
    private String cla_start_date;
    private String cla_end_date;
    /**
     * Held as one unsplit string; nothing here relates it to the single tea_teacher_name and
     * picture fields below.
     */
    private String cla_teacher_ids;
    private String cla_classtime_names;
    /**
     * Both live-class flags are strings, not booleans, so callers decide which text counts as
     * true; a null flag comes back as null.
     */
    private String cla_is_double_teacher_live_class;
    /**
     * cla_tutor_id, tutor_imgUrl and ct_time_name are typed Object, so their getters can hand back
     * any type and callers must check it before casting.
     */
    private Object cla_tutor_id;
    private String cla_tutor_real_name;
    private String cla_is_live_class;
    private Object tutor_imgUrl;
    private Object ct_time_name;
    private String vn_id;
    private String vn_name;
    /**
     * Picture domain and URL are kept apart as in TeacherInfo and are never joined here, so a
     * caller that shows the picture combines them itself.
     */
    private String tea_picture_domain;
    private String tea_teacher_name;
    private String tea_picture_url;


    public String getCla_id() {
        return cla_id;
    }

    public void setCla_id(String cla_id) {
        this.cla_id = cla_id;
    }

    public String getCla_name() {
        return cla_name;
    }

    public void setCla_name(String cla_name) {
        this.cla_name = cla_name;
    }

    public String getCla_classdate_name() {
        return cla_classdate_name;
    }

    public void setCla_classdate_name(String cla_classdate_name) {
        this.cla_classdate_name = cla_classdate_name;
    }

    public String getCla_start_date() {
        return cla_start_date;
    }

    public void setCla_start_date(String cla_start_date) {
        this.cla_start_date = cla_start_date;
    }

    public String getCla_end_date() {
        return cla_end_date;
    }

    public void setCla_end_date(String cla_end_date) {
        this.cla_end_date = cla_end_date;
    }

    public String getCla_teacher_ids() {
        return cla_teacher_ids;
    }

    public void setCla_teacher_ids(String cla_teacher_ids) {
        this.cla_teacher_ids = cla_teacher_ids;
    }

    public String getCla_classtime_names() {
        return cla_classtime_names;
    }

    public void setCla_classtime_names(String cla_classtime_names) {
        this.cla_classtime_names = cla_classtime_names;
    }

    public String getCla_is_double_teacher_live_class() {
        return cla_is_double_teacher_live_class;
    }

    public void setCla_is_double_teacher_live_class(String cla_is_double_teacher_live_class) {
        this.cla_is_double_teacher_live_class = cla_is_double_teacher_live_class;
    }

    public Object getCla_tutor_id() {
        return cla_tutor_id;
    }

    public void setCla_tutor_id(Object cla_tutor_id) {
        this.cla_tutor_id = cla_tutor_id;
    }

    public String getCla_tutor_real_name() {
        return cla_tutor_real_name;
    }

    public void setCla_tutor_real_name(String cla_tutor_real_name) {
        this.cla_tutor_real_name = cla_tutor_real_name;
    }

    public String getCla_is_live_class() {
        return cla_is_live_class;
    }

    public void setCla_is_live_class(String cla_is_live_class) {
        this.cla_is_live_class = cla_is_live_class;
    }

    public Object getTutor_imgUrl() {
        return tutor_imgUrl;
    }

    public void setTutor_imgUrl(Object tutor_imgUrl) {
        this.tutor_imgUrl = tutor_imgUrl;
    }

    public Object getCt_time_name() {
        return ct_time_name;
    }

    public void setCt_time_name(Object ct_time_name) {
        this.ct_time_name = ct_time_name;
    }

    public String getVn_id() {
        return vn_id;
    }

    public void setVn_id(String vn_id) {
        this.vn_id = vn_id;
    }

    public String getVn_name() {
        return vn_name;
    }

    public void setVn_name(String vn_name) {
        this.vn_name = vn_name;
    }

    public String getTea_teacher_name() {
        return tea_teacher_name;
    }

    public void setTea_teacher_name(String tea_teacher_name) {
        this.tea_teacher_name = tea_teacher_name;
    }

    public String getTea_picture_domain() {
        return tea_picture_domain;
    }

    public void setTea_picture_domain(String tea_picture_domain) {
        this.tea_picture_domain = tea_picture_domain;
    }

    /**
     * Unlike TeacherInfo.getTea_sex, no getter in this class replaces null with an empty string.
     */
    public String getTea_picture_url() {
        return tea_picture_url;
    }

    public void setTea_picture_url(String tea_picture_url) {
        this.tea_picture_url = tea_picture_url;
    }
}
