/*
 * Previews one cloud recording clip and shares it through ShareSDK with a description, an optional
 * map location and an optional save into cloud space. onCreate and onClick each pack their
 * arguments into a closure for an interceptor. The static onCreateAspect and onClickAspect run
 * when that closure runs. onCreateAspect calls initData, initView and registerListeners in that
 * order. PlaybackCallback events set the play button and progress bar, while ShareHandler drives
 * the progress refresh loop and the bar's 5 s auto-hide. A share picks a decode key, builds
 * SharingVideoInfo, asks the presenter for a URL and sends it through ShareManage.
 */
package com.videogo.playback.ui.share;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.oblatix.ezvizlog.OblatixLog;
import com.oblatix.xrouter.XRouter;
import com.videogo.log.event.CollectSourceEvent;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.cloudspace.CloudSpaceInfo;
import com.videogo.model.v3.share.SharingVideoInfo;
import com.videogo.open.ShareManage;
import com.videogo.playback.R;
import com.videogo.playback.R2;
import com.videogo.playback.ui.ComPlaybackActivity;
import com.videogo.playback.ui.CommonPlaybackRelayImpl;
import com.videogo.playback.ui.IPlaybackRelay;
import com.videogo.playback.ui.core.PlaybackCallback;
import com.videogo.playback.ui.core.PlaybackController;
import com.videogo.playback.ui.core.PlaybackDeviceCameraInfo;
import com.videogo.playback.ui.core.PlaybackStatus;
import com.videogo.playback.ui.core.PlaybackView;
import com.videogo.playback.ui.core.factory.PlaybackSourceEnum;
import com.videogo.playback.widget.PlaybackProgressBar;
import com.videogo.remoteplayback.PlaybackSpeedEnum;
import com.videogo.remoteplayback.RemoteFileSearch;
import com.videogo.stat.HikStat;
import com.videogo.util.CommonUtils;
import com.videogo.util.EZDateFormat;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;
import com.videogo.util.WebUtil;
import com.videogo.widget.ShareDialog;
import com.videogo.widget.TitleBar;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.xrouter.navigator.SquareMapNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

/**
 * Implements the presenter's View callbacks for space info, share URL results and the cover. It is
 * also the click listener for the bound buttons and the progress bar.
 */
