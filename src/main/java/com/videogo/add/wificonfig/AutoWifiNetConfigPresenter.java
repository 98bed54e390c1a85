/*
 * Switches the phone onto a given Wi-Fi network and, once connected, either activates the device
 * over its access point or logs into the device, reporting each stage to the view. connectWifi
 * picks a connector according to QWificonnector.support(). Both connectors end in onConnectResult,
 * which on success branches on useap to activateAp or loginDevice. Every finishing path dismisses
 * the waiting dialog, reports success or failure, then calls onChangeingWifiEnd, and both device
 * paths call HCNETUtil.unbindDeviceWifi before reporting. StaticUtil timestamps mark when the
 * switch and the device step begin and end.
 */
package com.videogo.add.wificonfig;

import android.app.Activity;
import android.text.TextUtils;

import com.hikvision.ezviz.pub.YsApManager;
import com.hikvision.ezviz.pub.ap.ApConfigInfo;
import com.hikvision.ezviz.pub.ap.FIXED_IP;
import com.hikvision.wifi.configuration.BaseUtil;
import com.videogo.add.HCNETUtil;
import com.videogo.add.R;
import com.videogo.add.log.AddOblatixSceneLog;
import com.videogo.add.log.DeviceAddReport;
import com.videogo.add.log.SDLogUtil;
import com.videogo.add.log.StaticUtil;
import com.videogo.add.wificonnecter.WiFiConnecter;
import com.videogo.exception.BaseException;
import com.videogo.ui.BasePresenter;
import com.videogo.util.AddStaticPrama;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.Callable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AutoWifiNetConfigPresenter extends BasePresenter implements AutoWifiNetConfigContract.Presenter {

    public static final String TAG = AutoWifiNetConfigPresenter.class.getName();
    public final Activity activity;
    public final AutoWifiNetConfigContract.View view;

    public AutoWifiNetConfigPresenter(AutoWifiNetConfigContract.View view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    /**
     * Parses a colon-separated hex MAC string into six bytes. For example, "AA:BB:01:02:03:04"
     * gives bytes[0] = (byte) 0xAA = -86. With fewer than six groups the remaining bytes stay
     * zero, more than six throws ArrayIndexOutOfBoundsException, and a non-hex group throws
     * NumberFormatException.
     */
    public static byte[] getMacBytes(final String macStr) {
        final byte[] bytes = new byte[6];
        final String hex[] = macStr.split(":");
        for (int i = 0; i < hex.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex[i], 16);
        }
        return bytes;
    }

    @Override
    public void connectWifi(final String ssid, final String password, final String wifiDeviceSerial, final String wifiDeviceVC, final String wifiDeviceUser,
                            final String wifiDevicePwd, final boolean useap) {
        // The view hears that a switch has started before either connector runs; each result path
        // later ends with onChangeingWifiEnd.
        view.onChangingWifi();
        StaticUtil.wifiStart = System.currentTimeMillis();
        if (QWificonnector.support()) {
            LogUtil.debugLog(TAG, "connectWifi 10.0 connect device ap");
            // On this path the waiting dialog appears only once the network is available. Success
            // passes reason 0 and target-seen true. Failure passes the connector's reason code,
            // target-seen false and a visible-network count of zero.
            QWificonnector.getInstance(activity).connect(ssid, password, new QWificonnector.ActionSimpleListener() {
                @Override
                public void onAvailable() {
                    view.showWaitingDialog(activity.getString(R.string.setting_tip));
                    onConnectResult(true, 0, true, 0, useap, ssid, wifiDeviceSerial, wifiDeviceVC, wifiDeviceUser, wifiDevicePwd);
                }

                @Override
                public void onUnavailable(int reason) {
                    onConnectResult(false, reason, false, 0, useap, ssid, wifiDeviceSerial, wifiDeviceVC, wifiDeviceUser, wifiDevicePwd);
                }
            });
        } else {
            // Here the dialog is shown before connecting, so it covers the whole switch, and the
            // result always carries reason -1.
            view.showWaitingDialog(activity.getString(R.string.setting_tip));
            LogUtil.debugLog("xxxxxxxxxxxxxxxxxx", "onClick: not support");
            WiFiConnecter wiFiConnecter = new WiFiConnecter(activity);
            wiFiConnecter.connectStrongMode(ssid, password, new WiFiConnecter.ActionSimpleListener() {
                @Override
                public void configLog(String msg) {
                    if (TextUtils.isEmpty(msg)) {
                        return;
                    }
                    // Null or empty messages are skipped, and longer ones are cut to their first
                    // 600 characters before the scene log receives them.
                    if (msg.length() > 600) {
                        msg = msg.substring(0, 600);
                    }
                    AddOblatixSceneLog.sceneLog("apconfig_aciont-connect_ap_msg", -1, msg);
                }

                @Override
                public void onFinished(boolean success, boolean hasTargetWifiCanSee, int canSeewifiCount) {
                    onConnectResult(success, -1, hasTargetWifiCanSee, canSeewifiCount, useap, ssid, wifiDeviceSerial, wifiDeviceVC, wifiDeviceUser, wifiDevicePwd);
                }
            });
        }

    }

    public final void onConnectResult(boolean success, int reason, boolean hasTargetWifiCanSee, int canSeewifiCount,
                                 boolean useap, final String ssid, final String wifiDeviceSerial, final String wifiDeviceVC, final String wifiDeviceUser,
                                 final String wifiDevicePwd) {
        // The SSID logged is the phone's current network, read at the moment the result arrives.
        SDLogUtil.e(String.format("change wifi result: %s,%s,hasFoundTargetWifi:%s,currentWifi:%s", success, reason + "", hasTargetWifiCanSee, BaseUtil.getWifiSSID(LocalInfo.getInstance().getApplication())));
        if (success) {
            // Success is reported to the view with the target-seen flag before the device step
            // starts.
            view.onConnectWifiSuccess(hasTargetWifiCanSee);
            if (useap) {
                activateAp(wifiDeviceVC, wifiDeviceUser, wifiDevicePwd, hasTargetWifiCanSee);
            } else {
                loginDevice(ssid, wifiDeviceSerial, wifiDeviceVC, wifiDeviceUser, wifiDevicePwd);
            }
        } else {
            LogUtil.errorLog(TAG, "wifi connect onFinished isSuccessed:" + success + ",hasFoundTargetWifi:" + hasTargetWifiCanSee);
            view.dismissWaitingDialog();
            // The visible-network count travels as the detail string; for example, a count of 3
            // becomes "3".
            view.onConnectWifiFailed(reason, canSeewifiCount + "", hasTargetWifiCanSee);
            view.onChangeingWifiEnd();
        }
    }

    public final void activateAp(final String wifiSsid, final String wifiPassword, final String verifyCode, final boolean
            hasTargetWifiCanSee) {
        // Builds the activation settings from this method's parameters in their declared roles.
        // jumpActivate is set only when AddStaticPrama.entry equals 6, and the fixed IP is the
        // wireless camera constant.
        ApConfigInfo apConfigInfo = new ApConfigInfo.Builder()
                .verifyCode(verifyCode)
                .withWiFi(wifiSsid, wifiPassword)
                .fixedIP(FIXED_IP.Companion.getWIRELESS_IPC_YS())
                .jumpActivate(AddStaticPrama.entry == 6)
                .build();

        // The device Wi-Fi is bound before activation starts, and both onFailed and onSuccess
        // unbind it again.
        StaticUtil.loginStart = System.currentTimeMillis();
        HCNETUtil.bindDeviceWifi();
        YsApManager.INSTANCE.activate(apConfigInfo, new YsApManager.ApActivateCallback() {
            @Override
            public void onStartSearch() {
                // The first three callbacks only log which stage has begun.
                LogUtil.d(TAG, "第一步：正在搜索并获取设备信息");
            }

            @Override
            public void onStartActivate() {
                LogUtil.d(TAG, "第二步：开始激活");
            }

            @Override
            public void onStartConfigWifi() {
                LogUtil.d(TAG, "第三步：开始配置wifi");
            }

            @Override
            public void onFailed(int errorCode, @NotNull String explain, @Nullable Throwable throwable) {
                LogUtil.d(TAG, "配置失败：code=" + errorCode + "," + explain + ",currentwifi:" + BaseUtil.getWifiSSID(LocalInfo.getInstance().getApplication()));
                // On failure the error code is recorded in the add report. The view gets the
                // throwable's message, or null when no throwable came with the failure.
                HCNETUtil.unbindDeviceWifi();
                DeviceAddReport.getInstance().setApLoginStatus(errorCode);
                view.dismissWaitingDialog();
                view.onConfigDeviceWifiFailed(errorCode, throwable != null ? throwable.getMessage() : null);
                view.onChangeingWifiEnd();
            }

            @Override
            public void onSuccess() {
                // Success stamps sendEnd and records 1 as both the login status and the send-Wi-Fi
                // status.
                StaticUtil.sendEnd = System.currentTimeMillis();
                LogUtil.d(TAG, "wifi 配置成功！！");
                HCNETUtil.unbindDeviceWifi();
                view.dismissWaitingDialog();
                DeviceAddReport.getInstance().setApLoginStatus(1);
                DeviceAddReport.getInstance().setApSendWifiInfo(1);
                view.onConfigDeviceWifiSuccess();
                view.onChangeingWifiEnd();
            }
        });
    }

    public final void loginDevice(final String ssid, final String wifiDeviceSerial, final String wifiDeviceVC,
                             final String wifiDeviceUser, final String wifiDevicePwd) {
        // defer delays loginSendLogout until subscription rather than running it while this method
        // builds the chain. Success emits a single true, and a BaseException becomes an error
        // emission.
        Observable<Boolean> observable1 = Observable.defer(new Callable<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                try {
                    HCNETUtil.loginSendLogout(ssid, wifiDeviceSerial, wifiDeviceVC,
                            wifiDeviceUser, wifiDevicePwd);
                    return Observable.just(true);
                } catch (BaseException e) {
                    return Observable.error(e);
                }
            }
        });
        // All UI work happens in onNext or onError; onSubscribe and onComplete do nothing.
        this.subscribeAsync(observable1, new Observer<Boolean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean s) {
                // The device Wi-Fi is unbound before the dialog closes and success is reported.
                HCNETUtil.unbindDeviceWifi();
                view.dismissWaitingDialog();
                view.onConfigDeviceWifiSuccess();
                view.onChangeingWifiEnd();
            }

            @Override
            public void onError(Throwable e) {
                HCNETUtil.unbindDeviceWifi();
                view.dismissWaitingDialog();
                // Errors that are not a BaseException are reported with code -1; a BaseException
                // supplies its own error code.
                int errCode = -1;
                if (e instanceof BaseException) {
                    errCode = ((BaseException) e).getErrorCode();
                }
                view.onConfigDeviceWifiFailed(errCode, e.getMessage());
                view.onChangeingWifiEnd();
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
