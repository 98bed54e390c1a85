/*
 * Shows the one storage disk of a LAN device and lets the user format it through the HCNetSDK.
 * onCreate hands control to an interceptor, which reaches performOnCreate through OnCreateClosure;
 * that builds a one-item list from the cached disk status, then a pool task reads the disk config
 * to choose diskNo. The adapter's format callback, onClick(Storage), starts the format on another
 * pool thread and, if it starts, posts message 3 so the main side starts a Timer that polls
 * progress every second. Worker and timer threads never touch views; they post numbered messages
 * through sendHandlerMessage to messageHandler, which closes the wait dialog and updates the list.
 * mStorages, formatHandle, formatStatus and diskNo are shared between those threads.
 */
package com.videogo.devicesetting.storage;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.neutral.netsdk.HCNetSDK;
import com.neutral.netsdk.INT_PTR;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;
import com.videogo.common.HikHandler;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.LanDeviceInfo;
import com.videogo.device.LanDeviceManage;
import com.videogo.devicemgt.storage.Storage;
import com.videogo.devicesetting.R;
import com.videogo.hcnetsdk.jna.HCNetSDKByJNA;
import com.videogo.hcnetsdk.jna.HCNetSDKJNAInstance;
import com.videogo.hcnetsdk.util.HcNetSdkUtils;
import com.videogo.main.RootActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;
import com.videogo.widget.WaitDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 本地设备存储设置页面
 */
@Route(path = "/devicesetting/LanDeviceStorageActivity", extras = 5)
public class LanStorageActivity extends RootActivity implements View.OnClickListener, StorageAdapter.IOnInitButtonClick {
    /**
     * AspectJ static parts for onCreate and onClick, built once in initJoinPoints and passed to
     * Factory.makeJP on every call.
     */
    public static JoinPoint.StaticPart ON_CREATE_STATIC_PART;
    public static JoinPoint.StaticPart ON_CLICK_STATIC_PART;

    static {
        initJoinPoints();
    }

    public static String TAG = "LanStorageActivity";
    /**
     * 上一次设置的密码
     **/
    public String mPreviousNewPsw = null;

    /**
     * One-element list from buildStorageList; index 0 is the only entry the format callback and
     * the polling task update, from background threads.
     */
    public List<Storage> mStorages = null;
    public StorageAdapter storageAdapter;

    public String deviceId = null;
    public DeviceInfoEx deviceInfo = null;

    public Timer formatTimer = null;
    public TimerTask formatTimerTask = null;

    public WaitDialog waitDialog = null;

    public Button cancelButton;
    public ListView storageList;

    public String storageTitle;
    public Storage selectedStorage = null;

    /**
     * Stays -1 until a format starts, and is -1 again when NET_DVR_FormatDisk fails; written on a
     * pool thread and read by the timer thread.
     */
    public int formatHandle = -1;
    /**
     * Last status from the progress query: 0 sets the storage to status 3, 1 sets it to 0 and ends
     * polling, any other value is reported as an error.
     */
    public int formatStatus = -1;

    /**  磁盘号 */
    public int diskNo = 0;

