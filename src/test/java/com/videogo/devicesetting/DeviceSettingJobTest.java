package com.videogo.devicesetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.oblatix.ezdatasource.db.RealmSession;
import com.oblatix.xrouter.XRouter;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicesetting.name.ModifyDeviceNameActivity;
import com.videogo.devicesetting.setting.DeviceSettingActivity;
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
 * A camera's settings page, opened as the home list's "more" button opens it (the settings route):
 * it shows the camera's name and serial; its name row opens the rename page, whose new name reaches
 * the cloud and comes back to the settings page.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingJobTest {

    private String server;
    private Activity host;

    private JSONObject post(String path, FormBody body) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server + path).post(body).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    private Intent nextStarted(Activity from) {
        Intent intent = null;
        for (int i = 0; i < 250 && intent == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("nothing started", intent);
        return intent;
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
        String account = "set" + UUID.randomUUID().toString().substring(0, 8);
        post("v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "t").build());
        LocalInfo.getInstance().setSessionID(post("v3/users/login", new FormBody.Builder().add("account", account)
                .add("password", "pw").build()).getJSONObject("sessionInfo").getString("sessionId"));
    }

    @Test
    public void settingsShowTheCameraAndRenameIt() throws Exception {
        String serial = "DS" + UUID.randomUUID().toString().substring(0, 6).toUpperCase();
        DeviceRepository.addDevice(serial, "ABCDEF").remote();
        DeviceRepository.getDevice(-1, DeviceDataSource.ALL_FILTER).remote();

        XRouter.getRouter().create(DeviceSettingNavigator.class).toDeviceSettingActivity(serial);
        Intent intent = nextStarted(host);
        assertEquals(DeviceSettingActivity.class.getName(), intent.getComponent().getClassName());
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class, intent).setup().get();
        TextView typeSn = settings.findViewById(R.id.device_type_sn);
        assertTrue(typeSn.getText().toString().contains(serial));

        settings.findViewById(R.id.device_info_layout).performClick();
        intent = nextStarted(settings);
        ModifyDeviceNameActivity rename = Robolectric.buildActivity(ModifyDeviceNameActivity.class, intent).setup().get();
        ((EditText) rename.findViewById(R.id.name_text)).setText("Hall");
        rename.saveName();
        for (int i = 0; i < 250 && !rename.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(rename.isFinishing());
        assertEquals("Hall", DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).remote().getName());
        shadowOf(settings).receiveResult(intent, Activity.RESULT_OK, shadowOf(rename).getResultIntent());
        assertEquals("Hall", ((TextView) settings.findViewById(R.id.device_name)).getText().toString());
    }
}
