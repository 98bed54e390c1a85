/*
 * Hosts one mini program's React Native screen. onCreate hands a closure to the
 * YsDeviceInfoInterceptor aspect, and that closure runs the static performOnCreate body: it reads
 * the launch extras, adds identity and account fields from YsmpConfig, builds the delegate and
 * registers as a MiniAppInfoDataRepository listener. Lifecycle, back, key, result and permission
 * calls are forwarded to that delegate, so they need onCreate to have run first, and pause and
 * resume also tell JS the page is disappearing or appearing. EventBus refresh and broadcast events
 * are matched by biz and then merged into the root view's props or emitted to JS. Each
 * registration made at construction or creation is undone in onDestroy.
 */
package com.videogo.ysmp.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.github.yamill.orientation.OrientationModule;
import com.videogo.ezhybridnativesdk.events.EZHybridBroadcastEvent;
import com.videogo.ezhybridnativesdk.events.EZHybridRefreshEvent;
import com.videogo.ysmp.api.YsmpConfig;
import com.videogo.ysmp.data.MiniAppInfoDataRepository;
import com.videogo.ysmp.data.model.MiniAppInfo;
import com.videogo.ysmp.util.LogUtil;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.List;

import javax.annotation.Nullable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity that loads a mini program's React Native component.
 */
public class YsmpReactActivity extends FragmentActivity implements DefaultHardwareBackBtnHandler, PermissionAwareActivity, MiniAppInfoDataRepository.Listener {

    /**
     * Static descriptor of the onCreate join point, built once by ajc$preClinit in the static
     * initializer and passed to Factory.makeJP on every onCreate.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * Record looked up from the launch extras in performOnCreate;
     * onFrequentlyUsedMiniAppInfoChanged later overwrites its common and userAppId fields in
     * place.
     */
    public MiniAppInfo miniAppInfo;
    /**
     * Override for getLocalClassName; performOnCreate sets it to the default class name plus "_"
     * and the biz extra.
     */
    public String localClassName;
    /**
     * Launch extras, enriched in performOnCreate; the same Bundle is returned by getLaunchParams,
     * and the delegate hands it to React as launch options.
     */
    public Bundle params;
    public YsmpReactActivityDelegate delegate;
    public String address;       // 使用activity的hashCode作为出口的key
    public String appIdentify;   // 小程序实例标识，销毁时释放
    public String biz;           // 用于广播事件过滤用
    /**
     * Taken in the constructor, so it marks construction time rather than onCreate; it is passed
     * to JS as timeStart.
     */
    public long startTime;
    /**
     * When false, onConfigurationChanged reports the current resources orientation instead of the
     * new one, so JS sees no rotation; it changes only through setShouldAutorotate.
     */
    public Boolean shouldAutorotate =false;

