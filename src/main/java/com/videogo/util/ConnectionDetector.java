package com.videogo.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

/**
 * Network checks: whether the device is online, and a host name's address (the host itself when
 * it can't be resolved), kept for a while when the caller asks to.
 */
public class ConnectionDetector {
    private static final Map<String, String> ADDRESSES = new HashMap<>();
    private static final Map<String, Long> RESOLVED_AT = new HashMap<>();

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The address of host, resolved now. */
    public static String getInetAddress(String host) {
        return getInetAddress(host, 0);
    }

    /** The address of host; one resolved less than keepMillis ago is reused. */
    public static String getInetAddress(String host, long keepMillis) {
        if (host == null || host.isEmpty()) {
            return host;
        }
        long now = System.currentTimeMillis();
        synchronized (ADDRESSES) {
            Long at = RESOLVED_AT.get(host);
            if (keepMillis > 0 && at != null && now - at < keepMillis) {
                return ADDRESSES.get(host);
            }
        }
        String address;
        try {
            address = InetAddress.getByName(host).getHostAddress();
        } catch (UnknownHostException | SecurityException e) {
            LogUtil.debugLog("ConnectionDetector", "not resolved: " + host);
            return host;
        }
        synchronized (ADDRESSES) {
            ADDRESSES.put(host, address);
            RESOLVED_AT.put(host, now);
        }
        return address;
    }
}
