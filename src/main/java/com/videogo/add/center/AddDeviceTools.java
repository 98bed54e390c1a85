/*
 * Adds a device by serial and password in a task run on the pool from ThreadManager.getSinglePool,
 * retrying the repository call and reporting the outcome to an OnDeviceAddListener. Each attempt
 * records its attempt number and logs scene events. On a VideoGoNetSDKException, the error code
 * decides whether the add counts as a success, waits three seconds and tries again, or calls
 * onFailed. On success, the password is stored for the device, a group-list refresh event is
 * posted to the default EventBus, and onSuccess receives the device.
 */
package com.videogo.add.center;

import android.content.Context;
import android.text.TextUtils;

import com.videogo.add.log.AddOblatixSceneLog;
import com.videogo.add.log.DeviceAddReport;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.eventbus.homepage.RefreshGroupListEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddDeviceTools {

    public static final String TAG = AddDeviceTools.class.getName();

    /**
     * Shared by every AddDevice call. It is read once at loop start into i, and again on each
     * attempt to work out the attempt number. If it is 0 or less, the loop never runs and the
     * listener is never called.
     */
    public static int retryCount = 3;

    public static void AddDevice(final Context context,final String deviceSerial, final String password, final OnDeviceAddListener listener) {
        ThreadManager.getSinglePool("AddDevice").execute(new Runnable() {
            @Override
            public void run() {
                DeviceInfo deviceInfo = null;
                int i = getRetryCount();
                while (i > 0) {
                    int errorCode;
                    String description;
                    try {
                        // The attempt number counts up from 1: with retryCount 3, i goes 3, 2, 1
                        // and the value set is 1, 2, 3.
                        DeviceAddReport.getInstance().setAC(getRetryCount() - i + 1);
                        deviceInfo = DeviceRepository.addDevice(deviceSerial, password).get();
                        handleSuccess(deviceInfo);
                        return;
                    } catch (VideoGoNetSDKException e) {
                        i--;
                        errorCode = e.getErrorCode();
                        description = e.getResultDes();
                        AddOblatixSceneLog.sceneLog("config_center-add_fail", errorCode);
                        LogUtil.errorLog(getTag(), "add camera:" + deviceSerial + " failed errorCode = " + e.getErrorCode());
                    } finally {
                        // Runs after every attempt, including the successful one, whose return is
                        // inside the try.
                        AddOblatixSceneLog.sceneLog("config_center-add_end");
                    }
                    // Error 105000 ends the loop as a success: the device is fetched from the
                    // remote source, and if that fetch throws, handleSuccess still runs with
                    // deviceInfo still null.
                    if (105000 == errorCode) {
                        try {
                            deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).remote();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        handleSuccess(deviceInfo);
                        return;
                    }
                    // Sleeps and loops again only while attempts remain and the code matches
                    // neither isRetryableError nor isStopError. After the last attempt (i now 0),
                    // or on a matching code, it falls through to notifyFailed.
                    if (i > 0 && !isRetryableError(errorCode) && !isStopError(errorCode)) {
                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                    notifyFailed(errorCode, description);
                    return;
                }
            }

            public final void notifyFailed(int errorCode, String description) {
                listener.onFailed(errorCode, description);
            }

            public final void handleSuccess(DeviceInfo deviceInfo) {
                // The password is saved only when both it and the device are present. The refresh
                // event and onSuccess follow either way, so listeners must accept a null device.
                if (!TextUtils.isEmpty(password) && deviceInfo != null) {
                    DeviceInfoEx exInfo = DeviceInfoEx.getInstance(deviceInfo);
                    exInfo.setPassword(password);

                    DevPwdUtil.savePwd(context, deviceInfo.getDeviceSerial(), password, deviceInfo.getSupports().getSupportChangeSafePasswd());
                }
                if (deviceInfo != null) {
                    DeviceAddReport.getInstance().setDevVersion(deviceInfo.getVersion());
                }
                List<Integer> groupIds = new ArrayList<>();
                groupIds.add(-1);
                EventBus.getDefault().post(new RefreshGroupListEvent(groupIds, true));
                listener.onSuccess(deviceInfo);
            }

        });
    }

    /**
     * @return retryCount
     * @see AddDeviceTools#retryCount
     */
    public static int getRetryCount() {
        return retryCount;
    }

    public static boolean isRetryableError(int errorCode) {
        return isNetworkErrorCode(errorCode);
    }

    public static String getTag() {
        return TAG;
    }

    public static boolean isStopError(int errorCode) {
        return isStopErrorCode(errorCode);
    }

    public static boolean isNetworkErrorCode(int errorCode) {
        switch (errorCode) {
            case 1572865:
            case 1572866:
            case 1572867:
            case 1572868:
            case 1572869:
            case 1572870:
                return true;
            default:
                return false;
        }
    }

    /**
     * 不需要重试的错误码
     */
    public static boolean isStopErrorCode(int errorCode) {
        switch (errorCode) {
            case 108226:
                return true;
            default:
                return false;
        }
    }

    public interface OnDeviceAddListener {
        void onFailed(int errorCode, String description);

        void onSuccess(DeviceInfo deviceInfo);
    }
}
