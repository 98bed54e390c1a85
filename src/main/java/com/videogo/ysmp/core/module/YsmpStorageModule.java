/*
 * Gives each mini program its own SharedPreferences file, named after the identity that ParamUtil
 * finds in the call's arguments, and maps the bridge's set, get, remove and clear onto that file.
 * Values are strings only. Writes use apply, which updates memory at once and the disk later, so a
 * read that follows already sees them.
 */
package com.videogo.ysmp.core.module;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableMap;
import com.videogo.ysmp.util.CallHelper;
import com.videogo.ysmp.util.ParamUtil;

/**
 * Key-value storage of each mini program ("Storage" module of the bridge), kept apart by the
 * mini program's identity.
 */
public class YsmpStorageModule extends ReactContextBaseJavaModule {
    public final ReactApplicationContext reactContext;

    public YsmpStorageModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "Storage";
    }

    private SharedPreferences storage(ReadableMap args) {
        // One file per identity: an identity of "demo#2" would use the file "ysmp_storage_demo#2".
        return reactContext.getSharedPreferences("ysmp_storage_" + ParamUtil.getAppIdentify(args), Context.MODE_PRIVATE);
    }

    @Keep
    public void setItem(ReadableMap args, Callback callback) {
        ReadableMap params = ParamUtil.getParam(args);
        String key = ParamUtil.getStringWithEmptyDefault(params, "key");
        if (key.isEmpty()) {
            CallHelper.paramsError("key is empty", callback);
            return;
        }
        // A missing value is stored as an empty string.
        storage(args).edit().putString(key, ParamUtil.getStringWithEmptyDefault(params, "value")).apply();
        CallHelper.callSucceed(callback);
    }

    @Keep
    public void getItem(ReadableMap args, Callback callback) {
        ReadableMap params = ParamUtil.getParam(args);
        String key = ParamUtil.getStringWithEmptyDefault(params, "key");
        if (key.isEmpty()) {
            CallHelper.paramsError("key is empty", callback);
            return;
        }
        // A key that was never set also answers "", so the caller cannot tell it apart from a
        // stored empty value.
        CallHelper.callSucceed(storage(args).getString(key, ""), callback);
    }

    @Keep
    public void removeItem(ReadableMap args, Callback callback) {
        ReadableMap params = ParamUtil.getParam(args);
        // Unlike set and get, this method does not reject an empty key.
        storage(args).edit().remove(ParamUtil.getStringWithEmptyDefault(params, "key")).apply();
        CallHelper.callSucceed(callback);
    }

    @Keep
    public void clear(ReadableMap args, Callback callback) {
        // Wipes only the calling identity's file.
        storage(args).edit().clear().apply();
        CallHelper.callSucceed(callback);
    }
}
