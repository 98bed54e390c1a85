/*
 * Screen for setting the end time and optional password of a camera live-view share, either
 * editing an existing share (mode 0) or creating a new one. Creation happens through a WeChat
 * share, or through SMS when the mode is 3. onCreate and onClick hand their work to AspectJ
 * interceptors, which run performOnCreate and handleClick. Set-up loads the device and camera from
 * repositories, fetching current shares first when server time is unknown. The next button
 * validates the password, sends the network request on a worker pool and posts the outcome to the
 * handler. The handler then shares and finishes, returns the edited share, or shows an error.
 */
package com.videogo.videoshare.othershare;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.videogo.camera.CameraInfoEx;
import com.videogo.camera.CameraManager;
import com.videogo.cameralist.CaptureManagerV3;
import com.videogo.common.HikAsyncTask;
import com.videogo.common.HikHandler;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.req.CameraShareInfo;
import com.videogo.restful.bean.req.CreateCameraShareInfo;
import com.videogo.restful.bean.req.ModifyCameraShareInfo;
import com.videogo.restful.bean.resp.CreateShareResult;
import com.videogo.restful.bean.resp.ShareCameraItem;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.MD5Util;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ThreadManager;
import com.videogo.util.Utils;
import com.videogo.videoshare.R;
import com.videogo.videoshare.widget.TimerDialog;
import com.videogo.widget.WaitDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 分享视频设置.
 */
