package com.videogo.devicesetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicesetting.name.ModifyDeviceNameActivity;
import com.videogo.devicesetting.transfer.DeviceTransVerifyActivity;
import com.videogo.devicesetting.transfer.DeviceTransfterActivity;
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
import java.util.Random;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Two jobs of a device's settings, each through its real page and the stand-in cloud: renaming the
 * device, and handing it to another account (phone checked, then the code sent to that phone).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceNameAndTransferJobTest {

    private String server;
    private String serial;

    private JSONObject post(String path, FormBody body) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server + path).post(body).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    private String login(String account) throws Exception {
        post("v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "t").build());
        return post("v3/users/login", new FormBody.Builder().add("account", account).add("password", "pw").build())
                .getJSONObject("sessionInfo").getString("sessionId");
    }

    private void idle(android.app.Activity page) throws Exception {
        for (int i = 0; i < 250 && !page.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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
        LocalInfo.getInstance().setSessionID(login("own" + UUID.randomUUID().toString().substring(0, 8)));
        serial = "DT" + UUID.randomUUID().toString().substring(0, 6).toUpperCase();
        DeviceRepository.addDevice(serial, "ABCDEF").remote();
        DeviceRepository.getDevice(-1, DeviceDataSource.ALL_FILTER).remote();
    }

    @Test
    public void renameReachesTheCloud() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyDeviceNameActivity.class)
                .putExtra("com.videogo.EXTRA_DEVICE_ID", serial);
        ModifyDeviceNameActivity rename = Robolectric.buildActivity(ModifyDeviceNameActivity.class, intent).setup().get();
        ((EditText) rename.findViewById(R.id.name_text)).setText("Hall");
        rename.saveName();
        idle(rename);
        assertTrue(rename.isFinishing());
        assertEquals("Hall", DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).remote().getName());
    }

    @Test
    public void transferHandsTheDeviceToThePhonesAccount() throws Exception {
        String mySession = LocalInfo.getInstance().getSessionID();
        String phone = "139" + String.format("%08d", new Random().nextInt(100_000_000));
        String theirSession = login(phone);
        LocalInfo.getInstance().setSessionID(mySession);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceTransfterActivity.class)
                .putExtra("com.videogo.EXTRA_DEVICE_ID", serial);
        DeviceTransfterActivity transfer = Robolectric.buildActivity(DeviceTransfterActivity.class, intent).setup().get();
        transfer.phoneEditText.setText(phone);
        transfer.findViewById(R.id.next_btn).performClick();
        Intent next = null;
        for (int i = 0; i < 250 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            next = shadowOf(transfer).getNextStartedActivity();
        }
        assertNotNull("the check did not pass", next);
        assertEquals(DeviceTransVerifyActivity.class.getName(), next.getComponent().getClassName());

        DeviceTransVerifyActivity verify = Robolectric.buildActivity(DeviceTransVerifyActivity.class, next).setup().get();
        verify.verifyCodeEditText.setText(StandIn.codeFor(phone, "TRANSFER"));
        verify.findViewById(R.id.next_btn).performClick();
        idle(verify);
        assertTrue(verify.isFinishing());

        LocalInfo.getInstance().setSessionID(theirSession);
        assertNotNull(DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).remote());
    }
}
