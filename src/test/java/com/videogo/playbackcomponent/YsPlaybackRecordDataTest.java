package com.videogo.playbackcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.playbackcomponent.ui.recordData.PlaybackType;
import com.videogo.playbackcomponent.ui.recordData.YsPlaybackRecordData;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/**
 * A day's cloud recordings play as ranges of files that share a checksum; when one range ends the
 * next one follows, and a time between files snaps to the next file.
 */
public class YsPlaybackRecordDataTest {

    private static CloudFile file(long start, long stop, String checksum) {
        CloudFile f = new CloudFile();
        f.setStartTime(start);
        f.setStopTime(stop);
        f.setChecksum(checksum);
        return f;
    }

    @Test
    public void cloudRangesFollowTheChecksum() {
        YsPlaybackRecordData data = new YsPlaybackRecordData();
        List<CloudFile> files = Arrays.asList(file(300, 400, "b"), file(100, 150, "a"), file(160, 200, "a"));
        data.addCloudFiles(files);

        assertEquals(100, data.getTotalStartTime(PlaybackType.CLOUD_PLAYBACK));
        assertEquals(400, data.getTotalEndTime(PlaybackType.CLOUD_PLAYBACK));
        // 155 lies between two files: the range starts at the next one and runs to the last "a" file.
        CloudFile range = data.getSameCheckSumCloud(155);
        assertEquals(100, range.getStartTime());
        assertEquals(200, range.getStopTime());

        assertTrue(data.checkCloudNext());
        assertEquals(300, data.getMCheckSumFirstFile().getStartTime());
        assertEquals(400, data.getMCheckSumLastFile().getStopTime());
        assertFalse(data.checkCloudNext());
        assertNull(data.getSameCheckSumCloud(500));
    }

    @Test
    public void aFilterNarrowsTheShownFilesUntilCleared() {
        YsPlaybackRecordData data = new YsPlaybackRecordData();
        data.addCloudFiles(Arrays.asList(file(100, 150, "a"), file(160, 200, "a"), file(300, 400, "b")));
        data.addCloudFilter(Arrays.asList(file(300, 400, "b")));

        assertEquals(1, data.getCloudFilesCount());
        assertEquals(1, data.getListPlayCloudFiles(0).size());
        data.clearCloudFilter();
        assertEquals(3, data.getListPlayCloudFiles(0).size());
        assertEquals(2, data.getListPlayCloudFiles(170).size());
    }
}
