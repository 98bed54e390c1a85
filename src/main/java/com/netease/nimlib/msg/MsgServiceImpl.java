/*
 * Keeps the account and session type of the conversation on screen, written and read under the
 * object's lock so both change together, and hands custom attachment parsers to the shared plugin
 * registry under the custom message type.
 */
package com.netease.nimlib.msg;

import com.netease.nimlib.plugin.PluginManager;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/** Messages: the conversation being shown, and the parser of custom attachments. */
public class MsgServiceImpl implements MsgService {
    private String chattingAccount;
    /**
     * Starts as None with a null account until a conversation is set.
     */
    private SessionTypeEnum chattingType = SessionTypeEnum.None;

    @Override
    public synchronized void setChattingAccount(String account, SessionTypeEnum sessionType) {
        chattingAccount = account;
        chattingType = sessionType;
    }

    public synchronized String getChattingAccount() {
        return chattingAccount;
    }

    public synchronized SessionTypeEnum getChattingType() {
        return chattingType;
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        PluginManager.getInstance().registerAttachmentParser(MsgTypeEnum.custom.getValue(), parser);
    }
}
