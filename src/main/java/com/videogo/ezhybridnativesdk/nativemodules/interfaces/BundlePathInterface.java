package com.videogo.ezhybridnativesdk.nativemodules.interfaces;

/**
 * Where the React Native bundles are kept on the device.
 */
public interface BundlePathInterface {
    String getBundleAssetsPath();
}
