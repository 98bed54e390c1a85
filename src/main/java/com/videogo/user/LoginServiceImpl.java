/*
 * Runs the account session lifecycle behind the LoginService router interface: credential and
 * OAuth login, a silent session check on startup, and logout with an optional wipe of local data.
 * After a successful login, runPostLoginTasks and taskWhenLogin fan out many independent fetches
 * (configuration, gray switches, ads, messages, upgrade packages, log upload) onto the shared
 * threadPool. Each fetch stores its result in LocalInfo, GlobalVariable or a manager singleton and
 * usually announces it with an EventBus event. init must run first, because every other method
 * relies on the fields it sets, above all threadPool and context. Login and logout synchronize on
 * the instance, and the silent login waits on loginLock until handleLoginSession reports through
 * loginDone.
 */
package com.videogo.user;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.oblatix.ezvizlog.OblatixLog;
import com.oblatix.httpdns.HttpDNS;
import com.oblatix.xrouter.XRouter;
import com.google.gson.reflect.TypeToken;
import com.videogo.adparam.AdShowRuleGrayInfo;
import com.videogo.alarm.NoticeInfo;
import com.videogo.biz.BizFactory;
import com.videogo.common.NoticeInfoManager;
import com.videogo.constant.UrlManager;
import com.videogo.data.UserVariable;
import com.videogo.data.cloudspace.CloudSpaceRepository;
import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.data.configuration.SystemConfigRepository;
import com.videogo.data.device.DeviceAlarmRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.mall.MallRepository;
import com.videogo.data.mall.StoreRepository;
import com.videogo.data.message.LeaveMessageRepository;
import com.videogo.data.message.MessageRepository;
import com.videogo.data.user.UserRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.devicemgt.upgrade.DeviceAutoUpgradeContract;
import com.videogo.devicemgt.upgrade.DeviceAutoUpgradePresenter;
import com.videogo.devicemgt.upgrade.DeviceUpgradeManager;
import com.videogo.eventbus.mixedevent.DeviceUpgradeConfigEvent;
import com.videogo.eventbus.mixedevent.LoginEvent;
import com.videogo.eventbus.mixedevent.LogoutEvent;
import com.videogo.eventbus.unusedevent.GetMyTagAdEvent;
import com.videogo.eventbus.userevent.AlarmsFrequentDevicesEvent;
import com.videogo.eventbus.userevent.GetInvitationDoneEvent;
import com.videogo.eventbus.userevent.GetTabAdsDoneEvent;
import com.videogo.eventbus.userevent.MessageDoneEvent;
import com.videogo.eventbus.userevent.MineTabVasConfig;
import com.videogo.eventbus.userevent.TabConfigEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.UserFeedBackApi;
import com.videogo.http.bean.user.UserIsNeedReviewResp;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.core.client.RefreshSessionUtil;
import com.videogo.http.data.IAdvertisementBiz;
import com.videogo.leavemessage.LeaveMessageItem;
import com.videogo.log.event.EzPushLoginEvent;
import com.videogo.log.xlog.LogFileUtil;
import com.videogo.main.AppManager;
import com.videogo.message.MessageCtrl;
import com.videogo.model.square.HotBannerInfo;
import com.videogo.model.v3.alarm.TrusteeDeviceStatus;
import com.videogo.model.v3.cloudspace.CloudSpaceAdvertising;
import com.videogo.model.v3.configuration.DeviceUpgradeConfig;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.model.v3.configuration.PersonalConfigInfo;
import com.videogo.model.v3.configuration.TabConfig;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.mall.MallNativeConfigInfo;
import com.videogo.model.v3.mall.MallTitleSetting;
import com.videogo.model.v3.mall.YSPaiNewsInfo;
import com.videogo.model.v3.message.LeaveMessage;
import com.videogo.model.v3.message.PushMessage;
import com.videogo.model.v3.user.AreaInfo;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.push.EzPushUtils;
import com.videogo.remoteplayback.RemoteListUtil;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.req.GetImageCode;
import com.videogo.restful.bean.resp.TabAdsItem;
import com.videogo.restful.bean.resp.friend.FriendInfo;
import com.videogo.restful.bean.resp.square.SquareMessage;
import com.videogo.security.SecuritySpace;
import com.videogo.user.accountmgt.AccountMgtCtrl;
import com.videogo.user.http.data.UserLoadSynchroRepository;
import com.videogo.user.http.data.UserMessageRepository;
import com.videogo.user.http.data.UserOperationRepository;
import com.videogo.user.login.LoginTask;
import com.videogo.user.utils.ActivityUtils;
import com.videogo.user.utils.ShortcutUtils;
import com.videogo.util.CollectionUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.FileUtil;
import com.videogo.util.GlobalVariable;
import com.videogo.util.HomePageCatch;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ThreadManager;
import com.videogo.util.Utils;
import com.videogo.util.WebUtil;
import com.videogo.utils.AdShowRuleUtils;
import com.videogo.xrouter.navigator.DownloadNavigator;
import com.videogo.xrouter.navigator.FriendNavigator;
import com.videogo.xrouter.navigator.PlayerManagerNavigator;
import com.videogo.xrouter.service.LoginService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * App登录相关业务逻辑
 */
@Route(path = "/login/LoginService", extras = 9)
public class LoginServiceImpl implements LoginService {
    public static final String TAG = "LoginServiceImpl";
    /**
     * Counts consecutive failed attempts of syncUserCipherData. It is reset to 0 on success and
     * caps the retries at three in a row.
     */
    public int syncRetryCount = 0;
    public LocalInfo localInfo;
    public VideoGoNetSDK netSdk;
    public Context context;
    public AppManager appManager;
    public LoginTask loginTask;
    public Handler handler;
    /**
     * Time in milliseconds of the last successful notice fetch. getNoticeInfos skips the network
     * call while less than 15 minutes have passed since it, and resetTaskPool sets it back to 0 so
     * the next call fetches at once.
     */
    public long lastNoticeTime;
    /**
     * Set to false by login(boolean) before handleLoginSession is queued, and set to true as the
     * last step of that background task. It is volatile so the waiting thread sees the write even
     * outside loginLock.
     */
    public volatile boolean loginDone = false;
    /**
     * Monitor used only for the bounded wait in login(boolean) and the matching notifyAll in
     * handleLoginSession. It is separate from the instance monitor that the synchronized methods
     * hold.
     */
    public final Object loginLock = new Object();
    /**
     * Shared executor for nearly all background work here. resetTaskPool stops it and replaces it,
     * so each use reads the field afresh rather than keeping a copy.
     */
    public ThreadManager.ThreadPoolProxy threadPool;


    /**
     * Must run before any other method, because it fills the singletons, the thread pool and the
     * context. The context is taken from LocalInfo rather than from the argument. The Handler on
     * the main looper is created only once, even if init is called again.
     */
    @Override
    public void init(Context context) {

        localInfo = LocalInfo.getInstance();
        netSdk = VideoGoNetSDK.getInstance();
        this.context = localInfo.getContext();
        appManager = AppManager.getInstance();
        if (handler == null) {
            handler = new Handler(this.context.getMainLooper());
        }
        threadPool = ThreadManager.getLongPool();
    }

