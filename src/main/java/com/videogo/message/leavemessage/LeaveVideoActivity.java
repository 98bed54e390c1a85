/*
 * Plays back one recorded leave-message video and lets the user pause, resume, delete it or go on
 * to reply; the video is looked up by the message id in the starting intent. Playback runs through
 * the LeaveMessageHelper singleton, which receives mHandler, and handleMessage turns the numbered
 * codes that arrive there into UI changes. A Timer polls the helper every 500 ms for the play
 * position and posts it through the same handler. The mIsFinished flag guards
 * handlePlayFileFinished, so stopping the helper and the timer and resetting the buttons happen
 * once per run, however many finish paths fire. Screen-off, storage-mount and surface callbacks
 * feed into the same pause and surface handling.
 */
package com.videogo.message.leavemessage;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.videogo.common.ActivityStack;
import com.videogo.common.HikHandler;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.leavemessage.LeaveMessageHelper;
import com.videogo.leavemessage.LeaveMessageItem;
import com.videogo.leavemessage.LeaveMessageManager;
import com.videogo.main.RootActivity;
import com.videogo.message.ActivityUtils;
import com.videogo.message.R;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;
import com.videogo.widget.WaitDialog;
import com.videogo.widget.common.SingleEditText;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity itself is the click listener for every view, the SurfaceView holder callback and
 * the Handler.Callback behind mHandler.
 */
