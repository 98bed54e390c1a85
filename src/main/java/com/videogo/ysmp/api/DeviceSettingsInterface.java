/*
 * Callbacks that React Native code calls on the host for the device "more settings" buttons:
 * opening native screens, sharing, service purchase and device management. Methods taking a React
 * bridge Callback return their result to the JavaScript side through it, while the others only
 * trigger native actions. The handler is obtained per React context through
 * DeviceInterface.getSettingInterface, so an implementation may hold on to that context.
 */
package com.videogo.ysmp.api;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;

/**
 * <p>
 * 与RN交互，主要是更多设置那一套按钮的响应方法
 */
public interface DeviceSettingsInterface {
    void pushHACDefencePlanSetting(String devideSerial);

    void showFeatureCard(String deviceSerial);

    void openTransferDevice(String deviceSerial);

    void invokeNativeDeleteDevice(String deviceSerial);

    void changePassword(String deviceSerial);

    void PIRSetting(String deviceSerial, int channelNo);

    void changeCameraNameByDeviceSerial(String deviceSerial, int channelNo, String channelName);

    void editDeviceName(String deviceSerial);

    void editDetectorName(String deviceSerial, String detectorId);

    /**
     * The Callback is the React bridge one, not the HTTP Callback used elsewhere, so the result
     * goes straight back to JavaScript.
     */
    void switchVideoEncryption(String deviceSerial, Callback callback);

    void invokeNativeUpgradeDevice(String deviceSerial);

    void syncNativeDeviceInfoWithRN(String deviceSerial);

    void pushDeviceOfflineHelp(String deviceSerial, int channelNo);

    void pushAlarmToneSetting(String deviceSerial);

    void pushDefencePlanSetting(String deviceSerial, Callback callback);

    void reloadDetectorInfo(String deviceSerial, String detectorId, Callback callback);

    void showWifiSetting(String deviceSerial);

    void openSystemPermissionSettingDialog();

    void loadProlongServiceRedPointFlag(String deviceSerial, Callback callback);

    void removeProlongServiceRedPointFlag(String deviceSerial);

    void openBuyProlongService(String deviceSerial);

    void openMoreSetting(String deviceSerial, int channelNo);

    /**
     * detectorInfo arrives as a ReadableMap from JavaScript and must be read on the native side
     * before the share screen opens.
     */
    void openFriendShareWithCamera(String deviceSerial, int channelNo, ReadableMap detectorInfo);

    void openQRCodeShare(String deviceSerial, int channelNo);

    void showCloudService(String deviceSerial, int channelNo);

    void openAddShareVC(String deviceSerial);

    void loadCoverMode(String deviceSerial, int channelNo,Callback callback);

    void openDeviceCoverSetting(String deviceSerial, ReadableMap params);

    /**
     * channelNo is a String here and in getDetectAreaByAreaInfoDic, whereas most other methods in
     * this interface take an int.
     */
    void detectArea(String deviceSerial,String channelNo);

    void getDetectAreaByAreaInfoDic(String channelNo,Callback callback);

    void startServiceTelRN(int type);

    void openWechatShare(String deviceSerial, int channelNo);

    void invokeNativeQuitSharing(String deviceSerial, int channelNo);

    void showDiskStorage(String deviceSerial);

    /**
     * Takes a numeric action id, the same shape as DcLogger.onEvent.
     */
    void dclogAction(int actionNo);

}
