/*
 * Does the same check as SecondClassRoomBizModel, but on a camelCase claBizType field that has a
 * getter and setter.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import com.elbevio.america.activity.common.BaseBean;

public class SecondClassRoomModel extends BaseBean {
    /**
     * 课程业务类型:
     * 1 - 第二课堂
     */
    public String claBizType = null;

    public String getClaBizType() {
        return claBizType;
    }

    public void setClaBizType(String claBizType) {
        this.claBizType = claBizType;
    }


    /**
     * Comparing from the literal avoids a NullPointerException when claBizType is null, which is
     * its default.
     */
    public boolean isSecondClassRoom() {
        return "1".equals(claBizType);
    }
}
