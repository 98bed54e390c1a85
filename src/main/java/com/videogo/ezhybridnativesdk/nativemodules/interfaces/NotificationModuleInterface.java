package com.videogo.ezhybridnativesdk.nativemodules.interfaces;

/**
 * Handles the notifications React Native pages post to the native side.
 */
public interface NotificationModuleInterface {
    void notificationHandler(String data);
}
