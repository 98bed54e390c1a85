/*
 * Records microphone audio as 8 kHz, 8-bit mono PCM into a wav file in the cache directory, and
 * plays the last finished recording back. A process-wide singleton holds the state. startRecord
 * opens the AudioRecord, reserves the header bytes and starts a thread that copies samples to the
 * file while the volatile recording flag is true. stopRecord clears the flag, waits for that
 * thread, releases the recorder and fills in the header. Calls must pair start with stop, and
 * starting a recording stops any playback first.
 */
package com.videogo.reactnative.util;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.videogo.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 录制 8kHz、8位、单声道的 wav 语音（设备提示音用），可试听最后一次录音
 */
public class Wav8k8bitRecorder {

    private static final String TAG = "Wav8k8bitRecorder";
    private static final int SAMPLE_RATE = 8000;
    /**
     * Size of a canonical PCM wav header. startRecord writes this many zero bytes first, so that
     * writeWavHeader can overwrite them once the data length is known.
     */
    private static final int WAV_HEADER_SIZE = 44;

    /**
     * Both methods are called on the thread that called start or stop, never on the record thread.
     */
    public interface Callback {
        void onComplete(File file);

        void onError(String errorMsg);
    }

    private static volatile Wav8k8bitRecorder instance;

    private AudioRecord audioRecord;
    private Thread recordThread;
    /**
     * Volatile because the record thread polls it to end its loop, while start and stop change it
     * from other threads.
     */
    private volatile boolean recording;
    private File recordFile;
    /**
     * Set only after stopRecord has written the header, so playLast never plays a file that is
     * still being recorded.
     */
    private File lastFile;
    private MediaPlayer mediaPlayer;

    public static Wav8k8bitRecorder getInstance() {
        if (instance == null) {
            synchronized (Wav8k8bitRecorder.class) {
                if (instance == null) {
                    instance = new Wav8k8bitRecorder();
                }
            }
        }
        return instance;
    }

    /**
     * 开始录音；录音成功开始后回调 onComplete（文件在 stopRecord 后才完整）
     */
    public synchronized void startRecord(Activity activity, Callback callback) {
        if (recording) {
            callback.onError("recording");
            return;
        }
        if (activity == null) {
            callback.onError("no activity");
            return;
        }
        stopPlay();
        // If the size query fails (error codes are not positive), the size falls back to 800
        // bytes, a tenth of a second at one byte per sample.
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_8BIT);
        if (bufferSize <= 0) {
            bufferSize = SAMPLE_RATE / 10;
        }
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_8BIT, bufferSize);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                audioRecord.release();
                audioRecord = null;
                callback.onError("record not initialized");
                return;
            }
            recordFile = new File(activity.getCacheDir(), "record_" + System.currentTimeMillis() + ".wav");
            final FileOutputStream out = new FileOutputStream(recordFile);
            try {
                out.write(new byte[WAV_HEADER_SIZE]);
                audioRecord.startRecording();
            } catch (Exception e) {
                // If recording cannot start, the stream is closed here, because the record thread
                // that would otherwise own and close it never starts.
                out.close();
                throw e;
            }
            recording = true;
            // The thread gets its own copies of the recorder, stream and size, since stopRecord
            // nulls the field before the thread has finished.
            final AudioRecord record = audioRecord;
            final int size = bufferSize;
            recordThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    byte[] buffer = new byte[size];
                    try {
                        while (recording) {
                            // Non-positive results are error codes and are skipped rather than
                            // written; the loop ends only when recording turns false.
                            int read = record.read(buffer, 0, buffer.length);
                            if (read > 0) {
                                out.write(buffer, 0, read);
                            }
                        }
                    } catch (IOException e) {
                        LogUtil.errorLog(TAG, "record write: " + e);
                    } finally {
                        try {
                            out.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }, TAG);
            recordThread.start();
            callback.onComplete(recordFile);
        } catch (Exception e) {
            recording = false;
            if (audioRecord != null) {
                audioRecord.release();
                audioRecord = null;
            }
            callback.onError(e.getMessage() == null ? e.toString() : e.getMessage());
        }
    }

    /**
     * 停止录音，写好 wav 头后回调文件
     */
    public void stopRecord(Callback callback) {
        File file;
        AudioRecord record;
        // Only the state change runs under the lock. Joining the thread happens outside it, so
        // playLast and stopPlay are not blocked meanwhile.
        synchronized (this) {
            if (!recording) {
                callback.onError("not recording");
                return;
            }
            recording = false;
            try {
                audioRecord.stop();
            } catch (IllegalStateException e) {
                LogUtil.errorLog(TAG, "record stop: " + e);
            }
            record = audioRecord;
            audioRecord = null;
            file = recordFile;
        }
        try {
            try {
                if (recordThread != null) {
                    // Waits up to 2 seconds for the thread to write its last buffer and close the
                    // file before the header is patched.
                    recordThread.join(2000);
                }
            } finally {
                record.release();
            }
            writeWavHeader(file);
            lastFile = file;
            callback.onComplete(file);
        } catch (Exception e) {
            callback.onError(e.getMessage() == null ? e.toString() : e.getMessage());
        }
    }

    /**
     * 播放最后一次录音
     */
    public synchronized void playLast() {
        if (lastFile == null || !lastFile.exists()) {
            return;
        }
        stopPlay();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(lastFile.getAbsolutePath());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            LogUtil.errorLog(TAG, "play: " + e);
            stopPlay();
        }
    }

    /**
     * Does nothing when no player exists. A stop error from a player in the wrong state is
     * ignored, and the player is still released.
     */
    public synchronized void stopPlay() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Rewrites the first 44 bytes as a little-endian RIFF/WAVE header; RandomAccessFile writes
     * big-endian, hence every reverseBytes. For example, 8000 data bytes (one second) give a RIFF
     * size of 8036, a byte rate of 8000 and a block align of 1.
     */
    private static void writeWavHeader(File file) throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            long dataSize = raf.length() - WAV_HEADER_SIZE;
            raf.seek(0);
            raf.writeBytes("RIFF");
            raf.writeInt(Integer.reverseBytes((int) (dataSize + 36)));
            raf.writeBytes("WAVE");
            raf.writeBytes("fmt ");
            raf.writeInt(Integer.reverseBytes(16));
            raf.writeShort(Short.reverseBytes((short) 1));
            raf.writeShort(Short.reverseBytes((short) 1));
            raf.writeInt(Integer.reverseBytes(SAMPLE_RATE));
            raf.writeInt(Integer.reverseBytes(SAMPLE_RATE));
            raf.writeShort(Short.reverseBytes((short) 1));
            raf.writeShort(Short.reverseBytes((short) 8));
            raf.writeBytes("data");
            raf.writeInt(Integer.reverseBytes((int) dataSize));
        }
    }
}
