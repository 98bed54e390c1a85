/*
 * Screen where the user picks a time slice of a cloud recording or cloud-space file and previews
 * it, using a time bar and selection supplied by ShareBusinessPlugin. onCreate is routed through
 * YsDeviceInfoInterceptor to onCreateAdvice, which runs these steps in order: it reads the intent
 * (initData), builds a YsPlaybackController with a SharePlaybackCallbackImpl, lays out the views
 * and the plugin (initView), and then creates a YsPlaybackViewPresenter around the same
 * controller. The presenter starts, pauses, resumes and stops playback, while the controller
 * reports status and events. Play-button taps and single taps on the video both go to
 * handlePlayButtonClick, which acts on the current status. Controller events update the button and
 * overlays and are then forwarded to callbacks added through registerPlaybackCallback; onStop
 * stops playback and records whether onRestart should start it again.
 */
package com.videogo.playbackcomponent.ui.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.back.R;
import com.videogo.baseplay.message.PlaybackCallback;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.cloudspace.CloudSpaceFile;
import com.videogo.playbackcomponent.data.PlaybackQualityEnum;
import com.videogo.playbackcomponent.data.enumdef.PlaybackShareEnum;
import com.videogo.playbackcomponent.ui.PlaybackViewController.YsPlaybackViewPresenter;
import com.videogo.playbackcomponent.ui.core.YsPlaybackController;
import com.videogo.playbackcomponent.ui.core.YsPlaybackStatus;
import com.videogo.playbackcomponent.ui.recordData.PlaybackType;
import com.videogo.playbackcomponent.widget.YsPlaybackView;
import com.videogo.playerdata.device.IPlayDataInfo;
import com.videogo.playerdata.device.PlayDeviceManger;
import com.videogo.remoteplayback.PlaybackVideoInfo;
import com.videogo.remoteplayback.RemoteFileSearch;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.widget.CustomTouchListener;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.jetbrains.annotations.NotNull;
import org.parceler.Parcels;

/**
 * Also acts as the ShareBussinessInterface given to the plugin through setListener, exposing
 * status, play data, stopping and callback registration.
 */
public class ShareTimeSliceCutActivity extends BaseActivity implements View.OnClickListener, ShareBussinessInterface {

    /**
     * At most one of cloudFile and cloudSpaceFile drives the screen. When both are set, cloudFile
     * wins in initView, handlePlayButtonClick and onRestart.
     */
    public CloudFile cloudFile = null;
    public CloudSpaceFile cloudSpaceFile = null;
    /**
     * Long extra passed unchanged to the plugin; it stays 0 when the intent lacks it.
     */
    public long cloudFileInfo = 0;
    @BindView(R.id.playback_holder)
    public YsPlaybackView playbackHolder;
    @BindView(R.id.title_bar)
    public TitleBar mTitleBar;
    /**
     * Keys run 0, 1, 2… in registration order, so iterating by index replays events in that order.
     * The map is created only when initData succeeds.
     */
    public SparseArray<PlaybackCallback> mPlaybackCallbacks;
    public IPlayDataInfo playDataInfo;
    public YsPlaybackViewPresenter playbackPresenter;
    //是否需要在重新开启app的时候自动开始播放
    public boolean resumeOnRestart = false;
    @BindView(R.id.play_button)
    public ImageButton mPlayButton;
    /**
     * Created in onCreateAdvice before initView, which calls into it at once; the presenter wraps
     * this same instance.
     */
    public YsPlaybackController playbackController;
    @BindView(R.id.control_layout)
    public ViewGroup mControlLayout;
    public ShareBusinessPlugin shareBusinessPlugin;
    /**
     * Multiplier from screen width to player height; initData replaces this default with ratio[1]
     * / ratio[0].
     */
    public float aspectRatio = 16f / 9f;
    @BindView(R.id.playback_layout)
    public RelativeLayout mPlaybackLayout;
    /**
     * Set from the share-option extra in initData and passed to the plugin.
     */
    public PlaybackShareEnum shareOption;
    @BindView(R.id.scale_tv)
    public TextView scaleTv;

