package com.videogo.device;

public class TTNetDeviceInfo {
}
