/*
 * Stores one boolean flag in a private SharedPreferences file, through one lazily created shared
 * instance.
 */
package com.videogo.videoshare.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.videogo.util.LocalInfo;

public class VideoShareCache {
    public SharedPreferences preferences;

    /**
     * Rechecks null under the class lock so concurrent first calls build one instance.
     */
    public static VideoShareCache getInstance(){
        if (instance == null) {
            synchronized (VideoShareCache.class){
                if (instance == null) {
                    instance = new VideoShareCache();
                }
            }
        }
        return instance;
    }
    public static VideoShareCache instance;
    public VideoShareCache(){
        // LocalInfo must already hold a Context before the first call.
        preferences = LocalInfo.getInstance().getContext().getSharedPreferences(VideoShareCache.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    public boolean isIntoBatchShareDevicesActivity() {
        // True until a value is stored.
        return preferences.getBoolean("OBLATIX_VIDEO_SHAREIS_INTO_BATCH_SHARE_DEVICES_ACTIVITY", true);
    }

    public void setIsIntoBatchShareDevicesActivity (boolean isIntoBatchShareDevicesActivity) {
        // apply() writes to disk in the background.
        preferences.edit().putBoolean("OBLATIX_VIDEO_SHAREIS_INTO_BATCH_SHARE_DEVICES_ACTIVITY", isIntoBatchShareDevicesActivity).apply();
    }
}
