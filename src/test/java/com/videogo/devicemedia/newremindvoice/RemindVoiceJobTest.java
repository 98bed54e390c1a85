package com.videogo.devicemedia.newremindvoice;

import static org.junit.Assert.assertEquals;

import android.view.View;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.oblatix.xrouter.XRouter;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.device.VoiceInfoRepository;
import com.videogo.data.user.UserRepository;
import com.videogo.devicemedia.R;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.VoiceInfo;
import com.videogo.reactnative.moudle.EZRNBusinessMoudle;
import com.videogo.user.AccountTestBase;
import com.videogo.user.StandIn;
import com.videogo.user.http.data.UserOperationRepository;
import com.videogo.util.LocalInfo;
import com.videogo.util.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * A device's remind voices, opened as the device's React Native page opens them: a voice the user
 * recorded is listed, and renamed on the server from its row.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindVoiceJobTest extends AccountTestBase {

    @Test
    public void aRecordedVoiceIsListedAndRenamed() throws Exception {
        String phone = newPhone();
        UserRepository.sendCheckCode(phone, 1, "USER_REGISTRATION", "").remote();
        UserOperationRepository.register(phone, MD5Util.getMD5String("Secret123"), "1", StandIn.codeFor(phone), phone, 0, 0,
                "", null, null, null, null).remote();
        LocalInfo.getInstance().setLoginInfo(UserOperationRepository.login(phone, MD5Util.md5Crypto("Secret123"), "", "").get(),
                phone, "Secret123", "");

        String serial = "RV" + UUID.randomUUID().toString().substring(0, 7).toUpperCase();
        DeviceRepository.addDevice(serial, "ABCDEF").remote();
        DeviceRepository.getDevice(-1, DeviceDataSource.ALL_FILTER).remote();
        // a device that plays the user's voices (ability 92) and its own (ability 202)
        DeviceInfo device = DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).local();
        String[] abilities = new String[202];
        Arrays.fill(abilities, "0");
        abilities[92 - 1] = "1";
        abilities[202 - 1] = "1";
        device.supportExtShort = String.join("|", abilities);
        DeviceRepository.saveDevice(device).local();

        VoiceInfo recorded = new VoiceInfo();
        recorded.setDeviceSerial(serial);
        recorded.setVoiceName("Welcome home");
        recorded.setVoiceUrl("http://localhost/voice/welcome.aac");
        VoiceInfoRepository.addVoiceInfo(recorded).remote();
        VoiceInfoRepository.getVoiceInfo(serial).remote();

        // the screen the router starts pages from (ARouter keeps the first test's application)
        XRouter.getRouter().getActivityManager().setTopActivity(Robolectric.buildActivity(Activity.class).setup().get());
        EZRNBusinessMoudle.getInstance(new ReactApplicationContext(app)).voicePlanToAudioVoice(1, serial);
        final NewRemindVoiceActivity voices = started(NewRemindVoiceActivity.class);
        assertEquals(1, voices.listAdapter.getCount());
        assertEquals(View.VISIBLE, voices.mRemindVoiceList.getVisibility());
        assertEquals(View.VISIBLE, voices.mRecommendedVoiceList.getVisibility());

        View row = voices.listAdapter.getView(0, null, voices.mRemindVoiceList);
        row.findViewById(R.id.rename).performClick();
        voices.nameEditText.setText("Hello there");
        voices.saveButton.performClick();
        await(() -> app.getString(R.string.set_voicename_success).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        List<VoiceInfo> kept = VoiceInfoRepository.getVoiceInfo(serial).remote();
        assertEquals(1, kept.size());
        assertEquals("Hello there", kept.get(0).getVoiceName());
    }
}
