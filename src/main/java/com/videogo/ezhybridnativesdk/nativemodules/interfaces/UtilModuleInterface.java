package com.videogo.ezhybridnativesdk.nativemodules.interfaces;

import android.app.Activity;

import com.videogo.ezhybridnativesdk.nativemodules.callback.DownloadImageCallback;

/**
 * The host's utilities that React Native pages call through UtilModule.
 */
public interface UtilModuleInterface {
    /** Downloads the image at url and tells the callback where it was kept. */
    void downloadImage(Activity activity, String url, DownloadImageCallback callback);
}
