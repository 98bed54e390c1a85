package com.videogo.data.bean;

/** One battery of a camera: its name, the charge left in percent and its status (0: discharging). */
public class DeviceBatteryInfo {
    public String Name;
    public int Remaining;
    public int Status;
}
