/*
 * Holds one group of classes for a term, grade and class level, together with its ClassItemsBean
 * rows and a few view-state flags. The outer bean keeps the group's ids, names and date strings
 * next to booleans such as isSuccess, btnEnable, isFirst and isRefresh, whose starting values
 * decide what a fresh instance reports before any setter runs. Each ClassItemsBean describes one
 * class: its ids, names, schedule, teacher, price and seat counts, all as Strings, plus two int
 * flags that start at 5. No method here derives or checks a value; each accessor only reads or
 * writes its own field.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import com.elbevio.america.activity.common.http.CommonRequestParam;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Extends CommonRequestParam, so an instance also carries whatever that base class holds; the
 * fields below are added on top of it.
 */
public class ClassGroupsBean extends CommonRequestParam {
    private String rt_year;
    private String rt_term_id;
    private String term_name;
    private String rt_grade_id;
    private String grd_name;
    private String rt_subject_names;
    private String rt_subject_ids;
    private String rt_classlevel_id;
    private String rt_classlevel_name;
    /**
     * Both date fields are kept as Strings, so any comparison between them needs the caller to
     * parse them first.
     */
    private String rt_app_old_student_date;
    private String rt_app_prepare_date;
    private String rt_regist_id;
    private String rt_prepare_id;
    /**
     * Starts false; its accessors are isSuccess() and setSuccess(), not getter and setter names
     * built from the field name.
     */
    private boolean isSuccess;
    private String rt_origin_cla_id;
    /**
     * Read through getRt_origin_cla_paied(), a get-prefixed accessor, so code that looks for an
     * is-prefixed name for this boolean will not find one.
     */
    private boolean rt_origin_cla_paied;

    private String rt_subject_ids_str;
    private String rt_class_leveldegree;
    /**
     * Null until setClassItems runs, so callers must check for null before iterating. The setter
     * keeps the given list itself and does not copy it, so later edits to that list show through
     * getClassItems.
     */
    private ArrayList<ClassItemsBean> classItems;
    /**
     * Starts true, so a new instance reports isBtnEnable() as true until setBtnEnable(false) is
     * called.
     */
    private boolean btnEnable = true;

    /**
     * Starts true on each new instance and stays true until setFirst(false) is called.
     */
    private boolean isFirst = true;
    /**
     * Public with no accessor, so callers read and write it directly; it starts false.
     */
    public boolean is_have_pre_class;
    /**
     * Starts false and changes only through setRefresh.
     */
    private boolean isRefresh = false;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public String getRt_year() {
        return rt_year;
    }

    public void setRt_year(String rt_year) {
        this.rt_year = rt_year;
    }

    public String getRt_term_id() {
        return rt_term_id;
    }

    public void setRt_term_id(String rt_term_id) {
        this.rt_term_id = rt_term_id;
    }

    public String getTerm_name() {
        return term_name;
    }

    public void setTerm_name(String term_name) {
        this.term_name = term_name;
    }

    public String getRt_grade_id() {
        return rt_grade_id;
    }

    public void setRt_grade_id(String rt_grade_id) {
        this.rt_grade_id = rt_grade_id;
    }

    public String getGrd_name() {
        return grd_name;
    }

    public void setGrd_name(String grd_name) {
        this.grd_name = grd_name;
    }

    public String getRt_subject_names() {
        return rt_subject_names;
    }

    public void setRt_subject_names(String rt_subject_names) {
        this.rt_subject_names = rt_subject_names;
    }

    public String getRt_subject_ids() {
        return rt_subject_ids;
    }

    public void setRt_subject_ids(String rt_subject_ids) {
        this.rt_subject_ids = rt_subject_ids;
    }

    public String getRt_classlevel_id() {
        return rt_classlevel_id;
    }

    public void setRt_classlevel_id(String rt_classlevel_id) {
        this.rt_classlevel_id = rt_classlevel_id;
    }

    public String getRt_classlevel_name() {
        return rt_classlevel_name;
    }

    public void setRt_classlevel_name(String rt_classlevel_name) {
        this.rt_classlevel_name = rt_classlevel_name;
    }

    public String getRt_app_old_student_date() {
        return rt_app_old_student_date;
    }

    public void setRt_app_old_student_date(String rt_app_old_student_date) {
        this.rt_app_old_student_date = rt_app_old_student_date;
    }

    public String getRt_app_prepare_date() {
        return rt_app_prepare_date;
    }

    public void setRt_app_prepare_date(String rt_app_prepare_date) {
        this.rt_app_prepare_date = rt_app_prepare_date;
    }

    public String getRt_regist_id() {
        return rt_regist_id;
    }

    public void setRt_regist_id(String rt_regist_id) {
        this.rt_regist_id = rt_regist_id;
    }

