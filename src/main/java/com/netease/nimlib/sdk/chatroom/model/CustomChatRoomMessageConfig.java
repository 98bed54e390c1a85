package com.netease.nimlib.sdk.chatroom.model;

/** Whether a chat room message is left out of the room's history. */
public class CustomChatRoomMessageConfig {
    public boolean skipHistory;
}
