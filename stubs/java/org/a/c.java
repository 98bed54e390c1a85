/*
 * Stand-in for the renamed JSON library bundled in the NetEase IM SDK (not served): its JSON
 * object, here over org.json. b(key, value) and a(key, long) put a value, f(key) reads an object.
 */
package org.a;

import org.json.JSONException;
import org.json.JSONObject;

public class c {
    private final JSONObject json;

    public c() {
        json = new JSONObject();
    }

    public c(String text) throws b {
        try {
            json = new JSONObject(text);
        } catch (JSONException e) {
            throw new b(e.getMessage());
        }
    }

    private c(JSONObject json) {
        this.json = json;
    }

    public c b(String key, Object value) throws b {
        try {
            json.put(key, value instanceof c ? ((c) value).json : value);
        } catch (JSONException e) {
            throw new b(e.getMessage());
        }
        return this;
    }

    public c a(String key, long value) throws b {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new b(e.getMessage());
        }
        return this;
    }

    public c f(String key) throws b {
        try {
            return new c(json.getJSONObject(key));
        } catch (JSONException e) {
            throw new b(e.getMessage());
        }
    }

    public int optInt(String key) {
        return json.optInt(key);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
