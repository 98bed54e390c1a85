/*
 * Stand-in for the native stream SDK's InitParam (com.ez.stream.InitParam): the plain parameter
 * block that tells a player which device, channel and stream to pull.
 */
package com.ez.stream;

public class InitParam {
    public String szDevSerial;
    public int iChannelNumber;
    /** 1 = main stream, 2 = sub stream. */
    public int iStreamType;
    public int iStreamSource;
    public int iVideoType;
    public String szUserID;
    public String szClientSession;
    public String szHardwareCode;
    public String szPermanetkey;
    public String szTicketToken;
    public String szStartTime;
    public String szStopTime;
    public String szFileID;
    public String szLid;
    public String szCloudServerIP;
    public int iCloudServerPort;
    public int iStorageVersion;
    public String szVtmIP;
    /** The address of a stream that is not a device's (a public square video). */
    public String szStreamUrl;
    public int iVtmPort;
}
