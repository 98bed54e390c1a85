package com.videogo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;

import com.videogo.home.view.HomePageActivity;
import com.videogo.playbackcomponent.ui.YsPlaybackPlugin;
import com.videogo.playbackcomponent.ui.bus.YsPlaybackBusVideoListPage;
import com.videogo.playerrouter.PreviewBackActivity;
import com.videogo.remoteplayback.RemotePlayBackFile;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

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
 * videos on its time bar; the time chosen there plays in the recording that holds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class PlaybackFromStartTest {
    private HomeFromStart start;
    private ActivityController<PreviewBackActivity> page;

    @After
    public void close() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        if (start != null) {
            start.close();
        }
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void timeChosenOnTheTimeBarPlaysTheCloudVideoHoldingIt() throws Exception {
        String serial = "P30000001";
        start = new HomeFromStart().camera(serial);
        // the camera's cloud storage is on, and it has kept two videos of a day
        start.call("POST", "v3/clouds/" + serial + "/enable", new FormBody.Builder().build(), (String) field(start, "setupSession"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long first = format.parse("2026-12-10 08:00:00").getTime();
        long second = format.parse("2026-12-10 09:30:00").getTime();
        cloudVideo(serial, first, first + 10 * 60000);
        cloudVideo(serial, second, second + 10 * 60000);

        HomePageActivity home = start.signIn();
        View list = home.coordinatorLayout.viewPagerAdapter.getCurrentFragment().getView();
        HomeFromStart.await(() -> HomeJobsFromStartTest.texts(list).contains(serial));
        HomeJobsFromStartTest.tapText(list, serial);
        Intent[] found = new Intent[1];
        HomeFromStart.await(() -> {
            for (Intent i = start.nextStarted(); i != null; i = start.nextStarted()) {
                if (i.getComponent() != null && PreviewBackActivity.class.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });

        // the preview page (whose performance profiler reposts its frame callback forever on a running
        // Choreographer); its playback window's picture surface comes once it is drawn
        ShadowChoreographer.setPaused(true);
        page = Robolectric.buildActivity(PreviewBackActivity.class, found[0]).create();
        PreviewBackActivity preview = page.get();
        TextureView window = preview.findViewById(com.videogo.back.R.id.playback_view);
        SurfaceTexture surface = new SurfaceTexture(false);
        window.setSurfaceTexture(surface);
        window.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 320, 180);
        page.start().resume().visible();

        // the time bar gets the day's cloud videos
        YsPlaybackPlugin plugin = playbackPlugin(preview);
        idleUntil(() -> plugin.getPlayRecordInfo().getCloudFilesAll().size() == 2);
        assertEquals(2, plugin.getPlayRecordInfo().getCloudFilesAll().size());
        YsPlaybackBusVideoListPage timeBar = (YsPlaybackBusVideoListPage) field(field(plugin, "playbackBusHolder"), "cloudVideoList");
        assertNotNull("the time bar's page is not joined", timeBar.getMethodChannel());

        // the time bar scrolled to 09:35 and let go, as its page reports it
        long chosen = format.parse("2026-12-10 09:35:00").getTime();
        dartCalls(timeBar.getMethodChannel(), "onScrollToTime",
                new JSONObject().put("currentVideoTime", chosen).put("scrollStatus", "2").toString());
        idleUntil(preview::isPlaybackOn);
        assertTrue("the page did not turn to playback", preview.isPlaybackOn());

        // the player plays the second video from the chosen time
        Object controller = field(field(plugin, "playbackViewHolder"), "playbackController");
        idleUntil(() -> playing(controller) != null);
        RemotePlayBackFile playing = playing(controller);
        assertNotNull("nothing plays", playing);
        assertEquals(second, playing.getCloudFile().getStartTime());
        assertEquals(chosen, playing.getStartTime().getTimeInMillis());
    }

    /** A cloud video of the camera on the server, which keeps its stream for the player to pull. */
    private void cloudVideo(String serial, long startTime, long stopTime) throws Exception {
        start.call("POST", "v3/standin/cloudvideos", new FormBody.Builder().add("deviceSerial", serial)
                .add("channelNo", "1").add("startTime", String.valueOf(startTime)).add("stopTime", String.valueOf(stopTime))
                .build(), null);
    }

    /** What the player plays once it reports playing, else null. */
    private static RemotePlayBackFile playing(Object controller) {
        try {
            Object status = controller.getClass().getMethod("getPlaybackStatus").invoke(controller);
            if (!"PLAYING".equals(String.valueOf(status))) {
                return null;
            }
            return (RemotePlayBackFile) controller.getClass().getMethod("getRemotePlayBackFile").invoke(controller);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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

    private static YsPlaybackPlugin playbackPlugin(PreviewBackActivity preview) throws Exception {
        for (Object plugin : (List<?>) field(preview, "mPlugins")) {
            if (plugin instanceof YsPlaybackPlugin) {
                return (YsPlaybackPlugin) plugin;
            }
        }
        throw new AssertionError("no playback plugin on the page");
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
