/*
 * Models one recommendation feed item whose string msg_type picks three parallel results:
 * getItemType gives the view type for the MultiItemEntity adapter, getJumpType gives a navigation
 * code, and getTrackTypeContent gives a tracking label. For msg_type "2", the first two defer to
 * special_column_type inside the nested RecommendationData, which holds the payload fields for
 * every kind of item. getMsg_data never returns null, so these lookups can chain through it.
 */
package com.elbevio.america.activity.mvp.navigator.model;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * Implements MultiItemEntity so a multi-type list adapter can ask each item for getItemType.
 */
public class RecommendationDataBean implements Serializable, MultiItemEntity {

    /**
     * View types returned by getItemType; DEFAULT_TYPE covers unknown codes. The values 2 and 8 to
     * 20 are unused, and 21 and 22 come only from msg_type "2".
     */
    public static final int DEFAULT_TYPE = -1;
    public static final int REFRESH_TYPE = 0;
    public static final int LECTURE_TYPE = 1;
    public static final int HEADLINE_TYPE = 3;
    public static final int RADIO_TYPE = 4;
    public static final int RADIOS_TYPE = 5;
    public static final int WEIKE_TYPE = 6;
    public static final int CLASS_TYPE = 7;
    public static final int CAREFULLY_TYPE = 21;
    public static final int VIDEO_TYPE = 22;

    /**
     * Codes from getJumpType; most are the matching view type times ten (HEADLINE_TYPE 3 gives
     * 30), but refresh stays 0 and the special-column codes 21 and 22 equal their view types.
     */
    public static final int JUMP_REFRESH_TYPE = 0;
    public static final int JUMP_LECTURE_TYPE = 10;
    public static final int JUMP_CAREFULLY_TYPE = 21;
    public static final int JUMP_VIDEO_TYPE = 22;
    public static final int JUMP_HEADLINE_TYPE = 30;
    public static final int JUMP_RADIO_TYPE = 40;
    public static final int JUMP_RADIOS_TYPE = 50;
    public static final int JUMP_WEIKE_TYPE = 60;
    public static final int JUMP_CLASS_TYPE = 70;
    
    /**
     * Strings start as "" so the switches below fall to their default branch instead of throwing;
     * a setter passed null would make switching on that field throw NullPointerException.
     */
    private String msg_id = "";
    private String msg_type = "";
    private String msg_title = "";
    private String appid = "";
    /**
     * May stay null; read it through getMsg_data, which substitutes an empty payload.
     */
    private RecommendationData msg_data;
    /**
     * Starts true; only setMute changes it.
     */
    private boolean isMute = true;//是否静音播放

    /**
     * 详情页跳转类型代码（105、106、107）
     */
    private String detailType = "";

    public String getDetailType() {
        return detailType;
    }

