package com.videogo.ezhybridnativesdk;

import android.app.Application;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.BundlePathInterface;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.LogModuleInterface;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.NotificationModuleInterface;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.PubParamsInterface;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.UtilModuleInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the app's React Native host and the interfaces its pages read: where the bundles are and
 * the common request parameters. Events for the pages go through here.
 */
public class EZReactContextManager {
    private static Application application;
    private static BundlePathInterface bundlePathInterface;
    private static PubParamsInterface pubParamsInterface;
    private static LogModuleInterface logModuleInterface;
    private static NotificationModuleInterface notificationModuleInterface;
    private static UtilModuleInterface utilModuleInterface;
    private static ReactNativeHost reactNativeHost;
    /** The packages whose native modules and views the pages get (one of each class). */
    private static final List<ReactPackage> reactPackages = new ArrayList<>();

    public static synchronized void initBasic(Application app, BundlePathInterface bundlePath,
                                              PubParamsInterface pubParams) {
        application = app;
        bundlePathInterface = bundlePath;
        pubParamsInterface = pubParams;
    }

    /**
     * The host's handlers of the pages' log, notification and utility calls (the SDK's LogModule,
     * NotificationModule and UtilModule hand their calls to them).
     */
    public static synchronized void initModules(LogModuleInterface logModule, NotificationModuleInterface notificationModule,
                                                UtilModuleInterface utilModule) {
        logModuleInterface = logModule;
        notificationModuleInterface = notificationModule;
        utilModuleInterface = utilModule;
    }

    public static LogModuleInterface getLogModuleInterface() {
        return logModuleInterface;
    }

    public static NotificationModuleInterface getNotificationModuleInterface() {
        return notificationModuleInterface;
    }

    public static UtilModuleInterface getUtilModuleInterface() {
        return utilModuleInterface;
    }

    /**
     * Adds the host app's package of native modules and views; a package of a class already added
     * is left out. Taken when the React context is made.
     */
    public static synchronized void addReactPackage(ReactPackage reactPackage) {
        for (ReactPackage added : reactPackages) {
            if (added.getClass() == reactPackage.getClass()) {
                return;
            }
        }
        reactPackages.add(reactPackage);
    }

    public static Application getApplication() {
        return application;
    }

    public static PubParamsInterface getPubParamsInterface() {
        return pubParamsInterface;
    }

    /**
     * The host is made on first use, for the application given to initBasic.
     */
    public static synchronized ReactNativeHost getReactNativeHost() {
        if (reactNativeHost == null) {
            if (application == null) {
                throw new IllegalStateException("EZReactContextManager.initBasic has not been called");
            }
            reactNativeHost = new EZReactNativeHost(application, reactPackages);
        }
        return reactNativeHost;
    }

    /**
     * Sends an event to the pages; dropped while no React context is running.
     */
    public static void sendEvent(String eventName, Object params) {
        ReactNativeHost host;
        synchronized (EZReactContextManager.class) {
            host = reactNativeHost;
        }
        if (host == null || !host.hasInstance()) {
            return;
        }
        ReactContext reactContext = host.getReactInstanceManager().getCurrentReactContext();
        if (reactContext != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
        }
    }
}
