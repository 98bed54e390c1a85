package com.videogo.audiorecorder;

/**
 * What an {@link IdealRecorder} tells while recording; all calls come on the main thread.
 */
public interface StatusListener {

    void onStartRecording();

    /** The recording was written to {@code file}; {@code time} is its length in milliseconds. */
    void onFileSaveSuccess(String file, long time);

    void onFileSaveFailed(String error);

    /** Each block of PCM samples read. */
    void onRecordData(short[] data, int length);

    void onRecordError(int code, String error);

    /** The loudness of the last interval, 0 to 100. */
    void onVoiceVolume(int volume);

    void onStopRecording();
}
