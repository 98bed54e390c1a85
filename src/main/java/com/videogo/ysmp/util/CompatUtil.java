/*
 * Converts between two callback shapes. One is the CallHelper result map, with "code" plus "ret".
 * The other is a callback that takes the bare value. getDelegateCallback unwraps a success map
 * down to its "ret" value, and getReverseDelegateCallback wraps a bare value into a map under
 * "ret". Each one returns a new lambda that forwards to the given callback.
 */
package com.videogo.ysmp.util;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

public class CompatUtil {
    // Passes only the "ret" value of a successful result map on to the original callback
    public static Callback getDelegateCallback(Callback originCallback) {
        return (args -> {
            // The cast requires the first argument to be a WritableNativeMap; any other type
            // throws ClassCastException.
            ReadableNativeMap writableNativeMap = (WritableNativeMap) args[0];
            // A non-zero code or a missing "ret" leads to a call with no arguments, so error
            // details such as "msg" and "code" are dropped.
            if (writableNativeMap.getInt("code") == 0 && writableNativeMap.hasKey("ret")) {
                Object ret = null;
                // A Null "ret" matches no case, so the original callback gets null.
                switch (writableNativeMap.getType("ret")) {
                    case Boolean:
                        ret = writableNativeMap.getBoolean("ret");
                        break;
                    case String:
                        ret = writableNativeMap.getString("ret");
                        break;
                    case Array:
                        // Rebuilds the array as a new writable array by round-tripping it through
                        // a Java list.
                        ret = Arguments.fromList(writableNativeMap.getArray("ret").toArrayList());
                        break;
                    case Map:
                        // Copies the map into a new writable map through merge.
                        WritableNativeMap ret1 = new WritableNativeMap();
                        ret1.merge(writableNativeMap.getMap("ret"));
                        ret = ret1;
                        break;
                    case Number:
                        ret = writableNativeMap.getDouble("ret");
                        // Whole numbers become longs, so 5.0 is passed on as 5L, while 2.5 stays a
                        // Double.
                        if ((double) ret == ((Double) ret).longValue()) {
                            ret = ((Double) ret).longValue();
                        }
                        break;
                }
                originCallback.invoke(ret);
            } else {
                originCallback.invoke();
            }
        });
    }

    // Wraps a plain value into a map under "ret" for the original callback
    public static Callback getReverseDelegateCallback(Callback originCallback) {
        return (args) -> {
            WritableNativeMap writableNativeMap = new WritableNativeMap();
            // Reads the first argument, so invoking with no arguments throws
            // ArrayIndexOutOfBoundsException. The map built here has "ret" but no "code", unlike
            // the CallHelper maps.
            Object ret = args[0];
            if (ret instanceof WritableNativeMap) {
                writableNativeMap.putMap("ret", (WritableMap) ret);
            } else if (ret instanceof WritableArray) {
                writableNativeMap.putArray("ret", (WritableArray) ret);
            } else if (ret instanceof Integer) {
                // Integer stays an int. Long, Double and Float are all stored as double, so 7L
                // arrives as 7.0.
                writableNativeMap.putInt("ret", ((Number) ret).intValue());
            } else if (ret instanceof Long || ret instanceof Double || ret instanceof Float) {
                writableNativeMap.putDouble("ret", ((Number) ret).doubleValue());
            } else if (ret instanceof String) {
                writableNativeMap.putString("ret", (String) ret);
            } else if (ret instanceof Boolean) {
                writableNativeMap.putBoolean("ret", (boolean) ret);
            } else {
                // null and any unlisted type, such as a map that is not a WritableNativeMap,
                // become an explicit null under "ret".
                writableNativeMap.putNull("ret");
            }

            originCallback.invoke(writableNativeMap);
        };
    }
}
