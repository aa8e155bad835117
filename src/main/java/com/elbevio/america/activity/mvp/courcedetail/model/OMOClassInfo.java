/*
 * Describes one OMO class card: course, schedule, teacher, prices, remaining seats, school and
 * district, plus card type, message and a selection flag. The constants name result codes 1 to 5;
 * the first four match the codes documented on MsgCodeMode. getReplaceCard_message fills in the
 * card message using the school name stored in preferences, and toString prints every field.
 */
package com.elbevio.america.activity.mvp.courcedetail.model;

import com.garrora.xes.app.common.utils.PreferenceUtil;
import com.elbevio.america.activity.mvp.courcedetail.utils.RegistUtil;

import java.io.Serializable;

/**
 * 究极版本今日的实体类
 */
public class OMOClassInfo implements Serializable{

    public static final int TYPE_NOTLOGIN = 1;//1：表示用户未登录；
    public static final int TYPE_NOT_FILL_SCHOOL = 2;//2用户未填写学校省份显示地区级其他学的城市、时间、年龄段；
    public static final int TYPE_SCHOOL_HAS_NO_CLASS = 3;//3：当前所在学校没有线上课，显示省份级的其他学校线上课；
    public static final int TYPE_NORMAL = 4;//4：当前地区有线上课，正常展示；
    /**
     * Has the same meaning as TYPE_NORMAL, as its own comment says, so a check for normal display
     * has to accept both 4 and 5.
     */
    public static final int TYPE_NORMAL_2 = 5;//5：当前地区有线上课，正常展示，见第四条；

    public String class_id; //课程ID
    public String class_name; //课程名称
    /**
     * Prices, dates, times and remaining seats are all strings, so any arithmetic or sorting on
     * them needs parsing first.
     */
    public String class_type; //课程班种类型 1大件/2标准/3小件
    public String class_date; //课程日期
    public String class_time; //课程时间
    public String class_teacher; //课程教师
    public String class_origin_price; //课程原价
    public String class_discount_price; //课程折后价 或者 超值优惠价
    public String surplus_persons; // 剩余
    public String school_id; //学校id
    public String school_name; //学校名称
    public String district_id; //区域ID
    public String district_name; //区域名称
    /**
     * An int whose values 1 to 3 carry their own meanings, which differ from those of the TYPE_
     * constants above.
     */
    public int card_type; //卡片小红点类型 1：未填写学校，显示”已填写”；2：当前所在学校没有线上课；3：显示地区的线上课，显示”更多线上试听课”；现所在为热团校，显示”更多线上课”;现所在为冷校时，显示“更多学校线上课”
    public String card_message;
    public String card_status_desc;


    /**
     * Reads the school name saved under "read_school_name" on each call, then returns
     * RegistUtil.replaceToast applied to card_message and that name. card_message itself is left
     * unchanged.
     */
    public String getReplaceCard_message(){
        String userSchoolName = PreferenceUtil.getStr("read_school_name");
        return RegistUtil.replaceToast(card_message,userSchoolName);
    }


    /**
     * Public and mutable flag marking whether this card is selected. toString includes it, but it
     * has no getter or setter.
     */
    public boolean isChecked;


    /**
     * Lists all seventeen instance fields, including isChecked. Quote marks are added around the
     * String fields only.
     */
    @Override
    public String toString() {
        return "OMOClassInfo{" +
                "class_id='" + class_id + '\'' +
                ", class_name='" + class_name + '\'' +
                ", class_type='" + class_type + '\'' +
                ", class_date='" + class_date + '\'' +
                ", class_time='" + class_time + '\'' +
                ", class_teacher='" + class_teacher + '\'' +
                ", class_origin_price='" + class_origin_price + '\'' +
                ", class_discount_price='" + class_discount_price + '\'' +
                ", surplus_persons='" + surplus_persons + '\'' +
                ", school_id='" + school_id + '\'' +
                ", school_name='" + school_name + '\'' +
                ", district_id='" + district_id + '\'' +
                ", district_name='" + district_name + '\'' +
                ", card_type=" + card_type +
                ", card_message='" + card_message + '\'' +
                ", card_status_desc='" + card_status_desc + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }
}
