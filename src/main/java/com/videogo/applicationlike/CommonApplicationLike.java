/*
 * An Application that also acts as an IApplicationLike module, tying Umeng analytics, the common
 * library (CommonVariable) and business-flow logging to the app lifecycle and to login state.
 * onApplicationInit pre-initialises Umeng at once and does the rest of the setup on the long pool.
 * Full Umeng setup in initUmeng happens only once the privacy-policy flag is set, and is tried
 * again when a UserPrivacyAgreeEvent arrives. onCreate registers with the default EventBus, which
 * lets the three @Subscribe handlers run on background threads. On login, the user is signed into
 * the Umeng profile, and in the main process the crash handler type is synced from remote gray
 * config.
 */
package com.videogo.applicationlike;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.eventbus.UserPrivacyAgreeEvent;
import com.videogo.eventbus.mixedevent.LoginEvent;
import com.videogo.eventbus.mixedevent.LogoutEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.log.flow.biz.BizFlowManager;
import com.videogo.main.AppManager;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.util.CommonUtils;
import com.videogo.util.CommonVariable;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonApplicationLike extends Application implements IApplicationLike {

    public static final String TAG = "CommonApplicationLike";

    /**
     * It is set in attachBaseContext and compared in onLoginEvent to run the crash-handler sync in
     * the main process only.
     */
    public String mProcessName;

    /**
     * 初始化， 统计app 使用情况
     */
    private void initUmeng (){
        //如果没有同意隐私政策，禁止初始化umeng
        if(!GlobalVariable.PRIVACY_POLICY_AGREE.get()){
            // Returning here leaves Umeng only pre-initialised, and onUserPrivacyAgreeEvent calls
            // this again after consent.
            return;
        }

        UMConfigure.init(this.getBaseContext(), UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setCatchUncaughtExceptions(false);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        mProcessName = CommonUtils.getRunningProcessName(base);
        Log.i(TAG, "attachBaseContext:" + mProcessName);
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public void onApplicationInit() {
        LogUtil.i(TAG, "onApplicationInit");

        try {
            //极简初始化
            UMConfigure.preInit(this, null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Inside the task, CommonVariable is set up first, then Umeng, then BizFlowManager.
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                //初始化公共库
                CommonVariable.init(LocalInfo.getInstance().getContext());

                //初始化umeng
                initUmeng();

                //初始化日志
                BizFlowManager.getInstance().init();

            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.i(TAG, "onConfigurationChanged");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.i(TAG, "onCreate");
        // Without this registration, none of the login, logout or privacy handlers are ever
        // called.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLoginEvent(LoginEvent loginEvent) {
        LogUtil.debugLog(TAG, "EventBus LoginEvent");
        //初始化公共库
        CommonVariable.init(this);

        // An empty OAuth value signs in with the user id alone. Otherwise the value is passed as
        // the account provider together with the user id.
        String domain = LocalInfo.getInstance().getOAuth();
        if(TextUtils.isEmpty(domain)){
            MobclickAgent.onProfileSignIn(GlobalVariable.USER_ID.get());
        }else {
            MobclickAgent.onProfileSignIn(domain, GlobalVariable.USER_ID.get());
        }



        //crash处理类型动态切换，仅主进程
        if(TextUtils.equals(mProcessName,"com.oblatix.enjoylife")){
            // The stored type is read before the async request, and the remote result is compared
            // with this snapshot.
            final int crashHandlerType = LocalInfo.getInstance().getCrashHandlerType();
            GrayConfigRepository.getGrayConfig(GrayConfigType.CRASH_HANDLER_TYPE).asyncRemote(new AsyncListener<GrayConfigInfo, VideoGoNetSDKException>() {
                @Override
                public void onResult(GrayConfigInfo info, From from) {
                    if(info!= null){
                        int crashHandlerType_new  = info.getSwitchStatusInt();
                        if(crashHandlerType != crashHandlerType_new){
                            LocalInfo.getInstance().setCrashHandlerType(crashHandlerType_new);

                            // The app re-initialises through AppManager.initBugly only when
                            // switching away from type 2. For example, stored 2 and remote 1 saves
                            // 1 and re-initialises, while stored 1 and remote 2 only saves the new
                            // value.
                            if(crashHandlerType_new !=2 && crashHandlerType ==2){
                                //需要用bugly的， 重新初始化bugly
                                AppManager.initBugly(LocalInfo.getInstance().getApplication(),"YOUR_BUGLY_APP_ID",mProcessName);
                            }
                        }
                    }

                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLogoutEvent(LogoutEvent logoutEvent) {
        LogUtil.debugLog(TAG, "EventBus LogoutEvent");
        //初始化公共库
        CommonVariable.init(this);

        MobclickAgent.onProfileSignOff();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LogUtil.i(TAG, "onLowMemory");
    }

    @Override
    public void onPermissionsGranted() {
        // There is no Application counterpart, so this only logs.
        LogUtil.i(TAG, "onPermissionsGranted");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        LogUtil.i(TAG, "onTerminate");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        LogUtil.i(TAG, "onTrimMemory");
    }

    /**
     * initUmeng checks the privacy flag again itself, so an event received before the flag is set
     * does nothing.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onUserPrivacyAgreeEvent(UserPrivacyAgreeEvent event){
        //同意隐私政策之后，再初始化umeng
        initUmeng();
    }
}
