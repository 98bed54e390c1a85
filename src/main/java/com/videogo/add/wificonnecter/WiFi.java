package com.videogo.add.wificonnecter;

/** The add screens' name for the shared Wi-Fi helpers of com.videogo.wificonnecter. */
public class WiFi extends com.videogo.wificonnecter.WiFi {
}
