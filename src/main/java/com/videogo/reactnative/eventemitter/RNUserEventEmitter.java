/*
 * Sends a login state change to React Native as one map of code, userName and sessionId under the
 * event kUserLoginStateChanged; the class keeps no state.
 */
package com.videogo.reactnative.eventemitter;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.videogo.ezhybridnativesdk.EZReactContextManager;

/**
 * 登录状态，通知rn
 */
public class RNUserEventEmitter {

    /**
     * @param code 1 登录，0 退出
     */
    public static void sendRNLoginEvent(int code, String userName, String sessionId) {
        WritableMap param = Arguments.createMap();
        param.putInt("code", code);
        param.putString("userName", userName);
        // A null userName or sessionId is still put into the map and reaches the script as a null
        // value.
        param.putString("sessionId", sessionId);
        EZReactContextManager.sendEvent("kUserLoginStateChanged", param);
    }
}
