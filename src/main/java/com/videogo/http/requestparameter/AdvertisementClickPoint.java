/*
 * Holds a tap position and the bounds of the slot it fell in, and turns them into a Base64-encoded
 * JSON string for an ad click request. toBase64Json reads the public fields when it is called, so
 * changes made after construction show up in the output.
 */
package com.videogo.http.requestparameter;

import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisementClickPoint {
    public Point point;
    public Rect rect;

    public AdvertisementClickPoint(Point point, Rect rect) {
        this.point = point;
        this.rect = rect;
    }

    public Point getPoint() {
        return point;
    }

    public Rect getRect() {
        return rect;
    }

    /**
     * Returns "" when either part is missing. For example, point (40,25) in a 300x100 rect gives
     * JSON with down_x 40, down_y 25, slot_w 300 and slot_h 100, which is then Base64-encoded with
     * DEFAULT flags, so the result carries line breaks.
     */
    public String toBase64Json() {
        if (null == point || null == rect) {
            return "";
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("down_x", point.x);
            jsonObject.put("down_y", point.y);
            // Only the rect's size is sent, not its position, so down_x and down_y are passed as
            // given and not made relative to the slot.
            jsonObject.put("slot_w", rect.width());
            jsonObject.put("slot_h", rect.height());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonString = jsonObject.toString();
        return TextUtils.isEmpty(jsonString)
                ? null : Base64.encodeToString(jsonString.getBytes(), Base64.DEFAULT);
    }
}
