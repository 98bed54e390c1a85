/*
 * Runs app start-up once per process, sending the main process down a concurrent path and other
 * named processes down a short inline path. On the main process, the calling thread starts a
 * base-data thread, a library thread and several pool tasks. Each task raises a volatile flag and
 * calls notifyAll on its own lock object when it finishes. Steps that depend on earlier ones call
 * the matching check method, which waits a bounded time on that lock. A pool task waits on the
 * combined state and then calls the listener. Privacy-gated and permission-gated work is repeated
 * later through initWithPrivacyPolicy and initWithPermission.
 */
package com.videogo.main;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.oblatix.ezdatasource.EZDataSource;
import com.oblatix.ezdatasource.db.DbManager;
import com.oblatix.ezvizlog.OblatixLog;
import com.oblatix.httpdns.HttpDNS;
import com.oblatix.xrouter.XRouter;
import com.ke.gson.sdk.ReaderTools;
import com.videogo.adsdk.app.OblatixAdSdk;
import com.videogo.cameralist.CaptureManagerV3;
import com.videogo.constant.Config;
import com.videogo.constant.Constant;
import com.videogo.constant.UrlManager;
import com.videogo.data.db.RealmManager;
import com.videogo.device.DevicePicManager;
import com.videogo.devicemgt.upgrade.DeviceUpgradeManager;
import com.videogo.ezhybridnativesdk.EZReactActivity;
import com.videogo.glide.DetectionInfoCache;
import com.videogo.hook.HookUtils;
import com.videogo.log.xlog.LogFileUtil;
import com.videogo.message.AlertImageLoader;
import com.videogo.permission.PermissionHelper;
import com.videogo.playbackcomponent.ui.bus.NativeFlutterLayoutFactory;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.profiler.PerformanceProfiler;
import com.videogo.push.EzPushUtils;
import com.videogo.reactnative.RNActivityUtils;
import com.videogo.restful.RestfulBaseInfo;
import com.videogo.stable.CrashOptimizer;
import com.videogo.thread.DownPictureThread;
import com.videogo.util.AudioPlayUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.FileUtil;
import com.videogo.util.GlobalVariable;
import com.videogo.util.ImageUtil;
import com.videogo.util.LanguageUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MoveImageTaskFinal;
import com.videogo.util.NetworkUtil;
import com.videogo.util.PluginUtils;
import com.videogo.util.ThreadManager;
import com.videogo.util.WebUtil;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.shim.ShimPluginRegistry;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import io.realm.Realm;

import java.io.File;
import java.util.Locale;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 应用初始化，对不同应用场景的初始化进行集中管理
 * 1.按进程进行初始化
 * 2.按功能点进行初始化，部分功能在线程中并发初始化
 */
public class ApplicationInitializer {

    /**
     * Used as the log tag in log(); the JSON and RxJava handlers pass the same text as a literal.
     */
    public static final String TAG = "ApplicationInitializer";
    /**
     * Eagerly created shared instance that getInstance returns; all flags and locks below live on
     * it, so every thread in a process sees the same state.
     */
    public static final ApplicationInitializer Instance = new ApplicationInitializer();

    /**
     * Gates only this class's log() output; it is separate from Config.LOGGING, which gates
     * profiling, router debug and the dclog server setup.
     */
    public static boolean LOGGING = true;

    /**
     * dclog初始化同步锁
     */
    public final Object dclogMutex = new Object();

    /**
     * datasource初始化同步锁
     */
    public final Object dataSourceMutex = new Object();

    /**
     * 基础数据初始化同步锁
     */
    public final Object baseDataMutex = new Object();

    /**
     * 本地数据初始化同步锁
     */
    public final Object localDataMutex = new Object();

    /**
     * 第三方库初始化同步锁
     */
    public final Object libraryMutex = new Object();

    /**
     * reactNative sdk 初始化同步锁
     */
    public final Object reactNativeSdkMutex = new Object();

    /**
     * 广告相关库的同步锁
     */
    public final Object adSdkMutex = new Object();

    /**
     * 是否是主进程
     */
    public boolean mainProcess = false;

    /**
     * 应用
     */
    public Application application = null;

    /**
     * 进程名
     */
    public String processName = "";

    /**
     * dclog 是否初始化完成
     */
    public volatile boolean dclogInit = false;

    /**
     * dataSource 是否初始化完成
     */
    public volatile boolean dataSourceInit = false;

    /**
     * 基础数据初始化完成
     */
    public volatile boolean baseDataInit = false;

    /**
     * 本地数据初始化完成
     */
    public volatile boolean localDataInit = false;

