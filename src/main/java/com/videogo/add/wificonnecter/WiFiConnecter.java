/*
 * Connects the device to a target Wi-Fi SSID through a retry loop run by a handler on the main
 * looper: each round enables Wi-Fi, starts a scan, and either waits or hands off to a worker
 * thread that saves and enables a network config. A broadcast receiver watches network state and
 * connectivity changes and reports success once the target SSID is connected. Success, or running
 * out of rounds, unregisters the receiver, stops the rounds, wakes any thread waiting on lock and
 * calls the listener once. Fields such as tryCount, targetSsid, password, targetFound, foundCount
 * and the log trace are shared between the main thread and the worker threads.
 */
package com.videogo.add.wificonnecter;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.videogo.add.log.SDLogUtil;
import com.videogo.constant.Config;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;

import java.util.List;
import java.util.Locale;

public class WiFiConnecter {
    /**
     * Number of scan rounds before giving up; with the 6000 ms gap between rounds, round 6 starts
     * about 30 s in and the failure check comes about 36 s in.
     */
    public static final int MAX_TRY_COUNT = 6;
    public WifiManager wifiManager;

    public Context context;
    /**
     * Counts handled rounds; reset by stopScanning and after the last round. The worker thread
     * reads it to pick the direct-add path on rounds 1 and 2.
     */
    public int tryCount;
    public String targetSsid;
    public String password;
    /**
     * Set by the worker when a scan result matches the target; passed to onFinished as isScaned.
     */
    public boolean targetFound;

    public ActionSimpleListener listener;
    public final IntentFilter intentFilter;

    public static final String TAG = WiFiConnecter.class.getSimpleName();
    /**
     * Result handed back by connectStrongModeSyn; it stays null unless onConnectSuccess runs.
     */
    public WifiInfo connectedInfo;

    /**
     * Replaces any saved config with the same quoted SSID, then adds the new config and enables it
     * with disableOthers set. If that enable fails, it enables the saved entry found by SSID
     * instead. Returns false when the manager or type is null or no config could be built.
     */
    public boolean addNetWorkAndConnect(String targetSsid, String password, WiFi.WifiCipherType type) {
        if (wifiManager == null || type == null) {
            return false;
        }
        WifiConfiguration config = createConfig(targetSsid, password, type);
        WifiConfiguration existingConfig = findExistingConfig(config);
        if (existingConfig != null) {
            wifiManager.removeNetwork(existingConfig.networkId);
        }
        int netID;
        if (config != null) {
            netID = wifiManager.addNetwork(config);
        } else {
            // -255 is used only to mark that createConfig returned null, so the enable steps are
            // skipped.
            netID = -255;
        }
        if (netID != -255) {
            List<WifiConfiguration> wifiConfiguredNetworks = PrivacyMethod.getConfiguredNetworks(wifiManager);
            WifiConfiguration mWifiConfiguration = null;
            // There is no break, so the last configured entry whose SSID equals the quoted target
            // is kept.
            for(WifiConfiguration wifiConfiguration : wifiConfiguredNetworks){
                if(wifiConfiguration!= null && !TextUtils.isEmpty(wifiConfiguration.SSID) && wifiConfiguration.SSID.equals("\"" + targetSsid + "\"")){
                    mWifiConfiguration = wifiConfiguration;
                }
            }
            boolean enableNetwork = wifiManager.enableNetwork(netID, true);
            log.append("直自id:").append(netID).append(":").append(enableNetwork).append(",");
            if (enableNetwork){
                return true;
            }else if (mWifiConfiguration!=null){
                 // Fallback: enable the stored entry's own id, and return its result as the
                 // overall outcome.
                 enableNetwork = wifiManager.enableNetwork(mWifiConfiguration.networkId, true);
                LogUtil.debugLog(TAG,"配置文件找到"+mWifiConfiguration.networkId);
                log.append("直配").append(mWifiConfiguration.networkId).append(",").append(enableNetwork).append(",");
                return enableNetwork;
            }
        }
        return false;
    }

