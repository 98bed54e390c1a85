/*
 * Mutable holder of the sender details a chat room message carries, set and read through plain
 * accessors with no checks.
 */
package com.netease.nimlib.sdk.chatroom.model;

import java.util.Map;

/** What a chat room message tells about its sender. */
public class ChatRoomMessageExtension {
    /**
     * A long stored as given; nothing here compares it or derives it from the other fields.
     */
    private long roleInfoTimeTag;
    private String senderNick;
    private String senderAvatar;
    /**
     * Kept by reference: the map given to the setter is the same object the getter returns.
     */
    private Map<String, Object> senderExtension;

    public long getRoleInfoTimeTag() {
        return roleInfoTimeTag;
    }

    public void setRoleInfoTimeTag(long roleInfoTimeTag) {
        this.roleInfoTimeTag = roleInfoTimeTag;
    }

    public String getSenderNick() {
        return senderNick;
    }

    public void setSenderNick(String senderNick) {
        this.senderNick = senderNick;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public void setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
    }

    public Map<String, Object> getSenderExtension() {
        return senderExtension;
    }

    public void setSenderExtension(Map<String, Object> senderExtension) {
        this.senderExtension = senderExtension;
    }
}
