/*
 * Implements IPlaybackRelay as a thin facade over a PlaybackActivity, letting plugins drive
 * playback without reaching into the activity. Playback and status calls go to the activity's
 * playbackController, and display calls go to its mPlaybackView. Record, capture and download
 * requests go to whichever matching plugin the activity returns, and do nothing when there is
 * none. startRecordPlayback, stopRecordPlayback and capturePlayback skip the plugins and call the
 * controller directly.
 */
package com.videogo.playback.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.playback.ui.capture.CapturePlugin;
import com.videogo.playback.ui.core.PlaybackStatus;
import com.videogo.playback.ui.download.DownloadPlugin;
import com.videogo.playback.ui.history.PlaybackQualityEnum;
import com.videogo.playback.ui.record.RecordPlugin;
import com.videogo.playback.widget.FecPlayPopupWindow;
import com.videogo.remoteplayback.PlaybackSpeedEnum;
import com.videogo.remoteplayback.RemoteFileSearch;
import com.videogo.remoteplayback.RemotePlayBackFile;

import java.util.Calendar;

public class PlaybackRelayImpl implements IPlaybackRelay {

    /**
     * playbackController and mPlaybackView are read from this activity on every call, so both must
     * be set before any relay method runs.
     */
    public PlaybackActivity activity;

    public PlaybackRelayImpl(PlaybackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void updateWindowSize(int size) {
        activity.mPlaybackView.updateWindowSize(size);
    }

    @Override
    public void startPlayback(@NonNull CloudFile file, long startTime, @NonNull PlaybackQualityEnum type) {
        // One overload plays a specific CloudFile; the other takes a start time and duration, the
        // same arguments startPlaybackCloud takes.
        activity.playbackController.startPlayback(file ,startTime ,type);
    }

    @Override
    public void startPlayback(long startTime, long duringTime, PlaybackQualityEnum type) {
        activity.playbackController.startPlayback(startTime, duringTime, type);
    }

    @Override
    public void startPlaybackCloud(long startTime, long duringTime, PlaybackQualityEnum type) {
        activity.playbackController.startPlaybackCloud(startTime, duringTime, type);
    }

    @Override
    public void pausePlayback() {
        // Any recording is stopped through the record plugin first, so pausing ends recording
        // whenever that plugin is present.
        stopRecord();
        activity.playbackController.pausePlayback();
    }

    @Override
    public void resumePlayback() {
        activity.playbackController.resumePlayback();
    }

    @Override
    public void stopPlayback() {
        activity.playbackController.stopPlayback();
    }

    @Override
    public void seekCloudPlayback(long time) {
        // The fixed value 75 is shown on the loading indicator before the seek begins; it does not
        // depend on the seek time.
        activity.mPlaybackView.updateLoadingProgress(75);
        activity.playbackController.seekCloudPlayback(time);
    }

    @Override
    public void setPlaybackMode(int playbackMode) {
        activity.playbackController.setPlaybackMode(playbackMode);
    }

    @Override
    public PlaybackStatus getPlaybackStatus() {
        return activity.playbackController.getPlaybackStatus();
    }

    @Override
    public int getPlaybackType() {
        return activity.playbackController.getPlaybackType();
    }

    @Override
    public void addDebugInfo(int value) {
        activity.mPlaybackView.addDebugInfo(value);
    }

    @Override
    public ImageView getPlayCoverView() {
        return activity.mPlaybackView.getPlayCoverView();
    }

    @Override
    public Calendar getOSDTime() {
        return activity.playbackController.getOSDTime();
    }

    @Override
    public float getRealRatio() {
        return activity.mPlaybackView.getRealRatio();
    }

    @Override
    public void adjustPlaySpeed(PlaybackSpeedEnum adjustPlaySpeed) {
        activity.playbackController.adjustPlaySpeed(adjustPlaySpeed);
    }

    @Override
    public PlaybackSpeedEnum getPlaybackSpeed() {
        return activity.playbackController.getPlaybackSpeed();
    }

    @Override
    public int getFecPlaceMode() {
        return activity.playbackController.getFecPlaceMode();
    }

    @Override
    public int getFecCorrectMode() {
        return activity.playbackController.getFecCorrectMode();
    }

    @Override
    public void setOnPlaybackViewClickListener(View.OnClickListener onClickListener) {
        activity.mPlaybackView.setOnBtnClickListener(onClickListener);
    }

    @Override
    public void displayPlayFailed(CharSequence errorMsg, boolean onlyPlayAudio) {
        activity.mPlaybackView.displayPlayFailed(errorMsg, onlyPlayAudio);
    }

    @Override
    public RemoteFileSearch getRemoteFileSearch() {
        return activity.playbackController.getRemoteFileSearch();
    }

    @Override
    public RemotePlayBackFile getRemotePlaybackFile() {
        return activity.playbackController.getRemotePlaybackFile();
    }

    @Override
    public void setRemoteFileSearch(RemoteFileSearch remoteFileSearch) {
        activity.playbackController.setRemoteFileSearch(remoteFileSearch);
    }

    @Override
    public void setPlayNextWhenComplete(boolean playNextWhenComplete) {
        activity.playbackController.setPlayNextWhenComplete(playNextWhenComplete);
    }

    @Override
    public void setSoundOpen(boolean soundOpen) {
        activity.playbackController.setSoundOpen(soundOpen);
    }

    @Override
    public boolean isSoundOpen() {
        return activity.playbackController.isSoundOpen();
    }

    @Override
    public void startRecord() {
        // Goes through the record plugin rather than the controller, and does nothing without one;
        // startRecordPlayback is the direct controller path.
        RecordPlugin plugin = activity.getPlugin(RecordPlugin.class);
        if (plugin != null)
            plugin.startRecord();
    }

    @Override
    public void startRecordPlayback() {
        activity.playbackController.startRecord();
    }

    @Override
    public void stopRecord() {
        // pausePlayback also calls this; it does nothing when no record plugin is registered.
        RecordPlugin plugin = activity.getPlugin(RecordPlugin.class);
        if (plugin != null)
            plugin.stopRecord();
    }

    @Override
    public void stopRecordPlayback() {
        activity.playbackController.stopRecord();
    }

    @Override
    public void restartPlayback() {
        activity.playbackController.restartPlayback();
    }

    @Override
    public void capture() {
        // Does nothing without a capture plugin; capturePlayback calls the controller directly
        // instead.
        CapturePlugin plugin = activity.getPlugin(CapturePlugin.class);
        if (plugin != null)
            plugin.startCapture();
    }

    @Override
    public void capturePlayback() {
        activity.playbackController.capture();
    }

    @Override
    public String getPicture() {
        return activity.playbackController.getPicture();
    }

    @Override
    public void download(CloudFile cloudFile, long duringTime) {
        // A null cloud file returns before the plugin lookup, so no download starts; the
        // serial-based overload below has no such check and passes its arguments through as given.
        if (cloudFile == null)
            return;
        DownloadPlugin plugin = activity.getPlugin(DownloadPlugin.class);
        if (plugin != null)
            plugin.startDownloadVideo(cloudFile ,duringTime);
    }

    @Override
    public void download(String deviceSerial, int channelNo, long duringTime, int retryCount, int template, String name) {
        DownloadPlugin plugin = activity.getPlugin(DownloadPlugin.class);
        if (plugin != null)
            plugin.startDownloadVideo(deviceSerial, channelNo, duringTime, retryCount, template, name);
    }

    @Override
    public void showFecPlayPopupWindow(View parent, FecPlayPopupWindow.OnFecModeChangedListener listener) {
        activity.showFecPlayPopupWindow(parent, listener);
    }
}
