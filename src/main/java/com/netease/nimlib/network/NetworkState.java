package com.netease.nimlib.network;

/** How the network changed: it came up, went down, or changed type while up. */
public final class NetworkState {
    public static final int NETWORK_NO_CONNECTION = 0;
    public static final int NETWORK_CONNECTED = 1;
    public static final int NETWORK_CHANGED = 2;

    private NetworkState() {
    }
}
