/*
 * Serializable model of a message card. It holds the card's type and ids, header, title, time and
 * content text, several score values each paired with a title, and a list of Actions. Each action
 * carries a name, a URL, a type, an image type and an ExtObject of extra string fields. Only
 * card_type, card_id, title, content and Actions.action_name have getters that turn null into an
 * empty string; every other getter returns the stored value, which may be null.
 */
package com.garrora.xes.app.message.session.model;

import java.io.Serializable;
import java.util.List;

public class CardNotices implements Serializable {
    private String card_type;
    private String class_id;

    private String card_id;
    private String head;
    private String title;
    private String time;
    private String content;
    /**
     * Scores, levels and rates are kept as strings; nothing here parses them, so any numeric
     * handling is left to callers.
     */
    private String score_value;
    private String score_title;
    private String level;
    private String level_title;
    private String preclass_score;
    private String preclass_score_title;
    private String excise_score;
    private String excise_title;
    private String listen_score;
    private String listen_score_title;
    private String accuracy_rate;
    private String attention_des;
    private String attention_title;
    private String accuracy_rate_title;
    /**
     * May be null; getActions returns it as is, so callers must check before iterating.
     */
    private List<Actions> actions;

    /**
     * Unlike getCard_id, this has no empty-string fallback and returns null when unset.
     */
    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    /**
     * Null becomes "" so callers can compare or switch on the type without a null check.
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
        return title != null ? title : "";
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
        return content != null ? content : "";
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

    /**
     * Prints only card_type, card_id, head, title, time, content and actions, reading the raw
     * fields. Unset values therefore appear as null rather than the "" the getters return, and the
     * score, level and class_id fields are left out.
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
     * Non-static inner class: creating one in Java needs an enclosing CardNotices (card.new
     * Actions()). Serializing it also writes that enclosing card, which is why CardNotices itself
     * has to stay Serializable.
     */
    public class Actions implements Serializable {
        private String action_name;
        private String action_url;
        private String action_type;
        /**
         * Extra parameters for the action; null when unset, and getExt returns it without a
         * fallback.
         */
        private ExtObject ext;
        private String image_type;

        public ExtObject getExt(){
                return ext;
        }
        public void setExt( ExtObject ext){
            this.ext = ext;
        }

        public String getImage_type() {
            return image_type;
        }

        public void setImage_type(String image_type) {
            this.image_type = image_type;
        }

        /**
         * Returns "" instead of null, so an action with no name still yields a usable empty
         * string.
         */
        public String getAction_name() {
            return action_name != null ? action_name : "";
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

        /**
         * Unlike the outer toString, this lists every field including ext. ExtObject overrides no
         * toString, so ext prints as the default class-name-and-hash form.
         */
        @Override
        public String toString() {
            return "Actions{" +
                    "action_name='" + action_name + '\'' +
                    ", action_url='" + action_url + '\'' +
                    ", action_type='" + action_type + '\'' +
                    ", ext=" + ext +
                    ", image_type='" + image_type + '\'' +
                    '}';
        }
    }
    /**
     * Plain holder of public string fields with no accessors, read and written directly. classId
     * and class_id are separate fields, as are studentId and student_id, so a value set under one
     * spelling is not seen under the other. Like Actions, it is an inner class tied to an
     * enclosing CardNotices.
     */
    public class ExtObject implements Serializable{
        public String class_time;
        public String teacher_name;
        public String class_address;
        public String course_order;
        public String course_id;
        public String classId;
        public String class_id;
        public String fileUrl;
        public String fileType;
        public String fileName;
        public String city_code;
        public String id;
        public String message_card_type;
        public String gradeId;
        public String subjectId;
        public String termId;
        public String studentId;
        public String type;
        public String year;
        public String msg_id;
        public String class_name;
        public String student_id;
    }
}
