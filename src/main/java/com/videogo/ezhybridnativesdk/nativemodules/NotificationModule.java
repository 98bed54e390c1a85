package com.videogo.ezhybridnativesdk.nativemodules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.NotificationModuleInterface;

/**
 * The pages' native module registered as "NotificationModule": a notification the page posts goes
 * to the host's NotificationModuleInterface (dropped while the host has set none).
 */
public class NotificationModule extends ReactContextBaseJavaModule {

    public NotificationModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "NotificationModule";
    }

    @ReactMethod
    public void notificationHandler(String data) {
        NotificationModuleInterface host = EZReactContextManager.getNotificationModuleInterface();
        if (host != null) {
            host.notificationHandler(data);
        }
    }
}
