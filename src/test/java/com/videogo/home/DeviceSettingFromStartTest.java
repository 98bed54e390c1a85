/*
 * Tests that drive a camera's settings through the real screens, each building a DeviceFromStart
 * in the field, signing in, and opening the settings page for a serial. Camera records are posted
 * to the server with `start.call` before sign-in. The outcome is checked either by reading the
 * server back with `start.call` or by reading what the opened pages and the local device store
 * hold. Each page is reached through `start.open`, and the `@After` method closes the screens so
 * the next test starts from a fresh app.
 */
package com.videogo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.videogo.R;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicesetting.setting.DeviceSettingActivity;
import com.videogo.devicesetting.storage.StorageStateActivity;
import com.videogo.devicesetting.videomode.VideoModeSettingActivity;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.widget.oblatix.dialog.EZDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

import okhttp3.FormBody;

/**
 * A camera's settings from the app's start: the camera card's "more" button in the home list opens
 * the camera's settings page, and a setting switched there (the offline notice) is kept by the cloud;
 * its storage row lists the camera's memory card, and formatting it (after the confirmation) reaches
 * the cloud for that card's slot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class DeviceSettingFromStartTest {
    /**
     * Set by each test and closed after it; it stays null if the DeviceFromStart constructor
     * throws, which is why close checks it first.
     */
    private DeviceFromStart start;

    @After
    public void close() {
        if (start != null) {
            start.close();
        }
    }

    @Test
    public void settingsOpenedFromTheHomeListKeepASettingInTheCloud() throws Exception {
        String serial = "S20000001";
        start = new DeviceFromStart(serial);
        DeviceSettingActivity settings = start.signIn().settings();
        // The settings page must have been started with the serial in its device-id extra; this
        // confirms the home list's button targeted the right camera.
        assertEquals(serial, settings.getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
        assertTrue(((TextView) settings.findViewById(R.id.device_type_sn)).getText().toString().contains(serial));
        settings.findViewById(R.id.offline_notify_button).performClick();
        // The click's request runs off the main thread, so `HomeFromStart.await` polls the server
        // every 20 ms, idling the main looper each time, for up to 30 seconds; the setting counts
        // as kept once the config's `data.enable` reads "1".
        HomeFromStart.await(() -> {
            try {
                JSONObject values = start.call("GET", "v3/devices/" + serial + "/config/offlineNotify", null)
                        .optJSONObject("data");
                return values != null && "1".equals(values.optString("enable"));
            } catch (Exception e) {
                // A BooleanSupplier cannot throw checked exceptions, so a failed call becomes an
                // AssertionError and fails the test at once instead of being retried.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void storageRowListsTheCardAndFormatsIt() throws Exception {
        // A fresh serial on each run: "SD" plus the first six UUID characters upper-cased, e.g.
        // "SD3F9A1C".
        String serial = "SD" + UUID.randomUUID().toString().substring(0, 6).toUpperCase();
        // The serial given here is not the one whose storage is opened; the card camera is added
        // to the same account by the next call.
        start = new DeviceFromStart("S20000002");
        // a camera with a card slot (ability 4) and one memory card, in its normal state
        start.call("POST", "v3/userdevices/v1/devices", new FormBody.Builder().add("deviceSerial", serial)
                .add("validateCode", "ABCDEF").add("supportExtShort", HomeFromStart.abilities(30, 4))
                .add("diskNum", "1").add("diskState", "0").build());
        // `settings(serial)` opens the settings of the camera just posted, not the one the start
        // was built with.
        start.signIn().settings(serial).findViewById(R.id.storage_layout).performClick();

        StorageStateActivity page = start.open(StorageStateActivity.class);
        RecyclerView disks = page.findViewById(R.id.fragment_disk_list);
        HomeFromStart.await(() -> {
            // A RecyclerView only attaches item views during layout, and no real frame lays it out
            // here, so each poll measures and lays it out on a 1000×2000 box until at least one
            // row exists.
            disks.measure(0, 0);
            disks.layout(0, 0, 1000, 2000);
            return disks.getChildCount() > 0;
        });
        // One card was posted (`diskNum` 1), so exactly one row must show, and with `diskState` 0
        // its state text is the normal-card tip.
        assertEquals(1, disks.getChildCount());
        assertEquals(page.getString(R.string.sd_normal_tip),
                ((TextView) disks.getChildAt(0).findViewById(R.id.disk_state)).getText().toString());

        disks.getChildAt(0).findViewById(R.id.format_button).performClick();
        // The format button only asks first; the request is sent after the EZDialog's positive
        // button is pressed, so the test waits for that dialog before clicking it.
        HomeFromStart.await(() -> ShadowDialog.getLatestDialog() instanceof EZDialog);
        ((EZDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        HomeFromStart.await(() -> {
            try {
                // The format is checked account-wide: any device in the first 50 of the status
                // page list whose JSON carries `"storageFormatted":1` passes.
                return start.call("GET", "v3/userdevices/v1/resources/pagelist?groupId=-1&limit=50&offset=0&filter=STATUS", null)
                        .getJSONArray("deviceInfos").toString().contains("\"storageFormatted\":1");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void storageRowOfACameraWithoutACardOffersTheStore() throws Exception {
        String serial = "SE" + UUID.randomUUID().toString().substring(0, 6).toUpperCase();
        // As above, the start's own serial differs from the card-less camera's, which is added
        // next with `diskNum` 0.
        start = new DeviceFromStart("S20000003");
        // a camera with a card slot (ability 4) and no card in it
        start.call("POST", "v3/userdevices/v1/devices", new FormBody.Builder().add("deviceSerial", serial)
                .add("validateCode", "ABCDEF").add("supportExtShort", HomeFromStart.abilities(30, 4))
                .add("diskNum", "0").build());
        start.signIn().settings(serial).findViewById(R.id.storage_layout).performClick();

        StorageStateActivity page = start.open(StorageStateActivity.class);
        // The empty text is found by id on each poll because the fragment that holds it may not be
        // attached yet when the page opens.
        HomeFromStart.await(() -> page.findViewById(R.id.fragment_empty_text) != null);
        CharSequence text = ((TextView) page.findViewById(R.id.fragment_empty_text)).getText();
        // The empty text must be a Spanned with exactly one ClickableSpan, and the characters it
        // covers must read "store".
        ClickableSpan[] links = ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals("store", text.subSequence(((Spanned) text).getSpanStart(links[0]), ((Spanned) text).getSpanEnd(links[0])).toString());
    }

    @Test
    public void videoModePageShowsTheStoredModeAndKeepsTheDefenceMode() throws Exception {
        String serial = "S20000004";
        // the device as the cloud keeps it, and the app after it: in the "outside" defence mode (16),
        // its video mode 1
        start = new DeviceFromStart(serial, "", "globalStatus", "16", "storyVideoMode", "1");
        DeviceSettingActivity settings = start.signIn().settings();

        // `launch` only records a start intent on the application; `start.open` then picks up that
        // intent and builds the page from it.
        VideoModeSettingActivity.launch(settings, serial);
        VideoModeSettingActivity page = start.open(VideoModeSettingActivity.class);
        assertTrue(page.mVidemoMode1Ckb.isChecked());
        // After the video mode page has loaded, the locally kept device must still hold defence
        // mode 16 and video mode 1, so showing the page did not overwrite the global status.
        DeviceInfo kept = DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).local();
        assertEquals(16, kept.getStatusInfo().getGlobalStatus());
        assertEquals(1, kept.getStatusInfo().getOptionals().getStoryVideoMode());
    }
}
