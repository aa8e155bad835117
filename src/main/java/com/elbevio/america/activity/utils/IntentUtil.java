/*
 * Collects static helpers that build an Intent for a target screen, attach the extras that screen
 * reads by string key, and start it from the caller's context, plus shared integer codes for class
 * types and page interactions. Login routing reads the stored token and completion flag to choose
 * between the main navigator and the login screen. Course-detail launches accept only the online,
 * dual-teacher and face-to-face class types and start nothing for any other value.
 * Customer-service launches assemble a SobotParamInfo through its builder and hand it to the
 * single-argument startSobotChat overload.
 */
package com.elbevio.america.activity.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.common.GuestBean;
import com.elbevio.america.activity.mvp.courcedetail.view.PYCourceDetialActivity;
import com.elbevio.america.activity.mvp.login.view.LoginNaviActivity;
import com.elbevio.america.activity.mvp.navigator.view.NavigatorActivity;
import com.elbevio.america.activity.mvp.selectcourse.model.CourseDetailInitBean;
import com.elbevio.america.activity.mvp.usercenter.model.CreateOrderResult;
import com.elbevio.america.activity.mvp.usercenter.model.PayChannel;
import com.elbevio.america.activity.mvp.usercenter.model.SobotParamInfo;
import com.elbevio.america.activity.mvp.usercenter.view.CheckstandActivity;
import com.elbevio.america.activity.mvp.usercenter.view.CrossReportActivity;
import com.elbevio.america.activity.mvp.usercenter.view.PYComfirmOrderActivity;
import com.elbevio.america.activity.mvp.usercenter.view.ShoppingRecommendActivity;

import java.util.ArrayList;

/**
 * 跳转统一管理
 */
public class IntentUtil {

    // 产品类型标识
    public static final String TRACK_FROM = "track_from";//跟踪类型
    /**
     * Class type codes; no constant here has the value 3, and toPYDetial launches only for ONLINE,
     * SHUANGSHI and FACE, so GONE (0) or any other value opens nothing.
     */
    public static final int CLASSTYPE_GONE = 0;//已下架
    public static final int CLASSTYPE_ONLINE = 1;//线上
    public static final int CLASSTYPE_SHUANGSHI = 2;//双师
    public static final int CLASSTYPE_FACE = 4;//面授

    // 页面交互时的intent标识
    public static final int TARGET1_SCCOOL = 2;
    /**
     * Page-interaction codes; every value in this group, together with GRADE_INTENT and
     * EMAIL_INTENT, is distinct, so a check against one code cannot match another.
     */
    public static final int TARGET2_SCCOOL = 3;
    public static final int TARGET3_SCCOOL = 4;
    public static final int TARGET_SCCOOL = 5;
    public static final int CURRENT_SCCOOL = 6;
    public static final int USERNAME_INTENT = 7;
    public static final int EXCHANGE_COUPON = 8;    // 提恿兑换券
    public static final int ZK_COUPON_USE = 9;    // 折扣券
    public static final int PY_COUPON_USE = 17;    // PY优惠券
    public static final int CROSS_REPORT_TIPS = 18;    // 开学报告提示
    public static final int DEFAULT_ADDRESS = 19;
    //选择年级和学科
    public final static int GRADE_INTENT = 16;
    //邮箱
    public static final int EMAIL_INTENT = 21;


    /**
     * 跳转到激活页面
     * @param mContext
     */
    public static void toLoginFromSafePolicy(Activity mContext) {
        // 主要用于，用户在首次登录完成隐私政策页面直接跳转登录页面
        String token = PreferenceUtil.getStr("token");
        // complete must equal "1" exactly; a null or any other value counts as not finished, and
        // calling equals on the literal avoids a NullPointerException when it is null.
        String complete = PreferenceUtil.getStr("complete");
        // Both a non-empty token and a finished flag are needed to reach the navigator; for
        // example, a stored token with complete "0" still goes to the login screen.
        if (!TextUtils.isEmpty(token) && "1".equals(complete)) {
            Intent intent = new Intent(mContext, NavigatorActivity.class);
            intent.putExtra("show_loading_view", false);// 针对陌生人的激活不需要loading
            mContext.startActivity(intent);
            // Passing 0 for both animations starts the navigator with no transition.
            mContext.overridePendingTransition(0, 0);
        } else {
            // 没有激活
            Intent intent = new Intent(mContext, LoginNaviActivity.class);
            // The from extra is set only for guests; other users get the intent without it.
            if (GuestBean.isGuest()) {
                intent.putExtra("from", mContext.getString(R.string.hk_new_user_active));
            }
            mContext.startActivity(intent);
        }

    }