    /**
     * Receives the numbered messages posted by sendHandlerMessage; arg1 carries an SDK error code,
     * or 0 when there is none.
     */
    public Handler messageHandler = new HikHandler(this) {
        @Override
        public void handleMessage(Message msg) {

            // Background tasks may still post after the user has left, so nothing here touches
            // dialogs or views on a finishing activity.
            if ((LanStorageActivity.this.isFinishing())) {
                // Activity finished, ignore message
                return;
            }

            // Every message closes the wait dialog first, because each outcome of a request ends
            // in some message; the try keeps a failed dismiss from stopping the handling below.
            if (waitDialog != null) {
                try {
                    if (waitDialog.isShowing()) {
                        waitDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Codes: 1 disk found, rebuild adapter; 2 disk config read failed; 3 format started,
            // begin polling; 4 format request failed; 5 progress update; 6 progress query failed;
            // 7 repeat the format on selectedStorage; 8 password update failed.
            switch (msg.what) {
                case 1:
                    initView();
                    break;
                case 2:
                    int errorCode = msg.arg1;
                    switch (errorCode) {
                        case 99997:
                            ActivityUtil.handleSessionException(LanStorageActivity.this);
                            break;
                        case 106002:
                        case 380128:
                            ActivityUtil.handleHardwareError(LanStorageActivity.this);
                            break;
                        case 380087:
                            showToast(R.string.storage_fomatting, 0);
                            break;
                        case 380086:
                            showToast(R.string.storage_no_sdcard, 0);
                            break;
                        case 380121:
                            showToast(R.string.storage_get_info_error, errorCode);
                            break;
                        default:
                            break;
                    }
                    break;
                case 3:
                    schedulePolling();
                    break;
                case 4:
                    errorCode = msg.arg1;
                    switch (errorCode) {
                        case 99997:
                            ActivityUtil.handleSessionException(LanStorageActivity.this);
                            break;
                        case 106002:
                        case 380128:
                            ActivityUtil.handleHardwareError(LanStorageActivity.this);
                            break;
                        case 380087:
                            showToast(R.string.storage_fomatting, 0);
                            storageAdapter.notifyDataSetChanged();
                            break;
                        case 380121:
                            showToast(R.string.storage_format_disk_error, errorCode);
                            storageAdapter.notifyDataSetChanged();
                            break;
                        default:
                            showToast(R.string.storage_format_disk_error, errorCode);
                            storageAdapter.notifyDataSetChanged();
                            break;
                    }
                    break;
                case 5:
                    // Status 1 means the format finished, so polling stops; the refresh then shows
                    // the rate and status the timer wrote into mStorages index 0.
                    if (formatStatus == 1) {
                        cancelTimers();
                    }
                    storageAdapter.notifyDataSetChanged();
                    break;
                case 6:
                    errorCode = msg.arg1;
                    switch (errorCode) {
                        case 380086:
                            showToast(R.string.storage_get_formatrate_no_sdcard_error, 0);
                            // With no card there is nothing to list, so the adapter is emptied.
                            storageAdapter.setItemList(null);
                            storageAdapter.notifyDataSetChanged();
                            break;
                        default:
                            showToast(R.string.storage_get_formatrate_error, errorCode);
                            break;
                    }
                    // Any progress failure ends polling; the timer task has already closed the
                    // format handle before posting 6.
                    cancelTimers();
                    break;
                case 7:
                    LanStorageActivity.this.onClick(selectedStorage);
                    break;
                case 8:
                    errorCode = msg.arg1;
                    switch (errorCode) {
                        case 99997:
                            ActivityUtil.handleSessionException(LanStorageActivity.this);
                            break;
                        default:
                            Dialog dialog = new AlertDialog.Builder(LanStorageActivity.this)
                                    .setMessage(R.string.update_device_password_fail)
                                    .setPositiveButton(R.string.certain, null).create();
                            if (!LanStorageActivity.this.isFinishing()) {
                                dialog.show();
                            }
                            storageAdapter.notifyDataSetChanged();
                            break;
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Runs from the static initializer, so both static parts exist before the first onCreate or
     * onClick.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("LanStorageActivity.java", LanStorageActivity.class);
        ON_CREATE_STATIC_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.devicesetting.storage.LanStorageActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 195);
        ON_CLICK_STATIC_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.storage.LanStorageActivity",
                "android.view.View", "v", "", "void"), 283);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The body is not called directly: activity, bundle and join point go into
            // OnCreateClosure, and hookOnActivityCreate runs it, which reaches performOnCreate;
            // any Throwable is rethrown unchanged through rethrow.
            JoinPoint jp = Factory.makeJP(ON_CREATE_STATIC_PART, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, jp};
            interceptor.hookOnActivityCreate(new OnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the timer so the SDK is no longer polled after the activity ends.
        cancelTimers();

        if (messageHandler != null) {
            messageHandler.removeMessages(0);
        }
    }

    /**
     * 取消定时器
     */
    public final void cancelTimers() {
        // Both fields are nulled, so calling this again, or from schedulePolling before a new
        // timer, does nothing extra; a run already in progress still finishes.
        if (formatTimer != null) {
            formatTimer.cancel();
            formatTimer = null;
        }
        if (formatTimerTask != null) {
            formatTimerTask.cancel();
            formatTimerTask = null;
        }
    }

    /**
     * Order matters: RootActivity.onCreate before setContentView, findViews before initData
     * because buildStorageList calls initView which needs storageList, and bindClickListener needs
     * cancelButton.
     */
    public static final void performOnCreate(LanStorageActivity activity, Bundle savedInstanceState, JoinPoint jp) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.storage_page);
        activity.findViews();
        activity.initData();
        activity.bindClickListener();
    }

    public final void bindClickListener() {
        cancelButton.setOnClickListener(this);
    }

    /**
     * Called on the handler side for message 3, after a format has started.
     */
    public final void schedulePolling() {
        // 取消轮询
        cancelTimers();

        formatTimer = new Timer();
        formatTimerTask = new TimerTask() {
            @Override
            public void run() {

                INT_PTR hd = new INT_PTR(), progress = new INT_PTR(), status = new INT_PTR();
                // Fills the out parameters progress and status for the running format handle.
                boolean result = HCNetSDK.getInstance().NET_DVR_GetFormatProgress(formatHandle, hd,
                        progress, status);
                LogUtil.debugLog(TAG, "result:" + formatHandle + "   progress:" + progress.iValue + "   status:"
                        + status.iValue);
                // Shared with message 5 handling, which cancels the timer when this is 1.
                formatStatus = status.iValue;
                if (result) {
                    // Example: status 0 with progress 40 gives storage status 3 and rate 40, then
                    // message 5 refreshes; status 1 gives status 0, closes the handle, and message
                    // 5 stops the timer.
                    if (formatStatus == 0 || formatStatus == 1) {
                        if (mStorages != null && mStorages.size() > 0) {
                            Storage one = mStorages.get(0);
                            one.setFormatRate(progress.iValue);
                            if (formatStatus == 0) {
                                one.setStatus(3);
                            } else {
                                one.setStatus(0);
                            }
                        }
                        if (formatStatus == 1) {
                            HCNetSDK.getInstance().NET_DVR_CloseFormatHandle(formatHandle);
                        }
                        sendHandlerMessage(5, 0);

                    } else {
                        // 硬盘非初始化状态返回错误
                        sendHandlerMessage(6, formatStatus);
                        // Any status other than 0 or 1 is reported with message 6, which cancels
                        // the timer, and the handle is closed here.
                        HCNetSDK.getInstance().NET_DVR_CloseFormatHandle(formatHandle);
                    }
                } else {
                    // 获取格式化状态错误返回错误
                    sendHandlerMessage(6, HCNetSDK.getInstance().NET_DVR_GetLastError());
                    // A failed query sends the SDK's last error as the message 6 code.
                    HCNetSDK.getInstance().NET_DVR_CloseFormatHandle(formatHandle);
                }
            }
        };
        // First poll after 3000 ms, then every 1000 ms on the Timer's own thread, which is why
        // results go back by message.
        formatTimer.schedule(formatTimerTask, 3000, 1000);
    }

    /**
     * Without a device id or a matching LAN device the method returns before any list or adapter
     * is built.
     */
    public final void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            deviceId = intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        } else {
            LogUtil.debugLog(TAG, "intent null");
        }
        storageTitle = getResources().getString(R.string.storage);
        if (deviceId != null) {
            deviceInfo = LanDeviceManage.getInstance().getLanDevice(deviceId);
        }
        if (null == deviceInfo) {
            return;
        }
        // Shows the list at once from the cached status; the pool task below then sets diskNo and
        // rebuilds.
        buildStorageList(storageTitle,deviceInfo);
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                LanDeviceInfo mLandevice = deviceInfo.getLandevice();
                HCNetSDKByJNA.NET_DVR_HDCFG hdcfg = new HCNetSDKByJNA.NET_DVR_HDCFG();
                // dwSize must hold the structure size; write copies the Java fields into native
                // memory before the call, and read copies the result back after it.
                hdcfg.dwSize = hdcfg.size();
                Pointer outBuf = hdcfg.getPointer();
                IntByReference bytesRet = new IntByReference();
                hdcfg.write();
                // Reads the device's disk configuration for its login id into outBuf.
                boolean result = HCNetSDKJNAInstance.getInstance().NET_DVR_GetDVRConfig(mLandevice.getLoginId(), 1054, -1, outBuf, hdcfg.size(), bytesRet);
                if (result) {
                    hdcfg.read();
                    if (hdcfg.dwHDCount > 0) {
                        HCNetSDKByJNA.NET_DVR_SINGLE_HD[] mgropID = hdcfg.struHDInfo;

                        if (mgropID.length > 0) {
                            if (mgropID[0] != null) {
                                // Only the first disk is used; dwHdStatus 1 accepts it and stores
                                // its dwHDNo for NET_DVR_FormatDisk, while every other case posts
                                // message 2 with code 0, which shows no toast.
                                if (mgropID[0].dwHdStatus == 1) {
                                    diskNo = mgropID[0].dwHDNo;
                                    sendHandlerMessage(1,0);
                                } else {
                                    sendHandlerMessage(2,0);
                                }
                            } else {
                                sendHandlerMessage(2,0);
                            }
                        } else {
                            sendHandlerMessage(2,0);
                        }
                    } else {
                        sendHandlerMessage(2,0);
                    }
                } else {
                    // The SDK's last error decides which toast message 2 shows.
                    sendHandlerMessage(2,HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError());
                }
            }
        });

    }

    /**
     * Zero status is kept and any nonzero value becomes 2, for example 5 becomes 2.
     */
    public final void buildStorageList(String storageTitle ,DeviceInfoEx deviceInfo) {
        mStorages = new ArrayList<Storage>();
        Storage storage = new Storage();
        storage.setName(storageTitle + "1");

        int status = HcNetSdkUtils.getHardDiskStatus(deviceInfo.getLandevice());

        if (status != 0) {
            status = 2;
        }
        storage.setStatus(status);

        mStorages.add(storage);

        initView();
    }


    /**
     * A new adapter replaces the old one on each call, here and for message 1, so list and
     * listener are set again each time.
     */
    public final void initView() {
        storageAdapter = new StorageAdapter(LanStorageActivity.this, true);
        storageAdapter.setItemList(mStorages);
        storageAdapter.setListner(LanStorageActivity.this);
        storageList.setAdapter(storageAdapter);
    }

    public final void findViews(){
        cancelButton	= (Button)findViewById(R.id.cancel_btn);
        storageList = (ListView)findViewById(R.id.storage_list);
        // Not cancelable, so it stays up while a format request runs until messageHandler closes
        // it.
        waitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        waitDialog.setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint jp = Factory.makeJP(ON_CLICK_STATIC_PART, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, jp};
            // Same pattern as onCreate: hookOnClick runs OnClickClosure, which calls
            // performOnClick.
            interceptor.hookOnClick(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

	/**
	 * Only the cancel button is handled; it closes the page.
	 */
	public static final void performOnClick(LanStorageActivity activity, View v, JoinPoint jp){
        if(v.getId() == R.id.cancel_btn){
            activity.finish();
        }
	}


    /**
     * Used by worker and timer threads to hand results to messageHandler; does nothing if the
     * handler is null.
     */
    public final void sendHandlerMessage(int what,int errorCode){
        if(null == messageHandler){
            return;
        }
        Message msg = messageHandler.obtainMessage();
        msg.what = what;
        msg.arg1 = errorCode;
        messageHandler.sendMessage(msg);
    }

    @Override
    public void onClick(final Storage storage) {
        selectedStorage = storage;
        waitDialog.show();
        ThreadManager.getShortPool().execute(new Runnable() {
            @Override
            public void run() {
                // Uses diskNo from the config read, still 0 if that read never found a usable
                // disk.
                formatHandle = HCNetSDK.getInstance().NET_DVR_FormatDisk(deviceInfo.getLandevice().getLoginId(), diskNo);
                if (formatHandle == -1) {
                    if (mStorages != null && mStorages.size() > 0) {
                        Storage one = mStorages.get(0);
                        if (one != null) {
                            // On failure the storage gets status 1, and message 4 shows the error
                            // for the SDK code and refreshes the list.
                            mStorages.get(0).setStatus(1);
                        }
                    }
                    sendHandlerMessage(4, HCNetSDK.getInstance().NET_DVR_GetLastError());

                } else {
                    // Success starts polling through message 3 on the handler side.
                    sendHandlerMessage(3, 1000 * 100);
                }
            }
        });

    }

    /**
     * Rethrows any throwable unchanged, checked or not.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so checked exceptions pass through without wrapping; the
        // return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Lets the static performOnCreate reach RootActivity.onCreate.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
