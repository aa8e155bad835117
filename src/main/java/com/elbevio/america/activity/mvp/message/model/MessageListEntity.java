package com.elbevio.america.activity.mvp.message.model;

import java.io.Serializable;

/**
 * One entry of the message centre (GET /v1/im/getMessageEntry): a message box with its newest
 * message and unread count. biz_type is the card kind the box holds, the same value the card list
 * is asked with: 1 business notices, 2 important notices, 0 study trends. Field names are the
 * JSON keys.
 */
public class MessageListEntity implements Serializable {

    public static final int BIZ_TYPE_DYNAMIC = 0;
    public static final int BIZ_TYPE_BUSINESS = 1;
    public static final int BIZ_TYPE_IMPORTANT = 2;

    private int biz_type;
    private String title;
    private String icon;
    /**
     * Text of the newest message; empty when the box is empty.
     */
    private String content;
    /**
     * Time of the newest message as shown ("2020-05-01 10:00").
     */
    private String time;
    private int unread_count;

    public int getBiz_type() {
        return biz_type;
    }

    public void setBiz_type(int biz_type) {
        this.biz_type = biz_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }
}
