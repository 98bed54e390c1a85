package com.videogo.model.v3.device;

/**
 * That a device is listed in a group (a kind of device list).
 */
public class DeviceGroupRelation {
    public String deviceSerial;
    public String groupId;
    public int type;

    public DeviceGroupRelation() {
    }

    public DeviceGroupRelation(String deviceSerial, int type) {
        this.deviceSerial = deviceSerial;
        this.type = type;
        this.groupId = String.valueOf(type);
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getGroupId() {
        return groupId != null ? Integer.parseInt(groupId) : type;
    }

    public int getType() {
        return type;
    }
}
