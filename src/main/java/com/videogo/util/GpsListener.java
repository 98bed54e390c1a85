package com.videogo.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.provider.Settings;

import com.videogo.privacy.PrivacyMethod;

/**
 * Watches the system location switch: while open, each change of the location providers is told
 * to the listener set, with whether location is now on.
 */
public class GpsListener {

    public interface GpsStatusChanged {
        void onStatusChanged(boolean isOpen);
    }

    private static GpsListener instance;

    private final IntentFilter intentFilter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
    private GpsStatusChanged listener;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            GpsStatusChanged l = listener;
            if (l != null) {
                l.onStatusChanged(isLocationEnabled(LocalInfo.getInstance().getContext()));
            }
        }
    };

    public static synchronized GpsListener getInstance() {
        if (instance == null) {
            instance = new GpsListener();
        }
        return instance;
    }

    /** A missing location mode counts as off; any mode but LOCATION_MODE_OFF as on. */
    public static boolean isLocationEnabled(Context context) {
        try {
            return PrivacyMethod.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE)
                    != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }
    }

    public void setListener(GpsStatusChanged listener) {
        this.listener = listener;
    }

    public void openGpsChangeListerner() {
        try {
            LocalInfo.getInstance().getContext().registerReceiver(receiver, intentFilter);
        } catch (Exception e) {
            LogUtil.warnLog("GpsListener", e);
        }
    }

    /** Stops watching; the listener is dropped. */
    public void closeGpsChangeListener() {
        listener = null;
        try {
            LocalInfo.getInstance().getContext().unregisterReceiver(receiver);
        } catch (Exception e) {
            LogUtil.warnLog("GpsListener", e);
        }
    }
}
