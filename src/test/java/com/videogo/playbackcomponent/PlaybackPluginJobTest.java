package com.videogo.playbackcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ez.stream.EZStreamClient;
import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.baseplay.BasePlayerActivity;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceCloudInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusInfo;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackViewContract;
import com.videogo.playbackcomponent.ui.PlaybackViewController.YsPlaybackViewPresenter;
import com.videogo.playbackcomponent.ui.YsPlaybackPlugin;
import com.videogo.playbackcomponent.ui.core.IPlaybackController;
import com.videogo.playbackcomponent.ui.recordData.PlaybackType;
import com.videogo.playerdata.device.IPlayDataInfo;
import com.videogo.playerdata.device.PlayDeviceManger;
import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;

import org.MediaPlayer.PlayM4.Player;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Playing a camera's recordings by date and time, through the playback plugin as the preview page
 * hosts it: the plugin opens on a chosen day, finds that day's cloud videos on the stand-in server,
 * plays from the first of them, and the time the page's time bar is told moves on as it plays.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackPluginJobTest {

    /** The page that hosts the playback plugin, as the preview page does. */
    public static class Host extends BasePlayerActivity {
        static String serial;
        static long playTime;
        static final List<Long> axisTimes = new ArrayList<>();
        FrameLayout main;
        YsPlaybackPlugin plugin;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            LinearLayout column = new LinearLayout(this);
            column.setOrientation(LinearLayout.VERTICAL);
            main = new FrameLayout(this);
            main.addView(column);
            setContentView(main);
            plugin = new YsPlaybackPlugin(this, serial, 1, playTime, true, true, false, false, false, false);
            plugin.setListener(new YsPlaybackPlugin.PlaybackInterface() {
                @Override public void showTimeAxisDialog(PlaybackType playbackType, Long osdTime) {}
                @Override public void onTimelineGuide(PlaybackType playbackType) {}
                @Override public void updateAxisOsdTime(long time) { axisTimes.add(time); }
                @Override public boolean isTimeAxisDialogShow() { return false; }
                @Override public void onLoadRecord(String deviceSerial, int channelNo) {}
                @Override public boolean onScrollEvent(int direction) { return false; }
            });
            LayoutInflater inflater = getLayoutInflater();
            column.addView(plugin.createPlayView(inflater, column));
            column.addView(plugin.createControlView(inflater, column));
            column.addView(plugin.createCloudAdView(inflater, column));
            column.addView(plugin.createBusView(inflater, column, serial));
            plugin.setPluginOn(true);
            plugin.onCreate();
        }

        @Override
        protected void onStart() {
            super.onStart();
            plugin.onStart();
        }

        @Override
        protected void onStop() {
            plugin.onStop();
            super.onStop();
        }

        @Override
        protected void onDestroy() {
            plugin.onDestroy();
            super.onDestroy();
        }

        @Override
        public View getMainLayout() {
            return main;
        }

        /** The frame-rate meter asks for every frame, which a test's main looper would run without end. */
        @Override
        public boolean isPerformanceMonitorEnable() {
            return false;
        }
    }

    private String server;
    private ActivityController<Host> page;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        RealmSession.clearAll();
        PlayDeviceManger.Companion.getINSTANCE().clear();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Host.serial = "B" + UUID.randomUUID().toString().substring(0, 8).toUpperCase();
        Host.axisTimes.clear();
        DeviceInfo device = new DeviceInfo(Host.serial);
        device.status = 1;
        // as the server's device list gives every device
        device.setDeviceType("CS-C6");
        device.setStatusInfo(new DeviceStatusInfo());
        DeviceCloudInfo cloud = new DeviceCloudInfo();
        cloud.deviceSerial = Host.serial;
        cloud.channelNo = 1;
        cloud.status = 1;
        cloud.validDays = 30;
        device.setCloudInfo(cloud);
        DeviceRepository.saveDevice(device, DeviceDataSource.ALL_FILTER).local();
        CameraRepository.saveCamera(new CameraInfo(Host.serial, 1)).local();
    }

    @After
    public void tearDown() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        RxJavaPlugins.reset();
        ShadowChoreographer.setPaused(false);
    }

    /** A cloud video of the camera on the server, its minute of stream kept in the cloud store as the camera's upload keeps it. */
    private void addCloudVideo(long start, long stop) throws Exception {
        FormBody body = new FormBody.Builder().add("deviceSerial", Host.serial).add("channelNo", "1")
                .add("startTime", String.valueOf(start)).add("stopTime", String.valueOf(stop)).build();
        try (Response response = new OkHttpClient().newCall(
                new Request.Builder().url(server + "v3/standin/cloudvideos").post(body).build()).execute()) {
            assertEquals(200, response.code());
            Matcher seqId = Pattern.compile("\"seqId\":\"?(\\d+)").matcher(response.body().string());
            assertTrue(seqId.find());
            EZStreamClient.putCloudFile(seqId.group(1), new byte[Player.BYTES_PER_SECOND * 60]);
        }
    }

    /**
     * Runs the main looper until [done] holds, letting the data layer's threads answer meanwhile. The
     * clock moves on with it: with the Choreographer paused, a frame (and the layout pass whose sync
     * barrier holds back the answers posted to the main looper) only runs when its time comes.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void chosenDayPlaysItsCloudVideosAndTheTimeBarMoves() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long first = format.parse("2026-12-10 08:00:00").getTime();
        long second = format.parse("2026-12-10 09:30:00").getTime();
        addCloudVideo(first, first + 10 * 60000);
        addCloudVideo(second, second + 10 * 60000);
        // another day's video stays out of the chosen day's list
        addCloudVideo(format.parse("2026-12-11 08:00:00").getTime(), format.parse("2026-12-11 08:05:00").getTime());
        Host.playTime = format.parse("2026-12-10 08:02:00").getTime();

        page = Robolectric.buildActivity(Host.class).create().start().resume().visible();
        Host host = page.get();
        // the play window's picture surface, which the drawn page hands the player
        TextureView window = host.findViewById(com.videogo.back.R.id.playback_view);
        SurfaceTexture surface = new SurfaceTexture(false);
        window.setSurfaceTexture(surface);
        window.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 320, 180);
        idleUntil(() -> host.plugin.getPlayRecordInfo().getCloudFilesAll().size() == 2 && !Host.axisTimes.isEmpty());

        List<CloudFile> files = host.plugin.getPlayRecordInfo().getCloudFilesAll();
        assertEquals(2, files.size());
        assertEquals(first, files.get(0).getStartTime());
        assertEquals(second, files.get(1).getStartTime());
        assertTrue(host.plugin.isPlaybackOn());

        // playback starts at the chosen time, in the day's first video, and the time bar follows it
        assertFalse("the time bar was never told a time", Host.axisTimes.isEmpty());
        long start = Host.axisTimes.get(Host.axisTimes.size() - 1);
        assertTrue(format.format(start), start >= Host.playTime && start < first + 10 * 60000);
        // the player's picture moves on with the seconds it plays
        idleUntil(() -> Host.axisTimes.get(Host.axisTimes.size() - 1) > start);
        long later = Host.axisTimes.get(Host.axisTimes.size() - 1);
        assertTrue("the time bar stood still at " + start, later > start);
    }

    /** A day without recordings: the page's "why" link opens its tips, which their close icon shuts. */
    @Test
    public void aDayWithoutRecordingsTellsWhy() throws Exception {
        Host.playTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-12-12 08:00:00").getTime();
        page = Robolectric.buildActivity(Host.class).create().start().resume().visible();
        Host host = page.get();
        idleUntil(() -> host.findViewById(com.videogo.back.R.id.playback_view_norecord_why_btn) != null);

        host.findViewById(com.videogo.back.R.id.playback_view_norecord_why_btn).performClick();
        PopupWindow tips = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tips.isShowing());
        ImageView close = tips.getContentView().findViewById(com.videogo.back.R.id.norecord_close_btn);
        close.performClick();
        assertFalse(tips.isShowing());
    }

    /** Collecting a video while the server can't be reached tells the page that it failed. */
    @Test
    public void collectingWithoutNetworkReportsTheFailure() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(RetrofitFactory.SERVER_PROPERTY, "http://localhost:" + closedPort + "/");
        RetrofitFactory.clearCache();
        List<String> calls = new ArrayList<>();
        Object[] parts = new Object[3];
        Class<?>[] types = {YsPlaybackViewContract.view.class, IPlayDataInfo.class, IPlaybackController.class};
        for (int i = 0; i < 3; i++) {
            parts[i] = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{types[i]}, (proxy, method, args) -> {
                calls.add(method.getName());
                return null;
            });
        }
        try {
            new YsPlaybackViewPresenter((YsPlaybackViewContract.view) parts[0], (IPlayDataInfo) parts[1], null,
                    (IPlaybackController) parts[2]).collectCloudVideo(Host.serial, 1, "Motion", 1, new ArrayList<CloudFile>());
            idleUntil(() -> calls.contains("displayCollectVideoFailed"));
        } finally {
            StandIn.start();
        }
        assertTrue(calls.toString(), calls.contains("displayCollectVideoFailed"));
    }
}
