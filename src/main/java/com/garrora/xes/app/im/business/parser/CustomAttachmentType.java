/*
 * Integer codes for custom attachment kinds; the values are sparse, so 2, 6, 7 and 9 to 99 are
 * unassigned.
 */
package com.garrora.xes.app.im.business.parser;

public interface CustomAttachmentType {

    /**
     * 必修课通知
     */
    int NOTICE_OF_NECESSITY = 1;

    /**
     * 自定义文件类型
     */
    int CUSTOM_FILE = 3;

    /**
     * 表情
     */
    int STICKER = 4;

    /**
     * 自动聊天
     */
    int AUTO_CHAT = 5;

    /**
     * 推送内容
     */
    int NOTICE_PUSH = 8;

    /**
     * 双师答疑
     */
    int DOUBLE_TEACHER_QUESTION = 100;

}
