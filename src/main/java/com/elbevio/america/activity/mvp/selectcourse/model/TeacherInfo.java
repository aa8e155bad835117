/*
 * Carries one teacher's profile: ids, name, picture location, background text, a degree field of
 * open type, the subj_name and grd_name lists, sex and a video link. Accessors read and write the
 * fields directly with no validation, so the object is only as complete as whatever filled it. It
 * is Serializable, so every value it holds must itself be Serializable for Java serialization to
 * succeed.
 */
package com.elbevio.america.activity.mvp.selectcourse.model;

import java.io.Serializable;
import java.util.List;

//  老师信息结构体
public class TeacherInfo implements Serializable {
    /**
     * A single string that is not split here, unlike grd_name further down, which is already a
     * list; nothing ties the two together.
     */
    private String grade_ids;
    private String tea_id;
    private String tea_teacher_name;
    /**
     * Picture URL and domain are stored apart and never combined in this class, so a caller that
     * needs a full address joins them itself.
     */
    private String tea_picture_url;
    private String tea_picture_domain;
    /**
     * Public with no getter or setter, so code reads and writes it directly; it is the only field
     * here outside the private-field accessor pattern.
     */
    public String qualification_certificate;
    private String tea_teach_result;
    private String tea_experience;


    private String tea_features;
    private String tea_graduation_school;
    /**
     * Typed Object, so any value can land here and readers must check its type before use; a
     * non-Serializable value makes Java serialization of the whole object throw
     * NotSerializableException.
     */
    private Object tea_school_degree;
    private String tea_nation_id;
    private String tea_sex;
    private String tea_video_url;

    public String getGrade_ids() {
        return grade_ids;
    }

    public void setGrade_ids(String grade_ids) {
        this.grade_ids = grade_ids;
    }

    public String getTea_id() {
        return tea_id;
    }

    public void setTea_id(String tea_id) {
        this.tea_id = tea_id;
    }

    public String getTea_teacher_name() {
        return tea_teacher_name;
    }

    public void setTea_teacher_name(String tea_teacher_name) {
        this.tea_teacher_name = tea_teacher_name;
    }

    public String getTea_picture_url() {
        return tea_picture_url;
    }

    public void setTea_picture_url(String tea_picture_url) {
        this.tea_picture_url = tea_picture_url;
    }

    public String getTea_teach_result() {
        return tea_teach_result;
    }

    public void setTea_teach_result(String tea_teach_result) {
        this.tea_teach_result = tea_teach_result;
    }

    public String getTea_experience() {
        return tea_experience;
    }

    public void setTea_experience(String tea_experience) {
        this.tea_experience = tea_experience;
    }

    public String getTea_features() {
        return tea_features;
    }

    public void setTea_features(String tea_features) {
        this.tea_features = tea_features;
    }

    public String getTea_graduation_school() {
        return tea_graduation_school;
    }

    public void setTea_graduation_school(String tea_graduation_school) {
        this.tea_graduation_school = tea_graduation_school;
    }

    public Object getTea_school_degree() {
        return tea_school_degree;
    }

    public void setTea_school_degree(Object tea_school_degree) {
        this.tea_school_degree = tea_school_degree;
    }

    public String getTea_nation_id() {
        return tea_nation_id;
    }

    public void setTea_nation_id(String tea_nation_id) {
        this.tea_nation_id = tea_nation_id;
    }

    public String getTea_video_url() {
        return tea_video_url;
    }

    public void setTea_video_url(String tea_video_url) {
        this.tea_video_url = tea_video_url;
    }


    public String getTea_picture_domain() {
        return tea_picture_domain;
    }

    public void setTea_picture_domain(String tea_picture_domain) {
        this.tea_picture_domain = tea_picture_domain;
    }

    private List<String> subj_name;

    public List<String> getSubj_name() {
        return subj_name;
    }

    public void setSubj_name(List<String> subj_name) {
        this.subj_name = subj_name;
    }

    public List<String> getGrd_name() {
        return grd_name;
    }

    public void setGrd_name(List<String> grd_name) {
        this.grd_name = grd_name;
    }


    private List<String> grd_name;

    public String getTea_sex() {
        // The only getter here that maps null to an empty string, so callers can compare or
        // display it without a null check; every other getter can return null.
        return tea_sex == null ? "" : tea_sex;
    }

    public void setTea_sex(String tea_sex) {
        this.tea_sex = tea_sex;
    }

}
