/*
 * Central set of preference key strings used with PreferenceUtil, along with two helpers that read
 * through them. getToken returns the value stored under TOKEN. shoppingcartUnselected builds a
 * per-student key by appending the stored student id to a prefix. The keys are plain strings, so
 * changing a constant's value leaves any data saved under the old string unreachable.
 */
package com.elbevio.america.activity.common.prefs;

import com.garrora.xes.app.common.utils.PreferenceUtil;

/**
 * <p>描述：</p>
 * 1，SharePreference 的key的统一定义
 * <p>
 */

public class PrefKey {

    // 区分国内版本与美国版本
    public static final String NATIONAL_CODE = "national_code";
    /**
     * This is a value and not a key name, unlike the constants around it.
     */
    public static final String AMERICA_CODE = "1";
    /**
     * getToken below reads this key.
     */
    public static final String TOKEN = "token";
    /**
     * The stored name is the upper-case text itself, unlike the lower-case snake names of most of
     * its neighbours.
     */
    public static final String TOKEN_AUTO = "TOKEN_AUTO";
    /**
     * The value under this key becomes the suffix in shoppingcartUnselected, so storing a
     * different student id changes which cart key is read or written.
     */
    public static final String STUDENT_ID = "student_id";
    public static final String CURRENT_SERVERS = "current_servers";
    public static final String H5_CURRENT_SERVERS = "h5_current_servers";
    public static final String GIVEN_NAME = "given_name";//名
    public static final String FAMILY_NAME = "family_name";//姓
    /**
     * SelectCouesePrefUtils falls back to this value in all three grade-name getters when their
     * own key is empty.
     */
    public static final String USER_GRADE_NAME = "user_grade_name";//年级名称
    public static final String USER_NAME = "user_name";//姓名
    public static final String USER_SEX = "user_sex";//性别
    public static final String USER_EMAIL = "user_email";//邮箱
    public static final String ACCESS_KEY = "access_key";
    public static final String ACCESS_ID = "access_id";
    public static final String USER_CELLPHONE = "user_cellphone";//手机号
    public static final String USER_LOCAL_CELLPHONE = "user_local_cellphone";//手机为空时，弹窗的本地手机号
    public static final String USER_CARD_ID = "user_card_id";//身份证号
    public static final String USER_CITY_NAME = "user_city_name";//地址
    public static final String USER_CITY_CODE = "user_city_code";//地址
    public static final String USER_SECOND_CITY_NAME = "user_second_city_name";//备用地址
    public static final String USER_SECOND_CITY_CODE = "user_second_city_code";//备用地址
    public static final String CUSTOMER_NUMBERS = "customer_numbers";//客户编号
    /**
     * The stored names here are the bare "uid", "lng" and "lat", without the user_ prefix that the
     * neighbouring keys carry.
     */
    public static final String USER_UID = "uid";//UID
    public static final String USER_LNG = "lng";//使用用户的经度坐标
    public static final String USER_LAT = "lat";//使用用户的维度坐标
    /**
     * The stored name, "xes_only_device_id", differs from the constant's name, so look it up
     * through the constant.
     */
    public static final String DEVICE_ID = "xes_only_device_id";
    /**
     * SelectCouesePrefUtils falls back to this value in all three grade-id getters when their own
     * key is empty. The cola and not-cola getters also parse it as an integer.
     */
    public static final String USER_GRADE_ID = "user_grade_id";
    public static final String CLASS_BANNER_URL = "class_banner_url";
    /**
     * This pair is kept apart from USER_CITY_NAME and USER_CITY_CODE, even though the same comment
     * sits on both.
     */
    public static final String USER_LOCATION_CITY_NAME = "user_location_city_name";//地址
    public static final String USER_LOCATION_CITY_CODE = "user_location_city_code";//地址
    public static final String NETEASE_ID = "netease_id";//userId
    public static final String ACCOUNT = "account";//用户账号(网易云信)
    public static final String PASSWORD = "password";//用户密码(网易云信)
    public static final String NIM_TOKEN = "nim_token";//Token
    public static final String CHOOSE_COURSE_MODEL = "choose_course_model";//选课模式
    public static final String CLOUD_SCORE_NUMBER = "cloud_score_number";//可用云分数
    public static final String CLASS_BANNER_SCORE = "class_banner_score";//所有课里面云分数
    public static final String COUPON_SELECT_NUM = "coupon_select_num";//选中优惠券的数量


