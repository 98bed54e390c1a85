/*
 * Answers two bridge calls from YsmpConfig, the app-wide settings object. Each method fills a
 * fresh map and hands it to CallHelper.callSucceed, so both answers go through the success path.
 */
package com.videogo.ysmp.core.module;

import androidx.annotation.Keep;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.PubParamsInterface;
import com.videogo.ysmp.api.YsmpConfig;
import com.videogo.ysmp.util.CallHelper;

/**
 * What the mini-program framework itself asks the host ("Inner" module of the bridge): the
 * signed-in account and the client facts.
 */
public class YsmpInnerModule extends ReactContextBaseJavaModule {
    public final ReactApplicationContext reactContext;

    public YsmpInnerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        // The bridge name that the script side uses to reach these methods.
        return "Inner";
    }

    @Keep
    public void getAccountInfo(ReadableMap args, Callback callback) {
        YsmpConfig config = YsmpConfig.getInstance();
        WritableMap account = Arguments.createMap();
        account.putString("account", config.getAccount());
        account.putString("userName", config.getUserName());
        account.putString("avatar", config.getAvatar());
        account.putString("tel", config.getTel());
        account.putString("token", config.getToken());
        CallHelper.callSucceed(account, callback);
    }

    @Keep
    public void getClientInfo(ReadableMap args, Callback callback) {
        // getPubParams is used without a null check, so the host must have set its common
        // parameters before a mini program makes this call.
        PubParamsInterface pubParams = YsmpConfig.getInstance().getPubParams();
        WritableMap client = Arguments.createMap();
        client.putString("host", pubParams.getHost());
        client.putString("clientType", pubParams.getClientType());
        client.putString("clientVersion", pubParams.getClientVersion());
        client.putString("netType", pubParams.getNetType());
        client.putString("language", pubParams.getLanguage());
        // The device identifier comes from the config itself, not from the common parameters.
        client.putString("deviceUuid", YsmpConfig.getInstance().getDeviceUuid());
        CallHelper.callSucceed(client, callback);
    }
}
