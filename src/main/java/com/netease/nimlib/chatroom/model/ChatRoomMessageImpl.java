/*
 * Adds two values to the common message, the sender's extension and a per-message chat room
 * config, each held by a plain getter and setter pair with no checks.
 */
package com.netease.nimlib.chatroom.model;

import com.netease.nimlib.attachment.BaseMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.CustomChatRoomMessageConfig;

/** A chat room message, with what it tells about its sender. */
public class ChatRoomMessageImpl extends BaseMessage {
    /**
     * Null until set; the getter hands back the stored reference itself.
     */
    private ChatRoomMessageExtension chatRoomMessageExtension;
    private CustomChatRoomMessageConfig chatRoomConfig;

    public ChatRoomMessageExtension getChatRoomMessageExtension() {
        return chatRoomMessageExtension;
    }

    public void setChatRoomMessageExtension(ChatRoomMessageExtension extension) {
        this.chatRoomMessageExtension = extension;
    }

    public CustomChatRoomMessageConfig getChatRoomConfig() {
        return chatRoomConfig;
    }

    public void setChatRoomConfig(CustomChatRoomMessageConfig config) {
        this.chatRoomConfig = config;
    }
}
