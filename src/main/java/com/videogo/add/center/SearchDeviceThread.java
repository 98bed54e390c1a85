/*
 * Asks the server, on its own thread, for the device with serialNo and verifyCode, then posts
 * onSuccess or onFailure to the activity's UI thread. run chooses a retry mode. With a positive
 * timeoutMillis it waits 3 s, then retries every 3 s until success, cancel, the deadline or a
 * listed error code. Otherwise it makes up to maxSearchCount attempts 5 s apart. Each attempt goes
 * through searchDeviceOnce, which leaves searchDevice, searchErrorCode and searchResultDes set for
 * the callbacks to read through the getters.
 */
package com.videogo.add.center;

import android.app.Activity;

import com.videogo.add.log.AddOblatixSceneLog;
import com.videogo.add.log.DeviceAddReport;
import com.videogo.data.device.DeviceRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.device.SearchDeviceResp;
import com.videogo.model.v3.device.SearchDeviceInfo;
import com.videogo.util.LogUtil;

public class SearchDeviceThread extends Thread {
    public Activity activity;
    public Runnable onFailure;
    public Runnable onSuccess;
    public String serialNo;
    public String verifyCode;

    /**
     * Attempt limit for the mode without a timeout; being static, it is shared by all instances,
     * so a change applies to any thread whose run reads it afterwards.
     */
    public static int maxSearchCount = 2;
    /**
     * Of run's two modes, only the timed one reads this flag; setCancel may write it from another
     * thread, hence volatile.
     */
    public volatile boolean cancel;
    public SearchDeviceInfo searchDevice;
    public int searchErrorCode;
    public String searchResultDes;
    public long timeoutMillis;


    /**
     * 初始化searchDevice，其他的成员变量设为默认值
     *
     * @param activity
     * @param serialNo   设备序列号
     * @param onSuccess  成功返回UI线程执行的方法
     * @param onFailure  失败返回UI线程执行的方法
     * @param timeoutMillis  超过这个时间就会返回失败
     */
    public SearchDeviceThread(Activity activity, String serialNo, Runnable onSuccess, Runnable onFailure, long timeoutMillis, String verifyCode) {
        this.timeoutMillis = 0;
        this.cancel = false;
        // Stays -1 until an attempt ends; searchDeviceOnce then sets 0 on success or the
        // exception's code on failure.
        this.searchErrorCode = -1;
        this.searchResultDes = null;
        this.searchDevice = null;
        this.activity = activity;
        this.serialNo = serialNo;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.timeoutMillis = timeoutMillis;
        this.verifyCode = verifyCode;
    }

    /**
     * 初始化searchDevice，其他的成员变量设为默认值
     *
     * @param activity
     * @param serialNo   设备序列号
     * @param onSuccess  成功返回UI线程执行的方法
     * @param onFailure  失败返回UI线程执行的方法
     */
    public SearchDeviceThread(Activity activity, String serialNo, Runnable onSuccess, Runnable onFailure) {
        // timeoutMillis stays 0 here, so run takes the counted-attempt branch.
        this.timeoutMillis = 0;
        this.cancel = false;
        this.searchErrorCode = -1;
        this.searchResultDes = null;
        this.searchDevice = null;
        this.activity = activity;
        this.serialNo = serialNo;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }


    @Override
    public void run() {
        // Taken before the initial sleep, so the 3 s wait counts toward timeoutMillis. With 10000
        // ms, attempts start near 3 s, 6 s and 9 s plus request time, and the first failed attempt
        // that ends past 10 s posts onFailure.
        long start_time = System.currentTimeMillis();
        LogUtil.debugLog("SearchDeviceThread", "正在从服务器获取设备信息 serialNo = " + this.serialNo);
        if (this.timeoutMillis > 0)
        {
            try {
                sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            while (true) {
                // Cancelling ends the loop without posting any callback.
                if (cancel) {
                    break;
                }
                // A success that arrives after cancel was set is dropped, not posted.
                if (searchDeviceOnce() && !cancel) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onSuccess.run();
                        }
                    });
                    return;
                }
                // The deadline is checked only after a failed attempt, so a slow request can run
                // past it.
                if (System.currentTimeMillis() - start_time > timeoutMillis && !cancel) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onFailure.run();
                        }
                    });
                    break;
                } else if (this.searchErrorCode != 105000 && this.searchErrorCode != 102002 && this.searchErrorCode != 102022) {
                    try {
                        sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onFailure.run();
                        }
                    });
                    return;
                }
            }
        } else {

            // With the default of 2, a first failure with an unlisted code sleeps 5 s and the
            // second failure posts onFailure; this branch does not read cancel.
            for (int i = 0; i < maxSearchCount; i++) {
                if (searchDeviceOnce()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onSuccess.run();
                        }
                    });
                    return;
                } else if (i >= maxSearchCount - 1) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onFailure.run();
                        }
                    });
                    return;
                } else if (this.searchErrorCode != 105000 && this.searchErrorCode != 102002 && this.searchErrorCode != 102022) {
                    if (i < maxSearchCount - 1) {
                        try {
                            sleep(5000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onFailure.run();
                        }
                    });
                    return;
                }
            }
        }
    }

    public boolean isCancel() {
        return this.cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public SearchDeviceInfo getSearchDevice() {
        return this.searchDevice;
    }

    public void setSearchDevice(SearchDeviceInfo searchDevice) {
        this.searchDevice = searchDevice;
    }

    public int getSearchErrorCode() {
        return this.searchErrorCode;
    }

    public void setSearchErrorCode(int searchErrorCode) {
        this.searchErrorCode = searchErrorCode;
    }

    public String getSearchResultDes() {
        return this.searchResultDes;
    }

    public void setSearchResultDes(String searchResultDes) {
        this.searchResultDes = searchResultDes;
    }

    /**
     * 搜索设备
     *
     * @return 是否搜索成功
     */
    public final boolean searchDeviceOnce() {
        // Raises the report's SC counter by one for each attempt, whatever its outcome.
        DeviceAddReport report = DeviceAddReport.getInstance();
        report.setSC(report.getSC() + 1);
        long start_time = System.currentTimeMillis();
        try {
            //搜索设备
            searchDevice = DeviceRepository.searchDevice(serialNo, verifyCode).get();
            LogUtil.debugLog("SearchDeviceThread", "取得设备信息成功的时间  = " + (System.currentTimeMillis() - start_time) + "ms,次数 = ");
            searchErrorCode = 0;
            return true;
        } catch (VideoGoNetSDKException e) {
            searchErrorCode = e.getErrorCode();
            searchResultDes = e.getResultDes();
            // An error response may still carry device info; keeping it lets the failure callback
            // inspect the device.
            if (e.getObject() != null) {
                SearchDeviceResp temp = (SearchDeviceResp) e.getObject();
                if (temp != null)
                    searchDevice = temp.searchDeviceInfo;
            }
            // This code counts as a successful search, with searchDevice taken from the response
            // when it carried one.
            if (searchErrorCode == 105000)
                return true;
        } finally {
            // Runs on each exit, so every attempt is logged with the code it ended with, 0 on
            // success.
            AddOblatixSceneLog.sceneLog("config_center-search", searchErrorCode);
        }
        // Reached only when the exception's code is not 105000.
        LogUtil.errorLog("SearchDeviceThread", "searchCameraBySN-> query camera fail by series no:" + this.serialNo + ",errorcode =" + this.searchErrorCode + ",cost:" + (System.currentTimeMillis() - start_time) + "ms");
        return false;
    }
}
