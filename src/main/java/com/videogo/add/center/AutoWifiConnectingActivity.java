/*
 * Runs the last stage of adding a camera. It sends the Wi-Fi credentials to the device, through
 * one-step sending, a sound-wave file, or an AP or manual-hotspot wait chosen by
 * AddStaticPrama.configMode. It then waits for the device to join Wi-Fi and the platform, binds it
 * to the account, and routes to follow-up setup screens. Progress is a state machine:
 * refreshView(int) records currentState, starts a SearchDeviceThread with a timeout and calls
 * showStateView, which swaps pages and starts a countdown that timerHandler ticks once a second.
 * refreshView(int, int, String) records errorState and draws failure pages, and retry() picks the
 * next step from that state. Discovery reports, search callbacks and the add thread all lead back
 * into refreshView, and configDone and platConnected stop a stage from being entered twice.
 */
package com.videogo.add.center;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.oblatix.utils.WifiSoundConfig;
import com.oblatix.xrouter.XRouter;
import com.hikvision.wifi.configuration.BaseUtil;
import com.hikvision.wifi.configuration.DeviceDiscoveryListener;
import com.hikvision.wifi.configuration.DeviceInfo;
import com.hikvision.wifi.configuration.OneStepWifiConfigurationManager;
import com.videogo.add.AutoWifiLineConnectPrepareActivity;
import com.videogo.add.AutoWifiPrepareStepOneActivity;
import com.videogo.add.ChooseDeviceConfigModeActivity;
import com.videogo.add.DeviceConfigPrama;
import com.videogo.add.GetPreViewAsytask;
import com.videogo.add.HCNETUtil;
import com.videogo.add.QrcodeWifiDialog;
import com.videogo.add.R;
import com.videogo.add.R2;
import com.videogo.add.ResetIntroduceActivity;
import com.videogo.add.ResetStepTwoActivity;
import com.videogo.add.WifiConfigHelper;
import com.videogo.add.WificonfigMediaManager;
import com.videogo.add.addDevice.IRealPlayControl;
import com.videogo.add.addDevice.SimpleRealPlayControl;
import com.videogo.add.apconfig.ApConfigPrepateActivity;
import com.videogo.add.apconfig.ApConnectDeviceActivity;
import com.videogo.add.apconfig.ApReconnectActivity;
import com.videogo.add.apconfig.ApReportUtil;
import com.videogo.add.configdevice.ConfigDeviceNameActivity;
import com.videogo.add.confwifi.GatherWifiInfoActivity;
import com.videogo.add.event.ApConfigBackEvent;
import com.videogo.add.event.ApDeviceWifiConfigSuccessEvent;
import com.videogo.add.http.AddRepository;
import com.videogo.add.log.AddOblatixSceneLog;
import com.videogo.add.log.AddOpt;
import com.videogo.add.log.CloudLogReport;
import com.videogo.add.log.DeviceAddReport;
import com.videogo.add.log.SDLogUtil;
import com.videogo.add.log.StaticUtil;
import com.videogo.add.seachDevice.SeriesNumSearchActivity;
import com.videogo.add.util.ConfigUtil;
import com.videogo.add.wificonfig.AutoWifiNetConfigActivity;
import com.videogo.add.wificonfig.ConnectDeviceWifiTipActivity;
import com.videogo.camera.CameraInfoEx;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.common.ActivityStack;
import com.videogo.common.HikAsyncTask;
import com.videogo.common.HikHandler;
import com.videogo.constant.Config;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.YSDeviceCategory;
import com.videogo.eventbus.add.DeviceAddSuccessEvent;
import com.videogo.eventbus.homepage.RefreshAllGroupEvent;
import com.videogo.eventbus.homepage.RefreshGroupListEvent;
import com.videogo.eventbus.unusedevent.ShareToFriendSuccessEvent;
import com.videogo.eventbus.videogoevent.AddGoResetPageEvent;
import com.videogo.eventbus.videogoevent.AddLineConnectModeEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.log.scene.SceneErrorLogInfo;
import com.videogo.log.scene.SceneOperationLogInfo;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceConfigInfo;
import com.videogo.permission.PermissionHelper;
import com.videogo.permission.PermissionWrapper;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.reactnative.eventemitter.RNDeviceEventEmitter;
import com.videogo.reactnative.navigator.RNDeviceAddNavigator;
import com.videogo.reactnative.navigator.RNDeviceSettingNavigator;
import com.videogo.reactnative.navigator.RNDeviceWatchNavigator;
import com.videogo.reactnative.navigator.RNShareDeviceNavigator;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.util.AddStaticPrama;
import com.videogo.util.AnimationUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ThreadManager;
import com.videogo.util.WebUtil;
import com.videogo.widget.common.SelectMenuDialog;
import com.videogo.widget.common.SingleEditText;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.xrouter.navigator.AddDeviceNavigator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

/**
 * The router registration lets other modules open this screen by path; the two lunch methods start
 * it with a plain Intent instead.
 */
@Route(path = "/adddevice/AutoWifiConnectingActivity", extras = 5)
public class AutoWifiConnectingActivity extends BaseActivity<AutoWifiConnectingContract.Presenter> implements AutoWifiConnectingContract.View {

    private static final String TAG = "AutoWifiConnectingActivity";
    /**
     * This is how many addDevice attempts addQueryStart makes before it shows the failure. The
     * field is static and mutable, so changing it affects every later add in the process.
     * Door-lock errors and DEVICE_HASBEEN_ADDED end the loop early whatever this value is.
     */
    public static int maxRetryCount = 3;

    public static final int SET_OPEN_ENABLE = 2;

    @BindView(R2.id.btnBack)
    public Button mBtnBack;
    @BindView(R2.id.cancel_btn)
    public Button mCancelBtn;
    @BindView(R2.id.btnRetry)
    public Button mErrorPageRetry;
    @BindView(R2.id.btn_voice_wave_finish)
    public Button mBtnVoiceWaveFinish;
    @BindView(R2.id.ckb_face_service_freen_open)
    public CheckBox mCkbFaceServiceFreenOpen;
    @BindView(R2.id.ll_face_service_freen_open)
    public LinearLayout mLlyFaceServiceFreenOpen;
    @BindView(R2.id.faceservice_tip)
    public TextView mFaceserviceTip;
    @BindView(R2.id.face_service_mgr)
    public TextView mHelp;
    @BindView(R2.id.face_service_mgr2)
    public TextView mHelp2;
    @BindView(R2.id.more_config_method)
    public TextView mMoreConfigMethod;
    @BindView(R2.id.more_config_method2)
    public TextView mMoreConfigMethod2;
    @BindView(R2.id.add_wifi_save_qrcode)
    public TextView mAddWifiSaveQrcode;
    /**
     * This is the step icon. startBreathAnimation pulses it and clearAnimation stops it, and each
     * state swaps its image. When a live preview starts on the success page, the surrounding
     * mAnimationLly is hidden.
     */
    @BindView(R2.id.addStepOneAnimation)
    public ImageView mImgAnimation;
    @BindView(R2.id.animation_layout)
    public RelativeLayout mAnimationLly;
    @BindView(R2.id.device_added_tip)
    public LinearLayout mDeviceAddedTipLayout;
    // textview
    @BindView(R2.id.tvTitle)
    public TextView mTvTitle;
    @BindView(R2.id.tvStatus)
    public TextView mTvStatus;
    @BindView(R2.id.tv_status_failed)
    public TextView mTvStatusFailed;
    @BindView(R2.id.tv_voice_wave_status)
    public TextView mTvVoiceWaveStatus;
    @BindView(R2.id.tv_voice_wave_tip)
    public TextView mTvVoiceWaveTip;
    @BindView(R2.id.tvMeshFailed)
    public TextView tvMeshFailed;

    /**
     * This debug text view is made visible only when Config.LOGGING is set. The countdown's
     * device-to-device error query appends its results or its error code here.
     */
    @BindView(R2.id.test_info_tv)
    public TextView mTestInfoTv;

    // 设备添加页面
    @BindView(R2.id.page_add_device)
    public LinearLayout mPageAddDevice;
    // 线缆连接  提示页面
    @BindView(R2.id.page_wire_connect)
    public LinearLayout mPageLinePrepare;
    // 错误提示页面
    @BindView(R2.id.page_error)
    public LinearLayout mPageError;
    /**
     * The countdown is stored as plain digits in this view's text. timerHandler parses it every
     * tick, onBackPressed checks whether it is visible, and onOfflineWifiConfigFinished reads it
     * to decide whether to keep polling. Its postDelayed is also used to schedule the delayed
     * getDeviceInfo calls.
     */
    @BindView(R2.id.tvTimer)
    public TextView mTimer;
    /**
     * This view mirrors mTimer's count on the sound-wave page. showStateView seeds it with 60 for
     * STATUS_WIFI, and after that each tick copies the new value into it.
     */
    @BindView(R2.id.sound_wave_timer)
    public TextView mSoundWaveTimer;
    @BindView(R2.id.btnFinish)
    public Button mBtnFinish;
    @BindView(R2.id.deleteDeviceTip)
    public TextView tvDeleteDeviceTip;
    @BindView(R2.id.tvShareDeviceTip)
    public TextView tvShareDeviceTip;

    @BindView(R2.id.extra_line)
    public View mExtraElse;

    @BindView(R2.id.btnConfigModeAp)
    public Button btnConfigModeAp;

    @BindView(R2.id.add_wifi_connect_failed_tip)
    public TextView mApWifiConnectFailedQTip;

    // 声波配置Layout
    @BindView(R2.id.page_voice_wave_config)
    public LinearLayout mPageVoiceWaveConfig;
    // 声波波纹动画view
    @BindView(R2.id.voice_wave_animation)
    public View mVoiceWaveAnimation;
    /**
     * This row offers smart distribution on the success page when needSmartDistribution holds.
     * addInnerName passes its checked state to the presenter only while the row is visible.
     */
    @BindView(R2.id.vgp_smart_distribution)
    public ViewGroup mVgpSmartDistribution;
    @BindView(R2.id.cb_smart_distribution)
    public CheckBox mCkbSmartDistribution;

    /**
     * This overlay holds the AP complex-network tip. While it is visible it consumes touches,
     * onBackPressed closes it and re-enters the wave-config wait, and onStart does not resume
     * configuration.
     */
    @BindView(R2.id.page_ap_net_complex)
    public LinearLayout mPageApNetComplex;

    /**
     * These are progress states held in currentState. onStop tears down work only in STATUS_WIFI
     * and STATUS_WAVE_CONFIG, and onStart re-enters only those two. Error states share
     * currentState but also set errorState, which is what retry() switches on.
     */
    private static final int STATUS_WIFI        = 100;

    //声波配置进行中
    private static final int STATUS_WAVE_CONFIG  = 106;
    //绑定账号
    private static final int STATUS_REGISTING 	= 101;

    //添加设备
    private static final int STATUS_ADDING_CAMERA = 102;

    /**
     * This is the success state. It is reached through the add thread's MESSAGE_DEVICE_LOGIN, and
     * also directly from onCreate when fromPage is 1 or 2. updateViewByErrorInfo reuses its view
     * for a device the user already owns.
     */
    private static final int STATUS_ADD_CAMERA_SUCC = 103;

    //手机手动连接热点提示
    private static final int STATUS_CONNECT_HOTSPOT_MANUALLY = 107;
    //设备已经手动连接上了WiFi，通知平台设备已经连接上热点，开始添加设备
    private static final int STATUS_DEVICE_HOTSPOT_CONNECTED = 108;

    /**
     * These are error states passed to refreshView(int, int, String). Each one draws a failure
     * page and reports the attempt, except ERROR_STATE_CONNECT_PLAT with a door-lock code. retry()
     * later decides the next step from whichever of them is stored.
     */
    private static final int ERROR_STATE_CONNECT_WIFI = 1000;
    private static final int ERROR_STATE_CONNECT_REGIST = 1001;
    private static final int ERROR_STATE_CONNECT_PLAT = 1002;
    private static final int ERROR_STATE_HOT_SPOT = 1003;
    private static final int ERROR_STATE_HOT_SPOT_TIMEOUT = 1004;

    // 设备没上线重试
    private static final int DEVICE_ERROR                = 99991;
    //已被人添加
    private static final int DEVICE_ADDED_BY_OTHERS      = 102002;
    //device not exist
    private static final int DEVICE_NOT_EXIST2           = 102000;
    //设备不在线
    private static final int DEVICE_NOT_ONLINE           = 102003;
    //设备类型没有找到，需要更新
    private static final int DEVICE_TYPE_NOT_ADAPT        = 102004;
    //自己已添加该设备
    private static final int DEVICE_HASBEEN_ADDED        = 105000;
    //添加所有权结束的，已被别人添加
    private static final int DEVICE_ADDED_BY_OTHERS_CLIENT        = 105001;
    //验证码错误
    private static final int DEVICE_VERIFYCODE_ERROR     = 105002;
    //设备未激活
    private static final int DEVICE_NOT_ACTIVATED        = 102022;

    /**
     * The add thread posts these codes to messageHandler, so success and failure handling leave
     * the pool thread.
     */
    private static final int MESSAGE_DEVICE_LOGIN = 10;
    private static final int MESSAGE_DEVICE_EXCEPTION  = 12;

    /**
     * Holds the device and Wi-Fi parameters for this run: serial, verify code, SSID, password and
     * mode flags. The verify code changes during the flow: it is cleared before the prompt dialog,
     * set from AP config or user input, and emptied again on a verify-code error.
     */
    public DeviceConfigPrama configParam;

    /**
     * Holds the capabilities and tip texts for the device type. init falls back to
     * AddStaticPrama.devceConfigInfo when the parameters lack it, and the result can still be
     * null, so most uses check for null first.
     */
    public DeviceConfigInfo deviceConfigInfo;

    /**
     * The device record on the account side. It is set by a successful add, by a repository
     * lookup, or by getDeviceInfo, and stays null until one of them succeeds. The preview, the
     * cloud check and the follow-up routing all read it.
     */
    public com.videogo.model.v3.device.DeviceInfo deviceInfo;

    /**
     * Sends the credentials and runs device discovery. init creates it,
     * stopConfigAndBonjour(false) sets it to null, and resetAdingCamera creates it again when it
     * finds it null.
     */
    public OneStepWifiConfigurationManager wifiConfigManager;
    public String gatewayIp;
    public LocalInfo localInfo;
    /**
     * Used only for the delayed AP failure tip. cancelApTipTimer cancels it and sets it to null.
     */
    public Timer timer;

    public IRealPlayControl realPlayControl;

    public MediaPlayer mediaPlayer;

    /**
     * Taken in resetAdingCamera so the app receives the multicast packets that discovery relies
     * on. stopBonjourOnThread releases it on the calling thread before the background stop work
     * begins.
     */
    public WifiManager.MulticastLock multicastLock;

    /**
     * The current server-side search for the device. Each progress state cancels the previous
     * search and, outside device-setting runs, starts its own with a matching timeout. Its error
     * code and description feed the error pages and onWifiAddCompleted.
     */
    public SearchDeviceThread searchThread;

    /**
     * Only refreshView(int, int, String) writes this field, and retry() reads it to pick the
     * recovery step.
     */
    public int errorState = 0;

