package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/** Messages: which conversation the user is in (no notifications for it), custom attachments. */
public interface MsgService {
    /** The conversation shown now ("all" with None: every conversation; "" : none). */
    void setChattingAccount(String account, SessionTypeEnum sessionType);

    void registerCustomAttachmentParser(MsgAttachmentParser parser);
}
