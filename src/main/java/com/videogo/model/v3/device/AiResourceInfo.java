package com.videogo.model.v3.device;


public class AiResourceInfo {
    public String category;
    public int channelNo;
    public int conceal;
    public DeviceInfo deviceInfo;
    public String deviceSerial;
    public String extInfoJson;
    public String groupId;
    public int isShared;
    public String localIndex;
    public String resourceId;
    public String resourceIdentifier;
    public String setTag;

    public String getCategory() {
        return category;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public int getConceal() {
        return conceal;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getExtInfoJson() {
        return extInfoJson;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getIsShared() {
        return isShared;
    }

    public String getLocalIndex() {
        return localIndex;
    }

    public String getResourceIdentifier() {
        return resourceIdentifier;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getSetTag() {
        return setTag;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String extInfosStr;

    public void setExtInfoJson(String extInfoJson) {
        this.extInfoJson = extInfoJson;
    }

    public void setExtInfosStr(String extInfosStr) {
        this.extInfosStr = extInfosStr;
    }

    public boolean setTagName;

    public boolean getSetTagName() {
        return setTagName;
    }


    /** The kind of list (group) the resource was stored under. */
    public int type;
}
