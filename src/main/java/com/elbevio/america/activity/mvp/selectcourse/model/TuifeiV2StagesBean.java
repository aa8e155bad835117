/*
 * Groups a list of ClassBean entries, each carrying its refund stages, tutors and teacher, under a
 * phone number, a total amount and an int need_tips; every member is a public field with no
 * accessors or logic.
 */
package com.elbevio.america.activity.mvp.selectcourse.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TuifeiV2StagesBean implements Serializable {

    public String phoneNo;
    /**
     * A long here while each entry's classActualRefundAmount is a String; no code in this class
     * sums the entries into this total.
     */
    public long totalRefundAmount;
    public int need_tips;
    public List<ClassBean> list;

    public static class ClassBean extends SecondClassRoomModel {
        public String classId;
        public String classType;
        public String classActualRefundAmount;
        public String bussion_id;
        public String buy_type;
        public String className;
        public String end_date;
        public String location;
        public String mainClass;
        public String courseId;
        public String num;
        public String order_no;
        public String promotionId;
        public String promotionName;
        public String promotionType;
        public String promotionTypeName;
        public String registId;
        public String requiredClass;
        public String start_date;
        public String time;

        /**
         * Declared as ArrayList rather than List, so only an ArrayList can be assigned; each
         * element is a full TuifeiBaseBean stage record.
         */
        public ArrayList<TuifeiBaseBean> stages;
        public List<TeaTutorListBean> teaTutorList;
        public TeacherBean teacher;

        public static class TeaTutorListBean implements Serializable{

            public String tutorId;
            public String tutorImgUrl;
            public String tutorName;

        }
        public static class TeacherBean implements Serializable {

            public String teacherId;
            public String teacherImgUrl;
            public String teacherName;
        }
    }
}
