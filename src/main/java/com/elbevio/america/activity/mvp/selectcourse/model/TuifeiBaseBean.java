/*
 * Carries one refund record for a stage: order and trade numbers, stage identity, several
 * timestamps kept as text, curriculum counts and money amounts, plus refund reason, type and way.
 * Fields are protected so subclasses can use them directly, and access is plain get and set with
 * no validation or arithmetic between fields. The one derived value is the status check on
 * refundStatus, and a few public fields at the end sit outside the accessor pattern.
 */
package com.elbevio.america.activity.mvp.selectcourse.model;

import com.elbevio.america.activity.common.BaseBean;

public class TuifeiBaseBean extends BaseBean {

        protected String paymentOrderNo;
        protected String stageName;
        protected String stageNo;
        protected String token;
        /**
         * registId and registerId further down are two separate fields with their own accessors;
         * setting one never updates the other, so a caller must fill whichever one its reader
         * uses.
         */
        protected String registId;
        /**
         * Kept as a String while the other amounts are ints, so it is never summed or compared
         * with them here.
         */
        protected String actualAmount;
        /**
         * Times are stored as raw text with no parsing or ordering check, so nothing enforces that
         * apply, audit, bank submission and completion times come in sequence.
         */
        protected String applyRefundTime;
        protected String refundDoneTime;
        protected int refundStatus;
        protected String submitBankTime;
        protected String auditRefundTime;
        /**
         * Counts and int amounts default to 0 when never set, so an unset value reads the same as
         * a real zero; nothing here checks that absentCurriculumCount stays within
         * curriculumCount.
         */
        protected int curriculumCount;
        protected int absentCurriculumCount;
        /**
         * None of these amounts is computed from the others; actualRefundAmount holds whatever was
         * set, not tuition minus the deductions.
         */
        protected int actualPayableAmount;
        protected int tuitionRefundFee;
        protected int deductedTextbookFee;
        protected int deductedTaxs;
        protected int actualRefundAmount;
        protected String tradeNo;
        protected String refundType;
        protected String refundWay;

        protected String refundReasonId; //退款原因Id
        protected String refundReasonName; //退款原因Name

        protected String registerId;
        protected String phoneCaptcha;
        /**
         * A separate field from applyRefundTime; each has its own getter and setter and neither
         * falls back to the other when null.
         */
        protected String applyRefundTimeV2;

        public String getApplyRefundTimeV2() {
            return applyRefundTimeV2;
        }

        public void setApplyRefundTimeV2(String applyRefundTimeV2) {
            this.applyRefundTimeV2 = applyRefundTimeV2;
        }

        public String getRefundReasonId() {
            return refundReasonId;
        }

        public void setRefundReasonId(String refundReasonId) {
            this.refundReasonId = refundReasonId;
        }

        public String getRefundReasonName() {
            return refundReasonName;
        }

        public void setRefundReasonName(String refundReasonName) {
            this.refundReasonName = refundReasonName;
        }

        public String getPhoneCaptcha() {
            return phoneCaptcha;
        }

        public void setPhoneCaptcha(String phoneCaptcha) {
            this.phoneCaptcha = phoneCaptcha;
        }

        public String getRegisterId() {
            return registerId;
        }

        public void setRegisterId(String registerId) {
            this.registerId = registerId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getRegistId() {
            return registId;
        }

        public void setRegistId(String registId) {
            this.registId = registId;
        }

        public String getPaymentOrderNo() {
            return paymentOrderNo;
        }

        public void setPaymentOrderNo(String paymentOrderNo) {
            this.paymentOrderNo = paymentOrderNo;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        public String getRefundType() {
            return refundType;
        }

        public void setRefundType(String refundType) {
            this.refundType = refundType;
        }

        public String getRefundWay() {
            return refundWay;
        }

        public void setRefundWay(String refundWay) {
            this.refundWay = refundWay;
        }

        public int getCurriculumCount() {
            return curriculumCount;
        }

        public void setCurriculumCount(int curriculumCount) {
            this.curriculumCount = curriculumCount;
        }

        public int getAbsentCurriculumCount() {
            return absentCurriculumCount;
        }

        public void setAbsentCurriculumCount(int absentCurriculumCount) {
            this.absentCurriculumCount = absentCurriculumCount;
        }

        public int getActualPayableAmount() {
            return actualPayableAmount;
        }

        public void setActualPayableAmount(int actualPayableAmount) {
            this.actualPayableAmount = actualPayableAmount;
        }

        public int getTuitionRefundFee() {
            return tuitionRefundFee;
        }

        public void setTuitionRefundFee(int tuitionRefundFee) {
            this.tuitionRefundFee = tuitionRefundFee;
        }

        public int getDeductedTextbookFee() {
            return deductedTextbookFee;
        }

        public void setDeductedTextbookFee(int deductedTextbookFee) {
            this.deductedTextbookFee = deductedTextbookFee;
        }

        public int getDeductedTaxs() {
            return deductedTaxs;
        }

        public void setDeductedTaxs(int deductedTaxs) {
            this.deductedTaxs = deductedTaxs;
        }

        public int getActualRefundAmount() {
            return actualRefundAmount;
        }

        public void setActualRefundAmount(int actualRefundAmount) {
            this.actualRefundAmount = actualRefundAmount;
        }

        public String getStageNo() {
            return stageNo;
        }

        public void setStageNo(String stageNo) {
            this.stageNo = stageNo;
        }

        public String getStageName() {
            return stageName;
        }

        public void setStageName(String stageName) {
            this.stageName = stageName;
        }

        public String getActualAmount() {
            return actualAmount;
        }

        public void setActualAmount(String actualAmount) {
            this.actualAmount = actualAmount;
        }

        public String getApplyRefundTime() {
            return applyRefundTime;
        }

        public void setApplyRefundTime(String applyRefundTime) {
            this.applyRefundTime = applyRefundTime;
        }

        public String getRefundDoneTime() {
            return refundDoneTime;
        }

        public void setRefundDoneTime(String refundDoneTime) {
            this.refundDoneTime = refundDoneTime;
        }

        public int getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(int refundStatus) {
            this.refundStatus = refundStatus;
        }

        public String getSubmitBankTime() {
            return submitBankTime;
        }

        public void setSubmitBankTime(String submitBankTime) {
            this.submitBankTime = submitBankTime;
        }

        public String getAuditRefundTime() {
            return auditRefundTime;
        }

        public void setAuditRefundTime(String auditRefundTime) {
            this.auditRefundTime = auditRefundTime;
        }

        /**
         * True only when refundStatus equals exactly 2; for example a fresh object with
         * refundStatus 0 gives false, and after setRefundStatus(2) it gives true.
         */
        public boolean isStatusYiDaoZhang() {
            //财务到账
            return refundStatus == 2;
        }

        /**
         * These five fields are public with no accessors and, unlike the protected fields above,
         * are reached directly; the prices are strings, so they are not combined with the int
         * amounts.
         */
        public String endCurriculumTime;   //结束上课时间
        public String startCurriculumTime;  //开始上课时间
        public String payBill;     //阶段价格详细
        public String lastPrice;    //剩余课时价格详细
        public String price;   //阶段价格
    }
