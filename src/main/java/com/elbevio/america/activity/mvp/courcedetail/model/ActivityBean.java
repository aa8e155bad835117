/*
 * Holds one promotion record, with its list of class entries in promotion_class, and reports
 * whether the promotion should be shown as an OMO offer.
 */
package com.elbevio.america.activity.mvp.courcedetail.model;

import java.io.Serializable;
import java.util.List;

/**
 * 活动接口实体类
 */
public class ActivityBean implements Serializable {
    public String promotionId;

    public String promotionName;

    public String promotionType;

    public String promotionTypeName;

    public String displayType;

    public int ifTrueOmoClass;

    public List<OMOClassInfo> promotion_class;

    /**
     * True only when promotionType is exactly "11" and displayType is exactly "1". A null in
     * either field gives false, because equals is called on the literal and not on the field.
     */
    public boolean isOMO() {
        return  "11".equals(promotionType) && "1".equals(displayType);
    }

    /**
     * promotion_class is left out, so the class list never appears in this text.
     */
    @Override
    public String toString() {
        return "ActivityBean{" +
                "promotionId='" + promotionId + '\'' +
                ", promotionName='" + promotionName + '\'' +
                ", promotionType='" + promotionType + '\'' +
                ", promotionTypeName='" + promotionTypeName + '\'' +
                ", displayType='" + displayType + '\'' +
                ", ifTrueOmoClass='" + ifTrueOmoClass + '\'' +
                '}';
    }

}
