package com.calrovia.ble.utils;

/** UUIDs for the log (see the util formatter). */
public class UuidFormatter extends com.calrovia.ble.util.UuidFormatter {
}
