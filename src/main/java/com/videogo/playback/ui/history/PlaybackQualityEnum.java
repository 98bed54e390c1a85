package com.videogo.playback.ui.history;

/**
 * Playback picture quality, chosen on the history playback screen; its type is the stream type the
 * playback task asks the device for (1 main stream, 2 sub stream).
 */
public enum PlaybackQualityEnum {
    QUALITY_HD(1),
    QUALITY_BALANCED(2);

    private final int type;

    PlaybackQualityEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
