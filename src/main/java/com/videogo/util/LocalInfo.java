/*
 * Holds one instance per process that carries the Application, the process name and the screen
 * size, and that reads and writes saved settings in the MMKV store opened by GlobalVariable. init
 * must run first. It sets the application, decides whether this is the main process, opens MMKV
 * and GlobalVariable, and records the screen size. Until then getContext returns null and the path
 * helpers use their fallbacks. Simple settings go through private typed helpers on fixed keys,
 * some with a serial, SSID or channel suffix. The ads list and the watch talk flag live only in
 * memory.
 */
package com.videogo.util;

import com.videogo.http.core.RetrofitFactory;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.videogo.model.v3.mall.MallNativeConfigInfo;
import com.videogo.model.v3.mall.MallTitleSetting;
import com.videogo.restful.bean.resp.TabAdsItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * What the app knows about this install and the signed-in user: the application, screen size,
 * server address, session and account, and the many small settings kept between runs. Values
 * that GlobalVariable also names are read and written there; the rest live in the same store
 * under LocalInfo's own keys.
 */
public class LocalInfo {
    private static final String TAG = "LocalInfo";
    /** The server this build talks to unless login redirected it; -Dvideogo.server sets it. */
    // The cloud API address that the HTTP client uses too, without its closing "/"
    public static final String DEFAULT_SERVER = RetrofitFactory.getServerUrl().replaceAll("/+$", "");
    /**
     * The folder name used by the fallback paths below when no application or external files
     * folder is available.
     */
    private static final String FOLDER_NAME = "EnjoyLife";

    /** The cover picture of the camera being shared, kept between screens. */
    public static android.graphics.Bitmap cameraCoverBitmap;
    /** The window manager fields that screenshots of every window read, looked up once. */
    public static java.lang.reflect.Field viewsField;
    public static java.lang.reflect.Field instanceField;
    public static boolean isShakeActivityDestory = true;

    private static LocalInfo sInstance;
    /**
     * Empty until initUserAgentString runs; getUserAgentString returns this cached copy.
     */
    private static String sUserAgentString = "";

    private Application application;
    private String runningProcessName;
    /**
     * Starts true, so code reached before init treats the process as the main one.
     */
    private boolean mainProcess = true;
    private int screenWidth;
    private int screenHeight;
    private int navigationBarHeight;
    private long startInitTime;
    /**
     * Held only in memory; setTabAdsItems stores a copy of the list it is given.
     */
    private List<TabAdsItem> tabAdsItems;

    /**
     * A second call keeps the same instance, replaces the application and process name, reopens
     * the store and rereads the screen size.
     */
    public static synchronized void init(Application application, String processName) {
        if (sInstance == null) {
            sInstance = new LocalInfo();
        }
        sInstance.application = application;
        sInstance.runningProcessName = processName;
        // A null process name counts as the main process. Otherwise the name must equal the
        // package name exactly, so a name such as package:push does not count.
        sInstance.mainProcess = processName == null || TextUtils.equals(processName, application.getPackageName());
        sInstance.initSharedPreference();
        sInstance.initData();
    }

    /**
     * When init has not run, this creates an empty instance whose application is null. A later
     * init fills in that same instance, so references taken earlier see the values.
     */
    public static synchronized LocalInfo getInstance() {
        if (sInstance == null) {
            sInstance = new LocalInfo();
        }
        return sInstance;
    }

    public void initSharedPreference() {
        // MMKV.initialize runs before GlobalVariable.init, which opens the store that prefs()
        // returns.
        MMKV.initialize(application);
        GlobalVariable.init(application);
    }

    public void initData() {
        // The size is taken in the current orientation, so in landscape the width exceeds the
        // height; getLoadingWidth and getLoadingHeight reorder it.
        DisplayMetrics dm = application.getResources().getDisplayMetrics();
        setScreenWidthHeight(dm.widthPixels, dm.heightPixels);
    }

    /**
     * The LocalInfo keys share GlobalVariable's store, so they must not collide with its keys.
     */
    private MMKV prefs() {
        return GlobalVariable.getSharedPreferences();
    }

    private String getString(String key, String def) {
        return prefs().decodeString(key, def);
    }

