package com.videogo.eventbus;

/**
 * The cloud service tip dialog is to close.
 */
public class DismissCloudServiceTipDialogEvent {
    public DismissCloudServiceTipDialogEvent() {
    }
}
