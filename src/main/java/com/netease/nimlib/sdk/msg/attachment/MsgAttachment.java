package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/** The attachment of a message, carried as JSON. */
public interface MsgAttachment extends Serializable {
    /** The attachment as JSON; for sending, without what only this device keeps (local paths). */
    String toJson(boolean send);
}
