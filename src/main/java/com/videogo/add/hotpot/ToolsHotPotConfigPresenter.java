/*
 * Configures a device's Wi-Fi over the local network. configWifiInfo stores the credentials and
 * starts two 90-second timers: one counts down to the view and reports OVERTIME, and the other
 * keeps probing the LAN through ActivateManager. When a found device's serial contains the target
 * serial, the search stops and loginAndSendWifi logs into the device, sends the Wi-Fi details, and
 * then polls until the device is online. countdownSeconds and errorStatus are shared state: the
 * timer and destroy set the counter to zero to end polling, and each failing stage records
 * errorStatus, which onError and the overtime timer pass to the view.
 */
package com.videogo.add.hotpot;

import android.app.Activity;
import android.os.CountDownTimer;

import com.google.gson.Gson;
import com.hikvision.sadp.SADP_DEVICE_INFO;
import com.hikvision.wifi.configuration.BaseUtil;
import com.neutral.netsdk.NET_DVR_DEVICEINFO_V30;
import com.videogo.add.ActivateManager;
import com.videogo.add.HCNETUtil;
import com.videogo.data.configuration.SystemConfigRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.LanDeviceInfo;
import com.videogo.exception.BaseException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.configuration.SystemConfigInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.ui.BasePresenter;
import com.videogo.util.CommonUtils;
import com.videogo.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.Callable;

public class ToolsHotPotConfigPresenter extends BasePresenter implements ToolsHotPotConfigContract.Presenter {

    public static final String logTag = ToolsHotPotConfigPresenter.class.getName();

    public final ToolsHotPotConfigContract.View view;
    public final Activity activity;

    /**
     * searchTimer drives the periodic probes and overtimeTimer the visible countdown; each is null
     * once stopped, so the stop methods can be called more than once.
     */
    public CountDownTimer searchTimer;
    public CountDownTimer overtimeTimer;

    public String deviceSerial;
    public String loginPassword;
    public String wifiPassword;
    public String wifiSecurityKey;
    public String connectPassword;

    /**
     * The overtime timer writes this on the UI thread, and the polling loop in loginAndSendWifi
     * keeps running while it is above zero.
     */
    public int countdownSeconds;
    public LanDeviceInfo foundDevice;

    /**
     * A snapshot of locally stored devices, used to decide whether the target is already known.
     */
    public List<DeviceInfo> mDevideInfos;

    /**
     * The stage of the latest failure, set before an error is emitted so that onError can report
     * it.
     */
    public ToolsHotPotConfigContract.ERROR_STATUS errorStatus;

