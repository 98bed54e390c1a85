/*
 * Alarm settings screen for one device. It shows the defence switch, schedule state, warning tone,
 * message no-disturb switch and telephone alarm service status, and lets the user change them.
 * onCreate passes a closure to YsDeviceInfoInterceptor that ends in performOnCreate. That method
 * binds views, loads the device from local storage and closes the screen if none is found. Changes
 * run in HikAsyncTask subclasses that block input with a wait dialog, call the backend in
 * doInBackground, then update deviceInfo and refresh the views. Clicks are handled in a separate
 * listener that reaches this state through the static accessors near the end.
 */
package com.videogo.devicedetect.defence;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.common.ActivityStack;
import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.AlarmNoDisturbRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.device.VoiceInfoRepository;
import com.videogo.data.user.UserRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.devicedetect.R;
import com.videogo.devicemgt.DeviceInfoCtrl;
import com.videogo.exception.CASClientSDKException;
import com.videogo.exception.InnerException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.AlarmNoDisturbInfo;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.VoiceInfo;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ThreadManager;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 移动侦测和告警设置-报警设置
 */
public class HACDetectionAlertActivity extends RootActivity {
    /**
     * Filled once by ajc$preClinit in the static block; every onCreate call builds its join point
     * from it.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;
    public static final String TAG;

    static {
        ajc$preClinit();
        TAG = HACDetectionAlertActivity.class.getSimpleName();
    }

    public TitleBar titleBar;
    public Button detectionAlertButton;
    public ViewGroup alertTimeParentLayout;
    public ViewGroup alertTimeLayout;
    public TextView alertTimeState;
    public ViewGroup alertModeParentLayout;
    public TextView alertModeState;
    public TextView alertModeTip; // 提示信息
    @BindView(2131427736)
    public ViewGroup mDetectionAlertLly;

    /**
     * deviceInfo is read from the local cache in initData. If it is null, the activity finishes
     * before any listener or view set-up. cameraInfo is the device's first camera, or null when
     * there is none; the schedule row requires it.
     */
    public DeviceInfo deviceInfo;
    public CameraInfo cameraInfo;


    /**
     * A single HACDetectionAlertActivity$2 instance is shared by every clickable view. It is
     * created in initViews, so it exists only when deviceInfo is present.
     */
    public View.OnClickListener alertClickListener;

    @BindView(2131427468)
    public View mAlertModeArrow; // 告警声音的箭头
    @BindView(2131427470)
    public ProgressBar mAlertModeLoading;
    @BindView(2131427472)
    public View mAlertModeRetry;

    @BindView(2131428668)
    public View mTelAlarmArrow;
    @BindView(2131428669)
    public View mTelAlarmLayout;
    @BindView(2131428670)
    public ProgressBar mTelAlarmLoading; // 获取电话告警状态loading
    @BindView(2131428671)
    public TextView mTelAlarmRetry; // 获取电话告警状态"重试"按钮
    @BindView(2131428672)
    public TextView mTelAlarmState; // 电话告警服务状态


    @BindView(2131428263)
    public Button mNoDisturbButton;

    @BindView(2131428265)
    public View mNoDisturbParentLayout; // 消息免打扰


    public static void ajc$preClinit() {
        Factory factory = new Factory("HACDetectionAlertActivity.java", HACDetectionAlertActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.devicedetect.defence.HACDetectionAlertActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 182);
    }

    /**
     * Must run after setContentView; otherwise findViewById finds none of these views. The locals
     * are looked up but never stored.
     */
    public final void findViews() {
        titleBar = findViewById(R.id.title_bar);

        detectionAlertButton = findViewById(R.id.detection_alert_button);
        alertTimeParentLayout = findViewById(R.id.alert_time_parent_layout);
        alertTimeLayout = findViewById(R.id.alert_time_layout);
        alertTimeState = findViewById(R.id.alert_time_state);
        alertModeParentLayout = findViewById(R.id.alert_mode_parent_layout);
        ViewGroup alertModeLayout = findViewById(R.id.alert_mode_layout);
        TextView alertModeTv = findViewById(R.id.alert_mode_tv);
        alertModeState = findViewById(R.id.alert_mode_state);
        alertModeTip = findViewById(R.id.alert_mode_tip);
        TextView detectionAlertTv = findViewById(R.id.detection_Alert_tv);
        TextView alertTimeTv = findViewById(R.id.alert_time_tv);
    }

