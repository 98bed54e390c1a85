package com.videogo.devicemedia.deviceclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.data.device.ClockInfoRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicemedia.R;
import com.videogo.model.v3.device.ClockInfo;
import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Device clocks: a clock added from the (empty) clock list is kept on the server and listed. */
@RunWith(RobolectricTestRunner.class)
public class DeviceClockJobTest {

    private String server;

    private JSONObject post(String path, FormBody body) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server + path).post(body).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out", condition.call());
    }

    @Before
    public void setUp() throws Exception {
        // an earlier test's click can leave ButterKnife's shared debounce shut
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        server = StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        RealmSession.clearAll();
        String account = "clk" + UUID.randomUUID().toString().substring(0, 8);
        post("v3/users/register", new FormBody.Builder().add("account", account).add("password", "pw")
                .add("oneKeyToken", "t").build());
        String session = post("v3/users/login", new FormBody.Builder().add("account", account).add("password", "pw").build())
                .getJSONObject("sessionInfo").getString("sessionId");
        LocalInfo.getInstance().setSessionID(session);
    }

    @Test
    public void clockAddedFromTheListIsKeptAndListed() throws Exception {
        final String serial = "CK" + UUID.randomUUID().toString().substring(0, 6).toUpperCase();
        DeviceRepository.addDevice(serial, "ABCDEF").remote();
        DeviceRepository.getDevice(-1, DeviceDataSource.ALL_FILTER).remote();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceClockListsActivity.class)
                .putExtra("com.videogo.EXTRA_DEVICE_ID", serial)
                .putExtra("com.videogo.EXTRA_DEVICE_CLOCKINFOS", Parcels.wrap(new ArrayList<ClockInfo>()));
        ActivityController<DeviceClockListsActivity> list = Robolectric.buildActivity(DeviceClockListsActivity.class, intent).setup();
        assertEquals(View.VISIBLE, list.get().mEmptyAlarmClockListLayout.getVisibility());
        list.get().mBtnAddClockEmpty.performClick();
        Intent addIntent = shadowOf(list.get()).getNextStartedActivity();
        assertNotNull(addIntent);

        final AddDeviceClockActivity add = Robolectric.buildActivity(AddDeviceClockActivity.class, addIntent).setup().get();
        add.mHoursPv.setSelected(7);
        add.mRbPlayTwice.setChecked(true);
        ViewGroup right = add.findViewById(R.id.title_bar_right);
        right.getChildAt(0).performClick();
        waitUntil(add::isFinishing);

        List<ClockInfo> clocks = ClockInfoRepository.getClockInfo(serial).remote();
        assertEquals(1, clocks.size());
        assertEquals(1, clocks.get(0).getEnable());
        assertEquals(2, clocks.get(0).getPlayCount());

        // back on the list, the result reloads it from the server
        shadowOf(list.get()).receiveResult(addIntent, Activity.RESULT_OK, new Intent());
        waitUntil(() -> list.get().mClockInfos.size() == 1);
        assertEquals(View.VISIBLE, list.get().mAlarmClockListLayout.getVisibility());
    }
}
