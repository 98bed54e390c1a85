package com.videogo.player;

import com.ez.stream.EZStreamClientManager;
import com.neutral.netsdk.HCNetSDK;

import org.MediaPlayer.PlayM4.Player;

/**
 * Holds the one stream-client manager of the app, through which every player, talk and PTZ
 * command reaches the devices.
 */
public class StreamClientManager {

    private static final StreamClientManager INSTANCE = new StreamClientManager();

    private final EZStreamClientManager ezStreamClientManager = new EZStreamClientManager();
    private final Player player = new Player();
    private int p2pMaxConnectCount;

    public static StreamClientManager getInstance() {
        return INSTANCE;
    }

    private StreamClientManager() {
    }

    public EZStreamClientManager getEZStreamClientManager() {
        return ezStreamClientManager;
    }

    /** The device network SDK, through which LAN devices are logged in and out. */
    public HCNetSDK getHcNetSDK() {
        return HCNetSDK.getInstance();
    }

    /** The file player; each playback takes a port of it. */
    public Player getPlayer() {
        return player;
    }

    /** How many peer-to-peer links may be open at once (0 = the SDK's own default). */
    public void setP2pMaxConnectCount(int count) {
        p2pMaxConnectCount = count;
    }

    public int getP2pMaxConnectCount() {
        return p2pMaxConnectCount;
    }

    /** The peer-to-peer link choice kept per account between live views. */
    private String p2pSelectInfo;

    public String getP2pSelectInfo() {
        return p2pSelectInfo;
    }

    public void setP2pSelectInfo(String p2pSelectInfo) {
        this.p2pSelectInfo = p2pSelectInfo;
    }
}
