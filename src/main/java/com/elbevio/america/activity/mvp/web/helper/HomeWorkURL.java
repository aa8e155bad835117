/*
 * Builds the web addresses the app opens in its H5 pages. Most are made by appending fixed paths
 * to URL_HOST, once, when the class is first initialized. The nested HBNetConfig holds upload and
 * file hosts that do not depend on that host. Some entries are prefixes or templates rather than
 * full addresses: the homework list addresses end in "classId=" so the caller can append an id,
 * and the news detail address has two %s slots for String.format, first the source and then the
 * article id.
 */
package com.elbevio.america.activity.mvp.web.helper;

import com.elbevio.america.activity.app.XesAPP;

/**
 * 作业H5请求URL
 */
public class HomeWorkURL {
    /**
     * Read once at class initialization, so the app singleton must already know its H5 host when
     * this class is first touched. Reassigning this non-final field later does not change the
     * final addresses built from it, because they captured its value when they were initialized.
     */
    public static String URL_HOST = XesAPP.getInstance().getCurrentH5ServerHost() + "/h5";

    /**
     * 在线教育如何进行
     */
    public static final String ONLIE_HOW_TO_TEACH = "https://m.learning.example/course/guide";
    public static final String SAFE_POLICY = URL_HOST + "/help/privacy";
    public static final String CANCELLATION_ACCOUNT = URL_HOST + "/help/logout";
    /**
     * 测评
     */
    private static String URL_CEPING_TEST = "https://assess-test.learning.example/login/loginByKey";
    private static String URL_CEPING_OFFICAL = "https://assess.learning.example/login/loginByKey";
    /**
     * The condition compares two equal literals, so this always takes the official assessment
     * address. The two private fields above must stay declared before this line, because static
     * fields are initialized in textual order.
     */
    public static String URL_CEPING = "release".equals("release") ? URL_CEPING_OFFICAL : URL_CEPING_TEST;

    /**
     * 作业H5界面 首页
     */
    public static final String URL_PAPER_HANDOUT = URL_HOST + "/taskHandout";
    /**
     * 学在线作业列表
     */
    public static final String URL_PAPER_ONLINE = URL_PAPER_HANDOUT + "/online?classId=";
    /**
     * 双师课作业列表
     */
    public static final String URL_PAPER_DT = URL_PAPER_HANDOUT + "/dbTeacher?classId=";
    /**
     * 面授课作业列表
     */
    public static final String URL_PAPER_FACE = URL_PAPER_HANDOUT + "/coach?classId=";

    /**
     * 学习报告H5 首页
     */
    public static final String URL_LEARNING_REPORT = URL_HOST + "/report";

    /**
     * 发面列表H5 首页
     */
    public static final String URL_HANDOUT_HISTORY_LIST = URL_HOST + "/taskhandout/history";

    /**
     * 学在线 及自主学习答题卡
     */
    public static final String URL_DATIKA = URL_HOST + "/exercise/online/answerSheet";

    /**
     * 双师答题卡
     */
    public static final String URL_DOUBLE_TEACHERS_ANSWER_SHEETS = URL_HOST + "/exercise/dbTeacher/answerSheet";

    /**
     * 退费协议
     */
    public static final String TUIFEI_XIEYI = URL_HOST + "/Protocol/USArefundPolicy";
    /**
     * 退费须知
     */
    public static final String TUIFEI_XUZHI = URL_HOST + "/Protocol/USArefundPolicy";
    /**
     * 动态详情
     */
    public static final String URL_NEWS_DETAIL = URL_HOST + "/feeds?from=%s&articleId=%s";

    /**
     * 网络地址都放在此
     */
    public static class HBNetConfig {
        /**
         * 七牛接口地址
         */
        public static final String QINIU_HOST = "https://upload.qiniu.com";
        /**
         * 七牛图片域名
         */
        public static final String IMAGE_HOST = "https://file.files.example/";
        /**
         * 文件上传服务器
         */
        @SuppressWarnings("SpellCheckingInspection")
        public static final String HB_FILE_HOST_OFFICAL = "https://mobile.files.example";
        /**
         * Plain http test host, defined beside the https production host; nothing in this class
         * chooses between the two.
         */
        public static final String HB_FILE_HOST_TEST = "http://test.mobile.files.example";
    }

    /***************************订单跳转H5***********************************************************************************/
    //在线 滴滴课 更多详细
    public static final String ONLINE_MORE_DETIAL = URL_HOST + "/alipayConfigParam/courseDetail";

}
