/*
 * Sets up one online device with a cloud channel in local storage and posts one-minute videos to
 * the server StandIn starts. It then opens the calendar through ActivityUtil's route from a bare
 * host activity. The test waits for the day's list and checks that two days are marked and two
 * videos are listed. It lays out the list and taps a cover to check the playback intent's serial,
 * flag and start time. Two short cases cover a page started with no extras and the older
 * CloudNavigator route.
 */
package com.videogo.playbackcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.oblatix.ezdatasource.db.RealmSession;
import com.oblatix.xrouter.XRouter;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceCloudInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusInfo;
import com.videogo.playback.cvlist.ui.CloudVideoCalendarActivity;
import com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.CloudVideoCalendarActivityEx;
import com.videogo.playerdata.device.PlayDeviceManger;
import com.videogo.user.StandIn;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LocalInfo;
import com.videogo.xrouter.navigator.CloudNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The cloud video calendar as the app opens it (its route): it marks the days with cloud videos
 * and lists the chosen day's videos from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudVideoCalendarExJobTest {

    /**
     * Base URL of the server StandIn starts; addCloudVideo appends its cloud video path to it.
     */
    private String server;
    private String serial;
    /**
     * Bare activity set as the router's top activity, so every route in these tests starts from it
     * and its shadow records the intents.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        // The local database and the play-device cache are emptied so nothing saved by an earlier
        // test leaks in.
        RealmSession.clearAll();
        PlayDeviceManger.Companion.getINSTANCE().clear();
        XRouter.init(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(Activity.class).setup().get();
        XRouter.getRouter().getActivityManager().setTopActivity(host);
        // CV plus six upper-case hex characters from a random UUID keeps each test's camera apart
        // on the shared server.
        serial = "CV" + UUID.randomUUID().toString().substring(0, 6).toUpperCase();
        DeviceInfo device = new DeviceInfo(serial);
        device.status = 1;
        device.setStatusInfo(new DeviceStatusInfo());
        DeviceCloudInfo cloud = new DeviceCloudInfo();
        cloud.deviceSerial = serial;
        cloud.channelNo = 1;
        cloud.status = 1;
        device.setCloudInfo(cloud);
        // Device and camera are saved to the local store only.
        DeviceRepository.saveDevice(device, DeviceDataSource.ALL_FILTER).local();
        CameraRepository.saveCamera(new CameraInfo(serial, 1)).local();
    }

    private void addCloudVideo(long start) throws Exception {
        // Each video spans one minute: start to start + 60000 ms.
        FormBody body = new FormBody.Builder().add("deviceSerial", serial).add("channelNo", "1")
                .add("startTime", String.valueOf(start)).add("stopTime", String.valueOf(start + 60000))
                .add("videoType", "2").build(); // the type the calendar's list keeps
        try (Response response = new OkHttpClient().newCall(
                new Request.Builder().url(server + "v3/standin/cloudvideos").post(body).build()).execute()) {
            assertEquals(200, response.code());
        }
    }

    @Test
    public void todaysCloudVideosAreListed() throws Exception {
        Calendar today = Calendar.getInstance();
        // Only hour and minute are set, so seconds and milliseconds stay as now, giving 00:05:ss
        // today.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 5);
        addCloudVideo(today.getTimeInMillis());
        // A second video at 01:05, still on the same day.
        addCloudVideo(today.getTimeInMillis() + 3600000);
        // a video of another day stays out of today's list
        addCloudVideo(today.getTimeInMillis() - 2 * 24 * 3600000L);

        ActivityUtil.goToCalendarVideoListActivity(serial, 1);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(CloudVideoCalendarActivityEx.class.getName(), intent.getComponent().getClassName());
        CloudVideoCalendarActivityEx page = Robolectric.buildActivity(CloudVideoCalendarActivityEx.class, intent).setup().get();
        // Polls up to 100 times, 50 ms apart, about five seconds, idling the main looper so the
        // server's answer is delivered to the page.
        for (int i = 0; i < 100 && page.mDayCloudFiles.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // the day's two videos under their hour headings (one placeholder a heading)
        assertEquals(2, page.videoSpaceHelper.getVideoDays().size());
        // Heading placeholders have no start time, so only entries with a start above 0 are
        // counted as videos; the two marked days are today and two days back.
        long videos = page.mDayCloudFiles.stream().filter(f -> f.getStartTime() > 0).count();
        assertEquals(2, videos);
        assertEquals(View.VISIBLE, page.pullToRefreshRecyclerView.getVisibility());
        // At least two rows, as headings may be mixed in with the videos.
        assertTrue(page.pullToRefreshRecyclerView.getRefreshableView().getAdapter().getItemCount() >= 2);

        // a video's cover plays the camera's cloud recordings from that video's start
        androidx.recyclerview.widget.RecyclerView list = page.pullToRefreshRecyclerView.getRefreshableView();
        // The recycler view creates no children until it is measured and laid out, so it gets a
        // 1080 by 1920 pass by hand.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View cover = null;
        // Takes the first child whose cover exists and is visible, skipping rows where it is
        // missing or hidden.
        for (int i = 0; i < list.getChildCount() && cover == null; i++) {
            View found = list.getChildAt(i).findViewById(com.videogo.back.R.id.cover_image);
            cover = found != null && found.getVisibility() == View.VISIBLE ? found : null;
        }
        cover.performClick();
        Intent play = shadowOf(host).getNextStartedActivity();
        assertEquals("com.videogo.playerrouter.PreviewBackActivity", play.getComponent().getClassName());
        assertEquals(serial, play.getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
        assertTrue(play.getBooleanExtra("com.videogo.EXTRA_PLAYBACK_FLAG", false));
        // The calendar time sent must be the start of one of the listed videos, whichever cover
        // was tapped.
        assertTrue(page.mDayCloudFiles.stream().anyMatch(f -> f.getStartTime() == play.getLongExtra("com.videogo.EXTRA_CALENDAR_TIME", 0)));
    }

    @Test
    public void withoutTheCameraExtrasThePageClosesInsteadOfCrashing() {
        CloudVideoCalendarActivityEx page = Robolectric.buildActivity(CloudVideoCalendarActivityEx.class, new Intent()).setup().get();
        // An empty intent has neither serial nor channel; the page must finish during setup.
        assertTrue(page.isFinishing());
    }

    @Test
    public void theOlderCloudRouteOpensTheCalendar() {
        // the older route (the home card's cloud strip calls it) opens the older list
        XRouter.getRouter().create(CloudNavigator.class).toCloudVideoListActivity(serial, 1);
        // The older route also starts from the host, to the older calendar class, with the serial
        // passed on.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(CloudVideoCalendarActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(serial, intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
    }
}
