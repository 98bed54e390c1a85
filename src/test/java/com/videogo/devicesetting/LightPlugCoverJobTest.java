package com.videogo.devicesetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.facebook.react.bridge.ReactApplicationContext;
import com.oblatix.ezdatasource.db.RealmSession;
import com.oblatix.xrouter.XRouter;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.device.SwitchStatusRepository;
import com.videogo.devicesetting.cover.DeviceCoverSettingActivity;
import com.videogo.devicesetting.light.LightSettingActivity;
import com.videogo.devicesetting.plug.PlugSettingActivity;
import com.videogo.devicesetting.setting.DeviceSettingActivity;
import com.videogo.model.v3.device.DeviceSwitchStatusInfo;
import com.videogo.reactnative.moudle.EZRNDeviceUIMoudle;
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
 * Three of a device's settings, each opened the way the app opens it and reaching the stand-in
 * cloud: the alarm light's flicker (from the device settings' light entry), a smart plug's
 * indicator light (its settings route) and a camera's custom cover (the settings page's cover row).
 */
@RunWith(RobolectricTestRunner.class)
public class LightPlugCoverJobTest {

    private String server;
    private Activity host;
    private String serial;

    private JSONObject post(String path, FormBody body) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server + path).post(body).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    private Intent nextStarted(Activity from) throws Exception {
        Intent intent = null;
        for (int i = 0; i < 250 && intent == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("nothing started", intent);
        return intent;
    }

    private boolean switchOn(int type) throws Exception {
        DeviceSwitchStatusInfo status = SwitchStatusRepository.getSwitchStatus(serial, type).remote();
        return status != null && status.isEnable();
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
        String account = "lpc" + UUID.randomUUID().toString().substring(0, 8);
        post("v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "t").build());
        LocalInfo.getInstance().setSessionID(post("v3/users/login", new FormBody.Builder().add("account", account)
                .add("password", "pw").build()).getJSONObject("sessionInfo").getString("sessionId"));
        serial = "LP" + UUID.randomUUID().toString().substring(0, 6).toUpperCase();
        DeviceRepository.addDevice(serial, "ABCDEF").remote();
        DeviceRepository.getDevice(-1, DeviceDataSource.ALL_FILTER).remote();
    }

    @Test
    public void alarmLightFlickerIsSwitchedOn() throws Exception {
        new EZRNDeviceUIMoudle(new ReactApplicationContext(RuntimeEnvironment.getApplication())).loadAlarmLightSetting(serial);
        Intent intent = nextStarted(host);
        assertEquals(LightSettingActivity.class.getName(), intent.getComponent().getClassName());
        LightSettingActivity page = Robolectric.buildActivity(LightSettingActivity.class, intent).setup().get();

        page.findViewById(R.id.light_flicker_button).performClick();
        for (int i = 0; i < 250 && page.deviceInfo.getAlarmLightRelevance() != 1; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(1, page.deviceInfo.getAlarmLightRelevance());
        assertEquals(View.VISIBLE, page.alertAreaLayout.getVisibility());
        assertTrue(switchOn(305));
    }

    @Test
    public void plugIndicatorLightIsSwitchedOn() throws Exception {
        XRouter.getRouter().create(DeviceSettingNavigator.class).toPlugSettingActivity(serial);
        Intent intent = nextStarted(host);
        assertEquals(PlugSettingActivity.class.getName(), intent.getComponent().getClassName());
        PlugSettingActivity page = Robolectric.buildActivity(PlugSettingActivity.class, intent).setup().get();

        page.findViewById(R.id.indicator_light_button).performClick();
        for (int i = 0; i < 250 && !switchOn(3); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(switchOn(3));
    }

    @Test
    public void customCoverIsUploaded() throws Exception {
        XRouter.getRouter().create(DeviceSettingNavigator.class).toDeviceSettingActivity(serial);
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class, nextStarted(host)).setup().get();
        settings.findViewById(R.id.cover_layout).performClick();
        Intent intent = nextStarted(settings);
        assertEquals(DeviceCoverSettingActivity.class.getName(), intent.getComponent().getClassName());
        DeviceCoverSettingActivity cover = Robolectric.buildActivity(DeviceCoverSettingActivity.class, intent).setup().get();

        cover.findViewById(R.id.custom_cover_layout).performClick();
        assertTrue(cover.customCoverCheckBox.isChecked());
        assertEquals(View.VISIBLE, cover.setCoverLayout.getVisibility());
        // a picture picked for the cover that did not get through yet is sent again from the retry row
        cover.coverBitmap = Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888);
        cover.findViewById(R.id.cover_retry_layout).performClick();
        String url = null;
        for (int i = 0; i < 250 && url == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            url = CameraRepository.getCamera(serial, 1).remote().getCameraCover();
        }
        assertNotNull(url);
    }
}
