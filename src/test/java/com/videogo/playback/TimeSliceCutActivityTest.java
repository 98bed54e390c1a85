/*
 * Drives the cloud share path from a push to the cut screen. It reuses PlaybackActivityTest's
 * setup and opens a five-minute cloud video. It taps share and builds the recorded intent into the
 * cut screen, whose time bar must then hold exactly that one video. A second case starts the cut
 * screen for a serial never saved as a device and checks that the screen finishes.
 */
package com.videogo.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.videogo.playback.ui.PlaybackActivity;
import com.videogo.playback.ui.cloud.CloudPlaybackPlugin;
import com.videogo.playback.ui.history.HistoryTimeBar;
import com.videogo.playback.ui.timeslice.TimeSliceCutActivity;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.user.AccountTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Cutting a cloud video longer than a minute to share it, from the start as PlaybackActivityTest
 * reaches the cloud playback page (a cloud video push's notification): the page's share opens the cut
 * screen on the playing video, whose time bar shows it with the cut over it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class TimeSliceCutActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs PlaybackActivityTest's own setup on a throwaway instance, so this class starts from
        // the same state as that test without extending it.
        new PlaybackActivityTest().setUp();
    }

    @Test
    public void aLongCloudVideosShareOpensTheCutOnIt() throws Exception {
        long start = PlaybackActivityTest.todayAnHourAgo();
        // The serial ends in System.nanoTime() modulo 1000000, at most six digits, so runs rarely
        // share a device; 300_000 ms makes the video five minutes long, above the one minute the
        // cut asks for.
        PlaybackActivity activity = PlaybackActivityTest.cloudPlaybackFromPush("PT" + System.nanoTime() % 1000000,
                start, 300_000L);
        CloudPlaybackPlugin cloud = activity.getPlugin(CloudPlaybackPlugin.class);
        // Waits for both a chosen cloud file and an enabled share button before the tap.
        AccountTestBase.await(() -> cloud.mSelectedCloudFile != null && cloud.mPlayViewHolder.mShareButton.isEnabled());

        AccountTestBase.reopenClicks();
        cloud.mPlayViewHolder.mShareButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the share opened nothing", next);
        assertEquals(TimeSliceCutActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records started activities, so the intent the share fired is built into
        // the cut screen by hand.
        TimeSliceCutActivity cut = Robolectric.buildActivity(TimeSliceCutActivity.class, next).setup().get();

        HistoryTimeBar timeBar = cut.findViewById(R.id.history_time_bar);
        AccountTestBase.await(() -> timeBar.getCloudFileList() != null && !timeBar.getCloudFileList().isEmpty());
        assertEquals(1, timeBar.getCloudFileList().size());
        assertEquals(start, timeBar.getCloudFileList().get(0).getStartTime());
        // Start and stop must match the pushed video: for a start S the bar's only file spans S to
        // S + 300000.
        assertEquals(start + 300_000L, timeBar.getCloudFileList().get(0).getStopTime());
    }

    @Test
    public void withoutADeviceTheCutClosesWithoutACrash() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeSliceCutActivity.class)
                .putExtra("com.videogo.EXTRA_DEVICE_ID", "NOCAM" + System.nanoTime() % 1000000);
        // This serial was never saved as a device; the screen is set up and destroyed and must
        // already be finishing.
        TimeSliceCutActivity cut = Robolectric.buildActivity(TimeSliceCutActivity.class, intent).setup().destroy().get();
        assertTrue(cut.isFinishing());
    }
}