    /**
     * 跳转到激活页面
     * @param mContext
     */
    public static void toLogin(Activity mContext) {
        // Same routing as toLoginFromSafePolicy; the only difference is that the navigator is told
        // to show its loading view.
        String token = PreferenceUtil.getStr("token");
        String complete = PreferenceUtil.getStr("complete");
        if (!TextUtils.isEmpty(token) && "1".equals(complete)) {
            Intent intent = new Intent(mContext, NavigatorActivity.class);
            intent.putExtra("show_loading_view", true);
            mContext.startActivity(intent);
            mContext.overridePendingTransition(0, 0);
        } else {
            // 没有激活
            Intent intent = new Intent(mContext, LoginNaviActivity.class);
            if (GuestBean.isGuest()) {
                intent.putExtra("from", mContext.getString(R.string.hk_new_user_active));
            }
            mContext.startActivity(intent);
        }

    }

    /**
     * 跳转到商品详情页,并带有弹框
     * @param mContext
     */
    public static void toShoppingRecommend(Context mContext) {
        // Empty strings fill msg and activityId, so the receiving screen gets both keys present
        // but blank.
        toShoppingRecommend(mContext,"","");
    }

    // 跳转到订单确认页,参数需要createOrderResult，fromWhereType，payChannleList
    public static void toOrderConfirm(Context mContext, CreateOrderResult createOrderResult, String fromWhereType, ArrayList<PayChannel> payChannleList) {
        // Extras go under the keys bean, fromWhereType and payChannleList; toCheckstand uses the
        // same first two keys.
        Intent intent = new Intent(mContext, PYComfirmOrderActivity.class);
        intent.putExtra("bean", createOrderResult);
        intent.putExtra("fromWhereType", fromWhereType);
        intent.putExtra("payChannleList", payChannleList);
        mContext.startActivity(intent);
    }

    // 跳转到订单确认页面，参数需要createOrderResult，fromWhereType
    public static void toOrderConfirm(Context mContext, CreateOrderResult createOrderResult, String fromWhereType) {
        // Same as the four-argument overload but without payChannleList, so that extra is absent
        // from the intent.
        Intent intent = new Intent(mContext, PYComfirmOrderActivity.class);
        intent.putExtra("bean", createOrderResult);
        intent.putExtra("fromWhereType", fromWhereType);
        mContext.startActivity(intent);
    }

    // 跳转到双师，面授课的详情页
    public static void toPYDetial(Context context, String claId, String courseId, int classtype,
                                  String secondClassType, boolean isJustShow, String trackeFrom) {
        // Delegates with isCourseRecommend set to false.
        toPYDetial(context, claId, courseId, classtype, secondClassType, isJustShow, trackeFrom, false);
    }
    // 跳转到双师，面授课的详情页,转码用isCourseRecommend参数用来标识是不是从课程推荐页面进来的
    public static void toPYDetial(Context context, String claId, String courseId, int classtype,
                                  String secondClassType, boolean isJustShow, String trackeFrom, boolean isCourseRecommend) {
        // Guard on the class type: for example, classtype 2 passes and opens the detail page,
        // while 0 (GONE) or 3 falls through and nothing is started.
        if ((classtype == IntentUtil.CLASSTYPE_ONLINE || classtype == IntentUtil.CLASSTYPE_SHUANGSHI || classtype == IntentUtil.CLASSTYPE_FACE)) {
            Intent intent = new Intent();
            // Online, dual-teacher and face-to-face all open PYCourceDetialActivity, and all carry
            // isCourseRecommend.
            switch (classtype) {
                case CLASSTYPE_ONLINE:
                case CLASSTYPE_SHUANGSHI:
                    intent.setClass(context, PYCourceDetialActivity.class);
                    intent.putExtra("isCourseRecommend",isCourseRecommend);
                    break;
                case CLASSTYPE_FACE:
                    intent.setClass(context, PYCourceDetialActivity.class);
                    intent.putExtra("isCourseRecommend",isCourseRecommend);
                    break;
            }
            // These extras are added for every accepted type after the switch has set the target
            // class, and classtype travels with the intent because the target class is the same
            // for all three types.
            intent.putExtra("classtype", classtype);
            intent.putExtra("claId", claId);
            intent.putExtra("courseId", courseId);
            intent.putExtra("isJustShow", isJustShow);
            intent.putExtra("secondClassType", secondClassType);
            intent.putExtra(IntentUtil.TRACK_FROM, trackeFrom);
            context.startActivity(intent);
        }
    }

