/*
 * Loads one device and one of its cameras by camera id and channel number from the local records
 * of DeviceRepository and CameraRepository, and wraps each in its extended info object. Either
 * lookup may come back null, so the getters fall back to 0, an empty string or false instead of
 * failing. isDeviceInfoEffective tells callers whether both records were actually found.
 */
package com.videogo.playback.ui.core;

import com.videogo.camera.CameraInfoEx;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;

/**
 * 设备和摄像头信息统一封装
 */
public class DeviceCameraInfo {

    public DeviceInfoEx deviceInfoEx;
    public CameraInfoEx cameraInfoEx;
    public DeviceInfo deviceInfo;
    public CameraInfo cameraInfo;
    public int channelNo;

    /**
     * Both lookups use the same cameraId; when one returns null, the matching Ex wrapper is never
     * built, so getDeviceInfoEx or getCameraInfoEx can return null.
     */
    public DeviceCameraInfo(String cameraId, int channelNo) {
        // 默认通道号就是cameraNo
        this.channelNo = channelNo;
        this.deviceInfo = DeviceRepository.getDevice(cameraId, DeviceDataSource.ALL_FILTER)
                .local();
        this.cameraInfo = CameraRepository.getCamera(cameraId, channelNo)
                .local();
        if (this.deviceInfo != null) {
            deviceInfoEx = DeviceInfoEx.getInstance(this.deviceInfo);
        }
        if (this.cameraInfo != null) {
            cameraInfoEx = CameraInfoEx.getInstance(this.cameraInfo);
        }
    }

    public CameraInfoEx getCameraInfoEx() {
        return this.cameraInfoEx;
    }

    /**
     * Prefers the channel stored on the loaded camera and uses the constructor argument only when
     * no camera record was found.
     */
    public int getChannelNo() {
        if (cameraInfo != null) {
            return this.cameraInfo.getChannelNo();
        } else {
            return channelNo;
        }
    }

    /**
     * Reads the device record rather than the camera, unlike getChannelNo; 0 when no device was
     * loaded.
     */
    public int getChannelNumber() {
        if (deviceInfo != null) {
            return this.deviceInfo.getChannelNumber();
        } else {
            return 0;
        }
    }

    public DeviceInfoEx getDeviceInfoEx() {
        return this.deviceInfoEx;
    }

    public String getDeviceSerial() {
        if (deviceInfo != null) {
            return deviceInfo.getDeviceSerial();
        } else {
            return "";
        }
    }

    public String getDeviceType() {
        if (deviceInfo != null) {
            return deviceInfo.getDeviceType();
        } else {
            return "";
        }
    }

    public int getDiskNum() {
        if (deviceInfo == null || deviceInfo.getStatusInfo() == null) {
            return 0;
        } else {
            return this.deviceInfo.getStatusInfo().getDiskNum();
        }
    }

    public int getSupportRecordV2() {
        if (deviceInfo == null) {
            return 0;
        } else {
            return deviceInfo.getSupports().getSupportNewSearchRecords();
        }
    }

    public int getSupportReplaySpeed() {
        if (deviceInfo == null || deviceInfo.getStatusInfo() == null) {
            return 0;
        } else {
            return this.deviceInfo.getSupports().getSupportReplaySpeed();
        }
    }

    public int getSupportSdFrameQuickplay() {
        if (deviceInfo == null || deviceInfo.getStatusInfo() == null) {
            return 0;
        } else {
            return this.deviceInfo.getSupports().getSupportSdFrameQuickplay();
        }
    }

    public String getVersion() {
        if (deviceInfo != null) {
            return deviceInfo.getVersion();
        } else {
            return "";
        }
    }

    /**
     * True only when both constructor lookups returned a record.
     */
    public boolean isDeviceInfoEffective() {
        return deviceInfo != null && cameraInfo != null;
    }

    public boolean isOnline() {
        if (deviceInfo != null) {
            return this.deviceInfo.isOnline();
        } else {
            return false;
        }
    }

    public boolean isShared() {
        if (deviceInfo != null) {
            return this.deviceInfo.isShare();
        } else {
            return false;
        }
    }
}
