/*
 * Runs a one-to-one video call screen for either the calling side or the answering side, driven by
 * intent extras and by status callbacks from an EZVideoTalk session. Startup runs onCreate, then
 * initFromIntent (after a play token is fetched if none is cached), then a camera and audio
 * permission request, then startTalkOnce, which inflates the camera preview; once the player
 * surface exists, initVideoTalk builds the session and starts ringing. talkState drives the button
 * row and the ringtones, and TalkStateListener moves it to a talking state when the first frame is
 * displayed. Static fields shared by every instance keep one call active at a time and queue
 * incoming doorbell alarms, which onDestroy drains through checkNextCall. Call parameters live in
 * one native struct, talkParam, which sendTalkCommand fills and hands to the session for the call,
 * answer and hang-up commands.
 */
package com.videogo.videotalk;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.telecom.TelecomManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.oblatix.ezvizlog.OblatixLog;
import com.oblatix.ezvizlog.LogType;
import com.oblatix.mediarecoder.configuration.CameraConfiguration;
import com.oblatix.mediarecoder.configuration.VideoConfiguration;
import com.oblatix.mediarecoder.ui.CameraLivingView;
import com.oblatix.videotalk.EZLogCallback;
import com.oblatix.videotalk.EZMessageCallBack;
import com.oblatix.videotalk.EZVideoTalk;
import com.oblatix.videotalk.JNAApi;
import com.oblatix.xrouter.XRouter;
import com.videogo.R;
import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.alarm.AnalyzePushMessageManager;
import com.videogo.alarm.DoorBellPushAlarm;
import com.videogo.constant.Config;
import com.videogo.glide.GlideApp;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.log.event.PushReceiveEvent;
import com.videogo.main.AppManager;
import com.videogo.main.RootActivity;
import com.videogo.permission.PermissionHelper;
import com.videogo.permission.PermissionsRequest;
import com.videogo.push.PushUtils;
import com.videogo.stat.HikStat;
import com.videogo.util.Base64;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.RingtoneAndVibrateUtil;
import com.videogo.util.ToastUtils;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.xrouter.navigator.PlayerManagerNavigator;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Reachable through the router path and also started directly by startVideoActivity. It handles
 * taps on its own two video containers through onClick.
 */
@Route(path = "/videotalk/VideoTalkActivity", extras = 5)
public class VideoTalkActivity extends RootActivity implements View.OnClickListener {
    private static final String TAG = "@@VideoTalkActivity";
    /**
     * Doorbell alarms that arrived while a call was active, kept in arrival order.
     * enqueueVideoCall adds to it and checkNextCall drains it after a call ends. Because it is
     * static, it outlives any single screen instance.
     */
    public static LinkedList<DoorBellPushAlarm> doorVideoInfoQueue = new LinkedList<>();
    /**
     * True from the moment initFromIntent commits to a call until onDestroy of that same instance.
     * A second instance created in the meantime sees it and finishes at once.
     */
    public static boolean callActive = false;
    /**
     * Set on an instance that finishes immediately because another call is active. Its onDestroy
     * then leaves callActive, the queue and the listeners of the running call untouched.
     */
    public boolean skipCleanup = false;
    /**
     * Serial of the device in the current call, written by setupTalkParams. enqueueVideoCall
     * compares each new alarm against it to mark repeats.
     */
    public static String currentDeviceSerial;
    /**
     * Running sums of reported delays in milliseconds, bucketed by onBadNet. finish divides each
     * sum by the displayed talk duration to get a rate per millisecond.
     */
    public int slightDelayCount;
    public int middleDelayCount;
    public int seriousDelayCount;
    public Handler handler;
    public Toast toast;
    public View playerView;
    public View cameraView;
    public EZVideoTalk videoTalk;
    /**
     * Defaults to true, but initFromIntent overwrites it from the IS_DEBUGGING extra, which
     * defaults to false. Code that runs before that point sees true, for example setupTalkParams
     * in the busy-phone path.
     */
    public boolean debugMode = true;
    /**
     * Both start at -1. initVideoTalk refuses to start while role is still -1. The answerer reads
     * roomId from the intent, and the caller receives it in onRoomCreated.
     */
    public int role = -1;
    public int roomId = -1;
    /**
     * True when the remote player is the small overlay drawn above the full-size camera view.
     * onClick uses it to decide which swap a tap triggers.
     */
    public boolean playerOnTop = true;
    /**
     * Guard so the body of startTalkOnce runs at most once, even if the permission callbacks
     * report both grants more than once.
     */
    public boolean uiStarted = false;
    public String videoMime = MediaFormat.MIMETYPE_VIDEO_AVC;
    public boolean remoteRecording = false;
    public boolean localRecording = false;
    public boolean firstFrameShown = false;
    public boolean cameraGranted = false;
    public boolean audioGranted = false;
    /**
     * Set when the answerer's avatar lookup is issued. Repeated calls to changeUiByTalkState in
     * the ringing state therefore fire at most one network request.
     */
    public boolean avatarRequested = false;
    public PowerManager powerManager = null;
    /**
     * Set when the far end sends the high-temperature message. It keeps that warning in the hint
     * text after the first frame instead of letting it be cleared.
     */
    public boolean temperatureHigh = false;
    /**
     * Statistics record filled in throughout the call (type, times, room, server, hang-up reason,
     * result) and logged once from finish.
     */
    public VideoTalkEvent talkEvent = new VideoTalkEvent();
    /**
     * Time of the first onStart; later restarts do not move it. onStop ignores any stop that comes
     * within one second of it.
     */
    public long startTimeMillis = 0;
    /**
     * Keeps the weak-signal toast to a single showing per call.
     */
    public boolean weakSignalShown = false;
    public PhoneStateListener phoneStateListener = null;
    public TelephonyManager telephonyManager = null;
    /**
     * Cleared by the onResult branches that already show their own message. This stops onStop from
     * adding the generic hang-up toast on top.
     */
    public boolean showHangupToast = true;
    public String token = null;
    /**
     * Set by sendRefuseCommand. onStop checks it so that a ringing call that has already been
     * refused is not refused a second time.
     */
    public boolean hangupSent = false;
    public BroadcastReceiver headsetReceiver = null;
    public ViewGroup operationContainer;
    public TextView notificationText;
    public TextView hintText;
    public OperationManager operationManager;
    /**
     * Current phase of the call. changeUiByTalkState rebuilds the button row from it, and onStop
     * uses it to pick which ringtone to stop and which ended state to record.
     */
    public TalkStateEnum talkState;
    public ViewGroup playerContainer;
    public ViewGroup.LayoutParams playerLayoutParams;
    public ViewGroup cameraContainer;
    public ViewGroup.LayoutParams cameraLayoutParams;
    public MediaPlayer answerRingPlayer;
    public MediaPlayer callerRingPlayer;
    /**
     * Holds either the breathing-text animation used while ringing or the call timer used while
     * talking. Whichever thread is stored here is the one asked to stop when the phase changes or
     * the screen is destroyed.
     */
    public QuitSafelyThread talkThread;
    /**
     * Starts the session only once the player TextureView has a surface, because initVideoTalk
     * needs both the camera view inflated by startTalkOnce and a drawable player. The click
     * listeners on the two containers are attached only after a successful init.
     */
    public TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            if (initVideoTalk()) {
                bindClickListeners();
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true lets TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };
    public View overlayView;
    public ViewStub livingViewStub;
    public Intent callIntent;
    /**
     * Native call-parameter struct shared by setupTalkParams, fillTalkParam and sendTalkCommand.
     * The same instance is rewritten for every command sent during the screen's life.
     */
    public JNAApi.EZ_TALK_PARAM.ByReference talkParam;
    /**
     * Ensures the statistics are logged once per screen. This is needed because finish can be
     * reached from several paths in one call, including onStop after an earlier finish.
     */
    public boolean finishLogged = false;

    /**
     * Intent extra keys and the two role values. Role 0 marks the side placing the call and role 1
     * the side receiving it; putIntentExtras always writes role 1.
     */
    public static class InIntentKeysAndValues {
        public static final String KEY_ROLE = "role";
        public static final int VALUE_ANSWER = 1;
        public static final int VALUE_CALLER = 0;
        public static final String KEY_NICK_NAME = "nick_name";
        public static final String KEY_HEAD_PORTRAIT_LOCAL = "head_portrait_remote";
        public static final String KEY_HEAD_PORTRAIT_REMOTE = "head_portrait_remote";
        public static final String KEY_DEVICE_SERIAL = "device_serial";
        public static final String KEY_ROOM_ID = "room_id";
        public static final String KEY_SERVER = "server";
        public static final String KEY_SERVER_PORT = "server_port";
        public static final String KEY_TOKEN = "token";
        public static final String IS_DEBUGGING = "is_debugging";

        public InIntentKeysAndValues() {
        }
    }

    /**
     * Called only after initVideoTalk succeeds, so taps that swap the two video views cannot
     * arrive before the session exists.
     */
    public final void bindClickListeners() {
        this.playerContainer.setOnClickListener(this);
        this.cameraContainer.setOnClickListener(this);
    }

