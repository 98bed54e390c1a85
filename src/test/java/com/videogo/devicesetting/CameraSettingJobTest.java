package com.videogo.devicesetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.oblatix.ezdatasource.db.RealmSession;
import com.oblatix.xrouter.XRouter;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicesetting.channel.CameraSettingActivity;
import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;
import com.videogo.xrouter.navigator.DeviceSettingNavigator;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A channel's settings page, opened by its route: it shows the camera's name and id, and its switch
 * hides the camera on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingJobTest {

    private String server;
    private Activity host;

    private JSONObject post(String path, FormBody body) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server + path).post(body).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    @Before
    public void setUp() throws Exception {
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        RealmSession.clearAll();
        XRouter.init(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(Activity.class).setup().get();
        XRouter.getRouter().getActivityManager().setTopActivity(host);
        String account = "cam" + UUID.randomUUID().toString().substring(0, 8);
        post("v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "t").build());
        LocalInfo.getInstance().setSessionID(post("v3/users/login", new FormBody.Builder().add("account", account)
                .add("password", "pw").build()).getJSONObject("sessionInfo").getString("sessionId"));
    }

    @Test
    public void pageShowsTheCameraAndHidesIt() throws Exception {
        String serial = "CS" + UUID.randomUUID().toString().substring(0, 6).toUpperCase();
        DeviceRepository.addDevice(serial, "ABCDEF").remote();
        DeviceRepository.getDevice(-1, DeviceDataSource.ALL_FILTER).remote();

        XRouter.getRouter().create(DeviceSettingNavigator.class).toCameraSettingActivity(serial, 1);
        Intent intent = null;
        for (int i = 0; i < 250 && intent == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            intent = shadowOf(host).getNextStartedActivity();
        }
        assertNotNull(intent);
        CameraSettingActivity page = Robolectric.buildActivity(CameraSettingActivity.class, intent).setup().get();
        assertEquals(page.cameraInfo.getCameraName(), ((TextView) page.findViewById(R.id.camera_name)).getText().toString());
        int shown = page.cameraInfo.getIsShow();

        page.findViewById(R.id.camera_hide_button).performClick();
        for (int i = 0; i < 250 && CameraRepository.getCamera(serial, 1).remote().getIsShow() == shown; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(shown == 1 ? 0 : 1, CameraRepository.getCamera(serial, 1).remote().getIsShow());
    }
}
