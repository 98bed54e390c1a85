/*
 * Bridges React Native JavaScript calls into the native app: each @ReactMethod either answers a
 * callback, posts an EventBus event, opens a screen through XRouter or ActivityUtil, or reads and
 * writes LAN device settings through HCNetSDK. One module instance is kept per
 * ReactApplicationContext in INSTANCES, and its constructor also obtains the matching
 * EZRNCommonMoudle. Work that touches views, dialogs or the local repositories is usually posted
 * to mHandler, which is bound to the main looper. Many paths read getCurrentActivity() at the
 * moment they run, so their result depends on which activity is in front then. Results go back to
 * JavaScript either through the Callback passed in or through the RN*EventEmitter helpers.
 */
package com.videogo.reactnative.moudle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.oblatix.xrouter.XRouter;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.thelittlefireman.appkillermanager.managers.DevicesManager;
import com.thelittlefireman.appkillermanager.managers.KillerManager;
import com.videogo.bluetooth.BeanUtilWrapper;
import com.videogo.bluetooth.YSHandRingManager;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.common.ActivityStack;
import com.videogo.common.HikAsyncTask;
import com.videogo.constant.Config;
import com.videogo.constant.UrlManager;
import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.data.configuration.SystemConfigRepository;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.device.SensitivityInfoRepository;
import com.videogo.data.device.ShareInfoRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceModel;
import com.videogo.device.LanDeviceInfo;
import com.videogo.device.LanDeviceManage;
import com.videogo.device.YSDeviceCategory;
import com.videogo.eventbus.deviceInfo.DeviceStorageFormatEvent;
import com.videogo.eventbus.mixedevent.CloseNetdiscCollectionSucessModalEvent;
import com.videogo.eventbus.mixedevent.CloudAdvertiseClosedEvent;
import com.videogo.eventbus.mixedevent.HideCloudDiskTryStatusModalEvent;
import com.videogo.eventbus.mixedevent.HideCloudDiskTryUseModalEvent;
import com.videogo.eventbus.mixedevent.PersonalInfoDialogDismissEvent;
import com.videogo.eventbus.mixedevent.ShareEvent;
import com.videogo.eventbus.mixedevent.ValueAddPopupDismissEvent;
import com.videogo.eventbus.reactnative.CloseAdReasonEvent;
import com.videogo.eventbus.reactnative.RefreshMainPageAdEvent;
import com.videogo.eventbus.reactnative.UpdateShareInfoEvent;
import com.videogo.eventbus.userevent.QuitShareDeviceEvent;
import com.videogo.exception.HCNetSDKException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.hcnetsdk.jna.HCNetSDKByJNA;
import com.videogo.hcnetsdk.jna.HCNetSDKJNAInstance;
import com.videogo.hcnetsdk.util.HcNetSdkUtils;
import com.videogo.main.ShakeHelper;
import com.videogo.model.v3.alarm.AlarmMotionDetectAreaInfo;
import com.videogo.model.v3.configuration.ClientVersionInfo;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.CameraShareInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.SensitivityInfo;
import com.videogo.open.OAuthType;
import com.videogo.open.OpenServiceUtil;
import com.videogo.open.ShareManage;
import com.videogo.open.taobao.TaobaoService;
import com.videogo.open.wechat.WXService;
import com.videogo.permission.PermissionHelper;
import com.videogo.permission.PermissionWrapper;
import com.videogo.permission.PermissionsRequest;
import com.videogo.push.PushCache;
import com.videogo.reactnative.R;
import com.videogo.reactnative.eventemitter.RNPtzEventEmitter;
import com.videogo.reactnative.eventemitter.RNShareEventEmitter;
import com.videogo.reactnative.eventemitter.RNUserEventEmitter;
import com.videogo.reactnative.navigator.RNDeviceSettingNavigator;
import com.videogo.reactnative.navigator.RNDeviceStoryNavigator;
import com.videogo.reactnative.navigator.RNFriendShareNavigator;
import com.videogo.reactnative.navigator.RNServiceTelNavigator;
import com.videogo.reactnative.util.BitmapUtils;
import com.videogo.reactnative.util.GetPictureTask;
import com.videogo.restful.bean.resp.ShareInfo;
import com.videogo.restful.bean.resp.square.SquareVideoInfo;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CollectionUtil;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.EZDateFormat;
import com.videogo.util.GenerateFilePath;
import com.videogo.util.GlobalVariable;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.SDCardUtil;
import com.videogo.util.ThreadManager;
import com.videogo.util.ToastUtils;
import com.videogo.util.Utils;
import com.videogo.util.WebUtil;
import com.videogo.widget.ShareDialog;
import com.videogo.widget.common.SelectMenuDialog;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.xrouter.navigator.AccountNavigator;
import com.videogo.xrouter.navigator.AddDeviceNavigator;
import com.videogo.xrouter.navigator.DeviceDetectNavigator;
import com.videogo.xrouter.navigator.DeviceMediaNavigator;
import com.videogo.xrouter.navigator.DeviceSettingNavigator;
import com.videogo.xrouter.navigator.DoorLockNavigator;
import com.videogo.xrouter.navigator.DownloadNavigator;
import com.videogo.xrouter.navigator.LivePlayNavigator;
import com.videogo.xrouter.navigator.MainNavigator;
import com.videogo.xrouter.navigator.OpenNavigator;
import com.videogo.xrouter.navigator.PersonInfoNavigator;
import com.videogo.xrouter.navigator.PersonalManageNavigator;
import com.videogo.xrouter.navigator.PlayerManagerNavigator;
import com.videogo.xrouter.navigator.ServiceNavigator;
import com.videogo.xrouter.navigator.ShareNavigator;
import com.videogo.xrouter.navigator.SquareNavigator;
import com.videogo.xrouter.navigator.TerminalMagNavigator;
import com.videogo.xrouter.navigator.UserNavigator;
import com.videogo.xrouter.navigator.WebNavigator;
import com.videogo.xrouter.service.liveplay.PtzPanaromaListener;
import com.videogo.ysmp.api.Ysmp;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

/**
 * Registered as an ActivityEventListener in its own constructor, so the React context delivers
 * activity results and new intents to the two overrides at the end of the class.
 */
public class EZRNBusinessMoudle extends ReactContextBaseJavaModule implements ActivityEventListener {

    /**
     * Used both as the log tag and, through getName(), as the name JavaScript uses to find this
     * module, so changing it changes the JavaScript-side module key.
     */
    public static final String TAG = EZRNBusinessMoudle.class.getSimpleName();
    /**
     * Passed as the first argument to toShareDetailActivity when openWechatShare finds a share
     * that has not yet ended.
     */
    public static final int SHARE_TYPE_WEIXIN = 3;
    /**
     * Bound to the main looper, so Runnables posted here run on the UI thread even though React
     * methods are invoked on the native-modules thread.
     */
    public Handler mHandler;

    /**
     * Holds the dialog created by onDeviceStoryShareImage while it is on screen; its dismiss
     * listener sets it back to null.
     */
    public ShareDialog shareDialog = null;

    /**
     * Overwritten by every getInstance call, so it holds the module for whichever context was
     * looked up most recently, not for one fixed context.
     */
    public static EZRNBusinessMoudle INSTANCE;
    /**
     * One module per React context; entries are added by getInstance and removed when the React
     * instance of their context is destroyed.
     */
    public static Map<ReactApplicationContext, EZRNBusinessMoudle> INSTANCES = new HashMap<>();

    /**
     * Taken from EZRNCommonMoudle for the same context; redirectMainPage and popToDevicesList use
     * it to pop the native navigation stack before opening the main tab.
     */
    public EZRNCommonMoudle mEZRNCommonMoudle;

    /**
     * Used both by getInstance and, possibly, directly by a package; each call registers another
     * activity listener on the context.
     */
    public EZRNBusinessMoudle(ReactApplicationContext reactContext) {
        super(reactContext);
        // Without this registration onActivityResult and onNewIntent would never be called for
        // this module.
        reactContext.addActivityEventListener(this);
        mHandler = new Handler(Looper.getMainLooper());
        // Resolves the companion module through its own per-context cache, so both modules share
        // the same context.
        mEZRNCommonMoudle = EZRNCommonMoudle.getInstance(reactContext);
    }

