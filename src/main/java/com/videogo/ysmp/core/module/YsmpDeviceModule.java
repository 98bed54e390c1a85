/*
 * React Native bridge module, exposed to JavaScript as "Device", that reads and writes per-device
 * data. Device info, cached feature values and group info come from the device interface in
 * YsmpConfig; remote feature reads, writes and actions go through FeatureApi; language and EIB
 * configs come from Ysmp.getConfig. Each method pulls its params and device serial through
 * ParamUtil and replies through CallHelper. A successful remote feature read refreshes the local
 * cache when the value changed, and a feature write updates the cache only after the server
 * accepts it.
 */
package com.videogo.ysmp.core.module;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.videogo.ysmp.api.Ysmp;
import com.videogo.ysmp.api.YsmpConfig;
import com.videogo.ysmp.data.http.api.FeatureApi;
import com.videogo.ysmp.data.http.model.DataWrapper;
import com.videogo.ysmp.util.CallHelper;
import com.videogo.ysmp.util.ParamUtil;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class YsmpDeviceModule extends BaseJavaModule {

    public ReactApplicationContext reactContext;

    public YsmpDeviceModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        // JavaScript reaches this module's methods under this name.
        return "Device";
    }

    @Keep
    public void getDeviceInfo(ReadableMap args, final Callback callback) {
        ReadableMap params = ParamUtil.getParam(args);
        String deviceId = ParamUtil.getDeviceSerial(params);

        // The server fetch answers asynchronously; a failure message becomes an internal error,
        // and the returned string is passed through unchanged.
        YsmpConfig.getInstance().getDeviceInterface().getDeviceInfoFromServer(deviceId, new com.videogo.ysmp.data.http.Callback<String>() {
            @Override
            public void onFail(String msg) {
                CallHelper.internalError(msg, callback);
            }

            @Override
            public void onSuccess(String data) {
                CallHelper.callSucceed(data, callback);
            }
        });
    }

    @Keep
    public void getLocalDeviceInfo(ReadableMap args, final Callback callback) {
        ReadableMap params = ParamUtil.getParam(args);
        String deviceId = ParamUtil.getDeviceSerial(params);

        String deviceInfo = YsmpConfig.getInstance().getDeviceInterface().getDeviceInfoFromLocal(deviceId);
        // A null or empty local record is reported as an internal error instead of an empty
        // success.
        if (!TextUtils.isEmpty(deviceInfo)) {
            CallHelper.callSucceed(deviceInfo, callback);
        } else {
            CallHelper.internalError(new RuntimeException("No deviceinfo "), callback);
        }
    }

    @Keep
    public void saveLocalDeviceInfo(ReadableMap args, final Callback callback) {
        ReadableMap params = ParamUtil.getParam(args);
        String deviceInfo = params.getString("deviceInfo");

        // The string is stored as given, and success is reported as soon as this call returns.
        YsmpConfig.getInstance().getDeviceInterface().saveDeviceInfoToLocal(deviceInfo);
        CallHelper.callSucceed(callback);
    }

    @Keep
    public void openAddSharePage(ReadableMap args, final Callback callback) {
        ReadableMap params = ParamUtil.getParam(args);
        String deviceId = ParamUtil.getDeviceSerial(params);

        // Success is reported once the share page has been asked to open, not when it closes.
        YsmpConfig.getInstance().getDeviceInterface().getSettingInterface(reactContext).openAddShareVC(deviceId);
        CallHelper.callSucceed(callback);
    }

    @Keep
    public void getFeature(ReadableMap args, final Callback callback) {
        ReadableMap params = ParamUtil.getParam(args);
        String localIndex = params.getString("localIndex");
        String itemKey = params.getString("itemKey");
        // itemKey holds three parts separated by '#'
        String[] keyParts = itemKey.split("[#]");
        String deviceSerial = ParamUtil.getDeviceSerial(params);

        // The three key parts go to FeatureApi as separate arguments, so "a#b#c" becomes "a", "b"
        // and "c"; with fewer than three parts, indexing throws ArrayIndexOutOfBoundsException
        // before any request is made.
        FeatureApi.getFeature(deviceSerial, keyParts[0], localIndex,
                keyParts[1], keyParts[2],
                new com.videogo.ysmp.data.http.Callback<DataWrapper<Object>>() {
                    @Override
                    public void onFail(DataWrapper data) {
                        CallHelper.error(data, callback);
                    }

                    @Override
                    public void onSuccess(DataWrapper data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data.raw);
                            // The "meta" block is dropped before the rest goes to JavaScript, and
                            // the reply is sent before the cache update, so a failing update
                            // cannot hold it back; exceptions from either step are only printed.
                            jsonObject.remove("meta");
                            CallHelper.callSucceed(ParamUtil.fromJson(jsonObject), callback);
                            updateFeatureValueIfNecessary(jsonObject, deviceSerial, itemKey,
                                    localIndex);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Compares the cached "value" for this key with the "data" of the server reply and writes the
     * cache only when they differ. JSONObject.get throws JSONException when "data" is absent, and
     * that lands in getFeature's catch.
     */
    private void updateFeatureValueIfNecessary(JSONObject param, String deviceSerial, String itemKey, String localIndex) throws JSONException {
        Object object = YsmpConfig.getInstance().getDeviceInterface().getFeatureValue(deviceSerial, itemKey, localIndex).get("value");
        Object value = param.get("data");
        if (value == null || value.equals(object)) {
            return;
        }
        YsmpConfig.getInstance().getDeviceInterface().updateFeatureValue(deviceSerial, itemKey, localIndex, value);
    }

    @Keep
    public void getLocalFeature(ReadableMap args, final Callback callback) {
        ReadableMap params = ParamUtil.getParam(args);
        String deviceSerial = ParamUtil.getDeviceSerial(params);
        String itemKey = params.getString("itemKey");
        String localIndex = params.getString("localIndex");

        // Returns the cached feature object for one key as its string form.
        CallHelper.callSucceed(YsmpConfig.getInstance().getDeviceInterface()
                .getFeatureValue(deviceSerial, itemKey, localIndex).toString(), callback);
    }

    @Keep
    public void getLocalFeatures(ReadableMap args, final Callback callback) {
        ReadableMap params = ParamUtil.getParam(args);
        String deviceSerial = ParamUtil.getDeviceSerial(params);
        String localIndex = params.getString("localIndex");

        // This overload takes no itemKey and returns every cached feature for the serial and local
        // index as one string.
        CallHelper.callSucceed(YsmpConfig.getInstance().getDeviceInterface()
                .getFeatureValue(deviceSerial, localIndex).toString(), callback);
    }

    @Keep
    public void setFeatureValue(ReadableMap args, final Callback callback) {
        try {
            ReadableMap params = ParamUtil.getParam(args);
            String deviceSerial = ParamUtil.getDeviceSerial(params);

            // The params are turned into JSON so that getString raises JSONException for a missing
            // localIndex or itemKey, which the catch below reports as an internal error.
            JSONObject json = ParamUtil.convertMapToJson(params);
            String localIndex = json.getString("localIndex");
            Object value = json.get("value");
            String itemKey = json.getString("itemKey");
            String[] keyParts = itemKey.split("[#]");

            FeatureApi.putFeature(deviceSerial, keyParts[0], localIndex,
                    keyParts[1], keyParts[2], value, new com.videogo.ysmp.data.http.Callback<DataWrapper>() {
                        @Override
                        public void onSuccess(DataWrapper data) {
                            // The local cache takes the new value only after the server confirms
                            // the write, so a failed write leaves the old cached value.
                            YsmpConfig.getInstance().getDeviceInterface().updateFeatureValue(deviceSerial, itemKey, localIndex, value);
                            CallHelper.callSucceed(callback);

                        }

                        @Override
                        public void onFail(DataWrapper data) {
                            CallHelper.error(data, callback);

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            CallHelper.internalError(e.getMessage(), callback);
        }
    }

    @Keep
    public void setFeatureAction(ReadableMap args, final Callback callback) {
        ReadableMap params = ParamUtil.getParam(args);
        // whole-number doubles are written as integers
        Gson gson = new GsonBuilder().registerTypeAdapter(Double.class, new JsonSerializer<Double>() {
            @Override
            public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
                if (src == src.longValue()) {
                    return new JsonPrimitive(src.longValue());
                }
                return new JsonPrimitive(src);
            }
        }).create();
        // The whole params map, device serial included, is sent as the JSON action body; the same
        // Gson instance serializes the reply sent back to JavaScript.
        FeatureApi.setAction(ParamUtil.getDeviceSerial(params), gson.toJson(params.toHashMap()), new com.videogo.ysmp.data.http.Callback<DataWrapper>() {
            @Override
            public void onSuccess(DataWrapper data) {
                CallHelper.callSucceed(gson.toJson(data), callback);
            }

            @Override
            public void onFail(DataWrapper data) {
                CallHelper.error(data, callback);
            }
        });
    }

    @Keep
    public void getLanguageConfig(ReadableMap args, final Callback callback) {
        ReadableMap params = ParamUtil.getParam(args);

        // Fetches the "LANG" config for the given device type and version and passes the string
        // through unchanged.
        Ysmp.getConfig(params.getString("deviceType"), params.getString("version"), "LANG",
                new com.videogo.ysmp.data.http.Callback<String>() {
                    @Override
                    public void onFail(String msg) {
                        CallHelper.internalError(msg, callback);
                    }

                    @Override
                    public void onSuccess(String msg) {
                        CallHelper.callSucceed(msg, callback);
                    }
                });

    }

    @Keep
    public void getEIBConfig(ReadableMap args, final Callback callback) {
        ReadableMap params = ParamUtil.getParam(args);

        // Same flow as getLanguageConfig, but for the "EIB" config kind.
        Ysmp.getConfig(params.getString("deviceType"), params.getString("version"),
                "EIB", new com.videogo.ysmp.data.http.Callback<String>() {
                    @Override
                    public void onFail(String msg) {
                        CallHelper.internalError(msg, callback);
                    }

                    @Override
                    public void onSuccess(String msg) {
                        CallHelper.callSucceed(msg, callback);
                    }
                });

    }

    @Keep
    public void getGroupInfo(ReadableMap args, final Callback callback) {
        ReadableMap params = ParamUtil.getParam(args);

        String deviceSerial = ParamUtil.getDeviceSerial(params);
        int channel = ParamUtil.getChannelNo(params);

        // Synchronous lookup by serial and channel number; the result is handed to the callback as
        // returned.
        CallHelper.callSucceed(YsmpConfig.getInstance().getDeviceInterface().getGroupInfo(deviceSerial,
                channel), callback);

    }
}
