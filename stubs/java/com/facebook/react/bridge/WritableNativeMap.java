// Stand-in for React Native's WritableNativeMap (com.facebook.react.bridge).
package com.facebook.react.bridge;

public class WritableNativeMap extends ReadableNativeMap implements WritableMap {

    @Override
    public void putNull(String key) {
        mValues.put(key, null);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        mValues.put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        mValues.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        mValues.put(key, (double) value);
    }

    @Override
    public void putString(String key, String value) {
        mValues.put(key, value);
    }

    @Override
    public void putArray(String key, ReadableArray value) {
        mValues.put(key, value);
    }

    @Override
    public void putMap(String key, ReadableMap value) {
        // Any ReadableMap is stored here by reference, so later changes to it show through; React
        // Native's putMap accepts only its own native maps.
        mValues.put(key, value);
    }

    @Override
    public void merge(ReadableMap source) {
        ReadableMapKeySetIterator iterator = source.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            switch (source.getType(key)) {
                case Null: putNull(key); break;
                case Boolean: putBoolean(key, source.getBoolean(key)); break;
                case Number: putDouble(key, source.getDouble(key)); break;
                case String: putString(key, source.getString(key)); break;
                case Map: putMap(key, source.getMap(key)); break;
                case Array: putArray(key, source.getArray(key)); break;
            }
        }
    }
}
