package com.videogo.restful.bean;

public class DeviceBatchInfo {
}
