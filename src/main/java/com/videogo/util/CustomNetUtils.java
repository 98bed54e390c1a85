package com.videogo.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

/**
 * While the phone's Wi-Fi is joined to a device's own hotspot (a car recorder's), that Wi-Fi has no
 * internet: the app's own traffic is then sent over the mobile network, once it is available.
 */
public class CustomNetUtils {
    private static final String TAG = "CustomNetUtils";

    public static void useLteInMainProcess() {
        Context context = LocalInfo.getInstance().getContext();
        if (context == null) {
            return;
        }
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();
        try {
            manager.requestNetwork(request, new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    LogUtil.infoLog(TAG, "app traffic over the mobile network");
                    manager.bindProcessToNetwork(network);
                }

                @Override
                public void onLost(Network network) {
                    if (network.equals(manager.getBoundNetworkForProcess())) {
                        manager.bindProcessToNetwork(null);
                    }
                }
            });
        } catch (SecurityException e) {
            LogUtil.warnLog(TAG, e);
        }
    }
}
