package com.videogo.doorlock.http.model;

import org.parceler.Parcel;

import java.util.List;

/** A temporary (visitor) password of a door lock: its index, the visitor, the times it may still be used (num, -1 for no limit) out of userCount, and its begin and end times. */
@Parcel(Parcel.Serialization.FIELD)
public class DoorLockTempPwdInfo {
    public String index;
    public String userName;
    public int num;
    public int userCount;
    public String begin;
    public String end;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public String getBegin() {
        return begin;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
