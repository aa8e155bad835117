/*
 * A service center list response: a title, a background image, empty-state text and the list
 * entries.
 */
package com.elbevio.america.activity.mvp.servicecenter.model;

import java.io.Serializable;
import java.util.List;

public class SereverCenterListBean implements Serializable {
    public String title;//标题
    public String background_img;//背景图
    public String comment;//空状态
    public List<ServiceCenterBean> list;//列表
}