    public final void initData() {
        // Reads from the local cache only, with no network request. The id comes from the intent
        // extra com.videogo.EXTRA_DEVICE_ID.
        deviceInfo = DeviceRepository.getDevice(getIntent()
                .getStringExtra("com.videogo.EXTRA_DEVICE_ID"), DeviceDataSource.ALL_FILTER).local();

        if (deviceInfo != null) {
            // A null or empty camera list leaves cameraInfo null.
            if (deviceInfo.getCameraInfos() != null && deviceInfo.getCameraInfos().size() > 0) {
                cameraInfo = deviceInfo.getCameraInfos().get(0);
            }
        }

        getFormattedMacAddress();
    }

    public final void initViews() {
        // The guard is the only null check on deviceInfo before updateNoDisturbButton and the two
        // loads, which dereference it. The schedule row and telephone row get the shared listener
        // later: in updateAlertViews, and once the telephone status arrives.
        if (deviceInfo != null) {
            alertClickListener = new HACDetectionAlertActivity$2(this);
            detectionAlertButton.setOnClickListener(alertClickListener);
            findViewById(R.id.alert_mode_layout).setOnClickListener(alertClickListener);
            mAlertModeRetry.setOnClickListener(alertClickListener);
            mNoDisturbButton.setOnClickListener(alertClickListener);
            updateAlertViews();
            updateNoDisturbButton();
            // The warning-tone and telephone-status loads start in parallel and each updates its
            // own row.
            new GetRemindVoiceTask().execute();
            loadTelAlarmStatus();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The real body is performOnCreate, reached only when the interceptor proceeds with
            // the closure.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new HACDetectionAlertActivity$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the interceptor path leave onCreate unchanged through
            // rethrow$.
            throw rethrow$(throwable);
        }
    }

