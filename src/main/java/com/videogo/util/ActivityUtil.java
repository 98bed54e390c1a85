/*
 * Static helpers that start other screens, mostly by building a navigator interface through
 * XRouter and calling one of its methods. They also launch system intents for the camera, gallery,
 * crop, dialer, SMS and browser, and toggle launcher aliases and push registration. Some activity
 * class names are kept twice, in static fields and in shared preferences. Processes whose running
 * name matches the fixed name read the static field, and every other process reads the stored
 * copy, because static fields are not shared between processes. Camera-based helpers act only in
 * the permission-granted callback, and most intent launches swallow and print any exception
 * instead of throwing it.
 */
package com.videogo.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.oblatix.xrouter.XRouter;
import com.videogo.common.ActivityStack;
import com.videogo.common.R;
import com.videogo.constant.Constant;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.YSDeviceCategory;
import com.videogo.main.ActivityLifecycleListener;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.permission.PermissionHelper;
import com.videogo.permission.PermissionWrapper;
import com.videogo.permission.PermissionsRequest;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.push.EzPushUtils;
import com.videogo.xrouter.navigator.AddDeviceNavigator;
import com.videogo.xrouter.navigator.CloudNavigatorEx;
import com.videogo.xrouter.navigator.HomePageNavigator;
import com.videogo.xrouter.navigator.LivePlayNavigator;
import com.videogo.xrouter.navigator.MainNavigator;
import com.videogo.xrouter.navigator.MessageNavigator;
import com.videogo.xrouter.navigator.MultiplayNavigator;
import com.videogo.xrouter.navigator.PreviewBackNavigator;
import com.videogo.xrouter.navigator.SquareNavigator;
import com.videogo.xrouter.navigator.TerminalMagNavigator;
import com.videogo.xrouter.navigator.UserNavigator;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ActivityUtil {
    public static final int REQUEST_CODE_MODIFY_DEVICE_NAME = 4003;// 修改设备名称
    public static final int REQUEST_CUSTOM_VOICE = 4004;// 自定义设备语音

    public static final int REQUEST_CODE_ACCOUNT_CHECK_SHARE = 4002;// 重新分享的请求码

    public static final int REQUEST_CODE_CLOUD_PWD = 4007;// 云服务密码管理请求码
    public static final int REQUEST_CODE_CUSTOM_PLAN = 4008;// 定制套餐请求码

    public static final String TAG = "ActivityUtil";
    /**
     * Starts as the empty string and holds only what setLaunchReferrer last stored; nothing in
     * this class reads it apart from its getter.
     */
    public static String launchReferrer = "";
    /**
     * Defaults to 0 until setLaunchFlag is called; held only in memory, so every process keeps its
     * own value.
     */
    public static int launchFlag;
    /**
     * Weak so the main tab activity can still be collected after it is destroyed;
     * getMainTabActivity then returns null even though the reference object remains.
     */
    public static WeakReference<Activity> sMainTabActivity;
    public static String mainTabActivityClassName;
    public static String userLoginActivityClassName;
    public static String loadingActivityClassName;
    public static String fingerprintLoginActivityClassName;
    public static final int REQUEST_CODE_SCAN_QRCODE = 4005;
    public static final int REQUEST_CODE_FOLLOW_ACTIVITY = 4006;

    /**
     * Opens the client's launcher intent built for "message" when Utils reports the client
     * available, and otherwise sends the user to its download page through WebUtil.
     */
    public static void YSPaiNewsBusiness(Context context) {
        if (Utils.isYSPaiClientAvailable(context)) {
            context.startActivity(Utils.getYSPaiLauncherIntent("message"));
        } else {
            WebUtil.openYSPaiDownLoadPage(context);
        }
    }

    /**
     * 广场实况跳转
     *
     * @param context      context
     * @param deviceSerial
     * @param playImage
     * @param cameraId
     */
    public static void openSquarePlayActivity(Context context, String deviceSerial, String playImage, String cameraId) {
        // Both gotoSquareRealPlayActivity overloads end here, each passing null for the arguments
        // it lacks: either the serial, or the image and camera id.
        XRouter.getRouter().create(SquareNavigator.class).toSquarePlayActivity(deviceSerial, playImage, cameraId);
    }

    /**
     * Returns true only when it actually changed the setting, and false when the component was
     * already explicitly enabled. switchLauncherAlias relies on that result to decide whether to
     * restart the launcher and the app.
     */
    public static boolean enableComponent(PackageManager pm, ComponentName component) {
        int state = pm.getComponentEnabledSetting(component);
        if (state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            return false;
        } else {
            // DONT_KILL_APP keeps the calling process alive while the component state changes.
            pm.setComponentEnabledSetting(component,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
            return true;
        }
    }

    /**
     * 切换启动图标为618
     *
     * @param context
     */
    public static void changeLuncher618(Context context) {
        // Inside the time window the default alias is disabled and the 618 alias enabled; outside
        // it the roles swap. Because switchLauncherAlias restarts things only when the enable call
        // changes state, calling this again while already in the right state disables the
        // already-disabled alias, enables nothing new and kills nothing.
        if (DateTimeUtil.isTimeInNow("2020-06-16 00:00:00", "2020-06-20 23:59:59")) {//6月16日到20日显示618
            switchLauncherAlias(context, Constant.LAUNCHER_ALIAS_DEFAULT,
                    Constant.LAUNCHER_ALIAS_618);
        } else {
            switchLauncherAlias(context, Constant.LAUNCHER_ALIAS_618,
                    Constant.LAUNCHER_ALIAS_DEFAULT);
        }
    }

    /**
     * @param activity
     * @param requestCode  设置返回码
     * @param fileName     照片名字
     * @param saveFileName 裁剪后保存的文件名
     * @param width
     * @param height
     */
    public static void cropPicture(Activity activity, int requestCode,
                                   String fileName, String saveFileName, int width, int height) {
        // The image directory is created first so that both the source file and the crop output
        // under ImageUtil.PATH_IMAGE have somewhere to live.
        ImageUtil.createSDCardFileDir();
        File tempFile = new File(ImageUtil.PATH_IMAGE, fileName);
        File file = new File(ImageUtil.PATH_IMAGE, saveFileName);

        try {
            // The aspect values are fixed at 1 and 1 for a square crop, while width and height set
            // the output size. Failures, including a missing crop handler, are printed and the
            // result never arrives.
            Intent intent = ImageUtil.cropPicture(ImageUtil.getImageContentUri(activity, tempFile), 1, 1, width,
                    height, file);
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each class-name getter below follows the same rule: in the process with the fixed name it
     * returns the static field, which can be null until the setter runs, and elsewhere it returns
     * the shared-preferences copy, which defaults to "". It also falls back to preferences when
     * LocalInfo.getInstance() returns null.
     */
    public static String getFingerprintLoginActivityClassName() {
        LocalInfo localInfo = LocalInfo.getInstance();
        if (localInfo != null && TextUtils.equals(localInfo.getRunningProcessName(), "com.oblatix.enjoylife")) {
            return fingerprintLoginActivityClassName;
        } else {
            return GlobalVariable.getSharedPreferences().getString("FINGERPRINT_LOGIN_ACTIVITY", "");
        }
    }

    public static int getLaunchFlag() {
        return launchFlag;
    }

    public static String getLaunchReferrer() {
        return launchReferrer;
    }

    public static String getLoadingActivityClassName() {
        LocalInfo localInfo = LocalInfo.getInstance();
        if (localInfo != null && TextUtils.equals(localInfo.getRunningProcessName(), "com.oblatix.enjoylife")) {
            return loadingActivityClassName;
        } else {
            return GlobalVariable.getSharedPreferences().getString("LOADING_ACTIVITY", "");
        }
    }

    public static Activity getMainTabActivity() {
        return sMainTabActivity != null ? sMainTabActivity.get() : null;
    }

    public static String getMainTabActivityClassName() {
        LocalInfo localInfo = LocalInfo.getInstance();
        if (localInfo != null && TextUtils.equals(localInfo.getRunningProcessName(), "com.oblatix.enjoylife")) {
            return mainTabActivityClassName;
        } else {
            return GlobalVariable.getSharedPreferences().getString("MAIN_TAB_ACTIVITY", "");
        }
    }

    /**
     * Turns a millisecond timestamp into a short relative label. Zero or negative input gives "".
     * A time on the current calendar day gives "HH:mm", for example "09:30". A
     * DateTimeUtil.differentDays result of 1 gives the yesterday string, and any other count is
     * formatted into string_number_of_days_from_today, for example 3.
     */
    public static String getNumberOfDaysFromToday(Context context, long longTime) {
        if (longTime <= 0) {
            return "";
        }
        Date date = new Date(longTime);
        Calendar compareCalendar = Calendar.getInstance();
        compareCalendar.setTimeInMillis(longTime);
        Calendar nowCalendar = Calendar.getInstance();
        // The same-day check comes before the day count, so a difference of 0 never reaches the
        // formatted string through this path.
        if (DateTimeUtil.isSameDate(nowCalendar, compareCalendar)) {
            return DateTimeUtil.formatDateToString(date, "HH:mm");

        }
        int number = DateTimeUtil.differentDays(compareCalendar, nowCalendar);
        if (number == 1) {
            // 昨天
            return context.getResources().getString(R.string.yesterday);
        }
        return String.format(context.getResources()
                .getString(R.string.string_number_of_days_from_today), number);
    }

    /**
     * Follows getParent() recursively until it reaches an activity with no parent. An activity
     * that is not embedded returns itself, and one inside a host activity returns the outermost
     * host.
     */
    public static Activity getRootActivity(Activity activity) {
        if (activity.getParent() != null) {
            return getRootActivity(activity.getParent());
        } else {
            return activity;
        }
    }

    public static String getUserLoginActivityLocalClassName() {
        LocalInfo localInfo = LocalInfo.getInstance();
        if (localInfo != null && TextUtils.equals(localInfo.getRunningProcessName(), "com.oblatix.enjoylife")) {
            return userLoginActivityClassName;
        } else {
            return GlobalVariable.getSharedPreferences().getString("USER_LOGIN_ACTIVITY", "");
        }
    }

    public static void goToCalendarVideoListActivity(String deviceSerial, int channelNo) {
        XRouter.getRouter().create(CloudNavigatorEx.class).toCloudVideoListActivity(deviceSerial, channelNo);
    }

    public static void goToCallPage(Activity activity, Uri uri) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        // NEW_TASK allows the start even if the activity is not in the foreground task.
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * 去扫一扫
     *
     * @param activity
     * @param requestCode
     * @param isNeedResult
     */
    public static void goToCaptureActivity(Activity activity, int requestCode,
                                           boolean isNeedResult) {
        // Passes a null microSn; the overloads further down take a request code of 0 and
        // isNeedResult false.
        openCaptureActivity(activity, requestCode, isNeedResult, null);
    }

    /**
     * 打开多画面播放
     *
     * @param channelNo
     * @param deviceSerial
     */
    public static void goToDvrPlayerActivity(int channelNo, String deviceSerial) {
        try {
            // The multi-play service is started from whatever ActivityStack reports as the current
            // activity. This overload passes -1 where the three-argument version passes
            // youkeCameraModel, and any exception is only printed.
            XRouter.getRouter().create(MultiplayNavigator.class).getMultiPlayService().startMultiPlay(ActivityStack
                    .getInstance().getCurrentActivity(), channelNo, deviceSerial, -1, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 去示范页
     *
     * @param deviceSerial
     * @param channelNo
     */
    public static void goToExperiencePlayerActivity(String deviceSerial, int channelNo) {
        XRouter.getRouter().create(LivePlayNavigator.class).toExperiencePlayerActivity(deviceSerial, channelNo);
    }

    /**
     * 去指纹登录页面
     *
     * @param context
     * @param isSwitchUser
     */
    public static void goToFingerprintLogin(Context context, boolean isSwitchUser) {
        XRouter.getRouter().create(UserNavigator.class).toFingerprintLoginActivity(isSwitchUser);
    }

    /**
     * 通过序列号及通道号跳转实况界面
     *
     * @param deviceSerial
     * @param cameraNo
     */
    public static void goToLivePlayerActivity(String deviceSerial, int cameraNo, boolean isNeedTalking, int directMode) {
        // Passes directMode through as the final argument.
        XRouter.getRouter().create(PreviewBackNavigator.class).toPreviewbackActivity(deviceSerial, cameraNo, isNeedTalking, directMode);
    }

    /**
     * 启动界面
     */
    public static void goToLoadingActivity() {
        XRouter.getRouter().create(MainNavigator.class).toLoadingActivity();
    }

    public static void goToLocalPlayback(String deviceSerial, int cameraNo, long startTime) {
        // One of several wrappers around toPlaybackActivity that differ only in the boolean flags
        // they pass; compare goToSingleCloudPlayback and goToSingleLocalPlayback below before
        // changing a flag.
        XRouter.getRouter().create(PreviewBackNavigator.class).toPlaybackActivity(deviceSerial, cameraNo, true, false, startTime, true,
                true, true);
    }

    /**
     * 去登录
     *
     * @param activity
     * @param showThirdPart
     * @param userName
     */
    public static void goToLogin(Activity activity, boolean showThirdPart, String userName) {
        // A non-empty userName sets the first navigator flag, so a known account opens the login
        // screen in its automatic mode and "" opens it plainly.
        final boolean auto = !TextUtils.isEmpty(userName);

        XRouter.getRouter().create(UserNavigator.class).toUserLoginActivity(auto, showThirdPart, false, userName);

        if (activity != null) {
            // When the activity is embedded in a parent, the slide-up transition is applied to the
            // parent, because that is the window that actually changes.
            if (activity.getParent() != null) {
                activity.getParent().overridePendingTransition(R.anim.slide_up, R.anim.alpha_fake_fade);
            } else {
                activity.overridePendingTransition(R.anim.slide_up, R.anim.alpha_fake_fade);
            }
        }
    }

    /**
     * 首页
     */
    public static void goToMainTab(Context context) {
        // External callers go through the isFromInternal = false path, which can open the empty
        // activity instead of the main tab.
        goToMainTab(context, false);
    }

    /**
     * 去消息界面
     */
    public static void goToNewsActivity() {
        XRouter.getRouter().create(MessageNavigator.class).toNewsActivity();
    }

    /**
     * 通过序列号跳转回看界面
     *
     * @param deviceSerial
     * @param cameraNo
     * @param startTime
     */
    public static void goToPlaybackActivity(String deviceSerial, int cameraNo, long startTime) {
        // Differs from goToPlaybackActivityQuick only in its last argument, false here and true
        // there.
        XRouter.getRouter().create(PreviewBackNavigator.class).toPreviewbackActivity(deviceSerial, cameraNo, false, true, startTime, false);
    }

    public static void goToPlaybackActivityQuick(String deviceSerial, int cameraNo, long startTime) {
        XRouter.getRouter().create(PreviewBackNavigator.class).toPreviewbackActivity(deviceSerial, cameraNo, false, true, startTime, true);
    }

    public static void goToSingleCloudPlayback(String deviceSerial, int cameraNo,
                                               long startTime) {
        XRouter.getRouter().create(PreviewBackNavigator.class).toPlaybackActivity(deviceSerial, cameraNo, true, false, startTime, true,
                false, false);
    }

    public static void goToSingleLocalPlayback(String deviceSerial, int cameraNo,
                                               long startTime) {
        XRouter.getRouter().create(PreviewBackNavigator.class).toPlaybackActivity(deviceSerial, cameraNo, true, false, startTime, false,
                true, false);
    }

    /**
     * 单画面回看界面跳转
     *
     * @param serialNo  设备序列号
     * @param channelNo 通道号
     * @param startTime 回看开始时间
     */
    public static void goToSinglePlaybackActivity(String serialNo, int channelNo, long startTime) {
        XRouter.getRouter().create(PreviewBackNavigator.class).toSinglePlaybackActivity(serialNo, channelNo, true, true, startTime);
    }

    /**
     * 直接进入看护设备详情
     *
     * @param serialNo
     * @param channelNo
     */
    public static void goToWatchPlayerActivity(String serialNo, int channelNo) {
        // 去观看
        XRouter.getRouter().create(LivePlayNavigator.class).toWatchPlayerActivity(serialNo, channelNo);
    }

    /**
     * 打开系统相册
     *
     * @param requestCode
     */
    public static void gotoPhoneFile(Activity activity, int requestCode) {
        // If SDCardUtil reports storage unusable, the method returns silently and no result is
        // ever delivered for requestCode.
        if (!SDCardUtil.isSDCardUseable()) {
            return;
        }
        try {
            // Samsung ROMs get ImageUtil.choosePicture() and every other ROM gets
            // ImageUtil.pickPicture(); errors from building or starting the intent are only
            // printed.
            Intent intent = RomUtils.isSamsungRom() ? ImageUtil.choosePicture() : ImageUtil.pickPicture();
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the storage check with gotoPhoneFile and then hands off to pictureFromCamera, which
     * asks for camera permission first.
     */
    public static void gotoPhotograph(final Activity activity, final int requestCode, final String fileName) {
        if (!SDCardUtil.isSDCardUseable()) {
            return;
        }
        pictureFromCamera(activity, requestCode, fileName);
    }

    /**
     * 打开系统录相
     *
     * @param requestCode
     */
    public static void gotoRecordVideo(final Activity activity, final int requestCode, final String fileName) {
        // The recording intent is started only from permissionGranted; denial, cancel, rationale
        // and settings callbacks do nothing, so the caller then gets no result.
        PermissionWrapper.INSTANCE.requestCameraPermission(activity, "“演示影音”需要使用相机权限，用于拍摄视频", new PermissionHelper.PermissionListener() {

            @Override
            public void permissionSetting(int request) {

            }

            @Override
            public void permissionRationale(int request) {

            }

            @Override
            public void permissionGranted(int request) {
                activity.startActivityForResult(ImageUtil.recordVideo(fileName), requestCode);
            }

            @Override
            public void permissionDenied(int request) {

            }

            @Override
            public void permissionCancel(int request) {

            }
        });
    }

    /**
     * 广场实况跳转
     *
     * @param context     context
     * @param deviceSerial
     */
    public static void gotoSquareRealPlayActivity(Context context, String deviceSerial) {
        openSquarePlayActivity(context, deviceSerial, null, null);
    }

    /**
     * 启动系统自带浏览器
     *
     * @param url
     */
    public static void gotoSystemWebView(Activity activity, String url) {
        // A null activity is ignored. Otherwise the URL is parsed as given and passed to
        // ACTION_VIEW, leaving the choice of handler to the system.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }

    public static void handleHardwareError(Context context) {
        // Passes null for the model name and both texts; the four-argument overload below casts
        // context to Activity, so callers must pass an Activity.
        handleHardwareError(context, null, null, null);
    }

    /**
     * session 异常时处理，跳转登陆界面
     *
     * @param activity
     */

    public static void handleSessionException(Activity activity) {
        LocalInfo localInfo = LocalInfo.getInstance();
        // Returns early only when LocalInfo exists and the stored user name is empty, so a session
        // error with no logged-in user does not open login. If LocalInfo.getInstance() is null,
        // login still opens.
        if (localInfo != null && TextUtils.isEmpty(localInfo.getUserName())) {
            return;
        }
        goToLogin(activity);
        // The log names the activity's local class name, or "" when activity is null.
        LogUtil.e(TAG, "handleSessionException:" + (activity != null ? activity.getLocalClassName() : ""));
    }

    /**
     * 判断主Activity的状态
     */
    public static boolean isHostResumed(Activity activity) {
        // Treats the given activity as the host and returns false as soon as any other activity
        // that implements ActivityLifecycleListener reports itself resumed.
        Activity currentActivity = ActivityStack.getInstance().getCurrentActivity();
        if (currentActivity != activity) {
            // The first check covers the current activity and the second the last one from
            // ActivityStack. Activities that do not implement the listener cannot report their
            // state, so they never make this return false.
            if (currentActivity instanceof ActivityLifecycleListener && ((ActivityLifecycleListener) currentActivity).isOnResumed()) {
                return false;
            }
        }
        Activity lastActivity = ActivityStack.getInstance().getLastActivity();
        // True when the last activity is the host itself, does not implement the listener, or is
        // not resumed. For example, if the current activity is another listener with isOnResumed()
        // true, the result is false before this line is reached.
        return lastActivity == activity || !(lastActivity instanceof ActivityLifecycleListener) || !((ActivityLifecycleListener) lastActivity).isOnResumed();
    }

    /**
     * 调用系统图库
     */
    public static void pictureFromAlbum(Activity activity, int requestCode) {
        try {
            // Creating the image directory and starting the picker share one try block, so a
            // failure in either is printed and no result arrives.
            ImageUtil.createSDCardFileDir();
            activity.startActivityForResult(ImageUtil.pickPicture(), requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用系统摄像头
     *
     * @param activity
     * @param requestCode
     * @param fileName    文件保存的名字
     */
    public static void pictureFromCamera(final Activity activity, final int requestCode,
                                         final String fileName) {
        // Only permissionGranted does anything. It creates the image directory, builds the capture
        // intent for ImageUtil.getPicturePath(fileName) and starts it for a result; the caller
        // later reads the photo from that same path.
        PermissionWrapper.INSTANCE.requestCameraPermission(activity, "“演示相机”需要使用相机权限，用于拍摄图片", new PermissionHelper.PermissionListener() {

            @Override
            public void permissionSetting(int request) {

            }

            @Override
            public void permissionRationale(int request) {

            }

            @Override
            public void permissionGranted(int request) {
                ImageUtil.createSDCardFileDir();
                Intent intent = ImageUtil.takeBigPicture(ImageUtil.getPicturePath(fileName));
                try {
                    activity.startActivityForResult(intent, requestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void permissionDenied(int request) {

            }

            @Override
            public void permissionCancel(int request) {

            }
        });
    }

    public static void sendSMS(Activity activity, String number, String info, int requestCode) {
        // The smsto: URI pre-fills the recipient, sms_body pre-fills the text and exit_on_sent
        // asks the messaging app to close after sending.
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("smsto:" + number));
        sendIntent.putExtra("sms_body", info);
        sendIntent.putExtra("exit_on_sent", true);

        try {
            // The result comes back under PermissionsRequest.SEND_SMS's request code, and a
            // failure to start is only printed.
            activity.startActivityForResult(sendIntent, PermissionsRequest.SEND_SMS.getRequestCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes both copies so that the main process, which reads the field, and other processes,
     * which read preferences, see the same name.
     */
    public static void setFingerprintLoginActivityClassName(String className) {
        fingerprintLoginActivityClassName = className;
        GlobalVariable.getSharedPreferences().putString("FINGERPRINT_LOGIN_ACTIVITY", className);
    }

    /**
     * 启动flag
     *
     * @param launchFlag
     */
    public static void setLaunchFlag(int launchFlag) {
        ActivityUtil.launchFlag = launchFlag;
    }

    public static void setLaunchReferrer(String launchReferrer) {
        ActivityUtil.launchReferrer = launchReferrer;
    }

    public static void setLoadingActivityClassName(String className) {
        loadingActivityClassName = className;
        GlobalVariable.getSharedPreferences().putString("LOADING_ACTIVITY", className);
    }

    /**
     * A non-null activity is wrapped weakly and its fully qualified class name is stored. Null
     * clears the reference and stores "", which also makes goToMainTab open the main tab directly.
     */
    public static void setMainTabActivity(Activity activity) {
        if (activity != null) {
            sMainTabActivity = new WeakReference<>(activity);
            setMainTabActivityClassName(activity.getClass().getName());
        } else {
            sMainTabActivity = null;
            setMainTabActivityClassName("");
        }
    }

    public static void setMainTabActivityClassName(String className) {
        mainTabActivityClassName = className;
        GlobalVariable.getSharedPreferences().putString("MAIN_TAB_ACTIVITY", className);
    }

    public static void setUserLoginActivityLocalClassName(String className) {
        userLoginActivityClassName = className;

        // As with the other setters, the field updates only this process, while the preferences
        // entry is what other processes read.
        GlobalVariable.getSharedPreferences().putString("USER_LOGIN_ACTIVITY", className);
    }

    /**
     * 启动推送
     *
     * @param context
     */
    public static void startPushServer(final Context context) {
        // Runs on the long-task pool so the 2-second sleep never blocks the caller. It first
        // unregisters the push account, with failures only printed, then clears all notifications,
        // pauses, and finally starts the push server again.
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    EzPushUtils.unregisterPushAccount(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                CommonUtils.clearAllNotification(context);

                try {
                    // An interrupted sleep is printed and the push server is still started, only
                    // sooner.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                EzPushUtils.startPushServer(context);
            }
        });
    }

    /**
     * @param activity
     * @param requestCode 设置返回码
     * @param fileName    照片名字
     * @param picWidth
     * @param picHeight
     * @param width
     * @param height
     */
    public static void startphotoZoom(Activity activity, int requestCode,
                                      String fileName, int picWidth, int picHeight, int width, int height) {
        // The file is resolved under ImageUtil.PATH_IMAGE, turned into a URI by
        // FileProvider7.getUriForFile, and handed to the Uri overload below; unlike cropPicture,
        // the image directory is not created here.
        File tempFile = new File(ImageUtil.PATH_IMAGE, fileName);

        startphotoZoom(activity, requestCode, FileProvider7.getUriForFile(tempFile), picWidth, picHeight, width,
                height);
    }

    /**
     * 停止推送
     *
     * @param context
     */
    public static void stopPushServer(final Context context) {
        // Same background steps as startPushServer without the pause and restart: unregister, with
        // failures printed, and then clear notifications.
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    EzPushUtils.unregisterPushAccount(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                CommonUtils.clearAllNotification(context);
            }
        });
    }

    public static void toNvrCollectPage(CameraResourceInfo resultInfo) {
        XRouter.getRouter().create(HomePageNavigator.class).toNvrResourceGatherActivity(resultInfo);
    }

    /**
     * If camera permission is already granted, the scanner opens at once. Otherwise it opens only
     * from permissionGranted, and every other callback just logs. microSn and isNeedResult are
     * passed through unchanged in both paths.
     */
    public static void openCaptureActivity(Activity activity, final int requestCode,
                                           final boolean isNeedResult, final String microSn) {
        // The final true argument to requestCameraPermission is passed only on this path; the
        // other camera helpers in this class use the three-argument form.
        if (!PermissionHelper.isCameraGranted(activity)) {
            PermissionWrapper.INSTANCE.requestCameraPermission(activity,
                    "“演示相机”需要使用相机权限,用于完成设备二维码的扫描", new PermissionHelper.PermissionListener() {

                        @Override
                        public void permissionSetting(int request) {
                            LogUtil.errorLog(TAG, "permissionSetting:" + request);
                        }

                        @Override
                        public void permissionRationale(int request) {
                            LogUtil.errorLog(TAG, "permissionCancel:" + request);
                        }

                        @Override
                        public void permissionGranted(int request) {
                            LogUtil.errorLog(TAG, "permissionCancel:" + request);
                            XRouter.getRouter().create(AddDeviceNavigator.class)
                                    .toCaptureActivity(requestCode, isNeedResult, microSn);
                        }

                        @Override
                        public void permissionDenied(int request) {
                            LogUtil.errorLog(TAG, "permissionDenied:" + request);
                        }

                        @Override
                        public void permissionCancel(int request) {
                            LogUtil.errorLog(TAG, "permissionCancel:" + request);
                        }
                    }, true);
        } else {
            XRouter.getRouter().create(AddDeviceNavigator.class).toCaptureActivity(requestCode, isNeedResult, microSn);
        }
    }

    /**
     * Defaults isNeedResult to false and microSn to null.
     */
    public static void goToCaptureActivity(Activity activity, int requestCode) {
        openCaptureActivity(activity, requestCode, false, null);
    }

    public static void goToLivePlayerActivity(String deviceSerial, int cameraNo, boolean isNeedTalking) {
        // Only the non-talking path checks the cached device record from
        // DeviceRepository.getDevice(serial).local(). An unknown device, where that returns null,
        // falls through to the preview screen, and a talking request always opens the live player.
        if (!isNeedTalking) {
            DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial).local();

            // Devices in the Watch category get their own player and skip the preview screen
            // entirely.
            if (deviceInfo != null && deviceInfo.getYsDeviceCategory() == YSDeviceCategory.Watch) {
                XRouter.getRouter().create(LivePlayNavigator.class).toWatchPlayerActivity(deviceSerial, cameraNo);
                return;
            }
            XRouter.getRouter().create(PreviewBackNavigator.class).toPreviewbackActivity(deviceSerial, cameraNo, false, 0);
        } else {
            XRouter.getRouter().create(LivePlayNavigator.class).toLivePlayerActivity(deviceSerial, cameraNo, true, 0);
        }
    }

    /**
     * When the call does not come from inside the app and a main tab class name is recorded,
     * meaning a main tab activity has been set, the empty activity is opened instead of a second
     * main tab. Navigation errors are only printed.
     */
    public static void goToMainTab(Context context, boolean isFromInternal) {
        try {
            MainNavigator navigator = XRouter.getRouter().create(MainNavigator.class);
            if (!isFromInternal && !TextUtils.isEmpty(getMainTabActivityClassName())) {
                navigator.toEmptyActivity();
            } else {
                navigator.toMainTabActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void gotoSquareRealPlayActivity(Context context, String playImage, String cameraId) {
        openSquarePlayActivity(context, null, playImage, cameraId);
    }

    /**
     * Opens the hardware signature check screen and then applies the fade-up transition. The cast
     * requires context to be an Activity; any other Context throws ClassCastException after
     * navigation has already started.
     */
    public static void handleHardwareError(Context context, String modelName, String text1, String text2) {
        XRouter.getRouter().create(TerminalMagNavigator.class).toAccountCheckHardwareSignatresActivity(modelName, text1, text2);
        ((Activity) context).overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
    }

    /**
     * Uses a request code of 0 with no result wanted and no microSn.
     */
    public static void goToCaptureActivity(Activity activity) {
        openCaptureActivity(activity, 0, false, null);
    }

    /**
     * Passes picWidth, picHeight, width and height straight to ImageUtil.cropPicture, unlike
     * cropPicture, which fixes the first pair at 1 and 1. Failures to start are printed and drop
     * the result.
     */
    public static void startphotoZoom(Activity activity, int requestCode, Uri photoUri,
                                      int picWidth, int picHeight, int width, int height) {
        try {
            activity.startActivityForResult(
                    ImageUtil.cropPicture(photoUri, picWidth, picHeight, width, height),
                    requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The only capture overload that supplies a microSn, using request code 0 and no result.
     */
    public static void goToCaptureActivity(Activity activity, String microSn) {
        openCaptureActivity(activity, 0, false, microSn);
    }

    /**
     * 屏蔽组件
     *
     * @param pm
     * @param aliasComponent
     * @return 状态是否被修改
     */
    public static boolean disableComponent(PackageManager pm,
                                           ComponentName aliasComponent) {
        // Mirrors enableComponent: it returns false only when the component is already explicitly
        // disabled, so a component in the default state is still written and reported as changed.
        int state = pm.getComponentEnabledSetting(aliasComponent);
        if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            return false;
        } else {
            pm.setComponentEnabledSetting(aliasComponent,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
            return true;
        }
    }

    public static void goToDvrPlayerActivity(int channelNo, String deviceSerial, int youkeCameraModel) {
        try {
            XRouter.getRouter().create(MultiplayNavigator.class).getMultiPlayService().startMultiPlay(ActivityStack
                    .getInstance().getCurrentActivity(), channelNo, deviceSerial, youkeCameraModel, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The disable call runs first and its result is ignored. The launcher restart depends only on
     * whether enabling the second alias actually changed state.
     */
    public static void switchLauncherAlias(Context context, String disableAlias, String aliasToEnable) {
        try {
            PackageManager pm = context.getPackageManager();
            disableComponent(
                    pm,
                    new ComponentName(context, disableAlias));
            if (enableComponent(
                    pm,
                    new ComponentName(context, aliasToEnable))) {

                // 重启桌面，立即更换icon.
                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                homeIntent.addCategory(Intent.CATEGORY_DEFAULT);
                // Finds every activity that answers the home intent, so that each launcher's
                // background process can be killed and forced to reload the icon.
                List<ResolveInfo> infos = PrivacyMethod.queryIntentActivities(pm, homeIntent, 0);
                for (ResolveInfo res : infos) {
                    if (res.activityInfo != null) {
                        ((ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE))
                                .killBackgroundProcesses(res.activityInfo.packageName);
                    }
                }

                // Kills the current process right after the launchers, so no code after
                // switchLauncherAlias runs in this process once an alias really changed. Any
                // exception earlier in the method is printed instead, and the process survives.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param activity
     * @param requestCode  设置返回码
     * @param file         照片
     * @param saveFileName 裁剪后保存的文件名
     * @param width
     * @param height
     */
    public static void cropPicture(Activity activity, int requestCode,
                                   File file, String saveFileName, int width, int height) {
        // Same steps as the file-name overload, except that the source is the given File rather
        // than a name under ImageUtil.PATH_IMAGE; the output still goes to PATH_IMAGE.
        ImageUtil.createSDCardFileDir();
        File outFile = new File(ImageUtil.PATH_IMAGE, saveFileName);

        try {
            Intent intent = ImageUtil.cropPicture(ImageUtil.getImageContentUri(activity, file), 1, 1, width,
                    height, outFile);
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 去登录
     *
     * @param activity
     * @param showThirdPart
     * @param userName
     * @param isFromBackground
     */
    public static void goToLogin(Activity activity, boolean showThirdPart, String userName, boolean isFromBackground) {

        // Unlike the three-argument goToLogin, the first navigator flag comes from
        // isFromBackground rather than from whether userName is empty.
        XRouter.getRouter().create(UserNavigator.class).toUserLoginActivity(isFromBackground, showThirdPart, false, userName);

        if (activity != null) {
            if (activity.getParent() != null) {
                activity.getParent().overridePendingTransition(R.anim.slide_up, R.anim.alpha_fake_fade);
            } else {
                activity.overridePendingTransition(R.anim.slide_up, R.anim.alpha_fake_fade);
            }
        }
    }

    public static void goToLivePlayerActivity(Activity activity, View view, String deviceSerial, int cameraNo,
                                              String cameraName) {
        // Watch devices go to their own player and return before any snapshot is taken. Every
        // other device, including one with no cached record, takes the preview path below.
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial).local();

        if (deviceInfo != null && deviceInfo.getYsDeviceCategory() == YSDeviceCategory.Watch) {
            XRouter.getRouter().create(LivePlayNavigator.class).toWatchPlayerActivity(deviceSerial, cameraNo);
            return;
        }
        // The bitmap of the tapped view is stored in the shared static LocalInfo.cameraCoverBitmap
        // before the preview service starts, so it is already set when startPreviewBack runs; the
        // view is also passed to that call.
        LocalInfo.cameraCoverBitmap = Utils.view2Bitmap(view);
        try {
            XRouter.getRouter().create(PreviewBackNavigator.class).getPreviewBackService().startPreviewBack(
                    activity, deviceSerial, cameraNo, view, cameraName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 去登录
     *
     * @param activity
     * @param userName
     */
    public static void goToLogin(Activity activity, String userName) {
        // Hides the third-party login option and keeps automatic mode tied to whether userName is
        // empty.
        goToLogin(activity, false, userName);
    }

    public static void goToLogin(Activity activity) {
        // The empty user name leaves automatic mode off.
        goToLogin(activity, false, "");
    }
}
