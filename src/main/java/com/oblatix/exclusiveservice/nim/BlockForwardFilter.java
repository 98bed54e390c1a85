/*
 * A forward filter that returns true for every message, so forwarding is ignored whatever the
 * message type.
 */
package com.oblatix.exclusiveservice.nim;

import com.netease.nim.uikit.business.session.module.MsgForwardFilter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public final class BlockForwardFilter implements MsgForwardFilter {
    @Override
    public boolean shouldIgnore(IMMessage msg) {
        // 所有消息都不允许转发
        return true;
    }
}
