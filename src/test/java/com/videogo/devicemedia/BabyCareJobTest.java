package com.videogo.devicemedia;

import static com.videogo.devicesetting.SignedIn.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicemedia.babycare.AlarmMusicListAdapter;
import com.videogo.devicemedia.babycare.DeviceBabyCareActivity;
import com.videogo.devicesetting.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

import okhttp3.Request;

/**
 * Baby care: the page lists the cloud's music after "play nothing"; the music picked is set on the
 * device through the cloud, and the page opened again shows it picked.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyCareJobTest {

    private DeviceBabyCareActivity open(String serial) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceBabyCareActivity.class)
                .putExtra("com.videogo.EXTRA_DEVICE_ID", serial);
        DeviceBabyCareActivity page = Robolectric.buildActivity(DeviceBabyCareActivity.class, intent).setup().get();
        assertFalse(page.isFinishing());
        waitUntil(() -> page.musicListAdapter.getCount() >= 2);
        return page;
    }

    @Test
    public void musicPickedIsSetAndShownAgain() throws Exception {
        SignedIn account = new SignedIn("baby");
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
        waitUntil(() -> picked.equals(AlarmMusicListAdapter.getSelectedMusicId(adapter)));
        assertEquals(picked, account.call(new Request.Builder().url(account.server + "v3/devices/" + serial + "/config/alarmMusic").get())
                .getJSONObject("data").getString("musicId"));

        DeviceBabyCareActivity again = open(serial);
        waitUntil(() -> picked.equals(AlarmMusicListAdapter.getSelectedMusicId(again.musicListAdapter)));
    }
}