    public static void toPYDetial(Context context, CourseDetailInitBean initBean) {
        // Unpacks initBean's seven values into the eight-argument overload; initBean must be
        // non-null.
        toPYDetial(context, initBean.getClaId(), initBean.getCourseId(), initBean.getClasstype(), initBean.getSecondClassType(),
                initBean.isJustShow(), initBean.getTrackeFrom(), initBean.isCourseRecommend());
    }

    // 启动智齿客服聊天页面
    public static void startSobotChat(Context context, int businessType) {
        // Builds parameters with only the business type and customType -1, leaving the other
        // builder fields unset by this call.
        SobotParamInfo sobotParamInfo = new SobotParamInfo.Builder(context)
                .businessType(businessType)
                .customType(-1)
                .build();
        // businessType 入口类型，直接影响skillId
        startSobotChat(sobotParamInfo);
    }

    public static void startSobotChat(SobotParamInfo sobotParamInfo) {
    }

    /**
     * 跳转到商品详情页,并带有弹框
     * @param mContext
     */
    public static void toShoppingRecommend(Context mContext,String showMessage,String activityId) {
        // addresstype goes in through a Bundle while msg and activityId go in directly, but all
        // three end up in the same intent extras.
        Intent intent = new Intent(mContext, ShoppingRecommendActivity.class);
        Bundle bundle = new Bundle();
        // addresstype is always frommypage, whichever caller reaches this method.
        bundle.putString("addresstype", "frommypage");
        intent.putExtras(bundle);
        intent.putExtra("msg", showMessage);
        intent.putExtra("activityId", activityId);
        mContext.startActivity(intent);
    }

    /**
     * 开学报告
     *
     * @param mContext
     */
    public static void tokuabao(Context mContext) {
        // No extras are attached; the report screen opens with nothing but the caller's context.
        Intent intent = new Intent(mContext, CrossReportActivity.class);
        mContext.startActivity(intent);

    }

    // 跳转到收银台页面，参数需要createOrderResult，fromWhereType
    public static void toCheckstand(Context mContext, CreateOrderResult createOrderResult, String fromWhereType) {
        // Carries the same bean and fromWhereType keys as toOrderConfirm but opens the cashier
        // screen instead.
        Intent intent = new Intent(mContext, CheckstandActivity.class);
        intent.putExtra("bean", createOrderResult);
        intent.putExtra("fromWhereType", fromWhereType);
        mContext.startActivity(intent);
    }

    // 启动智齿客服，defaultMessage 是智齿客服界面下面的一条默认文字，跟结果文字无关
    public static void startSobotChat(Context context, String courseInfo, String defaultMessage, int businessType, String skillId, String from) {
        // Unlike the business-type-only overload, this also sets the default send content, a
        // single course info string, the skill id and from, with customType -1 as in every builder
        // call here.
        SobotParamInfo sobotParamInfo = new SobotParamInfo.Builder(context)
                .businessType(businessType)
                .defaultSendContent(defaultMessage)
                .courseInfo(courseInfo)
                .skillId(skillId)
                .customType(-1)
                .from(from).build();
        startSobotChat(sobotParamInfo);
    }


    // 启动智齿客服，defaultMessage 是智齿客服界面下面的一条默认文字，跟结果文字无关
    public static void startSobotChat(Context context, ArrayList<String> courseInfolist, String defaultMessage, int businessType, String skillId, String from, boolean isList) {
        // Same as the previous overload but passes a list of course info strings through
        // courseInfoList.
        SobotParamInfo sobotParamInfo = new SobotParamInfo.Builder(context)
                .businessType(businessType)
                .defaultSendContent(defaultMessage)
                .courseInfoList(courseInfolist)
                .skillId(skillId)
                .customType(-1)
                .from(from).build();
        startSobotChat(sobotParamInfo);
    }
}
