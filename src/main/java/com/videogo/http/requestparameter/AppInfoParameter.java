/*
 * Supplies the app's identity for requests. The package name and version name are read once in the
 * constructor and kept in a lazily created shared instance.
 */
package com.videogo.http.requestparameter;

import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;

public class AppInfoParameter {
    public String appName = "";            // 应用名称
    public String appVersion = "";
    public String packageName = "";        // 应用包名

    public AppInfoParameter() {
        // Falls back to "com.videogo" when LocalInfo has no application yet.
        packageName = LocalInfo.getInstance().getApplication() == null ? "com.videogo" : LocalInfo.getInstance().getApplication().getPackageName();
        appVersion = CommonUtils.getVersionName(LocalInfo.getInstance().getContext());
    }

    public static AppInfoParameter instance;

    /**
     * Values are captured on the first call only. appName stays "" because nothing here sets it.
     */
    public static AppInfoParameter getInstance() {
        if (null == instance) {
            synchronized (AppInfoParameter.class) {
                if (null == instance) {
                    instance = new AppInfoParameter();
                }
            }
        }
        return instance;
    }

    @Override
    public String toString() {
        return "AppInfoParameter{" +
                "appName='" + appName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", appVersion='" + appVersion + '\'' +
                '}';
    }
}
