package com.videogo.devicesetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.oblatix.ezdatasource.db.RealmSession;
import com.oblatix.xrouter.XRouter;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicesetting.bind.AddProbeActivity;
import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;
import com.videogo.xrouter.navigator.DeviceSettingNavigator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adding a probe (a detector) to a hub: the probe page, opened by its route with the probe's serial,
 * finds the user's one hub that takes detectors, not yet linked to the probe; linking it there
 * reaches the cloud, and the page then offers to finish with the hub as its result.
 */
@RunWith(RobolectricTestRunner.class)
public class AddProbeJobTest {

    private String server;
    private String session = "";
    private Activity host;

    private JSONObject call(Request.Builder request) throws Exception {
        try (Response response = new OkHttpClient().newCall(request.header("sessionId", session).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("not done in time", done.getAsBoolean());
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
        String account = "prb" + UUID.randomUUID().toString().substring(0, 8);
        call(new Request.Builder().url(server + "v3/users/register").post(new FormBody.Builder()
                .add("account", account).add("password", "pw").add("oneKeyToken", "t").build()));
        session = call(new Request.Builder().url(server + "v3/users/login").post(new FormBody.Builder()
                .add("account", account).add("password", "pw").build())).getJSONObject("sessionInfo").getString("sessionId");
        LocalInfo.getInstance().setSessionID(session);
    }

    @Test
    public void probeLinkedToTheOnlyHubThatTakesDetectors() throws Exception {
        String hub = "HB" + UUID.randomUUID().toString().substring(0, 6).toUpperCase();
        String probe = "PR" + UUID.randomUUID().toString().substring(0, 6).toUpperCase();
        // the hub reports that detectors can be added to it (ability 19); the camera does not
        String[] abilities = new String[19];
        java.util.Arrays.fill(abilities, "0");
        abilities[18] = "1";
        call(new Request.Builder().url(server + "v3/userdevices/v1/devices").post(new FormBody.Builder()
                .add("deviceSerial", hub).add("validateCode", "ABCDEF").add("deviceType", "CS-A1-32W")
                .add("supportExtShort", String.join("|", abilities)).build()));
        call(new Request.Builder().url(server + "v3/userdevices/v1/devices").post(new FormBody.Builder()
                .add("deviceSerial", "CM" + probe).add("validateCode", "ABCDEF").build()));
        DeviceRepository.getDevice(-1, DeviceDataSource.ALL_FILTER).remote();

        XRouter.getRouter().create(DeviceSettingNavigator.class).toAddProbeActivity(probe, "VCODE1",
                "CS-T1-A/" + probe, "pir", null, null);
        Intent intent = null;
        for (int i = 0; i < 250 && intent == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            intent = shadowOf(host).getNextStartedActivity();
        }
        assertNotNull("nothing started", intent);
        AddProbeActivity page = Robolectric.buildActivity(AddProbeActivity.class, intent).setup().get();
        View connect = page.findViewById(R.id.btnConnect);
        await(() -> connect.getVisibility() == View.VISIBLE);
        assertTrue(connect.isEnabled());
        assertEquals(hub, page.selectedDevice.getDeviceSerial());

        connect.performClick();
        View finish = page.findViewById(R.id.btnFinish);
        await(() -> finish.getVisibility() == View.VISIBLE);
        assertEquals(page.getString(R.string.probe_all_device_connected),
                ((TextView) page.findViewById(R.id.tvInfo)).getText().toString());
        JSONArray detectors = call(new Request.Builder().url(server + "v3/devices/" + hub + "/detectors").get())
                .getJSONArray("data");
        assertEquals(1, detectors.length());
        assertEquals(probe, detectors.getJSONObject(0).getString("detectorSubSerial"));

        finish.performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(hub, shadowOf(page).getResultIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
    }
}
