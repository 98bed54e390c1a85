/*
 * Makes the inherited bundle-management bridge methods callable from JavaScript by re-declaring
 * each one with @ReactMethod. Each of these methods passes its arguments unchanged to
 * BundleModule, so all loading, downloading and versioning work happens in the parent class. The
 * one exception is getConstants, which replaces the parent's constants with a single fixed entry.
 */
package com.videogo.ysmp.core;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.videogo.ezhybridnativesdk.nativemodules.BundleModule;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

@SuppressWarnings("unused")
public class BundleModuleDelegate extends BundleModule {
    public BundleModuleDelegate(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    @Override
    public void getAllBundleVersions(Callback callback) {
        super.getAllBundleVersions(callback);
    }

    /**
     * Builds a new map on every call and never calls super, so none of the parent's constants are
     * exposed. JavaScript sees exactly {pubName: "PubMini"}.
     */
    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        HashMap<String, Object> constants = new HashMap<>();
        constants.put("pubName", "PubMini");
        return constants;
    }

    @ReactMethod
    @Override
    public void loadBizModule(String modName, Promise promise) {
        super.loadBizModule(modName, promise);
    }

    @ReactMethod
    @Override
    public void downloadDebugBizModule(String bizId, String name, String debugUrl, Callback errorCallback) {
        super.downloadDebugBizModule(bizId, name, debugUrl, errorCallback);
    }

    @ReactMethod
    @Override
    public void loadBizModuleWithVersion(String modName, String version, String debugUrl, Promise promise) {
        super.loadBizModuleWithVersion(modName, version, debugUrl,promise);
    }

    @ReactMethod
    @Override
    public void updateBizModule(String modName) {
        super.updateBizModule(modName);
    }

    @ReactMethod
    @Override
    public void loadBundleSuccess(String bizId, String name) {
        super.loadBundleSuccess(bizId, name);
    }

    @ReactMethod
    @Override
    public void getBundleVersion(String modName, Callback callback) {
        super.getBundleVersion(modName, callback);
    }
}
