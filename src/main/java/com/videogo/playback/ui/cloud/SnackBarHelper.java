package com.videogo.playback.ui.cloud;

import com.videogo.model.v3.cloud.CloudFile;

/**
 * Decides when cloud playback offers to keep the playing clip in the cloud space: when the same
 * clip has been played repeatPlayCount times, or when one clip has played continuously for
 * continuousPlayInterval seconds. Each clip is offered once.
 */
public class SnackBarHelper {

    /** Told when the offer is to be shown or withdrawn. */
    public interface OnShowSnackbarListener {
        /** playCount is how many times the clip has started playing. */
        void onShowSnackbarListener(CloudFile cloudFile, int playCount);

        void cancelSnackbar();

        /** Told on every update how many times the playing clip has started (a debug read-out). */
        void onDebugSnackbarPlayCountListener(int playCount);
    }

    private final int repeatPlayCount;
    private final long continuousPlayMillis;
    private final OnShowSnackbarListener listener;

    private String currentFileKey;
    private int currentPlayCount;
    private long lastPlayTime = -1;
    private long continuousMillis;
    private String offeredFileKey;

    public SnackBarHelper(int repeatPlayCount, int continuousPlayInterval, OnShowSnackbarListener listener) {
        this.repeatPlayCount = repeatPlayCount;
        this.continuousPlayMillis = continuousPlayInterval * 1000L;
        this.listener = listener;
    }

    private static String keyOf(CloudFile cloudFile) {
        return cloudFile.getSeqId() + "@" + cloudFile.getStartTime();
    }

    /**
     * Called while cloudFile plays, with the time (ms) the play has reached. A time that goes
     * back to before the last one means the clip started again.
     */
    public void updateSnackbar(CloudFile cloudFile, long playTime) {
        if (cloudFile == null || listener == null) {
            return;
        }
        String key = keyOf(cloudFile);
        if (!key.equals(currentFileKey)) {
            currentFileKey = key;
            currentPlayCount = 1;
            continuousMillis = 0;
        } else if (lastPlayTime >= 0 && playTime < lastPlayTime) {
            currentPlayCount++;
            continuousMillis = 0;
        } else if (lastPlayTime >= 0) {
            continuousMillis += playTime - lastPlayTime;
        }
        lastPlayTime = playTime;
        listener.onDebugSnackbarPlayCountListener(currentPlayCount);
        if (key.equals(offeredFileKey)) {
            return;
        }
        if (currentPlayCount >= repeatPlayCount || continuousMillis >= continuousPlayMillis) {
            offeredFileKey = key;
            listener.onShowSnackbarListener(cloudFile, currentPlayCount);
        }
    }

    /** Play stopped or changed mode: the continuous time restarts and an offer showing goes. */
    public void clearSnackbar() {
        lastPlayTime = -1;
        continuousMillis = 0;
        if (listener != null) {
            listener.cancelSnackbar();
        }
    }
}
