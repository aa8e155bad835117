/*
 * Holds course-list query results: a reported count, the PYLessonInfo rows, two filter-menu
 * payloads and a match flag. Each PYLessonInfo is one class. Its public fields are read directly
 * and its private ones through getters, and several getters turn null into "" so views can bind
 * them without checks. Teachers come as ShowTeacherListBean lists, and getFirstMainTeacher tags
 * the first main teacher on the shared list object before returning it. Registration timing
 * arrives nested as RegistTimeBean, which holds an error code plus a DataBean of raw time strings.
 * Every nested class implements Serializable, so serializing a response also serializes its rows,
 * teachers and registration data.
 */
package com.elbevio.america.activity.mvp.selectcourse.model;

import android.text.TextUtils;

import com.garrora.xes.app.common.utils.ListUtils;

import java.io.Serializable;
import java.util.List;

public class PYListDataResponse implements Serializable {

    /**
     * Count reported by the query, stored apart from queryData. Nothing here keeps it equal to
     * queryData.size(), so use it for totals and use the list for the rows actually held.
     */
    private int queryCount;

    /**
     * Returned as is by getQueryData, so it is null when never set and callers must check it
     * before iterating.
     */
    private List<PYLessonInfo> queryData;

    /**
     * Public with no accessor, like secondMenu and match_flag, so callers read these fields
     * directly.
     */
    public PYFirstFilterResponse menu;

    public PYSencondFilterResponse secondMenu;

    /**
     * Public string read directly, and no code here interprets its value.
     */
    public String match_flag;

    public int getQueryCount() {
        return queryCount;
    }

    public void setQueryCount(int queryCount) {
        this.queryCount = queryCount;
    }

    public List<PYLessonInfo> getQueryData() {
        return queryData;
    }

    public void setQueryData(List<PYLessonInfo> queryData) {
        this.queryData = queryData;
    }

    /**
     * One class row of the results. Public fields are read directly and private ones through
     * accessors, and the getters handle null differently. getBiz_type, getTime_zone and
     * getCla_quota_num turn both null and "" into "". The name, date, venue and class-time getters
     * replace only null. The other plain getters return the field as is.
     */
    public static class PYLessonInfo implements Serializable{
        public String activity_name; //活动名字

        public String activity_type; //活动label，0没有 1满减 2拼班 3淡季夏令营

        /**
         * school fields
         */
        public String business_type;  //1:学校新增的1V1
        public String business_title; // 学校搜索课程名字

        /**
         * The school fields are public strings without accessors, and their ids stay strings that
         * are never parsed here.
         */
        public String school_id;
        public String district_id;

        public String district_name;
        public String school_name;
        /**
         * Kept as a string, while cla_price is a double with its own accessor, so the two prices
         * are read and formatted differently.
         */
        public String origin_price;

        /**
         * end
         */
        public String appid;
        /**
         * Read through getBiz_type, which folds both null and empty to "", so callers never see
         * null for it.
         */
        private String biz_type;
        private String cla_tutor_real_name;//辅导老师名字
        private String tea_teacher_name;//主讲老师
        private String tea_id;//主讲老师ID
        private String cla_start_date;
        private String cla_end_date;
        /**
         * Stored as a double, so a value such as 0.1 is held inexactly; compare or format it with
         * that in mind rather than testing exact equality.
         */
        private double cla_price;          //课程价格
        private String cla_class_count;          //课程数量
        /**
         * Public and without accessors, unlike show_teacher_list. getFirstMainTeacher reads this
         * list and marks its first entry.
         */
        public List<ShowTeacherListBean> show_main_teacher_list;
        private List<ShowTeacherListBean> show_teacher_list;
        private String cla_teacher_names; //老师的名字, 需要先判断clatutor_real_name 是否存在
        private String tutor_picture_url;
        private String time_zone; // 时区
        private String domain;//域名
        /**
         * Nested registration payload that stays null until set. getRegist_Time returns it
         * unchanged, so callers must null-check both it and its data.
         */
        private RegistTimeBean regist_Time;
        private String cla_level_id;//班衔ID
        private String cla_level_name;//班衔名称
        private int cla_max_persons;//最大班级人数
        private int cla_class_type;//1在线直播  0线下小班
        private String tea_picture_url;//老师图片地址
        private int class_regist_time_state; // 1 正常 4 处于课报过期的状态
        private String class_course_num; //班号
        private int course_regist_count;//课程的总选课(已经选中的人数)
        /**
         * course_regist_count and crc_regist_count carry the same comment but are separate ints
         * with separate accessors, and nothing here keeps them in step.
         */
        private int crc_regist_count;//课程的总选课(已经选中的人数)
        private String cla_name;//班级名称
        private String cla_id;//班级ID
        private String cla_live_class_template_id;
        private String cla_quota_num;//班级人数
        private String cwc_waitcount;
        private String d_name;//校区
        private String cla_gt_id;//grade ID只用于搜索主页的推荐
        private String cla_recommend_number_MD5;//看说明用于加密最近搜索字段的唯一表示

