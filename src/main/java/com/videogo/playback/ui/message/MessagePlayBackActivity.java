/*
 * Plays back the recording around one alarm message for a device camera. onCreate goes through a
 * device info interceptor to onCreateBody, which turns the intent extras into a start and end
 * window, builds the relay and views, registers the playback callbacks, and adds the plugins; the
 * last step calls updatePlayState. Playback callbacks, a handler that polls the on-screen time
 * every 500 ms, and a receiver for screen, network and ringer broadcasts set the shared play
 * button, progress bar and record and capture buttons from the relay's status. Clicks pass through
 * a user action interceptor before onClickBody dispatches on the view id.
 */
package com.videogo.playback.ui.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblatix.ezvizlog.OblatixLog;
import com.oblatix.xrouter.XRouter;
import com.videogo.eventbus.mixedevent.CloseNetdiscCollectionSucessModalEvent;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.hook.CrashInterceptor;
import com.videogo.log.event.AlarmVideoSearchEvent;
import com.videogo.log.event.CollectSourceEvent;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.playback.R;
import com.videogo.playback.R2;
import com.videogo.playback.ui.ComPlaybackActivity;
import com.videogo.playback.ui.CommonPlaybackRelayImpl;
import com.videogo.playback.ui.IPlaybackPlugin;
import com.videogo.playback.ui.IPlaybackRelay;
import com.videogo.playback.ui.capture.CapturePlugin;
import com.videogo.playback.ui.cloud.CloudSpaceLoader;
import com.videogo.playback.ui.cloudspace.CloudSpaceContract;
import com.videogo.playback.ui.cloudspace.CloudSpacePresenter;
import com.videogo.playback.ui.core.PlaybackCallback;
import com.videogo.playback.ui.core.PlaybackController;
import com.videogo.playback.ui.core.PlaybackDeviceCameraInfo;
import com.videogo.playback.ui.core.PlaybackStatus;
import com.videogo.playback.ui.core.PlaybackView;
import com.videogo.playback.ui.core.factory.PlaybackSourceEnum;
import com.videogo.playback.ui.limited.LimitedPlugin;
import com.videogo.playback.ui.record.RecordPlugin;
import com.videogo.playback.widget.PlaybackProgressBar;
import com.videogo.playback.widget.RecordVideoLayout;
import com.videogo.remoteplayback.PlaybackSpeedEnum;
import com.videogo.remoteplayback.RemoteFileSearch;
import com.videogo.remoteplayback.RemotePlayBackFile;
import com.videogo.stat.HikStat;
import com.videogo.util.EZDateFormat;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.widget.Utils;
import com.videogo.xrouter.navigator.PlayBackNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessagePlayBackActivity extends ComPlaybackActivity implements CloudSpaceContract.View, View.OnClickListener {

    public static final String TAG = MessagePlayBackActivity.class.getName();

    /**
     * Static join point descriptors built once by initJoinPoints in the class initializer.
     * onCreate and onClick combine them with the live arguments into per-call join points.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint = null;
    public static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoints();
    }

    @BindView(R2.id.msg_play_cl)
    public ViewGroup msgPlayCl;

    @BindView(R2.id.play_btn)
    public ImageButton mPlayButton;

    @BindView(R2.id.message_playback_video_btn)
    public RecordVideoLayout mRecordVideoLayout;
    @BindView(R2.id.message_playback_landspace_video_container)
    public RecordVideoLayout mLandRecordVideoLayout;

    @BindView(R2.id.message_playback_previously_btn)
    public ImageButton msgPlaybackCaptureBtn;
    @BindView(R2.id.message_playback_landspace_previously_btn)
    public ImageButton msgLandPlaybackCaptureBtn;


    @BindView(R2.id.message_playback_collection_btn)
    public ImageButton msgPlaybackCollectionBtn;

    @BindView(R2.id.playback_portrait_title_layout)
    public ViewGroup mTitleBar;

    @BindView(R2.id.message_progress_bar)
    public PlaybackProgressBar mPlaybackProgressBar;

    @BindView(R2.id.playback_fullscreen_layout)
    public ViewGroup mLandscapeLayout;

    @BindView(R2.id.full_videos_tv)
    public TextView mFullVideosTv;

    @BindView(R2.id.fullscreen_bottom_layout)
    public ViewGroup mBottomLayout;


    /**
     * Created in initView. Nearly every playback action and status check goes through it, so code
     * that touches it must run after initView.
     */
    public IPlaybackRelay playbackRelay;
    /**
     * Built from the intent extras in initData. When it is not effective, the activity backs out
     * before any view or playback setup.
     */
    public PlaybackDeviceCameraInfo deviceCameraInfo;
    public String alarmName;
    public PlaybackController playbackController;



    @BindView(2131428480)
    public PlaybackView mPlaybackView;



    public boolean resumeOnNetwork; // 是否因网络变化后重新播放

    /**
     * Starts as the alarm time minus the pre-alarm seconds. onPlayStart may replace both ends with
     * the found file's start and stop times, once.
     */
    public Calendar startTime = null;   //开始时间
    public Calendar endTime = null; //结束时间


    /**
     * Length of the playback window in seconds, and also the progress bar maximum. Example: a pre
     * time of 10 and a delay of 130 give 140.
     */
    public int mAlarmMaxDuration = 0; // 告警最大播放时间

    /**
     * Last on-screen playback time in milliseconds, read by updateOsdProgress. onPlayFinish resets
     * it to the window start.
     */
    public long osdTime;





    @BindView(2131428461)
    public ViewGroup mPlayLayout;
    @BindView(2131428297)
    public TextView mTitleTv;

    /**
     * Collects the alarm id, device, window, search results and timings for the single log record
     * that reportSearchLog sends.
     */
    public AlarmVideoSearchEvent alarmSearchEvent;

    public RemotePlayBackBroadcastReceiver playbackReceiver;

    public MessageHandler messageHandler;
    /**
     * Decides whether a search that finds no file shows the video-is-creating message.
     */
    public boolean recentAlarm = false; // 告警录像时段是否尚未结束

    /**
     * Refreshed from the relay on each successful play. Value 4 sends the full videos button to
     * cloud playback, and it is the only type for which cloudFile gets filled.
     */
    public int playbackType = 4;
    /**
     * Plugin callbacks keyed by the plugin's index in mPlugins, so unregisterPlaybackCallback can
     * find the one to remove from the view.
     */
    public SparseArray<PlaybackCallback> mPlaybackCallbacks;
    public List<IPlaybackPlugin> mPlugins;

    public CloudSpaceLoader cloudSpaceLoader; // 添加到我的文件页面


    /**
     * Cleared by the first onPlayStart whose showOsd lies in 25 to 49. This makes the window be
     * taken from the found file only once.
     */
    public boolean firstPlayPending = true;

    /**
     * Set only on a successful cloud playback of a camera that is not shared. The collection
     * button adds it to cloud space, and does nothing while it is null.
     */
    public CloudFile cloudFile = null;


    /**
     * Builds the static parts for onCreate and onClick. It runs from the static initializer, so
     * both exist before any instance method is called.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("MessagePlayBackActivity.java", MessagePlayBackActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.playback.ui.message.MessagePlayBackActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 188);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.playback.ui.message.MessagePlayBackActivity",
                "android.view.View", "view", "", "void"), 652);
    }

    // Runs onCreateBody through the device info interceptor
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The join point records this activity as target and the Bundle as argument. The
            // closure carries the same values so the interceptor can run onCreateBody.
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new MessagePlayBackActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes checked throwables from the interceptor on unchanged, without wrapping them.
            throw rethrow(throwable);
        }
    }

    /**
     * Does the real creation work in a fixed order: super.onCreate, the layout, view binding, then
     * initData. If initData rejects the intent, the method returns before initView, so no relay,
     * callbacks or plugins exist. initView must come before setupPlaybackCallbacks because the
     * callbacks and the seek handling use playbackRelay. initPlugins comes last since it ends with
     * updatePlayState.
     */
    public static final void onCreateBody(MessagePlayBackActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.message_playback_activity);
        ButterKnife.bind(activity);
        // Created before initData, which writes the alarm id, device and alarm time into it.
        activity.alarmSearchEvent = new AlarmVideoSearchEvent();
        if (!activity.initData()) {
            // The return keeps the rest of setup from running on input that initData rejected.
            activity.onBackPressed();
            return;
        }
        activity.initView();
        activity.setupPlaybackCallbacks();
        activity.initPlugins();
        //EventBus加入订阅者对象registo调用onEvent方法
        if (!EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().register(activity);
        }

    }

    /**
     * Lets the static onCreateBody reach the superclass onCreate, since a static method cannot
     * call through super.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads the intent extras into the device info, the alarm window and the search event. It
     * returns false when the device info is not effective. On true it has also created the
     * handler, registered the broadcast receiver, and created the callback map and the cloud space
     * loader.
     */
    public final boolean initData() {

        // A missing alarm time extra gives 0, so the window is then measured from the epoch.
        long alarmTime = getIntent().getLongExtra("com.videogo.EXTRA_ALARM_TIME", 0);
        startTime = Calendar.getInstance(Locale.CHINA);
        startTime.setTimeInMillis(alarmTime);

        LogUtil.d("message startTime", EZDateFormat.format("yyyy-MM-dd HH:mm:ss:SSS", startTime));

        String alarmId = getIntent().getStringExtra("com.videogo.EXTRA_ALARM_ID");
        boolean bNetworkTip = getIntent().getBooleanExtra("com.videogo.EXTRA_NETWORK_TIP", false);

        String deviceSerial = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        int channelNo = getIntent().getIntExtra("com.videogo.EXTRA_CHANNEL_NO", 0);

        alarmSearchEvent.alarmId = alarmId;
        alarmName = getIntent().getStringExtra("com.videogo.EXTRA_ALARM_NAME");
        deviceCameraInfo = new PlaybackDeviceCameraInfo(deviceSerial, channelNo, getIntent().getBooleanExtra("com.videogo.EXTRA_LAN_FLAG", false));

        //数据参数校验
        if (!deviceCameraInfo.isDeviceInfoEffective() || (startTime == null)) {
            return false;
        }
        alarmSearchEvent.deviceSerial = deviceCameraInfo.getDeviceSerial();
        alarmSearchEvent.channelNo = deviceCameraInfo.getChannelNo();
        alarmSearchEvent.alarmTime = startTime.getTimeInMillis();

        // A pre time of 0 or less falls back to 10 seconds, both for moving the start back and for
        // the duration. Example: an alarm at 12:00:00 with pre 10 and delay 130 gives start
        // 11:59:50, duration 140 and end 12:02:10.
        int alarmPreTime = getIntent().getIntExtra("com.videogo.EXTRA_ALARM_PRE_TIME", 10);
        startTime.add(Calendar.SECOND, -(alarmPreTime > 0 ? alarmPreTime : 10));
        endTime = (Calendar) startTime.clone();
        int delayTime = getIntent().getIntExtra("com.videogo.EXTRA_ALARM_DELAY_TIME", 130);
        mAlarmMaxDuration = (alarmPreTime > 0 ? alarmPreTime : 10) + delayTime;
        // A sum of 0 or less falls back to 130 seconds. Example: pre 10 with delay -20 gives -10,
        // which becomes 130.
        mAlarmMaxDuration = mAlarmMaxDuration > 0 ? mAlarmMaxDuration : 130;
        endTime.add(Calendar.SECOND, mAlarmMaxDuration);

        LogUtil.d("message startTime111", EZDateFormat.format("yyyy-MM-dd HH:mm:ss:SSS", endTime));

        // True while the window has not yet ended. The 1000L makes the product a long, so a large
        // duration cannot overflow int. Example: a window that started 100 s ago with duration 140
        // gives 100 < 140, so true.
        recentAlarm = System.currentTimeMillis() - startTime.getTimeInMillis() < mAlarmMaxDuration * 1000L;
        enableSensorOrientation();

        // The handler is created on the calling thread, so its progress and hide messages run
        // there. It holds the activity only weakly.
        messageHandler = new MessageHandler(this);
        playbackReceiver = new RemotePlayBackBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
        // Unregistered in onDestroy. When initData returns false earlier, nothing is registered
        // and playbackReceiver stays null, which is why onDestroy checks it.
        registerReceiver(playbackReceiver, filter);

        mPlaybackCallbacks = new SparseArray<>();
        cloudSpaceLoader = new CloudSpaceLoader(this, deviceCameraInfo);
        return true;
    }

    /**
     * Builds the relay around the bound playback view and sets the view height to 16:9 of the
     * screen width, using integer division; example: 1080 px wide gives 607 px. The progress bar
     * starts hidden, and its maximum and end label come from the window length. Collection stays
     * disabled until onPlaySuccess finds a cloud file.
     */
    public final void initView() {

        // playback
        playbackRelay = new CommonPlaybackRelayImpl(mPlaybackView);
        // When the current file completes, playback does not continue into a following file.
        playbackRelay.setPlayNextWhenComplete(false);

        // playback
        playbackController = mPlaybackView.getController();
        mPlaybackView.setDeviceCameraInfo(deviceCameraInfo, PlaybackSourceEnum.MESSAGE_PLAYBACK);
        mPlaybackView.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels * 9 / 16;

        mPlaybackProgressBar.setVisible(false);

        mTitleTv.setText(deviceCameraInfo.getName());

        mPlaybackProgressBar.setListener(this);
        mPlaybackProgressBar.setMax(mAlarmMaxDuration);
        mPlaybackProgressBar.setEndTime(EZDateFormat.formatDuration(EZDateFormat.DurationFormat.FULL_COLON, mAlarmMaxDuration));
        mRecordVideoLayout.initRotateViewUtil(null);
        mLandRecordVideoLayout.initRotateViewUtil(null);

        msgPlaybackCollectionBtn.setEnabled(false);
    }

    @Override
    public void onBackPressed() {
        // Back in landscape only rotates to portrait. The screen is left only when back is pressed
        // in portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenOrientationPortrait();
        } else {
            super.onBackPressed();
        }
    }

    // Runs onClickBody through the user action interceptor
    @OnClick({R2.id.play_btn, R2.id.message_playback_collection_btn, R2.id.message_playback_previously_btn, R2.id.full_videos_tv,
            R2.id.playback_portrait_back_button, R2.id.playback_portrait_landspace_back_button, R2.id.message_playback_landspace_previously_btn})
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, view, joinPoint};
            interceptor.hookOnClick(new MessagePlayBackActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Dispatches on the clicked view id. Play goes through updatePlayState, fullscreen flips the
     * orientation, and sound switches the relay and the bar's sound icon together. The record ids
     * start or stop recording, collection adds the current cloud file to cloud space, and the
     * capture ids take a snapshot. Full videos opens cloud or history playback at startTime, and
     * the two back buttons leave or rotate.
     */
    public static final void onClickBody(MessagePlayBackActivity activity, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id == R.id.play_button || id == R.id.play_btn) {
            activity.updatePlayState();
        } else if (id == R.id.fullscreen_button) {
            if (activity.isLandscape()) {
                activity.screenOrientationPortrait();
            } else {
                activity.screenOrientationLandscape();
            }
        } else if (id == R.id.sound_btn) {
            if (activity.playbackRelay.isSoundOpen()) {
                activity.playbackRelay.setSoundOpen(false);
                activity.mPlaybackProgressBar.setSoundOpen(false);
            } else {
                activity.playbackRelay.setSoundOpen(true);
                activity.mPlaybackProgressBar.setSoundOpen(true);
            }
        } else if (id == R.id.message_playback_video_btn || id == R.id.message_playback_landspace_video_container) {
            // The record UI changes only when the record plugin exists. The portrait and landscape
            // layouts are updated together so they show the same state.
            RecordPlugin plugin = activity.getPlugin(RecordPlugin.class);
            if (plugin != null) {
                plugin.startRecord();
                activity.mRecordVideoLayout.startRecordUi();
                activity.mLandRecordVideoLayout.startRecordUi();
            }
        } else if (id == R.id.message_playback_video_start_btn) {
            RecordPlugin plugin = activity.getPlugin(RecordPlugin.class);
            if (plugin != null) {
                plugin.stopRecord();
                activity.mRecordVideoLayout.stopRecordUi();
                activity.mLandRecordVideoLayout.stopRecordUi();
            }
        } else if (id == R.id.message_playback_collection_btn) {
            //添加到网盘收藏
            HikStat.onEvent(17035);

            // Collection has no effect without a cloud file. The presenter gets this activity as
            // its view, and that view implements the handleAddCloudSpaceFile success and failure
            // methods that open the cloud space view.
            if (activity.cloudFile != null) {
                List<CloudFile> list = new ArrayList<>();
                list.add(activity.cloudFile);

                // Stores the time of this collection in a shared global before the request is
                // sent.
                GlobalVariable.LAST_CLOUD_COLLECTION_TIME.set(System.currentTimeMillis());

                CloudSpacePresenter cloudSpacePresenter = new CloudSpacePresenter(activity, activity);
                cloudSpacePresenter.addCloudSpaceFile(activity.deviceCameraInfo.getDeviceSerial(), activity.deviceCameraInfo.getChannelNo(), activity.getAlarmSourceName(), activity.cloudFile.getStorageVersion(), list);

                OblatixLog.log(new CollectSourceEvent(activity.deviceCameraInfo.getDeviceSerial(), activity.deviceCameraInfo.getChannelNo(), 1));
            }

        } else if (id == R.id.message_playback_previously_btn || id == R.id.message_playback_landspace_previously_btn) {
            CapturePlugin plugin = activity.getPlugin(CapturePlugin.class);
            if (plugin != null) {
                plugin.startCapture();
            }
        } else if (id == R.id.full_videos_tv) {
            // Both guards make the click do nothing until setup has produced the relay and the
            // window.
            if (activity.playbackRelay == null) {
                return;
            }
            if (activity.startTime == null) {
                return;
            }

            // The type last reported by onPlaySuccess picks cloud or history playback. Both start
            // at the window start, not at the alarm time.
            if (activity.playbackType == 4) {
                XRouter.getRouter().create(PlayBackNavigator.class).getPlayBackService().startCloudPlayBack(activity, activity.deviceCameraInfo.getDeviceSerial(), activity.deviceCameraInfo.getChannelNo(),
                        activity.startTime.getTimeInMillis(), false);
            } else {
                XRouter.getRouter().create(PlayBackNavigator.class).getPlayBackService().startHistoryPlayBack(activity, activity.deviceCameraInfo.getDeviceSerial(), activity.deviceCameraInfo.getChannelNo(),
                        activity.startTime.getTimeInMillis(), false);
            }

        } else if (id == R.id.playback_portrait_back_button) {
            activity.onBackPressed();
        } else if (id == R.id.playback_portrait_landspace_back_button) {
            activity.screenOrientationPortrait();
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends IPlaybackPlugin> T getPlugin(Class<T> cls) {
        if (mPlugins != null) {
            for (IPlaybackPlugin plugin : mPlugins) {
                if (plugin.getClass() == cls) {
                    return (T) plugin;
                }
            }
        }
        return null;
    }

    /**
     * Creates the capture, record and limited plugins in that order. The order fixes each plugin's
     * index, which startActivityForResult and the callback map use as its id. Every plugin's
     * portrait and landscape views are added before any plugin's onCreate runs. updatePlayState
     * runs last, so from STOP playback of the whole window begins.
     */
    public final void initPlugins() {
        mPlugins = new ArrayList<>();
        mPlugins.add(new CapturePlugin(this,
                Utils.dp2px(this, 45),
                Utils.dp2px(this, 5),
                Utils.dp2px(this, 40)));
        mPlugins.add(new RecordPlugin(this,
                Utils.dp2px(this, 45),
                Utils.dp2px(this, 5),
                Utils.dp2px(this, 40), true));

        mPlugins.add(new LimitedPlugin(this, PlaybackSourceEnum.MESSAGE_PLAYBACK));

        if (mPlugins != null) {
            LayoutInflater inflater = getLayoutInflater();
            for (IPlaybackPlugin plugin : mPlugins) {
                // inflate play layout
                View playView = plugin.createPlayView(inflater, mPlayLayout);
                if (playView != null) {
                    mPlayLayout.addView(playView);
                }

                // inflate landscape layout
                View landView = plugin.createLandscapeView(inflater, mLandscapeLayout);
                if (landView != null) {
                    mLandscapeLayout.addView(landView);
                }
            }

            for (IPlaybackPlugin plugin : mPlugins) {
                plugin.onCreate();
            }
        }
        updatePlayState();
    }

    /**
     * Sets up the playback view's callbacks, the tap listener on the view, seeking on the progress
     * bar and the record layout clicks. Each callback brings the play button, the bar's play
     * status, the record and capture buttons, and the progress polling into line with the new
     * state.
     */
    public final void setupPlaybackCallbacks() {
        playbackRelay.setPlaybackMode(2);
        updateWindowSize();
        mPlaybackView.registerPlaybackCallback(new PlaybackCallback() {


            @Override
            public void onPlayFailed(int errorCode) {
                super.onPlayFailed(errorCode);
                LogUtil.d(TAG, "onPlayFailed");
                mPlayButton.setVisibility(View.GONE);
                // Stops the progress polling so that updateOsdProgress does not keep rescheduling
                // itself after a failure.
                messageHandler.removeMessages(MessageHandler.UPDATE_PLAY_PROGRESS);
                mPlaybackProgressBar.setPlayStatus(false);
                updateRecordButtons();
                hideControls();
                updateWindowSize();
            }

            @Override
            public void onPlaySuccess(float lookupRatio) {
                super.onPlaySuccess(lookupRatio);
                LogUtil.d(TAG, "onPlaySuccess");
                updateRecordButtons();

                // Read again on every success, ratio changes included, so the full videos target
                // and cloudFile follow the file now playing.
                playbackType = getIPlaybackRelay().getPlaybackType();
                mFullVideosTv.setEnabled(true);
                cloudFile = null;
                if (!deviceCameraInfo.isSharedCamera() && playbackType == 4) {
                    cloudFile = getIPlaybackRelay().getRemotePlaybackFile().getCloudFile();
                }

                mPlayButton.setVisibility(View.GONE);
                // Removing before sending keeps exactly one progress poll pending, since
                // updateOsdProgress reschedules itself every 500 ms.
                messageHandler.removeMessages(MessageHandler.UPDATE_PLAY_PROGRESS);
                messageHandler.sendEmptyMessage(MessageHandler.UPDATE_PLAY_PROGRESS);
                mPlaybackProgressBar.setPlayStatus(true);
                showControlsAndScheduleHide();

                // Collection is enabled only for an unshared camera whose current playback file
                // has a cloud file.
                if (deviceCameraInfo.isSharedCamera() || playbackRelay.getRemotePlaybackFile() == null || playbackRelay.getRemotePlaybackFile().getCloudFile() == null) {
                    msgPlaybackCollectionBtn.setEnabled(false);
                } else {
                    msgPlaybackCollectionBtn.setEnabled(true);
                }
            }

            @Override
            public void onStartRecordSuccess(String recordFilePath) {
                super.onStartRecordSuccess(recordFilePath);
            }

            @Override
            public void onStartRecordFailed(int errorCode) {
                super.onStartRecordFailed(errorCode);
                mRecordVideoLayout.stopRecordUi();
                mLandRecordVideoLayout.stopRecordUi();
            }

            @Override
            public void onRecordStop() {
                super.onRecordStop();
                mRecordVideoLayout.stopRecordUi();
                mLandRecordVideoLayout.stopRecordUi();
            }

            @Override
            public void onCaptureFailed() {
                super.onCaptureFailed();

            }

            @Override
            public void onCaptureSuccess(String filePath) {
                super.onCaptureSuccess(filePath);

            }

            @Override
            public void onPlayStart(int showOsd) {
                super.onPlayStart(showOsd);
                // On the first start whose showOsd lies in 25 to 49, the window is replaced by the
                // file's start and stop times, and the bar is rescaled to whole seconds,
                // truncated. Example: a file from 11:59:45 to 12:02:30 gives 165. Any other first
                // start leaves the window and the flag unchanged.
                if (firstPlayPending) {
                    if (showOsd >= 25 && showOsd < 50) {
                        RemotePlayBackFile file = playbackController.getRemotePlaybackFile();
                        if (file != null) {
                            if (file.getStartTime() != null) {
                                startTime = file.getStartTime();
                                LogUtil.d(TAG + "   onPlayStart", EZDateFormat.format("yyyy-MM-dd HH:mm:ss", file.getStartTime()));
                            }
                            if (file.getStopTime() != null) {
                                endTime = file.getStopTime();
                                LogUtil.d(TAG + "   onPlayStop", EZDateFormat.format("yyyy-MM-dd HH:mm:ss", file.getStopTime()));
                            }
                            mAlarmMaxDuration = (int) ((endTime.getTimeInMillis() - startTime.getTimeInMillis()) / 1000);
                            LogUtil.d(TAG, "mAlarmMaxDuration:" + mAlarmMaxDuration);
                            mPlaybackProgressBar.setMax(mAlarmMaxDuration);
                            mPlaybackProgressBar.setEndTime(EZDateFormat.formatDuration(EZDateFormat.DurationFormat.FULL_COLON, mAlarmMaxDuration));
                        }
                        // Full videos and collection stay disabled until the next onPlaySuccess
                        // enables them.
                        firstPlayPending = false;
                        mFullVideosTv.setEnabled(false);
                        msgPlaybackCollectionBtn.setEnabled(false);
                    }
                }
                updateRecordButtons();
                mPlayButton.setVisibility(View.GONE);
                mPlaybackProgressBar.setPlayStatus(true);
                hideControls();
                updateWindowSize();
            }

            @Override
            public void onPlayStop() {
                super.onPlayStop();
                LogUtil.d(TAG, "onPlayStop");
                // While the view shows failure text the play button stays hidden; otherwise it is
                // shown so playback can be started again.
                if (mPlaybackView.getFailureTextVisible()) {
                    mPlayButton.setVisibility(View.GONE);
                } else {
                    mPlayButton.setVisibility(View.VISIBLE);
                }
                updateRecordButtons();
                messageHandler.removeMessages(MessageHandler.UPDATE_PLAY_PROGRESS);
                mPlaybackProgressBar.setPlayStatus(false);
                hideControls();
                updateWindowSize();
            }

            @Override
            public void onPasswordError() {
                super.onPasswordError();
                LogUtil.d(TAG, "onPasswordError");
                mPlayButton.setVisibility(View.GONE);
                mPlaybackProgressBar.setPlayStatus(false);
                updateRecordButtons();
                hideControls();
            }

            @Override
            public void onPlayFinish(Calendar time) {
                super.onPlayFinish(time);
                LogUtil.d(TAG, "onPlayFinish");
                messageHandler.removeMessages(MessageHandler.UPDATE_PLAY_PROGRESS);
                // The relay is stopped, osdTime returns to the window start, and the bar is pinned
                // at its maximum. The next play tap then goes through updatePlayState, which
                // restarts the window from 0 when the status is STOP.
                playbackRelay.stopPlayback();
                osdTime = startTime.getTimeInMillis();
                mPlayButton.setVisibility(View.VISIBLE);
                mPlaybackProgressBar.setPlayStatus(false);
                updateRecordButtons();
                setPlaybackProgress(mPlaybackProgressBar.getMax());
                hideControls();
                updateWindowSize();
            }

            @Override
            public void onPlayRatioChanged(float radio) {
                // A ratio change is handled exactly as a new success. This refreshes the play
                // type, the cloud file, the buttons and the polling.
                onPlaySuccess(radio);
            }

            @Override
            public void onPauseSuccess() {
                super.onPauseSuccess();
                LogUtil.d(TAG, "onPauseSuccess");
                updateRecordButtons();
                mPlayButton.setVisibility(View.VISIBLE);
                mPlaybackProgressBar.setPlayStatus(false);
                messageHandler.removeMessages(MessageHandler.UPDATE_PLAY_PROGRESS);
                showControlsAndScheduleHide();
            }

            @Override
            public void onResumeSuccess() {
                super.onResumeSuccess();
                LogUtil.d(TAG, "onResumeSuccess");
                updateRecordButtons();
                mPlayButton.setVisibility(View.GONE);
                mPlaybackProgressBar.setPlayStatus(true);
                // Polling restarts after 500 ms, because onPauseSuccess removed any pending poll.
                messageHandler.sendEmptyMessageDelayed(MessageHandler.UPDATE_PLAY_PROGRESS, 500);
                showControlsAndScheduleHide();
            }

            @Override
            public void onSearchFileFail() {
                super.onSearchFileFail();
                updateRecordButtons();
                // The failure callbacks set uret to 2 and the success callback sets it to 1. Error
                // codes and file counts fall back to 0 when the relay has no search object.
                alarmSearchEvent.uret = 2;
                RemoteFileSearch search = playbackRelay.getRemoteFileSearch();
                alarmSearchEvent.shBdcode = search == null ? 0 : search.getRemoteErrorCode();
                alarmSearchEvent.shYuncode = search == null ? 0 : search.getCloudErrorCode();
                reportSearchLog();
            }

            @Override
            public void onSearchFileSuccess() {
                super.onSearchFileSuccess();
                updateRecordButtons();
                alarmSearchEvent.uret = 1;
                RemoteFileSearch search = playbackRelay.getRemoteFileSearch();
                alarmSearchEvent.shBdnum = search == null ? 0 : search.getFileList().size();
                alarmSearchEvent.shYunnum = search == null ? 0 : search.getCloudFileList().size();
                reportSearchLog();
            }

            @Override
            public void onSearchNoFile() {
                super.onSearchNoFile();

                updateRecordButtons();
                // The video-is-creating message is shown only while recentAlarm is true. Otherwise
                // no message is set here.
                if (recentAlarm) {
                    playbackRelay.displayPlayFailed(getString(
                            R.string.video_is_creating), true);
                }
                alarmSearchEvent.uret = 2;
                reportSearchLog();
            }

            @Override
            public void onSearchDeviceFileFinish(long shBdct) {
                super.onSearchDeviceFileFinish(shBdct);
                updateRecordButtons();
                // Stores the device search time for the log record that is sent once the search
                // ends.
                alarmSearchEvent.shBdct = shBdct;
            }

            @Override
            public void onSearchCloudFileFinish(long shYunct) {
                super.onSearchCloudFileFinish(shYunct);
                updateRecordButtons();
                alarmSearchEvent.shYunct = shYunct;
            }
        });

        // Taps on the video toggle the controls while playing or paused, and otherwise call
        // updatePlayState.
        mPlaybackView.setOnClickListener(new MessagePlayBackActivity$2(this));

        mPlaybackProgressBar.setProgressBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Seeking stops any running playback and restarts at startTime plus the chosen
            // seconds, still ending at endTime. Example: progress 30 with start 11:59:50 restarts
            // at 12:00:20. progress * 1000 is computed in int before the long addition, which
            // stays in range for windows under about 24 days.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                if (playbackRelay.getPlaybackStatus() != PlaybackStatus.STOP) {
                    playbackRelay.stopPlayback();
                }
                setPlaybackProgress(progress);
                playbackRelay.startPlayback((startTime.getTimeInMillis() + progress * 1000),
                        endTime.getTimeInMillis(),
                        getQualityEnum());
            }
        });

        // The record layouts send their clicks to onClick, which starts recording for their ids.
        mRecordVideoLayout.setOnClickListener(this);
        mLandRecordVideoLayout.setOnClickListener(this);

    }

    /**
     * Static bridges that let MessagePlayBackActivity$2.onClickBody reach updatePlayState and
     * toggleControls.
     */
    public static void invokeUpdatePlayState(MessagePlayBackActivity activity) {
        activity.updatePlayState();
    }

    public static void invokeToggleControls(MessagePlayBackActivity activity) {
        activity.toggleControls();
    }

    /**
     * Cancels the pending auto-hide message along with hiding the bar, so a stale hide does not
     * arrive later.
     */
    public final void hideControls() {
        messageHandler.removeMessages(MessageHandler.ANIMATION_HIDE_BOTTOM_BAR);
        mPlaybackProgressBar.setVisible(false);
    }

    /**
     * Sends the search event only when the relay has both a search object and a current playback
     * file; otherwise nothing is logged for this search. via becomes 0 when the file carries
     * device file info and 1 otherwise.
     */
    public final void reportSearchLog() {
        RemoteFileSearch search = playbackRelay.getRemoteFileSearch();
        RemotePlayBackFile playbackFile = playbackRelay.getRemotePlaybackFile();
        if (search != null && playbackFile != null) {
            alarmSearchEvent.retryCount = search.getRetryCount();
            alarmSearchEvent.via = playbackFile.getRemoteFileInfo() != null ? 0 : 1;
            OblatixLog.log(alarmSearchEvent);
        }
    }

    /**
     * Advances one step from the relay's status. PLAYING pauses through togglePlayPause, PAUSE
     * resumes, and PLAY stops. STOP resets the speed and progress, stamps the search event with
     * the window and starts playback of the whole window. The play button is shown where the
     * result is not playing, and the bar's play status is set to match.
     */
    public final void updatePlayState() {
        switch (playbackRelay.getPlaybackStatus()) {
            case PLAYING:
                mPlayButton.setVisibility(View.VISIBLE);
                togglePlayPause();
                mPlaybackProgressBar.setPlayStatus(false);
                break;
            case PAUSE:
                mPlayButton.setVisibility(View.GONE);
                playbackRelay.resumePlayback();
                mPlaybackProgressBar.setPlayStatus(true);
                break;
            case PLAY:
                mPlayButton.setVisibility(View.VISIBLE);
                playbackRelay.stopPlayback();
                mPlaybackProgressBar.setPlayStatus(false);
                break;
            case STOP:
                mPlayButton.setVisibility(View.GONE);
                playbackRelay.adjustPlaySpeed(PlaybackSpeedEnum.PLAY_RATE_0);
                setPlaybackProgress(0);
                alarmSearchEvent.timestamp = System.currentTimeMillis();
                alarmSearchEvent.searchStartTime = startTime.getTimeInMillis();
                alarmSearchEvent.searchEndTime = endTime.getTimeInMillis();
                playbackRelay.startPlayback(startTime.getTimeInMillis(),
                        endTime.getTimeInMillis(),
                        getQualityEnum());
                mPlaybackProgressBar.setPlayStatus(true);
                break;
        }
    }

    /**
     * Closes the cloud space view when the collection success modal is dismissed. EventBus
     * delivers the event on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseNetdiscCollectionSucessModalEvent event) {
        LogUtil.d(TAG, "onEventMainThread CloseNetdiscCollectionSucessModalEvent");
        cloudSpaceLoader.closeCloudSpaceView();
    }


    /**
     * Forwards resume to the playback view, each plugin and the shared React Native instance
     * manager, with this activity as host. The plugin null check covers the case where initData
     * failed and initPlugins never ran.
     */
    @Override
    public void onResume() {
        super.onResume();

        mPlaybackView.onResume();

        if (mPlugins != null) {
            for (IPlaybackPlugin plugin : mPlugins) {
                plugin.onResume();
            }
        }

        EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostResume(this, null);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mPlugins != null) {
            for (IPlaybackPlugin plugin : mPlugins) {
                plugin.onPause();
            }
        }

        EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostPause(this);
    }

    /**
     * Forwards start to the orientation helper and each plugin. mPlugins is null when creation
     * stopped after initData.
     */
    @Override
    public void onStart() {
        super.onStart();
        mScreenOrientationHelper.postOnStart();

        if (mPlugins != null) {
            for (IPlaybackPlugin plugin : mPlugins) {
                plugin.onStart();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        mScreenOrientationHelper.postOnStop();

        mPlaybackView.onStop();

        if (mPlugins != null) {
            for (IPlaybackPlugin plugin : mPlugins) {
                plugin.onStop();
            }
        }
    }

    /**
     * Unregisters EventBus, the receiver, the playback view, the plugins and the React Native
     * host. playbackReceiver and mPlugins are null when initData rejected the intent.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //EventBus取消订阅者对象unregister取消订阅
        EventBus.getDefault().unregister(this);


        if (playbackReceiver != null) {
            unregisterReceiver(playbackReceiver);
        }
        mPlaybackView.onDestroy();

        if (mPlugins != null) {
            for (IPlaybackPlugin plugin : mPlugins) {
                plugin.onDestroy();
            }
        }

        EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostDestroy(this);
    }

    /**
     * Landscape hides the title bar, the bottom layout and the portrait plugin layout, and shows
     * the landscape layout; portrait reverses this. The window size is recomputed after the swap
     * because the visible layouts changed.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        mPlaybackProgressBar.setOrientation(newConfig.orientation);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mTitleBar.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.GONE);
            mLandscapeLayout.setVisibility(View.VISIBLE);
            mPlayLayout.setVisibility(View.GONE);
        } else {
            mTitleBar.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.VISIBLE);
            mLandscapeLayout.setVisibility(View.GONE);
            mPlayLayout.setVisibility(View.VISIBLE);
        }

        updateWindowSize();
    }

    /**
     * Passes the navigation bar height plus 108 dp, in pixels, to the relay. It is called after
     * rotation and after each play state change.
     */
    public final void updateWindowSize() {
        int height = LocalInfo.getInstance().getNavigationBarHeight() + Utils.dp2px(this, 108);
        playbackRelay.updateWindowSize(height);
    }

    /**
     * While PLAYING, converts the on-screen time to whole seconds since startTime and never moves
     * the bar backwards. Example: OSD 12:00:20 with start 11:59:50 gives 30, but if the bar
     * already shows 32 it stays at 32. It reschedules itself every 500 ms in every state, so
     * callers stop the loop by removing the message.
     */
    public final void updateOsdProgress() {
        if (playbackRelay.getPlaybackStatus() == PlaybackStatus.PLAYING) {
            Calendar time = playbackRelay.getOSDTime();
            if (time != null) {
                osdTime = time.getTimeInMillis();
                int progress = (int) ((osdTime - startTime.getTimeInMillis()) / 1000);
                progress = Math.max(progress, mPlaybackProgressBar.getProgress());
                setPlaybackProgress(progress);
            }
        }
        messageHandler.sendEmptyMessageDelayed(MessageHandler.UPDATE_PLAY_PROGRESS, 500);
    }

    /**
     * The bar position and its elapsed-time label both come from the same seconds value, so they
     * stay in step.
     */
    public final void setPlaybackProgress(int progress) {
        mPlaybackProgressBar.setProgress(progress);
        mPlaybackProgressBar.setBeginTime(EZDateFormat.formatDuration(EZDateFormat.DurationFormat.FULL_COLON, progress));
    }

    @Override
    public void handleAddCloudSpaceFileSuccess() {
        cloudSpaceLoader.loadCloudSpaceView();
    }

    /**
     * If loading the error view throws, it loads again with code -1 and an empty message.
     */
    @Override
    public void handleAddCloudSpaceFileFail(int code, String errorMsg) {

        try {
            cloudSpaceLoader.loadCloudSpaceView(code, errorMsg);
        } catch (Exception ex) {
            cloudSpaceLoader.loadCloudSpaceView(-1, "");
        }
    }

    /**
     * Label for the collected file: the alarm name followed by the alarm source suffix. A null
     * alarm name puts the text null in front.
     */
    public final String getAlarmSourceName() {
        return alarmName + getString(R.string.cloud_space_souce_type_alarm);
    }

    /**
     * Restarts the auto-hide timer. The pending hide is removed before a new one is posted, so the
     * bar stays visible for the full delay after each show.
     */
    public final void showControlsAndScheduleHide() {
        messageHandler.removeMessages(MessageHandler.ANIMATION_HIDE_BOTTOM_BAR);
        mPlaybackProgressBar.setVisible(true);
        messageHandler.sendEmptyMessageDelayed(MessageHandler.ANIMATION_HIDE_BOTTOM_BAR, MessageHandler.DELAY_HIDE_BOTTOM_BAR);
    }

    /**
     * Pauses when PLAYING and stops when PLAY. Other states are left unchanged.
     */
    public final void togglePlayPause() {
        if (playbackRelay.getPlaybackStatus() == PlaybackStatus.PLAYING) {
            playbackRelay.pausePlayback();
        } else if (playbackRelay.getPlaybackStatus() == PlaybackStatus.PLAY) {
            playbackRelay.stopPlayback();
        }
    }


    /**
     * Recording needs PLAYING, while capture also works in PAUSE. The portrait and landscape
     * buttons always get the same state.
     */
    public final void updateRecordButtons() {
        PlaybackStatus playbackStatus = playbackRelay.getPlaybackStatus();

        mRecordVideoLayout.setEnabled(playbackStatus == PlaybackStatus.PLAYING);
        mLandRecordVideoLayout.setEnabled(playbackStatus == PlaybackStatus.PLAYING);
        msgPlaybackCaptureBtn.setEnabled(playbackStatus == PlaybackStatus.PLAYING || playbackStatus == PlaybackStatus.PAUSE);
        msgLandPlaybackCaptureBtn.setEnabled(playbackStatus == PlaybackStatus.PLAYING || playbackStatus == PlaybackStatus.PAUSE);


    }


    public final void toggleControls() {
        if (!mPlaybackProgressBar.isVisible()) {
            showControlsAndScheduleHide();
        } else {
            hideControls();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * Inner receiver registered in initData. onReceive wraps onReceiveBody in a closure for the
     * crash interceptor, and the static initializer builds its join point descriptor once.
     */
    public class RemotePlayBackBroadcastReceiver extends BroadcastReceiver {
        public static JoinPoint.StaticPart onReceiveJoinPoint = null;

        static {
            initJoinPoints();
        }

        private RemotePlayBackBroadcastReceiver() {

        }

        public static void initJoinPoints() {
            Factory factory = new Factory("MessagePlayBackActivity.java", RemotePlayBackBroadcastReceiver.class);
            onReceiveJoinPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onReceive",
                    "com.videogo.playback.ui.message.MessagePlayBackActivity$RemotePlayBackBroadcastReceiver",
                    "android.content.Context:android.content.Intent", "context:intent", "", "void"), 1028);
        }

        // Runs onReceiveBody through the crash interceptor
        @Override
        public void onReceive(Context context, Intent intent) {
            JoinPoint joinPoint = Factory.makeJP(onReceiveJoinPoint, this, this, context, intent);
            CrashInterceptor interceptor = CrashInterceptor.aspectOf();
            Object[] args = {this, context, intent, joinPoint};
            interceptor.hookBroadcastReceiver(new MessagePlayBackActivity$RemotePlayBackBroadcastReceiver$AjcClosure1(args)
                    .linkClosureAndJoinPoint(69648));
        }

        /**
         * Screen off pauses a PLAYING video and stops it in any other state except STOP. A
         * connectivity change while the status is PLAY shows the network tip and clears
         * resumeOnNetwork; in other states it sets the flag. A ringer change reapplies the relay's
         * current sound setting.
         */
        public static final void onReceiveBody(RemotePlayBackBroadcastReceiver receiver, Context context, Intent intent,
                JoinPoint joinPoint) {
            MessagePlayBackActivity activity = receiver.outerActivity();
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                if (activity.playbackRelay.getPlaybackStatus() != PlaybackStatus.STOP) {
                    if (activity.playbackRelay.getPlaybackStatus() == PlaybackStatus.PLAYING) {
                        activity.playbackRelay.pausePlayback();
                    } else {
                        activity.playbackRelay.stopPlayback();
                    }
                }
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                if (activity.playbackRelay.getPlaybackStatus() == PlaybackStatus.PLAY) {
                    com.videogo.util.Utils.showNetworkTip(activity);
                    activity.resumeOnNetwork = false;
                } else {
                    activity.resumeOnNetwork = true;
                }
            } else if (AudioManager.RINGER_MODE_CHANGED_ACTION.equals(intent.getAction())) {
                if (activity.playbackRelay.isSoundOpen()) {
                    activity.playbackRelay.setSoundOpen(true);
                } else {
                    activity.playbackRelay.setSoundOpen(false);
                }
            }
        }

        /**
         * Gives the static onReceiveBody access to the enclosing activity.
         */
        private MessagePlayBackActivity outerActivity() {
            return MessagePlayBackActivity.this;
        }
    }

    /**
     * Runs the 500 ms progress loop and the delayed hide of the controls. It holds the activity
     * only through a weak reference. Messages are dropped once the activity has been collected or
     * is finishing.
     */
    public class MessageHandler extends Handler {
        /**
         * 更新osd
         */
        final static int UPDATE_PLAY_PROGRESS = 1;
        /**
         * 更新底部控制栏
         */
        final static int ANIMATION_HIDE_BOTTOM_BAR = 5000;

        /**
         * Five seconds pass between showing the controls and the posted hide.
         */
        final static private int DELAY_HIDE_BOTTOM_BAR = 5 * 1000;

        public WeakReference<MessagePlayBackActivity> mPlugin;

        public MessageHandler(MessagePlayBackActivity layer) {
            mPlugin = new WeakReference<>(layer);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final MessagePlayBackActivity plugin = mPlugin.get();
            if (plugin == null || plugin.isFinishing()) {
                return;
            }

            switch (msg.what) {
                case UPDATE_PLAY_PROGRESS:
                    plugin.updateOsdProgress();
                    break;
                case ANIMATION_HIDE_BOTTOM_BAR:
                    MessagePlayBackActivity.this.hideControls();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Packs the plugin into the request code as (index + 1) shifted left 8 bits plus the plugin's
     * own code, which must fit in 8 bits. Example: the record plugin at index 1 with code 3 sends
     * (2 << 8) + 3 = 515. A plugin not in the list has index -1, so only its own code is sent.
     */
    @Override
    public void startActivityForResult(IPlaybackPlugin plugin, Intent intent, int requestCode) {
        if (requestCode > 0xff) {
            throw new IllegalArgumentException("requestCode can't be larger than 255");
        }

        if (mPlugins != null) {
            startActivityForResult(intent, ((mPlugins.indexOf(plugin) + 1) << 8) + requestCode);
        }
    }

    /**
     * Stores the callback under the plugin's index and registers it on the playback view. A second
     * registration for the same plugin replaces the stored entry in the map.
     */
    @Override
    public void registerPlaybackCallback(IPlaybackPlugin plugin, PlaybackCallback callback) {
        int pluginId = mPlugins.indexOf(plugin);
        mPlaybackCallbacks.put(pluginId, callback);
        mPlaybackView.registerPlaybackCallback(callback);
    }

    @Override
    public void unregisterPlaybackCallback(IPlaybackPlugin plugin) {
        // Uses the same index as registration, so the callback stored for this plugin is the one
        // removed from the view.
        int pluginId = mPlugins.indexOf(plugin);
        PlaybackCallback callback = mPlaybackCallbacks.get(pluginId);
        mPlaybackView.unregisterPlaybackCallback(callback);
        mPlaybackCallbacks.remove(pluginId);
    }

    @Override
    public IPlaybackRelay getIPlaybackRelay() {
        return playbackRelay;
    }

    @Override
    public PlaybackController getPlaybackController() {
        return playbackController;
    }

    @Override
    public PlaybackDeviceCameraInfo getPlaybackDeviceCameraInfo() {
        return deviceCameraInfo;
    }
}
