package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/** Turns an attachment's JSON into the attachment; null for one it does not know. */
public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
