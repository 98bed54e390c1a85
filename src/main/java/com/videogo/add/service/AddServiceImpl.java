/*
 * Implements the device-add service reached through the router path, handling AP Wi-Fi
 * provisioning through HCNETUtil, feeding results into DeviceAddReport and the scene and cloud
 * logs, and opening the next add or help screen. Navigation choices depend on the locally cached
 * DeviceInfo and on static flow state in AddStaticPrama (bundle, configMode, dealerId,
 * mDeviceType, device config info), so callers must set that state before the navigation methods
 * run. switchCarDVRNetwork shares the waitDialog and wifiConnecter fields with its callbacks: the
 * dialog is shown before connecting and dismissed on success, failure or a thrown exception.
 */
package com.videogo.add.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.oblatix.xrouter.XRouter;
import com.google.gson.Gson;
import com.videogo.add.AutoWifiLineConnectPrepareActivity;
import com.videogo.add.HCNETUtil;
import com.videogo.add.R;
import com.videogo.add.center.AutoWifiConnectingActivity;
import com.videogo.add.event.PushConfigCenterEvent;
import com.videogo.add.http.AddRepository;
import com.videogo.add.log.AddOblatixSceneLog;
import com.videogo.add.log.CloudLogReport;
import com.videogo.add.log.DeviceAddReport;
import com.videogo.add.log.SDLogUtil;
import com.videogo.add.scan.CaptureActivity;
import com.videogo.add.util.ConfigUtil;
import com.videogo.common.ActivityStack;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.YSDeviceCategory;
import com.videogo.exception.BaseException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.AppManager;
import com.videogo.add.ChooseDeviceConfigModeActivity;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.reactnative.navigator.RNDeviceAddNavigator;
import com.videogo.reactnative.navigator.RNDeviceWatchNavigator;
import com.videogo.util.AddStaticPrama;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.widget.SwitchWifiListener;
import com.videogo.widget.WaitDialog;
import com.videogo.wificonnecter.WiFiConnecter;
import com.videogo.xrouter.navigator.AddDeviceNavigator;
import com.videogo.xrouter.navigator.DeviceSettingNavigator;
import com.videogo.xrouter.service.AddService;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加设备 流程服务实现
 */
@Route(path = "/adddevice/AddService", extras = 9)
public class AddServiceImpl implements AddService {
    public static final String TAG = "com.videogo.add.service.AddServiceImpl";

    /**
     * Set by showWaitingDialog and reset to null by dismissWaitingDialog, so a repeated dismiss
     * does nothing.
     */
    public WaitDialog waitDialog;

    /**
     * Replaced on every switchCarDVRNetwork call and destroyed from that call's onFinished
     * callback.
     */
    public WiFiConnecter wifiConnecter;

    /**
     * On failure the SDK exception's error code is recorded as the AP send result and the
     * exception is thrown, so logout is skipped. On success result 1 is recorded, the session is
     * logged out and true is returned.
     */
    @Override
    public boolean sendWifiInfoToDevice(String netIp, String wifiSsid, String wifiPassword, int lanType) throws BaseException {
        AddOblatixSceneLog.sceneLog("apconfig_action-send_wifi");

        if (!HCNETUtil.sendWifiInfo(netIp, wifiSsid, wifiPassword)) {
            // The error is read from HCNETUtil after sendWifiInfo returns false, so it reflects
            // that failed call.
            BaseException das = HCNETUtil.getHCNetSdkException();
            DeviceAddReport.getInstance().setApSendWifiInfo(das.getErrorCode());
            AddOblatixSceneLog.sceneLog("apconfig_action-send_wifi_fail", das.getErrorCode());
            throw das;
        } else {
            DeviceAddReport.getInstance().setApSendWifiInfo(1);
            AddOblatixSceneLog.sceneLog("apconfig_action-send_wifi_succ");
        }

        // Reached only on the success path, because the failure branch throws.
        HCNETUtil.logout();
        return true;
    }

    @Override
    public String getCaptureActivityClassName() {
        return CaptureActivity.class.getName();
    }


    /**
     * Reads the device's AP list over ISAPI, recording 1 on success or the error code on failure
     * before rethrowing. The raw result string is logged and returned without parsing.
     */
    @Override
    public String getDeviceApList() throws BaseException {
        String result;
        try {
            result = HCNETUtil.getDeviceApListISAPI();
            DeviceAddReport.getInstance().setApGetWifiInfo(1);
        } catch (BaseException e) {
            e.printStackTrace();
            DeviceAddReport.getInstance().setApGetWifiInfo(e.getErrorCode());
            throw e;
        }
        LogUtil.debugLog(TAG, result);
        SDLogUtil.e(result);
        return result;
    }

