/*
 * Lazily created singleton request bean for guest logins, holding a guest's city and grade.
 * guestInfo copies a bean's token and non-empty fields into PreferenceUtil, and isGuest treats a
 * missing student_id as guest mode.
 */
package com.elbevio.america.activity.common;

import android.text.TextUtils;

import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.elbevio.america.activity.common.http.CommonRequestParam;

public class GuestBean extends CommonRequestParam {
    /**
     * volatile is required for the double-checked locking in getInstance, so a thread never sees a
     * partly built instance.
     */
    private static volatile GuestBean instance = null;
    public static final String TPYE = "login_user_type";
    public static final int TPYE_USER = 0;
    public static final int TPYE_YOUKE = 1;
    /**
     * True only for TPYE_YOUKE (1); TPYE_USER (0) or any other value gives false.
     */
    public static boolean isLoginFromYouke(int type) {
        return TPYE_YOUKE == type;
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static GuestBean getInstance() {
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

    public String tourist_id;
    public String city_code;
    public String city_name;
    public String grade_id;
    public String grade_name;
    public String local_city;
    public String local_city_name;

    public static boolean isGuest() {
        // A null or empty stored student_id both count as guest.
        return TextUtils.isEmpty(PreferenceUtil.getStr("student_id"));
    }

    public static void guestInfo(GuestBean bean) {
        if (null != bean) {
            // A null bean stores nothing; otherwise the same token is written under both "token"
            // and "guest_token", and the session is marked logged in and complete.
            PreferenceUtil.put("token", bean.getToken());
            PreferenceUtil.put("guest_token", bean.getToken());
            PreferenceUtil.put("have_login", true);
            PreferenceUtil.put("complete", "1");
            // Empty or null fields are skipped, so any value stored earlier under that key stays
            // unchanged.
            if (!TextUtils.isEmpty(bean.city_code)) {
                PreferenceUtil.put("user_city_code", bean.city_code);
            }
            if (!TextUtils.isEmpty(bean.city_name)) {
                PreferenceUtil.put("user_city_name", bean.city_name);
            }
            if (!TextUtils.isEmpty(bean.grade_id)) {
                PreferenceUtil.put("user_grade_id", bean.grade_id);
            }
            if (!TextUtils.isEmpty(bean.grade_name)) {
                PreferenceUtil.put("user_grade_name", bean.grade_name);
            }
            if (!TextUtils.isEmpty(bean.local_city)) {
                PreferenceUtil.put("local_city", bean.local_city);
            }
            if (!TextUtils.isEmpty(bean.local_city_name)) {
                PreferenceUtil.put("local_city_name", bean.local_city_name);
            }
            StringBuilder sb = new StringBuilder();
            sb.append("TouristLoginInfo ");
            if (!TextUtils.isEmpty(bean.city_name)) {
                sb.append(bean.city_name).append(" ");
            }
            if (!TextUtils.isEmpty(bean.grade_name)) {
                sb.append(bean.grade_name).append(" ");
            }
            if (!TextUtils.isEmpty(PreferenceUtil.getStr("guest_token"))) {
                sb.append(PreferenceUtil.getStr("guest_token"));
            }
            sb.append("\n");
        }
    }
}
