/*
 * Process-wide singleton holding what the mini-program layer needs: the application, account
 * fields, bundle check URL, host-supplied interfaces and extra React packages. Hosts call the
 * chained setters and then init(), which moves to the main thread, rejects missing required
 * settings, and starts the React Native host, bundle manager and HTTP controller only in the
 * process whose name ends in ":ysmp". setApplication also tracks the resumed Activity for
 * getCurrentActivity. Lazy getters fill pubParams, qrcodeScanner and deviceUuid from defaults on
 * first use.
 */
package com.videogo.ysmp.api;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.AlexanderZaytsev.RNI18n.RNI18nPackage;
import com.BV.LinearGradient.LinearGradientPackage;
import com.airbnb.android.react.lottie.LottiePackage;
import com.beefe.picker.PickerViewPackage;
import com.bolan9999.SpringScrollViewPackage;
import com.brentvatne.react.ReactVideoPackage;
import com.facebook.react.ReactPackage;
import com.github.yamill.orientation.OrientationPackage;
import com.horcrux.svg.SvgPackage;
import com.learnium.RNDeviceInfo.RNDeviceInfo;
import com.ninty.system.setting.SystemSettingPackage;
import com.ocetnik.timer.BackgroundTimerPackage;
import com.reactcommunity.rnlocalize.RNLocalizePackage;
import com.reactnative.ivpusic.imagepicker.PickerPackage;
import com.reactnativecommunity.art.ARTPackage;
import com.reactnativecommunity.cameraroll.CameraRollPackage;
import com.reactnativecommunity.geolocation.GeolocationPackage;
import com.reactnativecommunity.imageeditor.ImageEditorPackage;
import com.reactnativecommunity.netinfo.NetInfoPackage;
import com.reactnativecommunity.viewpager.RNCViewPagerPackage;
import com.reactnativecommunity.webview.RNCWebViewPackage;
import com.rnfs.RNFSPackage;
import com.swmansion.reanimated.ReanimatedPackage;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.ezhybridnativesdk.nativemodules.BundleManager;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.BundlePathInterfaceDef;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.PubParamsInterface;
import com.videogo.ysmp.core.YsmpHttpRequestController;
import com.videogo.ysmp.core.YsmpPackage;
import com.videogo.ysmp.core.YsmpReactNativeHost;
import com.videogo.ysmp.data.MiniAppInfoDataRepository;
import com.videogo.ysmp.util.InnerScanImpl;
import com.videogo.ysmp.util.LogUtil;
import com.zmxv.RNSound.RNSoundPackage;

import fr.greweb.reactnativeviewshot.RNViewShotPackage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.reactnative.maskedview.RNCMaskedViewPackage;

public class YsmpConfig {

    /** application 全局上下文*/
    public Application application;
    /** bundle检查地址*/
    public String bundleCheckUrl;
    /** debug模式*/
    public boolean debug;
    /** 用户信息*/
    public String account = "account_unknown";
    public String userName;
    public String tel;
    public String token;
    public String avatar;
    /**
     * Filled lazily by getDeviceUuid when empty.
     */
    public String deviceUuid;
    /** 页面跳转*/
    public NavigatorInterface navigator;
    /** 公共参数*/
    public PubParamsInterface pubParams;
    /** 二维码*/
    public ScanCodeInterface qrcodeScanner;
    /** 数据上报*/
    public DcLogger dcLogger = DcLogger.DEFAULT;
    /** 设备操作接口*/
    public DeviceInterface deviceInterface;
    /** RN拓展插件*/
    public ReactPackage[] extendReactPackages;
    /** 附加插件*/
    public ReactPackage[] extraReactPackages;
    /** 当前Activity*/
    public Activity currentActivity;

    /**
     * Public and non-final, so it can be replaced; getApplication reads instance.application
     * rather than this.application, so any YsmpConfig object returns the singleton's application.
     */
    public static YsmpConfig instance = new YsmpConfig();

    public static YsmpConfig getInstance() {
        return instance;
    }

    public String getAccount() {
        return account;
    }

