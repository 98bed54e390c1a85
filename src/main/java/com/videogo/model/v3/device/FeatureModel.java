package com.videogo.model.v3.device;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The features that a device's product model declares, read from the device's feature values (a
 * JSON object). Its object-valued entries are groups of features, each feature an object with
 * "dataType" and "dataValue"; its other entries are ability values under their ability index
 * ("1", "2", ...).
 */
public class FeatureModel {

    /** One feature of a group: the type of its value and the value. */
    public static class FeatureItem {
        private final JSONObject rawData;
        private String key = "";
        private String localIndex = "";

        public FeatureItem(JSONObject rawData) {
            this.rawData = rawData == null ? new JSONObject() : rawData;
        }

        /** A feature as read from the group key under localIndex (where setFeature writes it back). */
        public FeatureItem(JSONObject rawData, String key, String localIndex) {
            this(rawData);
            this.key = key == null ? "" : key;
            this.localIndex = localIndex == null ? "" : localIndex;
        }

        /** The feature group it was read from. */
        public String getKey() {
            return key;
        }

        /** Its key (the resource's local index) within the group. */
        public String getLocalIndex() {
            return localIndex;
        }

        public String getDomainIdentifier() {
            return rawData.optString("domainIdentifier", "");
        }

        public String getPropertyIdentifier() {
            return rawData.optString("propertyIdentifier", "");
        }

        /** Whether its value is one of a set of named values. */
        public boolean isEnum() {
            return "enum".equalsIgnoreCase(getDataType());
        }

        public JSONObject getRawData() {
            return rawData;
        }

        /** "boolean", "int", "string" ... ("" when not given). */
        public String getDataType() {
            return rawData.optString("dataType", "");
        }

        public Object getDataValue() {
            return rawData.opt("dataValue");
        }
    }

    private final DeviceInfo deviceInfo;
    private String parsedText;
    private JSONObject values;

    public FeatureModel(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    private JSONObject values() {
        String text = deviceInfo.getFeatureValues();
        if (TextUtils.isEmpty(text)) {
            values = null;
            parsedText = null;
            return new JSONObject();
        }
        if (!text.equals(parsedText)) {
            parsedText = text;
            try {
                values = new JSONObject(text);
            } catch (JSONException e) {
                values = null;
            }
        }
        return values == null ? new JSONObject() : values;
    }

    /** The value of the ability with this index, or "" when the model does not declare it. */
    public String getSupportValue(int featureIndex) {
        Object value = values().opt(String.valueOf(featureIndex));
        return value == null || value instanceof JSONObject ? "" : String.valueOf(value);
    }

    /** Every feature of a group, by key (empty when the group is not declared). */
    public JSONObject getAllFeatures(String group) {
        JSONObject features = values().optJSONObject(group);
        return features == null ? new JSONObject() : features;
    }

    /** A feature of a group (an empty one when it is not declared). */
    public FeatureItem getFeature(String group, String key) {
        return new FeatureItem(getAllFeatures(group).optJSONObject(key), group, key);
    }

    /** Sets the value of a feature of a group, in the device's feature values. */
    public void setFeature(String group, String key, Object dataValue) {
        JSONObject all = values();
        try {
            JSONObject features = all.optJSONObject(group);
            if (features == null) {
                features = new JSONObject();
                all.put(group, features);
            }
            JSONObject feature = features.optJSONObject(key);
            if (feature == null) {
                feature = new JSONObject();
                features.put(key, feature);
            }
            feature.put("dataValue", dataValue);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        deviceInfo.featureValues = all.toString();
        parsedText = deviceInfo.featureValues;
        values = all;
    }
}
