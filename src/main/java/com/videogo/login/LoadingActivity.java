/*
 * Start screen that decides where the app goes after launch. onCreate passes its work through an
 * AspectJ around closure to onCreateBody, which sets up data, syncs the push setting, may redirect
 * by referrer, inflates the layout, picks an Action in resolveLaunchAction and then runs
 * checkPermissions. The privacy and permission checks end in dispatchAction, which on the main
 * thread either starts loading (guide page, session login on a pool thread, or main tab), opens
 * fingerprint login, goes to main or finishes. The pool-thread login reports back through
 * MyHandler messages 0 and 1, leading to handleLoginSuccess or handleLoginFailed. The fields
 * action, handler and localInfo are shared by all these steps, so initData must run before
 * anything posts to handler.
 */
package com.videogo.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.oblatix.ezvizlog.OblatixLog;
import com.oblatix.xrouter.XRouter;
import com.videogo.R;
import com.videogo.adview.SplashAdView;
import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.alarm.AlarmLogInfoManager;
import com.videogo.alarm.AnalyzePushMessageManager;
import com.videogo.alarm.DoorBellPushAlarm;
import com.videogo.androidpn.AndroidpnReceiver;
import com.videogo.common.ActivityStack;
import com.videogo.common.FingerprintHelper;
import com.videogo.common.HikHandler;
import com.videogo.constant.Config;
import com.videogo.data.user.UserRepository;
import com.videogo.event.MainTabResumEvent;
import com.videogo.eventbus.userevent.ExitLoginPageEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.log.event.EzPushReceiveEvent;
import com.videogo.log.event.PushReceiveEvent;
import com.videogo.main.ApplicationInitializer;
import com.videogo.main.RootActivity;
import com.videogo.message.MessageUtils;
import com.videogo.permission.PermissionHelper;
import com.videogo.personalmanage.personalabout.GuideActivity;
import com.videogo.push.EzPushReceiverInfo;
import com.videogo.push.EzPushUtils;
import com.videogo.pushui.androidpn.PushUiUtil;
import com.videogo.reactnative.navigator.RNBusinessNavigator;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.GlobalVariable;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ShortcutUtils;
import com.videogo.util.ThreadManager;
import com.videogo.xrouter.navigator.ServiceNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 加载窗口
 */
@Route(path = "/main/LoadingActivity", extras = 5)
public class LoadingActivity extends RootActivity {
    /**
     * Millis taken in startLoading just before the session login is queued, then passed to
     * loginWithSession and on to the state messages.
     */
    public long startTime;
    /**
     * 界面部分View
     */
    public SplashAdView splashAdView;
    /**
     * Set by findViews only; while it is null, initView adds no layout listener.
     */
    public android.view.View rootLayout = null;

    /**
     * Created in initData; delayed push replays, the 2 s finish, the delayed push-service start
     * and the login result messages all go through it, and onDestroy passes it to removeHandler.
     */
    public MyHandler handler = null;
    /**
     * 本地信息
     */
    public LocalInfo localInfo = null;

    /**
     * When true and splashAdView exists, both login outcomes only refresh the ad state instead of
     * navigating.
     */
    public boolean splashAdShown = false;
    /**
     * Keeps checkPrivacyPolicy from opening the privacy page more than once per instance when the
     * server keeps answering something other than 1.
     */
    public boolean privacyPageShown = false;

    public enum State {
        LOADING,
        SUCCESS,
        FAILED,
        NOSTATE,
    }

    /**
     * Ignores every message once the activity is finishing, so a late login result cannot navigate
     * from a closing screen. what 0 means the session login succeeded and 1 that it failed, as
     * sent by loginWithSession; other values are dropped.
     */
    public class MyHandler extends HikHandler {

        public MyHandler(Context context) {

            super(context);
        }

