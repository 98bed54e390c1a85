package com.videogo.model.v3.smart;

/**
 * A device that a manual scene acts on, as the scene list gives it.
 */
public class SceneDevice {
    private String deviceSerial;
    private String name;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
