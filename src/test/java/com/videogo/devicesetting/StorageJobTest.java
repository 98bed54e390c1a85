package com.videogo.devicesetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblatix.ezdatasource.db.RealmSession;
import com.oblatix.xrouter.XRouter;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicesetting.storage.StorageStateActivity;
import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.xrouter.navigator.DeviceSettingNavigator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A camera's storage page, opened by its route: it lists the camera's memory card, and formatting it
 * (after the confirmation) reaches the cloud for that card's slot.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageJobTest {

    private String server;
    private String session;
    private Activity host;

    private JSONObject call(Request.Builder request) throws Exception {
        try (Response response = new OkHttpClient().newCall(request.header("sessionId", session).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    private void idle() throws Exception {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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
        String account = "sd" + UUID.randomUUID().toString().substring(0, 8);
        session = "";
        call(new Request.Builder().url(server + "v3/users/register").post(new FormBody.Builder()
                .add("account", account).add("password", "pw").add("oneKeyToken", "t").build()));
        session = call(new Request.Builder().url(server + "v3/users/login").post(new FormBody.Builder()
                .add("account", account).add("password", "pw").build())).getJSONObject("sessionInfo").getString("sessionId");
        LocalInfo.getInstance().setSessionID(session);
    }

    @Test
    public void cardIsListedAndFormatted() throws Exception {
        String serial = "SD" + UUID.randomUUID().toString().substring(0, 6).toUpperCase();
        // a camera with one memory card, in its normal state
        call(new Request.Builder().url(server + "v3/userdevices/v1/devices").post(new FormBody.Builder()
                .add("deviceSerial", serial).add("validateCode", "ABCDEF").add("diskNum", "1").add("diskState", "0").build()));
        DeviceRepository.getDevice(-1, DeviceDataSource.ALL_FILTER).remote();

        XRouter.getRouter().create(DeviceSettingNavigator.class).toStorageStateActivity(serial);
        Intent intent = null;
        for (int i = 0; i < 250 && intent == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            intent = shadowOf(host).getNextStartedActivity();
        }
        assertNotNull(intent);
        StorageStateActivity page = Robolectric.buildActivity(StorageStateActivity.class, intent).setup().get();
        RecyclerView disks = page.findViewById(R.id.fragment_disk_list);
        for (int i = 0; i < 100 && (disks.getChildCount() == 0); i++) {
            idle();
            disks.measure(0, 0);
            disks.layout(0, 0, 1000, 2000);
        }
        assertEquals(1, disks.getChildCount());
        assertEquals(page.getString(R.string.sd_normal_tip),
                ((TextView) disks.getChildAt(0).findViewById(R.id.disk_state)).getText().toString());

        disks.getChildAt(0).findViewById(R.id.format_button).performClick();
        idle();
        ((EZDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        JSONObject device = null;
        for (int i = 0; i < 250 && (device == null || !device.has("storageFormatted")); i++) {
            idle();
            JSONArray devices = call(new Request.Builder().url(server + "v3/userdevices/v1/resources/pagelist?groupId=-1&limit=50&offset=0&filter=STATUS").get())
                    .getJSONArray("deviceInfos");
            device = devices.getJSONObject(0);
        }
        assertEquals(1, device.getInt("storageFormatted"));
    }
}
