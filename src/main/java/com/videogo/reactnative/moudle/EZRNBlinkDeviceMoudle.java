/*
 * A React Native bridge module that passes network and pairing commands from JavaScript to the
 * network instance of BLSmartHomeAPI and returns its string results. Most methods log the action
 * and parameters, call the SDK with the current activity, and invoke the callback with a
 * one-element array holding the result string. getSSID and openWifiSettingPage handle Wi-Fi
 * themselves, through the system Wi-Fi service and the settings screen. All calls run on the
 * invoking bridge thread. Instances are tracked one per ReactApplicationContext, with the same
 * getInstance and teardown scheme as the other per-context modules.
 */
package com.videogo.reactnative.moudle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import cn.com.broadlink.smarthome.BLSmartHomeAPI;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableNativeArray;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class EZRNBlinkDeviceMoudle extends ReactContextBaseJavaModule implements ActivityEventListener {

    public static final String TAG = "EZRNBlinkDeviceMoudle";
    public Handler mHandler;
    public static EZRNBlinkDeviceMoudle INSTANCE;
    /**
     * One module per React context, guarded by the class lock in getInstance and
     * onCatalystInstanceDestroy.
     */
    public static Map<ReactApplicationContext, EZRNBlinkDeviceMoudle> INSTANCES = new HashMap<>();


    public EZRNBlinkDeviceMoudle(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(this);
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns the module stored for this context or creates one, and always points INSTANCE at the
     * returned module.
     */
    public static EZRNBlinkDeviceMoudle getInstance(ReactApplicationContext reactContext) {
        synchronized (EZRNBlinkDeviceMoudle.class) {
            EZRNBlinkDeviceMoudle instance = INSTANCES.get(reactContext);
            if (instance == null) {
                instance = new EZRNBlinkDeviceMoudle(reactContext);
                INSTANCES.put(reactContext, instance);
            }
            INSTANCE = instance;
            return instance;
        }
    }


    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        ReactApplicationContext reactContext = getReactApplicationContext();
        reactContext.removeActivityEventListener(this);
        synchronized (EZRNBlinkDeviceMoudle.class) {
            if (INSTANCES.get(reactContext) == this) {
                INSTANCES.remove(reactContext);
            }
            if (INSTANCE == this) {
                INSTANCE = null;
            }
        }
    }

    @ReactMethod
    public void sdkInit(String cmd, String param, Callback callback) {
        LogUtil.errorLog(TAG, "action:" + cmd + ",params:" + param);
        String result = BLSmartHomeAPI.getInstanceBLNetwork(getCurrentActivity()).sdkInit(param);
        WritableArray ret = new WritableNativeArray();
        // JavaScript receives one argument: an array whose single element is the SDK's result
        // string.
        ret.pushString(result);
        callback.invoke(ret);
    }

    @ReactMethod
    public void deviceProbe(String cmd, String param, Callback callback) {
        LogUtil.errorLog(TAG, "action:" + cmd + ",params:" + param);
        String result = BLSmartHomeAPI.getInstanceBLNetwork(getCurrentActivity()).deviceProbe(cmd, param);
        WritableArray ret = new WritableNativeArray();
        ret.pushString(result);
        callback.invoke(ret);
    }

    @ReactMethod
    public void devicePair(String cmd, String param, Callback callback) {
        LogUtil.errorLog(TAG, "action:" + cmd + ",params:" + param);
        String result = BLSmartHomeAPI.getInstanceBLNetwork(getCurrentActivity()).devicePair(cmd, param);
        WritableArray ret = new WritableNativeArray();
        ret.pushString(result);
        callback.invoke(ret);
    }

    @ReactMethod
    public void deviceAPConfig(String cmd, String param, Callback callback) {
        LogUtil.errorLog(TAG, "action:" + cmd + ",params:" + param);
        String result = BLSmartHomeAPI.getInstanceBLNetwork(getCurrentActivity()).deviceAPConfig(cmd, param);
        WritableArray ret = new WritableNativeArray();
        ret.pushString(result);
        callback.invoke(ret);
    }

    @ReactMethod
    public void deviceControl(String cmd, String param, Callback callback) {
        LogUtil.errorLog(TAG, "action:" + cmd + ",params:" + param);
        String result = BLSmartHomeAPI.getInstanceBLNetwork(getCurrentActivity()).deviceControl(cmd, param);
        WritableArray ret = new WritableNativeArray();
        ret.pushString(result);
        callback.invoke(ret);
    }

    @ReactMethod
    public void openWifiSettingPage(String cmd, String param, Callback callback) {
        LogUtil.errorLog(TAG, "action:" + cmd + ",params:" + param);
        // Opens the system Wi-Fi settings screen; the callback is not invoked.
        getCurrentActivity().startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    @ReactMethod
    public void getSSID(String cmd, String param, Callback callback) {
        LogUtil.errorLog(TAG, "action:" + cmd + ",params:" + param);
        WritableArray retSuper = new WritableNativeArray();
        WritableArray ret = new WritableNativeArray();
        String ssid = getWifiSSID(getCurrentActivity());
        ret.pushString(String.format("{\"status\": 0,\"ssid\":\"%s\"}",
                TextUtils.isEmpty(ssid) ? "" : ssid));
        retSuper.pushArray(ret);
        callback.invoke(retSuper);
    }

    @ReactMethod
    public void scanAPList(String cmd, String param, Callback callback) {
        LogUtil.errorLog(TAG, "action:" + cmd + ",params:" + param);
        String result = BLSmartHomeAPI.getInstanceBLNetwork(getCurrentActivity()).deviceAPConfig("ScanAPList", "{\"timeout\": 7000}");
        WritableArray retSuper = new WritableNativeArray();
        retSuper.pushString(result);
        callback.invoke(retSuper);
    }

    /**
     * Reads the SSID through the privacy wrappers. On API 17 and above, one pair of surrounding
     * double quotes is stripped, for example "\"Home\"" becomes "Home". A value quoted at only one
     * end is returned unchanged.
     */
    public static String getWifiSSID(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo connectionInfo = PrivacyMethod.getConnectionInfo(wifiManager);
        String ssid = PrivacyMethod.getSSID(connectionInfo);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {

    }
}