    private void putString(String key, String value) {
        // A null value removes the key, so the next read returns the caller's default.
        if (value == null) {
            prefs().removeValueForKey(key);
        } else {
            prefs().encode(key, value);
        }
    }

    private boolean getBoolean(String key, boolean def) {
        return prefs().decodeBool(key, def);
    }

    private void putBoolean(String key, boolean value) {
        prefs().encode(key, value);
    }

    private int getInt(String key, int def) {
        return prefs().decodeInt(key, def);
    }

    private void putInt(String key, int value) {
        prefs().encode(key, value);
    }

    private long getLong(String key, long def) {
        return prefs().decodeLong(key, def);
    }

    private void putLong(String key, long value) {
        prefs().encode(key, value);
    }

    // ---- application, process, device

    public Context getContext() {
        // Null until init has run.
        return application;
    }

    public Application getApplication() {
        return application;
    }

    public String getRunningProcessName() {
        if (runningProcessName == null && application != null) {
            // The name is found once by matching this pid among the running processes and then
            // cached; it stays null when nothing matches.
            ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getRunningAppProcesses() != null) {
                int pid = android.os.Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == pid) {
                        runningProcessName = info.processName;
                    }
                }
            }
        }
        return runningProcessName;
    }

    public boolean isMainProcess() {
        return mainProcess;
    }

    /** Folder of the pictures and recordings taken from the live view. */
    public String getRecordPath() {
        // Lies under the internal files folder, not the shared picture folder; null before init.
        return application == null ? null : new java.io.File(application.getFilesDir(), "record").getPath();
    }

    /** The devices whose talk the user may hold though they are shared with him. */
    public TalkPrivateProperty getTalkPrivateProperty() {
        // Each call wraps the talk_privilege SharedPreferences file, which is separate from the
        // MMKV store, in a new TalkPrivateProperty.
        return application == null ? null
                : new TalkPrivateProperty(application.getSharedPreferences("talk_privilege", Context.MODE_PRIVATE));
    }

    public boolean isNetWorkAvailable() {
        if (application == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when no network is up, which counts as unavailable.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Requests run one at a time when the network is not wifi. */
    public boolean isNeedSingleThread() {
        if (application == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Any active network other than wifi, such as mobile data, answers true; no network at all
        // answers false.
        return info != null && info.getType() != ConnectivityManager.TYPE_WIFI;
    }

    public String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The version name, followed by ".versionCode" when withBuild is true and a code is known. */
    public String getVersionName(boolean withBuild) {
        int code = getVersionCode();
        // Example: name x.y with code 7 gives x.y.7. A code of 0, meaning the package could not be
        // read, leaves the name alone.
        return withBuild && code > 0 ? getVersionName() + "." + code : getVersionName();
    }

    public int getVersionCode() {
        PackageInfo info = packageInfo();
        // 0 when the package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    private PackageInfo packageInfo() {
        if (application == null) {
            return null;
        }
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** This install's feature code: a digest of the id made on first start. */
    public String getHardwareCode() {
        // Takes the first 32 characters of the SHA-256 digest of APP_UUID, so the code changes
        // only when that id changes.
        return EncryptUtils.SHA256.digest(GlobalVariable.APP_UUID.get()).substring(0, 32);
    }

    public String getHardwareName() {
        return Build.MODEL;
    }

    public String getUserAgent() {
        // Built fresh on each call, in the form EnjoyLife/<version> (Android <release>; <model>).
        return "EnjoyLife/" + getVersionName() + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    public static String getUserAgentString() {
        return sUserAgentString;
    }

    public void initUserAgentString(Application application) {
        // The WebView agent is cached in GlobalVariable, so WebSettings.getDefaultUserAgent is
        // asked only while no agent has been stored.
        String agent = GlobalVariable.WEBVIEW_USER_AGENT.get();
        if (TextUtils.isEmpty(agent)) {
            try {
                agent = WebSettings.getDefaultUserAgent(application);
            } catch (RuntimeException e) {
                LogUtil.warnLog(TAG, "no WebView user agent: " + e.getMessage());
                // Falls back to the http.agent system property, or empty text when it is unset.
                // That value is cached as well, so a non-empty fallback stops later runs from
                // asking WebView.
                agent = System.getProperty("http.agent", "");
            }
            GlobalVariable.WEBVIEW_USER_AGENT.set(agent);
        }
        sUserAgentString = agent;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenWidthHeight(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    /** The size of the loading page's picture: the screen in portrait. */
    public int getLoadingWidth() {
        // Example: a 2400x1080 landscape screen gives a loading picture 1080 wide and 2400 high.
        return Math.min(screenWidth, screenHeight);
    }

    public int getLoadingHeight() {
        return Math.max(screenWidth, screenHeight);
    }

    public int getNavigationBarHeight() {
        // 0 until some caller measures the bar and sets it.
        return navigationBarHeight;
    }

    public void setNavigationBarHeight(int height) {
        navigationBarHeight = height;
    }

    public long getStartInitTime() {
        return startInitTime;
    }

    public void setStartInitTime(long time) {
        startInitTime = time;
    }

    public static String getFolderName() {
        return FOLDER_NAME;
    }

    /** The app's own files folder. */
    public static String getFilePath() {
        Context context = getInstance().application;
        // Before init there is no context, so the path falls back to FOLDER_NAME under the JVM
        // temporary folder.
        File dir = context == null ? new File(System.getProperty("java.io.tmpdir"), FOLDER_NAME) : context.getFilesDir();
        return dir.getAbsolutePath();
    }

    /** The app's folder on shared storage (pictures, recordings, downloads). */
    public static String getExternalFilePath() {
        Context context = getInstance().application;
        // getExternalFilesDir can return null when shared storage is unavailable; the fallback is
        // FOLDER_NAME at the root of external storage.
        File dir = context == null ? null : context.getExternalFilesDir(null);
        if (dir == null) {
            dir = new File(Environment.getExternalStorageDirectory(), FOLDER_NAME);
        }
        // The folder is created on every call, so callers can write into the returned path
        // straight away.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    // ---- server and session

    public String getServAddr() {
        // The defaults are no closing slash and the scheme kept.
        return getServAddr(false, true);
    }

    public String getServAddr(boolean withSlash) {
        return getServAddr(withSlash, true);
    }

    /** The server address, with or without a closing "/", with or without its scheme. */
    public String getServAddr(boolean withSlash, boolean withScheme) {
        // A saved address overrides DEFAULT_SERVER; setServAddr with empty text removes it, and
        // reads return the default again.
        String addr = getString("serv_addr", DEFAULT_SERVER);
        int schemeEnd = addr.indexOf("://");
        if (withScheme && schemeEnd < 0) {
            addr = "https://" + addr;
        } else if (!withScheme && schemeEnd >= 0) {
            addr = addr.substring(schemeEnd + 3);
        }
        // All closing slashes are trimmed before one is added back, so the result ends in at most
        // one slash.
        while (addr.endsWith("/")) {
            addr = addr.substring(0, addr.length() - 1);
        }
        return withSlash ? addr + "/" : addr;
    }

    public void setServAddr(String servAddr) {
        // Empty text becomes null, which removes the key.
        putString("serv_addr", TextUtils.isEmpty(servAddr) ? null : servAddr);
    }

    public String getSessionID() {
        return GlobalVariable.SESSION_ID.get();
    }

    public void setSessionID(String sessionID) {
        GlobalVariable.SESSION_ID.set(sessionID);
    }

    public String getRfSessionID() {
        return GlobalVariable.RF_SESSION_ID.get();
    }

    public void setRfSessionID(String rfSessionID) {
        GlobalVariable.RF_SESSION_ID.set(rfSessionID);
    }

    public boolean getIsLogin() {
        // Login is judged only by a non-empty session id; the logout flag is separate and is not
        // checked here.
        return !TextUtils.isEmpty(getSessionID());
    }

    public boolean isLogout() {
        // False until setLogout(true) is stored.
        return getBoolean("logout", false);
    }

    public void setLogout(boolean logout) {
        putBoolean("logout", logout);
    }

    // ---- account

    public String getUserID() {
        return GlobalVariable.USER_ID.get();
    }

    public void setUserID(String userID) {
        GlobalVariable.USER_ID.set(userID);
    }

    public String getUserName() {
        return GlobalVariable.USERNAME.get();
    }

    public void setUserName(String userName) {
        GlobalVariable.USERNAME.set(userName);
    }

    /** The account name as the user typed it at the last sign-in. */
    public String getRealUserName() {
        // Falls back to the current user name when no sign-in has stored one yet.
        return getString("real_user_name", getUserName());
    }

    public String getGlobalUserName() {
        return getString("global_user_name", "");
    }

    public void setGlobalUserName(String name) {
        putString("global_user_name", name);
    }

    /** The account that signed in before the current one. */
    public String getPreUserName() {
        return getString("pre_user_name", "");
    }

    public String getPhone() {
        // Returns the same value as getUserName.
        return getUserName();
    }

    public String getPassword() {
        return GlobalVariable.LOGIN_PASSWORD.get();
    }

    public void setPassword(String password) {
        GlobalVariable.LOGIN_PASSWORD.set(password);
    }

    public String getUserPhone() {
        return GlobalVariable.USER_PHONE.get();
    }

    public String getUserReferral() {
        return GlobalVariable.USER_REFERRAL.get();
    }

    public String getOAuth() {
        return GlobalVariable.AUTH_TYPE.get();
    }

    public String getUserType() {
        return getString("user_type", "");
    }

    /** The kind of the user's own page (micro portal) kept in the settings; empty when none is kept. */
    public String getUserMicroportalType() {
        return getString("user_microportal_type", "");
    }

    /** Keeps the account being registered or signed in: name, password, sign-in provider. */
    public void setAccountInfo(String userName, String password, String oAuth) {
        setUserName(userName);
        setPassword(password);
        // A null sign-in provider is stored as empty text.
        GlobalVariable.AUTH_TYPE.set(oAuth == null ? "" : oAuth);
    }

    /** A sign-in succeeded: keeps its session and account; the user is no longer logged out. */
    public void setLoginInfo(String sessionId, String userName, String password, String userType) {
        // The account name is also written under real_user_name, global_user_name and
        // pre_user_name, so all three equal the new account right after a sign-in. The logout flag
        // is cleared last.
        setSessionID(sessionId);
        setUserName(userName);
        setPassword(password);
        putString("user_type", userType);
        putString("real_user_name", userName);
        putString("global_user_name", userName);
        putString("pre_user_name", userName);
        setLogout(false);
    }

    public String getMallSignCode() {
        return GlobalVariable.MALL_SIGN_CODE.get();
    }

    public boolean getFirstUsed() {
        // True until setFirstUsed(false) is stored.
        return getBoolean("first_used", true);
    }

    public void setFirstUsed(boolean firstUsed) {
        putBoolean("first_used", firstUsed);
    }

    /**
     * 0 means no agreement has been recorded.
     */
    public long getIsAgreePrivacyPolicyTime() {
        return getLong("agree_privacy_policy_time", 0);
    }

    public void setIsAgreePrivacyPolicyTime(long time) {
        putLong("agree_privacy_policy_time", time);
    }

    /** True when the force permissions were last asked for at least hours ago. */
    public boolean getPermissionRequest(int hours) {
        long requestTime = GlobalVariable.REQUEST_FORCE_PERMISSION_TIME.get();
        // hours is widened to long before multiplying, so large values do not overflow. For
        // example, 48 hours is 172800000 ms, and the time must have elapsed in full.
        return System.currentTimeMillis() - requestTime >= hours * 60L * 60 * 1000;
    }

    // ---- review, update, crash

    public boolean isNeedReview() {
        return getBoolean("need_review", false);
    }

    public void setIsNeedReview(boolean needReview) {
        putBoolean("need_review", needReview);
    }

    /** The review prompt is due once a week at most. */
    public boolean isNeedCheckReview() {
        // Requires strictly more than 7 days since the stored time. With nothing stored the time
        // is 0, so the first check is due.
        return System.currentTimeMillis() - getLong("review_check_time", 0) > 7L * 24 * 60 * 60 * 1000;
    }

    public void setReviewCheckTime(long time) {
        putLong("review_check_time", time);
    }

    public boolean isNeedReviewShow() {
        // Both conditions must hold: a review is wanted, and a week has passed since the last
        // check.
        return isNeedReview() && isNeedCheckReview();
    }

    public long getmCheckVersionLastTime() {
        return getLong("check_version_last_time", 0);
    }

    public void setmCheckVersionLastTime(long time) {
        putLong("check_version_last_time", time);
    }

    public int getMainPageTipDialog() {
        return getInt("main_page_tip_dialog", 0);
    }

    public void setMainPageTipDialog(int type) {
        putInt("main_page_tip_dialog", type);
    }

    public long getDeviceUpgradeTime() {
        return getLong("device_upgrade_time", 0);
    }

    public void setDeviceUpgradeTime(long time) {
        putLong("device_upgrade_time", time);
    }

    public int getCrashHandlerType() {
        return getInt("crash_handler_type", 0);
    }

    public void setCrashHandlerType(int type) {
        putInt("crash_handler_type", type);
    }

    // ---- logging and gray switches

    public void setDCLogEnable(boolean enable) {
        GlobalVariable.DCLOG_ENABLE.set(enable);
    }

    public void setDCLogDetail(HashMap<String, Integer> detail) {
        GlobalVariable.DCLOG_DETAIL.set(detail);
    }

    public String getDebugDclogAddress() {
        return GlobalVariable.DEBUG_DCLOG_ADDRESS.get();
    }

    public void setDebugDclogAddress(String address) {
        GlobalVariable.DEBUG_DCLOG_ADDRESS.set(address);
    }

    public boolean getLivePlayerGrayConfig() {
        return getBoolean("live_player_gray", false);
    }

    public void setLivePlayerGrayConfig(boolean enable) {
        putBoolean("live_player_gray", enable);
    }

    public void setAutoAIGrayConfig(boolean enable) {
        putBoolean("auto_ai_gray", enable);
    }

    public void setIntegralEntryEnable(boolean enable) {
        putBoolean("integral_entry", enable);
    }

    public boolean getMPDevMode() {
        return getBoolean("mp_dev_mode", false);
    }

    public void setMPDevMode(boolean devMode) {
        putBoolean("mp_dev_mode", devMode);
    }

    public boolean myModuleRNUpdate() {
        // Defaults to true when nothing has been stored.
        return getBoolean("rn_update", true);
    }

    public boolean isTelephoneAlarmRN() {
        return getBoolean("telephone_alarm_rn", false);
    }

    public void setTelephoneAlarmRN(boolean enable) {
        putBoolean("telephone_alarm_rn", enable);
    }

    public boolean isHumenDetectionServerRn() {
        return getBoolean("humen_detection_rn", false);
    }

    public HashMap<String, Boolean> getFingerprintsEnable() {
        return GlobalVariable.FINGERPRINTS_ENABLE.get();
    }

    public void setFingerprintsEnable(HashMap<String, Boolean> map) {
        GlobalVariable.FINGERPRINTS_ENABLE.set(map);
    }

    // ---- push and notices

    public boolean isMessagePush() {
        // Defaults to on.
        return getBoolean("message_push", true);
    }

    public void setIsMessagePush(boolean push) {
        putBoolean("message_push", push);
    }

    public boolean isBootReceivePush() {
        return getBoolean("boot_receive_push", true);
    }

    public void setBootReceivePush(boolean receive, boolean save) {
        // With save false the call does nothing.
        if (save) {
            putBoolean("boot_receive_push", receive);
        }
    }

    public int getNoticeVoiceMode() {
        // 0 when no mode has been chosen.
        return getInt("notice_voice_mode", 0);
    }

    public void setNoticeVoiceMode(int mode) {
        putInt("notice_voice_mode", mode);
    }

    public boolean isNoticeVoiceNew() {
        return getBoolean("notice_voice_new", true);
    }

    public void setNoticeVoiceNew(boolean isNew) {
        putBoolean("notice_voice_new", isNew);
    }

    public String getCustomerNoticeVoice() {
        return getString("customer_notice_voice", "");
    }

    public void setCustomerNoticeVoice(String voice) {
        putString("customer_notice_voice", voice);
    }

    public String getCustomerNoticeVoiceURI() {
        return getString("customer_notice_voice_uri", "");
    }

    public void setCustomerNoticeVoiceURI(String uri) {
        putString("customer_notice_voice_uri", uri);
    }

    public void setLastNoticeTime(long time) {
        putLong("last_notice_time", time);
    }

    public long getLastReadNoticeTime() {
        return getLong("last_read_notice_time", 0);
    }

    public void setLastReadNoticeTime(long time) {
        putLong("last_read_notice_time", time);
    }

    public void setLastLiveMessageTime(long time) {
        putLong("last_live_message_time", time);
    }

    public void setLastOfflineMessageTime(long time) {
        putLong("last_offline_message_time", time);
    }

    public void setLastLeaveMessgeTime(long time) {
        putLong("last_leave_message_time", time);
    }

    public void setLastYSPaiNewsInfo(long time) {
        putLong("last_yspai_news_time", time);
    }

    public void setLastNewsInfoTime(long time) {
        putLong("last_news_info_time", time);
    }

    public long getOnclickFindRedTime() {
        return getLong("onclick_find_red_time", 0);
    }

    public void setOnclickFindRedTime(long time) {
        putLong("onclick_find_red_time", time);
    }

    public boolean isNetWarn() {
        // Defaults to on.
        return getBoolean("net_warn", true);
    }

    // ---- first-time tips

    public boolean isBindCameraNew() {
        // Each first-time tip below reads true until its setter stores false.
        return getBoolean("bind_camera_new", true);
    }

    public void setBindCameraNew(boolean isNew) {
        putBoolean("bind_camera_new", isNew);
    }

    public boolean isCateyeFirstTime() {
        return getBoolean("cateye_first_time", true);
    }

    public void setCateyeFirstTime(boolean first) {
        putBoolean("cateye_first_time", first);
    }

    public boolean isCateyeDetailFirstTime() {
        return getBoolean("cateye_detail_first_time", true);
    }

    public void setCateyeDetailFirstTime(boolean first) {
        putBoolean("cateye_detail_first_time", first);
    }

    public boolean isDoorringFirstTime() {
        return getBoolean("doorring_first_time", true);
    }

    public void setDoorRingFirstTime(boolean first) {
        putBoolean("doorring_first_time", first);
    }

    public boolean isDoorringDetailFirstTime() {
        return getBoolean("doorring_detail_first_time", true);
    }

    public void setDoorringDetailFirstTime(boolean first) {
        putBoolean("doorring_detail_first_time", first);
    }

    public boolean isDoorLockNfcTagClicked() {
        return getBoolean("door_lock_nfc_tag_clicked", false);
    }

    public void setDoorLockNfcTagClicked() {
        // Only ever stores true; nothing here clears the flag.
        putBoolean("door_lock_nfc_tag_clicked", true);
    }

    public boolean getOfflineTempPwdClicked() {
        return getBoolean("offline_temp_pwd_clicked", false);
    }

    public void setOfflineTempPwdClicked() {
        putBoolean("offline_temp_pwd_clicked", true);
    }

    public boolean isCloudDownFinishTip() {
        return getBoolean("cloud_down_finish_tip", true);
    }

    public void setCloudDownFinishTip(boolean tip) {
        putBoolean("cloud_down_finish_tip", tip);
    }

    public boolean isMineTabvasNotice() {
        return getBoolean("mine_tab_vas_notice", true);
    }

    public void setMineTabvasNotice(boolean notice) {
        putBoolean("mine_tab_vas_notice", notice);
    }

    public boolean isOpenSafeExponent() {
        return getBoolean("open_safe_exponent", true);
    }

    public void setIsOpenSafeExponent(boolean open) {
        putBoolean("open_safe_exponent", open);
    }

    /** Whether the cloud service entry was shown for a device already. */
    public boolean isCloudServiceShow(String deviceSerial) {
        // One key per device serial; keys are added but never removed here.
        return getBoolean("cloud_service_show_" + deviceSerial, false);
    }

    public void setCloudServiceShow(String deviceSerial) {
        putBoolean("cloud_service_show_" + deviceSerial, true);
    }

    public boolean isNVRBrandInfoReadStatusClicked(String deviceSerial, int channelNo) {
        // The key joins serial and channel, so each NVR channel is tracked on its own.
        return getBoolean("nvr_brand_info_" + deviceSerial + "_" + channelNo, false);
    }

    public void setNVRBrandInfoReadStatusClicked(String deviceSerial, int channelNo) {
        putBoolean("nvr_brand_info_" + deviceSerial + "_" + channelNo, true);
    }

    // ---- devices and network

    public boolean getIsSaveDevInfo() {
        return getBoolean("save_dev_info", true);
    }

    public void setIsSaveDevInfo(boolean save, boolean commit) {
        if (commit) {
            // Nothing is written unless commit is true.
            putBoolean("save_dev_info", save);
        }
    }

    public String getWifiPassword(String ssid) {
        // One entry per SSID, under wifi_password_ plus the SSID; empty when none is stored.
        return getString("wifi_password_" + ssid, "");
    }

    public void setWifiPassword(String ssid, String password) {
        putString("wifi_password_" + ssid, password);
    }

    public boolean isIspAuto() {
        return getBoolean("isp_auto", true);
    }

    public void setIspAuto(boolean auto) {
        putBoolean("isp_auto", auto);
    }

    public void setmIspSelect(int index) {
        // The index is saved through GlobalVariable, not under a LocalInfo key.
        GlobalVariable.ISP_TYPE.set(index);
    }

    public void setBlueState(int state) {
        putInt("blue_state", state);
    }

    public int getUserNVRVideoSet() {
        return GlobalVariable.USER_NVR_VIDEO_SET.get();
    }

    public void setUserNVRVideoSet(int videoSet) {
        GlobalVariable.USER_NVR_VIDEO_SET.set(videoSet);
    }

    public boolean getRealZeroCameraSet(String deviceSerial) {
        Boolean set = GlobalVariable.NVR_DEVICE_ZERO_CAMERA_SET.get().get(deviceSerial);
        // A serial missing from the map counts as false.
        return set != null && set;
    }

    public void setRealZeroCameraSet(boolean set, String deviceSerial) {
        HashMap<String, Boolean> map = GlobalVariable.NVR_DEVICE_ZERO_CAMERA_SET.get();
        // The map is changed and then written back through set, so the store receives the new
        // entry.
        map.put(deviceSerial, set);
        GlobalVariable.NVR_DEVICE_ZERO_CAMERA_SET.set(map);
    }

    public double getLatitude() {
        // Coordinates are stored as the raw bits of the double inside a long, so no precision is
        // lost. An unset value reads as bits 0, which is 0.0.
        return Double.longBitsToDouble(getLong("latitude", 0));
    }

    public void setLatitude(double latitude) {
        putLong("latitude", Double.doubleToLongBits(latitude));
    }

    public double getLongitude() {
        return Double.longBitsToDouble(getLong("longitude", 0));
    }

    public void setLongitude(double longitude) {
        putLong("longitude", Double.doubleToLongBits(longitude));
    }

    // ---- square

    public boolean hasSquareShare() {
        return getBoolean("has_square_share", false);
    }

    public void setHasSquareShare(boolean has) {
        putBoolean("has_square_share", has);
    }

    public boolean hasSquareShareComplete() {
        return getBoolean("has_square_share_complete", false);
    }

    public void setHasSquareShareComplete(boolean complete) {
        putBoolean("has_square_share_complete", complete);
    }

    // ---- ads

    public List<TabAdsItem> getTabAdsItems() {
        return tabAdsItems;
    }

    public void setTabAdsItems(List<TabAdsItem> items) {
        // Keeping a copy stops later changes to the caller's list from reaching here; null clears
        // the list.
        tabAdsItems = items == null ? null : new ArrayList<>(items);
    }

    public int getAdTimes() {
        return getInt("ad_times", 0);
    }

    public void setAdTimes(int times) {
        putInt("ad_times", times);
        // Setting the count also stamps the current time, so getLastAdShowTime moves with every
        // setAdTimes call.
        putLong("last_ad_show_time", System.currentTimeMillis());
    }

    public long getLastAdShowTime() {
        return getLong("last_ad_show_time", 0);
    }

    public void setAdInterval(int interval) {
        putInt("ad_interval", interval);
    }

    public void setAdTotalTime(int total) {
        putInt("ad_total_time", total);
    }

    // ---- mall

    public boolean isOsShopAccount() {
        // Keyed by the current user name, so each account on the device keeps its own flag.
        Boolean os = GlobalVariable.O_SHOP_ACCOUNT.get().get(getUserName());
        return os != null && os;
    }

    public void setOsShopAccount(boolean os) {
        HashMap<String, Boolean> map = GlobalVariable.O_SHOP_ACCOUNT.get();
        // The map is changed and written back through set, like setRealZeroCameraSet.
        map.put(getUserName(), os);
        GlobalVariable.O_SHOP_ACCOUNT.set(map);
    }

    public boolean isShowMallHomePage() {
        return getBoolean("show_mall_home_page", false);
    }

    public void setShowMallHomePage(boolean show) {
        putBoolean("show_mall_home_page", show);
    }

    public boolean isShowMallGuidePage() {
        return GlobalVariable.MALL_GUIDE_PAGE.get();
    }

    public void setShowMallGuidePage(boolean show) {
        GlobalVariable.MALL_GUIDE_PAGE.set(show);
    }

    public MallNativeConfigInfo getMallNativeConfiginfo() {
        return GlobalVariable.MALL_NATIVE_CONFIGINFO.get();
    }

    public void setMallNativeConfiginfo(MallNativeConfigInfo info) {
        GlobalVariable.MALL_NATIVE_CONFIGINFO.set(info);
    }

    public MallTitleSetting getMallTitleSetting() {
        String json = getString("mall_title_setting", null);
        // Stored as Gson JSON text; text that does not parse gives null through JsonUtils.
        return json == null ? null : JsonUtils.fromJson(json, MallTitleSetting.class);
    }

    public void setMallTitleSetting(MallTitleSetting setting) {
        putString("mall_title_setting", setting == null ? null : JsonUtils.toJson(setting));
    }

    public String[] getMallRedGiftRegion() {
        String region = getString("mall_red_gift_region", "");
        // Example: a,b gives two entries, and empty text gives an empty array rather than one
        // empty entry.
        return TextUtils.isEmpty(region) ? new String[0] : region.split(",");
    }

    public void setMallRedGiftRegion(String region) {
        putString("mall_red_gift_region", region);
    }

    public String getMallRedGiftSwitch() {
        // The int switch is returned as text, which is 0 when unset.
        return String.valueOf(getInt("mall_red_gift_switch", 0));
    }

    public void setMallRedGiftSwitch(int redGiftSwitch) {
        putInt("mall_red_gift_switch", redGiftSwitch);
    }

    /** The mall badge: unread messages, orders, coupons and other news together. */
    public int getMallMsgCount() {
        // The sum of four counters set separately; each unset one counts as 0.
        return getInt("mall_msg_count", 0) + getInt("mall_order_count", 0) + getInt("mall_coupon_count", 0)
                + getInt("mall_other_count", 0);
    }

    public void setMsgCount(int count) {
        putInt("mall_msg_count", count);
    }

    public void setOrderCount(int count) {
        putInt("mall_order_count", count);
    }

    public void setCouponCount(int count) {
        putInt("mall_coupon_count", count);
    }

    public void setOtherCount(int count) {
        putInt("mall_other_count", count);
    }

    /** Whether the watch on the watch player can talk (its player sets it when the watch is opened). */
    private boolean watchPlayerIsSupportTalk;

    public boolean getWatchPlayerIsSupportTalk() {
        // Held only in memory, so it is false at each start until a player sets it.
        return watchPlayerIsSupportTalk;
    }

    public void setWatchPlayerIsSupportTalk(boolean supportTalk) {
        watchPlayerIsSupportTalk = supportTalk;
    }

    /** How many times the watch player showed its switch hint. */
    public int getWatchPlayerLint() {
        return getInt("watch_player_lint", 0);
    }

    public void setWatchPlayerLint(int count) {
        putInt("watch_player_lint", count);
    }
}