    /**
     * The order of steps matters. The page key is set before super.onCreate. The layout is set
     * before ButterKnife.bind and findViews. Data is loaded before initViews reads deviceInfo. The
     * joinPoint argument is not read.
     */
    public static final void performOnCreate(HACDetectionAlertActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        ActivityStack.getInstance().addSingleActivity(HACDetectionAlertActivity.class.getName(), activity);
        // super$ bridges call RootActivity's methods directly. Calling activity.onCreate here
        // would re-enter the interceptor and loop.
        activity.super$setPageKey(30007);
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_hacdetection_alert);
        // 绑定butterknife
        ButterKnife.bind(activity);
        activity.findViews();
        activity.initData();
        // With no cached device there is nothing to show, so the screen closes before the title
        // bar and listeners are set.
        if (activity.deviceInfo == null) {
            activity.finish();
            return;
        }
        activity.setupTitleBar();
        activity.initViews();
    }

    public final void setupTitleBar() {
        String titleStr = getString(R.string.protect_setting_HAC);
        titleBar.setTitle(titleStr);
        // The back button's listener runs onBackPressed through the same click interceptor as the
        // other rows.
        titleBar.addBackButton(new HACDetectionAlertActivity$1(this));
    }

    /**
     * 移动侦测和告警设置-报警设置-报警设置
     */
    public final void showDefenceToggleDialog() {
        // Defence can be changed only when the device reports V17 support and a defence support
        // value of 1; otherwise a toast is shown and nothing is sent.
        if (!deviceInfo.isSupportV17() ||
                deviceInfo.getSupports().getSupportDefence() != 1) {
            showToast(R.string.device_detail_defence_not_support);
            return;
        }
        // Turning defence off asks for confirmation first; turning it on runs at once. isDefenceOn
        // is captured here, so inside the dialog it is true and the ternaries pick DD_closeDefence
        // and 0.
        boolean isDefenceOn = deviceInfo.isDefenceOn();
        if (isDefenceOn) {
            new EZDialog.Builder(HACDetectionAlertActivity.this)
                    .setMessage(R.string.close_active_detection_tip)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            HikStat.onEvent(HACDetectionAlertActivity.this,
                                    isDefenceOn ? HikAction.DD_closeDefence :
                                            HikAction.DD_openDefence);

                            // Runs only after the user confirms and sends 0, meaning defence off.
                            new SetDetectionAlertTask().execute(isDefenceOn ? 0 : 1);
                        }
                    }).setCancelable(false)
                    .create().show();
        } else {
            // In this branch isDefenceOn is false, so the event logged is DD_openDefence.
            HikStat.onEvent(HACDetectionAlertActivity.this,
                    isDefenceOn ? HikAction.DD_closeDefence :
                            HikAction.DD_openDefence);
            // 布防则不弹框
            new SetDetectionAlertTask().execute(1);
        }
    }

    /**
     * 设备告警设置
     */
    public class SetDetectionAlertTask extends HikAsyncTask<Integer, Void, Boolean> {
        /**
         * State shared across the task's phases. onPreExecute creates the dialog. doInBackground
         * sets globalStatus and errorCode, and onPostExecute reads them. errorCode stays 0 on
         * success and is sent in the operation report.
         */
        public Dialog waitDialog;
        public int errorCode = 0;
        public int globalStatus;

        /**
         * Private constructor, so only this activity can create the task.
         */
        private SetDetectionAlertTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            //弹框阻止用户操作
            waitDialog = new WaitDialog(HACDetectionAlertActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
            // A non-cancelable dialog stops repeated taps while the request is in flight.
            // onPostExecute always dismisses it.
            waitDialog.setCancelable(false);
            waitDialog.show();
        }

        @Override
        public Boolean doInBackground(Integer... params) {
            // Stored before the network check, so onPostExecute can choose the open or close text
            // even when no request was made. 1 means on, 0 means off.
            globalStatus = params[0];
            //网络连接判断
            if (!NetworkUtil.isNetworkAvailable(HACDetectionAlertActivity.this)) {
                // 99991 marks no network. onPostExecute turns it into the network-failure tip.
                errorCode = 99991;
                return false;
            }
            try {
                // Each caught exception type keeps its error code for the message choice below.
                // Any other exception is not caught here.
                DeviceInfoCtrl.getInstance().setAlarmSettingStatus(deviceInfo.getDeviceSerial(), 0, "Global", globalStatus);
            } catch (CASClientSDKException e) {
                errorCode = e.getErrorCode();
                return false;
            } catch (InnerException e) {
                errorCode = e.getErrorCode();
                return false;
            } catch (VideoGoNetSDKException e) {
                errorCode = e.getErrorCode();
                return false;
            }
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Dismissed first, so the early returns for session and hardware errors also close it.
            waitDialog.dismiss();

            if (result) {// 成功
                //关闭和开启，都是表示成功
                if (deviceInfo.getStatusInfo() != null) {
                    deviceInfo.getStatusInfo().setGlobalStatus(globalStatus);
                    DeviceRepository.saveDevice(deviceInfo, DeviceDataSource.DeviceFilter.STATUS).local();
                }
                showToast(globalStatus == 1 ? R.string.alarm_setted_success : R.string.alarm_setted_close_success);
                updateAlertViews();
            } else {
                // operation is appended to every tip. For example, a failed turn-on with 101014
                // shows the password-error text, a comma, then the open-failed text.
                String operation = globalStatus == 1
                        ? getString(R.string.detail_open_alarm_fail)
                        : getString(R.string.detail_close_alarm_fail);
                String tips;
                switch (errorCode) {
                    case 99991:
                    case 380203:
                    case 380204:
                    case 380209:
                    case 380212:
                    case 380213:
                        tips = getString(R.string.defence_network_fail) + ", " + operation;
                        break;
                    case 99995:
                    case 380123:
                    case 380125:
                        // These codes are told apart by the cached online flag: an offline device
                        // gets the not-online text, an online one gets the connect-failed text.
                        if (!deviceInfo.isOnline()) {
                            tips = getString(R.string.camera_not_online) + ", " + operation;
                        } else {
                            tips = getString(R.string.connect_fail) + ", " + operation;
                        }
                        break;
                    case 99997:
                        // Hands the error to ActivityUtil and returns early, so no toast is shown
                        // and no operation report is sent.
                        ActivityUtil.handleSessionException(HACDetectionAlertActivity.this);
                        return;
                    case 101014:
                        tips = getString(R.string.password_error) + ", " + operation;
                        break;
                    case 102020:
                        tips = getString(R.string.version_unsupport) + ", " + operation;
                        break;
                    case 106002:
                    case 380128:
                        // Hands the error to ActivityUtil and returns early, so no toast is shown
                        // and no operation report is sent.
                        ActivityUtil.handleHardwareError(HACDetectionAlertActivity.this);
                        return;
                    case 380121:
                        // Also sets the cached device status to 0 and saves it locally before
                        // showing the not-online text.
                        deviceInfo.setStatus(0);
                        DeviceRepository.saveDevice(deviceInfo).local();
                        tips = getString(R.string.camera_not_online) + ", " + operation;
                        break;
                    default:
                        // Any unlisted code gets CommonUtils' tip for it, with the unknown-error
                        // string as fallback.
                        tips = CommonUtils.getErrorTip(HACDetectionAlertActivity.this, R.string.unknow_error, errorCode) + ", " + operation;
                        break;
                }
                showToast(tips, errorCode, false);
            }

            // Reports 1 for turning on and 2 for turning off, with errorCode (0 on success). It
            // runs after success and after every failure except the two early returns.
            reportOperationFromActivity(DeviceInfoEx.getInstance(deviceInfo), globalStatus == 1 ? 1 : 2, errorCode);

        }
    }

    /**
     * True only when deviceInfo exists, defence support is 1 and protection-mode support is 0. For
     * example, supportDefence 1 with supportProtectionMode 2 gives false, and the switch section
     * is hidden.
     */
    public final boolean isDefenceAvailable() {
        return deviceInfo != null && deviceInfo.getSupports().getSupportDefence() == 1 &&
                deviceInfo.getSupports().getSupportProtectionMode() == 0;
    }

    /**
     * Called from initViews and after a successful defence change. It recomputes the visibility of
     * every section from deviceInfo, so it must run again after any cached change.
     */
    public final void updateAlertViews() {

        boolean isDefenceAvailable = isDefenceAvailable();
        if (isDefenceAvailable) {
            mDetectionAlertLly.setVisibility(View.VISIBLE);

            // With no schedule the row shows the not-set text; otherwise it shows on or off from
            // the schedule's enable flag.
            if (deviceInfo.getDefenceScheduleV2() != null) {
                alertTimeState.setText(getString(deviceInfo.getDefenceScheduleV2().getEnable() == 1 ?
                        R.string.on : R.string.off));
            } else {
                alertTimeState.setText(R.string.device_not_set);
            }
            // 设置布防按钮
            if (deviceInfo.isDefenceOn()) {
                detectionAlertButton.setBackgroundResource(R.drawable.switch_open);
            } else {
                detectionAlertButton.setBackgroundResource(R.drawable.switch_close);
            }
            // The schedule row gets its listener only here, so it stays unclickable while the
            // defence section is unavailable.
            alertTimeLayout.setOnClickListener(alertClickListener);
            if (deviceInfo.getSupports().getSupportDefencePlan() == 1) {
                alertTimeParentLayout.setVisibility(View.VISIBLE);
            } else {
                alertTimeParentLayout.setVisibility(View.GONE);
            }
        } else {
            mDetectionAlertLly.setVisibility(View.GONE);
            alertTimeParentLayout.setVisibility(View.GONE);
        }

        // 告警提示音
        if (deviceInfo != null && deviceInfo.getSupports().getSupportAlarmVoice() == 1 &&
                (deviceInfo.isDefenceOn() || deviceInfo.getSupports().getSupportProtectionMode() != 0)) {
            // The tone row shows when alarm voice support is 1 and either defence is on or
            // protection-mode support is non-zero. For example, defence off with protection mode 0
            // hides it.
            alertModeParentLayout.setVisibility(View.VISIBLE);
            // When the defence switch is hidden, the tip explains the tone. Otherwise the tip
            // keeps the text set by the layout.
            if (!isDefenceAvailable) {
                // 不支持布防开关时显示提示
                alertModeTip.setText(R.string.about_device_sound_mode_tip2);
            }
        } else {
            alertModeParentLayout.setVisibility(View.GONE);
        }

        // Same defence-on or protection-mode condition as the tone row, but without the
        // alarm-voice support check.
        if (deviceInfo != null && (deviceInfo.isDefenceOn() || deviceInfo.getSupports().getSupportProtectionMode() != 0)) {
            mNoDisturbParentLayout.setVisibility(View.VISIBLE);
        } else {
            mNoDisturbParentLayout.setVisibility(View.GONE);
        }
    }

    // 消息免打扰
    public final void updateNoDisturbButton() {
        // Expects a non-null deviceInfo. A missing record counts as off, which matches the
        // inversion in the click listener.
        mNoDisturbButton.setVisibility(View.VISIBLE);
        if (deviceInfo.getAlarmNoDisturb() != null && deviceInfo.getAlarmNoDisturb().getEnable() == 1) {
            mNoDisturbButton.setBackgroundResource(R.drawable.autologin_on);
        } else {
            mNoDisturbButton.setBackgroundResource(R.drawable.autologin_off);
        }
    }

    /**
     * 告警设置相关操作上报
     *
     * @param deviceInfoEx 设备对象
     * @param operation    操作类型，开启布防1，关闭布防2
     * @param errorCode    错误码，或者0//0成功
     */
    public final void reportOperationFromActivity(final DeviceInfoEx deviceInfoEx, final int operation, final int errorCode) {
        // Runs on the long pool, so the report call never blocks the main thread.
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                DeviceInfoCtrl.getInstance().reportDeviceOperationInfo(deviceInfoEx, operation, errorCode);
            }
        });
    }

    /**
     * Sets message no-disturb to params[0] (1 on, 0 off). On success it updates the in-memory
     * record, first creating one with the device serial if none exists, then redraws the button.
     */
    public class NoDisturbTask extends HikAsyncTask<Integer, Void, Boolean> {
        public Dialog waitDialog;
        public int errorCode = 0;
        public int enableValue;

        /**
         * Package-private, so the click listener can create it with activity.new NoDisturbTask().
         */
        NoDisturbTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            //弹框阻止用户操作
            waitDialog = new WaitDialog(HACDetectionAlertActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
            waitDialog.setCancelable(false);
            waitDialog.show();
        }

        @Override
        public Boolean doInBackground(Integer... params) {
            //网络连接判断
            enableValue = params[0];
            // enableValue is set first, so the failure message still knows which way the switch
            // was going.
            if (!NetworkUtil.isNetworkAvailable(HACDetectionAlertActivity.this)) {
                errorCode = 99991;
                return false;
            }
            try {
                // get() blocks this background thread until the repository call finishes. Only
                // VideoGoNetSDKException is caught and turned into a failure.
                AlarmNoDisturbRepository.configAlarmNoDisturb(deviceInfo.getDeviceSerial(), enableValue).get();
            } catch (VideoGoNetSDKException e) {
                e.printStackTrace();
                errorCode = e.getErrorCode();
                return false;
            }
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            waitDialog.dismiss();
            if (result) {
                if (deviceInfo.getAlarmNoDisturb() == null) {
                    AlarmNoDisturbInfo alarmNoDisturbInfo = new AlarmNoDisturbInfo();
                    alarmNoDisturbInfo.setDeviceSerial(deviceInfo.getDeviceSerial());
                    deviceInfo.setAlarmNoDisturb(alarmNoDisturbInfo);
                }
                deviceInfo.getAlarmNoDisturb().setEnable(enableValue);
                showToast(enableValue == 1 ? R.string.alarm_setted_success : R.string.alarm_setted_close_success);
                updateNoDisturbButton();
            } else {
                // Failures use one fixed text per direction, with errorCode passed to showToast;
                // there is no per-code mapping as in SetDetectionAlertTask.
                String tips = enableValue == 1 ? getString(R.string.detail_open_alarm_fail) : getString(R.string.detail_close_alarm_fail);
                showToast(tips, errorCode, false);
            }
        }
    }

    /**
     * 获取告警提示音
     */
    public class GetRemindVoiceTask extends HikAsyncTask<Void, Void, Boolean> {
        /**
         * errorCode starts at 100000 and is replaced by the exception's code on failure.
         * voiceInfos holds the remote list on success.
         */
        public int errorCode = 100000;
        public List<VoiceInfo> voiceInfos = null;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // While loading, only the spinner is shown. onPostExecute then shows either the state
            // and arrow, or the retry button.
            mAlertModeLoading.setVisibility(View.VISIBLE);
            mAlertModeRetry.setVisibility(View.GONE);
            alertModeState.setVisibility(View.GONE);
            mAlertModeArrow.setVisibility(View.GONE);
        }

        @Override
        public Boolean doInBackground(Void... params) {
            try {
                // remote() fetches the list from the server, not the cache.
                voiceInfos = VoiceInfoRepository.getVoiceInfo(deviceInfo.getDeviceSerial()).remote();
            } catch (VideoGoNetSDKException e) {
                errorCode = e.getErrorCode();
                LogUtil.e(TAG, errorCode + "," + e.getMessage());
                return false;
            }

            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                mAlertModeLoading.setVisibility(View.GONE);
                mAlertModeRetry.setVisibility(View.GONE);
                alertModeState.setVisibility(View.VISIBLE);
                mAlertModeArrow.setVisibility(View.VISIBLE);
                boolean hasGetVoice = false;
                // Looks for the voice whose id matches the device's current voice id. For example,
                // a status voice id of 3 and an entry with id 3 show that entry's name. If
                // active-defence support is 2 and the alarm light is 1, the alarm-light text is
                // appended after a stop mark.
                if (voiceInfos != null && voiceInfos.size() > 0 && deviceInfo.getStatusInfo() != null) {
                    for (VoiceInfo voiceInfo : voiceInfos) {
                        if (voiceInfo.getVoiceId() == deviceInfo.getStatusInfo().getVoiceId()) {
                            hasGetVoice = true;
                            if (deviceInfo.getSupports().getSupportActiveDefence() == 2 &&
                                    deviceInfo.getAlarmLight() == 1) {
                                alertModeState.setText(voiceInfo.getVoiceName() + getString(R.string.stop_punctuation) +
                                        getString(R.string.alarm_light));
                            } else {
                                alertModeState.setText(voiceInfo.getVoiceName());
                            }
                            break;
                        }
                    }
                }
                // No match covers an empty or null list, missing status info, or an unknown id. In
                // that case the cached sound mode is reset to 0, only the STATUS part is saved,
                // and the short warning-tone text is shown.
                if (!hasGetVoice) {
                    if (deviceInfo.getStatusInfo() != null) {
                        deviceInfo.getStatusInfo().setAlarmSoundMode(0);
                        DeviceRepository.saveDevice(deviceInfo, DeviceDataSource.DeviceFilter.STATUS).local();
                    }
                    alertModeState.setText(R.string.short_warningtone);
                }
            } else {
                mAlertModeLoading.setVisibility(View.GONE);
                mAlertModeRetry.setVisibility(View.VISIBLE);
                alertModeState.setVisibility(View.GONE);
                mAlertModeArrow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 重新获取电话告警状态
     */
    public final void loadTelAlarmStatus() {
        // The row's listener is removed while loading, so a tap cannot open the service before the
        // status arrives. Success adds it back; failure puts the listener on the retry button
        // instead.
        mTelAlarmLoading.setVisibility(View.VISIBLE);
        mTelAlarmRetry.setVisibility(View.GONE);
        mTelAlarmState.setVisibility(View.GONE);
        mTelAlarmArrow.setVisibility(View.GONE);
        mTelAlarmLayout.setOnClickListener(null);
        // The service status for type "TEL" arrives in onResult, or an error arrives in onError.
        UserRepository.getUserDeviceSpStatus(deviceInfo.getDeviceSerial(), "TEL").asyncRemote(new AsyncListener<Integer, VideoGoNetSDKException>() {

            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                mTelAlarmLoading.setVisibility(View.GONE);
                mTelAlarmRetry.setVisibility(View.VISIBLE);
                mTelAlarmState.setVisibility(View.GONE);
                mTelAlarmArrow.setVisibility(View.GONE);
                mTelAlarmRetry.setOnClickListener(alertClickListener);
            }

            @Override
            public void onResult(Integer integer, From from) {
                mTelAlarmLoading.setVisibility(View.GONE);
                mTelAlarmRetry.setVisibility(View.GONE);
                mTelAlarmState.setVisibility(View.VISIBLE);
                mTelAlarmArrow.setVisibility(View.VISIBLE);
                mTelAlarmLayout.setOnClickListener(alertClickListener);
                setTelAlarmState(integer);
            }
        });
    }

    /**
     * 根据数值设置电话告警状态的显示
     */
    public final void setTelAlarmState(int status) {
        // Any value outside 1 to 5, such as 0 or -1, falls to the not-opened text.
        switch (status) {
            case 1://未开通
                mTelAlarmState.setText(R.string.inactive);
                break;
            case 2://已到期
                mTelAlarmState.setText(R.string.expired);
                break;
            case 3://正常使用
                mTelAlarmState.setText(R.string.normal_using);
                break;
            case 4://已停用
                mTelAlarmState.setText(R.string.service_stopped);
                break;
            case 5://未关联用户
                mTelAlarmState.setText(R.string.unrelated);
                break;
            default:
                mTelAlarmState.setText(R.string.not_opened);
                break;
        }
    }

    /**
     * 获取本机的MacAddress（去掉冒号）
     */
    public final String getFormattedMacAddress() {
        // Returns null for a null or empty address. Otherwise it strips every colon, so
        // "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF".
        String macAddress = NetworkUtil.getMacAddress(this);
        if (!TextUtils.isEmpty(macAddress)) {
            return macAddress.replace(":", "");
        }
        return null;
    }

    // 供点击监听器访问的方法
    public static void toggleDefence(HACDetectionAlertActivity activity) {
        activity.showDefenceToggleDialog();
    }

    /**
     * Returns the live field, so the listener sees any change the tasks have made.
     */
    public static DeviceInfo getDeviceInfo(HACDetectionAlertActivity activity) {
        return activity.deviceInfo;
    }

    public static CameraInfo getCameraInfo(HACDetectionAlertActivity activity) {
        return activity.cameraInfo;
    }

    public static void reloadTelAlarmStatus(HACDetectionAlertActivity activity) {
        activity.loadTelAlarmStatus();
    }

    public static void showToastResId(HACDetectionAlertActivity activity, int resId) {
        activity.showToast(resId);
    }

    /**
     * The listener uses this to choose between the notice and set events for the telephone alarm
     * row.
     */
    public static boolean checkDefenceAvailable(HACDetectionAlertActivity activity) {
        return activity.isDefenceAvailable();
    }

    /**
     * The unchecked cast to T lets a checked throwable leave onCreate without being wrapped or
     * declared. The RuntimeException return type lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static performOnCreate call RootActivity's setPageKey on this instance.
     */
    private void super$setPageKey(int pageKey) {
        super.setPageKey(pageKey);
    }

    /**
     * Calls RootActivity.onCreate directly, skipping this class's override so the interceptor is
     * not entered again.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
