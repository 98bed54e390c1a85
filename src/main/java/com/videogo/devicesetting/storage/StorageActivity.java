/*
 * Shows the storage cards of one device, lets the user format a card, and polls card status until
 * no card is still formatting. onCreate passes control to an interceptor, whose closure calls
 * performOnCreate. That inflates the layout, finds the views, reads the device id from the intent,
 * shows a list built from cached status info and then fetches a fresh list on a pool thread. The
 * pool threads, the polling timer and the network callbacks report back through sendMessage to the
 * handler, which updates the adapter, shows dialogs and starts or stops the timer. mStorages is
 * shared by all of these.
 */
package com.videogo.devicesetting.storage;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.common.HikHandler;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.device.StatusInfoRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.devicemgt.storage.Storage;
import com.videogo.devicemgt.storage.StorageCtrl;
import com.videogo.devicesetting.R;
import com.videogo.eventbus.deviceInfo.DeviceStorageFormatEvent;
import com.videogo.exception.BaseException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.DeviceApi;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.http.core.adapter.call.OblatixCallback;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusInfo;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;
import com.videogo.widget.WaitDialog;
import com.videogo.widget.common.SingleEditText;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/** 
 * 存储卡列表页信息
 * <p>
 * 卡格式化相关
 */
@Route(path = "/devicesetting/DeviceStorageActivity", extras = 5)
public class StorageActivity extends RootActivity implements View.OnClickListener, StorageAdapter.IOnInitButtonClick {
    public Button cancelButton;
    public ListView storageList;
    
    public static String TAG = "StorageActivity";
    
    
    /**
     * Created only in loadDeviceAndStorages, when the local device exists and supports V17; every
     * handler branch that refreshes the list dereferences it.
     */
    public StorageAdapter storageAdapter;
    public String mPreviousNewPsw = null;
    /**
     * Current card list. It is replaced as a whole by buildStorageList, the pool thread and the
     * timer task, and read by the handler and the adapter.
     */
    public List<Storage> mStorages = null;

    public String deviceId = null;
    public DeviceInfo deviceInfo = null;
    public DeviceInfoEx deviceInfoEx = null;
    /**
     * Polling timer and its task; both are non-null only between startUpdateTimer and
     * stopUpdateTimer.
     */
    public Timer updateTimer = null;
    public TimerTask updateTask = null;
    public WaitDialog waitDialog = null;
    /**
     * Password typed into the wrong-password dialog; it is read afterwards on a pool thread.
     */
    public String password = null;
    public String mStorageTitle;
    /**
     * Card passed to the last onClick(Storage), kept so MSG_FORMAT can resend the format request
     * for it after a password is entered.
     */
    public Storage selectedStorage = null;
    /**
     * Read from the intent extra EXTRA_FORMAT_FROM, default false; it is passed to the adapter and
     * decides whether the cancel button sets a result before finishing.
     */
    public boolean mFormatFrom = false;
    
    public final void findViews() {

        cancelButton = ((Button) (findViewById(R.id.cancel_btn)));
        storageList = ((ListView) (findViewById(R.id.storage_list)));
        // The wait dialog cannot be cancelled by the user; the handler dismisses it on every
        // message it handles.
        waitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        waitDialog.setCancelable(false);
    }
    
    /**
     * Needs storageAdapter and storageList already set. It runs twice on a normal load: once for
     * the cached list and again when the fresh list arrives.
     */
    public final void initView() {
        storageAdapter.setItemList(mStorages);
        storageAdapter.setListner(this);
        storageAdapter.setPerFormFormat(mFormatFrom);
        storageList.setAdapter(storageAdapter);
    }

