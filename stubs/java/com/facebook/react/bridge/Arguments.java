// Stand-in for React Native's Arguments (com.facebook.react.bridge): makes bridge maps and arrays
// and converts them to and from Android bundles and Java lists.
package com.facebook.react.bridge;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Arguments {

    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    public static WritableArray createArray() {
        return new WritableNativeArray();
    }

    /**
     * Maps become bundles, arrays become lists of bundles or plain values; null maps give null.
     */
    public static Bundle toBundle(ReadableMap readableMap) {
        if (readableMap == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            switch (readableMap.getType(key)) {
                case Null:
                    bundle.putString(key, null);
                    break;
                case Boolean:
                    bundle.putBoolean(key, readableMap.getBoolean(key));
                    break;
                case Number:
                    bundle.putDouble(key, readableMap.getDouble(key));
                    break;
                case String:
                    bundle.putString(key, readableMap.getString(key));
                    break;
                case Map:
                    bundle.putBundle(key, toBundle(readableMap.getMap(key)));
                    break;
                case Array:
                    bundle.putSerializable(key, toList(readableMap.getArray(key)));
                    break;
            }
        }
        return bundle;
    }

    private static ArrayList<Object> toList(ReadableArray array) {
        ArrayList<Object> list = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            switch (array.getType(i)) {
                case Map:
                    list.add(toBundle(array.getMap(i)));
                    break;
                case Array:
                    list.add(toList(array.getArray(i)));
                    break;
                case Null:
                    list.add(null);
                    break;
                case Boolean:
                    list.add(array.getBoolean(i));
                    break;
                case Number:
                    list.add(array.getDouble(i));
                    break;
                case String:
                    list.add(array.getString(i));
                    break;
            }
        }
        return list;
    }

    /**
     * Unlike React Native's fromList, this stub accepts no Java arrays or Bundles; those throw
     * IllegalArgumentException here.
     */
    public static WritableArray fromList(List list) {
        WritableArray array = createArray();
        for (Object value : list) {
            if (value == null) {
                array.pushNull();
            } else if (value instanceof Boolean) {
                array.pushBoolean((Boolean) value);
            } else if (value instanceof Number) {
                array.pushDouble(((Number) value).doubleValue());
            } else if (value instanceof String) {
                array.pushString((String) value);
            } else if (value instanceof List) {
                array.pushArray(fromList((List) value));
            } else if (value instanceof Map) {
                array.pushMap(makeMap((Map) value));
            } else if (value instanceof ReadableMap) {
                array.pushMap((ReadableMap) value);
            } else if (value instanceof ReadableArray) {
                array.pushArray((ReadableArray) value);
            } else {
                throw new IllegalArgumentException("Unknown value type " + value.getClass());
            }
        }
        return array;
    }

    private static WritableMap makeMap(Map<?, ?> source) {
        WritableMap map = createMap();
        for (Map.Entry<?, ?> entry : source.entrySet()) {
            String key = String.valueOf(entry.getKey());
            Object value = entry.getValue();
            if (value == null) {
                map.putNull(key);
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value instanceof Number) {
                map.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof String) {
                map.putString(key, (String) value);
            } else if (value instanceof List) {
                map.putArray(key, fromList((List) value));
            } else if (value instanceof Map) {
                map.putMap(key, makeMap((Map) value));
            } else {
                throw new IllegalArgumentException("Unknown value type " + value.getClass());
            }
        }
        return map;
    }
}
