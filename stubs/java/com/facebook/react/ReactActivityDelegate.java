// Stand-in for React Native's ReactActivityDelegate (com.facebook.react): runs one React
// application as an activity's content and passes the activity's lifecycle, results, back key and
// permission answers on to it. The host comes from the subclass.
package com.facebook.react;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionListener;

public abstract class ReactActivityDelegate {
    private final Activity mActivity;
    private final String mMainComponentName;
    private ReactRootView mReactRootView;
    private PermissionListener mPermissionListener;

    public ReactActivityDelegate(Activity activity, String mainComponentName) {
        mActivity = activity;
        mMainComponentName = mainComponentName;
    }

    public Bundle getLaunchOptions() {
        return null;
    }

    public ReactRootView createRootView() {
        return new ReactRootView(mActivity);
    }

    public abstract ReactNativeHost getReactNativeHost();

    public ReactInstanceManager getReactInstanceManager() {
        return getReactNativeHost().getReactInstanceManager();
    }

    public void onCreate(Bundle savedInstanceState) {
        if (mMainComponentName != null) {
            loadApp(mMainComponentName);
        }
    }

    public void loadApp(String appKey) {
        if (mReactRootView != null) {
            throw new IllegalStateException("Cannot loadApp while app is already running.");
        }
        mReactRootView = createRootView();
        mReactRootView.startReactApplication(getReactInstanceManager(), appKey, getLaunchOptions());
        mActivity.setContentView(mReactRootView);
    }

    public void onPause() {
        if (getReactNativeHost().hasInstance()) {
            getReactInstanceManager().onHostPause(mActivity);
        }
    }

    public void onResume() {
        if (getReactNativeHost().hasInstance()) {
            getReactInstanceManager().onHostResume(mActivity,
                    mActivity instanceof DefaultHardwareBackBtnHandler ? (DefaultHardwareBackBtnHandler) mActivity : null);
        }
    }

    public void onDestroy() {
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
            mReactRootView = null;
        }
        if (getReactNativeHost().hasInstance()) {
            getReactInstanceManager().onHostDestroy(mActivity);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ReactContext context = getReactNativeHost().hasInstance()
                ? getReactInstanceManager().getCurrentReactContext() : null;
        if (context != null) {
            context.onActivityResult(mActivity, requestCode, resultCode, data);
        }
    }

    public boolean onBackPressed() {
        if (getReactNativeHost().hasInstance()) {
            getReactInstanceManager().onBackPressed();
            return true;
        }
        return false;
    }

    public boolean onNewIntent(Intent intent) {
        ReactContext context = getReactNativeHost().hasInstance()
                ? getReactInstanceManager().getCurrentReactContext() : null;
        if (context != null) {
            context.onNewIntent(intent);
            return true;
        }
        return false;
    }

    /** Only the developer menu takes keys, and there is none here. */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        mPermissionListener = listener;
        mActivity.requestPermissions(permissions, requestCode);
    }

    /**
     * The listener gets the answer at once and is dropped when it reports the request as handled,
     * while React Native holds the answer and runs it on the next onResume.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mPermissionListener != null
                && mPermissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            mPermissionListener = null;
        }
    }
}
