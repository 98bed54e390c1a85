/*
 * Customizes NIM notification text only for revoked messages. For normal content and the ticker it
 * returns null, so the SDK keeps its default text.
 */
package com.oblatix.exclusiveservice.nim;

import com.netease.nim.uikit.api.wrapper.MessageRevokeTip;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 消息通知提醒定制方案
 */
public final class DefaultNotifierCustomization implements MessageNotifierCustomization {

    @Override
    public final String makeNotifyContent(String nick, IMMessage message) {
        return null; // 采用默认
    }

    @Override
    public final String makeTicker(String nick, IMMessage message) {
        return null; // 采用默认
    }

    @Override
    public final String makeRevokeMsgTip(String revokeAccount, IMMessage item) {
        // The revoke tip is built from the revoked message together with the account that revoked
        // it.
        return MessageRevokeTip.getRevokeTipContent(item, revokeAccount);
    }
}
