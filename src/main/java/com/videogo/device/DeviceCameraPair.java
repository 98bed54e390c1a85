package com.videogo.device;

public class DeviceCameraPair {
    public boolean groupId;

    public void setGroupId(boolean groupId) {
        this.groupId = groupId;
    }

}
