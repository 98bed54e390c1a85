/*
 * Describes one share of a device channel: its serial, channel number, int state and type, plus
 * the play address kept in squareRtspUrl. It implements Serializable, so the whole object with its
 * strings and ints can go through Java serialization.
 */
package com.videogo.restful.bean.resp;

public class ShareInfo implements java.io.Serializable {
    public int channelNo;
    public String deviceSerial;
    public int state;
    public int type;
    /** The square share's play address (types 2 and 4). */
    public String squareRtspUrl;

    public int getChannelNo() {
        return channelNo;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public String getSquareRtspUrl() {
        return squareRtspUrl;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

}