        /**
         * Accessor pair for cla_biz_type, which is declared after them. The getter returns the
         * field unchanged, including null.
         */
        public String getClaBizType() {
            return cla_biz_type;
        }

        public void setClaBizType(String claBizType) {
            this.cla_biz_type = claBizType;
        }

        private String cla_biz_type;

        public String getClass_course_num() {
            return class_course_num;
        }

        public void setClass_course_num(String class_course_num) {
            this.class_course_num = class_course_num;
        }

        public int getClass_regist_time_state() {
            return class_regist_time_state;
        }

        public void setClass_regist_time_state(int class_regist_time_state) {
            this.class_regist_time_state = class_regist_time_state;
        }

        public String getBiz_type() {
            // TextUtils.isEmpty is true for both null and "", so the result is never null: null
            // gives "", "" gives "", and any other value is returned unchanged.
            return TextUtils.isEmpty(biz_type)? "" : biz_type;
        }

        public void setBiz_type(String biz_type) {
            this.biz_type = biz_type;
        }

        public String getTime_zone() {
            // Same null-and-empty folding as getBiz_type, so time-zone handling never receives
            // null.
            return TextUtils.isEmpty(time_zone)? "" : time_zone;
        }

        public void setTime_zone(String time_zone) {
            this.time_zone = time_zone;
        }

        private String dept_id;  //校区ID

        private String dept_name;  //校区名称

        private String cla_term_id;

        private String cla_subject_ids;

        private String cla_grade_id;

        private String cla_area_id;

        private String cla_area_name;

        private String cla_is_double_teacher_live_class;//是否双师直播 1:是  0：不是

        private String cla_live_class_time_id;//上课时间ID

        private String cla_subject_names;

        private String cla_grade_name;

        private String cla_term_name;

        private String cla_venue_id;

        private String cla_classroom_name;
        private String cla_classtime_names;
        private String cla_venue_name;
        /**
         * String flag kept apart from the int cla_class_type. isOnlineCource reads only
         * cla_class_type, so the two can disagree if they are set to mismatched values.
         */
        private String cla_is_live_class;//用于判断是面授还是在线 1 在线，0线下
        private String cla_year;
        private String cla_surplus_persons;
        private String cla_tutor_id;//辅导老师id

        /**
         * Returns null when ListUtils.isEmpty reports show_main_teacher_list empty or the list has
         * no elements; otherwise returns its first element. Before returning, a non-null first
         * element gets isMainTeacher set to true. That object is the one held in the list, so the
         * flag persists for every later reader. A null first element is returned as null without
         * error.
         */
        public ShowTeacherListBean getFirstMainTeacher() {
            if (!ListUtils.isEmpty(show_main_teacher_list) && show_main_teacher_list.size() >= 1) {
                if (show_main_teacher_list.get(0) != null) {
                    show_main_teacher_list.get(0).isMainTeacher = true;
                }
                return show_main_teacher_list.get(0);
            }
            return null;
        }