    /**
     * The Wi-Fi result is always reported as 1. params must hold a Double under addResult, which
     * is truncated to an int; a missing key or another number type fails at the cast.
     */
    @Override
    public void deviceAddLogReport(HashMap<String, Object> params) {
        DeviceAddReport.getInstance().setWifiResult(1);
        DeviceAddReport.getInstance().setAddResult(((Double) params.get("addResult")).intValue());
        // report runs after both setters, so the sent record includes them.
        DeviceAddReport.getInstance().report();
        LogUtil.debugLog(TAG, "deviceAddLogReport:" + new Gson().toJson(params));
    }

    @Override
    public void sceneOperationLog(String state) {
        AddOblatixSceneLog.sceneLog(state);
        LogUtil.debugLog(TAG, "sceneOperationLog:" + state);
    }

    @Override
    public void reportCloudLog(String ref, String sn, String key) {
        CloudLogReport.report(ref, sn, key);
    }

    /**
     * Only the ssid entry is copied into DeviceAddReport; the whole map is only logged.
     */
    @Override
    public void synDeviceAddLog(HashMap<String, Object> params) {
        LogUtil.debugLog(TAG, "synDeviceAddLog:" + new Gson().toJson(params));
        if (params.containsKey("ssid")) {
            DeviceAddReport.getInstance().setSSid((String) params.get("ssid"));
        }
    }

