package com.videogo.util;

import com.videogo.pushui.androidpn.NoticeVoiceUtil;

/**
 * The alert sound and vibration that an arriving alarm or doorbell call starts (NoticeVoiceUtil's
 * player and vibrator): stopped when its notification is cleared or its call is answered.
 */
public class RingtoneAndVibrateUtil {

    private static final RingtoneAndVibrateUtil INSTANCE = new RingtoneAndVibrateUtil();

    public static RingtoneAndVibrateUtil getInstance() {
        return INSTANCE;
    }

    /** Stops the sound and the vibration, if any plays. */
    public void stopRingtoneAndVibrate() {
        NoticeVoiceUtil.stop();
    }
}
