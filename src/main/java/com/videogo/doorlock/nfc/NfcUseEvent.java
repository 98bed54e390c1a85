package com.videogo.doorlock.nfc;

import com.oblatix.ezvizlog.CommonEvent;

/** Logged for each NFC exchange with the lock: which step (mode) and whether it failed (1) or not (0). */
public class NfcUseEvent extends CommonEvent {

    public static final String SYSTEM_NAME = "app_doorlock_nfc_use";

    public final int mode;
    public final int result;

    public NfcUseEvent(int mode, int result) {
        super(SYSTEM_NAME);
        this.mode = mode;
        this.result = result;
    }
}
