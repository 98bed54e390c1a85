/*
 * Runs the cloud-video playback screen for one device camera: it asks the presenter for a day's
 * cloud recordings, shows them in a portrait and a landscape thumbnail list and on two history
 * time bars, and turns taps, drags and scrolls into start, seek, pause or stop calls on the
 * playback relay. mPlayTime is the shared position: ticks while playing copy the on-screen time
 * into it and refreshPlayPosition moves bars and lists after it, while drags on either widget set
 * it and then seek. mSelectedIndex and mSelectedCloudFile name the recording that covers it, and
 * updateControlButtons re-derives button states after playback changes. The create*View methods
 * must run before onCreate, which wires listeners onto their holders.
 */
package com.videogo.playback.ui.cloud;

import com.videogo.playback.widget.OnCalendarSelectDayClickListener;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader;
import com.bumptech.glide.request.RequestOptions;
import com.oblatix.ezvizlog.OblatixLog;
import com.oblatix.ezvizlog.PageActionEvent;
import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.data.device.CloudInfoRepository;
import com.videogo.eventbus.mixedevent.AlarmValueAddedInfoEvent;
import com.videogo.eventbus.mixedevent.CloseNetdiscCollectionSucessModalEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.glide.url.CloudVideoCoverUrl;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.log.event.CollectSourceEvent;
import com.videogo.model.v3.alarm.AlarmValueAddedInfo;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.cloud.CloudLabel;
import com.videogo.model.v3.cloudspace.CloudSpaceInfo;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.model.v3.device.DeviceCloudInfo;
import com.videogo.permission.PermissionHelper;
import com.videogo.permission.PermissionWrapper;
import com.videogo.playback.R;
import com.videogo.playback.http.model.ItemVideoDay;
import com.videogo.playback.log.event.CloudCoreInfoEvent;
import com.videogo.playback.log.event.SnackBarEvent;
import com.videogo.playback.ui.PlaybackActivity;
import com.videogo.playback.ui.PlaybackPlugin;
import com.videogo.playback.ui.TimeRollerHelpActivity;
import com.videogo.playback.ui.cloud.filter.CloudFilterEnum;
import com.videogo.playback.ui.core.PlaybackCallback;
import com.videogo.playback.ui.core.PlaybackStatus;
import com.videogo.playback.ui.downloadshare.DownloadShareDialog;
import com.videogo.playback.ui.history.HistoryTimeBar;
import com.videogo.playback.ui.timeslice.TimeSliceCutActivity;
import com.videogo.playback.util.ActivityUtils;
import com.videogo.playback.widget.CalendarCloudPopupWindow;
import com.videogo.playback.widget.CloudScreeningPopupWindow;
import com.videogo.playback.widget.CloudSpaceNotification;
import com.videogo.playback.widget.CloudVideoInstructionPopupWindow;
import com.videogo.playback.widget.FecPlayPopupWindow;
import com.videogo.playback.widget.HistorySpeedDialog;
import com.videogo.playback.widget.LabelVideoInstructionView;
import com.videogo.remoteplayback.PlaybackSpeedEnum;
import com.videogo.remoteplayback.RemoteFileSearch;
import com.videogo.remoteplayback.RemotePlayBackFile;
import com.videogo.stat.HikStat;
import com.videogo.util.CommonUtils;
import com.videogo.util.EZDateFormat;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

/**
 * Acts as the presenter's view (the display*, has*, get*Success callbacks), as the single click
 * listener for every button in the three holders, as the FEC popup's mode listener (onChanged) and
 * as the snackbar helper's listener, so all of these routes end up mutating the same selection and
 * play-time fields below.
 */
