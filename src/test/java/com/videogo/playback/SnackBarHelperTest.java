/*
 * Drives SnackBarHelper directly with a listener that records the last offered clip, its play
 * count and the number of cancels. In these tests the helper takes a replay count and a play
 * length in seconds, while updateSnackbar gets a clip and a play time in ms. Each test checks when
 * onShowSnackbarListener fires and when it must not. JUnit makes a new instance for each test, so
 * the recorded fields start empty every time.
 */
package com.videogo.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.playback.ui.cloud.SnackBarHelper;

import org.junit.Test;

/**
 * Cloud playback offers to keep a clip in the cloud space once it has been replayed often enough
 * or watched long enough, and only once per clip.
 */
public class SnackBarHelperTest {

    private CloudFile shown;
    private int shownCount;
    private int cancels;

    private final SnackBarHelper.OnShowSnackbarListener listener = new SnackBarHelper.OnShowSnackbarListener() {
        @Override
        public void onShowSnackbarListener(CloudFile cloudFile, int playCount) {
            shown = cloudFile;
            shownCount = playCount;
        }

        @Override
        public void cancelSnackbar() {
            cancels++;
        }

        @Override
        public void onDebugSnackbarPlayCountListener(int playCount) {
        }
    };

    /**
     * In these tests, clips with the same seqId are treated as the same clip.
     */
    private static CloudFile clip(long seqId, long start) {
        CloudFile file = new CloudFile();
        file.seqId = seqId;
        file.startTime = start;
        return file;
    }

    @Test
    public void offerFollowsTheThirdReplay() {
        // With a threshold of 3 plays and 60 s, a jump back to the clip's start counts as a new
        // play: 1000, 5000, then back to 1000 is the second play; 3000, then back to 1000 is the
        // third, which meets 3.
        SnackBarHelper helper = new SnackBarHelper(3, 60, listener);
        CloudFile clip = clip(1L, 1000);
        helper.updateSnackbar(clip, 1000);
        helper.updateSnackbar(clip, 5000);
        helper.updateSnackbar(clip, 1000); // second play
        assertNull(shown);
        helper.updateSnackbar(clip, 3000);
        helper.updateSnackbar(clip, 1000); // third play
        assertSame(clip, shown);
        assertEquals(3, shownCount);
    }

    @Test
    public void offerFollowsContinuousPlayAndComesOncePerClip() {
        // The threshold of 10 s is met at 10 000 ms of play from the clip's start at 0, while 9
        // 500 ms falls short.
        SnackBarHelper helper = new SnackBarHelper(3, 10, listener);
        CloudFile clip = clip(2L, 0);
        helper.updateSnackbar(clip, 0);
        helper.updateSnackbar(clip, 9_500);
        assertNull(shown);
        helper.updateSnackbar(clip, 10_000);
        assertSame(clip, shown);

        // Playing the same clip further, to 25 000 ms, brings no second offer.
        shown = null;
        helper.updateSnackbar(clip, 25_000);
        assertNull(shown);
    }

    @Test
    public void anotherClipOrAClearStartsTheCountAgain() {
        // Switching from clip 3 to clip 4 restarts the count, and clip 4 plays only 5.9 s (100 to
        // 6 000). clearSnackbar then cancels once and restarts the count again, so 8 000 to 12 000
        // gives just 4 s and one play, which is below both thresholds.
        SnackBarHelper helper = new SnackBarHelper(2, 10, listener);
        helper.updateSnackbar(clip(3L, 0), 0);
        helper.updateSnackbar(clip(4L, 100), 100);
        helper.updateSnackbar(clip(4L, 100), 6_000);
        helper.clearSnackbar();
        assertEquals(1, cancels);
        helper.updateSnackbar(clip(4L, 100), 8_000);
        helper.updateSnackbar(clip(4L, 100), 12_000);
        assertNull(shown);
    }
}
