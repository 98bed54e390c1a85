/*
 * Holds one friend entry: index letter, avatar, id, phone, name, nickname, the name to show, a
 * remark, a request description, an int state and a FriendType. Android Parcels carry it between
 * components: writeToParcel writes the fields in one order and the protected Parcel constructor
 * reads them in the same order, with FriendType sent as its ordinal and null sent as -1. The
 * comparison helper places null values after any text.
 */
package com.videogo.restful.bean.resp.friend;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.model.v3.friend.FriendType;

/**
 * A friend of the user (or one who invited the user, or was invited): their account's id, phone,
 * name, avatar and the user's remark for them; handed between the friend screens as a Parcelable.
 */
public class FriendInfo implements Parcelable, Comparable<FriendInfo> {
    public String firstLetter;
    public String friendAvatar;
    public String friendId;
    public String friendMobile;
    public String friendName;
    public String friendNickname;
    public FriendType friendType;
    public int isRegisted;
    public int shareFriendId;
    public String showName;
    public String friendRemark;
    public String requestDesc;
    public int state;

    /**
     * Empty constructor for code that fills the entry field by field.
     */
    public FriendInfo() {
    }

    protected FriendInfo(Parcel in) {
        firstLetter = in.readString();
        friendAvatar = in.readString();
        friendId = in.readString();
        friendMobile = in.readString();
        friendName = in.readString();
        friendNickname = in.readString();
        // The ordinal indexes FriendType.values(), so the enum constants must keep the same order
        // on the writing and the reading side; -1 rebuilds null.
        int type = in.readInt();
        friendType = type < 0 ? null : FriendType.values()[type];
        isRegisted = in.readInt();
        shareFriendId = in.readInt();
        showName = in.readString();
        friendRemark = in.readString();
        requestDesc = in.readString();
        state = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstLetter);
        dest.writeString(friendAvatar);
        dest.writeString(friendId);
        dest.writeString(friendMobile);
        dest.writeString(friendName);
        dest.writeString(friendNickname);
        // Sends the enum as its ordinal, or -1 for null; for example, a null type writes -1 and
        // the reader restores null instead of indexing values().
        dest.writeInt(friendType == null ? -1 : friendType.ordinal());
        dest.writeInt(isRegisted);
        dest.writeInt(shareFriendId);
        dest.writeString(showName);
        dest.writeString(friendRemark);
        dest.writeString(requestDesc);
        dest.writeInt(state);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FriendInfo> CREATOR = new Creator<FriendInfo>() {
        @Override
        public FriendInfo createFromParcel(Parcel in) {
            return new FriendInfo(in);
        }

        @Override
        public FriendInfo[] newArray(int size) {
            return new FriendInfo[size];
        }
    };

    /** Friends sort by their index letter, then by the name shown. */
    @Override
    public int compareTo(FriendInfo other) {
        int byLetter = compare(firstLetter, other.firstLetter);
        // Only a tie on the letter falls through to the shown name. For example, B/Ann sorts
        // before B/Bob, and both sort after A/Zed.
        return byLetter != 0 ? byLetter : compare(showName, other.showName);
    }

    /**
     * Compares two strings and allows nulls: a null sorts after any string and two nulls are
     * equal, so compare(null, "A") gives 1 and compare("A", null) gives -1. Non-null values use
     * String.compareTo, which compares UTF-16 units, so case matters.
     */
    private static int compare(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        return a.compareTo(b);
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public String getFriendAvatar() {
        return friendAvatar;
    }

    public String getFriendId() {
        return friendId;
    }

    public String getFriendMobile() {
        return friendMobile;
    }

    public String getFriendName() {
        return friendName;
    }

    public String getFriendNickname() {
        return friendNickname;
    }

    public FriendType getFriendType() {
        return friendType;
    }

    /**
     * The raw int form of the registration flag; isRegisted() below turns it into a boolean.
     */
    public int getIsRegisted() {
        return isRegisted;
    }

    public int getShareFriendId() {
        return shareFriendId;
    }

    public String getShowName() {
        return showName;
    }

    /** Whether the friend's phone number has an account (1). */
    public boolean isRegisted() {
        return isRegisted == 1;
    }

    public void setFriendMobile(String friendMobile) {
        this.friendMobile = friendMobile;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    public void setIsRegisted(int isRegisted) {
        this.isRegisted = isRegisted;
    }

    public void setFriendType(FriendType friendType) {
        this.friendType = friendType;
    }

    public String getRequestDesc() {
        return requestDesc;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public void setShareFriendId(int shareFriendId) {
        this.shareFriendId = shareFriendId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

}
