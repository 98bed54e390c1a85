/*
 * Static facade that passes device feature reads, feature writes and device actions unchanged to
 * FeatureApi, with each result delivered through the caller's Callback.
 */
package com.videogo.ysmp.api;

import com.videogo.ysmp.data.http.Callback;
import com.videogo.ysmp.data.http.api.FeatureApi;
import com.videogo.ysmp.data.http.model.DataWrapper;

public class DeviceApi {


    /**
     * The getFeature overloads differ only in how many lookup parameters they pass on; this one
     * passes all of them, including value key and type.
     */
    public static void getFeature(String deviceSerial, String featureDomain, String featureKey, String valueKey, String valueType, Callback<DataWrapper<Object>> callback) {
        FeatureApi.getFeature(deviceSerial, featureDomain, featureKey, valueKey, valueType, callback);
    }

    /**
     * The callback is typed with a raw DataWrapper, so callers get no typed payload back from a
     * write.
     */
    public static void putFeature(String deviceSerial, String featureDomain, String featureKey, String valueKey, String valueType, Object value, Callback<DataWrapper> callback) {
        FeatureApi.putFeature(deviceSerial, featureDomain, featureKey, valueKey, valueType, value, callback);
    }

    @Deprecated
    public static void putFeatures(String deviceSerial, String value, Callback<DataWrapper> callback) {
        FeatureApi.putFeatures(deviceSerial, value, callback);
    }

    /**
     * The action is forwarded as one opaque string; any structure inside it is left to FeatureApi.
     */
    public static void setAction(String deviceSerial, String action, Callback<DataWrapper> callback) {
        FeatureApi.setAction(deviceSerial, action, callback);
    }

    @Deprecated
    public static void getFeature(String deviceSerial, String featureDomain, String featureKey, Callback<DataWrapper<Object>> callback) {
        FeatureApi.getFeature(deviceSerial, featureDomain, featureKey, callback);
    }

    public static void getFeature(String deviceSerial, String featureDomain, Callback<DataWrapper<Object>> callback) {
        FeatureApi.getFeature(deviceSerial, featureDomain, callback);
    }
}
