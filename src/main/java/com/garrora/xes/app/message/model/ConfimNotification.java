/*
 * Serializable holder for a confirmation-style notification. It keeps teacher id, name, picture
 * and type, the message id and type, a confirm text, the body content, and an attached
 * CustomNotification. Every member is a plain getter and setter pair with no validation or
 * defaults.
 */
package com.garrora.xes.app.message.model;

import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.io.Serializable;

public class ConfimNotification implements Serializable {
    /**
     * All fields start null, and each getter returns exactly the last value set.
     */
    private String teacherId;
    private String teacherName;
    private String teacherImg;
    private String teacherType;
    private String messageId;
    private String confirmContent;
    private String content;
    private String messageType;

    /**
     * Java serialization of this object includes this field, so it succeeds only if the object
     * stored here is itself serializable.
     */
    private CustomNotification customNotification;

    public CustomNotification getCustomNotification() {
        return customNotification;
    }

    public void setCustomNotification(CustomNotification customNotification) {
        this.customNotification = customNotification;
    }

    public String getTeacherImg() {
        return teacherImg;
    }

    public void setTeacherImg(String teacherImg) {
        this.teacherImg = teacherImg;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherType() {
        return teacherType;
    }

    public void setTeacherType(String teacherType) {
        this.teacherType = teacherType;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /**
     * This accessor pair reads and writes the confirmContent field.
     */
    public String getConfimContent() {
        return confirmContent;
    }

    /**
     * Stores the argument as given, including null or empty text.
     */
    public void setConfimContent(String confimContent) {
        this.confirmContent = confimContent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
