/*
 * Runs a repeating Wi-Fi scan loop on a Handler. Message 1 asks WifiManager to scan and schedules
 * message 2 after scanResultTime. Message 2 reports the results from WiFiUtil.getScanWifiList and
 * schedules message 1 after scanDelayTime. With the defaults one round is a scan, a 5 s wait, a
 * report and a 3 s wait, about 8 s in all. start clears the flag and the queued messages, begins
 * the first scan and reports the cached results at once; stop sets the flag so neither message
 * schedules its successor.
 */
package com.videogo.add.apconfig;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;

import com.videogo.privacy.PrivacyMethod;
import com.videogo.util.LogUtil;

import java.util.List;

public class WifiScaner {

    public static final String TAG = WifiScaner.class.getName();

    /**
     * Milliseconds from reporting results to the next scan request.
     */
    public int scanDelayTime = 3 * 1000;

    /**
     * Milliseconds from requesting a scan to reading its results.
     */
    public int scanResultTime = 5 * 1000;

    public OnWifiScanListenner listener;

    public final Context context;

    /**
     * A Handler built without a Looper uses the looper of the thread that creates this object, so
     * every callback runs on that thread.
     */
    public Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (listener != null) {
                        listener.onScanStart();
                    }
                    // The scan is requested even if stopped was set in the meantime; only the
                    // follow-up message is skipped.
                    scanWifi(context);

                    if (!stopped) {
                        handler.sendEmptyMessageDelayed(2, scanResultTime);
                    }
                    break;
                case 2:
                    if (listener != null) {
                        listener.onScanResult(WiFiUtil.getScanWifiList(context));
                    }
                    if (!stopped) {
                        handler.sendEmptyMessageDelayed(1, scanDelayTime);
                    }
                    break;
            }

            // Returning false lets the Handler's own handleMessage run too, and that does nothing
            // for a plain Handler.
            return false;
        }
    });

    public WifiScaner(Context context, OnWifiScanListenner listener) {

        this.context = context;
        this.listener = listener;
    }

    public interface OnWifiScanListenner {

        /** 扫描开始 */
        void onScanStart();

        /** 扫描结果 */
        void onScanResult(List<ScanResult> mWifiList);

        /** 扫描结束 */
        void onScanFinished();

        /** 缓存信息 */
        void onCacheResult(List<ScanResult> cacheWifiList);
    }

    public boolean stopped;

    public WifiScaner setScanDelayTime(int scanDelayTime) {
        this.scanDelayTime = scanDelayTime;
        return this;
    }

    public WifiScaner setGetScanResultTime(int scanResultTime) {
        this.scanResultTime = scanResultTime;
        return this;
    }

    public void start() {
        stopped = false;
        // Drops any queued messages, so a repeated start does not leave two loops running side by
        // side.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(1);

        if (listener != null) {
            // The last scan's results are delivered at once, before message 1 has been handled.
            listener.onCacheResult(WiFiUtil.getScanWifiList(context));
        }
    }

    public void stop() {
        stopped = true;
        handler.removeCallbacks(null);
    }

    public final void scanWifi(Context context) {
        WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        LogUtil.errorLog(TAG, "进入scan........");
        if (mWifiManager == null) {
            mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        }
        // If Wi-Fi is off, it first tries to turn it on. isEnabled takes the result of
        // setWifiEnabled, and an exception leaves it false, which skips the scan.
        boolean isEnabled = PrivacyMethod.isWifiEnabled(mWifiManager);
        if (!isEnabled) {
            try {
                isEnabled = mWifiManager.setWifiEnabled(true);
            } catch (Exception e) {
                LogUtil.debugLog(TAG, "scanWifi 打开wifi失败...........");
                e.printStackTrace();
            }
        }

        boolean boolReturn = false;
        if (isEnabled) {
            try {
                // startScan only requests a scan; message 2 reads the results later, not this
                // method.
                boolReturn = mWifiManager.startScan();
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtil.debugLog(TAG, "start wifi Scan:" + boolReturn);
        }
        if (boolReturn) {
            LogUtil.debugLog(TAG, " mWifiManager.startScan() 成功........");
        } else {
            LogUtil.errorLog(TAG, " mWifiManager.startScan() 失败........");
        }
    }
}