    /**
     * Accepts any string; only "105" to "107" give getRadiosJumpType a result other than -1.
     */
    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    // 将 detailType 映射为跳转类型 1/2/3，未知为 -1
    public int getRadiosJumpType() {

        int type = -1;

        switch (detailType) {
            case "105":
                type = 1;
                break;
            case "106":
                type = 2;
                break;
            case "107":
                type = 3;
                break;
            default:
                break;
        }

        return type;
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getMsg_title() {
        return msg_title;
    }

    public void setMsg_title(String msg_title) {
        this.msg_title = msg_title;
    }

    /**
     * 主页内部跳转类型
     */
    public int getJumpType() {
        // Returns -1, a value with no named constant, for any code not listed. Example: msg_type
        // "2" with special_column_type "4" gives JUMP_RADIOS_TYPE 50, while "2" with an empty
        // column type gives -1.
        int type = -1;
        switch (msg_type) {
            case "1":
                type = JUMP_LECTURE_TYPE;
                break;
            case "2":
                // Column items need a second lookup because msg_type alone does not say which kind
                // of column the item is.
                type = getSpecialColumnJumpType();
                break;
            case "3":
                type = JUMP_HEADLINE_TYPE;
                break;
            case "4":
                type = JUMP_RADIO_TYPE;
                break;
            case "5":
                type = JUMP_RADIOS_TYPE;
                break;
            case "6":
                type = JUMP_WEIKE_TYPE;
                break;
            case "7":
                type = JUMP_CLASS_TYPE;
                break;
            case "0":
                type = JUMP_REFRESH_TYPE;
                break;
            default:
                break;
                
        }

        return type;
    }

    /**
     * Reads the column type through getMsg_data, so a missing payload yields "" and -1. Unlike
     * getSpecialColumnType, "2" maps to the video code without looking at preview_video.
     */
    private int getSpecialColumnJumpType() {
        int jumpType = -1;
        String type = getMsg_data().getSpecial_column_type();
        // No default branch is needed: jumpType already holds -1 for any other value.
        switch (type) {
            case "1":
                jumpType =  JUMP_CAREFULLY_TYPE;
                break;
            case "2":
                jumpType =  JUMP_VIDEO_TYPE;
                break;
            case "3":
                jumpType =  JUMP_RADIO_TYPE;
                break;
            case "4":
                jumpType =  JUMP_RADIOS_TYPE;
                break;
        }

        return jumpType;
    }

    /**
     * When msg_data is null, a new empty RecommendationData is built on each call and not stored,
     * so changes made to it are lost and its getters return their defaults.
     */
    public RecommendationData getMsg_data() {
        return msg_data == null ? new RecommendationData() : msg_data;
    }

    public void setMsg_data(RecommendationData msg_data) {
        this.msg_data = msg_data;
    }

    /**
     * 获取点击埋点时类型的中文含义
     */
    public String getTrackTypeContent() {
        // Labels follow the same msg_type codes as getItemType; any other code, including one
        // added only there, returns "".
        String tag = "";
        switch (msg_type) {
            case "1":
                tag = "讲座";
                break;
            case "2":
                tag = "专栏";
                break;
            case "3":
                tag = "头条文章";
                break;
            case "4":
                tag = "音频卡片";
                break;
            case "5":
                tag = "音频专辑";
                break;
            case "6":
                tag = "微课";
                break;
            case "7":
                tag = "报班";
                break;
            case "0":
                tag = "刷新";
                break;
        }

        return tag;
    }

    /**
     * The adapter uses this value to choose a layout. Example: "4" gives RADIO_TYPE 4, "7" gives
     * CLASS_TYPE 7, and unknown codes give DEFAULT_TYPE -1.
     */
    @Override
    public int getItemType() {

        // Starts at DEFAULT_TYPE, so codes with no case, such as "8", return -1.
        int itemType = DEFAULT_TYPE;
        switch (msg_type) {
            case "1":
                itemType = LECTURE_TYPE;
                break;
            case "2":
                itemType = getSpecialColumnType();
                break;
            case "3":
                itemType = HEADLINE_TYPE;
                break;
            case "4":
                itemType = RADIO_TYPE;
                break;
            case "5":
                itemType = RADIOS_TYPE;
                break;
            case "6":
                itemType = WEIKE_TYPE;
                break;
            case "7":
                itemType = CLASS_TYPE;
                break;
            case "0":
                itemType = REFRESH_TYPE;
                break;
        }
        return itemType;
    }
    
    /**
     * Column types "3" and "4" reuse the radio view types, so those items get the same view type
     * as msg_type "4" and "5" items.
     */
    private int getSpecialColumnType() {

        int specialColumnType = DEFAULT_TYPE;
        // Same lookup as in getSpecialColumnJumpType, so both return their fallback when the
        // payload is missing.
        String type = getMsg_data().getSpecial_column_type();
        switch (type) {
            case "1":
                specialColumnType = CAREFULLY_TYPE;
                break;
            case "2":
                String videoUrl = getMsg_data().getPreview_video();
                // TextUtils.isEmpty treats null and "" alike: with no preview video the item falls
                // back to CAREFULLY_TYPE 21, otherwise it gets VIDEO_TYPE 22.
                specialColumnType = TextUtils.isEmpty(videoUrl) ? CAREFULLY_TYPE : VIDEO_TYPE;
                break;
            case "3":
                specialColumnType = RADIO_TYPE;
                break;
            case "4":
                specialColumnType = RADIOS_TYPE;
                break;
        }

        return specialColumnType;
    }

    /**
     * "0".equals does not throw on a null argument, so a null msg_type gives false here rather
     * than an exception.
     */
    public boolean isRefData() {
        return "0".equals(msg_type);
    }

    /**
     * Payload for every item kind in one flat class; private strings start as "" (micro_class_num
     * as "0"), while special_count and the public fields start null.
     */
    public static class RecommendationData implements Serializable {

        private String left_lower_sign = "";
        private String title_image = "";
        private String detail_url = "";
        /**
         * 专栏子类型（1~4）
         */
        private String special_column_type = "";
        private String big_image = "";
        private String preview_video = "";

        /**
         * Public fields with no accessors; they stay null until assigned, so callers must handle
         * null.
         */
        public String cla_name;
        public String cla_class_type;
        public String activity_name;
        public String cla_classtime_names;
        public String cla_classroom_name;

        private String audio_url = "";

        private String audio_image = "";
        private String audio_duration = "";
        /**
         * Has no initializer, so it is null until setSpecial_count runs.
         */
        private String special_count;
        private String special_url = "";
        private String special_image = "";

        private String headline_url = "";
        private String headline_image = "";

        private String micro_class_vedio_url = "";
        private String micro_class_tag = "";
        private String micro_class_detail_url = "";
        private String micro_course_id = "";//微课id。
        private String micro_class_id = "";//微课对应的班级iD。
        private String micro_price = "";//微课价格。
        /**
         * Starts as the string "0", unlike the other strings, so an unset count reads as zero
         * rather than empty.
         */
        private String micro_class_num = "0";//微课人数。
        private String micro_class_vedio_img = "";

        public String rec_reason;  //推荐理由

        public String getLeft_lower_sign() {
            return left_lower_sign;
        }

        public void setLeft_lower_sign(String left_lower_sign) {
            this.left_lower_sign = left_lower_sign;
        }

        public String getTitle_image() {
            return title_image;
        }

        public void setTitle_image(String title_image) {
            this.title_image = title_image;
        }

        public String getDetail_url() {
            return detail_url;
        }

        public void setDetail_url(String detail_url) {
            this.detail_url = detail_url;
        }

        public String getSpecial_column_type() {
            return special_column_type;
        }

        public void setSpecial_column_type(String special_column_type) {
            this.special_column_type = special_column_type;
        }

        public String getBig_image() {
            return big_image;
        }

        public void setBig_image(String big_image) {
            this.big_image = big_image;
        }

        public String getPreview_video() {
            return preview_video;
        }

        public void setPreview_video(String preview_video) {
            this.preview_video = preview_video;
        }

        public String getAudio_url() {
            return audio_url;
        }

        public void setAudio_url(String audio_url) {
            this.audio_url = audio_url;
        }

        public String getAudio_image() {
            return audio_image;
        }

        public void setAudio_image(String audio_image) {
            this.audio_image = audio_image;
        }

        public String getSpecial_url() {
            return special_url;
        }

        public void setSpecial_url(String special_url) {
            this.special_url = special_url;
        }

        public String getSpecial_image() {
            return special_image;
        }

        public void setSpecial_image(String special_image) {
            this.special_image = special_image;
        }

        public String getHeadline_url() {
            return headline_url;
        }

        public void setHeadline_url(String headline_url) {
            this.headline_url = headline_url;
        }

        public String getHeadline_image() {
            return headline_image;
        }

        public void setHeadline_image(String headline_image) {
            this.headline_image = headline_image;
        }

        public String getMicro_class_vedio_url() {
            return micro_class_vedio_url;
        }

        public void setMicro_class_vedio_url(String micro_class_vedio_url) {
            this.micro_class_vedio_url = micro_class_vedio_url;
        }

        public String getMicro_class_tag() {
            return micro_class_tag;
        }

        public void setMicro_class_tag(String micro_class_tag) {
            this.micro_class_tag = micro_class_tag;
        }

        public String getMicro_class_detail_url() {
            return micro_class_detail_url;
        }

        public void setMicro_class_detail_url(String micro_class_detail_url) {
            this.micro_class_detail_url = micro_class_detail_url;
        }

        public String getAudio_duration() {
            return audio_duration;
        }

        public void setAudio_duration(String audio_duration) {
            this.audio_duration = audio_duration;
        }

        public String getSpecial_count() {
            return special_count;
        }

        public void setSpecial_count(String special_count) {
            this.special_count = special_count;
        }

        public String getMicro_course_id() {
            return micro_course_id;
        }

        public void setMicro_course_id(String micro_course_id) {
            this.micro_course_id = micro_course_id;
        }

        public String getMicro_class_id() {
            return micro_class_id;
        }

        public String getMicro_class_num() {
            return micro_class_num;
        }

        public void setMicro_class_num(String micro_class_num) {
            this.micro_class_num = micro_class_num;
        }

        public void setMicro_class_id(String micro_class_id) {
            this.micro_class_id = micro_class_id;
        }

        public String getMicro_price() {
            return micro_price;
        }

        public void setMicro_price(String micro_price) {
            this.micro_price = micro_price;
        }

        public String getMicro_class_vedio_img() {
            return micro_class_vedio_img;
        }

        public void setMicro_class_vedio_img(String micro_class_vedio_img) {
            this.micro_class_vedio_img = micro_class_vedio_img;
        }
    }
}
