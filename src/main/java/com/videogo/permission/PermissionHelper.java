/*
 * Checks Android runtime and special-access permissions, shows rationale dialogs, and runs
 * requests through a Permissions4M Wrapper bound to a host Activity or Fragment. Request overloads
 * funnel into requestPermissionsCore, which may open a settings page directly for force-flagged
 * permissions, or else configures the wrapper and, in retry mode, routes its settings-page intents
 * into processPageIntent. That method reports a grant, shows a go-to-settings dialog, toasts, or
 * cancels. Shared state is the static permissionDialog, which allows one install-packages dialog
 * at a time, and a global timestamp limiting force-permission prompts to one per 24 hours.
 */
package com.videogo.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.joker.api.Permissions4M;
import com.joker.api.support.PermissionsPageManager;
import com.joker.api.wrapper.AnnotationWrapper;
import com.joker.api.wrapper.ListenerWrapper;
import com.joker.api.wrapper.Wrapper;
import com.videogo.common.ActivityStack;
import com.videogo.common.R;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LogUtil;
import com.videogo.util.RomUtils;
import com.videogo.util.ToastUtils;
import com.videogo.widget.oblatix.dialog.EZDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * 描述:    权限辅助类
 */
public class PermissionHelper {
    private static final String TAG = "PermissionHelper";

    /**
     * Holds the install-packages settings dialog while it is showing; showPageIntentDialog returns
     * early while this is non-null, and the dialog's dismiss listener resets it to null.
     */
    public static EZDialog permissionDialog;

    /**
     * Receives settings-page intents that the wrapper produces in retry mode and hands them
     * unchanged to processPageIntent; toast there controls whether a hint toast appears when no
     * dialog is shown.
     */
    public static void dispatchPageIntent(final Object origin, boolean isStorage, int requestCode, final Intent intent, final PermissionListener listener, final boolean toast) {
        processPageIntent(origin, isStorage, requestCode, intent, listener, toast);
    }

