package com.videogo.ezhybridnativesdk;

import android.app.Application;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.videogo.ezhybridnativesdk.nativemodules.EZHybridPackage;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's shared React Native host, with the SDK's package and the packages it is made with.
 */
class EZReactNativeHost extends ReactNativeHost {
    private final List<ReactPackage> packages;

    EZReactNativeHost(Application application, List<ReactPackage> packages) {
        super(application);
        this.packages = packages;
    }

    @Override
    public boolean getUseDeveloperSupport() {
        return false;
    }

    @Override
    protected List<ReactPackage> getPackages() {
        // The SDK's own modules first, then the host's.
        List<ReactPackage> all = new ArrayList<>();
        all.add(new EZHybridPackage());
        all.addAll(packages);
        return all;
    }
}