    public boolean configDone = false;// 配置wifi完成（通知设备wifi信息并断开连接）
    public boolean platConnected = false;// 接收到platConnect通知  标识设备连接平台

    /**
     * These are timestamps in epoch milliseconds; zero means the event has not happened in the
     * current attempt. Entering STATUS_WIFI resets wifiConnectTime, platConnectTime and
     * platAddTime, and onWifiAddCompleted derives the report values from them.
     */
    public long wifiConnectTime = 0;
    public long platConnectTime = 0;
    public long searchEndTime;
    public long platAddTime = 0;
    public long configStartTime = 0;

    /**
     * Set when the user quits from the exit dialog or cancels the verify-code prompt.
     * onWifiAddCompleted then reports an add result of -2 instead of a failure code.
     */
    public boolean cancelledByUser = false;

    /**
     * Holds the platform error code of the last failure, or -1 when there is none. It decides
     * whether the binding failure page offers retry, which stat event "next step" sends, and the
     * fallback add result in the report.
     */
    public int addErrorCode = -1;

    /**
     * Holds the state last passed to either refreshView overload, or -1 before the first call.
     */
    public int currentState = -1;

    public WificonfigMediaManager mediaManager = new WificonfigMediaManager();

    /**
     * Stays true until the first onStart finishes. This stops onStart from re-entering the state
     * onCreate has just entered, and lets the sound-wave thread create a player before the
     * lifecycle has reached STARTED.
     */
    public boolean firstStart = true;

    public boolean verifyCodeError = false;

    /**
     * Set by retry() just before it opens device activation. onResume clears the flag and runs
     * configFirst once, when the user comes back.
     */
    public boolean resumeConfigPending;

    /**
     * Holds the result of CheckCloundService. shouldOpenCloudService requires it to be true.
     */
    public boolean freeToOpenCloud = false;

    /**
     * Set only by a successful offline status check. For runs started from device settings, it
     * makes onWifiAddCompleted report success whatever the search and add results were.
     */
    public boolean offlineConfigDone = false;

