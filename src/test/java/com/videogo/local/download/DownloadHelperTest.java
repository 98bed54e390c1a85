/*
 * Registers byte content with EZStreamClient under a key, queues a CloudFile whose seqId matches
 * that key through the DownloadHelper singleton, and waits on a latch the listener releases on
 * finished, canceled or error. One test compares the saved file with the registered bytes and
 * waits for the queue count to reach zero; the other queues a seqId with no registered content and
 * expects ERROR_FILE_NOT_FOUND. Callbacks arrive on the download thread, so the test reads
 * listener fields only after the latch opens.
 */
package com.videogo.local.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ez.stream.EZStreamClient;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.util.LocalInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A cloud video added to the download queue is saved from the cloud stream into the app's files;
 * a video missing from the cloud fails.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadHelperTest {

    /**
     * Download sizes from countChangged, appended on the download thread; every access
     * synchronizes on this list.
     */
    private final List<Integer> counts = new ArrayList<>();

    @Before
    public void setUp() {
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        // no download left queued by an earlier test
        DownloadHelper.getInstance().removeAllTasks();
    }

    /**
     * Builds a one-minute video on channel 1 starting at start; seqId 11 is the one registered as
     * "11" with putCloudFile.
     */
    private static CloudFile video(long seqId, long start) {
        CloudFile file = new CloudFile();
        file.seqId = seqId;
        file.startTime = start;
        file.stopTime = start + 60_000;
        file.channelNo = 1;
        return file;
    }

    /**
     * Only finished, canceled and error release the latch, so await returns on any end state and
     * the asserts tell which one happened.
     */
    private static class Events extends MyDownloadListener {
        final CountDownLatch done = new CountDownLatch(1);
        TaskBean finished;
        int error;

        @Override public void ready(TaskBean task) { }
        @Override public void started(TaskBean task) { }
        @Override public void onProgressChanged(TaskBean task, long processedBytes, long totalBytes) { }
        @Override public void finished(TaskBean task) { finished = task; done.countDown(); }
        @Override public void paused(TaskBean task) { }
        @Override public void resumed(TaskBean task) { }
        @Override public void canceled(TaskBean task) { done.countDown(); }
        @Override public void onCoverDownloadFinished(TaskBean task) { }
        @Override public void error(TaskBean task, int errorCode) { error = errorCode; done.countDown(); }
    }

    @Test
    public void queuedVideoIsSavedFromTheCloud() throws Exception {
        // (byte) i repeats 0..127, -128..-1, so a shifted or cut-short copy fails the byte
        // comparison.
        byte[] data = new byte[10_000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        EZStreamClient.putCloudFile("11", data);
        DownloadHelper helper = DownloadHelper.getInstance();
        Events events = new Events();
        helper.setListener(events);
        DownloadHelper.CloundDownloadListener countListener = new DownloadHelper.CloundDownloadListener() {
            @Override
            public void countChangged(int type, int channelNo, int downloadSize) {
                synchronized (counts) {
                    counts.add(downloadSize);
                }
            }
        };
        helper.setCloundDownloadListener(countListener);

        assertEquals(DownloadHelper.ADD_OK, helper.addTask("C1", video(11L, 1000)));
        // Waits up to ten seconds for any end callback; a timeout returns false and fails here.
        assertTrue(events.done.await(10, TimeUnit.SECONDS));
        // the queue's count is told after the finished callback, on the download thread
        for (int i = 0; i < 100 && lastCount() != 0; i++) {
            Thread.sleep(50);
        }
        // Removed so the singleton no longer appends to this test's list after it ends.
        helper.removeCloundDownloadListener(countListener);

        assertEquals(TaskBean.STATE_FINISHED, events.finished.getState());
        assertArrayEquals(data, Files.readAllBytes(new File(events.finished.getFilePath()).toPath()));
        assertEquals(10_000, events.finished.getCompleteSize());
        assertEquals(0, lastCount());
    }

    private int lastCount() {
        synchronized (counts) {
            // -1 marks that no count has been reported, apart from a real count of 0.
            return counts.isEmpty() ? -1 : counts.get(counts.size() - 1);
        }
    }

    @Test
    public void aVideoMissingFromTheCloudFails() throws Exception {
        DownloadHelper helper = DownloadHelper.getInstance();
        Events events = new Events();
        helper.setListener(events);

        // seqId 12 was never registered with putCloudFile in this class, yet addTask still returns
        // ADD_OK.
        assertEquals(DownloadHelper.ADD_OK, helper.addTask("C1", video(12L, 2000)));
        assertTrue(events.done.await(10, TimeUnit.SECONDS));

        // The failure reaches error() asynchronously with the stream client's not-found code,
        // after the task was accepted.
        assertEquals(EZStreamClient.ERROR_FILE_NOT_FOUND, events.error);
    }
}
