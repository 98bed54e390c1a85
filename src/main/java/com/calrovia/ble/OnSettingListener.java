package com.calrovia.ble;

import android.util.Log;

/**
 * Told whether a setting written to a device took: on success, the characteristic it was written
 * to; on failure, the error code. Both are logged here; subclasses act on them.
 */
public abstract class OnSettingListener {
    private static final String TAG = "OnSettingListener";

    public void onSuccess(String characteristicUUID) {
        Log.d(TAG, "setting written to " + characteristicUUID);
    }

    /** The configuration a device answered with, for a read-back setting. */
    public void onConfigInfo(Object configInfo) {
        Log.d(TAG, "config " + configInfo);
    }

    public void onFailure(int errorCode) {
        Log.w(TAG, "setting failed: " + errorCode);
    }
}