    // 倒计时
    public Handler timerHandler = new HikHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A tick that arrives while the activity is finishing is dropped without reposting,
            // which ends the countdown chain.
            if (isFinishing()) {
                return true;
            }
            // Each tick lowers the number in the text of msg.obj by one and reposts itself one
            // second later while the result is 0 or more. For example, "60" becomes "59" after the
            // first tick and reaches "0" after sixty ticks, after which nothing is reposted.
            // releaseCountTimer removes pending ticks before it blanks the text, so no tick has to
            // parse an empty string.
            if (msg.what == 0) {
                TextView timerView = (TextView) msg.obj;
                int time = Integer.parseInt(timerView.getText().toString()) - 1;
                if (time >= 0) {
                    timerView.setText("" + time);
                    mSoundWaveTimer.setText("" + time);
                    Message next = timerHandler.obtainMessage();
                    next.what = 0;
                    next.obj = timerView;
                    timerHandler.sendMessageDelayed(next, 1000);
                }
                // In config mode 11 with a friend serial set, the platform is asked for the
                // device-to-device config error twice, when 20 and then 10 seconds are left. The
                // answer goes to the debug view and to the add report, and a failure only appends
                // its error code to the debug view.
                if ((time == 20 || time == 10) && AddStaticPrama.configMode == 11
                        && !TextUtils.isEmpty(AddStaticPrama.friendSerial)) {
                    AddRepository.deviceBetweenError(AddStaticPrama.friendSerial, 0, configParam.getDeviceId())
                            .asyncRemote(new AsyncListener<String, VideoGoNetSDKException>() {
                                @Override
                                public void onError(VideoGoNetSDKException e) {
                                    mTestInfoTv.append("\n请求失败:" + e.getErrorCode());
                                }

                                @Override
                                public void onResult(String errorInfo, From from) {
                                    mTestInfoTv.append("\n设备间配网错误信息:" + errorInfo);
                                    DeviceAddReport.getInstance().setDevBetweenError(errorInfo);
                                }
                            });
                }
            }
            return true;
        }
    });

    /**
     * Each found device is handed to deviceFoundHandler as message 0 instead of being handled on
     * the discovery callback's thread. Lost devices are ignored, and errors are only logged.
     */
    public DeviceDiscoveryListener discoveryListener = new DeviceDiscoveryListener() {
        @Override
        public void onDeviceFound(DeviceInfo info) {
            Message message = new Message();
            message.what = 0;
            message.obj = info;
            deviceFoundHandler.sendMessage(message);
        }

        @Override
        public void onError(String errorMsg, int errorCode) {
            LogUtil.errorLog(TAG, errorMsg + "errorCode:" + errorCode);
        }

        @Override
        public void onDeviceLost(DeviceInfo info) {
        }
    };

    // 处理bonjour发现的设备状态
    public Handler deviceFoundHandler = new HikHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (isFinishing()) {
                return true;
            }
            // Only reports whose serial equals configParam's device id count. A WIFI state stops
            // the sending, leaving discovery on, and moves to STATUS_REGISTING. A PLAT state
            // cancels the search, stops discovery and moves to STATUS_ADDING_CAMERA. The two flags
            // turn repeated reports of the same state into no-ops.
            if (msg.what == 0) {
                DeviceInfo info = (DeviceInfo) msg.obj;
                if (info != null && info.getState() != null) {
                    if (configParam.getDeviceId() != null && configParam.getDeviceId().equals(info.getSerialNo())) {
                        if ("WIFI".equals(info.getState().name())) {
                            // A search callback may already have set configDone, and in that case
                            // a late WIFI report is ignored here too.
                            if (configDone) {
                                return true;
                            }
                            configDone = true;
                            LogUtil.debugLog(TAG, "接收到设备连接上wifi信息 " + info);
                            wifiConnectTime = System.currentTimeMillis();
                            // Only the sending stops here. Discovery and the manager stay alive so
                            // that the later PLAT report can still arrive.
                            stopConfigOnThread();
                            refreshView(STATUS_REGISTING);
                        } else if ("PLAT".equals(info.getState().name())) {
                            if (platConnected) {
                                return true;
                            }
                            platConnected = true;
                            LogUtil.debugLog(TAG, "接收到设备连接上PLAT信息 " + info);
                            LogUtil.debugLog(TAG, "接收到设备连接上PLAT信息 进入STATUS_ADDING_CAMERA ");
                            platConnectTime = System.currentTimeMillis();
                            // The REGISTING search is no longer needed. Its own success callback
                            // would return early anyway, because platConnected is now set.
                            cancelSearchTask();
                            stopBonjourOnThread();
                            refreshView(STATUS_ADDING_CAMERA);
                        }
                    }
                } else {
                    LogUtil.debugLog(TAG, "接收到无效的bonjour信息 为空");
                }
            }
            return true;
        }
    });

    /**
     * Receives the add thread's results. For MESSAGE_DEVICE_EXCEPTION, arg1 carries the platform
     * error code and obj carries the server message.
     */
    public HikHandler messageHandler = new HikHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (isFinishing()) {
                return true;
            }
            switch (msg.what) {
                case MESSAGE_DEVICE_LOGIN:
                    handleAddCameraSuccess();
                    break;
                case MESSAGE_DEVICE_EXCEPTION:
                    handleDeviceException(msg.arg1, (String) msg.obj);
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    /**
     * Starts the screen with extras the caller built. FLAG_ACTIVITY_NEW_TASK is added when the
     * context is not an Activity, because Android requires that flag to start an activity from
     * such a context.
     */
    public static void lunch(Context context, Bundle bundle){
        Intent intent = new Intent(context, AutoWifiConnectingActivity.class);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Passes the parameters as a Parcels-wrapped extra. init tries this form first and rebuilds
     * from plain intent extras only when it is absent.
     */
    public static void lunch(Context context, DeviceConfigPrama deviceConfigPrama){
        Intent intent = new Intent(context, AutoWifiConnectingActivity.class);
        intent.putExtra("com.videogo.EXTRA_DEVICECONFIGPRAMA", Parcels.wrap(deviceConfigPrama));
        context.startActivity(intent);
    }

    /**
     * Supplies the menu entries for showMoreMethodlist and hasMoreMethod. An empty result hides
     * the "more methods" link on failure pages and makes showMoreMethodlist return without opening
     * a dialog.
     */
    private List<String> getMoreMethod() {
        return new ArrayList<>();
    }

    /**
     * Must run before any state is entered, because nearly every later method reads configParam
     * and deviceConfigInfo.
     */
    public final void init(){
        configParam = Parcels.unwrap(getIntent().getParcelableExtra("com.videogo.EXTRA_DEVICECONFIGPRAMA"));
        // When the Parcels extra is absent, the parameters are rebuilt from the intent. The device
        // config and device type are then filled from AddStaticPrama where the intent does not
        // carry them.
        if(configParam == null){
            configParam = new DeviceConfigPrama(getIntent());
            deviceConfigInfo = configParam.getDeviceConfigration();
            if (deviceConfigInfo == null)
                deviceConfigInfo = AddStaticPrama.devceConfigInfo;
            if (TextUtils.isEmpty(configParam.getDeviceType()))
                configParam.setDeviceType(AddStaticPrama.mDeviceType);
        }else {
            deviceConfigInfo = configParam.getDeviceConfigration();
        }
        localInfo = LocalInfo.getInstance();

        // 获取当前网络ip地址
        try {
            // If reading the address fails, the error is only printed and gatewayIp stays null.
            // The manager below is still created with that value.
            gatewayIp = BaseUtil.getMaskIpAddress(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 创建配网manager
        wifiConfigManager = new OneStepWifiConfigurationManager(this, gatewayIp);
        //当前连接wifi
        WifiManager w = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        if (w != null) {
            PrivacyMethod.getConnectionInfo(w);
        }
    }

    /**
     * Underlines the link texts through HTML and builds the face-service tip with a coloured
     * "more" suffix. The listeners for these links are attached elsewhere.
     */
    public final void initUI() {
        mAddWifiSaveQrcode.setText(Html.fromHtml("<u>" + getResources().getString(R.string.add_save_device_qrcode) + "</u>"));
        mHelp.setText(Html.fromHtml("<u>" + getResources().getString(R.string.auto_wifi_more_help) + "</u>"));
        mHelp2.setText(Html.fromHtml("<u>" + getResources().getString(R.string.auto_wifi_more_help) + "</u>"));

        // mHelp2 gets its listener once, here. mHelp gets its listener again each time
        // showStateView draws a Wi-Fi or registration failure.
        mHelp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RNDeviceAddNavigator.startRnNetConfigErrorHelp(AutoWifiConnectingActivity.this, null, isDepandable());
            }
        });

        mMoreConfigMethod.setText(Html.fromHtml("<u>" + getResources().getString(R.string.more_config_mode) + "</u>"));

        mMoreConfigMethod2.setText(Html.fromHtml("<u>" + getResources().getString(R.string.more_config_mode) + "</u>"));

        new SpannableString(getResources().getString(R.string.cloud_service_tip_content));
        mTvTitle.setText(R.string.auto_wifi_title_add_device);
        mFaceserviceTip.setText(Html.fromHtml(getString(R.string.freeoren_faceservice_tip, "<font color= \"#128EE9\">"
                + getString(R.string.more) + ">></font>")));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This is the result of GatherWifiInfoActivity, which showQrcodeConfig starts with request
        // code 52. On OK, timing restarts and the flow goes straight to STATUS_REGISTING without
        // sending. Device-setting runs, which start no search, also poll the device status eight
        // seconds later.
        if (requestCode == 52 && resultCode == RESULT_OK) {
            DeviceAddReport.getInstance().initTime();
            configStartTime = System.currentTimeMillis();
            refreshView(STATUS_REGISTING);
            if (configParam.isFromDeviceSetting()) {
                mTimer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getDeviceInfo();
                    }
                }, 8000);
            }
        }
    }


    @Override
    public void onBackPressed() {
        CharSequence text = mBtnFinish.getText();
        String finishBtnText = text.toString();
        // The cases are checked in this order. First, the AP complex overlay closes, returns to
        // the wave-config wait and reschedules the 30-second tip. Second, a visible "next step" or
        // "complete" button makes Back do nothing. Third, a visible cancel button cancels. Fourth,
        // a running countdown or a visible sound-wave page, with no error page showing, asks
        // before quitting. Otherwise the screen closes.
        if (mPageApNetComplex.getVisibility() == View.VISIBLE){
            mPageApNetComplex.setVisibility(View.GONE);
            refreshView(STATUS_WAVE_CONFIG);
            mApWifiConnectFailedQTip.setVisibility(View.GONE);
            scheduleApFailedTip();
        } else if (mBtnFinish.getVisibility() == View.VISIBLE && (finishBtnText.equals(getString(R.string.next_step)) || finishBtnText.equals(getString(R.string.complete_txt)))) {
            // do nothing
        } else if (mCancelBtn.getVisibility() == View.VISIBLE) {
            cancelAdingCamera();
        } else if(mPageAddDevice.getVisibility() == View.VISIBLE && mTimer.getVisibility() == View.VISIBLE && mPageError.getVisibility() != View.VISIBLE){
            showRetry();
        } else if (mPageVoiceWaveConfig.getVisibility() == View.VISIBLE && mPageError.getVisibility() != View.VISIBLE){
            showRetry();
        } else {
            // Sets the search screen's static forceRefresh flag, logs the quit, and finishes the
            // earlier setup screens before this one.
            SeriesNumSearchActivity.forceRefresh = true;
            AddOblatixSceneLog.sceneLog(SceneOperationLogInfo.builder().sceneInfo(AddOpt.CONFIG_CENTER_QUIT).build());
            // 清空堆栈
            deleteInitActivity();
            finish();
        }
    }

    /**
     * Any failure of the free face-service check only hides the offer; no error is shown.
     */
    @Override
    public void onCheckFaceserviceFreeopenFailed(VideoGoNetSDKException e){
        LogUtil.debugLog(TAG,"onCheckFaceserviceFreeopenFailed"
                +e.getResultDes()+","+e.getErrorCode());
        mLlyFaceServiceFreenOpen.setVisibility(View.GONE);
    }

    @Override
    public void onCheckFaceserviceFreeopenSuccess(boolean isFree){
        // A free offer is shown already ticked, so addInnerName requests OPEN_FACE_SERVICE unless
        // the user unticks it.
        if (isFree){
            mLlyFaceServiceFreenOpen.setVisibility(View.VISIBLE);
            mCkbFaceServiceFreenOpen.setChecked(true);
        }else {
            mLlyFaceServiceFreenOpen.setVisibility(View.GONE);
        }
    }

    /**
     * The annotation uses R2 ids because ButterKnife needs compile-time constants in library
     * modules. The body compares against R.id values, because those are what getId returns at run
     * time.
     */
    @OnClick({R2.id.btnBack, R2.id.cancel_btn, R2.id.btnFinish, R2.id.btnLineConnetOk, R2.id.btnRetry, R2.id.send_voice_wave,
            R2.id.btn_voice_wave_finish, R2.id.faceservice_tip, R2.id.more_config_method, R2.id.more_config_method2,
            R2.id.btnConfigModeAp, R2.id.add_wifi_connect_failed_tip, R2.id.ap_complex_reset,
            R2.id.ap_complex_config_network, R2.id.add_wifi_save_qrcode})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnBack) {
            onBackPressed();
        } else if (id == R.id.cancel_btn) {
            // 点击“取消”
            cancelAdingCamera();
        } else if (id == R.id.btnRetry) {
            // 重试
            HikStat.onEvent(this, HikAction.ACTION_adddevice_wifi_again);
            retry();
        } else if (id == R.id.btnLineConnetOk) {
            DeviceAddReport.getInstance().initTime();
            DeviceAddReport.getInstance().setConfigMode(DeviceAddReport.CFG_MODE_WIRELESS);
            finishToNextStep();
        } else if (id == R.id.btn_voice_wave_finish || id == R.id.btnFinish) {
            // The shared finish button's action depends on its current text, which the state views
            // set. Comparing against localized strings means any change to those texts also
            // changes the branch taken.
            if (mBtnFinish.getText().toString().equals(getString(R.string.next_step))) {
                // DEVICE_HASBEEN_ADDED only changes which stat event is sent; both paths continue
                // through addInnerName.
                if (addErrorCode == DEVICE_HASBEEN_ADDED) {
                    HikStat.onEvent(this, HikAction.ACTION_Wifi_account_finish);
                } else {
                    HikStat.onEvent(this, HikAction.ACTION_Wifi_finish_finish);
                }
                addInnerName();
            } else if (mBtnFinish.getText().toString().equals(getString(R.string.complete_txt))) {
                HikStat.onEvent(this, HikAction.ACTION_Wifi_account_finish);
                ActivityUtil.goToMainTab(this, true);
            } else if (mBtnFinish.getText().toString().equals(getString(R.string.auto_wifi_heard_wifi_voice))) {
                HikStat.onEvent(this, HikAction.ACTION_Wifi_hear_sucess);
                stopConfigOnThread();
                refreshView(STATUS_REGISTING);
            } else if (mBtnFinish.getText().toString().equals(getString(R.string.auto_wifi_see_blue_light))) {
                HikStat.onEvent(this, HikAction.ACTION_Wifi_light_flash);
                stopConfigOnThread();
                refreshView(STATUS_REGISTING);
            } else if (mBtnFinish.getText().toString().equals(getString(R.string.auto_wifi_heard_register_success))) {
                HikStat.onEvent(this, HikAction.ACTION_Wifi_hear_register_sucess);
                stopBonjourOnThread();
                refreshView(STATUS_ADDING_CAMERA);
            } else if (mBtnFinish.getText().toString().equals(getString(R.string.retry))) {
                // 重试
                retry();
            }
        } else if (id == R.id.send_voice_wave) {
            startVoiceWaveConfig();
        } else if (id == R.id.faceservice_tip) {
            HikStat.onEvent(19051);
            checkFaceService();
        } else if (id == R.id.btnConfigModeAp) {
            HikStat.onEvent(15126);
            AddOblatixSceneLog.sceneLog(SceneOperationLogInfo.builder().sceneInfo(AddOpt.CONFIG_CENTER_CHOOSE_AP_CONFIG).build());
            gotoApConfig();
        } else if (id == R.id.more_config_method || id == R.id.more_config_method2) {
            AddOblatixSceneLog.sceneLog(SceneOperationLogInfo.builder().sceneInfo(AddOpt.CONFIG_CENTER_MORE_CONFIG_METHOD).build());
            HikStat.onEvent(15127);
            showMoreMethodlist();
        } else if (id == R.id.add_wifi_connect_failed_tip) {
            AddOblatixSceneLog.sceneLog(SceneOperationLogInfo.builder().sceneInfo(AddOpt.CONFIG_CENTER_CLICK_T14).build());
            switchDeviceToApWMode();
        } else if (id == R.id.ap_complex_reset){
            AddOblatixSceneLog.sceneLog("config_center-click_incorrect-pwd");
            // Adds one to the report's wrong-password user count and flags a password error, then
            // goes to AP config or to the reset guide.
            DeviceAddReport.getInstance().setWifiUserErr(DeviceAddReport.getInstance().getWifiUserErr() + 1);
            DeviceAddReport.getInstance().setWifiPwdErr(1);
            jumpToResetThreeStep();
        } else if (id == R.id.ap_complex_config_network){
            AddOblatixSceneLog.sceneLog("config_center-click_science");
            RNDeviceAddNavigator.startRnNetConfigErrorHelp(this, null, isDepandable());
        } else if (id == R.id.add_wifi_save_qrcode) {
            HikStat.onEvent(19109);
            // Once storage permission is granted, the QR image at barcode_temp is moved to
            // "<serial>_qrcode.jpg" in the same folder and added to the gallery. Any existing
            // target file is deleted first so the renamed file can take its place. If no temporary
            // file is left but the jpg exists from an earlier save, success is shown without
            // writing again.
            PermissionWrapper.INSTANCE.requestExternalStoragePermission(this, getString(R.string.add_request_storage_permission_resion_qrcode), new PermissionHelper.PermissionListener() {
                @Override
                public void permissionGranted(int requestCode) {
                    String qcodePath = LocalInfo.getFilePath() + "/barcode_temp";
                    String fileName = configParam.getDeviceId() + "_qrcode";
                    String imagePath = LocalInfo.getFilePath() + "/" + fileName + ".jpg";
                    File imagePathFile = new File(qcodePath);
                    if (imagePathFile.exists()) {
                        File f = new File(imagePath);
                        if (f.exists()) {
                            f.delete();
                        }

                        if (imagePathFile.renameTo(f)) {
                            showToast(R.string.add_save_device_qrcode_tip);
                            insertImage(imagePath, fileName);
                        } else {
                            showToast(R.string.save_fail);
                        }
                    } else if (new File(imagePath).exists()){
                        showToast(R.string.add_save_device_qrcode_tip);
                    } else {
                        showToast(R.string.save_fail);
                    }
                }

                @Override
                public void permissionRationale(int requestCode) {
                }

                @Override
                public void permissionSetting(int requestCode) {
                }

                @Override
                public void permissionCancel(int requestCode) {
                }

                @Override
                public void permissionDenied(int requestCode) {
                }

            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auto_wifi_connecting);
        ActivityStack.getInstance().addSingleActivity(AutoWifiConnectingActivity.class.getName(), this);
        // Views must be bound before init, initUI and the state views touch them. Registering only
        // when not already registered avoids the exception EventBus throws on a second
        // registration of the same subscriber.
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Keeping the screen on stops the display timeout from triggering onStop, which would tear
        // down the sending and the countdown. The volume keys then control the music stream that
        // the sound-wave player uses.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        init();
        initUI();
        // The presenter must exist before configFirst or the success state runs, since both paths
        // reach getPresenter().
        setPresenter(new AutowifiConnectingPresenter(this, this));

        // A manually entered verify code is reported as -1 and otherwise as 1. An entry from
        // device settings is reported as 1 and otherwise as 0.
        DeviceAddReport.getInstance().setDeviceInfo(configParam.getDeviceId(),
                configParam.getDeviceType(), configParam.getDeviceVersion(),
                configParam.isManualVerifyCode() ? -1 : 1, configParam.isFromDeviceSetting()?1:0);
        //进入配置流程
        AddOblatixSceneLog.sceneLog("config_center-enter");

        DeviceAddReport.getInstance().setConfigMode(AddStaticPrama.configMode);
        LogUtil.debugLog(TAG, "configMode:" + AddStaticPrama.configMode);

        // Entries with fromPage 1 or 2 skip configuration completely. They take the locally stored
        // device record if there is one and show the success state at once, without sending or
        // searching.
        if(configParam.getFromPage() == 1 || configParam.getFromPage() == 2){
            DeviceAddReport.getInstance().setConfigMode(DeviceAddReport.CFG_MODE_SEARCH);
            //从设置页过来的
            com.videogo.model.v3.device.DeviceInfo device = DeviceRepository
                    .getDevice(configParam.getDeviceId(), DeviceDataSource.ALL_FILTER).local();
            if(device != null){
                deviceInfo = device;
            }
            refreshView(STATUS_ADD_CAMERA_SUCC);
        }else {
            configFirst();
        }

        // The clickable spans sit at fixed character offsets, so they depend on the exact wording
        // of the string resources. For a 30-character delete tip, the first span covers characters
        // 21 to 24 (length-9 up to length-5, end exclusive) and the second covers characters 14 to
        // 17.
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.request_device_delete_tip));
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                DeleteDeviceGuideActivity.lunch(AutoWifiConnectingActivity.this,
                        AddStaticPrama.deviceCategory,AddStaticPrama.nvrDeviceInfo);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.theme_color));
                ds.setUnderlineText(false);
            }
        }, spannableString.length()-9, spannableString.length()-5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                RNDeviceAddNavigator.startRnReleaseDevice(AutoWifiConnectingActivity.this, configParam.getDeviceId());
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.theme_color));
                ds.setUnderlineText(false);
            }
        }, 14, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpans on this view receive taps.
        tvDeleteDeviceTip.setMovementMethod(LinkMovementMethod.getInstance());
        tvDeleteDeviceTip.setText(spannableString);

        // The share span covers the last four characters; for a 20-character text that is
        // characters 16 to 19.
        spannableString = new SpannableString(getResources().getString(R.string.request_device_share_tip));
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                RNShareDeviceNavigator.startShareDeviceList(AutoWifiConnectingActivity.this);
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.theme_color));
                ds.setUnderlineText(false);
            }
        }, spannableString.length()-4, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvShareDeviceTip.setMovementMethod(LinkMovementMethod.getInstance());
        tvShareDeviceTip.setText(spannableString);

        HCNETUtil.unbindDeviceWifi();

        mCkbSmartDistribution.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    HikStat.onEvent(19295, configParam.getDeviceId());
            }
        });

        // The debug info view is shown only in logging builds.
        if(Config.LOGGING) mTestInfoTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AddOblatixSceneLog.sceneComplete();
        // Stops the countdown, the AP tip timer, the search and discovery so that none of their
        // callbacks reach the destroyed activity. The EventBus registration made in onCreate is
        // removed last.
        realPlayControl = null;
        if (null != timerHandler) {
            timerHandler.removeMessages(0);
        }
        releaseCountTimer();
        cancelApTipTimer();
        cancelSearchTask();
        stopBonjourOnThread();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * This presenter callback comes after service enablement. The per-service results are not
     * inspected, and the flow moves on to the next setting either way.
     */
    @Override
    public void onEnableServiceResult(Map<AutoWifiConnectingContract.ServiceOpt, Boolean> serviceOpt) {
        jumpToNextSetting();
    }

    /**
     * A share finished elsewhere ends the add: the preview stops and the app goes to the main tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShareToFriendSuccessEvent event) {
        finishAddDevice();
    }

    //将设备切换至AP模式的点击事件处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddGoResetPageEvent event) {
        // A request to switch the device to AP mode is recorded as a complex-network case before
        // going to AP config or to the reset guide.
        DeviceAddReport.getInstance().setWifiComplex(1);
        jumpToResetThreeStep();
    }

    /**
     * Coming back from AP config shows the Wi-Fi failure page with error code 0, which also sends
     * the report.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ApConfigBackEvent event) {
        refreshView(ERROR_STATE_CONNECT_WIFI, 0, "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ApDeviceWifiConfigSuccessEvent event) {
        // AP config delivered the device's verify code, which addQueryCamera will use. The
        // 90-second wave-config wait then begins.
        configParam.setVerifycode(event.mVerifyCode);
        refreshView(STATUS_WAVE_CONFIG);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddLineConnectModeEvent event) {
        connectToLine();
    }

    @Override
    public void onOfflineWifiConfigFinished(boolean success) {
        // Called with the device status result, and with false when getDeviceInfo cannot fetch the
        // device. Success marks both stages done, shows the finished page, and asks every group to
        // refresh.
        if (success){
            AddOblatixSceneLog.sceneLog("config_center-add_succ_offline");
            configDone = true;
            platConnected = true;
            refreshView(STATUS_DEVICE_HOTSPOT_CONNECTED);
            offlineConfigDone = true;
            EventBus.getDefault().post(new RefreshAllGroupEvent(true));
        }else {
            // On failure, polling repeats every five seconds while the countdown still has time.
            // For example, with mTimer at "40", getDeviceInfo runs again; at "0", or with blank
            // text parsed as 0, discovery stops and the error page follows the reported mode. AP
            // modes 2, 6, 7 and 8 give ERROR_STATE_HOT_SPOT, Wi-Fi modes 1 and 3 give
            // ERROR_STATE_CONNECT_WIFI, and any other mode gives the hotspot timeout.
            mTimer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int time;
                    try {
                        time = Integer.valueOf(mTimer.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        time = 0;
                    }
                    if (time > 0) {
                        getDeviceInfo();
                    }else {
                        stopBonjourOnThread();
                        AddOblatixSceneLog.sceneLog("config_center-add_fail_offline");
                        int configMode = DeviceAddReport.getInstance().getConfigMode();
                        if (isApConfigMode(configMode)) {
                            refreshView(ERROR_STATE_HOT_SPOT, 0, "");
                        }else if (isWifiConfigMode(configMode)) {
                            refreshView(ERROR_STATE_CONNECT_WIFI, 0, "");
                        }else {
                            refreshView(ERROR_STATE_HOT_SPOT_TIMEOUT, 0, "");
                        }
                    }
                }
            }, 5000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the preview that onStop stopped, if the success page created one.
        if(realPlayControl != null && realPlayControl.getmRealPlayMgr() != null){
            realPlayControl.startRealPlay(null);
        }

        // Set by retry() before device activation; configuration starts again from the top once
        // the user returns.
        if(resumeConfigPending){
            resumeConfigPending = false;
            configFirst();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // After a stop in STATUS_WIFI or STATUS_WAVE_CONFIG, the same state is entered again,
        // which restarts the countdown, the search and, for STATUS_WIFI, the sending from scratch.
        // This is skipped on the first start, because onCreate has just entered the state, and
        // while the AP overlay is showing.
        if (!firstStart && (currentState == STATUS_WIFI || currentState == STATUS_WAVE_CONFIG)&& mPageApNetComplex.getVisibility() != View.VISIBLE) {// 唤醒屏幕后继续自动配置
            refreshView(currentState);
        }

        firstStart = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (realPlayControl != null) {
            realPlayControl.stopRealPlay(false);
        }
        // Only the two configuration states are torn down here. The binding and success states
        // keep their search and countdown while the screen is stopped.
        if (currentState == STATUS_WIFI || currentState == STATUS_WAVE_CONFIG) {
            releaseCountTimer();
            cancelSearchTask();
            stopBonjourOnThread();

            releaseMediaPlayer();
        }

        // The local voice prompts stop whatever the state.
        if (mediaManager != null) {
            mediaManager.stopPlayVoice();
        }
    }

    /**
     * 退出配置提示
     */
    public final void showRetry(){
        // Asks before abandoning the run, with binding-specific wording while in
        // STATUS_ADDING_CAMERA.
        String desc = getString(R.string.auto_wifi_dialog_connecting_msg);
        if(currentState == STATUS_ADDING_CAMERA)
            desc = getString(R.string.auto_wifi_dialog_binding_msg);

        new EZDialog.Builder(this)
                .setMessage(desc)
                .setPositiveButton(R.string.update_exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AddOblatixSceneLog.sceneLog(SceneOperationLogInfo.builder().sceneInfo(AddOpt.CONFIG_CENTER_QUIT).build());
                        // Marks a user cancel so the report records -2, and sends the report
                        // before leaving. Device-setting runs close their setup screens; other
                        // runs clear the stack back to the search screen.
                        cancelledByUser = true;
                        onWifiAddCompleted();
                        SeriesNumSearchActivity.forceRefresh = true;
                        if (configParam.isFromDeviceSetting()) {
                            deleteInitActivity();
                        }else {
                            ActivityStack.getInstance().clerarTop(SeriesNumSearchActivity.class);
                        }
                        finish();
                    }
                })
                .setNegativeButton(R.string.wait, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    public final void updateHelpVisibility() {
        if (deviceConfigInfo != null && deviceConfigInfo.getYsDeviceCategory() == YSDeviceCategory.IPC) {
            mHelp.setVisibility(View.VISIBLE);
        } else {
            mHelp.setVisibility(View.GONE);
        }
    }

    public final void showInputCameraVerifyCodeDlg() {
        // The code is cleared first so that the confirm handler sees only what the user typed.
        configParam.setVerifycode(null);

        View view = LayoutInflater.from(this).inflate(R.layout.verifycode_layout, null);
        final SingleEditText passwordEdit = (SingleEditText) view.findViewById(R.id.new_password);
        passwordEdit.setFocusable(true);
        TextView message = (TextView) view.findViewById(R.id.message1);
        if (!verifyCodeError) {
            message.setText(R.string.realplay_verifycode_error_message0);
        }
        EZDialog.Builder builder = new EZDialog.Builder(AutoWifiConnectingActivity.this);
        builder.setTitle(R.string.camera_detail_verifycode_error_title);
        builder.setView(view);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelledByUser = true;
                onWifiAddCompleted();
                ActivityStack.getInstance().clerarTop(SeriesNumSearchActivity.class);
                hideInputMethod(passwordEdit);
            }
        });
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // An empty entry reopens this dialog through isVerifycodeOK, and anything else
                // starts the add thread. Cancel reports a user cancel and clears the stack back to
                // the search screen.
                configParam.setVerifycode(passwordEdit.getText().toString());
                if (isVerifycodeOK(configParam.getVerifycode())) {
                    addQueryStart();
                } else {
                    configParam.setVerifycode("");
                }
            }
        });

        // The dialog is shown only while the activity is alive. Since Back cannot dismiss it, the
        // user has to confirm or cancel. Resizing for the soft input keeps the field visible.
        if (!isFinishing()) {
            Dialog dlg = builder.create();
            dlg.setCancelable(false);
            dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            dlg.show();
        }
    }

    /**
     * Builds the menu from getMoreMethod and routes the choice by comparing its label with three
     * strings: wired connection, QR-code config, or installation service. An unmatched label does
     * nothing.
     */
    public final void showMoreMethodlist() {
        List<String> moreMethod = getMoreMethod();
        if (moreMethod.size() <= 0) {
            return;
        }
        final String[] methods = new String[moreMethod.size()];
        if (moreMethod.size() > 0) {
            for (int i = 0; i < moreMethod.size(); i++) {
                methods[i] = moreMethod.get(i);
            }
        }
        new SelectMenuDialog(this, true, methods, new SelectMenuDialog.OnSelectListener() {
            @Override
            public void onSelect(SelectMenuDialog dialog, int which) {
                if (methods[which].equals(getString(R.string.auto_wifi_line_connect))) {
                    AddOblatixSceneLog.sceneLog(SceneOperationLogInfo.builder()
                            .sceneInfo(AddOpt.CONFIG_CENTER_CHOOSE_WIRELESS).build());
                    connectToLine();
                } else if (methods[which].equals(getString(R.string.scan_wifi_config))) {
                    AddOblatixSceneLog.sceneLog(SceneOperationLogInfo.builder()
                            .sceneInfo(AddOpt.CONFIG_CENTER_CHOOSE_SCAN_QRCODE).build());
                    HikStat.onEvent(14021);
                    showQrcodeConfig();
                } else if (methods[which].equals(getString(R.string.erection_service_tip))) {
                    AddOblatixSceneLog.sceneLog(SceneOperationLogInfo.builder()
                            .sceneInfo(AddOpt.CONFIG_CENTER_CHOOSE_ERECTION_SERVICE).build());
                    HikStat.onEvent(19059);
                    jumpToErectionService();
                }
            }
        }).show();
    }

    // 开始一键配网并监听设备上线
    public final void resetAdingCamera() {
        // Starts one sending attempt. It takes a multicast lock, clears both stage flags, and
        // starts sound-wave playback for devices that support it. It then starts one-step sending
        // and discovery on a pool thread. A new lock is created on every call and released by
        // stopBonjourOnThread.
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        multicastLock = wifi.createMulticastLock("videogo_multicate_lock");
        multicastLock.setReferenceCounted(true);
        multicastLock.acquire();
        configDone = false;
        platConnected = false;

        //执行声波配置流程
        if(configParam.isSupportSoudWave()) startVoiceWaveConfig();

        // In logging builds the network part runs only when isDebugSendSadp is set.
        if (Config.LOGGING && !configParam.isDebugSendSadp()) {
            return;
        }
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.infoLog(TAG,
                        "searchCameraBySN(3)当前线程是否在主线程 = " + (Thread.currentThread() == Looper.getMainLooper().getThread()));

                // The manager is built again here because stopBonjourOnThread sets it to null
                // after stopping it.
                if (wifiConfigManager == null) {// 获取当前网络ip地址
                    gatewayIp = BaseUtil.getMaskIpAddress(getApplicationContext());
                    wifiConfigManager = new OneStepWifiConfigurationManager(AutoWifiConnectingActivity.this, gatewayIp);
                }
                String mWifiPassword = configParam.getWifiPassword();
                // An empty password is replaced with a fixed placeholder before sending.
                if (TextUtils.isEmpty(mWifiPassword)) {
                    mWifiPassword = "smile";
                }
                // The timing arguments are passed exactly as given. The result code is only logged
                // and does not prevent discovery from starting.
                int startResult = wifiConfigManager.startConfig(configParam.getWiwiSSid(), mWifiPassword,
                        5, 200, 0, 10, 20, 10, 20, 200, 1000, 200, 1000);
                if (startResult == 2) {
                    LogUtil.debugLog(TAG, "开始向网关地址: " + gatewayIp + "发送数据.");
                    LogUtil.debugLog(TAG, "T1  = " + System.currentTimeMillis() + ",开始配置到开始发送udp耗费时间 ："
                            + (System.currentTimeMillis() - configStartTime) + "ms");
                } else if (startResult == 3) {
                    LogUtil.debugLog(TAG, "调用发送接口: 参数异常");
                } else if (startResult == 1) {
                    LogUtil.debugLog(TAG, "正在发送，请稍候...");
                }

                // Discovery starts only while the activity is alive and the connection type is 3.
                // A failure to start it is printed, and the log line after it is written anyway.
                if (!isFinishing() && NetworkUtil.getConnectionType(AutoWifiConnectingActivity.this) == 3 && wifiConfigManager != null) {
                    try {
                        wifiConfigManager.startBonjour(discoveryListener);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                LogUtil.debugLog(TAG, "startBonjour....成功");
            }
        });
    }

    /**
     * Picks the first step from AddStaticPrama.configMode. Modes 1 and 3 send over Wi-Fi, and
     * modes 2, 6, 7 and 8 wait for AP config with a delayed tip. Any other mode goes to the manual
     * hotspot wait, with a back button instead of cancel. Device-setting runs start no search, so
     * they also poll the device status after eight seconds.
     */
    public final void configFirst() {
        int configMode = AddStaticPrama.configMode;
        if (configMode == 1 || configMode == 3) {
            startAutoWifiConfig();
        } else if (configMode == 2 || configMode == 6 || configMode == 7 || configMode == 8) {
            refreshView(STATUS_WAVE_CONFIG);
            scheduleApFailedTip();
        } else {
            finishToNextStep();
            mBtnBack.setVisibility(View.VISIBLE);
            mCancelBtn.setVisibility(View.GONE);
        }

        if (configParam.isFromDeviceSetting()){
            deviceInfo = DeviceRepository.getDevice(configParam.getDeviceId(),
                    DeviceDataSource.ALL_FILTER).local();
            mTimer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getDeviceInfo();
                }
            }, 8000);
        }
    }

    // 添加成功后显示预览画面
    public final void startRealPlayPreview() {
        // Plays a preview only for devices that have channels and are not watches. A
        // single-channel device uses camera 1, a multi-channel device uses camera 0 only with
        // multi-screen support, and otherwise there is no preview. The step icon is hidden only
        // once a camera is found.
        if (deviceInfo != null && deviceInfo.getChannelNumber() > 0 && deviceInfo.getYsDeviceCategory() != YSDeviceCategory.Watch) {
            CameraInfo camera;
            if (deviceInfo.getChannelNumber() == 1) {
                camera = deviceInfo.getCamera(1);
            } else if (deviceInfo.getSupports().getSupportMultiScreen() == 1) {
                camera = deviceInfo.getCamera(0);
            } else {
                camera = null;
            }
            if (camera != null) {
                mAnimationLly.setVisibility(View.GONE);
                realPlayControl = new SimpleRealPlayControl(this, DeviceInfoEx.getInstance(deviceInfo), CameraInfoEx.getInstance(camera));
                realPlayControl.startRealPlay(null);
            }
        }
    }

    public final void startVoiceWaveConfig() {
        // The tip is updated on the calling thread. A new thread then writes a wave file encoding
        // the SSID and password and plays it.
        showVoiceWaveLayout();
        new Thread(new Runnable() {
            public int runCount = 0;

            @Override
            public void run() {
                runCount++;
                String filePath = LocalInfo.getFilePath() +"/voicemsg.wav";
                byte [] password = WifiConfigHelper.getWifiConfigPassword(AutoWifiConnectingActivity.this,
                        configParam.getWiwiSSid(), configParam.getWifiPassword());
                LogUtil.debugLog(TAG,"startVoiceWaveConfig password length:" + password.length);
                // A null SSID is encoded as empty bytes. The generator's return value is only
                // logged.
                LogUtil.debugLog(TAG,"startVoiceWaveConfig 生成声波文件：" + WifiSoundConfig.generateWifiConfigWave(filePath,
                        (TextUtils.isEmpty(configParam.getWiwiSSid())?"":configParam.getWiwiSSid()).getBytes(), password, 0));
                // The player of an earlier send is released before this one takes its place, and
                // none is made once a stop has left the Wi-Fi step or the screen.
                synchronized (AutoWifiConnectingActivity.this) {
                    releaseMediaPlayer();
                    if (isFinishing() || currentState != STATUS_WIFI
                            || !firstStart && !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                        return;
                    }
                    mediaPlayer = new MediaPlayer();
                }
                try {
                    mediaPlayer.setDataSource(filePath);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setLooping(false);
                    // Both completion and error restart the same player, so the wave repeats until
                    // releaseMediaPlayer stops it and clears the field.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (mediaPlayer != null) {
                                mediaPlayer.start();
                            }
                        }
                    });
                    mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            if (mediaPlayer != null) {
                                mediaPlayer.start();
                            }
                            return false;
                        }
                    });
                    // A failure in prepare is logged and start is still attempted. Anything thrown
                    // during setup or start ends the thread with only a log line.
                    try {
                        mediaPlayer.prepare();
                    } catch (Throwable e) {
                        LogUtil.errorLog(TAG,e.toString());
                    }
                    mediaPlayer.start();
                }  catch (Throwable e) {
                    LogUtil.debugLog(TAG,"播放器设置声音失败：" + e.toString());
                }
            }
        }).start();
    }

    /************************************* ap配网提示 **********************************/
    public final void scheduleApFailedTip(){
        // The tip is scheduled only when the parameters support AP and the device config plays
        // sound tips. Each call creates a new Timer that cancelApTipTimer can stop.
        if (configParam.isSupportAp()) {
            if(deviceConfigInfo != null && deviceConfigInfo.isSupportSoundTips()){
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        mApWifiConnectFailedQTip.post(new Runnable() {
                            @Override
                            public void run() {
                                // After 30 seconds the tip is posted to the UI thread. It is shown
                                // only if the flow is still in STATUS_WAVE_CONFIG, so leaving that
                                // state earlier silences it.
                                if(isFinishing())return;
                                if (currentState ==  STATUS_WAVE_CONFIG ) {
                                    DeviceConfigInfo.dealTextView(deviceConfigInfo,mApWifiConnectFailedQTip,"T14",getString(R.string.add_wifi_connect_failed),true);
                                }
                            }
                        });
                    }
                },30000);
            }
        }
    }

    /**
     * Releases the multicast lock at once, then stops sending and discovery on a pool thread and
     * drops the manager. The method is synchronized on the activity, as are the other stop and
     * player methods.
     */
    public final synchronized void stopBonjourOnThread() {
        if (multicastLock != null) {
            multicastLock.release();
            multicastLock = null;
        }
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                long startCostTime = System.currentTimeMillis();
                stopConfigAndBonjour(false);
                LogUtil.debugLog(TAG, "stopBonjourOnThread .cost time = " + (System.currentTimeMillis() - startCostTime) + "ms");
            }
        });
        LogUtil.debugLog(TAG,"stopBonjourOnThread ..................");
    }

    /**
     * 停止配网
     */
    public final synchronized void stopConfigOnThread() {
        // Stops the sending only. Discovery and the manager stay alive, so a PLAT report can still
        // be received.
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                long startCostTime = System.currentTimeMillis();
                stopConfigAndBonjour(true);
                LogUtil.debugLog(TAG, "stopConfigOnThread .cost time = " + (System.currentTimeMillis() - startCostTime) + "ms");
            }
        });
    }

    /**
     * Pending ticks are removed before the text is blanked, so no queued tick parses an empty
     * string.
     */
    public final void releaseCountTimer() {
        timerHandler.removeMessages(0);
        mTimer.setText("");
    }

    /**
     * 释放播放声音
     */
    public final synchronized void releaseMediaPlayer() {
        // Synchronized on the activity, the same monitor the sound-wave thread holds while it
        // swaps players, so a release cannot interleave with a new player being assigned. Errors
        // from stop or release are logged, and the field is cleared anyway.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (Throwable e) {
                LogUtil.errorLog(TAG, "", e);
            }
            mediaPlayer = null;
        }
    }

    /**
     * Cancels the pending AP tip, if any, so that later calls start from a null timer.
     */
    public final void cancelApTipTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public final void showVoiceWaveLayout() {
        DeviceConfigInfo.dealTextView(deviceConfigInfo, mTvVoiceWaveStatus, "T6", getString(R.string.voice_wave_sending_tip));
        DeviceConfigInfo.dealTextView(deviceConfigInfo, mBtnVoiceWaveFinish, "T7", "");
        mTvVoiceWaveTip.setVisibility(View.GONE);
        mVoiceWaveAnimation.setVisibility(View.VISIBLE);
    }

    // 显示AP配网复杂网络提示页
    public final void switchDeviceToApWMode() {
        // Stops the AP tip, the search and discovery, and shows the Wi-Fi failure page, which also
        // sends the report. The complex-network overlay is then laid over that page. Its touch
        // listener consumes every touch, so the page underneath cannot be used until Back or an
        // overlay button.
        cancelApTipTimer();
        cancelSearchTask();
        stopBonjourOnThread();
        refreshView(ERROR_STATE_CONNECT_WIFI, 0, "");
        mPageApNetComplex.setVisibility(View.VISIBLE);
        mPageApNetComplex.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mTvTitle.setText(R.string.ap_config_failed_tip);
    }

    /**
     * 添加摄像头
     */
    public void addQueryCamera(){
        // The verify code is masked in the log. With no code, the user is asked for one before
        // adding.
        LogUtil.debugLog(TAG, "添加摄像头： mVerifyCode = " + (TextUtils.isEmpty(configParam.getVerifycode()) ? "" : "******"));
        if (!TextUtils.isEmpty(configParam.getVerifycode())) {
            addQueryStart();
        } else {
            LogUtil.debugLog(TAG, "添加摄像头： showInputCameraVerifyCodeDlg mVerifyCode = " + configParam.getVerifycode());
            showInputCameraVerifyCodeDlg();
        }
    }

    /**
     * Runs on the handler after MESSAGE_DEVICE_LOGIN. It shows the success state and then starts
     * the preview task for the device record.
     */
    public void handleAddCameraSuccess() {
        refreshView(STATUS_ADD_CAMERA_SUCC);
        new GetPreViewAsytask(deviceInfo, null).execute();
    }

    /**
     * The first tick comes one second later, so the starting number stays on screen for a full
     * second.
     */
    public final void startTimer() {
        Message message = timerHandler.obtainMessage();
        message.what = 0;
        message.obj = mTimer;
        timerHandler.sendMessageDelayed(message, 1000);
    }

    // 上报配网结果
    public final void onWifiAddCompleted() {
        // Builds the add report. The discovery value is 1 if either discovery timestamp was set,
        // and -1 otherwise. The Wi-Fi result is 1 when the search error code is 0, the code itself
        // otherwise, or -1 without a search. The add result is -2 on a user cancel, 1 once
        // platAddTime is set, -3 after a positive search error, and otherwise addErrorCode. For
        // example, a search that failed with code 5 and no add gives a Wi-Fi result of 5 and an
        // add result of -3.
        DeviceAddReport report = DeviceAddReport.getInstance();
        int result = -1;
        report.setBonjour(wifiConnectTime <= 0L && platConnectTime <= 0L ? -1 : 1);
        if (searchThread != null) {
            result = searchThread.getSearchErrorCode() == 0 ? 1 : searchThread.getSearchErrorCode();
        }
        int addResult;
        // 取消的情况应该是-2
        if (cancelledByUser){
            addResult = -2;
        }else if (platAddTime > 0){
            addResult = 1;
        } else if (searchThread != null && searchThread.getSearchErrorCode() > 0) {
            addResult = -3;
        } else {
            addResult = addErrorCode;
        }
        // For device-setting runs, a successful offline status check overrides both results to 1.
        if (configParam.isFromDeviceSetting() && offlineConfigDone) {
            addResult = 1;
            result = 1;
        }
        DeviceAddReport.getInstance().setWifiResult(result);
        DeviceAddReport.getInstance().setAddResult(addResult);
        // The HC AP config path is reported as HC AP mode, overriding the mode set earlier.
        if (isHcApConfig())
            DeviceAddReport.getInstance().setConfigMode(DeviceAddReport.CFG_MODE_HC_AP);

        DeviceAddReport.getInstance().report();
    }

    /**
     * Reports an add that came through a dealer, with the serial, the current time in seconds and
     * the user name. Nothing is sent when there is no dealer id, and the reply is ignored.
     */
    public final void reportDealerAddOnline() {
        if (!TextUtils.isEmpty(AddStaticPrama.dealerId)) {
            AddRepository.deviceDealerAddOnline(AddStaticPrama.dealerId, configParam.getDeviceId(), System.currentTimeMillis() / 1000L, LocalInfo.getInstance().getRealUserName())
                    .asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
                        @Override
                        public void onResult(Boolean aBoolean, From from) {

                        }
                    });
        }
    }

    /**
     * 重试
     */
    public final void retry() {
        // The retry button reads "activate device" only after a DEVICE_NOT_ACTIVATED failure. In
        // that case the user is sent to activation, and configFirst runs again on resume.
        if(mErrorPageRetry.getText().equals(getString(R.string.title_activate_device))){
            resumeConfigPending = true;
            RNDeviceAddNavigator.openDeviceAuth(this, configParam.getDeviceId());
            return;
        }
        // Each error state goes back to the step that failed. Device-setting runs start no search,
        // so they also poll the status after eight seconds for the Wi-Fi and registration steps,
        // and after five seconds for binding and the hotspot.
        switch (errorState) {
            case ERROR_STATE_CONNECT_WIFI:
                AddOblatixSceneLog.sceneLog(SceneOperationLogInfo.builder().sceneInfo(AddOpt.CONFIG_CENTER_WIFI_RETRY).build());
                HikStat.onEvent(this, HikAction.ACTION_Wifi_retry);
                refreshView(STATUS_WIFI);
                if (configParam.isFromDeviceSetting()) {
                    mTimer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getDeviceInfo();
                        }
                    }, 8000);
                }
                break;
            case ERROR_STATE_CONNECT_REGIST:
                AddOblatixSceneLog.sceneLog(SceneOperationLogInfo.builder().sceneInfo(AddOpt.CONFIG_CENTER_REGIST_RETRY).build());
                refreshView(STATUS_REGISTING);
                if (configParam.isFromDeviceSetting()) {
                    mTimer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getDeviceInfo();
                        }
                    }, 8000);
                }
                break;
            case ERROR_STATE_CONNECT_PLAT:
                // 添加设备
                AddOblatixSceneLog.sceneLog(SceneOperationLogInfo.builder().sceneInfo(AddOpt.CONFIG_CENTER_ADD_RETRY).build());
                HikStat.onEvent(this, HikAction.ACTION_Wifi_register_retry);
                configStartTime = System.currentTimeMillis();
                // The device found earlier is cleared so that STATUS_ADDING_CAMERA searches again
                // instead of adding straight away.
                if (searchThread != null) {
                    searchThread.setSearchDevice(null);
                }
                refreshView(STATUS_ADDING_CAMERA);
                if (configParam.isFromDeviceSetting()) {
                    mTimer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getDeviceInfo();
                        }
                    }, 5000);
                }
                break;
            case ERROR_STATE_HOT_SPOT:
                AddOblatixSceneLog.sceneLog(SceneOperationLogInfo.builder().sceneInfo(AddOpt.CONFIG_CENTER_WIFI_RETRY).build());
                jumpToResetThreeStep();
                break;
            case ERROR_STATE_HOT_SPOT_TIMEOUT:
                // In mesh-join mode a hotspot timeout goes to AP config or to the reset guide,
                // instead of starting another wait.
                if (AddStaticPrama.isJoinMeshMode) {
                    jumpToResetThreeStep();
                    return;
                }
                refreshView(STATUS_CONNECT_HOTSPOT_MANUALLY);
                if (configParam.isFromDeviceSetting()) {
                    mTimer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getDeviceInfo();
                        }
                    }, 5000);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 根据状态刷新界面
     */
    public final void showStateView(int state) {
        // Only views and the countdown change here; refreshView starts searches and sending. Every
        // call first hides the AP overlay and the mesh tip, shows a blank status and stops the
        // countdown, so each state starts its own count.
        mPageApNetComplex.setVisibility(View.GONE);
        mTvStatus.setVisibility(View.VISIBLE);
        mTvStatus.setText("");
        tvMeshFailed.setVisibility(View.GONE);
        releaseCountTimer();
        switch (state) {
            case STATUS_WIFI: {
                // Devices that support sound waves get the wave page with its own timer. Others
                // get the step icon page, with a local voice prompt unless the device plays its
                // own sound tips.
                if (configParam.isSupportSoudWave()) {
                    mPageVoiceWaveConfig.setVisibility(View.VISIBLE);
                    mPageAddDevice.setVisibility(View.GONE);
                } else {
                    mPageVoiceWaveConfig.setVisibility(View.GONE);
                    mPageAddDevice.setVisibility(View.VISIBLE);
                    String tip = getString(R.string.auto_wifi_step1_tip3);
                    if (deviceConfigInfo != null && !deviceConfigInfo.isSupportSoundTips()) {
                        mediaManager.playVoiceLocal(this, R.raw.add_1);
                    }
                    DeviceConfigInfo.dealTextView(deviceConfigInfo, mTvStatus, "T8", tip);
                    DeviceConfigInfo.dealTextView(deviceConfigInfo, mBtnFinish, "T7", "");
                    mAnimationLly.setVisibility(View.VISIBLE);
                    mImgAnimation.setImageResource(R.drawable.icon_wifi_wifi_settings_2x);
                    startBreathAnimation(mImgAnimation);
                }
                mPageError.setVisibility(View.GONE);
                mPageLinePrepare.setVisibility(View.GONE);
                mTvTitle.setText(R.string.auto_wifi_title_step1);
                // Sixty seconds, the same length as the search refreshView(STATUS_WIFI) starts.
                mTimer.setText(String.valueOf(60));
                mTimer.setVisibility(View.VISIBLE);
                mSoundWaveTimer.setText(String.valueOf(60));
                startTimer();
                break;
            }
            case STATUS_REGISTING: {
                mPageAddDevice.setVisibility(View.VISIBLE);
                mPageError.setVisibility(View.GONE);
                mPageLinePrepare.setVisibility(View.GONE);
                mPageVoiceWaveConfig.setVisibility(View.GONE);
                mTvTitle.setText(R.string.auto_wifi_title_step2);
                String tip = getString(R.string.auto_wifi_step2_tip2);
                if (deviceConfigInfo != null && !deviceConfigInfo.isSupportSoundTips()) {
                    mediaManager.playVoiceLocal(this, R.raw.add_2);
                }
                DeviceConfigInfo.dealTextView(deviceConfigInfo, mTvStatus, "T9", tip);
                DeviceConfigInfo.dealTextView(deviceConfigInfo, mBtnFinish, "T10", "");
                mImgAnimation.setImageResource(R.drawable.icon_oblatix_wifi_settings_2x);
                startBreathAnimation(mImgAnimation);
                // Thirty seconds, the same length as the registration search.
                mTimer.setText("30");
                mTimer.setVisibility(View.VISIBLE);
                startTimer();
                break;
            }
            case STATUS_ADDING_CAMERA:
                mPageAddDevice.setVisibility(View.VISIBLE);
                mPageError.setVisibility(View.GONE);
                mPageLinePrepare.setVisibility(View.GONE);
                mPageVoiceWaveConfig.setVisibility(View.GONE);
                mTvTitle.setText(R.string.auto_wifi_title_step3);
                mTvStatus.setText(R.string.auto_wifi_binding);
                if (deviceConfigInfo != null && !deviceConfigInfo.isSupportSoundTips()) {
                    mediaManager.playVoiceLocal(this, R.raw.add_3);
                }
                mImgAnimation.setImageResource(R.drawable.icon_account_wifi_settings_2x);
                startBreathAnimation(mImgAnimation);
                mBtnFinish.setVisibility(View.GONE);
                // The binding countdown is 30 seconds, while the binding search is started without
                // a timeout argument.
                mTimer.setText("30");
                mTimer.setVisibility(View.VISIBLE);
                startTimer();
                break;
            case STATUS_ADD_CAMERA_SUCC:
                // The save-QR link appears only when AddStaticPrama asks for it.
                mAddWifiSaveQrcode.setVisibility(AddStaticPrama.showSaveQrcode ? View.VISIBLE : View.GONE);
                mPageAddDevice.setVisibility(View.VISIBLE);
                mPageError.setVisibility(View.GONE);
                mPageLinePrepare.setVisibility(View.GONE);
                mPageVoiceWaveConfig.setVisibility(View.GONE);
                mTimer.setVisibility(View.GONE);
                mBtnBack.setVisibility(View.GONE);
                mBtnFinish.setVisibility(View.VISIBLE);
                // Device-setting runs finish with "complete", which goes to the main tab. Other
                // runs show "next step", which continues through addInnerName.
                if (configParam.isFromDeviceSetting()) {
                    mBtnFinish.setText(R.string.complete_txt);
                    mTvTitle.setText(R.string.complete_txt);
                } else {
                    mBtnFinish.setText(R.string.next_step);
                    mTvTitle.setText(R.string.auto_wifi_title_add_device);
                }
                mediaManager.playVoiceLocal(this, R.raw.add_4);
                clearAnimation(mImgAnimation);
                mImgAnimation.setImageResource(R.drawable.add_finish_2x);
                mTvStatus.setText(R.string.device_wifi_connecting_success);
                if (needSmartDistribution()) {
                    HikStat.onEvent(19291, configParam.getDeviceId());
                    mVgpSmartDistribution.setVisibility(View.VISIBLE);
                    mCkbSmartDistribution.setChecked(true);
                } else {
                    mVgpSmartDistribution.setVisibility(View.GONE);
                }
                startRealPlayPreview();
                break;
            case STATUS_WAVE_CONFIG:
            case STATUS_CONNECT_HOTSPOT_MANUALLY: {
                // The wave-config wait lasts 90 seconds and the manual hotspot wait 60, but modes
                // 10 and 11 use 90 for both. For example, mode 4, which configFirst sends through
                // finishToNextStep, counts down from 60, while mode 10 counts down from 90.
                // refreshView uses the same values for the search timeouts.
                int timeout = state == STATUS_WAVE_CONFIG ? 90 : 60;
                int configMode = AddStaticPrama.configMode;
                if (configMode == 10 || configMode == 11) {
                    timeout = 90;
                }
                mPageAddDevice.setVisibility(View.VISIBLE);
                mPageError.setVisibility(View.GONE);
                mPageLinePrepare.setVisibility(View.GONE);
                mPageVoiceWaveConfig.setVisibility(View.GONE);
                mTvTitle.setText(R.string.auto_wifi_title_ap_step1);
                mTvStatus.setText(R.string.ap_config_wait);
                if (deviceConfigInfo != null && !deviceConfigInfo.isSupportSoundTips()) {
                    mediaManager.playVoiceLocal(this, R.raw.add_1);
                }
                mImgAnimation.setImageResource(R.drawable.icon_wifi_wifi_settings_2x);
                startBreathAnimation(mImgAnimation);
                mBtnFinish.setVisibility(View.GONE);
                mTimer.setText(String.valueOf(timeout));
                mTimer.setVisibility(View.VISIBLE);
                startTimer();
                break;
            }
            case STATUS_DEVICE_HOTSPOT_CONNECTED:
                mPageAddDevice.setVisibility(View.VISIBLE);
                mPageError.setVisibility(View.GONE);
                mPageLinePrepare.setVisibility(View.GONE);
                mPageVoiceWaveConfig.setVisibility(View.GONE);
                mTimer.setVisibility(View.GONE);
                mBtnBack.setVisibility(View.GONE);
                mBtnFinish.setVisibility(View.VISIBLE);
                mBtnFinish.setText(R.string.complete_txt);
                mTvTitle.setText(R.string.config_success);
                clearAnimation(mImgAnimation);
                mImgAnimation.setImageResource(R.drawable.add_finish_2x);
                mTvStatus.setText(R.string.wifi_connection_finish_need_refresh);
                break;
            case ERROR_STATE_CONNECT_WIFI:
            case ERROR_STATE_HOT_SPOT: {
                mPageVoiceWaveConfig.setVisibility(View.GONE);
                mPageError.setVisibility(View.VISIBLE);
                if (state == ERROR_STATE_HOT_SPOT) {
                    mTvTitle.setText(R.string.ap_config_failed_tip);
                    mErrorPageRetry.setText(R.string.ap_complex_reset);
                    DeviceConfigInfo.dealTextView(deviceConfigInfo, mTvStatusFailed, "T44",
                            getString(R.string.ap_config_failed_tip), false, false);
                } else {
                    mTvTitle.setText(R.string.auto_wifi_title_step1_failed);
                    DeviceConfigInfo.dealTextView(deviceConfigInfo, mTvStatusFailed, "T44",
                            getString(R.string.wifi_config_failed_tip), false, false);
                    mErrorPageRetry.setText(R.string.retry);
                }
                // The AP button appears on a Wi-Fi failure only when the device config reports AP
                // support. The AP failure page never shows it.
                if (deviceConfigInfo != null && deviceConfigInfo.getSupportApMode() == 1 && state != ERROR_STATE_HOT_SPOT) {
                    btnConfigModeAp.setVisibility(View.VISIBLE);
                    mExtraElse.setVisibility(View.VISIBLE);
                } else {
                    btnConfigModeAp.setVisibility(View.GONE);
                    mExtraElse.setVisibility(View.GONE);
                }
                // The help link's visibility follows the "more methods" link: it is shown only for
                // IPC devices, and only when more methods exist.
                if (hasMoreMethod()) {
                    mMoreConfigMethod.setVisibility(View.VISIBLE);
                    updateHelpVisibility();
                } else {
                    mMoreConfigMethod.setVisibility(View.GONE);
                    hideHelpButton();
                }
                mHelp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RNDeviceAddNavigator.startRnNetConfigErrorHelp(AutoWifiConnectingActivity.this, null, isDepandable());
                    }
                });
                break;
            }
            case ERROR_STATE_CONNECT_REGIST:
                mPageError.setVisibility(View.VISIBLE);
                mTvTitle.setText(R.string.auto_wifi_title_step2_failed);
                mImgAnimation.setImageResource(R.drawable.add_fail_2x);
                mTvStatusFailed.setText(R.string.wifi_regist_failed_tip);
                mHelp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RNDeviceAddNavigator.startRnNetConfigErrorHelp(AutoWifiConnectingActivity.this, null, isDepandable());
                    }
                });
                break;
            case ERROR_STATE_CONNECT_PLAT:
                mPageAddDevice.setVisibility(View.VISIBLE);
                mPageError.setVisibility(View.GONE);
                mPageLinePrepare.setVisibility(View.GONE);
                mTvStatus.setText(R.string.auto_wifi_binding_failed);
                mTimer.setVisibility(View.GONE);
                mImgAnimation.setImageResource(R.drawable.add_fail_2x);
                // Retry is offered unless another account owns the device; in that case
                // updateViewByErrorInfo shows the ownership tips instead.
                if (addErrorCode != DEVICE_ADDED_BY_OTHERS && addErrorCode != DEVICE_ADDED_BY_OTHERS_CLIENT) {
                    mBtnFinish.setText(R.string.retry);
                    mBtnFinish.setVisibility(View.VISIBLE);
                } else {
                    mBtnFinish.setVisibility(View.GONE);
                }
                break;
            case ERROR_STATE_HOT_SPOT_TIMEOUT: {
                mPageAddDevice.setVisibility(View.VISIBLE);
                mPageError.setVisibility(View.GONE);
                mPageLinePrepare.setVisibility(View.GONE);
                mTvTitle.setText(getString(R.string.ap_config_failed_tip));
                // A mesh-join failure names the mesh and shows its own tip. Devices that can set
                // up a mesh get the wired-connection tip instead.
                String failedTip = AddStaticPrama.isJoinMeshMode
                        ? getString(R.string.add_join_mesh_failed, AddStaticPrama.meshName)
                        : getString(R.string.ap_config_failed_tip);
                if (AddStaticPrama.isJoinMeshMode) {
                    tvMeshFailed.setVisibility(View.VISIBLE);
                    tvMeshFailed.setText(R.string.add_join_mesh_failed_tip);
                } else if (deviceConfigInfo != null && deviceConfigInfo.getSupportSetUpMesh() == 1) {
                    tvMeshFailed.setVisibility(View.VISIBLE);
                    tvMeshFailed.setText(R.string.add_line_connect_failed_tip);
                }
                DeviceConfigInfo.dealTextView(deviceConfigInfo, mTvStatus, "T44", failedTip, false, false);
                mTimer.setVisibility(View.GONE);
                mImgAnimation.setImageResource(R.drawable.add_fail_2x);
                if (addErrorCode != DEVICE_ADDED_BY_OTHERS && addErrorCode != DEVICE_ADDED_BY_OTHERS_CLIENT) {
                    mBtnFinish.setText(R.string.retry);
                    mBtnFinish.setVisibility(View.VISIBLE);
                } else {
                    mBtnFinish.setVisibility(View.GONE);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 加入家庭平台成功后 finish 返回 ActivityUtil.goToMainTab
     */
    public final void addInnerName() {
        // Stops the preview and then routes. Device-setting runs go to the main tab, and batch
        // scans return to the capture screen and notify React Native. A missing device record goes
        // to the main tab, and mesh-capable devices open mesh setup. Otherwise the chosen services
        // are enabled through the presenter, which answers in onEnableServiceResult, or, with none
        // chosen, the next setting page opens.
        if (realPlayControl != null) {
            realPlayControl.stopRealPlay(false);
        }
        if (configParam.isFromDeviceSetting()) {
            ActivityUtil.goToMainTab(this, true);
            finish();
            return;
        }
        Map<AutoWifiConnectingContract.ServiceOpt, Boolean> serviceOpts;
        serviceOpts = new HashMap<AutoWifiConnectingContract.ServiceOpt, Boolean>();
        if (shouldOpenCloudService()) {
            HikStat.onEvent(this, HikAction.ACTION_ADDDEVICE_opencloud);
            serviceOpts.put(AutoWifiConnectingContract.ServiceOpt.OPEN_CLOUD_SERVICE, true);
        }
        if (mLlyFaceServiceFreenOpen.getVisibility() == View.VISIBLE && mCkbFaceServiceFreenOpen.isChecked()) {
            serviceOpts.put(AutoWifiConnectingContract.ServiceOpt.OPEN_FACE_SERVICE, true);
        }

        // Smart distribution is passed as true or false whenever its row is shown, so unticking it
        // sends an explicit false.
        if(mVgpSmartDistribution.getVisibility() == View.VISIBLE) {
            serviceOpts.put(AutoWifiConnectingContract.ServiceOpt.OPEN_SMART_DISTRIBUTION, mCkbSmartDistribution.isChecked());
        }

        if (AddStaticPrama.isScanFromBatchAddDevice) {
            ActivityStack.getInstance().clearFirstTop(XRouter.getRouter().create(AddDeviceNavigator.class).getAddService().getCaptureActivityClassName(), true);
            //批量添加设备成功后直接finish 返回扫码页，处理批量添加flow流程
            RNDeviceEventEmitter.sendRNEventDeviceAddSuccess(deviceInfo.getDeviceSerial(), "");
        } else {
            if (deviceInfo == null) {
                ActivityUtil.goToMainTab(this, true);
                finish();
                return;
            }

            if (deviceInfo.getSupports().getSupportSetUpMesh() == 1) {
                RNDeviceAddNavigator.openRNSetUpMesh(this, deviceInfo.getDeviceSerial());
                return;
            }
            if (serviceOpts.size() > 0) {
                getPresenter().enableService(deviceInfo, serviceOpts);
            } else {
                HikStat.onEvent(this, HikAction.ACTION_ADDDEVICE_closecloud);
                jumpToNextSetting();
            }
        }
    }

    /**
     * Fetches the device remotely only while deviceInfo is unknown, then asks the presenter for
     * its status. A fetch error is treated as an offline config failure, which schedules another
     * poll while time remains. Nothing happens before the views are bound.
     */
    public void getDeviceInfo() {
        if (mTimer != null) {
            if (deviceInfo == null) {
                DeviceRepository.getDevice(configParam.getDeviceId(), DeviceDataSource.ALL_FILTER).asyncRemote(new AsyncListener<com.videogo.model.v3.device.DeviceInfo, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(com.videogo.model.v3.device.DeviceInfo info, From from) {
                        deviceInfo = info;
                        getPresenter().getDeviceStatus(deviceInfo);
                    }

                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        onOfflineWifiConfigFinished(false);
                    }
                });
            } else {
                getPresenter().getDeviceStatus(deviceInfo);
            }
        }
    }

    /**
     * Clears the stack back to the search screen, starts a new AP report at T1, marks the
     * parameters as AP-capable and opens AP preparation with them.
     */
    public final void gotoApConfig() {
        ActivityStack.getInstance().clerarTop(SeriesNumSearchActivity.class);
        ApReportUtil.getInstance().clear();
        ApReportUtil.getInstance().setT1(System.currentTimeMillis());
        configParam.setSupportAp(true);

        com.videogo.add.ActivityUtil.gotoTagetActivity(this, ApConfigPrepateActivity.class, configParam);

    }

    /**
     * Naming is the last default step. This screen finishes once the naming screen has been
     * started.
     */
    public final void jumpToDeviceNameConfig() {
        Intent intent = new Intent(this, ConfigDeviceNameActivity.class);
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", configParam.getDeviceId());
        startActivity(intent);
        finish();
    }

    public final void jumpToErectionService() {
        WebUtil.openErectionService(this, configParam.getDeviceId(), configParam.getDeviceType());
    }

    public final void checkFaceService() {
        RNDeviceSettingNavigator.startFaceServicePage(this, deviceInfo.getDeviceSerial(), 1);
    }

    /**
     * The first supported follow-up wins, in this order: chime doorbell link, AI intelligence,
     * tear film, work mode, and a sensitivity adjustment value of 6. A device with none of these
     * goes to naming, and a missing record goes to the main tab.
     */
    public final void jumpToNextSetting() {
        if(deviceInfo == null) {
            ActivityUtil.goToMainTab(this, true);
            finish();
            return;
        }

        if(deviceInfo.getSupports().getChimeDoorbellAutolink() == 1){
            RNDeviceAddNavigator.openV2ChimeSuffix(this, deviceInfo.getDeviceSerial());
        }else if (deviceInfo.getSupports().getSupportyAiIntelligent() == 1){
            RNDeviceAddNavigator.openAiIntelligent(this, deviceInfo.getDeviceSerial());
        }else if (deviceInfo.getSupports().getSupportTearFilm() == 1){
            RNDeviceAddNavigator.openTearFilm(this,deviceInfo.getDeviceSerial());
        }else if (deviceInfo.getSupports().getSupportWorkMode() == 1) {
            RNDeviceSettingNavigator.startBc1WorkMode(this, deviceInfo, true);
        }else if (deviceInfo.getSupports().getSupportSensibilityAdjust() == 6){
            RNDeviceAddNavigator.openC3aSensitiveSettingPage(this, deviceInfo.getDeviceSerial());
        }else{
            jumpToDeviceNameConfig();
        }
    }

    // 扫码配网
    public final void showQrcodeConfig() {
        // Marks the report as QR mode. Without a device type, a QR dialog is shown first and its
        // confirm button opens Wi-Fi gathering; otherwise gathering opens directly.
        // onActivityResult waits for request code 52.
        DeviceAddReport.getInstance().setConfigMode(DeviceAddReport.CFG_MODE_QRCODE);
        if (TextUtils.isEmpty(configParam.getDeviceType())) {
            HikStat.onEvent(this, HikAction.ACTION_adddevice_wifi_two_dimensional_code);
            QrcodeWifiDialog dialog = new QrcodeWifiDialog(this, deviceConfigInfo, configParam.getDeviceType(), configParam.getDeviceVersion());
            dialog.setCancelable(true);
            dialog.show();
            dialog.setOnConfirmClickListener(new QrcodeWifiDialog.OnConfirmClickListener() {
                @Override
                public void onOKClickListener() {
                    HikStat.onEvent(AutoWifiConnectingActivity.this, HikAction.ACTION_MORE_WIFI_config);
                    AnimationUtil.setLayout(R.anim.fade_up, R.anim.alpha_fake_fade);
                    startActivityForResult(new Intent(AutoWifiConnectingActivity.this, GatherWifiInfoActivity.class), 52);
                }
            });
        } else {
            HikStat.onEvent(this, HikAction.ACTION_MORE_WIFI_config);
            AnimationUtil.setLayout(R.anim.fade_up, R.anim.alpha_fake_fade);
            startActivityForResult(new Intent(this, GatherWifiInfoActivity.class), 52);
        }
    }

    /**
     * 进入ap配网或复位引导
     */
    public final void jumpToResetThreeStep() {
        // Devices with AP mode 1 go to AP config. Others clear the stack back to the search screen
        // and open the reset guide with the parameters as extras.
        if (configParam.getSupportApMode() == 1) {
            gotoApConfig();
        } else {
            ActivityStack.getInstance().clerarTop(SeriesNumSearchActivity.class);
            Intent intent = new Intent(this, ResetIntroduceActivity.class);
            startActivity(configParam.toIntent(intent));
        }
    }

    public final void hideHelpButton() {
        mHelp.setVisibility(View.GONE);
    }

    /**
     * Decides HC AP config from the fifth QR line, the device type and the device config.
     * onWifiAddCompleted uses it to override the reported mode.
     */
    public final boolean isHcApConfig() {
        return ConfigUtil.isHcAPconfig(AddStaticPrama.mExtraQrcodeLine5, configParam.getDeviceType(), configParam.getDeviceConfigration());
    }

    public final boolean shouldOpenCloudService() {
        // True only when the free check succeeded, the account is not a shop account, and the
        // device type starts with "CS" with exactly one camera listed.
        return freeToOpenCloud && !localInfo.isOsShopAccount() && null != deviceInfo && deviceInfo.getDeviceType().startsWith("CS") && deviceInfo.getCameraInfos() != null && deviceInfo.getCameraInfos().size() == 1;
    }

    public final boolean isDepandable(){
        // An explicit wired-support flag takes precedence. Otherwise a dependable device answers
        // with its LAN-line support, and without any config the result is false.
        if (deviceConfigInfo != null && deviceConfigInfo.containSupportWired()){
            return deviceConfigInfo.getSupportWired() == 1;
        }else if (deviceConfigInfo != null && deviceConfigInfo.isDepandable()){
            return deviceConfigInfo.isSupportLANLine();
        }

        return false;
    }

    /**
     * Offered only outside device-setting runs, for a known device whose smart distribution
     * support equals 1.
     */
    public final boolean needSmartDistribution(){
        return !configParam.isFromDeviceSetting() && (deviceInfo != null) && (deviceInfo.getSupports().getSupportSmartDistribution() == 1);
    }

    public final boolean hasMoreMethod() {
        return getMoreMethod().size() > 0;
    }

    /**
     * 进入有线配置方式
     */
    public final void connectToLine() {
        // Shows the wired-connection page with a cancel button, and hides the error, add and AP
        // overlay pages. Cancel then leads back to the error page through cancelAdingCamera.
        mCancelBtn.setVisibility(View.VISIBLE);
        mPageLinePrepare.setVisibility(View.VISIBLE);
        mPageError.setVisibility(View.GONE);
        mPageAddDevice.setVisibility(View.GONE);
        mPageApNetComplex.setVisibility(View.GONE);
        mTvTitle.setText(R.string.auto_wifi_line_connect_title);
        mPageAddDevice.setVisibility(View.GONE);
    }

    /**
     * 下一步操作
     */
    public final void finishToNextStep() {
        // cancelAdingCamera runs first to hide the wired page and the cancel button. The manual
        // hotspot wait then starts, and its view hides the error page again.
        cancelAdingCamera();
        refreshView(STATUS_CONNECT_HOTSPOT_MANUALLY);
    }

    public final void startAutoWifiConfig() {
        refreshView(STATUS_WIFI);
    }

    /**
     * Only sets the thread's cancel flag; a thread that is already cancelled is left alone.
     */
    public final void cancelSearchTask() {
        if (searchThread != null && !searchThread.isCancel()) {
            searchThread.setCancel(true);
        }
    }

    public final void finishAddDevice() {
        if (realPlayControl != null) {
            realPlayControl.stopRealPlay(false);
        }
        ActivityUtil.goToMainTab(this, true);
        finish();
    }

    public final void sendMessage(int what) {
        sendMessage(what, 0, (Object) null);
    }

    /**
     * The "stop" tag tells startBreathAnimation's end listener not to restart the loop.
     */
    public final void clearAnimation(ImageView view) {
        view.setTag("stop");
        view.clearAnimation();
    }

    /**
     * 取消配置
     */
    public final void cancelAdingCamera() {
        // Only views change here: the error page appears with the Wi-Fi failure title. No sending,
        // search or countdown is stopped.
        mCancelBtn.setVisibility(View.GONE);
        mPageLinePrepare.setVisibility(View.GONE);
        mPageError.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.auto_wifi_title_step1_failed);
    }

    /**
     * 更新 view
     *
     * @param errorCode
     * @param resultDes
     */
    public final void updateViewByErrorInfo(int errorCode, String resultDes) {
        // Sets the failure text for a platform error code. Code 101026 is handled like "added by
        // others", which also shows the ownership tips and hides the button. DEVICE_HASBEEN_ADDED
        // turns the page into a success page with "complete". For other codes, the server
        // description is used when present, and otherwise a generic text, including the code when
        // it is positive.
        switch (errorCode) {
            case DEVICE_ERROR:
                mTvStatus.setText(getString(R.string.auto_wifi_add_device_failed2) + "(" + getString(R.string.network_exception) + ")");
                break;
            case 101026:
            case DEVICE_ADDED_BY_OTHERS:
                if (TextUtils.isEmpty(resultDes)) {
                    mTvStatus.setText(R.string.auto_wifi_device_added_by_others);
                } else {
                    mTvStatus.setText(resultDes);
                }
                mDeviceAddedTipLayout.setVisibility(View.VISIBLE);
                mBtnFinish.setVisibility(View.GONE);
                break;
            case DEVICE_NOT_EXIST2:
                mTvStatus.setText(R.string.auto_wifi_device_not_exist);
                break;
            case DEVICE_NOT_ONLINE:
                mTvStatus.setText(R.string.add_device_failed_not_online);
                break;
            case DEVICE_TYPE_NOT_ADAPT:
                mTvStatus.setText(getString(R.string.auto_wifi_add_device_failed) + "(" + getString(R.string.device_error) + ")");
                break;
            case DEVICE_HASBEEN_ADDED:
                showStateView(STATUS_ADD_CAMERA_SUCC);
                // 清除设备列表的ui数据源
                CameraGroupHelper.INSTANCE.refreshAllGroup();
                mBtnFinish.setText(R.string.complete_txt);
                mBtnFinish.setVisibility(View.VISIBLE);
                break;
            case DEVICE_ADDED_BY_OTHERS_CLIENT:
                if (TextUtils.isEmpty(resultDes)) {
                    mTvStatus.setText(R.string.auto_wifi_device_added_by_others);
                } else {
                    mTvStatus.setText(resultDes);
                }
                mDeviceAddedTipLayout.setVisibility(View.VISIBLE);
                mBtnFinish.setVisibility(View.GONE);
                break;
            case DEVICE_VERIFYCODE_ERROR:
                mTvStatus.setText(getString(R.string.auto_wifi_add_device_failed2) + "(" + getString(R.string.verify_code_error) + ")");
                break;
            default:
                if(!CommonUtils.isBlankExt(resultDes)) {
                    mTvStatus.setText(resultDes);
                }else {
                    if(errorCode > 0) {
                        mTvStatus.setText(CommonUtils.getErrorTip(this, R.string.auto_wifi_add_device_failed, errorCode));
                    }else {
                        mTvStatus.setText(R.string.auto_wifi_add_device_failed);
                    }
                }
                break;
        }
    }

    // 呼吸动画，tag为null时循环播放
    public final void startBreathAnimation(final ImageView view) {
        // The old loop is stopped first. Clearing the tag then arms the new loop, which restarts
        // itself at each end until clearAnimation sets "stop" again.
        clearAnimation(view);
        view.setTag(null);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.alph_breath_anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation anim) {
                if (view.getTag() == null) {
                    view.startAnimation(anim);
                }
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }

            @Override
            public void onAnimationStart(Animation anim) {
            }
        });
        view.startAnimation(animation);
    }

    /**
     * Releases the sound-wave player as well. With stopConfigOnly the manager keeps discovering;
     * otherwise discovery stops too and the manager is dropped. Exceptions are logged only.
     */
    public final synchronized void stopConfigAndBonjour(boolean stopConfigOnly) {
        try {
            releaseMediaPlayer();
            if (wifiConfigManager != null) {
                if (stopConfigOnly) {
                    wifiConfigManager.stopConfig();
                } else {
                    wifiConfigManager.stopConfig();
                    wifiConfigManager.stopBonjour();
                    wifiConfigManager = null;
                }
                LogUtil.debugLog(TAG, "stopConfigAndBonjour is invoked...");
            }
        } catch (Exception e) {
            LogUtil.debugLog(TAG, e.getMessage());
        }
    }

    /**
     * Enters a progress state. It records currentState, hides the AP tip, starts the work the
     * state needs and shows its view. The search callbacks call back into refreshView, so each
     * stage's result leads to the next one.
     */
    public final void refreshView(int state) {
        currentState = state;
        mApWifiConnectFailedQTip.setVisibility(View.GONE);
        switch (state) {
            case STATUS_WIFI:
                HikStat.onEvent(this, HikAction.ACTION_Wifi_Retry_none);
                showStateView(STATUS_WIFI);
                // Entering STATUS_WIFI resets the per-attempt timing and error code, then starts
                // the sending. The search's first callback moves to binding, and its second shows
                // the Wi-Fi failure with the search's own code and description.
                configStartTime = System.currentTimeMillis();
                System.currentTimeMillis();
                wifiConnectTime = 0;
                platConnectTime = 0;
                platAddTime = 0;
                addErrorCode = -1;
                resetAdingCamera();
                if (!configParam.isFromDeviceSetting()) {
                    searchThread = new SearchDeviceThread(this, configParam.getDeviceId(), new Runnable() {

                        @Override
                        public void run() {
                            // Ignored if discovery or a user confirmation has already moved past
                            // the Wi-Fi step.
                            if(configDone) return;
                            LogUtil.debugLog(TAG, "stopBonjourOnThread 444444");
                            stopBonjourOnThread();
                            platConnected = true;
                            configDone = true;
                            searchEndTime = System.currentTimeMillis();
                            refreshView(STATUS_ADDING_CAMERA);
                            LogUtil.debugLog(TAG, "超时从服务器获取设备信息成功");
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.debugLog(TAG, "stopBonjourOnThread 44444444444");
                            stopBonjourOnThread();
                            searchEndTime = System.currentTimeMillis();
                            LogUtil.debugLog(TAG, "超时从服务器获取设备信息失败");
                            refreshView(ERROR_STATE_CONNECT_WIFI, searchThread.getSearchErrorCode(), searchThread.getSearchResultDes());
                        }
                    }, 60000L, configParam.getWiwiSSid());
                    searchThread.start();
                }
                break;
            case STATUS_REGISTING:
                //已经连接上wifi了
                AddOblatixSceneLog.sceneLog("config_center-wifi_connect_scss");
                HikStat.onEvent(this, HikAction.ACTION_Wifi_Retry_wifi);
                // The previous search is cancelled before the 30-second registration search
                // replaces it.
                cancelSearchTask();
                if (!configParam.isFromDeviceSetting()) {
                    searchThread = new SearchDeviceThread(this, configParam.getDeviceId(), new Runnable() {
                        @Override
                        public void run() {
                            // Ignored once a PLAT report has already moved on to binding.
                            if(platConnected) {
                                return;
                            }
                            configDone = true;
                            platConnected = true;
                            LogUtil.debugLog(TAG, "stopBonjourOnThread 11111");
                            stopBonjourOnThread();
                            searchEndTime = System.currentTimeMillis();
                            LogUtil.debugLog(TAG, "STATUS_REGISTING 进入STATUS_ADDING_CAMERA ");
                            refreshView(STATUS_ADDING_CAMERA);
                            LogUtil.debugLog(TAG, "超时从服务器获取设备信息成功");
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.debugLog(TAG, "stopBonjourOnThread 222222");
                            stopBonjourOnThread();
                            searchEndTime = System.currentTimeMillis();
                            LogUtil.debugLog(TAG, "超时从服务器获取设备信息失败");
                            refreshView(ERROR_STATE_CONNECT_REGIST, searchThread.getSearchErrorCode(), searchThread.getSearchResultDes());
                        }
                    }, 30000L, configParam.getWiwiSSid());
                    searchThread.start();
                }
                showStateView(STATUS_REGISTING);
                break;
            case STATUS_ADDING_CAMERA:
                AddOblatixSceneLog.sceneLog("config_center-regist_succ");
                ApReportUtil.getInstance().setT4(System.currentTimeMillis());
                addErrorCode = -1;
                cancelSearchTask();
                showStateView(STATUS_ADDING_CAMERA);
                if (!configParam.isFromDeviceSetting()) {
                    // A device the previous search already found is added at once. Otherwise a new
                    // search runs, adding on success or showing the binding failure.
                    if (searchThread != null && searchThread.getSearchDevice() != null) {
                        LogUtil.debugLog(TAG, "STATUS_ADDING_CAMERA 直接添加 不搜索");
                        addQueryCamera();
                        break;
                    }
                    LogUtil.debugLog(TAG, "STATUS_ADDING_CAMERA 进入搜索");
                    searchThread = new SearchDeviceThread(this, configParam.getDeviceId(), new Runnable() {

                        @Override
                        public void run() {
                            LogUtil.debugLog(TAG, "STATUS_ADDING_CAMERA 搜索成功");
                            LogUtil.debugLog(TAG, "服务器获取设备信息成功");
                            searchEndTime = System.currentTimeMillis();
                            addQueryCamera();
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            searchEndTime = System.currentTimeMillis();
                            LogUtil.debugLog(TAG, "服务器获取设备信息失败，STATUS_ADDING_CAMERA");
                            LogUtil.debugLog(TAG, "STATUS_ADDING_CAMERA 搜索失败");
                            refreshView(ERROR_STATE_CONNECT_PLAT, searchThread.getSearchErrorCode(), searchThread.getSearchResultDes());
                        }
                    });
                    searchThread.start();
                }
                break;
            case STATUS_ADD_CAMERA_SUCC:
                // When fromPage is 1, the add is timestamped and reported here, since these
                // entries skip the add thread.
                if(configParam.getFromPage() == 1){
                    //说明是从设置页直接转过来的要添加到首页
                    platAddTime = System.currentTimeMillis();
                    ApReportUtil.getInstance().setT5(System.currentTimeMillis());
                    HikStat.onEvent(this, HikAction.ACTION_Wifi_Retry_plat);
                    onWifiAddCompleted();
                }
                reportDealerAddOnline();
                showStateView(STATUS_ADD_CAMERA_SUCC);
                CameraGroupHelper.INSTANCE.refreshAllGroup();
                if (deviceInfo != null) {
                    EventBus.getDefault().post(new DeviceAddSuccessEvent(deviceInfo.getDeviceSerial()));
                    // Gives the new device a play count of 0 and raises the new-device flag. The
                    // free cloud check and the face-service check then start.
                    HashMap<String, Integer> map = GlobalVariable.NEW_DEVICE_PLAY_COUNT.get();
                    map.put(deviceInfo.getDeviceSerial(), 0);
                    GlobalVariable.NEW_DEVICE_PLAY_COUNT.set(map);
                    GlobalVariable.NEW_DEVICE_ADD_FLAG.set(true);
                    new CheckCloundService().execute(deviceInfo.getDeviceSerial());
                    getPresenter().checkFreeopen(deviceInfo.getDeviceSerial(), 1);
                }
                // Device-setting runs may still have discovery running from their configuration
                // stage, and it stops here.
                if(configParam.isFromDeviceSetting()){
                    stopBonjourOnThread();
                }
                break;
            case STATUS_WAVE_CONFIG:
                // Records AP timestamp T3 and starts a 90-second search. A failure shows
                // ERROR_STATE_HOT_SPOT.
                ApReportUtil.getInstance().setT3(System.currentTimeMillis());
                showStateView(STATUS_WAVE_CONFIG);
                cancelSearchTask();
                if (!configParam.isFromDeviceSetting()) {
                    searchThread = new SearchDeviceThread(this, configParam.getDeviceId(), new Runnable() {

                        @Override
                        public void run() {
                            if (platConnected) {
                                return;
                            }
                            configDone = true;
                            platConnected = true;
                            LogUtil.debugLog(TAG, "stopBonjourOnThread 11111");
                            stopBonjourOnThread();
                            searchEndTime = System.currentTimeMillis();
                            LogUtil.debugLog(TAG, "STATUS_REGISTING 进入STATUS_ADDING_CAMERA ");
                            refreshView(STATUS_ADDING_CAMERA);
                            LogUtil.debugLog(TAG, "超时从服务器获取设备信息成功");
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.debugLog(TAG, "stopBonjourOnThread 222222");
                            stopBonjourOnThread();
                            searchEndTime = System.currentTimeMillis();
                            LogUtil.debugLog(TAG, "超时从服务器获取设备信息失败");
                            refreshView(ERROR_STATE_HOT_SPOT, searchThread.getSearchErrorCode(), searchThread.getSearchResultDes());
                        }
                    }, 90000L, configParam.getWiwiSSid());
                    searchThread.start();
                }
                break;
            case STATUS_CONNECT_HOTSPOT_MANUALLY: {
                showStateView(STATUS_CONNECT_HOTSPOT_MANUALLY);
                // Uses the same timeout showStateView counted down: 60 seconds, or 90 in modes 10
                // and 11. A failure shows the hotspot timeout page.
                int timeout = 60;
                int configMode = AddStaticPrama.configMode;
                if (configMode == 10 || configMode == 11) {
                    timeout = 90;
                }
                if (!configParam.isFromDeviceSetting()) {
                    searchThread = new SearchDeviceThread(this, configParam.getDeviceId(), new Runnable() {

                        @Override
                        public void run() {
                            if(configDone)return;
                            platConnected = true;
                            configDone = true;
                            searchEndTime = System.currentTimeMillis();
                            refreshView(STATUS_ADDING_CAMERA);
                            LogUtil.debugLog(TAG, "超时从服务器获取设备信息成功");
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            searchEndTime = System.currentTimeMillis();
                            LogUtil.debugLog(TAG, "超时从服务器获取设备信息失败");
                            refreshView(ERROR_STATE_HOT_SPOT_TIMEOUT, searchThread.getSearchErrorCode(), searchThread.getSearchResultDes());
                        }
                    }, timeout * 1000, configParam.getWiwiSSid());
                    searchThread.start();
                }
                // The error code is reset after the wait begins, so a later report does not carry
                // an earlier failure.
                addErrorCode = -1;
                break;
            }
            case STATUS_DEVICE_HOTSPOT_CONNECTED:
                // The device joined through the hotspot. The add is timestamped and reported as
                // successful, groups refresh, and discovery stops.
                platAddTime = System.currentTimeMillis();
                ApReportUtil.getInstance().setT5(System.currentTimeMillis());
                HikStat.onEvent(this, HikAction.ACTION_Wifi_Retry_plat);
                onWifiAddCompleted();
                showStateView(STATUS_DEVICE_HOTSPOT_CONNECTED);
                CameraGroupHelper.INSTANCE.refreshAllGroup();
                stopBonjourOnThread();
                break;
            default:
                break;
        }

    }

    /**
     * Enters an error state. It stores the state in both errorState and currentState, keeps the
     * code in addErrorCode for the report and the retry button, and stops the countdown and the
     * icon animation before the page is drawn.
     */
    public final void refreshView(int errorState, int errorCode, String resultDes) {
        this.errorState = errorState;
        currentState = errorState;
        addErrorCode = errorCode;
        mTvStatus.setVisibility(View.VISIBLE);
        if (null != timerHandler) {
            timerHandler.removeMessages(0);
        }
        clearAnimation(mImgAnimation);
        switch (errorState) {
            case ERROR_STATE_CONNECT_WIFI:
                // 连接设备wifi失败
                AddOblatixSceneLog.sceneError(SceneErrorLogInfo.builder().sceneInfo(AddOpt.CONFIG_CENTER_SEARCH)
                        .errorCode(errorCode).errorDesc(resultDes).build(), configParam);

                showStateView(ERROR_STATE_CONNECT_WIFI);
                updateViewByErrorInfo(errorCode, resultDes);
                // 失败时上报数据
                onWifiAddCompleted();
                break;
            case ERROR_STATE_CONNECT_REGIST:
                // 绑定账号失败
                AddOblatixSceneLog.sceneError(SceneErrorLogInfo.builder().sceneInfo(AddOpt.CONFIG_CENTER_SEARCH).errorCode(errorCode).errorDesc(resultDes).build(), configParam);
                showStateView(ERROR_STATE_CONNECT_REGIST);
                onWifiAddCompleted();
                break;
            case ERROR_STATE_CONNECT_PLAT:
                AddOblatixSceneLog.sceneError(SceneErrorLogInfo.builder().sceneInfo(AddOpt.CONFIG_CENTER_ADD_DEVICE).errorCode(errorCode).errorDesc(resultDes).build(), configParam);
                // 添加设备失败
                showStateView(ERROR_STATE_CONNECT_PLAT);
                updateViewByErrorInfo(errorCode, resultDes);
                // Door-lock authorization codes are not reported here; the other binding failures
                // are.
                if (!isDoorLockError(errorCode)) {
                    onWifiAddCompleted();
                }
                break;
            case ERROR_STATE_HOT_SPOT:
                AddOblatixSceneLog.sceneError(SceneErrorLogInfo.builder().sceneInfo(AddOpt.CONFIG_CENTER_SEARCH).errorCode(errorCode).errorDesc(resultDes).build(), configParam);
                showStateView(ERROR_STATE_HOT_SPOT);
                // 失败时上报数据
                onWifiAddCompleted();
                break;
            case ERROR_STATE_HOT_SPOT_TIMEOUT:
                AddOblatixSceneLog.sceneError(SceneErrorLogInfo.builder().sceneInfo(AddOpt.CONFIG_CENTER_SEARCH).errorCode(errorCode).errorDesc(resultDes).build(), configParam);
                showStateView(ERROR_STATE_HOT_SPOT_TIMEOUT);
                // 失败时上报数据
                onWifiAddCompleted();
                // Watches get their own React Native failure page, and this screen closes.
                if (configParam.isDeviceWatch()) {
                    RNDeviceWatchNavigator.startRnAddWatchFailurePage(this, configParam.getDeviceId());
                    finish();
                }
                break;
            default:
                break;
        }
        // A not-activated code shows the server's description and turns the retry button into
        // activation, which retry() recognises by its text.
        if(errorCode == DEVICE_NOT_ACTIVATED){
            mTvStatusFailed.setText(resultDes);
            mErrorPageRetry.setText(R.string.title_activate_device);
        }
    }

    /**
     * Runs the add on a pool thread, with retries. The results go back to messageHandler through
     * sendMessage.
     */
    public final void addQueryStart() {
        ThreadManager.getLongPool().execute(new Runnable() {
            public final void onAddSuccess() {
                // Saves a non-empty verify code as the device password, records the version, then
                // timestamps and reports the add. It asks the group lists to refresh and posts
                // MESSAGE_DEVICE_LOGIN so the success view is drawn on the handler's thread.
                if (!TextUtils.isEmpty(configParam.getVerifycode()) && deviceInfo != null) {
                    DeviceInfoEx.getInstance(deviceInfo).setPassword(configParam.getVerifycode());
                    DevPwdUtil.savePwd(AutoWifiConnectingActivity.this, deviceInfo.getDeviceSerial(), configParam.getVerifycode(),
                            deviceInfo.getSupports().getSupportChangeSafePasswd());
                }
                if (deviceInfo != null)
                    DeviceAddReport.getInstance().setDevVersion(deviceInfo.getVersion());
                AddOblatixSceneLog.sceneLog("config_center-add_succ");
                platAddTime = System.currentTimeMillis();
                onWifiAddCompleted();
                List<Integer> groupIds = new ArrayList<>();
                groupIds.add(-1);
                EventBus.getDefault().post(new RefreshGroupListEvent(groupIds, true));
                StaticUtil.addSuccess = System.currentTimeMillis();
                StaticUtil.success = true;
                SDLogUtil.e(StaticUtil.info(configParam.getDeviceId()));
                SDLogUtil.tm(StaticUtil.infoT(configParam.getDeviceId()));
                sendMessage(MESSAGE_DEVICE_LOGIN);
            }

            @Override
            public void run() {
                // Each try records its attempt number (1, 2, 3) in the report. With maxRetryCount
                // 3 and DEVICE_ERROR every time, remaining goes from 3 to 2 with a three-second
                // pause, then to 1 with another pause, then to 0, and MESSAGE_DEVICE_EXCEPTION is
                // sent. The finally block logs the end of each attempt.
                int remaining = maxRetryCount;
                while (remaining > 0) {
                    int errorCode;
                    String message;
                    try {
                        DeviceAddReport.getInstance().setAC(maxRetryCount - remaining + 1);
                        deviceInfo = DeviceRepository
                                .addDevice(configParam.getDeviceId(), configParam.getVerifycode()).get();
                        onAddSuccess();
                        return;
                    } catch (VideoGoNetSDKException e) {
                        remaining--;
                        errorCode = e.getErrorCode();
                        message = e.getMessage();
                        AddOblatixSceneLog.sceneLog("config_center-add_fail", errorCode);
                        LogUtil.errorLog(TAG, "add camera:" + configParam.getDeviceId() + " failed errorCode = " + e.getErrorCode());
                    } finally {
                        //上报一次，失败的只包含 失败的信息
                        AddOblatixSceneLog.sceneLog("config_center-add_end");
                    }
                    // A device the user already owns counts as added. If reading its record fails,
                    // onAddSuccess still runs with whatever deviceInfo holds.
                    if (errorCode == DEVICE_HASBEEN_ADDED) {
                        //设备已绑定
                        try {
                            deviceInfo = DeviceRepository
                                    .getDevice(configParam.getDeviceId(), DeviceDataSource.ALL_FILTER).remote();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        onAddSuccess();
                        return;
                    }
                    // Door-lock codes are not retried; they go straight to handleDeviceException,
                    // which opens the authorization pages.
                    if (remaining > 0 && !isDoorLockError(errorCode)) {
                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                    // 提示添加摄像机信息
                    sendMessage(MESSAGE_DEVICE_EXCEPTION, errorCode, message);
                    return;
                }
            }
        });
    }

    /**
     * A failed gallery insert is only printed. The media scanner broadcast is sent either way.
     */
    public final void insertImage(String imagePath, String fileName) {
        try {
            MediaStore.Images.Media.insertImage(getContentResolver(), imagePath, fileName, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + imagePath)));
    }

    /**
     * Finishes whichever earlier setup screens ActivityStack still holds, so they are not left
     * behind this one.
     */
    public final void deleteInitActivity() {
        ActivityStack.getInstance().finishActivity(AutoWifiPrepareStepOneActivity.class);
        ActivityStack.getInstance().finishActivity(ResetIntroduceActivity.class);
        ActivityStack.getInstance().finishActivity(ResetStepTwoActivity.class);
        ActivityStack.getInstance().finishActivity(ApConnectDeviceActivity.class);
        ActivityStack.getInstance().finishActivity(ApConfigPrepateActivity.class);
        ActivityStack.getInstance().finishActivity(AutoWifiNetConfigActivity.class);
        ActivityStack.getInstance().finishActivity(ChooseDeviceConfigModeActivity.class);
        ActivityStack.getInstance().finishActivity(AutoWifiLineConnectPrepareActivity.class);
        ActivityStack.getInstance().finishActivity(EZReactBizActivity.class);
        ActivityStack.getInstance().finishActivity(ApReconnectActivity.class);
        ActivityStack.getInstance().finishActivity(ConnectDeviceWifiTipActivity.class);
    }

    /**
     * 处理设备异常
     *
     * @param errorCode 全局错误码
     * @param moreInfo  额外信息
     */
    public final void handleDeviceException(int errorCode, String moreInfo) {
        // Some codes get a side action first, and then the binding failure is always shown.
        // DEVICE_ERROR shows a toast, and several listed codes need nothing extra. A verify-code
        // error clears the code so the next retry prompts for it. 108226 opens a React Native
        // guide with the serial, code and type, door-lock codes open authorization, and 1572870
        // opens the add-user page.
        switch (errorCode) {
            case DEVICE_ERROR:
                showToast(moreInfo, errorCode, R.string.add_camera_fail_network_exception);
                break;
            case 99997:
            case 99999:
            case DEVICE_NOT_EXIST2:
            case 102009:
            case 105043:
            case 106002:
                break;
            case DEVICE_VERIFYCODE_ERROR:
                LogUtil.debugLog(TAG, "添加摄像头 失败 验证码错误 = " + errorCode);
                configParam.setVerifycode("");
                break;
            case 108226: {
                Intent intent = new Intent(this, EZReactBizActivity.class);
                intent.putExtra("biz", "YXModuleAddDevice");
                intent.putExtra("entry", "PressCheckAuthGuide");
                intent.putExtra("subSerial", configParam.getDeviceId());
                intent.putExtra("verifyCode", configParam.getVerifycode());
                intent.putExtra("devType", configParam.getDeviceType());
                startActivity(intent);
                break;
            }
            case 1572865:
            case 1572866:
            case 1572867:
            case 1572868:
            case 1572869:
                RNDeviceAddNavigator.openDoorLockAuth(this, configParam.getDeviceId(), configParam.getVerifycode(), deviceConfigInfo);
                break;
            case 1572870:
                RNDeviceAddNavigator.openDoorLockAddUser(this, configParam.getDeviceId(), configParam.getVerifycode(), deviceConfigInfo);
                break;
            default:
                break;
        }
        refreshView(ERROR_STATE_CONNECT_PLAT, errorCode, moreInfo);
    }

    /**
     * Messages go to messageHandler, whose callback drops them once the activity is finishing. A
     * null handler is only logged.
     */
    public final void sendMessage(int what,int arg1, Object value) {
        if (messageHandler != null) {
            Message message = Message.obtain();
            message.what = what;
            message.arg1 = arg1;
            message.obj = value;
            messageHandler.sendMessage(message);
        } else {
            LogUtil.errorLog(TAG, "sendMessage-> mMsgHandler object is null");
        }
    }

    /**
     * An empty code reopens the prompt and returns false, so the caller does not start the add.
     */
    public final boolean isVerifycodeOK(String verifyCode) {
        if (verifyCode.equalsIgnoreCase("")) {
            showInputCameraVerifyCodeDlg();
            return false;
        }
        return true;
    }

    /**
     * These are the AP modes; configFirst and onOfflineWifiConfigFinished use the same list.
     */
    public final boolean isApConfigMode(int configMode) {
        return configMode == 2 || configMode == 6 || configMode == 7 || configMode == 8;
    }

    // 门锁类设备需要授权的错误码
    public final boolean isDoorLockError(int errorCode) {
        // The door-lock codes that need authorization. They skip the add retries and the failure
        // report, and handleDeviceException opens an authorization page for them.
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
     * These are the Wi-Fi sending modes that configFirst sends to STATUS_WIFI.
     */
    public final boolean isWifiConfigMode(int configMode) {
        return configMode == 1 || configMode == 3;
    }

    // 查询是否可免费开通云存储
    public class CheckCloundService extends HikAsyncTask<String, Void, Boolean> {

        /**
         * Stays 0 unless the check throws. An SDK error stores its own code, and any other
         * exception stores -1.
         */
        public int errorCode = 0;

        private CheckCloundService() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // A wait dialog covers the check and is dismissed in onPostExecute.
            showWaitDialog();
        }

        @Override
        public Boolean doInBackground(String... args) {
            try {
                return VideoGoNetSDK.getInstance().checkFreeopen(args[0]);
            } catch (VideoGoNetSDKException e) {
                e.printStackTrace();
                errorCode = e.getErrorCode();

                LogUtil.errorLog(TAG, "查询是否支持云存储失败." + errorCode);
            } catch (Exception e) {
                e.printStackTrace();
                errorCode = -1;
            }
            // Any failure returns false, so freeToOpenCloud ends up false.
            return false;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Reports "1" when the device is free to open cloud service, and otherwise the error
            // code as text. For example, a plain "not free" answer reports "0" and an unexpected
            // exception reports "-1".
            freeToOpenCloud = result;
            AddStaticPrama.isFreeToOpenCloudService = result;
            AddStaticPrama.deviceSN = deviceInfo.getDeviceSerial();

            // 上报查询是否支持云存储的结果 如果支持返回 1 不支持的话 返回错误码 ：错误码
            CloudLogReport.report("checkFreeOpen",result ? "1" : "" + errorCode, deviceInfo.getDeviceSerial());
            dismissWaitDialog();
        }
    }
}
