/*
 * A React Native bridge module that lets JavaScript load and preload reward video ads and switch
 * ad sources on or off. Each bridge method posts its work to a main-looper handler, so the ad
 * manager and SDK are called on the UI thread. While an ad loads, the listener turns each ad
 * callback into a named JavaScript event whose map carries a "message" string. sendJsEvent sends
 * these events through whichever React context is current when the event fires. One shared
 * instance is created lazily by getInstance.
 */
package com.videogo.reactnative.moudle;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;
import com.videogo.adsdk.app.OblatixAdSdk;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.listener.RewardAdListener;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.reward.RewardAdManager;
import com.videogo.util.JsonUtils;
import com.videogo.util.LogUtil;

public class EZRNAdModule extends ReactContextBaseJavaModule implements ActivityEventListener {
    /**
     * Also returned by getName, so JavaScript reaches this module under this exact string.
     */
    public static final String TAG = "EZRNAdModule";

    /**
     * Bound to the main looper when the module is built; every bridge method below posts to it
     * instead of running on the bridge thread that invoked it.
     */
    public Handler mHandler;
    /**
     * Filled by getInstance on its first call and then reused for every later caller.
     */
    public static EZRNAdModule INSTANCE;

    public EZRNAdModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Registers this module for activity events; both handlers at the end of the class are
        // empty, so registration has no visible effect yet.
        reactContext.addActivityEventListener(this);
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Double-checked creation under the class lock. The context argument is used only when no
     * instance exists yet; later calls return the first instance whatever context they pass.
     */
    public static EZRNAdModule getInstance(ReactApplicationContext reactContext) {
        if (INSTANCE == null) {
            synchronized (EZRNAdModule.class) {
                if (INSTANCE == null) {
                    INSTANCE = new EZRNAdModule(reactContext);
                }
            }
        }
        return INSTANCE;
    }


    /**
     * Looks up the React context from the shared host each time an event fires, not from the
     * context this module was built with. If no context is current, the event is dropped. Any
     * exception during lookup or emit is printed and swallowed, so an ad callback never throws
     * into the ad SDK.
     */
    private void sendJsEvent(String eventName, WritableMap params) {
        try {
            ReactContext reactContext = EZReactContextManager.getReactNativeHost().getReactInstanceManager()
                    .getCurrentReactContext();
            if (reactContext != null) {
                reactContext
                        .getJSModule(RCTNativeAppEventEmitter.class)
                        .emit(eventName, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return TAG;
    }

    /**
     * Events reach JavaScript only through sendJsEvent, never as a return value. Success-type
     * callbacks send an empty "message". Errors put the code in "message", and an unsupported ad
     * type adds its JSON as "data".
     */
    @ReactMethod
    public void loadRewardAd(final int adPosition) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Read when the runnable runs on the main thread, not when JavaScript calls; it
                // can be null if no activity is in the foreground, and it is passed on unchanged.
                Activity activity = getCurrentActivity();
                RewardAdManager.getInstance().loadRewardAd(activity, adPosition, new RewardAdListener() {
                    @Override
                    public void onADLoad() {
                        WritableMap params = Arguments.createMap();
                        params.putString("message", "");
                        sendJsEvent("RewardVideoAdLoadSuccess", params);
                        LogUtil.debugLog(TAG, "RewardVideoAdLoadSuccess");
                    }

                    @Override
                    public void onVideoComplete() {
                        WritableMap params = Arguments.createMap();
                        params.putString("message", "");
                        sendJsEvent("RewardVideoAdDidPlayFinish", params);
                        LogUtil.debugLog(TAG, "RewardVideoAdDidPlayFinish");
                    }

                    @Override
                    public void onReward() {
                        WritableMap params = Arguments.createMap();
                        params.putString("message", "");
                        sendJsEvent("RewardVideoAdDidRewardEffective", params);
                        LogUtil.debugLog(TAG, "RewardVideoAdDidRewardEffective");
                    }

                    @Override
                    public void onADExpose() {
                        WritableMap params = Arguments.createMap();
                        params.putString("message", "");
                        sendJsEvent("RewardVideoAdDidExposed", params);
                        LogUtil.debugLog(TAG, "RewardVideoAdDidExposed");
                    }

                    @Override
                    public void onADClick() {
                        WritableMap params = Arguments.createMap();
                        params.putString("message", "");
                        sendJsEvent("RewardVideoAdDidClicked", params);
                        LogUtil.debugLog(TAG, "RewardVideoAdDidClicked");
                    }

                    @Override
                    public void onADClose() {
                        WritableMap params = Arguments.createMap();
                        params.putString("message", "");
                        sendJsEvent("RewardVideoAdDidClose", params);
                        LogUtil.debugLog(TAG, "RewardVideoAdDidClose");
                    }

                    @Override
                    public void onAdTypeNotSupport(Advertisement advertisement) {
                        WritableMap params = Arguments.createMap();
                        params.putString("message", "");
                        // The whole advertisement object is serialised to a JSON string so
                        // JavaScript can inspect what could not be shown.
                        params.putString("data", JsonUtils.toJson(advertisement));
                        sendJsEvent("RewardVideoAdTypeNotSupport", params);
                        LogUtil.debugLog(TAG, "RewardVideoAdTypeNotSupport");
                    }

                    @Override
                    public void onError(int errCode) {
                        WritableMap params = Arguments.createMap();
                        // The integer code becomes a decimal string, for example errCode 7 gives
                        // "7", because the event map carries it under the string key "message".
                        params.putString("message", errCode + "");
                        sendJsEvent("RewardVideoAdLoadFail", params);
                        LogUtil.debugLog(TAG, "RewardVideoAdLoadFail");
                    }

                });
            }
        });
    }

    @ReactMethod
    public void preloadRewardAd(final int adPosition) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = getCurrentActivity();
                RewardAdManager.getInstance().preloadRewardAd(activity, adPosition);
            }
        });
    }


    @ReactMethod
    public void updateAdSdkConfig(final String key, final String value) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean needShowAd = TextUtils.equals(value, "1"); // 1-开启广告，其他值或者不设置值都默认广告关闭
                // The key selects the switch: "oblatixAdSwitch" passes true and "thirdAdSwitch"
                // passes false. Any other key changes nothing.
                if (TextUtils.equals(key, "oblatixAdSwitch")) {
                    OblatixAdSdk.INSTANCE.updateAdSdkSwitch(true, needShowAd);
                } else if (TextUtils.equals(key, "thirdAdSwitch")) {
                    OblatixAdSdk.INSTANCE.updateAdSdkSwitch(false, needShowAd);
                }
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {

    }
}
