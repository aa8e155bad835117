/*
 * Request parameters and stored state for a guest login, kept as one lazily created instance.
 * guestInfo copies a bean returned by the server into PreferenceUtil. isGuest later decides guest
 * status only from the stored student_id, a key guestInfo does not write.
 */
package com.elbevio.america.activity.mvp.login.model;

import android.text.TextUtils;

import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.elbevio.america.activity.common.http.CommonRequestParam;

public class GuestBean extends CommonRequestParam {

    public static final String TPYE = "login_user_type"; // 用户类型
    public static final int TPYE_USER = 0; //用户
    public static final int TPYE_YOUKE = 1; //游客

    public String tourist_id; //游客
    public String city_code; // 游客注册城市code
    public String city_name; // 游客注册城市name
    public String local_city;
    public String local_city_name;
    public String grade_id;
    public String grade_name;

    /**
     * Compares the value against TPYE_YOUKE: a type of 1 gives true, and 0 (TPYE_USER) or any
     * other value gives false.
     */
    public static boolean isLoginFromYouke(int type) {
        return TPYE_YOUKE == type;
    }

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * object.
     */
    private static volatile GuestBean instance = null;

    public static GuestBean getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (GuestBean.class) {
                if (instance == null) {
                    instance = new GuestBean();
                }
            }
        }
        return instance;
    }

    private GuestBean() {
    }

    public static boolean isGuest() {
        String studentId = PreferenceUtil.getStr("student_id");
        // TextUtils.isEmpty treats null and "" alike, so a missing or blank student_id counts as a
        // guest.
        return TextUtils.isEmpty(studentId);
    }

    /**
     * 游客信息
     */
    public static void guestInfo(GuestBean beanT) {
        if (beanT != null) {
            // token
            PreferenceUtil.put("token", beanT.getToken());
            // The same token is stored under both "token" and "guest_token".
            PreferenceUtil.put("guest_token", beanT.getToken());

            PreferenceUtil.put("have_login", true);
            PreferenceUtil.put("complete", "1");

            // Each optional field is stored only when it is non-empty, so an empty value leaves
            // any earlier saved value in place.
            if (!TextUtils.isEmpty(beanT.city_code)) {
                PreferenceUtil.put("user_city_code", beanT.city_code);
            }
            if (!TextUtils.isEmpty(beanT.city_name)) {
                PreferenceUtil.put("user_city_name", beanT.city_name);
            }
            if (!TextUtils.isEmpty(beanT.grade_id)) {
                PreferenceUtil.put("user_grade_id", beanT.grade_id);
            }
            if (!TextUtils.isEmpty(beanT.grade_name)) {
                PreferenceUtil.put("user_grade_name", beanT.grade_name);
            }
            if (!TextUtils.isEmpty(beanT.local_city)) {
                PreferenceUtil.put("local_city", beanT.local_city);
            }
            if (!TextUtils.isEmpty(beanT.local_city_name)) {
                PreferenceUtil.put("local_city_name", beanT.local_city_name);
            }
        }
    }
}
