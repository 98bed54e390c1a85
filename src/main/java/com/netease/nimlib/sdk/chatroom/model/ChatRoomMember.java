/*
 * Mutable holder of one chat room member's state, filled through setters and read through getters
 * with no checks or derived values. The role is kept as the MemberType enum, so a raw wire value
 * is turned into it with MemberType.typeOfValue before it is stored. The flags are independent:
 * setting one never changes another.
 */
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import java.util.Map;

/** A member of a chat room: account, role, level, name, avatar, extension, when they came in and their online, blacklist and mute state. */
public class ChatRoomMember {
    private String roomId;
    private String account;
    /**
     * Null until set. To store a raw value, MemberType.typeOfValue maps it; any value not listed
     * there, for example 5, becomes UNKNOWN rather than failing.
     */
    private MemberType memberType;
    private int memberLevel;
    private String nick;
    private String avatar;
    /**
     * Kept by reference: the map given to setExtension is the one getExtension returns, so edits
     * through either side are shared.
     */
    private Map<String, Object> extension;
    /**
     * Stored as given; no unit or clock is enforced here.
     */
    private long enterTime;
    private boolean online;
    private boolean inBlackList;
    /**
     * Independent of tempMuted and tempMuteDuration: the class derives none of these from another,
     * so each must be set on its own.
     */
    private boolean muted;
    /**
     * Plain flag with no effect on any other field.
     */
    private boolean valid;
    /**
     * Stored as given; setters of other fields do not touch it.
     */
    private long updateTime;
    private boolean tempMuted;
    /**
     * Stored as given, with no unit fixed here; setting it does not turn tempMuted on or off.
     */
    private long tempMuteDuration;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public MemberType getMemberType() {
        return memberType;
    }

    public void setMemberType(MemberType memberType) {
        this.memberType = memberType;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }

    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }

    public long getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(long enterTime) {
        this.enterTime = enterTime;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isInBlackList() {
        return inBlackList;
    }

    public void setInBlackList(boolean inBlackList) {
        this.inBlackList = inBlackList;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isTempMuted() {
        return tempMuted;
    }

    public void setTempMuted(boolean tempMuted) {
        this.tempMuted = tempMuted;
    }

    public long getTempMuteDuration() {
        return tempMuteDuration;
    }

    public void setTempMuteDuration(long tempMuteDuration) {
        this.tempMuteDuration = tempMuteDuration;
    }
}
