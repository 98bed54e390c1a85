/*
 * Connects the mini-program device API to the app's local device store and to the server. Most
 * reads of device, camera-group, entry-config and feature data come from the local repositories.
 * One read goes to the server and reports through a callback. Writes save parsed device JSON, or
 * one changed feature, back to local storage. The per-serial face-frame switch lives in a shared
 * global map: saveDeviceInfoToLocal writes it from the incoming status, and getDeviceInfoFromLocal
 * reads it back over the stored status, so a value saved through one is seen by the other.
 */
package com.videogo.reactnative.miniprogram;

import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.google.gson.Gson;
import com.videogo.data.device.CameraGroupRepository;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusInfo;
import com.videogo.model.v3.device.ResourceInfo;
import com.videogo.util.GlobalVariable;
import com.videogo.ysmp.api.DeviceInterface;
import com.videogo.ysmp.api.DeviceSettingsInterface;
import com.videogo.ysmp.data.http.Callback;
import com.videogo.ysmp.data.model.EntryConfigInfo;
import com.videogo.ysmp.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Keeps no fields of its own and looks the device up by serial on each call; only the global
 * face-frame map carries state between calls.
 */
public class DeviceInterfaceImpl implements DeviceInterface {

    @Override
    public String getDeviceInfoFromLocal(String deviceSerial) {

        //用全局缓存的人脸框开关覆盖设备状态，未缓存时默认开启
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        // A serial missing from local storage gives null, which the caller reports as no device.
        if (deviceInfo == null) {
            return null;
        }
        if (deviceInfo.getStatusInfo()!=null) {
            // Looked up by the serial stored inside the device record, not the argument; the map
            // holds what saveDeviceInfoToLocal derived from faceMarkerEnable == 1.
            Boolean faceFrameSwitch = GlobalVariable.FACE_FRAME_SWITCHS.get().get(deviceInfo.getDeviceSerial());
            if (faceFrameSwitch==null){
                faceFrameSwitch = true;
            }
            deviceInfo.getStatusInfo().setFaceMarkerEnable(faceFrameSwitch);
        }
        // Serialized with the shared JsonUtil Gson, so the face-marker flag set above is part of
        // the returned JSON; the server path uses DeviceInfo.toJson instead.
        return JsonUtil.getGson().toJson(deviceInfo);
    }

    @Override
    public void getDeviceInfoFromServer(String deviceSerial, Callback<String> callback) {
        try {
            // remote() returns the server copy directly, so the callback fires before this method
            // returns; nothing is written locally here.
            DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).remote();
            if (deviceInfo!=null) {
                callback.onSuccess(deviceInfo.toJson());
            } else {
                callback.onFail("device not found: " + deviceSerial);
            }
        } catch (VideoGoNetSDKException e) {
            // A network SDK failure is reported as its full stack trace text, while a null result
            // gets the short not-found message instead.
            callback.onFail(Log.getStackTraceString(e));
        }
    }

    @Override
    public String getGroupInfo(String deviceSerial, int channelNo)
    {
        // The camera record is tried first, and the resource record only when no camera is stored
        // for this serial and channel; if neither yields a group id, null is returned.
        Integer groupId = null;
        CameraInfo cameraInfo = CameraRepository.getCamera(deviceSerial, channelNo).local();
        if(cameraInfo != null){
            groupId = cameraInfo.getGroupId();
        }
        else {
            ResourceInfo resourceInfo = DeviceRepository.getResource(deviceSerial,channelNo).local();
            if(resourceInfo != null){
                groupId = resourceInfo.getGroupId();
            }
        }
        if (groupId == null) {
            return null;
        }
        CameraGroup cameraGroup = CameraGroupRepository.getCameraGroup(groupId.intValue()).local();
        // Builds a two-key JSON object, e.g. a group with id 5 named Home gives groupId 5 and
        // groupName Home.
        return JsonUtil.getJsonBuilder()
                .put("groupId",cameraGroup.getId())
                .put("groupName",cameraGroup.getName())
                .toJson();
    }

    @Override
    public EntryConfigInfo getEntryConfigInfo(String deviceSerial) {

        // Only the product-info filter is needed here, since only the product's rn package string
        // is read and parsed into the entry config.
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial,
                new DeviceDataSource.DeviceFilter[]{DeviceDataSource.DeviceFilter.PRODUCTS_INFO}).local();
        return EntryConfigInfo.parse(deviceInfo.getProductInfo().getRnPackage());
    }

    @Override
    public DeviceSettingsInterface getSettingInterface(ReactApplicationContext reactContext) {
        // A new settings module is built around the given React context on every call.
        return new YsmpSettingInterfaceImpl(reactContext);
    }

    @Override
    public JSONObject getFeatureValue(String deviceSerial, String group) {
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial,
                new DeviceDataSource.DeviceFilter[]{DeviceDataSource.DeviceFilter.PRODUCTS_INFO}).local();
        // Returns all features of the named group from the device's feature model.
        return  deviceInfo.getFeatureModel().getAllFeatures(group);
    }

    @Override
    public JSONObject getFeatureValue(String deviceSerial, String group, String key) {
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial,
                new DeviceDataSource.DeviceFilter[]{DeviceDataSource.DeviceFilter.PRODUCTS_INFO}).local();
        // Returns the raw JSON of the single feature picked by group and key.
        return  deviceInfo.getFeatureModel().getFeature(group,key).getRawData();
    }

    @Override
    public void saveDeviceInfoToLocal(String deviceInfo) {
        // Parsed with a fresh Gson, not the JsonUtil instance used when reading.
        DeviceInfo device =  new Gson().fromJson(deviceInfo, DeviceInfo.class);
        DeviceStatusInfo deviceStatusInfo = device.getStatusInfo();

        if (deviceStatusInfo!=null)
        {
            // Reads the shared map, stores this serial's flag and sets the map back; an enable
            // value of 1 becomes true and any other value false, e.g. 0 or 2 both give false.
            HashMap<String, Boolean> faceFrameSwitchs =  GlobalVariable.FACE_FRAME_SWITCHS.get();
            faceFrameSwitchs.put(device.getDeviceSerial(),deviceStatusInfo.getFaceMarkerEnableValue() == 1);
            GlobalVariable.FACE_FRAME_SWITCHS.set(faceFrameSwitchs);
        }

        // Saved with ALL_FILTER, matching the filter getDeviceInfoFromLocal reads with.
        DeviceRepository.saveDevice(device, DeviceDataSource.ALL_FILTER).local();
    }

    @Override
    public void updateFeatureValue(String deviceSerial,String group, String featureId, Object data) {

        // Loaded with an empty filter array, changed in memory, then written back with the
        // one-argument saveDevice.
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, new DeviceDataSource.DeviceFilter[0]).local();
        deviceInfo.setFeature(group,featureId,data);
        DeviceRepository.saveDevice(deviceInfo).local();
    }
}
