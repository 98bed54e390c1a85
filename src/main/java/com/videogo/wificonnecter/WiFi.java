package com.videogo.wificonnecter;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * Wi-Fi name helpers shared by the receivers and the device adding screens.
 */
public class WiFi {

    /** How a network is secured. */
    public enum WifiCipherType {
        NONE,
        IEEE8021XEAP,
        WEP,
        WPA,
        WPA2
    }

    /** The security a scanned network advertises, read from its capabilities. */
    public static WifiCipherType getCipherType(ScanResult scanResult) {
        String cap = scanResult == null || scanResult.capabilities == null ? "" : scanResult.capabilities;
        if (cap.contains("EAP")) {
            return WifiCipherType.IEEE8021XEAP;
        }
        if (cap.contains("WPA2") || cap.contains("RSN")) {
            return WifiCipherType.WPA2;
        }
        if (cap.contains("WPA")) {
            return WifiCipherType.WPA;
        }
        if (cap.contains("WEP")) {
            return WifiCipherType.WEP;
        }
        return WifiCipherType.NONE;
    }

    /**
     * Saves a profile for the scanned network with this password (replacing a saved one of the same
     * name) and enables it; with disableOthers the system turns the other saved networks off.
     * Whether the system took it.
     */
    public static boolean configWifiInfo(WifiManager wifiManager, String ssid, String password, ScanResult scanResult,
                                         boolean disableOthers) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        switch (getCipherType(scanResult)) {
            case WEP:
                config.wepKeys[0] = "\"" + password + "\"";
                config.wepTxKeyIndex = 0;
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
            case WPA:
            case WPA2:
                config.preSharedKey = "\"" + password + "\"";
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                break;
            default:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
        }
        List<WifiConfiguration> saved = wifiManager.getConfiguredNetworks();
        if (saved != null) {
            for (WifiConfiguration existing : saved) {
                if (isSsidEquals(config.SSID, existing.SSID, false)) {
                    wifiManager.removeNetwork(existing.networkId);
                }
            }
        }
        int networkId = wifiManager.addNetwork(config);
        return networkId != -1 && wifiManager.enableNetwork(networkId, disableOthers);
    }

    /**
     * Whether two Wi-Fi names are the same network. Names read from a WifiInfo come wrapped in
     * quotes, names from scan results and broadcasts do not: with trimQuotes set, surrounding
     * quotes of either name are dropped before comparing.
     */
    public static boolean isSsidEquals(String ssid1, String ssid2, boolean trimQuotes) {
        if (ssid1 == null || ssid2 == null) {
            return false;
        }
        if (trimQuotes) {
            ssid1 = trimQuotes(ssid1);
            ssid2 = trimQuotes(ssid2);
        }
        return ssid1.equals(ssid2);
    }

    private static String trimQuotes(String ssid) {
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
