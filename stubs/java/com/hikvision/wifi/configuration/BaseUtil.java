/*
 * Stand-in for the device Wi-Fi configuration SDK (not served): the phone's Wi-Fi, as the SDK
 * reads it.
 */
package com.hikvision.wifi.configuration;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.videogo.privacy.PrivacyMethod;

public class BaseUtil {

    /** The name of the Wi-Fi the phone is on, without quotes; "" when none or not allowed. */
    public static String getWifiSSID(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (manager == null) {
            return "";
        }
        WifiInfo info = PrivacyMethod.getConnectionInfo(manager);
        String ssid = info == null ? null : PrivacyMethod.getSSID(info);
        if (ssid == null || "<unknown ssid>".equals(ssid)) {
            return "";
        }
        return ssid.replace("\"", "");
    }

    /** The Wi-Fi's gateway address ("a.b.c.d"), where configuration packets are sent. */
    public static String getMaskIpAddress(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = manager == null ? null : manager.getDhcpInfo();
        int gateway = dhcp == null ? 0 : dhcp.gateway;
        return (gateway & 0xFF) + "." + ((gateway >> 8) & 0xFF) + "." + ((gateway >> 16) & 0xFF) + "."
                + ((gateway >> 24) & 0xFF);
    }
}
