/*
 * Rebuilds camera-list card lists in place from device data. Each method clears the caller's list
 * while holding that list's monitor and then refills it, so readers that lock the same list never
 * see it half filled. A null list is left untouched; when the devices are null, the list is left
 * empty.
 */
package com.videogo.cameralist;

import com.videogo.camera.CameraGroupWrapper;
import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;

import java.util.List;

/**
 * Builds the cards of a group's camera list from its devices: one card per shown camera, in the
 * devices' order.
 */
public final class CameraAdapterItemPackUtil {

    private CameraAdapterItemPackUtil() {
    }

    /**
     * Only cameras whose isAdded() is true become cards, and they keep the order of getCameraList.
     * The group is not consulted here, and getCameraList must not return null because it is
     * iterated directly.
     */
    public static void updateDeviceShowData(CameraGroupWrapper group, List<CameraAdapterItemInfo> items, List<DeviceInfoEx> devices) {
        if (items == null) {
            return;
        }
        synchronized (items) {
            items.clear();
            if (devices == null) {
                return;
            }
            for (DeviceInfoEx device : devices) {
                for (CameraInfoEx camera : device.getCameraList()) {
                    if (camera.isAdded()) {
                        items.add(new CameraAdapterItemInfo(device, camera));
                    }
                }
            }
        }
    }

    /**
     * Unlike the method above, this one reads its devices from the group and makes a card for
     * every camera, without the isAdded check.
     */
    public static void updateExperienceShowData(CameraGroupWrapper group, List<DeviceCameraAdapterItemInfo> items) {
        if (items == null) {
            return;
        }
        synchronized (items) {
            items.clear();
            // The list has already been cleared, so a group with no device list ends with an empty
            // list.
            List<DeviceInfo> devices = group.getDeviceInfoList();
            if (devices == null) {
                return;
            }
            for (DeviceInfo device : devices) {
                // Devices without a camera list add no cards; they do not stop the loop.
                if (device.getCameraInfos() == null) {
                    continue;
                }
                for (CameraInfo camera : device.getCameraInfos()) {
                    items.add(new DeviceCameraAdapterItemInfo(device, camera));
                }
            }
        }
    }
}
