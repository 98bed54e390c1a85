/*
 * Acts as the Tinker application-like delegate. While the base context attaches, it sets up
 * multidex, MMKV storage, LocalInfo, system-service hooks and Tinker. It then registers a fixed
 * list of module delegates in IApplicationLike.container and forwards the later lifecycle
 * callbacks to that container. onBaseContextAttached must run before onCreate, because it fills
 * mRunningProcessName and the container, which onCreate and the later callbacks read. Startup work
 * is handed to ApplicationInitializer, which reports back through onApplicationInit. A LoginEvent
 * with code 0 triggers the privacy-policy step, but only while the policy is not yet agreed.
 */
package com.videogo.main;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.tencent.mmkv.MMKV;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.videogo.app.AdApplicationLike;
import com.videogo.applicationlike.ApplicationLikeList;
import com.videogo.applicationlike.CommonApplicationLike;
import com.videogo.applicationlike.IApplicationLike;
import com.videogo.applicationlike.PlayerApplication;
import com.videogo.applicationlike.UserDataApplicationLike;
import com.videogo.applicationlike.ValueAddApplication;
import com.videogo.baseplay.applicationlike.BasePlayApplication;
import com.videogo.constant.Config;
import com.videogo.eventbus.mixedevent.LoginEvent;
import com.videogo.home.app.HomeApplicationLike;
import com.videogo.hook.HookHelper;
import com.videogo.hook.HookPackageManager;
import com.videogo.hook.HookUtils;
import com.videogo.hybrid.applicationlike.HybridApplication;
import com.videogo.liveplay.applicationlike.LivePlayApplication;
import com.videogo.message.app.MsgApplicationLike;
import com.videogo.multiplay.applicationlike.MultiplayApplication;
import com.videogo.play.component.app.PlayApplication;
import com.videogo.playback.ui.core.PlaybackApplication;
import com.videogo.playbackcomponent.applicationlike.PlayBackApplication;
import com.videogo.playerdata.PlayDataApplication;
import com.videogo.reactnative.applicationlike.ReactNativeApplication;
import com.videogo.tinker.Log.MyLogImp;
import com.videogo.tinker.app.BuildInfo;
import com.videogo.tinker.util.TinkerManager;
import com.videogo.util.CommonUtils;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LanguageUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.Utils;
import com.videogo.yssdk.app.YsSdkApplication;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 继承 DefaultApplicationLike 而不是 Application。
 */
public class CustomApplication extends DefaultApplicationLike implements ApplicationInitializer.ApplicationInitListener {

    public static final String TAG = "CustomApplication";

    /**
     * Name of the process this delegate runs in. It stays null if
     * CommonUtils.getRunningProcessName throws, and then the process-name checks in
     * onConfigurationChanged and onTerminate compare false.
     */
    public String mRunningProcessName = null;
	/**
	 * Set in the constructor to the most recently created delegate, giving static code access to
	 * it.
	 */
	public static CustomApplication INSTANCE = null;

    public CustomApplication(Application application, int tinkerFlags,
                             boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime,
                             long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag,
                applicationStartElapsedTime, applicationStartMillisTime,
                tinkerResultIntent);


		INSTANCE = this;

