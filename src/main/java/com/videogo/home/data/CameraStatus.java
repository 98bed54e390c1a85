package com.videogo.home.data;

/**
 * What a camera card shows over its cover: 0 is normal; 1 offline, 2 sleeping, 3 privacy cover,
 * 4 encrypted, 5 battery mode, 6 outside the share time, 7 blacklisted, 8 SIM card without traffic.
 */
public class CameraStatus {
    public int status;
    public String statusDesc;
    public String statusSubDesc;
    public String statusBtnDesc;
    public int statusDrawable;
    public boolean isShared;
}
