package com.calrovia.ble.util;

import java.util.UUID;

/**
 * UUIDs for the log: a Bluetooth base UUID as its 16-bit short form ("0x2A29"), any other in full.
 */
public class UuidFormatter {
    private static final String BASE_SUFFIX = "-0000-1000-8000-00805f9b34fb";

    public static String format(UUID uuid) {
        if (uuid == null) {
            return "null";
        }
        String text = uuid.toString();
        if (text.startsWith("0000") && text.endsWith(BASE_SUFFIX)) {
            return "0x" + text.substring(4, 8).toUpperCase();
        }
        return text;
    }
}
