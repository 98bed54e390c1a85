/*
 * Read-only view of a message, giving its id, conversation, sender, direction, text, attachment
 * and time; no setters exist.
 */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

/** A message of a conversation. */
public interface IMMessage extends Serializable {
    String getUuid();

    String getSessionId();

    SessionTypeEnum getSessionType();

    String getFromAccount();

    MsgDirectionEnum getDirect();

    String getContent();

    /**
     * The attachment's JSON comes from its toJson, which leaves out local paths when sending.
     */
    MsgAttachment getAttachment();

    long getTime();
}
