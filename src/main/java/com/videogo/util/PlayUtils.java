package com.videogo.util;

/**
 * Helpers around the player and the stream: the stream header a recording starts with.
 */
public class PlayUtils {
    /**
     * The device's preset command for a preset action of the player: the actions (8 clear, 9 go
     * to) are sent as the commands themselves.
     */
    public static int getCasCommand(int config) {
        return config;
    }


    /** Where the media header of a stream names its system format (two bytes, little-endian). */
    private static final int SYSTEM_FORMAT_OFFSET = 8;

    /**
     * The stream header to start a recording with: a copy of the header whose system format names
     * the container the recording is written in (systemFormat); a header too short to name it is
     * copied as it is, and null stays null.
     */
    public static byte[] getHeaderForRecording(int systemFormat, byte[] header) {
        if (header == null) {
            return null;
        }
        byte[] head = header.clone();
        if (head.length >= SYSTEM_FORMAT_OFFSET + 2) {
            head[SYSTEM_FORMAT_OFFSET] = (byte) (systemFormat & 0xFF);
            head[SYSTEM_FORMAT_OFFSET + 1] = (byte) ((systemFormat >> 8) & 0xFF);
        }
        return head;
    }
}
