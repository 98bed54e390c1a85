// Stand-in for React Native's ReactInstanceManager (com.facebook.react). There is no JavaScript
// engine: the React context is made at once with the packages' native modules, and the host
// activity's lifecycle is passed on to the context's listeners.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.devsupport.interfaces.DevSupportManager;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {
    private final Application mApplication;
    private final List<ReactPackage> mPackages;
    private final DevSupportManager mDevSupportManager = new DevSupportManager();
    private final List<NativeModule> mNativeModules = new ArrayList<>();
    private ReactApplicationContext mCurrentReactContext;
    private DefaultHardwareBackBtnHandler mDefaultBackButtonImpl;
    private Activity mCurrentActivity;

    public ReactInstanceManager(Application application, List<ReactPackage> packages) {
        mApplication = application;
        mPackages = packages == null ? new ArrayList<>() : new ArrayList<>(packages);
    }

    /**
     * A second call just returns here, while React Native asserts that the first context is
     * created only once.
     */
    public synchronized void createReactContextInBackground() {
        if (mCurrentReactContext != null) {
            return;
        }
        ReactApplicationContext context = new ReactApplicationContext(mApplication);
        for (ReactPackage reactPackage : mPackages) {
            List<NativeModule> modules = reactPackage.createNativeModules(context);
            if (modules != null) {
                mNativeModules.addAll(modules);
            }
        }
        for (NativeModule module : mNativeModules) {
            module.initialize();
        }
        mCurrentReactContext = context;
        if (mCurrentActivity != null) {
            context.onHostResume(mCurrentActivity);
        }
    }

    public ReactContext getCurrentReactContext() {
        return mCurrentReactContext;
    }

    public DevSupportManager getDevSupportManager() {
        return mDevSupportManager;
    }

    public void onHostResume(Activity activity) {
        mCurrentActivity = activity;
        if (mCurrentReactContext != null) {
            mCurrentReactContext.onHostResume(activity);
        }
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        mDefaultBackButtonImpl = defaultBackButtonImpl;
        onHostResume(activity);
    }

    public void onHostPause() {
        if (mCurrentReactContext != null) {
            mCurrentReactContext.onHostPause();
        }
    }

    /** Only the activity that resumed this instance pauses it. */
    public void onHostPause(Activity activity) {
        if (activity == mCurrentActivity) {
            onHostPause();
        }
    }

    public void onHostDestroy() {
        if (mCurrentReactContext != null) {
            mCurrentReactContext.onHostDestroy();
        }
        mCurrentActivity = null;
        mDefaultBackButtonImpl = null;
    }

    /** Only the activity that resumed this instance ends its hosting. */
    public void onHostDestroy(Activity activity) {
        if (activity == mCurrentActivity) {
            onHostDestroy();
        }
    }

    /** With no JavaScript side to take the key, the default back handling runs. */
    public void onBackPressed() {
        if (mDefaultBackButtonImpl != null) {
            mDefaultBackButtonImpl.invokeDefaultOnBackPressed();
        }
    }

    public void destroy() {
        onHostDestroy();
        for (NativeModule module : mNativeModules) {
            module.onCatalystInstanceDestroy();
        }
        mNativeModules.clear();
        mCurrentReactContext = null;
    }
}
