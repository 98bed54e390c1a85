/*
 * Gives React Native scripts common app abilities: opening and closing pages, payment and
 * payment-authorization results, stat logging, a key-value cache, location, screen and device
 * data, and local notifications. getInstance keeps one module per ReactApplicationContext in
 * INSTANCES and points INSTANCE at the last one requested. Payment results come back through
 * static one-shot callbacks: pay and getAlipayAuth store the JS Callback first, and the static
 * delivery methods take it and clear it. Methods that finish activities post to mHandler so the
 * work runs on the main thread. Page starts go through context(), which falls back to the
 * application context.
 */
package com.videogo.reactnative.moudle;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.core.app.NotificationCompat;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.oblatix.xrouter.XRouter;
import com.alipay.sdk.app.AuthTask;
import com.videogo.common.ActivityStack;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.reactnative.util.RNDataCache;
import com.videogo.stat.HikStat;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.xrouter.navigator.LocationNavigator;
import com.videogo.xrouter.navigator.MainNavigator;
import com.videogo.xrouter.navigator.OpenNavigator;
import com.videogo.xrouter.navigator.WebNavigator;
import com.videogo.xrouter.service.OpenService;
import com.videogo.ysmp.api.Ysmp;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * rn 公共能力：页面跳转与返回、缓存、打点、定位、支付、通知等
 */
public class EZRNCommonMoudle extends ReactContextBaseJavaModule implements ActivityEventListener {

    public static final String TAG = "EZRNCommonMoudle";

    /**
     * Last module handed out by getInstance; teardown sets it back to null only if it still points
     * at the module being destroyed.
     */
    public static EZRNCommonMoudle INSTANCE;

    /**
     * One module per ReactApplicationContext; getInstance reads and writes it under the class
     * lock, and teardown removes the entry.
     */
    public static Map<ReactApplicationContext, EZRNCommonMoudle> INSTANCES = new HashMap<>();

    /**
     * 等待支付结果、支付宝授权结果的 js 回调（一次性）
     */
    private static Callback sPayCallback;
    /**
     * Both static fields are read and cleared together by their delivery methods, and a new
     * request overwrites a callback that is still waiting.
     */
    private static Callback sAliPayAuthCallback;

    /**
     * 页面完成后返回给上一页的参数
     */
    public static final String EXTRA_RN_RESULT = "com.videogo.EXTRA_RN_RESULT";

    /**
     * Channel id, also used as the channel's visible name, for notifications posted by
     * sendNotification.
     */
    private static final String NOTIFICATION_CHANNEL = "rn_notification";

    public Handler mHandler;

