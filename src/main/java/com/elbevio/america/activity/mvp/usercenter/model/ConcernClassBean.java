/*
 * Holds one class record as string properties, plus lists of teacher and tutor entries and a local
 * checked flag, on top of CommonRequestParam. Every property except bizType has a getter and
 * setter that store or return the field exactly as given, with no parsing, checking or defaults.
 * Ids, counts, prices and dates therefore stay as whatever strings were set. The nested Teacher
 * and Tutor types each hold an id, a name and two avatar URL parts, and reach the bean only
 * through setTeacherList and setTutorList.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import com.elbevio.america.activity.common.http.CommonRequestParam;

import java.io.Serializable;
import java.util.List;

public class ConcernClassBean extends CommonRequestParam  {
    /**
     * Kept as a String, not a boolean, so getIsEmpty hands back the raw text and callers must
     * compare strings. Like every field here except checked, it is null until its setter runs.
     */
    private String isEmpty	;
    private String cla_audit_status	;
    private String cla_servicecenter_id;
    private String cla_servicecenter_name;
    /**
     * Counts such as this one, cla_max_persons, cla_surplus_persons, cla_surplus_count and
     * remainingPlacesNum are strings. For example, "30" and "5" must be parsed before any
     * arithmetic, and Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    private String preselectionNum;
    private String serverTime	;
    private String cla_id	;
    private String cla_name	;
    private String cla_grade_id	;
    private String cla_grade_name	;
    /**
     * Subject, teacher and class-time names and ids sit in single strings here, separate from the
     * structured teacherList. Nothing in this class keeps cla_teacher_ids and teacherList in
     * agreement.
     */
    private String cla_subject_names	;
    private String cla_subject_ids	;
    private String cla_teacher_names	;
    private String cla_teacher_ids	;
    private String cla_venue_id	;
    private String cla_venue_name	;
    private String cla_area_id	;
    private String cla_area_name	;
    private String cla_classtime_names	;
    private String cla_classtime_timeClassify	;
    /**
     * The name is used exactly as declared: the getter and setter are
     * getCla_classtime_timePeriodprivate and setCla_classtime_timePeriodprivate.
     */
    private String cla_classtime_timePeriodprivate	;
    private String cla_class_type	;
    private String cla_year	;
    private String cla_level_id	;
    private String cla_level_name	;
    /**
     * The price stays as given. A value like "199.00" is neither rounded nor reformatted, so any
     * display or sum depends on the caller's parsing.
     */
    private String cla_price	;
    /**
     * Start and end dates are unchecked strings. Comparing them as strings gives date order only
     * when both use the same zero-padded layout.
     */
    private String cla_start_date	;
    private String cla_end_date	;
    private String cla_max_persons	;
    private String cla_surplus_persons	;
    /**
     * cla_surplus_persons, cla_surplus_count and remainingPlacesNum are three independent fields.
     * Setting one never updates the others, so each must be set on its own.
     */
    private String cla_surplus_count	;
    private String remainingPlacesNum	;
    private String cla_class_count	;
    private String cla_feetype	;
    private String cla_is_recommend	;
    private String cla_term_id	;
    private String cla_term_name	;
    private String cla_classdate_id	;
    private String cla_classdate_name	;
    private String cla_classroom_id	;
    private String cla_classroom_name	;
    private String cla_gt_id	;
    private String cla_gt_name	;
    private String grd_fullclass_showstatus	;
    private String dept_id	;
    private String cla_passed_count	;
    private String cla_is_schooltest	;
    private String crc_regist_count	;
    private String cwc_waitcount	;
    private String lev_degree	;
    private String followNum	;
    private String appDate	;
    private String cs_subject_id	;
    private String appPrepareDate	;
    private String creatDate	;
    private String py_show	;
    private String state	;
    private String tea_teacher_name	;
    private String tea_picture_url	;
    private String tea_id	;
    private String tea_name_pinyin	;
    private String tea_video_url	;
    private String domain	;
    private String term_is_exam	;
    private String term_is_active	;
    private String dept_name	;
    private String dept_address	;
    private String dept_phone	;
    private String ctt_timeType_classifyInt	;
    private String ct_period_type	;
    private String vn_url	;
    private String term_type	;
    private String d_id	;
    private String d_name	;
    /**
     * teacherList and tutorList start null, and their getters return null rather than an empty
     * list until a setter has run.
     */
    private List<Teacher> teacherList;
    private List<Tutor> tutorList;
    /**
     * The only field with a non-null starting value. It reads false until setChecked(true) is
     * called.
     */
    private boolean checked = false;
    /**
     * Public with no getter or setter, unlike every other field here, so it is read and written
     * directly.
     */
    public String bizType;

    /**
     * An inner, non-static class, so each Teacher is tied to an enclosing ConcernClassBean. Code
     * outside the bean creates one as bean.new Teacher(), and serializing a Teacher also
     * serializes the bean it belongs to.
     */
    public class Teacher implements Serializable{
        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        /**
         * Returns only the avatar path part. No method here joins it with teacherAvatarHostURL, so
         * callers must combine the two.
         */
        public String getTeacherAvatarURL() {
            return teacherAvatarURL;
        }

        public void setTeacherAvatarURL(String teacherAvatarURL) {
            this.teacherAvatarURL = teacherAvatarURL;
        }

        /**
         * The host part of the avatar, kept apart from teacherAvatarURL and returned unchanged.
         */
        public String getTeacherAvatarHostURL() {
            return teacherAvatarHostURL;
        }

        public void setTeacherAvatarHostURL(String teacherAvatarHostURL) {
            this.teacherAvatarHostURL = teacherAvatarHostURL;
        }

        /**
         * These fields are declared after their accessors. Declaration order has no effect in
         * Java, and all four start null.
         */
        private String teacherId;
        private String teacherName;
        private String teacherAvatarHostURL;
        private String teacherAvatarURL;

    }

    /**
     * Same shape and inner-class rules as Teacher: it needs an enclosing bean to construct, and
     * serializing it also serializes that bean.
     */
    public class Tutor implements Serializable {
        public String getTutorId() {
            return tutorId;
        }

        public void setTutorId(String tutorId) {
            this.tutorId = tutorId;
        }

        public String getTutorName() {
            return tutorName;
        }

        public void setTutorName(String tutorName) {
            this.tutorName = tutorName;
        }

        /**
         * The host part of the tutor avatar. As with Teacher, no method here joins it with
         * tutorAvatarURL.
         */
        public String getTutorAvatarHostURL() {
            return tutorAvatarHostURL;
        }

        public void setTutorAvatarHostURL(String tutorAvatarHostURL) {
            this.tutorAvatarHostURL = tutorAvatarHostURL;
        }

        public String getTutorAvatarURL() {
            return tutorAvatarURL;
        }

        public void setTutorAvatarURL(String tutorAvatarURL) {
            this.tutorAvatarURL = tutorAvatarURL;
        }

        private String tutorId;
        private String tutorName;
        private String tutorAvatarHostURL;
        private String tutorAvatarURL;
    }

    /**
     * Returns the stored list itself, or null if none was set.
     */
    public List<Teacher> getTeacherList() {
        return teacherList;
    }

    /**
     * Stores the caller's list reference without copying it. Later changes the caller makes to
     * that list show up through getTeacherList.
     */
    public void setTeacherList(List<Teacher> teacherList) {
        this.teacherList = teacherList;
    }

    public List<Tutor> getTutorList() {
        return tutorList;
    }

    /**
     * Keeps the given reference as is, so passing null clears the tutors and getTutorList then
     * returns null.
     */
    public void setTutorList(List<Tutor> tutorList) {
        this.tutorList = tutorList;
    }

    public String getCla_class_type() {
        return cla_class_type;
    }

    public void setCla_class_type(String cla_class_type) {
        this.cla_class_type = cla_class_type;
    }

    public String getPreselectionNum() {
        return preselectionNum;
    }

    public void setPreselectionNum(String preselectionNum) {
        this.preselectionNum = preselectionNum;
    }

    public String getCla_servicecenter_id() {
        return cla_servicecenter_id;
    }

    public void setCla_servicecenter_id(String cla_servicecenter_id) {
        this.cla_servicecenter_id = cla_servicecenter_id;
    }

    public String getCla_teacher_names() {
        return cla_teacher_names;
    }

    public void setCla_teacher_names(String cla_teacher_names) {
        this.cla_teacher_names = cla_teacher_names;
    }

    public String getTerm_is_exam() {
        return term_is_exam;
    }

    public void setTerm_is_exam(String term_is_exam) {
        this.term_is_exam = term_is_exam;
    }

    public String getCla_classdate_name() {
        return cla_classdate_name;
    }

    public void setCla_classdate_name(String cla_classdate_name) {
        this.cla_classdate_name = cla_classdate_name;
    }

    public String getCla_end_date() {
        return cla_end_date;
    }

    public void setCla_end_date(String cla_end_date) {
        this.cla_end_date = cla_end_date;
    }

    public String getCla_classtime_timeClassify() {
        return cla_classtime_timeClassify;
    }

    public void setCla_classtime_timeClassify(String cla_classtime_timeClassify) {
        this.cla_classtime_timeClassify = cla_classtime_timeClassify;
    }

    public String getCla_audit_status() {
        return cla_audit_status;
    }

    public void setCla_audit_status(String cla_audit_status) {
        this.cla_audit_status = cla_audit_status;
    }

    public String getPy_show() {
        return py_show;
    }

    public void setPy_show(String py_show) {
        this.py_show = py_show;
    }

    /**
     * Returns the string flag unchanged. Testing it in a condition needs a string comparison, not
     * a boolean check.
     */
    public String getIsEmpty() {
        return isEmpty;
    }

    public void setIsEmpty(String isEmpty) {
        this.isEmpty = isEmpty;
    }

    public String getCla_surplus_count() {
        return cla_surplus_count;
    }

    public void setCla_surplus_count(String cla_surplus_count) {
        this.cla_surplus_count = cla_surplus_count;
    }

    /**
     * Read independently of cla_surplus_persons and cla_surplus_count. This getter does not fall
     * back to either when this field is null.
     */
    public String getRemainingPlacesNum() {
        return remainingPlacesNum;
    }

    public void setRemainingPlacesNum(String remainingPlacesNum) {
        this.remainingPlacesNum = remainingPlacesNum;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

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

    public String getCrc_regist_count() {
        return crc_regist_count;
    }

    public void setCrc_regist_count(String crc_regist_count) {
        this.crc_regist_count = crc_regist_count;
    }

    public String getCtt_timeType_classifyInt() {
        return ctt_timeType_classifyInt;
    }

    public void setCtt_timeType_classifyInt(String ctt_timeType_classifyInt) {
        this.ctt_timeType_classifyInt = ctt_timeType_classifyInt;
    }

    public String getGrd_fullclass_showstatus() {
        return grd_fullclass_showstatus;
    }

    public void setGrd_fullclass_showstatus(String grd_fullclass_showstatus) {
        this.grd_fullclass_showstatus = grd_fullclass_showstatus;
    }

    public String getLev_degree() {
        return lev_degree;
    }

    public void setLev_degree(String lev_degree) {
        this.lev_degree = lev_degree;
    }

    public String getCwc_waitcount() {
        return cwc_waitcount;
    }

    public void setCwc_waitcount(String cwc_waitcount) {
        this.cwc_waitcount = cwc_waitcount;
    }

    public String getCt_period_type() {
        return ct_period_type;
    }

    public void setCt_period_type(String ct_period_type) {
        this.ct_period_type = ct_period_type;
    }

    public String getCreatDate() {
        return creatDate;
    }

    public void setCreatDate(String creatDate) {
        this.creatDate = creatDate;
    }

    public String getD_name() {
        return d_name;
    }

    public void setD_name(String d_name) {
        this.d_name = d_name;
    }

    public String getCla_gt_name() {
        return cla_gt_name;
    }

    public void setCla_gt_name(String cla_gt_name) {
        this.cla_gt_name = cla_gt_name;
    }

    public String getCla_level_id() {
        return cla_level_id;
    }

    public void setCla_level_id(String cla_level_id) {
        this.cla_level_id = cla_level_id;
    }

    public String getCla_classtime_names() {
        return cla_classtime_names;
    }

    public void setCla_classtime_names(String cla_classtime_names) {
        this.cla_classtime_names = cla_classtime_names;
    }

    public String getTea_teacher_name() {
        return tea_teacher_name;
    }

    public void setTea_teacher_name(String tea_teacher_name) {
        this.tea_teacher_name = tea_teacher_name;
    }

    /**
     * A string, so comparing it with cla_surplus_persons means parsing both first. For example,
     * "30" and "5" give 25 only after Integer.parseInt on each.
     */
    public String getCla_max_persons() {
        return cla_max_persons;
    }

    public void setCla_max_persons(String cla_max_persons) {
        this.cla_max_persons = cla_max_persons;
    }

    public String getTerm_type() {
        return term_type;
    }

    public void setTerm_type(String term_type) {
        this.term_type = term_type;
    }

    /**
     * Returns the class-time field under its declared name.
     */
    public String getCla_classtime_timePeriodprivate() {
        return cla_classtime_timePeriodprivate;
    }

    public void setCla_classtime_timePeriodprivate(String cla_classtime_timePeriodprivate) {
        this.cla_classtime_timePeriodprivate = cla_classtime_timePeriodprivate;
    }

    public String getD_id() {
        return d_id;
    }

    public void setD_id(String d_id) {
        this.d_id = d_id;
    }

    public String getCla_start_date() {
        return cla_start_date;
    }

    public void setCla_start_date(String cla_start_date) {
        this.cla_start_date = cla_start_date;
    }

    public String getCla_class_count() {
        return cla_class_count;
    }

    public void setCla_class_count(String cla_class_count) {
        this.cla_class_count = cla_class_count;
    }

    public String getTea_picture_url() {
        return tea_picture_url;
    }

    public void setTea_picture_url(String tea_picture_url) {
        this.tea_picture_url = tea_picture_url;
    }

    public String getCla_year() {
        return cla_year;
    }

    public void setCla_year(String cla_year) {
        this.cla_year = cla_year;
    }

    public String getCla_classroom_name() {
        return cla_classroom_name;
    }

    public void setCla_classroom_name(String cla_classroom_name) {
        this.cla_classroom_name = cla_classroom_name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCla_venue_name() {
        return cla_venue_name;
    }

    public void setCla_venue_name(String cla_venue_name) {
        this.cla_venue_name = cla_venue_name;
    }

    public String getTea_video_url() {
        return tea_video_url;
    }

    public void setTea_video_url(String tea_video_url) {
        this.tea_video_url = tea_video_url;
    }

    public String getCla_subject_ids() {
        return cla_subject_ids;
    }

    public void setCla_subject_ids(String cla_subject_ids) {
        this.cla_subject_ids = cla_subject_ids;
    }

    public String getCla_area_id() {
        return cla_area_id;
    }

    public void setCla_area_id(String cla_area_id) {
        this.cla_area_id = cla_area_id;
    }

    public String getCla_classroom_id() {
        return cla_classroom_id;
    }

    public void setCla_classroom_id(String cla_classroom_id) {
        this.cla_classroom_id = cla_classroom_id;
    }

    public String getDept_id() {
        return dept_id;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }

    public String getTea_name_pinyin() {
        return tea_name_pinyin;
    }

    public void setTea_name_pinyin(String tea_name_pinyin) {
        this.tea_name_pinyin = tea_name_pinyin;
    }

    public String getCla_classdate_id() {
        return cla_classdate_id;
    }

    public void setCla_classdate_id(String cla_classdate_id) {
        this.cla_classdate_id = cla_classdate_id;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getCla_area_name() {
        return cla_area_name;
    }

    public void setCla_area_name(String cla_area_name) {
        this.cla_area_name = cla_area_name;
    }

    public String getCla_is_recommend() {
        return cla_is_recommend;
    }

    public void setCla_is_recommend(String cla_is_recommend) {
        this.cla_is_recommend = cla_is_recommend;
    }

    public String getAppDate() {
        return appDate;
    }

    public void setAppDate(String appDate) {
        this.appDate = appDate;
    }

    public String getCla_grade_name() {
        return cla_grade_name;
    }

    public void setCla_grade_name(String cla_grade_name) {
        this.cla_grade_name = cla_grade_name;
    }

    public String getCla_subject_names() {
        return cla_subject_names;
    }

    public void setCla_subject_names(String cla_subject_names) {
        this.cla_subject_names = cla_subject_names;
    }

    public String getFollowNum() {
        return followNum;
    }

    public void setFollowNum(String followNum) {
        this.followNum = followNum;
    }

    public String getTea_id() {
        return tea_id;
    }

    public void setTea_id(String tea_id) {
        this.tea_id = tea_id;
    }

    public String getCla_is_schooltest() {
        return cla_is_schooltest;
    }

    public void setCla_is_schooltest(String cla_is_schooltest) {
        this.cla_is_schooltest = cla_is_schooltest;
    }

    public String getCla_venue_id() {
        return cla_venue_id;
    }

    public void setCla_venue_id(String cla_venue_id) {
        this.cla_venue_id = cla_venue_id;
    }

    /**
     * Returns the price text exactly as set, with no currency or decimal handling.
     */
    public String getCla_price() {
        return cla_price;
    }

    public void setCla_price(String cla_price) {
        this.cla_price = cla_price;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getCla_level_name() {
        return cla_level_name;
    }

    public void setCla_level_name(String cla_level_name) {
        this.cla_level_name = cla_level_name;
    }

    public String getCla_teacher_ids() {
        return cla_teacher_ids;
    }

    public void setCla_teacher_ids(String cla_teacher_ids) {
        this.cla_teacher_ids = cla_teacher_ids;
    }


    public String getCla_surplus_persons() {
        return cla_surplus_persons;
    }

    public void setCla_surplus_persons(String cla_surplus_persons) {
        this.cla_surplus_persons = cla_surplus_persons;
    }

    public String getCla_term_name() {
        return cla_term_name;
    }

    public void setCla_term_name(String cla_term_name) {
        this.cla_term_name = cla_term_name;
    }

    public String getCla_gt_id() {
        return cla_gt_id;
    }

    public void setCla_gt_id(String cla_gt_id) {
        this.cla_gt_id = cla_gt_id;
    }

    public String getVn_url() {
        return vn_url;
    }

    public void setVn_url(String vn_url) {
        this.vn_url = vn_url;
    }

    public String getCs_subject_id() {
        return cs_subject_id;
    }

    public void setCs_subject_id(String cs_subject_id) {
        this.cs_subject_id = cs_subject_id;
    }

    public String getCla_servicecenter_name() {
        return cla_servicecenter_name;
    }

    public void setCla_servicecenter_name(String cla_servicecenter_name) {
        this.cla_servicecenter_name = cla_servicecenter_name;
    }

    public String getAppPrepareDate() {
        return appPrepareDate;
    }

    public void setAppPrepareDate(String appPrepareDate) {
        this.appPrepareDate = appPrepareDate;
    }

    public String getCla_term_id() {
        return cla_term_id;
    }

    public void setCla_term_id(String cla_term_id) {
        this.cla_term_id = cla_term_id;
    }

    public String getCla_passed_count() {
        return cla_passed_count;
    }

    public void setCla_passed_count(String cla_passed_count) {
        this.cla_passed_count = cla_passed_count;
    }

    /**
     * Being a string, the phone value keeps leading zeros and separators that a numeric type would
     * drop.
     */
    public String getDept_phone() {
        return dept_phone;
    }

    public void setDept_phone(String dept_phone) {
        this.dept_phone = dept_phone;
    }

    public String getCla_grade_id() {
        return cla_grade_id;
    }

    public void setCla_grade_id(String cla_grade_id) {
        this.cla_grade_id = cla_grade_id;
    }

    public String getTerm_is_active() {
        return term_is_active;
    }

    public void setTerm_is_active(String term_is_active) {
        this.term_is_active = term_is_active;
    }

    public String getDept_address() {
        return dept_address;
    }

    public void setDept_address(String dept_address) {
        this.dept_address = dept_address;
    }

    public String getCla_feetype() {
        return cla_feetype;
    }

    public void setCla_feetype(String cla_feetype) {
        this.cla_feetype = cla_feetype;
    }

    /**
     * The only accessor with an "is" prefix, because checked is a primitive boolean. It returns
     * false for a freshly built bean.
     */
    public boolean isChecked() {
        return checked;
    }

    /**
     * Changes only the local flag. No other field is touched when the selection changes.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }


}
