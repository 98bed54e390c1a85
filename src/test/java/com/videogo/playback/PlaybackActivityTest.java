/*
 * Opens PlaybackActivity under Robolectric the ways the app does, then checks which plugin drives
 * the screen: from a cloud video push notification, and through the XRouter playback service.
 * Before each test, setUp calls StandIn.start() and initialises LocalInfo, XRouter and the React
 * context manager, which the routed service and the screen use. cloudPlaybackFromPush builds the
 * whole path: an account, a device with cloud enabled, a cloud video whose bytes go into
 * EZStreamClient, the main screen, a push while in the background, and the notification's intent.
 * The other tests save a camera locally and open history or cloud playback directly.
 */
package com.videogo.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ez.stream.EZStreamClient;
import com.videogo.home.HomeFromStart;
import com.videogo.live.PlayerPages;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.BundlePathInterfaceDef;
import com.videogo.model.v3.cloud.CloudExpireProInfo;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceCloudInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.playback.ui.PlaybackActivity;
import com.videogo.playback.ui.cloud.CloudPlaybackPlugin;
import com.videogo.playback.ui.cloud.PlayViewHolder;
import com.videogo.playback.ui.history.HistoryPlaybackPlugin;
import com.videogo.push.PushConsts;
import com.videogo.push.PushUtils;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.user.AccountTestBase;
import com.videogo.user.StandIn;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;

import com.oblatix.xrouter.XRouter;
import com.videogo.xrouter.navigator.PlayBackNavigator;

import org.MediaPlayer.PlayM4.Player;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.HashMap;

import okhttp3.FormBody;

import static org.robolectric.Shadows.shadowOf;

