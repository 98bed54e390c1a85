// Stand-in for the native audio SDK's callbacks (com.mediaplayer.audio): played data (type 1),
// recorded data (2), captured raw data (3) and errors (4).
package com.mediaplayer.audio;

public class AudioEngineCallBack {

    public interface PlayDataCallBack {
        void onPlayDataCallBack(byte[] data, int length);
    }

    public interface RecordDataCallBack {
        void onRecordDataCallBack(byte[] data, int length);
    }

    public interface CaptureDataCallBack {
        void onCaptureDataCallBack(byte[] data, int length);
    }

    public interface ErrorInfoCallBack {
        void onErrorInfo(String errorCode, String errorDes);
    }
}