    /**
     * Toggles playback by current status: PAUSE resumes, PLAYING pauses, PLAY stops, and STOP or
     * FINISHED starts the selected slice again; other statuses are ignored. Button visibility is
     * set before each call so the UI responds at once, and the playback callbacks set it again
     * when the result arrives.
     */
    public final void handlePlayButtonClick() {
        HikStat.onEvent(13059);
        switch (playbackController.getPlaybackStatus()) {
            case PAUSE:
                mPlayButton.setVisibility(View.GONE);
                resumeOrStartPlayback();
                break;
            case PLAYING:
                mPlayButton.setVisibility(View.VISIBLE);
                pauseOrStopPlayback();

                break;
            case PLAY:
                mPlayButton.setVisibility(View.VISIBLE);
                stopPlayback();
                break;
            case FINISHED:
            case STOP:
                // Taps are ignored while the time bar is being dragged, so playback never starts
                // from a selection that is still moving.
                if (shareBusinessPlugin.isDragging()) {
                    return;
                }
                // Starts from the selection start, not the last play position. A cloud file plays
                // as a single HD segment from start to end, and a cloud-space file plays by start
                // time alone. A selection outside the recording only shows a dialog.
                if (shareBusinessPlugin.isInRecordRange()) {
                    mPlayButton.setVisibility(View.GONE);
                    if (cloudFile != null) {
                        PlaybackVideoInfo playbackVideoInfo = new PlaybackVideoInfo();
                        playbackVideoInfo.setBeginTime(shareBusinessPlugin.getSelectStartTime());
                        playbackVideoInfo.setEndTime(shareBusinessPlugin.getSelectEndTime());
                        List<PlaybackVideoInfo> playbackVideoInfoList = new ArrayList<>();
                        playbackVideoInfoList.add(playbackVideoInfo);
                        playbackPresenter.startPlayback(playbackVideoInfoList, PlaybackType.CLOUD_PLAYBACK, PlaybackQualityEnum.QUALITY_HD);
                    } else if (cloudSpaceFile != null) {
                        playbackPresenter.startPlayback(shareBusinessPlugin.getSelectStartTime(), cloudSpaceFile);
                    }
                } else {
                    shareBusinessPlugin.showInvalidScopeDialog();
                }
                break;
            default:
        }
    }

    /**
     * PLAYING is paused through the presenter. PLAY is stopped through stopPlayback, so the last
     * frame stays as the cover. Any other status does nothing.
     */
    public final void pauseOrStopPlayback() {
        if (playbackController.getPlaybackStatus() == YsPlaybackStatus.PLAYING) {
            playbackPresenter.pausePlayback();
        } else if (playbackController.getPlaybackStatus() == YsPlaybackStatus.PLAY) {
            stopPlayback();
        }
    }

    /**
     * PAUSE resumes in place, PLAY starts the cloud slice afresh, and any other status does
     * nothing.
     */
    public final void resumeOrStartPlayback() {
        if (playbackController.getPlaybackStatus() == YsPlaybackStatus.PAUSE) {
            playbackPresenter.resumePlayback();
        } else if (playbackController.getPlaybackStatus() == YsPlaybackStatus.PLAY) {
            startCloudPlayback();
        }
    }

    /**
     * Unlike the STOP/FINISHED branch, this begins at the plugin's selected play time instead of
     * the selection start, and still ends at the selection end, so onRestart continues from the
     * chosen position.
     */
    public final void startCloudPlayback() {
        PlaybackVideoInfo playbackVideoInfo = new PlaybackVideoInfo();
        playbackVideoInfo.setBeginTime(shareBusinessPlugin.getSelectedPlayTime());
        playbackVideoInfo.setEndTime(shareBusinessPlugin.getSelectEndTime());
        List<PlaybackVideoInfo> playbackVideoInfoList = new ArrayList<>();
        playbackVideoInfoList.add(playbackVideoInfo);
        playbackPresenter.startPlayback(playbackVideoInfoList, PlaybackType.CLOUD_PLAYBACK,
                PlaybackQualityEnum.QUALITY_HD);
    }