    /**
     * Fetches the captcha image for an account synchronously through Glide. submit().get() blocks
     * the caller until the image decodes, so this belongs off the main thread. The current time
     * appended as random makes every request URL distinct, so Glide's URL-keyed cache does not
     * return an older captcha. Returns null when the wait is interrupted or the load fails.
     */
    @Override
    public Drawable loadImageCodeV3(String areaDomain, String imageCodeBeanV3) {
        GetImageCode imageCodeBeanV21 = new GetImageCode();
        imageCodeBeanV21.setIndexCode(imageCodeBeanV3);
        try {
            String url = areaDomain + "/v3/captcha/?account=" + imageCodeBeanV3 + "&random=" + System.currentTimeMillis();
            Future<Drawable> future = Glide.with(context).asDrawable()
                    .load(url).submit();
            return future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Silent session check that needs no credentials. If more than 24 hours (86,400,000 ms) have
     * passed since REFRESH_SESSION_TIME, it refreshes the session with the stored refresh ID.
     * Otherwise it treats the session as current and only refreshes push while the first push
     * registration has not succeeded. For example, a last refresh 25 hours ago takes the refresh
     * path and may wait up to 3 seconds below. A last refresh 2 hours ago returns true as soon as
     * the background work is queued.
     */
    @Override
    public synchronized boolean login(boolean isRetry) {
        boolean expired = true;
        boolean isDelayTaskEnable = false;

        if (System.currentTimeMillis() - GlobalVariable.REFRESH_SESSION_TIME.get() > 24 * 60 * 60 * 1000L) {
            // Stays -1 if the refresh call throws. The line below treats exactly code 1 as
            // expired, so every other code, -1 included, leaves expired false.
            int code = -1;
            try {
                code = RefreshSessionUtil.refreshSessionInfo(LocalInfo.getInstance().getRfSessionID());
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
                e.printStackTrace();
            }
            // Marks that a refresh was attempted, which is the only case in which this method
            // waits for handleLoginSession.
            isDelayTaskEnable = true;
            expired = code == 1;
        } else {
            if (!EzPushUtils.isEzPushFirstRegisterSuccess()) {
                EzPushUtils.refreshSession();
            }
            expired = false;
        }
        // Cleared before handleLoginSession is queued, so a true value left over from an earlier
        // call cannot end the wait below at once.
        loginDone = false;
        // Both calls return as soon as their work is queued. The session outcome runs on
        // ThreadManager's long pool and the follow-up fetches run on threadPool.
        handleLoginSession(!expired /* 用户没过期 */, isRetry /* 失败重试 */);
        runPostLoginTasks();

        // 会话刷新后等待登录会话处理完成，最多等待3秒
        if (!loginDone && isDelayTaskEnable) {
            // The check is repeated inside the lock. handleLoginSession sets loginDone before it
            // takes loginLock to notify, so a completion between the two checks still needs the
            // lock, gets it only once wait releases it, and its notifyAll then wakes this thread.
            // The 3000 ms limit returns control even if the task never finishes. This thread keeps
            // the instance monitor while it waits, so other synchronized methods block meanwhile.
            synchronized (loginLock) {
                if (!loginDone) {
                    try {
                        loginLock.wait(3 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // True means the session is treated as valid, whether or not the wait above timed out.
        return !expired;
    }

    /**
     * 执行登录后的任务
     */
    public final void runPostLoginTasks() {
        // Queues a single task on threadPool that runs the post-login steps in order. Most of
        // those steps, such as getSystemConfig and loadGrayConfigs, only submit further tasks to
        // the same pool, so their network calls may still be running when LoginEvent is posted at
        // the end. Both the credential login and the silent session check call this.
        threadPool.execute( () -> {
            // Runs first, so that when device info saving is off, cached per-user device data is
            // wiped before the device list is read back from local storage below.
            clearDevSaveInfo(localInfo.getContext());
            checkNeedReview();
            try {
                XRouter.getRouter().create(DownloadNavigator.class).getDownloadService().initDownloadHelper();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reads the full device list from the local source only and passes no listener, so the
            // result is not handled here.
            DeviceRepository.getAllDevice(DeviceDataSource.ALL_FILTER).asyncLocal(null);
            refreshNetworkInfo();

            getSystemConfig();
            loadGrayConfigs();
            fetchCloudSpaceAdvertisement();
            fetchTrusteeStatus();

            WebUtil.updateCookie();

            // The local EventBus gets LoginEvent first and HermesEventBus carries it across
            // processes. If the cross-process post throws, the catch sends the local post again,
            // so in-process subscribers can see the event twice in that case.
            try {
                EventBus.getDefault().post(new LoginEvent(0));
                HermesEventBus.getDefault().post(new LoginEvent(0));
            } catch (Exception e) {
                e.printStackTrace();
                EventBus.getDefault().post(new LoginEvent(0));
            }
        });
    }

    /**
     * Asks the server whether the account needs review, but only while the flag is not yet set and
     * checking is enabled. Once needReview comes back true, later calls make no request. The
     * request runs on threadPool's executor in single-thread mode and on the RxJava io scheduler
     * otherwise. The flag is written on the main thread, and errors are only logged, leaving the
     * flag unchanged.
     */
    public final void checkNeedReview() {
        if (!localInfo.isNeedReview() && localInfo.isNeedCheckReview()) {
            //设置是否需要审核
            RetrofitFactory.create().create(UserFeedBackApi.class)
                    .isNeedReview(0)
                    .subscribeOn(localInfo.isNeedSingleThread() ? Schedulers.from(threadPool.getThreadPool()) : Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<UserIsNeedReviewResp>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(UserIsNeedReviewResp baseResp) {
                            LogUtil.debugLog(TAG, "setCheckNeedReview baseResp.resultCode = " + baseResp.resultCode + "  baseResp.resultDes = " + baseResp.resultDes);
                            localInfo.setIsNeedReview(baseResp.needReview);
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.debugLog(TAG, "setCheckNeedReview onError");
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {
                            LogUtil.debugLog(TAG, "setCheckNeedReview onCompleted");
                        }
                    });
        }
    }


    /**
     * Shorthand that passes isLogin as true, so an inactive logout also clears the stored
     * password.
     */
    @Override
    public synchronized void logout(Context context, boolean isInactive) {
        logout(context, isInactive, true);
    }

    /**
     * Signs the user out in a fixed order. The logout flag stays raised for the whole sequence.
     * With isInactive, the task pool is rebuilt, the version check time is reset, all
     * ThreadManager pools are stopped, pre-connected playback is cleared and cached data is wiped;
     * isLogin additionally clears the saved password. clearDevSaveInfo runs before logoutAccount
     * because its storage is keyed by the global user name, which logoutAccount erases when
     * isInactive.
     */
    @Override
    public synchronized void logout(Context context, boolean isInactive, boolean isLogin) {
        localInfo.setLogout(true);
        try{
            XRouter.getRouter().create(DownloadNavigator.class).getDownloadService().stopDownloadHelper();
        } catch (Exception e){
            e.printStackTrace();
        }
        if (isInactive) {
            // Rebuilds threadPool first, so tasks queued later by this or the next session go to a
            // fresh pool.
            resetTaskPool();
            localInfo.setmCheckVersionLastTime(0L);
            if (isLogin) {
                localInfo.setPassword("");
            }
            LogUtil.debugLog(TAG, "ThreadManager.stopAll");
            ThreadManager.stopAll();
            XRouter.getRouter().create(PlayerManagerNavigator.class).getRealPlayService().clearPreConnect();
        }
        clearDevSaveInfo(context);
        RemoteListUtil.clearTempCloudVideoPassword();
        CommonUtils.clearAllNotification(context);
        // Push is unregistered on every logout, whether or not isInactive is set.
        unregisterPush(context);
        if (isInactive) {
            LogUtil.debugLog(TAG, "Utils.clearData");
            ActivityUtils.clearCacheData(true);
        }
        logoutAccount(context, isInactive);
        // Cleared only after every step above has finished.
        localInfo.setLogout(false);
    }

    /**
     * Stops the current pool and creates a new one: a single-thread pool when LocalInfo asks for
     * one, the long pool otherwise. Clearing lastNoticeTime and mGetNoticeInfosFuture lets the
     * next getNoticeInfos call submit and fetch at once, instead of being held back by the old
     * session's future or its 15-minute window.
     */
    public final void resetTaskPool() {
        LogUtil.debugLog(TAG, "clearTaskWhenLogin");
        if (threadPool != null) {
            threadPool.stop();
            threadPool = null;
        }
        lastNoticeTime = 0L;
        mGetNoticeInfosFuture = null;
        threadPool = localInfo.isNeedSingleThread() ? ThreadManager.getSinglePool() : ThreadManager.getLongPool();
    }

    /**
     * Retries loading synchronized user data with growing delays, at most three attempts in a row.
     * Each failure reschedules on the main-thread handler after 5000 ms times the count: 5 s after
     * the first failure, 10 s after the second and 15 s after the third. The rescheduled call
     * after the third failure finds the count at 3 and stops. A success resets the count, so a
     * later call starts over.
     */
    @Deprecated
    private void syncUserCipherData() {
        if (syncRetryCount < 3) {
            syncRetryCount++;
            threadPool.submit(new Runnable() {
                @Override
                public void run() {
                    UserLoadSynchroRepository.loadUserSynchroData().asyncGet(new AsyncListener<Boolean, VideoGoNetSDKException>() {
                        @Override
                        public void onResult(Boolean result, From from) {
                            syncRetryCount = 0;
                        }

                        @Override
                        public void onError(VideoGoNetSDKException throwable) {
                            handler.postDelayed(LoginServiceImpl.this::syncUserCipherData, 5000 * syncRetryCount);
                        }
                    });
                }
            });
        }
    }

    /**
     * Decides whether the mine tab shows a red dot, based on personal gray configs. The flag is
     * cleared first and set only for a logged-in user, and only when some entry meets every
     * condition: redConfig is 1, its start is before now and its stop after now, nothing is stored
     * under its start time string in PERSONAL_CONFIG_RED_DOT, and any login requirement is met.
     * The first matching entry wins. MineTabVasConfig is posted once on either path, so listeners
     * re-read the flag.
     */
    private void analyzePersonalConfig(List<GrayConfigInfo> grayConfigInfos) {
        localInfo.setMineTabvasNotice(false);
        if (localInfo.getIsLogin()) {
            long now = System.currentTimeMillis();
            if (grayConfigInfos != null && grayConfigInfos.size() > 0) {
                long startTime = 0L;
                long stopTime = 0L;
                for (int i = 0; i < grayConfigInfos.size(); i++) {
                    GrayConfigInfo grayConfigInfo = grayConfigInfos.get(i);
                    if (grayConfigInfo != null) {
                        Type type = new TypeToken<PersonalConfigInfo[]>() {
                        }.getType();
                        // Each gray config's switch status holds a JSON array of personal entries.
                        // A null or empty parse result skips that config.
                        PersonalConfigInfo[] personalConfigInfos = (PersonalConfigInfo[]) JsonUtils.fromJson(grayConfigInfo.getSwitchStatus(), type);
                        if (personalConfigInfos != null && personalConfigInfos.length > 0) {
                            for (PersonalConfigInfo personalConfigInfo : personalConfigInfos) {
                                if (personalConfigInfo != null) {
                                    // Reset for each entry. A blank or unparsable time stays 0,
                                    // and a stop time of 0 is never after now, so such an entry
                                    // shows no dot.
                                    startTime = 0L;
                                    stopTime = 0L;
                                    if (!TextUtils.isEmpty(personalConfigInfo.getStartTime())
                                            && DateTimeUtil.convert19Calender(personalConfigInfo.getStartTime()) != null) {
                                        startTime = DateTimeUtil.convert19Calender(personalConfigInfo.getStartTime()).getTime().getTime();
                                    }
                                    if (!TextUtils.isEmpty(personalConfigInfo.getStopTime())
                                            && DateTimeUtil.convert19Calender(personalConfigInfo.getStopTime()) != null) {
                                        stopTime = DateTimeUtil.convert19Calender(personalConfigInfo.getStopTime()).getTime().getTime();
                                    }
                                    // 配置生效期内且红点尚未被查看过时显示红点
                                    boolean showRedDot = personalConfigInfo.getRedConfig() == 1 && startTime < now && now < stopTime
                                            && TextUtils.isEmpty(context.getSharedPreferences("PERSONAL_CONFIG_RED_DOT", Context.MODE_PRIVATE)
                                            .getString(personalConfigInfo.getStartTime(), ""))
                                            && (personalConfigInfo.getNeedLogin() != 1 || localInfo.getIsLogin());
                                    if (showRedDot) {
                                        localInfo.setMineTabvasNotice(true);
                                        EventBus.getDefault().post(new MineTabVasConfig());
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        EventBus.getDefault().post(new MineTabVasConfig());
    }

    /**
     * Wipes cached device data only when getIsSaveDevInfo is false. The preference files and
     * SecuritySpace stores are named after the current global user name, so this must run while
     * that name is still set. For example, the user name u gives the stores u_devinfo and
     * u_devinfosafemode. The shared LAN device space, the DeviceInfoEx cache and the cloud
     * password map are reset as well.
     */
    @Override
    public void clearDevSaveInfo(Context context) {
        LogUtil.debugLog(TAG, "clearDevSaveInfo");
        if (!localInfo.getIsSaveDevInfo()) {
            String globalUserName = LocalInfo.getInstance().getGlobalUserName();
            context.getSharedPreferences(globalUserName + "_devinfo",
                    Context.MODE_PRIVATE).edit().clear().apply();
            context.getSharedPreferences(globalUserName + "_devinfosafemode",
                    Context.MODE_PRIVATE).edit().clear().apply();
            SecuritySpace.getInstance(context, globalUserName + "_devinfo").clear();
            SecuritySpace.getInstance(context, globalUserName + "_devinfosafemode").clear();
            SecuritySpace.getInstance(context, "lan_device_space").clear();

            DeviceInfoEx.clearCache();
            GlobalVariable.CLOUD_PASSWORD_LIST.set(new HashMap<>());
            LogUtil.d("CloudSafeMode", "clearCache");
        }
    }

    /**
     * Does nothing unless LocalInfo reports a logged-in user. The server logout is tried once and
     * a failure is only printed, so the local session IDs and user ID are cleared either way. With
     * isInactive, it also clears the global user name, detaches the log from the account and posts
     * LogoutEvent across processes and locally. It then removes every sticky event, so none is
     * replayed to subscribers registered for the next account.
     */
    public final void logoutAccount(Context context, boolean isInactive) {
        LogUtil.debugLog(TAG, "logoutAccount");
        if (!localInfo.getIsLogin()) {
            return;
        }
        long time = System.currentTimeMillis();
        try {
            //账号注销
            UserOperationRepository.logout().remote();
        } catch (VideoGoNetSDKException e) {
            e.printStackTrace();
        }

        netSdk.setSessionID("");
        localInfo.setRfSessionID("");
        LocalInfo.getInstance().setUserID("");

        if (isInactive) {
            LocalInfo.getInstance().setGlobalUserName("");
            //切换账号时日志关联账号为空
            OblatixLog.logout();
            // 向跨进程插件发送退出登录的消息
            HermesEventBus.getDefault().post(new LogoutEvent());
            // 订阅注销事件，同步退出登录
            EventBus.getDefault().post(new LogoutEvent());
            // 清除所有粘性事件
            EventBus.getDefault().removeAllStickyEvents();
        }
        Utils.showLogAsyn(context, "帐号注销成功, 耗时：" + (System.currentTimeMillis() - time));
    }

    /**
     * 拉取配置信息列表
     */
    public final void fetchConfigAndAutoUpgrade() {
        // The config list is requested at most once per 12 hours (43,200,000 ms). The timestamp is
        // stored only after getConfigList returns without throwing, so a failed request is tried
        // again on the next call.
        threadPool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    //拉取配置信息列表
                    if (System.currentTimeMillis() - GlobalVariable.OBLATIX_CONFIG_TIME.get() > 12 * 60 * 60 * 1000L) {
                        LogUtil.errorLog(TAG, "getConfigList:获取配置信息接口调用");
                        netSdk.getConfigList();
                        GlobalVariable.OBLATIX_CONFIG_TIME.set(System.currentTimeMillis());
                    } else {
                        LogUtil.errorLog(TAG, "getConfigList 距离上次请求时间过短 不请求");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The auto-upgrade query runs alongside the pooled task, and its result is only logged.
        new DeviceAutoUpgradePresenter().queryDeviceAutoUpgrade(new DeviceAutoUpgradeContract.DeviceAutoUpgradeQueryListenter() {
            @Override
            public void onDeviceAutoUpgradeQueryListenter(int autoUpgrade) {
                LogUtil.debugLog(TAG, "queryDeviceAutoUpgrade autoUpgrade:" + autoUpgrade);
            }
        });
    }

    /**
     * Keeps at most one notice fetch queued or running. A new task is submitted only when there is
     * no earlier future or that future has finished or been cancelled. Inside the task, the
     * network call is skipped when less than 15 minutes (900,000 ms) have passed since the last
     * success. For example, a call 10 minutes after a success submits a task that does nothing.
     */
    @Override
    public void getNoticeInfos() {
        if (mGetNoticeInfosFuture == null || mGetNoticeInfosFuture.isDone() || mGetNoticeInfosFuture.isCancelled()) {
            mGetNoticeInfosFuture = threadPool.submit(new Runnable() {
                @Override
                public void run() {

                    try {
                        if (System.currentTimeMillis() - lastNoticeTime >= 1000 * 60 * 15) { // 15分钟
                            getLatestNoticeInfo();
                            // Updated only when getLatestNoticeInfo returns normally, so a failed
                            // fetch is tried again on the next call.
                            lastNoticeTime = System.currentTimeMillis();
                        }
                    } catch (VideoGoNetSDKException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * 拉取启动页面最新数据
     *
     * @throws VideoGoNetSDKException
     */
    private void getLatestNoticeInfo() throws VideoGoNetSDKException {
        // Requests notices sized for the loading screen as width:height, for example 1080:1920,
        // and hands the resulting list to NoticeInfoManager.
        List<NoticeInfo> noticeInfoList = netSdk.getNoticeForMobileClient(LocalInfo.getInstance().getLoadingWidth() + ":" + LocalInfo.getInstance().getLoadingHeight());
        NoticeInfoManager.getInstance().setNoticeInfoList(noticeInfoList);
    }

    /**
     * Future of the last notice task. It is null before the first call and after resetTaskPool.
     */
    public Future<?> mGetNoticeInfosFuture;

    /**
     * 拉取配置信息
     */
    @Override
    public void getSystemConfig() {
        // The two remote calls sit in separate try blocks, so a failed system config fetch does
        // not stop the P2P config fetch. Nothing here reads their return values.
        threadPool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    SystemConfigRepository.getSystemConfig().remote();
                } catch (VideoGoNetSDKException e) {
                    e.printStackTrace();
                }
                try {
                    SystemConfigRepository.getP2PConfigInfo().remote();
                } catch (VideoGoNetSDKException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * First re-checks the config already stored in TAB_CONFIG, so a valid cached config whose
     * icons are on disk is announced without waiting for the network. It then fetches the latest
     * tab config and passes it to downloadTabIcons, which stores it only once its icons are
     * downloaded.
     */
    @Override
    public void getTabConfig() {
        checkTabConfig();
        threadPool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    GrayConfigInfo grayConfigInfo = GrayConfigRepository.getGrayConfig(GrayConfigType.TAB_CONFIG).remote();
                    if (grayConfigInfo != null) {
                        TabConfig tabConfig = JsonUtils.fromJson(grayConfigInfo.getSwitchStatus(), TabConfig.class);
                        downloadTabIcons(tabConfig);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * tab图标下载
     */
    public final void downloadTabIcons(final TabConfig tabConfig) {
        // Downloads the selected and unselected icons of each tab item through Glide, blocking the
        // pool thread on each future, and records the file paths on the item. The config is stored
        // in TAB_CONFIG and announced through checkTabConfig only after every item has both paths.
        // A null path or any exception leaves the previously stored config in place.
        // checkTabConfig calls back here whenever an icon file is missing.
        if (tabConfig != null) {
            threadPool.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        for (TabConfig.TabItem item : tabConfig.getTabitems()) {
                            // The first load of each URL fetches the image. The asFile load that
                            // follows resolves to a File, whose absolute path is kept on the item.
                            Glide.with(context).load(item.getIconSelectedUrl()).submit().get();
                            Future<File> iconSelectedFuture = Glide.with(context).asFile().load(item.getIconSelectedUrl()).submit();
                            File iconSelectedFile = iconSelectedFuture.get();
                            item.setIconSelectedFilePath(iconSelectedFile.getAbsolutePath());

                            Glide.with(context).load(item.getIconUnselectedUrl()).submit().get();
                            Future<File> iconUnselectedFuture = Glide.with(context).asFile().load(item.getIconUnselectedUrl()).submit();
                            File iconUnselectedFile = iconUnselectedFuture.get();
                            item.setIconUnselectedFilePath(iconUnselectedFile.getAbsolutePath());

                            if (item.getIconSelectedFilePath() == null || item.getIconUnselectedFilePath() == null) {
                                return;
                            }
                        }
                        GlobalVariable.TAB_CONFIG.set(tabConfig);
                        checkTabConfig();
                    } catch (Exception e) {
                        LogUtil.w(TAG, e);
                    }
                }
            });
        }
    }

    /**
     * Fetches the mine-tab ads for this device's hardware code and Android ID, using the same
     * scheduler choice as checkNeedReview and delivering on the main thread. The ad count posted
     * with GetMyTagAdEvent is the first banner's ad index, or 0 for an empty list. Errors are
     * ignored, so no event is posted on failure.
     */
    @Override
    public void getMyAds() {
        String hardwareCode = LocalInfo.getInstance().getHardwareCode();
        String androidId = PrivacyMethod.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        BizFactory.create(IAdvertisementBiz.class).getAdvertisementForMyAd(hardwareCode, androidId)
                .subscribeOn(localInfo.isNeedSingleThread() ? Schedulers.from(threadPool.getThreadPool()) : Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<HotBannerInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<HotBannerInfo> hotBannerInfos) {
                        int adCount = 0;
                        if (hotBannerInfos.size() != 0) {
                            HotBannerInfo adBannerInfo = hotBannerInfos.get(0);
                            adCount = adBannerInfo.getAdIndex();
                        }

                        EventBus.getDefault().post(new GetMyTagAdEvent(hotBannerInfos, adCount));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Replaces the friend module's list of received invitations with the server's. The old list is
     * cleared before inserting, so an empty response leaves it empty. GetInvitationDoneEvent is
     * posted only when the whole sequence succeeds; a failure is only logged.
     */
    @Override
    public void getInviteInfoTask() {
        threadPool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    List<FriendInfo> inviteInfos = netSdk.getInviteFriendList(1, "I");
                    XRouter.getRouter().create(FriendNavigator.class).getFriendModuleService().clearReceiveInviteList();
                    if (inviteInfos != null && inviteInfos.size() > 0) {
                        XRouter.getRouter().create(FriendNavigator.class).getFriendModuleService().insertReceiveInviteList(inviteInfos);
                    }
                    EventBus.getDefault().post(new GetInvitationDoneEvent(true));
                } catch (Exception e) {
                    LogUtil.errorLog(TAG, e.toString());
                }
            }
        });
    }

    /**
     * The LoginTask is built once, with the first activity passed in, and reused on later calls
     * even when they pass a different activity.
     */
    @Override
    public void startInvatePhoneTask(Activity currentActivity) {
        if (loginTask == null) {
            loginTask = new LoginTask(currentActivity);
        }
        loginTask.startInvatePhoneTask();
    }

    /**
     * Starts the per-login background work. Most steps only submit to threadPool, so once queued
     * they run concurrently, with no guaranteed finishing order. getNoticeInfos keeps its own
     * 15-minute throttle and fetchConfigAndAutoUpgrade its 12-hour one.
     */
    @Override
    public void taskWhenLogin() {
        LogUtil.debugLog(TAG, "taskWhenLogin");
        fetchConfigAndAutoUpgrade();
        startDeviceUpgradeCheck();
        checkFrequentAlarmDevices();
        syncTabAds();
        UserRepository.getTerminalStatus();
        fetchLastMessages();
        getNoticeInfos();
        uploadLogs();
    }

    /**
     * 时区&地区配置接口
     */
    @Override
    public void getAreaInfos() {
        // An empty or missing result leaves the previous AREA_LIST untouched instead of clearing
        // it.
        UserOperationRepository.getAreaInfos().asyncRemote(new AsyncListener<List<AreaInfo>, VideoGoNetSDKException>() {
            @Override
            public void onResult(List<AreaInfo> result, From from) {
                if (!CollectionUtil.isEmpty(result)) {
                    UserVariable.AREA_LIST.set(result);
                }
            }
        });
    }

    /**
     * Stores the fetched mall tab config only when its version differs from the one saved in
     * LocalInfo, whether higher or lower. Errors are passed to the listener's default handling.
     */
    @Override
    public void updateMallNativeTabConfigInfo() {
        MallRepository.getNativeConfig().asyncGet(new AsyncListener<MallNativeConfigInfo, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException throwable) {
                super.onError(throwable);
            }

            @Override
            public void onResult(MallNativeConfigInfo result, From from) {
                //与本地存储的手淘tab配置信息对比版本号，版本号不相同则更新缓存
                MallNativeConfigInfo mallNativeConfiginfo = LocalInfo.getInstance().getMallNativeConfiginfo();
                if (result.getVersion() != mallNativeConfiginfo.getVersion()) {
                    LocalInfo.getInstance().setMallNativeConfiginfo(result);
                }
            }
        });
    }
    /**
     * Downloads the mall title JSON on threadPool from the URL registered in UrlManager and stores
     * it in LocalInfo. try-with-resources closes the reader even when parsing throws. Any failure
     * is only printed.
     */
    @Override
    public void updateMallTitleSetting() {
        threadPool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(UrlManager.getInstance().getUrl(UrlManager.URL_MALL_TITLE));
                    URLConnection connection = PrivacyMethod.openConnection(url);
                    connection.connect();
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                        MallTitleSetting result = JsonUtils.fromJson(reader, MallTitleSetting.class);
                        localInfo.setMallTitleSetting(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void updateUserMicroportalShortcut() {
        ShortcutUtils.updateUserMicroportalShortcut();
    }

    /**
     * 检查报警频繁的设备
     */
    public final void checkFrequentAlarmDevices() {
        // Builds the list of frequently alarming devices that are the user's own, not shared, and
        // currently armed. Devices are looked up only in the local device cache. The check runs
        // only if the alarm dialog was last closed more than a day ago (86,400,000 ms) and the
        // defence prompt more than a week ago (604,800,000 ms). For example, a dialog closed 30
        // hours ago with defence closed 3 days ago yields no event.
        threadPool.submit( new Runnable() {
            @Override
            public void run() {
                try {
                    List<String> deviceSerialList = UserMessageRepository.getAlarmsFrequentDevices().remote();
                    if (CollectionUtil.isNotEmpty(deviceSerialList)
                            && System.currentTimeMillis() - GlobalVariable.ALARM_FREQUENT_DIALOG_CLOSE.get() > 24 * 60 * 60 * 1000L
                            //离上一次关闭是否超过1周
                            && System.currentTimeMillis() - GlobalVariable.ALARM_FREQUENT_DEFENCE_CLOSE.get() > 7 * 24 * 60 * 60 * 1000L) {
                        List<String> frequentAlarmList = new ArrayList<>();
                        for (String deviceSerial : deviceSerialList) {
                            DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
                            if (deviceInfo != null && deviceInfo.isDefenceOn() && !deviceInfo.isShare()) {
                                frequentAlarmList.add(deviceSerial);
                            }
                        }
                        if (CollectionUtil.isNotEmpty(frequentAlarmList)) {
                            EventBus.getDefault().post(new AlarmsFrequentDevicesEvent(frequentAlarmList));
                        }
                    }
                } catch (VideoGoNetSDKException e) {
                    e.printStackTrace();
                }
                // Posted after the check whether it produced an event, found nothing or hit a
                // VideoGoNetSDKException.
                EventBus.getDefault().post(new MessageDoneEvent());
            }
        });
    }

    /**
     * Stores whatever the remote call returns in USER_CLOUD_SPACE_ADVERTISING. A failed call
     * leaves the previous value.
     */
    public final void fetchCloudSpaceAdvertisement() {
        threadPool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    CloudSpaceAdvertising ads = CloudSpaceRepository.getCloudSpaceAdvertisement(100000005).remote();
                    UserVariable.USER_CLOUD_SPACE_ADVERTISING.set(ads);
                } catch (VideoGoNetSDKException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取最新设备升级信息
     */
    public final void startDeviceUpgradeCheck() {
        // When the server lists upgrade configs, DeviceUpgradeManager starts downloading the
        // packages, and DeviceUpgradeConfigEvent is posted only if it reports success. A null or
        // empty list deletes the local package directory instead.
        threadPool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    List<DeviceUpgradeConfig> deviceUpgradeConfigs = SystemConfigRepository.getDeviceUpgradeInfos().remote();
                    if (deviceUpgradeConfigs != null && !deviceUpgradeConfigs.isEmpty()) {
                        boolean result = DeviceUpgradeManager.getInstance(context).startDeviceUpgradeDownload(deviceUpgradeConfigs);
                        if (result) {
                            EventBus.getDefault().post(new DeviceUpgradeConfigEvent());
                        }
                    } else {
                        FileUtil.deleteFiles(DeviceUpgradeManager.getDeviceUpgradePackageDir());
                    }
                } catch (VideoGoNetSDKException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 刷新网络
     */
    public final void refreshNetworkInfo() {
        // Runs AppManager's network refresh on threadPool, so the caller, including the post-login
        // task, does not wait for it. Failures are only printed.
        threadPool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    appManager.refreshNetInfo();
                } catch (VideoGoNetSDKException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches all the listed gray switches in one remote request, then applies several of them by
     * reading each back from the local cache. A switch status of 1 turns a feature flag on; any
     * other value or a missing entry turns it off. Ad interval and total time are copied as
     * integers only when present. If any step throws, the remaining settings are skipped, but
     * downAvatarEvent still runs after the catch.
     */
    public final void loadGrayConfigs() {
        threadPool.submit( new Runnable() {
            @Override
            public void run() {
                try {
                    GrayConfigRepository.getGrayConfig(
                            GrayConfigType.DCLOG_LOGIN_ENABLE,
                            GrayConfigType.DCLOG_DETAIL,
                            GrayConfigType.TELEPHONE_ALARM_RN,
                            GrayConfigType.CLOUD_STORAGE_RN,
                            GrayConfigType.CLOUD_MANAGE_RN,
                            GrayConfigType.PLAY_EXPERIMENT_CONFIG,
                            GrayConfigType.USER_SCENE_LOG,
                            GrayConfigType.HUMEN_DETECTION_RN,
                            GrayConfigType.AUTO_CONFIG,
                            GrayConfigType.AD_REFRESH_TIME,
                            GrayConfigType.AD_INTERVAL_TIME,
                            GrayConfigType.AD_TOTAL_TIME,
                            GrayConfigType.CLOUD_SHARE_CONFIG,
                            GrayConfigType.SYSTEM_PERMISSION_SETTING,
                            GrayConfigType.DEEP_LINK_APP,
                            GrayConfigType.HOME_PAGE_WEATHER,
                            GrayConfigType.SPLASH_AD_SHOW_RULE_INFO,
                            GrayConfigType.RESOURCE_PAGE_SIZ,
                            GrayConfigType.RECEIVE_POINTS_CONFIG,
                            GrayConfigType.CLOUD_SPACE_CONFIG
                    ).remote();
                    // The DCLOG settings come from the config types filled by the remote call
                    // above. They are written both to LocalInfo and to OblatixLog, so logging
                    // follows them right away.
                    boolean dcLogEnable = GrayConfigType.DCLOG_LOGIN_ENABLE.getBooleanConfig();
                    LocalInfo.getInstance().setDCLogEnable(dcLogEnable);
                    OblatixLog.enable(dcLogEnable);
                    HashMap<String, Integer> dcLogDetail = (HashMap<String, Integer>) GrayConfigType.DCLOG_DETAIL.getConfig(new TypeToken<HashMap<String, Integer>>() {
                    }.getType());
                    LocalInfo.getInstance().setDCLogDetail(dcLogDetail);
                    OblatixLog.setOptions(OblatixLog.optionsBuilder().detailConfig(dcLogDetail).build());

                    // Inside this task, the name localInfo is a local GrayConfigInfo that shadows
                    // the field, which is why the writes that follow use LocalInfo.getInstance().
                    GrayConfigInfo localInfo = GrayConfigRepository.getGrayConfig(GrayConfigType.RECEIVE_POINTS_CONFIG).local();
                    if(localInfo != null && localInfo.getSwitchStatusInt() == 1){
                        LocalInfo.getInstance().setIntegralEntryEnable(true);
                    } else {
                        LocalInfo.getInstance().setIntegralEntryEnable(false);
                    }

                    localInfo = GrayConfigRepository.getGrayConfig(GrayConfigType.TELEPHONE_ALARM_RN).local();
                    if(localInfo != null && localInfo.getSwitchStatusInt() == 1) {
                        LocalInfo.getInstance().setTelephoneAlarmRN(true);
                    } else {
                        LocalInfo.getInstance().setTelephoneAlarmRN(false);
                    }

                    localInfo = GrayConfigRepository.getGrayConfig(GrayConfigType.PLAY_EXPERIMENT_CONFIG).local();
                    if(localInfo != null && localInfo.getSwitchStatusInt() == 1) {
                        LocalInfo.getInstance().setLivePlayerGrayConfig(true);
                    } else {
                        LocalInfo.getInstance().setLivePlayerGrayConfig(false);
                    }

                    localInfo = GrayConfigRepository.getGrayConfig(GrayConfigType.AUTO_CONFIG).local();
                    if(localInfo != null && localInfo.getSwitchStatusInt() == 1) {
                        LocalInfo.getInstance().setAutoAIGrayConfig(true);
                    } else {
                        LocalInfo.getInstance().setAutoAIGrayConfig(false);
                    }

                    GrayConfigInfo adInterval = GrayConfigRepository.getGrayConfig(GrayConfigType.AD_INTERVAL_TIME).local();
                    if(adInterval != null){
                        LocalInfo.getInstance().setAdInterval(adInterval.getSwitchStatusInt());
                    }

                    GrayConfigInfo adTotal = GrayConfigRepository.getGrayConfig(GrayConfigType.AD_TOTAL_TIME).local();
                    if(adTotal != null){
                        LocalInfo.getInstance().setAdTotalTime(adTotal.getSwitchStatusInt());
                    }

                    // The deep link switch is a JSON array. Each element's text is split on ':',
                    // and the second piece, with double quotes removed, goes into the set that
                    // replaces DEEP_LINK_JUMP.
                    GrayConfigInfo deepLinkConfig = GrayConfigRepository.getGrayConfig(GrayConfigType.DEEP_LINK_APP).local();
                    if (deepLinkConfig != null && !TextUtils.isEmpty(deepLinkConfig.getSwitchStatus())){
                        HashSet<String> deepLinkSet = new HashSet<>();
                        JSONArray jsonArray = new JSONArray(deepLinkConfig.getSwitchStatus());
                        if(jsonArray.length() > 0){
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String deepApp = jsonArray.getJSONObject(i).toString();
                                String[] split = deepApp.split(":");
                                LogUtil.debugLog(TAG,"THIRD APP: " + split[1]);
                                deepLinkSet.add(split[1].replace("\"",""));
                            }
                        }
                        GlobalVariable.DEEP_LINK_JUMP.set(deepLinkSet);
                    }

                    // The splash ad rule is parsed from JSON and handed to AdShowRuleUtils only
                    // when its switch status is not empty.
                    GrayConfigInfo splashAdShowRuleGrayInfo = GrayConfigRepository.getGrayConfig(GrayConfigType.SPLASH_AD_SHOW_RULE_INFO).local();
                    if (splashAdShowRuleGrayInfo != null && !TextUtils.isEmpty(splashAdShowRuleGrayInfo.getSwitchStatus())) {
                        AdShowRuleGrayInfo grayInfo = (AdShowRuleGrayInfo) JsonUtils.fromJson(splashAdShowRuleGrayInfo.getSwitchStatus(), new TypeToken<AdShowRuleGrayInfo>() {
                        }.getType());
                        AdShowRuleUtils.getInstance().setSplashAdShowReuleGrayInfo(grayInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AccountMgtCtrl.downAvatarEvent(false);

            }
        });
    }

    /**
     * Merges the server's tab ads into the list kept in LocalInfo, matching items by order. An
     * empty local list is replaced outright. Otherwise, matched items are updated in place when
     * their badge changed, new orders are appended, and orders the server no longer sends are
     * removed. For example, local orders 1 and 2 against remote orders 2 and 3: item 2 is
     * compared, 3 is added and 1 is dropped, leaving 2 and 3.
     */
    public final void syncTabAds() {
        threadPool.submit( new Runnable() {
            @Override
            public void run() {
                boolean needTabAdsItemSave = false;
                try {
                    List<TabAdsItem> tabAdsItems = VideoGoNetSDK.getInstance().getTabAds();
                    if (localInfo.getTabAdsItems() == null || localInfo.getTabAdsItems().size() == 0) {
                        localInfo.setTabAdsItems(tabAdsItems);
                        needTabAdsItemSave = true;
                    } else {
                        for (TabAdsItem T1 : tabAdsItems) {
                            boolean b = true;
                            if (localInfo.getTabAdsItems() != null) {
                                for (TabAdsItem T2 : localInfo.getTabAdsItems()) {
                                    if (T1.getOrder() == T2.getOrder()) {
                                        b = false;
                                        // Only badge update time and badge icon decide whether a
                                        // matched entry has changed. A difference in any other
                                        // field alone triggers no copy.
                                        boolean changed = !T1.getBadgeUpdateTime().equals(T2.getBadgeUpdateTime()) || !T1.getBadgeIcon().equals(T2.getBadgeIcon());
                                        if (changed) {
                                            T2.copy(T1);
                                            needTabAdsItemSave = true;
                                        }
                                    }
                                }
                                if (b) {
                                    localInfo.getTabAdsItems().add(T1);
                                    needTabAdsItemSave = true;
                                }
                            }
                        }
                        // Walks by index because items are removed during the loop. j-- revisits
                        // the slot that the next item shifted into.
                        for (int j = 0; j < localInfo.getTabAdsItems().size(); j++) {
                            boolean b = true;
                            for (TabAdsItem T3 : tabAdsItems) {
                                if (T3.getOrder() == localInfo.getTabAdsItems().get(j).getOrder()) {
                                    b = false;
                                }
                            }
                            if (b) {
                                localInfo.getTabAdsItems().remove(j);
                                j--;
                                needTabAdsItemSave = true;
                            }
                        }
                    }
                    // Hands the edited list back through the setter. The event carries the server
                    // list, and nothing is saved or posted when no entry changed.
                    if (needTabAdsItemSave) {
                        localInfo.setTabAdsItems(localInfo.getTabAdsItems());
                        EventBus.getDefault().post(new GetTabAdsDoneEvent(tabAdsItems));
                    }
                } catch (VideoGoNetSDKException e) {
                    LogUtil.errorLog(TAG, e.toString());
                }


            }
        });

    }

    /**
     * Refreshes the latest item of each message kind in NoticeInfoManager: leave message, system
     * notice, offline message, live square message and, for shop accounts only, the newest news
     * item, followed by the unread count. Each fetch has its own try block, so one failure does
     * not skip the rest. An empty answer mostly clears the stored item and resets its last time to
     * 0; the system notice instead keeps its previous value.
     */
    public final void fetchLastMessages() {
        threadPool.submit(new Runnable() {
            @Override
            public void run() {
                // 获取最近一条留言消息
                try {
                    List<LeaveMessage> infos = LeaveMessageRepository.getLastOneLeaveMessage(1, "").remote();
                    if (infos != null && infos.size() > 0) {
                        LeaveMessageItem lastMessage = LeaveMessageItem.convertLeaveMessageItem(infos.get(0));
                        NoticeInfoManager.getInstance().setLastLeaveMessage(lastMessage);
                    } else {
                        NoticeInfoManager.getInstance().setLastLeaveMessage(null);
                        LocalInfo.getInstance().setLastLeaveMessgeTime(0);
                    }
                } catch (VideoGoNetSDKException e) {
                    LogUtil.errorLog(TAG, e.getMessage(), e);
                }

                // 获取最近一条系统公告
                try {
                    List<PushMessage> sInfos = MessageRepository.getLastPushMessage(4, null).remote();
                    if (sInfos != null && sInfos.size() > 0) {
                        NoticeInfoManager.getInstance().setLastNoticeMessage(sInfos.get(0));
                    }
                } catch (VideoGoNetSDKException e) {
                    e.printStackTrace();
                }

                // 获取最新一条离线消息
                try {
                    List<PushMessage> offlineInfos = MessageRepository.getLastPushMessage(3, 1).remote();
                    if (offlineInfos != null && offlineInfos.size() > 0) {
                        PushMessage messageInfo = offlineInfos.get(0);
                        NoticeInfoManager.getInstance().setOfflineMessage(messageInfo);
                    } else {
                        NoticeInfoManager.getInstance().setOfflineMessage(null);
                        LocalInfo.getInstance().setLastOfflineMessageTime(0);
                    }
                } catch (VideoGoNetSDKException e) {
                    LogUtil.errorLog(TAG, e.getMessage(), e);
                }
                try {
                    List<SquareMessage> squareMessages = VideoGoNetSDK.getInstance().getSquareMessageList("", 1);
                    if (squareMessages != null && squareMessages.size() > 0) {
                        NoticeInfoManager.getInstance().setLastLiveMessage(squareMessages.get(0));
                    } else {
                        NoticeInfoManager.getInstance().setLastLiveMessage(null);
                        LocalInfo.getInstance().setLastLiveMessageTime(0);
                    }
                } catch (VideoGoNetSDKException e) {
                    e.printStackTrace();
                }

                if (localInfo.isOsShopAccount()){
                    try {
                        YSPaiNewsInfo ysPaiNewsInfo = StoreRepository.getNewestYSPaiMsg().remote();
                        if(ysPaiNewsInfo != null){
                            NoticeInfoManager.getInstance().setYsPaiNewsInfo(ysPaiNewsInfo);
                        } else {
                            NoticeInfoManager.getInstance().setYsPaiNewsInfo(null);
                            LocalInfo.getInstance().setLastYSPaiNewsInfo(0);
                        }
                    } catch (VideoGoNetSDKException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    MessageCtrl.getInstance().fetchUnreadMsgCount();
                } catch (VideoGoNetSDKException e) {
                    LogUtil.errorLog(TAG, e.getMessage(), e);
                }

            }
        });

    }

    /**
     * A null status or a failed call leaves the previous HomePageCatch value in place.
     */
    public final void fetchTrusteeStatus() {
        threadPool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    TrusteeDeviceStatus trusteeDeviceStatus = DeviceAlarmRepository.getUserWatchOverStatus().remote();
                    if (trusteeDeviceStatus != null){
                        HomePageCatch.TRUSTEE_DEVICE_STATUS.set(trusteeDeviceStatus);
                    }
                } catch (VideoGoNetSDKException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Expired log files are deleted before the upload starts.
     */
    public final void uploadLogs() {
        threadPool.submit(new Runnable() {
            @Override
            public void run() {
                LogFileUtil.deleteExpiredLogFile();
                LogFileUtil.uploadLogFile();
            }
        });
    }


    /**
     * Failures are logged and swallowed, so the logout continues with its later steps.
     */
    public final void unregisterPush(Context context) {
        LogUtil.debugLog(TAG, "unregisterPushAccount");
        long time = System.currentTimeMillis();
        try {
            EzPushUtils.unregisterPushAccount(context);
        } catch (final Exception e) {
            e.printStackTrace();
            LogUtil.errorLog(TAG, " push unregisterPushAccount ", e);
        }

    }

    /**
     * Password login with an empty login version, not as a quick login.
     */
    @Override
    public String login(String areaCode, String password, String indexCode) throws VideoGoNetSDKException {
        return login(areaCode, password, indexCode, "", false);
    }

    /**
     * Same as the three-argument login, with an explicit login version.
     */
    @Override
    public String login(String areaCode, String password, String indexCode, String loginVersion) throws VideoGoNetSDKException {
        return login(areaCode, password, indexCode, loginVersion, false);
    }

    /**
     * Full credential login. It fails fast, with a separate error code for each case, when there
     * is no network or when the area code or password is empty. It then marks the privacy policy
     * as agreed and picks one of three calls: OAuth login when an OAuth token is stored, quick
     * login when isFlashLogin is set, and normal login otherwise. Quick and normal login send the
     * MD5 of the password; OAuth login sends it as given. On failure the error is reported, logged
     * and rethrown. On success, push registration is marked done and runPostLoginTasks is queued.
     */
    public synchronized String login(String areaCode, String password, String indexCode, String loginVersion, boolean isFlashLogin) throws VideoGoNetSDKException {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            String errMsg = context.getResources().getString(R.string.network_connection_failure);
            throw new VideoGoNetSDKException(errMsg, 99991, errMsg);
        }
        if (TextUtils.isEmpty(areaCode) || TextUtils.isEmpty(password)) {
            String toString = context.getString(R.string.param_error);
            throw new VideoGoNetSDKException(toString, 99994, toString);
        }

        // Set before the request, so these flags stay set even when the login below fails.
        GlobalVariable.PRIVACY_POLICY_AGREE.set(true);
        GlobalVariable.NO_PRIVACY.set(false);
        String resp = "";
        try {
            String oAuth = localInfo.getOAuth();
            if (TextUtils.isEmpty(oAuth)) {
                if (isFlashLogin) {
                    resp = UserOperationRepository.quickLogin(areaCode, MD5Util.md5Crypto(password)).get();
                } else {
                    resp = UserOperationRepository.login(areaCode, MD5Util.md5Crypto(password), loginVersion, indexCode).get();
                }
            } else {
                resp = UserOperationRepository.oauthLogin(oAuth, areaCode, password, loginVersion).get();
            }
        } catch (VideoGoNetSDKException e) {
            CommonUtils.reportError(context, e.getResultDes(), e.getErrorCode());
            OblatixLog.log(new EzPushLoginEvent(localInfo.getUserName(), 0, localInfo.getSessionID(), localInfo.getUserPhone(), "登录注册长连接失败：" + e.getResultDes()));
            throw e;
        }
        EzPushUtils.saveEzPushFirstRegisterSuccess(true);
        OblatixLog.log(new EzPushLoginEvent(localInfo.getUserName(), 1, localInfo.getSessionID(), localInfo.getUserPhone(), "登录注册长连接成功"));
        runPostLoginTasks();
        return resp;
    }

    /**
     * Announces the stored tab config with TabConfigEvent only when it is enabled, now lies within
     * its start and stop times inclusive, and every item has both icon files on disk. The first
     * item missing either file hands the config to downloadTabIcons and returns without an event;
     * the event then comes from the call downloadTabIcons makes after storing the config. A
     * disabled or out-of-window config produces neither an event nor a download.
     */
    public final void checkTabConfig() {
        final TabConfig tabConfig = GlobalVariable.TAB_CONFIG.get();
        if (tabConfig != null) {
            long now = System.currentTimeMillis();
            if (tabConfig.isEnable() && now >= tabConfig.getStartTime() && now <= tabConfig.getStopTime()) {
                for (TabConfig.TabItem item : tabConfig.getTabitems()) {
                    String selectedPath = item.getIconSelectedFilePath();
                    if (selectedPath != null && new File(selectedPath).exists()) {
                        String unSelectedPath = item.getIconUnselectedFilePath();
                        if (unSelectedPath != null && new File(unSelectedPath).exists()) {
                            continue;
                        } else {
                            downloadTabIcons(tabConfig);
                            return;
                        }
                    } else {
                        downloadTabIcons(tabConfig);
                        return;
                    }
                }
                EventBus.getDefault().post(new TabConfigEvent(tabConfig));
            }
        }
    }

    /**
     * Applies the outcome of the session check on ThreadManager's long pool rather than
     * threadPool. A valid session ties logging and HttpDNS to the user ID when one is set, then
     * fetches the networking and logging gray switches. After an invalid session on a retry, both
     * session IDs are cleared. In every case, including a failed gray config fetch, loginDone is
     * set and loginLock notified last, which releases the waiting login(boolean).
     */
    public final void handleLoginSession(boolean isSuccessFul, boolean isRetry) {
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                String userId = GlobalVariable.USER_ID.get();
                if (isSuccessFul) {
                    if (!TextUtils.isEmpty(userId)) {
                        OblatixLog.login(userId, LocalInfo.getInstance().getSessionID());
                        HttpDNS.setUserId(userId);
                    }


                    try {
                        GrayConfigRepository.getGrayConfig(
                                GrayConfigType.YIBING_PROXY,
                                GrayConfigType.REVERSE_DIRECT,
                                GrayConfigType.YIBING_FOR_UNENCRYPTED,
                                GrayConfigType.NEW_YIBING_FOR_UNENCRYPTED,
                                GrayConfigType.EXPERIENCE_DEVICE,
                                GrayConfigType.MEMBER_CENTRE,
                                GrayConfigType.REACT_NATIVE_DIALOG,
                                GrayConfigType.VTDU_CACHE,
                                GrayConfigType.LOG_ENABLE,
                                GrayConfigType.LOG_UPLOAD,
                                GrayConfigType.LOG_CACHE,
                                GrayConfigType.HTTP_API_LOG
                        ).remote();
                        // HTTP_API_LOG is saved to shared preferences, while LOG_ENABLE is applied
                        // to LogUtil right away.
                        GlobalVariable.getSharedPreferences().putBoolean("HTTP_API_LOG", GrayConfigType.HTTP_API_LOG.getBooleanConfig());
                        LogUtil.setLogEnable(GrayConfigType.LOG_ENABLE.getBooleanConfig());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                } else {
                    if (isRetry) {
                        LocalInfo.getInstance().setRfSessionID("");
                        LocalInfo.getInstance().setSessionID("");
                    }
                }
                // Written before loginLock is taken, which is why login(boolean) checks the flag
                // again inside the lock before waiting.
                loginDone = true;
                synchronized (loginLock) {
                    loginLock.notifyAll();
                }
            }
        });
    }
}
