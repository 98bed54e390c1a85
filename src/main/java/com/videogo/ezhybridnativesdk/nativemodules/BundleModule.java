/*
 * Registered as "BundleModule". It answers the pages' questions about kept bundles from
 * BundleManager: versions, and the file path of a bundle to load. It can fetch a bundle from a
 * debug URL on a thread of its own. It can also start BundleManager's background update check.
 * Results return through callbacks or promises.
 */
package com.videogo.ezhybridnativesdk.nativemodules;

import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

import java.io.File;
import java.util.Map;

/**
 * The pages' access to the business bundles: their versions, loading one (its file path), a
 * debug download and an update check.
 */
public class BundleModule extends ReactContextBaseJavaModule {

    public BundleModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "BundleModule";
    }

    @ReactMethod
    public void getAllBundleVersions(Callback callback) {
        // Copies the version map into a WritableMap, the form a callback can pass to JavaScript.
        WritableMap versions = Arguments.createMap();
        for (Map.Entry<String, String> entry : BundleManager.getAllBundleVersions().entrySet()) {
            versions.putString(entry.getKey(), entry.getValue());
        }
        callback.invoke(versions);
    }

    @ReactMethod
    public void getBundleVersion(String modName, Callback callback) {
        // The callback gets "" when the bundle is not on the device.
        callback.invoke(BundleManager.getBundleVersion(modName));
    }

    /** Answers the kept bundle's file path, or fails when it is not on the device. */
    @ReactMethod
    public void loadBizModule(String modName, Promise promise) {
        File file = BundleManager.getBundleFile(modName);
        if (file != null) {
            promise.resolve(file.getAbsolutePath());
        } else {
            // Code "-1" means nothing is kept for that name. Code "-2", below, means a debug
            // download failed.
            promise.reject("-1", "bundle not found: " + modName);
        }
    }

    /**
     * The kept bundle when it has that version; else the one at debugUrl when given.
     */
    @ReactMethod
    public void loadBizModuleWithVersion(final String modName, String version, final String debugUrl, final Promise promise) {
        // TextUtils.equals accepts nulls. getBundleVersion never answers null, so a null version
        // never matches. For example, kept "1.0.2" with a request for "1.0.2" resolves with the
        // path at once. A request for "1.0.3" with a debugUrl downloads modName + ".bundle".
        if (TextUtils.equals(version, BundleManager.getBundleVersion(modName))) {
            loadBizModule(modName, promise);
        } else if (!TextUtils.isEmpty(debugUrl)) {
            // The download runs on a new thread so the module's calling thread does not wait on
            // the network. The promise is settled from that thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The bundle is kept with version "debug". A later call asking for any other
                    // version does not match and downloads again.
                    if (BundleManager.downloadDebugBundle(modName, modName + ".bundle", debugUrl)) {
                        loadBizModule(modName, promise);
                    } else {
                        promise.reject("-2", "download failed: " + debugUrl);
                    }
                }
            }).start();
        } else {
            promise.reject("-1", "bundle " + modName + " has no version " + version);
        }
    }

    @ReactMethod
    public void downloadDebugBizModule(final String bizId, final String name, final String debugUrl, final Callback errorCallback) {
        // Only a failure reaches the page. Success calls nothing back.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!BundleManager.downloadDebugBundle(bizId, name, debugUrl)) {
                    errorCallback.invoke("download failed: " + debugUrl);
                }
            }
        }).start();
    }

    @ReactMethod
    public void updateBizModule(String modName) {
        // Starts the check for all kept bundles. It does nothing while a check is already running.
        BundleManager.startCheckBundleInfo(getReactApplicationContext());
    }

    @ReactMethod
    public void loadBundleSuccess(String bizId, String name) {
        // Only writes an info line to the Android log.
        android.util.Log.i("BundleModule", "bundle loaded: " + bizId + " " + name);
    }
}