    /**
     * Sends the dealer online-add record only when both the serial and AddStaticPrama.dealerId are
     * non-empty. The result is received by an empty listener, so failures do not reach the caller.
     */
    @Override
    public void reortDearerAddDeviceSuccess(Context context, String deviceSerial) {
        if (!TextUtils.isEmpty(deviceSerial) && !TextUtils.isEmpty(AddStaticPrama.dealerId)) {
            // The timestamp is whole seconds: 5,999 ms becomes 5.
            AddRepository.deviceDealerAddOnline(AddStaticPrama.dealerId, deviceSerial, System.currentTimeMillis() / 1000, LocalInfo.getInstance().getRealUserName())
                    .asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {

                        @Override
                        public void onResult(Boolean data, From from) {
                        }
                    });
        }
    }

    /**
     * Joins the given network with a fresh WiFiConnecter while a non-cancelable wait dialog is
     * shown. On success the unquoted SSID is stored in AppManager. On failure, or if connect
     * throws, wifiListener gets the error code (-1 for a throw).
     */
    @Override
    public void switchCarDVRNetwork(Activity activity, String ssid, String pwd, final SwitchWifiListener wifiListener) {
        wifiConnecter = new WiFiConnecter(activity);
        WiFiConnecter.ActionListener mActionListener = new WiFiConnecter.ActionListener() {
            @Override
            public void onStarted(String ssid) {
            }

            @Override
            public void onFinished(boolean success) {
                // Releases the connecter after each attempt ends.
                wifiConnecter.destroy();
            }

            @Override
            public void onSuccess(WifiInfo wifiInfo) {
                dismissWaitingDialog();
                String ssid = PrivacyMethod.getSSID(wifiInfo);

                // From API 17, Android returns UTF-8 SSIDs in double quotes. The quotes are
                // stripped so "\"Home\"" is stored as Home.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                        ssid = ssid.substring(1, ssid.length() - 1);
                    }
                }
                AppManager.getInstance().setWifiSsid(ssid);
            }

            @Override
            public void onFailure(int errCode) {
                dismissWaitingDialog();
                if (wifiListener != null) {
                    wifiListener.onChangeWifiFailed(errCode, "unknow error");
                }
            }
        };
        // The dialog is shown before connect so that both the callbacks and the catch block have a
        // dialog to dismiss.
        showWaitingDialog(activity, activity.getResources().getString(R.string.switch_network));
        // Exceptions thrown synchronously by connect are reported as code -1 instead of reaching
        // the caller.
        try {
            wifiConnecter.connect(ssid, pwd, mActionListener);
        } catch (Exception e) {
            e.printStackTrace();
            dismissWaitingDialog();
            if (wifiListener != null) {
                wifiListener.onChangeWifiFailed(-1, "unknow error");
            }
        }
    }

    /**
     * Chooses the next step from the cached device info and the mesh flag. A device with
     * supportSimCard 2 opens AutoWifiConnectingActivity in configMode 9 with a new bundle; mesh
     * mode opens it in configMode 10 with the stored bundle; otherwise a PushConfigCenterEvent is
     * posted. Every path returns null.
     */
    @Override
    public String pushConfigCenter(String deviceSerial, boolean isFromDeviceSetting) {
        //检测该设备是否是是否是4G设备
        DeviceInfo localInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        // Only the local cache is read, so a device not cached yet skips the SIM-card branch.
        if (localInfo != null && localInfo.getSupports().getSupportSimCard() == 2) {
            //4G设备
            //skip to 4g
            AddStaticPrama.configMode = 9;
            Bundle bundle = new Bundle();
            bundle.putString("com.videogo.EXTRA_DEVICE_ID", deviceSerial);
            bundle.putBoolean("com.videogo.EXTRA_IS_FROM_DEVICE_SETTING", true);
            // The launch uses the activity on top of ActivityStack as its context.
            AutoWifiConnectingActivity.lunch(ActivityStack.getInstance().getCurrentActivity(), bundle);
            return null;
        }
        //非4G设备
        if (AddStaticPrama.isJoinMeshMode) {
            //mesh加网
            AddStaticPrama.configMode = 10;
            // Reuses the bundle stored earlier in the flow rather than building one from
            // deviceSerial.
            AutoWifiConnectingActivity.lunch(ActivityStack.getInstance().getCurrentActivity(), AddStaticPrama.bundle);
            return null;
        }

        // Subscribers decide the next page; isFromDeviceSetting is carried in the event.
        EventBus.getDefault().post(new PushConfigCenterEvent(isFromDeviceSetting));
        return null;
    }

    /**
     * Reopens AutoWifiConnectingActivity with the device id and a from-page value of 1, launched
     * from the application context in LocalInfo.
     */
    @Override
    public String pushDeviceAddSuccess(String deviceId) {
        Bundle bundle = new Bundle();
        bundle.putString("com.videogo.EXTRA_DEVICE_ID", deviceId);
        bundle.putInt("com.videogoEXTRA_FROM_PAGE", 1);
        AutoWifiConnectingActivity.lunch(LocalInfo.getInstance().getContext(), bundle);
        return null;
    }

    @Override
    public void pushPrepareNextPage(Activity context, String devSerial) {
        // Passes the static config info and bundle to ConfigUtil.jumpPrepareNext, which picks the
        // page from them.
        ConfigUtil.jumpPrepareNext(context, AddStaticPrama.devceConfigInfo, AddStaticPrama.bundle);
    }

    @Override
    public void toAutoWifiLineConnectPrepareActivity(Context context, String deviceId) {
        // A bundle left from earlier in the flow is kept as it is, and deviceId is used only when
        // a new bundle has to be created.
        if (AddStaticPrama.bundle == null) {
            AddStaticPrama.bundle = new Bundle();
            AddStaticPrama.bundle.putString("com.videogo.EXTRA_DEVICE_ID", deviceId);
        }
        AutoWifiLineConnectPrepareActivity.lunch(context, AddStaticPrama.bundle);
    }

    @Override
    public void init(Context context) {

    }

    /**
     * The dialog cannot be cancelled with the back key, so the field must be cleared through
     * dismissWaitingDialog.
     */
    public void showWaitingDialog(Context context, String text) {
        waitDialog = new WaitDialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        waitDialog.setCancelable(false);
        waitDialog.setWaitText(text);
        waitDialog.show();
    }

    public void dismissWaitingDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }

        waitDialog = null;
    }

    /**
     * Does nothing if the device is not in the local cache. Otherwise it picks the offline help
     * page by category: watch help, W5C offline page, the cat-eye add page when supportApMode is
     * not 2, or the generic offline help.
     */
    @Override
    public void startDeviceOfflineConfigPage(Context context, String deviceId) {
        DeviceInfo mDeviceInfoEx = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
        if (mDeviceInfoEx == null) {
            return;
        }

        if (mDeviceInfoEx.getYsDeviceCategory() == YSDeviceCategory.Watch) {
            // rn 手表帮助页
            RNDeviceWatchNavigator.startRnDeviceWatchHelpPage(context);
        } else if (mDeviceInfoEx.getYsDeviceCategory() == YSDeviceCategory.RouterW5C) {
            XRouter.getRouter().create(DeviceSettingNavigator.class).toW5cOfflineActivity(deviceId);
        } else if (mDeviceInfoEx.getYsDeviceCategory() == YSDeviceCategory.CatEye && mDeviceInfoEx.getSupports().getSupportApMode() != 2) {
            //晶石设备默认三步法，跳转到智能猫眼添加页
            XRouter.getRouter().create(AddDeviceNavigator.class).toCatEyeDeviceAddPageActivity(true);
        } else {
            RNDeviceAddNavigator.openDeviceOfflineHelp(context, deviceId);
        }
    }

    /**
     * Records the device type in AddStaticPrama before opening the config-mode chooser for this
     * serial.
     */
    @Override
    public void statyNewBleConnectDeviceAddGuid(DeviceInfo deviceInfo) {
        AddStaticPrama.mDeviceType = deviceInfo.getDeviceType();
        Intent intent = new Intent(LocalInfo.getInstance().getContext(), ChooseDeviceConfigModeActivity.class);
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceInfo.getDeviceSerial());
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LocalInfo.getInstance().getContext().startActivity(intent);
    }
}
