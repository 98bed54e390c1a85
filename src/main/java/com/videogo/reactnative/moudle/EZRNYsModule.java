/*
 * Forwards clicks, page-show events and view preparation from JavaScript to the SDK service
 * obtained through the router, always on the main thread via mHandler. getInstance keeps one
 * module per ReactApplicationContext. When it creates a new module, it first purges entries whose
 * context no longer has an active catalyst instance and detaches their activity listeners, so dead
 * contexts do not pile up in the static map.
 */
package com.videogo.reactnative.moudle;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.oblatix.xrouter.XRouter;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.videogo.xrouter.navigator.YsSdkNavigator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class EZRNYsModule extends ReactContextBaseJavaModule implements ActivityEventListener {

    public static EZRNYsModule INSTANCE;

    public static final String TAG = "EZRNYsModule";

    /**
     * Per-context modules; this map is pruned only inside getInstance, at the moment a new module
     * is created.
     */
    public static Map<ReactApplicationContext, EZRNYsModule> INSTANCES = new HashMap<>();

    public Handler mHandler;

    public EZRNYsModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(this);
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static EZRNYsModule getInstance(ReactApplicationContext reactContext) {
        synchronized (EZRNYsModule.class) {
            EZRNYsModule instance = INSTANCES.get(reactContext);
            if (instance == null) {
                instance = new EZRNYsModule(reactContext);
                // Runs before the put, so the new context is never examined; stale entries are
                // removed through the iterator, which avoids a ConcurrentModificationException.
                removeStaleInstances();
                INSTANCES.put(reactContext, instance);
            }
            INSTANCE = instance;
            return instance;
        }
    }

    /**
     * Caller must hold the EZRNYsModule class lock, as getInstance does, because INSTANCES is a
     * plain HashMap.
     */
    private static void removeStaleInstances() {
        Iterator<Map.Entry<ReactApplicationContext, EZRNYsModule>> it = INSTANCES.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<ReactApplicationContext, EZRNYsModule> entry = it.next();
            if (!entry.getKey().hasActiveCatalystInstance()) {
                entry.getKey().removeActivityEventListener(entry.getValue());
                it.remove();
            }
        }
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * The SDK service is looked up when the posted task runs, not when JS makes the call; the same
     * holds for the two methods below.
     */
    @ReactMethod
    public void ysOnClick(final int viewTag) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                XRouter.getRouter().create(YsSdkNavigator.class).getYsSdkService().onRnViewClick(viewTag);
            }
        });

    }

    @ReactMethod
    public void ysOnPageShow(final String videoLevel) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                XRouter.getRouter().create(YsSdkNavigator.class).getYsSdkService().onRnPageShow(videoLevel);
            }
        });
    }

    @ReactMethod
    public void ysPrepareView(final int viewTag, final boolean isPlayLive, final ReadableMap params) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The ReadableMap is converted inside the posted task; a null map is forwarded to
                // the service as null.
                HashMap hashMap = params != null ? params.toHashMap() : null;
                XRouter.getRouter().create(YsSdkNavigator.class).getYsSdkService().onPrepareRnView(viewTag, isPlayLive, hashMap);
            }
        });
    }

}
