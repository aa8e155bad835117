package com.elbevio.america.activity.mvp.usercenter.model;

import com.elbevio.america.activity.common.http.CommonRequestParam;

/**
 * Holds only public String fields. is_all_deleted and is_allow_leave carry "0" or "1" as text, so
 * compare them with string equality.
 */
public class ClassInfo extends CommonRequestParam{
    public String teacher_name;
    public String teacher_phone;
    public String linker_name;
    public String linker_phone;
    public String orderId;//订单号
    public String instructor_name;//辅导老师
    public String instructor_phone;// 辅导老师电话
    public String course_time;//课程时间
    public String product_name;//产品名称
    public String address;//上课地址
    public String subject;//课程科目
    public String student_name;//学生姓名
    public String student_phone;//学生电话
    public String total_number;//总课次
    public String complete_number;//出勤课次
    public String add_total_number;//补课次数
    public String could_leave_num;//请假次数
    public String feedback;// 上节课程反馈
    public String feedback_date;// 反馈时间
    public String total_feedback_count;//本次课程反馈次数
    public String is_all_deleted;//"0"表示学员未退费 1代表已退费不展示左下角，退费成功后不增加已上课次
    public String is_allow_leave ;  //"0" //0代表不允许请假 1代表允许请假
}
