/*
 * Carries every option list a filter drawer needs, each in its own nested shape. Course types are
 * flat, times are grouped, areas nest departments that nest venues, and teachers and tutors share
 * one type. Getters return the stored lists or null, so a drawer must check each list before
 * building its column.
 */
package com.elbevio.america.activity.mvp.selectcourse.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Options of the filter drawers (course-list drawer, transfer and adjust filters):
 * {"claCourseType":[item],"time":[{"timeType":[item]}],"address":[{"id","name","dept":[{"venue":[{"id","name"}]}]}],
 * "teacher":[{"tea_id","tea_teacher_name","tea_emp_no"}],"tutor":[same],"level":[{"id","name"}],"type":class type}.
 * Each list is null when the server leaves it out.
 */
public class PYSencondFilterResponse implements Serializable {

    private List<FilterItem> claCourseType;
    /**
     * Each TimeBean is a group, so the full set of time options comes from looping over the groups
     * and then over each group's timeType.
     */
    private List<TimeBean> time;
    /**
     * Three levels deep: area, then dept, then venue. Venues are FilterBean, so they carry the
     * client-side selected flag.
     */
    private List<AddressBean> address;
    /**
     * Main teachers and tutors use the same TeacherBean type, so both lists have the same fields.
     */
    private List<TeacherBean> teacher;
    private List<TeacherBean> tutor;
    private List<Level> level;
    /**
     * Class type the options are for ("1" online, "2" double teacher, "4" face to face).
     */
    @SerializedName("type")
    private String tyope;

    public List<FilterItem> getClaCourseType() {
        return claCourseType;
    }

    public void setClaCourseType(List<FilterItem> claCourseType) {
        this.claCourseType = claCourseType;
    }

    public List<TimeBean> getTime() {
        return time;
    }

    public void setTime(List<TimeBean> time) {
        this.time = time;
    }

    public List<AddressBean> getAddress() {
        return address;
    }

    public void setAddress(List<AddressBean> address) {
        this.address = address;
    }

    public List<TeacherBean> getTeacher() {
        return teacher;
    }

    public void setTeacher(List<TeacherBean> teacher) {
        this.teacher = teacher;
    }

    public List<TeacherBean> getTutor() {
        return tutor;
    }

    public void setTutor(List<TeacherBean> tutor) {
        this.tutor = tutor;
    }

    public List<Level> getLevel() {
        return level;
    }

    public void setLevel(List<Level> level) {
        this.level = level;
    }

    public String getTyope() {
        return tyope;
    }

    public void setTyope(String tyope) {
        this.tyope = tyope;
    }

    /**
     * A group of class-time options.
     */
    public static class TimeBean implements Serializable {
        private List<FilterItem> timeType;

        public List<FilterItem> getTimeType() {
            return timeType;
        }

        public void setTimeType(List<FilterItem> timeType) {
            this.timeType = timeType;
        }
    }

    /**
     * An area (campus) with its departments and their venues.
     */
    public static class AddressBean implements Serializable {
        private String id;
        private String name;
        private List<DeptBean> dept;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<DeptBean> getDept() {
            return dept;
        }

        public void setDept(List<DeptBean> dept) {
            this.dept = dept;
        }

        /**
         * A department holds only its venues; it has no id or name of its own.
         */
        public static class DeptBean implements Serializable {
            private List<FilterBean> venue;

            public List<FilterBean> getVenue() {
                return venue;
            }

            public void setVenue(List<FilterBean> venue) {
                this.venue = venue;
            }
        }
    }

    /**
     * A main or tutor teacher option.
     */
    public static class TeacherBean implements Serializable {
        private String tea_id;
        private String tea_teacher_name;
        /**
         * tea_emp_no is public and has no accessor, so it is read directly.
         */
        public String tea_emp_no;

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
    }

    /**
     * A class-level option; an empty id is the "all" entry.
     */
    public static class Level implements Serializable {
        /**
         * Public fields with no accessors; both are null until set.
         */
        public String id;
        public String name;
    }
}