        public String getCla_teacher_names() {
            // Only null is replaced here; an empty string passes through as is, unlike the getters
            // built on TextUtils.isEmpty.
            return cla_teacher_names!=null? cla_teacher_names:"";
        }

        public void setCla_teacher_names(String cla_teacher_names) {
            this.cla_teacher_names = cla_teacher_names;
        }

        public String getTutor_picture_url() {
            return tutor_picture_url;
        }

        public void setTutor_picture_url(String tutor_picture_url) {
            this.tutor_picture_url = tutor_picture_url;
        }

        public String getCla_end_date() {
            // Dates stay strings and are not parsed here. Null becomes "" so callers can
            // concatenate the value without a check.
            return cla_end_date!=null? cla_end_date : "";
        }

        public void setCla_end_date(String cla_end_date) {
            this.cla_end_date = cla_end_date;
        }

        public String getCla_live_class_template_id() {
            return cla_live_class_template_id;
        }

        public void setCla_live_class_template_id(String cla_live_class_template_id) {
            this.cla_live_class_template_id = cla_live_class_template_id;
        }

        public String getCla_id() {
            return cla_id;
        }

        public void setCla_id(String cla_id) {
            this.cla_id = cla_id;
        }

        public String getCla_name() {
            return cla_name !=null? cla_name : "";
        }

        public void setCla_name(String cla_name) {
            this.cla_name = cla_name;
        }

        public int getCrc_regist_count() {
            return crc_regist_count;
        }

        public void setCrc_regist_count(int crc_regist_count) {
            this.crc_regist_count = crc_regist_count;
        }

        /**
         * Returns cla_course_id, which is declared further down, unchanged and possibly null.
         */
        public String getCla_course_id() {
            return cla_course_id;
        }

        public void setCla_course_id(String cla_course_id) {
            this.cla_course_id = cla_course_id;
        }

        public String getCwc_waitcount() {
            return cwc_waitcount;
        }

        public void setCwc_waitcount(String cwc_waitcount) {
            this.cwc_waitcount = cwc_waitcount;
        }

        public String getD_name() {
            return d_name!=null? d_name:"";
        }

        public void setD_name(String d_name) {
            this.d_name = d_name;
        }

        private String cla_course_id;

        public String getCla_level_id() {
            return cla_level_id;
        }

        public void setCla_level_id(String cla_level_id) {
            this.cla_level_id = cla_level_id;
        }

        public String getCla_tutor_real_name() {
            return cla_tutor_real_name;
        }

        public void setCla_tutor_real_name(String cla_tutor_real_name) {
            this.cla_tutor_real_name = cla_tutor_real_name;
        }

        public int getCla_max_persons() {
            return cla_max_persons;
        }

        public void setCla_max_persons(int cla_max_persons) {
            this.cla_max_persons = cla_max_persons;
        }

        public String getTea_teacher_name() {
            return tea_teacher_name;
        }

        public void setTea_teacher_name(String tea_teacher_name) {
            this.tea_teacher_name = tea_teacher_name;
        }

        public String getCla_classtime_names() {
            return cla_classtime_names!=null?cla_classtime_names:"";
        }

        public void setCla_classtime_names(String cla_classtime_names) {
            this.cla_classtime_names = cla_classtime_names;
        }

        public String getCla_class_count() {
            return cla_class_count;
        }

        public void setCla_class_count(String cla_class_count) {
            this.cla_class_count = cla_class_count;
        }

        public String getCla_start_date() {
            return cla_start_date!=null? cla_start_date : "";
        }

        public void setCla_start_date(String cla_start_date) {
            this.cla_start_date = cla_start_date;
        }


        public int getCla_class_type() {
            return cla_class_type;
        }

        /**
         * True only when cla_class_type is exactly 1. Both 0, the default for an unset int, and
         * any other value give false.
         */
        public boolean isOnlineCource() {
            return this.cla_class_type==1;
        }

