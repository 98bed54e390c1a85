/*
 * Tests the IdealRecorder singleton through a StatusListener that logs start, save, failure, error
 * and stop events as strings in events. Each test sets a file path, a maximum time and the
 * listener, calls start, then uses waitFor to advance the main looper's clock until the awaited
 * event arrives. The three cases are: a recording cut by its time limit and written as WAV; one
 * whose reads fail; and a second start while one is running, which is refused, with no file left
 * after stopRec.
 */
package com.videogo.audiorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The voice message recorder stops by itself at its longest time and leaves a WAV file.
 */
@RunWith(RobolectricTestRunner.class)
public class IdealRecorderTest {

    private final List<String> events = new ArrayList<>();

    private final StatusListener listener = new StatusListener() {
        @Override
        public void onStartRecording() {
            events.add("start");
        }

        @Override
        public void onFileSaveSuccess(String file, long time) {
            events.add("saved " + file);
        }

        @Override
        public void onFileSaveFailed(String error) {
            events.add("save failed");
        }

        // Sample data and volume are not checked, so they are not logged.
        @Override
        public void onRecordData(short[] data, int length) {
        }

        @Override
        public void onRecordError(int code, String error) {
            events.add("error " + code);
        }

        @Override
        public void onVoiceVolume(int volume) {
        }

        @Override
        public void onStopRecording() {
            events.add("stop");
        }
    };

    /**
     * Runs up to 300 rounds, each moving the main looper on by 20 ms and then sleeping 10 ms, so
     * at most about 6 s of clock time pass. It returns at the first event with the prefix and
     * never fails by itself.
     */
    private void waitFor(String prefix) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            // The recorder times itself by the system clock, which the test moves on
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            for (String event : events) {
                if (event.startsWith(prefix)) {
                    return;
                }
            }
            Thread.sleep(10);
        }
    }

    @Test
    public void recordingStopsAtMaxTimeAndIsSavedAsWav() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice.wav");
        IdealRecorder recorder = IdealRecorder.getInstance();
        recorder.init(RuntimeEnvironment.getApplication());
        recorder.setRecordFilePath(file.getPath());
        // Records 8000 Hz mono 16-bit PCM from the microphone, with a small maximum time of 100 so
        // the recording ends by itself.
        recorder.setRecordConfig(new IdealRecorder.RecordConfig(MediaRecorder.AudioSource.MIC, 8000,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT))
                .setMaxRecordTime(100).setVolumeInterval(50);
        recorder.setStatusListener(listener);

        assertTrue(recorder.start());
        waitFor("saved");

        assertFalse(recorder.isRecording());
        assertEquals("start", events.get(0));
        assertTrue(events.contains("saved " + file.getPath()));
        byte[] header = new byte[4];
        try (FileInputStream in = new FileInputStream(file)) {
            assertEquals(4, in.read(header));
        }
        // A WAV file begins with the four ASCII bytes RIFF, so this checks that the header was
        // written.
        assertEquals("RIFF", new String(header, "US-ASCII"));
    }

    @Test
    public void recordingThatFailsToReadEndsSoTheNextCanStart() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "failed.wav");
        IdealRecorder recorder = IdealRecorder.getInstance();
        // The maximum of 60 * 1000 is far above the first test's, so the stop awaited below must
        // come from the read failure rather than the time limit.
        recorder.setRecordFilePath(file.getPath()).setMaxRecordTime(60 * 1000);
        recorder.setStatusListener(listener);
        // Every read returns ERROR_INVALID_OPERATION, which the recorder is expected to report as
        // ERROR_READ.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                return android.media.AudioRecord.ERROR_INVALID_OPERATION;
            }
        });
        try {
            assertTrue(recorder.start());
            waitFor("stop");

            assertTrue(events.contains("error " + IdealRecorder.ERROR_READ));
            assertFalse(recorder.isRecording());
        } finally {
            // The shadow source is static, so it is cleared before other tests record. stopRec
            // leaves the singleton idle even if an assertion failed.
            ShadowAudioRecord.clearSource();
            recorder.stopRec();
        }
    }

    @Test
    public void abandonedRecordingIsNotSaved() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dropped.wav");
        IdealRecorder recorder = IdealRecorder.getInstance();
        recorder.setRecordFilePath(file.getPath()).setMaxRecordTime(60 * 1000);
        recorder.setStatusListener(listener);

        assertTrue(recorder.start());
        // A second start while recording returns false and, per the assertion below, reports
        // ERROR_BUSY.
        assertFalse(recorder.start());
        recorder.stopRec();
        waitFor("stop");

        assertTrue(events.contains("error " + IdealRecorder.ERROR_BUSY));
        // Stopping through stopRec is expected to discard the recording, so no file is written.
        assertFalse(file.exists());
    }
}
