/*
 * Records 16-bit PCM from the microphone on a worker thread into memory, then writes a WAV file
 * when the recording ends, unless it was cancelled or failed. There is one shared instance,
 * configured with chained setters before start. start snapshots the settings, opens the
 * AudioRecord and spawns the thread. stop, stopRec and the maximum time end the loop through the
 * volatile recording flag. Every event is posted to the main thread, and only while a listener is
 * set.
 */
package com.videogo.audiorecorder;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Records the microphone as 16-bit PCM into a WAV file, telling its listener the loudness at a set
 * interval and stopping by itself after the longest allowed time.
 */
public class IdealRecorder {

    /**
     * Codes passed to onRecordError: setup failure, failed read, and a start while busy.
     */
    public static final int ERROR_INIT = 1;
    public static final int ERROR_READ = 2;
    public static final int ERROR_BUSY = 3;

    /** Where and how to record: the AudioRecord source, rate, channels and sample format. */
    public static class RecordConfig {
        private final int audioSource;
        private final int sampleRate;
        private final int channelConfig;
        private final int audioFormat;

        public RecordConfig(int audioSource, int sampleRate, int channelConfig, int audioFormat) {
            this.audioSource = audioSource;
            this.sampleRate = sampleRate;
            this.channelConfig = channelConfig;
            this.audioFormat = audioFormat;
        }

        public int getAudioSource() {
            return audioSource;
        }

        public int getSampleRate() {
            return sampleRate;
        }

        public int getChannelConfig() {
            return channelConfig;
        }

        public int getAudioFormat() {
            return audioFormat;
        }

        int channelCount() {
            return channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        }
    }

    private static final IdealRecorder INSTANCE = new IdealRecorder();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    /**
     * Default setting: 16 kHz, mono, 16-bit PCM. The WAV writer assumes 16-bit samples whatever
     * the format.
     */
    private RecordConfig recordConfig = new RecordConfig(0, 16000, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT);
    private String recordFilePath;
    /**
     * Default limit of 60 seconds; the volume is reported every 200 ms by default.
     */
    private long maxRecordTime = 60 * 1000;
    private long volumeInterval = 200;
    private StatusListener statusListener;

    /**
     * Written by start, stop and stopRec, read and cleared by the worker thread; volatile makes
     * each side see the other's change.
     */
    private volatile boolean recording;
    /** Whether the running recording is to be saved when it ends. */
    private volatile boolean save;
    /**
     * The latest worker thread; start joins it before opening a new one.
     */
    private Thread recordThread;

    public static IdealRecorder getInstance() {
        return INSTANCE;
    }

    private IdealRecorder() {
    }

    public void init(Context context) {
        // Keeps the application context when there is one, so an activity is not held by the
        // singleton.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public IdealRecorder setRecordFilePath(String path) {
        this.recordFilePath = path;
        return this;
    }

    public IdealRecorder setRecordConfig(RecordConfig config) {
        this.recordConfig = config;
        return this;
    }

    /** The longest recording, in milliseconds; it then stops and is saved. */
    public IdealRecorder setMaxRecordTime(long maxRecordTime) {
        this.maxRecordTime = maxRecordTime;
        return this;
    }

    /** How often, in milliseconds, the loudness is reported. */
    public IdealRecorder setVolumeInterval(long volumeInterval) {
        this.volumeInterval = volumeInterval;
        return this;
    }

