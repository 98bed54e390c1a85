/*
 * Moves values between the React Native bridge types and org.json, and reads typed request
 * parameters with fallbacks. convertMapToJson and convertArrayToJson call each other to turn a
 * ReadableMap or ReadableArray into JSON, and fromJson and fromArray call each other to go the
 * other way into writable bridge objects. The getters read fixed keys or coerce a value of another
 * bridge type to the wanted one, returning a default when the key is missing or unusable. dip2px
 * and parseColor turn dp sizes and color strings into Android pixel and color int values.
 */
package com.videogo.ysmp.util;

import android.content.Context;
import android.graphics.Color;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParamUtil {
    public static JSONArray convertArrayToJson(ReadableArray arr) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        // Each element is copied by its bridge type; a Null element matches no case and is not
        // added, so the elements after it move down one index in the result.
        for (int i = 0; i < arr.size(); i++) {

            switch (arr.getType(i)) {
                case Boolean:
                    jsonArray.put(arr.getBoolean(i));
                    break;
                case Map:
                    jsonArray.put(convertMapToJson(arr.getMap(i)));
                    break;
                case Array:
                    jsonArray.put(convertArrayToJson(arr.getArray(i)));
                    break;
                case Number:
                    // Bridge numbers arrive as doubles; a value with no fractional part is stored
                    // as a long so the JSON shows 3 rather than 3.0, while 2.5 stays a double.
                    Double number = arr.getDouble(i);
                    if (number.longValue() == number.doubleValue()) {
                        jsonArray.put(number.longValue());
                    } else {
                        jsonArray.put(number);
                    }
                    break;
                case String:
                    jsonArray.put(arr.getString(i));
                    break;
            }

        }

        return jsonArray;
    }

    public static JSONObject convertMapToJson(ReadableMap readableMap) throws JSONException {
        JSONObject object = new JSONObject();
        ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
        // Unlike the array form, Null values are kept as JSONObject.NULL. Numbers get the same
        // whole-value check, so 4.0 is stored as 4.
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            switch (readableMap.getType(key)) {
                case Null:
                    object.put(key, JSONObject.NULL);
                    break;
                case Boolean:
                    object.put(key, readableMap.getBoolean(key));
                    break;
                case Number:
                    Double number = readableMap.getDouble(key);
                    if (number.longValue() == number.doubleValue()) {
                        object.put(key, number.longValue());
                    } else {
                        object.put(key, number);
                    }
                    break;
                case String:
                    object.put(key, readableMap.getString(key));
                    break;
                case Map:
                    object.put(key, convertMapToJson(readableMap.getMap(key)));
                    break;
                case Array:
                    object.put(key, convertArrayToJson(readableMap.getArray(key)));
                    break;
            }
        }

        return object;
    }

    public static int dip2px(Context context, float dpValue) {
        // Without a context the dp value is returned truncated, as if the density were 1.
        if (context == null) {
            return (int) dpValue;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static WritableArray fromArray(JSONArray array) {
        WritableArray writableArray = new WritableNativeArray();
        // A JSONException stops the loop, but the elements converted so far are still returned,
        // unlike fromJson, which returns null.
        try {
            for (int i = 0; i < array.length(); i ++) {
                Object object = array.get(i);
                // JSONObject.NULL is the org.json marker for a JSON null and differs from a Java
                // null, so both are checked.
                if (object == null || object == JSONObject.NULL) {
                    writableArray.pushNull();
                } else if (object instanceof Boolean) {
                    writableArray.pushBoolean((Boolean) object);
                } else if (object instanceof String) {
                    writableArray.pushString((String) object);
                } else if (object instanceof Number) {
                    Number number = (Number) object;
                    // Whole numbers in int range are pushed as ints. Fractional and larger ones
                    // keep their double value.
                    if (number.doubleValue() == number.intValue()) {
                        writableArray.pushInt(number.intValue());
                    } else {
                        writableArray.pushDouble(number.doubleValue());
                    }
                } else if (object instanceof JSONObject) {
                    writableArray.pushMap(fromJson((JSONObject) object));
                } else if (object instanceof JSONArray) {
                    writableArray.pushArray(fromArray((JSONArray) object));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return writableArray;
    }

    public static WritableMap fromJson(JSONObject object) {
        WritableMap writableMap = new WritableNativeMap();
        try {
            // Values use the same type mapping as fromArray, including the int-or-double choice
            // for numbers, so 7.0 becomes the int 7.
            Iterator<String> iterator = object.keys();
            while(iterator.hasNext()) {
                String key = iterator.next();
                Object value = object.get(key);
                if (value == null || value == JSONObject.NULL) {
                    writableMap.putNull(key);
                } else if (value instanceof Boolean) {
                    writableMap.putBoolean(key, (Boolean) value);
                }else if (value instanceof String) {
                    writableMap.putString(key, (String) value);
                }else if (value instanceof Number) {
                    Number number = (Number) value;
                    if (number.doubleValue() == number.intValue()) {
                        writableMap.putInt(key, number.intValue());
                    } else {
                        writableMap.putDouble(key, number.doubleValue());
                    }
                }else if (value instanceof JSONObject) {
                    writableMap.putMap(key, fromJson((JSONObject) value));
                }else if (value instanceof JSONArray) {
                    writableMap.putArray(key, fromArray((JSONArray) value));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The partly filled map is discarded and callers get null, so they must handle a null
            // result.
            return null;
        }

        return writableMap;
    }

    public static String getAppIdentify(ReadableMap jsapiRequest) {
        return jsapiRequest.getString("appIdentify");
    }

    public static boolean getBoolean(ReadableMap read, String key) {
        // A Boolean is returned as is, a String only counts when it equals "true" ignoring case
        // (so "yes" or "1" give false), and a Number counts when its int value is nonzero. A
        // missing key or any other type gives false.
        if (read.hasKey(key)) {
            ReadableType valueType = read.getType(key);
            if (valueType.equals(ReadableType.Boolean)) {
                return read.getBoolean(key);
            } else if (valueType.equals(ReadableType.String)) {
                return "true".equalsIgnoreCase(read.getString(key));
            } else if (valueType.equals(ReadableType.Number)) {
                return read.getInt(key) != 0;
            }
        }
        return false;
    }

    /**
     * 默认通道1
     */
    public static int getChannelNo(ReadableMap jsapiRequest) {
        // A string value such as "2" is parsed as well; anything that cannot be read as an int
        // falls back to 1.
        return getIntWithDefaultValue(jsapiRequest, "channelNo", 1);
    }

    public static  String getDeviceSerial(ReadableMap jsapiRequest) {
        return jsapiRequest.getString("deviceSerial");
    }

    public static  int getIntWithDefaultValue(ReadableMap read, String key, int defVal) {
        // A null map or a missing key returns defVal directly.
        if (read != null && read.hasKey(key)) {
            try {
                // String values go through Integer.parseInt, so "12" gives 12 but "1.5" or "abc"
                // throws; any exception here is printed and defVal is returned.
                return ReadableType.String.equals(read.getType(key)) ? Integer.parseInt(read.getString(key)) : read.getInt(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return defVal;
    }

    public static ReadableMap getParam(ReadableMap jsapiRequest) {
        return jsapiRequest.getMap("params");
    }

    public static String getStringWithDefaultValue(ReadableMap read, String key, String defVal) {
        if (read != null && read.hasKey(key)) {
            // Numbers are read as doubles, so 5 becomes "5.0" and the trailing ".0" is cut to give
            // "5"; 2.5 stays "2.5", and 10000000 becomes "1.0E7", which is kept since it does not
            // end in ".0". Null, Map and Array values fall through to defVal.
            ReadableType valueType = read.getType(key);
            if (ReadableType.String.equals(valueType)) {
                return read.getString(key);
            } else if (ReadableType.Boolean.equals(valueType)) {
                return String.valueOf(read.getBoolean(key));
            } else if (ReadableType.Number.equals(valueType)) {
                String value = String.valueOf(read.getDouble(key));
                if (value.endsWith(".0")) {
                    value = value.substring(0, value.length() - 2);
                }
                return value;
            }
        }
        return defVal;
    }

    public static String getStringWithEmptyDefault(ReadableMap read, String key) {
        return getStringWithDefaultValue(read, key, "");
    }

    public static int parseColor(String colorStr, int defColor) {
        // Lengths 7 and 9 are the #RRGGBB and #AARRGGBB forms handed to Color.parseColor, and
        // length 4 is the short #RGB form expanded here. Any other length after "#" falls through
        // to the warning and defColor.
        if (colorStr.startsWith("#")) {
            if (colorStr.length() == 7 || colorStr.length() == 9) {
                return Color.parseColor(colorStr);
            } else if (colorStr.length() == 4) {
                // Upper-casing first lets lowercase hex digits match the lookup string.
                colorStr = colorStr.toUpperCase();
                String c = "0123456789ABCDEF";
                // Each hex digit d is scaled to d * 255 / 15 and truncated, so "#F80" gives r 255,
                // g 136 and b 0.
                int r = (int) ((c.indexOf(colorStr.charAt(1)) * 255) / 15.0);
                int g = (int) ((c.indexOf(colorStr.charAt(2)) * 255) / 15.0);
                int b = (int) ((c.indexOf(colorStr.charAt(3)) * 255) / 15.0);
                return Color.rgb(r, g, b);
            }
        } else if (colorStr.startsWith("rgba(")) {
            // Strips "rgba(", the closing ")" and any spaces, leaving "r,g,b,a". The alpha fraction
            // is scaled by 255 and truncated, so 0.5 gives 127.
            colorStr = colorStr.substring(5, colorStr.length() - 1).replace(" ", "");
            int r = Integer.parseInt(colorStr.split(",")[0]);
            int g = Integer.parseInt(colorStr.split(",")[1]);
            int b = Integer.parseInt(colorStr.split(",")[2]);
            int a = (int) (Float.parseFloat(colorStr.split(",")[3]) * 255);

            return Color.argb(a, r, g, b);
        } else if (colorStr.startsWith("rgb(")) {
            // Strips "rgb(", the closing ")" and any spaces, leaving "r,g,b".
            colorStr = colorStr.substring(4, colorStr.length() - 1).replace(" ", "");
            int r = Integer.parseInt(colorStr.split(",")[0]);
            int g = Integer.parseInt(colorStr.split(",")[1]);
            int b = Integer.parseInt(colorStr.split(",")[2]);

            return Color.rgb(r, g, b);
        }
        // Reached for strings with an unrecognised prefix and for "#" strings of any other length.
        DebugToast.show("color " + colorStr + " 格式无法被解析, 支持3位RGB的#XXX、6位RRGGBB的#XXXXXX 和8位有透明度的AARRGGBB的#XXXXXXXX， 其中X为16进制数字");
        return defColor;
    }

    public static int parseColor(String colorStr) {
        // The fallback 0xFF333333 has alpha 0xFF, so it is fully opaque.
        return parseColor(colorStr, 0xFF333333);
    }
}
