/*
 * Operations a playback screen uses to drive its player through one object instead of touching the
 * player view and controller directly. They cover starting, pausing, resuming, seeking and
 * stopping playback, capture and recording, downloads, sound, speed, FEC modes and failure
 * display. CommonPlaybackRelayImpl implements it by forwarding to a PlaybackView and its
 * controller.
 */
package com.videogo.playback.ui;

import android.view.View;
import android.widget.ImageView;

import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.playback.ui.core.PlaybackStatus;
import com.videogo.playback.ui.history.PlaybackQualityEnum;
import com.videogo.playback.widget.FecPlayPopupWindow;
import com.videogo.remoteplayback.PlaybackSpeedEnum;
import com.videogo.remoteplayback.RemoteFileSearch;
import com.videogo.remoteplayback.RemotePlayBackFile;

import java.util.Calendar;

public interface IPlaybackRelay {
    void setOnPlaybackViewClickListener(View.OnClickListener listener);

    void addDebugInfo(int res);

    void stopPlayback();

    void displayPlayFailed(CharSequence str, boolean showRetryButton);

    void showFecPlayPopupWindow(View anchor, FecPlayPopupWindow.OnFecModeChangedListener listener);

    /**
     * Two capture entry points exist; in CommonPlaybackRelayImpl only capturePlayback reaches the
     * player's controller.
     */
    void capture();

    void capturePlayback();

    void startRecord();

    void stopRecord();

    /**
     * Player-side recording pair; the plain startRecord and stopRecord above are separate methods.
     */
    void startRecordPlayback();

    void stopRecordPlayback();

    void download(CloudFile cloudFile, long seekTime);

    void download(String deviceSerial, int cloudVideoId, long startTime, int quality, int forwardTime, String recordId);

    /**
     * Three ways to start: a specific cloud file with a seek time, a cloud time range, or a
     * general time range.
     */
    void startPlayback(CloudFile cloudFile, long seekTime, PlaybackQualityEnum qualityEnum);

    void startPlaybackCloud(long startTime, long endTime, PlaybackQualityEnum quality);

    void startPlayback(long startTime, long endTime, PlaybackQualityEnum qualityEnum);

    String getPicture();

    PlaybackSpeedEnum getPlaybackSpeed();

    Calendar getOSDTime();

    void updateWindowSize(int res);

    int getPlaybackType();

    RemotePlayBackFile getRemotePlaybackFile();

    RemoteFileSearch getRemoteFileSearch();

    PlaybackStatus getPlaybackStatus();

    /**
     * Seeks the cloud playback to the given time.
     */
    void seekCloudPlayback(long seekTime);

    void restartPlayback();

    boolean isSoundOpen();

    void setSoundOpen(boolean openSound);

    ImageView getPlayCoverView();

    float getRealRatio();

    void setPlaybackMode(int mode);

    void setPlayNextWhenComplete(boolean whenComplete);

    void setRemoteFileSearch(RemoteFileSearch fileSearch);

    void resumePlayback();

    void pausePlayback();

    void adjustPlaySpeed(PlaybackSpeedEnum playbackSpeed);

    int getFecCorrectMode();

    int getFecPlaceMode();
}
