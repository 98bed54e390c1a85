/*
 * Public entry point that turns navigation requests into a launch of YsmpReactActivity. The
 * biz/entry, ReadableMap and device-based overloads, as well as ysmp URIs, are turned into a
 * Bundle and funnelled into navigateTo(Bundle), which needs a non-null biz and starts the activity
 * with the bundle as extras. Other URIs go to the NavigatorInterface held in YsmpConfig. The
 * device helpers read EntryConfigInfo through the configured DeviceInterface, so YsmpConfig must
 * be set up first. The remaining methods delegate to YsmpService and MiniAppInfoDataRepository,
 * detect the ysmp process, and preload the service.
 */
package com.videogo.ysmp.api;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.ysmp.core.Constants;
import com.videogo.ysmp.core.ExceptionHandler;
import com.videogo.ysmp.core.YsmpReactActivity;
import com.videogo.ysmp.core.YsmpService;
import com.videogo.ysmp.data.MiniAppInfoDataRepository;
import com.videogo.ysmp.data.http.Callback;
import com.videogo.ysmp.data.http.model.ConfigRequestParamModel;
import com.videogo.ysmp.data.model.EntryConfigInfo;
import com.videogo.ysmp.util.DebugToast;
import com.videogo.ysmp.util.LogUtil;

import java.util.List;
import java.util.Set;

/**
 * Ysmp
 */
public class Ysmp {

    public static void updateAccountInfo(String account, String userName, String token, String avatarUrl, String tel) {
        YsmpService.updateAccountInfo(account, userName, token, avatarUrl, tel);
    }

    public static void resolveMiniProgramConfigs(List<ConfigRequestParamModel> list) {
        YsmpService.resolveMiniProgramConfigs(list);
    }

    /**
     * 跳转到小程序入口
     *
     * @param biz   小程序标识
     * @param entry 要跳转到的页面的名称
     */
    public static boolean navigateTo(String biz, @Nullable String entry) {
        // entry may be null; navigateTo(Bundle) checks only biz, so a null entry still launches.
        Bundle params = new Bundle();
        params.putString("biz", biz);
        params.putString("entry", entry);
        return navigateTo(params);
    }

    /**
     * 跳转到小程序入口
     *
     * @param url ysmp协议URL
     */
    public static boolean navigateTo(String url) {
        return navigateTo(Uri.parse(url));
    }


