/*
 * Lets JavaScript subscribe to and unsubscribe from device messages through ReactMsgManager, with
 * each subscription keyed by an id the caller chooses. One module is kept for the whole process,
 * created with the first context passed to getInstance; later contexts receive the same module.
 */
package com.videogo.reactnative.moudle;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.videogo.reactnative.msg.ReactMsgManager;

public class YSRNMessageModule extends ReactContextBaseJavaModule implements ActivityEventListener {

    public static YSRNMessageModule INSTANCE;

    public static final String TAG = "YSRNMessageModule";

    public Handler mHandler;

    public YSRNMessageModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(this);
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Double-checked creation; once INSTANCE exists, the context argument is ignored.
     */
    public static YSRNMessageModule getInstance(ReactApplicationContext reactContext) {
        if (INSTANCE == null) {
            synchronized (YSRNMessageModule.class) {
                if (INSTANCE == null) {
                    INSTANCE = new YSRNMessageModule(reactContext);
                }
            }
        }
        return INSTANCE;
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
     * Reads id and deviceSerial, then copies the types array into a String array of the same size,
     * so ["a","b"] becomes a two-element array, before registering under id. A later call with the
     * same id goes to ReactMsgManager unchanged.
     */
    @ReactMethod
    public void registerMessage(ReadableMap params) {
        String id = params.getString("id");
        String deviceSerial = params.getString("deviceSerial");
        ReadableArray types = params.getArray("types");
        String[] typesStr = new String[types.size()];
        for (int i = 0; i < typesStr.length; i++) {
            typesStr[i] = types.getString(i);
        }
        ReactMsgManager.getInstance().registerMsgListener(id, deviceSerial, typesStr);
    }

    /**
     * Removes the listener that registerMessage stored under the same id.
     */
    @ReactMethod
    public void unregisterMessage(ReadableMap params) {
        String id = params.getString("id");
        ReactMsgManager.getInstance().unregisterMsgListener(id);
    }

}
