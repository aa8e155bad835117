/*
 * Holds the detail of one class as a mutable, serializable record. It covers schedule, venue,
 * price, term, teacher, activity and promotion values, most of them as text. Values go in through
 * setters or public fields and come out through getters or direct field reads. No method here
 * checks, parses or derives one value from another. Lessons sit two levels deep: a list of
 * ClaStageMsgBean stages, each with a list of ClaDetailMsgBean lessons, and each lesson can build
 * a CourceTableBean row from itself. ClassDiagnose is a further group of text fields, reached
 * through the public diagnose field.
 */
package com.elbevio.america.activity.mvp.courcedetail.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape.
 * Adding, removing or retyping a field makes copies serialized earlier fail to read back. Writing
 * an instance also walks every non-null object it references, such as lh_data and the elements of
 * promotion_list, avastListLocal and special_data. If any of them is not serializable, the write
 * throws NotSerializableException.
 */
public class PYCourceDetialFaceResponseBean extends PYMixClassBean implements Serializable {

   /**
    * No constructor or initializer here assigns a default. Every String, List and array field
    * starts as null and every numeric field as zero, so callers must handle null before using a
    * value.
    */
   private String cla_id;
   private String cla_name;
   private String cla_classtime_names; // 班级上课时间
   private String cla_classdate_name;  //上课日期计算类
   /**
    * Start and end dates are plain strings and no format is enforced here. Any ordering,
    * comparison or date arithmetic is up to the caller after parsing.
    */
   private String cla_start_date;    // 班级上课开始日期
   private String cla_end_date;  // 班级上课结束日期
   private String cla_venue_id; // 班级上课校区编号
   private String cla_venue_name;// 班级上课校区名称
   /**
    * The price is held as text, so any sum or comparison needs the caller to parse it and to
    * handle a null or non-numeric value.
    */
   private String cla_price;   //班级价格成本
   private String cla_teacher_ids; //班级老师编号
   private String cla_teacher_names; // 班级老师姓名
   /**
    * The maximum head count is text while the spare count below is an int, so comparing the two
    * means parsing this one first.
    */
   private String cla_max_persons; // 班级最大容纳人数
   /**
    * As an int this defaults to 0, so an unset value reads the same as a class with no spare
    * places.
    */
   private int cla_surplus_persons;  // 该班级空余人数
   private String cla_term_id; // 班级学期编号
   private String cla_term_name; //学期名称
   private String cla_grade_id; // 年级代码
   private String cla_grade_name; // 年级名称
   private String cla_level_id; // 班级等级编号
   private String cla_level_name; // 班级等级名称
   private String cla_year; // 班级年份
   private String cla_classroom_name;// 教室名称
   private String cla_subject_ids; // 班级学科编号
   private String cla_subject_names;
   /**
    * Held as text like the other counts, so the caller must parse it before any arithmetic.
    */
   private String cla_quota_num; // 用户购课 需要 抵用课时数量
   private String cla_area_id;
   private String cla_area_name;
   private String cla_is_double_teacher_live_class; // 是否是双师直播课
   private String cla_tutor_id;// 老师编号
   private String cla_tutor_real_name;// 老师名称
   private String cla_class_type;// 班级编号类型
   /**
    * This field has no accessor, like the other public fields further down, and code reads and
    * writes them directly. JavaBeans introspection looks only at getter and setter methods, so it
    * does not list these fields as properties.
    */
   public String cla_biz_type;
   private String cla_course_id;// 课程编号
   private String activity_id; // 资质活动编号
   public String activity_type;   // 资质活动类型
   public String activity_end_time;
   private String activity_desc; // 资质活动描述
   private String activity_type_name; // 资质活动类型名称
   private String term_is_active;// 是否是活动学期
   /**
    * The wait count is text; a null here means it was never set, not a count of zero.
    */
   private String cwc_waitcount; // 等待个数
   /**
    * Kept as an int flag, while the term flags nearby are strings. It defaults to 0, so an unset
    * flag cannot be told apart from an explicit 0.
    */
   private int is_activity; // 是否是班级活动
   private String term_type; // 班级学期类型
   /**
    * The accessors for this stage list are named getCla_satge_msg and setCla_stage_msg, not after
    * this field.
    */
   private List<ClaStageMsgBean> cla_curriculum_stages; // 班级课程信息
   private String dept_id;// 校区编号
   private String dept_name;// 校区名称
   private String dept_address;// 校区地址
   /**
    * Coordinates are held as text here and as doubles in latitude and longitude. Nothing in this
    * class converts between the two pairs, so setting one pair leaves the other unchanged.
    */
   private String dept_latitude; // 校区纬度
   private String dept_longitude; //校区经度
   /**
    * A double defaults to 0.0, so an unset pair reads as the real point at zero latitude and zero
    * longitude. Callers cannot tell unset from that point by value alone.
    */
   private double latitude;    // 纬度
   private double longitude;   // 经度
   private String ven_name;     // 上课地点经过整理后校区名称
   private String ven_address;     // 上课地点经过整理后校区地址