    public final void loadDeviceAndStorages() {
        Intent intent = getIntent();
        if (null != intent) {
            deviceId = intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID");
            mFormatFrom = intent.getBooleanExtra("com.videogo.EXTRA_FORMAT_FROM", false);
        } else {
            LogUtil.debugLog(TAG, "intent null");
        }

        // The title is the prefix for card names, and it is also passed to StorageCtrl so fetched
        // cards are named the same way.
        mStorageTitle = getResources().getString(R.string.storage);

        // With no device id nothing is loaded and no adapter is attached.
        if (deviceId != null) {
            deviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
            // A device missing from the local store, or one without V17 support, closes the page
            // at once.
            if (deviceInfo != null && deviceInfo.isSupportV17()) {
                deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
                storageAdapter = new StorageAdapter(this, deviceInfo);
                // Cached cards are shown straight away, before the remote fetch returns.
                buildStorageList(mStorageTitle, deviceInfo);

                // Fetch fresh card states off the main thread. Success needs a non-null list and
                // no exception. For example, an exception with code 380086 sends
                // MSG_GET_STORAGES_FAIL with arg1 380086, and the handler shows the no-SD-card
                // toast.
                ThreadManager.getLongPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        int errorCode = 0;
                        try {
                            mStorages = StorageCtrl.getInstance().getStoragesStatus(deviceId, mStorageTitle);
                        } catch (BaseException e) {
                            e.printStackTrace();
                            errorCode = e.getErrorCode();
                        }

                        if (mStorages != null && errorCode == 0) {
                            sendMessage(MSG_INIT_VIEW, errorCode);
                        } else {
                            sendMessage(MSG_GET_STORAGES_FAIL, errorCode);
                        }
                    }
                });
            } else {
                finish();
            }
        }
    }

    /**
     * Builds one Storage per disk from the cached status string, one character per disk. For
     * example, diskNum 2 with diskState "03" gives cards title1 with status 0 and title2 with
     * status 3.
     */
    public final void buildStorageList(String title, DeviceInfo deviceInfo) {
        DeviceStatusInfo statusInfo = deviceInfo.getStatusInfo();
        if(statusInfo == null){
            // Without status info the list and the adapter are left untouched.
            return;
        }
        int diskNum = statusInfo.getDiskNum();
        mStorages = new ArrayList<Storage>();

        for (int i = 0; i < diskNum; i++) {
            try {
                Storage store = new Storage();
                store.setName(title + (i + 1));
                store.setStatus(Integer.parseInt(String.valueOf(deviceInfo.getStatusInfo().getDiskState().charAt(i))));
                mStorages.add(store);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // A non-digit character stops parsing; the cards parsed before it are kept.
                break;
            }
        }
        initView();
    }

    public final void bindClickListener() {
        cancelButton.setOnClickListener(this);
    }

    /**
     * Status 3 is the value the code writes after a format request succeeds; polling continues
     * while any card still has it. A null or empty list returns false.
     */
    public final boolean hasFormattingStorage(){
        if (null != mStorages && mStorages.size() > 0) {
            for (Storage storage : mStorages) {
                if(storage.getStatus() == 3){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stop polling and drop queued messages so no timer or handler work runs after the page is
        // gone; the event is then posted so listeners can refresh this device's storage state.
        stopUpdateTimer();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().post(new DeviceStorageFormatEvent(deviceId));
    }

    /**
     * Message codes used in msg.what. The error code, when there is one, travels in msg.arg1.
     */
    private static final int MSG_INIT_VIEW = 1;
    private static final int MSG_GET_STORAGES_FAIL = 2;
    private static final int MSG_FORMAT_DISK_SUCCESS = 3;
    private static final int MSG_FORMAT_DISK_FAIL = 4;
    private static final int MSG_UPDATE_VIEW = 5;
    private static final int MSG_UPDATE_VIEW_FAIL = 6;
    private static final int MSG_FORMAT = 7;
    private static final int MSG_UPDATE_PASSWORD = 8;

    public Handler handler = new HikHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive while the activity is finishing are ignored.
            if (isFinishing()) {
                return;
            }
            // Each message ends a waiting step, so the wait dialog is closed before any branch
            // runs; a failed dismiss is only logged.
            if (null != waitDialog) {
                try {
                    if (waitDialog.isShowing()) {
                        waitDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            switch (msg.what) {
                case MSG_INIT_VIEW:
                    initView();
                    // Polling starts on load only if a card is already formatting.
                    if (hasFormattingStorage()){
                        startUpdateTimer();
                    }
                    break;
                case MSG_GET_STORAGES_FAIL:

                    // Error codes not listed here produce no feedback to the user.
                    switch (msg.arg1) {
                        // storage model does not exist
                        case 380121:
                            // Marks the device status as 0 and saves it locally before telling the
                            // user.
                            deviceInfo.setStatus(0);
                            DeviceRepository.saveDevice(deviceInfo).local();
                            showToast(R.string.storage_get_info_error, msg.arg1);
                            break;
                        // hardware errors
                        case 106002:
                        case 380128:
                            ActivityUtil.handleHardwareError(StorageActivity.this);
                            break;
                        // session error
                        case 99997:
                            ActivityUtil.handleSessionException(StorageActivity.this);
                            break;
                        // device is formatting
                        case 380087:
                            showToast(R.string.storage_fomatting, 0);
                            break;
                        // no SD card
                        case 380086:
                            showToast(R.string.storage_no_sdcard, 0);
                            break;
                    }
                    break;
                case MSG_FORMAT_DISK_SUCCESS:
                    // The format request was accepted, so card states are polled until the format
                    // ends.
                    startUpdateTimer();
                    break;
                case MSG_FORMAT_DISK_FAIL:
                    int errorCode = msg.arg1;
                    switch (errorCode) {
                        // wrong device password
                        case 101014:
                            // After a wrong password, the dialog asks for a new one; confirming
                            // with a non-empty password resends the format request through
                            // MSG_FORMAT.
                            showPasswordDialog();
                            break;
                        case 99997:
                            ActivityUtil.handleSessionException(StorageActivity.this);
                            break;
                        case 380087:
                            showToast(R.string.storage_fomatting, 0);
                            storageAdapter.notifyDataSetChanged();
                            break;
                        case 106002:
                        case 380128:
                            ActivityUtil.handleHardwareError(StorageActivity.this);
                            break;
                        case 380121:
                            deviceInfo.setStatus(0);
                            DeviceRepository.saveDevice(deviceInfo).local();
                            showToast(R.string.storage_format_disk_error, msg.arg1);
                            storageAdapter.notifyDataSetChanged();
                            break;
                        default:
                            showToast(R.string.storage_format_disk_error, errorCode);
                            storageAdapter.notifyDataSetChanged();
                            break;
                    }
                    break;
                case MSG_UPDATE_VIEW:
                    // Poll results are shown. Once no card is formatting, polling stops and the
                    // device status info is fetched from the remote side and saved locally, so the
                    // cached disk states match.
                    if (mStorages != null && mStorages.size() > 0) {
                        storageAdapter.setItemList(mStorages);
                        storageAdapter.notifyDataSetChanged();
                        if (!hasFormattingStorage()) {
                            stopUpdateTimer();
                            StatusInfoRepository.getStatusInfo(deviceInfo.getDeviceSerial()).asyncRemote(new AsyncListener<DeviceStatusInfo, VideoGoNetSDKException>() {
                                @Override
                                public void onResult(DeviceStatusInfo deviceStatusInfo, From from) {
                                    deviceInfo.setStatusInfo(deviceStatusInfo);
                                    DeviceRepository.saveDevice(deviceInfo, DeviceDataSource.ALL_FILTER).local();
                                }
                            });
                        }
                    } else {
                        // An empty poll result is treated as no SD card: the list is cleared and
                        // polling stops.
                        showToast(R.string.storage_get_formatrate_no_sdcard_error, 0);
                        storageAdapter.setItemList(null);
                        storageAdapter.notifyDataSetChanged();
                        stopUpdateTimer();
                    }
                    break;
                case MSG_UPDATE_VIEW_FAIL:
                    // arg1 0 here means no exception was thrown but the fetch returned no cards;
                    // it is handled like an empty list.
                    if (msg.arg1 == 0 && (mStorages == null || mStorages.size() == 0)) {
                        showToast(R.string.storage_get_formatrate_no_sdcard_error, 0);
                        storageAdapter.setItemList(null);
                        storageAdapter.notifyDataSetChanged();
                        stopUpdateTimer();
                        break;
                    } else {
                        int errorCode1 = msg.arg1;
                        switch (errorCode1) {
                            case 380121:
                                deviceInfo.setStatus(0);
                                DeviceRepository.saveDevice(deviceInfo).local();
                                showToast(R.string.storage_get_formatrate_error, msg.arg1);
                                break;
                            case 380086:
                                showToast(R.string.storage_get_formatrate_no_sdcard_error, 0);
                                storageAdapter.setItemList(null);
                                storageAdapter.notifyDataSetChanged();
                                stopUpdateTimer();
                                break;
                            default:
                                showToast(R.string.storage_get_formatrate_error, errorCode1);
                                break;
                        }
                    }
                    break;
                case MSG_UPDATE_PASSWORD:
                    // arg1 is 0 when the dialog was confirmed with an empty password, which shows
                    // the failure dialog; 99997 goes to session handling instead.
                    if(msg.arg1 != 99997) {
                        Dialog dialog = new AlertDialog.Builder(StorageActivity.this)
                                .setMessage(R.string.update_device_password_fail)
                                .setPositiveButton(R.string.certain, null)
                                .create();
                        if (!StorageActivity.this.isFinishing()) {
                            dialog.show();
                        }
                        storageAdapter.notifyDataSetChanged();
                    }else{
                        ActivityUtil.handleSessionException(StorageActivity.this);
                    }
                    break;
                case MSG_FORMAT:
                    // Resends the format request for the card stored by the earlier
                    // onClick(Storage).
                    onClick(selectedStorage);
                    break;

            }
        }
    };

    /**
     * Stops any running timer first, so at most one polling task exists. The first poll runs after
     * 3 seconds, then one runs every second until stopUpdateTimer. Each poll replaces mStorages
     * and copies every card's status into deviceInfoEx.
     */
    public final void startUpdateTimer() {
        stopUpdateTimer();
        updateTimer = new Timer();
        updateTask = new TimerTask() {
            @Override
            public void run() {
                LogUtil.infoLog(TAG, "startUpdateTask");
                int errorCode = 0;
                try {
                    mStorages = StorageCtrl.getInstance().getStoragesStatus(deviceId, mStorageTitle);
                } catch (BaseException e) {
                    e.printStackTrace();
                    errorCode = e.getErrorCode();
                }
                if (mStorages != null && errorCode == 0) {
                    for (Storage storage : mStorages) {
                        // Status is stored as a digit character, for example status 3 becomes '3'.
                        deviceInfoEx.setDiskStatus(storage.getIndex(), (char) ('0' + storage.getStatus()));
                    }
                    sendMessage(MSG_UPDATE_VIEW, errorCode);
                } else {
                    sendMessage(MSG_UPDATE_VIEW_FAIL, errorCode);
                    // On failure the event is posted as well. The timer keeps running unless the
                    // handler branch for this error stops it.
                    EventBus.getDefault().post(new DeviceStorageFormatEvent(deviceId));
                }
            }
        };
        updateTimer.schedule(updateTask, 3000, 1000);
    }

    /**
     * Does nothing when no timer is running. Nulling both fields lets startUpdateTimer create
     * fresh ones, because a cancelled Timer cannot be scheduled again.
     */
    public final void stopUpdateTimer() {
        if (updateTimer != null) {
            updateTimer.cancel();
            updateTimer = null;
        }
        if (updateTask != null) {
            updateTask.cancel();
            updateTask = null;
        }
    }

    /**
     * Packs the message code and error code into one handler message. Once the handler is null,
     * calls are dropped.
     */
    public final void sendMessage(int what, int errorCode) {

        if (handler == null) {
            return;
        }
        Message message = this.handler.obtainMessage();
        message.what = what;
        message.arg1 = errorCode;
        this.handler.sendMessage(message);
    }

    @Override
    public void onClick(Storage storage) {
        selectedStorage = storage;
        waitDialog.show();

        final int index = selectedStorage.getIndex();

        RetrofitFactory.createV3().create(DeviceApi.class).formatStorage(deviceId, index).enqueue(new OblatixCallback<BaseRespV3>() {
            @Override
            public void onPrepare(OblatixCall<BaseRespV3> call) {

            }

            @Override
            public void onResponse(OblatixCall<BaseRespV3> call, BaseRespV3 response) {
                // The disk is marked as formatting locally before polling starts. The 100000 in
                // arg1 is not read by the success branch.
                deviceInfoEx.setDiskStatus(index, '3');
                sendMessage(MSG_FORMAT_DISK_SUCCESS, 100000);
                EventBus.getDefault().post(new DeviceStorageFormatEvent(deviceId));
            }

            @Override
            public void onFailure(OblatixCall<BaseRespV3> call, Throwable error) {
                VideoGoNetSDKException ve = (VideoGoNetSDKException) error;
                // the server wraps the device's own error code in the response
                if (102004 == ve.getErrorCode()
                        && ve.getObject() instanceof BaseRespV3) {
                    BaseRespV3 baseRespV3 = (BaseRespV3) ve.getObject();
                    // Device errors are mapped into the 380000 range. For example,
                    // DEVICE_EXCEPTION 87 gives 380087, which the handler shows as formatting in
                    // progress. A value of 0 gives 380000 and falls through to the generic path
                    // below.
                    int exc = 380000 + baseRespV3.meta.getMoreInfoInt("DEVICE_EXCEPTION");
                    if (380000 != exc) {
                        sendMessage(MSG_FORMAT_DISK_FAIL, exc);
                        return;
                    }
                }
                // Generic failure: the outer error code goes to the handler, and the server's
                // description is shown with it.
                sendMessage(MSG_FORMAT_DISK_FAIL, ve.getErrorCode());
                showToast(ve.getResultDes(), ve.getErrorCode());
            }
        });
    }

    /**
     * Asks for the device password after a wrong-password failure. Input is limited to 16
     * characters. Confirming with a non-empty password stores it and retries the format; an empty
     * one leads to the failure dialog.
     */
    public final void showPasswordDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.password_error_layout, null);
        final SingleEditText editText = (SingleEditText) view.findViewById(R.id.new_password);
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(16);
        editText.setFilters(filters);
        TextView message1 = (TextView) view.findViewById(R.id.message1);
        TextView message2 = (TextView) view.findViewById(R.id.message2);
        message1.setText(R.string.realplay_password_error_message1);
        message2.setText(R.string.realplay_password_error_message2);
        message2.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.realplay_password_error_title);
        builder.setView(view);
        // The positive button is labelled cancel and only refreshes the list, so no retry happens.
        builder.setPositiveButton(R.string.cancel, new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                storageAdapter.notifyDataSetChanged();
            }
        });
        // The negative button is labelled confirm and starts the retry path.
        builder.setNegativeButton(R.string.confirm, new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
                password = editText.getText().toString();
                waitDialog.show();
                ThreadManager.getLongPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        // A non-empty password is stored in deviceInfoEx before MSG_FORMAT resends
                        // the format request.
                        if (deviceInfoEx != null && !TextUtils.isEmpty(password)) {
                            deviceInfoEx.setPassword(password);
                        }
                        if (TextUtils.isEmpty(password)) {
                            sendMessage(MSG_UPDATE_PASSWORD, 0);
                        } else {
                            sendMessage(MSG_FORMAT, 0);
                        }
                    }
                });
            }
        });
        // The dialog is not shown once the activity is finishing.
        if (!this.isFinishing()) builder.show();
    }

    /**
     * Join point descriptions for onCreate(Bundle) and onClick(View), built once in the static
     * block and passed to the interceptors on each call.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint;

    public static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("StorageActivity.java", StorageActivity.class);
        onCreateJoinPoint =
                factory.makeSJP("method-execution",
                        factory.makeMethodSig("4", "onCreate",
                                "com.videogo.devicesetting.storage.StorageActivity", "android.os.Bundle",
                                "savedInstanceState", "", "void"), 248);
        onClickJoinPoint =
                factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick",
                                "com.videogo.devicesetting.storage.StorageActivity", "android.view.View",
                                "v", "", "void"), 345);
    }

    /**
     * Carries the activity, the clicked view and the join point in state[0..2], in the order
     * onClick(View) packs them, and runs the real click handling when invoked.
     */
    public static class OnClickClosure extends AroundClosure {

        public OnClickClosure(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            StorageActivity.handleCancelClick((StorageActivity) state[0], (View) state[1],
                    (JoinPoint) state[2]);
            return null;
        }
    }

    /**
     * Only the cancel button is handled. When the page was not opened from the format flow,
     * RESULT_OK is set with an empty intent before finishing; otherwise it just finishes.
     */
    public static final void handleCancelClick(StorageActivity activity, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.cancel_btn) {
            if (!activity.mFormatFrom) {
                Intent intent = new Intent();
                activity.setResult(RESULT_OK, intent);
                activity.finish();
                return;
            }
            activity.finish();
        }
    }


    @Override
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickJoinPoint, this, this, view);
            YsUserActionInterceptor aspectOf = YsUserActionInterceptor.aspectOf();
            OnClickClosure onClickClosure = new OnClickClosure(new Object[]{this, view, makeJP});
            aspectOf.hookOnClick(onClickClosure.linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Any throwable from the interceptor is rethrown unchanged, checked ones included,
            // without a throws clause.
            throw sneakyThrow(th);
        }
    }

    /**
     * Carries the activity, the saved state and the join point in state[0..2] for performOnCreate.
     */
    public static class OnCreateClosure extends AroundClosure {

        public OnCreateClosure(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            StorageActivity.performOnCreate((StorageActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint makeJP = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor aspectOf = YsDeviceInfoInterceptor.aspectOf();
            OnCreateClosure onCreateClosure = new OnCreateClosure(new Object[]{this, savedInstanceState, makeJP});
            aspectOf.hookOnActivityCreate(onCreateClosure.linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable from the advice without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns normally; the RuntimeException return type only lets callers write throw
        // sneakyThrow(th).
        throw (T) thrown;
    }

    /**
     * Gives the static performOnCreate access to the superclass onCreate.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The order matters. The layout must be set before findViews, and storageList must exist
     * before loadDeviceAndStorages, because buildStorageList calls initView. cancelButton is bound
     * last.
     */
    public static final void performOnCreate(StorageActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.storage_page);
        activity.findViews();
        activity.loadDeviceAndStorages();
        activity.bindClickListener();
    }
}
