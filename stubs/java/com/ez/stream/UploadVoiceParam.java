// Stand-in for the native stream SDK's voice upload parameters (com.ez.stream): where a recorded
// voice message goes in the cloud.
package com.ez.stream;

public class UploadVoiceParam {
    public String szServerIP;
    public int iServerPort;
    public String szFileID;
    public String szDevSerial;
    public int iChannelNumber;
    public int iDuration;
    public String szClientSession;
}
