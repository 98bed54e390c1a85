package com.videogo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.videogo.playbackcomponent.ui.YsPlaybackPlugin;
import com.videogo.playbackcomponent.ui.bus.YsPlaybackBusVideoListPage;
import com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.CloudVideoCalendarActivityEx;
import com.videogo.playbackcomponent.ui.detect.DetectAllActivity;
import com.videogo.playbackcomponent.ui.detect.DetectRecordActivity;
import com.videogo.playbackcomponent.ui.options.OptionMenuEnum;
import com.videogo.playbackcomponent.ui.options.OptionMenuView;
import com.videogo.playbackcomponent.ui.share.ShareTimeSliceCutActivity;
import com.videogo.playerrouter.PreviewBackActivity;
import com.videogo.remoteplayback.RemotePlayBackFile;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import okhttp3.FormBody;

/**
 * Playing a camera's recordings by date and time from the app's start: the home page lists a camera
 * with cloud storage, tapping it opens the preview page, whose playback part lists the day's cloud
 * videos on its time bar; the time chosen there plays in the recording that holds it, and a detection
 * tapped there opens the detection records.
 */
public class PlaybackFromStartTest extends FromStartTestBase {
    @Test
    public void timeChosenOnTheTimeBarPlaysTheCloudVideoHoldingIt() throws Exception {
        String serial = "P30000001";
        // the camera's cloud storage kept two videos of a day
        cloudCamera(serial);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long first = format.parse("2026-12-10 08:00:00").getTime();
        long second = format.parse("2026-12-10 09:30:00").getTime();
        cloudVideo(serial, first, first + 10 * 60000, 1);
        cloudVideo(serial, second, second + 10 * 60000, 1);
        PreviewBackActivity preview = openPreview(serial);

        // the time bar gets the day's cloud videos
        YsPlaybackPlugin plugin = playbackPlugin(preview, 2);
        YsPlaybackBusVideoListPage timeBar = timeBar(plugin);
        assertNotNull("the time bar's page is not joined", timeBar.getMethodChannel());

        // the time bar scrolled to 09:35 and let go, as its page reports it
        long chosen = format.parse("2026-12-10 09:35:00").getTime();
        dartCalls(timeBar.getMethodChannel(), "onScrollToTime",
                new JSONObject().put("currentVideoTime", chosen).put("scrollStatus", "2").toString());
        idleUntil(preview::isPlaybackOn);
        assertTrue("the page did not turn to playback", preview.isPlaybackOn());

        // the player plays the second video from the chosen time
        RemotePlayBackFile playing = playing(field(field(plugin, "playbackViewHolder"), "playbackController"));
        assertEquals(second, playing.getCloudFile().getStartTime());
        assertEquals(chosen, playing.getStartTime().getTimeInMillis());
    }

