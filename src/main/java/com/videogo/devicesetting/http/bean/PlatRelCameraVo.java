package com.videogo.devicesetting.http.bean;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicesetting.R;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.LocalInfo;

/** A camera linked to a private cloud: its service state (1: in service) and its recording. */
public class PlatRelCameraVo {
    public String deviceSerial;
    public int channelNo;
    public String cameraName;
    public int status;
    public String expireDate;
    public String diskState;
    public boolean videoAllDay;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public String getCameraName() {
        return cameraName;
    }

    public int getStatus() {
        return status;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getDiskState() {
        return diskState;
    }

    /** The picture of the camera's device model, when the device is on the phone; else the plain camera picture. */
    public Drawable getDrawable() {
        DeviceInfo device = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        return device != null ? device.getDrawable1()
                : ContextCompat.getDrawable(LocalInfo.getInstance().getContext(), R.drawable.device_other);
    }
}
