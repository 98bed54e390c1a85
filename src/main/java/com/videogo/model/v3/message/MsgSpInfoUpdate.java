/*
 * Holds a service code, a count, a close flag, and the serial and channel number it applies to.
 */
package com.videogo.model.v3.message;

public class MsgSpInfoUpdate {
    public int count;
    public boolean close;
    public String serviceCode;
    public String subSerial;
    public int channelNo;

}
