package com.calrovia.ble.utils;

/** Hex text of packet bytes (see the util codec). */
public class HexCodec extends com.calrovia.ble.util.HexCodec {

    public static String toHexString(byte[] data) {
        return encode(data);
    }
}