@SuppressWarnings("deprecation")
public class LeaveVideoActivity extends RootActivity
        implements View.OnClickListener, SurfaceHolder.Callback, Handler.Callback {
    private final String TAG = "LeaveVideoActivity";

    // Title Bar
    public RelativeLayout mTitleBar;
    public ImageButton mBackBtn;
    public Button mDeleteBtn;
    // Playback
    public RelativeLayout mNameLayout;
    public RelativeLayout mReplyLayout;
    public RelativeLayout mPlaybackWndRl = null;
    public SurfaceView mPlaybackSv = null;
    public ImageButton mPlaybackPlayBtn = null;
    public SurfaceHolder mSurfaceHolder = null;

    public RelativeLayout mPlaytimeControlBar = null;
    public TextView mStartTimeTv = null;
    public TextView mEndTimeTv = null;
    public TextView mNameTv = null;

    public SeekBar mPlayTimeSb = null;
    public ImageButton mPlayBtn = null;
    public ImageButton mPauseBtn = null;
    public RelativeLayout mReplyBtnLayout = null;

    /**
     * Display size in pixels, read in initMembers and again on each configuration change; the
     * width sets the height of the 16:9 playback window.
     */
    public int mScreenHeight = 0;
    public int mScreenWidth = 0;

    /**
     * True after toggleControls hid the bars; showFullScreenLayout reads it to keep them hidden
     * when the screen turns to landscape.
     */
    public boolean mIsControlsHidden = false;

    // Timer
    public Timer mPlayTimeTimer = null;
    /**
     * Timer and task are recreated on every start and cancelled together in stopPlayTimeUpdates;
     * both are null while no position polling runs.
     */
    public TimerTask mPlayTimeTask = null;

    /**
     * Length the helper reports for a local file. It is -1 until onPlayStarted reads it, and falls
     * back to mDuration when the helper also returns -1.
     */
    public long mFileTime = -1;        // 播放时长
    /**
     * Duration stored on the leave message itself; it is the track length whenever playback is not
     * from a local file.
     */
    public int mDuration = 0;
    public HikHandler mHandler = null;
    /**
     * Set only by pausePlayback after a pause. onPlayBtnClick then resumes instead of starting
     * over, and the screen-off receiver does not pause again.
     */
    public boolean mPauseFlag = false;
    /**
     * True once the current run has been wound down. Every finish path checks and sets it first,
     * so handlePlayFileFinished runs at most once per run; startPlay clears it.
     */
    public boolean mIsFinished = false;

    public LeaveMessageItem mLeaveMessageItem = null;
    /**
     * Set by startPlay: true when it used startPlayLeaveVideo on the local file, false for
     * downloadAndPlayLeaveVideo. It selects mFileTime or mDuration as the length and picks the
     * completion test in updatePlayTime.
     */
    public boolean mPlayingFromLocalFile = false;
    public LeaveMessageManager mLeaveMessageManager = null;
    public LeaveMessageHelper mLeaveMessageHelper = null;
    public WaitDialog mWaitDialog = null;

    public ProgressBar mLoadingPb = null;

    public DeviceInfo mDeviceInfo = null;
    /**
     * Password accepted in the password dialog; it is handed to downloadAndPlayLeaveVideo on the
     * next start and is null until then.
     */
    public String mPassword = null;

    // Receiver
    public BroadcastReceiver mMediaReceiver;
    public ScreenBroadcastReceiver mScreenReceiver;
    /**
     * True when external storage is not in the mounted state; while true, startPlay never takes
     * the local-file path.
     */
    public boolean mUnmounted;

    /**
     * These codes share the switch in handleMessage with the other numbered codes handled there,
     * so a new code must not reuse any of those values.
     */
    private static final int SHOW_DURATION = 100;
    private static final int UPDATE_PLAY_TIME = 101;
    private static final int GET_DEVICE_INFO_ERROR = 102;
    private static final int CHECK_EXECUTE_STATE = 103;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityStack.getInstance().addSingleActivity(this.getLocalClassName(), this);
        setContentView(R.layout.leave_video_page);

        // Portrait stays locked until onPlayStarted switches to sensor orientation;
        // handlePlayFileFinished locks it again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // If there is no intent or extra, the id stays null; it is still passed to getLeaveMessage
        // and, when nothing is found, stored on a new blank item.
        String leaveMsgId = null;
        Intent intent = getIntent();
        if (intent != null) {
            leaveMsgId = intent.getStringExtra("com.videogo.EXTRA_MSSAGE_ID");
        }

        mLeaveMessageManager = LeaveMessageManager.getInstance();
        mLeaveMessageItem = mLeaveMessageManager.getLeaveMessage(leaveMsgId);

        // initMembers must run before initViews, because it reads the screen width that sizes the
        // playback window and creates the helper and handler used below.
        initMembers();
        initViews();

        if (mLeaveMessageItem != null) {
            // A file at the folder path plus "/#" plus the message id gives status 7 and a local
            // path, which is what startPlay needs to play locally; otherwise status 4 sends it
            // down the download path.
            String leaveMsgPath = LeaveMessageManager.getLeaveMessageFolderName() + "/#"
                    + mLeaveMessageItem.getLeaveMessage().getMessageId();
            if (new File(leaveMsgPath).exists()) {
                mLeaveMessageItem.setItemStatus(7);
                mLeaveMessageItem.setLocalFilePath(leaveMsgPath);
            } else {
                mLeaveMessageItem.setItemStatus(4);
            }

            // Device info comes from the local repository copy only. It may be null; then the name
            // label stays unset and the reply button shows a not-found toast.
            mDeviceInfo = DeviceRepository.getDevice(mLeaveMessageItem.getLeaveMessage().getDeviceSerial(), DeviceDataSource.DeviceFilter.STATUS).local();
            if (mNameTv != null && mDeviceInfo != null) {
                mNameTv.setText(mDeviceInfo.getName());
            }
        } else {
            // With no stored item, a blank one carrying just the id and status 8 is built so the
            // rest of the activity can still work on it.
            mLeaveMessageItem = new LeaveMessageItem();
            mLeaveMessageItem.getLeaveMessage().setMessageId(leaveMsgId);
            mLeaveMessageItem.setItemStatus(8);
        }
        // Content type is set to 2 on every item before any playback call.
        mLeaveMessageItem.getLeaveMessage().setContentType(2);

        // If the helper is still working on this message, the UI goes into the loading state and
        // CHECK_EXECUTE_STATE polls every 2 s; playback starts only once the helper has let the
        // message go. Otherwise playback starts right away.
        if (mLeaveMessageHelper.messageIsInExecuteItemMap(leaveMsgId)) {
            LogUtil.infoLog(TAG, "onCreate: messageIsInExecuteItemMap is true ");
            mIsFinished = false;
            // The play-time bar follows the title bar, so a hidden title bar keeps it hidden.
            if (mTitleBar.getVisibility() == View.VISIBLE) {
                mPlaytimeControlBar.setVisibility(View.VISIBLE);
            } else {
                mPlaytimeControlBar.setVisibility(View.INVISIBLE);
            }
            mStartTimeTv.setText(R.string.leave_init_time);
            mEndTimeTv.setText(R.string.leave_init_time);
            mPlayTimeSb.setProgress(0);
            mPlaybackPlayBtn.setVisibility(View.INVISIBLE);
            mLoadingPb.setVisibility(View.VISIBLE);
            sendDelayedMessage(CHECK_EXECUTE_STATE, 0, 2000);
        } else {
            onPlayBtnClick();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any playback still running, so the helper and the Timer do not keep working after
        // the activity is destroyed.
        if (!mIsFinished) {
            mIsFinished = true;
            mPauseFlag = false;
            handlePlayFileFinished();
        }
        // Pairs with the registration in initMembers; mMediaReceiver is registered in onStart and
        // unregistered in onStop instead.
        if (mScreenReceiver != null) {
            unregisterReceiver(mScreenReceiver);
        }

        // When the item does not have status 7, a file named by the message id directly under the
        // leave-message folder is deleted; a failed delete is only logged.
        if (mLeaveMessageItem != null && mLeaveMessageItem.getItemStatus() != 7) {
            String leaveMsgPath = LeaveMessageManager.getLeaveMessageFolderName() + "/" + mLeaveMessageItem.getLeaveMessage().getMessageId();
            File recordFile = new File(leaveMsgPath);
            if (recordFile.exists()) {
                if (!recordFile.delete()) {
                    LogUtil.infoLog(TAG, "onDestroy: delete file fail");
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so storage broadcasts only arrive while the
        // screen is visible. The "file" data scheme is required because media broadcasts carry a
        // file URI and would not match a filter without it.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        filter.addDataScheme("file"); //$NON-NLS-1$
        registerReceiver(mMediaReceiver, filter);

        // The starting state is read directly because the broadcasts only report later changes;
        // onSdCardMountChanged compares against this value.
        mUnmounted = !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

        LogUtil.infoLog(TAG, "onStart mUnmounted:" + mUnmounted);

        if (mUnmounted) {
            showToast(R.string.images_manager_no_SDCard);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.infoLog(TAG, "onStop");
        // Leaving the screen pauses a running playback, or stops it entirely when it is in play
        // status 1; see pausePlayback.
        unregisterReceiver(mMediaReceiver);

        pausePlayback();
    }

    /**
     * 处理播放、下载和删除的回调消息
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Once mHandler reports it is finishing, every message is dropped, including late
        // callbacks.
        if (mHandler.isFinishing()) {
            return false;
        }

        // Every branch ends by returning false. Most failure codes end the current run through the
        // same mIsFinished guard before handlePlayFileFinished.
        switch (msg.what) {
            case SHOW_DURATION:
                showDuration(msg.arg1);
                return false;
            case UPDATE_PLAY_TIME:
                updatePlayTime(msg.arg1);
                return false;
            // A local password failure and code 234 both open the password dialog. A wrong entry
            // there posts GET_DEVICE_INFO_ERROR again, so the dialog keeps coming back until the
            // user cancels or enters the right password.
            case GET_DEVICE_INFO_ERROR:
            case 234:
                showPasswordErrorDialog();
                return false;
            // Polling started in onCreate: it posts itself again every 2000 ms while the helper
            // still lists this message id, then starts playback through onPlayBtnClick.
            case CHECK_EXECUTE_STATE:
                if (mLeaveMessageHelper.messageIsInExecuteItemMap(mLeaveMessageItem.getLeaveMessage().getMessageId())) {
                    sendDelayedMessage(CHECK_EXECUTE_STATE, 0, 2000);
                } else {
                    onPlayBtnClick();
                }
                return false;

            // Both codes switch the UI to the running state: read the length, show it and begin
            // position polling.
            case 218:
            case 242:
                onPlayStarted();
                break;

            // arg1 99997 and 106002 go to the ActivityUtils handlers. Any other value shows
            // resultDes from the bundle, with leave_video_get_info_fail as the fallback text. All
            // three cases end the run.
            case 225:
                if (msg.arg1 == 99997) {
                    ActivityUtils.handleSessionException(this);
                } else if (msg.arg1 == 106002) {
                    ActivityUtils.handleHardwareError(this);
                } else {
                    showToast(msg.getData().getString("resultDes"), msg.arg1, R.string.leave_video_get_info_fail, true);
                }
                if (!mIsFinished) {
                    mIsFinished = true;
                    mPauseFlag = false;
                    handlePlayFileFinished();
                }
                return false;

            // These two codes end the run without showing the user anything.
            case 217:
            case 224:
                if (!mIsFinished) {
                    mIsFinished = true;
                    mPauseFlag = false;
                    handlePlayFileFinished();
                }
                return false;
            // Closes the wait dialog opened by the delete confirmation and leaves the screen; any
            // exception from dismiss is only printed, so finish still runs.
            case 213:
                try {
                    if (mWaitDialog != null && mWaitDialog.isShowing()) {
                        mWaitDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
                return false;
            // Same arg1 dispatch as code 225, but with the delete-failure text as fallback; the
            // screen stays open and playback is not touched.
            case 212:
                try {
                    if (mWaitDialog != null && mWaitDialog.isShowing()) {
                        mWaitDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (msg.arg1 == 99997) {
                    ActivityUtils.handleSessionException(this);
                } else if (msg.arg1 == 106002) {
                    ActivityUtils.handleHardwareError(this);
                } else {
                    showToast(msg.getData().getString("resultDes"), msg.arg1, R.string.leave_message_delete_fail, true);
                }
                return false;

            // Acts only when obj is a LeaveMessageItem; a pause failure then shows its toast and
            // ends the run.
            case 228:
                Object object = msg.obj;
                if (object != null && object instanceof LeaveMessageItem) {
                    showToast(R.string.leave_video_pause_fail);
                    if (!mIsFinished) {
                        mIsFinished = true;
                        mPauseFlag = false;
                        handlePlayFileFinished();
                    }
                }
                return false;
            // Acts only when obj is a LeaveMessageItem; a resume failure then shows its toast and
            // ends the run.
            case 230:
                object = msg.obj;
                if (object != null && object instanceof LeaveMessageItem) {
                    showToast(R.string.leave_video_resume_fail);
                    if (!mIsFinished) {
                        mIsFinished = true;
                        mPauseFlag = false;
                        handlePlayFileFinished();
                    }
                }
                return false;

            // A failed download shows its toast and ends the run.
            case 203:
                showToast(R.string.leave_video_download_fail);
                if (!mIsFinished) {
                    mIsFinished = true;
                    mPauseFlag = false;
                    handlePlayFileFinished();
                }
                return false;
            // Three codes share the open-file failure toast, and each ends the run.
            case 214:
            case 215:
            case 222:
                showToast(R.string.leave_video_open_file_fail);
                if (!mIsFinished) {
                    mIsFinished = true;
                    mPauseFlag = false;
                    handlePlayFileFinished();
                }
                return false;

            // Code 204 causes no action.
            case 204:
                return false;
            // Sets the received item to status 7, the value that startPlay and updatePlayTime
            // treat as a complete file. A known length of zero or less then counts as an open
            // failure; for example, streaming with mDuration 0 shows the toast and stops.
            case 205:
                object = msg.obj;
                if (object != null && object instanceof LeaveMessageItem) {
                    LeaveMessageItem leaveMessageItem = (LeaveMessageItem) object;
                    leaveMessageItem.setItemStatus(7);

                    int time = mPlayingFromLocalFile ? (int) mFileTime : mDuration;
                    if (time <= 0) {
                        showToast(R.string.leave_video_open_file_fail);
                        if (!mIsFinished) {
                            mIsFinished = true;
                            mPauseFlag = false;
                            handlePlayFileFinished();
                        }
                    }
                }
                return false;
            // Dismisses the wait dialog, shows the offline text and ends the run.
            case 220:
                try {
                    if (mWaitDialog != null && mWaitDialog.isShowing()) {
                        mWaitDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showToast(R.string.offline_warn_text);
                if (!mIsFinished) {
                    mIsFinished = true;
                    mPauseFlag = false;
                    handlePlayFileFinished();
                }
                return false;

            // Only closes the wait dialog and tells the user the message is still being processed;
            // the playback state is untouched.
            case 226:
                try {
                    if (mWaitDialog != null && mWaitDialog.isShowing()) {
                        mWaitDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showToast(R.string.leave_video_executing);
                return false;

            // Unusable storage shows its toast and ends the run.
            case 219:
                showToast(R.string.images_playback_sdcard_unusable);
                if (!mIsFinished) {
                    mIsFinished = true;
                    mPauseFlag = false;
                    handlePlayFileFinished();
                }
                return false;

            // A player that fails to open shows its toast and ends the run.
            case 221:
                showToast(R.string.leave_video_open_player_fail);
                if (!mIsFinished) {
                    mIsFinished = true;
                    mPauseFlag = false;
                    handlePlayFileFinished();
                }
                return false;
            // Reloads device info from the local repository, without the STATUS filter used in
            // onCreate, and refreshes the name label.
            case 233:
                mDeviceInfo = DeviceRepository.getDevice(mLeaveMessageItem.getLeaveMessage().getDeviceSerial()).local();
                if (mNameTv != null && mDeviceInfo != null) {
                    mNameTv.setText(mDeviceInfo.getName());
                }
                return false;
            default:
                return false;
        }
        // Reached only from the branch for codes 218 and 242, which breaks out of the switch.
        return false;
    }

    /**
     * Creates the helper, the handler and the wait dialog, reads the screen size and prepares both
     * broadcast receivers.
     */
    public final void initMembers() {

        mLeaveMessageHelper = LeaveMessageHelper.getInstance(getApplication());
        mHandler = new HikHandler(this);

        mWaitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        // Not cancelable, so it stays up during a delete until handleMessage closes it.
        mWaitDialog.setCancelable(false);

        // If reading the display fails, the size stays 0, which makes the playback window 0 pixels
        // wide until the next configuration change.
        try {
            WindowManager windowManager = getWindowManager();
            mScreenWidth = windowManager.getDefaultDisplay().getWidth(); // 屏幕宽（像素，如：480px）
            mScreenHeight = windowManager.getDefaultDisplay().getHeight(); // 屏幕高（像素，如：800p）
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debugLog(TAG, "initMemberParam mScreenWidth:" + mScreenWidth + ", mScreenHeight:" + mScreenHeight);

        // Registered for the whole life of the activity, unlike mMediaReceiver; onDestroy
        // unregisters it.
        mScreenReceiver = new ScreenBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mScreenReceiver, filter);


        // Only created here; onStart registers it.
        mMediaReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onReceiveMediaBroadcast(intent);
            }
        };
    }

    /**
     * 处理SD卡挂载状态变化的广播
     */
    public final void onReceiveMediaBroadcast(Intent intent) {
        // MOUNTED passes false and the four removal actions pass true; any other action is
        // ignored.
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
            onSdCardMountChanged(false);
        } else if (action.equals(Intent.ACTION_MEDIA_UNMOUNTED)
                || action.equals(Intent.ACTION_MEDIA_REMOVED)
                || action.equals(Intent.ACTION_MEDIA_BAD_REMOVAL)
                || action.equals(Intent.ACTION_MEDIA_EJECT)) {

            LogUtil.infoLog(TAG, "onReceiveMediaBroadcast action:" + action);

            onSdCardMountChanged(true);
        }
    }

    /**
     * Finds the title views and then the playback views; both need the layout set in onCreate and
     * the screen width read by initMembers.
     */
    public final void initViews() {

        findTitleViews();
        findPlaybackViews();
    }

    /**
     * 找到Title controls
     */
    public final void findTitleViews() {
        mTitleBar = (RelativeLayout) findViewById(R.id.leavevideo_title_bar);
        mTitleBar.setOnClickListener(this);

        mBackBtn = (ImageButton) findViewById(R.id.leavevideo_back_btn);
        mBackBtn.setOnClickListener(this);

        mDeleteBtn = (Button) findViewById(R.id.leavevideo_delete_btn);
        mDeleteBtn.setOnClickListener(this);
    }

    /**
     * 找到playback相关的views
     */
    public final void findPlaybackViews() {
        mNameLayout = (RelativeLayout) findViewById(R.id.leavevideo_name_layout);
        mReplyLayout = (RelativeLayout) findViewById(R.id.leavevideo_reply_layout);
        mPlaybackWndRl = (RelativeLayout) findViewById(R.id.leavevideo_playback_wnd_layout);
        mPlaybackSv = (SurfaceView) findViewById(R.id.leavevideo_playback_wnd_sv);
        mPlaybackPlayBtn = (ImageButton) findViewById(R.id.leavevideo_playback_play_btn);
        mPlaybackPlayBtn.setOnClickListener(this);
        // The activity receives the surface callbacks and passes the holder to the helper.
        mPlaybackSv.getHolder().addCallback(this);
        mPlaybackSv.setOnClickListener(this);

        // The window height is 0.5625 of the width, a 16:9 box. For example, width 1080 gives
        // 607.5, which is truncated to 607.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mScreenWidth, (int) (mScreenWidth * 0.5625f));
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        mPlaybackWndRl.setLayoutParams(layoutParams);

        mPlayBtn = (ImageButton) findViewById(R.id.leavevideo_play_btn);
        mPlayBtn.setOnClickListener(this);

        mPauseBtn = (ImageButton) findViewById(R.id.leavevideo_pause_btn);
        mPauseBtn.setOnClickListener(this);

        mLoadingPb = (ProgressBar) findViewById(R.id.leavevideo_watting_pb);
        mNameTv = (TextView) findViewById(R.id.leavevideo_name_tv);

        mPlaytimeControlBar = (RelativeLayout) findViewById(R.id.leavevideo_playtime_control_bar);
        mStartTimeTv = (TextView) findViewById(R.id.leavevideo_start_time_tv);
        mEndTimeTv = (TextView) findViewById(R.id.leavevideo_end_time_tv);
        mPlayTimeSb = (SeekBar) findViewById(R.id.leavevideo_play_time_sb);

        // Consuming every touch stops the user from dragging the bar; progress is only set from
        // updatePlayTime.
        mPlayTimeSb.setOnTouchListener(new View.OnTouchListener() { // drag disable
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Hidden until startPlay shows it together with the title bar.
        mPlaytimeControlBar.setVisibility(View.INVISIBLE);

        mReplyBtnLayout = (RelativeLayout) findViewById(R.id.leavevideo_reply_btn_rl);
        mReplyBtnLayout.setOnClickListener(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Orientation is read from the current resources rather than from newConfig; only
        // landscape and portrait change the layout.
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        LogUtil.infoLog(TAG, "onConfigurationChanged isLandscape:" + isLandscape
                + ", isPortrait:" + isPortrait);

        // The size is read again because width and height swap on rotation, and showPortraitLayout
        // derives the window height from the new width.
        try {
            WindowManager windowManager = getWindowManager();
            mScreenWidth = windowManager.getDefaultDisplay().getWidth(); // 屏幕宽（像素，如：480px）
            mScreenHeight = windowManager.getDefaultDisplay().getHeight(); // 屏幕高（像素，如：800p）
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (isLandscape == true) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            showFullScreenLayout();
        } else if (isPortrait == true) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            showPortraitLayout();
        }

        super.onConfigurationChanged(newConfig);
    }

    /**
     * 竖屏模式界面显示
     */
    public final void showPortraitLayout() {
        mTitleBar.setVisibility(View.VISIBLE);

        // The helper gets no surface while the window is resized, then gets the current holder
        // again, so playback is pointed at the surface after the layout change.
        mLeaveMessageHelper.setPlaySurface(mLeaveMessageItem.getLeaveMessage().getMessageId(), null);
        // Same 16:9 sizing as findPlaybackViews, now placed between the name layout and the reply
        // layout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mScreenWidth, (int) (mScreenWidth * 0.5625f));
        layoutParams.addRule(RelativeLayout.BELOW, R.id.leavevideo_name_layout);
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.leavevideo_reply_layout);
        mPlaybackWndRl.setLayoutParams(layoutParams);

        mLeaveMessageHelper.setPlaySurface(mLeaveMessageItem.getLeaveMessage().getMessageId(), mPlaybackSv.getHolder());

        mNameLayout.setVisibility(View.VISIBLE);
        mReplyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 全屏模式界面显示
     */
    public final void showFullScreenLayout() {
        // The bars are hidden only if the user hid them earlier; otherwise their current
        // visibility is kept.
        if (mIsControlsHidden) {
            mTitleBar.setVisibility(View.INVISIBLE);
            mPlaytimeControlBar.setVisibility(View.INVISIBLE);
        }

        mLeaveMessageHelper.setPlaySurface(mLeaveMessageItem.getLeaveMessage().getMessageId(), null);

        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Clearing BELOW and ABOVE with 0 removes the portrait anchors, so the window fills the
        // screen.
        p.addRule(RelativeLayout.BELOW, 0);
        p.addRule(RelativeLayout.ABOVE, 0);
        mPlaybackWndRl.setLayoutParams(p);

        mLeaveMessageHelper.setPlaySurface(mLeaveMessageItem.getLeaveMessage().getMessageId(), mPlaybackSv.getHolder());

        mNameLayout.setVisibility(View.GONE);
        mReplyLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.leavevideo_back_btn) {
            exitActivity();
        } else if (id == R.id.leavevideo_delete_btn) {
            showDeleteDialog();
        } else if (id == R.id.leavevideo_playback_wnd_sv) {
            toggleControls();
        } else if (id == R.id.leavevideo_playback_play_btn || id == R.id.leavevideo_play_btn) {
            onPlayBtnClick();
        } else if (id == R.id.leavevideo_pause_btn) {
            pausePlayback();
        } else if (id == R.id.leavevideo_reply_btn_rl) {
            // Reply needs a known, online device. A missing device marked as deleted, or any
            // missing device, shows not-found, and a known offline device shows not-online. Only a
            // known online device opens LeaveVoiceActivity with the message's device serial.
            if (mDeviceInfo == null && mLeaveMessageItem.getLeaveMessage().getIsDeviceDel() != 0) {
                showToast(R.string.leave_video_device_not_found);
            } else if (mDeviceInfo == null || !mDeviceInfo.isOnline()) {    // 设备状态为离线，添加提示
                if (mDeviceInfo != null) {
                    showToast(R.string.leave_video_device_not_online);
                } else {
                    showToast(R.string.leave_video_device_not_found);
                }
            } else {
                Intent intent = new Intent(this, LeaveVoiceActivity.class);
                intent.putExtra("com.videogo.EXTRA_DEVICE_ID", mLeaveMessageItem.getLeaveMessage().getDeviceSerial());
                startActivity(intent);
            }
        }
    }

    // *************************************************************
    // 设置密码
    // *************************************************************
    public final void showPasswordErrorDialog() {

        View passwordErrorView = LayoutInflater.from(this).inflate(R.layout.password_error_layout, null);
        final SingleEditText passwordSet = (SingleEditText) passwordErrorView.findViewById(R.id.new_password);
        // Input is capped at 16 characters.
        InputFilter[] L16Filter = {new InputFilter.LengthFilter(16)};
        passwordSet.setFilters(L16Filter);

        TextView message1 = (TextView) passwordErrorView.findViewById(R.id.message1);
        TextView message2 = (TextView) passwordErrorView.findViewById(R.id.message2);

        message1.setText(R.string.realplay_encrypt_password_error_message);
        message2.setVisibility(View.GONE);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.realplay_encrypt_password_error_title);
        builder.setView(passwordErrorView);
        // The button in the positive slot carries the cancel label and ends the run; the one in
        // the negative slot carries the confirm label and checks the password.
        builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!mIsFinished) {
                    mIsFinished = true;
                    mPauseFlag = false;
                    handlePlayFileFinished();
                }
            }
        });
        builder.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String password = passwordSet.getText().toString();
                //密码错误弹出对话框设置密码，会走这里
                String encryptPasswd = mLeaveMessageItem.getLeaveMessage().getStrRev();
                // The entry is MD5-hashed twice and compared with the message's getStrRev value;
                // only a match stores the password and restarts playback.
                String md5Password = MD5Util.getMD5String(MD5Util.getMD5String(password));
                if (md5Password != null && encryptPasswd.equals(md5Password)) {
                    if (mDeviceInfo != null) {
                        // The password is saved as the device password only when the device status
                        // has no encrypt password, or one equal to the twice-MD5 of the entry. The
                        // cloud safe-mode password is set whenever device info exists.
                        if (mDeviceInfo.getStatusInfo() != null &&
                                (TextUtils.isEmpty(mDeviceInfo.getStatusInfo().getEncryptPwd()) ||
                                        TextUtils.equals(mDeviceInfo.getStatusInfo().getEncryptPwd(), MD5Util.getTwiceMD5String(password)))) {
                            DeviceInfoEx.getInstance(mDeviceInfo).setPassword(password);
                            DevPwdUtil.savePwd(LeaveVideoActivity.this, mDeviceInfo.getDeviceSerial(), password, mDeviceInfo.getSupports().getSupportChangeSafePasswd());
                        }
                        DeviceInfoEx.getInstance(mDeviceInfo).setCloudSafeModePasswd(password);
                    }
                    // Kept for downloadAndPlayLeaveVideo in startPlay, which is reached through
                    // onPlayBtnClick.
                    mPassword = password;
                    onPlayBtnClick();
                } else {
                    showToast(R.string.common_passwd_error);
                    // Posting the error code again shows the dialog again.
                    sendMessage(GET_DEVICE_INFO_ERROR, 0, 0);
                }
            }
        });
        AlertDialog passwordErrorDialog = builder.create();
        Window win = passwordErrorDialog.getWindow();
        if (win != null) {
            win.setGravity(Gravity.CENTER);
        }
        passwordErrorDialog.show();
    }

    public final void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.images_view_delete_dialog_title);
        builder.setMessage(R.string.leave_message_delete_ask);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Playback is stopped before the delete request is sent.
                if (!mIsFinished) {
                    mIsFinished = true;
                    mPauseFlag = false;
                    handlePlayFileFinished();
                }
                // The wait dialog is not shown on an activity that is finishing; the delete
                // request is still sent.
                if (!LeaveVideoActivity.this.isFinishing()) {
                    mWaitDialog.show();
                }
                // The result comes back on mHandler: one code closes the wait dialog and finishes
                // the screen, another shows a failure toast.
                mLeaveMessageHelper.deleteLeaveMessage(mLeaveMessageItem, mHandler);
            }
        });

        AlertDialog dialog = builder.create();
        Window win = dialog.getWindow();
        if (win != null) {
            win.setGravity(Gravity.CENTER);
        }
        dialog.show();
    }

    /**
     * 退出activity
     */
    public final void exitActivity() {
        // Stops playback before finish, so the helper and the timer stop without waiting for
        // onDestroy.
        if (!mIsFinished) {
            mIsFinished = true;
            mPauseFlag = false;
            handlePlayFileFinished();
        }
        finish();
    }

    /**
     * 播放按钮监听器处理
     */
    public final void onPlayBtnClick() {

        // Does nothing while play status is 1. Otherwise, a set mPauseFlag means resume: the
        // helper resumes, the status becomes 2 and polling restarts. A clear flag starts a new run
        // through startPlay.
        int playState = mLeaveMessageItem.getPlayStatus();
        LogUtil.infoLog(TAG, "onPlayBtnClick: playState " + playState + ", mPauseFlag " + mPauseFlag);
        if (playState != 1) {
            if (!mPauseFlag) {
                startPlay();
            } else {
                // 如果是点击继续，直接调用恢复播放接口
                mLeaveMessageHelper.resumeLeaveVideo(mLeaveMessageItem.getLeaveMessage().getMessageId());
                mLeaveMessageItem.setPlayStatus(2);
                // 更新播放时间
                startPlayTimeUpdates();
                mPlayBtn.setVisibility(View.INVISIBLE);
                mPauseBtn.setVisibility(View.VISIBLE);

                mPlaybackPlayBtn.setVisibility(View.INVISIBLE);
                mPauseFlag = false;
            }
        }
    }

    public final void onPlayStarted() {
        // The length comes from the message; for local files the helper's file length is used
        // instead unless it returns -1. For example, a helper result of -1 and a message duration
        // of 45 give mFileTime 45, so SHOW_DURATION carries 45.
        mDuration = mLeaveMessageItem.getLeaveMessage().getDuration();
        if (mPlayingFromLocalFile) {
            mFileTime = mLeaveMessageHelper.getFileTime(mLeaveMessageItem.getLeaveMessage().getMessageId());
            if (mFileTime == -1) {
                mFileTime = mDuration;
            }
        }
        // Posted rather than called, so the duration label and the seekbar max are set from
        // handleMessage.
        sendMessage(SHOW_DURATION, mPlayingFromLocalFile ? (int) mFileTime : mDuration, 0);

        mPlayBtn.setVisibility(View.INVISIBLE);
        mPauseBtn.setVisibility(View.VISIBLE);

        mPlaybackPlayBtn.setVisibility(View.INVISIBLE);
        mLoadingPb.setVisibility(View.INVISIBLE);
        mStartTimeTv.setText(R.string.leave_init_time);
        mPlayTimeSb.setProgress(0);

        // 更新播放时间
        startPlayTimeUpdates();

        // Rotation is allowed only while playing; handlePlayFileFinished locks portrait again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    /**
     * 开始播放流程
     */
    public final void startPlay() {
        // 设置播放状态
        mIsFinished = false;
        // Puts the UI into the loading state before calling the helper; a later started or failure
        // code replaces it.
        if (mTitleBar.getVisibility() == View.VISIBLE) {
            mPlaytimeControlBar.setVisibility(View.VISIBLE);
        } else {
            mPlaytimeControlBar.setVisibility(View.INVISIBLE);
        }
        mStartTimeTv.setText(R.string.leave_init_time);
        mEndTimeTv.setText(R.string.leave_init_time);
        mPlayTimeSb.setProgress(0);
        mPlaybackPlayBtn.setVisibility(View.INVISIBLE);
        mLoadingPb.setVisibility(View.VISIBLE);

        File file = null;
        String localFilePath = mLeaveMessageItem.getLocalFilePath();
        if (localFilePath != null) {
            file = new File(localFilePath);
        }
        // Clearing the lengths keeps values from an earlier run from capping the new position.
        mDuration = 0;
        mFileTime = -1;

        // Local playback needs mounted storage, status 7 and an existing file at the stored path.
        // If any of these is not met, it falls back to download-and-play, which also receives
        // mPassword.
        if (!mUnmounted && mLeaveMessageItem.getItemStatus() == 7 && file != null && file.exists()) {
            // 文件存在，进行本地播放流程
            mLeaveMessageHelper.startPlayLeaveVideo(mLeaveMessageItem, mHandler);
            mPlayingFromLocalFile = true;
        } else {
            // 文件不存在，进行后台下载/边下边播流程
            mLeaveMessageHelper.downloadAndPlayLeaveVideo(mLeaveMessageItem, mPassword, mHandler);
            mPlayingFromLocalFile = false;
        }
    }

    /**
     * 开始线程去更新播放时间
     */
    public final void startPlayTimeUpdates() {
        LogUtil.infoLog(TAG, "startUpdatePlayTime");
        // Cancelling first means at most one timer is alive when a resume and a start overlap.
        stopPlayTimeUpdates();
        mPlayTimeTimer = new Timer();
        mPlayTimeTask = new TimerTask() {
            // Runs on the Timer thread, so it only asks the helper for the position and posts it;
            // the views are updated in handleMessage. Positions of 0 or less are not posted.
            @Override
            public void run() {
                int time = mLeaveMessageHelper.getPlayTime(mLeaveMessageItem.getLeaveMessage().getMessageId());
                LogUtil.infoLog(TAG, "startUpdatePlayTime:" + time);
                if (time > 0) {
                    sendMessage(UPDATE_PLAY_TIME, time, 0);
                }
            }
        };
        // The first run is immediate, then one every 500 ms until stopPlayTimeUpdates.
        mPlayTimeTimer.schedule(mPlayTimeTask, 0, 500);
    }

    /**
     * 停止开线程去更新播放时间
     */
    public final void stopPlayTimeUpdates() {
        LogUtil.infoLog(TAG, "stopUpdatePlayTime");
        // Both are set to null so the next start creates fresh ones; a cancelled Timer cannot be
        // scheduled again.
        if (mPlayTimeTimer != null) {
            mPlayTimeTimer.cancel();
            mPlayTimeTimer = null;
        }
        if (mPlayTimeTask != null) {
            mPlayTimeTask.cancel();
            mPlayTimeTask = null;
        }
    }

    /**
     * 更新播放时间
     */
    public final void updatePlayTime(int time) {
        // The position is clamped to the active length, shown as minutes and seconds with whole
        // hours dropped, and written to the seekbar, whose max showDuration set. For example, time
        // 3725 with length 4000 gives 3725 % 3600 = 125, shown as 02:05.
        int duration = mPlayingFromLocalFile ? (int) mFileTime : mDuration;
        if (time > duration) {
            time = duration;
        }
        int h = time % (60 * 60);
        int minute = h / 60;
        int second = h % 60;
        String strTime = String.format("%02d:%02d", minute, second);
        mStartTimeTv.setText(strTime);
        mPlayTimeSb.setProgress(time);

        // Completion is checked only once the item has status 7. A local file ends when the
        // position reaches the length; download-and-play ends when the helper's source buffer has
        // nothing left. For example, length 30 and time 31 clamps to 30 and ends the run.
        if (mLeaveMessageItem.getItemStatus() == 7) {
            if (mPlayingFromLocalFile) {
                // 本地播放根据播放时间判断是否播放完成
                if (time >= duration) {
                    if (!mIsFinished) {
                        mIsFinished = true;
                        mPauseFlag = false;
                        handlePlayFileFinished();
                    }
                }
            } else {
                // 边下边播根据source buffer中数据量判断是否播放完成
                int sourceBufRemain = mLeaveMessageHelper.getSourceBufferRemain(mLeaveMessageItem.getLeaveMessage().getMessageId());
                LogUtil.infoLog(TAG, "handleUpdatePlayTime: time = " + time + ", mIsFinished = " + mIsFinished + ", sourceBufferRemain = " + sourceBufRemain);
                if (sourceBufRemain <= 0) {
                    if (!mIsFinished) {
                        mIsFinished = true;
                        mPauseFlag = false;
                        handlePlayFileFinished();
                    }
                }
            }
        }
    }

    /**
     * 暂停播放
     */
    public final void pausePlayback() {
        // Status 1 is stopped outright through the finish path. Status 2 pauses in the helper,
        // becomes status 3 and stops polling. Any other status is left as it is.
        int playState = mLeaveMessageItem.getPlayStatus();
        if (playState == 1) {
            if (!mIsFinished) {
                mIsFinished = true;
                mPauseFlag = false;
                handlePlayFileFinished();
            }
        } else if (playState == 2) {
            mLeaveMessageHelper.pauseLeaveVideo(mLeaveMessageItem.getLeaveMessage().getMessageId());
            mLeaveMessageItem.setPlayStatus(3);
            // 取消更新播放时间
            stopPlayTimeUpdates();

            // 设置为暂停状态
            mPauseFlag = true;
            mLoadingPb.setVisibility(View.INVISIBLE);

            mPauseBtn.setVisibility(View.INVISIBLE);
            mPlayBtn.setVisibility(View.VISIBLE);

            mPlaybackPlayBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 播放结束做的处理
     */
    public final void handlePlayFileFinished() {
        // Callers set mIsFinished and clear mPauseFlag first; this then stops the helper and the
        // timer and returns the UI to the idle state with the play buttons shown.
        LogUtil.infoLog(TAG, "handlePlayFileFinished");
        mLeaveMessageHelper.stopPlayLeave(mLeaveMessageItem.getLeaveMessage().getMessageId());
        stopPlayTimeUpdates();

        mTitleBar.setVisibility(View.VISIBLE);
        mPlaytimeControlBar.setVisibility(View.INVISIBLE);

        mPlayBtn.setVisibility(View.VISIBLE);
        mPlaybackPlayBtn.setVisibility(View.VISIBLE);

        mPauseBtn.setVisibility(View.INVISIBLE);
        mLoadingPb.setVisibility(View.INVISIBLE);

        // Locks portrait again after onPlayStarted allowed sensor rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 切换是否显示控制条
     */
    public final void toggleControls() {
        // Called when the surface is tapped; the flag records the choice so showFullScreenLayout
        // can keep the bars hidden.
        if (mIsControlsHidden) {
            showControls();
            mIsControlsHidden = false;
        } else {
            hideControlsForLandscape();
            mIsControlsHidden = true;
        }
    }

    /**
     * 显示控制条
     */
    public final void showControls() {
        mTitleBar.setVisibility(View.VISIBLE);
        mPlaytimeControlBar.setVisibility(View.VISIBLE);
    }

    /**
     * 横屏模式隐藏控制条
     */
    public final void hideControlsForLandscape() {
        // The title bar is hidden only in landscape, so in portrait a tap hides just the play-time
        // bar.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 隐藏titlebar和bottom controls
            mTitleBar.setVisibility(View.INVISIBLE);
        }
        mPlaytimeControlBar.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示播放时间
     */
    public final void showDuration(int duration) {
        // Formatted like updatePlayTime, as minutes and seconds with whole hours dropped. The
        // seekbar max gets the same value, so progress and length use the same units. For example,
        // 95 gives 01:35.
        long h = duration % (60 * 60L);
        long minute = h / 60L;
        long second = h % 60L;
        String strTime = String.format("%02d:%02d", minute, second);
        mEndTimeTv.setText(strTime);
        mPlayTimeSb.setMax(duration);
    }

    /**
     * Inner receiver registered in initMembers; it reads mPauseFlag and calls pausePlayback on the
     * activity.
     */
    public class ScreenBroadcastReceiver extends BroadcastReceiver {
        /**
         * Holds the last action received.
         */
        public String action = null;

        private ScreenBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            // 暂停状态锁屏不改变状态
            if (Intent.ACTION_SCREEN_OFF.equals(action) && !mPauseFlag) {
                pausePlayback();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtil.errorLog(TAG, "surfaceChanged holder:" + holder);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtil.errorLog(TAG, "surfaceCreated holder:" + holder);
        if (holder == null) {
            return;
        }
        // The holder is stored and given to the helper under this message id, so video is drawn
        // into it.
        mSurfaceHolder = holder;
        mLeaveMessageHelper.setPlaySurface(mLeaveMessageItem.getLeaveMessage().getMessageId(), mSurfaceHolder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtil.errorLog(TAG, "surfaceDestroyed");
        mSurfaceHolder = null;
        // The helper is given null, so it holds no reference to the destroyed surface until a new
        // one is created.
        mLeaveMessageHelper.setPlaySurface(mLeaveMessageItem.getLeaveMessage().getMessageId(), null);
    }

    public final void sendMessage(int type, int arg1, int arg2) {
        // Does nothing until initMembers has created mHandler.
        if (mHandler == null) {
            return;
        }
        Message msg = mHandler.obtainMessage();
        msg.what = type;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        mHandler.sendMessage(msg);
    }

    /**
     * Works like sendMessage, but delivers the message after delay milliseconds and does not set
     * arg2.
     */
    public final void sendDelayedMessage(int type, int arg1, int delay) {
        if (mHandler == null) {
            return;
        }
        Message msg = mHandler.obtainMessage();
        msg.what = type;
        msg.arg1 = arg1;
        mHandler.sendMessageDelayed(msg, delay);
    }

    public final void onSdCardMountChanged(boolean unmounted) {
        // Acts only when the state actually changes, so repeated broadcasts give at most one
        // toast. The new value affects only the next startPlay; a running playback is not stopped.
        if (unmounted == mUnmounted) {
            return;
        }
        mUnmounted = unmounted;
        LogUtil.infoLog(TAG, "rebake mUnmounted:" + mUnmounted);
        if (mUnmounted) {
            showToast(R.string.images_manager_no_SDCard);
        }
    }
}
