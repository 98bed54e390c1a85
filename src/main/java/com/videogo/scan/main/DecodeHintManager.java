/*
 * Both parsers walk every DecodeHintType, skip three types, and look up a value under the hint's
 * own name. The link parser reads query parameters and always parses them as strings. The intent
 * parser keeps extras that already have the hint's value type and parses the rest as strings.
 * parse turns a string into a Boolean, the string itself or an int array, according to the hint's
 * value type, and returns null to drop the hint. Each parser returns null instead of an empty map.
 */
package com.videogo.scan.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.zxing.DecodeHintType;

import java.util.EnumMap;
import java.util.Map;

/** Reads decode hints a scan request gives, as intent extras or as a zxing link's query parameters (named after DecodeHintType). */
public final class DecodeHintManager {

    private DecodeHintManager() {
    }

    public static Map<DecodeHintType, Object> parseDecodeHints(Uri inputUri) {
        // A link with no query has no hints, so the walk is skipped.
        if (inputUri.getEncodedQuery() == null || inputUri.getQueryParameterNames().isEmpty()) {
            return null;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        for (DecodeHintType hintType : DecodeHintType.values()) {
            if (hintType == DecodeHintType.CHARACTER_SET || hintType == DecodeHintType.NEED_RESULT_POINT_CALLBACK
                    || hintType == DecodeHintType.POSSIBLE_FORMATS) {
                continue; // set elsewhere
            }
            String value = inputUri.getQueryParameter(hintType.name());
            if (value == null) {
                continue;
            }
            Object parsed = parse(hintType, value);
            if (parsed != null) {
                hints.put(hintType, parsed);
            }
        }
        return hints.isEmpty() ? null : hints;
    }

    public static Map<DecodeHintType, Object> parseDecodeHints(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null || extras.isEmpty()) {
            return null;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        for (DecodeHintType hintType : DecodeHintType.values()) {
            if (hintType == DecodeHintType.CHARACTER_SET || hintType == DecodeHintType.NEED_RESULT_POINT_CALLBACK
                    || hintType == DecodeHintType.POSSIBLE_FORMATS) {
                continue;
            }
            String key = hintType.name();
            if (!extras.containsKey(key)) {
                continue;
            }
            Object value = extras.get(key);
            // Hints of value type Void are flags: the key's presence alone turns them on, whatever
            // the extra holds.
            if (hintType.getValueType().equals(Void.class)) {
                hints.put(hintType, Boolean.TRUE);
            } else if (value != null && hintType.getValueType().isInstance(value)) {
                hints.put(hintType, value);
            } else if (value != null) {
                Object parsed = parse(hintType, value.toString());
                if (parsed != null) {
                    hints.put(hintType, parsed);
                }
            }
        }
        return hints.isEmpty() ? null : hints;
    }

    private static Object parse(DecodeHintType hintType, String value) {
        Class<?> type = hintType.getValueType();
        // Boolean-like types: an empty value, "true" in any case, or "1" give TRUE, anything else
        // FALSE. So ?TRY_HARDER= turns the hint on and ?TRY_HARDER=0 turns it off.
        if (type.equals(Object.class) || type.equals(Void.class) || type.equals(Boolean.class)) {
            return value.isEmpty() || Boolean.parseBoolean(value) || "1".equals(value) ? Boolean.TRUE : Boolean.FALSE;
        }
        if (type.equals(String.class)) {
            return value;
        }
        if (type.equals(int[].class)) {
            // "1, 2,3" becomes {1, 2, 3}; a single bad number drops the whole hint.
            String[] parts = value.split(",");
            int[] values = new int[parts.length];
            try {
                for (int i = 0; i < parts.length; i++) {
                    values[i] = Integer.parseInt(parts[i].trim());
                }
            } catch (NumberFormatException e) {
                return null;
            }
            return values;
        }
        // A hint of any other value type is not parsed and is dropped.
        return null;
    }
}
