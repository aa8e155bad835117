/*
 * Stores and reads the grade filters of the course-selection screens, keeping three separate id
 * and name pairs: a plain one, a cola one and a not-cola one. Each getter returns its own stored
 * value and falls back to the user's grade id or name when that is empty. The cola id getter turns
 * a positive id into "-6" and stores "大班" as the cola name. The not-cola getter turns a negative
 * id into "1" and stores "小学一年级". The combined setters write one value to all three keys.
 */
package com.elbevio.america.activity.common.prefs;

import android.text.TextUtils;

import com.garrora.xes.app.common.utils.PreferenceUtil;

/**
 * 选课界面当前选中数据的管理类，key的集中缓存的地方
 */

public class SelectCouesePrefUtils {

    //获取选课界面的当前筛选GradeId
    public static String getPYSelectcourceGradeid() {
        // Example: with no filter stored and a user grade of "3", this returns "3". If both reads
        // are empty, the second one is returned as it is.
        String GradeId = PreferenceUtil.getStr(PrefKey.PY_SELECT_COURCE_GRADE_ID);
        if (TextUtils.isEmpty(GradeId)) {
            GradeId = PreferenceUtil.getStr(PrefKey.USER_GRADE_ID);
        }
        return GradeId;
    }

    /**
     * cola选课界面的年级id，正数年级统一换成大班(-6)
     */
    public static String getPYSelectcourceGradeidCola() {
        String GradeId = PreferenceUtil.getStr(PrefKey.PY_SELECT_COURCE_GRADE_ID_COLA);
        if (TextUtils.isEmpty(GradeId)) {
            GradeId = PreferenceUtil.getStr(PrefKey.USER_GRADE_ID);
            // An empty fallback passes through. Otherwise both branches need a numeric id. A
            // non-numeric value throws NumberFormatException to the caller.
            if (!TextUtils.isEmpty(GradeId) && Integer.parseInt(GradeId)>0){
                // Only the cola name is written back. The normalised id is returned but not
                // stored, so every later call normalises it again.
                setPySelectCourceGradeNameCola("大班");
                GradeId = "-6";
            }
        }else {
            // Example: a stored "2" returns "-6" and sets the cola name to "大班", while a stored
            // "-3" or "0" is returned unchanged.
            if (Integer.parseInt(GradeId)>0){
                setPySelectCourceGradeNameCola("大班");
                GradeId = "-6";
            }
        }
        return GradeId;
    }

    /**
     * 非corla选课列表收到的年级id
     */
    public static String getPYSelectcourceGradeidNotCola() {
        String GradeId = PreferenceUtil.getStr(PrefKey.PY_SELECT_COURCE_GRADE_ID_NOT_COLA);
        // Unlike the cola getter, any failure here gives "1", including an empty or null user
        // grade id, since Integer.parseInt throws on both. The name is not updated in that case.
        try {
            if (TextUtils.isEmpty(GradeId)) {
                GradeId = PreferenceUtil.getStr(PrefKey.USER_GRADE_ID);
                // Example: a user grade of "-6" gives "1" and sets the name to "小学一年级". Zero and
                // positive ids pass through unchanged.
                if (Integer.parseInt(GradeId)<0){
                    setPySelectCourceGradeNameNotCola("小学一年级");
                    GradeId = "1";
                }
            }else {
                if (Integer.parseInt(GradeId)<0){
                    setPySelectCourceGradeNameNotCola("小学一年级");
                    GradeId = "1";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            GradeId = "1";
        }
        return GradeId;
    }

    //获取选课界面的当前筛选 GradeName
    public static String getPYSelectcourceGradeName() {
        String GradeName = PreferenceUtil.getStr(PrefKey.PY_SELECT_COURCE_GRADE_NAME);
        if (TextUtils.isEmpty(GradeName)) {
            GradeName = PreferenceUtil.getStr(PrefKey.USER_GRADE_NAME);
        }
        return GradeName;
    }

    public static String getPYSelectcourceGradeNameNotCola() {
        String GradeName = PreferenceUtil.getStr(PrefKey.PY_SELECT_COURCE_GRADE_NAME_NOT_COLA);
        if (TextUtils.isEmpty(GradeName)) {
            GradeName = PreferenceUtil.getStr(PrefKey.USER_GRADE_NAME);
        }
        return GradeName;
    }
    //选课界面的当前筛选 GradeName
    public static String getPYSelectcourceGradeNameCola() {
        // The name does not follow the id: if the cola id getter has not run yet and no cola name
        // is stored, this returns the user's own grade name even when the cola id would read as
        // "-6".
        String GradeName = PreferenceUtil.getStr(PrefKey.PY_SELECT_COURCE_GRADE_NAME_COLA);
        if (TextUtils.isEmpty(GradeName)) {
            GradeName = PreferenceUtil.getStr(PrefKey.USER_GRADE_NAME);
        }
        return GradeName;
    }

    //设置选课界面的当前筛选 GradeId
    public static void setPYSelectcourceGradeId(String GradeId) {
        PreferenceUtil.put(PrefKey.PY_SELECT_COURCE_GRADE_ID, GradeId);
    }

    //设置cola选课界面的年级id
    public static void setPySelectCourceGradeIdCola(String gradeId) {
        PreferenceUtil.put(PrefKey.PY_SELECT_COURCE_GRADE_ID_COLA, gradeId);
    }
    //设置非corla选课列表收到的年级id
    public static void setPySelectCourceGradeIdNotCola(String gradeId) {
        PreferenceUtil.put(PrefKey.PY_SELECT_COURCE_GRADE_ID_NOT_COLA, gradeId);
    }

    //设置选课界面的当前筛选 GradeName
    public static void setPYSelectcourceGradeName(String GradeName) {
        PreferenceUtil.put(PrefKey.PY_SELECT_COURCE_GRADE_NAME, GradeName);
    }

    //设置cola选课界面的年级name
    public static void setPySelectCourceGradeNameCola(String gradeId) {
        PreferenceUtil.put(PrefKey.PY_SELECT_COURCE_GRADE_NAME_COLA, gradeId);
    }
    //设置非corla选课列表收到的年级name
    public static void setPySelectCourceGradeNameNotCola(String gradeId) {
        PreferenceUtil.put(PrefKey.PY_SELECT_COURCE_GRADE_NAME_NOT_COLA, gradeId);
    }
    /**
     * Writes one id to the plain, cola and not-cola keys. The getters still normalise it on read,
     * so a positive id set here reads back as "-6" on the cola screen.
     */
    public static void setSelectCourseGradeId(String gradeId) {
        //阅读绘本
        setPYSelectcourceGradeId(gradeId);
        //选课界面
        setPySelectCourceGradeIdCola(gradeId);
        setPySelectCourceGradeIdNotCola(gradeId);

    }
    /**
     * A name set here can later be replaced in the cola or not-cola key when that getter
     * normalises its id.
     */
    public static void setSelectCourseGradeName(String gradeId) {
        //阅读绘本
        setPYSelectcourceGradeName(gradeId);
        //选课界面
        setPySelectCourceGradeNameCola(gradeId);
        setPySelectCourceGradeNameNotCola(gradeId);

    }


}
