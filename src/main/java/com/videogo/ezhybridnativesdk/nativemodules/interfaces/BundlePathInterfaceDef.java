package com.videogo.ezhybridnativesdk.nativemodules.interfaces;

import android.app.Application;

import com.videogo.ezhybridnativesdk.EZReactContextManager;

import java.io.File;

/**
 * The default place of the bundles: the "bundles" folder in the app's files.
 */
public class BundlePathInterfaceDef implements BundlePathInterface {
    @Override
    public String getBundleAssetsPath() {
        Application application = EZReactContextManager.getApplication();
        return new File(application.getFilesDir(), "bundles").getAbsolutePath();
    }
}
