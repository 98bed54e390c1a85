/*
 * A revoke filter that never ignores a message, so every message stays eligible for revoking.
 */
package com.oblatix.exclusiveservice.nim;

import com.netease.nim.uikit.business.session.module.MsgRevokeFilter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public final class AllowRevokeFilter implements MsgRevokeFilter {
    @Override
    public boolean shouldIgnore(IMMessage msg) {
        return false;
    }
}
