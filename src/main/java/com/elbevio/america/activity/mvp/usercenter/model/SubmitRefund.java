/*
 * Serializable refund submission with a reason id and name, a phone code and a list of ClassInfo
 * entries, all set in one constructor. The list reference is stored as given, so this object
 * shares it with the caller.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;
import java.util.List;

public class SubmitRefund implements Serializable {
    public String reasonId;
    public String reasonName;
    public String phoneCode;
    public List<ClassInfo> registList;

    public SubmitRefund(String mReasonId, String mReasonName, String mPhoneCode, List<ClassInfo> mRegistList) {
        this.reasonId = mReasonId;
        this.reasonName = mReasonName;
        this.phoneCode = mPhoneCode;
        this.registList = mRegistList;
    }

    public static class ClassInfo implements Serializable {
        public boolean mainApply;
        public String registId;
        public String promotionId;
        public String promotionName;
        public String promotionType;
        public String promotionTypeName;

        /**
         * The parameter order differs from the field order: registId comes first, then the boolean
         * mainApply, then four promotion strings. Two swapped strings still compile, so callers
         * must keep this order.
         */
        public ClassInfo(String mRegistId, boolean mMainApply, String mPromotionId, String mPromotionName,
                String mPromotionType,
                String mPromotionTypeName) {
            this.registId = mRegistId;
            this.mainApply = mMainApply;
            this.promotionId = mPromotionId;
            this.promotionName = mPromotionName;
            this.promotionType = mPromotionType;
            this.promotionTypeName = mPromotionTypeName;
        }
    }
}
