package com.videogo.add.event;

/** Posted when the user goes back out of the AP configuration screens. */
public class ApConfigBackEvent {
}
