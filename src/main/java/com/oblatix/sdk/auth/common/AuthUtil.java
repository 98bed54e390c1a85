/*
 * Turns the JSON form of an AuthRequest into an authorization URL. getAuthUrlFromJsonStr parses
 * the JSON, takes authUrl as the host, and chooses the sdkToAppAuth path when openAppAuthPage is
 * true, else appToAppAuth. getHttpGetUrlParamFromJsonObject then builds the query from the
 * remaining fields. It drops authUrl and openAppAuthPage and renames appKey and redirectUri to the
 * names the server expects.
 */
package com.oblatix.sdk.auth.common;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class AuthUtil {

    public final static String TAG = AuthUtil.class.getSimpleName();

    /**
     * Maps field names to server parameter names: appKey becomes client_id, redirectUri becomes
     * returnUrl, and every other name passes through unchanged.
     */
    public static String changeSomeKey(String key) {
        String finalKey;
        switch (key) {
            case "appKey":
                finalKey = "client_id";
                break;
            case "redirectUri":
                finalKey = "returnUrl";
                break;
            default:
                finalKey = key;
                break;
        }
        if (!key.equals(finalKey)) {
            LogUtil.d(TAG, "changed a key!");
            LogUtil.d(TAG, "key: " + key);
            LogUtil.d(TAG, "finalKey: " + finalKey);
        }
        return finalKey;
    }

    /**
     * authUrl is already used as the host and openAppAuthPage as the path selector, so neither is
     * repeated in the query.
     */
    public static boolean filterSomeKey(String key) {
        boolean filter;
        switch (key) {
            case "authUrl":
            case "openAppAuthPage": {
                filter = true;
                break;
            }
            default: {
                filter = false;
            }
        }
        if (filter) {
            LogUtil.d(TAG, "filtered a key!");
            LogUtil.d(TAG, "key: " + key);
        }
        return filter;
    }

    public static String getAuthUrlForApp(String host, JSONObject payload) {
        String finalUri = host + "/oauth2/sdkToAppAuth?" + getHttpGetUrlParamFromJsonObject(payload);
        LogUtil.i(TAG, "getAuthUrlForApp:\n" + finalUri);
        return finalUri;
    }

    public static String getAuthUrlForWeb(String host, JSONObject payload) {
        String finalUri = host + "/oauth2/appToAppAuth?" + getHttpGetUrlParamFromJsonObject(payload);
        LogUtil.i(TAG, "getAuthUrlForWeb:\n" + finalUri);
        return finalUri;
    }

    /**
     * 通过 json 字符串获取授权 url
     *
     * @param jsonString json 字符串，该字符串是由 {@link AuthRequest} 类转化来的
     * @return 授权页面 url
     */
    public static String getAuthUrlFromJsonStr(String jsonString) {
        String host;
        JSONObject requestJsonObj = null;
        boolean openAppAuthPage = false;
        try {
            requestJsonObj = new JSONObject(jsonString);
            openAppAuthPage = requestJsonObj.optBoolean("openAppAuthPage", false);
            // A missing authUrl gives an empty host, so the URL starts with /oauth2/.
            host = requestJsonObj.optString("authUrl", "");
        } catch (Exception e) {
            e.printStackTrace();
            host = null;
        }

        // Only a JSON parse failure leaves this null, so malformed input returns null rather than
        // a URL.
        if (requestJsonObj == null) {
            LogUtil.e(TAG, "invalid auth requestJsonObj!");
            return null;
        }

        if (openAppAuthPage) {
            return getAuthUrlForApp(host, requestJsonObj);
        } else {
            return getAuthUrlForWeb(host, requestJsonObj);
        }
    }

    /**
     * 从授权请求json中获取HttpGet方法需要的参数字符串
     */
    public static String getHttpGetUrlParamFromJsonObject(JSONObject requestJsonObj) {
        StringBuilder paramStr = new StringBuilder();
        Iterator<String> itr = requestJsonObj.keys();
        List<String> keyValue = new ArrayList<String>();
        while (itr.hasNext()) {
            String key = itr.next();
            String value;
            try {
                // Values are URL-encoded as UTF-8 and keys are not; for example, state "a b"
                // becomes state=a+b. Any key whose value getString rejects is skipped instead of
                // failing the whole query.
                value = URLEncoder.encode(requestJsonObj.getString(key), "UTF-8");
            } catch (Exception e) {
                // 忽略空的string的key
                // 忽略非string的key。
                LogUtil.d(TAG, "ignore empty string key or non-string key: " + key);
                continue;
            }
            // 过滤一些特定的key.
            if (filterSomeKey(key)) {
                // Filtering comes after the value check, so a filtered key is dropped whether or
                // not its value was readable.
                continue;
            }
            // 转换一些key.
            key = changeSomeKey(key);
            // The renamed key is written, so appKey=k is sent as client_id=k.
            keyValue.add(key + "=" + value);
        }

        // Joins pairs with & and no leading separator; with no usable keys the result is an empty
        // string.
        for (String kv : keyValue) {
            if (paramStr.length() == 0) {
                paramStr.append(kv);
            } else {
                paramStr.append("&");
                paramStr.append(kv);
            }
        }
        return paramStr.toString();
    }
}