   /**
    * These accessors come before their field. Java resolves fields across the whole class body, so
    * the order has no effect.
    */
   public int getClass_regist_time_state() {
      return class_regist_time_state;
   }

   public void setClass_regist_time_state(int class_regist_time_state) {
      this.class_regist_time_state = class_regist_time_state;
   }

   /**
    * Defaults to 0 when never set, and nothing here limits which int values it may take.
    */
   private int class_regist_time_state;

   /**
    * The getter returns this same list object and the setter keeps the caller's list. Changes made
    * on either side are therefore seen by both.
    */
   private List<String> tea_picture_url; // 老师列表信息,
   private String tea_id; //老师Id
   private String tea_picture_domain;
   private String tea_teacher_name; // 老师中文名

   /**
    * This list uses the nested ClaDetailMsgBean type, the same element type each stage keeps in
    * its own lesson list.
    */
   private List<ClaStageMsgBean.ClaDetailMsgBean> cla_detail_msg;

   /**
    * The registration total is text; parse it and allow for null before comparing it with any int
    * count.
    */
   private String crc_regist_count; // 班级购买人总数量
   private String introduction;
   private String tutor_sysName;
   private String tutor_teacherBrief; // 老师简介
   private String tutor_id; // 老师唯一编号，系统生成码
   private String tutor_imgUrl; // 老师头像
   private String tutor_RealName; // 老师名字
   public String real_level_id;
   /**
    * Both prices are public text. Nothing here computes either one from cla_price or from the
    * promotion data.
    */
   public String origin_price; //活动之后金额
   public String time_limit_price; //活动相关界面信息
   /**
    * Defaults to 0, which cannot be told apart from a class with no valid sessions.
    */
   private int class_course_num; // 班级有效次数
   /**
    * These nested groups are read directly by callers. Each stays null until assigned, so callers
    * must test before dereferencing.
    */
   public ClassDiagnose diagnose;
   public LHBean lh_data; // 活动信息
   public List<ActivityBean> promotion_list; //活动信息
   /**
    * A private list with accessors. Like the other lists, it is stored and returned by reference,
    * not copied.
    */
   private List<TeacherHeadBean> avastListLocal;
   public String remain_count; // 剩余上课次数
   /**
    * Public arrays are shared by reference, so a caller that writes an element changes the array
    * the bean holds.
    */
   public String[] has_tutor_video;
   public String[] has_teacher_video;
   public List<FeatureBean> special_data;
   private String d_name; // 评价内容
   /**
    * The rating is a float and reads 0f when it was never set.
    */
   private float satisfied;
   private String vn_id;  // 校区唯一标签
   private String vn_name; // 校区名字
   private String vn_phone; // 校区电话
   private String vn_url;  // 校区图片地址
   private String dept_phone; // 校区手机
   /**
    * A string flag like term_is_active; callers compare it as text, not as a boolean.
    */
   private String term_is_exam; // 学期是否是报名学期
   private String lev_degree;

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


   public String getCla_classtime_names() {
      return cla_classtime_names;
   }

