/*
 * Serializable configuration payload returned by the getConfig API call. ImConfig.getConfigInfo
 * copies a subset of these fields into preferences under its own key names, such as class_type
 * under adjust_transf_tabe.
 */
package com.elbevio.america.activity.common.config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConfigInfo implements Serializable {

    public String robotFlag;
    public String updateUsernameSwitch;
    public String refundAgreementSwitch;
    /**
     * Stored as an int by getConfigInfo under the key webview_ssl_onoff_net.
     */
    public int webview_ssl_onoff;
    public String choose_course_model;
    public boolean hk_show_cs;
    public boolean inReadState;

    public String customer_service_telephone_numbers;

    /**
     * A non-static inner class, so each instance is tied to an enclosing ConfigInfo.
     */
    public class Security implements Serializable {
        public String android_key;
        public String android_package;
    }

    public List<Security> security_config;
    public boolean enableShowCommentClassBanner;
    public String commentClassBannerUrl;
    public int commentClassBannerScore;
    /**
     * Saved as coupon_select_num in preferences.
     */
    public int virtualCouponMaxSelect;
    public String handoutAddr;
    //上报埋点数
    public String reportCount;
    //上报埋点时间
    public String reportTime;
    //类型 为A 表示A类型 为B表示B类型
    public String class_type;
    public ArrayList<String> unusedSessionId;
    //机构的groupId
    public String peiyou_csIdMapping_selectCourse;
    public String peiyou_csIdMapping_adjustCourse;
    public String peiyou_csIdMapping_changeClass;
    public String peiyou_csIdMapping_kuabao;
    public String peiyou_csIdMapping_applyRefundableFee;
    public String peiyou_csIdMapping_refundableFeeDetail;
    public String peiyou_csIdMapping_changePhoneNum;
    public String peiyou_csIdMapping_bindPhoneNum;
    public long sysTime;
}