		// 程序启动 ，开始计时
		Log.w("ApplicationInitializer", "applicationStartElapsedTime = " + applicationStartElapsedTime);
		Log.w("ApplicationInitializer", "applicationStartMillisTime = " + applicationStartMillisTime);
		Log.w("ApplicationInitializer", "currentTime = " + System.currentTimeMillis());

    }

    /**
     * install multiDex before install tinker
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(Context base) {
		Log.w("ApplicationInitializer", "onBaseContextAttached");
        super.onBaseContextAttached(base);
        // Installs the secondary dex files right after the base context attaches, before the
        // hooks, Tinker and module delegates below are touched.
        MultiDex.install(base);

    	// Forces the logging, monkey and feedback flags off on every start, before any of the
    	// setup below runs.
    	Config.LOGGING = false;
    	Config.MONKEY = false;
    	Config.FEEKBACK = false;

        // 获取当前进程名称
        try {
            // A failure here is only printed, so everything after this point, including
            // LocalInfo.init, must accept a null process name.
            mRunningProcessName = CommonUtils.getRunningProcessName(base); 
        } catch (Exception e) {
            e.printStackTrace();
        }
    
	    Log.d(TAG, mRunningProcessName + " onBaseContextAttached");
	    
	    Application application = getApplication();
        initMMKV(application);
        LocalInfo.init(application, mRunningProcessName);

		// Hooks the package, Wi-Fi and location managers for the whole application; onCreate hooks
		// the Wi-Fi manager again for each activity.
		HookPackageManager.hookPackageManager(application);

		//hook wifi
		HookUtils.hookWifiManager(application);

		//hook 地图经纬度获取
		HookHelper.hookLocationManager(application);

		// Tinker is attached before the module delegates are created; any Throwable inside
		// attachTinker is swallowed, so startup continues either way.
		attachTinker(application);

		// Nineteen delegates are added in this order, and only after all are added does the
		// container receive the base context.
		IApplicationLike.container.add(new LivePlayApplication());
		IApplicationLike.container.add(new CommonApplicationLike());
		IApplicationLike.container.add(new AdApplicationLike());
		IApplicationLike.container.add(new PlayDataApplication());
		IApplicationLike.container.add(new BasePlayApplication());
		IApplicationLike.container.add(new PlayApplication());
		IApplicationLike.container.add(new YsSdkApplication());
		IApplicationLike.container.add(new UserDataApplicationLike());
		IApplicationLike.container.add(new MultiplayApplication());
		IApplicationLike.container.add(new ValueAddApplication());
		IApplicationLike.container.add(new PlaybackApplication());
		IApplicationLike.container.add(new MsgApplicationLike());
		IApplicationLike.container.add(new com.videogo.live.app.LivePlayApplication());
		IApplicationLike.container.add(new PlayBackApplication());
		IApplicationLike.container.add(new PlayerApplication());
		IApplicationLike.container.add(new HybridApplication());
		IApplicationLike.container.add(new HomeApplicationLike());
		IApplicationLike.container.add(new ApplicationLikeList());
		IApplicationLike.container.add(new ReactNativeApplication());
		IApplicationLike.container.attachBaseContext(base);
    }

    @Override
    public void onLowMemory() {
        // Each forwarding callback lets the Tinker base handle it first, then passes it to the
        // registered delegates through the container.
        super.onLowMemory();
		IApplicationLike.container.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
		IApplicationLike.container.onTrimMemory(level);
    }

    @Override
    public void onCreate() {
        super.onCreate();

	    // Forces light mode for the whole app at start; getResources and onConfigurationChanged
	    // counteract dark mode again later.
	    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

	    Application application = getApplication();
		ApplicationInitializer initializer = ApplicationInitializer.getInstance();
		// Passes this delegate as the listener, so the initializer's completion comes back through
		// onApplicationInit.
		initializer.init(this, mRunningProcessName, this);

		// Every new activity has its Wi-Fi manager hooked with the activity context before the
		// base lifecycle handling runs.
		application.registerActivityLifecycleCallbacks(new RootActivityLifecycle(mRunningProcessName) {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				HookUtils.hookWifiManager(activity);

				super.onActivityCreated(activity, savedInstanceState);
			}
		});


		//注册EventBus
        EventBus.getDefault().register(this);

		// Delegates receive onCreate only after the initializer has started and the EventBus
		// subscription exists.
		IApplicationLike.container.onCreate();

	}

	/*
	 * 处理隐私政策事件
	 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        Log.d(TAG, "onEventMainThread: " + event.code);
        // Only code 0 is handled, and only while the policy is not yet agreed. The flags flip to
        // agreed and no-privacy off, then the initializer runs its privacy-dependent step. A
        // repeated event finds the flag already set and does nothing.
        if (event.code == 0) {
            if (!GlobalVariable.PRIVACY_POLICY_AGREE.get()) {
                // 用户协议
                GlobalVariable.PRIVACY_POLICY_AGREE.set(true);
                GlobalVariable.NO_PRIVACY.set(false);
				ApplicationInitializer.getInstance().initWithPrivacyPolicy();
            }
        }
    }

	private void initMMKV(Application application) {
		try {
			// Any Throwable from MMKV is printed and swallowed, so the success log below is
			// written even when initialization failed.
			MMKV.initialize(application);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		Log.d(TAG, "mmkv init OK");
	}

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        // Exposes the underlying Application's registration, since this delegate is not itself an
        // Application.
        getApplication().registerActivityLifecycleCallbacks(callback);
    }

    /**
     * 注册Tinker
     */
    private void attachTinker(Application application) {
        try {
            // Order matters: the build markers, both helpers' reference to this delegate, retry
            // and the log implementation are all set before installTinker. Tinker.with then
            // fetches the installed instance.
            BuildInfo.MESSAGE = "I am the base apk";
            BuildInfo.TINKER_ID = "1657281";
            BuildInfo.PLATFORM = "all";
            TinkerHelper.setTinkerApplicationLike(CustomApplication.this);
            TinkerManager.setTinkerApplicationLike(CustomApplication.this);
            TinkerManager.setUpgradeRetryEnable(true);
            TinkerInstaller.setLogIml(new MyLogImp());
            TinkerManager.installTinker(CustomApplication.this);
            Tinker.with(application);
        } catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    public Resources getResources(Resources res) {
    	// Every resources lookup reapplies the app's font scale. When the configuration reports
    	// dark mode, it overwrites uiMode with UI_MODE_TYPE_NORMAL, which also clears the night
    	// bits.
    	Resources resources = super.getResources(res);
    	DisplayMetrics metrics = resources.getDisplayMetrics();
    	Utils.setFontScale(resources, metrics);
        if (Utils.isDarkMode(resources.getConfiguration())) {
            resources.getConfiguration().uiMode = Configuration.UI_MODE_TYPE_NORMAL;
        }
    	return resources;    	
    }

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		Application application = getApplication();

	    Resources resources = application.getResources();

    	// 监听字体变化
        if (newConfig.fontScale != 1) {
        	DisplayMetrics metrics = resources.getDisplayMetrics();
        	Utils.setFontScale(resources, metrics);
        }
        // The check reads the application resources' configuration, not newConfig, and dark mode
        // is only countered by forcing light mode again.
        if (Utils.isDarkMode(resources.getConfiguration())) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

		super.onConfigurationChanged(newConfig);

		// 监听系统语言环境变化
		if (TextUtils.equals(mRunningProcessName, "com.oblatix.enjoylife")) {
			try {
				if (!Config.IS_INTL && TextUtils.equals(LanguageUtil.getConfigLanguage(newConfig), Locale.SIMPLIFIED_CHINESE.getLanguage()) ) {
					LanguageUtil.setAppLanguage(application, Locale.SIMPLIFIED_CHINESE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		IApplicationLike.container.onConfigurationChanged(newConfig);
	}

    /**
     * Public entry for callers once permissions are granted; it only forwards to the container.
     */
    public void onPermissionsGranted() {
    	IApplicationLike.container.onPermissionsGranted();
	}

    @Override
    public void onTerminate() {
        super.onTerminate();

		// Closes the xlog appender before the app manager and the delegates are terminated.
		com.tencent.mars.xlog.Log.appenderClose();

        if (TextUtils.equals(mRunningProcessName, "com.oblatix.enjoylife")) {
            AppManager.getInstance().terminate();
        }

		IApplicationLike.container.onTerminate();
    }

	@Override
	public void onApplicationInit() {
		// Called by ApplicationInitializer when its initialization completes, and relayed to the
		// registered delegates through the container.
		Log.w("ApplicationInitializer", "Application init");

		IApplicationLike.container.onApplicationInit();
	}
}
