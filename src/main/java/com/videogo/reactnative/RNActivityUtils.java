/*
 * Opens the React Native business page from either a JSON object or a personal config entry, and
 * turns the JSON into intent extras. It also converts JSON into the bridge's maps and arrays and
 * sends the session change event to the React Native side. The three start methods return without
 * doing anything when the context or the input is null. When the context is not an Activity, the
 * new-task flag is added before starting.
 */
package com.videogo.reactnative;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.videogo.ezhybridnativesdk.EZReactActivity;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.BundlePathInterfaceDef;
import com.videogo.model.v3.configuration.PersonalConfigInfo;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.reactnative.miniprogram.YsmpInit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * 打开 RN 页面的入口: JSON 参数(biz、entry 及页面属性)转为页面的 extras
 */
public class RNActivityUtils {

    /** RN 侧接收登录会话变化的事件名 */
    public static final String EVENT_SESSION_CHANGE = "kYSSessionChange";

    /**
     * Sets the basics (bundle path and public params) first, then the modules, the package and the
     * mini-program host. The mini-program host reads its host from a second ImplPubParams
     * instance.
     */
    public static void initReactContextManager(Application application) {
        EZReactContextManager.initBasic(application, new BundlePathInterfaceDef(), new ImplPubParams());
        // Where the pages' log, notification and utility calls go.
        EZReactContextManager.initModules(new ImplLogModule(), new ImplNotificationModule(), new ImplUtilModule());
        // The app's native modules and views for every page.
        EZReactContextManager.addReactPackage(new OblatixRNPackage());
        // The mini-program host starts with the React Native pages; its bundles are checked on the app's server.
        YsmpInit.initMiniprogramSdk(application, new ImplPubParams().getHost() + "/api/ysmp/bundle/check");
    }

    /**
     * The extras come from toBundle and the flags from createIntent.
     */
    public static void startReactNaive(Context context, JSONObject params) {
        if (context == null || params == null) {
            return;
        }
        context.startActivity(createReactNaiveIntent(context, params));
    }

    public static void startTransReactNaive(Context context, JSONObject params) {
        if (context == null || params == null) {
            return;
        }
        // Only the component is replaced, so the extras and flags from createIntent stay. The
        // class name becomes EZReactBizActivity's package plus the suffix, which gives
        // com.videogo.reactnative.activity.EZTransReactBizActivity.
        Intent intent = createIntent(context, EZReactBizActivity.class, params);
        // The transparent page is named by class name so this class does not need it compiled.
        intent.setClassName(context, EZReactBizActivity.class.getPackage().getName() + ".EZTransReactBizActivity");
        context.startActivity(intent);
    }

    public static void startReactNative(Context context, PersonalConfigInfo info) {
        if (context == null || info == null) {
            return;
        }
        // Only biz and entry are passed; no other field of the config becomes an extra.
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", info.getBiz());
        intent.putExtra("entry", info.getEntry());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Builds the intent without starting it and has no null check. A null params gives an empty
     * bundle through toBundle.
     */
    public static Intent createReactNaiveIntent(Context context, JSONObject params) {
        return createIntent(context, EZReactBizActivity.class, params);
    }

    private static Intent createIntent(Context context, Class<?> page, JSONObject params) {
        Intent intent = new Intent(context, page);
        intent.putExtras(toBundle(params));
        // A context that is no Activity can start the page only in a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Maps each top-level key by its value type. The checks run Integer, then Long, then any other
     * Number, so 5 becomes an int, 5000000000L a long and 1.5 a double. A nested object becomes a
     * nested Bundle. An array is stored as its JSON text, so [1,2] becomes the string "[1,2]".
     * JSONObject.NULL and any other type are skipped, so that key is absent. A null json gives an
     * empty bundle.
     */
    public static Bundle toBundle(JSONObject json) {
        Bundle bundle = new Bundle();
        if (json == null) {
            return bundle;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.opt(key);
            if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Number) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof JSONObject) {
                bundle.putBundle(key, toBundle((JSONObject) value));
            } else if (value instanceof JSONArray) {
                bundle.putString(key, value.toString());
            }
        }
        return bundle;
    }

    /**
     * Differs from toBundle in three ways. Arrays become real bridge arrays. Long values have no
     * own branch, so they become doubles; 5000000000 arrives as 5.0E9. JSONObject.NULL and unknown
     * types become explicit nulls instead of being dropped.
     */
    public static WritableMap toWritableMap(JSONObject json) throws JSONException {
        WritableMap map = Arguments.createMap();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.get(key);
            if (value instanceof JSONObject) {
                map.putMap(key, toWritableMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                map.putArray(key, toWritableArray((JSONArray) value));
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                map.putInt(key, (Integer) value);
            } else if (value instanceof Number) {
                map.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof String) {
                map.putString(key, (String) value);
            } else {
                map.putNull(key);
            }
        }
        return map;
    }

    public static WritableArray toWritableArray(JSONArray array) throws JSONException {
        WritableArray result = Arguments.createArray();
        // Checks each element in the same type order as toWritableMap and keeps the index order.
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONObject) {
                result.pushMap(toWritableMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                result.pushArray(toWritableArray((JSONArray) value));
            } else if (value instanceof Boolean) {
                result.pushBoolean((Boolean) value);
            } else if (value instanceof Integer) {
                result.pushInt((Integer) value);
            } else if (value instanceof Number) {
                result.pushDouble(((Number) value).doubleValue());
            } else if (value instanceof String) {
                result.pushString((String) value);
            } else {
                result.pushNull();
            }
        }
        return result;
    }

    /**
     * The session id goes under the key sessionId, and the event name is EVENT_SESSION_CHANGE.
     */
    public static void sendRNSessionEvent(String sessionId) {
        WritableMap params = Arguments.createMap();
        params.putString("sessionId", sessionId);
        EZReactContextManager.sendEvent(EVENT_SESSION_CHANGE, params);
    }

    public static boolean isEZReactActivity(Activity activity) {
        return activity instanceof EZReactActivity;
    }
}
