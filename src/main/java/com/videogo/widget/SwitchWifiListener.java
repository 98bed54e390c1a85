package com.videogo.widget;

/**
 * Told when switching the phone to a device's wifi failed.
 */
public interface SwitchWifiListener {
    void onChangeWifiFailed(int errorCode, String message);
}
