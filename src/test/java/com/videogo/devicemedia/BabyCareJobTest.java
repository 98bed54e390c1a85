package com.videogo.devicemedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicemedia.babycare.AlarmMusicListAdapter;
import com.videogo.devicemedia.babycare.DeviceBabyCareActivity;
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
 * Baby care: the page lists the cloud's music after "play nothing"; the music picked is set on the
 * device through the cloud, and the page opened again shows it picked.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyCareJobTest {

    private String server;
    private String session;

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
        String account = "baby" + UUID.randomUUID().toString().substring(0, 8);
        session = "";
        call(new Request.Builder().url(server + "v3/users/register").post(new FormBody.Builder()
                .add("account", account).add("password", "pw").add("oneKeyToken", "t").build()));
        session = call(new Request.Builder().url(server + "v3/users/login").post(new FormBody.Builder()
                .add("account", account).add("password", "pw").build())).getJSONObject("sessionInfo").getString("sessionId");
        LocalInfo.getInstance().setSessionID(session);
    }

    private DeviceBabyCareActivity open(String serial) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceBabyCareActivity.class)
                .putExtra("com.videogo.EXTRA_DEVICE_ID", serial);
        DeviceBabyCareActivity page = Robolectric.buildActivity(DeviceBabyCareActivity.class, intent).setup().get();
        assertFalse(page.isFinishing());
        for (int i = 0; i < 250 && page.musicListAdapter.getCount() < 2; i++) {
            idle();
        }
        return page;
    }

    @Test
    public void musicPickedIsSetAndShownAgain() throws Exception {
        String serial = "BC" + UUID.randomUUID().toString().substring(0, 6).toUpperCase();
        DeviceRepository.addDevice(serial, "ABCDEF").remote();
        DeviceRepository.getDevice(-1, DeviceDataSource.ALL_FILTER).remote();

        DeviceBabyCareActivity page = open(serial);
        AlarmMusicListAdapter adapter = page.musicListAdapter;
        assertEquals(page.getString(R.string.dont_play_songs), adapter.getItem(0).getMusicName());
        // the cloud's library: five pieces after "play nothing"
        assertEquals(6, adapter.getCount());
        String picked = adapter.getItem(2).getMusicId();

        View row = adapter.getView(2, null, new FrameLayout(page));
        row.findViewById(R.id.musicItemLy).performClick();
        for (int i = 0; i < 250 && !picked.equals(AlarmMusicListAdapter.getSelectedMusicId(adapter)); i++) {
            idle();
        }
        assertEquals(picked, AlarmMusicListAdapter.getSelectedMusicId(adapter));
        assertEquals(picked, call(new Request.Builder().url(server + "v3/devices/" + serial + "/config/alarmMusic").get())
                .getJSONObject("data").getString("musicId"));

        DeviceBabyCareActivity again = open(serial);
        for (int i = 0; i < 250 && !picked.equals(AlarmMusicListAdapter.getSelectedMusicId(again.musicListAdapter)); i++) {
            idle();
        }
        assertEquals(picked, AlarmMusicListAdapter.getSelectedMusicId(again.musicListAdapter));
    }
}
