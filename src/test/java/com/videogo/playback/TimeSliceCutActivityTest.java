package com.videogo.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.BundlePathInterfaceDef;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.playback.ui.timeslice.TimeSliceCutActivity;
import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Cutting a part of a day's cloud video to download: the screen loads the day's videos from the
 * cloud and shows the time bar with the cut over it.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeSliceCutActivityTest {

    private String server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        EZReactContextManager.initBasic(RuntimeEnvironment.getApplication(), new BundlePathInterfaceDef(), null);
    }

    private JSONObject post(String path, FormBody body) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server + path).post(body).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    @Test
    public void downloadCutShowsTheDaysCloudVideos() throws Exception {
        String account = "u" + UUID.randomUUID().toString().substring(0, 8);
        post("v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "token").build());
        JSONObject session = post("v3/users/login", new FormBody.Builder().add("account", account)
                .add("password", "pw").build()).getJSONObject("sessionInfo");
        LocalInfo.getInstance().setSessionID(session.getString("sessionId"));
        LocalInfo.getInstance().setRfSessionID(session.getString("refreshSessionId"));

        String serial = "T" + UUID.randomUUID().toString().substring(0, 8);
        DeviceRepository.saveDevice(new DeviceInfo(serial), DeviceDataSource.ALL_FILTER).local();
        CameraRepository.saveCamera(new CameraInfo(serial, 1)).local();
        long start = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2026-12-05 10:00").getTime();
        post("v3/standin/cloudvideos", new FormBody.Builder().add("deviceSerial", serial).add("channelNo", "1")
                .add("startTime", String.valueOf(start)).add("stopTime", String.valueOf(start + 300000)).build());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeSliceCutActivity.class)
                .putExtra("com.videogo.EXTRA_DEVICE_ID", serial)
                .putExtra("com.videogo.EXTRA_CHANNEL_NO", 1)
                .putExtra("com.videogo.EXTRA_CLOUDFILE_INFO", start)
                .putExtra("com.videogo.EXTRA_INDEX", TimeSliceCutActivity.TimeSliceIndex.DOWNLOAD.ordinal());
        TimeSliceCutActivity activity = Robolectric.buildActivity(TimeSliceCutActivity.class, intent).setup().get();
        long deadline = System.currentTimeMillis() + 10000;
        View timeBar;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            timeBar = activity.findViewById(com.videogo.playback.R.id.history_timebar_layout);
        } while ((timeBar == null || timeBar.getVisibility() != View.VISIBLE) && System.currentTimeMillis() < deadline);

        assertEquals(View.VISIBLE, timeBar.getVisibility());
        assertEquals(View.GONE, activity.findViewById(com.videogo.playback.R.id.load_layout).getVisibility());
    }
}
