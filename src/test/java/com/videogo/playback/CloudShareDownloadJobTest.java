package com.videogo.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.videogo.playback.ui.PlaybackActivity;
import com.videogo.playback.ui.cloud.CloudPlaybackPlugin;
import com.videogo.playback.ui.downloadshare.DownloadShareDialog;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.user.AccountTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The download dialog of the cloud playback page, reached from the start as PlaybackActivityTest
 * reaches the page (a cloud video push's notification): sharing the playing clip of a minute downloads
 * it and hands it to the share chooser.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class CloudShareDownloadJobTest {

    @Before
    public void setUp() throws Exception {
        new PlaybackActivityTest().setUp();
    }

    @Test
    public void aMinuteOfCloudVideoIsDownloadedToShare() throws Exception {
        PlaybackActivity activity = PlaybackActivityTest.cloudPlaybackFromPush("PD" + System.nanoTime() % 1000000,
                PlaybackActivityTest.todayAnHourAgo());
        CloudPlaybackPlugin cloud = activity.getPlugin(CloudPlaybackPlugin.class);
        AccountTestBase.await(() -> cloud.mSelectedCloudFile != null && cloud.mPlayViewHolder.mShareButton.isEnabled());

        AccountTestBase.reopenClicks();
        cloud.mPlayViewHolder.mShareButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownloadShareDialog);
        Intent[] chooser = new Intent[1];
        AccountTestBase.await(() -> (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
