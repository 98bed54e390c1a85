package com.oblatix.exclusiveservice.retail.push;

import com.netease.nim.uikit.api.model.CustomPushContentProvider;
import com.netease.nim.uikit.exclusive.ExclusiveInfoCache;
import com.netease.nim.uikit.exclusive.imattach.LinkAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * The push of a customer-service message: a link's title (other messages keep the default
 * text), and the conversation and user it belongs to, so a tap opens it.
 */
public class RetailPushContentProvider implements CustomPushContentProvider {

    @Override
    public String getPushContent(IMMessage message) {
        if (message.getAttachment() instanceof LinkAttachment) {
            return ((LinkAttachment) message.getAttachment()).getTitle();
        }
        return null;
    }

    @Override
    public Map<String, Object> getPushPayload(IMMessage message) {
        Map<String, Object> payload = new HashMap<>();
        payload.put("sessionId", message.getSessionId());
        payload.put("sessionType", String.valueOf(message.getSessionType()));
        payload.put("uuid", ExclusiveInfoCache.getUuid());
        return payload;
    }
}