    public EZRNCommonMoudle(ReactApplicationContext reactContext) {
        super(reactContext);
        // Registers as an activity listener for the life of the context; onCatalystInstanceDestroy
        // removes it again.
        reactContext.addActivityEventListener(this);
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns the cached module for this context, or creates and registers one. In both cases
     * INSTANCE is pointed at it, so INSTANCE follows the context of the most recent caller.
     */
    public static EZRNCommonMoudle getInstance(ReactApplicationContext reactContext) {
        synchronized (EZRNCommonMoudle.class) {
            EZRNCommonMoudle instance = INSTANCES.get(reactContext);
            if (instance == null) {
                instance = new EZRNCommonMoudle(reactContext);
                INSTANCES.put(reactContext, instance);
            }
            INSTANCE = instance;
            return instance;
        }
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onCatalystInstanceDestroy() {
        // Unhooks the listener and drops this context's entry so the map no longer holds a
        // destroyed context. INSTANCE is cleared only when it is this module, which leaves another
        // context's module in place.
        super.onCatalystInstanceDestroy();
        getReactApplicationContext().removeActivityEventListener(this);
        INSTANCES.remove(getReactApplicationContext());
        if (INSTANCE == this) {
            INSTANCE = null;
        }
    }

    private Context context() {
        Activity activity = getCurrentActivity();
        return activity != null ? activity : getReactApplicationContext();
    }

    private void startActivity(Intent intent) {
        Context context = context();
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, which happens when context() falls back to the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ---------------------------------------------------------------- 支付

    /**
     * 支付结果（PayResultEvent 的 json）交给等待中的 js 回调
     */
    public static void callback(String result) {
        // Takes the waiting callback and clears the field before invoking it, so a second result
        // for the same payment finds null and is dropped.
        Callback callback = sPayCallback;
        sPayCallback = null;
        if (callback != null) {
            callback.invoke(result);
        }
    }

    /**
     * 支付宝授权结果交给等待中的 js 回调
     */
    public static void aliPayAuthCallback(String authResult) {
        Callback callback = sAliPayAuthCallback;
        sAliPayAuthCallback = null;
        if (callback != null) {
            callback.invoke(authResult);
        }
    }

    /**
     * params: payType（"alipay"/"wechat"）与 payInfo；结果以 json 回调
     */
    @ReactMethod
    public void pay(ReadableMap params, final Callback callback) {
        // A missing payType defaults to "alipay", and any value other than exactly "wechat" goes
        // to getAlipayService below.
        String payType = params.hasKey("payType") ? params.getString("payType") : "alipay";
        String payInfo = params.hasKey("payInfo") ? params.getString("payInfo") : null;
        // Empty or missing payInfo answers at once with success false, that reason text and status
        // -1, without storing the callback.
        if (TextUtils.isEmpty(payInfo)) {
            callback.invoke(payResultJson(false, "payInfo is empty", -1));
            return;
        }
        OpenNavigator navigator = XRouter.getRouter().create(OpenNavigator.class);
        OpenService service = "wechat".equals(payType) ? navigator.getWXService() : navigator.getAlipayService();
        // Stored before pay starts so the listener's call to the static callback finds it; a
        // payment already waiting loses its callback here.
        sPayCallback = callback;
        service.setContext(context());
        service.pay(payInfo, new OpenService.OnPayListener() {
            @Override
            public void onComplete(boolean success, String failReason, int status) {
                EZRNCommonMoudle.callback(payResultJson(success, failReason, status));
            }
        });
    }

    /**
     * Builds the JSON sent back to scripts. For example, success false, reason null and status -1
     * give {"success":false,"failReason":"","status":-1}.
     */
    private static String payResultJson(boolean success, String failReason, int status) {
        try {
            JSONObject json = new JSONObject();
            json.put("success", success);
            json.put("failReason", failReason == null ? "" : failReason);
            json.put("status", status);
            return json.toString();
        } catch (Exception e) {
            return "{}";
        }
    }

    /**
     * 支付宝授权：授权在子线程进行，结果（json）交给 js 回调
     */
    @ReactMethod
    public void getAlipayAuth(final String params, Callback callback) {
        // The callback is stored first so both the no-activity path and the worker thread deliver
        // through aliPayAuthCallback.
        sAliPayAuthCallback = callback;
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            aliPayAuthCallback(null);
            return;
        }
        // authV2 runs synchronously, so it is kept off the main thread on a thread named
        // AlipayAuth, and only the JSON result is posted back through mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new AuthTask(activity).authV2(params, true);
                final String json = JsonUtils.toJson(result);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        aliPayAuthCallback(json);
                    }
                });
            }
        }, "AlipayAuth").start();
    }

    // ---------------------------------------------------------------- 打点

    @ReactMethod
    public void dclogAction(int moduleName) {
        HikStat.onEvent(moduleName);
    }

    @ReactMethod
    public void dclogDeviceAction(int moduleName, String deviceSerial) {
        HikStat.onEvent(moduleName, deviceSerial);
    }

    @ReactMethod
    public void dclogJSON(String dclogJSON) {
        try {
            JSONObject json = new JSONObject(dclogJSON);
            // The event key comes from systemName, else from key, else 0, and optInt also turns
            // numeric strings into ints. Example: {"systemName":12,"key":5} logs key 12 with the
            // whole JSON text as its payload.
            int key = json.optInt("systemName", json.optInt("key", 0));
            HikStat.onEvent(key, dclogJSON);
        } catch (Exception e) {
            // Text that is not a JSON object is only logged, and no stat event is sent.
            LogUtil.errorLog(TAG, "dclogJSON: " + e.getMessage());
        }
    }

    @ReactMethod
    public void xlogAction(int action, String model) {
        LogUtil.i(TAG, "xlog action:" + action + " model:" + model);
    }

    // ---------------------------------------------------------------- 缓存

    @ReactMethod
    public void rnSaveCache(String key, String value) {
        RNDataCache.getSharedPreferences().encode(key, value);
    }

    @ReactMethod
    public void rnReadCache(String key, Callback callback) {
        // A key that was never saved reads back as an empty string.
        callback.invoke(RNDataCache.getSharedPreferences().decodeString(key, ""));
    }

    /**
     * 内容是否为加密内容（设备加密图片/视频的校验串），回调 true/false
     */
    @ReactMethod
    public void rnCheckDecrypt(String content, Callback callback) {
        // True only for text of at least 32 characters made entirely of hex digits. A 32-digit hex
        // string gives true; 31 digits, one non-hex letter anywhere, null or empty give false.
        boolean encrypted = !TextUtils.isEmpty(content) && content.length() >= 32
                && content.matches("[0-9a-fA-F]+");
        callback.invoke(encrypted);
    }

    // ---------------------------------------------------------------- 页面

    /**
     * 打开 rn 业务页：bundleName 为 biz，pageName 为 entry，map 的字符串/数字/布尔值作为参数
     */
    @ReactMethod
    public void startReactNative(String bundleName, String pageName, ReadableMap map) {
        Intent intent = new Intent(context(), EZReactBizActivity.class);
        intent.putExtra("biz", bundleName);
        intent.putExtra("entry", pageName);
        if (map != null) {
            Bundle bundle = Arguments.toBundle(map);
            if (bundle != null) {
                // putExtras copies the bundle over what is already set, so a map key named biz or
                // entry replaces the bundle and page chosen above.
                intent.putExtras(bundle);
            }
        }
        startActivity(intent);
    }

    @ReactMethod
    public void openRouterPage(String routerUrl) {
        if (TextUtils.isEmpty(routerUrl)) {
            return;
        }
        Uri uri = Uri.parse(routerUrl);
        // Only the exact lowercase schemes http and https open the web page. Uri.getScheme keeps
        // the case it was given, so any other scheme, or none, goes to the router.
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            openH5(routerUrl);
            return;
        }
        // The router is built from the path alone, so scheme and host are dropped. For example,
        // "/device/detail?deviceSerial=ABC" routes to /device/detail with the string extra
        // deviceSerial=ABC.
        com.oblatix.xrouter.navigator.impl.NavigatorBuilder builder = XRouter.getRouter().build(uri.getPath());
        // the link's query carries the page's extras (its device serial ...)
        for (String key : uri.getQueryParameterNames()) {
            // For a repeated query key getQueryParameter returns the first value, so later values
            // are not passed on.
            builder.withString(key, uri.getQueryParameter(key));
        }
        builder.navigator().startActivity();
    }

    @ReactMethod
    public void openPage(String pageName) {
        openRouterPage(pageName);
    }

    @ReactMethod
    public void openH5(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        XRouter.getRouter().create(WebNavigator.class).toWebViewActivity(url);
    }

    @ReactMethod
    public void loadBundleSuccess(String bundleName, String bundleId) {
        LogUtil.d(TAG, "bundle loaded: " + bundleName + " " + bundleId);
    }

    /**
     * 业务模块是否可用：已登录即可加载
     */
    @ReactMethod
    public void loadBizModule(String name, Promise promise) {
        // Resolves with the name itself for any non-empty name; an empty or null name rejects with
        // code "-1".
        if (TextUtils.isEmpty(name)) {
            promise.reject("-1", "module name is empty");
            return;
        }
        promise.resolve(name);
    }

    @ReactMethod
    public void openMiniProgramByResourceId(String resourceId) {
        // Wraps the id in a one-key map under resourceId, the form Ysmp.navigateTo takes.
        WritableMap map = Arguments.createMap();
        map.putString("resourceId", resourceId);
        Ysmp.navigateTo(map);
    }

    @ReactMethod
    public void openMPMessage(ReadableMap readableMap) {
        Ysmp.navigateTo(readableMap);
    }

    @ReactMethod
    public void openShopMallPage() {
        startReactNative("Mall", "index", null);
    }

    @ReactMethod
    public void showCOblatixServiceViewController() {
        startReactNative("ServiceCenter", "index", null);
    }

    @ReactMethod
    public void showCloudSpaceViewController() {
        startReactNative("CloudSpace", "index", null);
    }

    @ReactMethod
    public void openNativeVideoVC(String entranceId, Callback callBack) {
        Intent intent = new Intent(context(), EZReactBizActivity.class);
        intent.putExtra("biz", "NativeVideo");
        intent.putExtra("entry", "index");
        intent.putExtra("entranceId", entranceId);
        startActivity(intent);
        // The callback reports true as soon as the page start is requested, not when the page
        // closes.
        callBack.invoke(true);
    }

    @ReactMethod
    public void openNativeVideoCarouselVC(String entranceId, String videoList, String title, int index, boolean autoPlay,
                                          boolean showTitle, boolean loop, Callback callback) {
        // Same NativeVideo bundle at entry carousel. videoList is passed on as the string given,
        // and index, autoPlay, showTitle and loop are passed as typed extras.
        Intent intent = new Intent(context(), EZReactBizActivity.class);
        intent.putExtra("biz", "NativeVideo");
        intent.putExtra("entry", "carousel");
        intent.putExtra("entranceId", entranceId);
        intent.putExtra("videoList", videoList);
        intent.putExtra("title", title);
        intent.putExtra("index", index);
        intent.putExtra("autoPlay", autoPlay);
        intent.putExtra("showTitle", showTitle);
        intent.putExtra("loop", loop);
        startActivity(intent);
        callback.invoke(true);
    }

    /**
     * 关闭当前 rn 页面
     */
    @ReactMethod
    public void popNativeNavigation() {
        // Posted to the main thread, and the current activity is looked up when the post runs. So
        // the activity that closes is the one in front at that moment, not at call time.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = getCurrentActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    /**
     * 返回 step 层页面
     */
    @ReactMethod
    public void goBack(final int step) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Walks a copy of ActivityStack's list from its end. A step of 0 or less still
                // finishes one activity. A step larger than the list finishes every entry: step 3
                // with two entries finishes both and stops.
                List<Activity> activities = new java.util.ArrayList<>(ActivityStack.getInstance().mActivitys);
                int count = Math.max(step, 1);
                for (int i = activities.size() - 1; i >= 0 && count > 0; i--, count--) {
                    activities.get(i).finish();
                }
            }
        });
    }

    /**
     * 带参数结束当前页，参数以 json 返回给打开它的页面
     */
    @ReactMethod
    public void finishWithParams(final ReadableMap params) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = getCurrentActivity();
                if (activity == null) {
                    return;
                }
                Intent data = new Intent();
                if (params != null) {
                    // Params are turned into a JSON string under EXTRA_RN_RESULT, e.g. {ok: true}
                    // becomes {"ok":true}. Null params still finish with RESULT_OK and no extra.
                    data.putExtra(EXTRA_RN_RESULT, new JSONObject(params.toHashMap()).toString());
                }
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }
        });
    }

    @ReactMethod
    public void pageDoneSuccessful() {
        // Like finishWithParams without data: it sets RESULT_OK and finishes, and does nothing
        // when no activity is current.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = getCurrentActivity();
                if (activity != null) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            }
        });
    }

    /**
     * 回到主页的某个 tab
     */
    @ReactMethod
    public void backTabbar(String tabName) {
        XRouter.getRouter().create(MainNavigator.class).toMainTabActivity();
        LogUtil.d(TAG, "back to tab " + tabName);
    }

    /**
     * 批量添加完成后回到批量添加页（关闭其上的页面）
     */
    @ReactMethod
    public void popToBatchAddPage() {
        popNativeNavigation();
    }

    // ---------------------------------------------------------------- 数据

    @ReactMethod
    public void getScreenSize(Callback callback) {
        // Uses the current activity's display metrics when one exists, else the application's.
        // Width and height are in pixels; density is the scale factor.
        DisplayMetrics metrics = context().getResources().getDisplayMetrics();
        WritableMap map = Arguments.createMap();
        map.putInt("width", metrics.widthPixels);
        map.putInt("height", metrics.heightPixels);
        map.putDouble("density", metrics.density);
        callback.invoke(map);
    }

    @ReactMethod
    public void getHardwareCode(Callback callback) {
        callback.invoke(LocalInfo.getInstance().getHardwareCode());
    }

    @ReactMethod
    public void getIntegralEntrySwitch(Callback callback) {
        // True whenever LocalInfo holds a user name, even an empty one; false only when it is
        // null.
        callback.invoke(LocalInfo.getInstance().getUserName() != null);
    }

    /**
     * 本地设备列表；type 为 0 时全部，其他为设备分类序号（YSDeviceCategory 中的位置，从 1 起）
     */
    @ReactMethod
    public void fetchDeviceInfoList(int type, Callback callback) {
        List<DeviceInfo> devices = DeviceRepository.getDevice(new com.oblatix.ezdatasource.db.Query(),
                DeviceDataSource.ALL_FILTER).local();
        WritableArray array = Arguments.createArray();
        if (devices != null) {
            for (DeviceInfo deviceInfo : devices) {
                // Categories match by enum position plus one: type 3 keeps devices whose category
                // has ordinal 2, while 0 keeps every device.
                if (type == 0 || deviceInfo.getYsDeviceCategory().ordinal() + 1 == type) {
                    array.pushString(deviceInfo.toJson());
                }
            }
        }
        callback.invoke(array);
    }

    @ReactMethod
    public void getLocation(Promise promise) {
        try {
            Double[] location = XRouter.getRouter().create(LocationNavigator.class).getLocationService().getLocation();
            // Index 0 is read as latitude and index 1 as longitude. A missing array, fewer than
            // two entries or a null entry rejects with code -1 and the message no location.
            if (location == null || location.length < 2 || location[0] == null || location[1] == null) {
                promise.reject("-1", "no location");
                return;
            }
            WritableMap map = Arguments.createMap();
            map.putDouble("latitude", location[0]);
            map.putDouble("longitude", location[1]);
            promise.resolve(map);
        } catch (Exception e) {
            promise.reject("-1", e.getMessage());
        }
    }

    @ReactMethod
    public void getLocalAddress(Promise promise) {
        try {
            Map address = XRouter.getRouter().create(LocationNavigator.class).getLocationService().getAddressDetail();
            if (address == null || address.isEmpty()) {
                promise.reject("-1", "no address");
                return;
            }
            WritableMap map = Arguments.createMap();
            for (Object key : address.keySet()) {
                Object value = address.get(key);
                // Every key and value becomes a string, so the script receives only strings, and
                // null values become empty strings.
                map.putString(String.valueOf(key), value == null ? "" : String.valueOf(value));
            }
            promise.resolve(map);
        } catch (Exception e) {
            promise.reject("-1", e.getMessage());
        }
    }

    /**
     * 发一条本地通知，回调是否已发出
     */
    @ReactMethod
    public void sendNotification(String title, Callback callback) {
        Context context = LocalInfo.getInstance().getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            callback.invoke(false);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8.0 a notification needs an existing channel; one is created on each
            // call under the same id.
            manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL, NOTIFICATION_CHANNEL,
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setAutoCancel(true);
        // The id comes from the low 31 bits of the current time in milliseconds, so it is never
        // negative. Calls in different milliseconds post separate notifications instead of
        // replacing one another.
        manager.notify((int) (System.currentTimeMillis() & 0x7fffffff), builder.build());
        callback.invoke(true);
    }
}
