/*
 * Holds one leave message as 21 public fields, each with a plain getter and setter that neither
 * check nor convert the value. Parceler's default field serialization copies every field, so a
 * parcelled message keeps all of them. A new field is parcelled without extra code as long as its
 * type is one Parceler can write.
 */
package com.videogo.model.v3.message;

import org.parceler.Parcel;

/**
 * A leave message as the server lists it: a voice (contentType 1), video (2) or text message to or
 * from a device (createTime in milliseconds), where its file is (msgUrl "host:port/fileId", with a
 * picture and checksum) and whether it was read (status 1).
 */
@Parcel
public class LeaveMessage {
    public int channelNo;
    /**
     * Kept as a raw int; setContentType accepts any value, so codes other than voice and video
     * pass through unchanged.
     */
    public int contentType;
    /**
     * A long like updateTime, so millisecond counts beyond the int range fit.
     */
    public long createTime;
    public String deviceName;
    public String deviceSerial;
    public int duration;
    public String groupId;
    public String headUrl;
    /**
     * interactiveMode and senderType are raw int codes, stored as given.
     */
    public int interactiveMode;
    /**
     * An int used as a flag, not a boolean; setIsDeviceDel stores any value.
     */
    public int isDeviceDel;
    public String memberId;
    public String memberName;
    public String messageId;
    public String msgPicUrl;
    /**
     * Stored as one string, so getMsgUrl returns the host, port and file id still joined.
     */
    public String msgUrl;
    public int senderType;
    /**
     * Only 1 means read, so marking a message read means calling setStatus(1); any other int is
     * stored as given.
     */
    public int status;
    public String strRev;
    public String textMessage;
    public String ticket;
    public long updateTime;

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Expects milliseconds, the unit createTime is kept in; a value given in seconds would be a
     * thousandth of the right one.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getInteractiveMode() {
        return interactiveMode;
    }

    public void setInteractiveMode(int interactiveMode) {
        this.interactiveMode = interactiveMode;
    }

    public int getIsDeviceDel() {
        return isDeviceDel;
    }

    public void setIsDeviceDel(int isDeviceDel) {
        this.isDeviceDel = isDeviceDel;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMessageId() {
        return messageId;
    }

    /**
     * Replaces the id without any check, and nothing here keeps ids unique across messages.
     */
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMsgPicUrl() {
        return msgPicUrl;
    }

    public void setMsgPicUrl(String msgPicUrl) {
        this.msgPicUrl = msgPicUrl;
    }

    public String getMsgUrl() {
        return msgUrl;
    }

    public void setMsgUrl(String msgUrl) {
        this.msgUrl = msgUrl;
    }

    public int getSenderType() {
        return senderType;
    }

    public void setSenderType(int senderType) {
        this.senderType = senderType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStrRev() {
        return strRev;
    }

    public void setStrRev(String strRev) {
        this.strRev = strRev;
    }

    public String getTextMessage() {
        return textMessage;
    }

    public void setTextMessage(String textMessage) {
        this.textMessage = textMessage;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Independent of createTime; neither setter keeps the two times in order.
     */
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
