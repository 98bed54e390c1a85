package com.videogo.device;

import com.neutral.netsdk.NET_DVR_DEVICEINFO_V30;

/**
 * The description of a LAN device that a login returned, as plain values (serial number as text,
 * channel counts as unsigned numbers) for handing on as JSON.
 */
public class TTNetDeviceInfo {
    private String sSerialNumber;
    private int byChanNum;
    private int byStartChan;
    private int byIPChanNum;
    private int byStartDChan;

    public static TTNetDeviceInfo toDevInfo(NET_DVR_DEVICEINFO_V30 info) {
        TTNetDeviceInfo devInfo = new TTNetDeviceInfo();
        devInfo.sSerialNumber = new String(info.sSerialNumber).trim();
        devInfo.byChanNum = info.byChanNum & 0xFF;
        devInfo.byStartChan = info.byStartChan & 0xFF;
        devInfo.byIPChanNum = info.byIPChanNum & 0xFF;
        devInfo.byStartDChan = info.byStartDChan & 0xFF;
        return devInfo;
    }
}
