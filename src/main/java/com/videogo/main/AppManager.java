/*
 * Process-wide singleton that holds network and audio state in volatile fields, which callers read
 * through getters. initialize stores the Application and runs refreshNetInfo once. refreshNetInfo
 * reads the connectivity and telephony services and maps the SIM operator and the active network
 * to the integer constants. When nothing is connected it clears the mode and IP, then throws
 * VideoGoNetSDKException with ERROR_NETWORK. setNetworkAvailable and terminate also reset part of
 * this state. The static helpers do not use the instance: they store the crash-report ids, open
 * the xlog appender in getXlogDir, which LogFileUtil also reads, and start the statistics log.
 */
package com.videogo.main;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.oblatix.ezvizlog.OblatixLog;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 应用级运行状态：网络（连接方式、IP、运营商、Wi-Fi）、音频输出（耳机、扬声器模式），
 * 以及日志、崩溃上报的初始化
 */
public class AppManager {

    private static final String TAG = "AppManager";

    /** 网络模式：2G/3G/4G/Wi-Fi，无网络为 0 */
    public static final int NET_MODE_NONE = 0;
    /**
     * getNetMode returns these codes, or NET_MODE_NONE (0) when offline or after terminate.
     */
    public static final int NET_MODE_2G = 10;
    public static final int NET_MODE_3G = 11;
    public static final int NET_MODE_4G = 12;
    public static final int NET_MODE_WIFI = 13;

    /** 运营商：电信、联通、移动、铁通、华数，未知为 5 */
    public static final int ISP_DIANXIN = 0;
    public static final int ISP_LIANTONG = 1;
    public static final int ISP_YIDONG = 2;
    public static final int ISP_TIETONG = 3;
    public static final int ISP_HUASHU = 4;
    public static final int ISP_UNKNOWN = 5;

    /** Android 客户端类型 */
    public static final int CLIENT_TYPE = 13;

    /** 网络异常错误码 */
    private static final int ERROR_NETWORK = 99991;

    /**
     * Must stay volatile for the double-checked locking in getInstance, so another thread never
     * sees a half-built instance.
     */
    private static volatile AppManager sInstance;

    /** 崩溃上报的配置（应用 id、进程），每个进程一份 */
    private static String sCrashReportAppId;
    private static String sCrashReportProcess;

    private Application mApplication;
    private String mProcessName;

    /**
     * Starts true, so callers see the network as available until the first refresh or
     * setNetworkAvailable says otherwise.
     */
    private volatile boolean mNetworkAvailable = true;
    private volatile int mNetMode = NET_MODE_NONE;
    private volatile String mNetIP = "";
    private volatile int mISPType = ISP_UNKNOWN;
    private volatile String mISPLocation = "";
    private volatile String mWifiSsid;
    private volatile String mWifiMacAddress;

    private volatile boolean mHeadSetOn = false;
    /** 0 听筒/耳机，1 扬声器，2 蓝牙耳机 */
    private volatile int mSpeakerMode = 1;

    private Handler mMessageHandler;

    public static AppManager getInstance() {
        // The first check skips the lock once the instance exists; the second one, under the lock,
        // keeps two racing threads from each building an instance.
        if (sInstance == null) {
            synchronized (AppManager.class) {
                if (sInstance == null) {
                    sInstance = new AppManager();
                }
            }
        }
        return sInstance;
    }

    private AppManager() {
    }

    /**
     * 主进程库初始化时调用，记录应用并读取一次当前网络信息
     */
    public void initialize(Application application, String processName) {
        mApplication = application;
        mProcessName = processName;
        // Startup with no network only logs, because refreshNetInfo has already reset the mode and
        // IP before it throws.
        try {
            refreshNetInfo();
        } catch (VideoGoNetSDKException e) {
            Log.w(TAG, "initialize: no network, " + e.getErrorCode());
        }
    }

    /**
     * Falls back to the LocalInfo context before initialize runs and after terminate has cleared
     * mApplication.
     */
    private Context getContext() {
        if (mApplication != null) {
            return mApplication;
        }
        return LocalInfo.getInstance().getContext();
    }

