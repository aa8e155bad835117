/*
 * Holds shared code values as nested classes of constants grouped by domain: course and class
 * types, message and card types, action links, customer-service entry labels, payment addresses,
 * channels and types. It also has a few static helpers that compare a raw value against one of
 * these codes. Most groups are final String or int constants, while several payment and business
 * groups are plain mutable static fields.
 */
package com.elbevio.america.activity.utils;

public class ValueMap {

    /**
     * These codes are strings, so compare them with equals rather than ==.
     */
    public static class NewCourseType
    {
        public static final String SMALL_COURSE = "0"; //普通小课，小课大课的一种，以及之前所有小课

        public static final String LONG_COURSE = "1"; //长课，小课大课的一种。
    }

    /**
     * Int codes 1, 2 and 4; isPYFaceClass tests only CLASSTYPE_FACE.
     */
    public static class PYClassType
    {
        public static final int CLASSTYPE_ONLINE = 1; //在线1V1

        public static final int CLASSTYPE_SHUANGSHI = 2; //双师

        public static final int CLASSTYPE_FACE = 4; //面授
    }

    public static class ZKClassType
    {
        public static final String GROUP_CLASS = "2"; //群直播

        public static final String DABAN_CLASS = "3"; //大班直播

        public static final String PRIVATE_CLASS = "7"; //私教训练营

        public static final String DIANBO_CLASS = "8"; //预录播

        public static final String V1V1_CLASS = "101"; //精品1v1

        public static final String JINGPIN_CLASS = "102"; //精品小班课

        public static final String QIRENBAN_CLASS = "103"; //精品七人班

        public static final String DUANQI_CLASS = "104"; //短期精品

        public static final String ONLINE_CLASS_ALL = "100"; //在线课程（精品课）

        public static final String LOGO = "";


        /**
         * Case-insensitive and null-tolerant: "104" and "102" give true, while "101", "103" and
         * null give false, because equalsIgnoreCase returns false for null.
         */
        public static boolean isJingPinClass(String clatype){
            return JINGPIN_CLASS.equalsIgnoreCase(clatype) || DUANQI_CLASS.equalsIgnoreCase(clatype);
        }
    }

    public static class RefundZKorPY
    {
        public static final String PEIYOU = "1";

        public static final String ZHIKANG = "2";
    }

    /**
     * The int values are not in declaration order, and their numbering differs from the String
     * MessageType codes, where the important notice is "1" and the business reminder is "2"; use
     * the named constant, not the number.
     */
    public static class BizType{
        public static final int PushNotice         = 0;
        public static final int ImprotantNotice    = 2;
        public static final int BusinessNotice     = 1;
    }

    public static class MessageType
    {
        public static final String IMPROTENT_NOTICE = "1"; //重要通知

        public static final String BUSINESS_REMINDER = "2"; //业务提醒

        public static final String STUDY_CONSULTANT = "3"; //学习顾问（课程分步消息等）

        public static final String CLASS = "4"; //课程

        public static final String ONLINE_SERVICE = "5"; //在线客服

        public static final String TEACHER = "6"; //教师相关
    }

    public static class ActionUrlType{
        public static final String EVALUATION="native://admission_diagnose";//入学测评
        public static final String SCHOOL_DAY_TEST="native://school_day_test";//开学摸底测试
        public static final String CUSTOMER_SERVICE = "native://customer_service";
        public static final String CLASS_DETAIL="native://class_detail";
        public static final String BUY_LIST="native://buy_list";
        public static final String PAID_PAGE="native://paid_page";

    }

    /**
     * ActionType codes are the digit strings "0" to "3"; compare them as strings.
     */
    public static class ActionType{
        public static final String ActionTypeZore="0";//无连接
        public static final String ActionTypeOne="1";//浏览器
        public static final String ActionTypeTwo="2";//网页地址
        public static final String ActionTypeThree="3";//其他
    }

    public static class CardBusinessType{
        public static final String CardBusinessType_business = "6"; //服务卡片点击跳转首页
        public static final String CardBusinessType_business_notice = "7"; //业务卡片消息
        public static final String CardBusinessType_important_message = "8";//重要卡片消息
        public static final String CardBusinessType_feedback = "9";//教师反馈卡片消息
        public static final String CardBusinessType_mini_course = "11";//小课学习
    }
    /**
     * These are human-readable page labels, not codes. Several names (DABAN_CLASS, DIANBO_CLASS,
     * GROUP_CLASS, PRIVATE_CLASS, QIRENBAN_CLASS, JINGPIN_CLASS) also exist in ZKClassType with
     * numeric strings, so qualify them by the nested class.
     */
    public static class CustomerEntrance{
        public static final String MESSAGE_PY_CONTACT="通讯录-培优在线客服";
        public static final String MESSAGE_PY_LIST="消息-培优在线客服";
        public static final String APP_BIND_PHONE="APP内绑定手机号页面";
        public static final String DABAN_CLASS="在线1V1大班课详情页";
        public static final String DIANBO_CLASS="在线1V1点拨课详情页";
        public static final String QIRENBAN_CLASS="小组课（七人班）详情页";
        public static final String GROUP_CLASS="在线1V1小组课详情页";
        public static final String PY_DOUBLE="双师课详情页";
        public static final String PRIVATE_CLASS="在线1V1定制课详情页";
        public static final String ON_LINE="在线1V1详情页";
        public static final String MESSAGE_ZK_CONTACT="通讯录-智康在线客服";
        public static final String MESSAGE_ZK_LIST="消息-智康在线客服";
        public static final String JINGPIN_CLASS="精品1V1详情页";
        public static final String PY_SECOND_COURSE="第二课堂详情页";
        public static final String PY_ONLINE="在线课详情页";
        public static final String PY_FACE="面授课详情页";
        public static final String APP_CHANGE_PHONE="更改手机号-绑定新账号页面";
        public static final String DAI_TIAOKE="培优-选择待调课次页";
        public static final String ZHUANBAN_LIST="转班列表页";
        public static final String KUAIBAO_LIST="跨报列表页";
        public static final String SHENQING_TUIFEI="培优申请退费详情页";
        public static final String TUIFEI_DETIAL="退费进度详情页";

    }

