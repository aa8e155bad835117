/*
 * Wraps a list of ClassinfoZhuanbanBean entries. classInfo is public and also has accessors, so
 * both routes read and write the same field.
 */
package com.elbevio.america.activity.mvp.courcedetail.model;

import com.elbevio.america.activity.mvp.selectcourse.model.ClassinfoZhuanbanBean;

import java.io.Serializable;
import java.util.List;

public class ZhuanbanListBean implements Serializable {
    public List<ClassinfoZhuanbanBean> classInfo;

    public List<ClassinfoZhuanbanBean> getClassInfo() {
        return classInfo;
    }

    public void setClassInfo(List<ClassinfoZhuanbanBean> classInfo) {
        this.classInfo = classInfo;
    }


}
