// Part of the NetEase NIM SDK stand-in: the in-memory IM's "cloud", i.e. the other accounts. With no
// NetEase cloud here, this is how messages, custom notifications, teams and profiles reach the logged-in
// account (the stand-in server and tests use it). Messages sent while the account is logged out wait and
// arrive at login, as offline messages do; custom notifications reach online clients only.
package com.netease.nimlib;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.team.TeamImpl;

import java.util.Arrays;

public final class NimCloud {

    private NimCloud() {
    }

    /**
     * A text message from fromAccount. For a P2P session the session id is fromAccount itself; for a
     * team it is the team id.
     */
    public static IMMessage text(String sessionId, SessionTypeEnum sessionType, String fromAccount, String text) {
        IMMessageImpl message = IMMessageImpl.createIncoming(sessionId, sessionType, fromAccount, MsgTypeEnum.text);
        message.setContent(text);
        return message;
    }

    /** A custom message from fromAccount whose attachment JSON goes through the app's registered parser. */
    public static IMMessage custom(String sessionId, SessionTypeEnum sessionType, String fromAccount, String attachJson) {
        IMMessageImpl message = IMMessageImpl.createIncoming(sessionId, sessionType, fromAccount, MsgTypeEnum.custom);
        MsgAttachmentParser parser = NimCore.get().getAttachmentParser();
        message.setAttachment(parser == null ? null : parser.parse(attachJson));
        return message;
    }

    /** Sends the messages to the logged-in account (stored, counted unread, told to the observers). */
    public static void deliver(IMMessage... messages) {
        NimCore.get().receive(Arrays.asList(messages));
    }

    /** Sends a custom notification to the logged-in account. */
    public static void deliver(CustomNotification notification) {
        if (notification.getTime() == 0) {
            notification.setTime(System.currentTimeMillis());
        }
        NimCore.get().receive(notification);
    }

    /** Puts the logged-in account in a team. */
    public static void putTeam(String teamId, String name, String icon, String extServer, boolean mute) {
        TeamImpl team = new TeamImpl(teamId);
        team.setName(name);
        team.setIcon(icon);
        team.setExtServer(extServer);
        team.setMute(mute);
        NimCore.get().putTeam(team);
    }

    /** Sets another account's profile. */
    public static void putUser(String account, String name, String avatar) {
        NimCore.get().putUser(account, name, avatar);
    }
}
