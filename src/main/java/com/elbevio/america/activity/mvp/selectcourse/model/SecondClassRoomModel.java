/*
 * Base bean that carries claBizType.
 */
package com.elbevio.america.activity.mvp.selectcourse.model;

import com.elbevio.america.activity.common.BaseBean;

public class SecondClassRoomModel extends BaseBean {
    /**
     * 一对一类型，1是1v0
     */
    public String claBizType = null;

    public String getClaBizType() {
        return claBizType;
    }

    public void setClaBizType(String claBizType) {
        this.claBizType = claBizType;
    }

    /**
     * 是否是1v0课程
     */
    public boolean isSecondClassRoom() {
        // Calling equals on the constant first means a null claBizType returns false instead of
        // throwing.
        return "1".equals(this.claBizType);
    }
}
