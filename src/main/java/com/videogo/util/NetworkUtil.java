/*
 * Answers network questions from the system services. getConnectionType maps the active
 * NetworkInfo to the TYPE_ codes, and isWifi, checkNetworkState and getNetTypeName are built on
 * it. The wifi helpers read WifiManager's current connection info and turn missing values into ""
 * rather than null. The connectivity checks treat a null context as no network.
 */
package com.videogo.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * The phone's network: whether and how it is connected, and the wifi it is on.
 * Connection types: -1 none, 1 2G, 2 3G/4G/5G, 3 wifi, 4 another (ethernet ...).
 */
public class NetworkUtil {
    public static final int TYPE_NONE = -1;
    public static final int TYPE_2G = 1;
    public static final int TYPE_MOBILE = 2;
    public static final int TYPE_WIFI = 3;
    public static final int TYPE_OTHER = 4;

    /**
     * Null when the context, the service or an active network is missing, and every caller reads
     * null as not connected.
     */
    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // An active network may still be connecting, so only isConnected counts as available.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkUnavailable(Context context) {
        return !isNetworkAvailable(context);
    }

    public static boolean isWifi(Context context) {
        return getConnectionType(context) == TYPE_WIFI;
    }

    /** True when the data goes over the mobile network, where traffic is counted. */
    public static boolean checkNetworkState(Context context) {
        // Wifi, TYPE_OTHER (ethernet and the like) and no connection all give false.
        int type = getConnectionType(context);
        return type == TYPE_2G || type == TYPE_MOBILE;
    }

    /**
     * Example: without a connected network the result is TYPE_NONE. For mobile, the subtypes GPRS,
     * EDGE, CDMA, 1xRTT and iDEN give TYPE_2G and every other subtype gives TYPE_MOBILE. Any type
     * that is neither wifi nor mobile gives TYPE_OTHER.
     */
    public static int getConnectionType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return TYPE_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return TYPE_2G;
                    default:
                        return TYPE_MOBILE;
                }
            default:
                return TYPE_OTHER;
        }
    }

    /**
     * The lower-case name of getConnectionType's result; TYPE_NONE falls to the default, "none".
     */
    public static String getNetTypeName(Context context) {
        switch (getConnectionType(context)) {
            case TYPE_WIFI:
                return "wifi";
            case TYPE_2G:
                return "2g";
            case TYPE_MOBILE:
                return "mobile";
            case TYPE_OTHER:
                return "other";
            default:
                return "none";
        }
    }

    public static WifiInfo getWifiInfo(Context context) {
        // Null when the wifi service is absent, and the SSID and MAC helpers then return "".
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm == null ? null : wm.getConnectionInfo();
    }

    public static String getWifiSSID(Context context) {
        return getWifiSSID(getWifiInfo(context));
    }

    /** The wifi's name without the quotes Android puts around it; "" when there is none. */
    public static String getWifiSSID(WifiInfo wifiInfo) {
        // Android's placeholder for an unknown name is treated like a null name and gives "".
        if (wifiInfo == null || wifiInfo.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(wifiInfo.getSSID())) {
            return "";
        }
        String ssid = wifiInfo.getSSID();
        // Only a name quoted at both ends is stripped, so "\"Home\"" gives Home and a bare Home is
        // returned unchanged. The length check keeps a lone quote from reaching substring(1, 0),
        // which would throw.
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public static String getWifiMacAddress(Context context) {
        return getWifiMacAddress(getWifiInfo(context));
    }

    /**
     * The BSSID is the access point's address, not this phone's; it is "" when unknown.
     */
    public static String getWifiMacAddress(WifiInfo wifiInfo) {
        return wifiInfo == null || wifiInfo.getBSSID() == null ? "" : wifiInfo.getBSSID();
    }

    /** This phone's wifi MAC address. */
    public static String getMacAddress(Context context) {
        WifiInfo info = getWifiInfo(context);
        return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
    }

    public static boolean openWifi(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // True at once if wifi is already on. Otherwise it returns whether the request to turn
        // wifi on was accepted.
        return wm != null && (wm.isWifiEnabled() || wm.setWifiEnabled(true));
    }
}