    public String getRt_prepare_id() {
        return rt_prepare_id;
    }

    public void setRt_prepare_id(String rt_prepare_id) {
        this.rt_prepare_id = rt_prepare_id;
    }

    public ArrayList<ClassItemsBean> getClassItems() {
        return classItems;
    }

    public void setClassItems(ArrayList<ClassItemsBean> classItems) {
        this.classItems = classItems;
    }

    public String getRt_origin_cla_id() {
        return rt_origin_cla_id;
    }

    public void setRt_origin_cla_id(String rt_origin_cla_id) {
        this.rt_origin_cla_id = rt_origin_cla_id;
    }

    public boolean getRt_origin_cla_paied() {
        return rt_origin_cla_paied;
    }

    public void setRt_origin_cla_paied(boolean rt_origin_cla_paied) {
        this.rt_origin_cla_paied = rt_origin_cla_paied;
    }

    public String getRt_subject_ids_str() {
        return rt_subject_ids_str;
    }

    public void setRt_subject_ids_str(String rt_subject_ids_str) {
        this.rt_subject_ids_str = rt_subject_ids_str;
    }

    public String getRt_class_leveldegree() {
        return rt_class_leveldegree;
    }

    public void setRt_class_leveldegree(String rt_class_leveldegree) {
        this.rt_class_leveldegree = rt_class_leveldegree;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public boolean isBtnEnable() {
        return btnEnable;
    }

    public void setBtnEnable(boolean btnEnable) {
        this.btnEnable = btnEnable;
    }

    /**
     * 用来标注 半价再报是否可用
     */
    public boolean tipsChange = false;
    ;

    /**
     * 半价再报的教材 已经报了多少科目。
     */
    public int haveSuccessed = 0;

    /**
     * Public with no accessor, like tipsChange and haveSuccessed above; it starts false.
     */
    public boolean haveNum = false;

    /**
     * Static nested, so an item can be created without an outer ClassGroupsBean. Java
     * serialization covers every field, since each one is a String or an int.
     */
    public static class ClassItemsBean implements Serializable {
        /* 是否可以预报 绑定xml 控件是否可见 默认假如你是第一次来*/
        private String pre_num;
        /* 是否可以续报半价再报 绑定xml 控件是否可见 默认假如你是第一次来*/
        private int reportFalg = 5;
        /* 是否可以年度续报 绑定xml 控件是否可见 默认假如你是第一次来*/
        private int changeFalg = 5;
        private String id;//列表id
        private String cla_id;//班级ID
        private String cla_name;//班级名称
        private String cla_gt_id;//班型id
        private String cla_gt_name;//班型名称
        private String cla_year;//学年
        private String cla_term_id;//学期ID
        private String cla_term_name;//学期名称
        private String cla_grade_id;//年级ID
        private String cla_grade_name;//年级名称
        private String cla_subject_ids;//科目ids（限制四个）
        private String cla_subject_names;//科目名称（限制四个）
        private String cla_servicecenter_id;//服务中心ID
        private String cla_servicecenter_name;//服务中心名称
        private String cla_classroom_id;//教室ID
        private String cla_classroom_name;//教室名称
        private String cla_area_id;//教学区id
        private String cla_area_name;//教学区名称
        /**
         * The price is text, so any arithmetic on it needs a parse first, and a null or
         * non-numeric value has no number.
         */
        private String cla_price;//班型价格
        private String cla_classtime_names;//上课时间（ids）
        /**
         * The start and end dates are Strings, so ordering them needs a numeric parse: as text,
         * "99" sorts after "100" even though it is the smaller number.
         */
        private String cla_start_date;//开课日期 时间戳
        private String cla_end_date;//结课日期(时间戳)

        private String domain;//教员图片服务器域名
        private String tea_picture_url;//上课老师头像
        private String tea_id;//老师编号
        private String tea_teacher_name;//上课老师名称
        private String sortNum;//班别（字母A-Z）
        /**
         * The remaining-seat and quota counts are both Strings, so comparing them as numbers needs
         * a parse on each side, for example "9" against "10".
         */
        private String cla_surplus_persons;//剩余人数()
        private String regist_status;//1正常报名 2提交中 3对账中 4加入班级
        private String cla_quota_num;//限制可报名人数
        private String attentionNum;
        private String attentionState;
        private String title;
        /**
         * The last three fields are public and have no accessors, unlike the private fields above,
         * so callers read and write them directly.
         */
        public String cla_tutor_name;
        public String cla_regist_time; //报名截止时间(YYYYMMDD)
        public String cla_class_type; //班型id

        /**
         * No default value is set, so this stays null until setPre_num runs.
         */
        public String getPre_num() {
            return pre_num;
        }

        public void setPre_num(String pre_num) {
            this.pre_num = pre_num;
        }

        /**
         * Returns 5 for an item whose flag no setter has changed; getChangeFalg behaves the same
         * way with its own field.
         */
        public int getReportFalg() {
            return reportFalg;
        }

        public void setReportFalg(int reportFalg) {
            this.reportFalg = reportFalg;
        }

        public int getChangeFalg() {
            return changeFalg;
        }

        public void setChangeFalg(int changeFalg) {
            this.changeFalg = changeFalg;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getCla_gt_id() {
            return cla_gt_id;
        }

        public void setCla_gt_id(String cla_gt_id) {
            this.cla_gt_id = cla_gt_id;
        }

        public String getCla_gt_name() {
            return cla_gt_name;
        }

        public void setCla_gt_name(String cla_gt_name) {
            this.cla_gt_name = cla_gt_name;
        }

        public String getCla_year() {
            return cla_year;
        }

        public void setCla_year(String cla_year) {
            this.cla_year = cla_year;
        }

        public String getCla_term_id() {
            return cla_term_id;
        }

        public void setCla_term_id(String cla_term_id) {
            this.cla_term_id = cla_term_id;
        }

        public String getCla_term_name() {
            return cla_term_name;
        }

        public void setCla_term_name(String cla_term_name) {
            this.cla_term_name = cla_term_name;
        }

        public String getCla_grade_id() {
            return cla_grade_id;
        }

        public void setCla_grade_id(String cla_grade_id) {
            this.cla_grade_id = cla_grade_id;
        }

        public String getCla_grade_name() {
            return cla_grade_name;
        }

        public void setCla_grade_name(String cla_grade_name) {
            this.cla_grade_name = cla_grade_name;
        }

        public String getCla_subject_ids() {
            return cla_subject_ids;
        }

        public void setCla_subject_ids(String cla_subject_ids) {
            this.cla_subject_ids = cla_subject_ids;
        }

        public String getCla_subject_names() {
            return cla_subject_names;
        }

        public void setCla_subject_names(String cla_subject_names) {
            this.cla_subject_names = cla_subject_names;
        }

        public String getCla_servicecenter_id() {
            return cla_servicecenter_id;
        }

        public void setCla_servicecenter_id(String cla_servicecenter_id) {
            this.cla_servicecenter_id = cla_servicecenter_id;
        }

        public String getCla_servicecenter_name() {
            return cla_servicecenter_name;
        }

        public void setCla_servicecenter_name(String cla_servicecenter_name) {
            this.cla_servicecenter_name = cla_servicecenter_name;
        }

        public String getCla_classroom_id() {
            return cla_classroom_id;
        }

        public void setCla_classroom_id(String cla_classroom_id) {
            this.cla_classroom_id = cla_classroom_id;
        }

        public String getCla_classroom_name() {
            return cla_classroom_name;
        }

        public void setCla_classroom_name(String cla_classroom_name) {
            this.cla_classroom_name = cla_classroom_name;
        }

        public String getCla_area_id() {
            return cla_area_id;
        }

        public void setCla_area_id(String cla_area_id) {
            this.cla_area_id = cla_area_id;
        }

        public String getCla_area_name() {
            return cla_area_name;
        }

        public void setCla_area_name(String cla_area_name) {
            this.cla_area_name = cla_area_name;
        }

        public String getCla_price() {
            return cla_price;
        }

        public void setCla_price(String cla_price) {
            this.cla_price = cla_price;
        }

        public String getCla_classtime_names() {
            return cla_classtime_names;
        }

        public void setCla_classtime_names(String cla_classtime_names) {
            this.cla_classtime_names = cla_classtime_names;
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

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getTea_picture_url() {
            return tea_picture_url;
        }

        public void setTea_picture_url(String tea_picture_url) {
            this.tea_picture_url = tea_picture_url;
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

        public String getSortNum() {
            return sortNum;
        }

        public void setSortNum(String sortNum) {
            this.sortNum = sortNum;
        }

        public String getCla_surplus_persons() {
            return cla_surplus_persons;
        }

        public void setCla_surplus_persons(String cla_surplus_persons) {
            this.cla_surplus_persons = cla_surplus_persons;
        }

        public String getRegist_status() {
            return regist_status;
        }

        public void setRegist_status(String regist_status) {
            this.regist_status = regist_status;
        }

        public String getCla_quota_num() {
            return cla_quota_num;
        }

        public void setCla_quota_num(String cla_quota_num) {
            this.cla_quota_num = cla_quota_num;
        }

        public String getAttentionNum() {
            return attentionNum;
        }

        public void setAttentionNum(String attentionNum) {
            this.attentionNum = attentionNum;
        }

        public String getAttentionState() {
            return attentionState;
        }

        public void setAttentionState(String attentionState) {
            this.attentionState = attentionState;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }


    }
}
