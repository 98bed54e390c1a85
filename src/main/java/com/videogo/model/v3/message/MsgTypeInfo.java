package com.videogo.model.v3.message;

import org.parceler.Parcel;

@Parcel
public class MsgTypeInfo {
    /** The main type's number (see com.videogo.common.MsgType). */
    public int type;
    public String name;
    public String pic;
    /** Position in its list (selected types and the others are counted apart). */
    public int index;
    /** Whether the user keeps this type among the ones shown first. */
    public boolean selected;
    public long listTime;
    public String listUrl;
    public MsgInfo newestMsgInfo;
    public String postUrl;
    public long selectListTime;
    public int unread;
    public boolean noMessageAbility;
    /** Where the type's unread count and newest message are read (see MsgTypeRepository.getMsgTypeNews). */
    public String summaryUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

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
        return noMessageAbility;
    }

    public void setNoMessageAbility(boolean noMessageAbility) {
        this.noMessageAbility = noMessageAbility;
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

    public String getSummaryUrl() {
        return summaryUrl;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    /** The fields a row of the type list shows, as one string: equal strings show alike. */
    public String getAllFields() {
        return type + "|" + name + "|" + pic + "|" + index + "|" + selected + "|" + listUrl + "|" + postUrl
                + "|" + noMessageAbility;
    }
}
