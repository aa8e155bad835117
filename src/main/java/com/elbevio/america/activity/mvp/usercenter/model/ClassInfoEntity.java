/*
 * Deprecated holder extending BaseBean with three public flags (isTop, isLianBao, isXubao), each
 * also reachable through a getter and setter; the one-argument constructor sets only isTop. The
 * nested Avator class pairs a teacher name with a URL string and can be built empty or with both
 * values.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import com.elbevio.america.activity.common.BaseBean;

@Deprecated
public class ClassInfoEntity extends BaseBean {

    public boolean isTop = false;

    public boolean isLianBao = false;
    public boolean isXubao = false;

    public boolean isLianBao() {
        return isLianBao;
    }

    public void setLianBao(boolean lianBao) {
        isLianBao = lianBao;
    }

    public boolean isXubao() {
        return isXubao;
    }

    public void setXubao(boolean xubao) {
        isXubao = xubao;
    }


    public ClassInfoEntity() {

    }

    public ClassInfoEntity(boolean isTop) {
        this.isTop = isTop;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    /**
     * Its fields are package-private, so code outside this package reaches them only through the
     * getters and setters.
     */
    public static class Avator {
        String teacherName;
        String teacherUrl;

        public Avator(String teacherName, String teacherUrl) {
            this.teacherName = teacherName;
            this.teacherUrl = teacherUrl;
        }

        public Avator() {
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getTeacherUrl() {
            return teacherUrl;
        }

        public void setTeacherUrl(String teacherUrl) {
            this.teacherUrl = teacherUrl;
        }
    }
}
