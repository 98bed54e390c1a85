package com.videogo.device;

public class SimpleLanDevInfo {
}
