/*
 * Integer codes that tell the two contact kinds apart: robot and team member.
 */
package com.garrora.xes.app.message.ait;

/**
 * 联系人类型
 */
public interface AitContactType {
    int ROBOT = 1;
    int TEAM_MEMBER = 2;
}
