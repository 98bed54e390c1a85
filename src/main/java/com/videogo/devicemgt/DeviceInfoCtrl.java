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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.videogo.data.detector.DetectorRepository;
import com.videogo.device.DeviceSafeModePlan;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.bean.v3.DataRespV3;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.detector.DetectorInfo;
import com.videogo.util.JsonUtils;
import com.videogo.util.LogUtil;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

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

    /** The cloud calls of a device's defence settings: detector modes, safe-mode plans, the phone's bound MAC. */
    public interface DefenceApi {
        @FormUrlEncoded
        @PUT("v3/devices/{deviceSerial}/detectors/{detectorSubSerial}/mode")
        OblatixCall<BaseRespV3> configDetectorMode(@Path("deviceSerial") String deviceSerial,
                                                   @Path("detectorSubSerial") String detectorSubSerial,
                                                   @Field("type") int type, @Field("enable") int enable);

        @FormUrlEncoded
        @PUT("v3/devices/{deviceSerial}/safeModePlan")
        OblatixCall<BaseRespV3> configSafeModePlan(@Path("deviceSerial") String deviceSerial, @Field("plans") String plans);

        @GET("v3/devices/{deviceSerial}/safeModePlan")
        OblatixCall<DataRespV3<List<DeviceSafeModePlan>>> querySafeModePlan(@Path("deviceSerial") String deviceSerial);

        @FormUrlEncoded
        @PUT("v3/devices/{deviceSerial}/bossMac")
        OblatixCall<BaseRespV3> bindBossMAC(@Path("deviceSerial") String deviceSerial, @Field("mac") String mac,
                                            @Field("enable") int enable);

        @FormUrlEncoded
        @POST("v3/devices/{deviceSerial}/detectors")
        OblatixCall<BaseRespV3> addDetector(@Path("deviceSerial") String deviceSerial,
                                            @Field("detectorSubSerial") String detectorSubSerial,
                                            @Field("detectorType") String detectorType,
                                            @Field("validateCode") String validateCode);

        @DELETE("v3/devices/{deviceSerial}/detectors/{detectorSubSerial}")
        OblatixCall<BaseRespV3> deleteDetector(@Path("deviceSerial") String deviceSerial,
                                               @Path("detectorSubSerial") String detectorSubSerial,
                                               @Query("detectorType") String detectorType);

        @GET("v3/devices/{deviceSerial}/bossMac")
        OblatixCall<DataRespV3<Boolean>> queryBindBossMAC(@Path("deviceSerial") String deviceSerial, @Query("mac") String mac);
    }

    private static DefenceApi defenceApi() {
        return RetrofitFactory.createV3().create(DefenceApi.class);
    }

    /** Keeps the changed detector among the device's stored detectors. */
    public static void saveDetectorInfo(String deviceSerial, DetectorInfo detector) {
        List<DetectorInfo> detectors = DetectorRepository.getDetector(deviceSerial).local();
        List<DetectorInfo> saved = new ArrayList<>();
        boolean found = false;
        if (detectors != null) {
            for (DetectorInfo item : detectors) {
                if (item.getDetectorSubSerial() != null && item.getDetectorSubSerial().equals(detector.getDetectorSubSerial())) {
                    saved.add(detector);
                    found = true;
                } else {
                    saved.add(item);
                }
            }
        }
        if (!found) {
            saved.add(detector);
        }
        DetectorRepository.saveDetector(deviceSerial, saved).local();
    }

    /** Takes the detector off the device in the cloud: 0 once done, else the cloud's error code. */
    public int delDetector(com.videogo.device.DeviceInfoEx deviceInfoEx, String detectorSubSerial, String detectorType,
                           String detectorTypeKey) {
        try {
            defenceApi().deleteDetector(deviceInfoEx.getDeviceID(), detectorSubSerial, detectorType).execute();
            return 0;
        } catch (VideoGoNetSDKException e) {
            return e.getErrorCode();
        }
    }

    /** Links the detector (probe) to the device in the cloud: 0 once done, else the cloud's error code. */
    public int addDetector(com.videogo.device.DeviceInfoEx deviceInfoEx, String detectorSubSerial, String detectorEx,
                           String detectorType, String validateCode) {
        try {
            defenceApi().addDetector(deviceInfoEx.getDeviceID(), detectorSubSerial, detectorType, validateCode).execute();
            return 0;
        } catch (VideoGoNetSDKException e) {
            return e.getErrorCode();
        }
    }

    /** Drops the detector from the device's stored detectors. */
    public static void deleteDetectorInfo(String deviceSerial, DetectorInfo detector) {
        List<DetectorInfo> detectors = DetectorRepository.getDetector(deviceSerial).local();
        List<DetectorInfo> kept = new ArrayList<>();
        if (detectors != null) {
            for (DetectorInfo item : detectors) {
                if (item.getDetectorSubSerial() == null || !item.getDetectorSubSerial().equals(detector.getDetectorSubSerial())) {
                    kept.add(item);
                }
            }
        }
        DetectorRepository.saveDetector(deviceSerial, kept).local();
    }

    /** Turns a detector on (enable 1) or off in one defence mode (type 0 at home, 1 outdoor, 2 sleep). */
    public void configDetectorMode(String deviceSerial, String detectorSubSerial, Integer type, Integer enable)
            throws VideoGoNetSDKException {
        defenceApi().configDetectorMode(deviceSerial, detectorSubSerial, type, enable).execute();
    }

    /** Stores the device's whole list of safe-mode plans (when it goes to which defence mode). */
    public void configSafeModePlan(String deviceSerial, List<DeviceSafeModePlan> plans) throws VideoGoNetSDKException {
        defenceApi().configSafeModePlan(deviceSerial, JsonUtils.toJson(plans)).execute();
    }

    /** The device's safe-mode plans. */
    public List<DeviceSafeModePlan> querySafeModePlan(String deviceSerial) throws VideoGoNetSDKException {
        List<DeviceSafeModePlan> plans = defenceApi().querySafeModePlan(deviceSerial).execute().data;
        return plans == null ? new ArrayList<DeviceSafeModePlan>() : plans;
    }

    /** Logs what the user set on a device (setting type) and the result (error code, 0 done). */
    public void reportDeviceOperationInfo(com.videogo.device.DeviceInfoEx deviceInfoEx, int settingType, int errorCode) {
        LogUtil.infoLog("DeviceInfoCtrl", "device " + (deviceInfoEx != null ? deviceInfoEx.getDeviceID() : null)
                + " setting " + settingType + " result " + errorCode);
    }

    /** Binds the phone's MAC to the device for intelligent protection (enable true), or unbinds it. */
    public void bindBossMAC(com.videogo.device.DeviceInfoEx deviceInfoEx, com.videogo.camera.CameraInfoEx cameraInfoEx,
                            String mac, boolean enable) throws CASClientSDKException, VideoGoNetSDKException {
        defenceApi().bindBossMAC(deviceInfoEx.getDeviceID(), mac, enable ? 1 : 0).execute();
    }

    /** Whether the phone's MAC is bound to the device. */
    public Boolean queryBindBossMAC(com.videogo.device.DeviceInfoEx deviceInfoEx, com.videogo.camera.CameraInfoEx cameraInfoEx,
                                    String mac) throws CASClientSDKException, VideoGoNetSDKException {
        Boolean bound = defenceApi().queryBindBossMAC(deviceInfoEx.getDeviceID(), mac).execute().data;
        return bound != null && bound;
    }
}
