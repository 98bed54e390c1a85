package com.videogo.device;

/**
 * The part of a LAN device record that is handed to pages as JSON: where the device is and which
 * channels it has, without the login credentials.
 */
public class SimpleLanDevInfo {
    public String szSerialNO;
    public String szIPv4Address;
    public int dwPort;
    public int wHttpPort;
    public int loginId;
    public int byChanNum;
    public int byIPChanNum;
    public int byStartChan;
    public int byStartDChan;

    public static SimpleLanDevInfo toSimple(LanDeviceInfo info) {
        if (info == null) {
            return null;
        }
        SimpleLanDevInfo simple = new SimpleLanDevInfo();
        simple.szSerialNO = info.getSzSerialNO();
        simple.szIPv4Address = info.getSzIPv4Address();
        simple.dwPort = info.getDwPort();
        simple.wHttpPort = info.getwHttpPort();
        simple.loginId = info.getLoginId();
        simple.byChanNum = info.getByChanNum();
        simple.byIPChanNum = info.getByIPChanNum();
        simple.byStartChan = info.getByStartChan();
        simple.byStartDChan = info.getByStartDChan();
        return simple;
    }
}
