/*
 * BaseBean with a snake_case cla_biz_type field, plus a check for business type 1.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import com.elbevio.america.activity.common.BaseBean;

public class SecondClassRoomBizModel extends BaseBean {

    /**
     * 课程业务类型:
     * 1 - 第二课堂
     */
    public String cla_biz_type = null;

    /**
     * True only for the exact string "1"; a null field or any other value gives false.
     */
    public boolean isSecondClassRoom() {
        return "1".equals(cla_biz_type);
    }
}