    /**
     * Called from permissionGranted once both camera and audio are granted. It inflates the camera
     * preview from its ViewStub and hooks up the player surface listener, which then runs
     * initVideoTalk when the surface is ready. The uiStarted check matters because a ViewStub can
     * be inflated only once; after the first inflate the stub is no longer in its parent, so a
     * second inflate would fail.
     */
    public final void startTalkOnce() {
        if (this.uiStarted) {
            return;
        }
        this.uiStarted = true;
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // the camera preview only exists once the permissions are granted
                cameraView = livingViewStub.inflate();
                // The listener is set only when the layout supplies a TextureView. Without one,
                // initVideoTalk is never reached.
                if (playerView instanceof TextureView) {
                    ((TextureView) playerView).setSurfaceTextureListener(surfaceListener);
                }
            }
        });
    }

    /**
     * Holds a wake lock with the given flags just long enough to disable the keyguard, so the call
     * screen can appear over a locked device. The lock is released at the end, and from then on
     * the FLAG_KEEP_SCREEN_ON set in initFromIntent keeps the screen on.
     */
    public final void dismissKeyguard() {
        PowerManager.WakeLock wl = this.powerManager.newWakeLock(268435462, "WakeLock");
        if (!wl.isHeld()) {
            wl.acquire();
        }
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock keyguardLock = keyguardManager.newKeyguardLock("");
        keyguardLock.disableKeyguard();
        wl.release();
    }

    /**
     * Builds the EZVideoTalk session on the inflated camera view and starts the ringing phase for
     * this role. It returns false when the role is missing or, for the answerer, when the room id
     * is missing. The video container is forced square, with its side equal to the display width:
     * a 1080 x 2340 display gives a 1080 x 1080 container. The caller sends its call command
     * inside startCallerRing, while the answerer only rings and waits for a button press or the
     * timeout.
     */
    public final boolean initVideoTalk() {
        Point size = new Point();
        getWindow().getWindowManager().getDefaultDisplay().getSize(size);
        ViewGroup groupContainer = (ViewGroup) findViewById(R.id.vg_child_watch_video_talk_video_container);
        ViewGroup.LayoutParams vgParam = groupContainer.getLayoutParams();
        vgParam.height = size.x;
        vgParam.width = vgParam.height;
        groupContainer.setLayoutParams(vgParam);
        if (-1 == this.role) {
            com.oblatix.mediarecoder.utils.LogUtil.e(TAG, "error init params：mRole");
            return false;
        }
        this.videoTalk = new EZVideoTalk((CameraLivingView) this.cameraView, this);
        this.videoTalk.setOnTalkStatusChangeListener(new TalkStateListener());
        this.videoTalk.setLogCallBack(new EZLogCallback() {

            @Override
            public void onRcvLog(int level, String log) {
                LogUtil.debugLog(TAG, level + "  log: " + log);
            }
        });
        // For the caller, startCallerRing records the start time. For the answerer, it is recorded
        // just below, before the timeout is armed.
        if (this.role == InIntentKeysAndValues.VALUE_CALLER) {
            this.talkEvent.talkType = 1;
            startCallerRing();
        }
        if (this.role == InIntentKeysAndValues.VALUE_ANSWER) {
            this.talkEvent.talkType = 2;
            this.talkEvent.startTime = System.currentTimeMillis();
            // an unanswered incoming call is hung up after one minute
            this.handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // The state check leaves an answered call alone when the timer fires, because
                    // answering has already moved the state to ANSWER_TALKING.
                    if (talkState == TalkStateEnum.ANSWER_BEING_CALLED) {
                        talkEvent.hangup = 4;
                        sendTalkCommand(2, roomId, 50023);
                        showTimedToast(getString(R.string.video_talk_sdk_toast_hang_up));
                        VideoTalkActivity.this.finish();
                    }
                }
            }, 60000L);
            // The answerer joins the room named in the push alarm. A value of -1 means the extra
            // was absent, as happens when putIntentExtras could not parse the alarm's custom info.
            this.roomId = this.callIntent.getIntExtra(InIntentKeysAndValues.KEY_ROOM_ID, -1);
            this.talkEvent.roomId = this.roomId;
            if (-1 == this.roomId) {
                com.oblatix.mediarecoder.utils.LogUtil.e(TAG, "error init params：mRoomId");
                return false;
            }
            startAnswerRing();
        }
        return true;
    }

    /**
     * Second stage of startup, reached from onCreate directly or after the play-token lookup. If
     * the device is already in a phone call and this side is answering, the call is refused at
     * once through a throwaway session and the screen finishes without claiming callActive.
     * Otherwise it claims callActive, builds the full-screen UI in the ringing state, fills
     * talkParam from the intent, watches the phone call state and requests camera and audio
     * permissions. The rest of startup waits for those grants.
     */
    public final void initFromIntent() {
        this.callIntent = getIntent();
        if (this.callIntent != null && phoneIsInUse(this) && this.callIntent.getIntExtra(InIntentKeysAndValues.KEY_ROLE, -1) == InIntentKeysAndValues.VALUE_ANSWER) {
            this.talkEvent.hangup = 5;
            this.talkParam = new JNAApi.EZ_TALK_PARAM.ByReference();
            this.talkParam.m_iCltType = 3;
            this.talkParam.m_iOtherCltType = 1;
            // The session is built on a CameraLivingView that is never placed in the layout. It
            // exists so that sendTalkCommand, which sends nothing while videoTalk is null, can
            // start the refuse command.
            this.videoTalk = new EZVideoTalk(new CameraLivingView(this), this);
            this.roomId = this.callIntent.getIntExtra(InIntentKeysAndValues.KEY_ROOM_ID, -1);
            setupTalkParams(this.callIntent.getIntExtra(InIntentKeysAndValues.KEY_ROLE, -1));
            sendTalkCommand(2, this.roomId, 50103);
            finish();
            return;
        }
        // callActive is claimed before any UI is built. A push that arrives during the permission
        // prompts is therefore queued by enqueueVideoCall instead of opening a second screen.
        callActive = true;
        this.handler = new Handler();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            finish();
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    showTimedToast("手机版本太低，不支持视频通话功能");
                }
            });
        }
        // requestWindowFeature has to run before setContentView, which comes a few lines later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        dismissKeyguard();
        setContentView(R.layout.activity_video_talk);
        this.livingViewStub = (ViewStub) findViewById(R.id.video_talk_living_vs);
        this.operationManager = new OperationManager();
        initViews();
        // The intent was already checked for null above, so this branch decides between a full
        // setup and the error dialog. The error path finishes right away.
        if (this.callIntent != null) {
            this.callIntent = getIntent();
            this.role = this.callIntent.getIntExtra(InIntentKeysAndValues.KEY_ROLE, -1);
            if (this.role == InIntentKeysAndValues.VALUE_CALLER) {
                this.talkState = TalkStateEnum.CALLER_CALLING;
            } else {
                this.talkState = TalkStateEnum.ANSWER_BEING_CALLED;
            }
            changeUiByTalkState();
            // Starts with the player as the small overlay. The camera becomes the small view once
            // the first frame arrives.
            layoutPlayerAndCamera(true);
            Point size = new Point();
            getWindow().getWindowManager().getDefaultDisplay().getSize(size);
            ViewGroup groupContainer = (ViewGroup) findViewById(R.id.vg_child_watch_video_talk_video_container);
            ViewGroup.LayoutParams vgParam = groupContainer.getLayoutParams();
            vgParam.height = size.x;
            vgParam.width = vgParam.height;
            groupContainer.setLayoutParams(vgParam);
            // The debug flag is read only here. Every later debug toast depends on this extra.
            this.debugMode = this.callIntent.getBooleanExtra(InIntentKeysAndValues.IS_DEBUGGING, false);
            this.talkParam = new JNAApi.EZ_TALK_PARAM.ByReference();
            this.talkParam.m_iCltType = 3;
            this.talkParam.m_iOtherCltType = 1;
            // With logging on, the bytes of "/sdcard" are copied into the start of the native
            // file-path buffer. The rest of the buffer keeps its previous contents.
            if (Config.LOGGING) {
                System.arraycopy("/sdcard".getBytes(), 0, this.talkParam.m_szFilePath, 0, "/sdcard".getBytes().length);
            }
            // A missing role shows the error dialog, whose button finishes the screen.
            // setupTalkParams shows its own dialog on failure. Both returns skip the phone
            // listener and the permission request.
            int role = this.callIntent.getIntExtra(InIntentKeysAndValues.KEY_ROLE, -1);
            if (-1 == role) {
                showInitErrorDialog("未获取到所需的初始化参数");
                return;
            } else if (!setupTalkParams(role)) {
                return;
            }
        } else {
            showInitErrorDialog("未获取到所需的初始化参数");
            finish();
            return;
        }
        this.telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        this.phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);
                // When the phone goes off-hook the video call ends. The hang-up reason is 5 for the
                // answering side and 2 for the caller. A reject command goes out only while the
                // call is still ringing.
                if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    if (VideoTalkActivity.this.callIntent.getIntExtra(InIntentKeysAndValues.KEY_ROLE, -1) == InIntentKeysAndValues.VALUE_ANSWER) {
                        VideoTalkActivity.this.talkEvent.hangup = 5;
                    } else {
                        VideoTalkActivity.this.talkEvent.hangup = 2;
                    }
                    if (VideoTalkActivity.this.talkState == TalkStateEnum.CALLER_CALLING || VideoTalkActivity.this.talkState == TalkStateEnum.ANSWER_BEING_CALLED) {
                        VideoTalkActivity.this.sendTalkCommand(2, VideoTalkActivity.this.roomId, 50103);
                    }
                    VideoTalkActivity.this.showTimedToast(VideoTalkActivity.this.getString(R.string.video_talk_sdk_toast_hang_up));
                    // The listener is unregistered before finish so that later call-state changes
                    // cannot end the screen again.
                    VideoTalkActivity.this.telephonyManager.listen(VideoTalkActivity.this.phoneStateListener, 0);
                    VideoTalkActivity.this.finish();
                }
            }
        };
        // Passing 0 instead, as the listener above and onDestroy both do, removes this
        // registration.
        this.telephonyManager.listen(this.phoneStateListener, 32);
        // The camera and audio grants arrive as separate callbacks, and startTalkOnce runs only
        // once both flags are set. Any denial, cancel or trip to the settings screen finishes the
        // screen. A denial also records a result code in talkEvent.ret, which finish then logs.
        PermissionHelper.requestPermissions(this, new PermissionHelper.PermissionListener() {

            @Override
            public void permissionCancel(int request) {
                VideoTalkActivity.this.finish();
            }

            @Override
            public void permissionDenied(int request) {
                if (request == PermissionsRequest.CAMERA.getRequestCode()) {
                    VideoTalkActivity.this.talkEvent.ret = 20153L;
                    ToastUtils.showLong(R.string.video_camera_permission_denied_hint);
                } else if (request == PermissionsRequest.RECORD_AUDIO.getRequestCode()) {
                    VideoTalkActivity.this.talkEvent.ret = 10152L;
                    ToastUtils.showLong(R.string.video_talk_permission_denied_hint);
                }
                VideoTalkActivity.this.finish();
            }

            @Override
            public void permissionGranted(int request) {
                if (request == PermissionsRequest.CAMERA.getRequestCode()) {
                    VideoTalkActivity.this.cameraGranted = true;
                } else if (request == PermissionsRequest.RECORD_AUDIO.getRequestCode()) {
                    VideoTalkActivity.this.audioGranted = true;
                }
                if (VideoTalkActivity.this.audioGranted && VideoTalkActivity.this.cameraGranted) {
                    VideoTalkActivity.this.startTalkOnce();
                }
            }

            @Override
            public void permissionSetting(int request) {
                VideoTalkActivity.this.finish();
            }

            @Override
            public void permissionRationale(int request) {
            }
        }, new String[]{PermissionsRequest.CAMERA.getPermission(), PermissionsRequest.RECORD_AUDIO.getPermission()}, 0, new int[]{PermissionsRequest.CAMERA.getRequestCode(), PermissionsRequest.RECORD_AUDIO.getRequestCode()});
    }

    /**
     * Ringing phase for the caller. It records the start time, switches the UI to the waiting
     * state and sends a role-0 command with room and reason both 0; roomId is later filled in by
     * onRoomCreated. It then starts the breathing text and loops the caller ringtone on the
     * voice-call stream, with the speakerphone on unless a headset is plugged in. If the ringtone
     * fails to prepare, callerRingPlayer is set to null and the call goes on silently; the file
     * descriptor close is attempted in every case.
     */
    public final synchronized void startCallerRing() {
        this.talkEvent.startTime = System.currentTimeMillis();
        this.talkState = TalkStateEnum.CALLER_CALLING;
        changeUiByTalkState();
        sendTalkCommand(0, 0, 0);
        this.talkThread = new BreathTextThread(this.notificationText);
        this.talkThread.start();
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (null != audioManager) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(!AppManager.getInstance().isHeadSetOn());
        }
        this.callerRingPlayer = new MediaPlayer();
        AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.video_talk_caller_ring);
        try {
            this.callerRingPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            this.callerRingPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            this.callerRingPlayer.setLooping(true);
            this.callerRingPlayer.prepare();
            this.callerRingPlayer.start();
        } catch (Exception e) {
            this.callerRingPlayer = null;
            e.printStackTrace();
        } finally {
            try {
                afd.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Ringing phase for the answerer. It uses the same audio setup as startCallerRing but plays
     * the answer ringtone and sends no command. What happens next is decided by the answer or
     * reject button, or by the one-minute timeout set in initVideoTalk.
     */
    public final synchronized void startAnswerRing() {
        this.talkThread = new BreathTextThread(this.notificationText);
        this.talkThread.start();
        this.talkState = TalkStateEnum.ANSWER_BEING_CALLED;
        changeUiByTalkState();
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (null != audioManager) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(!AppManager.getInstance().isHeadSetOn());
        }
        this.answerRingPlayer = new MediaPlayer();
        AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.video_talk_answer_ring);
        try {
            this.answerRingPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            this.answerRingPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            this.answerRingPlayer.setLooping(true);
            this.answerRingPlayer.prepare();
            this.answerRingPlayer.start();
        } catch (IOException e) {
            this.answerRingPlayer = null;
            e.printStackTrace();
        } finally {
            try {
                afd.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the notification text and the button row for the current talkState.
     * OperationManager caches the Operation views and they are re-added here, so the container is
     * emptied first: a View that already has a parent cannot be added to another one. A blank View
     * 50 dp wide separates two buttons.
     */
    @SuppressLint({"SetTextI18n"})
    private void changeUiByTalkState() {
        if (TalkStateEnum.CALLER_CALLING == this.talkState) {
            final ImageView imageView = (ImageView) findViewById(R.id.iv_child_watch_video_talk_player_head_image);
            GlideApp.with(this).load(this.callIntent.getStringExtra(InIntentKeysAndValues.KEY_HEAD_PORTRAIT_REMOTE)).placeholder(R.drawable.video_talk_sdk_placeholder_images_user).apply(RequestOptions.bitmapTransform(new RoundedCorners(15))).into(imageView);
            String nickName = getIntent().getStringExtra(InIntentKeysAndValues.KEY_NICK_NAME);
            this.notificationText.setText("等待" + nickName + "接受...");
            this.operationContainer.removeAllViews();
            this.operationContainer.addView(this.operationManager.getHangupOperation().rootView);
        }
        if (TalkStateEnum.ANSWER_BEING_CALLED == this.talkState) {
            final ImageView imageView = (ImageView) findViewById(R.id.iv_child_watch_video_talk_player_head_image);
            final String deviceSerial = this.callIntent.getStringExtra(InIntentKeysAndValues.KEY_DEVICE_SERIAL);
            if (!TextUtils.isEmpty(deviceSerial) && !this.avatarRequested) {
                imageView.setImageResource(R.drawable.video_talk_sdk_placeholder_images_user);
                this.avatarRequested = true;
                // Looks up the device's avatar on an I/O thread with a blocking Retrofit call. The
                // image is then loaded with rounded corners on the main thread. Errors are
                // ignored, and the placeholder set just above stays in place.
                Observable.defer(new Callable<ObservableSource<? extends BabyWatchInfo>>() {

                    @Override
                    public ObservableSource<? extends BabyWatchInfo> call() throws Exception {
                        VideoTalkApi babyWatchApi = RetrofitFactory.createV3().create(VideoTalkApi.class);
                        BabyWatchInfo babyWatchInfo = babyWatchApi.getBabyWatchInfo(deviceSerial).execute();
                        return Observable.just(babyWatchInfo);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BabyWatchInfo>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BabyWatchInfo babyWatchInfo) {
                        GlideApp.with(VideoTalkActivity.this).load(babyWatchInfo.avatarPath).placeholder(R.drawable.video_talk_sdk_placeholder_images_user).apply(RequestOptions.bitmapTransform(new RoundedCorners(15))).into(imageView);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }
            String nickName = getIntent().getStringExtra(InIntentKeysAndValues.KEY_NICK_NAME);
            this.notificationText.setText(nickName + "来电...");
            this.operationContainer.removeAllViews();
            this.operationContainer.addView(this.operationManager.getAnswerOperation().rootView);
            View view = new View(this);
            view.setLayoutParams(new ViewGroup.LayoutParams(dip2px(50.0f), 0));
            this.operationContainer.addView(view);
            this.operationContainer.addView(this.operationManager.getRejectOperation().rootView);
        }
        if (TalkStateEnum.ANSWER_TALKING == this.talkState || TalkStateEnum.CALLER_TALKING == this.talkState) {
            this.notificationText.setText("00 : 00");
            this.operationContainer.removeAllViews();
            this.operationContainer.addView(this.operationManager.getSwitchOperation().rootView);
            View spacer = new View(this);
            spacer.setLayoutParams(new ViewGroup.LayoutParams(dip2px(50.0f), 0));
            this.operationContainer.addView(spacer);
            this.operationContainer.addView(this.operationManager.getHangupOperation().rootView);
        }
    }

    /**
     * Converts dp to whole pixels, rounding to the nearest value. At density 2.0, 50 dp gives
     * 100.5, which truncates to 100. At density 1.5, 15 dp gives 22.5 + 0.5 = 23.
     */
    public int dip2px(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) ((dpValue * scale) + 0.5f);
    }

    /**
     * Records the stop time. If a first frame was shown, it turns each delay sum into a rate per
     * millisecond of display time: a serious sum of 3000 over a 60000 ms call gives 0.05. A
     * displayTime of 0, meaning no frame was ever shown, skips the rates. The statistics record is
     * logged only on the first call to finish.
     */
    @Override
    public void finish() {
        LogUtil.debugLog("watchLog", "finish");
        super.finish();
        this.talkEvent.stopTime = System.currentTimeMillis();
        if (this.talkEvent.displayTime != 0) {
            this.talkEvent.delaySlight = (float) this.slightDelayCount / (this.talkEvent.stopTime - this.talkEvent.displayTime);
            this.talkEvent.delayMiddle = (float) this.middleDelayCount / (this.talkEvent.stopTime - this.talkEvent.displayTime);
            this.talkEvent.delaySerious = (float) this.seriousDelayCount / (this.talkEvent.stopTime - this.talkEvent.displayTime);
        }
        if (!this.finishLogged) {
            this.finishLogged = true;
            OblatixLog.log(this.talkEvent);
        }
    }

    /**
     * Here "front" means the small overlay. This call makes the camera the 80 dp corner view above
     * the full-size player.
     */
    public void bringCameraToFront() {
        layoutPlayerAndCamera(false);
        this.cameraContainer.bringToFront();
        this.playerOnTop = false;
    }

    /**
     * Makes the player the 80 dp corner view above the full-size camera preview, which is the
     * layout used before the first frame.
     */
    public void bringPlayerToFront() {
        layoutPlayerAndCamera(true);
        this.playerContainer.bringToFront();
        this.playerOnTop = true;
    }

    /**
     * During a call, back asks for confirmation before finishing, and both choices are reported to
     * HikStat. In the ringing states back behaves normally, and onStop then handles the ringing
     * call.
     */
    @Override
    public void onBackPressed() {
        if (TalkStateEnum.CALLER_TALKING == this.talkState || TalkStateEnum.ANSWER_TALKING == this.talkState) {
            new AlertDialog.Builder(this).setTitle("退出将结束视频聊天").setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    HikStat.onEvent(19123);
                    dialog.dismiss();
                }
            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    HikStat.onEvent(19124);
                    dialog.dismiss();
                    VideoTalkActivity.this.finish();
                }
            }).create().show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Only looks up the text and button views. The two video containers are found lazily in
     * layoutPlayerAndCamera.
     */
    public final void initViews() {
        this.playerView = findViewById(R.id.view_child_watch_video_talk_player);
        this.operationContainer = (ViewGroup) findViewById(R.id.vg_child_watch_video_talk_operation_container);
        this.notificationText = (TextView) findViewById(R.id.tv_child_watch_video_talk_notification);
        this.hintText = (TextView) findViewById(R.id.tv_child_watch_video_talk_hint);
    }

    /**
     * Shows an error dialog that cannot be cancelled; its only button finishes the screen. The
     * user has to acknowledge the reason before leaving.
     */
    public final void showInitErrorDialog(String reason) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("功能初始化失败");
        TextView textView = new TextView(this);
        textView.setPadding(200, 100, 200, 100);
        textView.setGravity(Gravity.CENTER);
        textView.setText(reason);
        builder.setView(textView);
        builder.setPositiveButton("点击关闭", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                VideoTalkActivity.this.finish();
            }
        });
        builder.show();
    }

    /**
     * Shows a long toast, replacing any toast still on screen, and cancels it after 3 seconds from
     * a Timer thread. The identity check stops an older timer from cancelling a newer toast that
     * has replaced it.
     */
    public final void showTimedToast(final String msg) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (VideoTalkActivity.this.toast != null) {
                    VideoTalkActivity.this.toast.cancel();
                    VideoTalkActivity.this.toast = null;
                }
                final Toast newToast = Toast.makeText(VideoTalkActivity.this.getApplicationContext(), msg, Toast.LENGTH_LONG);
                newToast.show();
                VideoTalkActivity.this.toast = newToast;
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        if (VideoTalkActivity.this.toast == newToast) {
                            VideoTalkActivity.this.toast.cancel();
                        }
                    }
                }, 3000L);
            }
        });
    }

    /**
     * Short toast that replaces the current one. It is used for status and debug messages.
     */
    public final void showToast(final String msg) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (VideoTalkActivity.this.toast != null) {
                    VideoTalkActivity.this.toast.cancel();
                    VideoTalkActivity.this.toast = null;
                }
                VideoTalkActivity.this.toast = Toast.makeText(VideoTalkActivity.this.getApplicationContext(), msg, Toast.LENGTH_SHORT);
                VideoTalkActivity.this.toast.show();
            }
        });
    }

    /**
     * Sizes the two video containers. With playerAt1 true, the player is an 80 x 80 dp box placed
     * 15 dp from the top and right edges, and the camera fills the parent; false swaps the two
     * roles. The containers are looked up, and given ALIGN_PARENT_RIGHT, only on the first call.
     * Drawing order is left to the callers, which bring the small view to the front.
     */
    public final void layoutPlayerAndCamera(boolean playerAt1) {
        if (this.playerContainer == null) {
            this.playerContainer = (ViewGroup) findViewById(R.id.vg_child_watch_video_talk_player);
            this.playerLayoutParams = this.playerContainer.getLayoutParams();
            RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) this.playerLayoutParams;
            rlParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        if (this.cameraContainer == null) {
            this.cameraContainer = (ViewGroup) findViewById(R.id.vg_child_watch_video_talk_camera);
            this.cameraLayoutParams = this.cameraContainer.getLayoutParams();
            RelativeLayout.LayoutParams rlParams2 = (RelativeLayout.LayoutParams) this.cameraLayoutParams;
            rlParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        int pixW = dip2px(80.0f);
        int pixH = dip2px(80.0f);
        int pixMargin = dip2px(15.0f);
        if (playerAt1) {
            this.playerLayoutParams.width = pixW;
            this.playerLayoutParams.height = pixH;
            this.cameraLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            this.cameraLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            RelativeLayout.LayoutParams playerRlParams = (RelativeLayout.LayoutParams) this.playerLayoutParams;
            playerRlParams.setMargins(0, pixMargin, pixMargin, 0);
            RelativeLayout.LayoutParams cameraRlParams = (RelativeLayout.LayoutParams) this.cameraLayoutParams;
            cameraRlParams.setMargins(0, 0, 0, 0);
        } else {
            this.cameraLayoutParams.width = pixW;
            this.cameraLayoutParams.height = pixH;
            this.playerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            this.playerLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            RelativeLayout.LayoutParams cameraRlParams2 = (RelativeLayout.LayoutParams) this.cameraLayoutParams;
            cameraRlParams2.setMargins(0, pixMargin, pixMargin, 0);
            RelativeLayout.LayoutParams playerRlParams2 = (RelativeLayout.LayoutParams) this.playerLayoutParams;
            playerRlParams2.setMargins(0, 0, 0, 0);
        }
        this.cameraContainer.setLayoutParams(this.cameraLayoutParams);
        this.playerContainer.setLayoutParams(this.playerLayoutParams);
    }

    /**
     * The message is shown as a toast and also logged at error level, so it can be seen both on
     * screen and in the log.
     */
    public final void logDebugMessage(String msg) {
        String message = "debug msg: " + msg;
        showToast(message);
        Log.e(TAG, message);
    }

    /**
     * Receives session status from EZVideoTalk. Callbacks that change views post that work with
     * runOnUiThread or through the toast helpers, which post to the main thread themselves.
     */
    public class TalkStateListener implements EZMessageCallBack {

        TalkStateListener() {
        }

        /**
         * Buckets each reported delay, in ms. Above 500 it adds to the serious sum, 301 to 500 to
         * the middle sum and 151 to 300 to the slight sum; 150 or less is not counted. For
         * example, a delay of 400 adds 400 to middleDelayCount. A delay of 1000 or more also shows
         * the weak-signal toast, once per call.
         */
        @Override
        public void onBadNet(final int delay) {
            LogUtil.debugLog("badnet", delay + "   ");
            if (delay >= 1000 && !VideoTalkActivity.this.weakSignalShown) {
                VideoTalkActivity.this.showToast(VideoTalkActivity.this.getString(R.string.video_talk_signal_weak));
                VideoTalkActivity.this.weakSignalShown = true;
            }
            if (delay > 500) {
                VideoTalkActivity.this.seriousDelayCount = VideoTalkActivity.this.seriousDelayCount + delay;
            } else if (delay > 300) {
                VideoTalkActivity.this.middleDelayCount = VideoTalkActivity.this.middleDelayCount + delay;
            } else if (delay > 150) {
                VideoTalkActivity.this.slightDelayCount = VideoTalkActivity.this.slightDelayCount + delay;
            }
        }

        @Override
        public void onBadNetStatistics(double delay) {
            LogUtil.debugLog("onBadNetStatistics", delay + "   ");
            if (VideoTalkActivity.this.talkEvent != null) {
                VideoTalkActivity.this.talkEvent.delayTimeStat = delay;
            }
        }

        /**
         * The first remote frame marks the call as connected. This callback sets the speaker from
         * the headset state and stamps displayTime for the delay rates. On the main thread it then
         * stops and releases the ringtone for this role, moves to the talking state, hides the
         * avatar cover, replaces the breathing text with the call timer and makes the camera the
         * small overlay. The ringtone calls sit in try blocks because the player is null if it
         * failed to prepare.
         */
        @Override
        public void onFirstFrameDisplayed(int type, int index) {
            if (VideoTalkActivity.this.videoTalk != null) {
                VideoTalkActivity.this.videoTalk.setSpeakerOn(!AppManager.getInstance().isHeadSetOn());
            }
            VideoTalkActivity.this.talkEvent.displayTime = System.currentTimeMillis();
            VideoTalkActivity.this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (!VideoTalkActivity.this.temperatureHigh) {
                        VideoTalkActivity.this.hintText.setText("");
                    }
                    VideoTalkActivity.this.cameraContainer.setBackgroundColor(Color.TRANSPARENT);
                    if (VideoTalkActivity.this.debugMode) {
                        VideoTalkActivity.this.logDebugMessage("showed first frame");
                        VideoTalkActivity.this.firstFrameShown = true;
                    }
                    if (VideoTalkActivity.this.role == InIntentKeysAndValues.VALUE_CALLER) {
                        VideoTalkActivity.this.talkState = TalkStateEnum.CALLER_TALKING;
                        try {
                            VideoTalkActivity.this.callerRingPlayer.stop();
                            VideoTalkActivity.this.callerRingPlayer.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (InIntentKeysAndValues.VALUE_ANSWER == VideoTalkActivity.this.role) {
                        VideoTalkActivity.this.talkState = TalkStateEnum.ANSWER_TALKING;
                        try {
                            VideoTalkActivity.this.answerRingPlayer.stop();
                            VideoTalkActivity.this.answerRingPlayer.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    VideoTalkActivity.this.changeUiByTalkState();
                    ((ImageView) VideoTalkActivity.this.findViewById(R.id.iv_child_watch_video_talk_player_head_image)).setVisibility(View.GONE);
                    ((ViewGroup) VideoTalkActivity.this.findViewById(R.id.vg_child_watch_video_talk_cover)).setVisibility(View.GONE);
                    // The breathing thread is stopped before talkThread is overwritten. Without
                    // this it would keep changing the text colour with nothing left holding a
                    // reference that could stop it.
                    if (VideoTalkActivity.this.talkThread != null) {
                        VideoTalkActivity.this.talkThread.requestStop();
                    }
                    VideoTalkActivity.this.talkThread = VideoTalkActivity.this.new TalkTimerThread(VideoTalkActivity.this.notificationText);
                    VideoTalkActivity.this.talkThread.start();
                    VideoTalkActivity.this.bringCameraToFront();
                }
            });
        }

        /**
         * Parses a JSON message from the far end. The code treats type 0 as the high-temperature
         * warning and sets temperatureHigh so that the first-frame handler keeps the hint.
         * Malformed JSON is printed and ignored.
         */
        @Override
        public void onRcvLucidMsg(String msg) {
            final String str = msg;
            VideoTalkActivity.this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    try {
                        int type = new JSONObject(str).optInt("type", -1);
                        if (type == 0) {
                            VideoTalkActivity.this.temperatureHigh = true;
                            VideoTalkActivity.this.hintText.setText(R.string.video_talk_watch_temperature_high_warn);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * The room id delivered here is the one that later hang-up and refuse commands send. It is
         * also copied into the statistics record together with the creation time.
         */
        @Override
        public void onRoomCreated(final int roomId) {
            VideoTalkActivity.this.roomId = roomId;
            VideoTalkActivity.this.talkEvent.roomId = VideoTalkActivity.this.roomId;
            VideoTalkActivity.this.talkEvent.createTime = System.currentTimeMillis();
            if (VideoTalkActivity.this.debugMode) {
                VideoTalkActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    @SuppressLint({"SetTextI18n"})
                    public void run() {
                        VideoTalkActivity.this.logDebugMessage("create room, roomId " + roomId);
                        ((TextView) VideoTalkActivity.this.findViewById(R.id.debug_room_id)).setText("RoomID: " + roomId);
                    }
                });
            }
        }

        @Override
        public void onJoinRoom(int userId) {
            if (VideoTalkActivity.this.role == InIntentKeysAndValues.VALUE_CALLER) {
                VideoTalkActivity.this.showToast("已接通");
            }
        }

        @Override
        public void onQuitRoom(int userId) {
        }

        /**
         * Only logs in debug mode. The screen stays open after this callback.
         */
        @Override
        public void onOtherHangedUp() {
            if (VideoTalkActivity.this.debugMode) {
                VideoTalkActivity.this.logDebugMessage("far end disconnected");
            }
        }

        /**
         * Always shows the refusal toast and finishes. In debug mode a refuse command is also sent
         * first.
         */
        @Override
        public void onOtherRefused() {
            if (VideoTalkActivity.this.debugMode) {
                VideoTalkActivity.this.sendRefuseCommand();
                VideoTalkActivity.this.logDebugMessage("far end refused");
            }
            VideoTalkActivity.this.showToast("对方已拒绝");
            VideoTalkActivity.this.finish();
        }

        /**
         * A caller that is still ringing treats this as no answer: it shows a toast, stops the
         * ringtone and finishes. An answerer already in a call sends a hang-up with reason 50102,
         * the same reason the hang-up button uses, and then finishes. Other states ignore this
         * callback, and the isFinishing check stops a second finish when the screen is already
         * closing.
         */
        @Override
        public void onOtherNoneAnswered() {
            if (VideoTalkActivity.this.talkState == TalkStateEnum.CALLER_CALLING && !VideoTalkActivity.this.isFinishing()) {
                VideoTalkActivity.this.showTimedToast(VideoTalkActivity.this.getString(R.string.video_talk_sdk_toast_nobody));
                try {
                    VideoTalkActivity.this.callerRingPlayer.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                VideoTalkActivity.this.finish();
            } else if (TalkStateEnum.ANSWER_TALKING == VideoTalkActivity.this.talkState) {
                VideoTalkActivity.this.showTimedToast(VideoTalkActivity.this.getString(R.string.video_talk_sdk_toast_hang_up));
                VideoTalkActivity.this.sendTalkCommand(2, VideoTalkActivity.this.roomId, 50102);
                VideoTalkActivity.this.finish();
            }
        }

        /**
         * Maps session result codes to how the screen ends. Results are ignored once the screen is
         * finishing, so a late code cannot open a dialog. Every handled code clears
         * showHangupToast so that onStop does not add a second message. Codes that show a blocking
         * dialog finish only once it is confirmed. Codes outside 50006..50205 that are not matched
         * leave the call running.
         */
        @Override
        public void onResult(int result) {
            LogUtil.debugLog("watchLog", "result     " + result);
            if (VideoTalkActivity.this.debugMode) {
                VideoTalkActivity.this.logDebugMessage("onResult " + result);
            }
            if (VideoTalkActivity.this.isFinishing()) {
                return;
            }
            // This branch matches 50011 only on the answering side. For the caller, 50011 falls
            // through to the range check at the end, where it is stored in talkEvent.ret before
            // finishing.
            if (result == 50011 && VideoTalkActivity.this.role == InIntentKeysAndValues.VALUE_ANSWER) {
                VideoTalkActivity.this.showHangupToast = false;
                VideoTalkActivity.this.showTimedToast(VideoTalkActivity.this.getString(R.string.video_talk_sdk_toast_hang_up));
                VideoTalkActivity.this.finish();
            } else if (result == 50017) {
                VideoTalkActivity.this.showHangupToast = false;
                VideoTalkActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        new EZDialog.Builder(VideoTalkActivity.this).setMessage(R.string.video_talk_call_is_accepted).setCancelable(false).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                VideoTalkActivity.this.finish();
                            }
                        }).show();
                    }
                });
            } else if (result == 50103 || result == 50106) {
                VideoTalkActivity.this.showHangupToast = false;
                VideoTalkActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        new EZDialog.Builder(VideoTalkActivity.this).setMessage(R.string.video_talk_watch_is_busy).setCancelable(false).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                VideoTalkActivity.this.finish();
                            }
                        }).show();
                    }
                });
            } else if (result == 50104) {
                VideoTalkActivity.this.showHangupToast = false;
                VideoTalkActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        new EZDialog.Builder(VideoTalkActivity.this).setMessage(R.string.video_talk_watch_temperature_high_reject).setCancelable(false).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                VideoTalkActivity.this.finish();
                            }
                        }).show();
                    }
                });
            } else if (result == 50203) {
                VideoTalkActivity.this.showHangupToast = false;
                VideoTalkActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        new EZDialog.Builder(VideoTalkActivity.this).setMessage(R.string.video_talk_watch_temperature_high_hang).setCancelable(false).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                VideoTalkActivity.this.finish();
                            }
                        }).show();
                    }
                });
            } else if (result == 50201) {
                VideoTalkActivity.this.showHangupToast = false;
                VideoTalkActivity.this.showTimedToast(VideoTalkActivity.this.getString(R.string.video_talk_sdk_toast_hang_up));
                VideoTalkActivity.this.finish();
            } else if (result == 50101) {
                VideoTalkActivity.this.showHangupToast = false;
                VideoTalkActivity.this.showToast("对方已拒绝");
                VideoTalkActivity.this.finish();
            } else if (result == 50102) {
                // 50102 ends a ringing caller as unanswered, or ends an answerer who is in a call
                // by echoing a hang-up. In any other state it does nothing, and it never reaches
                // the range check below.
                if (VideoTalkActivity.this.talkState == TalkStateEnum.CALLER_CALLING && !VideoTalkActivity.this.isFinishing()) {
                    VideoTalkActivity.this.showHangupToast = false;
                    VideoTalkActivity.this.talkEvent.hangup = 2;
                    VideoTalkActivity.this.showTimedToast(VideoTalkActivity.this.getString(R.string.video_talk_sdk_toast_nobody));
                    if (VideoTalkActivity.this.callerRingPlayer != null) {
                        VideoTalkActivity.this.callerRingPlayer.stop();
                    }
                    VideoTalkActivity.this.finish();
                } else if (TalkStateEnum.ANSWER_TALKING == VideoTalkActivity.this.talkState) {
                    VideoTalkActivity.this.showHangupToast = false;
                    VideoTalkActivity.this.showTimedToast(VideoTalkActivity.this.getString(R.string.video_talk_sdk_toast_hang_up));
                    VideoTalkActivity.this.sendTalkCommand(2, VideoTalkActivity.this.roomId, 50102);
                    VideoTalkActivity.this.finish();
                }
            } else if (result == 50105) {
                VideoTalkActivity.this.showHangupToast = false;
                VideoTalkActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        new EZDialog.Builder(VideoTalkActivity.this).setMessage(R.string.video_talk_is_playing).setCancelable(false).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                VideoTalkActivity.this.finish();
                            }
                        }).show();
                    }
                });
            } else if (result >= 50006 && result <= 50205) {
                // Only codes in the range that none of the branches above matched get here. This
                // is why the range check has to stay last. The code is kept as the call's result
                // before finishing.
                VideoTalkActivity.this.talkEvent.ret = result;
                VideoTalkActivity.this.finish();
            }
        }
    }

    /**
     * Sets the fixed media fields sent with every command: audio and video on, the type, and the
     * bitrate bounds. The two bitrate values are the same pair that sendTalkCommand passes to
     * setBps.
     */
    public final void fillTalkParam(JNAApi.EZ_TALK_PARAM.ByReference talkParam) {
        talkParam.m_szIsNpq = 1;
        talkParam.m_iType = 31;
        talkParam.m_iAudio = 1;
        talkParam.m_iVideo = 1;
        talkParam.m_iMaxBitrate = 491520;
        talkParam.m_iMinBitrate = 314572;
    }

    /**
     * Base class for the UI helper threads. Their loops test running on every pass, so requestStop
     * ends a thread after its current sleep rather than interrupting it.
     */
    public abstract class QuitSafelyThread extends Thread {
        public boolean running = true;

        private QuitSafelyThread() {
        }

        public void requestStop() {
            this.running = false;
        }
    }

    /**
     * While ringing, pulses the alpha of the notification text between 50 and 200 in steps of 10,
     * one step every 66 ms. Starting at 200, it goes 190, 180, down to 50 and back up again, about
     * 15 steps or roughly a second each way. When stopped, it posts a final colour at alpha 200 so
     * the text is not left faded.
     */
    public class BreathTextThread extends QuitSafelyThread {
        public int alphaStep;
        public int alpha = 200;
        public TextView textView;

        public BreathTextThread(TextView textView) {
            super();
            this.textView = textView;
        }

        @Override
        public void run() {
            while (this.running) {
                // Clamping at each bound before stepping keeps alpha within 50..200 and reverses
                // the direction there.
                if (this.alpha >= 200) {
                    this.alpha = 200;
                    this.alphaStep = -10;
                }
                if (this.alpha <= 50) {
                    this.alpha = 50;
                    this.alphaStep = 10;
                }
                this.alpha += this.alphaStep;
                VideoTalkActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        BreathTextThread.this.textView.setTextColor(Color.argb(BreathTextThread.this.alpha, 0, 0, 0));
                    }
                });
                try {
                    Thread.sleep(66L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            VideoTalkActivity.this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    BreathTextThread.this.textView.setTextColor(Color.argb(200, 0, 0, 0));
                }
            });
        }
    }

    /**
     * Counts call time with one-second sleeps and posts the text on each tick, so the first update
     * shows "00 : 01". Hours appear only once they are non-zero: after 3725 ticks the text reads
     * "01 : 02 : 05".
     */
    public class TalkTimerThread extends QuitSafelyThread {
        public TextView timerText;
        public int seconds;
        public int minutes;
        public int hours;

        public TalkTimerThread(TextView timerText) {
            super();
            this.timerText = timerText;
            this.seconds = 0;
            this.minutes = 0;
            this.hours = 0;
        }

        @Override
        @SuppressLint({"SetTextI18n"})
        public void run() {
            final StringBuilder sb = new StringBuilder();
            while (this.running) {
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                this.seconds++;
                if (this.seconds == 60) {
                    this.minutes++;
                    this.seconds = 0;
                    if (this.minutes == 60) {
                        this.hours++;
                        this.minutes = 0;
                        // At 24 hours the thread posts a fixed message and returns without
                        // checking running again, so that message stays on screen.
                        if (this.hours >= 24) {
                            VideoTalkActivity.this.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    TalkTimerThread.this.timerText.setText("are you tired ?");
                                }
                            });
                            return;
                        }
                    }
                }
                sb.delete(0, sb.toString().length());
                if (this.hours != 0) {
                    if (this.hours < 10) {
                        sb.append("0");
                    }
                    sb.append(this.hours);
                    sb.append(" : ");
                }
                if (this.minutes < 10) {
                    sb.append("0");
                }
                sb.append(this.minutes);
                sb.append(" : ");
                if (this.seconds < 10) {
                    sb.append("0");
                }
                sb.append(this.seconds);
                VideoTalkActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        TalkTimerThread.this.timerText.setText(sb.toString());
                    }
                });
            }
        }
    }

    /**
     * Creates each button lazily and keeps it, so changeUiByTalkState can re-add the same view on
     * every state change. Each click handler sends its command through sendTalkCommand or
     * sendRefuseCommand.
     */
    @SuppressLint({"InflateParams"})
    public class OperationManager {
        public Operation answerOperation;
        public Operation rejectOperation;
        public Operation switchOperation;
        public Operation hangupOperation;

        private OperationManager() {
        }

        // Shared by the waiting caller and by either side during a call. It records hang-up reason
        // 2, sends a role-2 command with reason 50102 on the current room and finishes; onStop
        // then stops the session.
        public Operation getHangupOperation() {
            if (this.hangupOperation == null) {
                this.hangupOperation = new Operation();
                this.hangupOperation.iconView.setImageResource(R.drawable.video_talk_sdk_video_hangup);
                this.hangupOperation.labelView.setText("挂断");
                this.hangupOperation.rootView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        VideoTalkActivity.this.talkEvent.hangup = 2;
                        VideoTalkActivity.this.sendTalkCommand(2, VideoTalkActivity.this.roomId, 50102);
                        VideoTalkActivity.this.showTimedToast(VideoTalkActivity.this.getString(R.string.video_talk_sdk_toast_hang_up));
                        VideoTalkActivity.this.finish();
                    }
                });
            }
            return this.hangupOperation;
        }

        // Sends a role-1 command on the room taken from the intent. The screen stays in the
        // ringing state until onFirstFrameDisplayed moves it to talking.
        public Operation getAnswerOperation() {
            if (this.answerOperation == null) {
                this.answerOperation = new Operation();
                this.answerOperation.iconView.setImageResource(R.drawable.video_talk_sdk_video_answer);
                this.answerOperation.labelView.setText("通话");
                this.answerOperation.rootView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        VideoTalkActivity.this.sendTalkCommand(1, VideoTalkActivity.this.roomId, 0);
                    }
                });
            }
            return this.answerOperation;
        }

        // sendRefuseCommand also sets hangupSent. That flag stops onStop from sending a second
        // refuse while finish tears the screen down.
        public Operation getRejectOperation() {
            if (this.rejectOperation == null) {
                this.rejectOperation = new Operation();
                this.rejectOperation.iconView.setImageResource(R.drawable.video_talk_sdk_video_hangup);
                this.rejectOperation.labelView.setText("拒绝");
                this.rejectOperation.rootView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        VideoTalkActivity.this.sendRefuseCommand();
                        VideoTalkActivity.this.finish();
                    }
                });
            }
            return this.rejectOperation;
        }

        // Shown only during a call. It switches the capture camera of the session when one exists.
        public Operation getSwitchOperation() {
            if (this.switchOperation == null) {
                this.switchOperation = new Operation();
                this.switchOperation.iconView.setImageResource(R.drawable.video_talk_sdk_video_switch_camera);
                this.switchOperation.labelView.setText("转换摄像头");
                this.switchOperation.rootView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (VideoTalkActivity.this.videoTalk != null) {
                            VideoTalkActivity.this.videoTalk.switchFrontCamera();
                        }
                    }
                });
            }
            return this.switchOperation;
        }

        // Inflated against the operation container with attachToRoot set to false. The view gets
        // that parent's layout params but is attached only when changeUiByTalkState adds it.
        public class Operation {
            public View rootView = VideoTalkActivity.this.getLayoutInflater().inflate(R.layout.layout_child_watch_video_talk_operation, (ViewGroup) VideoTalkActivity.this.findViewById(R.id.vg_child_watch_video_talk_operation_container), false);
            public ImageView iconView = (ImageView) rootView.findViewById(R.id.image);
            public TextView labelView = (TextView) rootView.findViewById(R.id.text);
        }
    }

    /**
     * The *_TALKED states mark a call that onStop has ended. The click and back handlers respond
     * only to the two talking states.
     */
    public enum TalkStateEnum {
        CALLER_CALLING,
        CALLER_TALKING,
        CALLER_TALKED,
        ANSWER_BEING_CALLED,
        ANSWER_TALKING,
        ANSWER_TALKED
    }

    /**
     * Copies the server address, port and device serial from the intent into talkParam, and fills
     * in the server, caller and callee of the statistics record. An address or serial longer than
     * its buffer is rejected with the error dialog, while the token is truncated by copyToBuffer.
     * It returns false, after showing the dialog, when the server is null, the port is 0, the
     * serial is null, the caller has no token or the answerer's room id is 0.
     */
    public final boolean setupTalkParams(int role) {
        String server = this.callIntent.getStringExtra(InIntentKeysAndValues.KEY_SERVER);
        int serverPort = this.callIntent.getIntExtra(InIntentKeysAndValues.KEY_SERVER_PORT, 0);
        this.talkEvent.serverIp = server;
        this.talkEvent.serverPort = serverPort;
        if (server != null && serverPort != 0) {
            byte[] sip = server.getBytes();
            if (sip.length > this.talkParam.m_szStsAddr.length) {
                if (this.debugMode) {
                    logDebugMessage("server ip is too long");
                }
                showInitErrorDialog("初始化参数无效: server is too long");
                return false;
            }
            System.arraycopy(sip, 0, this.talkParam.m_szStsAddr, 0, sip.length);
            this.talkParam.m_iStsPort = serverPort;
            currentDeviceSerial = this.callIntent.getStringExtra(InIntentKeysAndValues.KEY_DEVICE_SERIAL);
            if (currentDeviceSerial != null) {
                byte[] serialBytes = currentDeviceSerial.getBytes();
                if (serialBytes.length > this.talkParam.m_szOterId.length) {
                    if (this.debugMode) {
                        logDebugMessage("device serial is too long");
                    }
                    showInitErrorDialog("初始化参数无效： device serial is too long");
                    return false;
                }
                System.arraycopy(serialBytes, 0, this.talkParam.m_szOterId, 0, serialBytes.length);
                // Role 0 is the caller: a token is required and this user is recorded as the
                // caller. For role 1 the device is recorded as the caller and this user as the
                // callee, and a missing token is allowed.
                if (role == 0) {
                    this.talkParam.m_iOtherCltType = 1;
                    if (this.token != null) {
                        copyToBuffer(this.token.getBytes(), this.talkParam.m_szAuthToken);
                        this.talkEvent.token = this.token;
                        this.talkEvent.caller = LocalInfo.getInstance().getRealUserName();
                        this.talkEvent.callee = currentDeviceSerial;
                    } else {
                        if (this.debugMode) {
                            logDebugMessage("token is null");
                        }
                        showInitErrorDialog("初始化参数无效： token is null");
                        return false;
                    }
                }
                if (1 == role) {
                    if (this.roomId == 0) {
                        showInitErrorDialog("初始化参数无效： room id is 0");
                        return false;
                    }
                    if (this.token != null) {
                        copyToBuffer(this.token.getBytes(), this.talkParam.m_szAuthToken);
                    }
                    this.talkEvent.token = this.token;
                    this.talkEvent.caller = currentDeviceSerial;
                    this.talkEvent.callee = LocalInfo.getInstance().getRealUserName();
                }
                return true;
            }
            if (this.debugMode) {
                logDebugMessage("device serial is null");
            }
            showInitErrorDialog("初始化参数无效： device serial is null");
            return false;
        }
        if (this.debugMode) {
            logDebugMessage("invalid server ip or server port");
        }
        showInitErrorDialog("初始化参数无效: server is: " + server + ", port is: " + serverPort);
        return false;
    }

    /**
     * Builds and starts one session command. The first parameter goes into m_iCltRole: in this
     * class 0 places a call, 1 answers, and 2 refuses or hangs up. Only role 2 carries a reason
     * code, and only role 0 copies this user's name as the self id. talkParam.write() pushes the
     * field values into the struct's native memory before start reads them. Without a session the
     * struct is still updated, but nothing is sent.
     */
    public final void sendTalkCommand(int role, int roomId, int rejectReason) {
        if (role == 0) {
            String userName = LocalInfo.getInstance().getRealUserName();
            copyToBuffer(userName.getBytes(), this.talkParam.m_szSelfId);
        }
        this.talkParam.m_iCltRole = role;
        this.talkParam.m_iRoomId = roomId;
        if (role == 2) {
            this.talkParam.m_iReason = rejectReason;
        }
        fillTalkParam(this.talkParam);
        this.talkParam.write();
        if (this.videoTalk != null) {
            // Camera preview is 640x480 at 15 fps in portrait. It is encoded at 320x320 and 15
            // fps, with the same bitrate bounds that fillTalkParam puts in the struct.
            CameraConfiguration.Builder cameraBuilder = new CameraConfiguration.Builder().setFps(15).setPreview(640, 480).setOrientation(CameraConfiguration.Orientation.PORTRAIT);
            CameraConfiguration cameraConfiguration = cameraBuilder.build();
            this.videoTalk.setCameraConfiguration(cameraConfiguration);
            VideoConfiguration.Builder videoBuilder = new VideoConfiguration.Builder().setMime(this.videoMime).setSize(320, 320).setBps(314572, 491520).setFps(15).setIfi(300);
            VideoConfiguration videoConfiguration = videoBuilder.build();
            this.videoTalk.setVideoConfiguration(videoConfiguration);
            this.videoTalk.start(this.talkParam);
        }
    }

    /**
     * Copies at most dest.length bytes: a 40-byte token copied into a 32-byte field keeps its
     * first 32 bytes. Bytes of dest beyond the copied part are left unchanged.
     */
    private static void copyToBuffer(byte[] src, byte[] dest) {
        System.arraycopy(src, 0, dest, 0, Math.min(src.length, dest.length));
    }

    /**
     * hangupSent is set before sending, so onStop sees the call as already refused even if it runs
     * while this command is still being started.
     */
    public final void sendRefuseCommand() {
        this.hangupSent = true;
        sendTalkCommand(2, this.roomId, 50101);
    }

    /**
     * Does nothing while a call is active; onDestroy calls it after clearing callActive. Polling
     * removes each alarm it examines, so skipped alarms are gone for good, and an empty queue ends
     * the loop.
     */
    public static void checkNextCall() {
        if (callActive) {
            return;
        }
        while (true) {
            DoorBellPushAlarm queuedVideoAlarm = doorVideoInfoQueue.poll();
            if (queuedVideoAlarm == null) {
                return;
            }
            // invalid alarms are skipped, the first valid one starts the next call
            if (queuedVideoAlarm.isValid()) {
                startVideoActivity(queuedVideoAlarm);
                return;
            }
        }
    }

    /**
     * Records whether an alarm repeats a call, and queues it if a call is running. With no call
     * active, repeat is 0 and nothing is queued, because startVideoCall opens the screen directly.
     * During a call, an alarm from the current device or from a device already queued gets repeat
     * 2, and the queued entry for that device has its time and custom info refreshed. Any other
     * alarm is queued with repeat 1. Example: device A is talking and B is queued; a new alarm
     * from B refreshes B and logs repeat 2.
     */
    public static void enqueueVideoCall(DoorBellPushAlarm alarm, PushReceiveEvent event) {
        if (alarm == null) {
            return;
        }
        if (callActive) {
            boolean tag = false;
            if (TextUtils.equals(currentDeviceSerial, alarm.getDeviceSerial())) {
                event.repeat = 2;
                tag = true;
            }
            for (DoorBellPushAlarm videoInfo : doorVideoInfoQueue) {
                if (TextUtils.equals(alarm.getDeviceSerial(), videoInfo.getDeviceSerial())) {
                    videoInfo.setReceiveTime(System.currentTimeMillis());
                    videoInfo.setCustomInfo(alarm.getCustomInfo());
                    event.repeat = 2;
                    tag = true;
                }
            }
            if (!tag) {
                doorVideoInfoQueue.offer(alarm);
                event.repeat = 1;
            }
        } else {
            event.repeat = 0;
        }
        OblatixLog.log(event, LogType.INSTANT);
    }

    /**
     * From Lollipop on, this asks TelecomManager whether any call is in progress. On older
     * versions both ringing and off-hook count as in use. A missing service reports false.
     */
    @SuppressLint({"MissingPermission"})
    public static boolean phoneIsInUse(Context context) {
        boolean phoneInUse = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            if (telecomManager != null && telecomManager.isInCall()) {
                phoneInUse = true;
            }
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                switch (telephonyManager.getCallState()) {
                    case TelephonyManager.CALL_STATE_RINGING:
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        phoneInUse = true;
                        break;
                }
            }
        }
        return phoneInUse;
    }

    /**
     * Fills in the answer-side extras from a doorbell alarm. Room id, token, server and port come
     * from the alarm's Base64 JSON custom info. If decoding or parsing fails, those extras are
     * absent and setupTalkParams later fails on the null server. optInt returns 0 for a missing
     * key, so a missing port also fails there.
     */
    public static void putIntentExtras(Intent intent, DoorBellPushAlarm alarm) {
        JSONObject customJsonObject = null;
        try {
            String customInfo = new String(Base64.decode(alarm.getCustomInfo()));
            customJsonObject = new JSONObject(customInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent.putExtra(InIntentKeysAndValues.KEY_ROLE, InIntentKeysAndValues.VALUE_ANSWER);
        intent.putExtra(InIntentKeysAndValues.KEY_NICK_NAME, alarm.getCallerName());
        intent.putExtra(InIntentKeysAndValues.KEY_DEVICE_SERIAL, alarm.getDeviceSerial());
        intent.putExtra(InIntentKeysAndValues.KEY_HEAD_PORTRAIT_REMOTE, alarm.getPicUrl());
        intent.putExtra(InIntentKeysAndValues.KEY_HEAD_PORTRAIT_REMOTE, alarm.getPicUrl());
        if (customJsonObject != null) {
            intent.putExtra(InIntentKeysAndValues.KEY_ROOM_ID, customJsonObject.optInt("roomId"));
            intent.putExtra(InIntentKeysAndValues.KEY_TOKEN, "test_token");
            intent.putExtra(InIntentKeysAndValues.KEY_SERVER, customJsonObject.optString("address"));
            intent.putExtra(InIntentKeysAndValues.KEY_SERVER_PORT, customJsonObject.optInt("port"));
        }
    }

    /**
     * enqueueVideoCall always runs first, setting the repeat flag and logging the event. The
     * screen is opened right away only when no call is active.
     */
    public static void startVideoCall(DoorBellPushAlarm alarm, PushReceiveEvent event) {
        enqueueVideoCall(alarm, event);
        if (!callActive) {
            startVideoActivity(alarm);
        }
    }

    /**
     * Starts the screen from the context held by LocalInfo. FLAG_ACTIVITY_NEW_TASK is what allows
     * a non-activity context to start an activity.
     */
    public static void startVideoActivity(DoorBellPushAlarm alarm) {
        Intent intent = new Intent(LocalInfo.getInstance().getContext(), VideoTalkActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        putIntentExtras(intent, alarm);
        LocalInfo.getInstance().getContext().startActivity(intent);
    }

    /**
     * Only the first start is recorded, so onStop measures its one-second window from the original
     * launch.
     */
    @Override
    public void onStart() {
        if (this.startTimeMillis == 0) {
            this.startTimeMillis = System.currentTimeMillis();
        }
        super.onStart();
        LogUtil.debugLog("watchTag", "start");
    }

    /**
     * Treats leaving the screen as the end of the call, except for stops within one second of the
     * first start. Then it stops any debug recordings, stops the session, stops the ringtone for a
     * ringing state, moves the state to its *_TALKED value and finishes.
     */
    @Override
    public void onStop() {
        super.onStop();
        LogUtil.debugLog("watchTag", "stop");
        if (System.currentTimeMillis() - this.startTimeMillis < 1000 || this.startTimeMillis == 0) {
            return;
        }
        if (this.debugMode) {
            if (this.remoteRecording) {
                this.videoTalk.stopRemoteVideoRecord();
                logDebugMessage("stop record remote");
            }
            if (this.localRecording) {
                this.videoTalk.stopLocalVideoRecord();
                logDebugMessage("stop record local");
            }
        }
        // A ringing answerer who has not refused gets a refuse sent now. A session is first built
        // on an unplaced camera view if the surface never became ready, because sendTalkCommand
        // sends nothing without one.
        if (!this.hangupSent && TalkStateEnum.ANSWER_BEING_CALLED == this.talkState) {
            if (this.videoTalk == null) {
                try {
                    this.videoTalk = new EZVideoTalk(new CameraLivingView(this), this);
                    this.roomId = this.callIntent.getIntExtra(InIntentKeysAndValues.KEY_ROOM_ID, -1);
                    setupTalkParams(this.callIntent.getIntExtra(InIntentKeysAndValues.KEY_ROLE, -1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            sendRefuseCommand();
        }
        if (this.videoTalk != null) {
            this.videoTalk.stop();
        }
        if (TalkStateEnum.CALLER_CALLING == this.talkState && this.callerRingPlayer != null) {
            try {
                this.callerRingPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (TalkStateEnum.ANSWER_BEING_CALLED == this.talkState && this.answerRingPlayer != null) {
            try {
                this.answerRingPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The talking states get the hang-up toast unless an onResult message already covered it;
        // the ringing states never get it. The toast is shown after the session has already been
        // stopped.
        if (TalkStateEnum.CALLER_TALKING == this.talkState || TalkStateEnum.CALLER_CALLING == this.talkState) {
            if (TalkStateEnum.CALLER_TALKING == this.talkState && this.showHangupToast) {
                showTimedToast(getString(R.string.video_talk_sdk_toast_hang_up));
            }
            this.talkState = TalkStateEnum.CALLER_TALKED;
            finish();
        }
        if (TalkStateEnum.ANSWER_TALKING == this.talkState || TalkStateEnum.ANSWER_BEING_CALLED == this.talkState) {
            if (TalkStateEnum.ANSWER_TALKING == this.talkState && this.showHangupToast) {
                showTimedToast(getString(R.string.video_talk_sdk_toast_hang_up));
            }
            this.talkState = TalkStateEnum.ANSWER_TALKED;
            finish();
        }
    }

    /**
     * Releases everything the call held and frees the slot for the next call, unless skipCleanup
     * marks this instance as one that never owned the call. Removing the handler callbacks cancels
     * the one-minute answer timeout. checkNextCall runs after callActive is cleared, so a queued
     * alarm can open the next screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (skipCleanup) {
            return;
        }
        callActive = false;
        if (this.phoneStateListener != null && this.telephonyManager != null) {
            this.telephonyManager.listen(this.phoneStateListener, 0);
        }
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        if (this.videoTalk != null) {
            this.videoTalk.release();
        }
        if (this.answerRingPlayer != null) {
            try {
                this.answerRingPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.answerRingPlayer.release();
            this.answerRingPlayer = null;
        }
        if (this.callerRingPlayer != null) {
            try {
                this.callerRingPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.callerRingPlayer.release();
            this.callerRingPlayer = null;
        }
        if (this.talkThread != null) {
            this.talkThread.requestStop();
        }
        checkNextCall();
        if (this.headsetReceiver != null) {
            unregisterReceiver(this.headsetReceiver);
        }
    }

    /**
     * Stops any ringtone and, when launched from a notification, rebuilds the call extras from the
     * push payload. The play token is read synchronously; if it is null, it is fetched again on an
     * I/O thread, and initFromIntent runs on the main thread whether that fetch succeeds or fails.
     * The headset receiver is registered without waiting for the token, and it turns the speaker
     * off while a headset is plugged in (state extra non-zero).
     */
    @Override
    @SuppressLint("ObsoleteSdkInt")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RingtoneAndVibrateUtil.getInstance().stopRingtoneAndVibrate();
        PushUtils.hasDoorAndCateEyeMessage = false;
        PushUtils.callingType = -1;
        Intent intent = getIntent();
        if (intent != null && intent.getBooleanExtra("com.videogoEXTRA_NOTIFICATION_FLAG", false)) {
            String msg = intent.getStringExtra("NOTIFICATION_MESSAGE");
            String ext = intent.getStringExtra("NOTIFICATION_EXT");
            long msgTime = intent.getLongExtra("NOTIFICATION_T", -1L);
            AlarmLogInfoEx alarmLogInfoEx = AnalyzePushMessageManager.getAlarmLogInfoFromPushMsg(msg, ext, msgTime);
            if (alarmLogInfoEx != null) {
                DoorBellPushAlarm videoInfo = alarmLogInfoEx.getDoorBellPushAlarm();
                // An alarm that parses but is invalid just closes this screen. skipCleanup is set
                // only when another call owns the shared state, so only that case skips
                // onDestroy's cleanup.
                if (callActive || !videoInfo.isValid()) {
                    if (callActive) {
                        skipCleanup = true;
                    }
                    finish();
                    return;
                }
                putIntentExtras(intent, videoInfo);
            }
        }
        if (callActive) {
            skipCleanup = true;
            finish();
            return;
        }
        LogUtil.debugLog("watchTag", "create");
        this.token = XRouter.getRouter().create(PlayerManagerNavigator.class).getRealPlayService().getPlayToken();
        if (this.token == null) {
            Observable.defer(new Callable<ObservableSource<String>>() {

                @Override
                public ObservableSource<String> call() throws Exception {
                    return Observable.just(XRouter.getRouter().create(PlayerManagerNavigator.class).getRealPlayService().getPlayToken());
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {

                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(String playToken) {
                    VideoTalkActivity.this.token = playToken;
                    VideoTalkActivity.this.initFromIntent();
                }

                @Override
                public void onError(Throwable e) {
                    VideoTalkActivity.this.initFromIntent();
                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            initFromIntent();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        this.headsetReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (VideoTalkActivity.this.videoTalk != null && intent.hasExtra("state")) {
                    VideoTalkActivity.this.videoTalk.setSpeakerOn(intent.getIntExtra("state", 0) == 0);
                }
            }
        };
        registerReceiver(this.headsetReceiver, intentFilter);
    }

    /**
     * Swaps the views only during a call, and only when the small overlay is tapped. Tapping the
     * small player makes the camera small, and tapping the small camera makes the player small.
     * Taps on the full-size view do nothing.
     */
    @Override
    public void onClick(View v) {
        if (this.talkState == TalkStateEnum.ANSWER_TALKING || this.talkState == TalkStateEnum.CALLER_TALKING) {
            int id = v.getId();
            if (id != R.id.vg_child_watch_video_talk_camera) {
                if (id == R.id.vg_child_watch_video_talk_player && this.playerOnTop) {
                    HikStat.onEvent(19120);
                    bringCameraToFront();
                }
            } else if (!this.playerOnTop) {
                bringPlayerToFront();
            }
        }
    }
}