    public LogListener logListener;

    /**
     * Receives the step trace for callers of the blocking connect.
     */
    public interface LogListener {
        void configLog(String log);
     }

    public interface ActionSimpleListener {

        /**
         * size is foundCount, the size of the most recent scan result list read by the worker.
         */
        void onFinished(boolean result, boolean isScaned, int size);

        void configLog(String log);
    }

    /**
     * Builds a config with all capability bit sets cleared first, so only the bits set for the
     * chosen cipher type remain.
     */
    public final WifiConfiguration createConfig(String targetSsid, String password, WiFi.WifiCipherType type) {
        WifiConfiguration config = new WifiConfiguration();
        config.allowedAuthAlgorithms.clear();
        config.allowedGroupCiphers.clear();
        config.allowedKeyManagement.clear();
        config.allowedPairwiseCiphers.clear();
        config.allowedProtocols.clear();
        // WifiConfiguration expects the SSID wrapped in double quotes.
        config.SSID = "\"" + targetSsid + "\"";
        switch (type) {
            // NONE has no break and falls through to the shared break below, so it gets only
            // KeyMgmt.NONE. IEEE8021XEAP and WEP produce a config with just the SSID set.
            case NONE:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            case IEEE8021XEAP:
            case WEP:
                break;
            case WPA:
                // A quoted preSharedKey is read by Android as an ASCII passphrase, not a raw hex
                // key.
                config.preSharedKey = "\"" + password + "\"";
                config.hiddenSSID = true;
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                config.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
                config.status = WifiConfiguration.Status.ENABLED;
                break;
            case WPA2:
                config.preSharedKey = "\"" + password + "\"";
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                config.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                config.status = WifiConfiguration.Status.ENABLED;
                break;
            default:
                // Any other enum value yields null, which makes addNetWorkAndConnect return false.
                return null;
        }
        return config;
    }

    /**
     * Returns the first saved config whose SSID matches exactly, including the quotes; entries
     * with an empty SSID are skipped.
     */
    public final WifiConfiguration findExistingConfig(WifiConfiguration config) {
        if (config == null) {
            return null;
        }
        List<WifiConfiguration> localNetworks = PrivacyMethod.getConfiguredNetworks(wifiManager);
        for (WifiConfiguration existingConfig : localNetworks) {
            if (TextUtils.isEmpty(existingConfig.SSID)) {
                continue;
            }
            if (existingConfig.SSID.equals(config.SSID)) {
                return existingConfig;
            }
        }
        return null;
    }

    /**
     * Monitor shared by the wait in connectStrongModeSyn and the notify in onConnectSuccess and
     * onConnectFailed.
     */
    public final Object lock = new Object();

