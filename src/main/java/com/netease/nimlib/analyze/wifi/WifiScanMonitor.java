/*
 * Registers one ScanResultReceiver, created with the monitor, for the
 * SCAN_RESULTS_AVAILABLE_ACTION broadcast on the given Context and routes each scan result to the
 * Listener. register and unregister act on that same receiver instance.
 */
package com.netease.nimlib.analyze.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

/**
 * 通过注册一个Receiver监听WiFi扫描[com.netease.nimlib.analyze.wifi.WifiScanMonitor]<br/>
 */
public final class WifiScanMonitor {

    public BroadcastReceiver receiver = new ScanResultReceiver(this);

    public Context context;
    public Listener listener;

    public WifiScanMonitor(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Listener getListener(WifiScanMonitor monitor) {
        return monitor.listener;
    }

    /**
     * 注册WiFi扫描结果监听[android.net.wifi.SCAN_RESULTS广播]
     */
    public final void register() {
        // With a null Context, both register and unregister do nothing.
        if (context != null) {
            context.registerReceiver(receiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        }
    }

    /**
     * 取消注册WiFi扫描结果监听[android.net.wifi.SCAN_RESULTS广播]
     */
    public final void unregister() {
        if (context != null) {
            // Android throws IllegalArgumentException for a receiver that is not registered, so
            // call this only after register.
            context.unregisterReceiver(receiver);
        }
    }

}
