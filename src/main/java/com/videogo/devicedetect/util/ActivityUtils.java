package com.videogo.devicedetect.util;

import android.app.Activity;
import android.content.Intent;

import com.videogo.devicemedia.newremindvoice.NewRemindVoiceActivity;
import com.videogo.model.v3.device.VoiceInfo;

import java.util.List;

/** Opens the screens that the detection settings hand over to. */
public class ActivityUtils {

    /**
     * Opens the device's custom reminder voices with the voice checked now; the voice chosen comes
     * back to the activity's onActivityResult under request code 4004.
     */
    public static void goToNewRemindVoiceActivity(Activity activity, String deviceSerial, int customVoiceId,
                                                  int checkedVoiceId, List<VoiceInfo> voiceInfos) {
        Intent intent = new Intent(activity, NewRemindVoiceActivity.class);
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceSerial);
        intent.putExtra("com.videogo.EXTRA_DEVICE_VOICE_CHECKEDID", checkedVoiceId != 0 ? checkedVoiceId : customVoiceId);
        activity.startActivityForResult(intent, 4004);
    }
}
