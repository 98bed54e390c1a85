package com.videogo.event;

/**
 * The main tab screen came back to the front.
 */
public class MainTabResumEvent {
    public MainTabResumEvent() {
    }
}
