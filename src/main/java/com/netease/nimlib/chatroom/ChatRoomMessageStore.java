package com.netease.nimlib.chatroom;

import com.netease.nimlib.attachment.BaseMessage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The chat room messages this client sent, by uuid, with the time and height the server gave them. */
final class ChatRoomMessageStore {
    private static final Map<String, BaseMessage> MESSAGES = new ConcurrentHashMap<>();

    static void save(BaseMessage msg) {
        if (msg.getUuid() != null) {
            MESSAGES.put(msg.getUuid(), msg);
        }
    }

    static void update(String uuid, long time, long height) {
        BaseMessage msg = uuid == null ? null : MESSAGES.get(uuid);
        if (msg != null) {
            msg.setTime(time);
            msg.setServerHeight(height);
        }
    }

    static BaseMessage get(String uuid) {
        return MESSAGES.get(uuid);
    }
}