    public String getAvatar() {
        return avatar;
    }

    public Application getApplication() {
        return instance.application;
    }

    public String getBundleCheckUrl() {
        return bundleCheckUrl;
    }

    @Nullable
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public DcLogger getDcLogger() {
        return dcLogger;
    }

    public DeviceInterface getDeviceInterface() {
        return deviceInterface;
    }

    /** 手机唯一ID*/
    public String getDeviceUuid() {
        // A null or empty value triggers a fetch of the hard code from EZReactContextManager; if
        // that is also empty, the fetch is repeated on the next call.
        if (TextUtils.isEmpty(deviceUuid)) {
            deviceUuid = EZReactContextManager.getPubParamsInterface().getHardCode();
        }
        return deviceUuid;
    }

    public ReactPackage[] getExtendReactPackages() {
        return extendReactPackages;
    }

    public NavigatorInterface getNavigator() {
        return navigator;
    }

    public PubParamsInterface getPubParams() {
        // init() checks the field itself through requireSet, so this fallback does not satisfy
        // init's requirement that setPubParams was called.
        if (pubParams == null) {
            pubParams = EZReactContextManager.getPubParamsInterface();
        }
        return pubParams;
    }

    public ScanCodeInterface getQrcodeScanner() {
        if (qrcodeScanner == null) {
            qrcodeScanner = InnerScanImpl.get();
        }
        return qrcodeScanner;
    }

    /**
     * Builds a new list on every call: YsmpPackage first, then the bundled library packages in
     * fixed order, then extraReactPackages if set.
     */
    public List<ReactPackage> getRnPackages() {
        List<ReactPackage> reactPackages = new ArrayList<>();
        reactPackages.add(new YsmpPackage());
        reactPackages.add(new SvgPackage());
        reactPackages.add(new RNI18nPackage());
        reactPackages.add(new ReactVideoPackage());
        reactPackages.add(new PickerPackage());
        reactPackages.add(new PickerViewPackage());
        reactPackages.add(new LinearGradientPackage());
        reactPackages.add(new SystemSettingPackage());
        reactPackages.add(new OrientationPackage());
        reactPackages.add(new RNFSPackage());
        reactPackages.add(new RNSoundPackage());
        reactPackages.add(new LottiePackage());//添加Lottie支持
        reactPackages.add(new ReanimatedPackage());
        reactPackages.add(new RNCWebViewPackage());
        reactPackages.add(new NetInfoPackage());
        reactPackages.add(new RNLocalizePackage());
        reactPackages.add(new RNCMaskedViewPackage());
        reactPackages.add(new RNViewShotPackage());
        reactPackages.add(new BackgroundTimerPackage());
        reactPackages.add(new RNDeviceInfo());
        reactPackages.add(new SpringScrollViewPackage());
        reactPackages.add(new GeolocationPackage());
        reactPackages.add(new ARTPackage());
        reactPackages.add(new RNCViewPagerPackage());
        reactPackages.add(new CameraRollPackage());
        reactPackages.add(new ImageEditorPackage());

        if (extraReactPackages != null) {
            reactPackages.addAll(Arrays.asList(extraReactPackages));
        }
        return reactPackages;
    }

    public String getTel() {
        return tel;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public void init() {
        // init must run on the main thread; from any other thread it reposts itself and returns at
        // once, so setup is not done when the call returns.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            new Handler(Looper.getMainLooper()).post(this::init);
            return;
        }
        // requireSet rejects only null, so an empty bundleCheckUrl still passes.
        requireSet(application, "setApplication");
        requireSet(account, "setAccount");
        requireSet(navigator, "setNavigatorInterface");
        requireSet(pubParams, "setPubParams");
        requireSet(bundleCheckUrl, "setBundleCheckUrl");
        // Sends only when debug is true, so setDebug must come before init for it to take effect.
        sendSessionToDemoApp();
        // React Native setup happens only in the ysmp process, in this order: initBasic first,
        // then the host, whose instance BundleManager then receives.
        if (Ysmp.isYsmpProcess(application)) {
            EZReactContextManager.initBasic(application, new BundlePathInterfaceDef(), pubParams);
            YsmpReactNativeHost.init(application, getRnPackages(), debug);
            BundleManager.initBundleInfo(application, YsmpReactNativeHost.getInstance(), getInstance().getBundleCheckUrl(), false);
            YsmpHttpRequestController.setup();
        }
        // Runs in every process that calls init, not only the ysmp one.
        MiniAppInfoDataRepository.registerIpcBroadcastReceiver(application);
        MiniAppInfoDataRepository.update(application);
        LogUtil.i("YsmpConfig-init() isDebug=" + debug + " host:" + getInstance().getPubParams().getHost());
    }

