/*
 * Wraps the single integer result code whose values 1 to 4 are described below.
 */
package com.elbevio.america.activity.mvp.courcedetail.model;

import java.io.Serializable;

public class MsgCodeMode implements Serializable {

    /**
     * 返回码，1：表示用户未登录；2：用户未填写学校省份显示地区级的城市、时间、年龄段；3：当前所在学校没有线上课，显示省份级的其他学校线上课；4：当前地区有线上课，正常展示；
     */
    public int msgCode;

}
