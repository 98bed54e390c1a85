package com.videogo.home.watchover;

/** The watch-over (trustee) service badge of a camera card. */
public class CameraWatchOverServiceInfo {
    public boolean isShow;
    public int status;
    public String statusDesc;
    public int statusIcn;
}
