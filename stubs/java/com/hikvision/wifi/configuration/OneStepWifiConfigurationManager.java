/*
 * Stand-in for the device Wi-Fi configuration SDK (one-step config and Bonjour discovery, a
 * native library not served). Devices waiting on the LAN for their Wi-Fi are kept in memory
 * (addWaitingDevice); while the configuration is being sent they join (WIFI) and then reach the
 * platform (PLAT), and Bonjour reports each step to the discovery listener.
 */
package com.hikvision.wifi.configuration;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class OneStepWifiConfigurationManager {
    public static final int START_SENDING = 2;
    public static final int ALREADY_SENDING = 1;
    public static final int PARAM_ERROR = 3;

    private static final List<String> WAITING = new ArrayList<>();

    private final String gatewayIp;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean sending;
    private DeviceDiscoveryListener listener;

    public OneStepWifiConfigurationManager(Context context, String gatewayIp) {
        this.gatewayIp = gatewayIp;
    }

    /** Puts a device on the LAN that waits for the Wi-Fi configuration. */
    public static synchronized void addWaitingDevice(String serialNo) {
        WAITING.add(serialNo);
    }

    /** Starts sending the Wi-Fi name and password (the timing arguments pace the packets). */
    public synchronized int startConfig(String ssid, String password, int... timing) {
        if (TextUtils.isEmpty(ssid) || TextUtils.isEmpty(gatewayIp)) {
            return PARAM_ERROR;
        }
        if (sending) {
            return ALREADY_SENDING;
        }
        sending = true;
        announce();
        return START_SENDING;
    }

    public synchronized void stopConfig() {
        sending = false;
    }

    public synchronized void startBonjour(DeviceDiscoveryListener discoveryListener) {
        listener = discoveryListener;
        announce();
    }

    public synchronized void stopBonjour() {
        listener = null;
    }

    /** Devices that got the configuration join the Wi-Fi, then reach the platform. */
    private void announce() {
        if (!sending || listener == null) {
            return;
        }
        final List<String> configured;
        synchronized (OneStepWifiConfigurationManager.class) {
            configured = new ArrayList<>(WAITING);
            WAITING.clear();
        }
        for (final String serial : configured) {
            handler.post(() -> report(new DeviceInfo(serial, DeviceInfo.DeviceState.WIFI)));
            handler.postDelayed(() -> report(new DeviceInfo(serial, DeviceInfo.DeviceState.PLAT)), 1000);
        }
    }

    private void report(DeviceInfo info) {
        DeviceDiscoveryListener target;
        synchronized (this) {
            target = listener;
        }
        if (target != null) {
            target.onDeviceFound(info);
        }
    }
}