    public IdealRecorder setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
        return this;
    }

    public boolean isRecording() {
        return recording;
    }

    /** Starts recording; false when a recording already runs or no file is set. */
    public synchronized boolean start() {
        if (recording) {
            post(() -> statusListener.onRecordError(ERROR_BUSY, "already recording"));
            return false;
        }
        if (recordFilePath == null) {
            post(() -> statusListener.onRecordError(ERROR_INIT, "no record file"));
            return false;
        }
        // After stop, the previous worker may still be writing its WAV; this blocks the caller
        // until it finishes. An interrupt during the wait aborts the start.
        if (recordThread != null) {
            try {
                recordThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                post(() -> statusListener.onRecordError(ERROR_BUSY, "already recording"));
                return false;
            }
        }
        final RecordConfig config = recordConfig;
        // getMinBufferSize returns a negative error code for unsupported settings. The fallback is
        // 0.2 s of 16-bit audio, e.g. 16000 / 5 * 2 * 1 = 6400 bytes for mono at 16 kHz.
        int bufferSize = AudioRecord.getMinBufferSize(config.getSampleRate(), config.getChannelConfig(),
                config.getAudioFormat());
        if (bufferSize <= 0) {
            bufferSize = config.getSampleRate() / 5 * 2 * config.channelCount();
        }
        final AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(config.getAudioSource(), config.getSampleRate(), config.getChannelConfig(),
                    config.getAudioFormat(), bufferSize);
            // A constructed AudioRecord may still be uninitialized, for example when the
            // microphone is unavailable; it is released and the start fails.
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                audioRecord.release();
                post(() -> statusListener.onRecordError(ERROR_INIT, "microphone not available"));
                return false;
            }
            audioRecord.startRecording();
        } catch (RuntimeException e) {
            post(() -> statusListener.onRecordError(ERROR_INIT, String.valueOf(e.getMessage())));
            return false;
        }
        // Both flags are set before the thread starts, so a stop called right after start still
        // ends the loop and saves.
        recording = true;
        save = true;
        // The buffer holds shorts, two bytes each: 6400 bytes give 3200 samples per read.
        final int samples = bufferSize / 2;
        // Path, limit and interval are copied now, so setter calls during recording affect only
        // the next recording.
        final String path = recordFilePath;
        final long maxTime = maxRecordTime;
        final long interval = volumeInterval;
        post(() -> statusListener.onStartRecording());
        recordThread = new Thread(() -> record(audioRecord, config, samples, path, maxTime, interval), "IdealRecorder");
        recordThread.start();
        return true;
    }

    private void record(AudioRecord audioRecord, RecordConfig config, int samples, String path, long maxTime,
                        long interval) {
        // The whole recording is kept in memory until it ends, because the WAV header needs the
        // final length.
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        short[] buffer = new short[samples];
        long startTime = SystemClock.elapsedRealtime();
        long lastVolumeTime = startTime;
        double sumSquares = 0;
        long count = 0;
        boolean failed = false;
        while (recording) {
            int read = audioRecord.read(buffer, 0, buffer.length);
            // A negative read is an AudioRecord error code; no file is saved after it.
            if (read < 0) {
                failed = true;
                final int code = read;
                post(() -> statusListener.onRecordError(ERROR_READ, "read failed: " + code));
                recording = false;
                break;
            }
            // A read of zero waits 10 ms so the loop does not spin.
            if (read == 0) {
                SystemClock.sleep(10);
            }
            for (int i = 0; i < read; i++) {
                // Each sample is written low byte first, the little-endian order WAV expects.
                pcm.write(buffer[i] & 0xff);
                pcm.write((buffer[i] >> 8) & 0xff);
                sumSquares += (double) buffer[i] * buffer[i];
            }
            count += read;
            if (read > 0) {
                // The read buffer is reused by the next read, so the listener gets its own copy of
                // just the samples read.
                final short[] data = java.util.Arrays.copyOf(buffer, read);
                final int length = read;
                post(() -> statusListener.onRecordData(data, length));
            }
            long now = SystemClock.elapsedRealtime();
            // Squares are summed since the last report, so each volume is the mean of one
            // interval, not of the whole recording.
            if (now - lastVolumeTime >= interval) {
                final int volume = volume(sumSquares, count);
                post(() -> statusListener.onVoiceVolume(volume));
                sumSquares = 0;
                count = 0;
                lastVolumeTime = now;
            }
            // Reaching the limit ends the loop with save still true, so the recording is written
            // as if stop was called.
            if (now - startTime >= maxTime) {
                recording = false;
            }
        }
        try {
            // stop can throw when the recorder is in a bad state; that marks the recording failed,
            // but the recorder is still released.
            audioRecord.stop();
        } catch (IllegalStateException e) {
            failed = true;
        }
        audioRecord.release();
        // Bytes divided by 2 per sample and by the channel count give frames, then milliseconds:
        // 640000 bytes mono at 16000 Hz give 640000 / 2 / 1 * 1000 / 16000 = 20000 ms.
        final long duration = pcm.size() / 2L / config.channelCount() * 1000L / config.getSampleRate();
        post(() -> statusListener.onStopRecording());
        // onStopRecording is posted either way; a cancelled or failed recording ends there without
        // any save event.
        if (failed || !save) {
            return;
        }
        try {
            writeWav(path, pcm.toByteArray(), config);
            post(() -> statusListener.onFileSaveSuccess(path, duration));
        } catch (IOException e) {
            post(() -> statusListener.onFileSaveFailed(String.valueOf(e.getMessage())));
        }
    }

    /** Loudness 0 to 100 from the mean square of the samples (in dB of full scale, -60 dB = 0). */
    static int volume(double sumSquares, long count) {
        if (count == 0 || sumSquares == 0) {
            return 0;
        }
        // RMS relative to full scale, in decibels, with -60..0 dB mapped onto 0..100 and clamped:
        // an RMS of 0.1 gives -20 dB and (40 * 100 / 60) = 66.
        double rms = Math.sqrt(sumSquares / count) / Short.MAX_VALUE;
        double db = 20 * Math.log10(rms);
        return (int) Math.max(0, Math.min(100, (db + 60) * 100 / 60));
    }

    /**
     * Writes the standard 44-byte PCM WAV header, then the samples. Missing parent folders are
     * created first.
     */
    private static void writeWav(String path, byte[] pcm, RecordConfig config) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        int channels = config.channelCount();
        int byteRate = config.getSampleRate() * channels * 2;
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{'R', 'I', 'F', 'F'});
            // RIFF chunk size: the 36 header bytes that follow this field plus the data length.
            writeInt(out, 36 + pcm.length);
            out.write(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
            // A 16-byte fmt chunk with format 1 (uncompressed PCM).
            writeInt(out, 16);
            writeShort(out, 1);
            writeShort(out, channels);
            writeInt(out, config.getSampleRate());
            writeInt(out, byteRate);
            // Block align: bytes per frame, 2 per channel; then 16 bits per sample.
            writeShort(out, channels * 2);
            writeShort(out, 16);
            out.write(new byte[]{'d', 'a', 't', 'a'});
            writeInt(out, pcm.length);
            out.write(pcm);
        }
    }

    /**
     * All header numbers are little-endian, lowest byte first.
     */
    private static void writeInt(OutputStream out, int value) throws IOException {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
        out.write((value >> 16) & 0xff);
        out.write((value >> 24) & 0xff);
    }

    private static void writeShort(OutputStream out, int value) throws IOException {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
    }

    /** Ends the recording and saves it to the record file. */
    public void stop() {
        // save is set before recording is cleared, so the worker sees the choice when its loop
        // ends.
        save = true;
        recording = false;
    }

    /** Ends the recording without saving it. */
    public void stopRec() {
        // Same order as stop, but the worker skips writing the file.
        save = false;
        recording = false;
    }

    private void post(Runnable runnable) {
        // Without a listener, events are dropped rather than queued.
        if (statusListener == null) {
            return;
        }
        mainHandler.post(runnable);
    }
}
