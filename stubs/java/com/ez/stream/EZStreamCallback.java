// Stand-in for the native stream SDK's callback (com.ez.stream): messages (1 = the download
// failed), data (100 = the end of the stream) and statistics.
package com.ez.stream;

public interface EZStreamCallback {
    int MESSAGE_DOWNLOAD_FAILED = 1;
    int DATA_STREAM = 2;
    int DATA_STREAM_END = 100;

    void onMessageCallBack(int messageCode, int errorCode);

    void onDataCallBack(int dataType, byte[] data, int len);

    void onStatisticsCallBack(int type, String info);
}
