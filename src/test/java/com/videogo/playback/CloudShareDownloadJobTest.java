/*
 * Reuses PlaybackActivityTest's setUp and its cloudPlaybackFromPush helper to open
 * PlaybackActivity on cloud playback for a fresh serial an hour ago. It then waits with
 * AccountTestBase.await until the cloud plugin has selected a file. One test taps share, confirms
 * the dialog's prompt, and waits for a chooser that wraps an ACTION_SEND intent with a stream. The
 * other routes to CloudVideoShareActivity for the selected file and expects the
 * cloud-space-unopened toast when collect is tapped.
 */
package com.videogo.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.videogo.playback.ui.PlaybackActivity;
import com.videogo.playback.ui.cloud.CloudPlaybackPlugin;
import com.oblatix.xrouter.XRouter;
import com.videogo.playback.ui.downloadshare.DownloadShareDialog;
import com.videogo.playback.ui.share.CloudVideoShareActivity;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.user.AccountTestBase;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.xrouter.navigator.CloudShareNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The download dialog of the cloud playback page, reached from the start as PlaybackActivityTest
 * reaches the page (a cloud video push's notification): sharing the playing clip of a minute downloads
 * it and hands it to the share chooser; the routed cloud video share page of that clip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class CloudShareDownloadJobTest {

    @Before
    public void setUp() throws Exception {
        // A fresh PlaybackActivityTest's setUp prepares the shared state that
        // cloudPlaybackFromPush relies on, so it must run first.
        new PlaybackActivityTest().setUp();
    }

    @Test
    public void aMinuteOfCloudVideoIsDownloadedToShare() throws Exception {
        // The serial is PD plus the last six digits of nanoTime; for example, a nanoTime ending in
        // 1234567 gives PD234567.
        PlaybackActivity activity = PlaybackActivityTest.cloudPlaybackFromPush("PD" + System.nanoTime() % 1000000,
                PlaybackActivityTest.todayAnHourAgo());
        CloudPlaybackPlugin cloud = activity.getPlugin(CloudPlaybackPlugin.class);
        // await keeps polling until a file is selected and the share button is enabled, so the tap
        // lands on a usable button.
        AccountTestBase.await(() -> cloud.mSelectedCloudFile != null && cloud.mPlayViewHolder.mShareButton.isEnabled());

        AccountTestBase.reopenClicks();
        cloud.mPlayViewHolder.mShareButton.performClick();
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof DownloadShareDialog));
        // Robolectric's network is mobile data, so the download first asks to go on
        ((EZDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        // A one-element array lets the lambda keep the intent it found. getNextStartedActivity
        // consumes that intent, so it could not simply be read again afterwards.
        Intent[] chooser = new Intent[1];
        AccountTestBase.await(() -> (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        // The chooser's EXTRA_INTENT carries the ACTION_SEND intent, which must have an
        // EXTRA_STREAM.
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void collectingOnTheSharePageOfAUserWithoutCloudSpaceSaysItIsNotOpened() throws Exception {
        PlaybackActivity activity = PlaybackActivityTest.cloudPlaybackFromPush("PS" + System.nanoTime() % 1000000,
                PlaybackActivityTest.todayAnHourAgo());
        CloudPlaybackPlugin cloud = activity.getPlugin(CloudPlaybackPlugin.class);
        AccountTestBase.await(() -> cloud.mSelectedCloudFile != null);
        // The router opens routes from its top activity, so PlaybackActivity is made top before
        // navigating.
        XRouter.getRouter().getActivityManager().setTopActivity(activity);
        XRouter.getRouter().create(CloudShareNavigator.class).toCloudVideoShareActivity(Parcels.wrap(cloud.mSelectedCloudFile),
                cloud.mSelectedCloudFile.getDeviceSerial(), 1, null);
        // PlaybackFromStart.started takes the intent the route started from activity, and the
        // share page is built from that intent by hand.
        CloudVideoShareActivity share = Robolectric.buildActivity(CloudVideoShareActivity.class,
                PlaybackFromStart.started(CloudVideoShareActivity.class, activity)).setup().get();
        // the stand-in user has no cloud space
        AccountTestBase.await(() -> share.spaceErrorCode != 0);
        AccountTestBase.reopenClicks();
        share.mCheckCollect.performClick();
        // The toast text must equal the cloud_space_unopen string resource.
        assertEquals(share.getString(R.string.cloud_space_unopen), ShadowToast.getTextOfLatestToast());
    }
}
