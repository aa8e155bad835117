// Part of the NetEase NIM SDK stand-in (internal): a message of the in-memory IM.
package com.netease.nimlib.session;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;
import java.util.UUID;

/**
 * A message is built only through createOutgoing or createIncoming, which set the sender, nick,
 * direction and status. Outgoing messages take the NimCore account and start as sending; incoming
 * ones start as unread. The uuid, session and type are fixed, and the other fields are mutable.
 */
public class IMMessageImpl implements IMMessage {

    private final String uuid;
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final MsgTypeEnum msgType;
    private String fromAccount;
    private String fromNick;
    private MsgStatusEnum status;
    private MsgDirectionEnum direct;
    private String content;
    private long time;
    private String pushContent;
    private Map<String, Object> pushPayload;
    private Map<String, Object> remoteExtension;
    private MsgAttachment attachment;

    private IMMessageImpl(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType) {
        // The id is a random UUID with its dashes removed, so it is 32 hex characters.
        this.uuid = UUID.randomUUID().toString().replace("-", "");
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
        // Time defaults to the moment of creation, and MessageBuilder.createEmptyMessage
        // overwrites it through setTime.
        this.time = System.currentTimeMillis();
    }

    /** A message from the logged-in account, not sent yet. */
    public static IMMessageImpl createOutgoing(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType) {
        IMMessageImpl message = new IMMessageImpl(sessionId, sessionType, msgType);
        message.fromAccount = NimCore.get().getAccount();
        message.fromNick = NimCore.get().getNick(message.fromAccount);
        message.direct = MsgDirectionEnum.Out;
        message.status = MsgStatusEnum.sending;
        return message;
    }

    /** A message another account sends to the logged-in one (for P2P the session id is that account). */
    public static IMMessageImpl createIncoming(String sessionId, SessionTypeEnum sessionType, String fromAccount, MsgTypeEnum msgType) {
        IMMessageImpl message = new IMMessageImpl(sessionId, sessionType, msgType);
        message.fromAccount = fromAccount;
        message.fromNick = NimCore.get().getNick(fromAccount);
        message.direct = MsgDirectionEnum.In;
        message.status = MsgStatusEnum.unread;
        return message;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public boolean isTheSame(IMMessage message) {
        // Two messages count as the same only by uuid, so a null argument gives false.
        return message != null && uuid.equals(message.getUuid());
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public void setFromAccount(String account) {
        this.fromAccount = account;
        // The nick follows the account: it is looked up again in NimCore each time the sender
        // changes.
        this.fromNick = NimCore.get().getNick(account);
    }

    @Override
    public String getFromNick() {
        return fromNick;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public void setDirect(MsgDirectionEnum direct) {
        this.direct = direct;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String getPushContent() {
        return pushContent;
    }

    @Override
    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    @Override
    public Map<String, Object> getPushPayload() {
        return pushPayload;
    }

    @Override
    public void setPushPayload(Map<String, Object> pushPayload) {
        this.pushPayload = pushPayload;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }
}
