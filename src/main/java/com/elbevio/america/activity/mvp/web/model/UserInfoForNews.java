/*
 * Takes a snapshot of the current user's profile values by copying them from stored preferences
 * into a serializable object. getUserInfoForNews builds a fresh instance on every call. A snapshot
 * therefore does not follow preference changes made after it was taken.
 */
package com.elbevio.america.activity.mvp.web.model;

import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.elbevio.america.activity.mvp.login.model.GuestBean;
import com.elbevio.america.activity.utils.AppCacheUtil;

import java.io.Serializable;

public class UserInfoForNews implements Serializable {

    public String grade = null;
    public String city = null;
    public String event_initiated_obj_value = null;
    public String uid = null;
    /**
     * getUserInfoForNews never assigns age, user_name or province, so they stay null unless set
     * elsewhere.
     */
    public String age;
    public String gradeName;
    public String sex;
    public String user_name;
    public String province;
    public String cityName;
    public boolean islogin;
    public String gid;

    public static UserInfoForNews getUserInfoForNews(){
        UserInfoForNews temp = new UserInfoForNews();
        temp.grade = PreferenceUtil.getStr("user_grade_id");
        temp.gradeName = PreferenceUtil.getStr("user_grade_name");
        temp.city = PreferenceUtil.getStr("user_city_code");
        temp.event_initiated_obj_value = PreferenceUtil.getStr("student_id");
        temp.uid= PreferenceUtil.getStr("uid");
        // islogin and gid both depend on GuestBean.isGuest, which is called twice. gid gets the
        // cached device id only for guests and stays null for logged-in users.
        temp.islogin= !GuestBean.isGuest();
        if (GuestBean.isGuest()) {
            temp.gid = AppCacheUtil.getCacheDeviceId();
        }
        temp.sex = PreferenceUtil.getStr("user_sex");
        temp.cityName = PreferenceUtil.getStr("user_city_name");
        return temp;
    }
}
