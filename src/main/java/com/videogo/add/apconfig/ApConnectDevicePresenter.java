/*
 * Walks a device through hotspot (AP) setup. It first checks that the phone can reach the device
 * by logging in to it, then sends the router Wi-Fi details in one of two ways: YsApManager
 * activation in hapConfig, or an HCNETUtil login flow in loginDevice. Results go to
 * DeviceAddReport and to the view. The checkingWifi and loginInProgress flags block repeat calls
 * while work is running, and only the matching completion callbacks clear them.
 */
package com.videogo.add.apconfig;

import android.content.Context;
import android.text.TextUtils;

import com.hikvision.ezviz.pub.YsApManager;
import com.hikvision.ezviz.pub.ap.ApConfigInfo;
import com.hikvision.ezviz.pub.ap.FIXED_IP;
import com.videogo.add.HCNETUtil;
import com.videogo.add.log.AddOblatixSceneLog;
import com.videogo.add.log.DeviceAddReport;
import com.videogo.common.HikAsyncTask;
import com.videogo.exception.BaseException;
import com.videogo.player.StreamClientManager;
import com.videogo.ui.BasePresenter;
import com.videogo.util.AddStaticPrama;
import com.videogo.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.Callable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ApConnectDevicePresenter extends BasePresenter implements ApConnectDeviceContract.Presenter {

    public final ApConnectDeviceContract.View view;
    public boolean checkingWifi = false;
    public boolean loginInProgress = false;
    public static final String TAG = ApConnectDevicePresenter.class.getName();

    public ApConnectDevicePresenter(ApConnectDeviceContract.View view, Context context) {
        this.view = view;
    }

    @Override
    public void checkWifiConnected(String ip, String password, boolean isOsCheckWifi) {
        // The report value is set before the repeat-call check, so it is written even when a check
        // is already running.
        DeviceAddReport.getInstance().setIsAutoLink(3);
        // checkingWifi is cleared only in CheckRouterConnected.onPostExecute, so taps during a
        // running check are ignored.
        if (checkingWifi) {
            return;
        }
        // When the OS has already confirmed the Wi-Fi link, the device login is skipped and
        // success is reported at once.
        if (isOsCheckWifi) {
            view.onIpCheckSuccess();
        } else {
            checkingWifi = true;
            view.showWaitingDialog("");
            // The password is upper-cased before the login attempt, and the background step
            // replaces an empty one with a fixed default.
            new CheckRouterConnected(ip, password.toUpperCase()).execute();
        }
    }

    /**
     * Tests whether the device can be reached by logging in off the UI thread and logging straight
     * out. onPostExecute then reads the result and lastException on the UI thread.
     */
    public class CheckRouterConnected extends HikAsyncTask<Void, Void, Boolean> {
        public String password;
        public final String ip;
        public BaseException lastException;

        public CheckRouterConnected(String ip, String password) {
            this.password = password;
            this.ip = ip;
        }

        @Override
        public Boolean doInBackground(Void... params) {
            if (TextUtils.isEmpty(password)) {
                password = "smile";
            }
            int netAuthUserId = HCNETUtil.simpleLoginDevice(ip, password);
            // A non-negative user id means the login worked. The session is closed at once because
            // only reachability matters here.
            if (netAuthUserId >= 0) {
                StreamClientManager.getInstance().getHcNetSDK().NET_DVR_Logout_V30(netAuthUserId);
                return true;
            } else {
                lastException = HCNETUtil.getHCNetSdkException();
                // These login error codes still count as the device being reachable
                return lastException.getErrorCode() == 330001 ||
                        lastException.getErrorCode() == 330017;
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            view.dismissWaitingDialog();
            if (result) {
                view.onIpCheckSuccess();
                DeviceAddReport.getInstance().setApLoginStatus(1);
                AddOblatixSceneLog.sceneLog("ap_config-checkwifi_succ");
            } else {
                // With no recorded exception, the report gets 0, the scene log gets -1, and the
                // view gets 0 with an empty description.
                DeviceAddReport.getInstance().setApLoginStatus(lastException != null ? lastException.getErrorCode() : 0);
                AddOblatixSceneLog.sceneLog("ap_config-checkwifi_fail", lastException != null ? lastException.getErrorCode() : -1);
                view.onIpchekFailed(lastException != null ? lastException.getErrorCode() : 0, lastException != null ? lastException.getResultDes() : "");
            }
            // The flag is cleared last, so a new check can start only after the view has been
            // updated.
            checkingWifi = false;
        }

    }

    /**
     * Builds the activation config from the verify code, the target Wi-Fi and a fixed device IP,
     * with jumpActivate depending on AddStaticPrama.entry. bindDeviceWifi runs before activation
     * starts, and both terminal callbacks, onSuccess and onFailed, call unbindDeviceWifi again.
     */
    @Override
    public void hapConfig(String deviceName, String ssid, String pwd) {
        ApConfigInfo apConfigInfo = new ApConfigInfo.Builder()
                .verifyCode(deviceName)
                .withWiFi(ssid, pwd)
                .fixedIP(FIXED_IP.Companion.getWIRELESS_IPC_YS())
                .jumpActivate( AddStaticPrama.entry == 6)
                .build();
        HCNETUtil.bindDeviceWifi();
        YsApManager.INSTANCE.activate(apConfigInfo, new YsApManager.ApActivateCallback() {
            @Override
            public void onStartSearch() {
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
            public void onSuccess() {
                LogUtil.d(TAG, "wifi 配置成功！！");
                HCNETUtil.unbindDeviceWifi();
                DeviceAddReport.getInstance().setApLoginStatus(1);
                DeviceAddReport.getInstance().setApSendWifiInfo(1);
                view.onConfigDeviceWifiSuccess();
            }

            @Override
            public void onFailed(int errorCode, @NotNull String errorMessage, @Nullable Throwable throwable) {
                LogUtil.d(TAG, "配置 失败：code=" + errorCode + "," + errorMessage);
                HCNETUtil.unbindDeviceWifi();
                DeviceAddReport.getInstance().setApLoginStatus(errorCode);
                view.dismissWaitingDialog();
                view.onConfigDeviceWifiFailed(errorCode, throwable != null ? throwable.getMessage() : errorMessage);
            }
        });
    }

    @Override
    public void loginDevice(final String deviceWifiName, final String mac, final String ssid, final String pwd, final String deviceName) {
        LogUtil.errorLog(TAG, "deviceWifiName:"+deviceWifiName+",mac:"+mac+",ssid:"+ssid+",verifyCode:***");
        if (loginInProgress){
            return;
        }
        loginInProgress = true;
        final ApReportUtil apReportUtil = ApReportUtil.getInstance();
        // Records the start time of this step in the shared ApReportUtil.
        apReportUtil.setT2_1(System.currentTimeMillis());
        view.showWaitingDialog("");
        // defer delays the blocking loginSendLogout call until subscribeAsync subscribes. A
        // BaseException becomes an error event and success emits a single true.
        subscribeAsync(Observable.defer(new Callable<ObservableSource<? extends Boolean>>() {
            @Override
            public ObservableSource<? extends Boolean> call() throws Exception {
                try {
                    HCNETUtil.loginSendLogout(deviceWifiName, mac, ssid, pwd, deviceName);
                    return Observable.just(true);
                } catch (BaseException e) {
                    return Observable.error(e);
                }
            }
        }), new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                // Both terminal paths clear loginInProgress, unbind the device Wi-Fi and dismiss
                // the dialog before telling the view.
                loginInProgress = false;
                HCNETUtil.unbindDeviceWifi();
                view.dismissWaitingDialog();
                view.onConfigDeviceWifiSuccess();
            }

            @Override
            public void onError(Throwable e) {
                loginInProgress = false;
                HCNETUtil.unbindDeviceWifi();
                view.dismissWaitingDialog();
                // Errors that are not a BaseException are reported with code -1.
                int errorCode = e instanceof BaseException ? ((BaseException) e).getErrorCode() : -1;
                view.onConfigDeviceWifiFailed(errorCode, e.getMessage());
            }

            @Override
            public void onComplete() {

            }

        });
    }


    /**
     * Parses colon-separated hex pairs into a 6-byte array. For example, "AA:0B" gives 0xAA cast
     * to -86, then 11, followed by four zero bytes. Fewer than six parts leave the trailing bytes
     * at zero.
     */
    public static byte[] getMacBytes(String mac) {
        byte[] macBytes = new byte[6];
        String[] macString = mac.split(":");
        for (int i = 0; i < macString.length; i++) {
            macBytes[i] = (byte) Integer.parseInt(macString[i], 16);
        }
        return macBytes;
    }


}
