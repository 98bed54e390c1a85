/*
 * Builds one analysis report and posts it. It takes the address from Analyzer, collects app and
 * device details through InfoHelper, puts them under app and device in one JSON object, and sends
 * it through HttpTaskManager. Every step runs in a single try block, so a failure is logged rather
 * than thrown.
 */
package com.netease.nimlib.analyze.core;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.netease.nimlib.analyze.Analyzer;
import com.netease.nimlib.analyze.common.log.Logger;
import com.netease.nimlib.analyze.common.task.HttpTaskManager;
import com.netease.nimlib.analyze.data.info.AppInfo;
import com.netease.nimlib.analyze.data.info.DeviceInfo;
import com.netease.nimlib.analyze.data.info.InfoHelper;

import org.json.JSONObject;

import java.net.HttpURLConnection;

/**
 * The analysis: reports the device's and this app's details to the analysis server, once per
 * start.
 */
public final class AnalyzeFactory implements AnalyzeStarter {
    private static final AnalyzeFactory INSTANCE = new AnalyzeFactory();

    public static AnalyzeFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public void start(Context context) {
        String url = Analyzer.getReportUrl();
        // Without an address nothing is collected or sent.
        if (url == null) {
            return;
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            AppInfo appInfo = InfoHelper.buildAppInfo(context, packageInfo, context.getPackageManager());
            DeviceInfo deviceInfo = InfoHelper.buildDeviceInfo(context);
            JSONObject report = new JSONObject();
            // In org.json, putting a null value removes the key, so when there is no app info the
            // report carries only device.
            report.put("app", appInfo == null ? null : appInfo.toJson());
            report.put("device", deviceInfo.toJson());
            HttpTaskManager manager = HttpTaskManager.getInstance();
            manager.init(context);
            manager.send(url, null, report.toString(), (requestUrl, code, error) -> {
                // Any code other than 200 is logged, including other 2xx codes and 0 for a request
                // that got no answer.
                if (code != HttpURLConnection.HTTP_OK) {
                    Logger.error("analysis report to " + requestUrl + " failed: " + code + (error == null ? "" : " " + error));
                }
            });
        } catch (Exception e) {
            // Catches errors such as a missing package entry or a JSON failure.
            Logger.error("analysis not started: " + e);
        }
    }
}