    /**
     * 重新读取网络信息：连接方式、本机 IP、运营商
     */
    public void refreshNetInfo() throws VideoGoNetSDKException {
        Context context = getContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The operator is read before the connection check, so it is updated even when offline. A
        // SIM that is not READY gives null, which maps to ISP_UNKNOWN.
        mISPType = ispTypeOf(tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY ? tm.getSimOperator() : null);
        mISPLocation = tm != null && tm.getSimOperatorName() != null ? tm.getSimOperatorName() : "";
        // The fields are reset before the throw, so readers never see the previous connection's IP
        // and mode once the network is gone.
        if (info == null || !info.isConnected()) {
            mNetworkAvailable = false;
            mNetMode = NET_MODE_NONE;
            mNetIP = "";
            throw new VideoGoNetSDKException("network unavailable", ERROR_NETWORK);
        }
        mNetworkAvailable = true;
        mNetMode = netModeOf(info);
        mNetIP = localIPv4Address();
        Log.d(TAG, "refreshNetInfo netMode:" + mNetMode + " isp:" + mISPType);
    }

    static int netModeOf(NetworkInfo info) {
        // Ethernet counts as Wi-Fi. Otherwise the mobile subtype decides: NETWORK_TYPE_HSPA gives
        // NET_MODE_3G, while LTE, and any subtype not listed, falls to the default and counts as
        // 4G.
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return NET_MODE_WIFI;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NET_MODE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NET_MODE_3G;
            default:
                return NET_MODE_4G;
        }
    }

    /**
     * SIM 卡运营商代码（MCC+MNC）转运营商类型
     */
    static int ispTypeOf(String simOperator) {
        // Null or empty gives ISP_UNKNOWN. Otherwise the exact code picks the constant: for
        // example, "46001" returns ISP_LIANTONG, "46020" returns ISP_TIETONG, and an unlisted code
        // returns ISP_UNKNOWN.
        if (TextUtils.isEmpty(simOperator)) {
            return ISP_UNKNOWN;
        }
        switch (simOperator) {
            case "46003":
            case "46005":
            case "46011":
                return ISP_DIANXIN;
            case "46001":
            case "46006":
            case "46009":
                return ISP_LIANTONG;
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return ISP_YIDONG;
            case "46020":
                return ISP_TIETONG;
            default:
                return ISP_UNKNOWN;
        }
    }

    /**
     * Returns the first non-loopback IPv4 address of the first interface that is up and not
     * loopback, in the order the system lists them. If there is none, or any exception occurs, it
     * returns "".
     */
    private static String localIPv4Address() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public boolean isNetworkAvailable() {
        return mNetworkAvailable;
    }

    public void setNetworkAvailable(boolean networkAvailable) {
        // Going offline sets the mode to NONE but keeps the last IP. Coming back online while the
        // mode is NONE refreshes the state. If that refresh finds no connection, mNetworkAvailable
        // is set back to false, so a call with true can end with the network marked unavailable.
        mNetworkAvailable = networkAvailable;
        if (!networkAvailable) {
            mNetMode = NET_MODE_NONE;
        } else if (mNetMode == NET_MODE_NONE) {
            try {
                refreshNetInfo();
            } catch (VideoGoNetSDKException e) {
                Log.w(TAG, "setNetworkAvailable: " + e.getErrorCode());
            }
        }
    }

    public int getNetMode() {
        return mNetMode;
    }

    public String getNetIP() {
        return mNetIP;
    }

    /**
     * 用户手动选择运营商时取用户的选择，否则取自动识别的结果
     */
    public int getISPType() {
        LocalInfo localInfo = LocalInfo.getInstance();
        // A manual choice overrides the operator read from the SIM.
        if (localInfo != null && !localInfo.isIspAuto()) {
            // the choice LocalInfo.setmIspSelect stored
            return GlobalVariable.ISP_TYPE.get();
        }
        return mISPType;
    }

    public String getISPLocation() {
        return mISPLocation;
    }

    public String getWifiSsid() {
        return mWifiSsid;
    }

    public void setWifiSsid(String wifiSsid) {
        mWifiSsid = wifiSsid;
    }

    public String getWifiMacAddress() {
        return mWifiMacAddress;
    }

    public void setWifiMacAddress(String wifiMacAddress) {
        mWifiMacAddress = wifiMacAddress;
    }

    public boolean isHeadSetOn() {
        return mHeadSetOn;
    }

    public void setHeadSetOn(boolean headSetOn) {
        mHeadSetOn = headSetOn;
    }

    public int getSpeakerMode() {
        return mSpeakerMode;
    }

    public void setSpeakerMode(int speakerMode) {
        mSpeakerMode = speakerMode;
    }

    /**
     * 主线程的消息 Handler，播放等模块借它在主线程处理消息
     */
    public synchronized Handler getMessageHandler() {
        // Created lazily on the main looper. The method is synchronized, so only one handler is
        // made, and after terminate clears it the next call makes a fresh one.
        if (mMessageHandler == null) {
            mMessageHandler = new Handler(Looper.getMainLooper());
        }
        return mMessageHandler;
    }

    /**
     * 应用退出：清掉未处理的消息，重置网络状态
     */
    public void terminate() {
        // Takes the same lock as getMessageHandler, so the handler is not handed out while it is
        // being cleared.
        synchronized (this) {
            if (mMessageHandler != null) {
                mMessageHandler.removeCallbacksAndMessages(null);
                mMessageHandler = null;
            }
        }
        // Only the mode, IP, Wi-Fi fields and Application are reset. The ISP, availability flag,
        // headset and speaker mode keep their values.
        mNetMode = NET_MODE_NONE;
        mNetIP = "";
        mWifiSsid = null;
        mWifiMacAddress = null;
        mApplication = null;
    }

    // ------------------------------------------------ 日志与崩溃上报 ------------------------------------------------

    /**
     * 崩溃上报初始化，记录该进程的上报应用 id；崩溃由 CrashHandler 处理
     */
    public static void initBugly(Context context, String appId, String processName) {
        // Only records the id and process name; the context is not used.
        sCrashReportAppId = appId;
        sCrashReportProcess = processName;
        Log.i(TAG, "crash report ready, process " + processName);
    }

    public static String getCrashReportAppId() {
        return sCrashReportAppId;
    }

    public static String getCrashReportProcess() {
        return sCrashReportProcess;
    }

    /**
     * 本地日志目录，xlog 日志文件写在这里
     */
    public static File getXlogDir(Context context) {
        File base = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is unavailable; in that case the
        // log directory goes under the internal files directory.
        if (base == null) {
            base = context.getFilesDir();
        }
        return new File(base, "xlog");
    }

    /**
     * 打开本进程的本地日志文件，文件名以进程名区分
     */
    public static void initMarsXlog(Context context, String processName) {
        // An empty process name falls back to the package name, and ':' and '.' become '_'. For
        // example, "com.app:push" gives the file prefix "com_app_push", so each process writes its
        // own files.
        String name = TextUtils.isEmpty(processName) ? context.getPackageName() : processName;
        String prefix = name.replace(':', '_').replace('.', '_');
        File logDir = getXlogDir(context);
        File cacheDir = new File(context.getFilesDir(), "xlog_cache");
        // Logs at info level and above are written asynchronously, buffered in the internal
        // xlog_cache directory, and end up in getXlogDir, where LogFileUtil deletes and uploads
        // them.
        com.tencent.mars.xlog.Log.appenderOpen(com.tencent.mars.xlog.Log.LEVEL_INFO,
                com.tencent.mars.xlog.Log.AppednerModeAsync, cacheDir.getAbsolutePath(),
                logDir.getAbsolutePath(), prefix, 0);
    }

    /**
     * 主进程的统计日志初始化
     */
    public static void initOblatixLog(Context context, long initTime) {
        initOblatixLog(context, context.getPackageName(), initTime);
    }

    /**
     * 统计日志初始化：启动时间、客户端类型；日志库按进程名区分本地缓存
     */
    public static void initOblatixLog(Context context, String processName, long initTime) {
        // Uses the same ':' and '.' to '_' rewrite as the xlog prefix. An empty name gives "", and
        // the main-process overload passes the package name.
        String prefix = TextUtils.isEmpty(processName) ? "" : processName.replace(':', '_').replace('.', '_');
        OblatixLog.init(context, OblatixLog.optionsBuilder()
                .launchTime(initTime)
                .clientType(CLIENT_TYPE, false)
                .dbNamePrefix(prefix)
                .build());
    }
}
