/*
 * Collects Wi-Fi helpers for the AP configuration flow. They read the phone's own hotspot state
 * and SSID through reflective calls on WifiManager, build a deduplicated, strength-sorted list of
 * scanned networks, read peer IPs from the kernel ARP table, read the current network's SSID and
 * open the system Wi-Fi settings. The reflective helpers report failure by return value instead of
 * throwing: FAILED, false or null. getScanWifiList is the piece WifiScaner calls to produce what
 * WifiListDialog shows.
 */
package com.videogo.add.apconfig;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.hikvision.wifi.configuration.BaseUtil;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.util.LocalInfo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WiFiUtil {


    /**
     * Any reflection failure maps to FAILED, so this returns false both when the hotspot is off
     * and when its state cannot be read.
     */
    public static boolean isApEnabled() {
        return getWifiApState() == HOTSPOT.WIFI_AP_STATE_ENABLED;
    }

    public static HOTSPOT getWifiApState() {
        WifiManager wifi = (WifiManager) LocalInfo.getInstance().getApplication().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        int state;
        try {
            // getWifiApState is not part of the public WifiManager API, so it is reached by
            // reflection; the public getMethod lookup is used here, unlike the getDeclaredMethod
            // lookups below.
            Method method = wifi.getClass().getMethod("getWifiApState");
            state = (Integer) method.invoke(wifi);
            // An integer outside 10 to 14 has no matching constant, so getType returns null for
            // it.
            return HOTSPOT.getType(state);

        } catch (Exception e) {
            return HOTSPOT.WIFI_AP_STATE_FAILED;
        }
    }

    /**
     *
     * 判断能否通过反射读取手机热点配置
     *
     * @return true 读取成功
     */
    public static boolean HotApOk() {
        // Only whether the reflective call completes matters; the returned configuration is never
        // inspected.
        try {
            WifiManager mWifiManager = (WifiManager) LocalInfo.getInstance().getApplication().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            Method methodIsWifiApEnabled = mWifiManager.getClass().getDeclaredMethod("getWifiApConfiguration");
            WifiConfiguration mConfig = (WifiConfiguration) methodIsWifiApEnabled.invoke(mWifiManager);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取手机热点 SSID
     * */
    public static String getApSsid() {
        try {
            WifiManager mWifiManager = (WifiManager) LocalInfo.getInstance().getApplication().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            Method methodIsWifiApEnabled = mWifiManager.getClass().getDeclaredMethod("getWifiApConfiguration");
            WifiConfiguration mConfig = (WifiConfiguration) methodIsWifiApEnabled.invoke(mWifiManager);
            // Any exception is caught and turns into a null result, including a refused reflective
            // call or a null configuration.
            return mConfig.SSID;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Builds the list in three passes: drop entries with an empty SSID, keep one entry per SSID,
     * then sort by signal level with the strongest first.
     */
    public static List<ScanResult> getScanWifiList(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // PrivacyMethod wraps the scan-results query; a null result leaves the returned list
        // empty.
        List<ScanResult> mList = PrivacyMethod.getScanResults(wifiManager);
        List<ScanResult> scanWifiList = new ArrayList<ScanResult>();
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                ScanResult scanResult1 = mList.get(i);
                // The entry is removed from mList while it is walked by index, so i steps back to
                // re-examine the element that slid into position i.
                if (TextUtils.isEmpty(scanResult1.SSID)) {
                    mList.remove(i);
                    i--;
                }
            }
            for (ScanResult scanResult : mList) {
                boolean b = false;
                // Linear search for an already kept entry with the same SSID.
                for (int i = 0; i < scanWifiList.size(); i++) {
                    if (scanWifiList.get(i).SSID.equals(scanResult.SSID)) {
                        b = true;
                        // When an SSID is seen again, a later entry that is not 5 GHz replaces the
                        // kept one, and a 5 GHz duplicate never does. For example, Home at 5180
                        // MHz followed by Home at 2437 MHz keeps the 2437 entry.
                        if (!is5GHz(scanResult.frequency)) {
                            scanWifiList.set(i, scanResult);
                        }
                        break;
                    }
                }
                if (!b) {
                    scanWifiList.add(scanResult);
                }
            }
            // level is signal strength in dBm, so larger (less negative) values come first; -40
            // sorts before -70.
            Collections.sort(scanWifiList, new Comparator<ScanResult>() {
                @Override
                public int compare(ScanResult lhs, ScanResult rhs) {
                    if (lhs.level > rhs.level) {
                        return -1;
                    } else if (lhs.level < rhs.level) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
        }
        return scanWifiList;
    }

    public enum HOTSPOT {

        /**
         * Values 10 through 14 are matched against the integer that getWifiApState returns.
         */
        WIFI_AP_STATE_DISABLING(10), WIFI_AP_STATE_DISABLED(11), WIFI_AP_STATE_ENABLING(12), WIFI_AP_STATE_ENABLED(
                13), WIFI_AP_STATE_FAILED(14);

        public int value;

        HOTSPOT(int value) {
            this.value = value;
        }

        /**
         * Returns null when no constant carries the given value.
         */
        public static HOTSPOT getType(int type) {
            for (HOTSPOT hotspot : HOTSPOT.values()) {
                if (hotspot.getValue() == type) {
                    return hotspot;
                }
            }
            return null;
        }

        public int getValue() {
            return this.value;
        }

        public void setValue(int value) {
            this.value = value;
        }

    }

    /**
     * Reads /proc/net/arp line by line, splits each line on runs of spaces and keeps the first
     * column when the line has at least four columns. This is an instance method, unlike the other
     * helpers, and a read error still returns whatever was collected before it.
     */
    public ArrayList<String> getConnectedHotIP() {
        ArrayList<String> connectedIP = new ArrayList<String>();
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader("/proc/net/arp"));
            String line;
            while ((line = br.readLine()) != null) {
                String[] splitted = line.split(" +");
                if ((splitted != null) && (splitted.length >= 4)) {
                    String ip = splitted[0];
                    connectedIP.add(ip);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // drop the header line of the arp table
        if (!connectedIP.isEmpty()) {
            connectedIP.remove(0);
        }
        return connectedIP;
    }

    /**
     * 获取当前连接的网络名称
     * 
     * @return 当前网络的SSID，获取失败时为null
     */
    public static String getCurrentWifi() {
        String ssid = null;
        try {
            ssid = BaseUtil.getWifiSSID(LocalInfo.getInstance().getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssid;

    }

    /**
     * 判断Wi-Fi是否为5G频段
     *
     * @param frequency Wi-Fi频率
     * @return true为5G
     */
    public static boolean is5GHz(int frequency) {
        // Inclusive range of 4900 to 5900 MHz; for example, 5180 counts as 5 GHz and 2437 does
        // not.
        return frequency >= 4900 && frequency <= 5900;
    }

    public static void showSelectWifiPage(Context context) {
        // Opens the system Wi-Fi settings screen, where the user picks a network.
        context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

}
