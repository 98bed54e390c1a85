package com.videogo.ezhybridnativesdk;

import android.os.Bundle;

/**
 * What a React Native card is started with: the server, the business bundle (biz) and its entry,
 * the session, the device it shows, the client facts and the caller's own properties.
 */
public class EZReactCardBean {
    public String serverUrl;
    public String biz;
    public String entry;
    public String sessionId;
    public String deviceSerial;
    public String deviceName;
    public String clientVersion;
    public String netType;
    public Bundle initialProperties;

    public EZReactCardBean(String serverUrl, String biz, String entry, String sessionId, String deviceSerial,
                           String deviceName, String clientVersion, String netType, Bundle initialProperties) {
        this.serverUrl = serverUrl;
        this.biz = biz;
        this.entry = entry;
        this.sessionId = sessionId;
        this.deviceSerial = deviceSerial;
        this.deviceName = deviceName;
        this.clientVersion = clientVersion;
        this.netType = netType;
        this.initialProperties = initialProperties;
    }

    /**
     * The properties the card's page starts with: the caller's, then the card's own facts.
     */
    public Bundle toLaunchProperties() {
        Bundle bundle = initialProperties == null ? new Bundle() : new Bundle(initialProperties);
        bundle.putString("serverUrl", serverUrl);
        bundle.putString("biz", biz);
        bundle.putString("entry", entry);
        bundle.putString("sessionId", sessionId);
        bundle.putString("deviceSerial", deviceSerial);
        bundle.putString("deviceName", deviceName);
        bundle.putString("clientVersion", clientVersion);
        bundle.putString("netType", netType);
        return bundle;
    }
}
