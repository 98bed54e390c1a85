/*
 * Value object for an app's id, name and version. toJson writes them under snake_case keys and
 * toString prints them.
 */
package com.netease.nimlib.analyze.data.info;

import com.netease.nimlib.analyze.JsonConvertible;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppInfo implements JsonConvertible {
    public String appId;
    public String appName;
    public String appVersion;

    public AppInfo(String appId, String appName, String appVersion) {
        this.appId = appId;
        this.appName = appName;
        this.appVersion = appVersion;
    }

    @Override
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        // A JSONException is only printed, and the object comes back with whatever keys were put
        // before the failure.
        try {
            json.put("app_id", this.appId);
            json.put("app_name", this.appName);
            json.put("app_version", this.appVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public final String toString() {
        return "AppInfo{appId='" + this.appId + '\'' + ", appName='" + this.appName + '\'' + ", appVersion='" + this.appVersion + '\'' + '}';
    }
}
