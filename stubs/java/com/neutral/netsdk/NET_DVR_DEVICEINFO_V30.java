// Stand-in for the device network SDK (com.neutral.netsdk, a native library not served): the
// device description a login fills (serial number and channels, as the native structure's bytes).
package com.neutral.netsdk;

public class NET_DVR_DEVICEINFO_V30 {
    public byte[] sSerialNumber = new byte[48];
    public byte byChanNum;
    public byte byStartChan;
    public byte byIPChanNum;
    public byte byStartDChan;
}
