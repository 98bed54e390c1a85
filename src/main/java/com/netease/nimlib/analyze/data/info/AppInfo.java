package com.netease.nimlib.analyze.data.info;

import com.netease.nimlib.analyze.JsonConvertible;

import org.a.b;
import org.a.c;

public final class AppInfo implements JsonConvertible {
    public String appId;
    public String appName;
    public String appVersion;

    public AppInfo(String str, String str2, String str3) {
        this.appId = str;
        this.appName = str2;
        this.appVersion = str3;
    }

    @Override
    public final c toJson() {
        c cVar = new c();
        try {
            cVar.b("app_id", this.appId);
            cVar.b("app_name", this.appName);
            cVar.b("app_version", this.appVersion);
        } catch (b e) {
            e.printStackTrace();
        }
        return cVar;
    }

    @Override
    public final String toString() {
        return "AppInfo{appId='" + this.appId + '\'' + ", appName='" + this.appName + '\'' + ", appVersion='" + this.appVersion + '\'' + '}';
    }
}
