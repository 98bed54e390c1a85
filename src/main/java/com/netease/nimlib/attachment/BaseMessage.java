/*
 * In-memory IM message whose setters store each field and whose getters return it, with three
 * derived results. The type is kept as an int and converted on each read. getBody can return the
 * attachment's JSON in place of the stored body. The direction is worked out on every call by
 * comparing the sender with NimContext's last login account.
 */
package com.netease.nimlib.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.NimContext;

import java.util.Map;

/**
 * A message of the IM: who sent it where and when, its type, body (the text, or the
 * attachment's JSON) and extension, and its send and attachment state.
 */
public class BaseMessage implements IMMessage {
    private String uuid;
    /**
     * Kept as the raw int, and getMsgType maps it through MsgTypeEnum.typeOfValue on every read.
     */
    private int msgTypeValue;
    private String body;
    private String content;
    private String extensionJson;
    /**
     * The map is stored as given, so later changes the caller makes to it show through.
     */
    private Map<String, Object> remoteExtension;
    private long time;
    private long serverHeight;
    private String fromAccount;
    private int fromClientType;
    private String sessionId;
    /**
     * These non-null defaults make a fresh message read as an unsent draft with no session type
     * and default attachment status.
     */
    private SessionTypeEnum sessionType = SessionTypeEnum.None;
    private MsgStatusEnum status = MsgStatusEnum.draft;
    private AttachStatusEnum attachStatus = AttachStatusEnum.def;
    private NIMAntiSpamOption antiSpamOption;
    private MsgAttachment attachment;
    /**
     * Only markFlagged changes it, and only to true; nothing here resets it.
     */
    private boolean flagged;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public MsgTypeEnum getMsgType() {
        return MsgTypeEnum.typeOfValue(msgTypeValue);
    }

    public void setMsgTypeValue(int msgTypeValue) {
        this.msgTypeValue = msgTypeValue;
    }

    /**
     * The body as sent: for a message with an attachment and withAttachment, the attachment's JSON.
     */
    public String getBody(boolean withAttachment) {
        // Both conditions must hold. If withAttachment is false or there is no attachment, the
        // stored body is returned, even when it is null.
        if (withAttachment && attachment != null) {
            return attachment.toJson(true);
        }
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtensionJson() {
        return extensionJson;
    }

    public void setExtensionJson(String extensionJson) {
        this.extensionJson = extensionJson;
    }

    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getServerHeight() {
        return serverHeight;
    }

    public void setServerHeight(long serverHeight) {
        this.serverHeight = serverHeight;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    /** Out when this client's account sent it, In otherwise. */
    @Override
    public MsgDirectionEnum getDirect() {
        // Read on every call, so the same message can change direction after another account logs
        // in. With no login recorded, every message is In.
        String own = NimContext.getLastLoginAccount();
        // Calling equals on own rather than on fromAccount means a null sender does not throw;
        // such a message is In.
        return own != null && own.equals(fromAccount) ? MsgDirectionEnum.Out : MsgDirectionEnum.In;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public int getFromClientType() {
        return fromClientType;
    }

    public void setFromClientType(int fromClientType) {
        this.fromClientType = fromClientType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public void setSessionType(SessionTypeEnum sessionType) {
        this.sessionType = sessionType;
    }

    public MsgStatusEnum getStatus() {
        return status;
    }

    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    public AttachStatusEnum getAttachStatus() {
        return attachStatus;
    }

    public void setAttachStatus(AttachStatusEnum attachStatus) {
        this.attachStatus = attachStatus;
    }

    public NIMAntiSpamOption getNIMAntiSpamOption() {
        return antiSpamOption;
    }

    public void setNIMAntiSpamOption(NIMAntiSpamOption antiSpamOption) {
        this.antiSpamOption = antiSpamOption;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void markFlagged() {
        this.flagged = true;
    }
}
