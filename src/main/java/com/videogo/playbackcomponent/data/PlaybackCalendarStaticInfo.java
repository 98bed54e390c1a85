package com.videogo.playbackcomponent.data;

/**
 * What the cloud video calendar hands back to the playback screen: the time to play from, whether
 * to play it at once, and whether files were deleted there (so the day's list is loaded again).
 */
public class PlaybackCalendarStaticInfo {

    private long playTime;

    private boolean quickPlay;

    private boolean deletedFiles;

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public boolean getQuickPlay() {
        return quickPlay;
    }

    public void setQuickPlay(boolean quickPlay) {
        this.quickPlay = quickPlay;
    }

    public boolean getDeletedFiles() {
        return deletedFiles;
    }

    public void setDeletedFiles(boolean deletedFiles) {
        this.deletedFiles = deletedFiles;
    }

    public void clear() {
        playTime = 0;
        quickPlay = false;
        deletedFiles = false;
    }
}
