package com.videogo.doorlock.nfc;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * Whether the phone itself is locked: the lock's card emulation answers only an unlocked phone.
 */
public class LockUtil {

    /** True while the keyguard (lock screen) is showing. */
    public static boolean isLock(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isKeyguardLocked();
    }
}
