/*
 * Guides the user through joining a device's own Wi-Fi access point and then configuring the
 * device over it, while a bundled help video can be played. onCreate hands its body to an aspect
 * through a closure; the body reads configuration parameters, builds the UI, registers a Wi-Fi
 * receiver and EventBus, and creates the presenter. When a check on resume, a Wi-Fi broadcast
 * while resumed, the delayed check or a new verify code finds the phone on the device AP, the
 * presenter's checkWifiConnected is called. Its callbacks onIpCheckSuccess,
 * onConfigDeviceWifiSuccess and the failure methods drive the next step. isResumed, firstResume,
 * playPosition and configParams are shared between lifecycle methods, the receiver and the
 * dialogs.
 */
package com.videogo.add.apconfig;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.wifi.configuration.BaseUtil;
import com.videogo.add.ActivityUtil;
import com.videogo.add.ApconfigToolsCompleteActivity;
import com.videogo.add.DeviceConfigPrama;
import com.videogo.add.HCNETUtil;
import com.videogo.add.PlaybackProgressBar;
import com.videogo.add.R;
import com.videogo.add.ResetIntroduceActivity;
import com.videogo.add.ResetStepTwoActivity;
import com.videogo.add.WifiConfigUtil;
import com.videogo.add.center.AutoWifiConnectingActivity;
import com.videogo.add.event.ApDeviceWifiConfigSuccessEvent;
import com.videogo.add.event.PushConfigCenterEvent;
import com.videogo.add.log.AddOblatixSceneLog;
import com.videogo.add.log.AddOpt;
import com.videogo.add.log.DeviceAddReport;
import com.videogo.add.scan.CaptureActivity;
import com.videogo.add.seachDevice.SeriesNumSearchActivity;
import com.videogo.add.util.ConfigUtil;
import com.videogo.add.wificonfig.AutoWifiNetConfigActivity;
import com.videogo.common.ActivityStack;
import com.videogo.common.ScreenOrientationHelper;
import com.videogo.constant.Config;
import com.videogo.exception.BaseException;
import com.videogo.log.scene.SceneOperationLogInfo;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.reactnative.navigator.RNDeviceAddNavigator;
import com.videogo.ui.BaseActivity;
import com.videogo.util.AddStaticPrama;
import com.videogo.util.LogUtil;
import com.videogo.widget.TitleBar;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.wificonnecter.WiFiConnecter;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

public class ApConnectDeviceActivity extends BaseActivity<ApConnectDeviceContract.Presenter> implements ApConnectDeviceContract.View {
    /**
     * Built once by initStaticParts in the static initializer; every onCreate call reuses it in
     * Factory.makeJP.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;
    public static String TAG = ApConnectDeviceActivity.class.getName();

    static {
        initStaticParts();
    }

    public TitleBar titleBar;
    /**
     * True between onResume and onPause. The Wi-Fi receiver returns early while it is false, so
     * device checks from broadcasts happen only while the screen is visible.
     */
    public boolean isResumed = false;
    /**
     * True only during the first onResume. It suppresses the not-found link, the delayed check and
     * the switch-network dialog on that first pass, and onResume then clears it.
     */
    public boolean firstResume = true;
    @BindView(R.id.wifi_name)public TextView mWifiName;
    @BindView(R.id.wifi_pwd)public TextView mWifiPwd;
    @BindView(R.id.enter_system_wifi_config)public View mEnterSystemWifiCnfig;
    @BindView(R.id.not_find_device_ap)public TextView mNotFindDeviceAp;
    @BindView(R.id.progress_bar)public LinearLayout mProgressBar;
    /**
     * Set in onCreateBody from the intent and read by many methods afterwards, including
     * getDeviceWifiName, so those must not run before onCreateBody.
     */
    public DeviceConfigPrama configParams;
    public BroadcastReceiver wifiStateReceiver;
    public ApCopyPwdGuidDialog copyPwdGuidDialog;
    public ApChooseResetDialog chooseResetDialog;
    @BindView(R.id.video_parent_rl)public View mPlayerParentBiew;
    @BindView(R.id.img_wifi_tip)public ImageView imgWifiTip;
    @BindView(R.id.video_view)public VideoView mVideoView;
    @BindView(R.id.icon_replay)public ImageView mIconReplay;
    @BindView(R.id.videoProgress)public PlaybackProgressBar mPlaybackProgressBar;
    @BindView(R.id.weather_bottom_part_ll)public View mBottonView;
    @BindView(R.id.video_back_img)public View mVideoBackImg;
    public ScreenOrientationHelper orientationHelper;
    /**
     * Last playback position in milliseconds. The progress loop updates it with positive positions
     * only, a seek-bar release sets it, and playVideo seeks to it before starting.
     */
    public int playPosition = 0;
    /**
     * Starts empty, so the first non-empty SSID the receiver sees differs from it and is logged.
     */
    public String lastWifiSsid = "";

