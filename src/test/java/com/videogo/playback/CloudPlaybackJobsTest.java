/*
 * Runs four jobs. Three go against the StandIn server: cloud videos and alarm services are posted
 * with OkHttp, then read back through RemoteListVideoDataManager and DeviceAlarmRepository. One
 * drives DownloadBusinessPresenter with a proxy view that records each call's name and arguments
 * into viewCalls, and checks the newest call after each download attempt. The network test points
 * RetrofitFactory at a port nothing listens on, waits for CloudPlaybackPresenter to report the
 * collect failure, and calls StandIn.start() again afterwards.
 */
package com.videogo.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.videogo.data.device.DeviceAlarmRepository;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.playback.ui.cloud.CloudPlaybackContract;
import com.videogo.playback.ui.cloud.CloudPlaybackPresenter;
import com.videogo.playback.ui.core.PlaybackDeviceCameraInfo;
import com.videogo.playback.ui.timeslice.download.DownloadBusinessContact;
import com.videogo.playback.ui.timeslice.download.DownloadBusinessPresenter;
import com.videogo.playback.util.RemoteListVideoDataManager;
import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.net.ServerSocket;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Cloud playback's jobs through the part's own code: the calendar's days with cloud video, the
 * alarm service behind the screening filter, and the rules of downloading a cut.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudPlaybackJobsTest {

    private String server;
    private String serial;
    /** The view calls the download presenter made: method name, then its arguments. */
    private final List<List<Object>> viewCalls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        // Each run gets P followed by eight random UUID characters, so cloud videos and services
        // posted for other serials are not counted.
        serial = "P" + UUID.randomUUID().toString().substring(0, 8);
    }

    /**
     * Fails the test at once unless the server answers 200.
     */
    private void post(String path, FormBody body) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server + path).post(body).build()).execute()) {
            assertEquals(200, response.code());
        }
    }

    private void addCloudVideo(String start) throws Exception {
        // SimpleDateFormat parses in the default time zone; each video spans exactly one minute.
        long startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(start).getTime();
        post("v3/standin/cloudvideos", new FormBody.Builder().add("deviceSerial", serial).add("channelNo", "1")
                .add("startTime", String.valueOf(startTime)).add("stopTime", String.valueOf(startTime + 60000)).build());
    }

    @Test
    public void calendarMarksTheDaysOfTheMonthWithCloudVideo() throws Exception {
        addCloudVideo("2026-12-03 08:00");
        addCloudVideo("2026-12-17 21:30");
        // 30 November falls outside the queried month, so only days 3 and 17 are expected.
        addCloudVideo("2026-11-30 10:00");

        // The query date 2026-12-10 selects December; the result is the set of day-of-month
        // numbers in that month that have video.
        Set<Integer> days = RemoteListVideoDataManager.getCloudVideoCalendarDataByMonth(serial, 1,
                new SimpleDateFormat("yyyy-MM-dd").parse("2026-12-10"));

        // Both sides are copied into TreeSets so the comparison ignores the returned set's type
        // and order.
        assertEquals(new TreeSet<>(Arrays.asList(3, 17)), new TreeSet<>(days));
    }

    @Test
    public void screeningFilterReadsTheAlarmServiceState() throws Exception {
        // Before any service is posted the status reads 0; after status 1 is posted it reads 1.
        assertEquals(0, DeviceAlarmRepository.getAlarmValueAddedService(serial, 1, "100001").remote().getStatus());

        post("v3/standin/alarmservices", new FormBody.Builder().add("deviceSerial", serial).add("channelNo", "1")
                .add("serviceType", "100001").add("status", "1").build());

        assertEquals(1, DeviceAlarmRepository.getAlarmValueAddedService(serial, 1, "100001").remote().getStatus());
    }

    private DownloadBusinessPresenter downloadPresenter() {
        // Every view method answers null; each call's arguments are kept in order after its name.
        DownloadBusinessContact.View view = (DownloadBusinessContact.View) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{DownloadBusinessContact.View.class}, (proxy, method, args) -> {
                    List<Object> call = new ArrayList<>();
                    call.add(method.getName());
                    if (args != null) {
                        call.addAll(Arrays.asList(args));
                    }
                    viewCalls.add(call);
                    return null;
                });
        return new DownloadBusinessPresenter(view);
    }

    private PlaybackDeviceCameraInfo camera() {
        // Device and camera info carry the test's serial and channel 1, as the presenter reads
        // them.
        PlaybackDeviceCameraInfo info = new PlaybackDeviceCameraInfo(serial, 1, false);
        info.deviceInfo = new DeviceInfo(serial);
        info.cameraInfo = new CameraInfo(serial, 1);
        return info;
    }

    /**
     * seqId and startTime are both the given start; every file lasts one minute and is 1024 bytes.
     */
    private static CloudFile file(long start, String cloudType, String checksum, int crypt) {
        CloudFile file = new CloudFile();
        file.seqId = start;
        file.startTime = start;
        file.stopTime = start + 60000;
        file.cloudType = cloudType;
        file.checksum = checksum;
        file.crypt = crypt;
        file.fileSize = 1024;
        return file;
    }

    /**
     * Returns only the method name of the newest recorded call.
     */
    private Object lastViewCall() {
        return viewCalls.get(viewCalls.size() - 1).get(0);
    }

    @Test
    public void downloadOfACutQueuesItOrSaysWhyNot() {
        DownloadBusinessPresenter presenter = downloadPresenter();
        // The layout: a covers t to t+60000 and b covers t+60000 to t+120000, both of type "1";
        // other covers t+120000 to t+180000 and is of type "2".
        long t = 1_800_000_000_000L;
        CloudFile a = file(t, "1", "x", 0);
        CloudFile b = file(t + 60000, "1", "x", 0);
        CloudFile other = file(t + 120000, "2", "y", 0);
        List<CloudFile> files = Arrays.asList(a, b, other);

        // The cut from t+200000 to t+300000 begins after the last file ends at t+180000, so no
        // file qualifies.
        presenter.downloadCloudTimeSlot(camera(), files, new Date(t + 200000), new Date(t + 300000), null, null);
        assertEquals("noValidCloudFiles", lastViewCall());

        // The cut from t+30000 to t+150000 touches a, b and other, mixing types 1 and 2. The
        // view's first argument must be b, the type-1 file right before the type change.
        presenter.downloadCloudTimeSlot(camera(), files, new Date(t + 30000), new Date(t + 150000), null, null);
        assertEquals("tooManyVideoType", lastViewCall());
        assertTrue(viewCalls.get(viewCalls.size() - 1).get(1) == b);

        // A single file with crypt 1 inside the cut leads to onCloudFileCrypt.
        presenter.downloadCloudTimeSlot(camera(), Arrays.asList(file(t, "1", "x", 1)), new Date(t), new Date(t + 30000), "", null);
        assertEquals("onCloudFileCrypt", lastViewCall());

        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        // ShadowStatFs.registerStats takes block count, free blocks and available blocks: 100
        // blocks with none free means no space. The cut from t+30000 to t+90000 covers only a and
        // b, which share one type.
        ShadowStatFs.registerStats(dir, 100, 0, 0);
        presenter.downloadCloudTimeSlot(camera(), files, new Date(t + 30000), new Date(t + 90000), null, null);
        assertEquals("displayDownloadSpaceFull", lastViewCall());

        // With 100 of 100 blocks free, the same cut passes every check and the download starts.
        ShadowStatFs.registerStats(dir, 100, 100, 100);
        presenter.downloadCloudTimeSlot(camera(), files, new Date(t + 30000), new Date(t + 90000), null, null);
        assertEquals("displayStartDownloadingVideo", lastViewCall());
    }

    @Test
    public void collectingWithoutNetworkReportsTheFailure() throws Exception {
        int closedPort;
        // Binding port 0 picks a free port, and the socket closes at the end of the try, so
        // nothing listens there.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The property and clearCache together send the presenter's requests to the closed port.
        System.setProperty(RetrofitFactory.SERVER_PROPERTY, "http://localhost:" + closedPort + "/");
        RetrofitFactory.clearCache();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        CloudPlaybackContract.View view = (CloudPlaybackContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CloudPlaybackContract.View.class}, (proxy, method, args) -> {
                    viewCalls.add(Arrays.asList((Object) method.getName()));
                    return null;
                });
        try {
            new CloudPlaybackPresenter(controller.get(), view, camera()).collectCloudVideo(serial, 1, "Motion", 1, new ArrayList<CloudFile>());
            // Polls up to 200 times at 50 ms each, about 10 seconds, idling the main looper each
            // time so posted results reach the view. It stops as soon as the newest call is
            // displayCollectVideoFailed.
            for (int i = 0; i < 200 && !"displayCollectVideoFailed".equals(lastViewCall()); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // In finally, so StandIn.start() is called and the activity is paused, stopped and
            // destroyed even when the wait throws.
            StandIn.start();
            controller.pause().stop().destroy();
        }
        // If the loop ran out of attempts without seeing the failure report, this is where the
        // test fails.
        assertEquals("displayCollectVideoFailed", lastViewCall());
    }
}
