package com.videogo.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.BundlePathInterfaceDef;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.playback.ui.PlaybackActivity;
import com.videogo.playback.ui.PlaybackNavigation;
import com.videogo.playback.ui.cloud.CloudPlaybackPlugin;
import com.videogo.playback.ui.history.HistoryPlaybackPlugin;
import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;

import com.oblatix.xrouter.XRouter;
import com.videogo.xrouter.navigator.PlayBackNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The playback screen opens on a camera's recordings of a day: the device's own (history) or the
 * cloud's, each with its plugin driving the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        EZReactContextManager.initBasic(RuntimeEnvironment.getApplication(), new BundlePathInterfaceDef(), null);
    }

    private static void addCamera(String serial) {
        DeviceRepository.saveDevice(new DeviceInfo(serial), DeviceDataSource.ALL_FILTER).local();
        CameraRepository.saveCamera(new CameraInfo(serial, 1)).local();
    }

    @Test
    public void historyPlaybackOpensOnTheDevicesRecordings() {
        addCamera("PH1");
        Intent intent = PlaybackNavigation.historyPlayback(RuntimeEnvironment.getApplication(), "PH1", 1,
                System.currentTimeMillis(), false);
        PlaybackActivity activity = Robolectric.buildActivity(PlaybackActivity.class, intent).setup().get();

        assertEquals(PlaybackActivity.PlaybackIndex.HISTORY, activity.playbackIndex);
        assertNotNull(activity.getPlugin(HistoryPlaybackPlugin.class));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cloudPlaybackOpensOnTheCloudVideos() {
        addCamera("PC1");
        Intent intent = PlaybackNavigation.cloudPlayback(RuntimeEnvironment.getApplication(), "PC1", 1,
                System.currentTimeMillis(), false);
        PlaybackActivity activity = Robolectric.buildActivity(PlaybackActivity.class, intent).setup().get();

        assertEquals(PlaybackActivity.PlaybackIndex.CLOUD, activity.playbackIndex);
        assertNotNull(activity.getPlugin(CloudPlaybackPlugin.class));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cameraRecordingsOpenThroughTheRoutedPlaybackService() {
        addCamera("PR1");
        // as the app's pages (cat-eye detail, alarm push, cloud calendar) open a camera's recordings
        XRouter.init(RuntimeEnvironment.getApplication());
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        XRouter.getRouter().create(PlayBackNavigator.class).getPlayBackService()
                .startHistoryPlayBack(from, "PR1", 1, false);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(PlaybackActivity.class.getName(), next.getComponent().getClassName());

        PlaybackActivity activity = Robolectric.buildActivity(PlaybackActivity.class, next).setup().get();
        assertEquals(PlaybackActivity.PlaybackIndex.HISTORY, activity.playbackIndex);
        assertNotNull(activity.getPlugin(HistoryPlaybackPlugin.class));
    }
}
