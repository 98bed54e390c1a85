/*
 * Builds query or form maps for the device-feature endpoints and sends them through BaseApi. Reads
 * come back typed as Object; writes and actions come back untyped through raw. The shorter
 * getFeature overloads pass null for the parts they lack, and YsmpHttp leaves those out of the
 * query.
 */
package com.videogo.ysmp.data.http.api;

import com.videogo.ysmp.data.http.Callback;
import com.videogo.ysmp.data.http.model.DataWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * A device's features on the server: reading them (a whole domain, one key, or one value of a
 * key), writing a value, writing several, and sending an action.
 */
public class FeatureApi extends BaseApi {
    private static final String PATH = "/api/ysmp/device/feature";

    public static void getFeature(String deviceSerial, String featureDomain, String featureKey, String valueKey,
                                  String valueType, Callback<DataWrapper<Object>> callback) {
        Map<String, String> query = new HashMap<>();
        query.put("deviceSerial", deviceSerial);
        query.put("featureDomain", featureDomain);
        query.put("featureKey", featureKey);
        query.put("valueKey", valueKey);
        // For example, getFeature(serial, domain, cb) sends only deviceSerial and featureDomain.
        query.put("valueType", valueType);
        get(PATH, query, Object.class, callback);
    }

    public static void getFeature(String deviceSerial, String featureDomain, String featureKey,
                                  Callback<DataWrapper<Object>> callback) {
        getFeature(deviceSerial, featureDomain, featureKey, null, null, callback);
    }

    public static void getFeature(String deviceSerial, String featureDomain, Callback<DataWrapper<Object>> callback) {
        getFeature(deviceSerial, featureDomain, null, null, null, callback);
    }

    public static void putFeature(String deviceSerial, String featureDomain, String featureKey, String valueKey,
                                  String valueType, Object value, Callback<DataWrapper> callback) {
        Map<String, String> form = new HashMap<>();
        form.put("deviceSerial", deviceSerial);
        form.put("featureDomain", featureDomain);
        form.put("featureKey", featureKey);
        form.put("valueKey", valueKey);
        form.put("valueType", valueType);
        // Strings are sent as they are and anything else as JSON: 5 becomes "5", a map becomes its
        // JSON object text, and null becomes the text "null".
        form.put("value", value instanceof String ? (String) value : GSON.toJson(value));
        // Writing a single value uses PUT; putFeatures and setAction use POST.
        put(PATH, form, Object.class, raw(callback));
    }

    public static void putFeatures(String deviceSerial, String value, Callback<DataWrapper> callback) {
        Map<String, String> form = new HashMap<>();
        form.put("deviceSerial", deviceSerial);
        form.put("value", value);
        // PATH + "s" gives "/api/ysmp/device/features"; value is sent as given, with no JSON step.
        post(PATH + "s", form, Object.class, raw(callback));
    }

    public static void setAction(String deviceSerial, String action, Callback<DataWrapper> callback) {
        Map<String, String> form = new HashMap<>();
        form.put("deviceSerial", deviceSerial);
        form.put("action", action);
        // Actions go to a path of their own, not under PATH.
        post("/api/ysmp/device/action", form, Object.class, raw(callback));
    }
}
