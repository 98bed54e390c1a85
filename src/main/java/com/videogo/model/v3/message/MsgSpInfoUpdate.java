package com.videogo.model.v3.message;

public class MsgSpInfoUpdate {
    public int count;
    public String close;
    public String serviceCode;
    public String subSerial;
    public int channelNo;

}
