package com.videogo.eventbus.reactnative;

/**
 * An ad was closed with a reason, from a dialog.
 */
public class CloseAdReasonEvent {
    public String reason;
    public String dialogName;

    public CloseAdReasonEvent(String reason, String dialogName) {
        this.reason = reason;
        this.dialogName = dialogName;
    }
}
