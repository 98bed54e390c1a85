package com.videogo.playback.data;

/**
 * The filter the user chose for device recordings: people with the given features, and/or
 * vehicles (filterCarInfo 1 = vehicles on, 0 = off).
 */
public class DeviceFilterInfo {
    public DeviceFilterPersionInfo filterPersionInfo;
    public int filterCarInfo;
}
