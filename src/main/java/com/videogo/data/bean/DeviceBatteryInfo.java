package com.videogo.data.bean;

public class DeviceBatteryInfo {
}
