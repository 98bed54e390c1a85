// Stand-in for the native stream SDK's cloud download parameters (com.ez.stream): which file of
// which cloud server to fetch, and for whom.
package com.ez.stream;

public class DownloadCloudParam {
    public String szServerIP;
    public int iServerPort;
    public String szFileID;
    public int iFileType;
    public int iStreamType;
    public int iPlayType;
    public String szAuthorization;
    public int iFrontType;
    public int iVideoType;
    public int iStorageVersion;
    public String szBeginTime;
    public String szEndTime;
    public String szCamera;
    public String szClientSession;
    public String szTicketToken;
    public int iStreamTimeOut;
    public int iChannelNumber;
}