    //选课界面的缓存的key
    public static final String PY_SELECT_COURCE_GRADE_ID = "py_select_cource_grade_id";
    /**
     * The cola and not-cola keys hold their own grade id and name. SelectCouesePrefUtils
     * normalises each one differently when it reads them.
     */
    public static final String PY_SELECT_COURCE_GRADE_ID_COLA = "py_select_cource_grade_id_cola";
    public static final String PY_SELECT_COURCE_GRADE_NAME = "py_select_cource_grade_name";
    public static final String PY_SELECT_COURCE_GRADE_NAME_COLA = "py_select_cource_grade_name_cola";
    public static final String PY_SELECT_COURCE_GRADE_ID_NOT_COLA = "py_select_cource_grade_id_not_cola";
    public static final String PY_SELECT_COURCE_GRADE_NAME_NOT_COLA = "py_select_cource_grade_name_not_cola";

    //阅读绘本缓存
    public static final String READ_DISTRICT_ID = "read_district_id";
    /**
     * These keys for the picture-book reading cache are separate from the grade filter keys above.
     */
    public static final String READ_SCHOOL_ID = "read_school_id";
    public static final String READ_SCHOOL_NAME = "read_school_name";

    //webview的ssl开关
    public static final String SSL_ONOFF_NET = "webview_ssl_onoff_net";
    /**
     * This is the local counterpart of SSL_ONOFF_NET and is stored under a key of its own.
     */
    public static final String SSL_ONOFF_LOCAL = "webview_ssl_onoff_local";

    //点赞banner显示
    public static final String SHOW_COMMENT_BANNER = "show_comment_banner";

    //电子学生证校准的时间差
    public static final String SERVER_LOCAL_TIME_GAP = "server_local_time_gap";

    //上一版本号
    public static final String APP_VERSION = "app_version";

    public static final String PY_AVATAR = "py_avatar";
    //登录的token
    public static final String REFRESH_TOKEN = "refresh_token";

    public static final String IS_TOKEN_LOGIN = "is_token_login";

    /**
     * 本地弹窗信息
     */
    public static final String TOAST_FLAG = "toastFlag";
    /**
     * These camel-case names are generic, such as "title" or "update", so reusing the same string
     * for another meaning would read or overwrite this pop-up data.
     */
    public static final String TITLE = "title";
    public static final String SUB_TITLE = "subTitle";
    public static final String OK_BUTTON = "okButton";
    public static final String CANCEL_BUTTON = "cancelButton";
    public static final String IMAGE_URL = "imageUrl";
    public static final String JUMP_URL = "jumpUrl";
    public static final String COMPLETE = "complete";
    public static final String IGNORE = "ignore";
    public static final String UPDATE = "update";

    //是否展示过app隐私政策弹窗
    public static final String HAS_SHOW_POLICY = "is_app_safe_policy_shown";

    //学生卡展示时间
    public static final String STUDENT_CARD_TIME = "student_card_time";

    /**
     * Reads through PreferenceUtil each time, so it reflects the latest token written under TOKEN.
     */
    public static String getToken() {
        return PreferenceUtil.getStr(PrefKey.TOKEN);
    }

    //游客登录是否已经登录过
    public static final String GUEST_IS_LOGIN = "have_login";
    //游客登录token
    public static final String GUEST_TOKEN = "guest_token";
    //邮箱验证
    public static final String EMAIL_VERIFY = "email_verify";
    /**
     * The stored name is "adjust_transf_tabe". Always refer to it through this constant instead of
     * retyping it.
     */
    public static final String ADJUST_TRANSF_TABLE = "adjust_transf_tabe";
    //是否有新版本
    public static final String HAVE_NEW_VERSION = "have_new_version";
    //新版本更新次数
    public static final String NEW_UPDATE_TIMES = "new_update_times";
    //是否第一次点击选课界面的选课
    public static final String HAVE_TOUCHED_SETTING = "have_touched_setting";
    //未选择的商品
    public static final String SHOPPINGCART_UNSELECTED = "shoppingcart_unselected_";

    /**
     * The unselected-items key of the student stored now, read on every call so that a later
     * login finds its own items.
     */
    public static String shoppingcartUnselected() {
        // Example: a stored student id of "123" gives the key "shoppingcart_unselected_123".
        // SHOPPINGCART_UNSELECTED on its own is only the prefix and should not be used as a key.
        return SHOPPINGCART_UNSELECTED + PreferenceUtil.getStr(PrefKey.STUDENT_ID);
    }
    //阿里支付是否沙盒环境
    public static final String ALIPAY_SANDBOX = "ALIPAY_SANDBOX";
    /**
     * This key and REFUND_AGREEMENT_SWITCH are plain keys with no helper method.
     */
    public static final String NOTIFICATION_TIPS = "notification_tips";


    //是否打开过退款协议开关
    public static final String REFUND_AGREEMENT_SWITCH = "refund_agreement_switch";

}
