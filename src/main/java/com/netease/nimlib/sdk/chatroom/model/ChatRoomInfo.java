/*
 * Mutable holder of one chat room's fields, filled through setters and read through getters. No
 * method checks, converts or derives a value, so each getter returns exactly what was last set, or
 * null or 0 before that.
 */
package com.netease.nimlib.sdk.chatroom.model;

import java.util.Map;

/** A chat room: its id, name, notice, stream address, creator, state, extension, how many are in it, whether it is muted, its queue level. */
public class ChatRoomInfo {
    private String roomId;
    private String name;
    private String announcement;
    private String broadcastUrl;
    private String creator;
    /**
     * A plain int passed through unchanged; this class gives no meaning to its values.
     */
    private int validFlag;
    /**
     * Kept by reference: setExtension stores the caller's map and getExtension returns that same
     * object, so a change made through either side shows in the other.
     */
    private Map<String, Object> extension;
    /**
     * No bounds check, and nothing here updates it as people come or go; it changes only through
     * setOnlineUserCount.
     */
    private int onlineUserCount;
    /**
     * An int rather than a boolean; any value is stored as given.
     */
    private int mute;
    private int queueLevel;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public String getBroadcastUrl() {
        return broadcastUrl;
    }

    public void setBroadcastUrl(String broadcastUrl) {
        this.broadcastUrl = broadcastUrl;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public int getValidFlag() {
        return validFlag;
    }

    public void setValidFlag(int validFlag) {
        this.validFlag = validFlag;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }

    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }

    public int getOnlineUserCount() {
        return onlineUserCount;
    }

    public void setOnlineUserCount(int onlineUserCount) {
        this.onlineUserCount = onlineUserCount;
    }

    public int getMute() {
        return mute;
    }

    public void setMute(int mute) {
        this.mute = mute;
    }

    public int getQueueLevel() {
        return queueLevel;
    }

    public void setQueueLevel(int queueLevel) {
        this.queueLevel = queueLevel;
    }
}
