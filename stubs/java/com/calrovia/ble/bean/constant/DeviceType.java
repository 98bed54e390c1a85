// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: the device kinds, with the type code a device reports (LsDeviceInfo.getDeviceType()).
package com.calrovia.ble.bean.constant;

public enum DeviceType {
    WEIGHT_SCALE("01"),
    FAT_SCALE("02"),
    HEIGHT_RULER("03"),
    PEDOMETER("04"),
    KITCHEN_SCALE("05"),
    SPHYGMOMANOMETER("08");

    private final String value;

    DeviceType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