    /**
     * 跳转到小程序入口
     *
     * @param uri ysmp协议URL
     */
    public static boolean navigateTo(Uri uri) {
        if ("ysmp".equals(uri.getScheme())) {
            Bundle params = new Bundle();
            params.putString("biz", uri.getHost());
            // The first path segment is the entry; a ysmp URI without a path segment has no entry.
            List<String> segments = uri.getPathSegments();
            params.putString("entry", segments.isEmpty() ? null : segments.get(0));
            params.putString("originURL", uri.toString());
            Set<String> keys = uri.getQueryParameterNames();
            // A URI without parameters gets no query key at all, not an empty Bundle.
            if (!keys.isEmpty()) {
                Bundle query = new Bundle();
                for (String key : keys) {
                    try {
                        // Only the first value of a repeated key is kept, so ?a=1&a=2 stores
                        // a="1"; a key that fails is printed and skipped without aborting the
                        // launch.
                        query.putString(key, uri.getQueryParameters(key).get(0));
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                params.putBundle("query", query);
            }
            return navigateTo(params);
        } else {
            // Relies on init() having required a navigator; the boolean is whatever the navigator
            // reports.
            return YsmpConfig.getInstance().getNavigator().navigateTo(uri.toString());
        }
    }

    /**
     * 跳转到小程序入口
     *
     * @param params 参数
     */
    public static boolean navigateTo(ReadableMap params) {
        // Arguments.toBundle converts the JavaScript-side map so that calls from React Native
        // share the Bundle path.
        return navigateTo(Arguments.toBundle(params));
    }

    /**
     * 跳转到小程序入口
     *
     * @param params 参数
     */
    public static boolean navigateTo(Bundle params) {
        String biz = params.getString("biz");
        String entry = params.getString("entry");
        // biz is the only required key; without it nothing starts, a debug toast shows both
        // values, and false is returned.
        if (biz != null) {
            LogUtil.i("启动小程序:biz=" + biz + " : entry=" + entry + " : " + params.toString());
            // The Intent is started from the Application context, so callers without an Activity
            // can navigate; every param, including query and originURL, travels as an extra.
            Intent intent = YsmpReactActivity.newIntent(YsmpConfig.getInstance().getApplication());
            intent.putExtras(params);
            YsmpConfig.getInstance().getApplication().startActivity(intent);
            return true;
        } else {
            DebugToast.show("biz=" + biz + " entry=" + entry);
            return false;
        }
    }

    /**
     * 跳转到小程序入口
     */
    public static boolean navigateToAfter(String deviceSerial) {
        try {
            Bundle params = new Bundle();
            // A null EntryConfigInfo or an unset DeviceInterface throws inside the try, so it is
            // passed to ExceptionHandler and the method returns false.
            EntryConfigInfo entryConfigInfo = YsmpConfig.getInstance().getDeviceInterface().getEntryConfigInfo(deviceSerial);
            // Only a non-empty afterEntry leads to a launch; otherwise the method returns false
            // without navigating.
            if (!TextUtils.isEmpty(entryConfigInfo.afterEntry)) {
                params.putString("biz", entryConfigInfo.biz);
                params.putString("entry", entryConfigInfo.afterEntry);
                params.putString("deviceSerial", deviceSerial);
                // businessType is set to 1 here and in navigateToDetail, but not in
                // navigateToSettings.
                params.putInt("businessType", 1);
                return navigateTo(params);
            }
        } catch (Exception exception) {
            ExceptionHandler.handleException(exception);
        }
        return false;
    }

    /**
     * 跳转到小程序入口
     */
    public static boolean navigateToDetail(String deviceSerial, String deviceName, String resourceId, int channelNo) {
        // Delegates with a fresh Bundle, so only the keys set by the full overload are sent.
        return navigateToDetail(deviceSerial, deviceName, resourceId, channelNo, new Bundle());
    }

    /**
     * 跳转到小程序入口
     */
    public static boolean navigateToDetail(String deviceSerial, String deviceName, String resourceId, int channelNo, @NonNull Bundle params) {
        // The caller's Bundle is written into and passed on: its own keys survive unless they
        // share a name with the keys set below, which overwrite them.
        try {
            EntryConfigInfo entryConfigInfo = YsmpConfig.getInstance().getDeviceInterface().getEntryConfigInfo(deviceSerial);
            if (!TextUtils.isEmpty(entryConfigInfo.detailEntry)) {
                // When useEibDetail is true, biz becomes the fixed "MiniBusiness" value instead of
                // the device's own biz, while entry still comes from detailEntry.
                params.putString("biz", entryConfigInfo.useEibDetail?"MiniBusiness":entryConfigInfo.biz);
                params.putString("entry", entryConfigInfo.detailEntry);
                params.putString("deviceSerial", deviceSerial);
                // The device name is sent under the key localIndex.
                params.putString("localIndex", deviceName);
                params.putInt("channelNo", channelNo);
                params.putString("resourceIdentifier", resourceId);
                params.putInt("businessType", 1);
                return navigateTo(params);
            }
        } catch (Exception exception) {
            ExceptionHandler.handleException(exception);
        }
        return false;
    }

    /**
     * 跳转到小程序入口
     */
    public static boolean navigateToSettings(String deviceSerial, String deviceName, String resourceId, int channelNo) {
        return navigateToSettings(deviceSerial, deviceName, resourceId, channelNo, new Bundle());
    }

    /**
     * 跳转到小程序入口
     */
    public static boolean navigateToSettings(String deviceSerial, String deviceName, String resourceId, int channelNo, @NonNull Bundle params) {
        try {
            EntryConfigInfo entryConfigInfo = YsmpConfig.getInstance().getDeviceInterface().getEntryConfigInfo(deviceSerial);
            if (!TextUtils.isEmpty(entryConfigInfo.settingsEntry)) {
                // Same switch as the detail path, driven by useEibSetting instead.
                params.putString("biz", entryConfigInfo.useEibSetting?"MiniBusiness":entryConfigInfo.biz);
                params.putString("entry", entryConfigInfo.settingsEntry);
                params.putString("deviceSerial", deviceSerial);
                params.putInt("channelNo", channelNo);
                params.putString("localIndex", deviceName);
                params.putString("resourceIdentifier", resourceId);
                return navigateTo(params);
            }
        } catch (Exception exception) {
            // Unlike the after and detail helpers, failures here are only printed, not passed to
            // ExceptionHandler.
            exception.printStackTrace();
        }
        return false;
    }

    /**
     * 获取RN中配置的参数
     */
    public static void getConfig(String biz, String entry, @Constants.ConfigTypeDef String configType, Callback<String> callback) {
        YsmpService.getConfig(biz, entry, configType, callback);
    }

    /**
     * 注册小程序信息变化监听器
     */
    public static void registerMiniAppInfoChangedListener(MiniAppInfoDataRepository.Listener listener) {
        MiniAppInfoDataRepository.addListener(listener);
    }

    /**
     * 在主线程空闲时提前启动小程序进程服务YsmpService
     */
    public static void preload(Context context) {
        try {
            // Looper.myQueue() is the calling thread's queue; the handler fires once that queue
            // goes idle, and returning false removes it, so each preload call starts the service
            // at most once.
            Looper.myQueue().addIdleHandler(() -> {
                try {
                    LogUtil.i("开始启动小程序进程服务YsmpService");
                    context.startService(new Intent(context, YsmpService.class));
                } catch (Exception exception) {
                    ExceptionHandler.handleException(exception);
                }
                return false;
            });
        } catch (Exception exception) {
            // Reached when the calling thread has no usable queue, so preload never throws.
            ExceptionHandler.handleException(exception);
        }
    }

    /**
     * 判断当前进程是不是小程序进程
     */
    public static boolean isYsmpProcess(Context context) {
        // Finds this process by pid in the running list and checks whether its name ends with
        // ":ysmp", the form Android gives a private process declared with that suffix.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = PrivacyMethod.getRunningAppProcesses(activityManager);
        // An unreadable process list counts as "not the ysmp process".
        if (runningAppProcesses == null) {
            DebugToast.show("process get error");
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            if (appProcess.pid == pid) {
                return appProcess.processName.endsWith(":ysmp");
            }
        }
        return false;
    }
}
