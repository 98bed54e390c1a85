/*
 * Screen that shows a device's storage state and deletes stored video by formatting the storage.
 * onCreate goes through YsDeviceInfoInterceptor to onCreateBody, which binds views, loads the
 * device by the serial from the intent, and starts refreshDeviceStatus on a worker thread.
 * Confirming deletion calls formatStorage; when the request succeeds, a Timer calls queryStorages
 * once a second. Background work reports back by posting numbered messages through
 * sendUpdateMessage to updateHandler, which updates the delete button and the wait dialog. The
 * fields mStorages and mDeviceInfoEx are written from these background threads and read by the
 * handler.
 */
package com.videogo.devicesetting.storage.story;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.common.HikHandler;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.devicemgt.storage.Storage;
import com.videogo.devicemgt.storage.StorageCtrl;
import com.videogo.devicesetting.R;
import com.videogo.exception.BaseException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.DeviceApi;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.http.core.adapter.call.OblatixCallback;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/devicesetting/StoryStorageStateActivity", extras = 5)
public class StoryStorageStateActivity extends RootActivity {
    // ================ 存储状态 ================
    public TitleBar mTitleBar;

    public static final int REQUEST_CODE_BAIDU_CLOUD = 1; // 百度云计算reutrn
    public static final int REQUEST_CODE_STORAGE = 2; // 存储相关

    /** Join point of onCreate for the activity-create interceptor */
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    /** 磁盘管理界面返回的操作值，用来告诉设备界面做相应的操作 */
    public int mOperation = 0;

    /** 等待框 */
    public WaitDialog mWaitDialog = null;

    /** 设备的存储空间列表 */
    public List<Storage> mStorages = null;

    /**
     * Loaded in initData and reloaded in onResume. When it is null, the guarded methods return
     * early.
     */
    public DeviceInfo mDeviceInfo;
    public DeviceInfoEx mDeviceInfoEx = null;
    /**
     * The polling timer and its task. cancelTimer resets both to null, and startRefreshTimer
     * replaces both.
     */
    public Timer timer = null;
    public TimerTask timerTask = null;

    public TextView mDeleteBtn;
    /**
     * Storage label read in initData and passed with the serial to every getStoragesStatus call.
     */
    public String mStorageTitle;
    /**
     * Kept so the handler can reattach it after startRefreshTimer or formatStorage has cleared the
     * button's listener.
     */
    public View.OnClickListener mDeleteClickListener;

    @SuppressLint("HandlerLeak")
    public Handler updateHandler = new HikHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            // Drops messages that arrive after finish, so a closing screen's views are not
            // touched.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 1:
                    dismissDialog();
                    // Only the first storage is inspected; a null or empty list leaves the button
                    // unchanged.
                    if (null != mStorages && mStorages.size() > 0) {
                        int rate = mStorages.get(0).getFormatRate();
                        if (mStorages.get(0).getStatus() == 0) {// 0-已删除，格式化完成
                            // Status 0 ends deletion, so polling stops and the disabled button
                            // prevents another delete.
                            cancelTimer();
                            showToast(R.string.video_already_deleted);
                            mDeleteBtn.setText(R.string.delete_video);
                            mDeleteBtn.setEnabled(false);
                        } else {
                            // For example, a rate of 40 is formatted into current_format_rate. The
                            // click listener removed by startRefreshTimer stays detached here
                            // while polling continues.
                            mDeleteBtn.setText(getString(R.string.current_format_rate, rate));
                            mDeleteBtn.setEnabled(true);
                        }
                    }
                    break;
                case 2:
                    // A failed query restores the listener and label so the user can try again.
                    // The timer is not cancelled, so the next tick queries again.
                    dismissDialog();
                    showToast(R.string.delete_fail_and_try_again);
                    mDeleteBtn.setOnClickListener(mDeleteClickListener);
                    mDeleteBtn.setText(R.string.delete_video);
                    break;
                case 3:
                    // The wait dialog shown by formatStorage stays open until the first poll,
                    // three seconds later, sends message 1 or 2.
                    startRefreshTimer();
                    break;
                case 4:
                    dismissDialog();
                    // Reattaching the listener lets the user retry the delete; the button label is
                    // left as it is.
                    showToast(R.string.delete_fail_and_try_again);
                    mDeleteBtn.setOnClickListener(mDeleteClickListener);
                    break;
                case 5:
                    // Status 3, the same value formatStorage records in mDeviceInfoEx after a
                    // successful request, resumes polling. In that case the wait dialog stays open
                    // until the first poll closes it.
                    if (null != mStorages && mStorages.size() > 0 && mStorages.get(0).getStatus() == 3) {
                        startRefreshTimer();
                    } else {
                        dismissDialog();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        // Called from the static initializer, so onCreateStaticPart exists before the first
        // onCreate builds its join point.
        Factory factory = new Factory("StoryStorageStateActivity.java", StoryStorageStateActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.devicesetting.storage.story.StoryStorageStateActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 99);
    }

