package com.videogo.deviceability;

public class DeviceAbilityHelper {
    public int hardDiskNum;
    public int SDNum;

    public int getHardDiskNum() {
        return hardDiskNum;
    }

    public int getSDNum() {
        return SDNum;
    }

}