public class CloudPlaybackPlugin extends PlaybackPlugin<CloudPlaybackContract.Presenter>
        implements CloudPlaybackContract.View, View.OnClickListener,
        FecPlayPopupWindow.OnFecModeChangedListener, SnackBarHelper.OnShowSnackbarListener {

    /**
     * Static description of the onClick method execution, filled once by ajc$preClinit during
     * class initialisation and passed with each click into the user-action interceptor together
     * with the clicked view.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    /**
     * Simple class name, used as the log tag and as a prefix for several more specific tags.
     */
    public static final String TAG;

    /**
     * Holder for the video area (sound, fullscreen, panorama, share, delete, collect, download and
     * the portrait "more" layout); createControlView already calls into it, so createPlayView has
     * to run first.
     */
    public PlayViewHolder          mPlayViewHolder;
    /**
     * Landscape overlay holder; its forward button carries a Boolean tag under
     * tag_key_forward_video that updateControlButtons casts and reads, set to true by the success,
     * seek and password callbacks and to false by the forward click until the seek completes.
     */
    public LandscapeViewHolder     mLandscapeViewHolder;
    /**
     * Portrait control holder; the cloud file list held by its history time bar is the reference
     * list for enabling buttons, for the isEnd test and for picking the latest recording when play
     * starts past the end.
     */
    public PortraitViewHolder      mPortraitViewHolder;

    /**
     * Non-null only while the filter popup exists: showScreeningDialog creates it and its dismiss
     * listener clears it, so updateScreeningAlarmStatus updates it only while it is showing.
     */
    public CloudScreeningPopupWindow mScreeningPopupWindow;

    /**
     * Both adapters read mActivityCloudFiles directly, so any change to that list has to be
     * followed by notifyDataSetChanged on both; they differ only in thumbnail size.
     */
    public CloudPlaybackAdapter mPortraitAdapter;
    public CloudPlaybackAdapter mLandscapeAdapter;

    /**
     * Holds the days that have video, filled by hasVideoDaysSuccess and handed to each new
     * calendar popup; noDisplaycloudVideos also asks it whether the current day has cloud space.
     */
    public VideoSpaceHelper    mVideoSpaceHelper;
    /**
     * Stays null unless getSpaceInfoSuccess finds free, unexpired space on a non-shared camera;
     * clearSnackbar and updateSnackbar check for null, so without it no collect notification is
     * ever offered.
     */
    public SnackBarHelper mSnackBarHelper;
    /**
     * Shows the cloud-space result view after a collect request succeeds or fails, and is closed
     * by the collection-modal event.
     */
    public CloudSpaceLoader mCloudSpaceLoader;

    /**
     * Glide request manager bound to the activity; the adapters build their cover requests from it
     * and playCloudFile loads the play cover with it.
     */
    public RequestManager mRequestManager;
    /**
     * Carries the play-status ticks, the delayed list-drag message and posted scroll runnables;
     * onDestroy drops everything queued on it.
     */
    public MyHandler mHandler;

    /**
     * Search descriptor handed to the relay; selectTime sets only its date, displayCloudVideo
     * replaces it with one holding the day's files, and displayDeleteVideoSuccess reads its day
     * end to clamp mLatestStopTime.
     */
    public RemoteFileSearch mRemoteFileSearch;

    /**
     * Only dismissed and cleared when the speed text is tapped; the speed dialog below is what is
     * shown instead.
     */
    public PlaybackSpeedPopupWindow mSpeedPopupWindow;
    /**
     * Recreated on every time-text tap, dismissing any previous one first; hasVideoDaysSuccess
     * pushes late day data into it while it is showing.
     */
    public CalendarCloudPopupWindow mCalendarPopupWindow;
    public CloudVideoInstructionPopupWindow mInstructionPopupWindow;
    public LabelVideoInstructionView mLabelInstructionView;   // 标签视频提示
    /**
     * Non-null only while the speed dialog is open: both its item click and its dismiss listener
     * clear it, and onConfigurationChanged dismisses it, so a tap on the speed text opens a fresh
     * dialog with the current orientation.
     */
    public HistorySpeedDialog mHistorySpeedDialog;

    /**
     * Difference from the pause time gives the display duration logged in onPause, in
     * milliseconds.
     */
    public long mResumeTime;                   //恢复播放时的时间
    /**
     * All date formatting for the time text, the time bars' date and the presenter's "yyyy-MM-dd"
     * load request comes from this value, so changing the day means updating it before calling
     * selectTime.
     */
    public Date mCurrentDate;                  //当前云视频列表日历的日期
    /**
     * Epoch milliseconds; 0 means "no position" and sends displayCloudVideo into its auto-select
     * branch, and handlePlayComplete parks it one second past the last recording so isEnd disables
     * the play button.
     */
    public long mPlayTime;                     //当前播放时间
    /**
     * Any start, seek or section play at or past this time is treated as completion instead of a
     * playback request; it is the last recording's stop time, clamped to the search's day end on
     * some paths.
     */
    public long mLatestStopTime;               //最新的一条云视频的结束时间
    /**
     * -1 means no selection; the adapters draw the border only on the item at this position.
     */
    public int mSelectedIndex = -1;            //选中云视频的Index
    public CloudFile mSelectedCloudFile;       // 当前播放和选中的云视频
    /**
     * Set on play success from the selected file; playCloudFile seeks inside the running stream
     * only while this equals the selected file's stream URL, and the delete confirmation clears it
     * so the next play restarts.
     */
    public String                  mCurrentStreamUrl;              // 当前播放云视频的URL

    /**
     * Consumed once by displayCloudVideo in its no-position branch and then cleared, so later day
     * changes start at the first recording.
     */
    public CloudFile mInitialCloudFile;        //初始想要播放的云视频
    /**
     * One-shot flag: the first successful play over mobile data shows the data-use toast and
     * clears it for the rest of this plugin's life.
     */
    public boolean                 mDataNetworkTipEnabled = true;  // 提示消耗流量的Toast

    /**
     * True between the start and stop of a time-bar drag; while set, onScrollChanged keeps
     * updating mPlayTime even if the relay still reports PLAYING.
     */
    public boolean mDragging = false;

    /**
     * When true, onCreate fetches alarm service info and the help button opens the filter popup
     * instead of the help activity; when false neither happens.
     */
    public boolean mAlarmServiceEnabled = false;

    /**
     * Collect bubble shown through the snackbar helper; dispatchTouchEvent dismisses it on any
     * touch outside its bounds, and dismissal clears the field so the next show builds a new one.
     */
    public CloudSpaceNotification mCloudSpaceNotification;

    /**
     * Overwritten by loadShareConfig from the "canShare" key; updateFecButtons shows the share
     * buttons only when it equals 1 on a non-shared camera.
     */
    public int                     mCanShare = 1;              // 是否支持分享
    /**
     * Both this and the interval below are read only when getSpaceInfoSuccess builds the snackbar
     * helper, after loadShareConfig has parsed the config, so the parsed values reach it.
     */
    public int                     mRepeatPlayCount = 3;       // 重播次数
    public int                     mContinuousPlayInterval = 10;

    /**
     * Backs both adapters and every index-based selection, so positions here equal adapter
     * positions; selectTime clears it, displayCloudVideo appends to it and a successful delete
     * removes from it.
     */
    public List<CloudFile> mActivityCloudFiles = new ArrayList<>();

    static {
        // Must run before TAG and before any click, since it fills the static part onClick passes
        // to the interceptor.
        ajc$preClinit();
        TAG = CloudPlaybackPlugin.class.getSimpleName();
    }

    private static void ajc$preClinit() {
        // Builds the onClick(View) method-execution description from the library's Factory; the
        // string and number arguments are passed through unchanged.
        Factory factory = new Factory("CloudPlaybackPlugin.java", CloudPlaybackPlugin.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.videogo.playback.ui.cloud.CloudPlaybackPlugin", "android.view.View", "v", "", "void"), 2312);
    }

    /**
     * Static and holding the plugin only through a weak reference, so queued messages do not keep
     * the plugin alive; a message arriving after it is collected is dropped.
     */
    public static class MyHandler extends Handler {

        /**
         * Tick that calls updatePlayTime, which re-posts it every 500 ms while playing; every
         * stop, pause, failure and touch removes pending ticks so only one loop runs.
         */
        private static final int PLAYSTATUS_CHECK = 1;
        /**
         * Posted 120 ms after a finger lands on a cloud list, with the list as msg.obj; a quick
         * tap removes it before it fires, so only a held or dragging touch pauses playback.
         */
        private static final int DELAY_RECYCLEBAR_SCROLL = 2;

        public WeakReference<CloudPlaybackPlugin> mPlugin;

        /**
         * Looks the plugin up first because the activity may already be gone; ticks refresh the
         * play time, drag messages switch the list into drag mode.
         */
        @Override
        public void handleMessage(Message msg) {
            CloudPlaybackPlugin plugin = mPlugin.get();
            if (plugin == null) {
                return;
            }
            switch (msg.what) {
                case PLAYSTATUS_CHECK:
                    plugin.updatePlayTime();
                    break;
                case DELAY_RECYCLEBAR_SCROLL:
                    RecyclerView recyclerView = (RecyclerView) msg.obj;
                    // The list's tag_key_play_drag Boolean is false until this message marks it
                    // true, and the idle scroll state checks it to decide whether the settled
                    // position should start playback.
                    if (!(Boolean) recyclerView.getTag(R.id.tag_key_play_drag)) {
                        recyclerView.setTag(R.id.tag_key_play_drag, true);
                        // Pauses a PLAYING stream or stops one still starting, so the list can be
                        // scrolled without playback scrolling it back.
                        plugin.togglePlaybackFor();
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Private, so the plugin constructor is the one place that makes it, passing itself for
         * the weak reference.
         */
        private MyHandler(CloudPlaybackPlugin plugin) {
            mPlugin = new WeakReference<>(plugin);
        }
    }

    /**
     * Run when a dragged list settles: takes the item under the list's horizontal centre, turns
     * the centre's position inside that item into a time, then plays and moves the time bars
     * there.
     */
    public class DelayRecyclebarScroll implements Runnable {

        public RecyclerView recyclerView;

        public DelayRecyclebarScroll(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public void run() {
            HikStat.onEvent(13088);
            // Clears drag mode so the next touch's delayed message can pause again and so this
            // runnable is not triggered twice.
            recyclerView.setTag(R.id.tag_key_play_drag, false);
            int centerPos = recyclerView.getWidth() / 2;
            int pos = 0;
            double offset = 0;
            // Scans children from right to left; the first whose left edge is at or left of the
            // centre is the one under it. Example: width 400, centre 200, child at left 150 with
            // width 100 gives offset 0.5.
            for (int i = recyclerView.getChildCount() - 1; i > -1; --i) {
                View view = recyclerView.getChildAt(i);
                if (centerPos >= view.getLeft()) {
                    pos = recyclerView.getChildLayoutPosition(view);
                    offset = (double) (centerPos - view.getLeft()) / (double) view.getWidth();
                    break;
                }
            }
            // scrollMode 0 leaves the list where the finger left it, and play false because
            // playback starts below at the computed time rather than at the file start.
            selectCloudVideo(pos, 0, false);
            if (mSelectedCloudFile != null) {
                long duration = mSelectedCloudFile.getStopTime() - mSelectedCloudFile.getStartTime();
                // Example: a recording from 10:00:00 to 10:01:00 with offset 0.5 gives a start of
                // 10:00:30.
                long startTime = mSelectedCloudFile.getStartTime() + (long) (duration * offset);
                LogUtil.d("SCROLL_STATE_IDLE startTime", startTime + "");
                playCloudFile(mSelectedCloudFile, startTime);
                scrollHistoryTo(startTime, true);
            }
        }
    }

    /**
     * Performs the same steps as the time bar's onStopDragScroll but through its plugin field,
     * which run reads on every step and which has to be assigned before it runs.
     */
    public class DelayHistorybarScroll implements Runnable {
        public CloudPlaybackPlugin plugin;
        @Override
        public void run() {
            HikStat.onEvent(13089);
            plugin.mLandscapeViewHolder.mTimeTextView.setVisibility(View.GONE);
            plugin.seekPlaybackFor(plugin.mPlayTime);
            plugin.mDragging = false;
            plugin.mSelectedCloudFile = null;
            // Finds the recording whose range contains mPlayTime, both ends inclusive; without a
            // match the selection stays cleared.
            for (int i = 0; i < plugin.mActivityCloudFiles.size(); i++) {
                CloudFile cloudFile = plugin.mActivityCloudFiles.get(i);
                if (cloudFile.getStartTime() <= plugin.mPlayTime
                        && cloudFile.getStopTime() >= plugin.mPlayTime) {
                    plugin.mSelectedIndex = i;
                    plugin.mSelectedCloudFile = cloudFile;
                    break;
                }
            }
            if (plugin.mSelectedCloudFile != null) {
                long duration = plugin.mSelectedCloudFile.getStopTime() - plugin.mSelectedCloudFile.getStartTime();
                long wholePlayTime = plugin.mPlayTime - plugin.mSelectedCloudFile.getStartTime();
                // Ratio is how far into the recording the time falls: 15 s into a 60 s recording
                // scrolls to 0.25 of that item.
                plugin.scrollCloudListView(plugin.mSelectedIndex, (double) wholePlayTime / (double) duration);
                plugin.mLandscapeAdapter.notifyDataSetChanged();
                plugin.mPortraitAdapter.notifyDataSetChanged();
            } else {
                // With no containing recording, parks the list at the nearest gap: the start of
                // the first item if the time precedes everything, the end of the last if it
                // follows everything, otherwise the end of the item just before the gap.
                for (int i = 0; i < plugin.mActivityCloudFiles.size(); i++) {
                    if (i == 0) {
                        if (plugin.mActivityCloudFiles.get(i).getStartTime() > plugin.mPlayTime) {
                            plugin.scrollCloudListView(0, 0, false);
                            return;
                        }
                    } else if (i == plugin.mActivityCloudFiles.size() - 1) {
                        if (plugin.mActivityCloudFiles.get(plugin.mActivityCloudFiles.size() - 1).getStopTime() < plugin.mPlayTime) {
                            plugin.scrollCloudListView(plugin.mActivityCloudFiles.size() - 1, 1, false);
                            return;
                        }
                    } else {
                        CloudFile lastCloudFile = plugin.mActivityCloudFiles.get(i - 1);
                        CloudFile currentCloudFile = plugin.mActivityCloudFiles.get(i);
                        CloudFile nextCloudFile = plugin.mActivityCloudFiles.get(i + 1);
                        if (lastCloudFile.getStopTime() < plugin.mPlayTime && currentCloudFile.getStartTime() > plugin.mPlayTime) {
                            plugin.scrollCloudListView(i - 1, 1, false);
                            return;
                        } else if (currentCloudFile.getStopTime() < plugin.mPlayTime && nextCloudFile.getStartTime() > plugin.mPlayTime) {
                            plugin.scrollCloudListView(i, 1, false);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Chooses the browsed day from the initial file's start, else from time when positive, else
     * now, while mPlayTime keeps the raw time argument even when a file is given. Example: file
     * null and time 0 browses today and leaves mPlayTime 0, so displayCloudVideo auto-selects.
     */
    public CloudPlaybackPlugin(@NonNull PlaybackActivity activity, CloudFile file, long time) {
        super(activity);
        mRequestManager = Glide.with(activity);
        // The handler needs this instance for its weak reference, so it is built here rather than
        // in a field initialiser.
        mHandler = new MyHandler(this);
        mVideoSpaceHelper = new VideoSpaceHelper();
        // The camera info from the base class is available once super has run, which is why these
        // helpers are created after it.
        mCloudSpaceLoader = new CloudSpaceLoader(this.getActivity(), getDeviceCameraInfo());
        mInitialCloudFile = file;
        mPlayTime = time;
        // 日历日期取初始云视频的开始时间，否则取传入时间或当前时间
        if (file == null) {
            time = time > 0 ? time : new Date().getTime();
        } else {
            time = file.getStartTime();
        }
        Calendar startTimePlayback = Calendar.getInstance(Locale.getDefault());
        startTimePlayback.setTimeInMillis(time);
        mCurrentDate = new Date(startTimePlayback.getTimeInMillis());
    }

    /**
     * Shared cameras hide the portrait "more" button, which holds the file actions they cannot
     * use.
     */
    @Override
    public View createPlayView(LayoutInflater inflater, ViewGroup parent) {
        mPlayViewHolder = new PlayViewHolder(this, inflater, parent, getDeviceCameraInfo().getDeviceSerial(), getDeviceCameraInfo().getChannelNo());

        if (getDeviceCameraInfo().isSharedCamera()) {
            mPlayViewHolder.mPortaitMoreButton.setVisibility(View.GONE);
        } else {
            mPlayViewHolder.mPortaitMoreButton.setVisibility(View.VISIBLE);
        }

        return mPlayViewHolder.rootView;
    }

    @Override
    public View createLandscapeView(LayoutInflater inflater, ViewGroup parent) {
        // Shared cameras get delete, collect and download hidden; INVISIBLE keeps the overlay's
        // layout spacing unchanged.
        mLandscapeViewHolder = new LandscapeViewHolder(this, inflater, parent);
        mLandscapeViewHolder.setSoundButton(getPlaybackRelay().isSoundOpen());

        if (getDeviceCameraInfo().isSharedCamera()) {
            mLandscapeViewHolder.mDeleteButton.setVisibility(View.INVISIBLE);
            mLandscapeViewHolder.mCollectButton.setVisibility(View.INVISIBLE);
            mLandscapeViewHolder.mDownloadButton.setVisibility(View.INVISIBLE);
        } else {
            mLandscapeViewHolder.mDeleteButton.setVisibility(View.VISIBLE);
            mLandscapeViewHolder.mCollectButton.setVisibility(View.VISIBLE);
            mLandscapeViewHolder.mDownloadButton.setVisibility(View.VISIBLE);
        }

        return mLandscapeViewHolder.rootView;
    }

    /**
     * Needs mPlayViewHolder from createPlayView, since the portrait sound button lives there. The
     * day-forward arrow starts enabled unless the time text view's compareTo reports mCurrentDate,
     * the same test the right-arrow click applies.
     */
    @Override
    public View createControlView(LayoutInflater inflater, ViewGroup parent) {
        mPortraitViewHolder = new PortraitViewHolder(this, inflater, parent);
        mPlayViewHolder.setSoundButton(getPlaybackRelay().isSoundOpen());
        mPortraitViewHolder.mTimeTextView.setRightViewEnable(!mPortraitViewHolder.mTimeTextView.compareTo(mCurrentDate));

        return mPortraitViewHolder.rootView;
    }

    /**
     * Called by the FEC popup after a mode change, so the panorama icons match the new correction
     * mode.
     */
    @Override
    public void onChanged(int position, int count) {
        updateFecButtons();
    }

    /**
     * Passes a 250 dp minimum height to the relay; playback callbacks call it again on start,
     * stop, finish and failure.
     */
    @Override
    public void updateWindowSize() {
        final int height = CommonUtils.dip2px(getActivity(), 250);
        LogUtil.d("updateWindowSize", "minHeight" + height);
        getPlaybackRelay().updateWindowSize(height);
    }

    /**
     * Sets the presenter before anything else because the later steps call getPresenter.
     * Completion is handled here rather than by the relay: onPlayFinish asks the presenter for the
     * next section.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.d(TAG, "onCreate");
        setPresenter(new CloudPlaybackPresenter(getActivity(), this, getDeviceCameraInfo()));
        getPlaybackRelay().setPlaybackMode(5);
        getPlaybackRelay().setPlayNextWhenComplete(false);
        getActivity().setTitleText(getActivity().getText(R.string.cloud_video));
        getPlaybackRelay().setOnPlaybackViewClickListener(this);

        // Auto-rotation starts locked; refreshSensorOrientation unlocks it once displayCloudVideo
        // has run and the fullscreen button is enabled.
        disableSensorOrientation();

        updateWindowSize();

        setPlaybackCallback(new PlaybackCallback() {

            @Override
            public void onSearchNoFile() {
                super.onSearchNoFile();
                updateControlButtons();
            }

            // Clears the snackbar so a notification from the previous recording does not linger on
            // the new stream.
            @Override
            public void onPlayStart(int msgId) {
                updatePlayButtonState();
                updateControlButtons();
                CloudPlaybackPlugin.this.updateWindowSize();
                clearSnackbar();
            }

            // The data toast fires only while the network is available but not Wi-Fi, and only
            // once because the flag is cleared.
            @Override
            public void onPlaySuccess(float flow) {
                if (mDataNetworkTipEnabled && NetworkUtil.isNetworkAvailable(CloudPlaybackPlugin.this.getContext())
                        && !NetworkUtil.isWifi(CloudPlaybackPlugin.this.getContext())) {
                    //提示消耗流量
                    CloudPlaybackPlugin.this.showToast(R.string.use_data_network_tip);
                    mDataNetworkTipEnabled = false;
                }
                LogUtil.d(TAG, "onPlaySuccess");
                updatePlayButtonState();
                // Removing first keeps a single tick loop; the first tick comes 1 s after success,
                // then updatePlayTime re-posts every 500 ms.
                mHandler.removeMessages(MyHandler.PLAYSTATUS_CHECK);
                mHandler.sendMessageDelayed(mHandler.obtainMessage(MyHandler.PLAYSTATUS_CHECK), 1000);
                if (mSelectedCloudFile != null) {
                    // Records the URL that playCloudFile compares against to choose between
                    // seeking and restarting.
                    mCurrentStreamUrl = mSelectedCloudFile.getStreamUrl();
                }
                // Re-enables the forward button after a start or seek completes, undoing the
                // forward click's lock.
                mLandscapeViewHolder.mForwardButton.setTag(R.id.tag_key_forward_video, true);
                updateControlButtons();
            }

            @Override
            public void onPlayStop() {
                LogUtil.d(TAG, "onPlayStop");
                updatePlayButtonState();
                updateControlButtons();
                mHandler.removeMessages(MyHandler.PLAYSTATUS_CHECK);
                CloudPlaybackPlugin.this.updateWindowSize();
            }

            // Stops, shows the completion text, then plays the next section after mPlayTime if the
            // presenter has one, or parks everything at the end of the day's recordings.
            @Override
            public void onPlayFinish(Calendar calendar) {
                LogUtil.d(TAG, "onPlayFinish");
                clearSnackbar();
                mHandler.removeMessages(MyHandler.PLAYSTATUS_CHECK);
                stopPlaybackFor();
                getPlaybackRelay().displayPlayFailed(CloudPlaybackPlugin.this.getContext().getText(R.string.cloudfiles_play_complete), false);
                CloudTimeSection cloudTimeSection = CloudPlaybackPlugin.this.getPresenter().getNextCloudFiles(mPlayTime);
                if (cloudTimeSection == null) {
                    handlePlayComplete();
                } else {
                    playSection(cloudTimeSection);
                }
                // Runs after the next section's start request, so buttons stay mostly disabled
                // until onPlayStart or onPlaySuccess re-enables them through updateControlButtons.
                updateButtonsDisabled();
                CloudPlaybackPlugin.this.updateWindowSize();
            }

            @Override
            public void onPlayFailed(int msgId) {
                updatePlayButtonState();
                updateControlButtons();
                mHandler.removeMessages(MyHandler.PLAYSTATUS_CHECK);
                CloudPlaybackPlugin.this.updateWindowSize();
                clearSnackbar();
            }

            @Override
            public void onSeekCloudSuccess() {
                LogUtil.d(TAG, "onSeekCloudSuccess");
                clearSnackbar();
                mLandscapeViewHolder.mForwardButton.setTag(R.id.tag_key_forward_video, true);
                updateControlButtons();
            }

            // Resets the record buttons' Boolean tag to false so the next tap starts a recording,
            // and restores the normal icons; a failed start does the same.
            @Override
            public void onRecordStop() {
                super.onRecordStop();
                mPortraitViewHolder.mRecordButton.setTag(R.id.tag_key_value, false);
                mLandscapeViewHolder.mRecordButton.setTag(R.id.tag_key_value, false);
                mPortraitViewHolder.mRecordButton.setImageResource(R.drawable.icn_video_video_portrait_selector);
                mLandscapeViewHolder.mRecordButton.setImageResource(R.drawable.icn_video_video_landscape_selector);
            }

            @Override
            public void onStartRecordFailed(int msgId) {
                super.onStartRecordFailed(msgId);
                mPortraitViewHolder.mRecordButton.setTag(R.id.tag_key_value, false);
                mLandscapeViewHolder.mRecordButton.setTag(R.id.tag_key_value, false);
                mPortraitViewHolder.mRecordButton.setImageResource(R.drawable.icn_video_video_portrait_selector);
                mLandscapeViewHolder.mRecordButton.setImageResource(R.drawable.icn_video_video_landscape_selector);
            }

            // Sets the tag to true so the next record tap stops the recording, and shows the
            // selected icons.
            @Override
            public void onStartRecordSuccess(String fileName) {
                super.onStartRecordSuccess(fileName);
                mPortraitViewHolder.mRecordButton.setTag(R.id.tag_key_value, true);
                mLandscapeViewHolder.mRecordButton.setTag(R.id.tag_key_value, true);
                mPortraitViewHolder.mRecordButton.setImageResource(R.drawable.icn_video_video_vertical_sel_2x);
                mLandscapeViewHolder.mRecordButton.setImageResource(R.drawable.icn_video_video_landscape_sel_2x);
            }

            @Override
            public void onCaptureSuccess(String recordFilePath) {
                super.onCaptureSuccess(recordFilePath);
            }

            @Override
            public void onCaptureFailed() {
                super.onCaptureFailed();
            }

            // Sends a tick at once so the time display catches up without waiting for the next
            // delay.
            @Override
            public void onResumeSuccess() {
                LogUtil.d(TAG, "onResumeSuccess");
                updatePlayButtonState();
                updateControlButtons();
                mHandler.sendEmptyMessage(MyHandler.PLAYSTATUS_CHECK);
            }

            @Override
            public void onPlayRatioChanged(float rate) {
                LogUtil.d(TAG, "onPlayRatioChanged");
            }

            @Override
            public void onPasswordError() {
                mLandscapeViewHolder.mForwardButton.setTag(R.id.tag_key_forward_video, true);
                updatePlayButtonState();
                updateControlButtons();
            }

            @Override
            public void doPlaybackSpeedSuccess(PlaybackSpeedEnum playbackSpeedEnum) {
                super.doPlaybackSpeedSuccess(playbackSpeedEnum);
                // 倍速的时候停止录像
                getPlaybackRelay().stopRecord();
            }

            // Stops the tick so mPlayTime and the time bars stay where the pause left them.
            @Override
            public void onPauseSuccess() {
                LogUtil.d(TAG, "onPauseSuccess");
                updatePlayButtonState();
                updateControlButtons();
                mHandler.removeMessages(MyHandler.PLAYSTATUS_CHECK);
            }
        });

        // The view holders from the create*View methods must exist here; the result comes back
        // through displayCloudVideo, noDisplaycloudVideos or displayLoadCloudVideoFailed.
        loadCloudVideosFor(mPlayTime);
        setHelpButtonStatus();
        initCloudListView();
        initHistoryTimeBar();
        initSeekBar();
        // Also starts the cloud-space and video-day requests, after the config values that the
        // snackbar helper later reads are parsed.
        loadShareConfig();
        updateFecButtons();

        if (!getDeviceCameraInfo().isSharedCamera()) {
            // Uses the repository's local cloud info for this camera to show the cloud status
            // badge without waiting on a request.
            DeviceCloudInfo deviceCloudInfo = CloudInfoRepository.getCloudInfo(getDeviceCameraInfo().getDeviceSerial(), getDeviceCameraInfo().getChannelNo()).local();
            mPlayViewHolder.displayCloudStatus(deviceCloudInfo);
        }

        if (mAlarmServiceEnabled) {
            getPresenter().updateAlarmServiceInfo(getDeviceCameraInfo().getDeviceSerial(), getDeviceCameraInfo().getChannelNo());
        }

        // Checked first so a repeated onCreate does not register twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Re-evaluates auto-rotation on each start, since onStop locks it.
     */
    @Override
    public void onStart() {
        super.onStart();
        refreshSensorOrientation();
        LogUtil.d(TAG, "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG, "onResume");
        mResumeTime = System.currentTimeMillis();
        OblatixLog.log(new PageActionEvent(CloudPlaybackPlugin.class.getName(), 1));
        // Forwards the host lifecycle to the React Native instance manager so React views inside
        // the screen resume with it.
        EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostResume(getActivity(), null);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d(TAG, "onPause");
        // Display time is now minus mResumeTime; it is logged both as a page event and with the
        // device serial and channel.
        long displayTime = System.currentTimeMillis() - mResumeTime;
        OblatixLog.log(new PageActionEvent(CloudPlaybackPlugin.class.getName(), 2, displayTime));
        OblatixLog.log(new CloudCoreInfoEvent(getDeviceCameraInfo().getDeviceSerial(), getDeviceCameraInfo().getChannelNo(), displayTime));
        EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostPause(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        disableSensorOrientation();
        LogUtil.d(TAG, "onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d(TAG, "onDestory");
        // Dropping all callbacks stops the tick loop and discards posted scroll runnables that
        // would touch views after teardown.
        mHandler.removeCallbacksAndMessages(null);
        getPresenter().release();
        disableSensorOrientation();
        EventBus.getDefault().unregister(this);
        EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostDestroy(this.getActivity());
    }

    /**
     * Handles outside-tap dismissals before normal dispatch: a touch outside both the portrait
     * "more" layout and its button hides the layout; a touch-down outside the zoom bar's area
     * leaves zoom mode and is swallowed; a touch outside the cloud-space bubble dismisses it.
     */
    @Override
    public void dispatchTouchEvent(MotionEvent ev) {
        if (mPlayViewHolder.mPortraitMoreLayout.getVisibility() == View.VISIBLE) {
            int[] position = new int[2];
            mPlayViewHolder.mPortraitMoreLayout.getLocationOnScreen(position);
            int width = mPlayViewHolder.mPortraitMoreLayout.getWidth();
            int height = mPlayViewHolder.mPortraitMoreLayout.getHeight();

            RectF rect = new RectF(position[0], position[1], position[0] + width, position[1] + height);

            mPlayViewHolder.mPortaitMoreButton.getLocationInWindow(position);
            int width1 = mPlayViewHolder.mPortaitMoreButton.getWidth();
            int height1 = mPlayViewHolder.mPortaitMoreButton.getHeight();
            RectF rect1 = new RectF(position[0], position[1], position[0] + width1, position[1] + height1);

            if (!rect.contains(ev.getRawX(), ev.getRawY()) && !rect1.contains(ev.getX(), ev.getY())) {
                mPlayViewHolder.mPortraitMoreLayout.setVisibility(View.GONE);
            }
        }
        // 点击缩放条以外的区域时退出缩放模式
        View zoomBar = isLandscape() ? mLandscapeViewHolder.mZoomBar : mPortraitViewHolder.mZoomBar;
        // Returns without calling super, so the tap that exits zoom mode reaches no other view.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && zoomBar.getVisibility() == View.VISIBLE) {
            RectF zoomRect = calcViewScreenLocation(zoomBar);
            if (!zoomRect.contains(ev.getRawX(), ev.getRawY())) {
                mPortraitViewHolder.setZoomMode(false);
                mLandscapeViewHolder.setZoomMode(false);
                return;
            }
        }
        // Unlike the zoom case, the event still goes on to super, so the tap also acts on what
        // lies under it.
        if (mCloudSpaceNotification != null) {
            if (mCloudSpaceNotification.iShowing()) {
                int[] loc = new int[2];
                mCloudSpaceNotification.getLocationOnScreen(loc);
                if (!new RectF(loc[0], loc[1], loc[0] + mCloudSpaceNotification.getNotificationWidth(), loc[1] + mCloudSpaceNotification.getNotificationHeight()).contains(ev.getRawX(), ev.getRawY())) {
                    dismissCloudSpaceNotification();
                }
            }

        }
        super.dispatchTouchEvent(ev);
    }

    /**
     * 计算缩放条在屏幕上的区域
     *
     * @param view
     * @return
     */
    public RectF calcViewScreenLocation(View view) {
        // Moves the view's centre left by 79.5 dp and up by 129 dp, then builds a rect whose
        // horizontal half-size is half the view's height and whose vertical half-size is half its
        // width, so the hit area is turned a quarter turn from the view's own box.
        int[] location = new int[2];
        // 获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
        view.getLocationOnScreen(location);
        int width = view.getWidth();
        int height = view.getHeight();
        int[] scSize = {0, 0};
        scSize[0] = location[0] + width / 2 - CommonUtils.dip2px(getContext(), 79.5f);
        scSize[1] = location[1] + height / 2 - CommonUtils.dip2px(getContext(), 129f);
        return new RectF(scSize[0] - height / 2, scSize[1] - width / 2, scSize[0] + height / 2, scSize[1] + width / 2);
    }

    /**
     * 播放完最后一段云视频时，将时间轴和列表定位到末尾
     */
    public final void handlePlayComplete() {
        // Reads the last element of the time bar's list, so it needs at least one recording
        // loaded. Sets mPlayTime one second past that recording's end so isEnd disables play: a
        // last stop of 18:00:00 leaves mPlayTime at 18:00:01.
        mSelectedCloudFile = null;
        mSelectedIndex = -1;
        List<CloudFile> cloudFileList = mPortraitViewHolder.mHistoryTimeBar.getCloudFileList();
        CloudFile latestCloudFile = cloudFileList.get(cloudFileList.size() - 1);
        mPlayTime = latestCloudFile.getStopTime() + 1000;
        LogUtil.d(TAG + "   playComplete", EZDateFormat.format("HH:mm:ss", mPlayTime));
        scrollHistoryTo(latestCloudFile.getStopTime(), true);
        scrollCloudListView(mActivityCloudFiles.size() - 1, 1, false);
        // Stores the end position on the other orientation's holder so onConfigurationChanged can
        // restore the list there after a rotation.
        if (isLandscape()) {
            mPortraitViewHolder.mTargetScrollPosition = mActivityCloudFiles.size() - 1;
            mPortraitViewHolder.mTargetScrollOffset = 1;
        } else {
            mLandscapeViewHolder.mTargetScrollPosition = mActivityCloudFiles.size() - 1;
            mLandscapeViewHolder.mTargetScrollOffset = 1;
        }
        // Resets speed to normal so a later play starts at 1x and the buttons gated on normal
        // speed can enable.
        getPlaybackRelay().adjustPlaySpeed(PlaybackSpeedEnum.PLAY_RATE_0);
        updatePlayButtonState();
        updateControlButtons();
        mPortraitAdapter.notifyDataSetChanged();
        mLandscapeAdapter.notifyDataSetChanged();
    }

    /**
     * 根据播放窗口比例和全屏按钮状态决定是否允许自动感应旋转
     */
    public final void refreshSensorOrientation() {
        // Auto-rotation is allowed only when the video is taller than wide in ratio terms and the
        // fullscreen button is enabled, which updateControlButtons ties to a non-empty recording
        // list.
        if (isRealRatioLessThanOne() && mPlayViewHolder.mFullscreenButton.isEnabled()) {
            LogUtil.d(TAG + "  refreshSensorOrientation", "enableSensorOrientation");
            getActivity().enableSensorOrientation();
        } else {
            LogUtil.d(TAG + "  refreshSensorOrientation", "disableSensorOrientation");
            getActivity().disableSensorOrientation();
        }
    }

    /**
     * Locks rotation; used while the calendar popup is open, in onCreate and in onStop.
     */
    public final void disableSensorOrientation() {
        LogUtil.d(TAG + "  disableSensorOrientation", "disableSensorOrientation");
        getActivity().disableSensorOrientation();
    }

    /**
     * Compares the relay's real video ratio against 1; the fullscreen tap rotates the screen below
     * 1 and switches to the translated view otherwise.
     */
    public final boolean isRealRatioLessThanOne() {
        return getPlaybackRelay().getRealRatio() < 1f;
    }

    /**
     * Binds the three views and forces the thumbnail to the adapter's size so preload requests of
     * that size hit the same cache entries.
     */
    public static class CloudViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_cloud_image)
        public ImageView image;

        @BindView(R.id.item_videotype_iv)
        public ImageView mVideoTypeImage;

        @BindView(R.id.item_cloud_time)
        public TextView time;

        private CloudViewHolder(View view, int width, int height) {
            super(view);
            ButterKnife.bind(this, view);
            image.getLayoutParams().width = width;
            image.getLayoutParams().height = height;
        }
    }

    /**
     * Also acts as Glide's preload size and model provider, so the RecyclerViewPreloader set up in
     * initCloudListView fetches covers three items ahead of the scroll.
     */
    public class CloudPlaybackAdapter
            extends RecyclerView.Adapter<CloudViewHolder>
            implements ListPreloader.PreloadSizeProvider<CloudFile>, ListPreloader.PreloadModelProvider<CloudFile> {

        /**
         * Static description of onBindViewHolder, filled by this class's ajc$preClinit and passed
         * with each bind into the user-action interceptor.
         */
        public static JoinPoint.StaticPart ajc$tjp_0 = null;

        public int itemWidth;
        public int itemHeight;
        public RequestBuilder<Bitmap> mRequestBuilder;

        static {
            ajc$preClinit();
        }

        public static void ajc$preClinit() {
            Factory factory = new Factory("CloudPlaybackPlugin.java", CloudPlaybackAdapter.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBindViewHolder", "com.videogo.playback.ui.cloud.CloudPlaybackPlugin$CloudPlaybackAdapter", "com.videogo.playback.ui.cloud.CloudPlaybackPlugin$CloudViewHolder:int", "holder:position", "", "void"), 2802);
        }

        /**
         * Heights are 64 dp in portrait and 45 dp in landscape, with a 16:9 width in integer
         * pixels: at 2 px per dp, 128 px high gives 128 * 16 / 9 = 227 px wide.
         */
        private CloudPlaybackAdapter(boolean isPortrait, float backgroundRatio) {
            mRequestBuilder = mRequestManager.asBitmap().apply(new RequestOptions()
                    .placeholder(R.drawable.default_cover_02)
                    .fitCenter());

            this.itemHeight = CommonUtils.dip2px(getActivity(), isPortrait ? 64 : 45);
            this.itemWidth = this.itemHeight * 16 / 9;
        }

        /**
         * Item ids are the recordings' sequence ids, so ids follow the files rather than their
         * positions.
         */
        @Override
        public long getItemId(int position) {
            return mActivityCloudFiles.get(position).getSeqId();
        }

        @Override
        public List<CloudFile> getPreloadItems(int position) {
            return Collections.singletonList(mActivityCloudFiles.get(position));
        }

        /**
         * Mirrors loadCover's URL choice; a null model still gives the preloader a request to run
         * when a file has no usable cover.
         */
        @Override
        public RequestBuilder getPreloadRequestBuilder(CloudFile item) {
            String coverUrl = getCoverUrl(item);
            if (!TextUtils.isEmpty(coverUrl)) {
                return mRequestBuilder.load(new CloudVideoCoverUrl(coverUrl));
            }
            return mRequestBuilder.load((String) null);
        }

        /**
         * Matches the size the holder forces on the thumbnail, so preloaded and bound images share
         * a cache key.
         */
        @Nullable
        @Override
        public int[] getPreloadSize(CloudFile item, int adapterPosition, int perItemPosition) {
            return new int[]{itemWidth, itemHeight};
        }

        @Override
        public int getItemCount() {
            return mActivityCloudFiles.size();
        }

        @Override
        public CloudViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_playback_cloud, parent, false);
            return new CloudViewHolder(view, itemWidth, itemHeight);
        }

        /**
         * The bind body lives in onBindViewHolder_aroundBody0; this method packs the adapter,
         * holder, position and join point into a closure and hands it to the interceptor's
         * recycler-item hook.
         */
        @Override
        public void onBindViewHolder(CloudViewHolder holder, int position) {
            // 绑定逻辑经由用户行为拦截器执行
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, holder, Conversions.intObject(position));
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                Object[] args = {this, holder, Conversions.intObject(position), joinPoint};
                interceptor.hookOnRecyclerViewItem(new CloudPlaybackPlugin$CloudPlaybackAdapter$AjcClosure1(args)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                // rethrow$ throws the caught Throwable unchanged, so checked exceptions from the
                // hook propagate without being wrapped.
                throw rethrow$(undeclared$);
            }
        }

        /**
         * Builds "HH:mm | duration" from the recording's start and its length in whole seconds: a
         * recording starting 09:15 and lasting 90 s shows 09:15 followed by the formatted 90
         * seconds.
         */
        public static final void onBindViewHolder_aroundBody0(CloudPlaybackAdapter adapter, CloudViewHolder holder, int position, JoinPoint joinPoint) {
            CloudPlaybackPlugin plugin = adapter.getPlugin();
            CloudFile cloudFile = plugin.mActivityCloudFiles.get(position);
            String timeStartStr = EZDateFormat.format("HH:mm", cloudFile.getStartTime());
            String duration = EZDateFormat.formatDuration(EZDateFormat.DurationFormat.QUOTES, (int) ((cloudFile.getStopTime() - cloudFile.getStartTime()) / 1000));
            StringBuffer text = new StringBuffer().append(timeStartStr).append(" | ").append(duration);
            holder.time.setText(text.toString());

            FrameLayout frameLayout = (FrameLayout) holder.itemView;
            // Only the item at mSelectedIndex gets the border, which is why every selection change
            // calls notifyDataSetChanged on both adapters.
            frameLayout.setForeground(plugin.mSelectedIndex == position ? plugin.getActivity().getResources().getDrawable(R.drawable.cloud_playback_item_border) : null);
            adapter.loadLabel(cloudFile.getLabelList(), holder.mVideoTypeImage);
            adapter.loadCover(cloudFile, holder.image);
        }

        /**
         * Shows the icon for the highest-priority label as chosen by ActivityUtils; any other
         * value, including one for unlabelled files, hides the icon.
         */
        private void loadLabel(List<CloudLabel> labelList, ImageView view) {
            view.setVisibility(View.VISIBLE);
            CloudFilterEnum cloudFilterEnum = ActivityUtils.getCloudLabelPriority(labelList);
            switch (cloudFilterEnum) {
                case CLOUD_PERSON_VIDEOS: {
                    view.setImageResource(R.drawable.cloud_video_human2x);
                    break;
                }
                case CLOUD_FACE_VIDEOS: {
                    view.setImageResource(R.drawable.cloud_video_renlian2x);
                    break;
                }
                case CLOUD_CAR_VIDEOS: {
                    view.setImageResource(R.drawable.cloud_video_car2x);
                    break;
                }
                case CLOUD_PETS_VIDEOS: {
                    view.setImageResource(R.drawable.cloud_video_pet2x);
                    break;
                }
                default: {
                    view.setVisibility(View.GONE);
                    break;
                }
            }
        }

        /**
         * With a view, loads the cover into it; without one, only preloads. An empty URL clears
         * the view so a recycled holder does not keep the previous recording's cover.
         */
        public final void loadCover(CloudFile cloudFile, ImageView view) {
            String coverUrl = getCoverUrl(cloudFile);
            if (!TextUtils.isEmpty(coverUrl)) {
                LogUtil.d("CloudFile coverUrl", coverUrl);
                if (view != null) {
                    mRequestBuilder.load(new CloudVideoCoverUrl(coverUrl))
                            .into(view);
                } else {
                    mRequestBuilder.load(new CloudVideoCoverUrl(coverUrl)).preload();
                }
            } else if (view != null) {
                Glide.with(getActivity()).clear(view);
            }
        }

        /**
         * Casts to the caller's inferred Throwable type so a checked Throwable can be thrown from
         * a method that declares none.
         */
        private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private CloudPlaybackPlugin getPlugin() {
            return CloudPlaybackPlugin.this;
        }
    }

    /**
     * Forwards presenter results to the filter popup, which is updated only while it is showing.
     */
    @Override
    public void updateAlarmServiceInfo(AlarmValueAddedInfo serviceInfo) {
        updateScreeningAlarmStatus(serviceInfo);
    }

    /**
     * Parses the gray config's switch status as JSON with canShare, repeatPlay and continuousPlay;
     * a missing key stops parsing with the earlier fields already overwritten and the rest at
     * their defaults. The cloud-space and video-day requests run whether or not a config exists.
     */
    public final void loadShareConfig() {
        GrayConfigInfo configInfo = GrayConfigRepository.getGrayConfig(GrayConfigType.CLOUD_SHARE_CONFIG).local();
        if (configInfo != null) {
            LogUtil.d("configInfo", configInfo.getSwitchStatus());
            try {
                JSONObject jsonObject = new JSONObject(configInfo.getSwitchStatus());
                mCanShare = jsonObject.getInt("canShare");
                mRepeatPlayCount = jsonObject.getInt("repeatPlay");
                mContinuousPlayInterval = jsonObject.getInt("continuousPlay");
                LogUtil.d("", "canShare:" + mCanShare + ", repeatPlay:" + mRepeatPlayCount + ",continuousPlay:" + mContinuousPlayInterval);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        getPresenter().getCloudSpaceInfo();
        getPresenter().hasVideoDays(getDeviceCameraInfo().getDeviceSerial(), getDeviceCameraInfo().getChannelNo());
    }

    /**
     * Both lists get their own adapter and preloader, but share one touch listener whose intercept
     * returns false, so normal RecyclerView scrolling still happens alongside tap detection.
     */
    public final void initCloudListView() {
        mPortraitAdapter = new CloudPlaybackAdapter(true, getPlaybackRelay().getRealRatio());
        mLandscapeAdapter = new CloudPlaybackAdapter(false, getPlaybackRelay().getRealRatio());
        mPortraitViewHolder.mCloudListView.setAdapter(mPortraitAdapter);
        mLandscapeViewHolder.mCloudListView.setAdapter(mLandscapeAdapter);
        mPortraitViewHolder.mCloudListView.addOnScrollListener(new RecyclerViewPreloader<CloudFile>(mRequestManager, mPortraitAdapter, mPortraitAdapter, 3));
        mLandscapeViewHolder.mCloudListView.addOnScrollListener(new RecyclerViewPreloader<CloudFile>(mRequestManager, mLandscapeAdapter, mLandscapeAdapter, 3));
        // Per-gesture state of the shared listener: down time and position for tap detection, plus
        // a velocity tracker obtained on touch-down and recycled on up or cancel.
        RecyclerView.SimpleOnItemTouchListener touchListener = new RecyclerView.SimpleOnItemTouchListener() {
            public long downTime;
            public VelocityTracker velocityTracker;
            public float downX;
            public float downY;
            public int touchSlop;
            public int minFlingVelocity;
            public int maxFlingVelocity;

            {
                ViewConfiguration vc = ViewConfiguration.get(CloudPlaybackPlugin.this.getContext());
                touchSlop = vc.getScaledTouchSlop();
                minFlingVelocity = vc.getScaledMinimumFlingVelocity();
                maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
            }

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                switch (e.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Stops the tick so playback updates do not scroll the list under the
                        // finger.
                        mHandler.removeMessages(MyHandler.PLAYSTATUS_CHECK);
                        downTime = System.currentTimeMillis();
                        downX = e.getX();
                        downY = e.getY();
                        if (isLandscape()) {
                            mLandscapeViewHolder.mTimeTextView.setVisibility(View.VISIBLE);
                        }
                        if (velocityTracker == null) {
                            velocityTracker = VelocityTracker.obtain();
                        } else {
                            velocityTracker.clear();
                        }
                        // Schedules the drag-mode switch 120 ms out with this list as the message
                        // object; a tap cancels it on touch-up.
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MyHandler.DELAY_RECYCLEBAR_SCROLL, rv), 120);
                        break;
                    case MotionEvent.ACTION_UP:
                        velocityTracker.addMovement(e);
                        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                        // A tap means under 100 ms between down and up and movement within the
                        // touch slop on both axes: with a slop of 16 px, down at x 100 and up at x
                        // 110 still counts.
                        boolean isClick = ((System.currentTimeMillis() - downTime) < 100) &&
                                (Math.abs(downX - e.getX()) <= touchSlop) && (Math.abs(downY - e.getY()) <= touchSlop);
                        if (isClick && Math.abs(velocityTracker.getYVelocity()) < minFlingVelocity) {
                            // Cancelling the pending drag message keeps a tap from pausing
                            // playback before the new selection starts it.
                            mHandler.removeMessages(MyHandler.DELAY_RECYCLEBAR_SCROLL);
                            for (int i = 0; i < rv.getChildCount(); ++i) {
                                View view = rv.getChildAt(i);
                                if (view.getLeft() < e.getX() && view.getRight() > e.getX()
                                        && view.getTop() < e.getY() && view.getBottom() > e.getY()) {
                                    // The child under the touch point is selected with a smooth
                                    // scroll and played from its start.
                                    selectCloudVideo(rv.getChildLayoutPosition(view), 1, true);
                                    break;
                                }
                            }
                        }
                        if (velocityTracker != null) {
                            velocityTracker.recycle();
                            velocityTracker = null;
                        }
                        // The landscape time text shown on touch-down is hidden again on up and on
                        // cancel.
                        mLandscapeViewHolder.mTimeTextView.setVisibility(View.GONE);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        if (velocityTracker != null) {
                            velocityTracker.recycle();
                            velocityTracker = null;
                        }
                        mLandscapeViewHolder.mTimeTextView.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                return false;
            }
        };
        mPortraitViewHolder.mCloudListView.addOnItemTouchListener(touchListener);
        mLandscapeViewHolder.mCloudListView.addOnItemTouchListener(touchListener);
    }

    /**
     * One listener serves both time bars, so dragging either one moves mPlayTime and the lists the
     * same way.
     */
    public final void initHistoryTimeBar() {
        HistoryTimeBar.OnScrollListener mOnScrollListener = new HistoryTimeBar.OnScrollListener() {
            @Override
            public void onScrollChanged(HistoryTimeBar view, long currentScrollTime, long lastScrollTime) {
                // While playing and not dragged, scroll changes come from refreshPlayPosition,
                // which has already set mPlayTime, so they are ignored here.
                if (getPlaybackRelay().getPlaybackStatus() != PlaybackStatus.PLAYING || mDragging) {
                    mPlayTime = view.getPositionTime();
                    LogUtil.d(TAG + "  onScrollChanged", EZDateFormat.format("HH:mm:ss", mPlayTime) + "    " + view);
                    String time = EZDateFormat.format(getActivity().getString(R.string.chinese_MdHHmmss), mPlayTime);
                    mPortraitViewHolder.mTimeTextView.setText(time);
                    if (mLandscapeViewHolder.mTimeTextView.getVisibility() == View.VISIBLE) {
                        String HHmmss = EZDateFormat.format(getActivity().getString(R.string.chinese_HHmmss), mPlayTime);
                        mLandscapeViewHolder.mTimeTextView.setText(HHmmss);
                    }
                }
            }

            // A playing stream is paused, anything else is stopped, so the seek at drag end either
            // seeks the paused stream or starts a new one.
            @Override
            public void onStartDragScroll(HistoryTimeBar view) {
                mDragging = true;
                if (isLandscape()) {
                    mLandscapeViewHolder.mTimeTextView.setVisibility(View.VISIBLE);
                }
                if (getPlaybackRelay().getPlaybackStatus() == PlaybackStatus.PLAYING) {
                    togglePlaybackFor();
                } else {
                    stopPlaybackFor();
                }
            }

            // Seeks to the dragged time, then reselects the recording containing it and scrolls
            // the list to the matching ratio, or parks the list at the nearest gap when the time
            // falls between recordings.
            @Override
            public void onStopDragScroll(HistoryTimeBar view) {
                HikStat.onEvent(13089);
                mLandscapeViewHolder.mTimeTextView.setVisibility(View.GONE);
                seekPlaybackFor(mPlayTime);
                mDragging = false;
                mSelectedCloudFile = null;
                for (int i = 0; i < mActivityCloudFiles.size(); i++) {
                    CloudFile cloudFile = mActivityCloudFiles.get(i);
                    if (cloudFile.getStartTime() <= mPlayTime
                            && cloudFile.getStopTime() >= mPlayTime) {
                        mSelectedIndex = i;
                        mSelectedCloudFile = cloudFile;
                        break;
                    }
                }
                if (mSelectedCloudFile != null) {
                    long duration = mSelectedCloudFile.getStopTime() - mSelectedCloudFile.getStartTime();
                    long wholePlayTime = mPlayTime - mSelectedCloudFile.getStartTime();
                    scrollCloudListView(mSelectedIndex, (double) wholePlayTime / (double) duration);
                    mLandscapeAdapter.notifyDataSetChanged();
                    mPortraitAdapter.notifyDataSetChanged();
                } else {
                    for (int i = 0; i < mActivityCloudFiles.size(); i++) {
                        if (i == 0) {
                            if (mActivityCloudFiles.get(i).getStartTime() > mPlayTime) {
                                scrollCloudListView(0, 0, false);
                                return;
                            }
                        } else if (i == mActivityCloudFiles.size() - 1) {
                            if (mActivityCloudFiles.get(mActivityCloudFiles.size() - 1).getStopTime() < mPlayTime) {
                                scrollCloudListView(mActivityCloudFiles.size() - 1, 1, false);
                                return;
                            }
                        } else {
                            CloudFile lastCloudFile = mActivityCloudFiles.get(i - 1);
                            CloudFile currentCloudFile = mActivityCloudFiles.get(i);
                            CloudFile nextCloudFile = mActivityCloudFiles.get(i + 1);
                            if (lastCloudFile.getStopTime() < mPlayTime && currentCloudFile.getStartTime() > mPlayTime) {
                                scrollCloudListView(i - 1, 1, false);
                                return;
                            } else if (currentCloudFile.getStopTime() < mPlayTime && nextCloudFile.getStartTime() > mPlayTime) {
                                scrollCloudListView(i, 1, false);
                                return;
                            }
                        }
                    }
                }
            }

            // Remembers across one zoom gesture whether onStartZoom paused or stopped playback, so
            // onStopZoom resumes only in that case.
            private boolean pausedByZoom;

            @Override
            public void onStartZoom(HistoryTimeBar view) {
                // Zooming pauses a playing stream and stops one that is still starting; onStopZoom
                // resumes only what the zoom paused or stopped.
                pausedByZoom = getPlaybackRelay().getPlaybackStatus() == PlaybackStatus.PLAY
                        || getPlaybackRelay().getPlaybackStatus() == PlaybackStatus.PLAYING;
                if (pausedByZoom) {
                    togglePlaybackFor();
                }
            }

            @Override
            public void onStopZoom(HistoryTimeBar bar) {
                if (pausedByZoom) {
                    pausedByZoom = false;
                    getPlaybackRelay().resumePlayback();
                }
            }
        };

        mPortraitViewHolder.mHistoryTimeBar.setOnScrollListener(mOnScrollListener);
        mLandscapeViewHolder.mHistoryTimeBar.setOnScrollListener(mOnScrollListener);
    }

    /**
     * One listener serves both zoom bars. A drag first decides its intent: if its first move stays
     * within an eighth of max from the start, it zooms the time bar; otherwise the bar snaps back.
     * With max 80 starting at 40, a first move to 45 zooms, one to 55 resets to 40.
     */
    public final void initSeekBar() {
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {

            public int startProgress;
            public Boolean isVertical;

            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    if (isVertical == null) {
                        isVertical = Math.abs(progress - startProgress) < bar.getMax() / 8;
                    }
                    if (isVertical) {
                        bar.setThumb(CloudPlaybackPlugin.this.getResources().getDrawable(R.drawable.image_slide_vertical_sel));
                        // The bar's tag_key_flag Boolean picks the landscape time bar when true;
                        // the tag_key_value Double is the base of the exponential scale.
                        HistoryTimeBar view = ((Boolean) bar.getTag(R.id.tag_key_flag))
                                ? mLandscapeViewHolder.mHistoryTimeBar : mPortraitViewHolder.mHistoryTimeBar;
                        // Factor is maxFactor times base to the power of progress: with a max
                        // factor of 3600, a base of 0.5 and progress 2 it is 900; the time bar is
                        // rescrolled to mPlayTime only when the factor changes.
                        int timeUnit = (int) (view.getMaxFactor() * Math.pow((Double) bar.getTag(R.id.tag_key_value), progress));
                        if (timeUnit != view.getFactor()) {
                            view.setFactor(timeUnit);
                            scrollHistoryTo(mPlayTime, false);
                        }
                    } else {
                        bar.setThumb(CloudPlaybackPlugin.this.getResources().getDrawable(R.drawable.image_slide_vertical_normal));
                        bar.setProgress(startProgress);
                    }
                }
            }

            // Resets the intent so each new drag decides again between zooming and snapping back.
            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                isVertical = null;
                startProgress = bar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                bar.setThumb(CloudPlaybackPlugin.this.getResources().getDrawable(R.drawable.image_slide_vertical_normal));
            }
        };

        mPortraitViewHolder.mZoomBar.setOnSeekBarChangeListener(listener);
        mLandscapeViewHolder.mZoomBar.setOnSeekBarChangeListener(listener);
    }

    /**
     * Starts the portrait help button in its off state.
     */
    public final void setHelpButtonStatus() {
        mPortraitViewHolder.setHelpButtonStatus(false);
    }

    /**
     * Opens the filter popup with the presenter's current filter and alarm status. A filter change
     * logs its event, relabels the help button, stores the filter in the holder and presenter, and
     * reloads the current day from midnight.
     */
    public final void showScreeningDialog() {
        mScreeningPopupWindow = new CloudScreeningPopupWindow(getActivity(),
                getDeviceCameraInfo(),
                getPresenter().getCloudFilterEnum(),
                getPresenter().getAlarmServiceStatus(),
                getDeviceCameraInfo().getSupportFaceService());

        mScreeningPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mScreeningPopupWindow = null;
            }
        });

        mScreeningPopupWindow.setCloudFilterChangeListener(new CloudScreeningPopupWindow.OnCloudFilterChangeListener() {
            @Override
            public void onCloudFilterChangeListener(CloudFilterEnum cloudFilterEnum, boolean isCheck) {
                switch (cloudFilterEnum) {
                    case CLOUD_PERSON_VIDEOS: {
                        HikStat.onEvent(13112);
                        mPortraitViewHolder.mHelpButton.setText(R.string.cloud_has_person);
                        break;
                    }
                    case CLOUD_FACE_VIDEOS: {
                        HikStat.onEvent(13276);
                        mPortraitViewHolder.mHelpButton.setText(R.string.cloud_has_face);
                        break;
                    }
                    case CLOUD_CAR_VIDEOS: {
                        HikStat.onEvent(13278);
                        mPortraitViewHolder.mHelpButton.setText(R.string.cloud_has_car);
                        break;
                    }
                    case CLOUD_PETS_VIDEOS: {
                        HikStat.onEvent(13279);
                        mPortraitViewHolder.mHelpButton.setText(R.string.cloud_has_pets);
                        break;
                    }
                    default: {
                        HikStat.onEvent(13111);
                        mPortraitViewHolder.mHelpButton.setText(R.string.cloud_filter);
                        break;
                    }
                }
                mPortraitViewHolder.setCloudFilterEnum(cloudFilterEnum);
                getPresenter().setCloudFilterEnum(cloudFilterEnum);
                selectTime(mCurrentDate, 0, 0);
            }
        });
        mScreeningPopupWindow.show();
    }

    /**
     * The global flag records that the guide was shown; it is set before showing, so only one load
     * ever shows it.
     */
    public void showCloudVideoInstruction() {
        // 只有第一次才显示
        boolean isFirstCloudInstruction = GlobalVariable.FIRST_CLOUD_VIDEO_INSTRUCTION.get();
        LogUtil.d(TAG, "isFirstCloudInstruction : " + isFirstCloudInstruction);
        if (!isFirstCloudInstruction) {
            if (mInstructionPopupWindow == null) {
                mInstructionPopupWindow = new CloudVideoInstructionPopupWindow(getActivity(), getDeviceCameraInfo());
            }
            HikStat.onEvent(13123);
            GlobalVariable.FIRST_CLOUD_VIDEO_INSTRUCTION.set(true);
            mInstructionPopupWindow.show(mPortraitViewHolder.mHistoryTimeBar);
        }
    }

    /**
     * 显示 Label Video popupwindow
     *
     */
    public void showLabelInstruction() {
        // Skips while the cloud-video guide is showing or in landscape without setting the flag,
        // so the next tick on a labelled recording tries again.
        boolean isFirstLabelInstruction = GlobalVariable.LABEL_VIDEO_INSTRUVTION.get();
        LogUtil.d(TAG, "isFirstLabelInstruction : " + isFirstLabelInstruction + ", isLandscape " + isLandscape());
        if (!isFirstLabelInstruction) {
            if (mInstructionPopupWindow != null && mInstructionPopupWindow.iShowing()) {
                return;
            }
            if (isLandscape()) {
                return;
            }
            if (mLabelInstructionView == null) {
                mLabelInstructionView = new LabelVideoInstructionView(getActivity());
            }
            GlobalVariable.LABEL_VIDEO_INSTRUVTION.set(true);
            // Anchors the label guide to the portrait time bar at the offset the bar reports for
            // its label row.
            mLabelInstructionView.show(mPortraitViewHolder.mHistoryTimeBar,mPortraitViewHolder.mHistoryTimeBar.getLabelBottomMerginTop() );
        }
    }

    /**
     * Also called on each load and before fullscreen changes, so the guide does not stay over a
     * changed layout.
     */
    public void dismissInstructionPopupWindow() {
        if (mInstructionPopupWindow != null) {
            mInstructionPopupWindow.dismiss();
            mInstructionPopupWindow = null;
        }
    }

    public void dismissLabelInstructionView() {
        if (mLabelInstructionView != null) {
            mLabelInstructionView.dismiss();
            mLabelInstructionView = null;
        }
    }

    /**
     * Stops playback, empties the list and both time bars, then loads the date at hour:minute.
     * loadCloudVideosFor sets mPlayTime to that moment; midnight is non-zero, so displayCloudVideo
     * later positions and seeks there instead of auto-selecting the first recording.
     */
    public final void selectTime(final Date date, final int hour, final int minute) {
        stopPlaybackFor();

        // 重置列表数据
        mActivityCloudFiles.clear();
        // Both adapters are told before the reload so neither binds positions from the cleared
        // list.
        mPortraitAdapter.notifyDataSetChanged();
        mLandscapeAdapter.notifyDataSetChanged();
        mLandscapeViewHolder.mHistoryTimeBar.setCloudFile(new ArrayList<CloudFile>());
        mPortraitViewHolder.mHistoryTimeBar.setCloudFile(new ArrayList<CloudFile>());

        mPortraitViewHolder.mIndicatorView.setVisibility(View.GONE);
        mPortraitViewHolder.mTimeTextView.setVisibility(View.VISIBLE);

        Calendar startTimePlayback = Calendar.getInstance(Locale.getDefault());
        startTimePlayback.setTime(date);
        startTimePlayback.set(Calendar.HOUR_OF_DAY, hour);
        startTimePlayback.set(Calendar.MINUTE, minute);
        startTimePlayback.set(Calendar.SECOND, 0);
        // The relay gets a search with only the date set and marked done; displayCloudVideo
        // replaces it with one holding the day's files.
        mRemoteFileSearch = new RemoteFileSearch();
        mRemoteFileSearch.setCurrentDate(startTimePlayback);
        mRemoteFileSearch.setSearchDone(true);
        getPlaybackRelay().setRemoteFileSearch(mRemoteFileSearch);
        LogUtil.d(TAG + "  selectTime : ", EZDateFormat.format("yyyy-MM-dd HH:mm:ss", startTimePlayback));

        loadCloudVideosFor(startTimePlayback.getTimeInMillis());
    }

    /**
     * The click body lives in onClick_aroundBody0; this method packs the plugin, view and join
     * point into a closure and hands it to the interceptor's click hook.
     */
    @Override
    public void onClick(View v) {
        // 点击逻辑经由用户行为拦截器执行
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, joinPoint};
            interceptor.hookOnClick(new CloudPlaybackPlugin$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Static so the interceptor's closure can call it with the plugin passed in; every branch
     * reaches the plugin through that parameter.
     */
    public static final void onClick_aroundBody0(final CloudPlaybackPlugin plugin, View v, JoinPoint joinPoint) {
        final int id = v.getId();
        if (id == R.id.play_button) {
            // PLAY (still starting) stops; PLAYING at 1x pauses and at other speeds drops back to
            // 1x; STOP or ENCRY resets to 1x and plays; PAUSE resumes.
            switch (plugin.getPlaybackRelay().getPlaybackStatus()) {
                case PLAY: {
                    plugin.stopPlaybackFor();
                    break;
                }
                case PLAYING: {
                    if (plugin.getPlaybackRelay().getPlaybackSpeed() == PlaybackSpeedEnum.PLAY_RATE_0) {
                        plugin.togglePlaybackFor();
                    } else {
                        plugin.adjustSpeed(PlaybackSpeedEnum.PLAY_RATE_0);
                    }
                    break;
                }
                case ENCRY:
                case STOP: {
                    plugin.getPlaybackRelay().adjustPlaySpeed(PlaybackSpeedEnum.PLAY_RATE_0);
                    // With a selection, plays it from its start; with only a position, seeks there
                    // unless it is at or past the end, in which case the latest recording
                    // restarts; with neither, the latest recording plays.
                    if (plugin.mSelectedCloudFile != null) {
                        plugin.playCloudFile(plugin.mSelectedCloudFile, 0);
                    } else if (plugin.mPlayTime > 0) {
                        if (plugin.mPlayTime >= plugin.mLatestStopTime) {
                            List<CloudFile> cloudFileList = plugin.mPortraitViewHolder.mHistoryTimeBar.getCloudFileList();
                            CloudFile latestCloudFile = cloudFileList.get(cloudFileList.size() - 1);
                            plugin.playCloudFile(latestCloudFile, 0);
                        } else {
                            plugin.seekPlaybackFor(plugin.mPlayTime);
                        }
                    } else {
                        List<CloudFile> cloudFileList = plugin.mPortraitViewHolder.mHistoryTimeBar.getCloudFileList();
                        CloudFile latestCloudFile = cloudFileList.get(cloudFileList.size() - 1);
                        plugin.playCloudFile(latestCloudFile, 0);
                    }
                    break;
                }
                case PAUSE: {
                    plugin.getPlaybackRelay().resumePlayback();
                    break;
                }
                default: {
                    break;
                }
            }
            // Refreshed here because pause, stop and speed changes report back through callbacks
            // later.
            plugin.updatePlayButtonState();
        } else if (id == R.id.speed_text) {
            if (plugin.mSpeedPopupWindow != null) {
                plugin.mSpeedPopupWindow.dismiss();
            }
            plugin.mSpeedPopupWindow = null;
            PlaybackSpeedEnum speedEnum = plugin.getPlaybackRelay().getPlaybackSpeed();
            if (plugin.mHistorySpeedDialog == null) {
                plugin.mHistorySpeedDialog = new HistorySpeedDialog(plugin.getActivity(), speedEnum, new PlaybackSpeedEnum[]{
                        PlaybackSpeedEnum.PLAY_RATE_0,
                        PlaybackSpeedEnum.PLAY_RATE_4,
                        PlaybackSpeedEnum.PLAY_RATE_8,
                        PlaybackSpeedEnum.PLAY_RATE_16,
                        PlaybackSpeedEnum.PLAY_RATE_32}, plugin.isLandscape());
                plugin.mHistorySpeedDialog.setOnHistorySpeedItemClickListener(new HistorySpeedDialog.OnHistorySpeedItemClickListener() {
                    @Override
                    public void onSpeedItemClickListener(PlaybackSpeedEnum playbackSpeedEnum) {
                        plugin.mHistorySpeedDialog.dismiss();
                        plugin.mHistorySpeedDialog = null;
                        plugin.adjustSpeed(playbackSpeedEnum);
                    }
                });
                plugin.mHistorySpeedDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        plugin.mHistorySpeedDialog = null;
                    }
                });
                plugin.mHistorySpeedDialog.show();
            }
        } else if (id == R.id.landscape_more_button) {
            plugin.mLandscapeViewHolder.showLandScapeMoreLayout();
        } else if (id == R.id.capture_button) {
            // Capture happens only after the external storage permission is granted; the other
            // permission outcomes do nothing.
            plugin.requestPermission(plugin.getActivity(), new PermissionHelper.PermissionListener() {
                @Override
                public void permissionGranted(int requestCode) {
                    plugin.getPlaybackRelay().capture();
                }

                @Override
                public void permissionDenied(int requestCode) {
                }

                @Override
                public void permissionRationale(int requestCode) {
                }

                @Override
                public void permissionCancel(int requestCode) {
                }

                @Override
                public void permissionSetting(int requestCode) {
                }
            });
        } else if (id == R.id.record_button) {
            // Reads the Boolean tag the recording callbacks maintain: true stops the recording,
            // false asks for storage permission and then starts one.
            boolean isRecord = (Boolean) v.getTag(R.id.tag_key_value);
            if (isRecord) {
                plugin.getPlaybackRelay().stopRecord();
            } else {
                plugin.requestPermission(plugin.getActivity(), new PermissionHelper.PermissionListener() {
                    @Override
                    public void permissionGranted(int requestCode) {
                        plugin.getPlaybackRelay().startRecord();
                    }

                    @Override
                    public void permissionDenied(int requestCode) {
                    }

                    @Override
                    public void permissionRationale(int requestCode) {
                    }

                    @Override
                    public void permissionCancel(int requestCode) {
                    }

                    @Override
                    public void permissionSetting(int requestCode) {
                    }
                });
            }
        } else if (id == R.id.help_button) {
            HikStat.onEvent(13056);
            // With the alarm service flag set, the filter popup opens; otherwise the help screen
            // opens with cloud-playback mode and the camera's serial and channel.
            if (plugin.mAlarmServiceEnabled) {
                plugin.showScreeningDialog();
            } else {
                Intent intent = new Intent(plugin.getActivity(), TimeRollerHelpActivity.class);
                intent.putExtra("com.videogo.EXTRA_CLOUD_PLAYBACK", true);
                intent.putExtra("com.videogo.EXTRA_DEVICE_ID", plugin.getDeviceCameraInfo().getDeviceSerial());
                intent.putExtra("com.videogo.EXTRA_CHANNEL_NO", plugin.getDeviceCameraInfo().getChannelNo());
                plugin.startActivity(intent);
            }
        } else if (id == R.id.delete_button) {
            // Does nothing without a selection. Confirming clears mCurrentStreamUrl so the next
            // play restarts rather than seeking in the deleted stream; the result arrives in
            // displayDeleteVideoSuccess.
            if (plugin.mSelectedCloudFile == null) {
                return;
            }
            plugin.mPlayViewHolder.mPortraitMoreLayout.setVisibility(View.GONE);
            new EZDialog.Builder(plugin.getActivity())
                    .setMessage(R.string.delete_cloud_file_confirm_prompt)
                    .setPositiveButton(R.string.confirm, 13005, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            plugin.mCurrentStreamUrl = null;
                            plugin.getPresenter().
                                    deleteCloudVideo(plugin.mSelectedCloudFile,
                                            plugin.getDeviceCameraInfo().getDeviceSerial(),
                                            plugin.getDeviceCameraInfo().getChannelNo());
                        }
                    })
                    .setNegativeButton(R.string.cancel, 13006, null)
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                        }
                    }).show();
        } else if (id == R.id.collect_button) {
            // Logs an orientation-specific event, then collects the selected recording if there is
            // one.
            if (plugin.isLandscape()) {
                HikStat.onEvent(13133);
            } else {
                HikStat.onEvent(13132);
            }
            if (plugin.mSelectedCloudFile != null) {
                plugin.mPlayViewHolder.mPortraitMoreLayout.setVisibility(View.GONE);
                plugin.collectFile(plugin.mSelectedCloudFile);
                OblatixLog.log(new CollectSourceEvent(plugin.getDeviceCameraInfo().getDeviceSerial(), plugin.getDeviceCameraInfo().getChannelNo(), 1));
            }
        } else if (id == R.id.download_button) {
            plugin.mPlayViewHolder.mPortraitMoreLayout.setVisibility(View.GONE);
            // With the all-videos filter, downloads by play position with the current FEC modes
            // and picture; with any other filter, downloads the selected recording at mPlayTime.
            if (plugin.getPresenter().getCloudFilterEnum() == CloudFilterEnum.CLOUD_ALL_VIDEOS) {
                String picture = plugin.getPlaybackRelay().getPicture();
                LogUtil.d("TimeSliceCutActivity", "download click  " + plugin.mPlayTime);
                plugin.getPlaybackRelay().download(plugin.getDeviceCameraInfo().getDeviceSerial(),
                        plugin.getDeviceCameraInfo().getChannelNo(), plugin.mPlayTime,
                        plugin.getPlaybackRelay().getFecPlaceMode(), plugin.getPlaybackRelay().getFecCorrectMode(),
                        picture);
            } else {
                plugin.getPlaybackRelay().download(plugin.mSelectedCloudFile, plugin.mPlayTime);
            }
        } else if (id == R.id.share_button) {
            // Needs a selection. Fisheye and vertical-panoramic cameras get a warning toast but
            // continue; recordings longer than 60 s go to the cutting screen in share mode,
            // shorter ones download straight into the share dialog.
            if (plugin.mSelectedCloudFile != null) {
                if (plugin.getDeviceCameraInfo().isSupportFecPlay() || plugin.getDeviceCameraInfo().isSupportVerticalPanoramic()) {
                    plugin.showToast(R.string.share_support_fec_tip);
                }
                String picture = plugin.getPlaybackRelay().getPicture();
                // 超过60s，去裁剪视频
                if (plugin.mSelectedCloudFile.getStopTime() - plugin.mSelectedCloudFile.getStartTime() > 60 * 1000) {
                    Intent intent = new Intent(plugin.getActivity(), TimeSliceCutActivity.class);
                    intent.putExtra("com.videogo.EXTRA_DEVICE_ID", plugin.getDeviceCameraInfo().getDeviceSerial());
                    intent.putExtra("com.videogo.EXTRA_CHANNEL_NO", plugin.getDeviceCameraInfo().getChannelNo());
                    intent.putExtra("com.videogo.EXTRA_CLOUDFILE_INFO", plugin.mPlayTime);
                    intent.putExtra("com.videogo.EXTRA_PICTURE_PATH", picture);
                    intent.putExtra("com.videogo.EXTRA_CLOUD_VIDEO", Parcels.wrap(plugin.mSelectedCloudFile));
                    // Passes the share entry of the cutting screen's index enum as its ordinal.
                    intent.putExtra("com.videogo.EXTRA_INDEX", TimeSliceCutActivity.TimeSliceIndex.SHARE.ordinal());
                    plugin.startActivity(intent);
                } else { // 不超过60s，直接去分享
                    DownloadShareDialog mDownShareDlg = new DownloadShareDialog(plugin.getActivity(), plugin.getDeviceCameraInfo());
                    mDownShareDlg.show();
                    mDownShareDlg.startDownloadVideo(plugin.mSelectedCloudFile);
                }
            }
        } else if (id == R.id.sound_button) {
            // Flips the relay's sound and mirrors the new state on both holders' buttons.
            if (plugin.getPlaybackRelay().isSoundOpen()) {
                plugin.getPlaybackRelay().setSoundOpen(false);
                plugin.mPlayViewHolder.setSoundButton(false);
                plugin.mLandscapeViewHolder.setSoundButton(false);
            } else {
                plugin.getPlaybackRelay().setSoundOpen(true);
                plugin.mPlayViewHolder.setSoundButton(true);
                plugin.mLandscapeViewHolder.setSoundButton(true);
            }
        } else if (id == R.id.fullscreen_button) {
            plugin.dismissInstructionPopupWindow();
            // For a ratio under 1, rotates to the other orientation; otherwise asks the activity
            // to translate the playback view instead.
            if (plugin.isRealRatioLessThanOne()) {
                if(plugin.isLandscape()){
                    plugin.getActivity().screenOrientationPortrait();
                }else{
                    plugin.getActivity().screenOrientationLandscape();
                }
            } else {
                plugin.getActivity().translatorPlaybackView();
            }
        } else if (id == R.id.back_button) {
            if (plugin.isLandscape()) {
                plugin.getActivity().screenOrientationPortrait();
            }
        } else if (id == R.id.panorama_button) {
            // 弹出悬浮窗口，返回选择后的结果
            plugin.getPlaybackRelay().showFecPlayPopupWindow(v, plugin);

        } else if (id == R.id.forward_button) {
            // Steps back 10 s, clamped to the first recording's start: 10:00:05 with the first
            // recording at 10:00:00 gives 09:59:55, clamped to 10:00:00.
            plugin.mPlayTime -= 10 * 1000;
            LogUtil.d("forward_button mPlayTime", EZDateFormat.format("yyyy-MM-dd HH:mm:ss", plugin.mPlayTime));
            if (plugin.mPlayTime < plugin.mPortraitViewHolder.mHistoryTimeBar.getCloudFileList().get(0).getStartTime()) {
                plugin.mPlayTime = plugin.mPortraitViewHolder.mHistoryTimeBar.getCloudFileList().get(0).getStartTime();
            }
            // Locks both forward buttons until a seek or start callback sets the tag back to true.
            plugin.mLandscapeViewHolder.mForwardButton.setTag(R.id.tag_key_forward_video, false);
            plugin.mPortraitViewHolder.mForwardButton.setEnabled(false);
            plugin.mLandscapeViewHolder.mForwardButton.setEnabled(false);
            // Pausing first puts the relay in PAUSE, so seekPlaybackFor seeks inside the stream
            // instead of restarting it.
            if (plugin.getPlaybackRelay().getPlaybackStatus() == PlaybackStatus.PLAYING) {
                plugin.togglePlaybackFor();
            }
            plugin.seekPlaybackFor(plugin.mPlayTime);
            // Moves time bars and list right away instead of waiting for the next tick.
            plugin.refreshPlayPosition(plugin.mPlayTime);
        } else if (id == R.id.time_text) {
            HikStat.onEvent(13055);
            // Rotation stays locked while the calendar is open and is re-evaluated when it
            // dismisses.
            plugin.disableSensorOrientation();
            if (plugin.mCalendarPopupWindow != null) {
                plugin.mCalendarPopupWindow.dismiss();
                plugin.mCalendarPopupWindow = null;
            }
            // Rebuilds the calendar each time with the current day and known video days; the
            // picked day is set to midnight before reloading.
            plugin.mCalendarPopupWindow = new CalendarCloudPopupWindow(plugin.getActivity(), plugin.getActivity()
                    .getWindow().getDecorView(), 0, plugin.mCurrentDate, plugin.getDeviceCameraInfo(),false);
            plugin.mCalendarPopupWindow.setItemVideoDays(plugin.mVideoSpaceHelper.getVideoDays());
            plugin.mCalendarPopupWindow.setOnCalendarSelectDayClickListener(new OnCalendarSelectDayClickListener() {
                @Override
                public void onCalendarSelectDayClickListener(PopupWindow popupWindow, Date date, int hour, int minute) {
                    popupWindow.dismiss();
                    Calendar calendar = Calendar.getInstance(Locale.getDefault());
                    calendar.setTime(date);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    plugin.mCurrentDate = calendar.getTime();
                    plugin.selectTime(plugin.mCurrentDate, 0, 0);
                }

                @Override
                public void OnDismissListener() {
                    plugin.refreshSensorOrientation();
                }
            });
        } else if (id == R.id.playback_time_left_iv) {
            // Moves back one day; the left arrow is disabled when beforeTo reports the new day,
            // and the right arrow is re-enabled.
            plugin.mCurrentDate = plugin.mPortraitViewHolder.mTimeTextView.reduceDate(plugin.mCurrentDate, -1);
            plugin.mPortraitViewHolder.mTimeTextView.setLeftViewEnable(!plugin.mPortraitViewHolder.mTimeTextView.beforeTo(plugin.mCurrentDate));
            plugin.mPortraitViewHolder.mTimeTextView.setRightViewEnable(true);
            plugin.mPortraitViewHolder.mTimeTextView.setText(EZDateFormat.format(plugin.getActivity().getString(R.string.chinese_Md), plugin.mCurrentDate));
            plugin.selectTime(plugin.mCurrentDate, 0, 0);
        } else if (id == R.id.playback_time_right_iv) {
            // Moves forward one day; the right arrow is disabled when compareTo reports the new
            // day, and the left arrow is re-enabled.
            plugin.mCurrentDate = plugin.mPortraitViewHolder.mTimeTextView.reduceDate(plugin.mCurrentDate, 1);
            plugin.mPortraitViewHolder.mTimeTextView.setRightViewEnable(!plugin.mPortraitViewHolder.mTimeTextView.compareTo(plugin.mCurrentDate));
            plugin.mPortraitViewHolder.mTimeTextView.setLeftViewEnable(true);
            plugin.mPortraitViewHolder.mTimeTextView.setText(EZDateFormat.format(plugin.getActivity().getString(R.string.chinese_Md), plugin.mCurrentDate));
            plugin.selectTime(plugin.mCurrentDate, 0, 0);
        } else if (id == R.id.portrait_more_button) {
            if (plugin.mPlayViewHolder.mPortraitMoreLayout.getVisibility() == View.GONE) {
                plugin.mPlayViewHolder.mPortraitMoreLayout.setVisibility(View.VISIBLE);
            } else {
                plugin.mPlayViewHolder.mPortraitMoreLayout.setVisibility(View.GONE);
            }
        } else if (id == R.id.playback_cloudspace) {
            HikStat.onEvent(13301);
            // 进入到云空间详情页
            plugin.getDeviceCameraInfo().openCloudSpacePage(plugin.getActivity());
        }
    }

    /**
     * Collects a one-item list into a collection named after the device, using the recording's
     * storage version; the outcome arrives in displayCollectVideoSuccess or
     * displayCollectVideoFailed.
     */
    public final void collectFile(CloudFile cloudFile) {
        List<CloudFile> list = new ArrayList<>();
        list.add(cloudFile);
        getPresenter().
                collectCloudVideo(getDeviceCameraInfo().getDeviceSerial(), getDeviceCameraInfo().getChannelNo(), getCollectionName(),
                        cloudFile.getStorageVersion(), list);
    }

    /**
     * Keeps the first 40 characters of the device name before adding the localized suffix: a
     * 50-character name is cut to 40.
     */
    public final String getCollectionName() {
        String name = getDeviceCameraInfo().getName();
        if (name.length() > 40) {
            name = name.substring(0, 40);
        }
        return name + getActivity().getString(R.string.cloud_space_souce_type_video);
    }

    /**
     * Closes dialogs, guides and zoom mode, then waits 500 ms for the new layout before scrolling
     * both time bars to mPlayTime and the list to the target kept on the holder of the orientation
     * being left.
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        if (mHistorySpeedDialog != null && mHistorySpeedDialog.isShowing()) {
            mHistorySpeedDialog.dismiss();
            mHistorySpeedDialog = null;
        }
        if (mScreeningPopupWindow != null && mScreeningPopupWindow.isShowing()) {
            mScreeningPopupWindow.dismiss();
        }
        updateWindowSize();
        if (mInstructionPopupWindow != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                dismissInstructionPopupWindow();
            }
        }
        dismissLabelInstructionView();
        mPortraitViewHolder.setZoomMode(false);
        mLandscapeViewHolder.setZoomMode(false);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollHistoryTo(mPlayTime, false);
                LogUtil.d(TAG + "onConfigurationChanged", EZDateFormat.format("HH:mm:ss", mPlayTime) + ",portraitViewHolder:" + mPortraitViewHolder.mHistoryTimeBar + ",mLandscapeViewHolder:" + mLandscapeViewHolder.mHistoryTimeBar);
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    scrollCloudListView(mPortraitViewHolder.mTargetScrollPosition, mPortraitViewHolder.mTargetScrollOffset);
                } else {
                    scrollCloudListView(mLandscapeViewHolder.mTargetScrollPosition, mLandscapeViewHolder.mTargetScrollOffset);
                }
            }
        }, 500);
    }

    /**
     * 当前选中的云视频是否带有标签
     */
    public final boolean isSelectedFileLabeled() {
        // True only when a recording is selected and its label list is non-empty; updatePlayTime
        // uses it to offer the label guide.
        if (mSelectedCloudFile == null) {
            return false;
        }
        List<CloudLabel> labelList = mSelectedCloudFile.getLabelList();
        if (labelList == null || labelList.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Removes the tick in every case; PLAYING pauses, PLAY stops, and other states change nothing.
     */
    public final void togglePlaybackFor() {
        mHandler.removeMessages(MyHandler.PLAYSTATUS_CHECK);
        if (getPlaybackRelay().getPlaybackStatus() == PlaybackStatus.PLAYING) {
            getPlaybackRelay().pausePlayback();
        } else if (getPlaybackRelay().getPlaybackStatus() == PlaybackStatus.PLAY) {
            stopPlaybackFor();
        }
    }

    /**
     * Removes the tick before stopping so no update runs against a stopped stream.
     */
    public final void stopPlaybackFor() {
        mHandler.removeMessages(MyHandler.PLAYSTATUS_CHECK);
        getPlaybackRelay().stopPlayback();
    }

    /**
     * Clears the selection and sets mPlayTime before the presenter request, so displayCloudVideo
     * decides its branch from this start time; shows the loading state and the day text meanwhile.
     */
    public final void loadCloudVideosFor(long startTime) {
        mSelectedIndex = -1;
        mSelectedCloudFile = null;
        mPlayTime = startTime;
        dismissInstructionPopupWindow();
        mPortraitViewHolder.mHistoryTimeBar.setCurrentDate(EZDateFormat.format("yyyy/MM/dd", mCurrentDate));
        mLandscapeViewHolder.mHistoryTimeBar.setCurrentDate(EZDateFormat.format("yyyy/MM/dd", mCurrentDate));
        mPortraitViewHolder.showLoading();
        mPortraitViewHolder.mTimeTextView.setText(EZDateFormat.format(getActivity().getString(R.string.chinese_Md), mCurrentDate));
        getPresenter().loadCloudVideo(getDeviceCameraInfo().getDeviceSerial(), getDeviceCameraInfo().getChannelNo(), EZDateFormat.format("yyyy-MM-dd", mCurrentDate), mInitialCloudFile);
        updateControlButtons();
    }

    /**
     * The time bars take cloudFileList, while newFileList is appended to the thumbnail list; the
     * last element of cloudFileList is read in both branches, so it must be non-empty.
     */
    @Override
    public void displayCloudVideo(List<CloudFile> cloudFileList, List<CloudFile> newFileList) {
        mPortraitViewHolder.dismissLoadLayout();
        mActivityCloudFiles.addAll(newFileList);
        mPortraitViewHolder.mHistoryTimeBar.setCloudFile(cloudFileList);
        mLandscapeViewHolder.mHistoryTimeBar.setCloudFile(cloudFileList);
        mPortraitAdapter.notifyDataSetChanged();
        mLandscapeAdapter.notifyDataSetChanged();
        // With a position, selects the recording containing it without playing, jumps the list
        // there or to the nearest gap, then seeks to the position; without a position, the branch
        // below selects and plays a recording.
        if (mPlayTime > 0) {
            if (mActivityCloudFiles.size() > 0) {
                mLandscapeViewHolder.mCloudListView.setVisibility(View.VISIBLE);
                mPortraitViewHolder.mCloudListView.setVisibility(View.VISIBLE);
                for (int i = 0; i < mActivityCloudFiles.size(); i++) {
                    CloudFile cloudFile = mActivityCloudFiles.get(i);
                    if (cloudFile.getStartTime() <= mPlayTime
                            && cloudFile.getStopTime() >= mPlayTime) {
                        selectCloudVideo(i, 2, false);
                        break;
                    }
                }
                if (mSelectedCloudFile == null) {
                    for (int i = 0; i < mActivityCloudFiles.size(); i++) {
                        if (i == 0) {
                            if (mActivityCloudFiles.get(0).getStartTime() > mPlayTime) {
                                scrollCloudListView(0, 0, false);
                                break;
                            }
                        } else if (i == mActivityCloudFiles.size() - 1) {
                            if (mActivityCloudFiles.get(mActivityCloudFiles.size() - 1).getStopTime() < mPlayTime) {
                                scrollCloudListView(mActivityCloudFiles.size() - 1, 1, false);
                                break;
                            }
                        } else {
                            CloudFile lastCloudFile = mActivityCloudFiles.get(i - 1);
                            CloudFile currentCloudFile = mActivityCloudFiles.get(i);
                            CloudFile nextCloudFile = mActivityCloudFiles.get(i + 1);
                            if (lastCloudFile.getStopTime() < mPlayTime && currentCloudFile.getStartTime() > mPlayTime) {
                                scrollCloudListView(i - 1, 1, false);
                                break;
                            } else if (currentCloudFile.getStopTime() < mPlayTime && nextCloudFile.getStartTime() > mPlayTime) {
                                scrollCloudListView(i, 1, false);
                                break;
                            }
                        }
                    }
                }
            } else {
                // With no thumbnails, the position resets to 0 and both lists are hidden before
                // the seek.
                mPlayTime = 0;
                mLandscapeViewHolder.mCloudListView.setVisibility(View.GONE);
                mPortraitViewHolder.mCloudListView.setVisibility(View.GONE);
            }
            scrollHistoryTo(mPlayTime, true);
            mRemoteFileSearch = new RemoteFileSearch();
            mRemoteFileSearch.setCloudFiles(cloudFileList);
            mRemoteFileSearch.setSearchDone(true);

            Calendar startTimePlayback = Calendar.getInstance(Locale.getDefault());
            startTimePlayback.setTime(mCurrentDate);
            mRemoteFileSearch.setCurrentDate(startTimePlayback);

            getPlaybackRelay().setRemoteFileSearch(mRemoteFileSearch);
            // This branch leaves the latest stop time unclamped; the no-position branch clamps it
            // to the search's day end.
            mLatestStopTime = cloudFileList.get(cloudFileList.size() - 1).getStopTime();
            seekPlaybackFor(mPlayTime);
            mPortraitViewHolder.mIndicatorView.setVisibility(View.VISIBLE);
            mPortraitViewHolder.mTimeTextView.setVisibility(View.VISIBLE);
            String time = EZDateFormat.format(getActivity().getString(R.string.chinese_MdHHmmss), mPlayTime);
            mPortraitViewHolder.mTimeTextView.setText(time);
        } else {
            mRemoteFileSearch = new RemoteFileSearch();
            mRemoteFileSearch.setCloudFiles(cloudFileList);
            mRemoteFileSearch.setSearchDone(true);
            Calendar startTimePlayback = Calendar.getInstance(Locale.getDefault());
            startTimePlayback.setTime(mCurrentDate);
            mRemoteFileSearch.setCurrentDate(startTimePlayback);

            getPlaybackRelay().setRemoteFileSearch(mRemoteFileSearch);
            mLatestStopTime = cloudFileList.get(cloudFileList.size() - 1).getStopTime();
            // Clamps to the day end so a recording that runs past midnight does not extend
            // playback into the next day.
            mLatestStopTime = mLatestStopTime > mRemoteFileSearch.getCurrentDayEnd().getTimeInMillis() ? mRemoteFileSearch.getCurrentDayEnd().getTimeInMillis() : mLatestStopTime;
            mPortraitViewHolder.mIndicatorView.setVisibility(View.VISIBLE);
            mPortraitViewHolder.mTimeTextView.setVisibility(View.VISIBLE);

            if (mActivityCloudFiles.size() > 0) {
                mLandscapeViewHolder.mCloudListView.setVisibility(View.VISIBLE);
                mPortraitViewHolder.mCloudListView.setVisibility(View.VISIBLE);
                if (mInitialCloudFile != null) {
                    // When the relay's compareSpeedTo against normal speed returns true, the
                    // initial recording is skipped and the first item plays instead; either way
                    // mInitialCloudFile is used once.
                    if (getPlaybackRelay().getPlaybackSpeed().compareSpeedTo(PlaybackSpeedEnum.PLAY_RATE_0)) {
                        selectCloudVideo(0, 2, true);
                        scrollHistoryTo(mActivityCloudFiles.get(0).getStartTime(), true);
                    } else {
                        selectCloudVideo(mInitialCloudFile, 2, true);
                        scrollHistoryTo(mInitialCloudFile.getStartTime(), true);
                    }
                    mInitialCloudFile = null;
                } else {
                    selectCloudVideo(0, 2, true);
                    scrollHistoryTo(mActivityCloudFiles.get(0).getStartTime(), true);
                }
            } else {
                mLandscapeViewHolder.mCloudListView.setVisibility(View.GONE);
                mPortraitViewHolder.mCloudListView.setVisibility(View.GONE);
                scrollHistoryTo(mPlayTime, true);
                seekPlaybackFor(mPlayTime);
            }
        }
        // Posted so the listener is added after the scrolls above run; otherwise those
        // programmatic scrolls would rewrite the time text and request details as if the user had
        // scrolled.
        mPortraitViewHolder.mTimeTextView.post(new Runnable() {
            @Override
            public void run() {
                // 列表定位完成后再添加滚动监听
                mPortraitViewHolder.mCloudListView.addOnScrollListener(CloudPlaybackPlugin.this.mCloudListScrollListener);
                mLandscapeViewHolder.mCloudListView.addOnScrollListener(CloudPlaybackPlugin.this.mCloudListScrollListener);
            }
        });

        // Buttons, rotation and the one-time guide are refreshed once the list and time bars
        // reflect the new data.
        updateControlButtons();
        refreshSensorOrientation();
        showCloudVideoInstruction();
    }

    @Override
    public void displayCloudVideoDetail(List<CloudFile> detailList) {
        if (mActivityCloudFiles != null && detailList != null) {
            for (int i = 0; i < mActivityCloudFiles.size(); i++) {
                CloudFile cloudFile = mActivityCloudFiles.get(i);
                Iterator<CloudFile> iterator = detailList.iterator();
                while (iterator.hasNext()) {
                    CloudFile detailFile = iterator.next();
                    if (cloudFile.getKey().equals(detailFile.getKey())) {
                        cloudFile.copy(detailFile);
                        iterator.remove();
                        break;
                    }
                }
            }
            mPortraitAdapter.notifyDataSetChanged();
            mLandscapeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shared by both lists. While not playing, onScrolled shows the time under the list's centre;
     * onScrollStateChanged starts playback after a drag settles and loads details around the
     * visible area.
     */
    public RecyclerView.OnScrollListener mCloudListScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Returns while playing, because playback itself scrolls the list and the time text is
            // then driven by refreshPlayPosition.
            if (getPlaybackRelay().getPlaybackStatus() == PlaybackStatus.PLAYING || mActivityCloudFiles.size() <= 0) {
                return;
            }
            int centerPos = recyclerView.getWidth() / 2;
            int pos = 0;
            double offset = 0;
            for (int i = recyclerView.getChildCount() - 1; i > -1; --i) {
                View view = recyclerView.getChildAt(i);
                if (centerPos >= view.getLeft()) {
                    pos = recyclerView.getChildLayoutPosition(view);
                    offset = (double) (centerPos - view.getLeft()) / (double) view.getWidth();
                    break;
                }
            }
            CloudFile cloudFile = mActivityCloudFiles.get(pos);

            long startTime = cloudFile.getStartTime();
            long stopTime = cloudFile.getStopTime();
            // Same centre-to-time mapping as DelayRecyclebarScroll: offset 0.25 into a 10:00:00 to
            // 10:01:00 recording shows 10:00:15.
            long playTime = startTime + (long) ((stopTime - startTime) * offset);
            String time = EZDateFormat.format(getActivity().getString(R.string.chinese_MdHHmmss), playTime);
            mPortraitViewHolder.mTimeTextView.setText(time);
            if (mLandscapeViewHolder.mTimeTextView.getVisibility() == View.VISIBLE) {
                String HHmmss = EZDateFormat.format(getActivity().getString(R.string.chinese_HHmmss), playTime);
                mLandscapeViewHolder.mTimeTextView.setText(HHmmss);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LogUtil.d("onScrollStateChanged", "recyclerView newState " + newState);
            // A settle after the delayed message switched the list into drag mode plays from where
            // it stopped.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && (Boolean) recyclerView.getTag(R.id.tag_key_play_drag)) {
                new DelayRecyclebarScroll(recyclerView).run();
            }
            // Only the list whose tag_key_flag Boolean matches the current orientation requests
            // details. Example: first visible 30 with 6 children gives centre 33, start 13, and
            // items 13 to 52 if the list is that long.
            if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    ((Boolean) recyclerView.getTag(R.id.tag_key_flag)).booleanValue() == isLandscape()) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstItemPosition != RecyclerView.NO_POSITION) {
                    int itemCount = layoutManager.getChildCount();
                    int viewPosition = firstItemPosition + (itemCount / 2);
                    // 加载中间位置前后各20项的详情
                    int fetchSize = 20;
                    int offset = Math.max(0, viewPosition - fetchSize);
                    List<CloudFile> scrollFileList = new ArrayList<>();
                    for (int i = offset; i < Math.min(mActivityCloudFiles.size(), offset + fetchSize * 2); i++) {
                        scrollFileList.add(mActivityCloudFiles.get(i));
                    }
                    getPresenter().loadCloudVideoDetail(getDeviceCameraInfo().getDeviceSerial(), getDeviceCameraInfo().getChannelNo(), scrollFileList);
                }
            }
        }
    };

    @Override
    public void hasVideoDaysSuccess(List<ItemVideoDay> itemVideoDays) {
        mVideoSpaceHelper.setVideoDays(itemVideoDays);
        if (mCalendarPopupWindow != null && mCalendarPopupWindow.isShowing()) {
            mCalendarPopupWindow.setItemVideoDays(itemVideoDays);
        }
    }

    /**
     * When the relay is neither PLAYING nor PAUSE, or the presenter says a restart is needed, it
     * stops and starts a new stream from playTime to the containing section's end, or to
     * mLatestStopTime when no section is found. Otherwise it seeks inside the running stream.
     */
    public final void seekPlaybackFor(long playTime) {
        boolean isReStartPlay = getPresenter().isRestartPlay(playTime);
        if ((getPlaybackRelay().getPlaybackStatus() != PlaybackStatus.PLAYING &&
                getPlaybackRelay().getPlaybackStatus() != PlaybackStatus.PAUSE) ||
                isReStartPlay) {
            stopPlaybackFor();
            CloudTimeSection cloudTimeSection = getPresenter().getCurrentCloudFiles(playTime);
            long stopTime;
            if(cloudTimeSection == null){
                stopTime = mLatestStopTime;
            }else{
                stopTime = cloudTimeSection.getEndTime();
            }
            // A time at or past the last recording's end never starts a stream; it parks the
            // screen at the end and shows the no-record message.
            if (playTime >= mLatestStopTime) {
                handlePlayComplete();
                getPlaybackRelay().displayPlayFailed(getContext().getText(R.string.remoteplayback_norecordfile), false);
                updateButtonsDisabled();
            } else {
                getPlaybackRelay().startPlayback(playTime, stopTime, getActivity().getQualityEnum());
            }
        } else {
            if (playTime >= mLatestStopTime) {
                stopPlaybackFor();
                handlePlayComplete();
                getPlaybackRelay().displayPlayFailed(getContext().getText(R.string.remoteplayback_norecordfile), false);
                updateButtonsDisabled();
            } else {
                mHandler.removeMessages(MyHandler.PLAYSTATUS_CHECK);
                getPlaybackRelay().seekCloudPlayback(playTime);
                LogUtil.d(TAG, "seekCloudPlayback " + playTime);
            }
        }
    }

    /**
     * Seeks inside the running stream when it is PLAYING or PAUSE, its URL equals the selected
     * file's, and no restart is needed; otherwise it restarts. In both paths a playTime of 0 means
     * the recording's start.
     */
    public final void playCloudFile(CloudFile cloudFile, long playTime) {
        boolean isReStartPlay = getPresenter().isRestartPlay(playTime);

        if ((getPlaybackRelay().getPlaybackStatus() == PlaybackStatus.PLAYING ||
                getPlaybackRelay().getPlaybackStatus() == PlaybackStatus.PAUSE)
                && mCurrentStreamUrl != null && mSelectedCloudFile != null && mCurrentStreamUrl.equals(mSelectedCloudFile.getStreamUrl())
                && !isReStartPlay) {
            if (playTime == 0) {
                playTime = cloudFile.getStartTime();
            }
            if (playTime >= mLatestStopTime) {
                stopPlaybackFor();
                handlePlayComplete();
                getPlaybackRelay().displayPlayFailed(getContext().getText(R.string.remoteplayback_norecordfile), false);
                updateButtonsDisabled();
            } else {
                mHandler.removeMessages(MyHandler.PLAYSTATUS_CHECK);
                getPlaybackRelay().seekCloudPlayback(playTime);
                LogUtil.d(TAG, "seekCloudPlayback " + playTime);
            }
        } else {
            stopPlaybackFor();
            // Before restarting, shows the recording's cover in the play area unless the camera
            // supports FEC playback; an unusable cover loads null to clear the previous one.
            if (cloudFile != null) {
                String cloudTimePathUrl = getCoverUrl(cloudFile);
                if (!getDeviceCameraInfo().isSupportFecPlay()) {
                    if (!TextUtils.isEmpty(cloudTimePathUrl)) {
                        mRequestManager.load(new CloudVideoCoverUrl(cloudTimePathUrl))
                                .into(getPlaybackRelay().getPlayCoverView());
                    } else {
                        mRequestManager.load((String) null)
                                .into(getPlaybackRelay().getPlayCoverView());

                    }
                }
            }
            if (playTime == 0) {
                // With no file and no time, playback is asked for time 0, which lies before
                // mLatestStopTime and so goes to startPlayback.
                playTime = cloudFile == null ? 0 : cloudFile.getStartTime();
            }
            CloudTimeSection cloudTimeSection = getPresenter().getCurrentCloudFiles(playTime);
            long stopTime;
            if(cloudTimeSection == null){
                stopTime = mLatestStopTime;
            }else{
                stopTime = cloudTimeSection.getEndTime();
            }

            if (playTime >= mLatestStopTime) {
                handlePlayComplete();
                getPlaybackRelay().displayPlayFailed(getContext().getText(R.string.remoteplayback_norecordfile), false);
                updateButtonsDisabled();
            } else {
                getPlaybackRelay().startPlayback(playTime, stopTime, getActivity().getQualityEnum());
            }
        }
    }

    /**
     * Plays one presenter section from its start to its end time after stopping; a section
     * starting at or past the last recording's end completes instead.
     */
    public final void playSection(CloudTimeSection section) {
        stopPlaybackFor();
        if (section.getStartTime() >= mLatestStopTime) {
            handlePlayComplete();
            getPlaybackRelay().displayPlayFailed(getContext().getText(R.string.remoteplayback_norecordfile), false);
            updateButtonsDisabled();
        } else {
            getPlaybackRelay().startPlayback(section.getStartTime(), section.getEndTime(), getActivity().getQualityEnum());
        }
    }

    public final String getCoverUrl(CloudFile cloudfile) {
        // The password is looked up from the checksum first, so an encrypted recording whose
        // password is unavailable gets no cover URL.
        String checksumStr = getDeviceCameraInfo().getEncryptRemoteListPicPasswd(cloudfile.getChecksum());
        // 没有封面，或加密但无法获取解密密码时不取图
        if (TextUtils.isEmpty(cloudfile.getCoverPic()) || !TextUtils.isEmpty(cloudfile.getChecksum()) && TextUtils.isEmpty(checksumStr)) {
            return null;
        } else {
            return getDeviceCameraInfo().getCloudListItemPicUrl(cloudfile.getCoverPic(), cloudfile.getChecksum(), checksumStr);
        }
    }

    /**
     * 更新播放图标按钮状态
     */
    public final void updatePlayButtonState() {
        // Shows the pause icon when PLAYING at 1x or still starting; at other speeds the play icon
        // shows, matching the play button's click that drops back to 1x. Speed text is the rate
        // string followed by "X".
        boolean isPlay = false;
        if (getPlaybackRelay().getPlaybackStatus() == PlaybackStatus.PLAYING &&
                getPlaybackRelay().getPlaybackSpeed() == PlaybackSpeedEnum.PLAY_RATE_0
                || getPlaybackRelay().getPlaybackStatus() == PlaybackStatus.PLAY) {
            isPlay = true;
        }
        mPortraitViewHolder.mPlayButton.setImageResource(isPlay ?
                R.drawable.icn_pause_video_selector : R.drawable.icn_play_video_selector);

        mLandscapeViewHolder.mPlayButton.setImageResource(isPlay ?
                R.drawable.icn_pause_video_landscape_selector : R.drawable.icn_play_video_landscape_selector);
        String speedText = getPlaybackRelay().getPlaybackSpeed().getPlayRateStr() + "X";
        mPortraitViewHolder.mSpeedTextView.setText(speedText);
        mLandscapeViewHolder.mSpeedTextView.setText(speedText);
    }

    /**
     * The smooth variants pass true as the holder's third argument and the plain
     * scrollCloudListView variants pass false; in both, only the list of the current orientation
     * moves, after its own scroll is stopped.
     */
    public final void smoothScrollCloudListView(int position) {
        smoothScrollCloudListView(position, 0);
    }

    public final void smoothScrollCloudListView(int position, double ratio) {
        smoothScrollCloudListView(position, ratio, true);
    }

    public final void smoothScrollCloudListView(int position, double ratio, boolean animation) {
        LogUtil.d("smoothScrollCloudListView", position + "");
        if (isLandscape()) {
            mLandscapeViewHolder.mCloudListView.stopScroll();
            mLandscapeViewHolder.scrollCloudListView(position, ratio, true, animation);
        } else {
            mPortraitViewHolder.mCloudListView.stopScroll();
            mPortraitViewHolder.scrollCloudListView(position, ratio, true, animation);
        }
    }

    public final void scrollCloudListView(int position) {
        scrollCloudListView(position, 0);
    }

    public final void scrollCloudListView(int position, double ratio) {
        scrollCloudListView(position, ratio, true);
    }

    public final void scrollCloudListView(int position, double ratio, boolean animation) {
        if (isLandscape()) {
            mLandscapeViewHolder.mCloudListView.stopScroll();
            mLandscapeViewHolder.scrollCloudListView(position, ratio, false, animation);
        } else {
            mPortraitViewHolder.mCloudListView.stopScroll();
            mPortraitViewHolder.scrollCloudListView(position, ratio, false, animation);
        }
    }

    /**
     * Moves both time bars so the hidden orientation is already in place after a rotation.
     */
    public final void scrollHistoryTo(long time, boolean animation) {
        if (animation) {
            mPortraitViewHolder.mHistoryTimeBar.smoothScrollTimeTo(time);
            mLandscapeViewHolder.mHistoryTimeBar.smoothScrollTimeTo(time);
        } else {
            mPortraitViewHolder.mHistoryTimeBar.scrollTimeTo(time);
            mLandscapeViewHolder.mHistoryTimeBar.scrollTimeTo(time);
        }
    }

    /**
     * Acts only while PLAYING: adopts the on-screen time when it differs from mPlayTime, offers
     * the label guide, re-posts itself for 500 ms, refreshes buttons, and feeds the snackbar only
     * under the all-videos filter at 1x.
     */
    public final void updatePlayTime() {
        PlaybackStatus playbackStatus = getPlaybackRelay().getPlaybackStatus();
        LogUtil.d(TAG, "updatePlayTime:" + playbackStatus);
        if (playbackStatus == PlaybackStatus.PLAYING) {
            Calendar osdTime = getPlaybackRelay().getOSDTime();
            if (osdTime != null && (mPlayTime == 0 || osdTime.getTimeInMillis() != mPlayTime)) {
                mPlayTime = osdTime.getTimeInMillis();
                refreshPlayPosition(mPlayTime);
            }
            if (isSelectedFileLabeled()) {
                showLabelInstruction();
            }
            mHandler.sendEmptyMessageDelayed(MyHandler.PLAYSTATUS_CHECK, 500);
            updateControlButtons();

            if (getPresenter().getCloudFilterEnum() == CloudFilterEnum.CLOUD_ALL_VIDEOS
                    && getPlaybackRelay().getPlaybackSpeed() == PlaybackSpeedEnum.PLAY_RATE_0) {
                updateSnackbar(mSelectedCloudFile, mPlayTime);
            } else {
                clearSnackbar();
            }
        }
    }

    /**
     * Truncates to whole seconds, 12:00:05.750 becoming 12:00:05.000, then updates the text and
     * time bars and reselects the recording containing the time. At 16x or 32x the list jumps
     * instead of animating.
     */
    public final void refreshPlayPosition(long timeStamp) {
        boolean isMoreThanForR = getPlaybackRelay().getPlaybackSpeed() == PlaybackSpeedEnum.PLAY_RATE_16 || getPlaybackRelay().getPlaybackSpeed() == PlaybackSpeedEnum.PLAY_RATE_32;
        // 精确到秒
        timeStamp = (timeStamp / 1000) * 1000;
        LogUtil.d(TAG + "   updatePlayTime", EZDateFormat.format("HH:mm:ss", timeStamp));
        mPortraitViewHolder.mTimeTextView.setText(EZDateFormat.format(getActivity().getString(R.string.chinese_MdHHmmss), timeStamp));
        scrollHistoryTo(timeStamp, true);
        mSelectedCloudFile = null;
        mSelectedIndex = -1;
        for (int i = 0; i < mActivityCloudFiles.size(); i++) {
            CloudFile cloudFile = mActivityCloudFiles.get(i);
            if (cloudFile.getStartTime() <= timeStamp
                    && cloudFile.getStopTime() >= timeStamp) {
                selectCloudVideo(i, 0, false);
                break;
            }
        }
        if (mSelectedCloudFile != null) {
            long duration = mSelectedCloudFile.getStopTime() - mSelectedCloudFile.getStartTime();
            long wholePlayTime = timeStamp - mSelectedCloudFile.getStartTime();
            LogUtil.d(TAG + "mSelectedIndex : ", mSelectedIndex
                    + "   " + duration + "   " + wholePlayTime);
            final boolean finalIsMoreThanForR = isMoreThanForR;
            final double finalWholePlayTime = (double) wholePlayTime;
            final double finalDuration = (double) duration;
            // Posted so the scroll runs after the adapters redraw the new selection.
            mHandler.post(
                    new Runnable() {
                        @Override
                        public void run() {

                            if (finalIsMoreThanForR) {
                                scrollCloudListView(mSelectedIndex, finalWholePlayTime / finalDuration);
                            } else {
                                smoothScrollCloudListView(mSelectedIndex, finalWholePlayTime / finalDuration);
                            }
                        }
                    });
        } else {
            // Between recordings the list parks at the nearest gap, as in the drag-stop handler,
            // and the adapters redraw the cleared selection.
            for (int i = 0; i < mActivityCloudFiles.size(); i++) {
                if (i == 0) {
                    if (mActivityCloudFiles.get(i).getStartTime() > timeStamp) {
                        scrollCloudListView(0, 0, false);
                        break;
                    }
                } else if (i == mActivityCloudFiles.size() - 1) {
                    if (mActivityCloudFiles.get(mActivityCloudFiles.size() - 1).getStopTime() < timeStamp) {
                        scrollCloudListView(mActivityCloudFiles.size() - 1, 1, false);
                        break;
                    }
                } else {
                    CloudFile lastCloudFile = mActivityCloudFiles.get(i - 1);
                    CloudFile currentCloudFile = mActivityCloudFiles.get(i);
                    CloudFile nextCloudFile = mActivityCloudFiles.get(i + 1);
                    if (lastCloudFile.getStopTime() < timeStamp && currentCloudFile.getStartTime() > timeStamp) {
                        scrollCloudListView(i - 1, 1, false);
                        break;
                    } else if (currentCloudFile.getStopTime() < timeStamp && nextCloudFile.getStartTime() > timeStamp) {
                        scrollCloudListView(i, 1, false);
                        break;
                    }
                }
            }
            mPortraitAdapter.notifyDataSetChanged();
            mLandscapeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Resumes a paused stream first so the speed applies to a running one; if the relay is still
     * stopped or starting afterwards, playback restarts at mPlayTime, or at the latest recording
     * when mPlayTime is at or past the end.
     */
    public final void adjustSpeed(PlaybackSpeedEnum playbackSpeedEnum) {
        if (getPlaybackRelay().getPlaybackStatus() == PlaybackStatus.PAUSE) {
            getPlaybackRelay().resumePlayback();
        }
        getPlaybackRelay().adjustPlaySpeed(playbackSpeedEnum);
        if (getPlaybackRelay().getPlaybackStatus() == PlaybackStatus.STOP
                || getPlaybackRelay().getPlaybackStatus() == PlaybackStatus.PLAY) {
            if (mPlayTime >= mLatestStopTime) {
                List<CloudFile> cloudFileList = mPortraitViewHolder.mHistoryTimeBar.getCloudFileList();
                playCloudFile(cloudFileList.get(cloudFileList.size() - 1), 0);
            } else {
                playCloudFile(mSelectedCloudFile, mPlayTime);
            }
        }
        updateControlButtons();
    }

    /**
     * Swaps the argument for the list's own instance with the same key; when no key matches, the
     * first item at index 0 is selected instead. An empty list does nothing.
     */
    public void selectCloudVideo(@NonNull CloudFile cloudFile, int scrollMode, boolean play) {
        if (mActivityCloudFiles != null && mActivityCloudFiles.size() != 0) {
            int index = -1;
            for (int i = 0; i < mActivityCloudFiles.size(); i++) {
                CloudFile listFile = mActivityCloudFiles.get(i);
                if (cloudFile.getKey().equals(listFile.getKey())) {
                    cloudFile = listFile;
                    index = i;
                    break;
                }
            }
            selectCloudVideo(Math.max(index, 0), index <= -1 ? mActivityCloudFiles.get(0) : cloudFile, scrollMode, play);
        }
    }

    /**
     * Positions outside the list are ignored, so callers can pass the result of a search that
     * found nothing.
     */
    public void selectCloudVideo(int position, int scrollMode, boolean play) {
        if (mActivityCloudFiles != null && position >= 0 && position <= mActivityCloudFiles.size() - 1) {
            selectCloudVideo(position, mActivityCloudFiles.get(position), scrollMode, play);
        }
    }

    /**
     * scrollMode 为 1 时平滑滚动列表，为 2 时直接定位列表
     */
    private void selectCloudVideo(final int index, @NonNull CloudFile cloudFile, final int scrollMode, boolean play) {
        // When the index changes, the relay's current file gets the new index and recording, with
        // its stop time set to mLatestStopTime rather than the recording's own end.
        int oldIndex = mSelectedIndex;
        mSelectedIndex = index;
        mSelectedCloudFile = cloudFile;
        if (oldIndex != mSelectedIndex) {
            RemotePlayBackFile remotePlaybackFile = getPlaybackRelay().getRemotePlaybackFile();
            if (remotePlaybackFile != null) {
                remotePlaybackFile.setIndex(index);
                remotePlaybackFile.setCloudFile(cloudFile);
                Calendar startTime = Calendar.getInstance(Locale.getDefault());
                startTime.setTimeInMillis(cloudFile.getStartTime());
                remotePlaybackFile.setStartTime(startTime);
                Calendar stopTime = Calendar.getInstance(Locale.getDefault());
                stopTime.setTimeInMillis(mLatestStopTime);
                remotePlaybackFile.setStopTime(stopTime);
            }
        }
        updateControlButtons();
        // scrollMode 1 scrolls smoothly, 2 jumps, any other value leaves the list alone; the
        // scroll is posted so it runs after the adapters redraw.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (scrollMode == 1) {
                    smoothScrollCloudListView(index);
                } else if (scrollMode == 2) {
                    scrollCloudListView(index);
                }
            }
        });
        mPortraitAdapter.notifyDataSetChanged();
        mLandscapeAdapter.notifyDataSetChanged();
        // With play set, starts the recording at its start and refreshes the play icon.
        if (play) {
            playCloudFile(mSelectedCloudFile, 0L);
            updatePlayButtonState();
        }
    }

    @Override
    public void setFullScreenMode(boolean fullScreen) {
        super.setFullScreenMode(fullScreen);
        if (fullScreen) {
            mPlayViewHolder.mFullscreenButton.setVisibility(View.GONE);
            mPlayViewHolder.mSoundButton.setVisibility(View.GONE);
            mPlayViewHolder.mFactionLayout.setVisibility(View.GONE);
            mPlayViewHolder.mPortraitMoreLayout.setVisibility(View.GONE);
        } else {
            mPlayViewHolder.mFullscreenButton.setVisibility(View.VISIBLE);
            mPlayViewHolder.mSoundButton.setVisibility(View.VISIBLE);
            mPlayViewHolder.mFactionLayout.setVisibility(View.VISIBLE);
        }
        if (mPlayViewHolder.mCloudExpireLayout.getVisibility() == View.VISIBLE) {
            mPlayViewHolder.mCloudExpireLayout.setVisibility(View.INVISIBLE);
            mPlayViewHolder.mCloudExpireLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPlayViewHolder.refreshExpireLayout();
                }
            }, 300L);
        }
    }

    public final void updateControlButtons() {
        // Every control here needs a non-empty time-bar list; sound, panorama, capture, record and
        // forward also need 1x speed, and the play button is disabled once mPlayTime reaches the
        // last recording's stop time.
        boolean speedIsnotNormal = getPlaybackRelay().getPlaybackSpeed() != PlaybackSpeedEnum.PLAY_RATE_0;
        PlaybackStatus status = getPlaybackRelay().getPlaybackStatus();
        List<CloudFile> cloudFileList = mPortraitViewHolder.mHistoryTimeBar.getCloudFileList();
        //倍速不是1X则停用除播放以外的按钮
        mPlayViewHolder.mSoundButton.setEnabled((!speedIsnotNormal && (cloudFileList != null) && (cloudFileList.size() > 0)));
        mLandscapeViewHolder.mSoundButton.setEnabled((!speedIsnotNormal && (cloudFileList != null) && (cloudFileList.size() > 0)));
        mPlayViewHolder.mPanoramaButton.setEnabled(!speedIsnotNormal && (cloudFileList != null) && (cloudFileList.size() > 0) && status == PlaybackStatus.PLAYING);
        mLandscapeViewHolder.mPanoramaButton.setEnabled(!speedIsnotNormal && (cloudFileList != null) && (cloudFileList.size() > 0) && status == PlaybackStatus.PLAYING);
        mPortraitViewHolder.mCaptureButton.setEnabled(!speedIsnotNormal && (cloudFileList != null) && (cloudFileList.size() > 0) && (status == PlaybackStatus.PLAYING || status == PlaybackStatus.PAUSE));
        mLandscapeViewHolder.mCaptureButton.setEnabled(!speedIsnotNormal && (cloudFileList != null) && (cloudFileList.size() > 0) && (status == PlaybackStatus.PLAYING || status == PlaybackStatus.PAUSE));
        mPortraitViewHolder.mRecordButton.setEnabled(!speedIsnotNormal && (cloudFileList != null) && (cloudFileList.size() > 0) && status == PlaybackStatus.PLAYING);
        mLandscapeViewHolder.mRecordButton.setEnabled(!speedIsnotNormal && (cloudFileList != null) && (cloudFileList.size() > 0) && status == PlaybackStatus.PLAYING);
        mPlayViewHolder.mFullscreenButton.setEnabled((cloudFileList != null) && (cloudFileList.size() > 0));
        //后退按钮
        boolean isCanNextPlay = (Boolean) mLandscapeViewHolder.mForwardButton.getTag(R.id.tag_key_forward_video);
        // Forward needs the Boolean tag to be true and the relay to be neither PLAY nor STOP, so
        // it stays off while a seek or start is in progress.
        mPortraitViewHolder.mForwardButton.setEnabled(isCanNextPlay && !speedIsnotNormal && (cloudFileList != null)
                && (cloudFileList.size() > 0) && status != PlaybackStatus.PLAY && status != PlaybackStatus.STOP);

        mLandscapeViewHolder.mForwardButton.setEnabled(isCanNextPlay && !speedIsnotNormal && (cloudFileList != null)
                && (cloudFileList.size() > 0) && status != PlaybackStatus.PLAY && status != PlaybackStatus.STOP);
        boolean isEnd = (cloudFileList != null) && (cloudFileList.size() > 0) && mPlayTime >= cloudFileList.get(cloudFileList.size() - 1).getStopTime();
        mPortraitViewHolder.mPlayButton.setEnabled((cloudFileList != null) && (cloudFileList.size() > 0) && !isEnd);
        mLandscapeViewHolder.mPlayButton.setEnabled((cloudFileList != null) && (cloudFileList.size() > 0) && !isEnd);
        // The speed text is usable only while PLAYING or PAUSE; updateFileActionButtons then
        // refreshes the file buttons from the same speed and status.
        mPortraitViewHolder.mSpeedTextView.setEnabled((cloudFileList != null) && (cloudFileList.size() > 0) && (status == PlaybackStatus.PLAYING || status == PlaybackStatus.PAUSE));
        mLandscapeViewHolder.mSpeedTextView.setEnabled((cloudFileList != null) &&(cloudFileList.size() > 0) && (status == PlaybackStatus.PLAYING || status == PlaybackStatus.PAUSE));
        updateFileActionButtons();
    }

    /**
     * End-of-playback state: sound, fullscreen, date, and zoom stay enabled, and every playback
     * and file-action control is disabled until the next updateControlButtons.
     */
    public final void updateButtonsDisabled() {
        mPlayViewHolder.mSoundButton.setEnabled(true);
        mLandscapeViewHolder.mSoundButton.setEnabled(true);

        mPlayViewHolder.mPanoramaButton.setEnabled(false);
        mLandscapeViewHolder.mPanoramaButton.setEnabled(false);

        mPortraitViewHolder.mCaptureButton.setEnabled(false);
        mLandscapeViewHolder.mCaptureButton.setEnabled(false);

        mPortraitViewHolder.mRecordButton.setEnabled(false);
        mLandscapeViewHolder.mRecordButton.setEnabled(false);

        mPlayViewHolder.mFullscreenButton.setEnabled(true);

        mPortraitViewHolder.mTimeTextView.setEnabled(true);
        mPortraitViewHolder.mZoomButton.setEnabled(true);
        mLandscapeViewHolder.mZoomButton.setEnabled(true);

        mPortraitViewHolder.mForwardButton.setEnabled(false);
        mLandscapeViewHolder.mForwardButton.setEnabled(false);

        mPortraitViewHolder.mPlayButton.setEnabled(false);
        mLandscapeViewHolder.mPlayButton.setEnabled(false);

        mPortraitViewHolder.mSpeedTextView.setEnabled(false);
        mLandscapeViewHolder.mSpeedTextView.setEnabled(false);

        mPlayViewHolder.mShareButton.setEnabled(false);
        mLandscapeViewHolder.mShareButtom.setEnabled(false);

        mPlayViewHolder.mDownloadButton.setEnabled(false);
        mLandscapeViewHolder.mDownloadButton.setEnabled(false);

        mPlayViewHolder.mDeleteButton.setEnabled(false);
        mLandscapeViewHolder.mDeleteButton.setEnabled(false);

        mPlayViewHolder.mCollectButton.setEnabled(false);
        mLandscapeViewHolder.mCollectButton.setEnabled(false);
    }

    public final void updateFileActionButtons() {
        // Download needs 1x speed, a loaded list and PLAYING or PAUSE; delete, collect and share
        // instead need a selected recording whose video type is not 1.
        boolean speedIsnotNormal = getPlaybackRelay().getPlaybackSpeed() != PlaybackSpeedEnum.PLAY_RATE_0;
        PlaybackStatus status = getPlaybackRelay().getPlaybackStatus();
        List<CloudFile> cloudFileList = mPortraitViewHolder.mHistoryTimeBar.getCloudFileList();
        //下载
        mPlayViewHolder.mDownloadButton.setEnabled(!speedIsnotNormal && (cloudFileList != null) && (cloudFileList.size() > 0) && (status == PlaybackStatus.PLAYING || status == PlaybackStatus.PAUSE));
        mLandscapeViewHolder.mDownloadButton.setEnabled(!speedIsnotNormal && (cloudFileList != null) && (cloudFileList.size() > 0) && (status == PlaybackStatus.PLAYING || status == PlaybackStatus.PAUSE));
        //删除
        mPlayViewHolder.mDeleteButton.setEnabled(!speedIsnotNormal && (mSelectedCloudFile != null) && (getPresenter().getCloudFilterEnum() == CloudFilterEnum.CLOUD_ALL_VIDEOS) && (mSelectedCloudFile.getVideoType() != 1) && (status == PlaybackStatus.PLAYING || status == PlaybackStatus.PAUSE));
        // Delete additionally needs the all-videos filter.
        mLandscapeViewHolder.mDeleteButton.setEnabled(!speedIsnotNormal && (mSelectedCloudFile != null) && (getPresenter().getCloudFilterEnum() == CloudFilterEnum.CLOUD_ALL_VIDEOS) && (mSelectedCloudFile.getVideoType() != 1) && (status == PlaybackStatus.PLAYING || status == PlaybackStatus.PAUSE));
        //收藏
        mPlayViewHolder.mCollectButton.setEnabled(!speedIsnotNormal && mSelectedCloudFile != null && mSelectedCloudFile.getVideoType() != 1 && (status == PlaybackStatus.PLAYING || status == PlaybackStatus.PAUSE));
        mLandscapeViewHolder.mCollectButton.setEnabled(!speedIsnotNormal && mSelectedCloudFile != null && mSelectedCloudFile.getVideoType() != 1 && (status == PlaybackStatus.PLAYING || status == PlaybackStatus.PAUSE));
        //分享
        mPlayViewHolder.mShareButton.setEnabled(!speedIsnotNormal && (mSelectedCloudFile != null) && mSelectedCloudFile.getVideoType() != 1 && status == PlaybackStatus.PLAYING);
        // Share additionally needs PLAYING, not just PAUSE.
        mLandscapeViewHolder.mShareButtom.setEnabled(!speedIsnotNormal && (mSelectedCloudFile != null) && mSelectedCloudFile.getVideoType() != 1 && status == PlaybackStatus.PLAYING);
    }


    /**
     * Safe to call before the helper exists, since it is created only after space info arrives.
     */
    public final void clearSnackbar() {
        if (mSnackBarHelper != null) {
            mSnackBarHelper.clearSnackbar();
        }
    }

    public void dismissCloudSpaceNotification() {
        if (mCloudSpaceNotification != null) {
            mCloudSpaceNotification.dismiss();
            mCloudSpaceNotification = null;
        }
    }

    @Override
    public void cancelSnackbar() {
        dismissCloudSpaceNotification();
    }

    /**
     * Reuses an existing bubble with the new recording or builds one whose callbacks collect the
     * file and log the outcome; modelType receives the play count from onShowSnackbarListener.
     */
    public void showCloudSpaceNotification(CloudFile cloudFile, final int modelType) {
        if (mCloudSpaceNotification == null) {
            mCloudSpaceNotification = new CloudSpaceNotification(getActivity(), cloudFile, new CloudSpaceNotification.OnAddCollectCallback() {
                @Override
                public void onAddCollectListener(CloudFile collectFile) {
                    collectFile(collectFile);
                    OblatixLog.log(new CollectSourceEvent(getDeviceCameraInfo().getDeviceSerial(), getDeviceCameraInfo().getChannelNo(), 3));
                    OblatixLog.log(new SnackBarEvent(getDeviceCameraInfo().getDeviceSerial(), getDeviceCameraInfo().getChannelNo(), modelType, collectFile.getStartTimeStr(), collectFile.getStopTimeStr(), 1));
                }

                @Override
                public void onCancelCollectListener() {
                    OblatixLog.log(new SnackBarEvent(getDeviceCameraInfo().getDeviceSerial(), getDeviceCameraInfo().getChannelNo(), modelType, 0));
                }
            });
        } else {
            mCloudSpaceNotification.setCloudFile(cloudFile);
        }
        mCloudSpaceNotification.show();
    }

    /**
     * The helper uses the repeat count and interval from loadShareConfig, which parses them before
     * requesting space info, so they are in place here.
     */
    @Override
    public void getSpaceInfoSuccess(CloudSpaceInfo cloudSpaceInfo) {
        // 云空间有剩余容量且未过期时才启用SnackBar
        if (cloudSpaceInfo.getSpaceTotalSize() - cloudSpaceInfo.getUsedSize() > 0
                && !getDeviceCameraInfo().isSharedCamera()
                && cloudSpaceInfo.getExpiredTime() > System.currentTimeMillis()) {
            mSnackBarHelper = new SnackBarHelper(mRepeatPlayCount, mContinuousPlayInterval, this);
        }
    }

    /**
     * Fixed landscape spaces in dp converted to pixels: 90 at the bottom, 75 on each side.
     */
    @Override
    public int getButtomLandSpaceHeight() {
        return CommonUtils.dip2px(getActivity(), 90);
    }

    @Override
    public int getLeftLandSpaceWidth() {
        return CommonUtils.dip2px(getActivity(), 75);
    }

    @Override
    public int getRightLandSpaceWidth() {
        return CommonUtils.dip2px(getActivity(), 75);
    }

    /**
     * Slides the left, right and bottom landscape panels back to their resting positions over 500
     * ms.
     */
    @Override
    public void showLandSpaceAnimation(Animator.AnimatorListener listener) {
        super.showLandSpaceAnimation(listener);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator leftAnimator = ObjectAnimator.ofFloat(mLandscapeViewHolder.mPlayBackCloudLandLeftLayout, "translationX", 0);
        ObjectAnimator rightAnimator = ObjectAnimator.ofFloat(mLandscapeViewHolder.mPlayBackCloudLandRightLayout, "translationX", 0);
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(mLandscapeViewHolder.mCloudBarLayout, "translationY", 0);
        animatorSet.play(leftAnimator).with(rightAnimator).with(translationAnimator);
        animatorSet.setDuration(500);
        animatorSet.addListener(listener);
        animatorSet.start();
    }

    /**
     * Slides the left panel out by its width, the right panel out by its width, and the bottom bar
     * down by its height over 500 ms.
     */
    @Override
    public void hideLandSpaceAnimation(Animator.AnimatorListener listener) {
        super.hideLandSpaceAnimation(listener);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator leftAnimator = ObjectAnimator.ofFloat(mLandscapeViewHolder.mPlayBackCloudLandLeftLayout, "translationX", -mLandscapeViewHolder.mPlayBackCloudLandLeftLayout.getMeasuredWidth());
        ObjectAnimator rightAnimator = ObjectAnimator.ofFloat(mLandscapeViewHolder.mPlayBackCloudLandRightLayout, "translationX", mLandscapeViewHolder.mPlayBackCloudLandRightLayout.getMeasuredWidth());
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(mLandscapeViewHolder.mCloudBarLayout, "translationY", mLandscapeViewHolder.mCloudBarLayout.getMeasuredHeight());
        animatorSet.play(leftAnimator).with(rightAnimator).with(translationAnimator);
        animatorSet.setDuration(500);
        animatorSet.addListener(listener);
        animatorSet.start();
    }

    /**
     * Requests external storage permission with the capture hint; the listener decides what
     * follows.
     */
    public final void requestPermission(Activity activity, PermissionHelper.PermissionListener listener) {
        PermissionWrapper.INSTANCE.requestExternalStoragePermission(activity,
                activity.getString(R.string.liveplay_capture_external_storage_hint), listener);
    }

    /**
     * For FEC cameras, correction mode 1 uses the 180 icons, 2 and 3 the 360 icons, and other
     * values the fisheye icons. Shared cameras show the landscape "more" button only when the
     * panorama button is visible and hide share; others show share only when canShare is 1.
     */
    public final void updateFecButtons() {
        if (getDeviceCameraInfo().isSupportFecPlay()) { // 设置fec图标显示状态
            int model = getPlaybackRelay().getFecCorrectMode();
            switch (model) {
                case 1:
                    mPlayViewHolder.mPanoramaButton.setImageResource(R.drawable.icn_180_video_portrait_selector);
                    mLandscapeViewHolder.mPanoramaButton.setImageResource(R.drawable.icn_180_video_landscape_selector);
                    break;
                case 2:
                case 3:
                    mPlayViewHolder.mPanoramaButton.setImageResource(R.drawable.icn_360_video_portrait_selector);
                    mLandscapeViewHolder.mPanoramaButton.setImageResource(R.drawable.icn_360_video_landscape_selector);
                    break;
                default:
                    mPlayViewHolder.mPanoramaButton.setImageResource(R.drawable.icn_fisheye_video_portrait_selector);
                    mLandscapeViewHolder.mPanoramaButton.setImageResource(R.drawable.icn_fisheye_video_landscape_selector);
                    break;
            }
            mPlayViewHolder.mPanoramaButton.setVisibility(View.VISIBLE);
            mLandscapeViewHolder.mPanoramaButton.setVisibility(View.VISIBLE);
        } else {
            mPlayViewHolder.mPanoramaButton.setVisibility(View.GONE);
            mLandscapeViewHolder.mPanoramaButton.setVisibility(View.GONE);
        }
        if (getDeviceCameraInfo().isSharedCamera()) {
            if (mPlayViewHolder.mPanoramaButton.getVisibility() == View.VISIBLE) {
                mLandscapeViewHolder.mLandScapeMoreBtn.setVisibility(View.VISIBLE);
            } else {
                mLandscapeViewHolder.mLandScapeMoreBtn.setVisibility(View.GONE);
            }
            mPlayViewHolder.mShareButton.setVisibility(View.GONE);
            mLandscapeViewHolder.mShareButtom.setVisibility(View.GONE);
        } else {
            LogUtil.d("canShare", "canShare:" + mCanShare);
            mPlayViewHolder.mShareButton.setVisibility(mCanShare == 1 ? View.VISIBLE : View.GONE);
            mLandscapeViewHolder.mShareButtom.setVisibility(mCanShare == 1 ? View.VISIBLE : View.GONE);

        }
    }

    /**
     * Updates the popup only while it is showing; a later popup is built from the presenter's
     * stored status instead.
     */
    public final void updateScreeningAlarmStatus(AlarmValueAddedInfo serviceInfo) {
        if (mScreeningPopupWindow != null && mScreeningPopupWindow.isShowing()) {
            mScreeningPopupWindow.updateAlartServiceStatus(serviceInfo.getStatus());
        }
    }

    /**
     * Forwards the snackbar helper's play count to the relay's debug info.
     */
    @Override
    public void onDebugSnackbarPlayCountListener(int playCount) {
        getPlaybackRelay().addDebugInfo(playCount);
    }

    @Override
    public void showCloudPage() {
        // Opens the camera's cloud service page with the fixed arguments shown.
        getDeviceCameraInfo().startCloudService(getActivity(), 18, 2009);
    }

    /**
     * Under the all-videos filter on a day with cloud space, shows the cloud-space entry;
     * otherwise shows the filter's empty text and clears the play cover.
     */
    @Override
    public void noDisplaycloudVideos() {
        mPortraitViewHolder.mTimeTextView.setText(EZDateFormat.format(getActivity().getString(R.string.chinese_Md), mCurrentDate));
        if (getPresenter().getCloudFilterEnum() == CloudFilterEnum.CLOUD_ALL_VIDEOS
                && mVideoSpaceHelper.hasCloudSpace(mCurrentDate)) {
            HikStat.onEvent(13300);
            mPortraitViewHolder.showCloudSpace();
            getPlaybackRelay().displayPlayFailed(null, false);
        } else {
            CharSequence errorMsg = getEmptyText(getPresenter().getCloudFilterEnum());
            mPortraitViewHolder.showEmpty(errorMsg);
            getPlaybackRelay().getPlayCoverView().setImageDrawable(null);
            getPlaybackRelay().displayPlayFailed(errorMsg, false);
        }
    }

    /**
     * Retry reloads from the current mPlayTime, which loadCloudVideosFor set before the failed
     * request.
     */
    @Override
    public void displayLoadCloudVideoFailed(int errorCode, String errorMsg) {
        mPortraitViewHolder.mTimeTextView.setText(EZDateFormat.format(getActivity().getString(R.string.chinese_Md), mCurrentDate));
        mPortraitViewHolder.showRetry(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCloudVideosFor(mPlayTime);
            }
        });
    }

    /**
     * Removes the file from the list and both time bars. With no recordings left, it returns to
     * portrait and shows the empty text; with thumbnails remaining, it clamps mLatestStopTime and
     * re-parks the list.
     */
    @Override
    public void displayDeleteVideoSuccess(CloudFile cloudFile) {
        mActivityCloudFiles.remove(cloudFile);
        mSelectedCloudFile = null;
        mPortraitViewHolder.mHistoryTimeBar.removeCloudFile(cloudFile);
        mLandscapeViewHolder.mHistoryTimeBar.removeCloudFile(cloudFile);
        if (mPortraitViewHolder.mHistoryTimeBar.getCloudFileList() == null
                || mPortraitViewHolder.mHistoryTimeBar.getCloudFileList().size() == 0) {
            if (isLandscape()) {
                getActivity().screenOrientationPortrait();
            }
            mPortraitViewHolder.mTimeTextView.setText(EZDateFormat.format(getActivity().getString(R.string.chinese_Md), mCurrentDate));
            mPortraitViewHolder.showEmpty(getEmptyText(getPresenter().getCloudFilterEnum()));
        } else if (mActivityCloudFiles == null || mActivityCloudFiles.size() == 0) {
            mPortraitViewHolder.mCloudListView.setVisibility(View.GONE);
            mLandscapeViewHolder.mCloudListView.setVisibility(View.GONE);
        } else {
            mLatestStopTime = mPortraitViewHolder.mHistoryTimeBar.getCloudFileList().get(mPortraitViewHolder.mHistoryTimeBar.getCloudFileList().size() - 1).getStopTime();
            mLatestStopTime = mLatestStopTime > mRemoteFileSearch.getCurrentDayEnd().getTimeInMillis() ? mRemoteFileSearch.getCurrentDayEnd().getTimeInMillis() : mLatestStopTime;
            double currentRatio = 0d;
            // When the deleted item was last, the list parks at the new last item's end: deleting
            // index 5 of 6 scrolls to index 4 at ratio 1, while deleting index 2 scrolls to the
            // item that moved into index 2 at ratio 0.
            if (mSelectedIndex > mActivityCloudFiles.size() - 1) {
                currentRatio = 1;
            }
            scrollCloudListView(mSelectedIndex > mActivityCloudFiles.size() - 1 ? (mActivityCloudFiles.size() - 1) : mSelectedIndex, currentRatio, false);
        }
        mSelectedIndex = -1;
        mPortraitAdapter.notifyDataSetChanged();
        mLandscapeAdapter.notifyDataSetChanged();
        updateControlButtons();
    }

    /**
     * Picks the empty-state text for the active filter; any filter without its own text uses the
     * generic one.
     */
    public final CharSequence getEmptyText(CloudFilterEnum cloudFilterEnum) {
        switch (cloudFilterEnum) {
            case CLOUD_PERSON_VIDEOS: {
                return getActivity().getText(R.string.time_noperson_cloud_data);
            }
            case CLOUD_FACE_VIDEOS: {
                return getActivity().getText(R.string.time_noface_cloud_data);
            }
            case CLOUD_CAR_VIDEOS: {
                return getActivity().getText(R.string.time_nocar_cloud_data);
            }
            case CLOUD_PETS_VIDEOS: {
                return getActivity().getText(R.string.time_nopets_cloud_data);
            }
            default: {
                return getActivity().getText(R.string.time_no_cloud_data);
            }
        }

    }

    @Override
    public void displayDeleteVideoFail(int errorCode, String errorMsg) {
    }

    @Override
    public void showLoadingAnim() {

    }

    @Override
    public void displayCollectVideoSuccess() {
        mCloudSpaceLoader.loadCloudSpaceView();
    }

    @Override
    public void displayCollectVideoFailed(VideoGoNetSDKException e) {
        try {
            BaseRespV3 object = (BaseRespV3) e.getObject();
            mCloudSpaceLoader.loadCloudSpaceView(object.meta.code, object.meta.message);
        } catch (Exception ex) {
            mCloudSpaceLoader.loadCloudSpaceView(-1, "");
        }
    }

    /**
     * Stores the new alarm service status in the presenter so later popups use it, and updates an
     * open popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AlarmValueAddedInfoEvent event) {
        LogUtil.d(TAG, "onEventMainThread AlarmValueAddedInfoEvent");
        getPresenter().setAlarmServiceStatus(event.getAlarmValueAddedInfo());
        updateScreeningAlarmStatus(event.getAlarmValueAddedInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseNetdiscCollectionSucessModalEvent event) {
        LogUtil.d(TAG, "onEventMainThread CloseNetdiscCollectionSucessModalEvent");
        mCloudSpaceLoader.closeCloudSpaceView();
    }

    /**
     * Passes the helper's play count on as the notification's model type used in its log events.
     */
    @Override
    public void onShowSnackbarListener(CloudFile cloudFile, int playCount) {
        showCloudSpaceNotification(cloudFile, playCount);
    }

    /**
     * Lets the helper decide from the selected file and play time whether to show the collect
     * bubble.
     */
    public final void updateSnackbar(CloudFile cloudFile, long playTime) {
        if (mSnackBarHelper != null) {
            mSnackBarHelper.updateSnackbar(cloudFile, playTime);
        }
    }

    /**
     * Class-level twin of the adapter's rethrow$, used by onClick to throw whatever the
     * interceptor hook throws.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
