package com.videogo.player;

import com.ez.stream.EZStreamClientManager;

/**
 * Holds the one stream-client manager of the app, through which every player, talk and PTZ
 * command reaches the devices.
 */
public class StreamClientManager {

    private static final StreamClientManager INSTANCE = new StreamClientManager();

    private final EZStreamClientManager ezStreamClientManager = new EZStreamClientManager();
    private int p2pMaxConnectCount;

    public static StreamClientManager getInstance() {
        return INSTANCE;
    }

    private StreamClientManager() {
    }

    public EZStreamClientManager getEZStreamClientManager() {
        return ezStreamClientManager;
    }

    /** How many peer-to-peer links may be open at once (0 = the SDK's own default). */
    public void setP2pMaxConnectCount(int count) {
        p2pMaxConnectCount = count;
    }

    public int getP2pMaxConnectCount() {
        return p2pMaxConnectCount;
    }
}