    @Test
    public void detectionClickedOnTheTimeBarOpensTheDetectionRecords() throws Exception {
        String serial = "P30000002";
        cloudCamera(serial);
        // the camera's cloud storage kept yesterday (the records list the last 7 days) a video of a person
        // detected (video type 3)
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -1);
        day.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE), 8, 0, 0);
        long begin = day.getTimeInMillis();
        cloudVideo(serial, begin, begin + 10 * 60000, 3);
        PreviewBackActivity preview = openPreview(serial);

        YsPlaybackPlugin plugin = playbackPlugin(preview, 1);
        YsPlaybackBusVideoListPage timeBar = timeBar(plugin);

        // the video's detection tapped on the time bar, as its page reports it
        startedBefore();
        String key = plugin.getPlayRecordInfo().getCloudFilesAll().get(0).getKey();
        dartCalls(timeBar.getMethodChannel(), "clickDetection",
                new JSONObject().put("cloudFileList", new JSONArray().put(key).toString()).toString());
        Intent opened = opened(DetectAllActivity.class);
        ActivityController<DetectAllActivity> records = start.track(Robolectric.buildActivity(DetectAllActivity.class, opened)).setup();
        assertEquals(View.VISIBLE, records.get().personWhole.getVisibility());
        assertEquals(View.GONE, records.get().busWhole.getVisibility());

        // its people row lists the videos in which people were seen
        ((LinearLayout) records.get().findViewById(com.videogo.back.R.id.person_area)).getChildAt(0).performClick();
        ActivityController<DetectRecordActivity> list = start.track(Robolectric.buildActivity(DetectRecordActivity.class,
                opened(DetectRecordActivity.class))).setup();
        idleUntil(() -> !list.get().recordFragment.useCloudFileList.isEmpty());
        assertEquals(1, list.get().recordFragment.useCloudFileList.size());
        assertEquals(key, list.get().recordFragment.useCloudFileList.get(0).getKey());
    }

    @Test
    public void cloudListButtonOpensTheCameraCloudCalendar() throws Exception {
        String serial = "P30000003";
        // the camera's cloud storage kept two videos today (of the type the calendar's list keeps)
        cloudCamera(serial);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 5);
        cloudVideo(serial, today.getTimeInMillis(), today.getTimeInMillis() + 60000, 2);
        cloudVideo(serial, today.getTimeInMillis() + 3600000, today.getTimeInMillis() + 3660000, 2);
        PreviewBackActivity preview = openPreview(serial);

        // the playback part's cloud list button opens the calendar on the camera
        YsPlaybackPlugin plugin = playbackPlugin(preview, 0);
        startedBefore();
        ((View) field(field(plugin, "playbackBusHolder"), "mCloudListBtn")).performClick();
        Intent opened = opened(CloudVideoCalendarActivityEx.class);
        assertEquals(serial, opened.getStringExtra("com.videogo.EXTRA_DEVICE_ID"));

        // which lists today's two videos from the server
        ActivityController<CloudVideoCalendarActivityEx> calendar = start.track(Robolectric.buildActivity(CloudVideoCalendarActivityEx.class, opened)).setup();
        idleUntil(() -> !calendar.get().mDayCloudFiles.isEmpty());
        assertEquals(2, calendar.get().mDayCloudFiles.stream().filter(f -> f.getStartTime() > 0).count());
    }

    @Test
    public void shareOfAPlayingLongCloudVideoOpensTheCutter() throws Exception {
        String serial = "P30000004";
        cloudCamera(serial);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long begin = format.parse("2026-12-10 08:00:00").getTime();
        cloudVideo(serial, begin, begin + 10 * 60000, 1);
        PreviewBackActivity preview = openPreview(serial);

        // a ten-minute cloud video plays from the time bar
        YsPlaybackPlugin plugin = playbackPlugin(preview, 1);
        dartCalls(timeBar(plugin).getMethodChannel(), "onScrollToTime",
                new JSONObject().put("currentVideoTime", begin + 60000).put("scrollStatus", "2").toString());
        Object holder = field(plugin, "playbackViewHolder");
        playing(field(holder, "playbackController"));

        // its share, then sharing to others, opens the cutter on that video
        startedBefore();
        View share = new View(preview);
        share.setId(com.videogo.back.R.id.share_button);
        ((View.OnClickListener) holder).onClick(share);
        Object menu = field(holder, "optionMenuView");
        assertNotNull("no share menu", menu);
        @SuppressWarnings("unchecked")
        OptionMenuView.OnPopupViewItemListener<OptionMenuEnum> choice =
                (OptionMenuView.OnPopupViewItemListener<OptionMenuEnum>) field(menu, "mListener");
        choice.onPopupItemClick(OptionMenuEnum.SHARE_OTHER);
        assertEquals(serial, opened(ShareTimeSliceCutActivity.class).getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
    }

    /** Signs in, taps the camera on the home page and opens the preview page it starts. */
    private PreviewBackActivity openPreview(String serial) throws Exception {
        HomeJobsFromStartTest.tapText(start.listing(serial), serial);
        // its windows (live and playback) get their picture surfaces before their play's io work runs
        return start.player(PreviewBackActivity.class);
    }

    /** A camera of the account, its cloud storage on. */
    private void cloudCamera(String serial) throws Exception {
        start = new HomeFromStart().camera(serial);
        start.call("POST", "v3/clouds/" + serial + "/enable", new FormBody.Builder().build(), start.setupSession);
    }

    /** Takes the pages the app started so far. */
    private void startedBefore() {
        while (start.nextStarted() != null) {
            // started before
        }
    }

    /** The page the app starts next (waited for), which must be of that class. */
    private Intent opened(Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        idleUntil(() -> (found[0] = start.nextStarted()) != null);
        assertNotNull(screen.getSimpleName() + " not opened", found[0]);
        assertEquals(screen.getName(), found[0].getComponent().getClassName());
        return found[0];
    }

    /** A cloud video of the camera on the server, which keeps its stream for the player to pull. */
    private void cloudVideo(String serial, long startTime, long stopTime, int videoType) throws Exception {
        start.call("POST", "v3/standin/cloudvideos", new FormBody.Builder().add("deviceSerial", serial)
                .add("channelNo", "1").add("startTime", String.valueOf(startTime)).add("stopTime", String.valueOf(stopTime))
                .add("videoType", String.valueOf(videoType)).build(), null);
    }

    /** What the player plays once it reports playing (waited for). */
    private static RemotePlayBackFile playing(Object controller) throws Exception {
        RemotePlayBackFile[] file = new RemotePlayBackFile[1];
        idleUntil(() -> {
            try {
                file[0] = "PLAYING".equals(String.valueOf(controller.getClass().getMethod("getPlaybackStatus").invoke(controller)))
                        ? (RemotePlayBackFile) controller.getClass().getMethod("getRemotePlayBackFile").invoke(controller) : null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            return file[0] != null;
        });
        assertNotNull("nothing plays", file[0]);
        return file[0];
    }

    /** A call the time bar's page (Dart, which the Flutter stand-in does not run) makes on its channel. */
    private static void dartCalls(MethodChannel channel, String method, Object arguments) throws Exception {
        MethodChannel.MethodCallHandler handler = (MethodChannel.MethodCallHandler) field(channel, "handler");
        handler.onMethodCall(new MethodCall(method, arguments), new MethodChannel.Result() {
            @Override public void success(Object result) {}
            @Override public void error(String errorCode, String errorMessage, Object errorDetails) {}
            @Override public void notImplemented() {}
        });
    }

    /** The page's playback part, once its time bar has the cloud videos (as many as given: 0, any). */
    private static YsPlaybackPlugin playbackPlugin(PreviewBackActivity preview, int videos) throws Exception {
        for (Object plugin : (List<?>) field(preview, "mPlugins")) {
            if (plugin instanceof YsPlaybackPlugin) {
                YsPlaybackPlugin playback = (YsPlaybackPlugin) plugin;
                if (videos > 0) {
                    idleUntil(() -> playback.getPlayRecordInfo().getCloudFilesAll().size() == videos);
                    assertEquals(videos, playback.getPlayRecordInfo().getCloudFilesAll().size());
                }
                return playback;
            }
        }
        throw new AssertionError("no playback plugin on the page");
    }

    private static YsPlaybackBusVideoListPage timeBar(YsPlaybackPlugin plugin) throws Exception {
        return (YsPlaybackBusVideoListPage) field(field(plugin, "playbackBusHolder"), "cloudVideoList");
    }

    private static Object field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // a field of a superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /**
     * Runs the main looper until [done] holds, the clock moving on with it: with the Choreographer
     * paused, the layout pass whose sync barrier holds back the data layer's answers runs only when
     * its frame's time comes.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
