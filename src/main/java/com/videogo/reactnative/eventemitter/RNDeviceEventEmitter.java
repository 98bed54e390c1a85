/*
 * Sends device-related events to the React Native side through EZReactContextManager.sendEvent.
 * Each event is a map of named fields under a fixed event name; the one exception is the
 * name-change method, whose event name the caller supplies. Only the GPS status method keeps
 * state: the public static lastGpsStatus, shared by all callers, is used to drop repeated
 * statuses.
 */
package com.videogo.reactnative.eventemitter;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.util.LogUtil;

import java.util.List;

/**
 * 设备相关事件，通知rn
 */
public class RNDeviceEventEmitter {

    private static final String TAG = "RNDeviceEventEmitter";

    /**
     * 上次发给rn的定位状态（0 已授权且定位开启，1 已授权但定位关闭，2 拒绝，3 取消），-1 为未发送
     */
    public static int lastGpsStatus = -1;

    /**
     * 定位状态变化：同一状态只发一次
     */
    public static void sendRNEventDeviceNameUpdated(int gpsStatus) {
        // The starting value -1 lets any first real status through. Sending 1 and then 1 again
        // gives one event; sending 1 and then 0 gives two.
        if (gpsStatus == lastGpsStatus) {
            return;
        }
        // Recorded before the map is built and sent, so the next identical status is dropped.
        lastGpsStatus = gpsStatus;
        WritableMap param = Arguments.createMap();
        param.putInt("status", gpsStatus);
        EZReactContextManager.sendEvent("kGpsStatusChanged", param);
        LogUtil.debugLog(TAG, "send kGpsStatusChanged:" + gpsStatus);
    }

    /**
     * 设备名称修改
     */
    public static void sendRNEventDeviceNameUpdated(String eventName, String deviceSerial, String deviceName) {
        // The event name comes from the caller, so the same deviceSerial and deviceName map can be
        // sent under different event names.
        WritableMap param = Arguments.createMap();
        param.putString("deviceSerial", deviceSerial);
        param.putString("deviceName", deviceName);
        EZReactContextManager.sendEvent(eventName, param);
        LogUtil.debugLog(TAG, "send " + eventName + ":" + deviceSerial);
    }

    /**
     * 设备添加成功（批量添加）
     */
    public static void sendRNEventDeviceAddSuccess(String deviceSerial, String subSerial) {
        // The device serial and sub serial travel together in one kDeviceAddSuccess event for each
        // added device.
        WritableMap param = Arguments.createMap();
        param.putString("deviceSerial", deviceSerial);
        param.putString("subSerial", subSerial);
        EZReactContextManager.sendEvent("kDeviceAddSuccess", param);
        LogUtil.debugLog(TAG, "send kDeviceAddSuccess:" + deviceSerial);
    }

    /**
     * 当前分组变化
     */
    public static void sendRNEventUpdateGroupId(int groupId) {
        WritableMap param = Arguments.createMap();
        param.putInt("groupId", groupId);
        EZReactContextManager.sendEvent("kUpdateGroupId", param);
    }

    /**
     * 提示音修改
     */
    public static void sendRNEventUpdateCustomAudioVoice(String deviceSerial, int voiceId, String voiceName) {
        WritableMap param = Arguments.createMap();
        param.putString("deviceSerial", deviceSerial);
        param.putInt("voiceId", voiceId);
        param.putString("voiceName", voiceName);
        EZReactContextManager.sendEvent("kUpdateCustomAudioVoice", param);
    }

    /**
     * 路由器wifi列表修改
     */
    public static void sendRNEventUpdateRouterWifiList(List<Object> wifiInfoList) {
        WritableMap param = Arguments.createMap();
        // The whole list goes as one Gson JSON string under wifiList, so the React Native side has
        // to parse it; an empty list arrives as "[]".
        param.putString("wifiList", new Gson().toJson(wifiInfoList));
        EZReactContextManager.sendEvent("kUpdateRouterWifiList", param);
    }

    /**
     * 人脸动态清空
     */
    public static void sendRNEventFaceDynamicClearNotification(String deviceSerial) {
        WritableMap param = Arguments.createMap();
        param.putString("deviceSerial", deviceSerial);
        EZReactContextManager.sendEvent("kFaceDynamicClear", param);
    }

    /**
     * 设备关联/解除关联私有云
     */
    public static void deviceAssociatePrivateCloud(boolean associate, String deviceSerial, String relSerial,
                                                   int relChannelNo, int relStatus) {
        WritableMap param = Arguments.createMap();
        // The same map shape carries both linking and unlinking; associate tells them apart.
        param.putBoolean("associate", associate);
        param.putString("deviceSerial", deviceSerial);
        param.putString("pRelSerial", relSerial);
        param.putInt("pRelChannelNo", relChannelNo);
        param.putInt("pRelStatus", relStatus);
        EZReactContextManager.sendEvent("kDeviceAssociatePrivateCloud", param);
    }
}
