package com.videogo.add.event;

/** Posted to have the serial search screen look the device up again. */
public class SearchDeviceInfoEvent {
}
