/*
 * Stand-in for the native stream SDK's client manager (com.ez.stream.EZStreamClientManager), which
 * owns the native stream clients that players, talk and PTZ commands go through. Nothing native is
 * loaded: it counts the players created through it and plays the devices' side of talk (one talk
 * at a time per channel), PTZ (a pan/tilt head that stops at its limits) and the recordings on the
 * devices' storage (each channel's recorded spans, searched by time).
 */
package com.ez.stream;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EZStreamClientManager {

    /** A channel already in a talk with someone. */
    public static final int ERROR_TALK_BUSY = 360010;
    /** The head is at its upper, lower, left or right limit. */
    public static final int ERROR_PTZ_TOP_LIMIT = 380515;
    public static final int ERROR_PTZ_BOTTOM_LIMIT = 380516;
    public static final int ERROR_PTZ_LEFT_LIMIT = 380517;
    public static final int ERROR_PTZ_RIGHT_LIMIT = 380518;
    public static final int ERROR_PTZ_COMMAND = 380451;

    public static final int PTZ_UP = 0;
    public static final int PTZ_DOWN = 1;
    public static final int PTZ_LEFT = 2;
    public static final int PTZ_RIGHT = 3;
    public static final int PTZ_ZOOM_IN = 5;
    public static final int PTZ_ZOOM_OUT = 6;

    /** Pan runs from -PAN_LIMIT to PAN_LIMIT, tilt from -TILT_LIMIT to TILT_LIMIT. */
    public static final int PAN_LIMIT = 170;
    public static final int TILT_LIMIT = 45;

    private final Set<String> talking = new HashSet<>();
    /** pan, tilt, zoom of each channel's head */
    private final Map<String, int[]> heads = new HashMap<>();

    private int playerCount;

    public EZStreamClientManager() {
    }

    /** Called by each player bound to this manager. */
    public synchronized void attachPlayer() {
        playerCount++;
    }

    /** Called by a player when it is released. */
    public synchronized void detachPlayer() {
        if (playerCount > 0) {
            playerCount--;
        }
    }

    /** A client of the cloud store (leave-message upload and download). */
    public EZStreamClient createCASClient() {
        return new EZStreamClient();
    }

    /** Ends the client's transfers; a started upload is dropped. */
    public void destroyClient(EZStreamClient client) {
        if (client != null) {
            client.stopDownloadFromCloud();
            client.setCallback(null);
        }
    }

    public synchronized int getPlayerCount() {
        return playerCount;
    }

    private static String key(String serial, int channel) {
        return serial + "/" + channel;
    }

    /** Opens a talk with the channel: 0, or ERROR_TALK_BUSY when it is already talking. */
    public synchronized int startVoiceTalk(String serial, int channel) {
        if (!talking.add(key(serial, channel))) {
            return ERROR_TALK_BUSY;
        }
        return 0;
    }

    public synchronized void stopVoiceTalk(String serial, int channel) {
        talking.remove(key(serial, channel));
    }

    public synchronized boolean isTalking(String serial, int channel) {
        return talking.contains(key(serial, channel));
    }

    /**
     * Moves the channel's head one step of {@code speed} degrees; a stop command only ends the move.
     * Returns 0, or the limit error when the head cannot go further that way.
     */
    public synchronized int ptzControl(String serial, int channel, int command, boolean start, int speed) {
        int[] head = heads.get(key(serial, channel));
        if (head == null) {
            head = new int[]{0, 0, 1};
            heads.put(key(serial, channel), head);
        }
        if (!start) {
            return 0;
        }
        int step = Math.max(1, speed);
        switch (command) {
            case PTZ_UP:
                if (head[1] >= TILT_LIMIT) {
                    return ERROR_PTZ_TOP_LIMIT;
                }
                head[1] = Math.min(TILT_LIMIT, head[1] + step);
                return 0;
            case PTZ_DOWN:
                if (head[1] <= -TILT_LIMIT) {
                    return ERROR_PTZ_BOTTOM_LIMIT;
                }
                head[1] = Math.max(-TILT_LIMIT, head[1] - step);
                return 0;
            case PTZ_LEFT:
                if (head[0] <= -PAN_LIMIT) {
                    return ERROR_PTZ_LEFT_LIMIT;
                }
                head[0] = Math.max(-PAN_LIMIT, head[0] - step);
                return 0;
            case PTZ_RIGHT:
                if (head[0] >= PAN_LIMIT) {
                    return ERROR_PTZ_RIGHT_LIMIT;
                }
                head[0] = Math.min(PAN_LIMIT, head[0] + step);
                return 0;
            case PTZ_ZOOM_IN:
                head[2] = Math.min(16, head[2] + 1);
                return 0;
            case PTZ_ZOOM_OUT:
                head[2] = Math.max(1, head[2] - 1);
                return 0;
            default:
                return ERROR_PTZ_COMMAND;
        }
    }

    /** pan, tilt and zoom of the channel's head. */
    public synchronized int[] getPtzPosition(String serial, int channel) {
        int[] head = heads.get(key(serial, channel));
        return head == null ? new int[]{0, 0, 1} : head.clone();
    }

    private final Map<String, Boolean> switches = new HashMap<>();
    private final Map<String, int[]> microscopes = new HashMap<>();

    /** Turns one of the channel's switches (privacy, sleep, ...) on or off; 0 when done. */
    public synchronized int setSwitchStatus(String serial, int channel, int switchType, boolean on) {
        switches.put(key(serial, channel) + "#" + switchType, on);
        return 0;
    }

    public synchronized boolean getSwitchStatus(String serial, int channel, int switchType) {
        Boolean on = switches.get(key(serial, channel) + "#" + switchType);
        return on != null && on;
    }

    private final Set<String> quieted = new HashSet<>();

    /** Quiets the channel's device (its alarm sound and prompts) from afar; 0 when done. */
    public synchronized int remoteQuiet(String serial, int channel) {
        quieted.add(key(serial, channel));
        return 0;
    }

    /** Points the channel's microscope lens: operation, focus centre; 0 when done. */
    public synchronized int microscopeControl(String serial, int channel, int operation, int centerX, int centerY) {
        microscopes.put(key(serial, channel), new int[]{operation, centerX, centerY});
        return 0;
    }

    public synchronized int[] getMicroscopeControl(String serial, int channel) {
        int[] control = microscopes.get(key(serial, channel));
        return control == null ? null : control.clone();
    }

    /** Each channel's recorded spans on the device's storage: {start, stop} in milliseconds. */
    private final Map<String, java.util.List<long[]>> recordings = new HashMap<>();

    /** The device records a span on the channel's storage. */
    public synchronized void addRecordFile(String serial, int channel, long startTime, long stopTime) {
        java.util.List<long[]> list = recordings.get(key(serial, channel));
        if (list == null) {
            list = new java.util.ArrayList<>();
            recordings.put(key(serial, channel), list);
        }
        list.add(new long[]{startTime, stopTime});
    }

    /** The channel's recorded spans that overlap the time range, in time order. */
    public synchronized java.util.List<long[]> searchRecordFile(String serial, int channel, long startTime, long stopTime) {
        java.util.List<long[]> found = new java.util.ArrayList<>();
        java.util.List<long[]> list = recordings.get(key(serial, channel));
        if (list != null) {
            for (long[] span : list) {
                if (span[1] > startTime && span[0] < stopTime) {
                    found.add(span.clone());
                }
            }
        }
        java.util.Collections.sort(found, (a, b) -> Long.compare(a[0], b[0]));
        return found;
    }
}