@Route(path = "/cloudshare/CloudVideoShareActivity", extras = 5)
public class CloudVideoShareActivity extends ComPlaybackActivity<CloudVideoShareContact.Presenter>
        implements CloudVideoShareContact.View, View.OnClickListener {

    @BindView(R2.id.playback_view) public PlaybackView mPlaybackView;
    @BindView(R2.id.title_bar) public TitleBar mTitleBar;
    @BindView(R2.id.cloud_time_info) public TextView mCloudTimeInfo; // 云录像时间信息
    @BindView(R2.id.location_layout) public ViewGroup mLocationLayout; // 位置信息部分布局
    @BindView(R2.id.location_tv) public TextView mLocationTv; // 位置信息
    @BindView(R2.id.sharing_to_tv) public TextView mSharingTo; // 分享到
    @BindView(R2.id.playback_progress_bar) public PlaybackProgressBar mPlaybackProgressBar;
    @BindView(2131428457) public ImageButton mPlayButton;
    @BindView(R2.id.playback_portrait_back_button) public ImageButton mPlaybackPortraitBackButton;
    @BindView(R2.id.share_message_tv) public EditText mShareMessageTv; // 分享描述文本框
    @BindView(R2.id.check_collect) public ImageView mCheckCollect; // 是否收藏
    @BindView(R2.id.sharing_info_tv) public TextView mSharingInfoTv; // 分享提示
    @BindView(R2.id.share_protocol_tv) public TextView mSharingProtocolTv;
    @BindView(2131428635) public ViewGroup mShareInfoLayout; // 分享信息布局部分
    @BindView(2131428643) public ViewGroup mSharingLayout; // 分享布局部分
    /**
     * Created in initData; posts and receives the REFRESH_PLAYBACKTIME and HIDE_PROGRESSBAR
     * messages.
     */
    public ShareHandler handler;
    public PlaybackController playbackController;
    /**
     * Wraps mPlaybackView. All starts, stops, pauses, resumes and status queries in this screen go
     * through it.
     */
    public IPlaybackRelay playbackRelay;

    /**
     * The clip being shared, taken from the intent. Its start and stop times in milliseconds bound
     * playback, seeking and progress.
     */
    public CloudFile cloudFile;
    /**
     * Stays null until getSpaceInfoSuccess. The collect click treats null as a failed or pending
     * lookup.
     */
    public CloudSpaceInfo spaceInfo; // 云空间信息

    public String picturePath;
    public RequestManager requestManager;

    public PlaybackDeviceCameraInfo cameraInfo;
    /**
     * Last on-screen playback time in ms. It is 0 until a refresh sets it and is reset to the clip
     * start when playback finishes.
     */
    public long playTime;

    /**
     * Stays 0 until getSpaceInfoFailed stores the failing code.
     */
    public int spaceErrorCode; // 获取空间信息失败错误码
    /**
     * A value of -1.0 means no point has been picked. onActivityResult replaces both coordinates
     * with the map picker's values.
     */
    public Double latitude = -1.0;
    public Double longitude = -1.0;

    /**
     * Reads the clip, device serial, channel and LAN flag from the intent, then sets up Glide,
     * sensor orientation and the handler. Returns false when the clip extra is missing;
     * onCreateAspect then leaves before any view setup.
     */
    public final boolean initData() {
        cloudFile = Parcels.unwrap(getIntent().getParcelableExtra("com.videogo.EXTRA_CLOUD_VIDEO"));

        String deviceSerial = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        // The channel defaults to 0 and the LAN flag to false when those extras are absent.
        int no = getIntent().getIntExtra("com.videogo.EXTRA_CHANNEL_NO", 0);
        boolean isLan = getIntent().getBooleanExtra("com.videogo.EXTRA_LAN_FLAG", false);
        cameraInfo = new PlaybackDeviceCameraInfo(deviceSerial, no, isLan);

        requestManager = Glide.with(this);
        enableSensorOrientation();
        handler = new ShareHandler(this);
        return cloudFile != null;
    }

    /**
     * Needs a successful initData first, because it dereferences cloudFile and cameraInfo and uses
     * requestManager and the bound views.
     */
    public final void initView() {
        playbackRelay = new CommonPlaybackRelayImpl(mPlaybackView);
        playbackController = mPlaybackView.getController();
        playbackController.setHandFec(false);
        mCheckCollect.setSelected(true);
        mPlaybackView.setDeviceCameraInfo(cameraInfo, PlaybackSourceEnum.CLOUD_SHARE_INFO_PLAYBACK);
        // Sizes a 16:9 box from the screen width with integer division. For example, 1080 px wide
        // gives 1080*9/16 = 607 px tall.
        int height = getResources().getDisplayMetrics().widthPixels * 9 / 16;
        mPlaybackView.getLayoutParams().height = height;
        mPlaybackProgressBar.setVisible(false);

        // 设置封面
        picturePath = getIntent().getStringExtra("com.videogo.EXTRA_PICTURE_PATH");
        // Skips Glide's memory and disk caches, so the cover is read from the file rather than
        // from a cached copy.
        requestManager.load("file://" + picturePath).apply(new RequestOptions()
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(mPlaybackView.mCoverImageView);
        // 标题栏
        mTitleBar.setTitle(R.string.cloud_video_share);
        // Back-button clicks reach onBackPressed through the listener's interceptor path.
        mTitleBar.addBackButton(new CloudVideoShareActivity$BackClickListener(this));

        // 时间片段信息
        int duration = (int) ((cloudFile.getStopTime() - cloudFile.getStartTime()) / 1000);
        String startDate = EZDateFormat.format(this.getString(R.string.share_time_format),
                cloudFile.getStartTime());
        mCloudTimeInfo.setText(startDate + "  "
                + EZDateFormat.formatDuration(EZDateFormat.DurationFormat.QUOTES, duration));

        // Colours characters 6 and 7 of the hint, since the span end is exclusive. The hint must
        // be at least 8 characters long.
        highlightText(mSharingInfoTv, mSharingInfoTv.getText().toString(), 6, 8);
        mPlaybackProgressBar.setListener(this);
        mPlaybackProgressBar.setMax(duration);
        mPlaybackProgressBar.setEndTime(
                EZDateFormat.formatDuration(EZDateFormat.DurationFormat.FULL_COLON, duration));
        mPlaybackProgressBar.setProgressBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks when a drag ends. It stops any current playback, moves the bar, then
                // restarts from the clip start plus the chosen seconds. For example, progress 30
                // starts 30,000 ms in and runs to the clip end.
                int progress = seekBar.getProgress();
                if (playbackRelay.getPlaybackStatus() != PlaybackStatus.STOP) {
                    playbackRelay.stopPlayback();
                }
                updateProgress(progress);
                playbackRelay.startPlayback(cloudFile.getStartTime() + progress * 1000,
                        cloudFile.getStopTime(), getQualityEnum());
            }
        });

        // Turns off moving on to a next file when this one completes.
        playbackRelay.setPlayNextWhenComplete(false);

        // Gives the relay a search result holding only this clip, marked done and dated by the
        // clip's start time.
        RemoteFileSearch fileSearch = new RemoteFileSearch();
        List<CloudFile> list = new ArrayList<>();
        list.add(cloudFile);
        fileSearch.setCloudFiles(list);
        fileSearch.setSearchDone(true);
        Calendar objCalendar = Calendar.getInstance();
        objCalendar.setTime(new Date(cloudFile.getStartTime()));
        fileSearch.setCurrentDate(objCalendar);
        playbackRelay.setRemoteFileSearch(fileSearch);

        // Colours the protocol text from index 9 to its trimmed end, and sets the trimmed text
        // back on the view. The text must be longer than 9 characters.
        highlightText(mSharingProtocolTv, mSharingProtocolTv.getText().toString().trim(), 9,
                this.mSharingProtocolTv.getText().toString().trim().length());

        // getSpaceInfoSuccess and getSpaceInfoFailed are the View callbacks that set the collect
        // toggle from this lookup.
        getPresenter().getCloudSpaceInfo();

        updateWindowSize();
    }

    /**
     * Reserves 254 dp converted to pixels, plus the navigation bar height, and passes that to the
     * playback view. It is called again on start, finish, stop, failure and every orientation
     * change.
     */
    public final void updateWindowSize() {
        int progressBarHeight = CommonUtils.dip2px(this, 254.0F)
                + LocalInfo.getInstance().getNavigationBarHeight();
        mPlaybackView.updateWindowSize(progressBarHeight);
    }

    /**
     * Must run after initView: it uses playbackRelay, and the callbacks use handler and cloudFile.
     */
    public final void registerListeners() {
        playbackRelay.setOnPlaybackViewClickListener(this);
        mPlaybackView.registerPlaybackCallback(new PlaybackCallback() {
            @Override
            public void onPlaySuccess(float cacheSpeed) {
                super.onPlaySuccess(cacheSpeed);
                mPlayButton.setVisibility(View.GONE);
                // Removing before sending keeps a single refresh loop alive. The first tick comes
                // 1 s after playback succeeds.
                handler.removeMessages(MessageCode.REFRESH_PLAYBACKTIME);
                handler.sendEmptyMessageDelayed(MessageCode.REFRESH_PLAYBACKTIME, 1000);
                mPlaybackProgressBar.setPlayStatus(true);
                showProgressBar();
            }

            @Override
            public void onPlayRatioChanged(float ratio) {
                // A speed change reuses the success path, which restarts the refresh loop and
                // re-shows the bar.
                onPlaySuccess(ratio);
            }

            @Override
            public void onPlayStart(int totalLength) {
                super.onPlayStart(totalLength);
                mPlayButton.setVisibility(View.GONE);
                mPlaybackProgressBar.setPlayStatus(true);
                // The bar stays hidden while playback starts, until a success or resume callback
                // shows it.
                hideProgressBar();

                updateWindowSize();
            }

            @Override
            public void onPauseSuccess() {
                super.onPauseSuccess();
                mPlayButton.setVisibility(View.VISIBLE); // 暂停成功则显示播放按钮
                mPlaybackProgressBar.setPlayStatus(false);
                // Stopping the refresh loop freezes the bar at the paused position.
                handler.removeMessages(MessageCode.REFRESH_PLAYBACKTIME);
                showProgressBar();
            }

            @Override
            public void onResumeSuccess() {
                super.onResumeSuccess();
                mPlayButton.setVisibility(View.GONE);
                mPlaybackProgressBar.setPlayStatus(true);
                // Restarts the refresh loop half a second after resuming.
                handler.sendEmptyMessageDelayed(MessageCode.REFRESH_PLAYBACKTIME, 500);
                showProgressBar();
            }

            @Override
            public void onPlayFinish(Calendar oTime) {
                super.onPlayFinish(oTime);
                handler.removeMessages(MessageCode.REFRESH_PLAYBACKTIME);
                // At the end the clip is stopped and playTime is reset to its start, so the next
                // togglePlayback from STOP begins at the clip start. The bar is then filled to its
                // max.
                playbackRelay.stopPlayback();
                playTime = cloudFile.getStartTime();
                mPlayButton.setVisibility(View.VISIBLE);
                mPlaybackProgressBar.setPlayStatus(false);
                updateProgress(mPlaybackProgressBar.getMax());
                hideProgressBar();

                updateWindowSize();
            }

            @Override
            public void onPlayFailed(int errorCode) {
                super.onPlayFailed(errorCode);
                mPlayButton.setVisibility(View.GONE); // 播放失败则隐藏播放按钮
                handler.removeMessages(MessageCode.REFRESH_PLAYBACKTIME);
                mPlaybackProgressBar.setPlayStatus(false);
                hideProgressBar();

                updateWindowSize();
            }

            @Override
            public void onPlayStop() {
                super.onPlayStop();
                mPlayButton.setVisibility(View.VISIBLE);
                handler.removeMessages(MessageCode.REFRESH_PLAYBACKTIME);
                mPlaybackProgressBar.setPlayStatus(false);
                hideProgressBar();

                updateWindowSize();
            }

            @Override
            public void onPasswordError() {
                super.onPasswordError();
                mPlayButton.setVisibility(View.GONE); // 播放失败则隐藏播放按钮
                mPlaybackProgressBar.setPlayStatus(false);
                hideProgressBar();
            }
        });
        // 切换播放栏显示与隐藏
        mPlaybackView.setOnClickListener(new CloudVideoShareActivity$PlaybackViewClickListener(this));

        // Each time the description box gains focus, it logs and reports a statistics event.
        // Losing focus does nothing.
        mShareMessageTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    LogUtil.e(getLogTag(), "onFocusChange");
                    HikStat.onEvent(13135);
                }
            }
        });
    }

    /**
     * 切换进度条显示与隐藏
     */
    public final void toggleProgressBar() {
        // Showing the bar also re-arms the auto-hide timer.
        if (!mPlaybackProgressBar.isVisible()) {
            showProgressBar();
        } else {
            hideProgressBar();
        }
    }

    public final void showProgressBar() {
        // Cancels any pending hide first, so each show gets a full 5 s. Without this, an older
        // timer could hide a freshly shown bar early.
        handler.removeMessages(MessageCode.HIDE_PROGRESSBAR);
        mPlaybackProgressBar.setVisible(true);
        // 达到指定时间后隐藏进度条
        handler.sendEmptyMessageDelayed(MessageCode.HIDE_PROGRESSBAR, 5000L);
    }

    public final void hideProgressBar() {
        // Also cancels the pending auto-hide, so a later show starts a fresh timer.
        handler.removeMessages(MessageCode.HIDE_PROGRESSBAR);
        mPlaybackProgressBar.setVisible(false);
    }

    /**
     * Acts on the relay's current status. STOP starts playback after setting PLAY_RATE_0 and
     * resetting the bar to 0; PLAY stops, PAUSE resumes and PLAYING pauses through
     * pauseOrStopPlayback. Other statuses do nothing apart from the statistics event. The play
     * button and the bar's play state are updated to match each case.
     */
    public final void togglePlayback() {
        HikStat.onEvent(13059);
        switch (playbackRelay.getPlaybackStatus()) {
            case STOP:
                mPlayButton.setVisibility(View.GONE);
                playbackRelay.adjustPlaySpeed(PlaybackSpeedEnum.PLAY_RATE_0);
                updateProgress(0);
                // playTime is 0 before any refresh, so max picks the clip start. After a refresh,
                // playback restarts from the last on-screen time and runs to the clip end.
                playbackRelay.startPlayback(Math.max(playTime, cloudFile.getStartTime()),
                        cloudFile.getStopTime(), getQualityEnum());
                mPlaybackProgressBar.setPlayStatus(true);
                break;
            case PLAY:
                mPlayButton.setVisibility(View.VISIBLE); // 重新播放和暂停后均显示播放按钮
                playbackRelay.stopPlayback();
                mPlaybackProgressBar.setPlayStatus(false);
                break;
            case PAUSE:
                mPlayButton.setVisibility(View.GONE);
                playbackRelay.resumePlayback();
                mPlaybackProgressBar.setPlayStatus(true);
                break;
            case PLAYING:
                mPlayButton.setVisibility(View.VISIBLE);
                pauseOrStopPlayback();
                mPlaybackProgressBar.setPlayStatus(false);
                break;
            default:
                break;
        }
    }

    public static String getLogTag() {
        return className;
    }

    public static final String className = CloudVideoShareActivity.class.getName();

    @Override
    public PlaybackController getPlaybackController() {
        return playbackController;
    }

    @Override
    public IPlaybackRelay getIPlaybackRelay() {
        return playbackRelay;
    }

    @Override
    public PlaybackDeviceCameraInfo getPlaybackDeviceCameraInfo() {
        return cameraInfo;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 2 is the one passed to the map picker from the location row.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
            String location = data.getStringExtra("address");
            // Text and coordinates are replaced only when an address came back, so an empty result
            // keeps the earlier location.
            if (!TextUtils.isEmpty(location)) {
                mLocationTv.setText(location);
                latitude = data.getDoubleExtra("latitude", -1);
                longitude = data.getDoubleExtra("longitude", -1);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard first. In landscape the press only returns to portrait, so the
        // activity is left only from portrait.
        hideInputMethod();

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenOrientationPortrait();
        } else {
            super.onBackPressed();
        }
    }

    //点击事件监听
    @Override
    @OnClick({
            2131428457,
            R2.id.sharing_to_wx_friend_tv,
            R2.id.sharing_to_wx_circle_tv,
            R2.id.sharing_to_qq_friend_tv,
            R2.id.playback_portrait_back_button,
            R2.id.location_layout,
            R2.id.check_collect,
            R2.id.share_protocol_tv
    })
    public void onClick(View v) {
        // 通过用户行为拦截器执行点击处理
        try {
            // Packs the activity, view and a join point from onClickJoinPoint into a closure for
            // hookOnClick. onClickAspect runs when the closure runs, and any Throwable is rethrown
            // unchecked.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new CloudVideoShareActivity$OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Dispatches on the view id. The sound and fullscreen buttons are toggles; the three share
     * buttons call startShare with their platform item.
     */
    public static final void onClickAspect(CloudVideoShareActivity activity, View v, JoinPoint joinPoint) {
        int vId = v.getId();
        if (vId == R.id.play_btn || vId == R.id.play_button) {
            activity.togglePlayback();
        } else if (vId == R.id.sound_btn) {
            // The relay and the progress bar are set together, so the bar's sound state matches
            // the relay.
            if (activity.playbackRelay.isSoundOpen()) {
                activity.playbackRelay.setSoundOpen(false);
                activity.mPlaybackProgressBar.setSoundOpen(false);
            } else {
                activity.playbackRelay.setSoundOpen(true);
                activity.mPlaybackProgressBar.setSoundOpen(true);
            }
        } else if (vId == R.id.fullscreen_button) {
            if (activity.isLandscape()) {
                activity.screenOrientationPortrait();
            } else {
                activity.screenOrientationLandscape();
            }
        } else if (vId == R.id.sharing_to_wx_friend_tv) {
            activity.startShare(ShareDialog.ShareItem.WECHAT_FRIEND);
        } else if (vId == R.id.sharing_to_wx_circle_tv) {
            activity.startShare(ShareDialog.ShareItem.WECHAT_TIMELINE);
        } else if (vId == R.id.sharing_to_qq_friend_tv) {
            activity.startShare(ShareDialog.ShareItem.QQ);
        } else if (vId == R.id.playback_portrait_back_button) {
            activity.onBackPressed();
        } else if (vId == R.id.location_layout) {
            HikStat.onEvent(13136);

            // The placeholder text means no location was chosen. In that case the picker gets an
            // empty string along with the current coordinates, which are -1.0 if none were picked.
            String locationStr = activity.mLocationTv.getText().toString().trim();
            if (TextUtils.equals(locationStr, activity.getString(R.string.my_location))) {
                locationStr = "";
            }

            // Opens the picker with request code 2; the chosen address comes back in
            // onActivityResult.
            XRouter.getRouter().create(SquareMapNavigator.class)
                    .getShareMapActivity()
                    .gotoShareMapActivity(activity, 2, locationStr, activity.latitude,
                            activity.longitude);
        } else if (vId == R.id.check_collect) {
            HikStat.onEvent(13137);
            // With space info, an expired space shows a toast, free space flips the selection, and
            // no space left shows a toast. Without space info, only the 89999 code gives feedback,
            // and other cases do nothing.
            if (activity.spaceInfo != null) {
                if (activity.isSpaceExpired(activity.spaceInfo)) {
                    // 云空间已过期
                    CommonUtils.showToast(activity, R.string.cloud_space_expired);
                } else if (activity.hasSpaceLeft(activity.spaceInfo)) {
                    // 剩余空间够
                    if (activity.mCheckCollect.isSelected()) {
                        activity.mCheckCollect.setSelected(false);
                    } else {
                        activity.mCheckCollect.setSelected(true);
                    }
                } else {
                    // 剩余空间不足
                    CommonUtils.showToast(activity, R.string.cloud_space_not_enough);
                }
            } else {
                if (activity.spaceErrorCode == 89999) { // 获取空间失败，并且没开通云服务
                    CommonUtils.showToast(activity, R.string.cloud_space_unopen);
                }
            }
        } else if (vId == R.id.share_protocol_tv) {
            // Opens the sharing protocol page under the server address from LocalInfo in the
            // common web activity.
            WebUtil.openUrlByCommonWebActivity(activity,
                    LocalInfo.getInstance().getServAddr() + "/statich5/shareProtocol/protocol.html");
        }
    }

    /**
     * Pauses when the status is PLAYING and stops when it is PLAY; any other status is left alone.
     */
    public final void pauseOrStopPlayback() {
        if (playbackRelay.getPlaybackStatus() == PlaybackStatus.PLAYING) {
            playbackRelay.pausePlayback();
        } else if (playbackRelay.getPlaybackStatus() == PlaybackStatus.PLAY) {
            playbackRelay.stopPlayback();
        }
    }

    public final void startShare(ShareDialog.ShareItem shareItem) {
        // Chooses the decode key by matching the clip checksum against the double MD5 of each
        // candidate. An empty checksum sends an empty key, a device-password match sends that
        // password, and a safe-mode match sends the safe-mode password.
        String passwd = cameraInfo.getPassword();
        String safeModePasswd = cameraInfo.getCloudSafeModePasswd(cloudFile.getChecksum());
        if (TextUtils.isEmpty(cloudFile.getChecksum())) {
            // 未加密的情况
            passwd = "";
        } else {
            if (cloudFile.getChecksum()
                    .equals(MD5Util.getTwiceMD5String(passwd))) {
                // 设备密码加密
            } else {
                if (cloudFile.getChecksum()
                        .equals(MD5Util.getTwiceMD5String(safeModePasswd))) {
                    // 云安全模式加密
                    passwd = safeModePasswd;
                } else {
                    // 设备密码和安全模式密码都有可能修改过，此种情况不支持分享
                    passwd = null;
                }
            }
        }
        // With no match, passwd is null and the share ends after a debug log, with nothing shown
        // to the user.
        if (passwd != null) {
            SharingVideoInfo sharingVideoInfo = buildSharingInfo(passwd);
            getPresenter().getCloudVideoShareUrl(shareItem, sharingVideoInfo);
        } else {
            LogUtil.d(CloudVideoShareActivity.className, "云录像片段密钥都没有匹配的");
        }
    }

    /**
     * Location fields are filled only when the location text is non-empty and not the placeholder.
     * The file name is set only when collect is selected, matching the toCollect flag.
     */
    public final SharingVideoInfo buildSharingInfo(String passwd) {
        SharingVideoInfo sharingVideoInfo = new SharingVideoInfo();

        sharingVideoInfo.setChannelNo(cameraInfo.getChannelNo());
        sharingVideoInfo.setDeviceSerial(cameraInfo.getDeviceSerial());
        sharingVideoInfo.setDecodekey(passwd); // 设备密码、云安全模式密码
        sharingVideoInfo.setDesc(getShareMessage()); // 分享描述

        String locationStr = mLocationTv.getText().toString().trim();
        if (!TextUtils.isEmpty(locationStr) && !TextUtils.equals(locationStr,
                getString(R.string.my_location))) {
            sharingVideoInfo.setAddress(mLocationTv.getText().toString().trim()); // 分享地理位置信息
            sharingVideoInfo.setLatitude(latitude); // 纬度
            sharingVideoInfo.setLongitude(longitude); // 经度
        }
        sharingVideoInfo.setStartTime(cloudFile.getStartTimeStr());
        sharingVideoInfo.setStopTime(cloudFile.getStopTimeStr());
        sharingVideoInfo.setStorageVersion(String.valueOf(cloudFile.getStorageVersion()));
        sharingVideoInfo.setToCollect(mCheckCollect.isSelected());
        sharingVideoInfo.setVideoType(cloudFile.getVideoType());
        if (mCheckCollect.isSelected()) {
            sharingVideoInfo.setFileName(buildVideoFileName());
        }
        return sharingVideoInfo;
    }

    public final String buildVideoFileName() {
        // Caps the camera name at 40 characters before adding the suffix. For example, a
        // 50-character name keeps its first 40.
        String name = cameraInfo.getName();
        if (name.length() > 40) {
            name = name.substring(0, 40);
        }
        name += getString(R.string.cloud_space_souce_type_video);
        return name;
    }

    /**
     * 获取新的分享文本描述
     */
    public final String getShareMessage() {
        String messageTv =
                trimWhitespace(mShareMessageTv.getText().toString()).replace("\n", "");
        LogUtil.debugLog(getLogTag(), "messageTv:" + messageTv);
        return messageTv;
    }

    /**
     * 去除首尾空格
     */
    public final String trimWhitespace(String singleLineText) {
        String result = null;
        // A null input returns null. Only leading and trailing runs of spaces are removed; inner
        // ones stay.
        if (singleLineText != null) {
            // 去除开头的全角或半角空格
            String tmp = singleLineText.replaceAll("^[　 ]*", "");
            // 去除末尾的全角或半角空格
            result = tmp.replaceAll("[　 ]*$", "");
        }
        return result;
    }

    /**
     * 高亮显示部分文本
     *
     * @param s0 包含显示的文本中 目标文本开始字符下标
     * @param s1 包含显示的文本中 目标文本结束字符下标
     */
    public final void highlightText(TextView view, String str, int s0, int s1) {
        //设置指定位置文字的颜色
        SpannableString spanString = new SpannableString(str);
        ForegroundColorSpan span = new ForegroundColorSpan(
                getResources().getColor(R.color.agree_and_goon_press_color));
        // The span end is exclusive, so s0 6 and s1 8 colour two characters. Indices outside str
        // make setSpan throw, and the view's text is replaced by the span string.
        spanString.setSpan(span, s0, s1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spanString);
    }

    /**
     * Message "what" codes for ShareHandler.
     */
    private static class MessageCode {
        /**
         * These values are used only as message tags, compared in ShareHandler.
         */
        static final int REFRESH_PLAYBACKTIME = 1;
        static final int HIDE_PROGRESSBAR = 5000;
    }

    /**
     * Reads the activity through a weak reference and drops any message that arrives once the
     * activity is gone or finishing.
     */
    public class ShareHandler extends Handler {
        public WeakReference<CloudVideoShareActivity> mPlugin;

        private ShareHandler(CloudVideoShareActivity plugin) {
            mPlugin = new WeakReference<>(plugin);
        }

        @Override
        public void handleMessage(Message msg) {
            CloudVideoShareActivity plugin = mPlugin.get();
            if (plugin == null || plugin.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MessageCode.REFRESH_PLAYBACKTIME:
                    plugin.refreshPlaybackProgress();
                    break;

                case MessageCode.HIDE_PROGRESSBAR:
                    hideProgressBar();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Free space is total minus used. Null info, or a result of 0 or less, counts as full; for
     * example, 10 total and 10 used gives false.
     */
    public final boolean hasSpaceLeft(CloudSpaceInfo spaceInfo) {
        if (spaceInfo == null) {
            return false;
        }
        long total = spaceInfo.getSpaceTotalSize() - spaceInfo.getUsedSize();
        LogUtil.d(className, "total:" + total);
        return total > 0;
    }

    public final boolean isSpaceExpired(CloudSpaceInfo spaceInfo) {
        // The space is expired when its expiry time, in epoch milliseconds, is before now.
        return spaceInfo.getExpiredTime() < System.currentTimeMillis();
    }

    /**
     * Reschedules itself every 500 ms whatever the status. Only
     * removeMessages(REFRESH_PLAYBACKTIME) ends the loop.
     */
    public final void refreshPlaybackProgress() {
        // Progress advances only while PLAYING with an on-screen time. The bar never moves
        // backward: elapsed seconds are compared with the current progress and the larger is kept.
        // For example, a clip starting at 1,000,000 ms with an on-screen time of 1,045,000 ms
        // gives 45, but a bar already at 46 stays at 46.
        if (playbackRelay.getPlaybackStatus() == PlaybackStatus.PLAYING) {
            Calendar calendar = playbackRelay.getOSDTime();
            if (calendar != null) {
                playTime = calendar.getTimeInMillis();
                updateProgress(Math.max((int) (playTime - cloudFile.getStartTime()) / 1000,
                        mPlaybackProgressBar.getProgress()));
            }
        }
        handler.sendEmptyMessageDelayed(MessageCode.REFRESH_PLAYBACKTIME, 500);
    }

    /**
     * 更新进度和进度栏单元
     */
    public final void updateProgress(int progress) {
        // The value is in seconds, and the begin label shows the same value as a colon-separated
        // duration.
        mPlaybackProgressBar.setProgress(progress);
        mPlaybackProgressBar.setBeginTime(
                EZDateFormat.formatDuration(EZDateFormat.DurationFormat.FULL_COLON, progress));
    }

    @Override
    public void getSpaceInfoSuccess(CloudSpaceInfo cloudSpaceInfo) {
        this.spaceInfo = cloudSpaceInfo;
        // Collect is preselected only when the space is both unexpired and has free space left.
        boolean isOk = !isSpaceExpired(spaceInfo) && hasSpaceLeft(spaceInfo);
        // 分享收藏功能
        mCheckCollect.setSelected(isOk);
    }

    @Override
    public void getSpaceInfoFailed(int eCode, String msg) {
        // Keeps the code so the collect click can explain a failure, and clears the collect
        // selection.
        spaceErrorCode = eCode;
        mCheckCollect.setSelected(false);
    }

    @Override
    public void getCloudVideoShareUrlSuccess(ShareDialog.ShareItem shareItem, String shareUrl) {
        // Maps the chosen item to a ShareSDK platform name; items with no mapping send nothing. On
        // success or error the activity returns RESULT_OK and finishes, while a cancel leaves it
        // open.
        String thirdPartyShareNameId = null;
        switch (shareItem) {
            case WECHAT_FRIEND:
                thirdPartyShareNameId = Wechat.NAME;
                break;
            case WECHAT_TIMELINE:
                thirdPartyShareNameId = WechatMoments.NAME;
                break;
            case QQ:
                thirdPartyShareNameId = QQ.NAME;
                break;
            case QZONE:
                thirdPartyShareNameId = QZone.NAME;
                break;
            default:
                break;
        }
        if (thirdPartyShareNameId != null) {
            Bitmap thumbBitmap;
            try {
                // The thumbnail is the cover view's drawing cache stretched to 108×108 dp. Any
                // exception falls back to the bundled share icon.
                mPlaybackView.mCoverImageView.setDrawingCacheEnabled(true);
                thumbBitmap = scaleBitmap(mPlaybackView.mCoverImageView.getDrawingCache(),
                        CommonUtils.dip2px(this, 108),
                        CommonUtils.dip2px(this, 108));
                mPlaybackView.mCoverImageView.setDrawingCacheEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
                thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weixin_share_icon);
            }

            String shareMessage = getShareMessage();
            // An empty description is replaced by the default share title.
            if (shareMessage.length() == 0) {
                shareMessage = getString(R.string.cloud_video_share_title);
            }
            ShareManage.getInstance(getApplicationContext()).sendWebPage(shareUrl, shareMessage,
                    getString(R.string.cloud_share_desc), thumbBitmap,
                    thirdPartyShareNameId, new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i,
                                               HashMap<String, Object> hashMap) {
                            CloudVideoShareActivity.this.setResult(Activity.RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            CloudVideoShareActivity.this.setResult(Activity.RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    });

            // 收藏统计数据
            if (mCheckCollect.isSelected()) {
                // Logged right after the send call, independent of the outcome the listener later
                // reports.
                OblatixLog.log(new CollectSourceEvent(
                        cameraInfo.getDeviceSerial(),
                        cameraInfo.getChannelNo(), 2));
            }

        }
    }

    public final Bitmap scaleBitmap(Bitmap source, double newWidth,
                                    double newHeight) {
        // Scales each axis separately, so the aspect ratio is not kept. For example, a 216×121
        // source scaled to 324×324 uses 1.5 horizontally and about 2.68 vertically, with filtering
        // on.
        int oldWidth = source.getWidth();
        int oldHeight = source.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = (float) newWidth / (float) oldWidth;
        float scaleHeight = (float) newHeight / (float) oldHeight;
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(source, 0, 0, oldWidth, oldHeight, matrix,
                true);
    }

    @Override
    public void getCloudVideoShareUrlFailure(ShareDialog.ShareItem shareItem,
                                             String msg, int eCode) {
        // Shows the server message, or the string for the error code when that message is empty.
        // Confirming sets RESULT_OK and leaves through onBackPressed.
        String prompt = msg;
        if (TextUtils.isEmpty(prompt)) {
            int errorResId = CommonUtils.getErrorId(eCode);
            // A 0 id is skipped, leaving the prompt as it came.
            if (errorResId != 0) {
                prompt = getString(errorResId);
            }
        }
        new EZDialog.Builder(this).setMessage(prompt).setPositiveButton(
                R.string.certain, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CloudVideoShareActivity.this.setResult(Activity.RESULT_OK);
                        onBackPressed();
                    }
                }).show();
    }

    @Override
    public void displayPictureCover(Bitmap bp) {
        mPlaybackView.getPlayCoverView().setImageBitmap(bp);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape hides the keyboard, title bar and share form and shows the overlay back
        // button; portrait reverses this. The playback window is resized in both cases.
        mPlaybackProgressBar.setOrientation(newConfig.orientation);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
            hideInputMethod();
            mPlaybackPortraitBackButton.setVisibility(View.VISIBLE);
            mTitleBar.setVisibility(View.GONE);
            mShareInfoLayout.setVisibility(View.GONE);
        } else {
            mPlaybackPortraitBackButton.setVisibility(View.GONE);
            mTitleBar.setVisibility(View.VISIBLE);
            mShareInfoLayout.setVisibility(View.VISIBLE);
        }
        updateWindowSize();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The playback view gets its own onDestroy after the activity's.
        mPlaybackView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPlaybackView.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The orientation helper is told about start and stop after the superclass call.
        mScreenOrientationHelper.postOnStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mScreenOrientationHelper.postOnStop();
        mPlaybackView.onStop();
    }

    /**
     * Static descriptors built once in initJoinPoints. makeJP pairs them with the instance and
     * arguments on each call.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint;
    public static JoinPoint.StaticPart onClickJoinPoint;

    static
    {
        // Runs at class load, so both descriptors exist before any onCreate or onClick.
        initJoinPoints();
    }

    // 创建拦截器使用的连接点信息
    public static void initJoinPoints()
    {
        Factory localFactory = new Factory("CloudVideoShareActivity.java", CloudVideoShareActivity.class);
        onCreateJoinPoint = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("4", "onCreate", "com.videogo.playback.ui.share.CloudVideoShareActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 180);
        onClickJoinPoint = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onClick", "com.videogo.playback.ui.share.CloudVideoShareActivity", "android.view.View", "view", "", "void"), 512);
    }

    /**
     * The body of onCreate, run from the interceptor's closure. Views are bound before initView
     * uses them, and registerListeners relies on the relay and handler made earlier. A missing
     * clip leaves through onBackPressed before any view setup.
     */
    public static final void onCreateAspect(CloudVideoShareActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_cloudvideo_share);

        ButterKnife.bind(activity);
        activity.setPresenter(new CloudVideoSharePresenter(activity));
        if (!activity.initData()) {
            activity.onBackPressed();

            return;
        }
        activity.initView();
        activity.registerListeners();
    }

    private void superOnCreate(Bundle savedInstanceState)
    {
        // A static method cannot call super.onCreate, so onCreateAspect goes through this instance
        // method to run the superclass setup.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // 通过设备信息拦截器执行页面创建
        try {
            // Hands a closure over onCreateAspect to YsDeviceInfoInterceptor.hookOnActivityCreate.
            // The page is built only when that closure runs.
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new CloudVideoShareActivity$OnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 不声明受检异常而重新抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return is never produced; it lets callers write throw rethrow(t) so
        // the compiler sees the path end.
        throw (T) thrown;
    }

}
