package com.videogo.util;

import java.util.Arrays;

/** Helpers for the byte arrays that device structures hold. */
public class ByteUtil {

    /** The bytes before the first 0 (a C string in a fixed-size array). */
    public static byte[] getValidByte(byte[] bytes) {
        if (bytes == null) {
            return new byte[0];
        }
        int n = 0;
        while (n < bytes.length && bytes[n] != 0) {
            n++;
        }
        return Arrays.copyOf(bytes, n);
    }

    /** The 16-bit value at offset, low byte first (as PCM samples are stored). */
    public static short getShort(byte[] bytes, int offset) {
        return (short) ((bytes[offset] & 0xff) | (bytes[offset + 1] << 8));
    }
}
