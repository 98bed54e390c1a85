package com.videogo.model.v3.message;

public class MsgTypeInfo {
    public long listTime;
    public String listUrl;
    public MsgInfo newestMsgInfo;
    public String postUrl;
    public long selectListTime;
    public int unread;
    public boolean isNoMessageAbility;

    public long getListTime() {
        return listTime;
    }

    public String getListUrl() {
        return listUrl;
    }

    public MsgInfo getNewestMsgInfo() {
        return newestMsgInfo;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public long getSelectListTime() {
        return selectListTime;
    }

    public int getUnread() {
        return unread;
    }

    public boolean isNoMessageAbility() {
        return isNoMessageAbility;
    }

    public void setListTime(long listTime) {
        this.listTime = listTime;
    }

    public void setNewestMsgInfo(MsgInfo newestMsgInfo) {
        this.newestMsgInfo = newestMsgInfo;
    }

    public void setSelectListTime(long selectListTime) {
        this.selectListTime = selectListTime;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

}
