package com.garrora.xes.app.im.impl.cache;

/**
 * Module log tags. A class with the same name and values exists in com.garrora.xes.app.message.
 */
public class UIKitLogTag {

    /**
     * 会话列表模块LOG TAG
     */
    public static final String CONTACT = "CONTACT";

    /**
     * 用户信息模块LOG TAG
     */
    public static final String USER_CACHE = "USER_CACHE";

    /**
     * 通讯录模块LOG TAG
     */
    public static final String FRIEND_CACHE = "FRIEND_CACHE";

    /**
     * 群组模块LOG TAG
     */
    public static final String TEAM_CACHE = "TEAM_CACHE";

    /**
     * 机器人模块LOG TAG
     */
    public static final String ROBOT_CACHE = "ROBOT_CACHE";
}
