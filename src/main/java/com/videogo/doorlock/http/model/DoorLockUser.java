/*
 * Holds one door-lock user record: counts of passwords, cards and fingerprints, several name
 * fields, an avatar path, a validity window with its enable flag, weekly time slots and a checked
 * flag. Parceler's FIELD serialization reads and writes the public fields directly, so
 * DoorLockUser$$Parcelable never goes through these getters and setters. It also creates instances
 * with new DoorLockUser(), so the fields must stay public and non-final and a no-argument
 * constructor must remain.
 */
package com.videogo.doorlock.http.model;

import java.util.List;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.FIELD)
public class DoorLockUser {
    public String avatarPath;
    public int cardCount;

    /**
     * No network data fills this flag in the shown code, but it is parcelled like every other
     * field and survives a round trip as 1 or 0.
     */
    public boolean checked;

    public String expiredBegin;
    /**
     * An int flag paired with the expiredBegin and expiredEnd strings; nothing shown here
     * interprets its values or the date format.
     */
    public int expiredEnable;
    public String expiredEnd;
    public int fingerCount;
    public String index;
    public String name;
    public int pwdCount;
    public String realName;
    public String remarkName;
    /**
     * May be null, and the parcel keeps null distinct from an empty list; getTimeQuantums hands
     * back this same list, so a caller that modifies it changes this user.
     */
    public List<TimeQuantum> timeQuantums;
    public int type;

    public String getAvatarPath() {
        return avatarPath;
    }

    public int getCardCount() {
        return cardCount;
    }

    public String getExpiredBegin() {
        return expiredBegin;
    }

    public int getExpiredEnable() {
        return expiredEnable;
    }

    public String getExpiredEnd() {
        return expiredEnd;
    }

    public int getFingerCount() {
        return fingerCount;
    }

    public String getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public int getPwdCount() {
        return pwdCount;
    }

    public String getRealName() {
        return realName;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public List<TimeQuantum> getTimeQuantums() {
        return timeQuantums;
    }

    public int getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public void setCardCount(int cardCount) {
        this.cardCount = cardCount;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setExpiredBegin(String expiredBegin) {
        this.expiredBegin = expiredBegin;
    }

    public void setExpiredEnable(int expiredEnable) {
        this.expiredEnable = expiredEnable;
    }

    public void setExpiredEnd(String expiredEnd) {
        this.expiredEnd = expiredEnd;
    }

    public void setFingerCount(int fingerCount) {
        this.fingerCount = fingerCount;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPwdCount(int pwdCount) {
        this.pwdCount = pwdCount;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public void setTimeQuantums(List<TimeQuantum> timeQuantums) {
        this.timeQuantums = timeQuantums;
    }

    public void setType(int type) {
        this.type = type;
    }
}
