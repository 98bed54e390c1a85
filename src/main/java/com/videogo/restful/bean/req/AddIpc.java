package com.videogo.restful.bean.req;

/** A camera (ipcSerial) linked to or unlinked from a storage device (deviceSerial) on one of its channels. */
public class AddIpc {
    public String deviceSerial;
    public String ipcSerial;
    public int channelNo;
    public String validateCode;

    public AddIpc(String deviceSerial, String ipcSerial, int channelNo) {
        this(deviceSerial, ipcSerial, channelNo, null);
    }

    public AddIpc(String deviceSerial, String ipcSerial, int channelNo, String validateCode) {
        this.deviceSerial = deviceSerial;
        this.ipcSerial = ipcSerial;
        this.channelNo = channelNo;
        this.validateCode = validateCode;
    }
}