    /**
     * Reads the intent extras. It returns false only when no local play data exists for the device
     * id and channel, and onCreateAdvice then leaves the screen.
     */
    public final boolean initData() {
        String deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        int channelNo = getIntent().getIntExtra("com.videogo.EXTRA_CHANNEL_NO", 0);
        playDataInfo = PlayDeviceManger.Companion.getINSTANCE().getLocalPlayDataInfo(deviceId, channelNo);
        int shareType = getIntent().getIntExtra("com.videogo.EXTRA_SHARE_OPTION", 1);
        // Share option 0 maps to SHARE_OBLATIX; every other value, including the default 1 when
        // the extra is missing, maps to SHARE_OTHER.
        shareOption = shareType == 0 ? PlaybackShareEnum.SHARE_OBLATIX : PlaybackShareEnum.SHARE_OTHER;

        // Both files are unwrapped before the play-data check, so they are set even when the
        // method returns false.
        Parcelable parcelable = getIntent().getParcelableExtra("com.videogo.EXTRA_CLOUD_VIDEO");
        cloudFile = Parcels.unwrap(parcelable);
        parcelable = getIntent().getParcelableExtra("com.videogo.EXTRA_SPACE_VIDEO");
        cloudSpaceFile = Parcels.unwrap(parcelable);
        cloudFileInfo = getIntent().getLongExtra("com.videogo.EXTRA_CLOUDFILE_INFO", 0);

        if (playDataInfo == null) {
            return false;
        }
        int[] ratio = playDataInfo.getRealRadio();
        // Any result that does not hold exactly two values falls back to {9, 16}.
        if (ratio.length != 2) {
            ratio = new int[]{9, 16};
        }
        // With {9, 16} this gives 16 / 9 ≈ 1.778, so on a 1080 px wide screen initView makes the
        // player 1920 px high.
        aspectRatio = ratio[1] * 1.0f / ratio[0];
        // Created only on success, so the callback map exists whenever the controller does.
        mPlaybackCallbacks = new SparseArray<>();
        return true;
    }

