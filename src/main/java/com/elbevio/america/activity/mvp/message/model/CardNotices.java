/*
 * Holds one dynamic card as a Serializable data object. It carries the card's type and id, display
 * text such as title, time, content and tips, several score and title strings, a list of Actions,
 * and a free-form ExtObject. Most fields are private with plain getters and setters; the rest,
 * including ext and the fields of the nested types, are public and used directly. The nested types
 * ExtObject, Actions and EvaluateInfo also implement Serializable.
 */
package com.elbevio.america.activity.mvp.message.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 动态卡片实体类
 */
public class CardNotices implements Serializable {

    //红看板动态卡片
    //	红看板
    private String excise_score;//	成绩百分比	num
    /**
     * excise_score and the other score and percentage fields are Strings even where they hold
     * numbers, so any arithmetic needs parsing by the caller.
     */
    private String excise_title;//	课练描述	String
    private String preclass_score_title;  //课前准备描述	String
    private String preclass_score;//	课前准备百分比	num
    private String level;//	级别	String
    private String level_title;//	级别描述	String
    /**
     * Read through getCard_type, which turns null into an empty string, so callers can compare the
     * result without a null check.
     */
    private String card_type;//	卡片类型	String	question：问题答案卡片 ，topic：新评论卡片，note：新点评卡片，notice：系统通知卡片，memo：事务通知卡片
    /**
     * Public and read directly, unlike card_type, and it has no getter that replaces null.
     */
    public String card_type_branch;//     卡片类型分支, 主要区分两个卡片类型通知
    private String class_id;//班级id
    private String card_id;//	卡片id	String
    public String old_card_type;

    /**
     * Unset fields inside ext stay null or 0, or keep their declared initial value.
     */
    public ExtObject ext;//扩展字段
    /**
     * ExtObject is also the type of Actions.ext, so cards and their actions share one set of field
     * names. Several keys appear under more than one spelling, such as class_id and classId or
     * class_name and className. These are separate fields, and nothing here copies one into
     * another.
     */
    public static class ExtObject implements Serializable{


        public String diagnose_url; //诊断url
        public String class_id; //班级id
        /**
         * This is an int, while CardNotices.class_type at the card level is a String; the two are
         * unrelated fields.
         */
        public int class_type;          //课程类型0付费课1体验课
        public String id;   //id
        public String msg_id;   //消息的id
        public String messageId;
        public String content;   //content
        public String fileUrl;   //文件地址
        public String fileName;   //文件名
        public String fileSize;   //文件大小


        //讲义推送
        public String className;
        public String classId;
        public String courseId;
        public String year;
        public String headUrl;
        public String fromName;
        public String picture;

        //港台定制
        public String city_code;    //城市code
        public String class_name;    //班级名称
        public String class_time;    //上课时间	String
        public String class_end_time;    //下课时间	String
        public String tutor_teacher;    //导学师老师
        public String teacher_name;
        public String from_student_name; //补课同学

        //answer推送
        public String message_card_type; //message_card_type	String	answer_accept：追问问题，有人接单  answer_chase：追问问题，一段时间没有人接单   answer_free：问题追问，有了新答案   answer_pay：追问成功  answer_refun：追问退款
        public String studentId;
        public String areaCode;


        //津贴推送
        public String subjectKey; //学科Key
        public String honorType; //津贴类型
        public String newHonorLev; //当前等级

        //津贴飞跃
        public String bonusStatus; //发放状态 1 成功            0 失败
        public String honorName;
        public String preHonor; //		飞跃前等级
        public String shareStatus;


        //签课2.0
        public String course_order; //: 1


        //课程点评
        public String subjectId;//	学科id
        public String student_id; //	学生id
        public String course_id; //	课程id

        //自定义课程,沟通通知
        public String fileType; //: ATTATCH, //type = CUSTOM_COURSE_CHAT


        //好课推荐
        public String type;//type	type:recommend_course-好课推荐; member_card-会员卡  // 跳转至用户中心
        /**
         * Starts at 1, so an ExtObject whose evaluate_type is never set reads as 1 rather than 0.
         */
        public int evaluate_type = 1; //"evaluate_type": 1

        public String class_address;

        //线下中英课程
        public String courseName;   //: 			        课程名称
        public String courseLevelId;
        public String gradeId;    //:
        public String termId;

        //评价信息
        public EvaluateInfo evaluate_info;

    }



    private String attention_title;// 热点关注描述	String
    private String listen_score;//听课模块百分比	num
    private String listen_score_title;//	听课模块描述	String
    private String accuracy_rate_title;

    private String accuracy_rate;//	准度百分比	num
    private String attention_des; //热点关注母图描述	String   系统描述
    private String score_value;     //评分数值
    private String score_title; //评分描述
    /**
     * May be null if never set; getActions returns it as is, with no empty-list substitute.
     */
    private List<Actions> actions;



    //	卡片通用
    private String head;//用户头像
    private String title;//标题
    private String time;//日期
    private String content;//内容
    private String tips;//	文案提示
    private String icon_text;
    private String icon_text_color;
    //答案推送
    private String icon;  //type=answer_pay_rec 答案  推送icon
    //阿里sls卡片
    public String class_type;//	string	课程类型 大班课or理想课
    public String subject;//	string	学科
    public String grade;//	string	年级
    public String class_name;//班级名称
    public String course;//课程
    public String school;//学校


