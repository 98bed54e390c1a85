package com.calrovia.ble.utils;

/** Numbers in the devices' characteristics (see the util parser). */
public class ByteParser extends com.calrovia.ble.util.ByteParser {
}
