package com.videogo.cameralist;

import com.videogo.model.v3.device.DeviceCloudInfo;
import com.videogo.model.v3.device.DeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the home page keeps beside the device list: each device's detectors (by device serial) and
 * the sub device behind each camera (by camera id), read from the local store while the list loads.
 */
public class DeviceExtraInfoManager {
    public static final DeviceExtraInfoManager INSTANCE = new DeviceExtraInfoManager();

    private final ConcurrentHashMap<String, List<?>> detectorLists = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, DeviceInfo> subDeviceInfos = new ConcurrentHashMap<>();

    private DeviceExtraInfoManager() {
    }

    public void setDetectorList(String deviceSerial, List<?> detectorList) {
        if (deviceSerial == null) {
            return;
        }
        if (detectorList == null) {
            detectorLists.remove(deviceSerial);
        } else {
            detectorLists.put(deviceSerial, new ArrayList<Object>(detectorList));
        }
    }

    public List<?> getDetectorList(String deviceSerial) {
        return deviceSerial == null ? null : detectorLists.get(deviceSerial);
    }

    /** A null sub device forgets the one kept for the camera. */
    public void setSubDeviceInfo(String cameraId, DeviceInfo subDeviceInfo) {
        if (cameraId == null) {
            return;
        }
        if (subDeviceInfo == null) {
            subDeviceInfos.remove(cameraId);
        } else {
            subDeviceInfos.put(cameraId, subDeviceInfo);
        }
    }

    public DeviceInfo getSubDeviceInfo(String cameraId) {
        return cameraId == null ? null : subDeviceInfos.get(cameraId);
    }

    /** The cloud storage of the camera's sub device, when one is kept for it. */
    public DeviceCloudInfo getDeviceCloudInfo(String cameraId) {
        DeviceInfo subDeviceInfo = getSubDeviceInfo(cameraId);
        return subDeviceInfo == null ? null : subDeviceInfo.getCloudInfo();
    }
}
