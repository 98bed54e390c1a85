package com.videogo.reactnative.navigator;

import com.facebook.react.bridge.WritableMap;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.reactnative.RNActivityUtils;
import com.videogo.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述   商城路由
 */
public class RNMallNavigator {

    /**
     * Tells the mall page to switch tab; the JSON param goes to JS as the event's map.
     */
    public static void sendRNEventMallChangeTab(JSONObject param) {
        try {
            WritableMap reactParams = RNActivityUtils.toWritableMap(param);
            EZReactContextManager.sendEvent("kYSMallChangeTab", reactParams);
        } catch (JSONException e) {
            LogUtil.errorLog("RNMallNavigator", "mall change tab param: " + e.getMessage());
        }
    }
}
