package com.videogo.model.v3.device;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The abilities that a device's product model declares, read from the device's feature values: a
 * JSON object whose keys are ability indexes ("1", "2", ...) and whose values are the abilities'
 * values.
 */
public class FeatureModel {

    private final DeviceInfo deviceInfo;
    private String parsedText;
    private JSONObject values;

    public FeatureModel(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /** The value of the ability with this index, or "" when the model does not declare it. */
    public String getSupportValue(int featureIndex) {
        String text = deviceInfo.getFeatureValues();
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        if (!text.equals(parsedText)) {
            parsedText = text;
            try {
                values = new JSONObject(text);
            } catch (JSONException e) {
                values = null;
            }
        }
        return values == null ? "" : values.optString(String.valueOf(featureIndex), "");
    }
}
