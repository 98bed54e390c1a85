/*
 * Builds an RxJava chain that joins the phone to a device's own Wi-Fi access point, then logs in
 * to the device and emits the login user id. The connection runs when the chain is subscribed, on
 * an io thread, and the login step follows in map. Results come back on the main thread. Each step
 * records its success or failure in DeviceAddReport and the scene log, and failures end the chain
 * with a BaseException.
 */
package com.videogo.add;

import android.net.wifi.WifiInfo;
import android.text.TextUtils;

import com.videogo.add.log.AddOblatixSceneLog;
import com.videogo.add.log.DeviceAddReport;
import com.videogo.add.wificonnecter.WiFiConnecter;
import com.videogo.exception.BaseException;
import com.videogo.ui.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

public class APUtil {

    /**
     * 连接AP并登录
     */
    public static Observable<Integer> connectWifiLoginObservable(final BaseActivity activity, final String ssid, final String deviceIp, final String devicePw) {
        // The waiting dialog shows as soon as this method is called, before anyone subscribes.
        activity.showWaitingDialog(activity.getString(R.string.add_connecting_device_wifi));
        // defer holds the blocking connect until subscription time, so it runs on the io scheduler
        // set below.
        return Observable.defer(new Callable<ObservableSource<WifiInfo>>() {
            @Override
            public ObservableSource<WifiInfo> call() throws BaseException {
                //连接
                WifiInfo wifiInfo = new WiFiConnecter(activity).connectStrongModeSyn(ssid, deviceIp, new WiFiConnecter.LogListener() {
                    @Override
                    public void configLog(String s) {
                        if (TextUtils.isEmpty(s)) {
                            return;
                        }
                        String msg = "";
                        // Messages over 600 characters are cut to their first 600 before logging.
                        // For example, a 1000-character message logs characters 0 to 599.
                        if (s.length() > 600) {
                            msg = s.substring(0, 600);
                        } else {
                            msg = s;
                        }
                        AddOblatixSceneLog.sceneLog("apconfig_aciont-connect_ap_msg", -1, msg);
                    }
                });
                // A null result means the connect failed. The throw becomes onError, so map never
                // runs.
                if (wifiInfo == null) {
                    DeviceAddReport.getInstance().setIsAutoLink(-1);
                    AddOblatixSceneLog.sceneLog("apconfig_aciont-connect_ap_fail");
                    throw new BaseException(-1, "WiFi连接失败...");
                }
                DeviceAddReport.getInstance().setIsAutoLink(1);
                DeviceAddReport.getInstance().setDeviceWifiFound(1);
                AddOblatixSceneLog.sceneLog("apconfig_aciont-connect_ap_succ");
                return Observable.just(wifiInfo);
            }
        }).map(new Function<WifiInfo, Integer>() {
            @Override
            public Integer apply(WifiInfo wifiInfo) throws Exception {
                if (wifiInfo == null) {
                    throw new BaseException(-1, "WiFi连接失败...");
                }

                // A negative id means login failed. The SDK's last error supplies the code that is
                // reported and thrown.
                int userId = HCNETUtil.simpleLoginDevice(ssid, devicePw);
                if (userId < 0) {
                    BaseException exception = HCNETUtil.getHCNetSdkException();
                    DeviceAddReport.getInstance().setApLoginStatus(exception.getErrorCode());
                    AddOblatixSceneLog.sceneLog("apconfig_action-login_device_fail", exception.getErrorCode());
                    throw exception;
                }
                AddOblatixSceneLog.sceneLog("apconfig_action-login_device_succ");
                DeviceAddReport.getInstance().setApLoginStatus(1);
                HCNETUtil.reportDeviceLog();
                return userId;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
