/*
 * Holds one class's registration, promotion and payment fields, plus two kinds of helper. The two
 * isTimeToPay overloads compare a timestamp with serverTime. isExistLocal and both saveLocal forms
 * share one list of class ids stored in preferences under PrefKey.shoppingcartUnselected(). Each
 * of these reads the list through Gson and treats a missing list as empty. saveLocal then writes
 * the whole list back, so every instance, and the static form, sees the same stored state.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import com.google.gson.reflect.TypeToken;
import com.garrora.xes.app.common.utils.GsonUtil;
import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.garrora.xes.app.common.utils.StringUtil;
import com.elbevio.america.activity.common.prefs.PrefKey;
import com.elbevio.america.activity.mvp.selectcourse.model.SecondClassRoomModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends SecondClassRoomModel and adds class, promotion and payment fields on top of what that
 * base holds.
 */
public class ClassInfoBean extends SecondClassRoomModel {

    public String classId;
    public String registId;
    public String className;
    public String classType;
    /**
     * 1:普通班 2:合班 3:专项 4：前测班
     */
    public int classTypeCode;
    public String classTypeName;
    public String gradeId;
    public String gradeName;
    public String subjectId;
    public String subjectNames;
    public String goodsType;//班型
    public String termId;
    public String termName;
    public String year;
    public String classLevelId;
    public String classLevelName;
    public String tutorRealName;//辅导老师名称
    public String teacherNames;//授课老师
    public String price;//课程价格
    public String classTimeNames;//固议上课时间
    /**
     * Both dates are longs and default to 0; the long overload of isTimeToPay treats 0 as "no
     * time" and returns false for it.
     */
    public long classStartDate;//开课日期
    public long classEndDate;//结课日期
    public String serviceCenterId;//中心id
    public String serviceCenterName;//中心名字
    public String venueId;//上课教室
    public String venueName;
    public String areaName;//教学区
    public boolean havePromotion;
    public String promotionId;
    public String promotionName;
    public String promotionDescription;//0 减，1 免，2 无赠 ,3 抵扣
    public String continueSourceClassId;
    public boolean continueRegist;//是否可以续报
    public boolean batchRegist;
    public boolean needRxcs;
    public String diagnose_flag;// 是否需要诊断
    public String diagnose_url;  // 诊断地址
    public String courseId;   // 诊断课程id

    public String isOmoCourse;
    public String isAllCourse;//是否全部创建过课
    public String buyType;//buy_type（ 0 正常购买（默认）1 私教转公开课）

    public String  continueTime;
    public boolean ablePayByOnline;//是否能线上支付
    public List<Stages> stages;
    /**
     * Kept as a String and parsed as a long on every isTimeToPay call, so an empty or non-numeric
     * value makes both overloads return false.
     */
    public String serverTime;//班级购物车列表，当前服务器时间 时间戳

    /**
     * True only when both strings are non-empty, both parse as longs and time is strictly earlier:
     * time "1000" with serverTime "2000" gives true, while equal values give false. A parse error
     * prints its stack trace and gives false.
     */
    public boolean isTimeToPay(String time){
        if (StringUtil.isEmpty(time)||StringUtil.isEmpty(serverTime)){
            return false;
        }
        try {
            return Long.parseLong(time)<Long.parseLong(serverTime);
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same comparison for a long time, except that 0 counts as unset and returns false before
     * serverTime is parsed.
     */
    public boolean isTimeToPay(long time){
        if (StringUtil.isEmpty(serverTime)||time==0){
            return false;
        }
        try {
            return time<Long.parseLong(serverTime);
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * isTimeToPay and payTime here are plain fields that nothing in this class fills in; the outer
     * isTimeToPay methods neither read nor write them.
     */
    public static class Stages implements Serializable {
        public String price; //期数对应价格
        public String stagesName;//期数名称
        public String stagesNum;//分期数量
        public String stockId;//期数id
        public String startCurriculumTime;//开始上课时间
        public String endCurriculumTime;//结束上课时间
        public boolean isTimeToPay;
        public long payTime;
    }


    public boolean isLast;

    /**
     * True when classId is in the list stored under the current student's key,
     * PrefKey.shoppingcartUnselected(). A missing or empty stored value parses to null and is
     * treated as an empty list.
     */
    public boolean isExistLocal(){
        //本地未选中班级
        String str = PreferenceUtil.getStr(PrefKey.shoppingcartUnselected());
        List<String> idlist = GsonUtil.gson().fromJson(str, new TypeToken<List<String>>() {}.getType());
        if (idlist==null){
            idlist = new ArrayList<>();
        }

        // contains compares by equals, so a stored id matches classId when their text is the same.
        if (idlist.contains(classId)){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Reads the stored list, adds classId when select is true or removes it otherwise, then writes
     * the whole list back under the same key.
     */
    public void saveLocal(boolean select){
        //本地未选中班级
        String str = PreferenceUtil.getStr(PrefKey.shoppingcartUnselected());
        List<String> idlist = GsonUtil.gson().fromJson(str, new TypeToken<List<String>>() {}.getType());
        if (idlist==null){
            idlist = new ArrayList<>();
        }

        if (select){
            // add does not check for an existing entry, so selecting the same id twice stores it
            // twice, and one later remove drops only the first copy.
            idlist.add(classId);
        }else {
            idlist.remove(classId);
        }
        // Replaces the stored value with the list's toString() text, which is what the next
        // isExistLocal or saveLocal call reads back.
        PreferenceUtil.put(PrefKey.shoppingcartUnselected(),idlist.toString());
    }

    /**
     * Same read, change and write as the instance method, but for any given class id, so no bean
     * is needed to call it.
     */
    public static void saveLocal(String classId,boolean select){
        //本地未选中班级
        String str = PreferenceUtil.getStr(PrefKey.shoppingcartUnselected());
        List<String> idlist = GsonUtil.gson().fromJson(str, new TypeToken<List<String>>() {}.getType());
        if (idlist==null){
            idlist = new ArrayList<>();
        }

        if (select){
            idlist.add(classId);
        }else {
            idlist.remove(classId);
        }
        PreferenceUtil.put(PrefKey.shoppingcartUnselected(),idlist.toString());
    }
    public boolean isDelSelected;
}