   public void setCla_classtime_names(String cla_classtime_names) {
      this.cla_classtime_names = cla_classtime_names;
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

   public String getCla_venue_id() {
      return cla_venue_id;
   }

   public void setCla_venue_id(String cla_venue_id) {
      this.cla_venue_id = cla_venue_id;
   }

   public String getCla_venue_name() {
      return cla_venue_name;
   }

   public void setCla_venue_name(String cla_venue_name) {
      this.cla_venue_name = cla_venue_name;
   }

   public String getCla_price() {
      return cla_price;
   }

   public void setCla_price(String cla_price) {
      this.cla_price = cla_price;
   }

   public String getCla_teacher_ids() {
      return cla_teacher_ids;
   }

   public void setCla_teacher_ids(String cla_teacher_ids) {
      this.cla_teacher_ids = cla_teacher_ids;
   }

   public String getCla_teacher_names() {
      return cla_teacher_names;
   }

   public void setCla_teacher_names(String cla_teacher_names) {
      this.cla_teacher_names = cla_teacher_names;
   }

   public String getCla_max_persons() {
      return cla_max_persons;
   }

   public void setCla_max_persons(String cla_max_persons) {
      this.cla_max_persons = cla_max_persons;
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

   public String getCla_year() {
      return cla_year;
   }

   public void setCla_year(String cla_year) {
      this.cla_year = cla_year;
   }


   public String getCla_grade_id() {
      return cla_grade_id;
   }

   public void setCla_grade_id(String cla_grade_id) {
      this.cla_grade_id = cla_grade_id;
   }

   public String getCla_subject_names() {
      return cla_subject_names;
   }

   public void setCla_subject_names(String cla_subject_names) {
      this.cla_subject_names = cla_subject_names;
   }

   public String getCrc_regist_count() {
      return crc_regist_count;
   }

   public void setCrc_regist_count(String crc_regist_count) {
      this.crc_regist_count = crc_regist_count;
   }

   public String getTea_id() {
      return tea_id;
   }

   public void setTea_id(String tea_id) {
      this.tea_id = tea_id;
   }

   public String getCla_level_id() {
      return cla_level_id;
   }

   public void setCla_level_id(String cla_level_id) {
      this.cla_level_id = cla_level_id;
   }

   public String getCla_level_name() {
      return cla_level_name;
   }

   public void setCla_level_name(String cla_level_name) {
      this.cla_level_name = cla_level_name;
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

   public String getCla_is_double_teacher_live_class() {
      return cla_is_double_teacher_live_class;
   }

   public void setCla_is_double_teacher_live_class(String cla_is_double_teacher_live_class) {
      this.cla_is_double_teacher_live_class = cla_is_double_teacher_live_class;
   }

   public String getCla_tutor_id() {
      return cla_tutor_id;
   }

   public void setCla_tutor_id(String cla_tutor_id) {
      this.cla_tutor_id = cla_tutor_id;
   }

   public String getCla_tutor_real_name() {
      return cla_tutor_real_name;
   }

   public void setCla_tutor_real_name(String cla_tutor_real_name) {
      this.cla_tutor_real_name = cla_tutor_real_name;
   }

   public String getCla_class_type() {
      return cla_class_type;
   }

   public void setCla_class_type(String cla_class_type) {
      this.cla_class_type = cla_class_type;
   }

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

   public String getTerm_is_exam() {
      return term_is_exam;
   }

   public void setTerm_is_exam(String term_is_exam) {
      this.term_is_exam = term_is_exam;
   }

   public String getTerm_is_active() {
      return term_is_active;
   }

   public void setTerm_is_active(String term_is_active) {
      this.term_is_active = term_is_active;
   }

   public String getTerm_type() {
      return term_type;
   }

   public void setTerm_type(String term_type) {
      this.term_type = term_type;
   }

   public String getTutor_RealName() {
      return tutor_RealName;
   }

   public void setTutor_RealName(String tutor_RealName) {
      this.tutor_RealName = tutor_RealName;
   }

   public String getTutor_sysName() {
      return tutor_sysName;
   }

   public void setTutor_sysName(String tutor_sysName) {
      this.tutor_sysName = tutor_sysName;
   }

   public String getTutor_teacherBrief() {
      return tutor_teacherBrief;
   }

   public void setTutor_teacherBrief(String tutor_teacherBrief) {
      this.tutor_teacherBrief = tutor_teacherBrief;
   }

   public String getTutor_id() {
      return tutor_id;
   }

   public void setTutor_id(String tutor_id) {
      this.tutor_id = tutor_id;
   }

   public String getTutor_imgUrl() {
      return tutor_imgUrl;
   }

   public void setTutor_imgUrl(String tutor_imgUrl) {
      this.tutor_imgUrl = tutor_imgUrl;
   }

   public String getCla_quota_num() {
      return cla_quota_num;
   }

   public void setCla_quota_num(String cla_quota_num) {
      this.cla_quota_num = cla_quota_num;
   }

   public String getTea_picture_domain() {
      return tea_picture_domain;
   }

   public void setTea_picture_domain(String tea_picture_domain) {
      this.tea_picture_domain = tea_picture_domain;
   }

   public String getDept_id() {
      return dept_id;
   }

   public void setDept_id(String dept_id) {
      this.dept_id = dept_id;
   }

   public String getDept_latitude() {
      return dept_latitude;
   }

   public void setDept_latitude(String dept_latitude) {
      this.dept_latitude = dept_latitude;
   }

   public String getDept_longitude() {
      return dept_longitude;
   }

   public void setDept_longitude(String dept_longitude) {
      this.dept_longitude = dept_longitude;
   }

   public String getDept_name() {
      return dept_name;
   }

   public void setDept_name(String dept_name) {
      this.dept_name = dept_name;
   }

   public String getDept_address() {
      return dept_address;
   }

   public void setDept_address(String dept_address) {
      this.dept_address = dept_address;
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

   public String getVn_url() {
      return vn_url;
   }

   public void setVn_url(String vn_url) {
      this.vn_url = vn_url;
   }


   public String getD_name() {
      return d_name;
   }

   public void setD_name(String d_name) {
      this.d_name = d_name;
   }

   /**
    * Returns 0f when setSatisfied was never called, the same value as an explicit zero rating.
    */
   public float getSatisfied() {
      return satisfied;
   }

   public void setSatisfied(float satisfied) {
      this.satisfied = satisfied;
   }

   /**
    * Returns the raw int; 0 covers both an explicit 0 and an unset flag.
    */
   public int getIs_activity() {
      return is_activity;
   }

   public void setIs_activity(int is_activity) {
      this.is_activity = is_activity;
   }

   public String getActivity_desc() {
      return activity_desc;
   }

   public void setActivity_desc(String activity_desc) {
      this.activity_desc = activity_desc;
   }

   public String getActivity_id() {
      return activity_id;
   }

   public void setActivity_id(String activity_id) {
      this.activity_id = activity_id;
   }

   public String getActivity_type_name() {
      return activity_type_name;
   }

   public void setActivity_type_name(String activity_type_name) {
      this.activity_type_name = activity_type_name;
   }

   public int getClass_course_num() {
      return class_course_num;
   }

   public void setClass_course_num(int class_course_num) {
      this.class_course_num = class_course_num;
   }

   /**
    * Returns the stored list itself, not a copy, so edits through it change this bean.
    */
   public List<String> getTea_picture_url() {
      return tea_picture_url;
   }

   public void setTea_picture_url(List<String> tea_picture_url) {
      this.tea_picture_url = tea_picture_url;
   }


   /**
    * Reads cla_curriculum_stages. The getter and setter names differ (satge versus stage), so
    * JavaBeans introspection sees two separate properties, one read-only and one write-only,
    * instead of a single read-write property.
    */
   public List<ClaStageMsgBean> getCla_satge_msg() {
      return cla_curriculum_stages;
   }

   /**
    * Stores the argument in cla_curriculum_stages. Despite the parameter's name, the
    * cla_detail_msg field is left unchanged.
    */
   public void setCla_stage_msg(List<ClaStageMsgBean> cla_detail_msg) {
      this.cla_curriculum_stages = cla_detail_msg;
   }

   /**
    * The list is returned as stored, so the caller and the bean share one list object.
    */
   public List<TeacherHeadBean> getAvastListLocal() {
      return avastListLocal;
   }

   public void setAvastListLocal(List<TeacherHeadBean> avastListLocal) {
      this.avastListLocal = avastListLocal;
   }

   /**
    * Returns 0.0 when setLatitude was never called; getLongitude behaves the same way.
    */
   public double getLatitude() {
      return latitude;
   }

   public void setLatitude(double latitude) {
      this.latitude = latitude;
   }

   public double getLongitude() {
      return longitude;
   }

   public void setLongitude(double longitude) {
      this.longitude = longitude;
   }

   public String getVen_name() {
      return ven_name;
   }

   public void setVen_name(String ven_name) {
      this.ven_name = ven_name;
   }

   public String getVen_address() {
      return ven_address;
   }

   public void setVen_address(String ven_address) {
      this.ven_address = ven_address;
   }

   /**
    * One stage of the class, with its number, name, time span, price and pay time as text, plus
    * its lessons. It is a static nested class, so it holds no hidden reference to an outer
    * instance and can be created and serialized on its own.
    */
   public static class ClaStageMsgBean implements Serializable {

      private String stagesNum;
      private String stagesName;

      private String startCurriculumTime;
      private String endCurriculumTime;
      private String price;
      /**
       * The lesson entries for this stage. The list is null until setList is called, so callers
       * must check it before iterating.
       */
      private List<ClaDetailMsgBean> list;
      private String payTime;

      public String getPayTime() {
         return payTime;
      }

      public void setPayTime(String payTime) {
         this.payTime = payTime;
      }

      public String getStagesNum() {
         return stagesNum;
      }

      public void setStagesNum(String stagesNum) {
         this.stagesNum = stagesNum;
      }

      public String getStagesName() {
         return stagesName;
      }

      public void setStagesName(String stagesName) {
         this.stagesName = stagesName;
      }

      public String getStartCurriculumTime() {
         return startCurriculumTime;
      }

      public void setStartCurriculumTime(String startCurriculumTime) {
         this.startCurriculumTime = startCurriculumTime;
      }

      public String getEndCurriculumTime() {
         return endCurriculumTime;
      }

      public void setEndCurriculumTime(String endCurriculumTime) {
         this.endCurriculumTime = endCurriculumTime;
      }

      public String getPrice() {
         return price;
      }

      public void setPrice(String price) {
         this.price = price;
      }

      /**
       * Returns the stored list itself, so adding or removing lessons through it changes this
       * stage.
       */
      public List<ClaDetailMsgBean> getList() {
         return list;
      }

      public void setList(List<ClaDetailMsgBean> list) {
         this.list = list;
      }

      /**
       * One lesson inside a stage. Being static, it is named from outside as
       * ClaStageMsgBean.ClaDetailMsgBean, as the outer class's cla_detail_msg field does.
       */
      public static class ClaDetailMsgBean implements Serializable {

         /**
          * Both cuc_class_date and date are kept. convertTocourceTable copies only date, so a
          * value set only in cuc_class_date does not reach the table row.
          */
         private String cuc_class_date;
         private String cuc_id;
         private String cuc_class_id;
         private String cuc_class_num;
         /**
          * An int status that reads 0 when never set. It passes unchanged into the table row.
          */
         private int cuc_status;
         private String cuc_start_time;
         private String cuc_end_time;
         private String cuc_name;
         private String cuc_tutor_real_name;
         private String date;


         public String getCuc_id() {
            return cuc_id;
         }

         public void setCuc_id(String cuc_id) {
            this.cuc_id = cuc_id;
         }

         public String getCuc_class_id() {
            return cuc_class_id;
         }

         public void setCuc_class_id(String cuc_class_id) {
            this.cuc_class_id = cuc_class_id;
         }

         public String getCuc_class_num() {
            return cuc_class_num;
         }

         public void setCuc_class_num(String cuc_class_num) {
            this.cuc_class_num = cuc_class_num;
         }

         public int getCuc_status() {
            return cuc_status;
         }

         public void setCuc_status(int cuc_status) {
            this.cuc_status = cuc_status;
         }

         public String getCuc_class_date() {
            return cuc_class_date;
         }

         public void setCuc_class_date(String cuc_class_date) {
            this.cuc_class_date = cuc_class_date;
         }

         public String getCuc_start_time() {
            return cuc_start_time;
         }

         public void setCuc_start_time(String cuc_start_time) {
            this.cuc_start_time = cuc_start_time;
         }

         public String getCuc_end_time() {
            return cuc_end_time;
         }

         public void setCuc_end_time(String cuc_end_time) {
            this.cuc_end_time = cuc_end_time;
         }

         public String getCuc_name() {
            return cuc_name;
         }

         public void setCuc_name(String cuc_name) {
            this.cuc_name = cuc_name;
         }

         public String getCuc_tutor_real_name() {
            return cuc_tutor_real_name;
         }

         public void setCuc_tutor_real_name(String cuc_tutor_real_name) {
            this.cuc_tutor_real_name = cuc_tutor_real_name;
         }

         public String getDate() {
            return date;
         }

         public void setDate(String date) {
            this.date = date;
         }

         /**
          * Builds a row from four fields: date, cuc_name as the name, cuc_start_time as the time,
          * and cuc_status as the status. cuc_class_date, cuc_end_time, the ids and the tutor name
          * are not carried over. For example, a lesson with cuc_name "A", cuc_start_time "9:00"
          * and cuc_status 2 gives a row with name "A", time "9:00" and status 2.
          */
         public CourceTableBean convertTocourceTable() {

            // A new object is made on every call. Editing a returned row does not change the
            // lesson, and later edits to the lesson do not reach rows made earlier.
            CourceTableBean courceTableBean = new CourceTableBean();
            courceTableBean.setDate(date);
            courceTableBean.setName(cuc_name);
            courceTableBean.setTime(cuc_start_time);
            courceTableBean.setStatus(cuc_status);
            return courceTableBean;
         }
      }
   }

   /**
    * A static nested group of eight public String fields with no accessors. Callers read them
    * directly, and each is null until assigned.
    */
   public static class ClassDiagnose implements Serializable {

      /**
       * Held as text, so callers compare strings such as "1" and "2", not numbers.
       */
      public String if_current; // 1为非正课 2 为正课
      public String current_message;
      public String current_flag;
      public String current_index;
      public String skip_level;
      public String skip_message;
      public String skip_url;
      public String icon;
   }


}