/**
 * The playback screen opens on a camera's recordings of a day: the device's own (history) or the
 * cloud's, each with its plugin driving the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class PlaybackActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication().getPackageName());
        XRouter.init(RuntimeEnvironment.getApplication());
        EZReactContextManager.initBasic(RuntimeEnvironment.getApplication(), new BundlePathInterfaceDef(), null);
    }

    private static void addCamera(String serial) {
        // Both the device and its camera are saved to the local store only; the camera's 1 matches
        // the channel number 1 the tests pass to the playback service.
        DeviceRepository.saveDevice(new DeviceInfo(serial), DeviceDataSource.ALL_FILTER).local();
        CameraRepository.saveCamera(new CameraInfo(serial, 1)).local();
    }

    /**
     * From the start: signed in, the main screen loads the account's camera, whose cloud storage
     * keeps a minute's video of today (its stream in the cloud store); with the app in the background
     * a push tells of the camera's cloud video, and its notification opens the cloud playback.
     */
    static PlaybackActivity cloudPlaybackFromPush(String serial, long start) throws Exception {
        // Defaults to a one-minute video, 60 000 ms long.
        return cloudPlaybackFromPush(serial, start, 60_000L);
    }

    /** The same with a cloud video of that length (ms). */
    static PlaybackActivity cloudPlaybackFromPush(String serial, long start, long length) throws Exception {
        PlaybackFromStart.signedIn();
        // post throws AssertionError on any answer but 200, so each of these server steps fails
        // the test at once.
        PlaybackFromStart.post("v3/userdevices/v1/devices", new FormBody.Builder().add("deviceSerial", serial)
                .add("validateCode", "ABCDEF").build());
        PlaybackFromStart.post("v3/clouds/" + serial + "/enable", new FormBody.Builder().build());
        // The answer carries the new video under data; its seqId is the key under which the
        // video's bytes are put into the stream client.
        JSONObject video = PlaybackFromStart.post("v3/standin/cloudvideos", new FormBody.Builder().add("deviceSerial", serial)
                .add("channelNo", "1").add("startTime", String.valueOf(start)).add("stopTime", String.valueOf(start + length))
                .add("videoType", "2").build()).getJSONObject("data");
        // The byte count follows the length: BYTES_PER_SECOND × length / 1000. For example, a 60
        // 000 ms video gives 60 × BYTES_PER_SECOND bytes.
        EZStreamClient.putCloudFile(video.getString("seqId"), new byte[(int) (Player.BYTES_PER_SECOND * length / 1000)]);

        Application app = RuntimeEnvironment.getApplication();
        PlaybackFromStart.mainScreen();
        // Waits until the main screen has stored the device locally before the push is sent.
        AccountTestBase.await(() -> DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).local() != null);
        // The push arrives as for a backgrounded app; the finally block resets the flag even if a
        // step fails, so later tests run in the foreground.
        GlobalVariable.APP_IS_BACKGROUND.set(true);
        try {
            // The push body nests ext as an escaped JSON string holding notifyType 3, alarmType
            // 10, the serial and channel 1.
            PushUtils.transmitNotification(app, "{\"id\":\"cv1\",\"message\":\"New cloud video\",\"t\":9,"
                    + "\"ext\":\"{\\\"notifyType\\\":3,\\\"alarmType\\\":10,\\\"deviceSerial\\\":\\\"" + serial
                    + "\\\",\\\"channelNo\\\":1}\"}", PushConsts.PROTO_TYPE_EZPUSH);
            NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification is posted asynchronously, so the test waits until one exists and
            // then takes the first.
            AccountTestBase.await(() -> shadowOf(notifications).size() > 0);
            Notification shown = shadowOf(notifications).getAllNotifications().get(0);
            // Drains the activities the main screen started itself, so that the next started
            // activity read after the send is the one the notification opened.
            while (shadowOf(app).getNextStartedActivity() != null) {
                // the main screen's own starts
            }
            shown.contentIntent.send();
        } finally {
            GlobalVariable.APP_IS_BACKGROUND.set(false);
        }
        // Runs the main looper's pending tasks so that the start caused by the PendingIntent is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the notification opened nothing", opened);
        assertEquals(PlaybackActivity.class.getName(), opened.getComponent().getClassName());
        // the screen's picture surface comes once its window is drawn
        ActivityController<PlaybackActivity> screen = Robolectric.buildActivity(PlaybackActivity.class, opened).create();
        PlayerPages.giveSurfaces(screen.get().mPlaybackView);
        return screen.start().postCreate(null).resume().visible().get();
    }

    /**
     * Returns an hour ago, or today's midnight if that is later, so the video always starts within
     * today. At 00:30 it gives 00:00; at 15:00 it gives 14:00.
     */
    static long todayAnHourAgo() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return Math.max(day.getTimeInMillis(), System.currentTimeMillis() - 3600_000L);
    }

    @Test
    public void aCloudVideoPushOpensTheDaysCloudVideosOnTheTimeBar() throws Exception {
        long start = todayAnHourAgo();
        // The serial ends in System.nanoTime() % 1 000 000, so it varies between runs.
        PlaybackActivity activity = cloudPlaybackFromPush("PC" + System.nanoTime() % 1000000, start);

        // A cloud video push opens the screen on the CLOUD index, with the cloud plugin present.
        assertEquals(PlaybackActivity.PlaybackIndex.CLOUD, activity.playbackIndex);
        CloudPlaybackPlugin cloud = activity.getPlugin(CloudPlaybackPlugin.class);
        assertNotNull(cloud);
        // The time bar's cloud list fills asynchronously; the test waits for the single posted
        // video, then checks that its start time equals the posted start.
        AccountTestBase.await(() -> cloud.mPortraitViewHolder.mHistoryTimeBar.getCloudFileList() != null
                && cloud.mPortraitViewHolder.mHistoryTimeBar.getCloudFileList().size() == 1);
        assertEquals(start, cloud.mPortraitViewHolder.mHistoryTimeBar.getCloudFileList().get(0).getStartTime());
    }

    /** A cloud expiry banner closed yesterday and closed again today stays hidden for the rest of today. */
    @Test
    public void anExpiryBannerClosedAgainOnALaterDayStaysHiddenThatDay() throws Exception {
        addCamera("PE1");
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        XRouter.getRouter().create(PlayBackNavigator.class).getPlayBackService()
                .startCloudPlayBack(from, "PE1", 1, System.currentTimeMillis(), false);
        ActivityController<PlaybackActivity> screen = Robolectric.buildActivity(PlaybackActivity.class,
                shadowOf(from).getNextStartedActivity()).setup();
        try {
            PlayViewHolder holder = screen.get().getPlugin(CloudPlaybackPlugin.class).mPlayViewHolder;
            // Yesterday's closing is recorded 24 × 3 600 000 ms back, under the key PE1-1, which
            // joins serial and channel with a dash.
            CloudExpireProInfo yesterday = new CloudExpireProInfo();
            yesterday.setDeviceSerial("PE1");
            yesterday.setChannelNo(1);
            yesterday.setCloudExpireProTime(System.currentTimeMillis() - 24 * 3600_000L);
            // The map is read, changed and then set back, so the entry passes through the
            // variable's setter.
            HashMap<String, CloudExpireProInfo> closed = GlobalVariable.CLOUD_EXPIRE_DATA.get();
            closed.put("PE1-1", yesterday);
            GlobalVariable.CLOUD_EXPIRE_DATA.set(closed);

            // The cloud has 3 valid days left. The test expects the banner to show even with
            // yesterday's closing on record, because that closing was on another day.
            DeviceCloudInfo cloudInfo = new DeviceCloudInfo();
            cloudInfo.deviceSerial = "PE1";
            cloudInfo.channelNo = 1;
            cloudInfo.setValidDays(3);
            holder.displayCloudStatus(cloudInfo);
            assertEquals(View.VISIBLE, holder.mCloudExpireLayout.getVisibility());
            AccountTestBase.reopenClicks();
            // The close click is followed by idling the main looper so that its posted work
            // finishes before the banner is shown again.
            holder.mCloseButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();

            holder.displayCloudStatus(cloudInfo);
            assertEquals(View.GONE, holder.mCloudExpireLayout.getVisibility());
        } finally {
            // The screen is paused, stopped and destroyed even when an assertion fails.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void cameraRecordingsOpenThroughTheRoutedPlaybackService() {
        addCamera("PR1");
        // as the app's pages (cat-eye detail, alarm push, cloud calendar) open a camera's recordings
        XRouter.init(RuntimeEnvironment.getApplication());
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        XRouter.getRouter().create(PlayBackNavigator.class).getPlayBackService()
                .startHistoryPlayBack(from, "PR1", 1, false);
        // startHistoryPlayBack starts the screen from the given activity, so the intent is read
        // from that activity's shadow.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(PlaybackActivity.class.getName(), next.getComponent().getClassName());

        PlaybackActivity activity = Robolectric.buildActivity(PlaybackActivity.class, next).setup().get();
        assertEquals(PlaybackActivity.PlaybackIndex.HISTORY, activity.playbackIndex);
        assertNotNull(activity.getPlugin(HistoryPlaybackPlugin.class));
    }

    @Test
    public void cardPlaybackOfACameraThatChangesQualityOpensItsQualityPanels() {
        // a camera whose recordings play in another quality (ability 200)
        DeviceInfo device = new DeviceInfo("PQ1");
        // Only this device carries ability 200, set through HomeFromStart.abilities before the
        // device is saved.
        device.setSupportExtShort(HomeFromStart.abilities(200, 200));
        DeviceRepository.saveDevice(device, DeviceDataSource.ALL_FILTER).local();
        CameraRepository.saveCamera(new CameraInfo("PQ1", 1)).local();
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        XRouter.getRouter().create(PlayBackNavigator.class).getPlayBackService()
                .startHistoryPlayBack(from, "PQ1", 1, false);
        PlaybackActivity activity = Robolectric.buildActivity(PlaybackActivity.class, shadowOf(from).getNextStartedActivity())
                .setup().get();
        HistoryPlaybackPlugin plugin = activity.getPlugin(HistoryPlaybackPlugin.class);

        // the landscape panel comes with the page; the portrait one with its quality button
        assertNotNull(plugin.landscapeViewHolder.qualityHdButton);
        // The portrait panel shows only after its quality button is tapped.
        plugin.playViewHolder.mQualityButton.performClick();
        assertEquals(View.VISIBLE, plugin.playViewHolder.qualityPanel.getVisibility());
        // The != of the two flags is true only when exactly one of HD and balanced is selected.
        assertTrue(plugin.playViewHolder.qualityHdButton.isSelected() != plugin.playViewHolder.qualityBalancedButton.isSelected());
    }
}