    public boolean isDebug() {
        return debug;
    }

    public YsmpConfig setAccountInfo(String account, String userName, String token, String avatar, String tel) {
        // A null account is mapped back to "account_unknown"; the other fields accept null as
        // given.
        this.account = (account == null) ? "account_unknown" : account;
        this.userName = userName;
        this.tel = tel;
        this.token = token;
        this.avatar = avatar;
        return this;
    }

    public YsmpConfig setApplication(Application application) {
        this.application = application;
        // Each call registers another callback, so calling setApplication twice leaves two
        // callbacks writing currentActivity.
        this.application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // currentActivity follows the most recently resumed Activity and stays set after a
                // pause or stop.
                currentActivity = activity;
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
                // Cleared only when the tracked Activity itself is destroyed; destroying any other
                // Activity leaves it unchanged.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
        return this;
    }

    public YsmpConfig setBundleCheckUrl(String bundleCheckUrl) {
        this.bundleCheckUrl = bundleCheckUrl;
        return this;
    }

    public YsmpConfig setDcLogger(DcLogger dcLogger) {
        this.dcLogger = dcLogger;
        return this;
    }

    public YsmpConfig setDebug(boolean debug) {
        this.debug = debug;
        // Passes the flag and a log prefix to LogUtil, so logging follows the debug setting from
        // this call on.
        LogUtil.config(debug, "YsmpDebugInfo:");
        return this;
    }

    public YsmpConfig setDeviceInterface(DeviceInterface deviceInterface) {
        this.deviceInterface = deviceInterface;
        return this;
    }

    public YsmpConfig setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
        return this;
    }

    public YsmpConfig setExtendReactPackages(ReactPackage... reactPackages) {
        this.extendReactPackages = reactPackages;
        return this;
    }

    public YsmpConfig setExtraReactPackages(ReactPackage... reactPackages) {
        this.extraReactPackages = reactPackages;
        return this;
    }

    public YsmpConfig setNavigator(NavigatorInterface navigatorInterface) {
        this.navigator = navigatorInterface;
        return this;
    }

    public YsmpConfig setPubParams(PubParamsInterface pubParams) {
        this.pubParams = pubParams;
        return this;
    }

    public YsmpConfig setQrcodeScanner(ScanCodeInterface qrcodeScanner) {
        this.qrcodeScanner = qrcodeScanner;
        return this;
    }

    public final void requireSet(Object value, String method) {
        if (value == null) {
            // Thrown from init(), naming the setter that was skipped.
            throw new RuntimeException("初始化YsmpConfig:" + method + "() must be called be called before init()");
        }
    }

    public final void sendSessionToDemoApp() {
        // Reads pubParams through getPubParams, which init has already checked is set.
        if (debug) {

            LogUtil.i("向小程序SDK DEMO APP发送SESSIONID & HOST：" + getInstance().getPubParams().getHost());
            try {
                Intent intent = new Intent("action_to_pass_session_and_host");
                intent.putExtra("sessionId", getInstance().getPubParams().getSessionId());
                intent.putExtra("host", getInstance().getPubParams().getHost());
                // Explicit broadcast to a fixed receiver class in another package; any exception
                // is printed and ignored.
                intent.setClassName("com.ys.rn.demo", "com.ys.rn.demo.DataReceiver");
                getInstance().getApplication().sendBroadcast(intent);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
