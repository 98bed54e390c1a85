package com.videogo.reactnative;

import android.app.Activity;

import com.videogo.ezhybridnativesdk.nativemodules.callback.DownloadImageCallback;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.UtilModuleInterface;
import com.videogo.util.ThreadManager;

/**
 * The app's utilities for React Native pages: an image download runs on the download pool and
 * answers on the main thread.
 */
public class ImplUtilModule implements UtilModuleInterface {
    @Override
    public void downloadImage(Activity activity, String url, DownloadImageCallback callback) {
        ThreadManager.getDownloadPool().execute(new ImplUtilModule$1(this, activity, url, callback));
    }
}