    /**
     * Runs after the controller is created and before the presenter is, so nothing here may call
     * playbackPresenter directly; the listeners set up here use it only later, when events arrive.
     */
    public final void initView() {
        playbackController.setHandFec(false);

        //按画面比例动态设置播放区域的高度
        ViewGroup.LayoutParams layoutParams = playbackHolder.getLayoutParams();
        // Uses the full screen width scaled by aspectRatio; the cast drops the fraction.
        layoutParams.height = (int) (getResources().getDisplayMetrics().widthPixels * aspectRatio);
        playbackHolder.hideCoverBg();

        String coverImage = getIntent().getStringExtra("com.videogo.EXTRA_PICTURE_PATH");

        // Shows the cover picture from the path extra. With memory and disk caching off, the
        // file's current contents are read each time.
        Glide.with(this)
                .load("file://" + coverImage)
                .apply(new RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(playbackHolder.getCoverImageView());


        // The button starts disabled; the plugin receives it together with the file, the share
        // option and the aspect ratio.
        mPlayButton.setEnabled(false);
        // cloudFile takes precedence over cloudSpaceFile.
        if (cloudFile != null) {
            shareBusinessPlugin = new ShareBusinessPlugin(this, cloudFile, cloudFileInfo, mPlayButton, shareOption, aspectRatio);
        } else if (cloudSpaceFile != null) {
            shareBusinessPlugin = new ShareBusinessPlugin(this, cloudSpaceFile, cloudFileInfo, mPlayButton, shareOption, aspectRatio);
        }
        // The listener is registered before the plugin creates its control view and time bar.
        shareBusinessPlugin.setListener(this);


        mTitleBar.setTitle(R.string.playback_selected_scpoe);
        shareBusinessPlugin.onTipChanged(coverImage);
        // The plugin inflates its time controls into mControlLayout and only then sets up the time
        // bar.
        View timeLayout = shareBusinessPlugin.createControlView(getLayoutInflater(), mControlLayout);
        mControlLayout.addView(timeLayout);
        shareBusinessPlugin.setupTimeBar();
        // The back button goes through ShareTimeSliceCutActivity$1, which reaches onBackPressed
        // after the user-action interceptor.
        mTitleBar.addBackButton(new ShareTimeSliceCutActivity$1(this));

        playbackHolder.setCustomTouchListener(new CustomTouchListener() {

            @Override
            public void onSingleClick() {
                // A single tap on the video acts exactly like the play button.
                handleSingleClick(ShareTimeSliceCutActivity.this);
            }

            @Override
            public void onDoubleClick(MotionEvent ev) {

            }

            @Override
            public void onDown(View v, MotionEvent event) {

            }

            @Override
            public void onMove(View v, MotionEvent event) {

            }

            @Override
            public void onZoom(float curScale) {

            }

            @Override
            public boolean canDrag(int point) {
                // Dragging is never offered on this view.
                return false;
            }

            @Override
            public void onDrag(int point, float x, float y) {

            }

            @Override
            public void onEnd(int point) {

            }

            @Override
            public void onZoom(View v, float curScale, float focus) {

            }

            @Override
            public boolean canZoom(float curScale) {
                // Pinch zoom is allowed only while video is playing.
                return playbackController.getPlaybackStatus() == YsPlaybackStatus.PLAYING;
            }

            @Override
            public void onZoomChange(float times, RectF oldRect, RectF curRect) {
                //支持电子Fec
                if (playDataInfo.supportFecCeilingCorrectType() > 0 || playDataInfo.supportFecWallCorrectType() > 0) {
                    // Together with the check above, on devices with ceiling or wall fisheye
                    // correction, zoom is ignored while the controller's correction mode isn't -1.
                    if (playbackController.getFecCorrectMode() != -1) {
                        return;
                    }
                }
                if (times > 1f && times < 1.1F) { //避免在此瞬间由于比例等其小数位引起显示"1.0X"
                    // For example, 1.04 would format as "1.0X" under "##0.0", so it is raised to
                    // 1.1 and shows "1.1X".
                    times = 1.1F;
                }
                // Zoom changes are applied only while playing; otherwise neither the scale nor the
                // label changes.
                if (playbackController.getPlaybackStatus() != YsPlaybackStatus.PLAYING) {
                    return;
                }
                // An unchanged scale above 1 still goes to the controller, so the new rectangles
                // pan the view. A new scale is stored on the holder only if the controller accepts
                // it, which keeps the two in step.
                if (playbackHolder.getPlayScale() == times && times > 1) {
                    playbackController.setPlayScale(times, oldRect, curRect);
                } else if (playbackHolder.getPlayScale() != times) {
                    if (playbackController.setPlayScale(times, oldRect, curRect)) {
                        playbackHolder.setPlayScale(times);
                    }
                }
                // The label shows the requested scale even when the controller rejected it.
                updateScaleText(times);
            }

        });

    }

    /**
     * Hides the label at 1.0 or below; otherwise it shows one decimal and an X, so 2.0 becomes
     * "2.0X" and 2.5 becomes "2.5X".
     */
    public void updateScaleText(float times) {
        DecimalFormat decimalFormat = new DecimalFormat("##0.0");
        if (times <= 1.0d) {
            scaleTv.setVisibility(View.GONE);
        } else {
            String timeText = decimalFormat.format(times) + "X";
            scaleTv.setText(timeText);
            scaleTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static bridge the touch listener uses to reach the play/pause logic.
     */
    public static void handleSingleClick(ShareTimeSliceCutActivity activity) {
        activity.handlePlayButtonClick();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK for request code 35 closes this screen as well.
        if (requestCode == 35 && resultCode == Activity.RESULT_OK) {
            onBackPressed();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Acts only if onStop saw PLAYING. A cloud file restarts from the selected play time
        // through startCloudPlayback, and a cloud-space file through the presenter at that same
        // time. The flag is then cleared so later restarts don't replay.
        if (resumeOnRestart) {
            if (cloudFile != null) {
                startCloudPlayback();
            } else if (cloudSpaceFile != null) {
                playbackPresenter.startPlayback(shareBusinessPlugin.getSelectedPlayTime(), cloudSpaceFile);
            }
            resumeOnRestart = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Remembers active playback before stopping so onRestart can start it again; a paused
        // session is not remembered and stays stopped.
        if (playbackController.getPlaybackStatus() == YsPlaybackStatus.PLAYING) {
            resumeOnRestart = true;
        }
        // Stops through the presenter directly rather than through stopPlayback, so no last-frame
        // cover is captured here.
        playbackPresenter.stopPlayback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Keeps the play button and overlays in step with playback events from the controller, then
     * hands each event to the callbacks registered in mPlaybackCallbacks (the share plugin's).
     */
    public class SharePlaybackCallbackImpl extends PlaybackCallback {

        /**
         * Instantiated in onCreateAdvice and passed to the YsPlaybackController constructor.
         */
        private SharePlaybackCallbackImpl() {
        }

        /**
         * Lets the retry listener reach the outer activity and its controller.
         */
        ShareTimeSliceCutActivity getActivity() {
            return ShareTimeSliceCutActivity.this;
        }

        @Override
        public void onPlaybackSuccess(float iVersion) {
            super.onPlaybackSuccess(iVersion);
            mPlayButton.setVisibility(View.GONE);
            playbackHolder.displayPlaySuccess();
            // Local UI is updated first, then each registered callback receives the same event in
            // key order; every handler below follows this pattern.
            for (int i = 0; i < mPlaybackCallbacks.size(); i++) mPlaybackCallbacks.valueAt(i).onPlaybackSuccess(iVersion);
        }

        @Override
        public void onPlaybackFailed(int errorCode) {
            super.onPlaybackFailed(errorCode);
            // Shows the error together with a retry listener that restarts playback through the
            // controller.
            playbackHolder.displayPlayFailed(errorCode, new ShareTimeSliceCutActivity$SharePlaybackCallbackImpl$1(this));
            for (int i = 0; i < mPlaybackCallbacks.size(); i++) mPlaybackCallbacks.valueAt(i).onPlaybackFailed(errorCode);
        }

        @Override
        public void onPlaybackFinish(Calendar time) {
            super.onPlaybackFinish(time);
            // Shows the button, resets the scale label and calls stopPlayback, so the final frame
            // stays as the cover before the callbacks run.
            mPlayButton.setVisibility(View.VISIBLE);
            updateScaleText(1.0f);
            stopPlayback();
            for (int i = 0; i < mPlaybackCallbacks.size(); i++) mPlaybackCallbacks.valueAt(i).onPlaybackFinish(time);
        }

        @Override
        public void onPlaybackStart(int timeOut) {
            super.onPlaybackStart(timeOut);
            mPlayButton.setVisibility(View.GONE);
            // The start timeout drives the holder's loading progress.
            playbackHolder.updateLoadingProgress(timeOut);
            for (int i = 0; i < mPlaybackCallbacks.size(); i++) mPlaybackCallbacks.valueAt(i).onPlaybackStart(timeOut);
        }

        @Override
        public void onPauseSuccess() {
            super.onPauseSuccess();
            mPlayButton.setVisibility(View.VISIBLE);
            for (int i = 0; i < mPlaybackCallbacks.size(); i++) mPlaybackCallbacks.valueAt(i).onPauseSuccess();
        }

        @Override
        public void onResumeSuccess() {
            super.onResumeSuccess();
            mPlayButton.setVisibility(View.GONE);
            for (int i = 0; i < mPlaybackCallbacks.size(); i++) mPlaybackCallbacks.valueAt(i).onResumeSuccess();
        }

        @Override
        public void onPlaybackStop() {
            super.onPlaybackStop();
            mPlayButton.setVisibility(View.VISIBLE);
            playbackHolder.displayPlaybackStop();
            updateScaleText(1.0f);
            for (int i = 0; i < mPlaybackCallbacks.size(); i++) mPlaybackCallbacks.valueAt(i).onPlaybackStop();
        }

        @Override
        public void onBackPasswordError() {
            super.onBackPasswordError();
            // Hides the play button on a password error before forwarding the event.
            mPlayButton.setVisibility(View.GONE);
            for (int i = 0; i < mPlaybackCallbacks.size(); i++) mPlaybackCallbacks.valueAt(i).onBackPasswordError();
        }
    }

    /**
     * Delegates to the controller, so it needs onCreateAdvice to have created the controller
     * first.
     */
    @Override
    @NotNull
    public YsPlaybackStatus getPlaybackStatus() {
        return playbackController.getPlaybackStatus();
    }


    @Override
    @NotNull
    public IPlayDataInfo getPlayDataInfo() {
        // Set in initData from the device id and channel extras.
        return playDataInfo;
    }

    @Override
    public void setRemoteFileSearch(@NotNull RemoteFileSearch remoteFileSearch) {
        // Passes the search object through to the controller.
        playbackController.setRemoteFileSearch(remoteFileSearch);
    }


    @Override
    public void stopPlayback() {
        //为了在界面上停留最后一帧的图片，先获取图片地址，之后再停止播放释放资源
        String localCoverImgPath = playbackController.getPicture();
        // Without a picture the previous cover stays. Otherwise the path is stored on the holder
        // and also loaded, uncached, into its image view.
        if (localCoverImgPath != null) {
            playbackHolder.setCoverImg(localCoverImgPath);
            Glide.with(this)
                    .load(localCoverImgPath)
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(playbackHolder.getCoverImageView());
        }
        playbackPresenter.stopPlayback();
    }

    /**
     * Has no effect on this screen.
     */
    @Override
    public void updateWindowSize(int percent) {

    }

    @Override
    public void registerPlaybackCallback(@NotNull PlaybackCallback callback) {
        // Uses the current size as the key, so keys run 0, 1, 2…, and registering the same
        // callback twice makes it receive each event twice.
        mPlaybackCallbacks.put(mPlaybackCallbacks.size(), callback);
    }

    @Override
    public long getOSDTime() {
        // Returns the on-screen time in epoch milliseconds, or 0 when the controller has none.
        Calendar calendar = playbackController.getOSDTime();
        if (calendar != null) {
            return calendar.getTimeInMillis();
        }
        return 0;
    }

    public static JoinPoint.StaticPart onCreateJoinPoint;

    /**
     * Static accessor used by the retry listener's advice.
     */
    public static YsPlaybackController getPlaybackController(ShareTimeSliceCutActivity recordCutTimeActivity) {
        return recordCutTimeActivity.playbackController;
    }

    static {
        // Builds the join-point descriptors once, when the class loads; onCreate and onClick pass
        // them to Factory.makeJP.
        createJoinPoints();
    }

    /**
     * onClickJoinPoint is declared further down without an initializer, so the value assigned here
     * survives. Giving that declaration an initializer would overwrite it, because static
     * initializers run in textual order.
     */
    public static void createJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ShareTimeSliceCutActivity.java", ShareTimeSliceCutActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.playbackcomponent.ui.share.ShareTimeSliceCutActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 104);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.playbackcomponent.ui.share.ShareTimeSliceCutActivity", "android.view.View", "v", "", "void"), 410);
    }

    public enum TimeSliceIndex {
        DOWNLOAD,
        SHARE
    }
    public static JoinPoint.StaticPart onClickJoinPoint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The interceptor receives the join point linked to a closure. The setup in
            // onCreateAdvice runs only when the interceptor proceeds, which invokes the closure's
            // run.
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new ShareTimeSliceCutActivity$AjcClosure1(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything thrown by the interceptor or the setup is rethrown unchanged.
            throw rethrow(throwable);
        }
    }

    public static final void onCreateAdvice(ShareTimeSliceCutActivity recordCutTimeActivity, Bundle savedInstanceState, org.aspectj.lang.JoinPoint joinPoint) {
        // The framework onCreate must run first; super_onCreate exists because this static method
        // cannot call super itself.
        recordCutTimeActivity.super_onCreate(savedInstanceState);
        recordCutTimeActivity.setContentView(R.layout.playback_timeslice_activity);
        // Binds after setContentView so the annotated views are found in the layout.
        ButterKnife.bind(recordCutTimeActivity);
        // Without play data the screen closes, and the controller, views and presenter are never
        // set up.
        if (!recordCutTimeActivity.initData()) {
            recordCutTimeActivity.onBackPressed();
            return;
        }
        // Order matters: the controller is created before initView, which uses it, and the
        // presenter is created afterwards and wraps the same controller.
        recordCutTimeActivity.playbackController = new YsPlaybackController(recordCutTimeActivity.getApplication(), recordCutTimeActivity.new SharePlaybackCallbackImpl());
        recordCutTimeActivity.playbackController.initPlayback(recordCutTimeActivity.playbackHolder, recordCutTimeActivity.playDataInfo, null);
        recordCutTimeActivity.initView();
        recordCutTimeActivity.playbackPresenter = new YsPlaybackViewPresenter(null, recordCutTimeActivity.playDataInfo, null, recordCutTimeActivity.playbackController);
    }

    @Override
    @OnClick({R.id.play_button})
    public void onClick(View view) {
        try {
            YsUserActionInterceptor.aspectOf().hookOnClick(new ShareTimeSliceCutActivity$AjcClosure3(new Object[]{this, view, Factory.makeJP(onClickJoinPoint, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onPlayButtonClickAdvice(ShareTimeSliceCutActivity recordCutTimeActivity, View view, org.aspectj.lang.JoinPoint joinPoint) {
        // Acts only for the play button id; any other view routed to this listener is ignored.
        if (view.getId() == R.id.play_button) {
            recordCutTimeActivity.handlePlayButtonClick();
        }
    }

    // 将受检异常原样抛出，不做包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets checked throwables escape unwrapped; the RuntimeException return
        // type is never produced and only allows callers to write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Gives the static advice method access to BaseActivity.onCreate.
     */
    private void super_onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
