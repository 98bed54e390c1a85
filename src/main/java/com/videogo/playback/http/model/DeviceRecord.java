package com.videogo.playback.http.model;

/**
 * One recording on the device's storage, as the record search returns it: its type, begin and
 * end time ("yyyy-MM-dd'T'HH:mm:ss") and the AI description of what it shows (JSON, may be empty).
 */
public class DeviceRecord {
    public int Type;
    public String B;
    public String E;
    public String Res;
}