    /**
     * Builds a launch intent carrying the biz and entry extras. Starting an activity from a
     * non-Activity context needs a new task, so FLAG_ACTIVITY_NEW_TASK is set in that case;
     * setFlags replaces any earlier flags.
     */
    public static Intent newIntent(Context context, String biz, String entry) {
        Intent intent = new Intent(context, YsmpReactActivity.class);
        intent.putExtra("biz", biz);
        intent.putExtra("entry", entry);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Carries no extras; performOnCreate reads the extras and the biz key, so the caller adds them
     * before starting the activity.
     */
    public static Intent newIntent(Context context)
    {
        Intent intent = new Intent(context, YsmpReactActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public YsmpReactActivity(){
        // Registered at construction and unregistered in onDestroy; the biz filter in the handlers
        // only has a value once performOnCreate has run.
        EventBus.getDefault().register(this);
        this.startTime = System.currentTimeMillis();
    }



    /**
     * Returns the ReactNativeHost used for this app.
     */
    public final ReactNativeHost getReactNativeHost() {
        // These three accessors forward to the delegate, which exists only after onCreate has
        // created it.
        return delegate.getReactNativeHost();
    }

    /**
     * Returns the instance of the {@link ReactInstanceManager}.
     *
     * @return The {@link ReactInstanceManager} used to setup the {@code rootView}.
     */
    public final ReactInstanceManager getReactInstanceManager() {
        return delegate.getReactInstanceManager();
    }

    /**
     * Start the react application with the given module name.
     *
     * @param moduleName the registered JavaScript module name.
     */
    public final void loadApp(final String moduleName) {
        delegate.loadApp(moduleName);
    }

    //region Override       ------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate is not called here. The activity, the saved state and a new join point
        // are wrapped in a closure and passed to the interceptor's hookOnActivityCreate; when the
        // closure runs, it calls performOnCreate, which does the real setup.
        try {
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new YsmpReactActivity$AjcClosure1(new Object[]{
                    this, savedInstanceState, Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable from the hook, checked ones included, leave this method
            // unchanged without being declared.
            throw rethrow(throwable);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The delegate sees the result before FragmentActivity's own handling runs.
        delegate.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The delegate returns true when React Native takes the back press; JS can then fall back
        // to the default through invokeDefaultOnBackPressed.
        if (!delegate.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        delegate.onPause();
        // The event carries the root view's tag so JS can tell which page is going away;
        // emitPageEvent does nothing while no React context exists.
        emitPageEvent("YSRNPageWillDisappear", delegate.getRootView().getRootViewTag());
    }

    @Override
    public void onResume() {
        super.onResume();
        delegate.onResume();
        emitPageEvent("YSRNPageWillAppear", delegate.getRootView().getRootViewTag());
    }

    @Override
    public void onDestroy() {
        // The order matches the setup: the delegate is torn down, then EventBus unregisters, the
        // app identify is released from MiniAppManager and the repository listener added in
        // performOnCreate is removed.
        super.onDestroy();
        delegate.onDestroy();
        EventBus.getDefault().unregister(this);
        MiniAppManager.destroyAppIdentify(appIdentify);
        MiniAppInfoDataRepository.removeListener(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Falls back to the default only when the delegate does not consume the intent.
        if (!delegate.onNewIntent(intent)) {
            super.onNewIntent(intent);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The delegate gets the first chance at the key, and the default handling runs only if it
        // returns false.
        return delegate.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        // Requests go through the delegate so that the given listener is the one that receives the
        // result forwarded below.
        delegate.requestPermissions(permissions, requestCode, listener);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The configuration is sent as an in-process local broadcast to OrientationModule
        // receivers. When autorotate is off, the incoming Configuration's orientation is
        // overwritten with the current one after super has already handled it.
        Intent intent = new Intent(OrientationModule.ON_CONFIGURATION_CHANGED);
        if (!shouldAutorotate)
            newConfig.orientation = getResources().getConfiguration().orientation;
        intent.putExtra("newConfig", newConfig);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Get the main component's name
     *
     * @return the main component's name
     */
    @Nullable
    public String getMainComponentName() {
        // JS component name that createReactActivityDelegate passes to the delegate, which loads
        // it as the app.
        return "EZHybrid";
    }

    /**
     * Create the native {@link YsmpReactActivityDelegate}
     *
     * @return new native {@link YsmpReactActivityDelegate} instance
     */
    public YsmpReactActivityDelegate createReactActivityDelegate() {
        return new YsmpReactActivityDelegate(this, getMainComponentName());
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }
    //endregion      ------------------------------------------------------------------------------

    public void setLocalClassName(String localClassName) {
        this.localClassName = localClassName;
    }

    @Override
    public String getLocalClassName() {
        // An unset or empty value falls back to the class name. In performOnCreate this fallback
        // yields "com.videogo.ysmp.core.YsmpReactActivity", and with biz "abc" the name is then
        // set to "com.videogo.ysmp.core.YsmpReactActivity_abc".
        return TextUtils.isEmpty(this.localClassName) ? YsmpReactActivity.class.getName() : localClassName;
    }

    //region Event       ----------------------------------------------------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EZHybridRefreshEvent event) {
        // Only events for this activity's biz are handled. The event params are merged over the
        // existing props, so matching keys are overwritten and the rest are kept, and
        // setAppProperties then pushes the result to the running root. Any exception is only
        // printed.
        if (this.biz.equals(event.biz)) {
            try {
                ReactRootView rootView = delegate.getRootView();
                ReadableMap readableMap = event.params;
                Bundle bundle = rootView.getAppProperties();
                bundle.putAll(Arguments.toBundle(readableMap));
                rootView.setAppProperties(bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EZHybridBroadcastEvent event) {
        if (this.biz.equals(event.biz)) {
            try {
                // The params are emitted to JS under the name "broadcast". If no React context
                // exists yet, the resulting exception is caught and only printed.
                ReactContext reactContext = getReactInstanceManager().getCurrentReactContext();
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("broadcast", event.params);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFrequentlyUsedMiniAppInfoChanged(List<MiniAppInfo> list) {

        // These defaults, 0 and "", apply when the list is null or no entry has this biz;
        // otherwise the first matching entry wins.
        int common = 0;
        String clientAppId = "";

        if (list != null) {
            for (MiniAppInfo bundleInfo : list) {
                if (this.biz.equals(bundleInfo.biz)) {
                    common = bundleInfo.common;
                    clientAppId = bundleInfo.userAppId;
                    break;
                }
            }
        }

        // Writes into the shared record that getMiniAppInfo returns.
        this.miniAppInfo.common = common;
        this.miniAppInfo.userAppId = clientAppId;
    }

    //endregion      ----------------------------------------------------------------------------

    //region Params       --------------------------------------------------------------------------
    public Bundle getLaunchParams() {
        return params;
    }

    public MiniAppInfo getMiniAppInfo() {
        return this.miniAppInfo;
    }
    //endregion      -------------------------------------------------------------------------------

    public void restart() {
        // Relaunches with the same intent and no transition animation, then closes this instance;
        // the new instance runs onCreate again and gets a fresh address and appIdentify.
        startActivity(getIntent());
        overridePendingTransition(0, 0);
        finish();
    }

    public final void emitPageEvent(String eventName, Integer reactTag)
    {
        // Goes through the host's instance manager, which the delegate takes from the shared
        // YsmpReactNativeHost; reactTag is unboxed into the event map.
        ReactContext reactContext = getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        if(reactContext != null) {
            WritableNativeMap event = new WritableNativeMap();
            event.putInt("reactTag", reactTag);
            reactContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(eventName, event);
        }
    }

    public void setShouldAutorotate(Boolean shouldAutorotate) {
        this.shouldAutorotate = shouldAutorotate;
        // SENSOR lets the device rotate freely, while false locks the screen to portrait; the
        // stored flag also decides what onConfigurationChanged reports.
        if(shouldAutorotate){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public static void ajc$preClinit() {
        // Builds the onCreate join point descriptor once, from the static initializer below.
        Factory factory = new Factory("YsmpReactActivity.java", YsmpReactActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.ysmp.core.YsmpReactActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 114);
    }

    static {
        ajc$preClinit();
    }

    /**
     * Gives the closure path a direct call to FragmentActivity.onCreate without going through this
     * class's override, which would enter the hook again.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The real onCreate body, and its order matters. super runs first; biz and miniAppInfo are
     * read from the extras, and appIdentify is derived from miniAppInfo. All params are put before
     * the delegate is created, because delegate.onCreate starts the app with these params as
     * launch options.
     */
    public static final void ajc$inlineAccessMethod$com_videogo_ysmp_core_YsmpReactActivity$com_videogo_ysmp_core_YsmpReactActivityAspect$performOnCreate(YsmpReactActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        
        activity.super$onCreate(savedInstanceState);
        Intent intent = activity.getIntent();
        // A hash code of 255, for example, gives the address "ff".
        activity.address = Integer.toHexString(activity.hashCode());
        activity.params = intent.getExtras();
        // The launch intent must carry extras, because they are used here without a null check.
        LogUtil.d(activity.params.toString());
        activity.biz = activity.params.getString("biz");
        activity.miniAppInfo = MiniAppInfoDataRepository.getMiniAppInfo(activity.params);
        activity.appIdentify = MiniAppManager.generateAppIdentify(activity.miniAppInfo);
        activity.params.putLong("timeStart", activity.startTime);
        activity.params.putString("EZAddress", activity.address);
        activity.params.putString("pid", "to&do");
        activity.params.putString("appIdentify", activity.appIdentify);
        YsmpConfig instance = YsmpConfig.getInstance();
        activity.params.putString("name", instance.getUserName());
        activity.params.putString("avatar", instance.getAvatar());
        activity.params.putString("uuid", instance.getDeviceUuid());
        activity.params.putString("sdkVersion", "1.0.0");
        activity.params.putString("userId", instance.getAccount());
        activity.params.putString("tokenId", instance.getToken());
        activity.delegate = activity.createReactActivityDelegate();
        // Starts the React app with getLaunchOptions, so every put above is already visible to JS.
        activity.delegate.onCreate(savedInstanceState);
        // Runs while localClassName is still unset, so it appends "_" and the biz to the default
        // class name.
        activity.setLocalClassName(activity.getLocalClassName() + "_" + activity.params.getString("biz"));
        // Done last, so repository updates arrive only once miniAppInfo and biz are set; onDestroy
        // removes it.
        MiniAppInfoDataRepository.addListener(activity);
    }
}