    /**
     * Message 0 refreshes the time label and seek bar from the video position and reposts itself
     * every second while the video plays, so the loop ends by itself once playback pauses or
     * completes. Message 1 hides the progress bar; playVideo sends it five seconds after starting.
     */
    public Handler progressHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mPlaybackProgressBar.setBeginTime(formatTime(mVideoView.getCurrentPosition()));
                    LogUtil.errorLog(TAG, "mVideoView.getCurrentPosition():" + mVideoView.getCurrentPosition());
                    mPlaybackProgressBar.setProgress(mVideoView.getCurrentPosition());
                    // A position of 0 is not stored, so it cannot overwrite the resume point.
                    if(mVideoView.getCurrentPosition() > 0) {
                        playPosition = mVideoView.getCurrentPosition();
                    }
                    if (mVideoView.isPlaying()) {
                        progressHandler.sendEmptyMessageDelayed(0, 1 * 1000);
                    }
                    break;
                case 1:
                    mPlaybackProgressBar.setVisible(false);
                    break;
            }
            return false;
        }
    });

    public static void initStaticParts() {
        Factory factory = new Factory("ApConnectDeviceActivity.java", ApConnectDeviceActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.add.apconfig.ApConnectDeviceActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 185);
    }

    /**
     * ButterKnife routes clicks on the four listed views here after ButterKnife.bind in
     * onCreateBody. The settings button opens a guide dialog whose next button opens system Wi-Fi
     * settings. The replay icon resumes from playPosition without logging, the not-found link logs
     * a scene and shows the reset chooser, and the video back arrow returns to portrait.
     */
    @OnClick({R.id.enter_system_wifi_config, R.id.icon_replay, R.id.not_find_device_ap,
            R.id.video_back_img})
    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.enter_system_wifi_config) {
            // Kept in copyPwdGuidDialog so showResetDialog and the failure handler can see whether
            // it is showing.
            copyPwdGuidDialog = new ApCopyPwdGuidDialog(this)
                    .addConfigPrama(configParams)
            .addListener(new ApCopyPwdGuidDialog.OnItemClickListener() {
                        @Override
                        public void onNextClick(Dialog dialog) {
                            openWifiSettings();
                        }

                        @Override
                        public void onCloseClick(Dialog dialog) {
                        }
                    });

            copyPwdGuidDialog.show();
        } else if (id == R.id.icon_replay) {
            playVideo();
        } else if (id == R.id.not_find_device_ap) {
            AddOblatixSceneLog.sceneLog(
                    SceneOperationLogInfo.builder()
                            .sceneInfo(AddOpt.AP_CONFIG_NOT_FOUND_AP)
                            .build()
            );
            showResetDialog();
        } else if (id == R.id.video_back_img) {
            orientationHelper.portrait();
        }
    }

    /**
     * Sends the user to system Wi-Fi settings to join the device AP by hand; coming back runs
     * onResume, which checks the SSID again.
     */
    public final void openWifiSettings() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(intent);
    }

    /**
     * Packs this, the bundle and a join point, in the order ApConnectDeviceActivity$AjcClosure1
     * casts them, and hands the closure to YsDeviceInfoInterceptor. The actual setup in
     * onCreateBody runs when the closure's run is called. A Throwable from the hook is rethrown
     * unchanged through sneakyThrow.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new ApConnectDeviceActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // 实际的 onCreate 逻辑，由切面闭包回调执行
    public static final void onCreateBody(ApConnectDeviceActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method cannot call super.onCreate, so it goes through superOnCreate, and that
        // call must come before setContentView.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_ap_connect);
        ButterKnife.bind(activity);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Parameters come either as a Parcels-wrapped extra or, when unwrap gives null, from plain
        // intent extras read by the DeviceConfigPrama constructor.
        activity.configParams = Parcels.unwrap(activity.getIntent().getParcelableExtra("com.videogo.EXTRA_DEVICECONFIGPRAMA"));
        if(activity.configParams==null){
            activity.configParams=new DeviceConfigPrama(activity.getIntent());
        }

        // Both need the bound views and configParams, so they must follow ButterKnife.bind and the
        // configParams assignment.
        activity.initTitleBar();
        activity.initUI();
        activity.registerWifiReceiver();
        // The isRegistered check keeps EventBus from rejecting a second registration of the same
        // subscriber.
        if(!EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().register(activity);
        }
        // The presenter is set after registerWifiReceiver; a broadcast arriving earlier does not
        // reach getPresenter because isResumed stays false until onResume.
        activity.setPresenter(new ApConnectDevicePresenter(activity, activity));
        // The same helper is used by the fullscreen button, the video back arrow and
        // showResetDialog to switch orientation.
        activity.orientationHelper = new ScreenOrientationHelper(activity, null, null, 2);
        activity.orientationHelper.enableSensorOrientation();
        activity.setupVideoView();


        // A manual verify code is reported as -1 and otherwise as 1; entry from device settings is
        // reported as 1, otherwise 0.
        DeviceAddReport.getInstance().setDeviceInfo(activity.configParams.getDeviceId(), activity.configParams.getDeviceType(),
                activity.configParams.getDeviceVersion(),
                activity.configParams.isManualVerifyCode() ? -1 : 1,
                activity.configParams.isFromDeviceSetting() ? 1 : 0);
        AddOblatixSceneLog.sceneLog("ap_config-enter", 0,
                "手动添加");
    }


    /**
     * Fills the AP name, password and clipboard through refreshWifiInfo. The not-found text is
     * wrapped in <u> tags and parsed by Html.fromHtml so it shows underlined. The Wi-Fi tip image
     * is hidden for HC AP configuration and shown for other modes.
     */
    public final void initUI() {

        refreshWifiInfo();
        mNotFindDeviceAp.setText(Html.fromHtml("<u>" + getResources().getString(R.string.not_find_device_ap) + "</u>"));
        // 显示提示图片
        if (isHcApConfig()) {
            imgWifiTip.setVisibility(View.GONE);
        } else {
            imgWifiTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sizes the video to 16:9 of the screen width, so a 1080-pixel-wide screen gives 1080 * 9 / 16
     * = 607 pixels of height. It wires the player listeners and seek bar and loads the bundled
     * network_set_up clip without starting it; playback starts only through playVideo.
     */
    public final void setupVideoView() {

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mVideoView.getLayoutParams().height = dm.widthPixels * 9 / 16;
        mPlaybackProgressBar.setVisible(false);
        mPlaybackProgressBar.setSoundVisible(false);
        mVideoView.setZOrderOnTop(false);
        // Once prepared, the bar is set to the saved playPosition and the full duration, and the
        // frame at playPosition becomes the view background. The info listener clears that
        // background to transparent when real rendering starts, so the still frame stops covering
        // the video.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // 视频流自适应
                mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                        LogUtil.errorLog(TAG, "waht:" + what + ",extra:" + extra);
                        if(what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {

                            mVideoView.setBackgroundColor(Color.TRANSPARENT);
                        }
                        return true;
                    }
                });
                LogUtil.errorLog(TAG, "mVideoView onPrepared....");
                mPlaybackProgressBar.setBeginTime(formatTime(playPosition));
                mPlaybackProgressBar.setProgress(playPosition);
                mPlaybackProgressBar.setMax(mVideoView.getDuration());
                mPlaybackProgressBar.setEndTime(formatTime(mVideoView.getDuration()));
                mVideoView.setBackground(getCurrentVideoBitmap(playPosition));
            }
        });


        // Stops the position loop, rewinds the position and labels to zero and shows the replay
        // icon. pausePlayback then marks the bar paused and hides it.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                progressHandler.removeMessages(0);
                mVideoView.seekTo(0);
                playPosition=0;
                mPlaybackProgressBar.setProgress(0);
                mPlaybackProgressBar.setBeginTime("00:00");
                mIconReplay.setVisibility(View.VISIBLE);
                mPlaybackProgressBar.setVisible(false);
                pausePlayback();
            }
        });

        // Returning true marks the error as handled, so VideoView shows no error dialog of its
        // own; only the replay icon appears.
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                mIconReplay.setVisibility(View.VISIBLE);
                return true;
            }
        });


        // Each touch-down toggles the progress bar. Returning false lets the event go on to other
        // handlers.
        mVideoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        mPlaybackProgressBar.setVisible(!mPlaybackProgressBar.isVisible());
                        if (mPlaybackProgressBar.isVisible()) {
                            progressHandler.removeMessages(5);
                            progressHandler.sendEmptyMessage(5);
                        }
                        break;
                }
                return false;
            }
        });

        // The android.resource URI addresses the raw clip by id; getCurrentVideoBitmap builds the
        // same URI to grab frames.
        String uri = "android.resource://" + getPackageName() + "/" + R.raw.network_set_up;
        mVideoView.setVideoURI(Uri.parse(uri));

        // Play, sound and fullscreen buttons of the bar are handled by ApConnectDeviceActivity$7.
        mPlaybackProgressBar.setListener(new ApConnectDeviceActivity$7(this));
        mPlaybackProgressBar.setProgressBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Pausing during a drag also stops the message-0 loop after its next tick, because
                // it reposts only while the video is playing.
                if (mVideoView != null) {
                    if (mVideoView.isPlaying()) {
                        mVideoView.pause(); // 进度条滑动时暂停播放
                    }
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                if(mVideoView == null) {
                    return;
                }

                LogUtil.debugLog(TAG, "onStopTrackingTouch progress:" + seekBar.getProgress());
                // The seek bar's maximum is the duration in milliseconds, set in onPrepared, so
                // its progress serves directly as the new playPosition, and playVideo resumes from
                // there.
                playPosition = seekBar.getProgress();
                playVideo();
            }
        });
    }

    public final boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * In landscape the player fills the width, the video takes the display height, the title bar
     * and bottom part hide, and the in-video back arrow appears. Portrait restores the 16:9 height
     * and those views. Each branch adds one of FULLSCREEN and FORCE_NOT_FULLSCREEN and clears the
     * other, so only one flag is set at a time. The metrics are read here, so they reflect the new
     * orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        int orientation = getResources().getConfiguration().orientation;
        LogUtil.errorLog(TAG, "onConfigurationChanged:" + orientation);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        mPlaybackProgressBar.setOrientation(newConfig.orientation);
        if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            // 横屏
            mPlayerParentBiew.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            mVideoView.getLayoutParams().height =  dm.heightPixels;
            mVideoView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

            titleBar.setVisibility(View.GONE);
            mBottonView.setVisibility(View.GONE);
            mVideoBackImg.setVisibility(View.VISIBLE);

        } else {
            //竖屏

            mVideoView.getLayoutParams().height = dm.widthPixels * 9 / 16;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            titleBar.setVisibility(View.VISIBLE);
            mBottonView.setVisibility(View.VISIBLE);
            mVideoBackImg.setVisibility(View.GONE);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Used by the bar's play button; it logs a play scene first, unlike the replay icon, which
     * calls playVideo directly.
     */
    public final void replayVideo() {
        AddOblatixSceneLog.sceneLog("ap_config-play_video");
        playVideo();
    }

    /**
     * Starts from playPosition and restarts the handler timers: the position loop ticks first
     * after one second, and the bar hides after five seconds. Pending message 0 is removed first,
     * so repeated calls do not run two position loops.
     */
    public final void playVideo() {
        mVideoView.seekTo(playPosition);
        mVideoView.start();
        mIconReplay.setImageResource(R.drawable.icn_home_list_play);
        mIconReplay.setVisibility(View.GONE);
        progressHandler.removeMessages(0);
        progressHandler.removeMessages(5);
        progressHandler.sendEmptyMessageDelayed(0, 1 * 1000);
        progressHandler.sendEmptyMessageDelayed(1, 5 * 1000);
        mPlaybackProgressBar.setVisible(true);
        mPlaybackProgressBar.setPlayStatus(true);
    }

    /**
     * Stops playback and shows the replay icon. The position loop ends by itself because message 0
     * reposts only while isPlaying is true.
     */
    public final void pausePlayback() {
        mIconReplay.setImageResource(R.drawable.icn_home_list_play);
        mIconReplay.setVisibility(View.VISIBLE);
        mVideoView.pause();
        mPlaybackProgressBar.setPlayStatus(false);
        mPlaybackProgressBar.setVisible(false);
    }

    /**
     * Called before the reset dialog and in onStop. It pauses, shows the frame at playPosition as
     * a still background, and cancels the position loop at once rather than after its next tick.
     */
    public final void resetPlaybackView() {
        pausePlayback();
        mVideoView.setBackground(getCurrentVideoBitmap(playPosition));
        progressHandler.removeMessages(0);
        mIconReplay.setVisibility(View.VISIBLE);
    }

    /**
     * Turns milliseconds into mm:ss and drops whole hours. For example, 125000 ms becomes 125 s,
     * 125 % 3600 = 125, giving minute 2 and second 5, so "02:05". An input of 3725000 ms gives the
     * same "02:05".
     */
    public final String formatTime(long time) {
        time = time / 1000;
        long tmp = time % 3600;
        int minute = (int) (tmp / 60);
        int second = (int) (tmp % 60);
        return String.format("%02d:%02d", minute, second);
    }

    /**
     * Reads one frame of the bundled clip at the given millisecond position. A RuntimeException
     * while reading is swallowed, and the retriever is released in finally. When no frame is
     * obtained it returns null, which setBackground treats as no background.
     */
    public BitmapDrawable getCurrentVideoBitmap(int position) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this, Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.network_set_up));
            // 截取时间单位为微秒
            bitmap = retriever.getFrameAtTime(position * 1000);
        } catch (RuntimeException e) {

        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | java.io.IOException e) {
            }
        }
        if (bitmap == null) {
            return null;
        }
        return new BitmapDrawable(getResources(), bitmap);
    }

    /**
     * The title bar is found with findViewById, not ButterKnife. Its back button goes to
     * ApConnectDeviceActivity$9 and from there to onBackPressed and the quit dialog.
     */
    public final void initTitleBar(){
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.ap_connect_title);
        titleBar.addBackButton(new ApConnectDeviceActivity$9(this));
    }

    /**
     * Listens to both Wi-Fi network-state and connectivity broadcasts, so
     * ApConnectDeviceActivity$10 sees SSID changes. The receiver is kept in wifiStateReceiver so
     * onDestroy can unregister it.
     */
    public final void registerWifiReceiver() {
        wifiStateReceiver = new ApConnectDeviceActivity$10(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(wifiStateReceiver, filter);
    }

    /**
     * Back does not close the screen directly; it asks in showQuitDialog.
     */
    @Override
    public void onBackPressed() {
        showQuitDialog();
    }

    /**
     * Unless AddStaticPrama.entry is 5 or 6, exit picks a report config mode, reports add result
     * -5, and finishes ApReconnectActivity and this screen. The mode is HC AP, scan AP, or else
     * taken from supportApMode, where 2 selects the default-AP mode and any other value the plain
     * AP mode. For entry 5 or 6, exit only finishes this screen. Wait just dismisses the dialog.
     */
    public final void showQuitDialog() {
        new EZDialog.Builder(this).setMessage(R.string.auto_wifi_dialog_connecting_msg)
                .setNegativeButton(R.string.update_exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int entry = AddStaticPrama.entry;
                        if(!(entry == 5 || entry == 6)) {
                            if(isHcApConfig()) {
                                DeviceAddReport.getInstance().setConfigMode(DeviceAddReport.CFG_MODE_HC_AP);
                            } else {

                                if(ConfigUtil.isScanAP(configParams.getDeviceConfigration())) {
                                    DeviceAddReport.getInstance().setConfigMode(DeviceAddReport.CFG_MODE_DEVICE_SCAN_AP);
                                } else {
                                    DeviceAddReport.getInstance().setConfigMode(configParams.getSupportApMode() == 2 ? DeviceAddReport.CFG_MODE_DEFAULT_AP : DeviceAddReport.CFG_MODE_AP);
                                }
                            }
                            AddOblatixSceneLog.sceneLog(SceneOperationLogInfo.builder().sceneInfo(AddOpt.AP_CONFIG_QUIT).build());
                            DeviceAddReport.getInstance().setAddResult(-5);
                            DeviceAddReport.getInstance().report();
                            dialog.dismiss();
                            ActivityStack.getInstance().finishActivity(ApReconnectActivity.class);
                            ApConnectDeviceActivity.this.finish();
                            return;
                        }
                        ApConnectDeviceActivity.this.finish();
                    }
                }).setPositiveButton(R.string.wait, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so that broadcasts arriving in the background do not start a device check.
        isResumed = false;
    }

    /**
     * Decides the next step from the current SSID. On a later resume, still being on the home
     * Wi-Fi shows the not-found link and schedules checkWifiRunnable. Being on the device AP
     * starts checkWifiConnected, on the first resume too. With no SSID, a check runs after 10 s;
     * on any other network the switch-network dialog appears. On a first resume on home Wi-Fi no
     * branch acts.
     */
    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;

        String deviceWifi = configParams.getWiwiSSid();
        String deviceWifiName = getDeviceWifiName();
        String currentSSID = getConnectedWifiSsid();
        if (!TextUtils.isEmpty(deviceWifi)
                && deviceWifi.equals(currentSSID) && !firstResume) {
            mNotFindDeviceAp.setVisibility(View.VISIBLE);
            mNotFindDeviceAp.postDelayed(checkWifiRunnable, Config.LOGGING ? 5000 : 25000); // 用户超过25S停留在该界面，询问用户（非页面初始化）
        } else {
            if (deviceWifiName.equals(currentSSID)) {
                getPresenter().checkWifiConnected(getDeviceWifiName(), configParams.getVerifycode(), isHcApConfig());
            } else if (TextUtils.isEmpty(currentSSID) && !firstResume) {
                mNotFindDeviceAp.postDelayed(checkWifiRunnable, 10 * 1000);
            } else if (!firstResume) {
                showSwitchNetworkDialog();
            }
        }

        firstResume = false;
        // Runs on every resume and reports ConfigUtil.ApExist for the device AP name.
        DeviceAddReport.getInstance().setManualFoundAp(ConfigUtil.ApExist(getDeviceWifiName()));
    }

    /**
     * The message names the current SSID and the device AP. Cancel finishes this screen; switch
     * opens system Wi-Fi settings.
     */
    public final void showSwitchNetworkDialog() {
        String message = getString(R.string.add_current_wifi, getConnectedWifiSsid(), getDeviceWifiName());
        new EZDialog.Builder(this).setMessage(message)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ApConnectDeviceActivity.this.finish();
                    }
                }).setPositiveButton(R.string.switch_network, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        }).create().show();

    }

    /**
     * Posted on mNotFindDeviceAp from onResume and removed in onStop. Once the activity is
     * finishing it does nothing. Otherwise it starts the device check when the phone is on the
     * device AP, or offers the reset and reconnect choices.
     */
    public Runnable checkWifiRunnable = new Runnable() {
        @Override
        public void run() {
            if (isFinishing()) {
                return;
            }
            if (getDeviceWifiName().equals(getConnectedWifiSsid())) {
                getPresenter().checkWifiConnected(getDeviceWifiName(), configParams.getVerifycode(), isHcApConfig());
            } else {
                showResetDialog();
            }
        }
    };

    /**
     * Every device-AP comparison in this class calls equals on getDeviceWifiName and this value,
     * so both must come in the same format.
     */
    public final String getConnectedWifiSsid() {
        return BaseUtil.getWifiSSID(ApConnectDeviceActivity.this);
    }

    /**
     * The AP name and password both derive from the configuration, the upper-cased device id and
     * the verify code. A new verify code therefore changes both, and refreshWifiInfo must run to
     * update the labels.
     */
    public final String getDeviceWifiName() {
        return WifiConfigUtil.getDeviceWifiName(configParams.getDeviceConfigration(),configParams.getDeviceId().toUpperCase(), configParams.getVerifycode());
    }

    public final String getDevicePassword() {
        return WifiConfigUtil.getWifiPwd(configParams.getDeviceConfigration(),configParams.getDeviceId().toUpperCase(), configParams.getVerifycode());
    }

    /**
     * After a successful configuration, the phone is moved back to the home network getWiwiSSid if
     * it is still on the device AP. For entry 5 or 6, the earlier add screens close and the
     * completion screen opens. Otherwise configMode is set (7 for HC AP, 2 when supportApMode is
     * 1, else 6) and the connecting screen takes over. Either way this screen finishes.
     */
    @Override
    public void onConfigDeviceWifiSuccess() {
        AddOblatixSceneLog.sceneLog("apconfig_aciont-connect_ap_succ");

        // 断开设备 wifi
        String wifiSSID = BaseUtil.getWifiSSID(this);
        if(!TextUtils.isEmpty(wifiSSID) && wifiSSID.equals(getDeviceWifiName())) {
            LogUtil.errorLog(TAG,"当前连接的是 设备的wifi ---》调用断开网络");
            WiFiConnecter mWiFiConnecter = new WiFiConnecter(this);
            mWiFiConnecter.connectStrongMode(configParams.getWiwiSSid(), null, null);
        }
        if (AddStaticPrama.entry == 5
                || AddStaticPrama.entry == 6) {
            ActivityStack.getInstance().finishActivity(ApReconnectActivity.class);
            ActivityStack.getInstance().finishActivity(AutoWifiNetConfigActivity.class);
            ActivityStack.getInstance().finishActivity(ResetIntroduceActivity.class);
            ActivityStack.getInstance().finishActivity(ResetStepTwoActivity.class);
            ActivityStack.getInstance().finishActivity(SeriesNumSearchActivity.class);
            ActivityStack.getInstance().finishActivity(CaptureActivity.class);
            ActivityUtil.gotoTagetActivity(this,
                    ApconfigToolsCompleteActivity.class,
                    configParams.toIntent(new Intent()).getExtras());
            this.finish();
        } else {
            if(isHcApConfig()) {
                AddStaticPrama.configMode = 7;
            } else {
                AddStaticPrama.configMode = (configParams.getSupportApMode() == 1 ? 2 : 6);
            }
            AutoWifiConnectingActivity.lunch(this, configParams);
            this.finish();
        }
    }

    /**
     * Nothing is shown once the activity is finishing. Code 330001 clears the stored verify code
     * and asks for a new one. Other codes first close the reset and guide dialogs so only one
     * dialog stays open, then offer a retry that runs configureDevice again. Codes 330007 and
     * 330010 use a message without the code; any other code appears in its message.
     */
    @Override
    public void onConfigDeviceWifiFailed(int errorCode, String errorMsg) {
        AddOblatixSceneLog.sceneLog("apconfig_aciont-connect_ap_fail", errorCode, errorMsg);
        if (isFinishing()) {
            return;
        }

        if(errorCode == 330001) {
            configParams.setVerifycode("");
            showVerifyCodeDialog();
        } else {
            if(chooseResetDialog != null && chooseResetDialog.isShowing()) {
                chooseResetDialog.dismiss();
            }
            if(copyPwdGuidDialog != null && copyPwdGuidDialog.isShowing()) {
                copyPwdGuidDialog.dismiss();
            }
            if(errorCode == 330007 || errorCode == 330010) {
                new EZDialog.Builder(this).setMessage(getString(R.string.add_ap_trancelate_error))
                        .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                configureDevice();
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create().show();
            } else {
                new EZDialog.Builder(this).setMessage(getString(R.string.add_ap_login_error, String.valueOf(errorCode)))
                        .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                configureDevice();
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create().show();
            }
        }
    }

    /**
     * Records the current time through ApReportUtil.setT2, then sends the home Wi-Fi SSID and
     * password. HC AP mode uses hapConfig with the upper-cased verify code. Other modes use
     * loginDevice with the AP name, the Wi-Fi MAC, the SSID, the password and the upper-cased
     * code.
     */
    public final void configureDevice() {
        ApReportUtil.getInstance().setT2(System.currentTimeMillis());
        if (isHcApConfig()) {
            getPresenter().hapConfig(configParams.getVerifycode().toUpperCase(), configParams.getWiwiSSid(), configParams.getWifiPassword());
        } else {
            getPresenter().loginDevice(getDeviceWifiName(), configParams.getWifiMac(), configParams.getWiwiSSid(), configParams.getWifiPassword(),
                   configParams.getVerifycode().toUpperCase());
        }
    }

    /**
     * Cancel finishes the screen, and an empty entry reopens the dialog, so a code is required to
     * go on. A non-empty code is upper-cased and marked manual, and the AP name, password and
     * clipboard are refreshed from it. If the phone already sits on the new AP name, the check
     * starts at once.
     */
    public final void showVerifyCodeDialog() {
        WifiConfigUtil.showInputVeryfyCodeDialog(
                ApConnectDeviceActivity.this, new WifiConfigUtil.VerifyCodeListener() {


                    @Override
                    public void onCancel() {
                        ApConnectDeviceActivity.this.finish();

                    }

                    @Override
                    public void onConfirm(String veryfycode) {
                        if(!TextUtils.isEmpty(veryfycode)) {
                            configParams.setVerifycode(veryfycode.toUpperCase());
                            configParams.setManualVerifyCode(true);
                            refreshWifiInfo();
                            mNotFindDeviceAp.setVisibility(View.GONE);
                            dismissWaitingDialog();
                            if(getDeviceWifiName().equals(getConnectedWifiSsid())) {
                                getPresenter().checkWifiConnected(getDeviceWifiName(), configParams.getVerifycode(), isHcApConfig());
                            }

                        } else {
                            showVerifyCodeDialog();
                        }
                    }

                }, true);
    }

    /**
     * Combines the static AddStaticPrama.mExtraQrcodeLine5 with device type and configuration. The
     * result chooses hapConfig over loginDevice, hides the Wi-Fi tip image and selects the config
     * modes.
     */
    public final boolean isHcApConfig() {
        return ConfigUtil.isHcAPconfig(AddStaticPrama.mExtraQrcodeLine5
                , configParams.getDeviceType(),
                configParams.getDeviceConfigration());
    }

    /**
     * Also copies the AP password to the clipboard through PrivacyMethod.setPrimaryClip, so it can
     * be pasted in system Wi-Fi settings.
     */
    public final void refreshWifiInfo() {
        mWifiName.setText(getDeviceWifiName());
        mWifiPwd.setText(getResources().getString(R.string.add_ap_wifipassword_colon, getDevicePassword()));
        copyPasswordToClipboard();
    }

    @Override
    public void dismissWaitingDialog() {
        // Ends the waiting state: the progress bar hides, and the settings button and not-found
        // link come back; the link is shown even if onResume had not shown it.
        mProgressBar.setVisibility(View.GONE);
        mEnterSystemWifiCnfig.setVisibility(View.VISIBLE);
        mNotFindDeviceAp.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWaitingDialog(final String message) {
        // The waiting state is shown inline: the progress bar takes the place of the settings
        // button and not-found link.
        mNotFindDeviceAp.setVisibility(View.GONE);
        mEnterSystemWifiCnfig.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * For scan-AP configurations it logs in to the device on an io thread and, on success, opens
     * the device's AP list page. Other configurations, or a null configuration, go straight to
     * configureDevice.
     */
    @Override
    public void onIpCheckSuccess() {
        if(configParams.getDeviceConfigration() != null) {
            if (ConfigUtil.isScanAP(configParams.getDeviceConfigration())) {
                Observable.defer(new Callable<ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> call() throws BaseException {
                        // Inside defer, the blocking login runs on the io scheduler at subscribe
                        // time. A negative result becomes the SDK exception, which goes to
                        // onError.
                        int loginResult = HCNETUtil.simpleLoginDevice(getDeviceWifiName(), configParams.getVerifycode());
                        if (loginResult < 0)  {
                            throw HCNETUtil.getHCNetSdkException();
                        }
                        HCNETUtil.reportDeviceLog();
                        return Observable.just(loginResult);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer integer) {

                        RNDeviceAddNavigator.openDeviceAPListPage(ApConnectDeviceActivity.this, configParams.getDeviceId());
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Only a BaseException shows a toast with its error code; other errors
                        // just end the waiting state.
                        dismissWaitingDialog();
                        if (e instanceof BaseException) {
                            BaseException baseException = (BaseException) e;
                            showToast("登录设备失败：" + baseException.getErrorCode());
                            LogUtil.errorLog(TAG,
                                    baseException.getErrorCode() + "," + baseException.getResultDes());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            } else {
                configureDevice();
            }
        } else {
            configureDevice();
        }
    }

    public final void copyPasswordToClipboard() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", getDevicePassword());
        PrivacyMethod.setPrimaryClip(clipboardManager, clip);
    }

    /**
     * IP-check failures share the dialogs and verify-code handling of configuration failures.
     */
    @Override
    public void onIpchekFailed(int errorCode, String errorMsg) {
        onConfigDeviceWifiFailed(errorCode, errorMsg);
    }

    /**
     * Pauses the video and returns to portrait even when no new dialog opens. When the chooser or
     * the password guide is already showing, nothing new opens, so the delayed check and the
     * not-found link cannot stack dialogs. Reconnect opens Wi-Fi settings, and re-type opens the
     * verify-code dialog.
     */
    public final void showResetDialog() {
        resetPlaybackView();
        if (isLandscape()) {
            orientationHelper.portrait();
        }
        if(chooseResetDialog != null && chooseResetDialog.isShowing()) {
            return;
        }
        if(copyPwdGuidDialog != null && copyPwdGuidDialog.isShowing()) {
            return;
        }

        chooseResetDialog = new ApChooseResetDialog(this).addConfigPrama(configParams)
                .addOnBusLisrener(new ApChooseResetDialog.OnItemClickListener() {
                    @Override
                    public void onCloseClick(Dialog dialog) {
                        AddOblatixSceneLog.sceneLog(SceneOperationLogInfo.builder().sceneInfo(AddOpt.AP_CONFIG_CLOSE_CHOOSE_DIALOG).build());
                    }

                    @Override
                    public void onResetDeviceClick(Dialog dialog) {
                        // Clears the stack above SeriesNumSearchActivity before the reset screen
                        // opens.
                        ActivityStack.getInstance().clerarTop(SeriesNumSearchActivity.class);
                        Intent intent = new Intent(ApConnectDeviceActivity.this, ResetIntroduceActivity.class);
                        // This changes the shared configParams before copying it into the intent,
                        // so this screen keeps supportAp false as well.
                        configParams.setSupportAp(false);
                        intent.putExtras(configParams.toIntent(intent));
                        startActivity(intent);
                    }

                    @Override
                    public void onRecnectClick(Dialog dialog, DeviceConfigPrama params) {
                        AddOblatixSceneLog.sceneLog(SceneOperationLogInfo.builder().sceneInfo(AddOpt.AP_CONFIG_RECONNECT_AP).build());
                        openWifiSettings();
                    }

                    @Override
                    public void onReTypeVerifyCodeClick(Dialog dialog, DeviceConfigPrama params) {
                        AddOblatixSceneLog.sceneLog(SceneOperationLogInfo.builder().sceneInfo(AddOpt.AP_CONFIG_REPUT_VEFIFYCODE).build());
                        showVerifyCodeDialog();
                    }


                });

        chooseResetDialog.show();

    }

    /**
     * Another screen finishing the Wi-Fi setup closes this one; ThreadMode.MAIN runs the handler
     * on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ApDeviceWifiConfigSuccessEvent event) {
        finish();
    }

    /**
     * Sets configMode 8 and opens the connecting screen; unlike onConfigDeviceWifiSuccess, it does
     * not finish this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PushConfigCenterEvent event) {
        AddStaticPrama.configMode = 8;
        AutoWifiConnectingActivity.lunch(ApConnectDeviceActivity.this, configParams);
    }

    /**
     * Undoes the registrations of onCreateBody before super.onDestroy. The null check covers a
     * destroy that happens before registerWifiReceiver ran.
     */
    @Override
    public void onDestroy() {
        if(EventBus.getDefault().isRegistered(ApConnectDeviceActivity.this)) {
            EventBus.getDefault().unregister(ApConnectDeviceActivity.this);
        }
        if (wifiStateReceiver != null) {
            unregisterReceiver(wifiStateReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Pauses the video and removes the pending checkWifiRunnable, so no delayed check or dialog
     * fires while the screen is hidden; onResume schedules a new one when needed.
     */
    @Override
    public void onStop() {
        resetPlaybackView();
        progressHandler.removeMessages(5);
        super.onStop();
        if(checkWifiRunnable != null) {
            mNotFindDeviceAp.removeCallbacks(checkWifiRunnable);
        }
    }

    /**
     * Rethrows any Throwable from the aspect hook, checked or not, without wrapping it; the erased
     * cast to T never fails.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateBody reach BaseActivity.onCreate.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
