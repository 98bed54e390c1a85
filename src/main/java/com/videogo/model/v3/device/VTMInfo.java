package com.videogo.model.v3.device;

/**
 * The video transfer server that relays a camera's stream: its address as the app reaches it.
 */
public class VTMInfo {
    private String externalIp;
    private int port;

    public String getExternalIp() {
        return externalIp;
    }

    public int getPort() {
        return port;
    }
}