    public final void dismissDialog() {
        // The null check covers calls made before findViews creates the dialog. Any exception from
        // dismiss, for example when the window is already gone, is printed and swallowed.
        if (mWaitDialog != null) {
            try {
                if (mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void finish() {
        // Every call to finish, including the early one in onCreateBody, returns RESULT_OK with
        // mOperation. The device serial is added only when mOperation is 3 and the device is
        // known.
        Intent data = new Intent();
        data.putExtra("com.videogo.EXTRA_OPER", mOperation);
        if (mOperation == 3 && mDeviceInfo != null) {
            data.putExtra("com.videogo.EXTRA_DEVICE_ID", mDeviceInfo.getDeviceSerial());
        }
        setResult(RESULT_OK, data);
        super.finish();
    }


    /**
     * Must run before initTitleBar, initViews and refreshDeviceStatus, because they use mTitleBar,
     * mDeleteBtn and mWaitDialog.
     */
    public final void findViews() {
        mTitleBar = findViewById(R.id.title_bar);
        ViewGroup mDiskLayout = findViewById(R.id.story_disk_layout);
        ImageView mDiskIV = findViewById(R.id.story_disk_image);
        mDeleteBtn = findViewById(R.id.story_delete_btn);


        mWaitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        // The user cannot cancel the dialog, so only dismissDialog closes it.
        mWaitDialog.setCancelable(false);
    }

    public final void initData() {
        Intent intent = getIntent();
        String deviceID = intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        // When this lookup yields null, onCreateBody finishes the screen before any view setup.
        mDeviceInfo = DeviceRepository.getDevice(deviceID, DeviceDataSource.ALL_FILTER).local();
        mDeviceInfoEx = DeviceInfoEx.getInstance(mDeviceInfo);
        mStorageTitle = getResources().getString(R.string.storage);
    }

    public final void initViews() {
        if (mDeviceInfo == null)
            return;

        // Attaches the delete listener before the first storage query.
        mDeleteClickListener = new StoryStorageStateActivity$2(this);
        mDeleteBtn.setOnClickListener(mDeleteClickListener);

        refreshDeviceStatus();
    }

    /**
     * Both fields are cleared to null because a cancelled Timer cannot schedule again.
     */
    public final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    public final void startRefreshTimer() {
        if (mDeviceInfo == null)
            return;
        // Cancelling first keeps at most one polling timer alive when message 3 or 5 arrives
        // again.
        cancelTimer();
        // Blocks a second delete while progress is polled; handler cases 2 and 4 reattach the
        // listener.
        mDeleteBtn.setOnClickListener(null);
        timer = new Timer();
        timerTask = new TimerTask() {

            @Override
            public void run() {
                queryStorages();
            }
        };

        // The first query runs after 3000 ms, then every 1000 ms on the Timer's own thread, until
        // a status-0 poll or onDestroy calls cancelTimer.
        timer.schedule(timerTask, 3000, 1000);

    }

    public final void formatStorage() {
        if (mDeviceInfo == null)
            return;

        // Showing the blocking dialog and clearing the listener keep the request from being sent
        // twice.
        mWaitDialog.show();
        mDeleteBtn.setOnClickListener(null);

        RetrofitFactory.createV3().create(DeviceApi.class).formatStorage(mDeviceInfo.getDeviceSerial(), 0).enqueue(new OblatixCallback<BaseRespV3>() {
            @Override
            public void onPrepare(OblatixCall<BaseRespV3> call) {

            }

            @Override
            public void onResponse(OblatixCall<BaseRespV3> call, BaseRespV3 resp) {
                // Records status '3' for disk 0 locally, then message 3 starts polling.
                mDeviceInfoEx.setDiskStatus(0, '3');
                sendUpdateMessage(3, 100000);
            }

            @Override
            public void onFailure(OblatixCall<BaseRespV3> call, Throwable t) {
                VideoGoNetSDKException exception = (VideoGoNetSDKException) t;
                // For error 102004 with a BaseRespV3 body, the body's DEVICE_EXCEPTION value is
                // offset by 380000. A value of 5 becomes 380005 and is reported; a value of 0
                // gives 380000, which falls through to the exception's own code.
                if (exception.getErrorCode() == 102004 && exception.getObject() instanceof BaseRespV3) {
                    BaseRespV3 baseRespV3 = (BaseRespV3) exception.getObject();
                    int errorCode = baseRespV3.meta.getMoreInfoInt("DEVICE_EXCEPTION");
                    errorCode += 380000;
                    if (errorCode != 380000) {
                        sendUpdateMessage(4, errorCode);
                        return;
                    }
                }
                sendUpdateMessage(4, exception.getErrorCode());
            }
        });
    }

    /**
     * 查询磁盘状态
     */
    public final void queryStorages() {
        // Runs on the polling Timer's thread. If the query throws, mStorages keeps its previous
        // list, but the nonzero error code still leads to message 2.
        int errorCode = 0;
        try {
            mStorages = StorageCtrl.getInstance().getStoragesStatus(mDeviceInfo.getDeviceSerial(), mStorageTitle);
        } catch (BaseException e) {
            e.printStackTrace();
            errorCode = e.getErrorCode();
        }
        if (mStorages != null && errorCode == 0) {
            // Each status is stored as a character by adding it to '0', so status 3 becomes '3'.
            for (Storage storage : mStorages) {
                mDeviceInfoEx.setDiskStatus(storage.getIndex(), (char) ('0' + storage
                        .getStatus()));
            }
            sendUpdateMessage(1, errorCode);
        } else {
            sendUpdateMessage(2, errorCode);
        }
    }

    /**
     * 刷新设备状态
     */
    public final void refreshDeviceStatus() {
        // Runs the same query as queryStorages, but once on a new thread, and ends in message 5.
        // On failure it closes the wait dialog itself rather than posting a message. Both
        // initViews and onResume call it, so a fresh start runs two queries.
        if (mDeviceInfo != null) {
            mWaitDialog.show();

            new Thread(new Runnable() {

                @Override
                public void run() {
                    int errorCode = 0;
                    try {
                        mStorages = StorageCtrl.getInstance().getStoragesStatus(mDeviceInfo.getDeviceSerial(), mStorageTitle);
                    } catch (BaseException e) {
                        e.printStackTrace();
                        errorCode = e.getErrorCode();
                    }
                    if (mStorages != null && errorCode == 0) {
                        for (Storage storage : mStorages) {
                            mDeviceInfoEx.setDiskStatus(storage.getIndex(), (char) ('0' + storage
                                    .getStatus()));
                        }
                        sendUpdateMessage(5, errorCode);
                    } else {
                        dismissDialog();
                    }
                }
            }).start();
        }
    }

    /**
     * 将消息发送给Handler
     *
     * @param messageType     消息类型，区分Handler中的消息
     * @param iParameter      Handler中的参数
     */
    public final void sendUpdateMessage(int messageType, int iParameter) {
        if (updateHandler == null)
            return;
        // obtainMessage reuses a pooled Message. Only what and arg1 are set, and sending just
        // enqueues the message, so the timer, worker and network callbacks all report through
        // here.
        Message msg = updateHandler.obtainMessage();
        msg.what = messageType;
        msg.arg1 = iParameter;
        updateHandler.sendMessage(msg);
    }

    public final void initTitleBar() {
        mTitleBar.setTitle(R.string.sdcard_storage);
        // The back button uses StoryStorageStateActivity$1, whose click reaches onBackPressed
        // through the user-action interceptor.
        mTitleBar.addBackButton(new StoryStorageStateActivity$1(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The body runs through the activity-create interceptor
        try {
            // onCreateBody runs only when the interceptor runs the closure, which receives this
            // activity, the bundle and the join point in that order.
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = {this, savedInstanceState, point};
            interceptor.hookOnActivityCreate(new StoryStorageStateActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final void onCreateBody(StoryStorageStateActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // Static code cannot call super.onCreate, so super$onCreate bridges to RootActivity's
        // onCreate.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.story_storage_state_page);
        ButterKnife.bind(activity);
        activity.findViews();
        activity.initData();
        // A device without status info is treated like a missing one: the screen finishes before
        // the title bar and listeners are set up.
        if (activity.mDeviceInfo == null || activity.mDeviceInfo.getStatusInfo() == null) {
            activity.finish();
            return;
        }
        activity.initTitleBar();
        activity.initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the polling thread, so no queries run after the screen is destroyed.
        cancelTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mDeviceInfo != null) {
            // Reloads the device by serial and saves it back. If the reload yields null,
            // refreshDeviceStatus skips the query.
            mDeviceInfo = DeviceRepository.getDevice(mDeviceInfo.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
            DeviceRepository.saveDevice(mDeviceInfo, DeviceDataSource.ALL_FILTER).local();
        }
        refreshDeviceStatus();
    }

    /** Rethrows any throwable without declaring it */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so a checked Throwable leaves
        // onCreate unchanged. The return type only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateBody run the superclass onCreate on the given activity.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
