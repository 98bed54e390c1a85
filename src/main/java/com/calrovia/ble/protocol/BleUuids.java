package com.calrovia.ble.protocol;

import java.util.UUID;

/** The GATT services and characteristics of the devices. */
public class BleUuids {
    private static UUID base(int shortId) {
        return UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", shortId));
    }

    public static final UUID DEVICEINFO_SERVICE_UUID = base(0x180A);
    public static final UUID DEVICE_A6_SERVICE_UUID = base(0xA602);
    public static final UUID DEVICE_A6_WRITE_UUID = base(0xA620);
    public static final UUID DEVICE_A6_WRITE_ACK_UUID = base(0xA621);
    public static final UUID DEVICE_A6_INDICATE_UUID = base(0xA625);
    public static final UUID DEVICE_A6_INFO_FEATURE_CHARACTERISTIC_UUID = base(0xA640);
    public static final UUID DEVICE_A6_INFO_VOLTAGE_CHARACTERISTIC_UUID = base(0x2A19);
    public static final UUID DEVICE_A3_SERVICE_UUID = base(0x7802);
}
