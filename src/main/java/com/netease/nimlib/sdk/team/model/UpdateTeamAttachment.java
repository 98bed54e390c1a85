/*
 * Copies each key of the "tinfo" object into a map of strings that getUpdatedFields hands out
 * directly.
 */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Team details changed: the new values, by field ("tinfo"). */
public class UpdateTeamAttachment extends NotificationAttachment {
    /**
     * Never cleared; a second parse adds to or overwrites entries. Callers get the live map.
     */
    private final Map<String, String> updatedFields = new HashMap<>();

    public Map<String, String> getUpdatedFields() {
        return updatedFields;
    }

    @Override
    protected void parseData(JSONObject data) {
        JSONObject info = data.optJSONObject("tinfo");
        // Without "tinfo", or with a non-object value there, the map stays empty.
        if (info == null) {
            return;
        }
        Iterator<String> keys = info.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString turns each value into text: a number 5 becomes "5", a nested object
            // becomes its JSON.
            updatedFields.put(key, info.optString(key));
        }
    }
}