public class RealPlayShareSettingActivity extends RootActivity implements
        View.OnClickListener {

    /**
     * MSG_CREATE_SHARE_SUCCESS
     */
    public static final int MSG_CREATE_SHARE_SUCCESS = 100;
    /**
     * MSG_CREATE_SHARE_FAIL
     */
    public static final int MSG_CREATE_SHARE_FAIL = 101;
    /**
     * MSG_SET_SHARE_TIME
     */
    public static final int MSG_SET_SHARE_TIME = 102;
    /**
     * MSG_MODIFY_SHARE_SUCCESS
     */
    public static final int MSG_MODIFY_SHARE_SUCCESS = 103;
    /**
     * MSG_MODIFY_SHARE_FAIL
     */
    public static final int MSG_MODIFY_SHARE_FAIL = 104;

    /**
     * Built once by the static initializer and passed to Factory.makeJP on every onCreate and
     * onClick call.
     */
    public static JoinPoint.StaticPart onCreateStaticPart;
    public static JoinPoint.StaticPart onClickStaticPart;

    /**
     * Both infos are filled in performOnCreate from intent extras; the screen finishes if either
     * stays null, so later code relies on them being set.
     */
    public DeviceInfoEx deviceInfo = null;
    public CameraInfoEx cameraInfo = null;

    public LinearLayout settingLayout = null;
    public ImageView cameraIcon = null;
    public TextView endTimeText = null;

    /**
     * The tag of passwordValueText holds the password text most recently returned by the password
     * screen, or "" for none; it is read back as a String in onNextClick and
     * onPasswordButtonClick.
     */
    public Button passwordButton = null;
    public LinearLayout passwordValueLayout = null;
    public TextView passwordValueText = null;

    public WaitDialog waitDialog = null;
    public WechatShareHelper wechatShareHelper = null;

    public VideoGoNetSDK netSdk = null;

    /**
     * 分享模式：0 为修改已有分享，3 为短信分享
     */
    public int shareMode = 0;
    /**
     * 结束时间
     */
    public Calendar endTime = null;
    /**
     * 是否有密码
     */
    public boolean hasPassword = false;

    /**
     * In mode 0 this comes from the intent and is required. After a successful create it is
     * replaced by a new item built from the server reply. setResultAndFinish hands it back to the
     * caller.
     */
    public ShareCameraItem shareCameraItem = null;

    /**
     * Receives results from the worker runnable in onNextClick and a chosen Calendar from
     * TimerDialog, and turns each into a UI step.
     */
    public Handler handler = new HikHandler(this) {

        @Override
        public void handleMessage(Message msg) {
            // Messages arriving after finish() are dropped, so no dialog or view is touched on a
            // closing screen.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MSG_CREATE_SHARE_SUCCESS:
                    shareAndFinish();
                    break;
                // The obj of this message must be a Calendar; the handler is given to TimerDialog
                // in openShareTimePopupWindow.
                case MSG_SET_SHARE_TIME:
                    updateEndTimeText((Calendar) msg.obj);
                    break;
                // arg1 carries the error code and obj the server description, as set by
                // postMessage.
                case MSG_CREATE_SHARE_FAIL:
                    handleCreateShareError(msg.arg1, (String) msg.obj);
                    break;
                case MSG_MODIFY_SHARE_SUCCESS:
                    setResultAndFinish();
                    break;
                case MSG_MODIFY_SHARE_FAIL:
                    handleModifyShareError(msg.arg1, (String) msg.obj);
                    break;
            }
        }
    };

    static {
        initJoinPointStaticParts();
    }

    /**
     * 初始化切面连接点信息
     */
    public static void initJoinPointStaticParts() {
        // Static join point parts describing onCreate and onClick, used by the interceptors to
        // identify which method they wrap.
        Factory factory = new Factory("RealPlayShareSettingActivity.java", RealPlayShareSettingActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.videoshare.othershare.RealPlayShareSettingActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 158);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.othershare.RealPlayShareSettingActivity",
                "android.view.View", "view", "", "void"), 309);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The real set-up is not run here: the closure carries this activity, the bundle and
            // the join point to YsDeviceInfoInterceptor, whose advice calls performOnCreate.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] closureState = {this, savedInstanceState, joinPoint};
            // 交由切面执行 performOnCreate
            interceptor.hookOnActivityCreate(new RealPlayShareSettingActivity$AjcClosure1(closureState)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Whatever the advice throws, checked or not, is rethrown unchanged rather than
            // wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * 创建界面的实际逻辑
     */
    public static final void performOnCreate(RealPlayShareSettingActivity activity, Bundle savedInstanceState,
            JoinPoint joinPoint) {
        // A static method cannot call super.onCreate directly, so it goes through the private
        // helper at the end of the class; this must precede setContentView.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.realplay_share_setting);

        Intent intent = activity.getIntent();
        if (intent != null) {
            // share_mode defaults to 0, meaning "modify", so a missing extra requires
            // shareCameraItem as well.
            activity.shareCameraItem = intent.getParcelableExtra("shareCameraItem");
            activity.shareMode = intent.getIntExtra("share_mode", 0);
            DeviceInfo deviceInfoV3 = null;
            CameraInfo cameraInfoV3 = null;
            // The device and camera lookups are tried separately. A failure is only printed and
            // leaves that info null, which the check below turns into finish().
            try {
                deviceInfoV3 = DeviceRepository.getDevice(intent.getStringExtra("deviceSerial")).get();
            } catch (VideoGoNetSDKException e) {
                e.printStackTrace();
            }
            try {
                // channelNo defaults to 1 when the extra is missing.
                cameraInfoV3 = CameraRepository.getCamera(intent.getStringExtra("deviceSerial"), intent.getIntExtra("channelNo", 1)).get();
            } catch (VideoGoNetSDKException e) {
                e.printStackTrace();
            }
            if (cameraInfoV3 != null) {
                activity.cameraInfo = CameraInfoEx.getInstance(cameraInfoV3);
            }
            if (deviceInfoV3 != null) {
                activity.deviceInfo = DeviceInfoEx.getInstance(deviceInfoV3);
            }
        }

        // For example, shareMode 3 with no shareCameraItem still continues, but shareMode 0
        // without one finishes at once.
        if (activity.cameraInfo == null || activity.deviceInfo == null
                || (activity.shareMode == 0 && activity.shareCameraItem == null)) {
            activity.finish();
            return;
        }
        // The listener posts a ShareToWechatSuccessEvent when a WeChat share completes.
        activity.wechatShareHelper = new WechatShareHelper(activity, new RealPlayShareSettingActivity$2(activity));
        activity.netSdk = VideoGoNetSDK.getInstance();
        activity.findViews();

        // With no server time yet, UI set-up waits for GetShareCameraTask; its onPostExecute calls
        // initUI on success or finishes on error.
        if (activity.netSdk.getServerTime() == null) {
            activity.new GetShareCameraTask().execute();
        } else {
            activity.initUI();
        }
    }

    /**
     * 绑定控件
     */
    public final void findViews() {
        settingLayout = (LinearLayout) findViewById(R.id.realplay_share_setting_ly);
        cameraIcon = (ImageView) findViewById(R.id.camrea_icon);
        endTimeText = (TextView) findViewById(R.id.share_end_time_tv);
        passwordButton = (Button) findViewById(R.id.share_password_btn);
        passwordValueLayout = (LinearLayout) findViewById(R.id.share_password_value_ly);
        passwordValueText = (TextView) findViewById(R.id.share_password_value_tv);
        // Starts as "" so later reads of the tag see an empty string rather than null.
        passwordValueText.setTag("");

        waitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        waitDialog.setCancelable(false);
    }

    /**
     * 初始化界面
     */
    public final void initUI() {
        // Mode 0 shows the existing share's end time and password state and hides the
        // creation-only views; other modes compute a default end time.
        if (shareMode == 0) {
            ((Button) findViewById(R.id.next_btn)).setText(R.string.complete_txt);
            // 隐藏设置分享时间控件
            ((TextView) findViewById(R.id.share_time_setting_tv)).setVisibility(View.GONE);
            // 隐藏“分享至”视图
            ((TextView) findViewById(R.id.share_to_tv)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.share_time_desc_tv)).setText(R.string.share_end_time);
            //分享前提示
            ((TextView) findViewById(R.id.share_setting_tip_tv)).setVisibility(View.GONE);

            // A null or empty stored password means the share currently has no password.
            String password = shareCameraItem.getPassword();
            if (password == null || password.isEmpty()) {
                hasPassword = false;
            } else {
                hasPassword = true;
            }
            updatePasswordViews();
            updateEndTimeText(DateTimeUtil.convert19Calender(shareCameraItem.getEndTime()));
        } else {
            loadCoverImage();
            // Falls back to the device clock when server time cannot be parsed.
            Calendar serverTime = DateTimeUtil.convert19Calender(netSdk.getServerTime());
            if (serverTime == null) {
                serverTime = Calendar.getInstance();
            }
            // The default end is 24 hours ahead, with minutes rounded up to the next multiple of
            // ten. For example, a server time of 14:23 becomes 14:30 the next day; minute 55
            // becomes 60, which the lenient Calendar rolls over to the next hour at :00.
            serverTime.add(Calendar.HOUR_OF_DAY, 24);
            int minuteOfHour = serverTime.get(Calendar.MINUTE);
            if (minuteOfHour % 10 > 0) {
                minuteOfHour = (minuteOfHour / 10 + 1) * 10;
            }
            serverTime.set(Calendar.MINUTE, minuteOfHour);
            updateEndTimeText(serverTime);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 matches the startActivityForResult calls that open
        // RealPlaySharePasswordActivity. An empty or missing returned password switches the
        // password off and clears the tag.
        if (requestCode == 2 && data != null && passwordValueText != null) {
            String password = data.getStringExtra("password");
            if (password == null || password.isEmpty()) {
                hasPassword = false;
                passwordValueText.setTag("");
            } else {
                hasPassword = true;
                passwordValueText.setTag(password);
            }
            updatePasswordViews();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Click handling is routed through YsUserActionInterceptor, whose advice calls
            // handleClick with this activity and the view.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] closureState = {this, v, joinPoint};
            // 交由切面执行 handleClick
            interceptor.hookOnClick(new RealPlayShareSettingActivity$AjcClosure3(closureState)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * 响应（按钮）点击事件
     */
    public static final void handleClick(RealPlayShareSettingActivity host, View view, JoinPoint joinPoint) {
        // Views with any other id are ignored.
        int btnId = view.getId();
        if (btnId == R.id.cancel_btn) {
            host.finish();
        } else if (btnId == R.id.next_btn) {
            if (host.shareMode == 0) {
                HikStat.onEvent(host, HikAction.ACTION_Share_modify_next);
            } else {
                HikStat.onEvent(host, HikAction.ACTION_Share_create_next);
            }
            host.onNextClick();
        } else if (btnId == R.id.share_time_setting_ly) {
            // The time dialog starts from the current endTime; the chosen value comes back through
            // the handler.
            host.openShareTimePopupWindow(host.settingLayout, host.endTime);
        } else if (btnId == R.id.share_password_btn) {
            host.onPasswordButtonClick();
        } else if (btnId == R.id.share_password_value_ly) {
            host.onPasswordValueClick();
        }
    }

    /**
     * 下一步事件
     */
    public final void onNextClick() {
        // The password rules are checked in order. With the toggle on and nothing newly entered,
        // an existing share's stored value is sent as it is. With the toggle on and nothing
        // entered for a new share, a toast is shown. With the toggle off, "" is sent even if text
        // was entered. Otherwise newly entered text is hashed.
        String cameraPassword = (String) passwordValueText.getTag();
        if (cameraPassword.isEmpty() && hasPassword && shareCameraItem != null) {
            cameraPassword = shareCameraItem.getPassword();
            if (cameraPassword.isEmpty()) {
                showToast(R.string.please_input_share_password);
                return;
            }
        } else if (hasPassword && cameraPassword.isEmpty()) {
            showToast(R.string.please_input_share_password);
            return;
        } else if (!hasPassword) {
            cameraPassword = "";
        } else if (!cameraPassword.isEmpty()) {
            // MD5 is applied twice. The stored share password then holds this hashed value, which
            // is why the first branch resends it without hashing again.
            cameraPassword = MD5Util.md5Crypto(MD5Util.md5Crypto(cameraPassword));
        }

        // SMS mode needs telephony support. Only the other modes check network availability before
        // the request.
        if (shareMode == 3 && !Utils.isSupportTel(this)) {
            showToast(R.string.realplay_share_sms_unsupport);
            return;
        }

        if (shareMode != 3) {
            if (NetworkUtil.isNetworkUnavailable(this)) {
                if (shareMode == 0) {
                    showToast(R.string.realplay_share_modify_network_exception);
                } else {
                    showToast(R.string.realplay_share_create_network_exception);
                }
                return;
            }
        }
        if (shareMode == 0) {
            waitDialog.setWaitText(getString(R.string.realplay_share_modifying));
        } else {
            waitDialog.setWaitText(getString(R.string.realplay_share_creating));
        }
        // The wait dialog stays up until a result branch of the handler cancels it.
        waitDialog.show();

        final String password = cameraPassword;

        // The request runs on the long-task pool. Its outcome reaches the UI only through
        // postMessage, with arg1 as the error code.
        ThreadManager.getLongPool().execute(new Runnable() {

            @Override
            public void run() {
                String desc = null;
                // A missing camera reports the fixed code 400019. It matches no specific case in
                // either error handler, so the default failure toast is shown.
                if (cameraInfo == null) {
                    if (shareMode != 0) {
                        postMessageWithArg(MSG_CREATE_SHARE_FAIL, 400019);
                    } else {
                        postMessageWithArg(MSG_MODIFY_SHARE_FAIL, 400019);
                    }
                    return;
                }
                int errorCode = 0;
                // Modify keeps the original begin time and sends the new end time and password. On
                // success the local item is updated to match, so setResultAndFinish returns the
                // edited values.
                if (shareMode == 0) {
                    try {
                        ModifyCameraShareInfo modifyCameraShareInfo = new ModifyCameraShareInfo();
                        modifyCameraShareInfo.setBeginTime(shareCameraItem.getBeginTime());
                        modifyCameraShareInfo.setEndTime(DateTimeUtil.convert19Time(endTime));
                        modifyCameraShareInfo.setPassword(password);
                        modifyCameraShareInfo.setUuid(shareCameraItem.getUuid());

                        //真正开始请求更新实时预览分享数据
                        netSdk.modifyCameraShare(modifyCameraShareInfo);
                        shareCameraItem.setBeginTime(modifyCameraShareInfo.getBeginTime());
                        shareCameraItem.setEndTime(modifyCameraShareInfo.getEndTime());
                        shareCameraItem.setPassword(password);

                    } catch (VideoGoNetSDKException e) {
                        errorCode = e.getErrorCode();
                        desc = e.getResultDes();
                    }
                    // errorCode stays 0 unless the SDK threw, so 0 means success.
                    if (errorCode != 0) {
                        postMessage(MSG_MODIFY_SHARE_FAIL, errorCode, desc);
                    } else {
                        postMessageWithArg(MSG_MODIFY_SHARE_SUCCESS, 0);
                    }
                } else {
                    try {
                        CreateCameraShareInfo createCameraShareInfo = new CreateCameraShareInfo();
                        // A new share begins at the current server time.
                        createCameraShareInfo.setBeginTime(netSdk.getServerTime());
                        createCameraShareInfo.setEndTime(DateTimeUtil.convert19Time(endTime));
                        createCameraShareInfo.setDeviceSN(cameraInfo.getDeviceID());
                        createCameraShareInfo.setChannelNo(cameraInfo.getChannelNo());
                        createCameraShareInfo.setPassword(password);

                        CreateShareResult share = netSdk.createCameraShare(createCameraShareInfo);

                        //UI显示的share信息，设置一下全局
                        if (share != null) {
                            shareCameraItem = new ShareCameraItem();
                            shareCameraItem.setUuid(share.getUuid());
                            shareCameraItem.setBeginTime(createCameraShareInfo.getBeginTime());
                            shareCameraItem.setEndTime(createCameraShareInfo.getEndTime());
                            shareCameraItem.setDeviceSN(cameraInfo.getDeviceID());
                            shareCameraItem.setChannelNo(cameraInfo.getChannelNo());
                            shareCameraItem.setPassword(password);
                            shareCameraItem.setUrl(share.getUrl());
                            cameraInfo.setShareCameraItem(shareCameraItem);

                            // The WeChat share image is prepared here on the worker thread before
                            // success is posted, except in SMS mode 3.
                            if (shareMode != 3) {
                                wechatShareHelper.loadShareBitmap(cameraInfo, deviceInfo, hasPassword);
                            }
                        }
                    } catch (VideoGoNetSDKException e) {
                        errorCode = e.getErrorCode();
                        desc = e.getResultDes();
                    }
                    if (errorCode != 0) {
                        postMessage(MSG_CREATE_SHARE_FAIL, errorCode, desc);
                    } else {
                        try {
                            // After a successful create, the device is re-fetched remotely with
                            // the SHARE filter. A failure here is only printed and does not stop
                            // the success message.
                            DeviceRepository.getDevice(deviceInfo.getDeviceID(), DeviceDataSource.DeviceFilter.SHARE).remote();
                        } catch (VideoGoNetSDKException e) {
                            e.printStackTrace();
                        }
                        postMessageWithArg(MSG_CREATE_SHARE_SUCCESS, 0);
                    }
                }
            }
        });
    }

    /**
     * 转发 URL
     */
    public final void shareAndFinish() {
        // The share goes out through the helper using the URL set in the create branch, and then
        // the screen closes.
        waitDialog.cancel();
        wechatShareHelper.shareRealPlayUrl(cameraInfo, shareMode, shareCameraItem.getUrl());
        finish();
    }

    /**
     * 响应创建分享失败事件
     *
     * @param errorCode
     * @param desc
     */
    public final void handleCreateShareError(int errorCode, String desc) {
        waitDialog.cancel();
        // Codes 99991, 99999 and 109002 each map to their own toast; 99997 and 106002 go to the
        // session and hardware handlers. Any other code shows the generic create-failed toast with
        // the extra true flag.
        switch (errorCode) {
            case 99991:
                showToast(desc, errorCode, R.string.realplay_share_create_network_exception);
                break;
            case 99997:
                ActivityUtil.handleSessionException(this);
                break;
            case 99999:
                showToast(desc, errorCode, R.string.realplay_share_create_server_error);
                break;
            case 109002:
                showToast(desc, errorCode, R.string.realplay_share_create_repeat_error);
                break;
            case 106002:
                ActivityUtil.handleHardwareError(this);
                break;
            default:
                showToast(desc, errorCode, R.string.realplay_share_create_fail, true);
                break;
        }
    }

    /**
     * 处理修改分享设置失败结果
     *
     * @param errorCode
     * @param desc
     */
    public final void handleModifyShareError(int errorCode, String desc) {
        waitDialog.cancel();
        // Same mapping as for create failures, except that 109001 shows the "share no longer
        // exists" toast.
        switch (errorCode) {
            case 99991:
                showToast(desc, errorCode, R.string.realplay_share_modify_network_exception);
                break;
            case 99997:
                ActivityUtil.handleSessionException(this);
                break;
            case 99999:
                showToast(desc, errorCode, R.string.realplay_share_modify_server_error);
                break;
            case 109001:
                showToast(desc, errorCode, R.string.realplay_share_modify_uuid_noexist);
                break;
            case 106002:
                ActivityUtil.handleHardwareError(this);
                break;
            default:
                showToast(desc, errorCode, R.string.realplay_share_modify_fail, true);
                break;
        }
    }

    /**
     * 返回修改后的分享，分享结果通过 Intent
     */
    public final void setResultAndFinish() {
        waitDialog.cancel();
        Intent intent = new Intent();
        // The caller reads the edited share from this extra when the result is RESULT_OK.
        intent.putExtra("com.videogo.EXTRA_SHARE_WECHAT_INFO", shareCameraItem);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 事件
     */
    @Override
    public void onResume() {
        super.onResume();
        final int taskDelay = 200;
        // The keyboard is hidden 200 ms after resume instead of straight away in onResume.
        new HikHandler(this).postDelayed(new Runnable() {
            @Override
            public void run() {
                // 隐藏输入控件
                hideInputMethod(getWindow().getDecorView());
            }
        }, taskDelay);
    }

    /**
     * 打开分享时间设置选择控件
     *
     * @param editId 触发事件的视图
     * @param oldDay 旧日期
     */
    public void openShareTimePopupWindow(View editId, Calendar oldDay) {
        // editId is not used; the dialog gets oldDay as its start and the activity handler for its
        // result.
        TimerDialog dialog = new TimerDialog(this, oldDay, handler);
        dialog.show();
    }


    /**
     * 处理获取分享实体
     */
    public class GetShareCameraTask extends HikAsyncTask<Void, Void, Void> {

        /**
         * Written on the background thread and read in onPostExecute; 0 means the fetch succeeded.
         */
        public int errorCode = 0;
        public String errorDes = null;
        /**
         * This is a separate dialog from the activity's waitDialog field, created and dismissed by
         * this task alone.
         */
        public Dialog waitDialog;

        private GetShareCameraTask() {
        }

        public void onError(int errorCode, String description) {
            // 99997 and 106002 go to the shared session and hardware handlers; any other code
            // shows the offline warning toast.
            switch (errorCode) {
                case 99997:
                    ActivityUtil.handleSessionException(RealPlayShareSettingActivity.this);
                    break;
                case 106002: {
                    ActivityUtil.handleHardwareError(RealPlayShareSettingActivity.this);
                }
                break;
                default:
                    RealPlayShareSettingActivity.this.showToast(description, errorCode, R.string.offline_warn_text);
                    break;
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            waitDialog = new WaitDialog(RealPlayShareSettingActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
            waitDialog.setCancelable(false);
            waitDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {

                CameraShareInfo info = new CameraShareInfo();
                info.setDeviceSN(cameraInfo.getDeviceID());
                // Queries the device's current shares with channel 0 and stores the list in
                // CameraManager; a failure only records the code and description.
                info.setChannelNo(0);
                List<ShareCameraItem> lists = netSdk.getCameraCurrentShareInfo(info);
                CameraManager.getInstance().setShareCameraItemList(lists);

            } catch (VideoGoNetSDKException e) {
                e.printStackTrace();
                this.errorCode = e.getErrorCode();
                this.errorDes = e.getResultDes();
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            waitDialog.dismiss();
            // On error the screen shows the error and then finishes; otherwise the deferred initUI
            // runs now.
            if (this.errorCode != 0) {
                onError(this.errorCode, errorDes);
                RealPlayShareSettingActivity.this.finish();
            } else {
                RealPlayShareSettingActivity.this.initUI();
            }
        }
    }

    /**
     * 密码按钮点击事件
     */
    public final void onPasswordButtonClick() {
        // password is the newly entered text from the tag; cameraPassword is the stored password
        // of an existing share, or null.
        String password = (String) passwordValueText.getTag();
        String cameraPassword = null;
        if (shareCameraItem != null) {
            cameraPassword = shareCameraItem.getPassword();
        }

        // In mode 0, switching on a password when none exists anywhere first asks for
        // confirmation. The negative button, labelled confirm, toggles; the positive button,
        // labelled cancel, does nothing.
        if (shareMode == 0 && !hasPassword && password.isEmpty() &&
                (cameraPassword == null || cameraPassword.isEmpty())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.open_share_pwd_msg);
            final String finalPassword = password;
            final String finalCameraPassword = cameraPassword;
            builder.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    handlePasswordToggle(finalPassword, finalCameraPassword);
                }
            });
            builder.setPositiveButton(R.string.cancel, null);
            AlertDialog dialog = builder.create();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
            }
            dialog.show();
        } else {
            handlePasswordToggle(password, cameraPassword);
        }
    }

    public final void handlePasswordToggle(String password, String cameraPassword) {
        // Turning the password on with no entered or stored value opens the password screen. Its
        // result arrives in onActivityResult. Otherwise the flag simply flips: switching off and
        // then on again keeps the earlier tag, so no re-entry is needed.
        if (!hasPassword && password.isEmpty() && (cameraPassword == null || cameraPassword.isEmpty())) {
            Intent intent = new Intent(this, RealPlaySharePasswordActivity.class);
            intent.putExtra("deviceSerial", cameraInfo.getDeviceID());
            intent.putExtra("channelNo", cameraInfo.getChannelNo());
            intent.putExtra("password", password);
            startActivityForResult(intent, 2);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            hasPassword = !hasPassword;
            updatePasswordViews();
        }
    }

    /**
     * Stores the value as the new endTime and shows it as today or tomorrow. For example, if
     * server time is on the 10th and the end is on the 11th, the tomorrow format is used. An
     * unparseable server time also gives the tomorrow format.
     */
    public final void updateEndTimeText(Calendar calendar) {
        endTime = calendar;

        Calendar currentTime = DateTimeUtil.convert19Calender(netSdk.getServerTime());
        if (currentTime == null || endTime.get(Calendar.DATE) != currentTime.get(Calendar.DATE)) {
            endTimeText.setText(getString(R.string.share_tomorrow_time_format, endTime.get(Calendar.HOUR_OF_DAY), endTime.get(Calendar.MINUTE)));
        } else {
            endTimeText.setText(getString(R.string.share_today_time_format, endTime.get(Calendar.HOUR_OF_DAY), endTime.get(Calendar.MINUTE)));
        }
    }

    /**
     * Opens the password screen to change the password, with "" as the start value and modify set
     * to true. Mode 0 asks for confirmation first, with the same swapped button labels as the
     * toggle dialog.
     */
    public final void onPasswordValueClick() {
        if (cameraInfo == null) {
            return;
        }
        if (shareMode == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.modify_share_pwd_msg);
            builder.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(RealPlayShareSettingActivity.this, RealPlaySharePasswordActivity.class);
                    intent.putExtra("deviceSerial", cameraInfo.getDeviceID());
                    intent.putExtra("channelNo", cameraInfo.getChannelNo());
                    intent.putExtra("password", "");
                    intent.putExtra("modify", true);
                    startActivityForResult(intent, 2);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });
            builder.setPositiveButton(R.string.cancel, null);
            AlertDialog dialog = builder.create();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
            }
            dialog.show();
        } else {
            Intent intent = new Intent(this, RealPlaySharePasswordActivity.class);
            intent.putExtra("deviceSerial", cameraInfo.getDeviceID());
            intent.putExtra("channelNo", cameraInfo.getChannelNo());
            intent.putExtra("password", "");
            intent.putExtra("modify", true);
            startActivityForResult(intent, 2);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * With a password the camera image becomes the encrypted picture; without one the cover
     * snapshot is reloaded.
     */
    public final void updatePasswordViews() {
        if (hasPassword) {
            passwordButton.setBackgroundResource(R.drawable.autologin_on);
            passwordValueLayout.setVisibility(View.VISIBLE);
            cameraIcon.setImageResource(R.drawable.share_camera_encrypt_pic);
        } else {
            passwordButton.setBackgroundResource(R.drawable.autologin_off);
            passwordValueLayout.setVisibility(View.GONE);
            loadCoverImage();
        }
    }

    /**
     * Loads nothing when the camera or device info is missing. In that case, or when no image
     * source is found, the icon keeps its current image.
     */
    public final void loadCoverImage() {

        if (cameraInfo == null || deviceInfo == null) {
            return;
        }

        // Cover modes other than 1 use the locally captured snapshot file if it exists. Mode 1
        // uses the offline picture URL derived from the big thumbnail.
        if (cameraInfo.getCoverMode() != 1) {
            String pathName = CaptureManagerV3.getCapturePath(cameraInfo.getDeviceID(), cameraInfo.getChannelNo());
            File file = new File(pathName);
            if (file.exists()) {
                Glide.with(this).load("file://" + pathName).into(cameraIcon);
            }
        } else {
            String path = CaptureManagerV3.getOffLinePicUrl(cameraInfo.getBigThumbnailUrl());
            if (!TextUtils.isEmpty(path)) {
                Glide.with(this).load(path).into(cameraIcon);
            }
        }
    }

    /**
     * Posts with an error code of 0 and the given object as obj.
     */
    public void sendMessage(int what, Object message) {
        postMessage(what, 0, message);
    }

    public final void postMessage(int msgId, int errorCode, Object data) {
        // Messages are built from the handler's pool. arg1 carries the error code and obj the
        // description or Calendar that the handler's branches cast back.
        if (this.handler != null) {
            Message msg = this.handler.obtainMessage();
            msg.what = msgId;
            msg.arg1 = errorCode;
            msg.obj = data;
            this.handler.sendMessage(msg);
        }
    }

    public final void postMessageWithArg(int msgId, int errorCode) {
        postMessage(msgId, errorCode, null);
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, leave without being wrapped. The
     * RuntimeException return type only lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static performOnCreate reach RootActivity.onCreate.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
