package com.videogo.add.wificonfig;

import com.videogo.add.log.DeviceAddReport;
import com.videogo.util.ThreadManager;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.util.LogUtil;

import java.net.HttpURLConnection;
import java.net.URL;

/** Checks, for the add report, whether the phone's network reaches the app's server (pingNet 1 yes, 0 no). */
public class PingUtil {

    private static final String TAG = "PingUtil";
    private static final int TIMEOUT_MS = 3000;

    public static void pingTask() {
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                DeviceAddReport.getInstance().setPingNet(ping(RetrofitFactory.getServerUrl()) ? 1 : 0);
            }
        });
    }

    /** Whether the address answers an HTTP request at all within the timeout. */
    public static boolean ping(String address) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("HEAD");
            return connection.getResponseCode() > 0;
        } catch (Exception e) {
            LogUtil.debugLog(TAG, "ping " + address + " failed: " + e.getMessage());
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
