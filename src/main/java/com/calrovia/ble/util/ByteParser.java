package com.calrovia.ble.util;

/**
 * Numbers in the devices' characteristics, which are little-endian.
 */
public class ByteParser {

    /** The feature bits a device reports, from up to four little-endian bytes. */
    public static int parseFeature(byte[] value) {
        int feature = 0;
        if (value == null) {
            return feature;
        }
        for (int i = Math.min(value.length, 4) - 1; i >= 0; i--) {
            feature = (feature << 8) | (value[i] & 0xFF);
        }
        return feature;
    }
}
