/*
 * Builds the tip text for a recalled message: the user's own sent message says "You".
 */
package com.netease.nim.uikit.api.wrapper;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** The line shown where a recalled message was. */
public class MessageRevokeTip {

    public static String getRevokeTipContent(IMMessage item, String revokeAccount) {
        if (item != null && item.getDirect() == MsgDirectionEnum.Out) {
            return "You recalled a message";
        }
        // Other messages name the revoking account, or "The other side" when it is missing.
        return (revokeAccount == null || revokeAccount.isEmpty() ? "The other side" : revokeAccount) + " recalled a message";
    }
}