    /**
     * Only the exact string "1" counts; null, " 1" or "01" return false, and calling "1".equals
     * avoids a null dereference.
     */
    public static boolean isSecondClass(String biztype){
        return "1".equals(biztype);
    }

    /**
     * True only when classtype equals 4, so CLASSTYPE_ONLINE (1) and CLASSTYPE_SHUANGSHI (2)
     * return false.
     */
    public static boolean isPYFaceClass(int classtype){
        return classtype==PYClassType.CLASSTYPE_FACE;
    }

    public static class TransfClass{
        public static final String CREATE_ORDER = "6001";
        public static final String HAVE_ORDER = "6003";
    }

    public static class UserCenterFlowType{
        public static final int notBanner = 1;//无banner
        public static final int bannaer = 2;//有banner
    }

    /**
     * These are the strings "1" and "2", whereas UserCenterFlowType uses the ints 1 and 2, so the
     * same digit needs the matching type.
     */
    public static class UserCenterFlowUrlType{
        public static final String NATIVE_PAGE = "1";//native页面
        public static final String HTML_PAGE = "2";//html页面
    }

    public static class ClassAppraiseType{
        public static final int APPRAISE_COMMON_OLD = 0;//老版评价，无勾选
        public static final int APPRAISE_COMMON = 1;//普通评价
        public static final int APPRAISE_CHANGE_TEACHER = 2;//转教评价
    }

    public static class ClassAppraiseCallBack{
        public static final int CALL_BACK = 1;//已回访
        public static final int NOT_CALL_BACK = 0;//未回访
    }

    /**
     * Release and debug cashier addresses kept as constants; nothing here chooses between them.
     */
    public static class WeChatPay{
        public static final String WeChatPay_Url = "https://cashier.cn-shop.example/payment";              /*线上收银台地址*/
        public static final String WeChatPay_url_debug = "http://cashier-beta.cn-shop.example/payment";     /*电信收银台地址：*/

        public static final String WeChatPay_Preview = "http://pay-cashier-test.cn-shop.example/payment";
    }

    /**
     * The second cashier pair, again with no selection logic in this class.
     */
    public static class VisaPay {
        public static final String VisaPay_Url = "https://cashier.intl-shop.example/payment";
        public static final String VisaPay_url_debug = "https://cashier-beta.intl-shop.example/payment";
    }
    /**
     * These fields are not final, so they are read at run time and cannot serve as switch case
     * labels; any assignment changes the value for every reader.
     */
    public static class DoBundCoupons{
        public static int coupons_refresh = 1; //home会返回优惠券
        public static int coupons_not_refresh = 0;//home不会返回优惠券
    }
    /**
     * Channel ids are unrelated to the PaymentType values below; for example,
     * payment_channel_alipay is 14 while payment_type_aliPay is 0.
     */
    public static class PaymentChannel{
        public static int payment_channel_weixin           = 103;
        public static int payment_channel_alipay_trade     = 105;
        public static int payment_channel_alipay           = 14;
        public static int payment_channel_yin_lian         = 17;
        public static int payment_channel_cmb              = 20;
        public static int payment_channel_yinlianqr        = 21;
        public static int payment_channel_yinlianzhongxin  = 100;
        public static int payment_channel_visa             = 108;
        public static int payment_channel_paypal           = 109;
    }
    /**
     * payment_type_none uses -1 as the no-selection value, below all real types from 0 to 4.
     */
    public static class PaymentType{
        public static int payment_type_none = -1;
        public static int payment_type_aliPay = 0;
        public static int payment_type_yinlian = 1;//银联
        public static int payment_type_cmb = 2;
        public static int payment_type_zeroPay = 3;
        public static int payment_type_wechatPay = 4;
    }
    /**
     * Non-final String tags; compare them with equals.
     */
    public static class PayFromWhere{
        public static String WAIT_ORDER = "waitOrder";
        public static String CONFIRM_ORDER = "confirmOrder";
        public static String TRANSFER_ORDER = "transferOrder";
    }
    /**
     * A shared mutable global that starts at 0; every reader sees the last value assigned
     * anywhere.
     */
    public static int ClientType = 0;//为了区分客户端班型
    /**
     * Keep these as strings, because the leading zero in "01" and "02" is lost if they are parsed
     * as int.
     */
    public static class businessNoType{
        public static String businessNo_one = "01";
        public static String businessNo_two = "02"; //业务编号
    }
    /**
     * Lowercase source tags, compared as strings.
     */
    public static class GoodClassSource{
        public static final String ORDER = "order";//支付尾款页面
        public static final String CLASS = "class";//课程支付页
    }
}
