package com.calrovia.ble.utils;

import com.calrovia.ble.bean.WeightUserInfo;

/**
 * Data the devices push.
 */
public class DataParser {

    /**
     * A 0xC0 packet: user number, sex, age, then the height in millimetres (two bytes,
     * little-endian). Missing fields stay 0.
     */
    public static WeightUserInfo parseWeightUserInfo(byte[] data) {
        WeightUserInfo info = new WeightUserInfo();
        if (data.length > 1) {
            info.setUserNumber(data[1] & 0xFF);
        }
        if (data.length > 2) {
            info.setSex(data[2] & 0xFF);
        }
        if (data.length > 3) {
            info.setAge(data[3] & 0xFF);
        }
        if (data.length > 5) {
            info.setHeight(((data[4] & 0xFF) | ((data[5] & 0xFF) << 8)) / 1000f);
        }
        return info;
    }
}
