package com.videogo.playbackcomponent.ui.share;

import com.videogo.baseplay.message.PlaybackCallback;
import com.videogo.playbackcomponent.ui.core.YsPlaybackStatus;
import com.videogo.playerdata.device.IPlayDataInfo;
import com.videogo.remoteplayback.RemoteFileSearch;

/**
 * What the share business plugin (the time-slice bar and its share buttons) asks of the screen that
 * plays the video: ShareTimeSliceCutActivity.
 */
public interface ShareBussinessInterface {

    YsPlaybackStatus getPlaybackStatus();

    IPlayDataInfo getPlayDataInfo();

    void setRemoteFileSearch(RemoteFileSearch remoteFileSearch);

    /** Stops playing, keeping the last picture on screen. */
    void stopPlayback();

    /** The play window is to take [percent] of its height. */
    void updateWindowSize(int percent);

    /** The time the video shows now, 0 when none. */
    long getOSDTime();

    /** [callback] hears the playback events the screen's player reports, after the screen. */
    void registerPlaybackCallback(PlaybackCallback callback);
}