        public void setCla_class_type(int cla_class_type) {
            this.cla_class_type = cla_class_type;
        }

        public String getTea_picture_url() {
            return tea_picture_url;
        }

        public void setTea_picture_url(String tea_picture_url) {
            this.tea_picture_url = tea_picture_url;
        }

        public String getCla_classroom_name() {
            return cla_classroom_name;
        }

        public void setCla_classroom_name(String cla_classroom_name) {
            this.cla_classroom_name = cla_classroom_name;
        }

        public String getCla_year() {
            return cla_year;
        }

        public void setCla_year(String cla_year) {
            this.cla_year = cla_year;
        }

        public String getCla_live_class_time_id() {
            return cla_live_class_time_id;
        }

        public void setCla_live_class_time_id(String cla_live_class_time_id) {
            this.cla_live_class_time_id = cla_live_class_time_id;
        }

        public String getCla_venue_name() {
            return cla_venue_name!=null? cla_venue_name:"";
        }

        public void setCla_venue_name(String cla_venue_name) {
            this.cla_venue_name = cla_venue_name;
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

        public String getDept_id() {
            return dept_id;
        }

        public void setDept_id(String dept_id) {
            this.dept_id = dept_id;
        }

        public String getCla_area_name() {
            return cla_area_name;
        }

        public void setCla_area_name(String cla_area_name) {
            this.cla_area_name = cla_area_name;
        }

        public String getCla_is_double_teacher_live_class() {
            return cla_is_double_teacher_live_class;
        }

        public void setCla_is_double_teacher_live_class(String cla_is_double_teacher_live_class) {
            this.cla_is_double_teacher_live_class = cla_is_double_teacher_live_class;
        }

        public String getCla_subject_names() {
            return cla_subject_names;
        }

        public void setCla_subject_names(String cla_subject_names) {
            this.cla_subject_names = cla_subject_names;
        }

        public String getCla_grade_name() {
            return cla_grade_name;
        }

        public void setCla_grade_name(String cla_grade_name) {
            this.cla_grade_name = cla_grade_name;
        }

        public String getTea_id() {
            return tea_id;
        }

        public void setTea_id(String tea_id) {
            this.tea_id = tea_id;
        }

        public String getCla_venue_id() {
            return cla_venue_id;
        }

        public void setCla_venue_id(String cla_venue_id) {
            this.cla_venue_id = cla_venue_id;
        }

        public double getCla_price() {
            return cla_price;
        }

        public void setCla_price(double cla_price) {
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

        public String getCla_surplus_persons() {
            return cla_surplus_persons;
        }

        public void setCla_surplus_persons(String cla_surplus_persons) {
            this.cla_surplus_persons = cla_surplus_persons;
        }

        public String getCla_tutor_id() {
            return cla_tutor_id;
        }

        public void setCla_tutor_id(String cla_tutor_id) {
            this.cla_tutor_id = cla_tutor_id;
        }

        public String getCla_is_live_class() {
            return cla_is_live_class;
        }

        public void setCla_is_live_class(String cla_is_live_class) {
            this.cla_is_live_class = cla_is_live_class;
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

        public String getCla_recommend_number_MD5() {
            return cla_recommend_number_MD5;
        }

        public void setCla_recommend_number_MD5(String cla_recommend_number_MD5) {
            this.cla_recommend_number_MD5 = cla_recommend_number_MD5;
        }

        public String getCla_term_id() {
            return cla_term_id;
        }

        public void setCla_term_id(String cla_term_id) {
            this.cla_term_id = cla_term_id;
        }

        public String getCla_grade_id() {
            return cla_grade_id;
        }

        public void setCla_grade_id(String cla_grade_id) {
            this.cla_grade_id = cla_grade_id;
        }

        public int getCourse_regist_count() {
            return course_regist_count;
        }

        public void setCourse_regist_count(int course_regist_count) {
            this.course_regist_count = course_regist_count;
        }

        public RegistTimeBean getRegist_Time() {
            return regist_Time;
        }

        public void setRegist_Time(RegistTimeBean regist_Time) {
            this.regist_Time = regist_Time;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getCla_quota_num() {
            // Uses TextUtils.isEmpty, so both null and "" become "". Other getters such as
            // getCla_surplus_persons return null unchanged.
            return TextUtils.isEmpty(cla_quota_num)? "": cla_quota_num;
        }

        public void setCla_quota_num(String cla_quota_num) {
            this.cla_quota_num = cla_quota_num;
        }


        public List<ShowTeacherListBean> getShow_teacher_list() {
            return show_teacher_list;
        }

        public void setShow_teacher_list(List<ShowTeacherListBean> show_teacher_list) {
            this.show_teacher_list = show_teacher_list;
        }

        /**
         * One teacher entry with a name, picture url and id. Its two public flags are UI state
         * kept next to the data, not read from the teacher fields.
         */
        public static class ShowTeacherListBean implements Serializable {

            /**
             * Set to true only by getFirstMainTeacher within these files. Because the object is
             * shared with the list, the flag stays set afterward.
             */
            public boolean isMainTeacher = false;
            /**
             * Starts false, and nothing in these files changes it.
             */
            public boolean isExtraAdded = false;


            private String name;

            private String url;

            private String id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            @Override
            public String toString() {
                // Null fields print as the text "null": an entry with id "5" and no name gives "id
                // 5 name null", and url is left out.
                return "id "+id+ " name "+name;
            }
        }

        /**
         * Wraps an errorCode string and a DataBean. Neither is checked here, so callers must
         * inspect errorCode and null-check data themselves.
         */
        public static class RegistTimeBean implements Serializable
        {
            private String errorCode;

            private DataBean data;

            public DataBean getData() {
                return data;
            }

            public void setData(DataBean data) {
                this.data = data;
            }

            public String getErrorCode() {
                return errorCode;
            }

            public void setErrorCode(String errorCode) {
                this.errorCode = errorCode;
            }
            /**
             * Timing values for one class, held as raw strings. No parsing, time-zone handling or
             * comparison happens here, so callers must convert serverTime and the app registration
             * times before comparing them.
             */
            public static class DataBean implements Serializable{

                private String cla_id;
                private String serverTime;
                private String appOldRegistTime;
                private String appRegistTime;
                private String appPreTime;
                private String appNewRegistTime;
                /**
                 * Typed as Object, so whatever value was stored comes back as is and must be
                 * type-checked before casting. If it holds a value that is not Serializable,
                 * serializing the enclosing bean throws NotSerializableException.
                 */
                private Object stuIfPaidregfee;

                public String getCla_id() {
                    return cla_id;
                }

                public void setCla_id(String cla_id) {
                    this.cla_id = cla_id;
                }

                public String getServerTime() {
                    return serverTime;
                }

                public void setServerTime(String serverTime) {
                    this.serverTime = serverTime;
                }

                public String getAppOldRegistTime() {
                    return appOldRegistTime;
                }

                public void setAppOldRegistTime(String appOldRegistTime) {
                    this.appOldRegistTime = appOldRegistTime;
                }

                public String getAppRegistTime() {
                    return appRegistTime;
                }

                public void setAppRegistTime(String appRegistTime) {
                    this.appRegistTime = appRegistTime;
                }

                public String getAppPreTime() {
                    return appPreTime;
                }

                public void setAppPreTime(String appPreTime) {
                    this.appPreTime = appPreTime;
                }

                public String getAppNewRegistTime() {
                    return appNewRegistTime;
                }

                public void setAppNewRegistTime(String appNewRegistTime) {
                    this.appNewRegistTime = appNewRegistTime;
                }

                public Object getStuIfPaidregfee() {
                    return stuIfPaidregfee;
                }

                public void setStuIfPaidregfee(Object stuIfPaidregfee) {
                    this.stuIfPaidregfee = stuIfPaidregfee;
                }
            }
        }
    }


}