    /**
     * Returns class_id as stored, null included, unlike getCard_type and getCard_id.
     */
    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    /**
     * getCard_type and getCard_id are the only getters here that return "" in place of null.
     */
    public String getCard_type() {
        return card_type != null ? card_type : "";
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public String getCard_id() {
        return card_id != null ? card_id : "";
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public String getScore_value() {
        return score_value;
    }

    public void setScore_value(String score_value) {
        this.score_value = score_value;
    }

    public String getScore_title() {
        return score_title;
    }

    public void setScore_title(String score_title) {
        this.score_title = score_title;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevel_title() {
        return level_title;
    }

    public void setLevel_title(String level_title) {
        this.level_title = level_title;
    }

    public String getPreclass_score_title() {
        return preclass_score_title;
    }

    public void setPreclass_score_title(String preclass_score_title) {
        this.preclass_score_title = preclass_score_title;
    }

    public String getPreclass_score() {
        return preclass_score;
    }

    public void setPreclass_score(String preclass_score) {
        this.preclass_score = preclass_score;
    }

    public String getExcise_score() {
        return excise_score;
    }

    public void setExcise_score(String excise_score) {
        this.excise_score = excise_score;
    }

    public String getExcise_title() {
        return excise_title;
    }

    public void setExcise_title(String excise_title) {
        this.excise_title = excise_title;
    }

    public String getListen_score_title() {
        return listen_score_title;
    }

    public void setListen_score_title(String listen_score_title) {
        this.listen_score_title = listen_score_title;
    }

    public String getAccuracy_rate() {
        return accuracy_rate;
    }

    public void setAccuracy_rate(String accuracy_rate) {
        this.accuracy_rate = accuracy_rate;
    }

    public String getAccuracy_rate_title() {
        return accuracy_rate_title;
    }

    public void setAccuracy_rate_title(String accuracy_rate_title) {
        this.accuracy_rate_title = accuracy_rate_title;
    }

    public String getAttention_title() {
        return attention_title;
    }

    public void setAttention_title(String attention_title) {
        this.attention_title = attention_title;
    }

    public String getListen_score() {
        return listen_score;
    }

    public void setListen_score(String listen_score) {
        this.listen_score = listen_score;
    }

    public String getAttention_des() {
        return attention_des;
    }

    public void setAttention_des(String attention_des) {
        this.attention_des = attention_des;
    }

    public List<Actions> getActions() {
        return actions;
    }

    public void setActions(List<Actions> actions) {
        this.actions = actions;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon_text() {
        return icon_text;
    }

    public void setIcon_text(String icon_text) {
        this.icon_text = icon_text;
    }

    public String getIcon_text_color() {
        return icon_text_color;
    }

    public void setIcon_text_color(String icon_text_color) {
        this.icon_text_color = icon_text_color;
    }


    /**
     * Prints only card_type, card_id, head, title, time, content and actions. Actions defines no
     * toString, so each action appears in its default Object form.
     */
    @Override
    public String toString() {
        return "CardNotices{" +
                "card_type='" + card_type + '\'' +
                ", card_id='" + card_id + '\'' +
                ", head='" + head + '\'' +
                ", title='" + title + '\'' +
                ", time='" + time + '\'' +
                ", content='" + content + '\'' +
                ", actions=" + actions +
                '}';
    }

    /**
     * One action attached to a card: name, URL and type behind private accessors, plus public
     * index, type, plat and area. index is 0 when never set.
     */
    public static class Actions implements Serializable{

        private String action_name;
        private String action_url;
        private String action_type;    //button类型  choose 选择
        private String image_type;      //区分image
        public int index;
        public String type; // extend-扩展，default-系统模块跳转
        public String plat;
        public  String area; //"area": "main/index/index/title", // 区域

        /**
         * Uses CardNotices.ExtObject, the same type as the card's own ext field.
         */
        private ExtObject ext; //sls扩展字段

        public ExtObject getExt() {
            return ext;
        }

        public void setExt(ExtObject ext) {
            this.ext = ext;
        }

        public String getImage_type() {
            return image_type;
        }

        public void setImage_type(String image_type) {
            this.image_type = image_type;
        }

        public String getAction_name() {
            return action_name;
        }

        public void setAction_name(String action_name) {
            this.action_name = action_name;
        }

        public String getAction_url() {
            return action_url;
        }

        public void setAction_url(String action_url) {
            this.action_url = action_url;
        }

        public String getAction_type() {
            return action_type;
        }

        public void setAction_type(String action_type) {
            this.action_type = action_type;
        }
    }


    /**
     * An evaluation prompt: a title plus a list of Options, each with its own list of score
     * levels.
     */
    public static class EvaluateInfo implements Serializable{

         public String title;
         public ArrayList<Options> options;
         /**
          * Options is a non-static inner class, so every instance holds a reference to an
          * EvaluateInfo and must be created through one, as in info.new Options(). Serializing an
          * Options therefore also writes that enclosing EvaluateInfo. ScoreLevel is tied to an
          * Options in the same way.
          */
         public class Options implements Serializable{
            public int option_id;//": 1,
            public String option;//": "关心孩子",
            public ArrayList<ScoreLevel> score_level;
            public class ScoreLevel implements Serializable{
                public String name;//": "非常优",
                public int score;//": 5
            }

            /**
             * Starts false, and no constructor sets it; it is assigned directly on the instance.
             */
            public boolean isChecked;//是否 为点击过的
        }
    }

}
