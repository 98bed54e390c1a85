// Stand-in for the native audio SDK's engine (com.mediaplayer.audio). This machine has no sound
// device: a play engine (mode 1) takes the data it is given and hands it to the play callback as
// played; a record engine (mode 2) is a microphone that hears silence, delivering a frame of
// zeros every 40 ms to the record and capture callbacks until stopped.
package com.mediaplayer.audio;

/**
 * State changes happen under the engine's lock. The record loop reads the volatile recording flag,
 * so stopRecord or close ends it at its next check, after at most one 40 ms sleep.
 */
public class AudioEngine {

    public static final int MODE_PLAY = 1;
    public static final int MODE_RECORD = 2;
    /** A call in the wrong state (not opened, or already started). */
    public static final int ERROR_STATE = -1;

    private final int mode;
    private boolean opened;
    private boolean playing;
    private volatile boolean recording;
    private AudioCodecParam param;
    private AudioEngineCallBack.PlayDataCallBack playCallBack;
    private AudioEngineCallBack.RecordDataCallBack recordCallBack;
    private AudioEngineCallBack.CaptureDataCallBack captureCallBack;
    private AudioEngineCallBack.ErrorInfoCallBack errorCallBack;
    private Thread recordThread;

    public AudioEngine(int mode) {
        this.mode = mode;
    }

    public synchronized int open() {
        opened = true;
        return 0;
    }

    public synchronized int close() {
        playing = false;
        recording = false;
        opened = false;
        return 0;
    }

    public int setIntercomType() {
        return 0;
    }

    public synchronized int setAudioParam(AudioCodecParam param, int type) {
        this.param = param;
        return 0;
    }

    public synchronized int setAudioCallBack(Object callBack, int type) {
        switch (type) {
            case 1:
                playCallBack = (AudioEngineCallBack.PlayDataCallBack) callBack;
                break;
            case 2:
                recordCallBack = (AudioEngineCallBack.RecordDataCallBack) callBack;
                break;
            case 3:
                captureCallBack = (AudioEngineCallBack.CaptureDataCallBack) callBack;
                break;
            case 4:
                errorCallBack = (AudioEngineCallBack.ErrorInfoCallBack) callBack;
                break;
            default:
                return ERROR_STATE;
        }
        return 0;
    }

    public synchronized int startPlay() {
        if (mode != MODE_PLAY || playing) {
            return ERROR_STATE;
        }
        playing = true;
        return 0;
    }

    public int inputData(byte[] data, int length) {
        AudioEngineCallBack.PlayDataCallBack callBack;
        synchronized (this) {
            if (!playing) {
                return ERROR_STATE;
            }
            callBack = playCallBack;
        }
        if (callBack != null) {
            callBack.onPlayDataCallBack(data, length);
        }
        return 0;
    }

    public synchronized int stopPlay() {
        if (!playing) {
            return ERROR_STATE;
        }
        playing = false;
        return 0;
    }

    public synchronized int startRecord() {
        if (mode != MODE_RECORD || recording) {
            return ERROR_STATE;
        }
        recording = true;
        int rate = param != null && param.nSampleRate > 0 ? param.nSampleRate : 16000;
        int width = param != null && param.nBitWidth > 0 ? param.nBitWidth : 2;
        // 16000 samples a second at 2 bytes gives 16000 * 2 / 25 = 1280 bytes, one 40 ms frame.
        final int frame = rate * width / 25;
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (recording) {
                    byte[] data = new byte[frame];
                    if (captureCallBack != null) {
                        captureCallBack.onCaptureDataCallBack(data, frame);
                    }
                    if (recordCallBack != null) {
                        recordCallBack.onRecordDataCallBack(data, frame);
                    }
                    try {
                        Thread.sleep(40);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "audio-record");
        recordThread.start();
        return 0;
    }

    public synchronized int stopRecord() {
        if (!recording) {
            return ERROR_STATE;
        }
        recording = false;
        return 0;
    }
}
