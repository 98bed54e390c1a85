package com.videogo.wificonnecter;

import android.content.Context;
import android.net.wifi.WifiInfo;

/**
 * Switches the phone to a wifi network (the add screens' connecter, com.videogo.add.wificonnecter),
 * reporting the outcome step by step through an ActionListener.
 */
public class WiFiConnecter extends com.videogo.add.wificonnecter.WiFiConnecter {

    /** The network was not among the scanned networks. */
    public static final int ERROR_NOT_FOUND = 1;
    /** The network was found but the phone did not get on it. */
    public static final int ERROR_CONNECT_FAILED = 2;

    public interface ActionListener {
        /** The connecter started looking for ssid. */
        void onStarted(String ssid);

        /** The phone is on the network. */
        void onSuccess(WifiInfo wifiInfo);

        /** It could not get on the network: ERROR_NOT_FOUND or ERROR_CONNECT_FAILED. */
        void onFailure(int reason);

        /** Called last, after onSuccess or onFailure. */
        void onFinished(boolean isSuccess);
    }

    public WiFiConnecter(Context context) {
        super(context);
    }

    public void connect(String ssid, String password, final ActionListener listener) {
        if (listener != null) {
            listener.onStarted(ssid);
        }
        connect(ssid, password, new ActionSimpleListener() {
            @Override
            public void onFinished(boolean result, boolean isScaned, int size) {
                if (listener == null) {
                    return;
                }
                if (result) {
                    listener.onSuccess(connectedInfo);
                } else {
                    listener.onFailure(isScaned ? ERROR_CONNECT_FAILED : ERROR_NOT_FOUND);
                }
                listener.onFinished(result);
            }

            @Override
            public void configLog(String log) {
            }
        });
    }
}