    public ToolsHotPotConfigPresenter(ToolsHotPotConfigContract.View view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void configWifiInfo(String deviceSerial, String loginPwd, String wifiPwd, String wifiEcode, String connectName, String contectPwd) {

        this.deviceSerial = deviceSerial;
        loginPassword = loginPwd;
        wifiPassword = wifiPwd;
        this.wifiSecurityKey = wifiEcode;
        this.connectPassword = contectPwd;

        // Keeps the polling loop's condition true until the first countdown tick replaces it with
        // the real seconds left.
        countdownSeconds = 90;
        // Taken before the search starts, because loginAndSendWifi reads it once a device is
        // found.
        this.mDevideInfos = DeviceRepository.getAllDevice(DeviceDataSource.ALL_FILTER).local();

        // The countdown starts before the search so the view shows progress right away.
        startOvertimeTimer();
        startSadp();
    }

    @Override
    public void destroy() {
        // Setting this to zero ends the polling loop at its next check, which can come after the
        // loop's current 5-second sleep.
        countdownSeconds = 0;
        stopSearch();
        stopOvertimeTimer();
    }

    @Override
    public String getHotPotSSid() {
        // For example, serial "ABC123" gives "OBLATIX_ABC123".
        return "OBLATIX_" + deviceSerial;
    }

    /**
     * 开始搜索
     */
    public void startSadp() {
        ActivateManager.getInstance().startSadp();
        ActivateManager.getInstance().setOnFullDeviceFoundListener(new ActivateManager.OnFullDeviceFoundListener() {
            @Override
            public void onDeviceFound(final SADP_DEVICE_INFO deviceInfo) {
                // Each found device is handed to the UI thread before it is matched.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.debugLog(logTag, "搜索到设备：" + new String(deviceInfo.szSerialNO).trim());
                        // trim() drops surrounding characters at or below a space, such as NUL
                        // padding in the fixed-size array; the match is a substring test, so
                        // "XX-ABC123" matches the serial "ABC123".
                        if (new String(deviceInfo.szSerialNO).trim().contains(deviceSerial)) {
                            // Stopping first clears the listener, so no further devices are
                            // reported while the login runs.
                            stopSearch();
                            foundDevice = new LanDeviceInfo(deviceInfo);
                            LogUtil.debugLog(logTag, "搜索到目标设备：" + new Gson().toJson(foundDevice));
                            loginAndSendWifi(foundDevice);
                        }
                    }
                });
            }
        });
        //开始搜索，主动发送探测命令
        searchTimer = new CountDownTimer(90000, 2000) {
            @Override
            public void onTick(long millisUntilFinished) {
                ActivateManager.getInstance().inquiry();
            }

            @Override
            public void onFinish() {
                // Only the status is recorded here; the view learns of the timeout from the
                // overtime timer, which runs for the same 90 s.
                stopSearch();
                errorStatus = ToolsHotPotConfigContract.ERROR_STATUS.DEVICE_NOT_FOUND;
            }
        };
        searchTimer.start();
    }

    public final void loginAndSendWifi(final LanDeviceInfo foundDevice) {
        NET_DVR_DEVICEINFO_V30 device_info = new NET_DVR_DEVICEINFO_V30();
        //sdk登陆
        Observable<Boolean> login = Observable.defer(new Callable<Observable<Boolean>>() {

            @Override
            public Observable<Boolean> call() throws BaseException {
                boolean isExist = false;
                // A device already in the local list logs in with the user code from the system
                // config instead of the password the caller gave.
                for (DeviceInfo deviceInfo : mDevideInfos) {
                    if (deviceSerial.equals(deviceInfo.getDeviceSerial())) {
                        isExist = true;
                        break;
                    }
                }
                if (isExist) {
                    SystemConfigInfo systemConfigInfo = SystemConfigRepository.getSystemConfig().local();
                    loginPassword = systemConfigInfo.getUserCode();
                }
                LogUtil.errorLog(logTag, new Gson().toJson(foundDevice));
                int userId = HCNETUtil.loginV40(foundDevice.getSzIPv4Address(), foundDevice.getDwPort(), loginPassword);
                // A negative user id means the login failed, and the SDK's last error becomes the
                // stream error.
                if (userId < 0) {     //登录失败失败
                    errorStatus = ToolsHotPotConfigContract.ERROR_STATUS.LOGIN_FAILED;
                    return Observable.error(HCNETUtil.getHCNetSdkException());
                } else {  //登录成功
                    foundDevice.setLoginName("admin");
                    foundDevice.setLoginPwd(loginPassword);
                }
                LogUtil.errorLog(logTag, "NET_DVR_Login is Successful!");
                LogUtil.debugLog(logTag, "设备登录成功");

                //发送wifi信息
                if (!HCNETUtil.sendWifiInfo(userId, connectPassword, wifiPassword, wifiSecurityKey)) {
                    errorStatus = ToolsHotPotConfigContract.ERROR_STATUS.SEND_WIFI_FAILED;
                    return Observable.error(HCNETUtil.getHCNetSdkException());
                } else {
                    LogUtil.debugLog(logTag, "发送wifi信息成功");
                }

                //查询设备状态
                while (countdownSeconds > 0) {
                    try {
                        // A device new to the account counts as online as soon as searchDevice
                        // returns without throwing; a known device must report isOnline from a
                        // remote status fetch.
                        if (!isExist) {
                            DeviceRepository.searchDevice(deviceSerial, BaseUtil.getWifiSSID(activity)).get();
                            LogUtil.debugLog(logTag, "查询上线成功 ");
                            return Observable.just(true);
                        } else {
                            DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, new DeviceDataSource.DeviceFilter[]{DeviceDataSource.DeviceFilter.STATUS, DeviceDataSource.DeviceFilter.STATUS_EXT}).remote();
                            if (deviceInfo != null && deviceInfo.isOnline()) {
                                LogUtil.debugLog(logTag, "查询上线成功 ");
                                return Observable.just(true);
                            }
                        }
                    } catch (VideoGoNetSDKException e) {
                        e.printStackTrace();
                        LogUtil.errorLog(logTag, e.getErrorCode() + ";" + e.getResultDes());
                    }
                    LogUtil.debugLog(logTag, "查询上线失败 ");
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Reached only after the counter hits zero through the timer's finish or destroy.
                errorStatus = ToolsHotPotConfigContract.ERROR_STATUS.GET_STATUS_FAILED;
                return Observable.error(new BaseException(-1, "查询设备状态超时"));
            }
        });
        subscribeAsync(login, new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean value) {
                // The stream only emits true; success stops the search and the countdown.
                if (value) {
                    view.showSuccess();
                    stopSearch();
                    stopOvertimeTimer();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors that are not BaseException keep code -1 and their own message; a login
                // failure, for example, reaches the view as LOGIN_FAILED with the SDK's error
                // code.
                int code = -1;
                String errMsg = e.getMessage();
                if (e instanceof BaseException) {
                    BaseException baseException = (BaseException) e;
                    code = baseException.getErrorCode();
                    errMsg = baseException.getResultDes();
                    LogUtil.debugLog(logTag, "流程失败.." + code + ",errMsg:" + errMsg);
                } else {
                    LogUtil.debugLog(logTag, "流程失败.." + e.getMessage());
                }
                CommonUtils.showToast(activity, code + ":" + errMsg);
                stopSearch();
                stopOvertimeTimer();
                view.showError(errorStatus, code, errMsg);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public final void stopOvertimeTimer() {
        if (overtimeTimer != null) {
            overtimeTimer.cancel();
            overtimeTimer = null;
        }
    }

    public final void stopSearch() {
        if (searchTimer != null) {
            searchTimer.cancel();
            searchTimer = null;
        }
        // The listener is cleared before SADP stops, so no more found devices reach the callback
        // set in startSadp.
        ActivateManager.getInstance().setOnFullDeviceFoundListener(null);
        ActivateManager.getInstance().stopSadp();
    }

    public final void startOvertimeTimer() {
        // Ticks every 2 s, and each tick stores the whole seconds left: 61,500 ms gives 61, which
        // the view then shows.
        overtimeTimer = new CountDownTimer(90000, 2000) {
            @Override
            public void onTick(final long millisUntilFinished) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        countdownSeconds = (int) (millisUntilFinished / 1000);
                        view.showLoading(String.valueOf(countdownSeconds));
                    }
                });
            }

            @Override
            public void onFinish() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Zero ends the polling in loginAndSendWifi; the error carries code 0 and
                        // an empty message.
                        countdownSeconds = 0;
                        errorStatus = ToolsHotPotConfigContract.ERROR_STATUS.OVERTIME;
                        view.showError(errorStatus, 0, "");
                    }
                });
            }
        };
        overtimeTimer.start();
    }
}
