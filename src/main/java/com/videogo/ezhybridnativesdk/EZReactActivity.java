package com.videogo.ezhybridnativesdk;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

/**
 * A screen showing one React Native page: the business bundle ("biz") and its "entry" from the
 * intent, with all the intent's extras as the page's properties, on the app's shared instance.
 * The page is told when the screen goes to the background ("onPause" event) unless a push page is
 * being shown over it (disableSendOnPause).
 */
public class EZReactActivity extends AppCompatActivity implements DefaultHardwareBackBtnHandler {

    /** Set while a push notification screen covers the page, so its pause is not reported. */
    public static boolean disableSendOnPause = false;

    private String mBiz;
    private String mEntry;
    private ReactRootView mReactRootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle params = getParamsBundle();
        mBiz = params != null ? params.getString("biz") : null;
        mEntry = params != null ? params.getString("entry") : null;
        mReactRootView = new ReactRootView(this);
        mReactRootView.startReactApplication(getReactInstanceManager(), mBiz, params);
        setContentView(mReactRootView);
    }

    /**
     * The page's properties: the extras the screen was started with.
     */
    public Bundle getParamsBundle() {
        return getIntent() != null ? getIntent().getExtras() : null;
    }

    public ReactInstanceManager getReactInstanceManager() {
        return EZReactContextManager.getReactNativeHost().getReactInstanceManager();
    }

    @Override
    public void onResume() {
        super.onResume();
        getReactInstanceManager().onHostResume(this, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!disableSendOnPause) {
            WritableMap params = Arguments.createMap();
            params.putString("biz", mBiz);
            params.putString("entry", mEntry);
            EZReactContextManager.sendEvent("onPause", params);
        }
        getReactInstanceManager().onHostPause(this);
    }

    @Override
    public void onDestroy() {
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
            mReactRootView = null;
        }
        getReactInstanceManager().onHostDestroy(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        getReactInstanceManager().onBackPressed();
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }
}
