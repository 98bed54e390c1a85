/*
 * Static helpers that each pack device values into a React Native WritableMap and send it to the
 * JS side through EZReactContextManager.sendEvent under a fixed event name. Connection state,
 * device info, user info and voltage events send a flat map holding only "mac". Search result,
 * upgrade progress and upgrade status events wrap their values in an outer map under "data", so JS
 * listeners read them one level deeper. No state is kept between calls, and each call builds fresh
 * maps.
 */
package com.videogo.reactnative.eventemitter;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.WeightUserInfo;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.util.LogUtil;

/**
 * 通知rn
 */
public class RNHandRingEventEmitter {

    /**
     * 发送连接状态改变消息
     *
     * @param deviceConnectState
     * @param mac
     */
    public static void sendRNEventDeviceConnectStateChange(DeviceConnectState deviceConnectState, String mac) {
        // Only the mac is sent, so JS must fetch the new connection state itself.
        WritableMap param = Arguments.createMap();
        param.putString("mac", mac);
        EZReactContextManager.sendEvent("kHandRingConnectStateUpdate", param);
        LogUtil.debugLog("HandRingEventEmitter", "send kHandRingConnectStateUpdate..");
    }

    public static void sendRNEventHandRingDeviceSearchResult(String mac, String jsonStr) {
        // Logged at error level, so the raw search result shows up even where debug logs are
        // filtered out.
        LogUtil.errorLog("testRing", mac + "," + jsonStr);
        WritableMap param = Arguments.createMap();
        param.putString("mac", mac);
        param.putString("jsonStr", jsonStr);
        WritableMap content = Arguments.createMap();
        // Nested under "data", so JS reads event.data.mac and event.data.jsonStr rather than
        // top-level keys.
        content.putMap("data", param);
        EZReactContextManager.sendEvent("kHandRingDeviceSearchResult", content);
    }

    /**
     * 发送设备信息消息
     *
     * @param deviceInfo
     */
    public static void sendRNEventReceiveDeviceInfo(LsDeviceInfo deviceInfo) {
        WritableMap param = Arguments.createMap();
        // The mac comes from the broadcast ID, so a null deviceInfo throws here before any event
        // is sent.
        param.putString("mac", deviceInfo.getBroadcastID());
        EZReactContextManager.sendEvent("kHandRingDeviceInfoUpdate", param);
        LogUtil.debugLog("HandRingEventEmitter", "send kHandRingDeviceInfoUpdate..");
    }

    /**
     * 发送用户信息消息
     *
     * @param weightUserInfo
     * @param mac
     */
    public static void sendRNEventReceiveUserInfo(WeightUserInfo weightUserInfo, String mac) {
        WritableMap param = Arguments.createMap();
        // Sent under the same event name and flat shape as the device info update, so a listener
        // on that name receives both.
        param.putString("mac", mac);
        EZReactContextManager.sendEvent("kHandRingDeviceInfoUpdate", param);
        LogUtil.debugLog("HandRingEventEmitter", "send kHandRingDeviceInfoUpdate..");
    }

    /**
     * 电池状态信息更新通知
     *
     * @param mac
     */
    public static void sendRNEventVoltageChanged(String mac) {
        WritableMap param = Arguments.createMap();
        param.putString("mac", mac);
        EZReactContextManager.sendEvent("kHandRingVoltageModelUpdate", param);
        LogUtil.debugLog("HandRingEventEmitter", "send kHandRingVoltageModelUpdate..");
    }

    /***
     * 发送升级进度
     * @param deviceId
     * @param progress
     */
    public static void sendUpgradeProgress(String deviceId, int progress) {

        WritableMap param = Arguments.createMap();
        param.putString("mac", deviceId);
        // Progress is passed on unchanged, with no range check or clamping.
        param.putInt("value", progress);
        WritableMap resultParam = Arguments.createMap();
        resultParam.putMap("data", param);

        // The payload is logged before the send, so the log shows it even if the send fails.
        LogUtil.debugLog("HandRingEventEmitter","send kHandRingUpgradeProgressUpdate..:" + resultParam.toString());

        EZReactContextManager.sendEvent("kHandRingUpgradeProgressUpdate", resultParam);
    }

    /**
     * 发送升级结果
     *
     * @param deviceId
     * @param status
     */
    public static void sendUpgradeStatusChange(String deviceId, int status, int code) {

        WritableMap param = Arguments.createMap();
        param.putString("mac", deviceId);
        // Status and error code are forwarded as raw ints. This class gives them no meaning, so JS
        // must know the codes.
        param.putInt("upgradeStatus", status);
        param.putInt("errorCode", code);
        WritableMap resultParam = Arguments.createMap();
        resultParam.putMap("data", param);

        LogUtil.debugLog("HandRingEventEmitter", "send kHandRingUpgradeStatus,:" + resultParam.toString());

        EZReactContextManager.sendEvent("kHandRingUpgradeStatus", resultParam);
    }
}
