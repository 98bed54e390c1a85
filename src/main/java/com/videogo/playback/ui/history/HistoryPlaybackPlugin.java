/*
 * Drives a day-based history playback screen: it loads a day's cloud and device recordings, shows
 * them on a portrait and a landscape time bar, and starts, pauses, seeks and re-rates playback
 * through the playback relay. Changing the day goes through selectTime and resetHistoryState,
 * which clear the two load results to null and ask the presenter to load; the display callbacks
 * fill them in, and updateLoadingState chooses the loading, timeline, empty or retry state once
 * both have arrived. Once playback succeeds, a handler message loop reads the on-screen time and
 * scrolls both time bars. Dragging a bar stops playback and, after a short debounce, seeks to the
 * dragged time. Most view updates are applied to the portrait, landscape and play holders together
 * so both orientations stay in step.
 */
package com.videogo.playback.ui.history;

import android.widget.PopupWindow;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.oblatix.ezvizlog.OblatixLog;
import com.oblatix.ezvizlog.PageActionEvent;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.playback.R;
import com.videogo.playback.data.DeviceFilterInfo;
import com.videogo.playback.ui.PlaybackActivity;
import com.videogo.playback.ui.PlaybackPlugin;
import com.videogo.playback.ui.TimeRollerHelpActivity;
import com.videogo.playback.ui.core.PlaybackCallback;
import com.videogo.playback.ui.core.PlaybackStatus;
import com.videogo.playback.widget.CalendarPopupWindow;
import com.videogo.playback.widget.CalendarView;
import com.videogo.playback.widget.FecPlayPopupWindow;
import com.videogo.playback.widget.HistorySpeedDialog;
import com.videogo.remoteplayback.PlaybackSpeedEnum;
import com.videogo.remoteplayback.RemoteFileInfo;
import com.videogo.remoteplayback.RemoteFileSearch;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.CommonUtils;
import com.videogo.util.EZDateFormat;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.PermissionUtils;
import com.videogo.util.WebUtil;
import com.videogo.widget.oblatix.dialog.EZDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HistoryPlaybackPlugin extends PlaybackPlugin<HistoryPlaybackContract.Presenter> implements
        HistoryPlaybackContract.View, View.OnClickListener, FecPlayPopupWindow.OnFecModeChangedListener {

    /**
     * Holds the portrait controls; it is built in createControlView and used by almost every
     * method, so it must exist before onCreate runs.
     */
    public PortraitViewHolder portraitViewHolder;
    public LandscapeViewHolder landscapeViewHolder;
    /**
     * Must be created by createPlayView before createControlView, which sets its sound button.
     */
    public PlayViewHolder playViewHolder;
    /**
     * Replaced on every day change in selectTime; the display callbacks store the loaded cloud and
     * device file lists in it, and updateLoadingState reads them back.
     */
    public RemoteFileSearch remoteFileSearch;

    /**
     * 刷新间隔.
     */
    public long refreshInterval = 500;
    /**
     * 当前图像播放时间.
     */
    public long playTime;
    /**
     * 云端录像加载结果，null表示尚未返回.
     */
    public Integer cloudLoadError;
    /**
     * 设备录像加载结果（错误码），null表示尚未返回.
     */
    public Integer localLoadError;
    /**
     * 当前选择的日期.
     */
    public Date selectedDate;
    /**
     * 当前日期end time.
     */
    public long dayEndTime;
    /**
     * 当前播放倍率.
     */
    public PlaybackSpeedEnum playbackSpeed = PlaybackSpeedEnum.PLAY_RATE_0;
    /**
     * When true at the first result of a load, restoreSelectedTime positions the bar without
     * starting playback; updateLoadingState resets it to false once both results are in.
     */
    public boolean loadingPending = false;
    /**
     * 使用数据网络提示标志.
     */
    public boolean dataNetworkTipEnabled = true;
    /**
     * 标识是否在拖动时间轴.
     */
    public boolean isDragScrolling = false;

    // 录像加载完成后要定位到的播放时间
    public Calendar pendingCalendar = null;
    /**
     * 支持加快倍率
     */
    public boolean supportsReplaySpeed = false;
    /**
     * 支持高清低流
     */
    public boolean supportsSdQuickplay = false;
    /**
     * 能否改变倍速
     */
    public boolean canChangeSpeed = false;
    /**
     * Set by updateHelpButton when the device type matches one specific string; it makes the help
     * button open the filter popup instead of the help page.
     */
    public boolean isSpecialDevice = false;
    /**
     * Non-null only while the speed dialog is showing, because its dismiss listener clears it;
     * onClick uses this to avoid opening a second dialog.
     */
    public HistorySpeedDialog speedDialog;
    public DeviceFilterInfo deviceFilterInfo = null;
    /**
     * Wall-clock time of the last onResume, used by onPause to log how long the page was visible.
     */
    public long resumeTime;

    /**
     * An initialTime above zero becomes both the selected day and the pending position, so after
     * the first load restoreSelectedTime jumps to that instant instead of to the start of the last
     * recording; zero or less opens today with no pending position.
     */
    public HistoryPlaybackPlugin(@NonNull PlaybackActivity activity, long initialTime) {
        super(activity);

        if (initialTime > 0) {
            playTime = initialTime;
            selectedDate = new Date(playTime);
            pendingCalendar = Calendar.getInstance(Locale.getDefault());
            pendingCalendar.setTimeInMillis(playTime);
        } else {
            selectedDate = new Date();
        }
    }

    @Override
    public View createControlView(LayoutInflater inflater, ViewGroup container) {
        portraitViewHolder = new PortraitViewHolder(this, inflater, container);
        playViewHolder.setSoundButton(getPlaybackRelay().isSoundOpen());
        portraitViewHolder.mTimeTextView.setRightViewEnable(
                !portraitViewHolder.mTimeTextView.compareTo(selectedDate));
        if (getDeviceCameraInfo().isLan()) {
            portraitViewHolder.showHelpBtn(false);
        } else {
            portraitViewHolder.showHelpBtn(true);
        }
        return portraitViewHolder.controlLayout;
    }

    @Override
    public View createLandscapeView(LayoutInflater inflater, ViewGroup container) {
        landscapeViewHolder = new LandscapeViewHolder(this, inflater, container, getDeviceCameraInfo().isSupportQuality());
        landscapeViewHolder.setSoundButton(getPlaybackRelay().isSoundOpen());
        landscapeViewHolder.mDownloadButton.setVisibility(View.GONE);
        return landscapeViewHolder.rootView;
    }

    @Override
    public View createPlayView(LayoutInflater inflater, ViewGroup container) {
        playViewHolder = new PlayViewHolder(this, inflater, container);
        return playViewHolder.rootView;
    }

    @Override
    public void dispatchTouchEvent(MotionEvent ev) {
        View zoomButton = (isLandscape() ? landscapeViewHolder : portraitViewHolder).mZoomButton;
        View zoomBar = (isLandscape() ? landscapeViewHolder : portraitViewHolder).mZoomBar;
        int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        if (MotionEvent.ACTION_DOWN == ev.getActionMasked() && zoomBar.getVisibility() == View.VISIBLE) {
            int[] buttonLoc = new int[]{0, 0};
            zoomButton.getLocationInWindow(buttonLoc);
            int[] timeBarLoc = new int[2];
            portraitViewHolder.mHistoryTimebarLayout.getLocationInWindow(timeBarLoc);

            // Half the difference between the zoom bar's width and the button's height. For
            // example, a bar 300 px wide and a button 60 px high give distance 120, so in
            // landscape the active area reaches 240 px above the button.
            int distance = (zoomBar.getWidth() - zoomButton.getHeight()) / 2;
            int top;
            int bottom;
            int left;
            int right;
            if (isLandscape()) {
                top = buttonLoc[1] - 2 * distance;
                bottom = buttonLoc[1] + zoomButton.getHeight();
                left = buttonLoc[0];
                right = buttonLoc[0] + zoomButton.getWidth();
            } else {
                // In portrait the vertical band is centred in the time bar layout and is as tall
                // as the zoom bar is wide. For example, a layout 400 px high and a bar 300 px wide
                // give a band from 50 to 350 px below the layout's top.
                top = timeBarLoc[1] + (portraitViewHolder.mHistoryTimebarLayout.getHeight() - zoomBar.getWidth()) / 2;
                bottom = timeBarLoc[1] + (portraitViewHolder.mHistoryTimebarLayout.getHeight() - zoomBar.getWidth()) / 2 + zoomBar.getWidth();
                left = buttonLoc[0];
                right = buttonLoc[0] + zoomButton.getWidth();
            }
            // Each edge is widened by the system touch slop, so a touch just beside the area still
            // counts as inside.
            if (ev.getX() < left - touchSlop
                    || ev.getX() > right + touchSlop
                    || ev.getY() < top - touchSlop
                    || ev.getY() > bottom + touchSlop) {
                // out of touch range and quit the zoom mode
                portraitViewHolder.setZoomMode(false);
                landscapeViewHolder.setZoomMode(false);
                return;
            }
        }

        if (playViewHolder.qualityPanel != null && playViewHolder.qualityPanel.getVisibility() == View.VISIBLE) {
            View qualityPanel = playViewHolder.qualityPanel;
            int[] qualityPanelLoc = new int[2];
            qualityPanel.getLocationInWindow(qualityPanelLoc);
            int top = qualityPanelLoc[1];
            int left = qualityPanelLoc[0];
            int bottom = top + qualityPanel.getHeight();
            int right = left + qualityPanel.getWidth();
            if (ev.getX() < left - touchSlop
                    || ev.getX() > right + touchSlop
                    || ev.getY() < top - touchSlop
                    || ev.getY() > bottom + touchSlop) {
                qualityPanel.setVisibility(View.GONE);
                return;
            }
        }

        super.dispatchTouchEvent(ev);
    }

    @Override
    public void displayCloudVideo(Date date, List<CloudFile> cloudFiles) {
        // 相等说明通知的是当前时间的云端录像
        if (date.getTime() == this.selectedDate.getTime()) {
            // True only when a cloud result was already recorded for this day; updateLoadingState
            // then skips restoring the play position again.
            boolean bothSuccess = cloudLoadError != null;
            // Zero marks a successful cloud load; null means still pending and -1 means failure.
            cloudLoadError = 0;
            remoteFileSearch.setCloudFiles(cloudFiles);
            portraitViewHolder.mTimeBar.setCloudFile(cloudFiles);
            landscapeViewHolder.mTimeBar.setCloudFile(cloudFiles);
            updateLoadingState(bothSuccess);
        }
    }

    @Override
    public void displayLoadCloudVideoFailed(Date date) {
        if (date.getTime() == this.selectedDate.getTime()) {
            boolean bothSuccess = cloudLoadError != null;
            cloudLoadError = -1;
            updateLoadingState(bothSuccess);
        }
    }

    @Override
    public void displayLoadLocalVideoFailed(Date date, int errorCode) {
        if (date.getTime() == this.selectedDate.getTime()) {
            boolean bothSuccess = localLoadError != null;
            localLoadError = errorCode;
            updateLoadingState(bothSuccess);
        }
    }

    @Override
    public void displayLocalVideo(Date date, List<RemoteFileInfo> localFile) {
        // 相等说明通知的是当前时间的设备录像
        if (date.getTime() == this.selectedDate.getTime()) {
            boolean bothSuccess = localLoadError != null;
            localLoadError = 0;
            remoteFileSearch.setFileList(localFile);
            portraitViewHolder.mTimeBar.setLocalFile(localFile);
            landscapeViewHolder.mTimeBar.setLocalFile(localFile);
            updateLoadingState(bothSuccess);
            refreshSensorOrientation();
        }
    }

    @Override
    public int getButtomLandSpaceHeight() {
        return CommonUtils.dip2px(getActivity(), 45);
    }

    @Override
    public int getLeftLandSpaceWidth() {
        return CommonUtils.dip2px(getActivity(), 75);
    }

    @Override
    public int getRightLandSpaceWidth() {
        return CommonUtils.dip2px(getActivity(), 75);
    }

    @Override
    public void hideLandSpaceAnimation(Animator.AnimatorListener listener) {
        super.hideLandSpaceAnimation(listener);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(landscapeViewHolder.mPlayBackCloudLandLeftLayout, "translationX",
                -landscapeViewHolder.mPlayBackCloudLandLeftLayout.getMeasuredWidth()))
                .with(ObjectAnimator.ofFloat(landscapeViewHolder.mPlayBackCloudLandRightLayout, "translationX",
                        landscapeViewHolder.mPlayBackCloudLandRightLayout.getMeasuredWidth()))
                .with(ObjectAnimator.ofFloat(landscapeViewHolder.mHistoryTimebarLayout, "translationY",
                        landscapeViewHolder.mHistoryTimebarLayout.getMeasuredHeight()));
        animatorSet.setDuration(500);
        animatorSet.addListener(listener);
        animatorSet.start();
    }

    @Override
    public void onChanged(int selectedType, int correctMode) {
        updatePanoramaIcon();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.play_button) {
            // PAUSE resumes; PLAYING pauses and ends any recording; PLAY, which updatePlayIcon
            // also shows as playing, stops; STOP restarts at the last known playTime.
            switch (getPlaybackRelay().getPlaybackStatus()) {
                case PAUSE:
                    getPlaybackRelay().resumePlayback();
                    break;
                case PLAYING:
                    pauseAndStopRecord();
                    break;
                case PLAY:
                    stopRecordAndPlayback();
                    break;
                case STOP:
                    seekToTime(playTime);
                    break;
                default:
                    break;
            }
            updatePlayIcon();
        } else if (id == R.id.speed_text) {
            // 仅支持倍率调速且回放类型不为1时，提示不支持
            if (!supportsSdQuickplay && supportsReplaySpeed
                    && getPlaybackRelay().getPlaybackType() != 1) {
                new EZDialog.Builder(getActivity())
                        .setMessage(R.string.inner_playback_tip)
                        .setPositiveButton(R.string.certain, null)
                        .show();
                return;
            }
            // 都不支持时提示升级
            if (!canChangeSpeed && !supportsSdQuickplay && !supportsReplaySpeed) {
                new EZDialog.Builder(getActivity())
                        .setMessage(R.string.inner_playback_tip_1)
                        .setPositiveButton(R.string.certain, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 进入升级页面
                                disableSensorRotation();
                                if (getDeviceCameraInfo().getPRelType() == 0) {
                                    WebUtil.gotoH5Upgrade(getActivity(), getDeviceCameraInfo().getDeviceSerial());
                                } else {
                                    WebUtil.gotoShopForVmi(getActivity(), getDeviceCameraInfo().getDeviceSerial());
                                }
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                return;
            }
            HikStat.onEvent(getContext(), HikAction.ACTION_PBACK_speed);
            // Opens the speed dialog only if none is showing; its dismiss listener clears
            // speedDialog so the next tap can open a new one.
            if (speedDialog == null) {
                HistorySpeedDialog dialog = new HistorySpeedDialog(getActivity(), playbackSpeed, new PlaybackSpeedEnum[]{
                        PlaybackSpeedEnum.PLAY_RATE_1_8,
                        PlaybackSpeedEnum.PLAY_RATE_0,
                        PlaybackSpeedEnum.PLAY_RATE_4,
                        PlaybackSpeedEnum.PLAY_RATE_8,
                        PlaybackSpeedEnum.PLAY_RATE_16}, isLandscape());
                speedDialog = dialog;
                dialog.setOnHistorySpeedItemClickListener(new HistorySpeedDialog.OnHistorySpeedItemClickListener() {
                    @Override
                    public void onSpeedItemClickListener(PlaybackSpeedEnum rate) {
                        // With rate-only support and playback type 1, the speed is changed live,
                        // and the 16x choice is sent as 8x. With SD quick-play support, playback
                        // restarts instead, and onPlaySuccess then applies the stored
                        // playbackSpeed.
                        if (rate != null && playbackSpeed != rate) {
                            playbackSpeed = rate;
                            showSpeedText(playbackSpeed);
                            if (!supportsSdQuickplay && supportsReplaySpeed
                                    && getPlaybackRelay().getPlaybackType() == 1) {
                                getPlaybackRelay().adjustPlaySpeed(playbackSpeed == PlaybackSpeedEnum.PLAY_RATE_16
                                        ? PlaybackSpeedEnum.PLAY_RATE_8 : playbackSpeed);
                            } else if (supportsSdQuickplay) {
                                stopRecordAndPlayback();
                                seekToTime(playTime);
                            }
                        }
                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        speedDialog = null;
                    }
                });
                dialog.show();
            }
        } else if (id == R.id.capture_button) {
            // Capture runs only after storage permission is granted; every other permission
            // outcome is ignored.
            requestStoragePermission(getActivity(),
                    getActivity().getString(R.string.liveplay_capture_external_storage_hint), new PermissionUtils.RequestPermissionInterface() {
                        @Override
                        public void onPermissionGet() {
                            getPlaybackRelay().capture();
                        }

                        @Override
                        public void onPermissionCancel() {
                        }

                        @Override
                        public void permissionDenied(int requestCode) {
                        }

                        @Override
                        public void permissionGranted(int requestCode) {
                        }

                        @Override
                        public void permissionRationale(int requestCode) {
                        }

                        @Override
                        public void permissionSetting(int requestCode) {
                        }
                    });
        } else if (id == R.id.record_button) {
            // The tag holds the recording state and is set by the record callbacks in onCreate, so
            // a click toggles between stop and a permission-gated start.
            final Boolean isRecording = (Boolean) v.getTag(R.id.tag_key_value);
            if (isRecording) {
                getPlaybackRelay().stopRecord();
            } else {
                requestStoragePermission(getActivity(),
                        getActivity().getString(R.string.liveplay_record_external_storage_hint),
                        new PermissionUtils.RequestPermissionInterface() {
                            @Override
                            public void onPermissionGet() {
                                getPlaybackRelay().startRecord();
                            }

                            @Override
                            public void onPermissionCancel() {
                            }

                            @Override
                            public void permissionDenied(int requestCode) {
                            }

                            @Override
                            public void permissionGranted(int requestCode) {
                            }

                            @Override
                            public void permissionRationale(int requestCode) {
                            }

                            @Override
                            public void permissionSetting(int requestCode) {
                            }
                        });
            }
        } else if (id == R.id.download_button) {
            // 下载按钮不做处理
        } else if (id == R.id.sound_button) {
            // Sound state lives in the relay; the play holder and landscape holder buttons are
            // both updated to match it.
            if (getPlaybackRelay().isSoundOpen()) {
                getPlaybackRelay().setSoundOpen(false);
                playViewHolder.setSoundButton(false);
                landscapeViewHolder.setSoundButton(false);
            } else {
                getPlaybackRelay().setSoundOpen(true);
                playViewHolder.setSoundButton(true);
                landscapeViewHolder.setSoundButton(true);
            }
        } else if (id == R.id.fullscreen_button) {
            // A play ratio of 1.0 or more switches to the relay's own full-screen view. A lower
            // ratio instead toggles the activity between portrait and landscape.
            if (!isPlayRatioLow()) {
                getActivity().translatorPlaybackView();
            } else if (isLandscape()) {
                getActivity().screenOrientationPortrait();
            } else {
                getActivity().screenOrientationLandscape();
            }
        } else if (id == R.id.back_button) {
            if (isLandscape()) {
                getActivity().screenOrientationPortrait();
            }
        } else if (id == R.id.panorama_button) {
            getPlaybackRelay().showFecPlayPopupWindow(v, this);
        } else if (id == R.id.forward_button) {
            // Rewinding works only while PLAYING or PAUSE at the default rate PLAY_RATE_0.
            if ((getPlaybackRelay().getPlaybackStatus() != PlaybackStatus.PLAYING
                    && getPlaybackRelay().getPlaybackStatus() != PlaybackStatus.PAUSE)
                    || getPlaybackRelay().getPlaybackSpeed() != PlaybackSpeedEnum.PLAY_RATE_0) {
                return;
            }
            stopRecordAndPlayback();
            // Restarts 10 s earlier; for example, a playTime of 12:00:30 restarts at 12:00:20. The
            // landscape forward button stays disabled until onPlaySuccess enables it again, which
            // blocks repeated taps during the restart.
            seekToTime(playTime - 10000L);
            landscapeViewHolder.mForwardButton.setEnabled(false);
        } else if (id == R.id.time_text) {
            HikStat.onEvent(13073);
            // Rotation is locked while the calendar is open and re-evaluated when it closes.
            disableSensorRotation();
            CalendarPopupWindow window = new CalendarPopupWindow(getActivity(), getActivity().getWindow().getDecorView(), 0, selectedDate, getDeviceCameraInfo(), false);
            window.setOnCalendarSelectDayClickListener(new CalendarPopupWindow.OnCalendarSelectDayClickListener() {
                @Override
                public void OnDismissListener() {
                    refreshSensorOrientation();
                }

                @Override
                public void onCalendarSelectDayClickListener(PopupWindow calendarPopupWindow, Date date, int selectHour, int selectMinute) {
                    calendarPopupWindow.dismiss();
                    LogUtil.d("onSelectDay", "onclick : " + date);
                    selectedDate = date;
                    portraitViewHolder.mTimeTextView.setRightViewEnable(
                            !portraitViewHolder.mTimeTextView.compareTo(selectedDate));
                    portraitViewHolder.mTimeTextView.setLeftViewEnable(true);
                    // selectTime with hour 0 and minute 0 positions playback at the start of the
                    // chosen day.
                    selectTime(date, 0, 0);
                }
            });
        } else if (id == R.id.help_button) {
            HikStat.onEvent(getActivity(), HikAction.ACTION_REAL_cloud_help);

            if (isSpecialDevice) {
                // On the special device the help button opens a filter popup; the chosen filter is
                // kept in deviceFilterInfo and the help button is marked.
                DeviceFilterPopupView popupView = new DeviceFilterPopupView(LayoutInflater.from(getContext()), deviceFilterInfo);
                popupView.setListener(new DeviceFilterPopupView.DeviceFilterPopupViewInterface() {
                    @Override
                    public void onFilter(DeviceFilterInfo info) {
                        deviceFilterInfo = info;
                        portraitViewHolder.setHelpButtonStatus(true);
                    }
                });
                popupView.show(getActivity().getWindow().getDecorView());
            } else {
                startActivity(new Intent(getActivity(), TimeRollerHelpActivity.class)
                        .putExtra("com.videogo.EXTRA_DEVICE_ID", getDeviceCameraInfo().getDeviceSerial())
                        .putExtra("com.videogo.EXTRA_CLOUD_PLAYBACK", false)
                        .putExtra("com.videogo.EXTRA_CHANNEL_NO", getDeviceCameraInfo().getChannelNo()));
            }
        } else if (id == R.id.open_cloud_text) {
            // The tag records which text the link is showing, and that text decides which service
            // page opens; an untagged view does nothing.
            Object openCloudFlagObj = v.getTag(R.id.tag_key_open_cloud_text_flag);
            if (openCloudFlagObj != null) {
                int openCloudFlag = (Integer) openCloudFlagObj;
                if (openCloudFlag == R.string.lookup_private_cloud_service) {
                    getDeviceCameraInfo().startPrivateCloudService(getActivity(), false);
                } else if (openCloudFlag == R.string.lookup_detail) {
                    getDeviceCameraInfo().startPrivateCloudService(getActivity(), true);
                } else {
                    getDeviceCameraInfo().startCloudService(getActivity(), 20, 2019);
                }
            }
        } else if (id == R.id.disknum_tip_layout) {
            getDeviceCameraInfo().startCloudService(getActivity(), 21, 2018);
        } else if (id == R.id.playback_time_left_iv) {
            /* 选择向前的一天和当前时间的一天相同 */
            selectedDate = portraitViewHolder.mTimeTextView.reduceDate(selectedDate, -1);
            portraitViewHolder.mTimeTextView.setLeftViewEnable(
                    !portraitViewHolder.mTimeTextView.beforeTo(selectedDate));
            portraitViewHolder.mTimeTextView.setRightViewEnable(true);
            selectTime(selectedDate, 0, 0);
        } else if (id == R.id.playback_time_right_iv) {
            // Moves one day forward and disables the right arrow when compareTo reports a match
            // for the new date, mirroring the left arrow logic.
            selectedDate = portraitViewHolder.mTimeTextView.reduceDate(selectedDate, 1);
            portraitViewHolder.mTimeTextView.setRightViewEnable(
                    !portraitViewHolder.mTimeTextView.compareTo(selectedDate));
            portraitViewHolder.mTimeTextView.setLeftViewEnable(true);
            selectTime(selectedDate, 0, 0);
        } else if (id == R.id.quality_hd_button) {
            // Quality changes only when it differs from the current one; playback then restarts at
            // playTime so the new quality takes effect.
            if (getActivity().getQualityEnum() != PlaybackQualityEnum.QUALITY_HD) {
                getActivity().setQualityEnum(PlaybackQualityEnum.QUALITY_HD);
                showQuality(getActivity().getQualityEnum());
                stopRecordAndPlayback();
                seekToTime(playTime);
            }
        } else if (id == R.id.quality_balanced_button) {
            if (getActivity().getQualityEnum() != PlaybackQualityEnum.QUALITY_BALANCED) {
                getActivity().setQualityEnum(PlaybackQualityEnum.QUALITY_BALANCED);
                showQuality(getActivity().getQualityEnum());
                stopRecordAndPlayback();
                seekToTime(playTime);
            }
        } else if (id == R.id.open_sd_text) {
            HikStat.onEvent(13129);
            WebUtil.openBuySdcardStorePage1(getActivity());
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        setTimeBarListener(null);

        updateWindowSize();
        if (speedDialog != null) {
            speedDialog.dismiss();
        }

        portraitViewHolder.setZoomMode(false);
        landscapeViewHolder.setZoomMode(false);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscapeViewHolder.mTimeBar.setFactor(portraitViewHolder.mTimeBar.getFactor());
        } else {
            portraitViewHolder.mTimeBar.setFactor(landscapeViewHolder.mTimeBar.getFactor());
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollTimeBar(playTime, false);
                setTimeBarListener(timeBarScrollListener);
                if (isDragScrolling) {
                    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        timeBarScrollListener.onStopDragScroll(landscapeViewHolder.mTimeBar);
                    } else {
                        timeBarScrollListener.onStopDragScroll(portraitViewHolder.mTimeBar);
                    }
                }
            }
        }, 100);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.d("HistoryPlaybackPlugin", "onCreate");

        setPresenter(new HistoryPlaybackPresenter(getActivity(), this, getDeviceCameraInfo()));
        // History playback stops at the end of the current file instead of continuing to the next
        // one.
        getPlaybackRelay().setPlayNextWhenComplete(false);

        getActivity().setTitleText(getActivity().getText(R.string.more_video));

        updateWindowSize();

        getPlaybackRelay().setOnPlaybackViewClickListener(this);
        // 默认竖屏播放
        disableSensorRotation();
        setPlaybackCallback(new PlaybackCallback() {
            @Override
            public void onChangPlayRateFail() {
                super.onChangPlayRateFail();
                showToast(R.string.device_change_play_fail);
                // When a rate change fails, the stored speed goes back to the default so the label
                // and the later adjustPlaySpeed calls match the device.
                playbackSpeed = PlaybackSpeedEnum.PLAY_RATE_0;
                showSpeedText(playbackSpeed);
            }

            @Override
            public void doPlaybackSpeedSuccess(PlaybackSpeedEnum speed) {
                super.doPlaybackSpeedSuccess(speed);
                // Recording is stopped whenever compareSpeedTo reports the new speed against
                // PLAY_RATE_0.
                if (speed.compareSpeedTo(PlaybackSpeedEnum.PLAY_RATE_0)) {
                    getPlaybackRelay().stopRecord();
                }
            }

            @Override
            public void onSearchNoFile() {
                super.onSearchNoFile();
                updateControlStates();
            }

            @Override
            public void onStartRecordSuccess(String fileUrl) {
                portraitViewHolder.mRecordButton.setTag(R.id.tag_key_value, true);
                landscapeViewHolder.mRecordButton.setTag(R.id.tag_key_value, true);
                portraitViewHolder.mRecordButton.setImageResource(R.drawable.icn_video_video_vertical_sel_2x);
                landscapeViewHolder.mRecordButton.setImageResource(R.drawable.icn_video_video_landscape_sel_2x);
            }

            @Override
            public void onStartRecordFailed(int errorCode) {
                portraitViewHolder.mRecordButton.setTag(R.id.tag_key_value, false);
                landscapeViewHolder.mRecordButton.setTag(R.id.tag_key_value, false);
                portraitViewHolder.mRecordButton.setImageResource(R.drawable.icn_video_video_portrait_selector);
                landscapeViewHolder.mRecordButton.setImageResource(R.drawable.icn_video_video_landscape_selector);
            }

            @Override
            public void onRecordStop() {
                portraitViewHolder.mRecordButton.setTag(R.id.tag_key_value, false);
                landscapeViewHolder.mRecordButton.setTag(R.id.tag_key_value, false);
                portraitViewHolder.mRecordButton.setImageResource(R.drawable.icn_video_video_portrait_selector);
                landscapeViewHolder.mRecordButton.setImageResource(R.drawable.icn_video_video_landscape_selector);
            }

            @Override
            public void onPlayStart(int playType) {
                updatePlayIcon();
                updateControlStates();
                updateWindowSize();
            }

            @Override
            public void onPlaySuccess(float ratio) {
                // The mobile-data warning appears at most once per plugin, because the flag is
                // cleared after the first toast.
                if (dataNetworkTipEnabled
                        && NetworkUtil.isNetworkAvailable(getContext())
                        && !NetworkUtil.isWifi(getContext())) {
                    showToast(R.string.use_data_network_tip);
                    dataNetworkTipEnabled = false;
                }
                updatePlayIcon();
                updateControlStates();

                // With rate-only support and a playback type other than 1, the speed is reset to
                // default on every start. Otherwise the stored speed is applied again after each
                // start or restart, with 16x lowered to 8x for rate-only support at type 1.
                if (!supportsSdQuickplay && supportsReplaySpeed
                        && getPlaybackRelay().getPlaybackType() != 1) {
                    // 仅支持倍率调速且回放类型不为1时恢复1倍率
                    playbackSpeed = PlaybackSpeedEnum.PLAY_RATE_0;
                    showSpeedText(playbackSpeed);
                } else {
                    PlaybackSpeedEnum speed = playbackSpeed;
                    // 回放类型为1时16倍率降为8倍率
                    if (!supportsSdQuickplay && supportsReplaySpeed
                            && getPlaybackRelay().getPlaybackType() == 1
                            && speed == PlaybackSpeedEnum.PLAY_RATE_16) {
                        speed = PlaybackSpeedEnum.PLAY_RATE_8;
                    }
                    getPlaybackRelay().adjustPlaySpeed(speed);
                }
                landscapeViewHolder.mForwardButton.setEnabled(true);
                // Removing pending messages first keeps only one time-update loop running, even
                // when this is reached again through onPlayRatioChanged.
                handler.removeMessages(1);
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onPlayStop() {
                updatePlayIcon();
                updateControlStates();
                handler.removeMessages(1);
                updateWindowSize();
            }

            @Override
            public void onPasswordError() {
                updatePlayIcon();
                updateControlStates();
            }

            @Override
            public void onPauseSuccess() {
                updatePlayIcon();
                updateControlStates();
                handler.removeMessages(1);
            }

            @Override
            public void onResumeSuccess() {
                updatePlayIcon();
                updateControlStates();
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onPlayRatioChanged(float ratio) {
                // A change in play ratio goes through the same handling as a successful start.
                onPlaySuccess(ratio);
            }

            @Override
            public void onPlayFailed(int errorCode) {
                updatePlayIcon();
                updateControlStates();
                handler.removeMessages(1);
                updateWindowSize();
            }

            @Override
            public void onPlayFinish(Calendar time) {
                handler.removeMessages(1);
                stopRecordAndPlayback();
                getPlaybackRelay().displayPlayFailed(getContext().getText(
                        R.string.cloudfiles_play_complete), false);
                updateWindowSize();

                playbackSpeed = PlaybackSpeedEnum.PLAY_RATE_0;
                showSpeedText(playbackSpeed);
                // 当播放结束在尝试播放结束的文件的最后时间
                List<RemoteFileInfo> dayCloudFiles = portraitViewHolder.mTimeBar.getLocalFileList();
                playTime = dayCloudFiles.get(dayCloudFiles.size() - 1).getStopTime().getTimeInMillis() + 1000;
                scrollTimeBar(playTime, false);

                resetButtonStates();
            }
        });

        initRemoteFileSearch();
        resetHistoryState();
        updateHelpButton();

        setTimeBarListener(timeBarScrollListener);
        setupZoomBar();
        resetPlaybackState();

        updatePanoramaIcon();
        updateQualityButtons();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d("HistoryPlaybackPlugin", "onDestory");
        // Removes every pending message and runnable, including the time loop and any delayed drag
        // seek, so none runs after destruction.
        handler.removeCallbacksAndMessages(null);
        disableSensorRotation();
        getPresenter().release();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d("HistoryPlaybackPlugin", "onPause");
        // The visible duration is measured from the last onResume; the page event is logged with 1
        // on resume and 2, plus the duration, on pause.
        long duration = System.currentTimeMillis() - resumeTime;
        OblatixLog.log(new PageActionEvent(HistoryPlaybackPlugin.class.getName(), 2, duration));
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("HistoryPlaybackPlugin", "onResume");
        resumeTime = System.currentTimeMillis();
        OblatixLog.log(new PageActionEvent(HistoryPlaybackPlugin.class.getName(), 1));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-rotation is re-evaluated on start and locked on stop.
        refreshSensorOrientation();
        LogUtil.d("HistoryPlaybackPlugin", "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        disableSensorRotation();
        LogUtil.d("HistoryPlaybackPlugin", "onStop");
    }

    @Override
    public void setFullScreenMode(boolean fullScreen) {
        super.setFullScreenMode(fullScreen);
        if (fullScreen) {
            playViewHolder.rootView.setVisibility(View.GONE);
        } else {
            playViewHolder.rootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLandSpaceAnimation(final Animator.AnimatorListener listener) {
        super.showLandSpaceAnimation(listener);
        // 开始执行属性动画
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(landscapeViewHolder.mPlayBackCloudLandLeftLayout,
                "translationX", 0))
                .with(ObjectAnimator.ofFloat(landscapeViewHolder.mPlayBackCloudLandRightLayout,
                        "translationX", 0))
                .with(ObjectAnimator.ofFloat(landscapeViewHolder.mHistoryTimebarLayout,
                        "translationY", 0));
        animatorSet.setDuration(500);
        animatorSet.addListener(listener);
        animatorSet.start();
    }

    @Override
    public void updateWindowSize() {
        // The playback window height is fixed at 208 dp, converted to pixels.
        int height = CommonUtils.dip2px(getActivity(), 208);
        getPlaybackRelay().updateWindowSize(height);
    }

    @Override
    public void showLoadingAnim() {

    }

    /**
     * Reads the SD quick-play capability from the related device info if there is one, otherwise
     * from the support info, otherwise from the camera itself; resetPlaybackState treats 1 or 2 as
     * supported.
     */
    public final int querySdFrameQuickplay() {
        int queryResult;
        if (getDeviceCameraInfo().getpRelDeviceCameraInfo() != null) {
            queryResult = getDeviceCameraInfo().getpRelDeviceCameraInfo().getSupportSdFrameQuickplay();
        } else if (getDeviceCameraInfo().getSupportDeviceCameraInfo() != null) {
            queryResult = getDeviceCameraInfo().getSupportDeviceCameraInfo().getSupportSdFrameQuickplay();
        } else {
            queryResult = getDeviceCameraInfo().getSupportSdFrameQuickplay();
        }
        return queryResult;
    }

    public final void initRemoteFileSearch() {
        // LAN devices use playback mode 3 and others mode 0. The search object is marked done and
        // handed to the relay before any file lists arrive; the presenter is also asked to delete
        // expired cloud files for this device and channel.
        getPlaybackRelay().setPlaybackMode(getDeviceCameraInfo().isLan() ? 3 : 0);
        remoteFileSearch = new RemoteFileSearch();
        remoteFileSearch.setSearchDone(true);
        getPlaybackRelay().setRemoteFileSearch(remoteFileSearch);
        getPresenter().deleteExpiredCloudFile(getDeviceCameraInfo().getDeviceSerial(),
                getDeviceCameraInfo().getChannelNo());
    }

    /**
     * A real ratio below 1.0 is what enables orientation toggling and sensor rotation.
     */
    public final boolean isPlayRatioLow() {
        return getPlaybackRelay().getRealRatio() < 1.0f;
    }

    /**
     * Stopping the update loop before pausing keeps the time bar from scrolling while paused.
     */
    public final void pauseAndStopRecord() {
        handler.removeMessages(1);
        getPlaybackRelay().stopRecord();
        getPlaybackRelay().pausePlayback();
    }

    public final void refreshSensorOrientation() {
        // Sensor rotation is allowed only when the ratio is below 1.0 and the fullscreen button is
        // enabled, which updateControlStates ties to having recordings for the day.
        if (isPlayRatioLow() && playViewHolder.mFullscreenButton.isEnabled()) {
            LogUtil.d("HistoryPlaybackPlugin  refreshSensorOrientation", "enableSensorOrientation");
            getActivity().enableSensorOrientation();
        } else {
            LogUtil.d("HistoryPlaybackPlugin  refreshSensorOrientation", "disableSensorOrientation");
            getActivity().disableSensorOrientation();
        }
    }

    public final void updateHelpButton() {
        if (getDeviceCameraInfo() != null && getDeviceCameraInfo().getDeviceType() != null
                && getDeviceCameraInfo().getDeviceType().equals("CS-C3Wi-3F2WFRL")) {
            isSpecialDevice = true;
        } else {
            isSpecialDevice = false;
        }
        portraitViewHolder.setHelpButtonStatus(isSpecialDevice);
    }

    public final void setupZoomBar() {
        // The listener is shared by both zoom bars; its fields track one touch gesture at a time.
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            Boolean isZoomSeek;
            int startProgress;


            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Decided on the first user change of each touch: a move smaller than one
                    // eighth of the maximum counts as a thumb drag. With a maximum of 100, the
                    // threshold is 12 by integer division.
                    if (isZoomSeek == null) {
                        isZoomSeek = Math.abs(progress - startProgress) < seekBar.getMax() / 8;
                    }
                    if (isZoomSeek) {
                        seekBar.setThumb(getResources().getDrawable(R.drawable.image_slide_vertical_sel));
                        // The Boolean flag tag picks the landscape bar when true. The factor is
                        // the bar's maximum factor times the Double value tag raised to the
                        // progress; for example, a maximum of 1000, a tag of 0.9 and progress 2
                        // give 810. The bar is moved back to playTime only when the factor
                        // actually changes.
                        HistoryTimeBar timeBar = ((Boolean) seekBar.getTag(R.id.tag_key_flag)
                                ? landscapeViewHolder : portraitViewHolder).mTimeBar;
                        int factor = (int) (timeBar.getMaxFactor() *
                                Math.pow((Double) seekBar.getTag(R.id.tag_key_value), progress));
                        if (factor != timeBar.getFactor()) {
                            timeBar.setFactor(factor);
                            scrollTimeBar(playTime, false);
                        }
                    } else {
                        seekBar.setThumb(getResources().getDrawable(R.drawable.image_slide_vertical_normal));
                        // A larger jump, such as a tap far from the thumb, is undone by restoring
                        // the progress from the start of the touch.
                        seekBar.setProgress(startProgress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isZoomSeek = null;
                startProgress = seekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBar.setThumb(getResources().getDrawable(R.drawable.image_slide_vertical_normal));
            }
        };
        portraitViewHolder.mZoomBar.setOnSeekBarChangeListener(listener);
        landscapeViewHolder.mZoomBar.setOnSeekBarChangeListener(listener);
    }

    /**
     * Starts a fresh load of the selected day. Both results are cleared to null, so
     * updateLoadingState shows loading until both the cloud and device callbacks arrive.
     * remoteFileSearch must already exist, because its current date is set here.
     */
    public final void resetHistoryState() {
        playTime = 0L;

        cloudLoadError = null;
        localLoadError = null;

        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTime(selectedDate);
        // 设置选中时间(为选中时间)就是开头时间
        remoteFileSearch.setCurrentDate(calendar);
        // 结束时间也需要设置
        calendar = (Calendar) calendar.clone();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        // The end of the selected day, 23:59:59.999 in the default time zone, is passed to the
        // relay as the end time for every startPlayback.
        dayEndTime = calendar.getTimeInMillis();
        portraitViewHolder.mTimeBar.setCurrentDate(EZDateFormat.format("yyyy/MM/dd", selectedDate));
        landscapeViewHolder.mTimeBar.setCurrentDate(EZDateFormat.format("yyyy/MM/dd", selectedDate));
        portraitViewHolder.mTimeBar.setHistoryFile(null, null);
        landscapeViewHolder.mTimeBar.setHistoryFile(null, null);
        updateLoadingState(false);
        portraitViewHolder.mTimeTextView.setText(EZDateFormat.format(getActivity().getString(R.string.chinese_Md), selectedDate));
        getPresenter().loadHistoryVideo(selectedDate);
    }

    public final void stopRecordAndPlayback() {
        getPlaybackRelay().stopRecord();
        getPlaybackRelay().stopPlayback();
    }

    /**
     * The state after playback reaches the end of the last file: sound, fullscreen, date text and
     * zoom stay usable, while play, speed, capture, record, rewind and panorama are disabled.
     */
    public final void resetButtonStates() {
        playViewHolder.mSoundButton.setEnabled(true);
        landscapeViewHolder.mSoundButton.setEnabled(true);
        playViewHolder.mPanoramaButton.setEnabled(false);
        landscapeViewHolder.mPanoramaButton.setEnabled(false);
        portraitViewHolder.mCaptureButton.setEnabled(false);
        landscapeViewHolder.mCaptureButton.setEnabled(false);
        portraitViewHolder.mRecordButton.setEnabled(false);
        landscapeViewHolder.mRecordButton.setEnabled(false);
        playViewHolder.mFullscreenButton.setEnabled(true);
        portraitViewHolder.mTimeTextView.setEnabled(true);
        portraitViewHolder.mZoomButton.setEnabled(true);
        landscapeViewHolder.mZoomButton.setEnabled(true);
        portraitViewHolder.mForwardButton.setEnabled(false);
        landscapeViewHolder.mForwardButton.setEnabled(false);
        portraitViewHolder.mPlayButton.setEnabled(false);
        landscapeViewHolder.mPlayButton.setEnabled(false);
        portraitViewHolder.mSpeedTextView.setEnabled(false);
        landscapeViewHolder.mSpeedTextView.setEnabled(false);
    }

    /**
     * Same lookup order as querySdFrameQuickplay; resetPlaybackState treats only 1 as supporting
     * rate changes.
     */
    public final int querySupportReplaySpeed() {
        int queryResult;
        if (getDeviceCameraInfo().getpRelDeviceCameraInfo() != null) {
            queryResult = getDeviceCameraInfo().getpRelDeviceCameraInfo().getSupportReplaySpeed();
        } else if (getDeviceCameraInfo().getSupportDeviceCameraInfo() != null) {
            queryResult = getDeviceCameraInfo().getSupportDeviceCameraInfo().getSupportReplaySpeed();
        } else {
            queryResult = getDeviceCameraInfo().getSupportReplaySpeed();
        }
        return queryResult;
    }

    public final void setTimeBarListener(HistoryTimeBar.OnScrollListener listener) {
        portraitViewHolder.mTimeBar.setOnScrollListener(listener);
        landscapeViewHolder.mTimeBar.setOnScrollListener(listener);
    }

    /**
     * Three outcomes once both results are present. At least one source has files: the timeline is
     * shown and each failed source gets a retry row. Both sources report no files, with the device
     * empty, reporting code 380070, or offline: a reason is chosen and shown. Otherwise a single
     * retry reloads both sources.
     */
    public final void updateLoadingState(boolean bothSuccess) {
        if (cloudLoadError == null || localLoadError == null) {
            portraitViewHolder.showLoading();
            portraitViewHolder.setTimeBarVisibility(false);
        } else {
            portraitViewHolder.dismissLoadLayout();
            if ((cloudLoadError == 0 && remoteFileSearch.getCloudFileList().size() > 0)
                    || (localLoadError == 0 && remoteFileSearch.getFileList().size() > 0)) {
                // cloud or local has count
                portraitViewHolder.setTimeBarVisibility(true);
                // bothSuccess is true only when this source had already reported, so the play
                // position is restored once per source rather than on repeat notifications.
                if (!bothSuccess) {
                    restoreSelectedTime(!loadingPending);
                }

                if (cloudLoadError != 0) {
                    portraitViewHolder.showError(getContext().getText(R.string.cloud_loading_failure_tip),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getPresenter().loadCloudVideo(selectedDate);
                                }
                            });
                }

                if (localLoadError != 0) {
                    // Device codes 102003 and 380121, or an offline camera, select the offline
                    // text rather than the generic failure text.
                    boolean offline = localLoadError == 102003
                            || localLoadError == 380121
                            || !getDeviceCameraInfo().isOnline();
                    portraitViewHolder.showError(getContext().getText(
                            offline ? R.string.device_offline_tip : R.string.local_loading_failure_tip),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getPresenter().loadLocalVideo(selectedDate);
                                }
                            });
                }

                portraitViewHolder.showSuccess(getDeviceCameraInfo().hasDeviceStorage(),
                        getDeviceCameraInfo().hasCloudFlag(),
                        getDeviceCameraInfo().isSharedCamera(),
                        getDeviceCameraInfo().getpRelDeviceCameraInfo() != null);
            } else if (cloudLoadError == 0 && remoteFileSearch.getCloudFileList().size() == 0
                    && (localLoadError == 0 && remoteFileSearch.getFileList().size() == 0
                    || localLoadError == 380070
                    || !getDeviceCameraInfo().isOnline())) {
                // no cloud/local file
                portraitViewHolder.setTimeBarVisibility(false);
                portraitViewHolder.mTimeTextView.setText(EZDateFormat.format(
                        getActivity().getString(R.string.chinese_Md), selectedDate));

                boolean pRelStatus = getDeviceCameraInfo().getpRelDeviceCameraInfo() != null;
                boolean expired = getDeviceCameraInfo().getPRelStatus() == 2;
                boolean isToday = isToday(selectedDate);
                // Reasons are checked in order: offline, no device storage, related-device status
                // 2 treated as expired, then today's date with related-device info, and finally
                // the generic no-cloud-data text.
                if (!getDeviceCameraInfo().isOnline()) {
                    getPlaybackRelay().displayPlayFailed(getContext().getText(
                            pRelStatus ? R.string.pri_cloud_device_ofline : R.string.playback_device_offline), false);
                } else if (!getDeviceCameraInfo().hasDeviceStorage()) {
                    getPlaybackRelay().displayPlayFailed(getContext().getText(R.string.no_device_storage), false);
                } else if (pRelStatus && expired) {
                    getPlaybackRelay().displayPlayFailed(getContext().getText(R.string.private_cloud_expired), false);
                } else {
                    if (pRelStatus && isToday) {
                        getPlaybackRelay().displayPlayFailed(getContext().getText(R.string.time_no_private_data), false);
                    } else {
                        getPlaybackRelay().displayPlayFailed(getContext().getText(R.string.time_no_cloud_data), false);
                    }
                }
                getPlaybackRelay().getPlayCoverView().setImageDrawable(null);

                portraitViewHolder.showEmpty(getDeviceCameraInfo().hasDeviceStorage(),
                        getDeviceCameraInfo().isOnline(),
                        getDeviceCameraInfo().hasCloudFlag(),
                        getDeviceCameraInfo().isSharedCamera(),
                        pRelStatus, expired, isToday, getDeviceCameraInfo().isSupportSDCard());
            } else {
                // either failure
                portraitViewHolder.mTimeTextView.setText(EZDateFormat.format(getActivity().getString(R.string.chinese_Md), selectedDate));
                portraitViewHolder.setTimeBarVisibility(false);
                portraitViewHolder.showRetry(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPresenter().loadHistoryVideo(selectedDate);
                    }
                });
            }
            loadingPending = false;
        }
        updateControlStates();
    }

    /**
     * True only when the date has the same year and day of year as now, in the default calendar.
     */
    public final boolean isToday(Date selectedDate) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(System.currentTimeMillis()));
        Calendar pre = Calendar.getInstance();
        pre.setTime(selectedDate);

        boolean isToday = false;
        if (pre.get(Calendar.YEAR) == cal.get(Calendar.YEAR)) {
            // 同一年
            isToday = (pre.get(Calendar.DAY_OF_YEAR) - cal.get(Calendar.DAY_OF_YEAR) == 0);
        }
        return isToday;
    }

    /**
     * Only device files give a start point: playback goes to the pending position if one is set,
     * otherwise to the start of the last device file. The pending position is cleared so it is
     * used once. With no device files, or a start of 0, nothing changes.
     */
    public final void restoreSelectedTime(boolean play) {
        long startTime = 0;
        List<RemoteFileInfo> fileList = remoteFileSearch.getFileList();
        if (fileList != null && fileList.size() > 0) {
            startTime = fileList.get(fileList.size() - 1).getStartTime().getTimeInMillis();
        }

        if (startTime > 0) {
            playTime = pendingCalendar != null ?
                    pendingCalendar.getTimeInMillis() : startTime;
            pendingCalendar = null;
            portraitViewHolder.mTimeTextView.setText(EZDateFormat.format(getActivity().getString(R.string.chinese_MdHHmmss), playTime));
            scrollTimeBar(playTime, true);
            if (play) {
                seekToTime(playTime);
            }
        }
    }

    /**
     * Does nothing when the day has no device files, or while the relay is in PLAY or PLAYING, so
     * callers stop playback first. A time at or after the last file's stop parks one second later
     * with a no-recording message; for example, a last stop at 18:30:00 sets playTime to 18:30:01.
     * Otherwise playback starts at the time, bounded by dayEndTime.
     */
    public final void seekToTime(long time) {
        List<RemoteFileInfo> dayLocalFiles = portraitViewHolder.mTimeBar.getLocalFileList();
        if (dayLocalFiles == null || dayLocalFiles.size() <= 0) {
            return;
        }

        if (getPlaybackRelay().getPlaybackStatus() == PlaybackStatus.PLAY
                || getPlaybackRelay().getPlaybackStatus() == PlaybackStatus.PLAYING) {
            return;
        }

        long lastFileTime = dayLocalFiles.get(dayLocalFiles.size() - 1).getStopTime().getTimeInMillis();

        if (time >= lastFileTime) {
            stopRecordAndPlayback();
            playTime = lastFileTime + 1000;
            scrollTimeBar(playTime, false);
            getPlaybackRelay().displayPlayFailed(getContext().getText(R.string.remoteplayback_norecordfile), false);
            resetButtonStates();
        } else {
            getPlaybackRelay().startPlayback(time, dayEndTime, getActivity().getQualityEnum());
        }
    }

    /**
     * Both bars are always moved together so that switching orientation shows the same position.
     */
    public final void scrollTimeBar(long startTime, boolean smooth) {
        LogUtil.d("scrollTimeBar", "time:" + startTime + ",smooth:" + smooth);
        if (smooth) {
            portraitViewHolder.mTimeBar.smoothScrollTimeTo(startTime);
            landscapeViewHolder.mTimeBar.smoothScrollTimeTo(startTime);
        } else {
            portraitViewHolder.mTimeBar.scrollTimeTo(startTime);
            landscapeViewHolder.mTimeBar.scrollTimeTo(startTime);
        }
    }

    public final void showSpeedText(PlaybackSpeedEnum speed) {
        portraitViewHolder.setSpeedText(speed.getPlayRateStr());
        landscapeViewHolder.setSpeedText(speed.getPlayRateStr());
    }

    /**
     * Positions at the given hour and minute with seconds set to 0, replaces the search object,
     * and clears cloud files from both bars. It stores the position as pendingCalendar, so
     * restoreSelectedTime seeks there after resetHistoryState's load completes. Callers set
     * selectedDate beforehand, because resetHistoryState reads it.
     */
    public final void selectTime(Date date, int hour, int minute) {
        stopRecordAndPlayback();
        portraitViewHolder.mTimeBar.setCloudFile(new ArrayList<CloudFile>());
        landscapeViewHolder.mTimeBar.setCloudFile(new ArrayList<CloudFile>());
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        remoteFileSearch = new RemoteFileSearch();
        remoteFileSearch.setCurrentDate(calendar);
        remoteFileSearch.setSearchDone(true);
        getPlaybackRelay().setRemoteFileSearch(remoteFileSearch);
        LogUtil.d("HistoryPlaybackPlugin  selectTime : ", EZDateFormat.format("yyyy-MM-dd HH:mm:ss", calendar));
        pendingCalendar = calendar;
        resetHistoryState();
    }

    public final void updatePlayIcon() {
        // Both PLAY and PLAYING show the pause icon.
        boolean isPlaying = getPlaybackRelay().getPlaybackStatus() == PlaybackStatus.PLAYING
                || getPlaybackRelay().getPlaybackStatus() == PlaybackStatus.PLAY;
        portraitViewHolder.mPlayButton.setImageResource(isPlaying ? R.drawable.icn_pause_video_selector : R.drawable.icn_play_video_selector);
        landscapeViewHolder.mPlayButton.setImageResource(isPlaying ? R.drawable.icn_pause_video_landscape_selector : R.drawable.icn_play_video_landscape_selector);
    }

    public final void updateControlStates() {
        // True when a non-default speed is active on a device that can change speed; sound,
        // panorama, capture, record and rewind are then disabled.
        boolean enable = canChangeSpeed && playbackSpeed != PlaybackSpeedEnum.PLAY_RATE_0;
        final List<RemoteFileInfo> dayLocalFiles = portraitViewHolder.mTimeBar.getLocalFileList();
        final List<CloudFile> dayCloudFiles = portraitViewHolder.mTimeBar.getCloudFileList();
        boolean hasFile = false;
        if ((dayLocalFiles != null && dayLocalFiles.size() > 0)
                || (dayCloudFiles != null && dayCloudFiles.size() > 0)) {
            hasFile = true;
        }

        PlaybackStatus playbackStatus = getPlaybackRelay().getPlaybackStatus();
        // The speed label is tappable only while PLAYING and when the camera has no related-device
        // info.
        portraitViewHolder.mSpeedTextView.setEnabled(getDeviceCameraInfo().getpRelDeviceCameraInfo() == null
                && playbackStatus == PlaybackStatus.PLAYING);
        landscapeViewHolder.mSpeedTextView.setEnabled(getDeviceCameraInfo().getpRelDeviceCameraInfo() == null
                && playbackStatus == PlaybackStatus.PLAYING);
        playViewHolder.mSoundButton.setEnabled(!enable && hasFile);
        landscapeViewHolder.mSoundButton.setEnabled(!enable && hasFile);
        playViewHolder.mPanoramaButton.setEnabled(!enable && hasFile
                && playbackStatus == PlaybackStatus.PLAYING);
        landscapeViewHolder.mPanoramaButton.setEnabled(!enable && hasFile
                && playbackStatus == PlaybackStatus.PLAYING);
        portraitViewHolder.mCaptureButton.setEnabled(!enable && hasFile
                && (playbackStatus == PlaybackStatus.PLAYING || playbackStatus == PlaybackStatus.PAUSE));
        landscapeViewHolder.mCaptureButton.setEnabled(!enable && hasFile
                && (playbackStatus == PlaybackStatus.PLAYING || playbackStatus == PlaybackStatus.PAUSE));
        portraitViewHolder.mRecordButton.setEnabled(!enable && hasFile
                && playbackStatus == PlaybackStatus.PLAYING);
        landscapeViewHolder.mRecordButton.setEnabled(!enable && hasFile
                && playbackStatus == PlaybackStatus.PLAYING);
        playViewHolder.mFullscreenButton.setEnabled(hasFile);
        portraitViewHolder.mForwardButton.setEnabled(!enable && hasFile
                && playbackStatus != PlaybackStatus.STOP
                && playbackStatus != PlaybackStatus.PLAY);
        landscapeViewHolder.mForwardButton.setEnabled(!enable && hasFile
                && playbackStatus != PlaybackStatus.STOP
                && playbackStatus != PlaybackStatus.PLAY);
        final List<RemoteFileInfo> lastLocalFiles = portraitViewHolder.mTimeBar.getLocalFileList();
        boolean isLastFileEnd = false;
        // Play is disabled once playTime is at or past the stop time of the last device file,
        // which is where seekToTime and onPlayFinish park it.
        if (lastLocalFiles != null && lastLocalFiles.size() > 0 && playTime >= lastLocalFiles.get(lastLocalFiles.size() - 1).getStopTime().getTimeInMillis()) {
            isLastFileEnd = true;
        }
        portraitViewHolder.mPlayButton.setEnabled(hasFile && !isLastFileEnd);
        landscapeViewHolder.mPlayButton.setEnabled(hasFile && !isLastFileEnd);
    }

    public final void updatePanoramaIcon() {
        if (getDeviceCameraInfo().isSupportFecPlay()) {
            // Correction mode 1 shows the 180 icon, modes 2 and 3 the 360 icon, and any other mode
            // the fisheye icon; the button is hidden on devices without fisheye support.
            switch (getPlaybackRelay().getFecCorrectMode()) {
                case 1:
                    playViewHolder.mPanoramaButton.setImageResource(R.drawable.icn_180_video_portrait_selector);
                    landscapeViewHolder.mPanoramaButton.setImageResource(R.drawable.icn_180_video_landscape_selector);
                    break;
                case 2:
                case 3:
                    playViewHolder.mPanoramaButton.setImageResource(R.drawable.icn_360_video_portrait_selector);
                    landscapeViewHolder.mPanoramaButton.setImageResource(R.drawable.icn_360_video_landscape_selector);
                    break;
                default:
                    playViewHolder.mPanoramaButton.setImageResource(R.drawable.icn_fisheye_video_portrait_selector);
                    landscapeViewHolder.mPanoramaButton.setImageResource(R.drawable.icn_fisheye_video_landscape_selector);
                    break;
            }
            playViewHolder.mPanoramaButton.setVisibility(View.VISIBLE);
            landscapeViewHolder.mPanoramaButton.setVisibility(View.VISIBLE);
        } else {
            playViewHolder.mPanoramaButton.setVisibility(View.GONE);
            landscapeViewHolder.mPanoramaButton.setVisibility(View.GONE);
        }
    }

    public final void updateQualityButtons() {
        // Without quality support, the landscape more button stays visible only if the panorama
        // button is visible, so updatePanoramaIcon has to run first.
        if (getDeviceCameraInfo().isSupportQuality()) {
            playViewHolder.mQualityButton.setVisibility(View.VISIBLE);
            landscapeViewHolder.mQualityButton.setVisibility(View.VISIBLE);
            landscapeViewHolder.mLandScapeMoreBtn.setVisibility(View.VISIBLE);
            showQuality(getActivity().getQualityEnum());
        } else {
            playViewHolder.mQualityButton.setVisibility(View.GONE);
            landscapeViewHolder.mQualityButton.setVisibility(View.GONE);
            if (playViewHolder.mPanoramaButton.getVisibility() == View.VISIBLE) {
                landscapeViewHolder.mLandScapeMoreBtn.setVisibility(View.VISIBLE);
            } else {
                landscapeViewHolder.mLandScapeMoreBtn.setVisibility(View.GONE);
            }
        }
    }

    public final void resetPlaybackState() {
        if (speedDialog != null && speedDialog.isShowing()) {
            speedDialog.dismiss();
        }
        // 局域网直接认为可调节倍率
        boolean canChangeSpeed = true;
        // LAN devices keep canChangeSpeed true and leave both support flags at their current
        // values. Other devices read both capabilities: SD quick-play counts for results 1 or 2,
        // rate change only for 1.
        if (!getDeviceCameraInfo().isLan()) {
            int queryResult3 = querySdFrameQuickplay();
            int queryResult2 = querySupportReplaySpeed();
            supportsSdQuickplay = (queryResult3 == 1 || queryResult3 == 2);
            supportsReplaySpeed = (queryResult2 == 1);
            canChangeSpeed = supportsReplaySpeed || supportsSdQuickplay;
        }
        this.canChangeSpeed = canChangeSpeed;
        playbackSpeed = PlaybackSpeedEnum.PLAY_RATE_0;
        showSpeedText(playbackSpeed);
    }

    /**
     * Shared by both bars. Reattached after each configuration change.
     */
    public HistoryTimeBar.OnScrollListener timeBarScrollListener = new HistoryTimeBar.OnScrollListener() {
        @Override
        public void onScrollChanged(HistoryTimeBar timeBar, long startTime, long endTime) {
            // While playing without a drag, playTime is driven by updateSeekTime from the
            // on-screen time, so scroll events do not overwrite it.
            if (getPlaybackRelay().getPlaybackStatus() == PlaybackStatus.PLAYING
                    && !isDragScrolling) {
                return;
            }
            playTime = timeBar.getPositionTime();
            LogUtil.d("onScrollChangedDragScroll:" + timeBar.hashCode(), "timeBar:" + timeBar + "mPlayTime:" + playTime);
            portraitViewHolder.mTimeTextView.setText(EZDateFormat.format(getActivity().getString(R.string.chinese_MdHHmmss), playTime));
            if (landscapeViewHolder.mTimeTextView.getVisibility() == View.VISIBLE) {
                landscapeViewHolder.mTimeTextView.setText(EZDateFormat.format(getActivity().getString(R.string.chinese_HHmmss), playTime));
            }
        }

        @Override
        public void onStartDragScroll(HistoryTimeBar timeBar) {
            isDragScrolling = true;
            // 拖拽时先关闭播放
            stopRecordAndPlayback();
            LogUtil.d("onStartDragScroll:" + timeBar.hashCode(), "timeBar:" + timeBar + "mPlayTime:" + playTime);
            if (isLandscape()) {
                landscapeViewHolder.mTimeTextView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onStopDragScroll(HistoryTimeBar timeBar) {
            // Debounces drag ends: a new stop cancels the pending seek, so only the last stop
            // within 200 ms restarts playback.
            if (delayDragScrollRunnable != null) {
                handler.removeCallbacks(delayDragScrollRunnable);
                delayDragScrollRunnable = null;
            }
            delayDragScrollRunnable = new DelayDragScrollRunnable();
            handler.postDelayed(delayDragScrollRunnable, 200);
        }

        // Remembers whether the zoom paused playback, so onStopZoom resumes only playback that was
        // running before the zoom.
        private boolean pausedByZoom;

        @Override
        public void onStartZoom(HistoryTimeBar timeBar) {
            pausedByZoom = getPlaybackRelay().getPlaybackStatus() == PlaybackStatus.PLAYING;
            if (pausedByZoom) {
                pauseAndStopRecord();
            }
        }

        @Override
        public void onStopZoom(HistoryTimeBar timeBar) {
            if (pausedByZoom) {
                pausedByZoom = false;
                getPlaybackRelay().resumePlayback();
            }
        }
    };

    /**
     * The pending debounced seek, or null; onStopDragScroll replaces it on every drag end.
     */
    public DelayDragScrollRunnable delayDragScrollRunnable;

    /**
     * Runs 200 ms after a drag ends: it logs the fast-forward event for the current orientation,
     * hides the landscape time overlay, snaps both bars to playTime, restarts playback there, and
     * finally clears the drag flag.
     */
    public class DelayDragScrollRunnable implements Runnable {
        @Override
        public void run() {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                HikStat.onEvent(getContext(), HikAction.ACTION_PBACK_fast);
            } else {
                HikStat.onEvent(getContext(), HikAction.ACTION_PBACK_fullscreen_fast);
            }
            LogUtil.d("onStopDragScroll", "mPlayTime:" + playTime);
            landscapeViewHolder.mTimeTextView.setVisibility(View.GONE);
            scrollTimeBar(playTime, false);
            stopRecordAndPlayback();
            seekToTime(playTime);
            isDragScrolling = false;
        }
    }

    /**
     * 关闭手机自动旋转
     */
    public final void disableSensorRotation() {
        LogUtil.d("HistoryPlaybackPlugin  disableSensorOrientation", "disableSensorOrientation");
        getActivity().disableSensorOrientation();
    }

    public final void showQuality(PlaybackQualityEnum quality) {
        playViewHolder.setQualityEnum(quality);
        landscapeViewHolder.setQualityEnum(quality);
    }

    public final void requestStoragePermission(Activity activity, String string, final PermissionUtils.RequestPermissionInterface requestPermissionInterface) {
        // Requests storage permission through the shared permission helper, passing true as its
        // last argument.
        PermissionUtils.INSTANCE.requestExternalStoragePermission(activity, string, requestPermissionInterface, true);
    }
    /**
     * Holds the plugin weakly, so a queued message does not keep a destroyed plugin alive. Message
     * 1 is the only one handled; it runs one step of the time-update loop.
     */
    public static class MyHandler extends Handler {
        public WeakReference<HistoryPlaybackPlugin> mPlugin;

        private MyHandler(HistoryPlaybackPlugin plugin) {
            mPlugin = new WeakReference<>(plugin);
        }

        @Override
        public void handleMessage(Message msg) {
            HistoryPlaybackPlugin plugin = mPlugin.get();
            if (plugin == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    plugin.updateSeekTime();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * One step of the loop started by onPlaySuccess: while PLAYING, it takes the on-screen time,
     * updates the text and scrolls both bars smoothly, then schedules the next step. The interval
     * is 300 ms at 4x, 8x and 16x and 500 ms otherwise. A status other than PLAYING schedules
     * nothing, which ends the loop.
     */
    public final void updateSeekTime() {
        if (getPlaybackRelay().getPlaybackStatus() == PlaybackStatus.PLAYING) {
            Calendar calendar = getPlaybackRelay().getOSDTime();
            if (calendar != null) {
                // Skips the update when the on-screen time has not changed, unless playTime is
                // still 0.
                if (playTime == 0 || calendar.getTimeInMillis() != playTime) {
                    // 按倍率决定刷新时间
                    refreshInterval = (playbackSpeed == PlaybackSpeedEnum.PLAY_RATE_4
                            || playbackSpeed == PlaybackSpeedEnum.PLAY_RATE_8
                            || playbackSpeed == PlaybackSpeedEnum.PLAY_RATE_16) ? 300 : 500;
                    playTime = calendar.getTimeInMillis();
                    portraitViewHolder.mTimeTextView.setText(EZDateFormat.format(getActivity().getString(R.string.chinese_MdHHmmss), playTime));
                    scrollTimeBar(playTime, true);
                }
            }
            handler.sendEmptyMessageDelayed(1, refreshInterval);
            updateControlStates();
        }
    }

    /**
     * Created in a field initializer that runs before the constructor body; it is used by the
     * playback callbacks, the drag debounce and onConfigurationChanged.
     */
    public MyHandler handler = new MyHandler(this);
}
