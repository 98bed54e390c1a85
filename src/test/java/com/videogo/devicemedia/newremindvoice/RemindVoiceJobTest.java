/*
 * Adds one voice for a new device on the server, opens the device's voice list from the function
 * page, and renames that voice from its row. The voice is added and then read back remotely before
 * the page opens, so the list is expected to show exactly that one recorded voice. Saving the new
 * name runs asynchronously, so the test waits for the success toast and then reads the server's
 * list again to confirm the rename.
 */
package com.videogo.devicemedia.newremindvoice;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.videogo.data.device.VoiceInfoRepository;
import com.videogo.devicemedia.R;
import com.videogo.home.DeviceFromStart;
import com.videogo.home.HomeFromStart;
import com.videogo.model.v3.device.VoiceInfo;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.UUID;

/**
 * A device's remind voices from the app's start: the device's function page (a React Native page)
 * opens them through the app's native module; a voice the user recorded is listed, and renamed on
 * the server from its row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class RemindVoiceJobTest {

    private DeviceFromStart start;

    /**
     * Runs after each test; the null check covers a test that failed before start was assigned.
     */
    @After
    public void close() {
        if (start != null) {
            start.close();
        }
    }

    @Test
    public void aRecordedVoiceIsListedAndRenamed() throws Exception {
        // "RV" plus seven upper-cased hex characters from a random UUID, giving a nine-character
        // serial such as RV3F09A1C that is new on each run.
        String serial = "RV" + UUID.randomUUID().toString().substring(0, 7).toUpperCase();
        // a device that plays the user's voices (ability 92) and its own (ability 202)
        start = new DeviceFromStart(serial, HomeFromStart.abilities(202, 92, 202)).signIn();

        VoiceInfo recorded = new VoiceInfo();
        recorded.setDeviceSerial(serial);
        recorded.setVoiceName("Welcome home");
        recorded.setVoiceUrl("http://localhost/voice/welcome.aac");
        // Each remote() call goes to the server: the first adds the voice, the second reads the
        // device's voices back before the page is opened.
        VoiceInfoRepository.addVoiceInfo(recorded).remote();
        VoiceInfoRepository.getVoiceInfo(serial).remote();

        start.functionPage().voicePlanToAudioVoice(1, serial);
        final NewRemindVoiceActivity voices = start.open(NewRemindVoiceActivity.class);
        // Only the voice added above belongs to this fresh serial, so the adapter count must be
        // exactly 1.
        assertEquals(1, voices.listAdapter.getCount());
        assertEquals(View.VISIBLE, voices.mRemindVoiceList.getVisibility());
        assertEquals(View.VISIBLE, voices.mRecommendedVoiceList.getVisibility());

        // Builds row 0 straight from the adapter, with no recycled view, so its rename button can
        // be clicked.
        View row = voices.listAdapter.getView(0, null, voices.mRemindVoiceList);
        row.findViewById(R.id.rename).performClick();
        voices.nameEditText.setText("Hello there");
        voices.saveButton.performClick();
        // Polls until the latest toast equals the success text; String.valueOf turns "no toast
        // yet" into the text "null", so the comparison never throws.
        DeviceFromStart.await(() -> voices.getString(R.string.set_voicename_success)
                .equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // A fresh remote read shows that the rename reached the server and not just the page.
        List<VoiceInfo> kept = VoiceInfoRepository.getVoiceInfo(serial).remote();
        assertEquals(1, kept.size());
        assertEquals("Hello there", kept.get(0).getVoiceName());
    }
}
