/*
 * Stores every value as a string, so numbers put with the long overload are parsed back by getInt
 * or getLong.
 */
package com.netease.nimlib.protocol.packet.property;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A record of the IM protocol: values by their integer tags. A missing tag reads as null or 0.
 */
public class ItemValue {
    private final Map<Integer, String> values = new HashMap<>();

    public ItemValue put(int tag, String value) {
        values.put(tag, value);
        return this;
    }

    public ItemValue put(int tag, long value) {
        return put(tag, String.valueOf(value));
    }

    public boolean hasKey(int tag) {
        return values.containsKey(tag);
    }

    public String getString(int tag) {
        return values.get(tag);
    }

    public int getInt(int tag) {
        String value = values.get(tag);
        // A missing or empty tag gives 0; a non-numeric value, or one beyond the int range, throws
        // NumberFormatException.
        return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
    }

    public long getLong(int tag) {
        String value = values.get(tag);
        return TextUtils.isEmpty(value) ? 0L : Long.parseLong(value);
    }

    public Map<Integer, String> getValues() {
        // Returns the live map, so changes made by the caller show in this record.
        return values;
    }
}
