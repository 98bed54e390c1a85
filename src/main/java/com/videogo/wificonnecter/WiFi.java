package com.videogo.wificonnecter;

/**
 * Wi-Fi name helpers shared by the receivers and the device adding screens.
 */
public class WiFi {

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
