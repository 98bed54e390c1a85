/*
 * Turns each outcome of a bridged call into one result map and passes it to a React Native
 * Callback. The integer "code" sorts the outcome: 0 means success, with the payload under "ret".
 * Failures use -1 for cancel, 100, 200, 300, 400, 500 for internal or server errors, and 600, each
 * with a "msg" text. Every method builds a fresh map and invokes the callback once, since a React
 * Native callback may be invoked only once. The caller picks the overload that matches the payload
 * type.
 */
package com.videogo.ysmp.util;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.videogo.ysmp.api.YsmpConfig;
import com.videogo.ysmp.data.http.model.DataWrapper;

public class CallHelper {
    public static void internalError(Exception ex, Callback callback) {
        // getStackTraceString renders the full trace, causes included, so "msg" carries the whole
        // multi-line trace text.
        internalError(Log.getStackTraceString(ex), callback);
    }

    public static void internalError(String msg, Callback callback) {
        WritableMap result = Arguments.createMap();
        result.putInt("code", 500);
        result.putString("msg", msg);
        callback.invoke(result);
    }

    public static void paramsError(String msg, Callback callback) {
        WritableMap result = Arguments.createMap();
        result.putInt("code", 400);
        result.putString("msg", msg);
        callback.invoke(result);
    }

    public static void exceedLimit(String msg, Callback callback) {
        WritableMap result = Arguments.createMap();
        result.putInt("code", 600);
        result.putString("msg", msg);
        callback.invoke(result);
    }

    /**
     * Reports a failed server response under code 500, with the server's own code kept apart under
     * "serverCode".
     */
    public static void error(DataWrapper wrapper, Callback callback) {
        WritableMap result = Arguments.createMap();
        result.putInt("code", 500);
        // The raw response body is attached only when it is non-empty and debug mode is on.
        if (!TextUtils.isEmpty(wrapper.raw) && YsmpConfig.getInstance().isDebug()) {
            result.putString("raw", wrapper.raw);
        }
        // With no meta, the map holds only "code" and possibly "raw".
        if (wrapper.meta != null) {
            result.putInt("serverCode", wrapper.meta.code);
            // For server code -200 the message is left out. For example, meta code 404 gives
            // {code: 500, serverCode: 404, msg: meta.message}, while -200 gives {code: 500,
            // serverCode: -200}.
            if (wrapper.meta.code != -200) {
                result.putString("msg", wrapper.meta.message);
            }
        }
        callback.invoke(result);
    }

    public static void userDenied(String msg, Callback callback) {
        WritableMap result = Arguments.createMap();
        result.putInt("code", 300);
        result.putString("msg", msg);
        callback.invoke(result);
    }

    public static void cancel(Callback callback) {
        WritableMap result = Arguments.createMap();
        result.putInt("code", -1);
        result.putString("msg", "user cancel");
        callback.invoke(result);
    }

    public static void methodNotFound(String msg, Callback callback) {
        WritableMap result = Arguments.createMap();
        result.putInt("code", 100);
        result.putString("msg", msg);
        callback.invoke(result);
    }

    public static void permissionDenied(String msg, Callback callback) {
        WritableMap result = Arguments.createMap();
        result.putInt("code", 200);
        result.putString("msg", msg);
        callback.invoke(result);
    }

    /**
     * Leaves out "ret", which CompatUtil.getDelegateCallback turns into a callback invoked with no
     * arguments.
     */
    public static void callSucceed(Callback callback) {
        WritableMap result = Arguments.createMap();
        result.putInt("code", 0);
        callback.invoke(result);
    }

    public static void callSucceed(String data, Callback callback) {
        WritableMap result = Arguments.createMap();
        result.putInt("code", 0);
        result.putString("ret", data);
        callback.invoke(result);
    }

    public static void callSucceed(boolean data, Callback callback) {
        WritableMap result = Arguments.createMap();
        result.putInt("code", 0);
        result.putBoolean("ret", data);
        callback.invoke(result);
    }


    public static void callSucceed(WritableMap data, Callback callback) {
        WritableMap result = Arguments.createMap();
        result.putInt("code", 0);
        result.putMap("ret", data);
        callback.invoke(result);
    }

    /**
     * The bridge stores numbers as doubles, so getDelegateCallback later reads this value back as
     * a double and turns whole values into a long.
     */
    public static void callSucceed(int data, Callback callback) {
        WritableMap result = Arguments.createMap();
        result.putInt("code", 0);
        result.putInt("ret", data);
        callback.invoke(result);
    }


    public static void callSucceed(WritableArray data, Callback callback) {
        WritableMap result = Arguments.createMap();
        result.putInt("code", 0);
        result.putArray("ret", data);
        callback.invoke(result);
    }
}
