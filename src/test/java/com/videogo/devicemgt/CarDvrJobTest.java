package com.videogo.devicemgt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.R;
import com.videogo.data.cardvr.CarDvrRepository;
import com.videogo.devicemgt.cardvr.CarDvrSettingActivity;
import android.view.View;
import com.videogo.model.v3.cardvr.CarDvrInfo;
import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Car recorders (scanned from the start: DeviceJobsFromStartTest): the recorder's settings page
 * shows it, and deleting it (after the confirmation) removes it from the cloud and the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class CarDvrJobTest {

    private JSONObject post(String url, FormBody body) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    @Before
    public void setUp() throws Exception {
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        String server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        RealmSession.clearAll();
        String account = "dvr" + UUID.randomUUID().toString().substring(0, 8);
        post(server + "v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "t").build());
        LocalInfo.getInstance().setSessionID(post(server + "v3/users/login", new FormBody.Builder().add("account", account)
                .add("password", "pw").build()).getJSONObject("sessionInfo").getString("sessionId"));
    }

    @Test
    public void recorderIsShownAndDeleted() throws Exception {
        String serial = "DV" + UUID.randomUUID().toString().substring(0, 6).toUpperCase();
        CarDvrRepository.addCarDvr(serial, "CS-DP1", "Car", "DVR-" + serial, "ABCDEF").remote();
        CarDvrInfo dvr = new CarDvrInfo();
        dvr.setDeviceSerial(serial);
        dvr.setName("Car");
        dvr.setModel("CS-DP1");
        dvr.setSsid("DVR-" + serial);
        CarDvrRepository.saveCarDvrInfo(dvr).local();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarDvrSettingActivity.class)
                .putExtra("com.videogo.EXTRA_DEVICE_ID", serial);
        CarDvrSettingActivity page = Robolectric.buildActivity(CarDvrSettingActivity.class, intent).setup().get();
        assertEquals("Car", ((TextView) page.findViewById(R.id.cardvr_name)).getText().toString());
        assertEquals(serial, ((TextView) page.findViewById(R.id.cardvr_sn)).getText().toString());

        page.findViewById(R.id.device_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 250 && CarDvrRepository.getCarDvr(serial).local() != null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertNull(CarDvrRepository.getCarDvr(serial).local());
        boolean goneFromCloud = false;
        try {
            CarDvrRepository.removeCarDvr(serial).remote();
        } catch (Exception e) {
            goneFromCloud = true;
        }
        assertTrue(goneFromCloud);
    }
}