    public WiFiConnecter(Context context) {
        this.context = context;
        // Uses the application context for the system Wi-Fi service.
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Only built here; connect registers it and destroy unregisters it.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handleBroadcast(context, intent);
            }
        };
        // Bound to the main looper, so rounds and the synchronous connect request run on the main
        // thread.
        scanner = new Scanner(Looper.getMainLooper());
    }

    /**
     * @param password 如果无密码 则传null
     * @description 扫描后连接
     */
    public void connectStrongMode(String ssid, String password, ActionSimpleListener listener) {
        // The outcome arrives later through listener.onFinished, not as a return value.
        connect(ssid, password, listener);
    }

    /**
     * @description 扫描后连接 耗时操作，阻塞直到连接成功或失败
     */
    public WifiInfo connectStrongModeSyn(String ssid, String password, LogListener logListener) {
        // Not cleared afterwards, so reportLog keeps forwarding later traces to this listener.
        this.logListener=logListener;
        Bundle bundle = new Bundle();
        bundle.putString("ssid", ssid);
        bundle.putString("password", password);
        Message msg = new Message();
        // what 2 marks a connect request; scan rounds use what 0, so removeMessages(0) never drops
        // this one.
        msg.what = 2;
        msg.setData(bundle);
        // Cleared so that a failure path returns null.
        connectedInfo = null;
        try {
            synchronized (lock) {
                // Sent while holding lock, so the notify on the main looper cannot run before
                // wait releases the lock.
                scanner.sendMessage(msg);
                // Has no timeout and no condition loop. It returns when onConnectSuccess or
                // onConnectFailed calls notify, or on interrupt. Do not call this on the main
                // thread: the connect it waits for runs on the main looper, so the thread would
                // block forever.
                lock.wait();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag that wait cleared.
            Thread.currentThread().interrupt();
            return null;
        }
        // Written in onConnectSuccess before its notify, and read here after lock is reacquired,
        // so the waiting thread sees the value.
        return connectedInfo;
    }

    /**
     * Resets per-connect state and the listener, then either finishes at once or registers the
     * receiver and starts rounds. tryCount is not reset here; stopScanning resets it.
     */
    public final void connect(String targetSsid, String password, ActionSimpleListener listener) {
        SDLogUtil.e("WiFiConnecter connect...."+":"+targetSsid);
        this.listener = listener;
        this.targetSsid = targetSsid;
        this.password = password;
        this.targetFound = false;
        // An empty SSID fails immediately; destroy still runs and its unregister error is caught.
        if (TextUtils.isEmpty(this.targetSsid)) {
            onConnectFailed();
            return;
        }

        // Already on the target network: report success without scanning.
        if (PrivacyMethod.isWifiEnabled(wifiManager)) {


            WifiInfo wifiInfo = PrivacyMethod.getConnectionInfo(wifiManager);
            if (wifiInfo != null && PrivacyMethod.getSSID(wifiInfo) != null && isSsidEquals(this.targetSsid, PrivacyMethod.getSSID(wifiInfo))) {
                onConnectSuccess(wifiInfo);
                return;
            }
        }
        // A registration failure is only printed; the rounds still start.
        try {
            context.registerReceiver(receiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The first round runs at once; later rounds are posted 6000 ms apart.
        scanner.startScanning();
    }

    /**
     * Empty traces are dropped; others go to the log and to both listeners if set.
     */
    public final void reportLog(String configLog) {
        if (TextUtils.isEmpty(configLog))return;
         LogUtil.errorLog(TAG,configLog);
        if (listener != null) {
            listener.configLog(configLog);
        }
        if (logListener != null) {
            logListener.configLog(configLog);
        }
    }

    public void destroy() {
        try {
            // Unregistering a receiver that is not registered throws on Android; that is caught
            // here, which lets destroy run more than once.
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            LogUtil.debugLog(TAG, e.getMessage());
        }
        // Also resets tryCount and drops pending rounds; a worker already running sees scanning
        // false and stops.
        scanner.stopScanning();
    }

    /**
     * The trace is reported before destroy, so the final step list is delivered.
     */
    public final void onConnectSuccess(WifiInfo wifiInfo) {
        log.append(",success");
        reportLog(log.toString());
        if (Config.LOGGING) {
            LogUtil.errorLog(TAG, "连接成功");
        }
        // Stops rounds first, so no new worker starts after success.
        destroy();
        this.connectedInfo = wifiInfo;
        try {
            synchronized (lock) {
                lock.notify();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is nulled after the call, so a second success broadcast cannot call
        // onFinished again.
        if (listener != null) {
            listener.onFinished(true, targetFound, foundCount);
            listener = null;
        }
    }

    public BroadcastReceiver receiver;

    /**
     * Runs on the main thread. Scan-results broadcasts match neither branch; results are read in
     * the timed rounds instead.
     */
    public final void handleBroadcast(Context context, Intent intent) {
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) return;
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            WifiInfo wifiInfo = PrivacyMethod.getConnectionInfo(wifiManager);
            NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (networkInfo != null && wifiInfo != null) {
                // Saved for the scanner, which waits instead of reconfiguring while the target is
                // connecting or connected.
                lastDetailedState = networkInfo.getDetailedState();
                log.append(PrivacyMethod.getSSID(wifiInfo));
                log.append(" ");
                log.append(networkInfo.getDetailedState());
                log.append(",");
                if (Config.LOGGING) {
                    LogUtil.debugLog(TAG, "NETWORK_STATE_CHANGED_ACTION:currentwifi:" + PrivacyMethod.getSSID(wifiInfo) + "," + networkInfo.getDetailedState() + ",target Wifi:" + targetSsid);
                }
                // Success needs both the CONNECTED state and a matching SSID.
                if (networkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED && isSsidEquals(targetSsid, PrivacyMethod.getSSID(wifiInfo))) {
                    onConnectSuccess(wifiInfo);
                }

            }
        }
        else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // A second success path: the supplicant has COMPLETED on the target SSID.
            WifiInfo wifiInfo = PrivacyMethod.getConnectionInfo(wifiManager);
            if (Config.LOGGING && wifiInfo != null) {
                LogUtil.debugLog(TAG, "CONNECTIVITY_ACTION：,getSupplicantState:" + wifiInfo.getSupplicantState() + ",," + targetSsid + "," + PrivacyMethod.getSSID(wifiInfo));
            }
            if (wifiInfo != null && PrivacyMethod.getSSID(wifiInfo) != null && wifiInfo.getSupplicantState() == SupplicantState.COMPLETED
                    && isSsidEquals(targetSsid, PrivacyMethod.getSSID(wifiInfo))) {
                onConnectSuccess(wifiInfo);
            }
        }
    }

    public NetworkInfo.DetailedState lastDetailedState;

    /**
     * Delegates with the third argument set to true.
     */
    public static boolean isSsidEquals(String targetSsid, String currentSsid) {
        return WiFi.isSsidEquals(targetSsid, currentSsid, true);
    }

    @SuppressLint("HandlerLeak")
    public class Scanner extends Handler {
        /**
         * Volatile because worker threads read it to stop early.
         */
        public volatile boolean scanning;

        public Scanner(Looper looper) {
            super(looper);
        }

        public void startScanning() {
            scanning = true;
            // Removes any pending round first, so a restart never leaves two round chains running.
            removeMessages(0);
            sendEmptyMessage(0);
        }

        public void stopScanning() {
            // Resetting here lets the next connect start again at round 1.
            tryCount = 0;
            scanning = false;
            removeMessages(0);
        }

        /**
         * Handles connect requests and timed rounds. A round ends by posting the next round
         * itself, or through handleScanResults, which posts it after its worker finishes.
         */
        @Override
        public void handleMessage(Message msg) {
            // 同步连接请求，在主线程发起连接
            if (msg.what == 2) {
                // Runs connect on the main thread without a listener; the blocking caller learns
                // the result through lock.
                connect(msg.getData().getString("ssid"), msg.getData().getString("password"), null);
                return;
            }
            // Stale rounds posted before stopScanning are ignored.
            if (!scanning)
                return;
            // tryCount runs 1..6 across rounds; the seventh message finds it equal to 6 and
            // reports failure.
            if (tryCount < MAX_TRY_COUNT) {
                tryCount++;
                // If enabling Wi-Fi returns false or throws, no scan starts this round.
                boolean wifiEnabled = PrivacyMethod.isWifiEnabled(wifiManager);
                if (!wifiEnabled) {
                    try {
                        wifiEnabled = wifiManager.setWifiEnabled(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                boolean scanRet = false;
                if (wifiEnabled) {
                    try {
                        scanRet = wifiManager.startScan();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Reports the previous round's trace, then starts a new one that begins with this
                // round's number.
                reportLog(log.toString());
                 log.setLength(0);
                log.append(String.format(Locale.getDefault(), "第%d次", tryCount));
                log.append(",");
                LogUtil.errorLog(TAG, "第" + tryCount + "次，eb:" + wifiEnabled + "，sc:" + scanRet + ",csid:" + getCurrentSsidOf()+"，st:"+lastDetailedState);
                // If the device is already on the target and obtaining an address, connecting or
                // connected, this round does nothing more than wait 6 s for a broadcast.
                if (isSsidEquals(targetSsid,getCurrentSsidOf()) && (lastDetailedState == NetworkInfo.DetailedState.OBTAINING_IPADDR
                        || lastDetailedState == NetworkInfo.DetailedState.CONNECTED
                        || lastDetailedState == NetworkInfo.DetailedState.CONNECTING)) {
                    sendEmptyMessageDelayed(0, 6000);
                } else {
                    handleScanResults();
                }
            } else {
                // Rounds exhausted: stop and report failure.
                tryCount = 0;
                scanning = false;
                onConnectFailed();
            }
        }
    }

    /**
     * The trace is reported before destroy, like the success path.
     */
    public final void onConnectFailed() {
                log.append(",failed");
                reportLog(log.toString());
        destroy();
        WifiInfo wifiInfo = PrivacyMethod.getConnectionInfo(wifiManager);
        if (Config.LOGGING) {
            LogUtil.errorLog(TAG, "连接失败:" + (wifiInfo != null ? PrivacyMethod.getSSID(wifiInfo) : "null") + ",target Wifi:" + targetSsid);
        }
        // If the device is on the target and the supplicant has completed, the failure turns into
        // success, so the trace ends with both failed and success.
        if (wifiInfo != null && PrivacyMethod.getSSID(wifiInfo) != null && wifiInfo.getSupplicantState() == SupplicantState.COMPLETED
                && isSsidEquals(targetSsid, PrivacyMethod.getSSID(wifiInfo))) {
            onConnectSuccess(wifiInfo);
            return;
        }
        // Wakes the blocking caller, which then returns null.
        try {
            synchronized (lock) {
                lock.notify();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // As with success, the listener is called once, then cleared.
        if (listener != null) {
            listener.onFinished(false, targetFound, foundCount);
            listener = null;
        }
    }

    public final Scanner scanner;
    /**
     * Size of the most recent scan list read by a worker; it is not reset per connect.
     */
    public int foundCount = 0;

    /**
     * Disables the current network and disconnects before the target is configured. It only acts
     * when Wi-Fi is enabled, the active connection is Wi-Fi, and an SSID is known.
     */
    public void removeWifiConnect(){
        if (PrivacyMethod.isWifiEnabled(wifiManager)){
            WifiInfo wifiInfo = PrivacyMethod.getConnectionInfo(wifiManager);
            if (wifiInfo!=null  && NetworkUtil.isWifi(context) && PrivacyMethod.getSSID(wifiInfo)!=null){
                int networkId = PrivacyMethod.getNetworkId(wifiInfo);
                 boolean disabled = wifiManager.disableNetwork(networkId);
                 boolean disconnected = wifiManager.disconnect();
                log.append("rm:").append(disabled).append(",").append(disconnected).append(",");
                LogUtil.debugLog(TAG,"wifi removeWifiConnect result:"+disabled+","+disconnected);
            }
        }
    }

    /**
     * Each round starts a new thread for the blocking config calls. Every path that does not stop
     * early posts the next round 6000 ms later.
     */
    public final void handleScanResults() {
        LogUtil.debugLog(TAG, "handleScanResults");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Rounds can be stopped between the post and the thread starting.
                if (!scanner.scanning) {
                    LogUtil.debugLog(TAG, "handleScanResults isActiveScan false return... ");
                    return;
                }
                boolean connectToNew = false;
                // 前两次有密码时直接添加网络并连接
                if(!TextUtils.isEmpty(password) && tryCount <= 2){
                    try {
                        boolean result = addNetWorkAndConnect(targetSsid, password, WiFi.WifiCipherType.WPA2);
                        LogUtil.debugLog(TAG, "直接连接wifi，WiFi.configWifiInfo 结果：" + result+",connectToNewNetwork1:");
                    } catch (Exception e) {
                        LogUtil.debugLog(TAG, "直接连接wifi连失败，WiFi.configWifiInfo 失败"+e.getMessage());
                        log.append("直败").append(",");
                    }
                }
                else {
                    // Scan path, used from round 3 on or when no password is given.
                    List<ScanResult> results = null;
                    try {
                        results = PrivacyMethod.getScanResults(wifiManager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (results != null) {
                        // Written from this worker thread and read on the main thread in
                        // onFinished.
                        foundCount = results.size();
                        for (ScanResult result : results) {
                            if (!scanner.scanning) {
                                LogUtil.debugLog(TAG, "handleScanResults isActiveScan false return... ");
                                return;
                            }
                            // Only the first matching result is used; the break follows the
                            // attempt whether it succeeded or threw.
                            if (isSsidEquals(targetSsid, result.SSID)) {
                                targetFound = true;
                                try {
                                    // Drops the current network before switching, then asks the
                                    // system to reassociate.
                                    removeWifiConnect();
                                    connectToNew = WiFi.configWifiInfo(wifiManager, targetSsid, password, result, false);
                                    boolean reassociate = wifiManager.reassociate();
                                    log.append("找：").append(reassociate).append(",wifict:").append(results.size()).append(",");
                                    LogUtil.debugLog(TAG, "找到WIFI -》》系统切换指令WiFi.configWifiInfo 结果：" + connectToNew + ",reassociate:" + reassociate);
                                } catch (Exception e) {
                                    LogUtil.debugLog(TAG, "找到WIFI -》》WiFi.configWifiInfo failed:"+e.getMessage());
                                    log.append("找败").append(",");
                                }
                                break;
                            }
                        }
                    } else {
                        LogUtil.debugLog(TAG, "mWifiManager.getScanResults() results ==null");

                    }
                    // Fallback when the target was not found or configuring it failed. A null
                    // password skips it, but an empty password does not.
                    if (!connectToNew && password != null) {
                        try {
                            connectToNew = addNetWorkAndConnect(targetSsid, password, WiFi.WifiCipherType.WPA2);
                            log.append("直连：").append(connectToNew).append(",");
                            LogUtil.debugLog(TAG, "没找到WIFI 或找到了连失败 -》》自动切换  系统切换指令WiFi.configWifiInfo 结果：" + connectToNew + ",connectToNewNetwork1:");
                        } catch (Exception e) {
                            log.append("直败").append(",");
                            LogUtil.debugLog(TAG, "没找到WIFI 或找到了连失败-》》自动切换  系统切换指令WiFi.configWifiInfo 失败"+e.getMessage());

                        }
                    }

                }
                LogUtil.debugLog(TAG, "handleScanResults found target Wifi " + targetSsid + "：" + targetFound);
                // Schedules the next round; success or failure may stop it first through destroy.
                scanner.sendEmptyMessageDelayed(0, 6000);
            }
        }
        ).start();
    }

    /**
     * Returns null when there is no manager or connection info.
     */
    public final String getCurrentSsidOf() {
        if (wifiManager == null) {
            return null;
        }
        WifiInfo wifiInfo = PrivacyMethod.getConnectionInfo(wifiManager);
        if (wifiInfo == null) {
            return null;
        }
        String currentSsid = PrivacyMethod.getSSID(wifiInfo);
        // Strips surrounding quotes: the value "Home" in quotes becomes Home, to match the plain
        // target name.
        if (currentSsid != null && currentSsid.startsWith("\"") && currentSsid.endsWith("\"")) {
            currentSsid = currentSsid.substring(1, currentSsid.length() - 1);
        }
        return currentSsid;
    }

    /**
     * Step trace for the current round: reset at the start of each round and reported at the next
     * round, on success and on failure. StringBuffer synchronizes each append, but entries from
     * the main thread and a worker can interleave.
     */
    public StringBuffer log=new StringBuffer();
}