    /**
     * JavaScript reaches this module under the simple class name held in TAG.
     */
    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        ReactApplicationContext reactContext = getReactApplicationContext();
        reactContext.removeActivityEventListener(this);
        synchronized (EZRNBusinessMoudle.class) {
            if (INSTANCES.get(reactContext) == this) {
                INSTANCES.remove(reactContext);
            }
            if (INSTANCE == this) {
                INSTANCE = null;
            }
        }
    }

    /**
     * Returns the cached module for reactContext, creating and storing one on a miss. Example: the
     * first call with context C finds no entry, builds a module, puts it under C and returns it; a
     * second call with C returns that same object.
     */
    public static EZRNBusinessMoudle getInstance(ReactApplicationContext reactContext) {
        synchronized (EZRNBusinessMoudle.class) {
            EZRNBusinessMoudle instance = INSTANCES.get(reactContext);
            if (instance == null) {
                instance = new EZRNBusinessMoudle(reactContext);
                INSTANCES.put(reactContext, instance);
            }
            INSTANCE = instance;
            return instance;
        }
    }

    /**
     * Hands JavaScript the app UUID stored in GlobalVariable.APP_UUID.
     */
    @ReactMethod
    public void myModuleGetUUID(final Callback callback) {
        callback.invoke(GlobalVariable.APP_UUID.get());
    }

    /**
     * Hands JavaScript the leader host held by PushCache.
     */
    @ReactMethod
    public void myModuleGetPushUrl(final Callback callback) {
        callback.invoke(PushCache.getLeaderHost());
    }

    /**
     * Returns the stored flag that myModuleUpdateIsSavedPwd writes.
     */
    @ReactMethod
    public void myModuleGetIsSavedPwd(final Callback callback) {
        callback.invoke(LocalInfo.getInstance().getIsSaveDevInfo());
    }

    /**
     * Writes the flag read back by myModuleGetIsSavedPwd, passing true as the second argument of
     * setIsSaveDevInfo.
     */
    @ReactMethod
    public void myModuleUpdateIsSavedPwd(final boolean isSaved) {
        LocalInfo.getInstance().setIsSaveDevInfo(isSaved, true);
    }

    /**
     * Records nimAccount in currntNimAccount; the other arguments are not stored by this module.
     */
    @ReactMethod
    public void setNimAccount(final String accid, final String nimtoken, final String nimAccount,
                              final String nimAppKey, final String nimName, final String avatar) {
        currntNimAccount = nimAccount;

        String globalUserName = LocalInfo.getInstance().getGlobalUserName();
        String appUUID = GlobalVariable.APP_UUID.get();
        String imagepath = GlobalVariable.USER_AVATAR_PATH.get();
    }

    /**
     * Last account passed to setNimAccount; starts as an empty string until that method runs.
     */
    public String currntNimAccount = "";

    @ReactMethod
    public void loginOutNIM() {
    }

    /**
     * Reports true only when either Config.LOGGING is set or the SYSTEM_PERMISSION_SETTING gray
     * config is cached with switch status 1, and DevicesManager also supports this device.
     * Example: LOGGING false and no cached config gives false whatever the device.
     * openSystemPermissionSettingDialog applies the same test, so the two must change together.
     */
    @ReactMethod
    public void isGrayConfigInfoValid(final Callback callback) {
        GrayConfigInfo info = GrayConfigRepository.getGrayConfig(GrayConfigType.SYSTEM_PERMISSION_SETTING)
                .local();
        boolean isSuccess = (Config.LOGGING || (info != null && info.getSwitchStatusInt() == 1))
                && DevicesManager.isSupportDevice();
        callback.invoke(isSuccess);
    }

    /**
     * Clears the SD-card incompatibility mark for one device so playback checks run again for it.
     */
    @ReactMethod
    public void clearTFBlackListCache(String deviceSerial) {
        // Read, modify and set back, so the change goes through GlobalVariable's setter instead of
        // only mutating the map in place.
        HashMap<String,String> incompatible = GlobalVariable.PLAYBACK_SD_CARD_INCOMPATIBLE.get();
        // Entries are keyed by the prefix "TF_ID_" plus the serial, e.g. serial ABC123 gives key
        // TF_ID_ABC123; a missing key is simply ignored.
        incompatible.remove("TF_ID_"+deviceSerial);
        GlobalVariable.PLAYBACK_SD_CARD_INCOMPATIBLE.set(incompatible);
    }

    /**
     * Posted on EventBus; native subscribers decide how the status modal is hidden.
     */
    @ReactMethod
    public void hideCloudDiskStatusView() {
        EventBus.getDefault().post(new HideCloudDiskTryStatusModalEvent());
    }

    @ReactMethod
    public void hideCloudDiskTryUseView(boolean activated) {
        // The activated flag travels with the event so subscribers know whether the trial was
        // activated.
        HideCloudDiskTryUseModalEvent event = new HideCloudDiskTryUseModalEvent();
        event.activated = activated;
        EventBus.getDefault().post(event);
    }

    /**
     * Uses only the locally cached ClientVersionInfo; a missing record or any update type other
     * than 2 gives false.
     */
    @ReactMethod
    public void checkClientConfigVersion(final Callback callback) {
        ClientVersionInfo info = SystemConfigRepository.checkClientConfigVersion()
                .local();
        boolean code = info != null && info.getUpdateType() == 2;
        callback.invoke(code);
    }

    /**
     * logout reads getCurrentActivity in several steps, so the call is dropped when no activity is
     * in front.
     */
    @ReactMethod
    public void logoutAction() {
        if (getCurrentActivity() == null) {
            return;
        }
        logout();
    }

    @ReactMethod
    public void showDebugServicesSetViewController() {
    }

    /**
     * Shared by requestPermission and requestPermissionWithParent. The listener answers true on
     * grant and false on denial or cancel; the setting and rationale callbacks do not invoke the
     * JavaScript callback. A null activity or an unknown request code returns without calling
     * back.
     */
    private void RNRequestPermission(final Activity activity, final int requestCode,
                                     final String permission, final Callback callback) {
        if (activity == null) {
            return;
        }
        // Each request gets its own listener, so the callback captured here fires for this request
        // only.
        final PermissionHelper.PermissionListener mListener = new PermissionHelper.PermissionListener() {
            @Override
            public void permissionGranted(int requestCode) {
                callback.invoke(true);
            }

            @Override
            public void permissionDenied(int requestCode) {
                callback.invoke(false);
            }

            @Override
            public void permissionSetting(int requestCode) {
            }

            @Override
            public void permissionRationale(int requestCode) {

            }

            @Override
            public void permissionCancel(int requestCode) {
                callback.invoke(false);
            }
        };

        // The permission prompts are UI, so the dispatch runs on the activity's UI thread rather
        // than on the React thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The request code chooses which PermissionWrapper method is called; the
                // permission string is passed through unchanged to whichever is chosen.
                if (requestCode == PermissionsRequest.WRITE_EXTERNAL_STORAGE.getRequestCode()) {
                    PermissionWrapper.INSTANCE.requestExternalStoragePermission(activity, permission, mListener);
                } else if (requestCode == PermissionsRequest.RECORD_AUDIO.getRequestCode()) {
                    PermissionWrapper.INSTANCE.requestAudioPermission(activity, permission, mListener);
                } else if (requestCode == PermissionsRequest.CAMERA.getRequestCode()) {
                    PermissionWrapper.INSTANCE.requestCameraPermission(activity, permission, mListener);
                } else if (requestCode == PermissionsRequest.READ_CONTACTS.getRequestCode()) {
                    PermissionWrapper.INSTANCE.requestReadContactsPermission(activity, permission, mListener);
                } else if (requestCode == PermissionsRequest.READ_SMS.getRequestCode()) {
                    PermissionWrapper.INSTANCE.requestReadSmsPermission(activity, permission, mListener);
                } else if (requestCode == PermissionsRequest.BLUETOOTH_CONNECT.getRequestCode()) {
                    PermissionWrapper.INSTANCE.requestBluetoothPermission(activity, permission, mListener);
                } else if (requestCode == PermissionsRequest.ACCESS_FINE_LOCATION.getRequestCode()) {
                    PermissionWrapper.INSTANCE.requestAccessFineLocationPermission(activity, permission, mListener);
                } else if (requestCode == PermissionsRequest.PHONE_STATE.getRequestCode()) {
                    PermissionWrapper.INSTANCE.requestPhoneStatePermission(activity, permission, mListener);
                } else if (requestCode == PermissionsRequest.BLUETOOTH_SCAN.getRequestCode()) {
                    PermissionWrapper.INSTANCE.requestBluetoothScan(activity, permission, mListener);
                } else {
                    // Codes that match none of the PermissionsRequest entries are only logged.
                    LogUtil.d(TAG, "requestPermission type error. " + requestCode);
                }
            }
        });
    }

    /**
     * Requests from the activity currently in front; with none, nothing is requested and the
     * callback is not invoked.
     */
    @ReactMethod
    public void requestPermission(int requestCode, String permission, final Callback callback) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        RNRequestPermission(activity, requestCode, permission, callback);
    }

    /**
     * Uses the activity's parent when it has one, so a screen embedded in a container activity
     * asks through the container; otherwise behaves like requestPermission.
     */
    @ReactMethod
    public void requestPermissionWithParent(int requestCode, String permission, final Callback callback) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        RNRequestPermission(activity.getParent() != null ? activity.getParent() : activity, requestCode, permission, callback);
    }

    /**
     * Runs the check on the main thread and replies with the strings "1" or "0", not a boolean.
     */
    @ReactMethod
    public void CheckNotificationListenerEnabled(final Callback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean ret = YSHandRingManager.isNotificationListenerServiceEnabled(getCurrentActivity());
                callback.invoke(ret ? "1" : "0");
            }
        });
    }

    /**
     * Logs the user out through an HikAsyncTask. Before the work, an account signed in with the
     * TAOBAO OAuth type is also logged out of that service; the work step calls the login
     * service's logout and clears VIDEO_LEVEL_TIP; the final step either reports the new state to
     * JavaScript or shuts the app down.
     */
    private void logout() {
        HikAsyncTask<Boolean, Void, Void> asyncTask = new HikAsyncTask<Boolean, Void, Void>() {
            // Defaults to false and is set from the first execute argument in doInBackground, then
            // read again in onPostExecute.
            private boolean result = false;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                //第三方登陆才调用第三方退出登陆接口
                if (TextUtils.equals(LocalInfo.getInstance().getOAuth(), OAuthType.TAOBAO.getKey())) {
                    // Only taken when the stored OAuth key equals the TAOBAO key; it needs a
                    // current activity for both setContext and logout.
                    TaobaoService taobaoService = (TaobaoService) XRouter.getRouter().create(OpenNavigator.class).getTaobaoService();
                    taobaoService.setContext(getCurrentActivity().getApplicationContext());
                    taobaoService.logout(EZRNBusinessMoudle.this.getCurrentActivity());
                }
            }

            @Override
            protected Void doInBackground(Boolean... booleans) {
                // An empty or missing argument list leaves result at false, which selects the
                // shutdown branch later.
                if (booleans != null && booleans.length > 0) {
                    result = booleans[0];
                }
                // result is passed through to the login service's logout along with the current
                // activity.
                XRouter.getRouter().create(ServiceNavigator.class).getLoginService()
                        .logout(getCurrentActivity(), result);
                // Resets the video level tip flag as part of every logout.
                GlobalVariable.VIDEO_LEVEL_TIP.set(false);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The task is always started with true, so this branch runs: a login event with
                // code 0 carries the user name and session id read from LocalInfo after logout.
                if (result) {
                    RNUserEventEmitter.sendRNLoginEvent(0,
                            LocalInfo.getInstance().getGlobalUserName(), LocalInfo.getInstance().getSessionID());
                } else {
                    // Finishes the tracked single activities, sends the task to the back, finishes
                    // the current activity and kills the process; nothing runs after killProcess.
                    ActivityStack.getInstance().finishAllSingleActivitys();
                    EZRNBusinessMoudle.this.getCurrentActivity().moveTaskToBack(true);
                    EZRNBusinessMoudle.this.getCurrentActivity().finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        };
        // The true argument here is what makes result true in doInBackground.
        asyncTask.execute(true);
    }

    /**
     * Pops the native navigation first and then opens the main tab; popToDevicesList does exactly
     * the same.
     */
    @ReactMethod
    public void redirectMainPage() {
        mEZRNCommonMoudle.popNativeNavigation();
        XRouter.getRouter().create(MainNavigator.class).toMainTabActivity();
    }

    /**
     * Same steps as redirectMainPage.
     */
    @ReactMethod
    public void popToDevicesList() {
        mEZRNCommonMoudle.popNativeNavigation();
        XRouter.getRouter().create(MainNavigator.class).toMainTabActivity();
    }

    /**
     * Subscribers reload the main page advert when this event arrives.
     */
    @ReactMethod
    public void refreshMainPageAd() {
        EventBus.getDefault().post(new RefreshMainPageAdEvent());
    }

    /**
     * Lets native listeners know the personal info dialog shown from JavaScript has closed.
     */
    @ReactMethod
    public void onPersonalInfoModifyDialogClose() {
        EventBus.getDefault().post(new PersonalInfoDialogDismissEvent());
    }

    /**
     * Same destination as openWishPage.
     */
    @ReactMethod
    public void showWishListViewController() {
        XRouter.getRouter().create(UserNavigator.class).toWishListActivity();
    }

    @ReactMethod
    public void showIspController() {
        XRouter.getRouter().create(PersonalManageNavigator.class).toIspSettingActivity();
    }

    /**
     * Needs a current activity to start the settings screen; the call does nothing without one.
     */
    @ReactMethod
    public void startNotificationLinstenerSetting() {
        if (getCurrentActivity() == null) {
            return;
        }
        // Opens the system notification-listener settings.
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        getCurrentActivity().startActivity(intent);
    }

    /**
     * An empty or null action falls back to the application details settings action.
     */
    @ReactMethod
    public void startPermissionSettingPage(String action) {
        String intentAction = TextUtils.isEmpty(action) ? Settings.ACTION_APPLICATION_DETAILS_SETTINGS : action;
        // Any exception while starting the intent, including a null current activity or no handler
        // for the action, is printed and dropped, so JavaScript gets no signal of failure.
        try {
            getCurrentActivity().startActivity(new Intent(intentAction));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void showAboutViewController() {
        XRouter.getRouter().create(PersonalManageNavigator.class).toPersonalAboutActivity();
    }

    @ReactMethod
    public void showSafeSettingViewController() {
        XRouter.getRouter().create(TerminalMagNavigator.class).toAccountSecurityActivity();
    }

    @ReactMethod
    public void showAccountSettingViewController() {
        XRouter.getRouter().create(PersonInfoNavigator.class).toPersonInfoActivity();
    }

    @ReactMethod
    public void showMyShareViewController() {
        XRouter.getRouter().create(ShareNavigator.class).toMyShareActivity();
    }

    @ReactMethod
    public void showOpenDoorRecordPage(String serial, int chanNo) {
        XRouter.getRouter().create(DoorLockNavigator.class).toOpenDoorRecordActivity(serial, chanNo);
    }

    /**
     * Needs a current activity because the page opens inside the common web activity.
     */
    @ReactMethod
    public void showServiceCenterViewController() {
        if (getCurrentActivity() == null) {
            return;
        }
        // The help URL comes from UrlManager rather than from JavaScript.
        String url = UrlManager.getInstance().getUrl(UrlManager.URL_HELP_SERVICE);
        WebUtil.openUrlByCommonWebActivity(getCurrentActivity(), url);
    }

    @ReactMethod
    public void showHelpCenterViewController() {

        // Opens the customer service page with the literal tag "Androidmessage".
        XRouter.getRouter().create(WebNavigator.class).toCustomerServiceActivity("Androidmessage");
    }

    @ReactMethod
    public void showToolsViewController() {
        XRouter.getRouter().create(AccountNavigator.class).toPersonalToolsActivity();
    }

    @ReactMethod
    public void showAlbumModuleViewController() {
        XRouter.getRouter().create(AccountNavigator.class).toImagesManagerActivity();
    }

    @ReactMethod
    public void goEZPChatViewController(boolean isNIMLoginSuccess) {
    }

    /**
     * param is a JSON string; its type field chooses the path. With type screenCapture the visible
     * screen is captured and the bytes go to the share screen with the raw JSON; any other type
     * sends only the JSON. An empty param does nothing, and parse errors are printed and dropped.
     */
    @ReactMethod
    public void share(String param) {
        try {
            Activity activity = getCurrentActivity();
            if (!TextUtils.isEmpty(param)) {
                JSONObject jsonObject = new JSONObject(param);
                String type = jsonObject.optString("type");

                if ("screenCapture".equals(type)) {
                    // A null capture means no share screen opens, but the transition below is
                    // still applied when an activity exists.
                    byte[] bytes = ShakeHelper.getInstance(activity).screenCapture(activity);
                    if (bytes != null) {
                        XRouter.getRouter().create(WebNavigator.class).toShareActivity("share", param, bytes);
                    }
                } else {
                    XRouter.getRouter().create(WebNavigator.class).toShareActivity("share", param);
                }
                if(activity != null){
                    // Applied right after starting the share screen so it slides up with the
                    // custom animation.
                    activity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens live view for the given device key and channel, passing false as the third argument.
     */
    @ReactMethod
    public void openLivePlayer(String key, int channelNo) {
        ActivityUtil.goToLivePlayerActivity(key, channelNo, false);
    }

    /**
     * Only friends is carried in the ShareEvent; title and content do not reach subscribers.
     */
    @ReactMethod
    public void didResureSelectedFriends(String title, String content, String friends) {
        EventBus.getDefault().post(new ShareEvent(friends));
    }

    /**
     * Opens friend sharing for one camera. An A1 or A1C device that is not itself shared always
     * opens with channel 0 and returns early; otherwise the camera is made available locally
     * before opening with the given channel.
     */
    @ReactMethod
    public void openFriendShareWithCamera(String deviceSerial, int channelNo, ReadableMap map) {
        DeviceInfo deviceInfo =
                DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER)
                        .local();
        // A device missing from the local store skips the model check and falls through to the
        // camera path.
        if (deviceInfo != null && (deviceInfo.getEnumModel() == DeviceModel.A1
                || deviceInfo.getEnumModel() == DeviceModel.A1C)) {
            if (!deviceInfo.isShare()) {
                ShareNavigator navigator = XRouter.getRouter().create(ShareNavigator.class);
                navigator.toFriendShareActivity(deviceInfo.getDeviceSerial(), 0);
                return;
            }
        }

        // When the camera is not cached and JavaScript supplied a map, the map is converted to a
        // CameraInfo and saved so the share screen can find it.
        CameraInfo cameraInfo = CameraRepository.getCamera(deviceSerial, channelNo).local();
        if (cameraInfo == null && map != null) {
            BeanUtilWrapper<CameraInfo> beanWrapper = new BeanUtilWrapper<>();
            cameraInfo = beanWrapper.mapToObject(map.toHashMap(), CameraInfo.class);
            // A failed conversion leaves cameraInfo null; the share screen is still opened
            // afterwards.
            if (cameraInfo != null) CameraRepository.saveCamera(cameraInfo).local();
        }

        ShareNavigator navigator = XRouter.getRouter().create(ShareNavigator.class);
        navigator.toFriendShareActivity(deviceSerial, channelNo);
    }

    /**
     * Same routing as openFriendShareWithCamera, without seeding the camera cache.
     */
    @ReactMethod
    public void openFriendShare(String serial, int channelNo) {
        DeviceInfo deviceInfo =
                DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER)
                        .local();
        if (deviceInfo != null && (deviceInfo.getEnumModel() == DeviceModel.A1
                || deviceInfo.getEnumModel() == DeviceModel.A1C)) {
            if (!deviceInfo.isShare()) {
                ShareNavigator navigator = XRouter.getRouter().create(ShareNavigator.class);
                navigator.toFriendShareActivity(deviceInfo.getDeviceSerial(), 0);
                return;
            }
        }

        ShareNavigator navigator = XRouter.getRouter().create(ShareNavigator.class);
        navigator.toFriendShareActivity(serial, channelNo);
    }

    /**
     * Delegates to RNFriendShareNavigator to collapse the share panel.
     */
    @ReactMethod
    public void closeServiceShareExpand() {
        RNFriendShareNavigator.closeServiceShareExpand();
    }

    /**
     * On the main thread, removes the quit device's local camera, camera resources and AI
     * resources, updates AI gather info per group, refreshes camera groups, and then leaves the
     * current screen.
     */
    @ReactMethod
    public void invokeNativeQuitSharing(final String deviceSerial, final int channelNo) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The camera record is deleted first; resources are looked up afterwards by serial
                // alone, so all channels' resources for this serial are removed.
                CameraRepository.deleteCamera(deviceSerial, channelNo).local();
                // Both lists are read before anything is deleted, so the AI list is still
                // available to collect group ids.
                List<AiResourceInfo> aiResources =
                        DeviceRepository.getAiResources(deviceSerial).local();
                List<CameraResourceInfo> cameraResources =
                        DeviceRepository.getCameraResources(deviceSerial).local();
                if (!CollectionUtil.isEmpty(cameraResources)) {
                    DeviceRepository.deleteCameraResources(cameraResources).local();
                }
                if (!CollectionUtil.isEmpty(aiResources)) {
                    DeviceRepository.deleteAiResources(aiResources).local();
                    // A set, so several AI resources sharing one group cause a single
                    // saveAiGahterInfos call per group. Example: groups 3, 3 and 5 give two calls,
                    // for 3 and 5.
                    final Set<Integer> groupIds = new HashSet<>();
                    for (AiResourceInfo resourceInfo : aiResources) {
                        if (resourceInfo != null) {
                            groupIds.add(Integer.valueOf(resourceInfo.getGroupId()));
                        }
                    }
                    if (!CollectionUtil.isEmpty(groupIds)) {
                        for (Integer groupId : groupIds) {
                            if (groupId != null) {
                                // Each affected group is saved with false.
                                DeviceRepository.saveAiGahterInfos(groupId,false).local();
                            }
                        }
                    }
                }
                // Runs after the deletions so the regrouped list no longer contains the quit
                // camera.
                CameraGroupHelper.INSTANCE.refreshAllGroup();
                // 刷新列表宫格
                Activity activity = ActivityStack.getInstance().getLastActivity();
                // If the top activity is not MyShareActivity, the current screen closes and the
                // main tab opens; otherwise the share list gets a QuitShareDeviceEvent and only
                // the current screen closes.
                if (activity == null || !"com.videogo.videoshare.myshare.MyShareActivity".equals(
                        activity.getClass().getName())) {
                    getCurrentActivity().finish();
                    XRouter.getRouter().create(MainNavigator.class).toMainTabActivity();
                }else{
                    EventBus.getDefault().post(new QuitShareDeviceEvent(deviceSerial, channelNo));
                    getCurrentActivity().finish();
                }
            }
        });
    }

    /**
     * Opens the add-share screen and then closes the current one if present.
     */
    @ReactMethod
    public void openAddShareVC(String deviceSerial) {
        AddDeviceNavigator addDeviceNavigator = XRouter.getRouter().create(AddDeviceNavigator.class);
        addDeviceNavigator.toShareDeviceActivity(deviceSerial);
        if (getCurrentActivity() != null) {
            getCurrentActivity().finish();
        }
    }

    /**
     * Subscribers close the cloud advertisement when this event arrives.
     */
    @ReactMethod
    public void closeNetdiscOperation() {
        EventBus.getDefault().post(new CloudAdvertiseClosedEvent());
    }

    /**
     * Subscribers close the collection success modal when this event arrives.
     */
    @ReactMethod
    public void closeRNCollectionModal() {
        EventBus.getDefault().post(new CloseNetdiscCollectionSucessModalEvent());
    }

    /**
     * Starts panorama generation through the live play PTZ service. Progress, success with the
     * image path and failure with an error code are each sent to JavaScript as events tagged with
     * requstid, so JavaScript can match them to its request. Exceptions are printed and produce no
     * event.
     */
    @ReactMethod
    public void acquirePanormaicImage(final Activity activity, final String requstid) {
        try {
            LivePlayNavigator navigator = XRouter.getRouter().create(LivePlayNavigator.class);
            navigator.getLivePlayPtzService().generatePanoramaPicture(activity, requstid, new PtzPanaromaListener() {
                @Override
                public void onGenerateSuccess(String path) {
                    RNPtzEventEmitter.sendRNPtzSuccessEvent(requstid, path);
                }

                @Override
                public void onGenerateFail(int errorCode) {
                    RNPtzEventEmitter.sendRNPtzFailEvent(requstid, errorCode);
                }

                @Override
                public void onProgress(int progress) {
                    RNPtzEventEmitter.sendRNPtzProgressEvent(requstid, progress);
                }
            }, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read, modify and set back so the map change goes through GlobalVariable's setter; the
     * callback always receives true.
     */
    @ReactMethod
    public void setFaceMarkerEnableValue(String serial, boolean isEnable, Callback callback) {
        HashMap<String, Boolean> faceFrameSwitchs = GlobalVariable.FACE_FRAME_SWITCHS.get();
        faceFrameSwitchs.put(serial, isEnable);
        GlobalVariable.FACE_FRAME_SWITCHS.set(faceFrameSwitchs);
        callback.invoke(true);
    }

    /**
     * A serial never set yields a null Boolean, which reaches JavaScript as null rather than
     * false.
     */
    @ReactMethod
    public void getFaceMarkerEnableValue(String serial, final Callback callback) {
        Boolean enable = GlobalVariable.FACE_FRAME_SWITCHS.get().get(serial);
        callback.invoke(enable);
    }

    /**
     * Downloads the image on the download pool, then on the main thread shows a share dialog with
     * Wechat friend, Wechat timeline and QQ. A failed download shows the load-failed toast
     * instead.
     */
    @ReactMethod
    public void onDeviceStoryShareImage(final String imageUrl) {
        ThreadManager.getDownloadPool().execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = BitmapUtils.getBitMBitmap(imageUrl);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap == null) {
                            ToastUtils.showShort(R.string.rn_load_failed_unable_to_save);
                            return;
                        }
                        shareDialog = new ShareDialog(getCurrentActivity(), new ShareDialog.ShareItem[]{
                                ShareDialog.ShareItem.WECHAT_FRIEND,
                                ShareDialog.ShareItem.WECHAT_TIMELINE,
                                ShareDialog.ShareItem.QQ
                        });
                        shareDialog.setOnShareListener(new ShareDialog.OnShareListener() {
                            @Override
                            public void onShare(DialogInterface dialog, ShareDialog.ShareItem item) {
                                // Logs which thread the share choice arrives on.
                                LogUtil.debugLog(TAG,
                                        "share image thread:" + Thread.currentThread().getName());
                                String shareType = null;
                                // Maps the dialog item to a ShareSDK platform name; an item
                                // outside the three leaves shareType null and nothing is sent.
                                switch (item) {
                                    case WECHAT_FRIEND:
                                        shareType = Wechat.NAME;
                                        break;
                                    case WECHAT_TIMELINE:
                                        shareType = WechatMoments.NAME;
                                        break;
                                    case QQ:
                                        shareType = QQ.NAME;
                                        break;
                                    default:
                                        break;
                                }
                                if (!TextUtils.isEmpty(shareType)) {
                                    // Sends the downloaded bitmap with no title or text.
                                    ShareManage.getInstance(getCurrentActivity())
                                            .sendImage(bitmap, null, null, shareType);
                                }
                            }
                        });
                        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Clearing the field on dismiss lets the next call replace it
                                // without holding the old dialog.
                                shareDialog = null;
                            }
                        });
                        shareDialog.show();
                    }
                });
            }
        });
    }

    /**
     * Saves a device story image to local storage. The image is fetched on the download pool; then
     * on the main thread the SD card is checked, file names are generated, the bitmap and
     * thumbnail are written, the media scanner is told and the image database is updated.
     */
    @ReactMethod
    public void onDeviceStoryDownloadImage(final String deviceSerial, final String imageUrl) {
        // Checked before the background work only; the activity may change before the main-thread
        // step runs.
        if (getCurrentActivity() == null) {
            return;
        }

        ThreadManager.getDownloadPool().execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = BitmapUtils.getBitMBitmap(imageUrl);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Download failure, unusable storage and low space all show the same
                        // save-failure toast.
                        if (bitmap == null) {
                            ToastUtils.showShort(R.string.rn_save_failure);
                            return;
                        }
                        boolean isSDCardAvailable = SDCardUtil.isSDCardUseable();
                        if (!isSDCardAvailable) {
                            ToastUtils.showShort(R.string.rn_save_failure);
                            return;
                        }
                        // The flag is true when less than 10 × 1024 × 1024 = 10,485,760 bytes
                        // remain, and in that case saving is refused.
                        boolean isSavePictEnabled = (SDCardUtil.getSDCardRemainSize() < 10 * 1024 * 1024L);
                        if (isSavePictEnabled) {
                            ToastUtils.showShort(R.string.rn_save_failure);
                            return;
                        }

                        LocalInfo.getInstance();
                        String fileDir = LocalInfo.getFilePath();
                        DeviceInfo deviceInfo =
                                DeviceRepository.getDevice(deviceSerial,
                                        DeviceDataSource.ALL_FILTER).local();
                        // The support resolution of the cached device feeds the file name; an
                        // unknown device contributes an empty string.
                        String deviceModel = deviceInfo == null ? ""
                                : deviceInfo.getSupports().getSupportResolution();
                        String fileName = GenerateFilePath.generateFilePath(fileDir, "",
                                deviceSerial, deviceModel);
                        // A null name from either generator ends the save silently, with no toast.
                        if (fileName == null) {
                            return;
                        }
                        String thumbnailFileName = GenerateFilePath.generateThumbnailPath(fileName);
                        if (thumbnailFileName == null) {
                            return;
                        }
                        // The extension is added here, so both generated names come back without
                        // it.
                        String fileRealName = fileName + ".jpg";
                        String thumbnailFileRealName = thumbnailFileName + ".jpg";

                        boolean result = GenerateFilePath.saveBitmap2file(bitmap, fileRealName,
                                thumbnailFileRealName);
                        if (result) {
                            // 通知
                            getCurrentActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(new File(fileRealName))));

                            try {
                                // A database insert failure is printed only; the success toast
                                // still follows.
                                XRouter.getRouter().create(DownloadNavigator.class).getDownloadService()
                                        .insertImageDatabase(getCurrentActivity(), deviceSerial, fileRealName,
                                                thumbnailFileRealName);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ToastUtils.showShort(R.string.rn_save_success);
                        }
                    }
                });
            }
        });
    }

    /**
     * One player is kept and reused across calls to playDeviceBellFile.
     */
    public MediaPlayer mediaPlayer = null;

    /**
     * Plays one of three bundled ring tones; toneStyle 1 to 3 picks ring_1.aac to ring_3.aac. On a
     * new thread, one call at a time, any playback in progress is stopped, the player reset, and
     * the tone loaded and started. IO errors are printed only.
     */
    @ReactMethod
    public void playDeviceBellFile(final int toneStyle) {
        if (getCurrentActivity() == null) {
            return;
        }

        // Keeps toneStyle - 1 inside the three-entry array; e.g. 0 or 4 returns before touching
        // the player.
        if (toneStyle < 1 || toneStyle > 3) {
            return;
        }

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        final AssetManager assets = getCurrentActivity().getAssets();

        final String[] fileNames = new String[] {"ring_1.aac", "ring_2.aac", "ring_3.aac"};

        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (EZRNBusinessMoudle.this) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                // reset puts the player back in its idle state, which MediaPlayer requires before
                // setDataSource can be called again.
                mediaPlayer.reset();
                AssetFileDescriptor assetFileDescriptor = null;
                try {
                    // Example: toneStyle 2 opens fileNames[1], ring_2.aac.
                    assetFileDescriptor = assets.openFd(fileNames[toneStyle - 1]);

                    // The asset descriptor supplies the offset and length of the tone inside the
                    // packaged asset data.
                    mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),
                            assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                    assetFileDescriptor.close();
                    mediaPlayer.setLooping(false);
                    // prepare blocks until the player is ready, which is why this runs off the
                    // calling thread.
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (assetFileDescriptor != null) {
                        try {
                            assetFileDescriptor.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                }
            }
        }).start();
    }

    /**
     * Always uses channel 1, and only opens the device story when both the device and its
     * channel-1 camera are cached.
     */
    @ReactMethod
    public void showDeviceStoryDetail(String serial) {
        DeviceInfo deviceInfo =
                DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).local();

        CameraInfo cameraInfo = CameraRepository.getCamera(serial, 1).local();

        if (deviceInfo != null && cameraInfo != null) {
            RNDeviceStoryNavigator.startRnDeviceStory(getCurrentActivity(), serial, 1, deviceInfo.getName(),
                    deviceInfo, cameraInfo);
        }
    }

    /**
     * Ysmp.navigateTo is called on the main thread with the map from JavaScript.
     */
    @ReactMethod
    public void openMiniProgram(final ReadableMap param) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Ysmp.navigateTo(param);
            }
        });
    }

    /**
     * The LocalInfo flag picks between the React Native telephone alarm page, opened with 1005,
     * and the web page at PATH_DETECTION_TEL_ALARM_SERVICE.
     */
    @ReactMethod
    public void pushTelephoneAlarmService(String serial) {
        if (getCurrentActivity() == null) {
            return;
        }
        if (LocalInfo.getInstance().isTelephoneAlarmRN()) {
            RNServiceTelNavigator.startRnServiceTel(
                    getCurrentActivity(),
                    1005
            );
        } else {
            String url = UrlManager.PATH_DETECTION_TEL_ALARM_SERVICE;
            WebUtil.openTelAramService(getCurrentActivity(), url);
        }
    }

    /**
     * Shows a prompt about system permission settings. It is gated by the same test as
     * isGrayConfigInfoValid, then needs the prompt flag on, a device known to KillerManager, and
     * either notifications disabled or, on API 23 and later, the doze check reporting false.
     */
    @ReactMethod
    public void openSystemPermissionSettingDialog() {
        if (getCurrentActivity() == null) {
            return;
        }
        GrayConfigInfo info = GrayConfigRepository.getGrayConfig(GrayConfigType.SYSTEM_PERMISSION_SETTING)
                .local();
        boolean isSuccess = (Config.LOGGING || (info != null && info.getSwitchStatusInt() == 1)) && DevicesManager.isSupportDevice();
        if (!isSuccess) {
            return;
        }
        // KillerManager is initialised with the application context before its device is queried.
        KillerManager.init(LocalInfo.getInstance().getContext());
        // 如果开启了检测弹窗，则提示选择
        if (GlobalVariable.DETECT_ALERT_NOTICE_DIALOG.get()
                && KillerManager.getDevice() != null &&
                (!KillerManager.getDevice().isNotificationEnabled(LocalInfo.getInstance().getContext())
                        || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && !KillerManager.getDevice().isActionDozeModeNotNecessary(LocalInfo.getInstance().getContext())))) {
            // The dialog is built 1500 ms later and reads getCurrentActivity then, so it appears
            // over whichever activity is in front at that moment.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    View detectNoticeContent = LayoutInflater.from(getCurrentActivity()).inflate(R.layout
                            .system_permission_setting_content, null);
                    CheckBox checkBox = detectNoticeContent.findViewById(R.id.system_permission_setting_radio);
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            // Ticking the box stores false, so later calls skip the prompt;
                            // unticking stores true again.
                            GlobalVariable.DETECT_ALERT_NOTICE_DIALOG.set(!b);
                        }
                    });
                    EZDialog.Builder mDetectNoticeDialog = new EZDialog.Builder(getCurrentActivity());
                    // Cancel only closes the dialog; the positive button opens the system
                    // permission setting screen.
                    mDetectNoticeDialog.setTitle(R.string.system_permission_setting_title)
                            .setView(detectNoticeContent)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.look_for_more, new DialogInterface
                                    .OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    PersonalManageNavigator personalManageNavigator =
                                            XRouter.getRouter().create(PersonalManageNavigator.class);
                                    personalManageNavigator.toSystemPermissionSettingActivity();
                                }
                            });

                    EZDialog ezDialog = mDetectNoticeDialog.create();
                    ezDialog.show();
                }
            }, 1500);
        }
    }

    @ReactMethod
    public void loadSdcardRedPointFlag(final String serial, final Callback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                DeviceInfo deviceInfo = DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).local();
            }
        });
    }

    @ReactMethod
    public void removeSdcardRedPointFlag(final String serial) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                DeviceInfo deviceInfo = DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).local();
            }
        });
    }

    /**
     * Subscribers learn that the device's storage was formatted.
     */
    @ReactMethod
    public void notifyDeviceStorageFormatEvent(final String deviceSerial) {
        EventBus.getDefault().post(new DeviceStorageFormatEvent(deviceSerial));
    }

    /**
     * Loads sensitivity infos for the cached device, stores them on the device record, and then
     * opens one of two sensitivity screens. An uncached device does nothing.
     */
    @ReactMethod
    public void moveDetectViewController(final String serial, float index) {
        DeviceInfo localDeviceInfo = DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).local();
        if (localDeviceInfo != null) {
            SensitivityInfoRepository.getSensitivityInfo(serial, localDeviceInfo.getChannelNumber())
                    .asyncGet(new AsyncListener<List<SensitivityInfo>, VideoGoNetSDKException>() {
                        // The device record is saved with the new list before navigating, so the
                        // next screen reads the updated infos.
                        @Override
                        public void onResult(List<SensitivityInfo> result, From from) {
                            localDeviceInfo.setSensitivityInfos(result);
                            DeviceRepository.saveDevice(localDeviceInfo, DeviceDataSource.ALL_FILTER).local();
                            // A support value of 2 selects the alert sensibility screen; every
                            // other value selects the detection sensitivity screen.
                            if (localDeviceInfo.getSupports().getSupportSensibilityAdjust() == 2) {
                                XRouter.getRouter().create(DeviceDetectNavigator.class).toC31AlertSensibilityActivity(serial);
                            } else {
                                XRouter.getRouter().create(DeviceDetectNavigator.class).toDetectionSensitivityActivity(serial);
                            }
                        }
                    });
        }
    }

    /**
     * Opens cloud playback at the startTime in model, parsed with the pattern yyyy-MM-dd HH:mm:ss;
     * an empty startTime or no current activity does nothing.
     */
    @ReactMethod
    public void cloudPlaybackViewController(String serial, int channelNo, ReadableMap model) {
        if (getCurrentActivity() != null) {
            String startTime = model.getString("startTime");
            if (!TextUtils.isEmpty(startTime)) {
                ActivityUtil.goToPlaybackActivity(serial, channelNo, EZDateFormat.parse("yyyy-MM-dd HH:mm:ss", startTime));
            }
        }
    }

    /**
     * Same as cloudPlaybackViewController but opens the single playback screen.
     */
    @ReactMethod
    public void cloudPlaybackViewControllerSingle(String serial, int channelNo, ReadableMap model) {
        if (getCurrentActivity() != null) {

            String startTime = model.getString("startTime");
            if (!TextUtils.isEmpty(startTime)) {
                ActivityUtil.goToSinglePlaybackActivity(serial, channelNo, EZDateFormat.parse("yyyy-MM-dd HH:mm:ss", startTime));
            }

        }
    }

    /**
     * Starts local playback with a start time of 0.
     */
    @ReactMethod
    public void diskPlaybackViewController(String serial, int channelNo) {
        if (getCurrentActivity() != null) {
            ActivityUtil.goToLocalPlayback(serial, channelNo, 0L);
        }
    }

    /**
     * Opens the calendar video list for the channel.
     */
    @ReactMethod
    public void cloudListViewController(String serial, int channelNo) {
        ActivityUtil.goToCalendarVideoListActivity(serial, channelNo);
    }

    /**
     * Reads deviceSerial from the map and always uses channel 1.
     */
    @ReactMethod
    public void startRemoteCare(ReadableMap model) {
        ActivityUtil.goToWatchPlayerActivity(model.getString("deviceSerial"), 1);
    }

    /**
     * Only the reason ServiceIntegralSystem is forwarded; reason must not be null because equals
     * is called on it.
     */
    @ReactMethod
    public void onRnDialogClosed(String reason, String dialogName) {
        if (reason.equals("ServiceIntegralSystem")) {
            EventBus.getDefault().post(new CloseAdReasonEvent(reason, dialogName));
        }
    }

    /**
     * Subscribers learn the value-added popup closed.
     */
    @ReactMethod
    public void onValueAddPopupClose() {
        EventBus.getDefault().post(new ValueAddPopupDismissEvent());
    }

    /**
     * Reads the compression config of a LAN device. Not found on the LAN gives code -1; otherwise
     * code is the HCNetSDK last error plus 330000, e.g. error 0 gives 330000 and error 7 gives
     * 330007. byVideoEncType is included only when the config was read.
     */
    @ReactMethod
    public void getCompressCfg(int type , String serial, int channelNo, Callback callback) {
        DeviceInfoEx deviceInfoEx = LanDeviceManage.getInstance().getLanDevice(serial);
        WritableMap map = new WritableNativeMap();

        if (deviceInfoEx != null) {
            LanDeviceInfo landevice = deviceInfoEx.getLandevice();
            if (landevice != null) {
                HCNetSDKByJNA.NET_DVR_COMPRESSIONCFG_V30 cv30 = HcNetSdkUtils.getCompressionCfg(type, landevice);
                // The error is read right after the get call, so it belongs to that call.
                int code = HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError();
                if (null != cv30) {
                    map.putInt("byVideoEncType", cv30.struNormHighRecordPara.byVideoEncType);
                }

                map.putInt("code", code + 330000);
                callback.invoke(map);
            } else {
                map.putInt("code", -1);
                callback.invoke(map);
            }
        } else {
            map.putInt("code", -1);
            callback.invoke(map);
        }
    }

    /**
     * Reads the current compression config, replaces only byVideoEncType and writes it back to the
     * device's start channel. Lookup failures give -1; a failed read returns the read error plus
     * 330000; otherwise the write's error plus 330000 is returned.
     */
    @ReactMethod
    public void setCompressCfg(int type,String serial, int channelNo, ReadableMap params, Callback callback) {
        DeviceInfoEx deviceInfoEx = LanDeviceManage.getInstance().getLanDevice(serial);
        WritableMap map = new WritableNativeMap();
        if (deviceInfoEx == null) {
            map.putInt("code", -1);
            callback.invoke(map);
            return;
        }

        LanDeviceInfo landevice = deviceInfoEx.getLandevice();
        if (landevice == null) {
            map.putInt("code", -1);
            callback.invoke(map);
            return;
        }

        HCNetSDKByJNA.NET_DVR_COMPRESSIONCFG_V30 cv30 = HcNetSdkUtils.getCompressionCfg(type, landevice);
        int code = HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError();
        if (null == cv30) {
            map.putInt("code", code + 330000);
            callback.invoke(map);
            return;
        }

        // The int from JavaScript is cut to its low 8 bits, e.g. 257 becomes 1.
        cv30.struNormHighRecordPara.byVideoEncType = (byte) params.getInt("byVideoEncType");
        HcNetSdkUtils.setCompressionCfg(type, landevice.getByStartChan(), cv30);
        // Re-read after the set, so the reported code reflects the write, not the earlier read.
        code = HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError();
        map.putInt("code", code + 330000);
        callback.invoke(map);
    }

    /**
     * The callback fires only when the camera is cached; otherwise JavaScript never hears back.
     */
    @ReactMethod
    public void getCameraInfoBySerial(final String serial, final int channelNo, final Callback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                CameraInfo dbCameraInfo = CameraRepository.getCamera(serial, channelNo).local();
                if (dbCameraInfo != null) {
                    callback.invoke(JsonUtils.toJson(dbCameraInfo));
                }
            }
        });
    }

    /**
     * Like getCameraInfoBySerial, but an uncached camera answers with an empty string.
     */
    @ReactMethod
    public void getNewCameraInfoBySerial(final String serial, final int channelNo, final Callback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                CameraInfo dbCameraInfo = CameraRepository.getCamera(serial, channelNo).local();
                if (dbCameraInfo != null) {
                    callback.invoke(JsonUtils.toJson(dbCameraInfo));
                } else {
                    callback.invoke("");
                }
            }
        });
    }

    /**
     * Reads both audio input and output volume; if either read fails, only the code is returned.
     * Lookup failures give -1, otherwise the last HCNetSDK error plus 330000.
     */
    @ReactMethod
    public void getAudioVolume(int type , String serial, int channelNo, Callback callback) {
        DeviceInfoEx deviceInfoEx = LanDeviceManage.getInstance().getLanDevice(serial);
        WritableMap map = new WritableNativeMap();
        if (deviceInfoEx == null) {
            map.putInt("code", -1);
            callback.invoke(map);
            return;
        }

        LanDeviceInfo landevice = deviceInfoEx.getLandevice();
        if (landevice == null) {
            map.putInt("code", -1);
            callback.invoke(map);
            return;
        }

        HCNetSDKByJNA.NET_DVR_AUDIO_INPUT_PARAM audio = HcNetSdkUtils.getAudioInput(type, landevice);

        HCNetSDKByJNA.NET_DVR_AUDIOOUT_VOLUME out = HcNetSdkUtils.getAudioOut(type, landevice);

        // One error read covers both gets, so it reflects whichever ran last.
        int code = HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError();
        if (null == audio || null == out) {
            map.putInt("code", code + 330000);
            callback.invoke(map);
            return;
        }
        map.putInt("byAudioOutVolume", out.byAudioOutVolume);
        map.putInt("byVolume", audio.byVolume);
        map.putInt("code", code + 330000);
        callback.invoke(map);
    }

    /**
     * Reads both volume structures, overwrites byVolume and byAudioOutVolume from params, and
     * writes both back to the start channel. Both values must be read first because each set sends
     * the whole structure.
     */
    @ReactMethod
    public void setAudioVolume(int type, String serial, int channelNo, ReadableMap params, Callback callback) {
        DeviceInfoEx deviceInfoEx = LanDeviceManage.getInstance().getLanDevice(serial);
        WritableMap map = new WritableNativeMap();
        if (deviceInfoEx == null) {
            map.putInt("code", -1);
            callback.invoke(map);
            return;
        }

        LanDeviceInfo landevice = deviceInfoEx.getLandevice();
        if (landevice == null) {
            map.putInt("code", -1);
            callback.invoke(map);
            return;
        }

        HCNetSDKByJNA.NET_DVR_AUDIO_INPUT_PARAM audio = HcNetSdkUtils.getAudioInput(type, landevice);
        HCNetSDKByJNA.NET_DVR_AUDIOOUT_VOLUME out = HcNetSdkUtils.getAudioOut(type, landevice);
        int code = HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError();
        if (null == audio || null == out) {
            map.putInt("code", code + 330000);
            callback.invoke(map);
            return;
        }

        // Each int is cut to a byte, e.g. 300 becomes 44.
        audio.byVolume = (byte) params.getInt("byVolume");
        out.byAudioOutVolume = (byte) params.getInt("byAudioOutVolume");

        HcNetSdkUtils.setAudioInput(type, landevice.getByStartChan(), audio);
        HcNetSdkUtils.setAudioOut(type, landevice.getByStartChan(), out);

        // Read after both sets, so the code reflects the output-volume write.
        code = HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError();
        map.putInt("code", code + 330000);
        callback.invoke(map);
    }

    /**
     * Reads the camera parameter config; channelNo selects which group is reported: 0 video effect
     * levels, 1 day/night switching, 2 WDR and backlight. Other values return only the code, which
     * is the last HCNetSDK error plus 330000, or -1 when the LAN device is missing.
     */
    @ReactMethod
    public void getCameraParamCfg(int type , String serial, int channelNo, Callback callback) {
        DeviceInfoEx deviceInfoEx = LanDeviceManage.getInstance().getLanDevice(serial);
        WritableMap map = new WritableNativeMap();

        if (deviceInfoEx == null) {
            map.putInt("code", -1);
            callback.invoke(map);
            return;
        }

        LanDeviceInfo landevice = deviceInfoEx.getLandevice();
        if (landevice == null) {
            map.putInt("code", -1);
            callback.invoke(map);
            return;
        }
        HCNetSDKByJNA.NET_DVR_CAMERAPARAMCFG cv30 = HcNetSdkUtils.getCameraParamCfg(type, landevice);
        int code = HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError();
        // struVideoEffect is required for every group, even though groups 1 and 2 do not read it.
        if (null == cv30 || null == cv30.struVideoEffect) {
            map.putInt("code", code + 330000);
            callback.invoke(map);
            return;
        }

        // 画质
        if (channelNo == 0) {
            // Each level is put as an int for the JavaScript map.
            map.putInt("byBrightnessLevel", cv30.struVideoEffect.byBrightnessLevel);
            map.putInt("byContrastLevel", cv30.struVideoEffect.byContrastLevel);
            map.putInt("bySaturationLevel", cv30.struVideoEffect.bySaturationLevel);
            map.putInt("bySharpnessLevel", cv30.struVideoEffect.bySharpnessLevel);
        } else if (channelNo == 1) {
            // 日夜转换
            map.putInt("byDayNightFilterType", cv30.struDayNight.byDayNightFilterType);
            // Begin and end times are split into hour, minute and second fields.
            map.putInt("byBeginTime", cv30.struDayNight.byBeginTime);
            map.putInt("byBeginTimeMin", cv30.struDayNight.byBeginTimeMin);
            map.putInt("byBeginTimeSec", cv30.struDayNight.byBeginTimeSec);
            map.putInt("byEndTime", cv30.struDayNight.byEndTime);
            map.putInt("byEndTimeMin", cv30.struDayNight.byEndTimeMin);
            map.putInt("byEndTimeSec", cv30.struDayNight.byEndTimeSec);
            map.putInt("byNightToDayFilterLevel", cv30.struDayNight.byNightToDayFilterLevel);

        } else if (channelNo == 2) {
            // 强光抑制
            map.putInt("byWDREnabled", cv30.struWdr.byWDREnabled);
            // 背光
            map.putInt("byBacklightMode", cv30.struBackLight.byBacklightMode);
        }

        // The code is returned even when channelNo matched no group.
        map.putInt("code", code + 330000);
        callback.invoke(map);
    }

    /**
     * Reads the whole camera parameter config, overwrites only the group chosen by channelNo, and
     * writes it all back, so groups not chosen keep their device values. Null params or a missing
     * LAN device give -1.
     */
    @ReactMethod
    public void setCameraParamCfg(int type , String serial, int channelNo, ReadableMap params, Callback callback) {
        DeviceInfoEx deviceInfoEx = LanDeviceManage.getInstance().getLanDevice(serial);
        WritableMap map = new WritableNativeMap();
        if (deviceInfoEx == null || params == null) {
            map.putInt("code", -1);
            callback.invoke(map);
            return;
        }

        LanDeviceInfo landevice = deviceInfoEx.getLandevice();
        if (landevice == null) {
            map.putInt("code", -1);
            callback.invoke(map);
            return;
        }

        HCNetSDKByJNA.NET_DVR_CAMERAPARAMCFG cv30 = HcNetSdkUtils.getCameraParamCfg(type, landevice);
        int code = HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError();

        if (null == cv30 || null == cv30.struVideoEffect) {
            map.putInt("code", code + 330000);
            callback.invoke(map);
            return;
        }

        // 画质
        if (channelNo == 0) {
            // Ints are cut to bytes, e.g. 200 becomes -56 as a Java byte, which keeps the bit
            // pattern of 200.
            cv30.struVideoEffect.byBrightnessLevel = (byte) params.getInt("byBrightnessLevel");
            cv30.struVideoEffect.byContrastLevel = (byte) params.getInt("byContrastLevel");
            cv30.struVideoEffect.bySaturationLevel = (byte) params.getInt("bySaturationLevel");
            cv30.struVideoEffect.bySharpnessLevel = (byte) params.getInt("bySharpnessLevel");

        } else if (channelNo == 1) {
            // 日夜转换
            cv30.struDayNight.byDayNightFilterType = (byte) params.getInt("byDayNightFilterType");
            cv30.struDayNight.byBeginTime = (byte) params.getInt("byBeginTime");
            cv30.struDayNight.byBeginTimeMin = (byte) params.getInt("byBeginTimeMin");
            cv30.struDayNight.byBeginTimeSec = (byte) params.getInt("byBeginTimeSec");
            cv30.struDayNight.byEndTime = (byte) params.getInt("byEndTime");
            cv30.struDayNight.byEndTimeMin = (byte) params.getInt("byEndTimeMin");
            cv30.struDayNight.byEndTimeSec = (byte) params.getInt("byEndTimeSec");
            cv30.struDayNight.byNightToDayFilterLevel = (byte) params.getInt("byNightToDayFilterLevel");

        } else if (channelNo == 2) {
            // 强光抑制
            cv30.struWdr.byWDREnabled = (byte) params.getInt("byWDREnabled");
            // 背光
            cv30.struBackLight.byBacklightMode = (byte) params.getInt("byBacklightMode");
        }

        // The write takes no channel; the code reported is the error after this set plus 330000.
        HcNetSdkUtils.setCameraParamCfg(type, cv30);
        code = HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError();

        map.putInt("code", code + 330000);
        callback.invoke(map);
    }

    /**
     * Parses the area JSON, decodes it, and answers with the partial-area or whole-area string.
     * JSON that does not parse leaves the callback uncalled.
     */
    @ReactMethod
    public void getDetectAreaByAreaInfoDic(final String dicModel, final Callback callback) {
        final AlarmMotionDetectAreaInfo areaInfo =
                JsonUtils.fromJson(dicModel, AlarmMotionDetectAreaInfo.class);
        if (areaInfo != null) {
            areaInfo.decodeDataToArea();
            if (areaInfo.isPartAreaSelect()) {
                callback.invoke(LocalInfo.getInstance().getContext().getString(R.string.rn_alarm_area_part));
            } else {
                callback.invoke(LocalInfo.getInstance().getContext().getString(R.string.rn_alarm_area_all));
            }
        }
    }

    /**
     * Returns the device password from DeviceInfoEx, falling back to DevPwdUtil with 1 as the last
     * argument; an unknown device or a null result gives an empty string.
     */
    @ReactMethod
    public void getCloudPassword(String serial, Callback callback) {
        DeviceInfo deviceInfo =
                DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).local();
        if (deviceInfo == null) {
            callback.invoke("");
            return;
        }
        DeviceInfoEx deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
        if (deviceInfoEx == null) {
            callback.invoke("");
            return;
        }

        String pwd = deviceInfoEx.getPassword();
        if (TextUtils.isEmpty(pwd)) {
            pwd = DevPwdUtil.getPwd(LocalInfo.getInstance().getApplication(), serial, 1);
        }
        if (pwd == null) {
            pwd = "";
        }
        callback.invoke(pwd);
    }

    /**
     * Returns the login id from loginDevice(true); -1 when the device is not on the LAN or the
     * login throws.
     */
    @ReactMethod
    public void loginLocalDevice(String serial, Callback callback) {
        DeviceInfoEx deviceInfoEx = LanDeviceManage.getInstance().getLanDevice(serial);
        WritableMap map = new WritableNativeMap();
        if (deviceInfoEx == null) {
            map.putInt("loginId", -1);
            callback.invoke(map);
            return;
        }
        try {
            map.putInt("loginId", deviceInfoEx.loginDevice(true));
        } catch (HCNetSDKException e) {
            e.printStackTrace();
            map.putInt("loginId", -1);
        }
        callback.invoke(map);
    }

    /**
     * Opens the React Native PIR area setting only for doorbells (DoorRingAreaSetting) and
     * security lamps (LighterAreaSetting); other categories and uncached devices do nothing.
     */
    @ReactMethod
    public void PIRSetting(final String serial, int chnNoNum) {
        DeviceInfo deviceInfo = DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).local();
        if (deviceInfo == null) {
            return;
        }

        if (deviceInfo.getYsDeviceCategory() == YSDeviceCategory.DoorBell) {
            RNDeviceSettingNavigator.startRnModulePIRSetting(
                    getCurrentActivity(),
                    deviceInfo.getDeviceSerial(),
                    deviceInfo.getChannelNumber(),
                    "DoorRingAreaSetting",
                    false
            );

        } else if (deviceInfo.getYsDeviceCategory() == YSDeviceCategory.SecurityLamp) {
            RNDeviceSettingNavigator.startRnModulePIRSetting(
                    getCurrentActivity(),
                    deviceInfo.getDeviceSerial(),
                    deviceInfo.getChannelNumber(),
                    "LighterAreaSetting",
                    false
            );
        }
    }

    /**
     * On the main thread, parses and decodes the area JSON, then passes it wrapped by Parcels to
     * the detect area screen; JSON that does not parse opens nothing.
     */
    @ReactMethod
    public void DetectArea(final String serial, final String detectData) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AlarmMotionDetectAreaInfo areaInfo = JsonUtils.fromJson(detectData, AlarmMotionDetectAreaInfo.class);
                if (areaInfo != null) {
                    areaInfo.decodeDataToArea();
                    XRouter.getRouter().create(DeviceDetectNavigator.class).toAlarmDetectAreaSettingActivity(serial, Parcels.wrap(areaInfo));
                }
            }
        });
    }

    /**
     * Sends a PTZ command and reports msg.arg2 of the reply message to JavaScript. The no-argument
     * Handler binds to the calling thread's Looper, so the reply is handled on the thread that
     * made this call.
     */
    @ReactMethod
    @SuppressLint("HandlerLeak")
    public void setPtzCommand(String serial, boolean isStop, int command, int speed, final Callback callback) {
        PlayerManagerNavigator navigator = XRouter.getRouter().create(PlayerManagerNavigator.class);

        navigator.getRealPlayService().setPtzCommand(serial, isStop, command, speed, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                callback.invoke(msg.arg2);
            }
        });
    }

    /**
     * Releases PTZ control for the device through the real play service.
     */
    @ReactMethod
    public void releasePtzControl(String serial) {
        XRouter.getRouter().create(PlayerManagerNavigator.class).getRealPlayService().releasePtzControl(serial);
    }

    /**
     * Passes channelNo for both channel arguments together with a wrapped null and true.
     */
    @ReactMethod
    public void voicePlanToAudioVoice(int channelNo, String deviceSerial) {
        XRouter.getRouter().create(DeviceMediaNavigator.class)
                .toNewRemindVoiceActivity(deviceSerial, channelNo,channelNo, Parcels.wrap(null),true);
    }

    /**
     * Uses the cached device's own channel number, so the device must be in the local store.
     */
    @ReactMethod
    public void onDeviceStorySharePress(final String serial) {
        DeviceInfo deviceInfo =
                DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).local();

        XRouter.getRouter().create(ShareNavigator.class).toFriendShareActivity(serial, deviceInfo.getChannelNumber());
    }

    /**
     * Subscribers reload share information when this event arrives.
     */
    @ReactMethod
    public void updateSharemng()
    {
        LogUtil.d("updateSharemng","updateSharemng");
        EventBus.getDefault().post(new UpdateShareInfoEvent());
    }

    /**
     * On the main thread, shows a wait dialog and fetches the camera's share info remotely. A
     * share that has not yet ended opens the share detail page; a remote error, a null result or
     * an ended share shows a two-item menu that shares to Wechat friends as type 1 or to moments
     * as type 2.
     */
    @ReactMethod
    public void openWechatShare(final String serial, final int channelNo) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Utils.showWaitDialog(getCurrentActivity());
                DeviceInfo deviceInfo =
                        DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).local();
                // Captured for the menu callbacks, which pass its device id to shareToWechat.
                final DeviceInfoEx deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
                ShareInfoRepository.getShareInfo(serial, channelNo).asyncRemote(new AsyncListener<CameraShareInfo, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException t) {
                        // The wait dialog is dismissed first on the error path as well, so it
                        // never stays on screen.
                        super.onError(t);
                        Utils.dismissWaitDialog();
                        ArrayList<String> supportShareList = new ArrayList<String>();
                        supportShareList.add(getCurrentActivity().getResources().getString(R.string.share_to_friends));
                        supportShareList.add(getCurrentActivity().getResources().getString(R.string.share_to_comments));
                        String[] nameArray = new String[supportShareList.size()];
                        supportShareList.toArray(nameArray);
                        SelectMenuDialog dialog = new SelectMenuDialog(getCurrentActivity(), nameArray, new SelectMenuDialog.OnSelectListener() {
                            @Override
                            public void onSelect(SelectMenuDialog dailog, int which) {
                                if (which == 0) {
                                    HikStat.onEvent(18080);// 统计：分享至微信朋友
                                    XRouter.getRouter().create(ShareNavigator.class).getShareService().shareToWechat(getCurrentActivity(), deviceInfoEx.getDeviceID(), channelNo, 1);//share_to_friends
                                } else if (which == 1) {
                                    HikStat.onEvent(18081);// 统计：朋友圈
                                    XRouter.getRouter().create(ShareNavigator.class).getShareService().shareToWechat(getCurrentActivity(), deviceInfoEx.getDeviceID(), channelNo, 2);//share_to_comments
                                }
                            }
                        });
                        dialog.show();
                    }

                    @Override
                    public void onResult(CameraShareInfo info, From from) {
                        Utils.dismissWaitDialog();
                        if (info != null) {
                            // Remaining time is end time minus now in milliseconds; e.g. an end
                            // 5000 ms after now gives 5000, which is positive and opens the detail
                            // page.
                            if (info.getWeixinShareEndTime() - System.currentTimeMillis() > 0) {
                                ShareInfo weixinshareInfo = new ShareInfo();
                                weixinshareInfo.setDeviceSerial(serial);
                                weixinshareInfo.setChannelNo(channelNo);
                                // The same ShareInfo object is passed for both info arguments.
                                XRouter.getRouter().create(ShareNavigator.class).toShareDetailActivity(SHARE_TYPE_WEIXIN, weixinshareInfo, weixinshareInfo);
                                return;
                            }

                        }
                        ArrayList<String> supportShareList = new ArrayList<String>();
                        supportShareList.add(getCurrentActivity().getResources().getString(R.string.share_to_friends));
                        supportShareList.add(getCurrentActivity().getResources().getString(R.string.share_to_comments));
                        String[] nameArray = new String[supportShareList.size()];
                        supportShareList.toArray(nameArray);
                        SelectMenuDialog dialog = new SelectMenuDialog(getCurrentActivity(), nameArray, new SelectMenuDialog.OnSelectListener() {
                            @Override
                            public void onSelect(SelectMenuDialog dailog, int which) {
                                if (which == 0) {
                                    HikStat.onEvent(18080);// 统计：分享至微信朋友
                                    XRouter.getRouter().create(ShareNavigator.class).getShareService().shareToWechat(getCurrentActivity(), deviceInfoEx.getDeviceID(), channelNo, 1);//share_to_friends
                                } else if (which == 1) {
                                    HikStat.onEvent(18081);// 统计：朋友圈
                                    XRouter.getRouter().create(ShareNavigator.class).getShareService().shareToWechat(getCurrentActivity(), deviceInfoEx.getDeviceID(), channelNo, 2);//share_to_comments
                                }
                            }
                        });
                        dialog.show();
                    }
                });
            }
        });
    }

    /**
     * RN侧通用分享接口
     */
    @ReactMethod
    public void shareToPlatform(String data) {
        // Malformed JSON is printed and nothing is shared.
        try {
            JSONObject json = new JSONObject(data);
            String type = json.optString("type");
            String target = json.optString("target");
            String title = json.optString("title");
            String desc = json.optString("desc");
            String content = json.optString("content");
            String img = json.optString("img");
            String path = json.optString("path");
            // The userName key supplies the mini program id passed to sendWXMiniProgram.
            String miniprogramAppid = json.optString("userName");
            int miniprogram_type = json.optInt("miniProgramType");

            // target: 目前规定有4个分享目标平台 "weixin_c" 朋友圈 "weixin" 微信 "qq"  "qzone"
            String shareType = "";
            // A target outside the four listed leaves shareType empty, and that empty name is
            // passed on to ShareManage.
            if ("weixin".equals(target)) {
                shareType = Wechat.NAME;
            } else if ("weixin_c".equals(target)) {
                shareType = WechatMoments.NAME;
            } else if ("qq".equals(target)) {
                shareType = QQ.NAME;
            } else if ("qzone".equals(target)) {
                shareType = QZone.NAME;
            }

            // A separate final copy is needed because shareType is reassigned above, and the
            // listener and tasks below capture it.
            final String finalShareType = shareType;
            // Completion and cancellation are reported to JavaScript: Wechat or WechatMoments
            // sends the Wechat event, QQ or QZone sends the QQ event. Errors are only logged.
            PlatformActionListener mShareListener = new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                    LogUtil.debugLog(TAG, "onShareSuccess upload shareType = " + platform);
                    if ((!TextUtils.isEmpty(finalShareType) && TextUtils.equals(finalShareType, Wechat.NAME))
                            || (!TextUtils.isEmpty(finalShareType) && TextUtils.equals(finalShareType, WechatMoments.NAME))) {
                        RNShareEventEmitter.INSTANCE.sendShareEvent(RNShareEventEmitter.INSTANCE.getSEND_TYPE_WEIXIN_SHARE_SUCCESS(), null);
                    }
                    if ((!TextUtils.isEmpty(finalShareType) && TextUtils.equals(finalShareType, cn.sharesdk.tencent.qq.QQ.NAME))
                            || (!TextUtils.isEmpty(finalShareType) && TextUtils.equals(finalShareType, cn.sharesdk.tencent.qzone.QZone.NAME))) {
                        RNShareEventEmitter.INSTANCE.sendShareEvent(RNShareEventEmitter.INSTANCE.getSEND_TYPE_QQ_SHARE_SUCCESS(), null);
                    }
                }

                @Override
                public void onError(Platform platform, int action, Throwable throwable) {
                    LogUtil.debugLog(TAG, "onShareError shareType = " + platform + throwable);
                }

                @Override
                public void onCancel(Platform platform, int action) {
                    LogUtil.debugLog(TAG, "onShareCancel shareType = " + platform);
                    if ((!TextUtils.isEmpty(finalShareType) && TextUtils.equals(finalShareType, Wechat.NAME))
                            || (!TextUtils.isEmpty(finalShareType) && TextUtils.equals(finalShareType, WechatMoments.NAME))) {
                        RNShareEventEmitter.INSTANCE.sendShareEvent(RNShareEventEmitter.INSTANCE.getSEND_TYPE_WEIXIN_SHARE_CANCEL(), null);
                    }
                    if ((!TextUtils.isEmpty(finalShareType) && TextUtils.equals(finalShareType, cn.sharesdk.tencent.qq.QQ.NAME))
                            || (!TextUtils.isEmpty(finalShareType) && TextUtils.equals(finalShareType, cn.sharesdk.tencent.qzone.QZone.NAME))) {
                        RNShareEventEmitter.INSTANCE.sendShareEvent(RNShareEventEmitter.INSTANCE.getSEND_TYPE_QQ_SHARE_CANCEL(), null);
                    }
                }
            };

            // Checked first, so a Wechat target with a non-empty path always becomes a mini
            // program share whatever type says. Example: target weixin, type url, path set takes
            // this branch, not the url branch.
            if (Wechat.NAME.equals(shareType) && !TextUtils.isEmpty(path)) {
                if (TextUtils.isEmpty(img)) {
                    ShareManage.getInstance(LocalInfo.getInstance().getContext()).sendWXMiniProgram(content, path, miniprogramAppid, miniprogram_type, title, desc, null, shareType, mShareListener);
                } else {
                    // With an image, sending waits for the task to return the bitmap, so the share
                    // happens later on the task's completion step.
                    new GetPictureTask() {
                        @Override
                        protected void onPostExecute(Bitmap bitmap) {
                            super.onPostExecute(bitmap);
                            ShareManage.getInstance(LocalInfo.getInstance().getContext()).sendWXMiniProgram(content, path, miniprogramAppid, miniprogram_type, title, desc, bitmap, finalShareType, mShareListener);
                        }
                    }.execute(img);
                }
            } else if ("url".equals(type)) {
                // Web page share; without img the page goes out with no thumbnail.
                if (TextUtils.isEmpty(img)) {
                    ShareManage.getInstance(LocalInfo.getInstance().getContext()).sendWebPage(content, title, desc, null, shareType, mShareListener);
                } else {
                    new GetPictureTask() {
                        @Override
                        protected void onPostExecute(Bitmap bitmap) {
                            super.onPostExecute(bitmap);
                            ShareManage.getInstance(LocalInfo.getInstance().getContext()).sendWebPage(content, title, desc, bitmap, finalShareType, mShareListener);
                        }
                    }.execute(img);
                }
            } else if ("image".equals(type)) {
                // Runs only when img is non-empty; the task is executed with img and the
                // resulting bitmap is sent as the image.
                if (!TextUtils.isEmpty(img)) {
                    new GetPictureTask() {
                        @Override
                        protected void onPostExecute(Bitmap bitmap) {
                            super.onPostExecute(bitmap);
                            ShareManage.getInstance(LocalInfo.getInstance().getContext()).sendImage(bitmap, title, desc, finalShareType, mShareListener);
                        }
                    }.execute(img);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the permission help page only when an activity is in front.
     */
    @ReactMethod
    public void openPermissionsHelp() {
        if (getCurrentActivity() != null) {
            WebUtil.openSystemPermissionSettingHelp(getCurrentActivity());
        }
    }

    @ReactMethod
    public void pushDefencePlanSetting(String serial) {
        XRouter.getRouter().create(DeviceDetectNavigator.class).toDefenceScheduleActivity(serial);
    }

    /**
     * The HAC variant passes true and the device's defence schedule V2 wrapped by Parcels;
     * uncached devices open nothing.
     */
    @ReactMethod
    public void pushHACDefencePlanSetting(String serial) {
        DeviceInfo deviceInfo = DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).local();
        if (deviceInfo != null) {
            XRouter.getRouter().create(DeviceDetectNavigator.class)
                    .toDefenceScheduleActivity(serial, true, Parcels.wrap(deviceInfo.getDefenceScheduleV2()));
        }
    }

    /**
     * Opens brightness adjustment for the given channel.
     */
    @ReactMethod
    public void toBrightAdjustPage(String serial, int channelNumber) {
        XRouter.getRouter().create(DeviceSettingNavigator.class).toBrightAdjustActivity(serial, channelNumber);
    }

    @ReactMethod
    public void openSquare() {
        XRouter.getRouter().create(SquareNavigator.class).toSquareActivity();
    }

    @ReactMethod
    public void openNews() {
        ActivityUtil.goToNewsActivity();
    }

    @ReactMethod
    public void openWishPage() {
        XRouter.getRouter().create(UserNavigator.class).toWishListActivity();
    }

    /**
     * Only finishes the current activity.
     */
    @ReactMethod
    public void openMsgPlayBackVC(String itemKey, String sessionKey) {
        if (getCurrentActivity() != null) {
            getCurrentActivity().finish();
        }
    }

    @ReactMethod
    public void startVideoTalk(final ReadableMap params) {
    }


    /**
     * Only logs its arguments; the callback is not invoked.
     */
    @ReactMethod
    public void getImageByPoint(final String url, final String key, final int width, final int height, final int x, final int y,
                                final Callback callback) {
        LogUtil.debugLog(TAG, url + key + width + height + x + y);
    }

    /**
     * The statistic is recorded only with a current activity, but the page opens with the
     * application context either way.
     */
    @ReactMethod
    public void openSdCardMoreIntro() {
        if (getCurrentActivity() != null) {
            HikStat.onEvent(getCurrentActivity(), HikAction.ACTION_store_more_set);
        }
        WebUtil.openSdCardMoreIntro(LocalInfo.getInstance().getContext());
    }

    /**
     * url is a JSON string. videoType 1 opens playUrl with "&f=app" appended through the
     * authenticated web view, e.g. playUrl "x?id=7" opens "x?id=7&f=app". videoType 2 builds a
     * SquareVideoInfo from the fields and opens its RTSP URL; other types and bad JSON do nothing.
     */
    @ReactMethod
    public void openSquareVideo(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Activity activity = getCurrentActivity();
        try {
            JSONObject jsonObject = new JSONObject(url);
            if (jsonObject.optInt("videoType") == 1) {
                String h5Url = jsonObject.optString("playUrl");
                String finalUrl = h5Url + "&f=app";
                WebUtil.openUrlWithAuth(activity, finalUrl);
            } else if (jsonObject.optInt("videoType") == 2) {
                SquareVideoInfo info = new SquareVideoInfo();
                info.videoId = jsonObject.optString("videoId");
                info.videoType = jsonObject.optInt("videoType");
                info.title = jsonObject.optString("title");
                info.statPlay = jsonObject.optInt("viewCount");
                info.videoCoverUrl = jsonObject.optString("coverUrl");
                info.ysProtoUrl = jsonObject.optString("playUrl");
                info.videoStatus = jsonObject.optString("deviceStatus");
                info.deviceIsOpenSound = jsonObject.optInt("deviceIsOpenSound");
                info.prevue = jsonObject.optBoolean("prevue");
                info.startDate = jsonObject.optLong("startDate");
                info.endDate = String.valueOf(jsonObject.optLong("endDate"));

                ActivityUtil.gotoSquareRealPlayActivity(activity, info.getSquareRtspUrl());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the statistic, then, when the cached device has Wechat info, passes its QR code path
     * to WXService.jumpToBizProf.
     */
    @ReactMethod
    public void openWeiXinAssociate(String serial) {
        HikStat.onEvent(getCurrentActivity(), HikAction.ACTION_SETTING_weixin_contact);
        DeviceInfo deviceInfo =
                DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).local();

        if (deviceInfo != null && deviceInfo.getWeixinInfo() != null) {
            String path = deviceInfo.getWeixinInfo().getWeixinQrcode();
            WXService service = (WXService) OpenServiceUtil.createOpenService(getCurrentActivity(), OAuthType.WECHAT);
            service.jumpToBizProf("YOUR_WECHAT_BIZ_ID", path);
        }
    }

    /**
     * Appends path to the store base URL from UrlManager; an empty path opens nothing.
     */
    @ReactMethod
    public void openBuyProlongService(String path) {
        if (!TextUtils.isEmpty(path)) {
            String url = UrlManager.getInstance().getUrl(UrlManager.URL_STORE) + path;
            XRouter.getRouter().create(WebNavigator.class).toWebViewActivity(url);
        }
    }

    /**
     * Opens the SD card store page with the application context.
     */
    @ReactMethod
    public void openBuySdcardStorePage() {
        WebUtil.openBuySdcardStorePage1(LocalInfo.getInstance().getContext());
    }

    /**
     * Required by ActivityEventListener; activity results reach this module but are not acted on.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {

    }

    /**
     * Required by ActivityEventListener; new intents are not acted on.
     */
    @Override
    public void onNewIntent(Intent intent) {

    }
}
