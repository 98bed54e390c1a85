package com.videogo.remoteplayback;

/**
 * How a recording's stream reaches the phone, as the app names it, and its mapping from the
 * stream SDK's client types.
 */
public final class RemotePlayBackConstant {

    public static final int PLAYBACK_TYPE_NONE = 0;
    public static final int PLAYBACK_TYPE_LAN = 1;
    public static final int PLAYBACK_TYPE_DIRECT = 2;
    public static final int PLAYBACK_TYPE_P2P = 3;
    public static final int PLAYBACK_TYPE_CLOUD = 4;
    public static final int PLAYBACK_TYPE_RELAY = 5;

    /** The stream SDK's client types, in the order it numbers them. */
    private static final int[] CLIENT_TYPE_TO_PLAYBACK = {
            PLAYBACK_TYPE_NONE,   // 0: no client yet
            PLAYBACK_TYPE_DIRECT, // 1: private stream straight from the device
            PLAYBACK_TYPE_P2P,    // 2: peer to peer
            PLAYBACK_TYPE_RELAY,  // 3: relayed by the stream server
            PLAYBACK_TYPE_LAN,    // 4: device in the phone's LAN
            PLAYBACK_TYPE_CLOUD   // 5: cloud storage
    };

    private RemotePlayBackConstant() {
    }

    /** The app's playback type of a stream SDK client type; unknown types give PLAYBACK_TYPE_NONE. */
    public static int covertPlayBackType(int clientType) {
        if (clientType < 0 || clientType >= CLIENT_TYPE_TO_PLAYBACK.length) {
            return PLAYBACK_TYPE_NONE;
        }
        return CLIENT_TYPE_TO_PLAYBACK[clientType];
    }

    /** A readable name of a playback type, for the debug information. */
    public static String getPlayBackType(int playBackType) {
        switch (playBackType) {
            case PLAYBACK_TYPE_LAN:
                return "LAN";
            case PLAYBACK_TYPE_DIRECT:
                return "direct";
            case PLAYBACK_TYPE_P2P:
                return "P2P";
            case PLAYBACK_TYPE_RELAY:
                return "relay";
            case PLAYBACK_TYPE_CLOUD:
                return "cloud";
            default:
                return "none";
        }
    }
}
