/*
 * Watches the system location switch. A single shared instance holds a broadcast receiver for the
 * providers-changed action, which callers register and unregister on the context from LocalInfo.
 * isLocationEnabled reports the current on/off state to that receiver and to any other caller.
 */
package com.videogo.reactnative.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.videogo.privacy.PrivacyMethod;
import com.videogo.util.LocalInfo;

public class GpsListener {

    public final IntentFilter intentFilter;
    public BroadcastReceiver receiver ;
    /**
     * Created on the first getInstance call and reused afterwards, so open and close act on the
     * same receiver object.
     */
    public static GpsListener instance = null;

    public GpsListener() {
        intentFilter = new IntentFilter("android.location.PROVIDERS_CHANGED");

        receiver = new GpsListener$1(this);
    }

    public static GpsListener getInstance() {
        if (instance == null) {
            instance = new GpsListener();
        }

        return instance;
    }

    public static boolean isLocationEnabled(Context context) {
        int locationMode = 0;
        String locationProviders;
        // From API 19 the location mode is read: a missing setting counts as off, and any mode
        // other than LOCATION_MODE_OFF counts as on. Older versions count location as on when the
        // allowed-providers string is non-empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = PrivacyMethod.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        }else{
            locationProviders = PrivacyMethod.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * Android throws when unregistering a receiver that is not registered; here that exception is
     * caught and printed, so a second close only logs a stack trace.
     */
    public void closeGpsChangeListener () {
        try {
            LocalInfo.getInstance().getContext().unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any registration error is caught and printed rather than thrown to the caller.
     */
    public void openGpsChangeListerner () {
        try {
            LocalInfo.getInstance().getContext().registerReceiver(receiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
