/*
 * Pairs a device with one of its cameras, plus a display name and a group id, for showing them as
 * one list entry.
 */
package com.videogo.model.v3.device;

public class DeviceCameraPair {
    public CameraInfo camera;
    public DeviceInfo device;
    /**
     * Not set by either constructor; stays 0 until setGroupId is called.
     */
    public int groupId;
    public String name;

    public DeviceCameraPair() {
    }

    /** A device and one of its cameras (null for the device itself), named as the list shows it. */
    public DeviceCameraPair(DeviceInfo device, CameraInfo camera) {
        this.device = device;
        this.camera = camera;
        // The camera name wins only when it is non-null and non-empty. For example, camera name ""
        // and device name "Hall" give "Hall"; with a null device as well, name stays null.
        if (camera != null && camera.getCameraName() != null && !camera.getCameraName().isEmpty()) {
            this.name = camera.getCameraName();
        } else if (device != null) {
            this.name = device.getName();
        }
    }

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
