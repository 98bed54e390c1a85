package com.videogo.add.wificonfig;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.text.TextUtils;

import com.videogo.util.LogUtil;

/**
 * Puts the phone on a device's hotspot from Android 10 on, where apps can no longer switch wifi
 * themselves: it asks the system for that network (the user confirms) and binds the app's traffic to
 * it until unregist().
 */
@TargetApi(Build.VERSION_CODES.Q)
public class QWificonnector {

    private static final String TAG = "QWificonnector";
    /** The system did not give the network in time or the user refused it. */
    public static final int REASON_UNAVAILABLE = -1;
    /** The request could not be made. */
    public static final int REASON_REQUEST_FAILED = -2;

    public interface ActionSimpleListener {
        void onAvailable();

        void onUnavailable(int reason);
    }

    private static QWificonnector sInstance;

    private final ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback callback;
    private Network network;

    public static boolean support() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static synchronized QWificonnector getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new QWificonnector(context.getApplicationContext());
        }
        return sInstance;
    }

    private QWificonnector(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Asks for the network ssid (password null or empty for an open one); the listener hears once. */
    public synchronized void connect(String ssid, String password, final ActionSimpleListener listener) {
        unregist();
        if (!support() || connectivityManager == null || TextUtils.isEmpty(ssid)) {
            if (listener != null) {
                listener.onUnavailable(REASON_REQUEST_FAILED);
            }
            return;
        }
        WifiNetworkSpecifier.Builder specifier = new WifiNetworkSpecifier.Builder().setSsid(ssid);
        if (!TextUtils.isEmpty(password)) {
            specifier.setWpa2Passphrase(password);
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(specifier.build())
                .build();
        callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network available) {
                LogUtil.debugLog(TAG, "onAvailable " + ssid);
                synchronized (QWificonnector.this) {
                    network = available;
                    connectivityManager.bindProcessToNetwork(available);
                }
                if (listener != null) {
                    listener.onAvailable();
                }
            }

            @Override
            public void onUnavailable() {
                LogUtil.debugLog(TAG, "onUnavailable " + ssid);
                if (listener != null) {
                    listener.onUnavailable(REASON_UNAVAILABLE);
                }
            }
        };
        try {
            connectivityManager.requestNetwork(request, callback);
        } catch (RuntimeException e) {
            LogUtil.errorLog(TAG, "requestNetwork failed: " + e.getMessage());
            callback = null;
            if (listener != null) {
                listener.onUnavailable(REASON_REQUEST_FAILED);
            }
        }
    }

    /** Back on a screen: the app's traffic goes through the device's network again while it is held. */
    public synchronized void onresume() {
        if (network != null && connectivityManager != null) {
            connectivityManager.bindProcessToNetwork(network);
        }
    }

    /** Lets the device's network go, so the phone returns to its usual wifi. */
    public synchronized void unregist() {
        if (connectivityManager == null) {
            return;
        }
        if (callback != null) {
            try {
                connectivityManager.unregisterNetworkCallback(callback);
            } catch (RuntimeException e) {
                LogUtil.debugLog(TAG, "unregister: " + e.getMessage());
            }
            callback = null;
        }
        if (network != null) {
            connectivityManager.bindProcessToNetwork(null);
            network = null;
        }
    }
}