    /**
     * 第三方库初始化完成
     */
    public volatile boolean libraryInit = false;

    /**
     * OtherLibraryInit ，依赖了sdcard 的权限
     */
    public boolean otherLibraryInit = false;

    /**
     * initExclusiveService
     */
    public boolean exclusiveServiceInit = false;

    /**
     * reactNative sdk 初始化完成
     */
    public boolean reactNativeSdkInit = false;

    /**
     * adSdk 初始化完成
     */
    public boolean adSdkInit = false;

    /**
     * 初始化时间
     */
    public long initTime;

    /**
     * 应用初始化监听
     */
    public interface ApplicationInitListener {
        /**
         * 初始化监听回调
         */
        void onApplicationInit();
    }

    /**
     * 初始化同步接口
     */
    public void init(CustomApplication customApplication, String mProcessName, ApplicationInitListener listener) {
        // This process returns before any field is set, so application stays null and the listener
        // is never called for it.
        if (TextUtils.equals(mProcessName, "com.oblatix.enjoylife:remote")) {
            return;
        }
        log("start application init");
        // Recorded before any init step and passed to the OblatixLog setup as the start time.
        initTime = System.currentTimeMillis();
        // Every later step, including those on background threads, reads the application from this
        // field rather than from the parameter.
        application = customApplication.getApplication();
        processName = mProcessName;
        // ------------------------------------------非线程依赖型初始化------------------------------------------
        // RxJava异常处理
        initRxJava();
        // json异常处理
        setJsonReaderErrorListener();
        //初始化本地信息
        try {
            // Any exception from the LocalInfo setup is printed and start-up carries on, so the
            // directory creation below runs even if LocalInfo is only partly initialised.
            LocalInfo.init(application, mProcessName);
            LocalInfo.getInstance().initSharedPreference();
            LocalInfo.getInstance().initUserAgentString(application);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //创建目録
        FileUtil.createDirFile(LocalInfo.getExternalFilePath());
        //设置关闭媒体文件扫描
        FileUtil.setNoMediaFlag(new File(LocalInfo.getExternalFilePath()));
        //图片缓存目录重命名
        renameCacheDir();
        // Runs for every process, but it only sets a WebView data suffix for non-main processes on
        // Android 9+ after privacy consent.
        webviewSetPath(mProcessName);
        // ------------------------------------------判断是否为主进程------------------------------------------
        mainProcess = TextUtils.equals(mProcessName, "com.oblatix.enjoylife");
        // 初始化逻辑区分主进程和其他进程
        if (mainProcess) {
            //清除包信息
            PrivacyMethod.clearPackageInfo();
            // Profiling follows the build-level Config.LOGGING switch, not the LOGGING field of
            // this class.
            if (Config.LOGGING) {
                PerformanceProfiler.INSTANCE.start();
            }
            // Registered before any activity exists, so the first EZReactActivity created already
            // goes through the React Native wait in the callback.
            initActivityCallBack();
            // ------------------------------------------主进程---基础数据初始化（异步）------------------------------------------
            initData(false);
            // Hook Toast
            HookUtils.hookToast(application);
            // ------------------------------------------主进程---第三方库初始化（异步）---------------------------------------------------
            new Thread() {
                @Override
                public void run() {
                    // Calls run in the order written, but initDataSource, initDclog and
                    // initReactNativeSdk only queue pool tasks, so the datasource, dclog and React
                    // Native setup run alongside the rest of this thread, which does not wait for
                    // them.
                    super.run();
                    CrashOptimizer.getInstance().install(customApplication);
                    log("CrashOptimizer OK");
                    // 动态域名初始化
                    UrlManager.init(application);
                    log("UrlManager OK");
                    // 数据库初始化
                    initDataSource(false);
                    // 路由初始化
                    initXRouter();
                    // 日志初始化
                    initDclog();
                    // ReactNative Sdk 初始化
                    initReactNativeSdk(false);
                    //HermesEventBus初始化
                    try {
                        HermesEventBus.getDefault().init(application);
                        log("HermesEventBus OK");
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    //AppManager初始化
                    AppManager.getInstance().initialize(application, mProcessName);
                    log("AppManager OK");
                    // 初始化完成
                    synchronized (libraryMutex) {
                        // The flag is raised once AppManager is ready and before the privacy-gated
                        // steps below, so checkLibraryInit callers are released without waiting
                        // for the long link, the extra libraries or HttpDNS.
                        libraryInit = true;
                        libraryMutex.notifyAll();
                    }
                    log("library init OK");

                    //Bugly初始化
                    if (GlobalVariable.PRIVACY_POLICY_AGREE.get()) {
                        // Skipped without privacy consent; initWithPrivacyPolicy makes the same
                        // call once consent is given.
                        AppManager.initBugly(application, "YOUR_BUGLY_APP_ID", mProcessName);
                        log("initBugly OK");
                    }
                    // Builds that are not international force the app language to simplified
                    // Chinese on this background thread.
                    if (!Config.IS_INTL) {
                        //切换另一套语言
                        LanguageUtil.setAppLanguage(application, Locale.SIMPLIFIED_CHINESE);
                    }
                    // 等待基础数据初始化完成
                    checkBaseDataInit();
                    //初始化长链接
                    initEzLongLink();
                    // 初始化其他第三方库（只在隐私策略确认后执行，内部有区分）
                    initOtherLibrary();
                    // 设置httpDNS参数
                    HttpDNS.setUserId(LocalInfo.getInstance().getUserID());
                    log("HttpDNS OK");

                    // A failure to create the audio player is printed and ignored, because it is
                    // the last step of this thread.
                    try {
                        // 初始化音频播放
                        AudioPlayUtil.getInstance(application);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
            // ------------------------------------------主进程---初始化完成回调（异步，注意来源）------------------------------------------
            ThreadManager.getLongPool().execute(new Runnable() {
                @Override
                public void run() {
                    // Blocks a pool thread, not the caller, so the listener below runs on that
                    // pool thread after the waits finish or time out.
                    checkApplicationInit();
                    listener.onApplicationInit();
                    log("Application init finish");
                }
            });
            //初始化Flutter
            initFlutter(application);
            // 注册全局广播
            initRegisterReciver();
            //执行图片移动动作
            new MoveImageTaskFinal().execute(application);
        } else {
            // ------------------------------------------其他进程---基础数据初始化（同步）------------------------------------------
            initData(true);
            // ------------------------------------------其他进程---第三方库初始化（同步）------------------------------------------
            //HermesEventBus初始化
            try {
                // Initialised here on the calling thread; any Throwable is printed so a bus
                // failure cannot stop the per-process setup below.
                HermesEventBus.getDefault().init(application);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            // 不同进程各自按需进行第三方库初始化，根据实际需求进行调整
            if (TextUtils.equals(mProcessName, Constant.PROCESS_NAME_AUTOMOBILE)) {
                // Each branch initialises only what its process uses; a process name that matches
                // no branch gets just base data and the event bus before the listener is called.
                PluginUtils.initAutoMobileApplication(application);
                AppManager.initBugly(application, "YOUR_AUTOMOBILE_BUGLY_APP_ID", mProcessName);
                AppManager.initMarsXlog(application, mProcessName);
            } else if (TextUtils.equals(mProcessName, "com.oblatix.enjoylife:pushservice")) {
                // RestfulBaseInfo and UrlManager are set up before initOblatixLog here, and the
                // same order is used in the hybrid branch.
                RestfulBaseInfo.getInstance().init(application, null);
                UrlManager.init(application);
                AppManager.initOblatixLog(application, mProcessName, initTime);
                AppManager.initBugly(application, "YOUR_BUGLY_APP_ID", mProcessName);
                AppManager.initMarsXlog(application, mProcessName);
            } else if (TextUtils.equals(mProcessName, "com.oblatix.enjoylife:hybrid")) {
                RestfulBaseInfo.getInstance().init(application, null);
                UrlManager.init(application);
                AppManager.initOblatixLog(application, mProcessName, initTime);
                AppManager.initBugly(application, "YOUR_BUGLY_APP_ID", mProcessName);
                AppManager.initMarsXlog(application, mProcessName);
                // The router and the datasource run inline (sameThread true), so the datasource is
                // ready before the cookie update and before the listener call.
                initXRouter();
                initDataSource(true);
                if (GlobalVariable.PRIVACY_POLICY_AGREE.get()) {
                    WebUtil.updateCookie();
                }
            } else if (TextUtils.equals(mProcessName, "com.oblatix.enjoylife:core")) {
                initExclusiveService();
            } else if (TextUtils.equals(mProcessName, "com.oblatix.enjoylife:stable")) {
                AppManager.initBugly(application, "YOUR_BUGLY_APP_ID", mProcessName);
            } else if (TextUtils.equals(mProcessName, "com.oblatix.enjoylife:ysmp")) {
                UrlManager.init(application);
                AppManager.initOblatixLog(application, mProcessName, initTime);
                AppManager.initMarsXlog(application, mProcessName);
                RestfulBaseInfo.getInstance().init(application, null);
                initXRouter();
                initDataSource(true);
                // React Native is set up inline; this path skips the local-data wait that the
                // pooled path in initReactNativeSdk uses.
                initReactNativeSdk(true);
            }
            // Called synchronously on the calling thread. Every step above has already run inline,
            // so the callback needs no waiting, unlike the main process path.
            listener.onApplicationInit();
        }

        // Only the main process records a start-up time and may start the permission-dependent
        // work now. Below Android 6 permissions count as granted; otherwise initWithPermission is
        // not started from here.
        if (TextUtils.equals(mProcessName, "com.oblatix.enjoylife")) {
            LocalInfo.getInstance().setStartInitTime(System.currentTimeMillis());
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || PermissionHelper.isForcePermissionsGranted(application)) {
                // A no-argument Handler binds to the calling thread's Looper, so init must run on
                // a thread that has one. Posting defers initWithPermission until after the current
                // message, so init returns first.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        initWithPermission();
                    }
                });
            }
        }
    }

    /**
     * Starts a Flutter engine ahead of use and caches it under a fixed id, so a later Flutter
     * screen can attach to an engine that is already running.
     */
    public void initFlutter(Context context) {
        log("init flutter start");

        try {
            // Any Throwable from engine creation or plugin registration is printed, so a Flutter
            // failure cannot abort the rest of main-process start-up.
            FlutterEngine flutterEngine = new FlutterEngine(context);
            // The initial route has to be set before the Dart entrypoint runs; Flutter reads it
            // only when execution starts.
            flutterEngine.getNavigationChannel().setInitialRoute("TimeLineVerticalWidget");
            flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
            // 保存到缓存中
            FlutterEngineCache.getInstance().put("flutter_engine_id_vertical", flutterEngine);

            // 通过 ShimPluginRegistry 注册插件
            ShimPluginRegistry shimPluginRegistry = new ShimPluginRegistry(flutterEngine);
            // Registers the native layout factory through the shim registry on the same cached
            // engine.
            NativeFlutterLayoutFactory.registerWith(shimPluginRegistry);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        log("init flutter end");
    }

    /**
     * Runs only once, and only in the main process. The otherLibraryInit guard turns later calls
     * into no-ops, whether they come from the Handler post in init or from another place.
     */
    public void initWithPermission() {
        if (mainProcess && !otherLibraryInit) {
            log("start application init with permission");
            //设置关闭媒体文件扫描
            try {
                // Repeats the no-media marking for the internal file path, now that storage
                // permission is expected to be granted.
                FileUtil.setNoMediaFlag(new File(LocalInfo.getFilePath()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            //图片缓存目录重命名
            renameCacheDir();

            new Thread() {
                @Override
                public void run() {
                    // Old log files are pruned first, then steps run in dependency order: waiting
                    // for the datasource comes before the upgrade manager, and waiting for dclog
                    // comes before Mars Xlog and the log server URL.
                    super.run();

                    //删除过期的日志文件
                    LogFileUtil.deleteExpiredLogFile(10);

                    // 等待数据库初始化完成
                    checkDataSourceInit();
                    // 升级初始化
                    DeviceUpgradeManager.getInstance(application).initListener();
                    // Reached after at most one 5 s wait for the datasource, so it may run even if
                    // the datasource is not ready yet.
                    log("DeviceUpgradeManager OK");
                    // 等待dclog初始化完成
                    checkDclogInit();
                    // Mars Xlog初始化
                    AppManager.initMarsXlog(application, processName);
                    log("initMarsXlog OK");
                    // 设置dclog服务地址
                    if (Config.LOGGING) {
                        // The same base URL goes to OblatixLog as is and to HttpDNS with
                        // "/statistics.do" appended; for a base B, HttpDNS receives
                        // B/statistics.do.
                        String dclogUrl = UrlManager.getInstance().getUrl(UrlManager.URL_DCLOG);
                        OblatixLog.setLogServer(dclogUrl);
                        // The statistics path is appended to the same dclog base URL given to
                        // OblatixLog.
                        HttpDNS.setDclogUrl(dclogUrl + "/statistics.do");
                    }
                    log("other library init OK");
                }
            }.start();
            // Set on the calling thread right after the worker starts, so it means the work was
            // scheduled, not that it finished.
            otherLibraryInit = true;
        }
    }

    /**
     * Called after the user accepts the privacy policy; it does nothing until PRIVACY_POLICY_AGREE
     * is true and then reruns the consent-gated steps that init skipped.
     */
    public void initWithPrivacyPolicy() {
        if (GlobalVariable.PRIVACY_POLICY_AGREE.get()) {
            // Bugly初始化
            AppManager.initBugly(application, "YOUR_BUGLY_APP_ID", processName);
            // For a non-main process on Android 9+, this sets the WebView data suffix that init
            // skipped before consent.
            webviewSetPath(processName);
            log("initBugly OK");
            WebUtil.updateCookie();
            // Returns at once if React Native is already set up; otherwise it queues the pooled
            // setup, which waits for local data.
            initReactNativeSdk(false);
            // initEzLongLink can block this caller for up to 5 s each on base and local data
            // before it starts the long link.
            initEzLongLink();
            initRegisterReciver();
            //其他第三方库初始化
            initOtherLibrary();

            // The user agent is built again now that consent is given; init built it before
            // consent as well.
            LocalInfo.getInstance().initUserAgentString(application);
        }
    }

    /**
     * 全局广播注册
     */
    private void initRegisterReciver() {
    }

    /**
     * 独立的常驻进程
     */
    public void initExclusiveService() {
    }

    // -----------------------------------------初始化子方法-----------------------------------------

    /**
     * 初始化Activity监听
     */
    private void initActivityCallBack() {
        // A failure to register is printed and ignored; the React Native wait on activity creation
        // is then lost, but start-up goes on.
        try {
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                    //打开rn页面时等待rn sdk初始化完成
                    try {
                        // Only React Native activities wait. The wait runs on the thread that
                        // creates the activity and can take up to three 5 s waits in
                        // checkReactNativeInit.
                        if (activity instanceof EZReactActivity) {
                            checkReactNativeInit();
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {

                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {

                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {

                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {

                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 初始化基础数据
     */
    private void initData(boolean sameThread) {
        // With sameThread true, both steps run inline and baseDataInit and localDataInit stay
        // false. With false, one worker thread runs them in order and raises each flag.
        if (sameThread) {
            //在当前线程执行
            GlobalVariable.init(application);
            log("base data init OK");
            LocalInfo.getInstance().initData();
            log("local data init OK");
        } else {
            // 基础数据和本地数据有依赖，必须放在一条线上
            new Thread() {
                @Override
                public void run() {
                    // Priority -20 is the most favoured Linux nice value, so this thread runs
                    // ahead of the library thread.
                    super.run();
                    //android系统设置线程优先级
                    android.os.Process.setThreadPriority(-20);

                    //-----------------------------------------基本数据
                    if (!baseDataInit) {
                        GlobalVariable.init(application);
                        GlobalVariable.APP_IS_BACKGROUND.set(false);
                        GlobalVariable.ACTIVITY_COUNT.set(0);
                        // The flag is set and notifyAll called under baseDataMutex, so a waiter in
                        // checkBaseDataInit that already holds its re-check cannot miss the
                        // signal.
                        synchronized (baseDataMutex) {
                            baseDataInit = true;
                            baseDataMutex.notifyAll();
                        }
                        log("base data init OK");
                    }
                    //-----------------------------------------本地数据
                    if (!localDataInit) {
                        // LocalInfo.initData runs after at most one 5 s wait for the datasource;
                        // outside the main process that wait returns at once.
                        checkDataSourceInit();
                        LocalInfo.getInstance().initData();
                        synchronized (localDataMutex) {
                            localDataInit = true;
                            localDataMutex.notifyAll();
                        }
                        log("local data init OK");
                    }
                }
            }.start();
        }
    }

    /**
     * 初始化ReactNative
     */
    private void initReactNativeSdk(boolean sameThread) {
        // Fast exit once set up; the inline path below sets the flag without taking
        // reactNativeSdkMutex.
        if (reactNativeSdkInit) {
            return;
        }
        if (sameThread) {
            //在当前线程执行
            log("initReactNativeSdk start");
            RNActivityUtils.initReactContextManager(application);
            log("initReactNativeSdk finish");
            reactNativeSdkInit = true;
        } else {
            ThreadManager.getLongPool().execute(new Runnable() {
                @Override
                public void run() {
                    // The whole setup runs while holding reactNativeSdkMutex. A thread in
                    // checkReactNativeInit that arrives mid-setup blocks on entering the lock and
                    // then sees the flag already true.
                    synchronized (reactNativeSdkMutex) {
                        if (!reactNativeSdkInit) {
                            log("initReactNativeSdk start");
                            // Waits up to 5 s for local data before creating the React context
                            // manager.
                            checkLocalDataInit();
                            RNActivityUtils.initReactContextManager(application);
                            log("initReactNativeSdk finish");
                            reactNativeSdkInit = true;
                            reactNativeSdkMutex.notifyAll();
                        }
                    }
                }
            });
        }

    }

    /**
     * 配置数据库状态（异步）&& 初始化realm数据库
     */
    private void initDataSource(boolean sameThread) {
        //子进程放主线程
        if (sameThread) {
            // The inline and pooled branches run the same steps; the flag keeps a repeat call from
            // running Realm and the managers again.
            if (!dataSourceInit) {
                EZDataSource.loggable = false;
                // The datasource memory cache is turned on only when the process name equals the
                // main process name, so the hybrid and ysmp processes run without it.
                EZDataSource.memoryCache = TextUtils.equals(processName, "com.oblatix.enjoylife");
                // Realm.init must run before DbManager and RealmManager, which come after it.
                Realm.init(application);
                DbManager.init(application);
                RealmManager.init(application);
                // Flag and notifyAll under dataSourceMutex release threads blocked in
                // checkDataSourceInit.
                synchronized (dataSourceMutex) {
                    dataSourceInit = true;
                    dataSourceMutex.notifyAll();
                }
                log("datasource init OK");
            }
        } else {
            //放线程池
            ThreadManager.getLongPool().execute(new Runnable() {
                @Override
                public void run() {
                    // The pooled branch checks the flag when the task runs, not when it is queued.
                    if (!dataSourceInit) {
                        EZDataSource.loggable = false;
                        EZDataSource.memoryCache = TextUtils.equals(processName, "com.oblatix.enjoylife");
                        Realm.init(application);
                        DbManager.init(application);
                        RealmManager.init(application);
                        synchronized (dataSourceMutex) {
                            dataSourceInit = true;
                            dataSourceMutex.notifyAll();
                        }
                        log("datasource init OK");
                    }
                }
            });
        }
    }

    /**
     * 初始化RxJava异常处理
     */
    private void initRxJava() {
        // Installs RxJava's global error handler. Errors RxJava cannot deliver, such as those that
        // arrive after disposal, come here instead of reaching the thread's uncaught exception
        // handler.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                //RxJava 内部异常会在此处统一捕获
                LogUtil.d("ApplicationInitializer", "setErrorHandler accept");
                throwable.printStackTrace();
                // Each error is reported with the tag "RxJavaErrorHandler", code -1 and no
                // message, and the Throwable is passed along.
                CommonUtils.reportError(application, "RxJavaErrorHandler", -1, null, throwable);
            }
        });
    }

    /**
     * 初始化路由
     */
    private void initXRouter() {
        //XRouter
        if (Config.LOGGING) {
            // Router logging and debug mode follow the build-level Config.LOGGING switch.
            XRouter.openLog();
            XRouter.openDebug();
            XRouter.printStackTrace();
        }
        // Scheme and authority are set before XRouter.init, so the router starts with them.
        XRouter.setScheme("yx");
        XRouter.setAuthority("com.oblatix.enjoylife");
        XRouter.init(application);
        log("xrouter init OK");
    }

    /**
     * 创建Dclog配置初始化
     */
    private void initDclog() {
        // Only the main process uses this pooled init. Other processes call initOblatixLog directly
        // in init.
        if (!mainProcess) {
            return;
        }
        // Only one pool task is queued per flag state. That task waits up to 5 s for base data and
        // then initialises the log with the start time recorded in init.
        if (!dclogInit) {
            ThreadManager.getLongPool().execute(new Runnable() {
                @Override
                public void run() {
                    checkBaseDataInit();
                    AppManager.initOblatixLog(application, initTime);
                    // The flag and notifyAll release checkDclogInit, which initWithPermission uses
                    // before it configures Mars Xlog and the log server.
                    synchronized (dclogMutex) {
                        dclogInit = true;
                        dclogMutex.notifyAll();
                    }
                    log("dclog init OK");
                }
            });
        }
    }

    /**
     * 初始化长连接(内部有区分)
     */
    private void initEzLongLink() {
        // Runs on the caller's thread and may block it for up to 5 s each on base and local data
        // before the long link starts.
        if (GlobalVariable.PRIVACY_POLICY_AGREE.get()) {
            checkBaseDataInit();
            checkLocalDataInit();
            EzPushUtils.initEzLongLink(application);
            log("Long Link OK");
        }
    }

    /**
     * 初始化其他第三方库(同步执行)
     */
    private void initOtherLibrary() {
        //只有已经同意隐私政策，才进行以下的第三方库初始化
        if (!GlobalVariable.PRIVACY_POLICY_AGREE.get()) {
            return;
        }
        // The Wi-Fi MAC address is read and stored only after privacy consent, through the guard
        // above.
        AppManager.getInstance().setWifiMacAddress(NetworkUtil.getWifiMacAddress(application));
        WebUtil.updateCookie();
        log("WebUtil OK");
    }

    /**
     * 等待基础数据初始化完成
     */
    private void checkBaseDataInit() {
        // The unlocked read of the volatile flag lets later callers skip the lock. The locked
        // re-check covers a flag set between the two reads.
        if (baseDataInit) {
            log("baseData already init");
            return;
        }
        synchronized (baseDataMutex) {
            try {
                if (baseDataInit) {
                    log("baseData already init");
                    return;
                } else {
                    log("baseData not init yet,wait");
                    // Waits once, for at most 5 s, and does not loop. The method returns after a
                    // notify, a timeout or a spurious wake-up, so callers cannot assume
                    // baseDataInit is true. If base data takes 7 s, the caller continues at 5 s.
                    baseDataMutex.wait(5000);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                log("baseData check interrupt,return");
                return;
            }
        }
        log("baseData init ok,return");
    }

    /**
     * 等待dataSource数据初始化完成
     */
    private void checkDataSourceInit() {
        // Outside the main process this returns at once, even though the hybrid and ysmp branches
        // set the datasource inline.
        if (!mainProcess) {
            //子进程不处理
            return;
        }
        if (dataSourceInit) {
            log("dataSource already init");
            return;
        }
        synchronized (dataSourceMutex) {
            try {
                if (dataSourceInit) {
                    log("dataSource already init");
                    return;
                } else {
                    log("dataSource not init yet,wait");
                    dataSourceMutex.wait(5000);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                log("dataSource check interrupt,return");
                return;
            }
        }
        log("dataSource init ok,return");
    }

    /**
     * 等待dclog初始化完成
     */
    private void checkDclogInit() {
        // Only the main process uses the pooled dclog setup, so other processes return without
        // waiting.
        if (!mainProcess) {
            //子进程不处理
            return;
        }
        if (dclogInit) {
            log("dclogInit already init");
            return;
        }
        synchronized (dclogMutex) {
            try {
                if (dclogInit) {
                    log("dclogInit already init");
                    return;
                } else {
                    log("dclog not init yet,wait");
                    dclogMutex.wait(5000);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                log("dclog check interrupt,return");
                return;
            }
        }
        log("dclog init ok,return");
    }

    /**
     * 等待本地数据初始化完成
     */
    private void checkLocalDataInit() {
        // Same pattern as checkBaseDataInit: a fast unlocked read, a locked re-check and one wait
        // of up to 5 s, after which the method returns whatever the flag holds.
        if (localDataInit) {
            log("localData already init");
            return;
        }
        synchronized (localDataMutex) {
            try {
                if (localDataInit) {
                    log("localData already init");
                    return;
                } else {
                    log("localData not init yet,wait");
                    localDataMutex.wait(5000);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                log("localData check interrupt,return");
                return;
            }
        }
        log("localData init ok,return");
    }

    /**
     * 等待第三方库初始化完成
     */
    private void checkLibraryInit() {
        // Waits on the flag that the main-process library thread raises after AppManager is ready.
        if (libraryInit) {
            log("library already init");
            return;
        }
        synchronized (libraryMutex) {
            try {
                if (libraryInit) {
                    log("library already init");
                    return;
                } else {
                    log("library not init yet,wait");
                    libraryMutex.wait(5000);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                log("library check interrupt,return");
                return;
            }
        }
        log("library init ok,return");
    }

    /**
     * 等待RN lib 初始化完成
     */
    private void checkReactNativeInit() {
        // Unlike the other checks, this one loops. It waits at most three times, 5 s each, so
        // about 15 s in all, and stops early once reactNativeSdkInit turns true.
        if (reactNativeSdkInit) {
            log("ReactNative lib already init");
            return;
        }
        synchronized (reactNativeSdkMutex) {
            if (reactNativeSdkInit) {
                log("ReactNative lib init");
                return;
            }
            int tryCount = 0;
            while (!reactNativeSdkInit) {
                // tryCount goes up only after a wait ends normally, so an interrupted wait is not
                // counted toward the limit of three.
                if (tryCount >= 3) {
                    break;
                }
                try {
                    log("ReactNative lib not init,wait");
                    reactNativeSdkMutex.wait(5000);
                    tryCount++;
                } catch (InterruptedException e) {
                    log("ReactNative lib wait interrupt");
                    e.printStackTrace();
                }
                log("ReactNative lib init finish");
            }
        }
    }

    /**
     * 等待广告 sdk 初始化完成
     */
    private void checkAdSdkInit() {
        // Same single-wait pattern: up to 5 s on adSdkMutex, then return whatever the state.
        if (adSdkInit) {
            log("ad sdk already init");
            return;
        }
        synchronized (adSdkMutex) {
            if (adSdkInit) {
                log("ad sdk init");
                return;
            }
            try {
                log("ad sdk not init,wait");
                adSdkMutex.wait(5000);
            } catch (InterruptedException e) {
                log("ad sdk wait interrupt");
                e.printStackTrace();
            }
            log("ad sdk init finish");
        }
    }

    /**
     * 监听jsonobject解析异常处理
     */
    private void setJsonReaderErrorListener() {
        // Registers a global listener for JSON syntax errors from ReaderTools. Each error is
        // logged and then reported with the class name as tag, code -1 and the stack as message.
        ReaderTools.setListener(new ReaderTools.JsonSyntaxErrorListener() {
            @Override
            public void onJsonSyntaxError(String class_name, String stack) {
                LogUtil.e("ApplicationInitializer", "json syntax exception: " + class_name);
                LogUtil.e("ApplicationInitializer", "json syntax invokeStack: " + stack);
                CommonUtils.reportError(application, class_name, -1, stack, null);
            }
        });
    }

    /**
     * 图片缓存目录重命名
     */
    private void renameCacheDir() {
        // On Android 6+ without storage write permission this does nothing; initWithPermission
        // calls it again once permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(LocalInfo.getInstance().getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Each cache owner renames its own directory; the order only matters if two of them share
        // a path.
        CaptureManagerV3.renameCacheDir(false);
        AlertImageLoader.renameCacheDir(false);
        DetectionInfoCache.renameCacheDir(false);
        DownPictureThread.renameCacheDir(false);
        DevicePicManager.renameCacheDir(false);
        ImageUtil.renameCacheDir();
        DeviceUpgradeManager.renameCacheDir(false);
    }


    /**
     * android 9.0可以多webview开启 根据process设置dataSuffix
     *
     * @param mProcessName 进程名
     */
    private void webviewSetPath(String mProcessName) {
        // From Android 9 a WebView data directory cannot be shared by processes. Each non-main
        // process therefore gets its process name as a suffix, while the main process keeps the
        // default directory.
        if (GlobalVariable.PRIVACY_POLICY_AGREE.get() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //主进程不设置
            if ((TextUtils.equals(mProcessName, "com.oblatix.enjoylife"))) {
                return;
            } else {
                WebView.setDataDirectorySuffix(mProcessName);
            }
        }
    }

    /**
     * 检查应用初始化状态
     */
    public void checkApplicationInit() {
        // In other processes only the base, local and library flags count. In the main process the
        // datasource, dclog and ad flags also send control into the waiting branch.
        if (!baseDataInit || !localDataInit || !libraryInit || (mainProcess && (!dataSourceInit || !dclogInit || !adSdkInit))) {
            log("application library wait init");
            // 等待应用初始化完成
            checkLibraryInit();
            checkBaseDataInit();
            if (mainProcess) {
                checkDataSourceInit();
                checkDclogInit();
            }
            checkLocalDataInit();
            log("application library init finish");
        } else {
            log("application library is already init");
        }
    }

    /**
     * 检查MainTab 所需依赖库的初始化状态
     */
    public void checkMainTabLibInit() {
        // Used before showing the main tab: it blocks the caller through the React Native wait
        // loop, up to about 15 s.
        log("start check mainTab dependency lib");
        checkReactNativeInit();
    }

    /**
     * 初始化广告 Sdk
     */
    private void initAdSdk() {
        // Without privacy consent no task is queued; otherwise a short-pool task does the work.
        if (!GlobalVariable.PRIVACY_POLICY_AGREE.get()) {
            return;
        }
        ThreadManager.getShortPool().execute(new Runnable() {
            @Override
            public void run() {
                // The flag is checked when the task runs, then the task waits for base data and
                // the datasource before it starts the ad SDK.
                if (adSdkInit) {
                    return;
                }
                log("ad sdk init start");
                checkBaseDataInit();
                checkDataSourceInit();
                //初始化sdk
                OblatixAdSdk.INSTANCE.init(application);
                // The flag and notifyAll release threads waiting in checkAdSdkInit.
                synchronized (adSdkMutex) {
                    adSdkInit = true;
                    adSdkMutex.notifyAll();
                }
                log("ad sdk init ok");
            }
        });
    }

    /**
     * Returns the same eagerly created object as the public Instance field.
     */
    public static ApplicationInitializer getInstance() {
        return Instance;
    }

    /**
     * 日志输出
     */
    private void log(String message) {
        // Messages go out at warning level, and only while the static LOGGING field is true.
        if (LOGGING) {
            Log.w(TAG, message);
        }
    }
}
