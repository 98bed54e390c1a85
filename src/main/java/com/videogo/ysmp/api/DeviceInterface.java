/*
 * Contract the host app implements so the mini-program layer can read device entry configuration,
 * group and feature data, sync device info between server, local storage and the React Native
 * side, and obtain the settings handler. The implementation is supplied through
 * YsmpConfig.setDeviceInterface and read back by the navigateTo helpers in Ysmp.
 */
package com.videogo.ysmp.api;

import com.facebook.react.bridge.ReactApplicationContext;
import com.videogo.ysmp.data.http.Callback;
import com.videogo.ysmp.data.model.EntryConfigInfo;

import org.json.JSONObject;

public interface DeviceInterface {

    public EntryConfigInfo getEntryConfigInfo(String deviceSerial);

    public String getGroupInfo(String groupId, int channelNo);

    public JSONObject getFeatureValue(String deviceSerial, String featureDomain, String featureKey);

    public JSONObject getFeatureValue(String deviceSerial, String featureDomain);

    /**
     * 更新RN端保存在本地的设备信息
     *
     * @param deviceSerial
     * @param featureDomain
     * @param valueKey
     * @param value
     */
    public void updateFeatureValue(String deviceSerial, String featureDomain, String valueKey, Object value);

    public void getDeviceInfoFromServer(String deviceSerial, Callback<String> callback);

    public void saveDeviceInfoToLocal(String deviceSerial);

    public String getDeviceInfoFromLocal(String deviceSerial);

    public DeviceSettingsInterface getSettingInterface(ReactApplicationContext reactContext);

}
