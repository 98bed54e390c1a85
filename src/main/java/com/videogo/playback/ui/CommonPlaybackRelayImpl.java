/*
 * Adapts a PlaybackView to the IPlaybackRelay interface. Each call goes either to the view itself
 * (debug text, failure message, window size, cover image, ratio) or to the controller the view
 * returns from getController(), which handles playback, seeking, capture, recording, speed, modes
 * and sound. The controller is looked up again on every call rather than cached, so each call
 * reaches whichever controller the view holds at that moment. The relay keeps no state of its own
 * beyond the view reference.
 */
package com.videogo.playback.ui;

import android.view.View;
import android.widget.ImageView;

import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.playback.ui.core.PlaybackStatus;
import com.videogo.playback.ui.core.PlaybackView;
import com.videogo.playback.ui.history.PlaybackQualityEnum;
import com.videogo.playback.widget.FecPlayPopupWindow;
import com.videogo.remoteplayback.PlaybackSpeedEnum;
import com.videogo.remoteplayback.RemoteFileSearch;
import com.videogo.remoteplayback.RemotePlayBackFile;

import java.util.Calendar;

public class CommonPlaybackRelayImpl implements IPlaybackRelay {


    /**
     * Every forwarding method dereferences this, so a null view fails with a NullPointerException
     * on first use.
     */
    public PlaybackView playbackView;

    public CommonPlaybackRelayImpl(PlaybackView playbackView) {
        this.playbackView = playbackView;
    }


    @Override
    public void startPlayback(CloudFile cloudFile, long seekTime, PlaybackQualityEnum qualityEnum) {
        // Starts one specific cloud file; the two range-based start methods further down take
        // start and end times instead.
        playbackView.getController().startPlayback(cloudFile, seekTime, qualityEnum);
    }

    @Override
    public void setOnPlaybackViewClickListener(View.OnClickListener listener) {
        playbackView.setOnBtnClickListener(listener);
    }

    @Override
    public void addDebugInfo(int stringId) {
        playbackView.addDebugInfo(stringId);
    }

    @Override
    public void stopPlayback() {
        playbackView.getController().stopPlayback();
    }

    @Override
    public void displayPlayFailed(CharSequence str, boolean showRetryButton) {
        playbackView.displayPlayFailed(str, showRetryButton);
    }

    @Override
    public void showFecPlayPopupWindow(View anchor, FecPlayPopupWindow.OnFecModeChangedListener listener) {

    }

    @Override
    public void capture() {

    }

    @Override
    public void download(CloudFile cloudFile, long seekTime) {

    }

    @Override
    public void download(String deviceSerial, int cloudVideoId, long startTime, int quality, int forwardTime, String recordId) {

    }

    @Override
    public Calendar getOSDTime() {
        // Hands back the controller's Calendar directly, so callers get whatever object the
        // controller returns.
        return playbackView.getController().getOSDTime();
    }

    @Override
    public PlaybackSpeedEnum getPlaybackSpeed() {
        return playbackView.getController().getPlaybackSpeed();
    }

    @Override
    public void updateWindowSize(int res) {
        playbackView.updateWindowSize(res);
    }

    @Override
    public int getPlaybackType() {
        return playbackView.getController().getPlaybackType();
    }

    @Override
    public void capturePlayback() {
        // The controller's capture is reached through capturePlayback, not through capture, so
        // callers that want a frame from the player must use this method.
        playbackView.getController().capture();
    }

    @Override
    public void startRecord() {

    }

    @Override
    public void stopRecord() {

    }

    @Override
    public void startRecordPlayback() {
        // Recording on the player goes through the ...RecordPlayback pair, which map onto the
        // controller's startRecord and stopRecord.
        playbackView.getController().startRecord();
    }

    @Override
    public void stopRecordPlayback() {
        playbackView.getController().stopRecord();
    }

    @Override
    public void startPlayback(long startTime, long endTime, PlaybackQualityEnum qualityEnum) {
        // Calls the controller's general range start; startPlaybackCloud takes the same arguments
        // but calls the cloud-specific start, so pick the method that matches the source.
        playbackView.getController().startPlayback(startTime, endTime, qualityEnum);
    }

    @Override
    public String getPicture() {
        return playbackView.getController().getPicture();
    }

    @Override
    public RemoteFileSearch getRemoteFileSearch() {
        return playbackView.getController().getRemoteFileSearch();
    }

    @Override
    public void startPlaybackCloud(long startTime, long endTime, PlaybackQualityEnum quality) {
        playbackView.getController().startPlaybackCloud(startTime, endTime, quality);
    }

    @Override
    public PlaybackStatus getPlaybackStatus() {
        return playbackView.getController().getPlaybackStatus();
    }


    @Override
    public void seekCloudPlayback(long seekTime) {
        // Seeks within cloud playback only; the seek time is passed to the controller unchanged.
        playbackView.getController().seekCloudPlayback(seekTime);
    }

    @Override
    public void restartPlayback() {
        playbackView.getController().restartPlayback();
    }

    @Override
    public boolean isSoundOpen() {
        return playbackView.getController().isSoundOpen();
    }

    @Override
    public void setSoundOpen(boolean openSound) {
        // Sound state lives in the controller, so isSoundOpen reflects the most recent value set
        // here.
        playbackView.getController().setSoundOpen(openSound);
    }

    @Override
    public ImageView getPlayCoverView() {
        return playbackView.getPlayCoverView();
    }

    @Override
    public float getRealRatio() {
        return playbackView.getRealRatio();
    }

    @Override
    public void resumePlayback() {
        playbackView.getController().resumePlayback();
    }

    @Override
    public void pausePlayback() {
        stopRecord();
        // Runs this class's own stopRecord before the controller pauses, not stopRecordPlayback;
        // keep that order if stopRecord is ever given work to do.
        playbackView.getController().pausePlayback();
    }

    @Override
    public RemotePlayBackFile getRemotePlaybackFile() {
        return playbackView.getController().getRemotePlaybackFile();
    }

    @Override
    public void setPlaybackMode(int mode) {
        // The mode integer is passed through unchecked; the controller decides which values are
        // valid.
        playbackView.getController().setPlaybackMode(mode);
    }

    @Override
    public void setPlayNextWhenComplete(boolean whenComplete) {
        playbackView.getController().setPlayNextWhenComplete(whenComplete);
    }

    @Override
    public void setRemoteFileSearch(RemoteFileSearch search) {
        playbackView.getController().setRemoteFileSearch(search);
    }

    @Override
    public void adjustPlaySpeed(PlaybackSpeedEnum playbackSpeed) {
        playbackView.getController().adjustPlaySpeed(playbackSpeed);
    }

    @Override
    public int getFecCorrectMode() {
        // Both FEC mode values are read live from the controller rather than stored here.
        return playbackView.getController().getFecCorrectMode();
    }

    @Override
    public int getFecPlaceMode() {
        return playbackView.getController().getFecPlaceMode();
    }

}
