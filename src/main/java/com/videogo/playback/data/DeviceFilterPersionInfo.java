package com.videogo.playback.data;

import java.util.List;

/**
 * The person features a device recording filter keeps: genders, cloth colours and pants colours
 * (codes as the device reports them). A null list does not restrict.
 */
public class DeviceFilterPersionInfo {
    public List<Integer> genders;
    public List<Integer> cloths;
    public List<Integer> pants;
}