        @Override
        public void handleMessage(Message msg) {
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // 登陆成功
                    LoadingActivity.this.handleLoginSuccess();
                    break;
                case 1:
                    LoadingActivity.this.handleLoginFailed();
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * 初始化View
     */
    public final void findViews() {
        // Looks up a view in loading_page, which onCreateBody inflates just before calling this.
        rootLayout = findViewById(R.id.splash_root_layout);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * 初始化数据
     */
    public final void initData() {
        // Must run before goToMain, handleLoginSuccess or the permission flow, which all post to
        // handler; localInfo is the shared LocalInfo singleton.
        handler = new MyHandler(this);
        localInfo = LocalInfo.getInstance();
    }

    /**
     * 设置View显示状态
     */
    public final void initView() {
        // The screen size is stored in LocalInfo; any failure is only printed and start-up goes
        // on.
        try {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            LocalInfo.getInstance().setScreenWidthHeight(dm.widthPixels, dm.heightPixels);

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (rootLayout != null) {
            // The listener is never removed, so each layout pass stores rect.top, the top of the
            // window's visible frame, as the navigation bar height.
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    Rect rect = new Rect();
                    try {
                        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                        LocalInfo.getInstance().setNavigationBarHeight(rect.top);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 登录 当used不为0时，后台自动登录；未保存过账号信息时，跳转至登陆界面。
     *
     */
    public final void startLoading() {
        // In monkey-test runs the guide page and login are skipped entirely.
        if (Config.MONKEY) {
            // 当进行monkey测试的时候，直接跳转到主界面去
            goToMain();
            return;
        }

        // The flag is cleared before leaving so the guide page shows only once; this path does no
        // login.
        if (localInfo.getFirstUsed()) {
            // 第一次使用APP, 跳转到引导页
            localInfo.setFirstUsed(false);

            Intent intent = new Intent(LoadingActivity.this, GuideActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        startTime = System.currentTimeMillis();
        // With a stored refresh session, the blocking login runs on the long pool and its result
        // returns through handler; with none there is nothing to log in with, so the app goes
        // straight to the main tab.
        if (!TextUtils.isEmpty(localInfo.getRfSessionID())) {
            State state = State.LOADING;
            ThreadManager.getLongPool().execute(new Runnable() {
                @Override
                public void run() {
                    loginWithSession(startTime);
                }
            });
        } else {
            goToMain();
        }
    }

    /**
     * Hands off to the fingerprint login screen and closes this one right away.
     */
    public final void goToFingerprintLogin() {
        ActivityUtil.goToFingerprintLogin(this, false);
        LogUtil.d(LoadingActivity.class.getSimpleName(), "toFingerprintLogin");
        finish();
    }

    /**
     * Starts the main tab first; then, for a logged-in user, replays a notification click 200 ms
     * later, with the NOTIFICATION_EXT extras taking priority over a payload parsed from a
     * system-notification click on the same intent. This activity finishes 2000 ms later unless
     * already finishing, which leaves time for the 200 ms replay to run before onDestroy hands
     * handler to removeHandler.
     */
    public final void goToMain() {
        Log.w("ApplicationInitializer", "goto main");
        // Makes sure the libraries the main tab needs are set up before it is launched.
        ApplicationInitializer.getInstance().checkMainTabLibInit();
        ActivityUtil.goToMainTab(this);
        final EzPushReceiverInfo ezPushReceiverInfo = EzPushUtils.parseIntentFromSystemNotificationClick(getIntent());
        if (LocalInfo.getInstance().getIsLogin() && getIntent().hasExtra("NOTIFICATION_EXT")) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handlePushNotification();
                }
            }, 200);
        } else if (LocalInfo.getInstance().getIsLogin() && ezPushReceiverInfo != null) {
            //处理系统通知栏点击进来的消息指令
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handlePushReceiverInfo(ezPushReceiverInfo);
                }
            }, 200);
        }

        // Called after starting the main tab so that transition has no animation.
        overridePendingTransition(0, 0);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    finish();
                }
            }
        }, 2000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Builds the onCreate join point and hands a closure holding this, the bundle and the join
        // point to hookOnActivityCreate; the real work happens in onCreateBody when the closure
        // runs. Any Throwable, checked ones included, leaves unchanged through sneakyRethrow.
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            // The array order must match the indexes LoadingActivity$AjcClosure1.run reads.
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new LoadingActivity$AjcClosure1(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw sneakyRethrow(th);
        }
    }

    /**
     * Static so the closure can call it with the activity as an argument. Order matters:
     * super.onCreate comes before setContentView, initData before anything using handler or
     * localInfo, and the referrer check before inflating, so a redirected launch never builds the
     * layout or registers on EventBus.
     */
    public static final void onCreateBody(LoadingActivity loadingActivity, Bundle bundle, JoinPoint joinPoint) {
        Log.w("ApplicationInitializer", "Loading onCreate");
        ActivityUtil.setLoadingActivityClassName(loadingActivity.getClass().getName());
        loadingActivity.callSuperOnCreate(bundle);
        loadingActivity.enableCutoutMode();

        loadingActivity.initData();
        ActivityStack instance = ActivityStack.getInstance();
        // Registers this instance under its local class name; resolveLaunchAction later reads the
        // stack size to see whether this is the only entry.
        instance.addSingleActivity(loadingActivity.getLocalClassName(), loadingActivity);
        // An empty saved user name means nobody is logged in: push is stopped and the old-settings
        // sync is marked done, so the old message-push flag is never copied in later.
        if (TextUtils.isEmpty(loadingActivity.localInfo.getUserName())) {
            GlobalVariable.PUSH_SWITCH_OLD_SYNC.set(true);
            ActivityUtil.stopPushServer(loadingActivity);
        } else {
            //如果没有切换过新增消息设置开关,需要同步老的消息设置
            if (!GlobalVariable.PUSH_SWITCH_OLD_SYNC.get()) {
                Log.w("LoadingActivity", "PUSH_SWITCH_OLD_SYNC");
                GlobalVariable.PUSH_SWITCH_OLD_SYNC.set(true);
                GlobalVariable.PUSH_SETTING_SWITCH.set(loadingActivity.localInfo.isMessagePush());
            }
        }

        if (loadingActivity.checkReferrerRedirect()) {
            return;
        }
        Log.w("ApplicationInitializer", "Loading Before Inflate");

        loadingActivity.setContentView(R.layout.loading_page);

        // Subscribes to MainTabResumEvent and ExitLoginPageEvent; onDestroy unregisters.
        EventBus.getDefault().register(loadingActivity);

        if (loadingActivity.action == Action.START_LOADING) {
            // 查找View
            loadingActivity.findViews();

            // 配置View属性
            loadingActivity.initView();
        }
        Log.w("ApplicationInitializer", "Loading After Inflate");

        ApplicationInitializer.getInstance().checkApplicationInit();
        Log.w("ApplicationInitializer", "Loading After Library Init");

        loadingActivity.resolveLaunchAction();
        // END_LOADING stops here, skipping permissions and dispatchAction; resolveLaunchAction
        // itself only sets GOTO_MAIN or GOTO_FINGERPRINTLOGIN.
        if (loadingActivity.action == Action.END_LOADING) {
            return;
        }

        // Every remaining path goes through the privacy and permission checks before
        // dispatchAction chooses the target screen.
        loadingActivity.checkPermissions();

    }

    /**
     * Built once in the static initializer and reused by every onCreate call to make its join
     * point.
     */
    public static JoinPoint.StaticPart onCreateStaticPart;

    static {
        ajc$preClinit();
    }

    /**
     * Lets the static onCreateBody reach RootActivity.onCreate, which a static method cannot call
     * through super.
     */
    private void callSuperOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("LoadingActivity.java", LoadingActivity.class);
        // The signature describes onCreate(Bundle savedInstanceState) returning void, the method
        // this join point stands for.
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.login.LoadingActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 97);
    }

    /**
     * The unchecked generic cast lets a checked Throwable leave onCreate, which declares none,
     * without wrapping it; the RuntimeException return type only lets callers write throw and is
     * never actually returned.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public void onDestroy() {
        // Undoes the setup from onCreate: handler goes to removeHandler and the EventBus
        // registration is dropped.
        super.onDestroy();
        // 注销监听
        removeHandler(handler);
        EventBus.getDefault().unregister(this);

        if (splashAdView != null) {
            splashAdView.onDestroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainTabResumEvent baseEvent) {
        // Once the main tab reports it has resumed, this screen is no longer needed; the
        // isFinishing check avoids a second finish next to goToMain's delayed one.
        if (!isFinishing()) {
            finish();
        }
    }


    /**
     * 进入后台
     */
    @Override
    public void onPause() {
        // The ad view is told the foreground state here and in onResume, which also has it
        // re-check its ad state.
        super.onPause();
        if (splashAdView != null) {
            splashAdView.onPause();
            splashAdView.setOnresued(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (splashAdView != null) {
            splashAdView.onResume();
            splashAdView.setOnresued(true);
            splashAdView.updateAdsState();
        }
        Log.w("ApplicationInitializer", "Loading OnResume");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoginPageExitEvent(ExitLoginPageEvent exitLoginPageEvent) {
        // Leaving the login page sends the user on to the main tab from this screen.
        goToMain();
    }

    /**
     * Runs on handler after message 0. The push service starts 1000 ms later only when message
     * push is on; otherwise all notifications are cleared. If the main app is not running the
     * screen simply closes; otherwise a showing splash ad takes over, else checkPrivacyPolicy
     * picks the next step.
     */
    public final void handleLoginSuccess() {
        LogUtil.debugLog("LoadingActivity", "登录成功");
        State state = State.SUCCESS;
        if (localInfo.isMessagePush()) {
            LogUtil.debugLog("LoadingActivity", "自动登录成功，，，，启动推送服务。。。。。");
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    ActivityUtil.startPushServer(LoadingActivity.this);
                }
            }, 1000);

        } else {
            CommonUtils.clearAllNotification(LoadingActivity.this);
        }

        if (!CommonUtils.isMainAppRunning(this)) {
            finish();
            return;
        }


        if (splashAdShown && splashAdView != null) {
            splashAdView.updateAdsState();
        } else {
            Log.w("ApplicationInitializer", "check privacy");
            checkPrivacyPolicy();
        }


    }

    /**
     * Runs on handler after message 1. With no ad showing it still goes to the main tab, but
     * finishes at once instead of waiting for goToMain's 2 s finish.
     */
    public final void handleLoginFailed() {
        LogUtil.debugLog("LoadingActivity", "登录失败");
        State state = State.FAILED;
        if (splashAdShown && splashAdView != null) {
            splashAdView.updateAdsState();
        } else {
            redirectToMain();
            finish();
        }
    }

    /**
     * Reached from permission grant with a code other than -1, from returning from settings, and
     * from cancel, so the flow goes on even when the user backs out; initWithPermission runs
     * before dispatchAction.
     */
    public final void handleForcePermissionGranted() {
        LogUtil.d("LoadingActivity", "handleForcePermission granted");
        ApplicationInitializer.getInstance().initWithPermission();
        dispatchAction();
    }

    /**
     * A grant with request code -1 dispatches directly without initWithPermission; other codes go
     * through handleForcePermissionGranted. Rationale and denied do nothing, so the flow waits
     * there for another callback.
     */
    public PermissionHelper.PermissionListener permissionListener = new PermissionHelper.PermissionListener() {
        @Override
        public void permissionGranted(int requestCode) {
            Log.d("eeeeeee", requestCode + "");
            if (requestCode == -1) {
                Log.w("ApplicationInitializer", "finish check permission");
                dispatchAction();
            } else {

                handleForcePermissionGranted();
            }
        }

        @Override
        public void permissionSetting(int requestCode) {
            handleForcePermissionGranted();
        }

        @Override
        public void permissionRationale(int requestCode) {

        }

        @Override
        public void permissionDenied(int requestCode) {

        }

        @Override
        public void permissionCancel(int requestCode) {
            handleForcePermissionGranted();
        }
    };


    /**
     * Acts only when this is the sole entry on ActivityStack. A known main-tab class name then
     * selects GOTO_MAIN; otherwise fingerprint login is chosen only if the device supports it, the
     * global user has it enabled (a missing map entry counts as off) and a refresh session is
     * stored. With a stack size of 2, for example, action stays START_LOADING.
     */
    public final void resolveLaunchAction() {
        boolean notMainRunning = ActivityStack.getInstance().getSize() == 1;
        if (notMainRunning) {
            if (!TextUtils.isEmpty(ActivityUtil.getMainTabActivityClassName())) {
                LogUtil.infoLog("LoadingActivity", "main is running");
                action = Action.GOTO_MAIN;
                return;
            }
            Boolean fingerprintEnabled = LocalInfo.getInstance().getFingerprintsEnable()
                    .get(LocalInfo.getInstance().getGlobalUserName());
            // 支持指纹、已开启指纹登录且已登录时走指纹登录
            if (FingerprintHelper.isSupport() && fingerprintEnabled != null && fingerprintEnabled
                    && !TextUtils.isEmpty(this.localInfo.getRfSessionID())) {
                action = Action.GOTO_FINGERPRINTLOGIN;
            }
        }
    }

    /**
     * Clears the three notifier-held alarm lists, then rebuilds the alarm from the intent extras.
     * The logged delay is now minus NOTIFICATION_T; without that extra the timestamp is -1, so the
     * delay comes out as now + 1. The receive event is logged even when parsing fails, with notify
     * type and subtype 0.
     */
    public final void handlePushNotification() {
        AlarmLogInfoManager.getInstance().clearAlarmListFromNotifier();
        AlarmLogInfoManager.getInstance().clearDeviceOfflineAlarmList();
        AlarmLogInfoManager.getInstance().clearAllOutsideAlarmList();
        Intent intent = getIntent();
        String id = intent.getStringExtra("NOTIFICATION_ID");
        String msg = intent.getStringExtra("NOTIFICATION_MESSAGE");
        String extra = intent.getStringExtra("NOTIFICATION_EXT");
        long timestamp = intent.getLongExtra("NOTIFICATION_T", -1);
        LogUtil.debugLog("LoadingActivity", "push recieve message:\n" + "notificationExt = " + extra + ";" +
                "\nnotificationMessage = " + msg + "\n");
        AlarmLogInfoEx item = AnalyzePushMessageManager.getAlarmLogInfoFromPushMsg(msg, extra, timestamp);
        long now = System.currentTimeMillis();
        EzPushReceiveEvent ezPushReceiveEvent = new EzPushReceiveEvent(LocalInfo.getInstance().getRealUserName(), id, msg, extra, timestamp, DateTimeUtil.formatTimeToYMDHMS(now), (now - timestamp),
                LocalInfo.getInstance().getUserPhone(), 1, item != null ? item.getNotifyType() : 0, item != null ? item.getSubType() : 0);
        OblatixLog.log(ezPushReceiveEvent);

        if (item == null) {
            return;
        }
        // 上报推送接收日志
        MessageUtils.reportPushReceiveLog(getIntent(), item);
        // Only an action-type notify with a doorbell payload is flagged as opened from a
        // notification; if that doorbell is also valid it is handled as an action message, removed
        // from the notifier list, and normal click handling is skipped.
        DoorBellPushAlarm doorbell = item.getDoorBellPushAlarm();
        boolean isActionMessage = AnalyzePushMessageManager.isActionMessage(item.getNotifyType());
        boolean valid;
        valid = isActionMessage && doorbell != null;
        if (valid) {
            doorbell.setInitByNotification(true);
        }

        if (valid && doorbell.isValid()) {
            PushReceiveEvent reportLog = MessageUtils.buildReportLog(intent, item);
            AndroidpnReceiver.handleActionMessage(this, item, reportLog, intent);
            AlarmLogInfoManager.getInstance().removeAlarmLogInfoFromNotifier(item);
            return;
        }

        // Everything else, including an invalid doorbell, goes through the standard click
        // handling.
        PushUiUtil.handleMessageClick(this, item);
    }

    /**
     * Starts as START_LOADING; resolveLaunchAction may change it, and dispatchAction reads it, for
     * a repost only at the moment the post runs.
     */
    public Action action = Action.START_LOADING;

    public enum Action {
        START_LOADING,
        END_LOADING,
        GOTO_MAIN,
        GOTO_FINGERPRINTLOGIN,
    }

    /**
     * Permission callbacks may arrive off the main thread, so such calls are reposted to handler;
     * both branches use the same switch, and END_LOADING falls to default and just finishes.
     */
    public final void dispatchAction() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            switch (action) {
                case START_LOADING:
                    Log.w("ApplicationInitializer", "start loading biz");
                    startLoading();
                    break;
                case GOTO_MAIN:
                    goToMain();
                    break;
                case GOTO_FINGERPRINTLOGIN:
                    goToFingerprintLogin();
                    break;
                default:
                    finish();
                    break;
            }
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    switch (action) {
                        case START_LOADING:
                            Log.w("ApplicationInitializer", "start loading biz");
                            startLoading();
                            break;
                        case GOTO_MAIN:
                            goToMain();
                            break;
                        case GOTO_FINGERPRINTLOGIN:
                            goToFingerprintLogin();
                            break;
                        default:
                            finish();
                            break;
                    }
                }
            });
        }
    }

    //6.0后在此处申请强制权限
    public final void checkPermissions() {
        Log.w("ApplicationInitializer", "start check permission");
        // The privacy dialog appears only if neither PRIVACY_POLICY_AGREE nor NO_PRIVACY is set.
        // Refused, its callback opens NoPrivacyActivity; agreed, it runs initWithPrivacyPolicy and
        // then repeats the permission steps below, and the return keeps those steps from running
        // twice. If building or showing the dialog throws, the flow falls through to the plain
        // permission check.
        if (!GlobalVariable.PRIVACY_POLICY_AGREE.get() && !GlobalVariable.NO_PRIVACY.get()) {
            try {
                PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(this, () -> {
                    if (GlobalVariable.NO_PRIVACY.get()) {
                        // refused: the page that says what that means and offers to agree
                        startActivity(new Intent(this, NoPrivacyActivity.class));
                        finish();
                        return null;
                    }
                    ApplicationInitializer.getInstance().initWithPrivacyPolicy();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!PermissionHelper.isForcePermissionsGranted(this)) {
                            if (!LocalInfo.getInstance().getPermissionRequest(12)) {
                                dispatchAction();
                            } else
                                PermissionHelper.requestForcePermissions(this, permissionListener);
                        } else {
                            dispatchAction();
                        }
                    } else {
                        dispatchAction();
                    }
                    return null;
                });
                dialog.show();
                return;
            } catch (Exception e) {
                Log.d("ssssss", e.getMessage());
                e.printStackTrace();
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //6.0后申请权限
            if (!PermissionHelper.isForcePermissionsGranted(this)) {
                if (!LocalInfo.getInstance().getPermissionRequest(12)) {
                    dispatchAction();
                } else {
                    PermissionHelper.requestForcePermissions(this, permissionListener);
                }
            } else {
                Log.w("ApplicationInitializer", "finish check permission");
                dispatchAction();
            }
        } else {
            Log.w("ApplicationInitializer", "finish check permission");
            dispatchAction();
        }
    }

    /**
     * From API 22 the first launch records its referrer and intent flags. A later launch whose
     * referrer lacks the fixed package string checked here and differs in referrer or flags skips
     * loading when the main tab class is known: it goes to main and returns true so onCreateBody
     * stops. Example: flags recorded as F, next launch has the same referrer but other flags, so
     * it redirects. Any Throwable is printed and counts as no redirect.
     */
    public final boolean checkReferrerRedirect() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                Uri referrer = getReferrer();
                if (referrer != null) {
                    String referrerName = referrer.toString();
                    if (TextUtils.isEmpty(ActivityUtil.getLaunchReferrer())) {
                        ActivityUtil.setLaunchReferrer(referrerName);
                        ActivityUtil.setLaunchFlag(getIntent().getFlags());
                    } else if (!referrerName.toLowerCase().contains("com.oblatix.enjoylife") &&
                            (!TextUtils.equals(referrerName, ActivityUtil.getLaunchReferrer()) ||
                                    getIntent().getFlags() != ActivityUtil.getLaunchFlag())) {
                        if (!TextUtils.isEmpty(ActivityUtil.getMainTabActivityClassName())) {
                            goToMain();
                            finish();
                            return true;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * From API 28 lets the window extend into short-edge display cutouts; errors are only printed.
     */
    public final void enableCutoutMode() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 一天内已确认同意过隐私政策则直接进入主界面，否则向服务端查询
    public final void checkPrivacyPolicy() {
        // The local agreement counts only if strictly in the past and at most 86,400,000 ms (24 h)
        // old: agreed 23 h ago goes to main with no network call, while 25 h ago or a future time
        // asks the server.
        if (System.currentTimeMillis() - localInfo.getIsAgreePrivacyPolicyTime() > 0 &&
                System.currentTimeMillis() - localInfo.getIsAgreePrivacyPolicyTime() <= 24 * 60 * 60 * 1000) {
            goToMain();
        } else {
            UserRepository.isAgreePrivacyPolicy().asyncRemote(new AsyncListener<Integer, VideoGoNetSDKException>() {
                @Override
                public void onError(VideoGoNetSDKException e) {
                    LogUtil.d("isAgreePrivacyPolicy", "--------" + e.getMessage());
                    // A failed server query still lets the user into the main tab.
                    super.onError(e);
                    goToMain();
                }

                @Override
                public void onResult(Integer result, From from) {

                    LogUtil.d("isAgreePrivacyPolicy", "--------" + result);

                    // Result 1 renews the local agreement time and goes to main; null or any other
                    // value opens the privacy page once and leaves this screen open.
                    if (result != null && result == 1) {
                        localInfo.setIsAgreePrivacyPolicyTime(System.currentTimeMillis());
                        goToMain();
                    } else {
                        if (!privacyPageShown) {
                            RNBusinessNavigator.startRnModulePrivacyPolicy(LoadingActivity.this);
                            privacyPageShown = true;
                        }
                    }
                }
            });
        }
    }

    public final void redirectToMain() {
        goToMain();
    }

    public final void handlePushReceiverInfo(EzPushReceiverInfo ezPushReceiverInfo) {
        // Unlike handlePushNotification, no alarm lists are cleared and a null parse result is
        // still passed to handleMessageClick; the logged delay is now minus the push time.
        LogUtil.i("EzPushUtils", "系统通知点击响应 ezPushReceiverInfo = " + JsonUtils.toJson(ezPushReceiverInfo));
        if (ezPushReceiverInfo == null) {
            return;
        }
        AlarmLogInfoEx item = AnalyzePushMessageManager.getAlarmLogInfoFromPushMsg(ezPushReceiverInfo.getAlert(), ezPushReceiverInfo.getExt(), ezPushReceiverInfo.getPushTime());
        long now = System.currentTimeMillis();
        EzPushReceiveEvent ezPushReceiveEvent = new EzPushReceiveEvent(LocalInfo.getInstance().getRealUserName(), ezPushReceiverInfo.getId(), ezPushReceiverInfo.getAlert(), ezPushReceiverInfo.getExt(), ezPushReceiverInfo.getPushTime(),
                DateTimeUtil.formatTimeToYMDHMS(now), (now - ezPushReceiverInfo.getPushTime()),
                LocalInfo.getInstance().getUserPhone(), 1, item != null ? item.getNotifyType() : 0, item != null ? item.getSubType() : 0);
        OblatixLog.log(ezPushReceiveEvent);

        PushUiUtil.handleMessageClick(this, item);
    }

    /**
     * Runs on a pool thread. The session is checked again here, and an empty one counts as a
     * failed login.
     */
    public final void loginWithSession(long startTime) {
        Log.w("ApplicationInitializer", "start login");
        LogUtil.d("refreshSessionInfo", "refreshSessionInfo------------ 0");
        if (!TextUtils.isEmpty(localInfo.getRfSessionID())) {
            if (XRouter.getRouter().create(ServiceNavigator.class).getLoginService().login(true)) {
                ShortcutUtils.updateUserMicroportalShortcut();
                // Success is posted before fetching terminal status, so the UI goes on without
                // waiting; a failure of that fetch is only printed.
                sendStateMessage(0, startTime);
                Log.w("ApplicationInitializer", "login success");
                try {
                    UserRepository.obtainTerminalStatus().remote();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            }
        }
        // Reached when no session is stored or the login returns false.
        sendStateMessage(1, startTime);
    }

    public final void sendStateMessage(int state, long startTime) {
        sendStateMessageWithArg(state, 0, startTime);
    }

    public final void sendStateMessageWithArg(int state, int arg, long startTime) {
        sendMessageToHandler(state, arg, null, startTime);
    }

    /**
     * Nothing is sent while handler is null, that is before initData; what carries 0 or 1 to match
     * MyHandler's cases, and obj is null on every path shown.
     */
    public final void sendMessageToHandler(int state, int arg, String obj, long startTime) {
        if (handler != null) {
            Message msg = Message.obtain();
            msg.what = state;
            msg.arg1 = arg;
            msg.obj = obj;
            handler.sendMessage(msg);
        }
    }
}
