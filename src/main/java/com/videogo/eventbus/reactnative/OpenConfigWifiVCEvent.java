package com.videogo.eventbus.reactnative;

/**
 * The wifi configuration screen is to open.
 */
public class OpenConfigWifiVCEvent {
    public OpenConfigWifiVCEvent() {
    }
}
