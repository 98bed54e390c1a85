package com.videogo.eventbus.mixedevent;

/**
 * The cloud-disk trial dialog is to close; activated tells whether the trial was taken.
 */
public class HideCloudDiskTryUseModalEvent {
    public boolean activated;

    public HideCloudDiskTryUseModalEvent() {
    }

    public HideCloudDiskTryUseModalEvent(boolean activated) {
        this.activated = activated;
    }
}