    /**
     * Picks one outcome, tested in this order: unknown request cancels; a flagged ROM with a
     * resolvable intent shows the dialog; an already granted permission reports success; a
     * resolvable intent shows the dialog; anything else cancels. Without a host activity it
     * returns after logging and the listener hears nothing.
     */
    public static void processPageIntent(final Object origin, boolean isStorage, int requestCode, final Intent intent, final PermissionListener listener, final boolean toast) {
        final Activity activity = getHostActivity(origin);
        if (activity == null) {
            LogUtil.e(TAG, "activity is null");
            return;
        }
        // With isStorage true the passed requestCode is ignored for the lookup and the storage
        // entry is used instead; e.g. a request started by requestForcePermissions arrives with
        // isStorage true, so its grant check and dialog text come from WRITE_EXTERNAL_STORAGE.
        PermissionsRequest request = PermissionsRequest.getPermissionsRequest(isStorage ? PermissionsRequest.WRITE_EXTERNAL_STORAGE.getRequestCode() : requestCode);
        // An unknown request code cannot be checked or described, so it ends as a cancel.
        if (request == null) {
            if (listener != null) {
                listener.permissionCancel(requestCode);
            } else {
                LogUtil.d(TAG, "handlePageIntent cancel");
            }
        } else if (!isStorage && RomUtils.isSmartisanRom() && canHandleIntent(activity, intent)) {
            showPageIntentDialog(origin, request, false, requestCode, intent, listener, toast);
        } else if (isPermissionGranted(activity, request.getPermission())) {
            if (listener != null) {
                // Reports the request's own code, which may differ from the requestCode argument
                // when isStorage redirected the lookup.
                listener.permissionGranted(request.getRequestCode());
            } else {
                // With no listener the grant goes through the wrapper's generated proxy for the
                // host class; the cast to AnnotationWrapper or the proxy lookup may throw, and any
                // exception is only printed.
                try {
                    AnnotationWrapper wrapper;
                    wrapper = (AnnotationWrapper) getWrapper(origin);
                    PermissionActivityListener pa = getPermissionActivityListener(origin);
                    // Both pieces are needed: the proxy is looked up by the host's class name and
                    // called with the host instance.
                    if (wrapper != null && pa != null) {
                        wrapper.getProxy(pa.getClass().getName()).granted(pa, request.getRequestCode());
                    } else {
                        LogUtil.e(TAG, "only support activity implements PermissionActivityListener");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (canHandleIntent(activity, intent)) {
            showPageIntentDialog(origin, request, isStorage, requestCode, intent, listener, toast);
        } else if (listener != null) {
            listener.permissionCancel(requestCode);
        } else {
            LogUtil.d(TAG, "handlePageIntent cancel");
        }
    }

    /**
     * Resolves the wrapper the same way getHostActivity resolves the activity: a parent activity
     * implementing PermissionActivityListener wins over the activity itself, support and framework
     * fragments are wrapped directly, and origins not implementing the interface fall through to
     * the main tab activity. Returns null when no main tab activity is registered.
     */
    public static Wrapper getWrapper(Object origin) {
        Log.d(TAG, "getPermissions4M");
        Wrapper wrapper = null;
        if (origin instanceof PermissionActivityListener) {
            if (origin instanceof Activity) {
                Activity activity = (Activity) origin;
                if (activity.getParent() instanceof PermissionActivityListener) {
                    wrapper = Permissions4M.get(activity.getParent());
                } else {
                    wrapper = Permissions4M.get((Activity) origin);
                }
            } else if (origin instanceof Fragment) {
                wrapper = Permissions4M.get((Fragment) origin);
            } else if (origin instanceof android.app.Fragment) {
                wrapper = Permissions4M.get((android.app.Fragment) origin);
            }
        }

        if (wrapper == null) {
            // The fallback also covers a PermissionActivityListener that is neither an Activity
            // nor a Fragment, since none of the branches above assign a wrapper for it.
            Activity mainTabActivity = ActivityStack.getInstance().getSingleActivities().get(ActivityUtil.getMainTabActivityClassName());
            if (mainTabActivity != null) {
                wrapper = Permissions4M.get(mainTabActivity);
            }
        }
        return wrapper;
    }

    /**
     * 判断是否允许安装安裝未知應用程式
     *
     * @param context
     * @return
     */
    public static boolean canRequestPackageInstalls(Context context) {
        // A null context counts as not allowed. The PackageManager query runs only when the app
        // targets API 26+ and the device also runs 26+; e.g. targetSdkVersion 25 on an API 30
        // device returns true without asking. An exception from the query counts as not allowed.
        if (context == null) {
            return false;
        }
        if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    return context.getPackageManager().canRequestPackageInstalls();
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 判断是否有悬浮窗权限
     *
     * @param context
     * @return
     */
    public static boolean checkFloatWindowPermission(Context context) {
        // Chooses the check by device level: API 23+ asks Settings.canDrawOverlays, API 19 to 22
        // uses the reflective checkOps, and anything older reports granted.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? Settings.canDrawOverlays(context) : Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? checkOps(context) : true;
    }

    /**
     * 判断是否有通知权限
     *
     * @param context
     * @return
     */
    public static boolean checkNotificationListenerPermission(Context context) {
        // Granted only when this app's package name is among the packages enabled as notification
        // listeners.
        Set<String> pkgNames = NotificationManagerCompat.getEnabledListenerPackages(context);
        if (pkgNames.contains(context.getPackageName())) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否有悬浮窗权限
     *
     * @param context
     * @return
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean checkOps(Context context) {
        // Calls AppOpsManager.checkOp(int, int, String) by reflection with op 24, the calling uid
        // and this package. Any reflection or invoke failure lands in the empty catch and the
        // method returns false.
        try {
            Object appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE);
            if (appOpsManager == null) {
                return false;
            }
            Class appOpsClass = appOpsManager.getClass();
            Class[] parameterTypes = new Class[3];
            parameterTypes[0] = Integer.TYPE;
            parameterTypes[1] = Integer.TYPE;
            parameterTypes[2] = String.class;
            Method method = appOpsClass.getMethod("checkOp", parameterTypes);
            if (method == null) {
                return false;
            }
            Object[] args = new Object[3];
            args[0] = 24;
            // Outside a binder call, getCallingUid returns this process's own uid.
            args[1] = Binder.getCallingUid();
            args[2] = context.getPackageName();
            int mode = (Integer) method.invoke(appOpsManager, args);
            // True when the mode is MODE_ALLOWED, and also for any mode when RomUtils does not
            // flag the device as a domestic special ROM.
            return mode == AppOpsManager.MODE_ALLOWED || !RomUtils.isDomesticSpecialRom();
        } catch (Exception e) {

        }

        return false;
    }

    /**
     * Settings-page handling with no listener and toast on; a grant is then delivered through the
     * wrapper proxy to the host's PermissionActivityListener.
     */
    public static void handlePageIntent(Activity origin, int requestCode, Intent intent) {
        dispatchPageIntentOnly(origin, requestCode, intent, null);
    }

    /**
     * 访问地理位置
     *
     * @param context
     * @return
     */
    public static boolean isAccessFineLocationGranted(Context context) {
        // Needs both fine and coarse location on API 23+; below that it reports true without
        // checking.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    public static boolean isBluetoothGranted(Context context) {
        // Below SDK 31 this reports granted without any check.
        return android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S || (ContextCompat.checkSelfPermission(context, PermissionsRequest.BLUETOOTH_CONNECT.getPermission()) == PackageManager.PERMISSION_GRANTED);
    }

    public static boolean isBluetoothScanGranted(Context context) {
        // Below SDK 31 this reports granted without any check.
        return android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S || (ContextCompat.checkSelfPermission(context, PermissionsRequest.BLUETOOTH_SCAN.getPermission()) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * 相机
     *
     * @param context
     * @return
     */
    public static boolean isCameraGranted(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    /**
     * 读写SD卡
     *
     * @param context
     * @return
     */
    public static boolean isExternalStorageGranted(Context context) {
        // Needs both write and read storage on API 23+; below that it reports true without
        // checking.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    /**
     * Scans every PermissionsRequest flagged isForce and returns false at the first one that
     * isPermissionGranted rejects; with no force entries it returns true.
     */
    public static boolean isForcePermissionsGranted(Context activity) {
        Log.d(TAG, "isForcePermissionsGranted");
        // 今天弹过强制权限，不再弹
        if (isForcePermissionsRequested()) {
            return true;
        }
        PermissionsRequest[] permissionsRequests = PermissionsRequest.values();
        for (PermissionsRequest request : permissionsRequests) {
            if (request.isForce() && !isPermissionGranted(activity, request.getPermission())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 手机状态
     *
     * @param context
     * @return
     */
    public static boolean isPhoneStateGranted(Context context) {
        // Performs the same READ_PHONE_STATE check as isReadPhoneStateGranted.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    /**
     * 读取通讯录
     *
     * @param context
     * @return
     */
    public static boolean isReadContactsGranted(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    /**
     * READ_PHONE_STATE
     *
     * @param context
     * @return
     */
    public static boolean isReadPhoneStateGranted(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    public static boolean isReadSmsGranted(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    /**
     * 麦克风
     *
     * @param context
     * @return
     */
    public static boolean isRecordAudioGranted(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    /**
     * 发送短信
     *
     * @param context
     * @return
     */
    public static boolean isSendSmsGranted(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    /**
     * 申请麦克风权限
     */
    public static void requestAudio(final Activity activity, final PermissionListener listener) {
        // Shows a rationale dialog before asking; agreeing requests RECORD_AUDIO with its page
        // type and request code, while refusing only dismisses, so the listener gets no callback
        // in that case.
        Log.d(TAG, "requestAudio");
        new EZDialog.Builder(activity)
                .setTitle("“萤享云视频”需要使用麦克风权限")
                .setMessage("用于设备语音对讲功能")
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The String/int overload turns retry mode on, so a settings-page intent
                        // from the wrapper reaches processPageIntent.
                        requestPermissions(activity, listener, PermissionsRequest.RECORD_AUDIO.getPermission(), PermissionsRequest.RECORD_AUDIO.getPageType(), PermissionsRequest.RECORD_AUDIO.getRequestCode());
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 拨打电话
     *
     * @param activity
     * @param listener
     */
    public static void requestCallPhone(Activity activity, PermissionListener listener) {
        Log.d(TAG, "requestCallPhone");
        // Like the other single-permission helpers here, runs in retry mode through the String/int
        // overload.
        requestPermissions(activity, listener, PermissionsRequest.CALL_PHONE.getPermission(), PermissionsRequest.CALL_PHONE.getPageType(), PermissionsRequest.CALL_PHONE.getRequestCode());
    }

    /**
     * 申请相机权限
     *
     * @param activity
     * @param listener
     */
    public static void requestCamera(Activity activity, PermissionListener listener) {
        Log.d(TAG, "requestCamera");
        requestPermissions(activity, listener, PermissionsRequest.CAMERA.getPermission(), PermissionsRequest.CAMERA.getPageType(), PermissionsRequest.CAMERA.getRequestCode());
    }

    /**
     * 申请危险权限
     *
     * @param activity
     * @param type
     * @param rationaleDesc
     */
    public static void requestDangerPermission(final Activity activity, final int type, String rationaleDesc, final PermissionGetListener callback) {
        // type selects the permission: 0 camera, 1 contacts, 2 storage, 3 sending SMS, 4 location,
        // 5 microphone. A null activity returns without calling the callback.
        if (activity == null) {
            return;
        }
        String title = "“萤享云视频”需要使用";
        boolean hasPermission = false;
        // Any other type leaves hasPermission false and the title without a suffix, so the dialog
        // still shows, but agreeing requests nothing because the three-argument
        // requestDangerPermission has no matching case.
        switch (type) {
            case 0:
                hasPermission = isCameraGranted(activity);
                title += "相机权限";
                break;
            case 1:
                hasPermission = isReadContactsGranted(activity);
                title += "通讯录权限";
                break;
            case 2:
                hasPermission = isExternalStorageGranted(activity);
                title += "存储权限";
                break;
            case 3:
                hasPermission = isSendSmsGranted(activity);
                title += "短信权限";
                break;
            case 4:
                hasPermission = isAccessFineLocationGranted(activity);
                title += "位置权限";
                break;
            case 5:
                hasPermission = isRecordAudioGranted(activity);
                title += "麦克风权限";
                break;
        }
        if (!hasPermission) {
            // Records event 150141 only when a dialog is about to be shown.
            HikStat.onEvent(150141);
            // Adapts the detailed PermissionListener to the two-outcome PermissionGetListener:
            // cancel and denied both become onPermissionCancel, and rationale is ignored.
            final PermissionListener listener = new PermissionListener() {
                @Override
                public void permissionCancel(int requestCode) {
                    if (callback != null) {
                        callback.onPermissionCancel();
                    }
                }

                @Override
                public void permissionDenied(int requestCode) {
                    if (callback != null) {
                        callback.onPermissionCancel();
                    }
                }

                @Override
                public void permissionGranted(int requestCode) {
                    if (callback != null) {
                        callback.onPermissionGet();
                    }
                }

                @Override
                public void permissionRationale(int requestCode) {

                }

                @Override
                public void permissionSetting(int requestCode) {
                    if (callback != null) {
                        switch (type) {
                            case 0:
                                if (isCameraGranted(activity)) {
                                    callback.onPermissionGet();
                                } else {
                                    callback.onPermissionCancel();
                                }
                                break;
                            case 1:
                                if (isReadContactsGranted(activity)) {
                                    callback.onPermissionGet();
                                } else {
                                    callback.onPermissionCancel();
                                }
                                break;
                            case 2:
                                if (isExternalStorageGranted(activity)) {
                                    callback.onPermissionGet();
                                } else {
                                    callback.onPermissionCancel();
                                }
                                break;
                            case 3:
                                if (isSendSmsGranted(activity)) {
                                    callback.onPermissionGet();
                                } else {
                                    callback.onPermissionCancel();
                                }
                                break;
                            case 4:
                                if (isAccessFineLocationGranted(activity)) {
                                    callback.onPermissionGet();
                                } else {
                                    callback.onPermissionCancel();
                                }
                                break;
                            case 5:
                                if (isRecordAudioGranted(activity)) {
                                    callback.onPermissionGet();
                                } else {
                                    callback.onPermissionCancel();
                                }
                                break;
                        }
                    }
                }
            };
            new EZDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(rationaleDesc)
                    .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Requests with retry mode off, so a force-flagged permission whose
                            // rationale check is false goes straight to its settings page, and
                            // wrapper settings intents are not forwarded. The dialog is dismissed
                            // after the request is issued.
                            requestDangerPermission(activity, type, listener);
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Refusing both closes the dialog and reports cancel, unlike
                            // requestAudio and requestLocation, which stay silent.
                            dialog.dismiss();
                            if (callback != null) {
                                callback.onPermissionCancel();
                            }
                        }
                    })
                    .show();
        } else {
            // Already granted: reports success at once without any dialog.
            if (callback != null) {
                callback.onPermissionGet();
            }
        }
    }

    /**
     * 申请悬浮窗权限
     */
    public static void requestFloatWindowPermission(Context context) {
        // Flagged ROMs get the page intent from PermissionsPageManager; others go to the standard
        // overlay settings screen.
        if (RomUtils.isDomesticSpecialRom()) {
            context.startActivity(PermissionsPageManager.getIntent(context));
        } else {
            openOverlaySettings(context);
        }
    }

    /**
     * 申请强制权限
     *
     * @param activity
     * @param listener
     */
    public static void requestForcePermissions(Activity activity, PermissionListener listener) {
        // listener is called without a null check, so it must not be null. An empty force list
        // reports permissionGranted(0), and within 24 hours of the last attempt it reports
        // permissionDenied(0) without prompting.
        Log.d(TAG, "requestForcePermissions");
        String[] forcePermissions = getForcePermissions(activity);
        if (forcePermissions.length > 0) {
            if (isForcePermissionsRequested()) {
                listener.permissionDenied(0);
                return;
            }

            // The attempt time is stamped before requesting, so the 24-hour window starts whatever
            // the user answers.
            GlobalVariable.REQUEST_FORCE_PERMISSION_TIME.set(System.currentTimeMillis());
            // Resolves to the isStorage overload with isStorage true, retry on, page type 0 and
            // request code 0; the storage flag makes processPageIntent evaluate
            // WRITE_EXTERNAL_STORAGE for any settings fallback.
            requestPermissions(activity, listener, forcePermissions, true, true, 0, 0);
        } else {
            listener.permissionGranted(0);
        }
    }

    /**
     * 申请安装应用
     *
     * @param activity
     * @param listener
     */
    public static void requestInstall(Activity activity, PermissionListener listener) {
        // This permission's grant is read through canRequestPackageInstalls in
        // isPermissionGranted, and it is the one permission that gets a go-to-settings dialog in
        // showPageIntentDialog.
        requestPermissions(activity, listener, PermissionsRequest.REQUEST_INSTALL_PACKAGES.getPermission(), PermissionsRequest.REQUEST_INSTALL_PACKAGES.getPageType(), PermissionsRequest.REQUEST_INSTALL_PACKAGES.getRequestCode());
    }

    /**
     * 申请地理位置权限
     *
     * @param activity
     * @param listener
     */
    public static void requestLocation(Activity activity, PermissionListener listener, boolean onRequestNonShowRationale) {
        Log.d(TAG, "requestLocation");
        // onRequestNonShowRationale becomes the retry flag in requestPermissionsCore; false
        // enables the direct settings-page shortcut for force-flagged permissions and stops
        // settings intents being forwarded.
        requestPermissions(activity, listener, PermissionsRequest.ACCESS_FINE_LOCATION.getPermission(), onRequestNonShowRationale, PermissionsRequest.ACCESS_FINE_LOCATION.getPageType(), PermissionsRequest.ACCESS_FINE_LOCATION.getRequestCode());
    }

    /**
     * 申请通知权限
     * */
    public static void requestNotificationListenerPermission(Context context) {
        // Opens the notification-listener settings screen without reporting any result; callers
        // can recheck with checkNotificationListenerPermission.
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        context.startActivity(intent);
    }

    /**
     * Wraps the single permission and forwards to the String[] overload, whose boolean is passed
     * on as the retry flag.
     */
    public static void requestPermissions(Activity activity, PermissionListener listener, String permission, boolean onRequestNonShowRationale, int pageType, int... requestCodes) {
        Log.d(TAG, "requestPermissions1");
        requestPermissions(activity, listener, new String[]{permission}, onRequestNonShowRationale, pageType, requestCodes);
    }

    /**
     * Single permission in retry mode, via the String[] overload that passes true.
     */
    public static void requestPermissions(Activity activity, PermissionListener listener, String permission, int pageType, int... requestCodes) {
        Log.d(TAG, "requestPermissions2");
        requestPermissions(activity, listener, new String[]{permission}, pageType, requestCodes);
    }

    /**
     * Calls the core directly with retry on, isStorage false and the caller's isCustomRetry, which
     * later decides whether processPageIntent may toast.
     */
    public static void requestPermissions(Activity activity, PermissionListener listener, boolean isCustomRetry, String permission, int pageType, int... requestCodes) {
        requestPermissionsCore(activity, listener, new String[]{permission}, false, isCustomRetry, true, pageType, requestCodes);
    }

    /**
     * Defaults to retry mode.
     */
    public static void requestPermissions(Activity activity, PermissionListener listener, String[] permissions, int pageType, int... requestCodes) {
        Log.d(TAG, "requestPermissions3");
        requestPermissions(activity, listener, permissions, true, pageType, requestCodes);
    }

    /**
     * Fixes isStorage to false; showRationale ends up as isRetry in requestPermissionsCore.
     */
    public static void requestPermissions(Activity activity, PermissionListener listener, String[] permissions, boolean showRationale, int pageType, int... requestCodes) {
        Log.d(TAG, "requestPermissions4");
        requestPermissions(activity, listener, permissions, false, showRationale, pageType, requestCodes);
    }

    /**
     * Common Activity entry; requestPermissionsWithFlags adds isCustomRetry true.
     */
    public static void requestPermissions(Activity activity, PermissionListener listener, String[] permissions, boolean isStorage, boolean onRequestNonShowRationale, int pageType, int... requestCodes) {
        Log.d(TAG, "requestPermissions5");
        requestPermissionsWithFlags(activity, listener, permissions, isStorage, onRequestNonShowRationale, pageType, requestCodes);
    }

    /**
     * Fragment hosts must implement PermissionActivityListener for getWrapper to bind to them;
     * otherwise the main tab activity's wrapper is used.
     */
    public static void requestPermissions(Fragment fragment, PermissionListener listener, String[] permissions, boolean isStorage, boolean onRequestNonShowRationale, int pageType, int... requestCodes) {
        Log.d(TAG, "requestPermissions6");
        requestPermissionsWithFlags(fragment, listener, permissions, isStorage, onRequestNonShowRationale, pageType, requestCodes);
    }

    public static void requestPermissions(android.app.Fragment fragment, PermissionListener listener, String[] permissions, boolean isStorage, boolean onRequestNonShowRationale, int pageType, int... requestCodes) {
        Log.d(TAG, "requestPermissions7");
        requestPermissionsWithFlags(fragment, listener, permissions, isStorage, onRequestNonShowRationale, pageType, requestCodes);
    }

    /**
     * 申请读通讯录权限
     *
     * @param activity
     * @param listener
     */
    public static void requestReadContacts(Activity activity, PermissionListener listener) {
        Log.d(TAG, "requestReadContacts");
        requestPermissions(activity, listener, PermissionsRequest.READ_CONTACTS.getPermission(), PermissionsRequest.READ_CONTACTS.getPageType(), PermissionsRequest.READ_CONTACTS.getRequestCode());
    }

    /**
     * 申请读取短信权限
     *
     * @param activity
     * @param listener
     */
    public static void requestReadSms(Activity activity, PermissionListener listener, boolean onRequestNonShowRationale) {
        Log.d(TAG, "requestReadSms");
        requestPermissions(activity, listener, PermissionsRequest.READ_SMS.getPermission(), onRequestNonShowRationale, PermissionsRequest.READ_SMS.getPageType(), PermissionsRequest.READ_SMS.getRequestCode());
    }

    /**
     * Defaults to retry mode.
     */
    public static void requestReadSms(Activity activity, PermissionListener listener) {
        Log.d(TAG, "requestReadSms");
        requestReadSms(activity, listener, true);
    }

    /**
     * 申请发送短信权限
     *
     * @param activity
     * @param listener
     */
    public static void requestSendSms(Activity activity, PermissionListener listener) {
        Log.d(TAG, "requestSendSms");
        requestPermissions(activity, listener, PermissionsRequest.SEND_SMS.getPermission(), PermissionsRequest.SEND_SMS.getPageType(), PermissionsRequest.SEND_SMS.getRequestCode());
    }

    public static void requestWifi(Activity activity, PermissionListener listener) {
        requestPermissions(activity, listener, PermissionsRequest.ACCESS_WIFI_STATE.getPermission(), PermissionsRequest.ACCESS_WIFI_STATE.getPageType(), PermissionsRequest.ACCESS_WIFI_STATE.getRequestCode());
    }

    /**
     * 申请写通讯录权限
     *
     * @param activity
     * @param listener
     */
    public static void requestWriteContacts(Activity activity, PermissionListener listener) {
        Log.d(TAG, "requestWriteContacts");
        requestPermissions(activity, listener, PermissionsRequest.WRITE_CONTACTS.getPermission(), PermissionsRequest.WRITE_CONTACTS.getPageType(), PermissionsRequest.WRITE_CONTACTS.getRequestCode());
    }

    /**
     * 申请存储权限弹窗
     *
     * @param activity
     * @param rationaleDesc
     * @param listener
     */
    public static void showExternalStorageDialog(final Activity activity, @Nullable String rationaleDesc, final PermissionGetListener listener) {
        // Checks WRITE_EXTERNAL_STORAGE directly, with no API-level branch and without the read
        // permission that isExternalStorageGranted also requires. A null rationaleDesc falls back
        // to the bundled storage message.
        if(ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            new EZDialog.Builder(activity).setMessage(rationaleDesc == null ? activity.getString(R.string.permission_wirteexternalstorage_message)
                    : rationaleDesc).setPositiveButton(activity.getString(R.string.permission_grant), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Requests with retry mode off; unlike requestDangerPermission, a later
                    // permissionSetting is reported as cancel without rechecking the grant.
                    PermissionHelper.requestPermissions(activity, new PermissionListener() {
                        @Override
                        public void permissionCancel(int requestCode) {
                            if (listener != null) {
                                listener.onPermissionCancel();
                            }
                        }

                        @Override
                        public void permissionDenied(int requestCode) {
                            if (listener != null) {
                                listener.onPermissionCancel();
                            }
                        }

                        @Override
                        public void permissionGranted(int requestCode) {
                            if (listener != null) {
                                listener.onPermissionGet();
                            }
                        }

                        @Override
                        public void permissionRationale(int requestCode) {

                        }

                        @Override
                        public void permissionSetting(int requestCode) {
                            if (listener != null) {
                                listener.onPermissionCancel();
                            }
                        }
                    }, PermissionsRequest.WRITE_EXTERNAL_STORAGE.getPermission(), false, PermissionsRequest.WRITE_EXTERNAL_STORAGE.getPageType(), PermissionsRequest.WRITE_EXTERNAL_STORAGE.getRequestCode());
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }).setNegativeButton(activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel is reported before the dialog is dismissed.
                    if (listener != null) {
                        listener.onPermissionCancel();
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }).show();
        } else {
            if (listener != null) {
                listener.onPermissionGet();
            }
        }
    }

    /**
     * Assigns and returns the static dialog; the install dialog's dismiss listener passes null
     * here so the next one may show.
     */
    public static EZDialog setPermissionDialog(EZDialog dialog) {
        return permissionDialog = dialog;
    }

    /**
     * Returns its argument unchanged.
     */
    public static EZDialog wrapDialog(EZDialog dialog) {
        return dialog;
    }

    /**
     * A null context or intent counts as unresolvable. Any action containing "android.settings."
     * counts as handleable without a query, e.g. ACTION_APPLICATION_DETAILS_SETTINGS; other
     * intents need at least one default-category activity from
     * PrivacyMethod.queryIntentActivities.
     */
    public static boolean canHandleIntent(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        } else {
            String action = intent.getAction();
            if (action != null && action.contains("android.settings.")) {
                return true;
            } else {
                return PrivacyMethod.queryIntentActivities(context.getPackageManager(), intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
            }
        }
    }

    /**
     * Fixes isStorage to false and toast to on.
     */
    public static void dispatchPageIntentOnly(final Object origin, int requestCode, final Intent intent, final PermissionListener listener) {
        processPageIntent(origin, false, requestCode, intent, listener, true);
    }

    /**
     * Collects the permissions of every force-flagged request not yet granted, in enum order; the
     * array is empty when all are granted.
     */
    public static String[] getForcePermissions(Activity activity) {
        Log.d(TAG, "getForcePermissions");
        List<String> list = new ArrayList<>();
        PermissionsRequest[] permissionsRequests = PermissionsRequest.values();
        for (PermissionsRequest request : permissionsRequests) {
            if (request.isForce() && !isPermissionGranted(activity, request.getPermission())) {
                list.addAll(Arrays.asList(request.getPermission()));
            }
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * Resolution order: a parent activity implementing PermissionActivityListener, else the
     * activity itself or the fragment's activity, else the main tab activity from ActivityStack. A
     * fragment whose getActivity gives null also falls back, and the result is null when no main
     * tab activity is registered.
     */
    public static Activity getHostActivity(Object origin) {
        Activity activity = null;
        if (origin instanceof PermissionActivityListener) {
            if (origin instanceof Activity) {
                activity = (Activity) origin;
                if (activity.getParent() instanceof PermissionActivityListener) {
                    activity = activity.getParent();
                }
            } else if (origin instanceof Fragment) {
                activity = ((Fragment) origin).getActivity();
            } else if (origin instanceof android.app.Fragment) {
                activity = ((android.app.Fragment) origin).getActivity();
            }
        }

        if (activity == null) {
            activity = ActivityStack.getInstance().getSingleActivities().get(ActivityUtil.getMainTabActivityClassName());
        }

        return activity;
    }

    /**
     * Unlike getHostActivity there is no fallback: origins not implementing the interface give
     * null, which makes settings pages launch without a result and report permissionSetting
     * immediately.
     */
    public static PermissionActivityListener getPermissionActivityListener(Object origin) {
        PermissionActivityListener permissionActivityListener = null;
        if (origin instanceof PermissionActivityListener) {
            permissionActivityListener = (PermissionActivityListener) origin;
            if (origin instanceof Activity) {
                Activity activity = (Activity) origin;
                if (activity.getParent() instanceof PermissionActivityListener) {
                    permissionActivityListener = (PermissionActivityListener) activity.getParent();
                }
            }
        }
        return permissionActivityListener;
    }

    /**
     * True when a force request was stamped less than 86,400,000 ms (24 × 60 × 60 × 1000, which
     * fits in an int) ago; e.g. stamped 23 hours earlier gives true and 25 hours gives false, and
     * a stored value of 0 or less gives false.
     */
    public static boolean isForcePermissionsRequested() {
        Log.d(TAG, "isForcePermissionsRequested");
        long requestTime = GlobalVariable.REQUEST_FORCE_PERMISSION_TIME.get();
        return requestTime > 0 && System.currentTimeMillis() - requestTime < 24 * 60 * 60 * 1000;
    }

    /**
     * && binds tighter than ||: granted when the permission is REQUEST_INSTALL_PACKAGES and
     * installs are allowed, or when the device runs API 23+ and checkSelfPermission grants it.
     * Below API 23 only the install case can return true.
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        Log.d(TAG, "checkSelfPermission");
        return TextUtils.equals(permission, Manifest.permission.REQUEST_INSTALL_PACKAGES) && PermissionHelper.canRequestPackageInstalls(context)
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 申请地理位置权限
     *
     * @param activity
     * @param listener
     */
    public static void requestLocation(final Activity activity, final PermissionListener listener) {
        // Rationale dialog before requesting location in retry mode; refusing only dismisses, and
        // the listener is not called.
        new EZDialog.Builder(activity)
                .setTitle("“萤享云视频”需要使用定位权限")
                .setMessage("用于设备配网功能")
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestLocation(activity, listener, true);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Fixes isCustomRetry to true, so settings-page handling may show its hint toast.
     */
    public static void requestPermissionsWithFlags(Object origin, PermissionListener listener, String[] permissions, boolean isStorage, boolean onRequestNonShowRationale, int pageType, int... requestCodes) {
        requestPermissionsCore(origin, listener, permissions, isStorage, true, onRequestNonShowRationale, pageType, requestCodes);
    }

    /**
     * 申请权限
     *
     * @param origin         Object
     * @param listener       PermissionListener
     * @param permissions    String[]
     * @param isStorage      boolean
     * @param isCustomRetry  boolean
     * @param isRetry        boolean
     * @param pageRequestKey int
     * @param requestCodes   int[]
     */
    public static void requestPermissionsCore(final Object origin, final PermissionListener listener, String[] permissions, final boolean isStorage, final boolean isCustomRetry, final boolean isRetry, final int pageRequestKey, int... requestCodes) {
        // isRetry is forwarded as requestNonShowRationale and also gates settings-page forwarding;
        // isCustomRetry only becomes the toast flag, and isStorage only the lookup switch, in
        // processPageIntent.
        Log.d(TAG, "requestPermissions8");
        // The shortcut applies only outside retry mode and for exactly one permission: when the
        // platform says no rationale should be shown (also the case before a first request) and
        // the permission's request is force-flagged, the settings page opens and the system prompt
        // is skipped.
        if (!isRetry && permissions.length == 1) {
            Activity activity = getHostActivity(origin);
            if (activity != null) {
                boolean checkResult = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0]);
                if (!checkResult) {
                    PermissionsRequest request = PermissionsRequest.getPermissionsRequest(permissions[0]);
                    if (request != null && request.isForce()) {
                        openSettingPage(origin, listener, request);
                        return;
                    }
                }
            }
        }
        final Wrapper wrapper = getWrapper(origin);
        // Without a wrapper the request is dropped after logging, and the listener gets no
        // callback.
        if (wrapper == null) {
            LogUtil.e(TAG, "only support activity implements PermissionActivityListener");
            return;
        }
        // Hands the permissions, codes, listener and page type to the wrapper; the page listener
        // forwards settings intents only in retry mode and drops them otherwise.
        wrapper
                .requestUnderM(true)
                .requestPermissions(permissions)
                .requestCodes(requestCodes)
                .requestListener(listener)
                .requestPageType(pageRequestKey)
                .requestNonShowRationale(isRetry)
                .requestPage(new ListenerWrapper.PermissionPageListener() {
                    @Override
                    public void pageIntent(int requestCode, Intent intent) {
                        if (isRetry) {
                            dispatchPageIntent(origin, isStorage, requestCode, intent, listener, isCustomRetry);
                        }
                    }
                })
                .request();
    }

    /**
     * Uses the same type numbering as the dialog overload, each requested with retry off; a null
     * activity or an unknown type does nothing and calls no listener method.
     */
    public static void requestDangerPermission(final Activity activity, final int type, final PermissionListener listener) {
        if (activity == null) {
            return;
        }
        switch (type) {
            case 0:
                requestPermissions(activity, listener, PermissionsRequest.CAMERA.getPermission(), false, PermissionsRequest.CAMERA.getPageType(), PermissionsRequest.CAMERA.getRequestCode());
                break;
            case 1:
                requestPermissions(activity, listener, PermissionsRequest.READ_CONTACTS.getPermission(), false, PermissionsRequest.READ_CONTACTS.getPageType(), PermissionsRequest.READ_CONTACTS.getRequestCode());
                break;
            case 2:
                requestPermissions(activity, listener, PermissionsRequest.WRITE_EXTERNAL_STORAGE.getPermission(), false, PermissionsRequest.WRITE_EXTERNAL_STORAGE.getPageType(), PermissionsRequest.WRITE_EXTERNAL_STORAGE.getRequestCode());
                break;
            case 3:
                requestPermissions(activity, listener, PermissionsRequest.SEND_SMS.getPermission(), false, PermissionsRequest.SEND_SMS.getPageType(), PermissionsRequest.SEND_SMS.getRequestCode());
                break;
            case 4:
                requestPermissions(activity, listener, PermissionsRequest.ACCESS_FINE_LOCATION.getPermission(), false, PermissionsRequest.ACCESS_FINE_LOCATION.getPageType(), PermissionsRequest.ACCESS_FINE_LOCATION.getRequestCode());
                break;
            case 5:
                requestPermissions(activity, listener, PermissionsRequest.RECORD_AUDIO.getPermission(), false, PermissionsRequest.RECORD_AUDIO.getPageType(), PermissionsRequest.RECORD_AUDIO.getRequestCode());
                break;
        }
    }

    /**
     * Reads the overlay action constant by reflection, so where the field is absent the lookup
     * throws, the exception is printed, and nothing opens. NEW_TASK lets a non-activity context
     * start it, and the package URI targets this app's entry.
     */
    public static void openOverlaySettings(Context context) {
        try {
            Field field = Settings.class.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
            Intent intent = new Intent(field.get(null).toString());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * pageType 0 yields a settings intent for that specific permission, any other value the
     * general page intent. A null host activity returns without any callback.
     */
    public static void openSettingPage(final Object origin, final PermissionListener listener, final PermissionsRequest request) {
        Activity activity = getHostActivity(origin);
        if (activity == null) {
            LogUtil.e(TAG, "activity is null");
            return;
        }
        Intent intent;
        if (request.getPageType() == 0) {
            intent = PermissionsPageManager.getSettingIntent(activity, request.getPermission());
        } else {
            intent = PermissionsPageManager.getIntent(activity);
        }

        PermissionActivityListener permissionActivityListener = getPermissionActivityListener(origin);

        // With a PermissionActivityListener host, the listener is handed to it first and the page
        // launches for result under the request's code; otherwise the page launches plainly and
        // permissionSetting fires at once, before the user comes back.
        if (permissionActivityListener != null) {
            if (listener != null) {
                permissionActivityListener.setPermissionListener(listener);
            } else {
                LogUtil.d(TAG, "openPageIntent setting");
            }
            activity.startActivityForResult(intent, request.getRequestCode());
        } else {
            activity.startActivity(intent);

            if (listener != null) {
                listener.permissionSetting(request.getRequestCode());
            } else {
                LogUtil.d(TAG, "openPageIntent setting");
            }
        }
    }

    /**
     * @param origin      Object
     * @param request     PermissionsRequest
     * @param isStorage   boolean
     * @param requestCode int
     * @param intent      Intent
     * @param listener    PermissionListener
     * @param toast       boolean
     */
    public static void showPageIntentDialog(final Object origin, PermissionsRequest request, boolean isStorage, final int requestCode, final Intent intent, final PermissionListener listener, final boolean toast) {
        // The install-packages permission gets a non-cancelable dialog with a go-to-settings
        // button; every other permission gets only an optional toast and a cancel callback, and
        // its intent is not launched. A null host activity returns without callbacks.
        Activity activity = getHostActivity(origin);
        if (activity == null) {
            LogUtil.e(TAG, "activity is null");
            return;
        }

        if (TextUtils.equals(request.getPermission(), Manifest.permission.REQUEST_INSTALL_PACKAGES)) {
            // One install dialog at a time: while one is held in permissionDialog, later calls
            // return without calling the listener.
            if (permissionDialog != null) {
                return;
            }

            permissionDialog = wrapDialog(new EZDialog.Builder(activity).setTitle(R.string.app_name).setMessage(activity.getString(R.string.permission_hint, activity.getString(request.getPageResId()))).setCancelable(false).setPositiveButton(R.string.go_setting, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Mirrors openSettingPage but uses the caller's intent and requestCode rather
                    // than the request's own.
                    PermissionActivityListener permissionActivityListener = getPermissionActivityListener(origin);
                    if (permissionActivityListener != null) {
                        if (listener != null) {
                            permissionActivityListener.setPermissionListener(listener);
                        } else {
                            LogUtil.d(TAG, "showPageIntentDialog setting");
                        }
                        activity.startActivityForResult(intent, requestCode);
                    } else {
                        activity.startActivity(intent);
                        if (listener != null) {
                            listener.permissionSetting(requestCode);
                        } else {
                            LogUtil.d(TAG, "showPageIntentDialog setting");
                        }
                    }
                }
            }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Any exception from cancel is printed so that permissionCancel still runs.
                    try {
                        dialog.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (listener != null) {
                        listener.permissionCancel(requestCode);
                    }
                }
            }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Clears the static guard on dismissal so a later request can show the dialog
                    // again.
                    setPermissionDialog(null);
                }
            }).show());
        } else {
            if (toast) {
                // The hint names the permission's page resource; the final argument 1 is passed
                // straight to ToastUtils.
                ToastUtils.show(activity, activity.getString(R.string.permission_hint, activity.getString(request.getPageResId())), 1);
            }

            if (listener != null) {
                listener.permissionCancel(requestCode);
            }
        }
    }

    /**
     * Adds cancel and settings-opened callbacks to the library's granted, denied and rationale
     * callbacks; requestCode identifies which request ended.
     */
    public interface PermissionListener extends ListenerWrapper.PermissionRequestListener {
        void permissionCancel(int requestCode);

        void permissionSetting(int requestCode);
    }

    /**
     * Implemented by hosts that take settings results through startActivityForResult;
     * setPermissionListener receives the listener before the page launches.
     */
    public interface PermissionActivityListener {
        void setPermissionListener(PermissionListener listener);
    }

    /**
     * Two-outcome callback used by the dialog helpers; denied, cancelled and settings outcomes map
     * to onPermissionCancel, except where requestDangerPermission rechecks the grant.
     */
    public interface PermissionGetListener {
        void onPermissionCancel();

        void onPermissionGet();
    }
}
