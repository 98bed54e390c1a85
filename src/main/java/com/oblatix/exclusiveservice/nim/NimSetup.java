package com.oblatix.exclusiveservice.nim;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.exclusive.imattach.CustomAttachParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

/**
 * Sets the chat up for the customer service: custom attachments (links, ads, stickers) are
 * parsed, the avatars open the service's page, messages may be recalled but not forwarded.
 */
public final class NimSetup {

    public static void setup() {
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        NimUIKit.setSessionListener(new SessionEventListenerImpl());
        NimUIKit.setMsgForwardFilter(new BlockForwardFilter());
        NimUIKit.setMsgRevokeFilter(new AllowRevokeFilter());
    }
}
