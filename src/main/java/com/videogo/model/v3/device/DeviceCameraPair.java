package com.videogo.model.v3.device;

public class DeviceCameraPair {
    public CameraInfo camera;
    public DeviceInfo device;
    public int groupId;
    public String name;

    public CameraInfo getCamera() {
        return camera;
    }

    public DeviceInfo getDevice() {
        return device;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }


    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

}
