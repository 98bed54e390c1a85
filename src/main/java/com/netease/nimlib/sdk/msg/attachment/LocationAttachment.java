/*
 * Parses a location from JSON in its constructor and builds JSON again in toJson; a null or empty
 * string, or malformed JSON, leaves the defaults in place.
 */
package com.netease.nimlib.sdk.msg.attachment;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** A place: latitude, longitude and the address shown ("lat", "lng", "title"). */
public class LocationAttachment implements MsgAttachment {
    private double latitude;
    private double longitude;
    private String address;

    public LocationAttachment(String attach) {
        if (TextUtils.isEmpty(attach)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(attach);
            // optDouble gives NaN, not 0, when the key is missing or not a number.
            latitude = json.optDouble("lat");
            longitude = json.optDouble("lng");
            address = json.optString("title", null);
        } catch (JSONException e) {
            com.netease.nimlib.log.core.wrapper.NimLog.warn("Attach", "bad location: " + e);
        }
    }

    @Override
    public String toJson(boolean send) {
        try {
            // The send flag changes nothing, as no field is local-only. A coordinate that is NaN,
            // for example from a missing "lat", makes put throw, so toJson then returns null.
            return new JSONObject().put("lat", latitude).put("lng", longitude).putOpt("title", address).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }
}
