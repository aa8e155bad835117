/*
 * Holds the mixed class settings for a course detail and can copy them out of a
 * PYCourceDetialFaceResponseBean through fork.
 */
package com.elbevio.america.activity.mvp.courcedetail.model;

import com.elbevio.america.activity.common.BaseBean;

import java.util.List;

public class PYMixClassBean extends BaseBean {
    /**
     * 是否是混合班类型
     */
    public int is_mixed_class;
    /**
     * 混合班模式提示语
     */
    public String mixed_class_style_tip;
    /**
     * 混合班模式详情
     */
    public String mixed_class_style_url;
    /**
     * 混合班排课信息提示语
     */
    public String mixed_online_schedule_tip;
    /**
     * 混合班排课信息
     */
    public List<PYCourceDetialFaceResponseBean.ClaStageMsgBean.ClaDetailMsgBean> mixed_online_schedule;

    /**
     * True only when is_mixed_class equals 1; 0, which is the default, and any other value give
     * false.
     */
    public boolean isPYMixClass() {
        return is_mixed_class == 1;
    }


    /**
     * Returns null for a null face. Otherwise it copies the five mixed class fields, and the
     * schedule list is shared with face rather than copied.
     */
    public static PYMixClassBean fork(PYCourceDetialFaceResponseBean face) {
        if (face == null) return null;
        PYMixClassBean bean = new PYMixClassBean();
        bean.is_mixed_class = face.is_mixed_class;
        bean.mixed_class_style_tip = face.mixed_class_style_tip;
        bean.mixed_class_style_url = face.mixed_class_style_url;
        bean.mixed_online_schedule_tip = face.mixed_online_schedule_tip;
        bean.mixed_online_schedule = face.mixed_online_schedule;
        return bean;
    }
}
