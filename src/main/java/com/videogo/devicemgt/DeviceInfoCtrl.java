package com.videogo.devicemgt;

import com.videogo.data.cardvr.CarDvrRepository;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.StatusInfoRepository;
import com.videogo.data.device.SwitchStatusRepository;
import com.videogo.exception.CASClientSDKException;
import com.videogo.exception.InnerException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.DeviceApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.cardvr.CarDvrInfo;
import com.videogo.model.v3.device.CameraInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Changes of a device's settings that are sent to the device through the cloud. Calls block, so
 * they run off the main thread.
 */
public class DeviceInfoCtrl {
    private static volatile DeviceInfoCtrl instance;

    public static DeviceInfoCtrl getInstance() {
        if (instance == null) {
            synchronized (DeviceInfoCtrl.class) {
                if (instance == null) {
                    instance = new DeviceInfoCtrl();
                }
            }
        }
        return instance;
    }

    /**
     * Turns one of the device's alarm (defence) settings on or off: type names it ("Global" for
     * the whole device, "IntelligencePir" for smart defence), status 0 is off. Callers also handle
     * the failures of a device reached directly (CASClientSDKException, InnerException); through
     * the cloud a failure is a VideoGoNetSDKException.
     */
    public void setAlarmSettingStatus(String deviceSerial, int channelNo, String type, int status)
            throws VideoGoNetSDKException, CASClientSDKException, InnerException {
        Map<String, String> values = new HashMap<>();
        values.put("channelNo", String.valueOf(channelNo));
        values.put("status", String.valueOf(status));
        RetrofitFactory.createV3().create(DeviceApi.class).setConfig(deviceSerial, "alarmSetting_" + type, values).execute();
    }

    /**
     * Turns the camera's picture over (command "CENTER": upside down and mirrored) through the
     * cloud, as a configuration of the device's channel.
     */
    public void controlPtzFlip(com.videogo.device.DeviceInfoEx deviceInfoEx, com.videogo.camera.CameraInfoEx cameraInfoEx,
                               String command) throws VideoGoNetSDKException {
        Map<String, String> values = new HashMap<>();
        values.put("channelNo", String.valueOf(cameraInfoEx.getChannelNo()));
        values.put("command", command);
        RetrofitFactory.createV3().create(DeviceApi.class).setConfig(cameraInfoEx.getDeviceID(), "ptzMirror", values).execute();
    }

    /**
     * Turns the device's video encryption off (type 0) or on with the password (type 1) through
     * the cloud; validateCode may be null.
     */
    public void updateDevicePassword(String deviceSerial, int type, String password, String validateCode)
            throws VideoGoNetSDKException {
        StatusInfoRepository.updateEncryptInfo(deviceSerial, type, "", password, validateCode).remote();
    }

    /** Renames a device in the cloud (a hub's child device by its own call). */
    public void updateDeviceName(String deviceSerial, String name, boolean isChild) throws VideoGoNetSDKException {
        if (isChild) {
            com.videogo.data.device.DeviceRepository.updateHubChildDevName(deviceSerial, name).remote();
        } else {
            RetrofitFactory.createV3().create(DeviceApi.class).updateDeviceName(deviceSerial, name).execute();
        }
    }

    /** Renames a device (not a hub's child) in the cloud. */
    public void updateDeviceName(String deviceSerial, String name) throws VideoGoNetSDKException {
        updateDeviceName(deviceSerial, name, false);
    }

    /** Hands the device to the account of the phone number, with the code sent to that phone; true once done. */
    public boolean transDevice(String phoneNo, String verifyCode, String deviceSerial) throws VideoGoNetSDKException {
        RetrofitFactory.createV3().create(DeviceApi.class).transferDevice(deviceSerial, phoneNo, verifyCode).execute();
        return true;
    }

    /** Renames a detector of the device in the cloud and on the phone. */
    public void modifyDetectorName(String deviceSerial, com.videogo.model.v3.detector.DetectorInfo detector, String name)
            throws VideoGoNetSDKException {
        RetrofitFactory.createV3().create(com.videogo.http.api.v3.DetectorApi.class)
                .updateDetectorName(deviceSerial, detector.getDetectorSubSerial(), name).execute();
        detector.setLocation(name);
    }

    /** Renames one camera (channel) of a device in the cloud and on the phone. */
    public void modifyCameraName(CameraInfo camera, String name) throws VideoGoNetSDKException {
        CameraRepository.updateCameraName(camera.getDeviceSerial(), camera.getChannelNo(), name).remote();
        camera.setCameraName(name);
    }

    /** Renames a car recorder, which the phone alone keeps. */
    public void modifyCarDvrName(CarDvrInfo carDvr, String name) {
        carDvr.setName(name);
        CarDvrRepository.saveCarDvrInfo(carDvr).local();
    }

    /** Removes a car recorder from the phone (the cloud has already let it go). */
    public void deleteCarDvrInfo(CarDvrInfo carDvr) {
        CarDvrRepository.removeCarDvr(carDvr.getDeviceSerial()).local();
    }

    /** Turns one of the device's switches (type) on (enable 1) or off in the cloud. */
    public void switchStatus(String deviceSerial, int enable, int type) throws VideoGoNetSDKException {
        SwitchStatusRepository.switchStatus(deviceSerial, 1, enable, type).remote();
    }
}
