/*
 * Exposes a "debug" constant and the app's version name and code to JavaScript. Modules are cached
 * per ReactApplicationContext, and the last one fetched is kept in INSTANCE.
 * onCatalystInstanceDestroy removes both cache entries, detaches the activity listener and
 * discards anything still queued on mHandler.
 */
package com.videogo.reactnative.moudle;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.videogo.constant.Config;
import com.videogo.util.LocalInfo;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class EzMallModule extends ReactContextBaseJavaModule implements ActivityEventListener {

    public static EzMallModule INSTANCE;
    public static final String TAG = "EzMallModule";

    public static Map<ReactApplicationContext, EzMallModule> INSTANCES = new HashMap<>();

    public Handler mHandler;

    public EzMallModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(this);
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Lookup and creation take the same class lock as onCatalystInstanceDestroy, so a module
     * cannot be cached and removed at the same time.
     */
    public static EzMallModule getInstance(ReactApplicationContext reactContext) {
        synchronized (EzMallModule.class) {
            EzMallModule instance = INSTANCES.get(reactContext);
            if (instance == null) {
                instance = new EzMallModule(reactContext);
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
        ReactApplicationContext context = getReactApplicationContext();
        context.removeActivityEventListener(this);
        synchronized (EzMallModule.class) {
            if (INSTANCES.get(context) == this) {
                INSTANCES.remove(context);
            }
            if (INSTANCE == this) {
                INSTANCE = null;
            }
        }
        // A null token removes every pending runnable and message for this handler, so nothing
        // queued runs after the bridge is torn down.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        // The base class may return null, so a fresh map is created before the flag is added.
        Map<String, Object> constants = super.getConstants();
        if (constants == null) {
            constants = new HashMap<>();
        }
        // The value comes from Config.LOGGING and reaches JS as a constant of this module, not
        // through a method call.
        constants.put("debug", Config.LOGGING);
        return constants;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Answers synchronously on the calling thread with a map of versionName and versionCode read
     * from LocalInfo.
     */
    @ReactMethod
    public void getClientVersion(final Callback cb) {
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("versionName", LocalInfo.getInstance().getVersionName());
        writableMap.putInt("versionCode", LocalInfo.getInstance().getVersionCode());
        cb.invoke(writableMap);
    }

}
