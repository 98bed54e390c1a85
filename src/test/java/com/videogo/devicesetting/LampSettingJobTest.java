package com.videogo.devicesetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicesetting.nightlight.LampSettingActivity;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusInfo;
import com.videogo.model.v3.device.DeviceStatusOptionals;
import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;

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
 * A story machine's breathing light: the level picked on the light page is sent to the device
 * through the cloud, and the page marks it.
 */
@RunWith(RobolectricTestRunner.class)
public class LampSettingJobTest {

    private String server;
    private String session;

    private JSONObject call(Request.Builder request) throws Exception {
        try (Response response = new OkHttpClient().newCall(request.header("sessionId", session).build()).execute()) {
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
        String account = "lamp" + UUID.randomUUID().toString().substring(0, 8);
        session = "";
        call(new Request.Builder().url(server + "v3/users/register").post(new FormBody.Builder()
                .add("account", account).add("password", "pw").add("oneKeyToken", "t").build()));
        session = call(new Request.Builder().url(server + "v3/users/login").post(new FormBody.Builder()
                .add("account", account).add("password", "pw").build())).getJSONObject("sessionInfo").getString("sessionId");
        LocalInfo.getInstance().setSessionID(session);
    }

    @Test
    public void levelPickedIsSentAndMarked() throws Exception {
        String serial = "LS" + UUID.randomUUID().toString().substring(0, 6).toUpperCase();
        DeviceRepository.addDevice(serial, "ABCDEF").remote();
        DeviceRepository.getDevice(-1, DeviceDataSource.ALL_FILTER).remote();
        // the story machine's status as it reports it: the light strong
        DeviceInfo device = DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).local();
        if (device.statusInfo == null) {
            device.statusInfo = new DeviceStatusInfo();
        }
        device.statusInfo.optionals = new DeviceStatusOptionals();
        device.statusInfo.optionals.storyBreLight = 0;
        DeviceRepository.saveDevice(device, DeviceDataSource.ALL_FILTER).local();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LampSettingActivity.class)
                .putExtra("com.videogo.EXTRA_DEVICE_ID", serial);
        LampSettingActivity page = Robolectric.buildActivity(LampSettingActivity.class, intent).setup().get();
        assertFalse(page.isFinishing());
        CheckBox strong = page.findViewById(R.id.light_state_strong_ckb);
        CheckBox normal = page.findViewById(R.id.light_state_normal_ckb);
        assertTrue(strong.isChecked());

        page.findViewById(R.id.light_state_normal_lly).performClick();
        for (int i = 0; i < 250 && !normal.isChecked(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(normal.isChecked());
        assertFalse(strong.isChecked());
        JSONObject sent = call(new Request.Builder().url(server + "v3/devices/" + serial + "/config/storyMachineLight").get())
                .getJSONObject("data");
        assertEquals("1", sent.getString("channelNo"));
    }
}
