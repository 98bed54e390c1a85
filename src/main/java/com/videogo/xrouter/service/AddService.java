package com.videogo.xrouter.service;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.videogo.exception.BaseException;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.widget.SwitchWifiListener;

import java.util.HashMap;

/**
 * Device adding work that other modules reach through the router: Wi-Fi set-up of a device,
 * add logs and the pages of the add flow.
 */
public interface AddService extends IProvider {
    boolean sendWifiInfoToDevice(String netIp, String wifiSsid, String wifiPassword, int lanType) throws BaseException;

    String getCaptureActivityClassName();

    String getDeviceApList() throws BaseException;

    void deviceAddLogReport(HashMap<String, Object> params);

    void sceneOperationLog(String state);

    void reportCloudLog(String ref, String sn, String key);

    void synDeviceAddLog(HashMap<String, Object> params);

    void reortDearerAddDeviceSuccess(Context context, String deviceSerial);

    void switchCarDVRNetwork(Activity activity, String ssid, String pwd, SwitchWifiListener wifiListener);

    String pushConfigCenter(String deviceSerial, boolean isFromDeviceSetting);

    String pushDeviceAddSuccess(String deviceId);

    void pushPrepareNextPage(Activity context, String devSerial);

    void toAutoWifiLineConnectPrepareActivity(Context context, String deviceId);

    void startDeviceOfflineConfigPage(Context context, String deviceId);

    /** Whether a page opened from the FL app goes on to the add flow; this app opens none. */
    default boolean needToAddFlowFromFLAppPage() {
        return false;
    }

    /** Opens the add guide of a device that joins over Bluetooth: the choice of how to connect it. */
    void statyNewBleConnectDeviceAddGuid(DeviceInfo deviceInfo);
}
