package com.videogo.remoteplayback;

import android.content.Context;

import com.oblatix.ezvizlog.LogType;
import com.oblatix.ezvizlog.OblatixLog;

/**
 * Playback speeds offered for recordings: the text shown for each and the rate code the player
 * takes (negative codes slow down, positive ones speed up, 0 is normal speed).
 */
public enum PlaybackSpeedEnum {
    PLAY_RATE_1_8("1/8X", -8),
    PLAY_RATE_0("1X", 0),
    PLAY_RATE_4("4X", 4),
    PLAY_RATE_8("8X", 8),
    PLAY_RATE_16("16X", 16),
    PLAY_RATE_32("32X", 32);

    private final String playRateStr;
    private final int ezPlayRate;

    PlaybackSpeedEnum(String playRateStr, int ezPlayRate) {
        this.playRateStr = playRateStr;
        this.ezPlayRate = ezPlayRate;
    }

    public String getPlayRateStr() {
        return playRateStr;
    }

    public int getEzPlayRate() {
        return ezPlayRate;
    }

    /** The rate as a multiple of normal speed (1/8X gives 0.125), as the app reports it. */
    public float getAppPlayRate() {
        return ezPlayRate < 0 ? -1f / ezPlayRate : ezPlayRate == 0 ? 1f : ezPlayRate;
    }

    /** Reports the speed the user picked for a cloud or a device recording. */
    public void setPlayRateDclog(Context context, boolean cloud) {
        OblatixLog.log(new String[]{"{\"eventCode\":\"playbackRate\",\"rate\":\"" + playRateStr
                + "\",\"cloud\":" + (cloud ? 1 : 0) + "}"}, LogType.NORMAL);
    }

    /** True when this speed differs from the given one. */
    public boolean compareSpeedTo(PlaybackSpeedEnum other) {
        return this != other;
    }
}
