/*
 * Sends panorama-generation updates for a pan-tilt request to React Native. Each static method
 * builds a fresh map holding the requestId plus one payload field (path, errorCode or progress)
 * and hands it to EZReactContextManager.sendEvent under its own event name. The class keeps no
 * state, so the three calls can be made in any order.
 */
package com.videogo.reactnative.eventemitter;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.videogo.ezhybridnativesdk.EZReactContextManager;

/**
 * 云台全景图生成进度，通知rn；requestId 对应rn的请求
 */
public class RNPtzEventEmitter {

    public static void sendRNPtzSuccessEvent(String requestId, String path) {
        WritableMap param = Arguments.createMap();
        param.putString("requestId", requestId);
        param.putString("path", path);
        EZReactContextManager.sendEvent("kPtzPanoramaSuccess", param);
    }

    public static void sendRNPtzFailEvent(String requestId, int errorCode) {
        WritableMap param = Arguments.createMap();
        param.putString("requestId", requestId);
        param.putInt("errorCode", errorCode);
        EZReactContextManager.sendEvent("kPtzPanoramaFail", param);
    }

    public static void sendRNPtzProgressEvent(String requestId, int progress) {
        WritableMap param = Arguments.createMap();
        param.putString("requestId", requestId);
        param.putInt("progress", progress);
        EZReactContextManager.sendEvent("kPtzPanoramaProgress", param);
    }
}
